/*
 * Shows a paged, searchable list of accounts fetched from the server, for picking a client.
 * onCreate binds the views, reads the record, layout, related-list and object ids from the
 * launching intent, sends the first query and installs the search, editor and refresh listeners.
 * Every data load goes through mHttpQueryData, which posts the keyword from the search box and the
 * current page number. Its callback either replaces the adapter, when the page is 1, or appends to
 * it for later pages. The field page is shared state: pull-to-refresh and clearing the search
 * reset it to 1, load-more raises it by one, and a failed later page lowers it again.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NDefauleChageListAdapter;
import com.zentario.mobile.adapter.NconvertClientAdapter;
import com.zentario.mobile.bean.CustomListBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.NconvertClient;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 选择客户(关联)
 */
public class ClientListActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {


    /**
     * These package-private view fields are filled by the generated view binder during
     * ButterKnife.bind in onCreate and nulled by its unbind.
     */
    Button btnCancel;
    Button btnYes;
    ImageView imgSearch;
    TextView toastHintContents;
    ImageView imgDeletess;
    RelativeLayout layoutBack;
    FrameLayout layoutTop;
    TextView searchData;
    View searchDataButtonLine;
    TextView noContent;
    View noContentButtonLine;
    TextView textUser;

    EditText etSearchContent;
    ListView listCustom;

    SmartRefreshLayout refreshLayout;

    TextView noshitu;//无此客户

    TextView tvClear;
    ZentaRioTitleBar headerbar;
    /**
     * Built with this activity as its context; hasData is its only reader in this class.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);

    private String recordId;
    /**
     * 布局id
     */
    private String layoutId;
    /**
     * 关联Id
     */
    private String relatedlistId;
    /**
     * 对象id
     */
    private String mOid;

    /**
     * One-based page number sent as pageNUM; isFromRefresh treats page 1 or lower as a fresh load
     * that replaces the list.
     */
    private int page = 1;

    private boolean accountModify = true;

    private UtilsShowDialog showDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zentario.mobile.R.layout.activity_client_list);
        // Must run before any of the lines below, since they dereference the bound fields
        // refreshLayout, headerbar and etSearchContent.
        ButterKnife.bind(this);
        // Static handle to the live screen, cleared in onDestroy.
        instance = this;
        showDialog = new UtilsShowDialog(this);
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableLoadmore(true);//启用加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mHttpQueryData();
            }
        });

        // Load-more raises page before sending; handleFailure steps it back if that page fails, so
        // page never stays ahead of the rows actually shown.
        refreshLayout.setOnLoadmoreListener(((refreshlayout) -> {
            page = page + 1;
            mHttpQueryData();
        }));

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        initdata();
        // initdata runs first so the ids are set before the first query; this first request uses
        // whatever the search box holds at this point.
        mHttpQueryData();
        textChange();
        initView();
        initListener();


    }

    private void initdata() {
        // Defaults to true when the launching intent has no such extra.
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit hides the no-match row; a non-empty text shows the suggestion row with
                // the text quoted in it, e.g. typing abc puts abc between the quotes.
                String nameString = etSearchContent.getText().toString();

                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(nameString)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + nameString + "“");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length checks the Editable itself, so the icon switches to the clear glyph as
                // soon as one character is typed.
                if (s.length() != 0) {
                    imgSearch.setImageResource(R.drawable.cchao);
                } else {
                    imgSearch.setImageResource(R.drawable.s_earchs);
                    //搜索框清空后重新加载第一页
                    page = 1;
                    // Clearing the box, including through the imgSearch click that sets empty
                    // text, reloads the unfiltered first page; the loading dialog shown by
                    // mHttpQueryData is dismissed right after sending.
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
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets the default
                // editor handling run afterwards.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The old rows are emptied first, and notifyDataSetChanged below redraws the
                    // list before the new page arrives.
                    if ((mQList != null) && (!mQList.isEmpty())) {
                        mQList.clear();
                    }

                    refreshLayout.autoRefresh();
                    page = 1;
                    mHttpQueryData();
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();

                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                    showDialog.onDismissLoadingDialog();
                }
                return false;
            }
        });

        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Re-sends the query for the current page and keyword, shows the list again and echoes the
        // keyword in a toast.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(ClientListActivity.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void searchData() {

        // Shows a loading dialog, sends the query for the typed keyword and hides the suggestion
        // row.
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);

        // When the list currently held is empty, the no-match row is shown with the keyword
        // between two string resources.
        if (mQList != null && mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
        }


    }


    // 隐藏软键盘
    public void setKeyBoard() {
        ((InputMethodManager) (getApplicationContext()).getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                etSearchContent.getWindowToken(), 0);
    }

    /**
     * Returns true when the records table holds at least one row whose name equals tempName
     * exactly; only the first row is checked.
     */
    private boolean hasData(String tempName) {
        // 从Sqlite中查询数据
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?",
                new String[]{tempName});
        if (cursor.moveToNext()) {
            return true;
        }
        return false;
    }

    public void showToast(String contents) {
        layoutBack.setBackground(getResources().getDrawable(R.drawable.toast_hint));
        layoutTop.setVisibility(View.VISIBLE);
        // layoutBack is hidden here and then handed to appearToast, which brings it in over
        // layoutTop with the message.
        layoutBack.setVisibility(View.GONE);
        toastHintContents.setText(contents);
        AnimViewUtils animViewUtils = new AnimViewUtils();
        animViewUtils.appearToast(layoutBack);
    }

    //-----------------------------------------------------网络获取数据------------------------------------------------------------------
    public List<CustomListBean.CustomData.Custom> mList;
    /**
     * Rows of the most recent response; replaced by each successful callback, not merged.
     */
    public List<NconvertClient.Custom> mQList;
    /**
     * Null until the first successful response; rebuilt on page 1 and appended to on later pages.
     */
    public NconvertClientAdapter mAdapter;
    public NDefauleChageListAdapter mDefaultAdapter;

    /**
     * 新建页面地址
     */
    public String mNewUrl = "http://test.dev.crm.example/weiquery.action?m=newpage&obj=004";

    /**
     * Each request asks for 15 rows at the current page, sorted descending and filtered by the
     * search box text, against the account object.
     */
    public void mHttpQueryData() {
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        String interface_url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(interface_url);
        // 添加Body参数
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "searchByViewIdNew");
        params.addBodyParameter("dir", "DESC");
        params.addBodyParameter("keyword", etSearchContent.getText().toString());
        params.addBodyParameter("objectId", "account");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNUM", String.valueOf(page));


        // The binding value is masked with asterisks in the logged URL; the other parameters are
        // logged as sent.
        LogUtils.d("---request-查询客户Url", interface_url + "?binding=***&serviceName=searchByViewIdNew&dir=DESC&keyword=" + etSearchContent.getText().toString() + "&objectId=account&pageSize=15&pageNUM=" + String.valueOf(page));

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<NconvertClient.Custom>(NconvertClient.Custom.class) {
            @Override
            public void handleSuccess(List<NconvertClient.Custom> data, String flag) {
                showDialog.onDismissLoadingDialog();
                // Every success stops any running pull-to-refresh, whichever branch follows.
                ClientListActivity.this.refreshLayout.finishRefresh();
                mQList = data;

                // A null result hides both the list and the no-match row and shows the
                // no-such-client text instead.
                if (mQList == null) {
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    noshitu.setVisibility(View.VISIBLE);
                } else {

                    listCustom.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);

                    // An empty first page hides the list, puts an empty adapter in place of the
                    // old rows, and returns.
                    if (mQList.size() == 0 && page == 1) {
                        noContent.setVisibility(View.GONE);
                        listCustom.setVisibility(View.GONE);
                        mAdapter = new NconvertClientAdapter(mQList, ClientListActivity.this, etSearchContent.getText().toString());
                        listCustom.setAdapter(mAdapter);
                        return;
                    } else {
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);

                        // A short page stops both refresh and load-more but keeps load-more on;
                        // e.g. 8 rows take this branch, while 15 rows, or an empty later page, go
                        // to onRequestFinish, which turns load-more off only for the empty page.
                        if (mQList.size() > 0 && mQList.size() < 13) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            onRequestFinish(ListUtils.isEmpty(mQList));
                        }

                    }
                    if (mQList.size() >= 0) {
                        showDialog.onDismissLoadingDialog();
                        listCustom.setVisibility(View.VISIBLE);
                    }

                    // Choice of adapter: with none yet a new one is set; on page 2 or later the
                    // rows are appended, e.g. a second page of 15 makes 30; on page 1 a new
                    // adapter replaces the old rows.
                    if (null == mAdapter) {
                        mAdapter = new NconvertClientAdapter(mQList, ClientListActivity.this, etSearchContent.getText().toString());
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();
                    } else if (!isFromRefresh()) {
                        mAdapter.addData(mQList);
                    } else {
                        mAdapter = new NconvertClientAdapter(mQList, ClientListActivity.this, etSearchContent.getText().toString());
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();
                    }

                }

            }

            // A failed first page stops the refresh and turns load-more off. A failed later page
            // is stepped back, so the next load-more asks for it again, and stops the load-more.
            @Override
            public void handleFailure(String errorMesg) {
                LogUtils.d("request查询客户Fail", errorMesg);
                showDialog.onDismissLoadingDialog();
                //请求失败
                if (isFromRefresh()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    // E.g. a failed page 3 sets page back to 2, so the next load-more asks for
                    // page 3 again.
                    page--;
                    refreshLayout.finishLoadmore();
                }
            }
        });


    }

    /**
     * Same page arithmetic as the SmartRefreshLayout refresh listener, for a PtrFrameLayout
     * caller.
     */
    public void onRefresh(PtrFrameLayout frame) {
        //下拉刷新
        page = 1;
        mHttpQueryData();

    }

    /**
     * Same page arithmetic as the SmartRefreshLayout load-more listener, for a LoadMoreContainer
     * caller.
     */
    public void onLoadMore(LoadMoreContainer container) {

        page = page + 1;
        mHttpQueryData();
    }

    /**
     * A refresh stops the refresh and a load-more stops the load-more; both leave load-more on
     * only for a non-empty result. A refresh also scrolls back to the first row.
     */
    private void onRequestFinish(boolean isEmpty) {
        if (isFromRefresh()) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadmore(!isEmpty);
            listCustom.setSelection(0);
        } else {
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableLoadmore(!isEmpty);
        }
    }

    protected boolean isFromRefresh() {
        return page <= 1;
    }


    /**
     * Dispatches by view id; btnYes does nothing, and imgSearch empties the box, which makes
     * afterTextChanged reload the first page.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnCancel:
                //关闭本页面
                finish();
                break;
            case R.id.btnYes:
                break;
            case R.id.imgSearch:
                etSearchContent.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Bound to imgDeletess; hides the top container that showToast made visible.
     */
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    /**
     * The title bar's left text is set to the cancel string in onCreate, so that tap closes the
     * screen.
     */
    @Override
    public void onClickLeft(View v) {
        this.finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    /**
     * jump intent 跳转意图
     */
    public void jumpIntent() {
        // Opens the web view on the new-page address with a return URL added, and attaches a sync
        // proxy built for the refresh action string with a monitor parameter and the home monitor
        // added.
        Intent intent = new Intent(this, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
        intent.putExtra("daoruurl", mNewUrl);
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());
        startActivity(intent);


    }

    /**
     * Set in onCreate to the latest created screen.
     */
    public static ClientListActivity instance;

    @Override
    protected void onDestroy() {
        // Cleared only when it still points at this screen, so a newer screen created before this
        // one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
