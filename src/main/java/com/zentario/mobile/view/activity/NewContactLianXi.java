/*
 * Lets the user pick a contact by sending paged POST requests with the search box text as keyword
 * and recordId from the intent, then showing the results in a list with pull-to-refresh and
 * load-more. The page field sets the request's pageNUM, and it also decides whether a response
 * replaces the adapter (page 1) or is passed to it as more rows. Load-more increments page, and a
 * failed later page steps it back. Typing toggles a search row whose click, or the keyboard's
 * search action, reruns the query from page 1. tvClear first records the text in a local SQLite
 * records table.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NDefauleChageListAdapter;
import com.zentario.mobile.adapter.NewContactLianxiadapter;
import com.zentario.mobile.bean.CustomListBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.NewcontactLixnxi;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class NewContactLianXi extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{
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
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.btnImgBack)
    ImageView btnImgBack;
    @Bind(R.id.mBtnBack)
    TextView mBtnBack;
    @Bind(R.id.mSearch)
    EditText etSearchContent;
    @Bind(R.id.imgClean)
    ImageView imgClean;
    @Bind(R.id.listCustom)
    ListView listCustom;
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the live activity while it
     * exists.
     */
    public static NewContactLianXi instance;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    private BaseAdapter adapter;
    public List<CustomListBean.CustomData.Custom> mList;
    /**
     * Holds only the items of the latest successful response, not all loaded pages, and stays null
     * until the first one arrives.
     */
    public List<NewcontactLixnxi.Custom> mQList;
    private List<NewcontactLixnxi.Custom> newQlist;
    private String recordId;
    private String layoutId;
    private String relatedlistId;
    @Bind(R.id.noshitu)
    TextView noshitu;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    public NewContactLianxiadapter mAdapter;
    /**
     * One-based page number sent as pageNUM, and any value of 1 or below counts as a refresh in
     * isFromRefresh.
     */
    private int page = 1;
    private UtilsShowDialog showDialog;
    public NDefauleChageListAdapter mDefaultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used below, because those fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        instance = NewContactLianXi.this;
        showDialog = new UtilsShowDialog(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mHttpQueryData();
            }
        });
        // Increments page before requesting, so pageNUM asks for the next page. If the request
        // fails, the failure handler steps page back.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            mHttpQueryData();
        });
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setOnTitleBarClickListener(this);
        //获取传递数据
        initdata();
        //初始化提示语
        etSearchContent.setHint(R.string.searchlianxiren);
        //请求数据
        mHttpQueryData();
        //监听字符变化
        textChange();
        //初始化视图
        initView();
        //添加事件
        initListener();
    }

    /**
     * getStringExtra returns null for any extra the caller did not put, and recordId is later sent
     * as opportunityId.
     */
    private void initdata(){
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
    }

    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box's whole text rather than the changed span s, so the row always
                // reflects the current text.
                String temp = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if("".equals(temp)){
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + temp + "“");
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    //初始化界面
    public void initView() {
        headerbar.setTitle(getString(R.string.lianxirenxuanze));
    }

    //初始化监听
    public void initListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The value 3 equals EditorInfo.IME_ACTION_SEARCH. Returning false still lets the
                // system apply its default handling of the action.
                if (actionId == 3) {
                    page = 1;
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                return false;
            }
        });

        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            }
        });

        // Stores the current text in the local history, then reruns the query from the first page.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将数据保存到本地
                saveData();
                page = 1;
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(NewContactLianXi.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //搜索数据
    @OnClick(R.id.searchData)
    public void searchData() {
        // Runs a fresh page-1 query with the current text and hides the search row that was just
        // clicked.
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        page = 1;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
        // The request runs asynchronously, so mQList here still holds the list from the previous
        // response, or null before the first one.
        if (mQList != null && mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
        }
    }

    //搜索框“×”点击事件
    @OnClick({R.id.btnImgBack, R.id.imgClean})
    public void setOnClick(ImageView v) {
        // Only imgClean is handled, so a click on btnImgBack passes through the switch with no
        // effect. Setting empty text fires the TextWatcher, which hides the search and no-content
        // rows.
        switch (v.getId()) {
            case R.id.imgClean:
                etSearchContent.setText("");
                break;
        }
    }

    //收起键盘
    public void setKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) NewContactLianXi.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search box's window token, so the keyboard is hidden for the window that box is
        // attached to.
        inputMethodManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    //判断是否已有该记录
    private boolean hasData(String tempName) {
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        // The name is bound as a parameter, so it matches only rows whose name is exactly equal.
        // moveToNext is true when at least one such row exists.
        Cursor cursor = readableDatabase.rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        boolean isNext = cursor.moveToNext();
        cursor.close();
        readableDatabase.close();
        return isNext;
    }

    /**
     * 删除全部数据
     */
    private void deleteData() {
        // Removes every row from records. The db field is reused and closed right after.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * 添加数据
     */
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // Opens a writable database for one insert and closes it at once, leaving the db field
        // pointing at a closed database.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 实现保存数据的功能
     */
    public void saveData() {
        // Trimming makes " Ann " and "Ann" count as the same entry. Only exact duplicates are
        // skipped, so empty text is stored once as an empty name.
        String tempName = etSearchContent.getText().toString().trim();
        if (!hasData(tempName)) {
            insertData(tempName);
        }
    }

    public void mHttpQueryData() {
        // Every call shows the loading dialog; both handlers dismiss it.
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        //业务参数
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        //业务参数：
        params.addBodyParameter("serviceName", "getLookupConcat");
        params.addBodyParameter("keyword", etSearchContent.getText().toString());
        params.addBodyParameter("opportunityId", recordId);
        params.addBodyParameter("pageSize", "50");
        // With pageSize 50, page 3 asks for the third block of 50 matches.
        params.addBodyParameter("pageNUM", String.valueOf(page));
        // The logged query string only mirrors the parameters, since the request itself sends them
        // as a POST body.
        LogUtils.d("request查询用户列表url",UrlManager.getInterfaceUrl() +
                "?serviceName=" + "getLookupConcat" + "&keyword=" + etSearchContent.getText().toString() +
                "&opportunityId=" + recordId + "&pageSize=" + "50" + "&pageNUM=" +String.valueOf(page));
        utils.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtils.d("request查询客户Fail",s);
                        showDialog.onDismissLoadingDialog();
                        // On failure, a first-page request stops the pull indicator and disables
                        // load-more; a later page stops the load-more indicator and is stepped back
                        // so the next load-more asks again.
                        if (isFromRefresh()) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            refreshLayout.finishLoadmore();
                            page--;
                        }
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        showDialog.onDismissLoadingDialog();
                        // Both indicators are stopped because this handler cannot tell whether a
                        // pull or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        Gson gson = new Gson();
                        // Gson throws on malformed JSON, and that exception is not caught in this
                        // callback.
                        NewcontactLixnxi lisXnimylist = gson.fromJson(responseInfo.result.toString(), NewcontactLixnxi.class);
                        mQList = lisXnimylist.data;
                        // A response without data hides the list and shows noshitu.
                        if(mQList == null){
                            noContent.setVisibility(View.GONE);
                            listCustom.setVisibility(View.GONE);
                            noshitu.setVisibility(View.VISIBLE);
                            return;
                        }
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);
                        // An empty first page hides the list but leaves the adapter untouched.
                        // noshitu stays hidden because it was just set to GONE.
                        if(mQList.size() == 0 && page == 1){
                            noContent.setVisibility(View.GONE);
                            listCustom.setVisibility(View.GONE);
                            return;
                        }
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);
                        // For example, 5 items keep load-more enabled and 50 items reach
                        // onRequestFinish(false), which also enables it. An empty later page
                        // reaches onRequestFinish(true), which disables load-more.
                        if(mQList.size() > 0&&mQList.size() < 13) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadmore(true);
                        }else
                        onRequestFinish(ListUtils.isEmpty(mQList));
                        if (mQList.size() >= 0) {
                            showDialog.onDismissLoadingDialog();
                            listCustom.setVisibility(View.VISIBLE);
                        }
                        // The first response creates the adapter with the current keyword. Later,
                        // page 1 replaces the adapter so the list shows only the new results,
                        // while higher pages pass their items to addData.
                        if (mAdapter == null) {
                            mAdapter = new NewContactLianxiadapter(mQList, NewContactLianXi.this,etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        } else {
                            if (!isFromRefresh()) {
                                LogUtils.d("zoudaolenali","開始匹配+BeauListEvent");
                                mAdapter.addData(mQList);
                            } else {
                                mAdapter = new NewContactLianxiadapter(mQList, NewContactLianXi.this,etSearchContent.getText().toString());
                                listCustom.setAdapter(mAdapter);
                                showDialog.onDismissLoadingDialog();
                            }
                        }
                    }
                });
    }

    /*
     * 下拉刷新回调
     */
    public void onRefresh(PtrFrameLayout frame) {
        // Uses the same page reset as the SmartRefreshLayout listener in onCreate, so the response
        // replaces the adapter.
        page = 1;
        mHttpQueryData();
    }

    /*
    * 上拉加载更多
    */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Uses the same increment as the load-more listener in onCreate, so the response goes to
        // addData.
        page++;
        mHttpQueryData();
    }

    private void onRequestFinish(boolean isNoMoreData) {
        // Both branches stop the refresh and set load-more from isNoMoreData. Only a refresh
        // scrolls the list back to its first row.
        if (isFromRefresh()) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadmore(!isNoMoreData);
            listCustom.setSelection(0);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadmore(!isNoMoreData);
        }
    }

    protected boolean isFromRefresh() {
        // page does not drop below 1 through the paths shown, because failure decrements it only
        // when it is above 1.
        return page <= 1;
    }

    @Override
    public void onClickLeft(View v) {
        // The title bar's left button closes the activity, just as mBtnBack does.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_new_contact_lianxi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps an older activity being destroyed from clearing instance after a newer
        // one has replaced it.
        if (instance == this) {
            instance = null;
        }
    }
}
