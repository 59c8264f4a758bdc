/*
 * Shows a searchable, paged list of clients fetched from the server's "searchByViewIdNew" service.
 * onCreate binds the views, reads the intent extras, loads page 1 with an empty keyword and
 * installs the search box listeners. Typing, the keyboard search action, the search prompt,
 * clearing the box, pull-to-refresh and load-more all end in mHttpQueryData. Its callback parses
 * the JSON into mQList and either rebuilds the adapter or appends to it. The page field is state
 * shared by all of these paths: refresh sets it to 1, load-more increments it, a failed later page
 * decrements it, and isFromRefresh reads it to tell a refresh from a load-more.
 */
package com.torrimex.view.activity.beautMore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zentario.mobile.adapter.NDefauleChageListAdapter;
import com.torrimex.adapter.NconvertClientAdapter;
import com.torrimex.bean.CustomListBean;
import com.torrimex.model.NconvertClient;
import com.zentario.mobile.model.NewcontactLixnxi;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

public class ClientListActivity extends Activity implements ZentaRioListView.OnRefreshOrLoadMoreListener {
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.btnYes)
    Button btnYes;
    @Bind(R.id.imgSearch)
    ImageView imgSearch;
    @Bind(R.id.toastHintContents)
    TextView toastHintContents;
    @Bind(R.id.imgDeletess)
    ImageView imgDeletess;
    @Bind(R.id.layoutBack)
    RelativeLayout layoutBack;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    @Bind(R.id.searchData)
    TextView searchData;
    @Bind(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @Bind(R.id.noContent)
    TextView noContent;
    @Bind(R.id.noContentButtonLine)
    View noContentButtonLine;
    @Bind(R.id.textUser)
    TextView textUser;
    @Bind(R.id.etSearchContent)
    EditText etSearchContent;
    public NDefauleChageListAdapter mDefaultAdapter;
    private UtilsShowDialog showDialog;
    /**
     * Opened on the activity itself at construction; only hasData reads from it, querying the
     * records table.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    @Bind(R.id.listCustom)
    ZentaRioListView listCustom;
    /**
     * Holds only the rows of the most recent response, not the accumulated list; onSuccess
     * replaces it on every reply.
     */
    public List<NconvertClient.Custom> mQList;
    public List<CustomListBean.CustomData.Custom> mList;
    private List<NewcontactLixnxi.Custom> newQlist;
    public NconvertClientAdapter mAdapter;
    /**
     * One-based page number sent as pageNUM; any value of 1 or less is treated as a refresh.
     */
    private int page = 1;
    /**
     * Defaults to true when the starting intent has no "accountModify" extra.
     */
    private boolean accountModify = true;
    private String recordId;
    private String relatedlistId;
    private String mOid;
    private String layoutId;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the activity being
     * destroyed, so a newer instance is not wiped by an older one.
     */
    public static ClientListActivity instance = null;
    /**
     * Used by jumpIntent both as the web page to open and as the raw "daoruurl" extra.
     */
    public String mNewUrl = "http://test.app.example/weiquery.action?m=newpage&obj=004";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_list);
        // Binding must follow setContentView because the binder requires every id to exist in the
        // inflated layout.
        ButterKnife.bind(this);
        instance = this;
        showDialog = new UtilsShowDialog(this);
        listCustom.setOnRefreshOrLoadMoreListener(this);
        initdata();
        // The search box is still empty here, so the first request is page 1 with an empty
        // keyword.
        mHttpQueryData();
        textChange();
        initView();
        initListener();

    }

    private void initdata() {
        accountModify = getIntent().getBooleanExtra("accountModify", true);
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        mOid = intent.getStringExtra("mObjId");
    }

    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * 监听数据变化
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mContent = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                // An empty box hides the "search …" prompt; typing "ab" shows the prompt with ab
                // inside the quotes.
                if ("".equals(mContent)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + mContent + "“");

                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or through imgSearch, reloads page 1 with an empty
                // keyword. The dialog opened by mHttpQueryData is then closed straight away, while
                // the asynchronous request is still running.
                if (s.length() != 0) {
                    imgSearch.setImageResource(R.drawable.cchao);
                } else {
                    imgSearch.setImageResource(R.drawable.s_earchs);
                    page = 1;
                    mHttpQueryData();
                    showDialog.onDismissLoadingDialog();
                }
            }
        });

    }

    public void initView() {
        textUser.setText(getResources().getString(R.string.xu_anzekehu));
    }

    public void initListener() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Clears the current page's rows and resets to page 1 before querying, so the
                    // response is handled as a refresh and builds a new adapter.
                    if (mQList != null && !mQList.isEmpty())
                        mQList.clear();
                    listCustom.requestRefresh();
                    page = 1;
                    mHttpQueryData();
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                    showDialog.onDismissLoadingDialog();

                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }

        });
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Reruns the query with the current keyword and page, makes the list visible and toasts
        // the typed text.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(ClientListActivity.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Bind(R.id.tv_clear)
    TextView tvClear;

    @OnClick(R.id.searchData)
    public void searchData() {
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        if (mQList != null && mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            // The no-results message is built from two string resources placed around the typed
            // keyword.
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
        }
    }

    public void setKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard attached to the search box's window, using no flags.
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }


    /**
     * @param tempName 判断搜索记录中是否已存在该搜索内容
     */
    private boolean hasData(String tempName) {
        // Exact match on name in the records table; one matching row is enough to return true.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?", new String[]{tempName});
        // 判断是否已有搜索信息
        if (cursor.moveToNext()) {
            return true;
        }
        return false;

    }

    @Bind(R.id.noshitu)
    TextView noshitu;

    /**
     * @param str 提示警告信息
     */
    public void showToast(String str) {
        layoutBack.setBackground(getResources().getDrawable(R.drawable.toast_hint));
        layoutTop.setVisibility(View.VISIBLE);
        // layoutBack is hidden before it is passed to AnimViewUtils.appearToast; layoutTop stays
        // visible until imgDeletess hides it again.
        layoutBack.setVisibility(View.GONE);
        toastHintContents.setText(str);
        AnimViewUtils mAnimViewUtils = new AnimViewUtils();
        mAnimViewUtils.appearToast(layoutBack);
    }

    /**
     * 获取客户列表信息
     */
    public void mHttpQueryData() {
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        HttpUtils utils = new HttpUtils();
        String url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams();
        // The request is form-encoded POST: newest first (DESC), 15 rows per page, with the
        // current page number as pageNUM.
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "searchByViewIdNew");
        params.addBodyParameter("dir", "DESC");
        params.addBodyParameter("keyword", etSearchContent.getText().toString());
        params.addBodyParameter("objectId", "account");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNUM", String.valueOf(page));
        // The log line masks the binding value with *** and prints the other parameters in clear.
        Log.d("---request-查询客户Url", url + "?binding=***&serviceName=searchByViewIdNew&dir=DESC&keyword=" + etSearchContent.getText().toString() + "&objectId=account&pageSize=15&pageNUM=" + String.valueOf(page));
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String s) {
                Log.d("request查询客户Fail", s);
                showDialog.onDismissLoadingDialog();
                // On page 1 both refresh and load-more are closed as empty with no more data. On a
                // later page, page is stepped back so the next load-more asks again: a failed page
                // 3 becomes 2, and the next onLoadMore requests 3.
                if (isFromRefresh()) {//下拉失败
                    listCustom.refreshComplete();
                    listCustom.handlerLoadMoreFinish(true, false);
                } else {//加载失败
                    page--;
                    listCustom.handlerLoadMoreError(1002, s);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                showDialog.onDismissLoadingDialog();
                listCustom.refreshComplete();
                Log.d("request查询客户Success", stringResponseInfo.result.toString());
                Gson mGson = new Gson();
                // Gson maps the body onto NconvertClient; its data list becomes mQList, and a body
                // without data leaves it null.
                NconvertClient mCustom = mGson.fromJson(stringResponseInfo.result.toString(), NconvertClient.class);
                mQList = mCustom.data;
                // Null data hides the list and shows noshitu. An empty page 1 hides the list and
                // drops the old rows. An empty later page falls through to onRequestFinish(true).
                if (mQList == null) {
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    noshitu.setVisibility(View.VISIBLE);
                } else {
                    listCustom.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);
                    // An empty first page installs a new adapter over the empty list, so rows from
                    // an earlier search are dropped while the list is hidden.
                    if (mQList.size() == 0 && page == 1) {
                        //没有查到数据时隐藏列表
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                        mAdapter = new NconvertClientAdapter(mQList, ClientListActivity.this, etSearchContent.getText().toString());
                        listCustom.setAdapter(mAdapter);
                    } else {
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);
                        // Only later pages can reach this branch with 0 rows. Those, and pages of
                        // 13 or more rows, go to onRequestFinish: a full page of 15 gives isEmpty
                        // false and keeps load-more open. A page of 1 to 12 rows closes load-more
                        // with no more data.
                        if (mQList.size() <= 0 || mQList.size() >= 13) {
                            onRequestFinish(ListUtils.isEmpty(mQList));
                        } else {
                            if (isFromRefresh()) {//下拉完成
                                listCustom.refreshComplete();
                                listCustom.handlerLoadMoreFinish(false, false);
                            } else {//加载完成
                                listCustom.refreshComplete();
                                listCustom.handlerLoadMoreFinish(false, false);
                            }
                        }
                        if (mQList.size() >= 0) {
                            showDialog.onDismissLoadingDialog();
                            listCustom.setVisibility(View.VISIBLE);
                        }
                        // The first successful response creates the adapter. After that, a page-1
                        // response replaces it, and a later page such as page 2 appends its rows
                        // through addData.
                        if (mAdapter == null) {//初始化数据
                            mAdapter = new NconvertClientAdapter(mQList, ClientListActivity.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        } else {//添加数据
                            if (isFromRefresh()) {//下拉重新加载数据
                                mAdapter = new NconvertClientAdapter(mQList, ClientListActivity.this, etSearchContent.getText().toString());
                                listCustom.setAdapter(mAdapter);
                                showDialog.onDismissLoadingDialog();
                            } else {//加载增加数据
                                mAdapter.addData(mQList);
                            }
                        }
                    }
                }


            }
        });
    }


    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        // Resets paging so the reply is handled as a refresh and replaces the adapter.
        page = 1;
        mHttpQueryData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Incremented before the request is sent; onFailure undoes it if that page fails.
        page++;
        mHttpQueryData();
    }

    private void onRequestFinish(boolean isEmpty) {
        // hasmore is always true, so the has-more argument is simply the inverse of isEmpty; only
        // the refresh path also calls isfirst on the list.
        boolean hasmore = true;
        if (isFromRefresh()) {/**下拉列表处理*/
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(isEmpty, !isEmpty ? hasmore : false);
            listCustom.isfirst();
        } else {/***添加列表底部数据 */
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(false, !isEmpty ? hasmore : false);
        }
    }
    //是下拉刷新操作
    protected boolean isFromRefresh() {
        // Any response for page 1 counts as a refresh, including the first load, search actions
        // and clearing the box.
        return page <= 1;
    }
    /**
     * Activity监听事件
     *
     * @param view
     */
    @OnClick({R.id.btnCancel, R.id.btnYes, R.id.imgSearch})
    public void onClick(View view) {
        // btnCancel closes the screen. imgSearch empties the search box, which triggers the reload
        // in afterTextChanged. Other ids routed here, such as btnYes, do nothing.
        switch (view.getId()) {
            case R.id.btnCancel://退出
                finish();
                break;
            case R.id.imgSearch://清空搜索框内容
                etSearchContent.setText("");
                break;

        }
    }

    /**
     * 跳转到网页
     */
    public void jumpIntent() {
        Intent intent = new Intent(this, CloudWebViewActivity.class);
        // The web page gets mNewUrl with a return URL added by UrlManager. The callback proxy,
        // registered under the refresh action name, watches for "m=save" and "m=query" in the
        // loaded URLs.
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
        intent.putExtra("daoruurl", mNewUrl);
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save"}, 1, new String[]{"m=query"}, true,
                3);
        intent.putExtra(
                "callback",
                WebSyncDefaultProxy
                        .creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(param).addHomeMonitor());
        startActivity(intent);
    }

    //隐藏提示浮层
    @OnClick(R.id.imgDeletess)
    public void onClick() {
        // Hides the overlay that showToast makes visible.
        layoutTop.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        // The static reference is cleared before the superclass teardown, so instance never points
        // at a destroyed activity.
        super.onDestroy();
    }
}
