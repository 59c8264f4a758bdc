/*
 * Shows a searchable list of lookup objects from the getLookupobj service and returns the one the
 * user taps to the caller. setHttp posts the current keyword, refills the shared mList without
 * four contact and lead labels, and rebuilds the adapter; getNameId then binds item clicks over
 * that list. A search action in mSearch updates the keyword and repeats the request. The pick
 * comes back with result code 1 and the extras labelname, objid, mPrefix and mMchengSmart; in
 * "mingcheng" mode, rows 0 and 1 take their values from the adapter rather than the list item.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Context;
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

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NRelativeObjAdapter;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.bean.NewTaskBean.mDlist;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class RelativeObjDialogActivity extends Activity implements TextView.OnEditorActionListener{

	private ImageView imgDismiss;
	private EditText mSearch;
	public NRelativeObjAdapter mAdapter;
	public NewTaskBean mDdata;
	private String mEns = RunTimeManager.getInstance().getlanguage();
	/**
	 * One list instance is reused across searches. It is cleared and refilled on each response,
	 * and the same reference goes to the adapter and to the click listener.
	 */
	private final List<mDlist> mList = new ArrayList<>();
	private ListView mListView;
	private TextView zanwu_more;
	/**
	 * The first request from onCreate sends this empty keyword; only the search action changes it.
	 */
	private String mSearchData = "";
	private int mPosition;
	public String mName, mID;
	private String mMcheng = "";
	private String smart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relative_obj_dialog);
		mSearch = (EditText) findViewById(R.id.mSearch);
		mSearch.setOnEditorActionListener(this);
		imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
		zanwu_more = (TextView) findViewById(R.id.zanwu_more);
		Intent intent = getIntent();
		mID = intent.getStringExtra("ID");
		mName = intent.getStringExtra("Name");
		mMcheng = intent.getStringExtra("mMcheng");
		smart = intent.getStringExtra("smart");
		mListView = (ListView) findViewById(R.id.xListView);
		setHttp();
		initListeners();
	}

	public void initListeners() {
		imgDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	public void setHttp(){
		RequestParams mParams = new RequestParams(UrlManager.getInterfaceUrl());
		mParams.addBodyParameter("binding",RunTimeManager.getInstance().getServerBinding());
		mParams.addBodyParameter("serviceName","getLookupobj");
		mParams.addBodyParameter("keyword", mSearchData);
		LogUtils.d("相关项的对象url-------------------------", UrlManager.getInterfaceUrl() + "?"
				+ "binding=" + RunTimeManager.getInstance().getServerBinding()
				+ "&serviceName=getLookupobj" + "&keyword=" );
		HttpXutil.postHttp(mParams, new ZentarioXutilListCallBack<mDlist>(mDlist.class) {
			@Override
			public void handleSuccess(List<mDlist> nBeans, String msg) {
				mDdata = new NewTaskBean();
				mDdata.data = nBeans;
				mList.clear();
				// An empty response hides the list and shows zanwu_more; the previous adapter is
				// not replaced.
				if (mDdata.data.size() <= 0) {
					mListView.setVisibility(View.GONE);
					zanwu_more.setVisibility(View.VISIBLE);
				} else {
					mList.addAll(mDdata.data);
					mListView.setVisibility(View.VISIBLE);
					zanwu_more.setVisibility(View.GONE);
					// Stepping i back after remove stops the element that shifted into slot i from
					// being skipped. For [联系人, 潜在客户, X], i=0 removes 联系人, i goes to -1 then 0,
					// 潜在客户 is checked and removed, and [X] is left.
					for (int i = 0; i < mList.size(); i++) {
						if ("联系人".equals(mList.get(i).labelname)
								|| "潜在客户".equals(mList.get(i).labelname)
								|| "Lead1".equals(mList.get(i).labelname)
								|| "Contacts".equals(mList.get(i).labelname)) {
							mList.remove(i);
							i--;
						}
					}
					mAdapter = new NRelativeObjAdapter(RelativeObjDialogActivity.this,mList,smart,mMcheng );
					mAdapter.setMinContent(2);
					mListView.setAdapter(mAdapter);
				}
				// Both the empty and non-empty branches reach this call, so each successful load
				// rebinds the click listener.
				getNameId();
			}

			@Override
			public void handleFailure(String msg) {
				// The click listener from an earlier load stays attached to the now hidden
				// ListView.
				mList.clear();
				mListView.setVisibility(View.GONE);
				zanwu_more.setVisibility(View.VISIBLE);
				Toast.makeText(RelativeObjDialogActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

    /**
     * Sets mPosition to the last index whose labelname is the counterpart of smart (联系人 and 潜在客户,
     * Lead1 and Contacts). If no row matches, mPosition keeps its previous value.
     */
    public void getNameId() {
        //查询联系人 --潜在客户
        //查询潜在 --联系人
        //查询Lead1 --Contacts
        //查询Contacts --Lead1
        for (int i = 0; i < mList.size(); i++) {
            Log.d("list-----", mList.get(i).labelname);
            if ("潜在客户".equals(smart)) {  //查询潜在，显示的是联系人
                if ("联系人".equals(mList.get(i).labelname)) {
                    mPosition = i;
                }
            } else if ("联系人".equals(smart)) { //查询联系人，显示的是潜在
                if ("潜在客户".equals(mList.get(i).labelname)) {
                    mPosition = i;
                }
            } else if ("Lead1".equals(smart)) { //查询潜在，显示的是联系人
                if ("Contacts".equals(mList.get(i).labelname)) {
                    mPosition = i;
                }
            } else if ("Contacts".equals((smart))) { //查询联系人，显示的是潜在
                if ("Lead1".equals(mList.get(i).labelname)) {
                    mPosition = i;
                }
            }
        }
        setListenerItem(mList);
    }

    public void setListenerItem(final List<mDlist> data) {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent i = new Intent();
                // data is mList itself, so this checks the list as it stands at click time.
                if (data.size() <= 0) { //列表为空时不处理点击
                    return;
                }
                String name = "";
                String objid = "";
                String prefix = "";
                String mName = data.get(position).labelname;
                String mObjid = data.get(position).objid;
                String mPrefix = data.get(position).prefix;
                // In mingcheng mode only rows 0 and 1 map to adapter values; any other position
                // returns empty strings for all three extras.
                if ("mingcheng".equals(mMcheng)) {
                    if(position==0){
                        name=mAdapter.getnnName();
                        objid=mAdapter.getnnId();
                        prefix=mAdapter.getnnPrefix();
                    }else if (1==position){
                        name=mAdapter.getnnQianName();
                        objid=mAdapter.getnnQianId();
                        prefix=mAdapter.getnnQiaPrefix();
                    }
                    i.putExtra("labelname", name);
                    i.putExtra("objid", objid);
                    i.putExtra("mPrefix", prefix);
                } else {
                    i.putExtra("labelname", mName);
                    i.putExtra("objid", mObjid);
                    i.putExtra("mPrefix", mPrefix);
                }
                i.putExtra("mMchengSmart", mMcheng);
                // The result code is 1, not RESULT_OK (-1), so callers must test for 1.
                setResult(1, i);
                RelativeObjDialogActivity.this.finish();
            }
        });
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the IME search action is consumed; other actions return false and get default
		// handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			mSearchData = mSearch.getText().toString().trim();
			setHttp();
			((InputMethodManager) (mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			return true;
		}
		return false;
	}
}
