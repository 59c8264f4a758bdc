/*
 * Screen for picking a related object. It posts a getLookupobj request with an optional keyword,
 * lists the objects that come back, opens NewListActivity for the tapped one and passes that
 * screen's chosen values back to its own caller. onCreate reads the object id and name from the
 * intent, shows the matching icon, shows the loading dialog and sends the first request. Pressing
 * search on the keyboard sends the request again with the trimmed text. The response is kept in
 * mDdata, which the row click listener reads by position, and the tapped object's id is held in
 * mOBJID until the child screen returns.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewRelatedAdapter;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.UtilsShowDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Field;

public class NewRelatedActivity extends Activity implements TextView.OnEditorActionListener {
	/**
	 * Static reference set in onCreate so other code can reach the live screen; nothing in this
	 * class clears it.
	 */
	public static NewRelatedActivity instance;
    public TextView mBtnBack;
    private TextView objName;
    private EditText mSearch;
    private ListView relateListView;
    // 网络请求数据bean
    private NewTaskBean mDdata;
    // 加载数据等待
    private UtilsShowDialog showDialog;
    private TextView relateNoData;//暂无数据
    private ImageView objImage;
    private String mEns=RunTimeManager.getInstance().getlanguage();//语言  
    /**
     * Keyword sent with each request: empty on the first load, then replaced by the trimmed search
     * text.
     */
    private String mSearchData="";
    private String NewObjId="";
    private String NewObjName="";
    /**
     * Id of the last tapped row, returned to the caller as objId once NewListActivity sends its
     * result.
     */
    public String mOBJID="";
    String ObjName="";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_relate);
        ButterKnife.bind(this);
        showDialog = new UtilsShowDialog(this);
        instance = this;
        mBtnBack = (TextView) findViewById(R.id.mBtnBack);
        mSearch=(EditText) findViewById(R.id.mSearch);
        mSearch.setOnEditorActionListener(this);
        objName = (TextView) findViewById(R.id.objName);
        relateNoData = (TextView) findViewById(R.id.relateNoData);
        objImage = (ImageView) findViewById(R.id.objImage);
		NewObjId = getIntent().getStringExtra("NewObjId");
		NewObjName = getIntent().getStringExtra("NewObjName");
		if (!"".equals(NewObjId)) {
	        setIcom();
		}
        initView();
        getHttp();
    }	
	 //判断前方传过来Objid id值是否存在,存在给予显示
		@Override
		protected void onResume() {
			if (!"".equals(NewObjId)) {
		        setIcom();
			}
			super.onResume();
		}	 
	 //设置对象图片
	 public void setIcom(){
    	objName.setText(NewObjName);	
    	 Field field = null;
			try {
				// The drawable is chosen by reflection, so the object id must equal a field name
				// in R.drawable.
				field = R.drawable.class.getField(NewObjId);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
       try {
           // For a static field getInt ignores its argument, so this reads the resource id; any
           // exception from the lookup is caught and leaves the image as it was.
           int drawableId = field.getInt(field.getName());
           // A non-positive id falls back to the default icon.
           if(drawableId>0){
           objImage.setImageResource(drawableId);
           }else{
        	   objImage.setImageResource(R.drawable.cloudtab_weixsld);	   
           }
			} catch (Exception e) {
           
			}	
	 }
    private void initView() {
   	    // The loading text follows the app language, and either request callback dismisses the
   	    // dialog.
   	    if("en".equals(mEns)){
     		 showDialog.onShowLoadingDialog("loading...");
     	    }else{
     		 showDialog.onShowLoadingDialog("正在加载...");
     	    }	
        relateListView = (ListView) findViewById(R.id.relateListView);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    finish();
		
			}
		});
	
    }

    public void getHttp(){
        // 相关项获取数据
    	HttpUtils httpUtils = new HttpUtils();
    	RequestParams params = new RequestParams();
		// The body carries the server binding, the service name and the keyword.
		params.addBodyParameter("binding",  RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getLookupobj");
		params.addBodyParameter("keyword", mSearchData);
		LogUtils.d("状态url-------------------------",UrlManager.getInterfaceUrl()+"?binding="+RunTimeManager.getInstance().getServerBinding()+"&serviceName=getLookupobj&keyword=");
		// The request is asynchronous, so the callbacks below fill the list after getHttp has
		// returned.
		httpUtils.send(HttpRequest.HttpMethod.POST,UrlManager.getInterfaceUrl(),
			params,
			new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					// 数据请求失败
					showDialog.onDismissLoadingDialog();
					Toast.makeText(NewRelatedActivity.this, "接口调用失败", Toast.LENGTH_SHORT).show();
					LogUtils.d("相关项接口失败-------------------------",arg1);
					nodata(true);
				}
	
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
	                LogUtils.d("相关项接口成功-------------------------",arg0.result);
					showDialog.onDismissLoadingDialog();
					mDdata = new Gson().fromJson(arg0.result, NewTaskBean.class);
					// A false result flag only shows a toast; the code below still lists any data
					// that came back.
					if (mDdata != null && !mDdata.result) {
					     if("en".equals(mEns)){
	                     Toast.makeText(NewRelatedActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
					     }else{
						 Toast.makeText(NewRelatedActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
					     }						
					}
                    // A null response or empty data shows the no-data text in place of the list.
                    if (mDdata == null || ListUtils.isEmpty(mDdata.data)) {
                    	nodata(true);
					} else {
						nodata(false);
						// 相关项listview获取数据Adapter
						NewRelatedAdapter adapter = new NewRelatedAdapter(NewRelatedActivity.this,mDdata);
					    // A new adapter is built for every response, so a search replaces the
					    // whole list.
					    relateListView.setAdapter(adapter);
					}
				}
			});
	        // The listener is set again on every call and reads mDdata at click time, so a row
	        // always maps to the latest response.
	        relateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	@Override
	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(NewRelatedActivity.this, NewListActivity.class);
				intent.putExtra("ID", mDdata.data.get(position).objid);
				intent.putExtra("Name", mDdata.data.get(position).labelname);
		    	//记录选中对象id
				mOBJID=mDdata.data.get(position).objid;
				// Request code 2 is the one matched in onActivityResult.
				startActivityForResult(intent,2);			
		    	}
	        });
    }

    //当数据为空时显示提示文字
    private void nodata(boolean isn) {
    	if (isn) {
	        relateNoData.setVisibility(View.VISIBLE);
	        relateListView.setVisibility(View.GONE);
		} else {
	        relateNoData.setVisibility(View.GONE);
	        relateListView.setVisibility(View.VISIBLE);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If the child screen finishes without a result intent, nothing happens and this screen
		// stays open.
		if(data==null){
			return;
		}
		if(2 == requestCode){
			String AV = data.getStringExtra("AV");
			String AVname = data.getStringExtra("AVname");
			ObjName = data.getStringExtra("ObjName");
			Intent intent = new Intent();
			intent.putExtra("AvA", AV);
			intent.putExtra("AvAname", AVname);
			intent.putExtra("objId", mOBJID);
			intent.putExtra("ObjName", ObjName);
			// Forwards the child's chosen values and the tapped object's id with result code 22,
			// then closes, so the caller gets everything in one step.
			setResult(22,intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	//搜索
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action sends a request; other actions return false and are
        // left to the system.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
           mSearchData = mSearch.getText().toString().trim();
           getHttp();
           InputMethodManager inputMethodManager = (InputMethodManager) mSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
           // Hides the keyboard through the window of the focused view once the request has been
           // sent.
           inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
           return true;
        }
         return false;
        }    
	
}
