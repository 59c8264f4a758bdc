/*
 * Shows a dialog-style list of related object types fetched from the server, lets the user narrow
 * it by keyword, and hands the picked row back to the calling screen. onCreate reads the caller's
 * extras, then setHttp posts a getLookupobj request. Its success callback refills mList, drops
 * contact and lead labels, builds the adapter and calls getNameId, which ends by attaching the
 * item-click handler. A search action on the keyboard stores the trimmed keyword and repeats the
 * request. A click puts labelname, objid and prefix into a result intent with code 1 and finishes.
 */
package com.torrimex.view.activity;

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
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.litesuits.android.log.Log;
import com.torrimex.adapter.NRelativeObjAdapter;
import com.zentario.mobile.bean.NewTaskBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class RelativeObjDialogActivity extends Activity implements TextView.OnEditorActionListener {
    private ListView mListView;
    public String mID, mName;
    public NewTaskBean mDdata;
    public NRelativeObjAdapter mAdapter;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private ImageView imgDismiss;
    /**
     * Shared state: the request callback refills it, the adapter is built on it, and the click
     * handler reads rows from it by position.
     */
    private final List<NewTaskBean.mDlist> mList = new ArrayList<>();
    private EditText mSearch;
    private TextView zanwu_more;//no_more

    /**
     * Keyword sent with every request; it stays empty until the user submits a search, so the
     * request from onCreate sends an empty keyword.
     */
    private String mSearchData = "";
    /**
     * Set by the caller; the value "mingcheng" makes clicks read values from the adapter instead
     * of the row, and it is echoed back as mMchengSmart.
     */
    private String mMcheng = "";
    private String smart;
    /**
     * Set by getNameId to the last matching index; it keeps 0 when nothing matches.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relative_obj_dialog);
        mSearch = (EditText) findViewById(R.id.mSearch);
        mSearch.setOnEditorActionListener(this);
        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
        zanwu_more = (TextView) findViewById(R.id.zanwu_more);
        mID = getIntent().getStringExtra("ID");
        mName = getIntent().getStringExtra("Name");
        mMcheng = getIntent().getStringExtra("mMcheng");
        smart = getIntent().getStringExtra("smart");
        mListView = (ListView) findViewById(R.id.xListView);
        // Runs after mListView and zanwu_more are bound, because the callback changes the
        // visibility of both.
        setHttp();
        initListeners();
    }

    public void initListeners() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //相关项的对象
    public void setHttp() {
        // The body carries the server binding, the service name and the current keyword.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupobj");
        params.addBodyParameter("keyword", mSearchData);
        com.litesuits.android.log.Log.d("相关项的对象url-------------------------", UrlManager.getInterfaceUrl() + "?" + "binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=getLookupobj" + "&keyword=");
        // The callback class is given the row type so the response is parsed into a list of
        // mDlist.
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<NewTaskBean.mDlist>(NewTaskBean.mDlist.class) {

            @Override
            public void handleSuccess(List<NewTaskBean.mDlist> data, String json) {
                mDdata = new NewTaskBean();
                mDdata.data = data;
                // Clearing first stops results from an earlier keyword mixing with the new ones.
                // On failure the list is emptied and hidden, and the error is shown.
                mList.clear();
                if (mDdata.data.size() <= 0) {

                    mListView.setVisibility(View.GONE);
                    zanwu_more.setVisibility(View.VISIBLE);
                } else {
                    mList.addAll(mDdata.data);
                    mListView.setVisibility(View.VISIBLE);
                    zanwu_more.setVisibility(View.GONE);
                    int llss = mList.size();
                    // 去掉联系人和潜在客户对象
                    for (int y = mList.size() - 1; y >= 0; y--) {
                        if ("联系人".equals(mList.get(y).labelname) || "潜在客户".equals(mList.get(y).labelname) || "Lead1".equals(mList.get(y).labelname) || "Contacts".equals(mList.get(y).labelname)) {
                            mList.remove(y);
                        }

                        // Each later check re-tests the row that slid into y after a removal. The
                        // y < size guard covers y being the last index: removing the only row of a
                        // one-item list leaves size 0, so get(0) is skipped.
                        if (y < mList.size() && "联系人".equals(mList.get(y).labelname)) {
                            mList.remove(y);
                        }
                        if (y < mList.size() && "Lead1".equals(mList.get(y).labelname)) {
                            mList.remove(y);
                        }
                        if (y < mList.size() && "Contacts".equals(mList.get(y).labelname)) {
                            mList.remove(y);
                        }
                        if (y < mList.size() && "潜在客户".equals(mList.get(y).labelname)) {
                            mList.remove(y);
                        }

                    }

                    mAdapter = new NRelativeObjAdapter(RelativeObjDialogActivity.this, mList, smart, mMcheng);
                    mAdapter.setMinContent(2);
                    mListView.setAdapter(mAdapter);
                }
                // Called on both branches, so the click listener is attached even when the list is
                // empty.
                getNameId();
            }

            @Override
            public void handleFailure(String ex) {
                mList.clear();
                mListView.setVisibility(View.GONE);
                zanwu_more.setVisibility(View.VISIBLE);
                // The toast shows the error text passed by the callback.
                Toast.makeText(RelativeObjDialogActivity.this, ex, Toast.LENGTH_SHORT).show();
            }

        });

    }

    //判断是哪一个选中
    public void getNameId() {

        // Later matches overwrite earlier ones, so mPosition ends at the last matching index.
        for (int i = 0; i < mList.size(); i++) {
            Log.d("list-----", mList.get(i).labelname);
            if ("潜在客户".equals(smart))
                if ("联系人".equals(mList.get(i).labelname)) {
                    mPosition = i;

                }
            if ("联系人".equals(smart)) {
                if ("潜在客户".equals(mList.get(i).labelname)) {
                    mPosition = i;

                }

            }
            if ("Lead1".equals(smart)) {
                if ("Contacts".equals(mList.get(i).labelname)) {
                    mPosition = i;

                }

            }
            if ("Contacts".equals(smart)) {
                if ("Lead1".equals(mList.get(i).labelname)) {
                    mPosition = i;

                }
            }

        }

        // Passes mList itself, so clicks read the list's current, filtered contents.
        setListenerItem(mList);

    }

    public void setListenerItem(final List<NewTaskBean.mDlist> data) {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                // With no rows, no result is set and the dialog stays open.
                if (data.size() > 0) {
                    String labelname = data.get(position).labelname;
                    String objid = data.get(position).objid;
                    String mPrefix = data.get(position).prefix;
                    if ("mingcheng".equals(mMcheng)) {
                        String mlabelname = "";
                        String mobjid = "";
                        String mPrefixs = "";
                        // Only positions 0 and 1 take values from the adapter; any other position
                        // sends three empty strings, e.g. position 2 returns labelname "".
                        if (position == 0) {
                            mlabelname = mAdapter.getnnName();
                            mobjid = mAdapter.getnnId();
                            mPrefixs = mAdapter.getnnPrefix();
                        } else if (1 == position) {
                            mlabelname = mAdapter.getnnQianName();
                            mobjid = mAdapter.getnnQianId();
                            mPrefixs = mAdapter.getnnQiaPrefix();
                        }
                        mIntent.putExtra("labelname", mlabelname);
                        mIntent.putExtra("objid", mobjid);
                        mIntent.putExtra("mPrefix", mPrefixs);
                    } else {
                        mIntent.putExtra("labelname", labelname);
                        mIntent.putExtra("objid", objid);
                        mIntent.putExtra("mPrefix", mPrefix);
                    }
                    mIntent.putExtra("mMchengSmart", mMcheng);
                    // Result code 1 plus these extras reach the caller after finish.
                    setResult(1, mIntent);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; returning false for any other action lets the default
        // handling run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed first, so "  abc " is sent as "abc"; setHttp reads it from the field.
                mSearchData = mSearch.getText().toString().trim();
                setHttp();
            InputMethodManager imm = (InputMethodManager) mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the token of the currently focused view's window.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }
}
