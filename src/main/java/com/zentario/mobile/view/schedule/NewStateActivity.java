/*
 * Picker screen that fetches the option values for a task status or an event type and returns the
 * one the user taps. The intent's m extra decides the selecttype sent in the getSelectValue
 * request. Its content extra names the current value, which is marked as selected when the list
 * arrives. Tapping a row moves the mark to that row and finishes with RESULT_OK, sending the row's
 * codekey and codevalue back.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewTaskAdapter;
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

public class NewStateActivity extends Activity {
	public static NewStateActivity instances;
    public ListView stateList;
    public NewTaskBean mDdata;
    public NewTaskAdapter mAdapter;
    private UtilsShowDialog showDialog;
    public TextView bar_title_text;
    /**
     * Field name chosen from the m extra: "Status" for "t", "type" for "e", and null for any other
     * value.
     */
    public String STATE;
    private String mEns=RunTimeManager.getInstance().getlanguage();//语言
    private String content;
    private ImageView imgDismiss;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_state);
		instances = this;
		showDialog = new UtilsShowDialog(this);
		// Current value; each row's codevalue is compared with it to find the row to mark.
		content = getIntent().getStringExtra("content");
		bar_title_text = (TextView) findViewById(R.id.bar_title_text);
		stateList = (ListView) findViewById(R.id.stateList);	
		imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
		//根据传过来的m来判断是(任务)还是（事件）替换字段
		String m = getIntent().getStringExtra("m");		
		if("t".equals(m)){
		STATE = "Status";
		}else if("e".equals(m)){
		STATE = "type";
		}
		getHttp();
		initListener();
	}

	public void initListener() {
        //列表项点击监听
		stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				//点击后对View背景、图标的处理
		        setHintShowRight();
				setOneShow(position);
				Intent intent = new Intent();  
				// codekey goes back under the key name, and codevalue under nameName.
				intent.putExtra("name",mDdata.data.get(position).codekey);  
				intent.putExtra("nameName", mDdata.data.get(position).codevalue); 
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		//取消按钮监听
		imgDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	public void getHttp(){
		// 获取状态/类型选项
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding",  RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "getSelectValue");
		// Status is sent in lower case; any other STATE is sent unchanged.
		if("Status".equals(STATE)){
		params.addBodyParameter("selecttype", "status");
		}else{
		params.addBodyParameter("selecttype", STATE);
		}		
		LogUtils.d("状态url-------------------------",UrlManager.getInterfaceUrl()+"?binding="+RunTimeManager.getInstance().getServerBinding()+"&serviceName=getSelectValue&selecttype=status");
		httpUtils.send(
			HttpRequest.HttpMethod.POST,UrlManager.getInterfaceUrl(),
			params,
			new RequestCallBack<String>() {
				@Override
				public void onFailure(
						HttpException arg0,
						String arg1) {
					// 数据请求失败
					showDialog.onDismissLoadingDialog();
					LogUtils.d("状态接口失败-------------------------",arg1);
				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
	                LogUtils.d("状态接口成功-------------------------",arg0.result);
					mDdata = new Gson().fromJson(arg0.result, NewTaskBean.class);
					showDialog.onDismissLoadingDialog();
					// On failure the list is emptied (or no list is set), so an empty picker is
					// still shown rather than stale entries.
					if (mDdata == null || !mDdata.result) {
						Toast.makeText(NewStateActivity.this, "获取状态失败", Toast.LENGTH_SHORT).show();
						if (mDdata == null || mDdata.data == null) {
							return;
						}
						mDdata.data.clear();
					} 
					// The adapter is rebuilt on every successful callback and has to exist before
					// setEqule, which marks rows on it.
					mAdapter = new NewTaskAdapter(NewStateActivity.this, mDdata);
					stateList.setAdapter(mAdapter);
					//对选中项数据进行渲染
					setEqule();
					mAdapter.notifyDataSetChanged(); 
				}
			});
	}

	//每次点击都对整个List进行还原
	public void setHintShowRight() {
		// Clears the mark on every row, so only the row passed to setOneShow stays selected.
		for(int i = 0 ; i < mDdata.data.size() ; i++ ){
			mAdapter.setIsSelector(i, false);
		}
	}
	//对选中项进行处理
	public void setOneShow(int position) {
		mAdapter.setIsSelector(position, true);
	}
	//第一进入界面进行选中项渲染进而有对号显示
	public void setEqule() {
		// Every row whose codevalue equals content is marked, and content is also passed to the
		// adapter.
		for(int i = 0 ; i < mDdata.data.size() ; i++ ){
			if(content.equals(mDdata.data.get(i).codevalue)){
				mAdapter.setIsSelector(i, true);
				mAdapter.setStrContent(content);
				}
		}
	}
	
}
