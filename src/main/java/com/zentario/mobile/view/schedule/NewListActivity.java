/*
 * Shows a paged, searchable list of lookup values for the object id in the "ID" extra and returns
 * the tapped value to the caller. setHttp requests a page with the current start and keyword and
 * replaces the list, while setHttp_s requests the next page and appends to the same mList. Both
 * turn the response into a NewTaskBean with Gson and bind the item click handler again to the data
 * they hold. Pull-to-refresh, load-more and the search box all share start and mSearchData, and a
 * new search resets start to 1. A tap returns result 1 with the chosen id and a label that begins
 * with the "Name" extra.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewListAdapter;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.customer.XListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * --------------------列表值-------------------
 */
public class NewListActivity extends Activity implements XListView.IXListViewListener,
        TextView.OnEditorActionListener {
    // 下拉刷新 上拉加载
    private XListView mListView;
    private TextView zanwu_more;
    public NewListAdapter mAdapter;
    private Handler mHandler;
    /**
     * Both requests share this list and pass it to each NewListAdapter; setHttp clears and refills
     * it, while setHttp_s only appends to it.
     */
    private final List mList = new ArrayList();
    private static int refreshCnt = 0;
    /**
     * Page counter, sent as the pageSize parameter; it starts at 1, refresh and search set it back
     * to 1, and each load-more raises it by one.
     */
    private int start = 1;

    private String mEns = RunTimeManager.getInstance().getlanguage();
    /** 界面控件属性 */
    private UtilsShowDialog showDialog;
    private EditText mSearch;
    private ImageView imgDismiss;

    public NewTaskBean mDdata;

    /** 传值 */
    public String mID;
    public String mName;

    /**
     * Keyword sent with every request; it is empty until a search is submitted and is then kept
     * for later refresh and load-more requests.
     */
    private String mSearchData = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newist);

        showDialog = new UtilsShowDialog(this);

        mSearch = (EditText) findViewById(R.id.mSearch);
        mSearch.setOnEditorActionListener(this);

        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
        zanwu_more = (TextView) findViewById(R.id.zanwu_more);

        mID = getIntent().getStringExtra("ID");
        mName = getIntent().getStringExtra("Name");

        mListView = (XListView) findViewById(R.id.xListView);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mHandler = new Handler();
        // The first page is requested at once, with start 1 and an empty keyword.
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

    /**
     * Stops both the refresh and load-more indicators and sets the refresh time label; callers run
     * it right after they send a request, not when the response arrives.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        if ("en".equals(mEns)) {
            mListView.setRefreshTime(" just");
        } else {
            mListView.setRefreshTime(" 刚刚");
        }
    }

    @Override
    public void onRefresh() {
        // The refresh waits two seconds; then the page goes back to 1, the first page is
        // requested, and the indicators stop without waiting for the reply.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                start = 1;
                setHttp();
                onLoad();
            }

        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; a failed load-more steps it back.
        start = start + 1;
        setHttp_s();
        onLoad();
    }

    /** 列表值接口 */
    public void setHttp() {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();

        params.addBodyParameter("binding", RunTimeManager.getInstance()
                .getServerBinding());
        params.addBodyParameter("serviceName", "getLookupValue");
        params.addBodyParameter("objectId", mID);
        params.addBodyParameter("pageSize", String.valueOf(start));
        params.addBodyParameter("keyword", mSearchData);

        LogUtils.d(
                "列表值url-------------------------",
                UrlManager.getInterfaceUrl() + "?binding="
                        + RunTimeManager.getInstance().getServerBinding()
                        + "&serviceName=getLookupValue" + "&objectId=" + mID
                        + "&pageSize=" + String.valueOf(start) + "&keyword="
                        + mSearchData);

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        showDialog.onDismissLoadingDialog();
                        LogUtils.d("列表值接口失败-------------------------", arg1);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        showDialog.onDismissLoadingDialog();
                        LogUtils.d("列表值接口成功-------------------------", arg0.result);
                        Gson gson = new Gson();
                        NewTaskBean mBean = gson.fromJson(arg0.result,
                                NewTaskBean.class);
                        // A null bean returns early and leaves the current list and its visibility
                        // as they are.
                        if (mBean == null) {
                            return;
                        }
                        // The old items are cleared even when the new page is empty; an empty
                        // result hides the list and shows the zanwu_more view in its place.
                        mList.clear();
                        if (mBean.data.size() <= 0) {
                            mListView.setVisibility(View.GONE);
                            zanwu_more.setVisibility(View.VISIBLE);
                        } else {
                            mList.addAll(mBean.data);
                            mListView.setVisibility(View.VISIBLE);
                            zanwu_more.setVisibility(View.GONE);
                            // Every successful load that returns items sets a new adapter over
                            // mList instead of refreshing the existing one.
                            mAdapter = new NewListAdapter(NewListActivity.this,
                                    mList);
                            mListView.setAdapter(mAdapter);
                        }

                        // The click handler is bound again, to mBean.data, whose items match mList
                        // after the addAll above.
                        setListenerItem(mBean.data);

                    }
                });
    }

    /** 列表值接口-上拉加载 */
    public void setHttp_s() {
        // Load-more appends to mList and reuses mAdapter, creating it if no earlier setHttp
        // returned data.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance()
                .getServerBinding());
        params.addBodyParameter("serviceName", "getLookupValue");
        params.addBodyParameter("objectId", mID);
        params.addBodyParameter("pageSize", String.valueOf(start));
        params.addBodyParameter("keyword", mSearchData);

        LogUtils.d(
                "列表值url-------------------------",
                UrlManager.getInterfaceUrl() + "?binding="
                        + RunTimeManager.getInstance().getServerBinding()
                        + "&serviceName=getLookupValue"
                        + "&objectId=2016360343BD7B2SQ2PO"
                        + "&pageSize=1&keyword=");

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        LogUtils.d("列表值接口失败-------------------------", arg1);
                        // Stepping back keeps start on the last page that actually loaded, so the
                        // next load-more asks for the same page again.
                        start = start - 1;
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        LogUtils.d("列表值接口成功-------------------------", arg0.result);
                        Gson gson = new Gson();
                        NewTaskBean mBean = gson.fromJson(arg0.result,
                                NewTaskBean.class);
                        if (mBean == null) {
                            return;
                        }
                        // New items go after the ones already shown, so list positions keep
                        // matching the indexes in mList.
                        mList.addAll(mBean.data);
                        if (mAdapter == null) {
                            mAdapter = new NewListAdapter(NewListActivity.this,
                                    mList);
                            mListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        // Here the handler is bound to the whole mList, so taps on appended rows
                        // look up the combined list.
                        setListenerItem(mList);
                    }
                });
    }

    /** 选择列表值 */
    public void setListenerItem(final List<NewTaskBean.mDlist> data) {
        // One handler maps a tapped row back to data; for example, the first value row, at
        // position 1, reads data.get(0).
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                String AVID;
                String AVname;

                Intent intent = new Intent();
                // An empty list returns without setting a result, so the screen stays open.
                if (data.size() <= 0) {
                    return;
                } else {
                    // 列表带有下拉刷新头，位置需减一
                    AVID = data.get(i - 1).id;
                    AVname = data.get(i - 1).name;
                }

                // AVname joins the caller's Name extra and the chosen value with a hyphen, so
                // "Region" and "North" give "Region-North"; ObjName and AV carry the name and the
                // value's id on their own.
                intent.putExtra("AVname", mName + "-" + AVname);
                intent.putExtra("ObjName", mName);
                intent.putExtra("AV", AVID);
                // Result code 1 is the only result this screen sets.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled here; returning true consumes it, and any other
        // action returns false and goes on to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyword is trimmed, and the page goes back to 1, so each search starts from the
            // first page of matches.
            mSearchData = mSearch.getText().toString().trim();
            start = 1;

            setHttp();

            ((InputMethodManager) mSearch.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }
}
