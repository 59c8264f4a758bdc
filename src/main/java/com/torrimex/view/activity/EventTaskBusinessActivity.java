/*
 * Lets the user pick a related record of a chosen object type. It first settles which object to
 * search, then fetches that object's recently accessed records, then pages through lookup results
 * filtered by the search box. At startup, initdata calls createHttp, which reads the intent extras
 * and either asks the server for the object list first or goes straight to getRecentData.
 * getRecentData passes the recent records through setCreateJson into recentList, and setCreateJson
 * then starts mHttpQueryData. On page 1 with an empty search box, the recent records are placed
 * ahead of the lookup results and duplicates by id are dropped. All requests share the page
 * counter, the search text and the recent list, and a choice made in the object dialog restarts
 * the chain.
 */
package com.torrimex.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.NEventTaskBusinessdapter;
import com.torrimex.adapter.RecentRelatedAdapter;
import com.torrimex.bean.CustomListBean;
import com.torrimex.bean.Employee;
import com.zentario.mobile.bean.NewTaskBean;
import com.torrimex.bean.RecentRelatedBean;
import com.zentario.mobile.model.NewcontactLixnxi;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.zentario.mobile.util.Utils;
import com.torrimex.utils.UtilsShowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for the list's refresh and load-more events and for title bar clicks. Its left button
 * closes the screen.
 */
public class EventTaskBusinessActivity extends BaseActivity implements ZentaRioListView.OnRefreshOrLoadMoreListener,
        ZentaRioTitleBar.OnTitleBarClickListener {

    // 接收需要的值
    public String objName = null;
    /**
     * Object id sent as objectId in every lookup query and used by setIcom as a drawable name. It
     * can be replaced by the dialog result or by the object list, and is set to contact or lead
     * for prefixes 003 and 004.
     */
    public String onjId = null;
    /**
     * When non-empty, createHttp follows the edit-mode branches instead of the default ones.
     */
    public String isNulls = null;
    public String editIsEdit;
    public String editIsEditMing;
    public NEventTaskBusinessdapter mAdapter;
    @Bind(R.id.mSearch)
    EditText etSearchContent;
    @Bind(R.id.imgSearch)
    ImageView imgSearch;
    @Bind(R.id.searchData)
    TextView searchData;
    @Bind(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @Bind(R.id.noContent)
    TextView noContent;
    @Bind(R.id.noContentButtonLine)
    View noContentButtonLine;
    @Bind(R.id.imgClean)
    ImageView imgClean;
    @Bind(R.id.listCustom)
    ZentaRioListView listCustom;
    TextView textViewNodata;
    /**
     * Set by searchData and cleared by the next response or failure, so only an explicit search
     * can show the no-result row.
     */
    private boolean checkNoContent = false;
    @Bind(R.id.noshitu)
    TextView noshitu;
    ZentaRioTitleBar headerbar;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    public ImageView objImgIcom;
    @Bind(R.id.lianxineme)
    TextView lianxineme;
    public LinearLayout objLayout;
    public List<CustomListBean.CustomData.Custom> mList;
    private BaseAdapter adapter;
    private SQLiteDatabase db;
    private UtilsShowDialog showDialog;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    /**
     * One-based page number sent as pageNUM. isFromRefresh treats page 1 as a refresh.
     */
    private int page = 1;
    /**
     * Recent records converted to the lookup item type. It stays null until setCreateJson runs,
     * which keeps the merge step off.
     */
    public List<NewcontactLixnxi.Custom> recentList;
    public String mMcheng = "";
    public String mPrefix = "";
    public boolean isHaveDataContent = true;//判断是否搜索框内为空的布尔值
    /**
     * Keyword sent with each query. afterTextChanged copies it untrimmed, while the keyboard
     * search action copies it trimmed.
     */
    public String searchTextContent = "";
    // 传递过来的值
    public String mBack = "no";
    public String mMchengSmart = "";
    public Boolean isBoolDataOne = true;
    public Boolean isBoolDataTwo = true;
    /**
     * Points at the live screen from onCreate until that screen's onDestroy.
     */
    public static EventTaskBusinessActivity instance = null;
    public RecentRelatedBean mRecentRelatedBean = null;
    /**
     * Items of the latest successful response, with recent records merged in on page 1.
     */
    public List<NewcontactLixnxi.Custom> mQList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_task_relative_activity);
        // Fields must be bound before any of the calls below touch them.
        ButterKnife.bind(this);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.quxiao));
        headerbar.setTitle(getString(R.string.xiangguanxiang));
        instance = this;
        showDialog = new UtilsShowDialog(this);
        listCustom.setOnRefreshOrLoadMoreListener(this);
        initdata();
        textChange();
        // initView must run before initListener, because initListener attaches a click listener to
        // the objLayout that initView finds.
        initView();
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_event_task_related;
    }

    private void initdata() {
        textViewNodata = (TextView) findViewById(R.id.textViewNodata);
        objName = getString(R.string.Opportunities);
        // The intent value replaces the default label just set, and becomes null when the extra is
        // missing.
        objName = getIntent().getStringExtra("NewObjName");
        onjId = getIntent().getStringExtra("NewObjId");
        mMcheng = getIntent().getStringExtra("mMcheng");
        mPrefix = getIntent().getStringExtra("mPrefix");
        isNulls = getIntent().getStringExtra("iSnull");
        // 任务是否可以编辑
        editIsEdit = getIntent().getStringExtra("editIsEdit");
        // 名称是否可以编辑
        editIsEditMing = getIntent().getStringExtra("editIsEditMing");
        // Keeps the starting mode for getMchengSmart. A dialog result may replace it later.
        mMchengSmart = mMcheng;
        createHttp();
    }

    public void createHttp() {

        // Worked cases: mode xiangguanxiang with no iSnull calls setCheckBusiness(1), which
        // prefers the opportunity object. With iSnull set, YesEdit calls setCheckBusiness(2) to
        // match the current prefix, and NoEdit goes straight to getRecentData. In other modes with
        // iSnull and YesMingEdit, prefix 003 or 004 fixes onjId to contact or lead before
        // fetching.
        if ("xiangguanxiang".equals(mMcheng)) {
            if (isNulls != null && !"".equals(isNulls)) {
                if ("NoEdit".equals(editIsEdit)) {
                    getRecentData(mPrefix);
                } else if ("YesEdit".equals(editIsEdit)) {
                    setCheckBusiness(2);
                }
            } else {
                setCheckBusiness(1);
            }
        } else {
            if (isNulls != null && !"".equals(isNulls)) {
                if ("YesMingEdit".equals(editIsEditMing)) {
                    if ("003".equals(mPrefix)) {
                        onjId = "contact";
                        getRecentData(mPrefix);
                    } else if ("004".equals(mPrefix)) {
                        onjId = "lead";
                        getRecentData(mPrefix);
                    }
                } else {
                    getRecentData(mPrefix);
                }
            } else {
                getRecentData(mPrefix);
            }
        }
    }

    public void setEditName(String mPrefix) {
        // Uses English labels when the runtime language is en and Chinese labels otherwise.
        // Prefixes other than 003 and 004 leave the label and hint unchanged.
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            if ("003".equals(mPrefix)) {
                lianxineme.setText("Contacts");
                etSearchContent.setHint(getString(R.string.searchobj) + " " + "Contacts");
            } else if ("004".equals(mPrefix)) {
                lianxineme.setText("Lead1");
                etSearchContent.setHint(getString(R.string.searchobj) + " " + "Lead1");
            }
        } else {
            if ("003".equals(mPrefix)) {
                lianxineme.setText("联系人");
                etSearchContent.setHint(getString(R.string.searchobj) + " " + "联系人");
            } else if ("004".equals(mPrefix)){
                lianxineme.setText("潜在客户");
                etSearchContent.setHint(getString(R.string.searchobj) + " " + "潜在客户");
            }
        }
    }

    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s. Typing abc shows the search row as
                // 搜索”abc“, and emptying the box hides that row along with the clear button.
                String mContent = etSearchContent.getText().toString();
                // Any edit hides the no-result row left by an earlier search.
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(mContent)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                    imgClean.setVisibility(View.GONE);
                } else {
                    imgClean.setVisibility(View.VISIBLE);
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + mContent + "“");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isHaveDataContent is true only for an empty box, and mHttpQueryData merges
                // recent records only in that case.
                if (s.length() != 0) {
                    imgSearch.setImageResource(R.drawable.cchao);
                    isHaveDataContent = false;
                } else {
                    isHaveDataContent = true;
                    imgSearch.setImageResource(R.drawable.s_earchs);
                }
                searchTextContent = etSearchContent.getText().toString();
                // Every edit asks the list for a refresh using the text just copied.
                listCustom.requestRefresh();
            }
        });
    }

    public void initView() {
        objImgIcom = (ImageView) findViewById(R.id.objImgIcom);
        objLayout = (LinearLayout) findViewById(R.id.objLayout);
        // 名称页面使用单独的标题
        if("mingcheng".equals(mMcheng)){
            headerbar.setTitle(getResources().getString(R.string.nameMingcheng));
        }else {
            headerbar.setTitle(getResources().getString(R.string.xiangguanxiang));
        }
        // Sets the label, hint and icon from the intent's object name and id.
        setIcom(objName, onjId);
    }

    public void setIcom(String objName, String onjId) {
        if (objName != null) {
            // A name containing a dash is cut before the first dash. For example, Task-Opportunity
            // gives Task for both the hint and the label.
            if (objName.contains("-")) {
                etSearchContent.setHint(getString(R.string.searchobj) + " " + objName.substring(0, objName.indexOf("-")));
                lianxineme.setText(objName.substring(0, objName.indexOf("-")));
            } else {
                etSearchContent.setHint(getString(R.string.searchobj) + " " + objName);
                lianxineme.setText(objName);
            }
            // 通过反射按对象id查找图标
            Field field = null;
            try {
                // getField fails when no drawable has that name. field then stays null, the call
                // below throws into the silent catch, and the icon keeps what it showed before.
                field = R.drawable.class.getField(onjId);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            try {
                // For a static field getInt ignores its argument. A non-positive id falls back to
                // the default icon.
                int id = field.getInt(field.getName());
                if (id > 0)
                    objImgIcom.setImageResource(id);
                else
                    objImgIcom.setImageResource(R.drawable.cloudtab_weixsld);
            } catch (Exception e) {
            }
        }
    }

    public void initListener() {
        objLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到对象的dialog
                Intent intent = new Intent(EventTaskBusinessActivity.this, RelativeObjDialogActivity
                        .class);
                // Passes the current label and mode to the dialog. onActivityResult acts only on
                // result code 1, whatever the request code.
                intent.putExtra("smart", lianxineme.getText());
                intent.putExtra("mMcheng", mMcheng);
                startActivityForResult(intent, 10);
            }
        });

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action restarts at page 1 with trimmed text. Returning false
                // lets the editor keep its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    searchTextContent = etSearchContent.getText().toString().trim();
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                return false;
            }
        });

        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-runs the query with the current keyword and page, then shows the typed text
                // as a toast.
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(EventTaskBusinessActivity.this, etSearchContent.getText()
                        .toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // Name mode starts with the lead label, in English when the runtime language is en.
        if ("mingcheng".equals(mMcheng)) {
            String contant = "";
            if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                contant = "Lead1";
            } else {
                contant = "潜在客户";
            }
            etSearchContent.setHint(getString(R.string.searchobj) + " " + contant);
            lianxineme.setText(contant);
        }
    }


    /**
     * mHttpQueryData only sends the request. The no-result text is decided when its response
     * arrives.
     */
    @OnClick(R.id.searchData)
    public void searchData() {
        // The loading dialog is dismissed in either callback of mHttpQueryData.
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        page = 1;
        checkNoContent = true;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
    }

    private void showNoContentIfEmpty() {
        // Runs before recent records are merged, so it judges only the server's own list. A null
        // or empty list shows a no-result row built from the box text placed between two string
        // resources.
        if (mQList == null || mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText()
                    .toString() + getString(R.string.jieguopipie));
        }
    }

    @OnClick({R.id.imgSearch, R.id.imgClean})
    public void setOnClick(ImageView v) {
        // Both image buttons clear the box. The text watcher then hides the search row and asks
        // for a refresh.
        switch (v.getId()) {
            case R.id.imgSearch:
                etSearchContent.setText("");
                break;
            case R.id.imgClean:
                // 搜索清空数据
                etSearchContent.setText("");
                break;
        }
    }

    // 隐藏键盘
    public void setKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    public void mHttpQueryData() {
        HttpUtils mHttpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupValue");
        params.addBodyParameter("objectId", onjId);
        params.addBodyParameter("keyword", searchTextContent);
        // Page size is fixed at 10, and page carries the current page number.
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("pageNUM", String.valueOf(page));
        params.addBodyParameter("isLookupDField", "true");
        //日志测试
        Log.d("request", Utils.getLogUrl() + "?binding=" + Utils
                .getLogbing() + "&serviceName=getLookupValue&objectId=" + onjId +
                "&pageSize=10&keyword=&pageNUM=" + String.valueOf(page));
        mHttpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showDialog.onDismissLoadingDialog();
                listCustom.refreshComplete();
                Log.d("request查询客户Success", responseInfo.result.toString());
                // Gson fills data from the response, and mQList is replaced, not appended to, on
                // every response.
                NewcontactLixnxi mCustom = new Gson().fromJson(responseInfo.result.toString(), NewcontactLixnxi.class);
                mQList = mCustom.data;
                if (checkNoContent) {
                    checkNoContent = false;
                    showNoContentIfEmpty();
                }
                // Merges only on page 1, with an empty search box and loaded recent records. The
                // backward index walk keeps removals from shifting items not yet visited. For
                // example, recent [A,B] and server [B,C,D] first drop B, then become [A,B,C,D]. A
                // null server list becomes just [A,B].
                if (page == 1 && isHaveDataContent && recentList != null) {
                    if (mQList == null) {
                        mQList = new ArrayList<>();
                    } else {
                        for (NewcontactLixnxi.Custom custom : recentList) {
                            int m = mQList.size() - 1;
    
                            while (m >= 0) {
                                if (custom.id.equals(mQList.get(m).id)) {
                                    mQList.remove(m);
                                }
    
                                --m;
                            }
                        }
                    }
                    mQList.addAll(0, recentList);
                }

                //判断最近记录是否为空  分情况加载listView


                if (mQList == null) {
                    // Reached only when the response had no data and no merge built a list.
                    textViewNodata.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);
                } else {
                    textViewNodata.setVisibility(View.GONE);
                    listCustom.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);

                    // An empty first page shows the no-data text instead of the list. An empty
                    // later page continues with the steps below.
                    if (mQList.size() == 0 && page == 1) {
                        textViewNodata.setVisibility(View.VISIBLE);
                        listCustom.setVisibility(View.GONE);
                    } else {
                        textViewNodata.setVisibility(View.GONE);
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);
                        // With 1 to 12 items, loading ends with handlerLoadMoreFinish(false, true)
                        // on both branches. With 0 items on a later page, or 13 or more, the call
                        // goes through onRequestFinish; for example, 0 items on page 2 reaches
                        // handlerLoadMoreFinish(false, false).
                        if (mQList.size() < 13 && mQList.size() > 0) {
                            if (isFromRefresh()) {
                                listCustom.refreshComplete();
                                listCustom.handlerLoadMoreFinish(false, true);
                            } else {
                                listCustom.refreshComplete();
                                listCustom.handlerLoadMoreFinish(false, true);
                            }
                        } else {
                            onRequestFinish(ListUtils.isEmpty(mQList));
                        }

                        if (mQList.size() >= 0) {
                            showDialog.onDismissLoadingDialog();
                            listCustom.setVisibility(View.VISIBLE);
                        }
                        // The first response creates the adapter. Later pages append to it, and a
                        // page-1 response rebuilds it with the current search text.
                        if (mAdapter == null) {
                            mAdapter = new NEventTaskBusinessdapter(mQList, EventTaskBusinessActivity.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        } else {
                            if (!isFromRefresh()) {
                                Log.d("zoudaolenali", "開始匹配+BeauListEvent");
                                mAdapter.addData(mQList);
                            } else {
                                mAdapter = new NEventTaskBusinessdapter(mQList, EventTaskBusinessActivity.this, etSearchContent.getText().toString());
                                listCustom.setAdapter(mAdapter);
                                showDialog.onDismissLoadingDialog();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.d("request查询客户Fail", s);
                showDialog.onDismissLoadingDialog();
                // Cleared so that a later successful page does not show the no-result row for this
                // search.
                checkNoContent = false;
                // A failed page 1 finishes the refresh. A failed later page reports error 1002 to
                // the list footer and steps page back, so a retry asks for the same page.
                if (isFromRefresh()) {
                    listCustom.refreshComplete();
                    listCustom.handlerLoadMoreFinish(true, false);
                } else {
                    listCustom.handlerLoadMoreError(1002, s);
                    page--;
                }

            }

        });
        // Runs right after the request is started, not after its response. In name-edit mode it
        // resets the label and hint from the prefix on every query.
        if ("YesMingEdit".equals(editIsEditMing)) {
            setEditName(mPrefix);
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Resetting to page 1 makes the response replace the list and merge recent records again.
        page = 1;
        mHttpQueryData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        // Steps forward before asking. A failed load steps back in onFailure.
        page++;
        mHttpQueryData();
    }

    private void onRequestFinish(boolean dataIsEmpty) {
        // 请求结束
        if (isFromRefresh()) {
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(dataIsEmpty, !dataIsEmpty);
            listCustom.isfirst();
        } else {
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(false, !dataIsEmpty);
        }
    }

    protected boolean isFromRefresh() {
        // Callbacks decide between refresh and load-more from the page number alone.
        return page <= 1;
    }

    //回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 carries a new object. Its extras replace the name, id, prefix and
        // mode. Page 1 then restarts the recent-then-lookup chain, and setIcom updates the label
        // and icon.
        switch (resultCode) {
            case 1:
                mBack = "yes";
                objName = data.getStringExtra("labelname");
                onjId = data.getStringExtra("objid");
                mPrefix = data.getStringExtra("mPrefix");
                mMchengSmart = data.getStringExtra("mMchengSmart");
                page = 1;
                getRecentData(mPrefix);
                setIcom(objName, onjId);
                break;
        }
        // 调用父类回调
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 对外开放的公共方法
    public String getObjName() {
        // Returns the label on screen, which may have come from the intent, the object list or
        // setEditName.
        return lianxineme.getText().toString();
    }

    // 对外开放的公共方法
    public String getObjid() {
        return onjId;
    }

    public String getPrefixs() {
        return mPrefix;
    }

    public String getMchengSmart() {
        return mMchengSmart;
    }

    // 获取最近相关数据接口
    public void getRecentData(String mPrefix) {
        HttpUtils mHttpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRecentAccessRecord");
        params.addBodyParameter("prefix", mPrefix);
        params.addBodyParameter("isLookupDField", "true");
        Log.d("request默认记录url：", UrlManager.getInterfaceUrl() +
                "?serviceName=getRecentAccessRecord&prefix=" + mPrefix + "&isLookupDField=true");
        mHttpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 请求成功

                Log.d("dataslyj", responseInfo.result);
                // Only a non-null data part goes on to setCreateJson and the lookup query. A null
                // one ends the chain here.
                mRecentRelatedBean = new Gson().fromJson(responseInfo.result.toString(),
                        RecentRelatedBean.class);
                if (mRecentRelatedBean.data != null) {
                    List<RecentRelatedBean.Data.GridValue> gridValue = mRecentRelatedBean.data.gridValue;
                    if (gridValue == null || gridValue.size() == 0) {
                        // Records whether any recent records came back.
                        isBoolDataOne = false;
                    } else {
                        isBoolDataOne = true;
                    }
                    setCreateJson(mRecentRelatedBean.data.gridValue);
                    List<RecentRelatedBean.Data.GridValue> datas = mRecentRelatedBean.data.gridValue;
                    new RecentRelatedAdapter(EventTaskBusinessActivity.this, datas);
                }
            }

            // On failure, the lookup still runs with an empty recent list.
            @Override
            public void onFailure(HttpException error, String msg) {
                // 请求失败
                setCreateJson(null);
            }
        });

    }

    /**
     * Converts recent records to the lookup item type. It copies six fields into Employee objects,
     * writes them as JSON under a data key and reads that back as NewcontactLixnxi, so the fields
     * are matched by JSON name. A null or empty input gives an empty recentList, and the method
     * ends by starting a lookup query.
     */
    public void setCreateJson(List<RecentRelatedBean.Data.GridValue> gridValue) {
        List<Employee> list = new ArrayList<Employee>();
        list.clear();
        // 拼Json
        for (int i = 0; gridValue != null && i < gridValue.size(); i++) {
            Employee custPhone = new Employee();
            String id = gridValue.get(i).id;
            String name = gridValue.get(i).name;
            String recordtypeccname = gridValue.get(i).recordtypeccname;
            String owneridccname = gridValue.get(i).owneridccname;
            String ownerid = gridValue.get(i).ownerid;
            String secfield = gridValue.get(i).secfield;

            custPhone.setName(name);
            custPhone.setId(id);
            custPhone.setOwnerid(ownerid);
            custPhone.setOwneridccname(owneridccname);
            custPhone.setRecordtypeccname(recordtypeccname);
            custPhone.setSecfield(secfield);
            list.add(custPhone);
        }
        String mRecentJson = "{\"data\":" + new Gson().toJson(list).toString() + "}";
        Log.d("dayinlai", mRecentJson);
        NewcontactLixnxi recent = new Gson().fromJson(mRecentJson,
                NewcontactLixnxi.class);
        recentList = recent.data;
        mHttpQueryData();
    }

    // 检测默认值
    public void setCheckBusiness(final int mIntSmart) {
        // Fetches the list of selectable objects. Mode 1 goes to setDataOne and mode 2 to
        // setDataTwo. A failure leaves the screen without any query.
        HttpUtils mHttpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupobj");
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d("ceshiaaa", responseInfo.result);
                        NewTaskBean mNewTaskBean = new Gson().fromJson(responseInfo.result,
                                NewTaskBean.class);
                        if (1 == mIntSmart) {
                            setDataOne(mNewTaskBean);
                        } else if (2 == mIntSmart) {
                            setDataTwo(mNewTaskBean);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    // 判断编辑状态
    public void setDataTwo(NewTaskBean mNewTaskBean) {
        boolean isHaveData = false;
        if (mNewTaskBean.data == null) {
            return;
        } else {
            // Keeps the object whose prefix equals the current one, and a later match overwrites
            // an earlier one. With no match, or a null prefix, the first entry is used. Either way
            // getRecentData follows.
            for (int i = 0; i < mNewTaskBean.data.size(); i++) {
                if (mPrefix != null) {
                    if (mPrefix.equals(mNewTaskBean.data.get(i).prefix)) {
                        onjId = mNewTaskBean.data.get(i).objid;
                        mPrefix = mNewTaskBean.data.get(i).prefix;
                        lianxineme.setText(mNewTaskBean.data.get(i).labelname);
                        etSearchContent.setHint(getString(R.string.searchobj) + " " + mNewTaskBean.data.get(i).labelname);
                        isHaveData = true;
                    }
                }
            }
            if (!isHaveData) {
                onjId = mNewTaskBean.data.get(0).objid;
                mPrefix = mNewTaskBean.data.get(0).prefix;
                lianxineme.setText(mNewTaskBean.data.get(0).labelname);
                etSearchContent.setHint(getString(R.string.searchobj) + " " + mNewTaskBean.data.get(0).labelname);
                getRecentData(mPrefix);
            } else {
                getRecentData(mPrefix);
            }
        }
    }

    public void setDataOne(NewTaskBean mNewTaskBean) {
        boolean isHaveChange = false;
        if (mNewTaskBean.data == null) {
            return;
        } else {
            // Takes the first entry whose objid is opportunity. Otherwise it uses the first entry,
            // whose label and icon are also set through setIcom.
            for (int i = 0; i < mNewTaskBean.data.size(); i++) {
                if ("opportunity".equals(mNewTaskBean.data.get(i).objid)) {
                    isHaveChange = true;
                    onjId = mNewTaskBean.data.get(i).objid;
                    mPrefix = mNewTaskBean.data.get(i).prefix;
                    lianxineme.setText(mNewTaskBean.data.get(i).labelname);
                    etSearchContent.setHint(getString(R.string.searchobj) + " " + mNewTaskBean.data.get(i).labelname);
                    getRecentData(mPrefix);
                    break;
                }
            }
            if (!isHaveChange) {
                onjId = mNewTaskBean.data.get(0).objid;
                mPrefix = mNewTaskBean.data.get(0).prefix;
                lianxineme.setText(mNewTaskBean.data.get(0).labelname);
                etSearchContent.setHint(getString(R.string.searchobj) + " " + mNewTaskBean.data.get(0).labelname);
                setIcom(mNewTaskBean.data.get(0).labelname, onjId);
                getRecentData(mPrefix);
            }
        }
    }

    @Override
    protected void onResume() {
        // Each return to the screen asks the list for a refresh.
        listCustom.requestRefresh();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points here, so a newer screen's reference survives an older
        // screen's teardown.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
