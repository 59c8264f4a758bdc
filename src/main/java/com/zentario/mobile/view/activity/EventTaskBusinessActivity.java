/*
 * Lets the user pick a record of a chosen object type. It loads the type, shows recently accessed
 * records first, and pages through a server lookup filtered by typed keywords. At creation the
 * intent extras choose a start path in createHttp: either a getLookupobj call that picks the
 * object type, or a direct getRecentAccessRecord call. Both paths end in mHttpQueryData, which
 * posts getLookupValue for the current onjId, keyword and page. The refresh layout, text watcher,
 * search key and search row all feed mHttpQueryData through the shared page and searchTextContent
 * fields, and its callback uses page to decide whether to replace the list or append to it.
 * Picking another type through RelativeObjDialogActivity restarts the chain from getRecentData.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NEventTaskBusinessdapter;
import com.zentario.mobile.bean.CustomListBean;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.bean.RecentRelatedBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.NewEventTaskBean;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.RecordSQLiteOpenHelper;
import com.zentario.mobile.util.Utils;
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

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：关联对象事项
 */
public class EventTaskBusinessActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    ImageView imgSearch;
    TextView searchData;
    View searchDataButtonLine;
    TextView noContent;
    View noContentButtonLine;
    ZentaRioTitleBar headerbar;
    EditText etSearchContent;
    ImageView imgClean;
    ListView listCustom;
    SmartRefreshLayout refreshLayout;
    TextView noshitu;
    TextView tvClear;
    TextView lianxineme;
    public List<CustomListBean.CustomData.Custom> mList;
    /**
     * Set in onCreate to the most recently created instance and cleared when that instance is
     * destroyed.
     */
    public static EventTaskBusinessActivity instance;
    private BaseAdapter adapter;
    /**
     * Holds the data list of the latest getLookupValue response. On an unfiltered first page, the
     * recent records are merged into it before it reaches the adapter.
     */
    public List<Object> mQList;
    public String objName = null;
    /**
     * Object id sent as objectId in every lookup. It also names the drawable that setIcom uses as
     * the type icon.
     */
    public String onjId = null;
    /**
     * Any non-empty iSnull extra sends createHttp down its edit branches.
     */
    public String isNulls = null;
    public String jingweidula = null;
    public String jingweiduco = null;
    public String kkxxdz = null;

    public ImageView objImgIcom;
    public LinearLayout objLayout;
    private UtilsShowDialog showDialog;
    private SQLiteDatabase db;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    public NEventTaskBusinessdapter mAdapter;
    /**
     * One-based page number sent as pageNUM, with 20 rows per page. Refresh sets it to 1,
     * load-more increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    public String mMcheng = "";
    public String mPrefix = "";
    public String editIsEdit;
    public String editIsEditMing;
    /**
     * True while the search box is empty. Only then does an unfiltered first page get the recent
     * records merged on top.
     */
    public boolean isHaveDataContent = true;
    /**
     * Keyword sent with each lookup. It is updated untrimmed on every text change and trimmed when
     * the keyboard's search key is pressed.
     */
    public String searchTextContent = "";
    public String mBack = "no";
    /**
     * Starts as the mMcheng extra and is replaced by the value returned from the type picker.
     */
    public String mMchengSmart = "";
    /**
     * Set by getRecentData to whether the last recent-record response had any rows.
     */
    public Boolean isBoolDataOne = true;
    public Boolean isBoolDataTwo = true;
    /**
     * Last recent-access data received. It is null until a response with data arrives, and reset
     * to null when that request fails.
     */
    private RecentRelatedBean.Data recentData;
    TextView textViewNodata;
    /**
     * Set only by searchData. The next response, success or failure, clears it, and only a success
     * checks for an empty result.
     */
    private boolean checkNoContent = false;

    @Override
    public int getLayoutId() {
        return R.layout.event_task_relative_activity;
    }

    /**
     * ButterKnife must bind before the refresh layout and search box are touched. initdata reads
     * the extras and starts the requests, and initView then labels the screen from objName and
     * onjId. initListener runs last, so its fixed label for mingcheng overrides the one setIcom
     * set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.quxiao));
        headerbar.setTitle(getString(R.string.xiangguanxiang));
        instance = this;
        showDialog = new UtilsShowDialog(this);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        // Pulling down restarts from page 1, so the callback treats the response as a refresh and
        // replaces the adapter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mHttpQueryData();
            }
        });
        // Load-more asks for the next page. The callback then appends its rows, or steps page back
        // on failure.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page = page + 1;
            mHttpQueryData();
        });
        initdata();
        textChange();
        initView();
        initListener();

    }

    /**
     * Reads the launch extras, and any absent extra leaves its field null. createHttp only starts
     * requests; their callbacks do the rest.
     */
    private void initdata() {
        textViewNodata = findViewById(R.id.textViewNodata);
        objName = getString(R.string.Opportunities);
        objName = getIntent().getStringExtra("NewObjName");
        onjId = getIntent().getStringExtra("NewObjId");
        mMcheng = getIntent().getStringExtra("mMcheng");
        mPrefix = getIntent().getStringExtra("mPrefix");
        isNulls = getIntent().getStringExtra("iSnull");
        editIsEdit = getIntent().getStringExtra("editIsEdit");
        editIsEditMing = getIntent().getStringExtra("editIsEditMing");
        mMchengSmart = mMcheng;
        createHttp();
    }

    /**
     * Chooses the first request from mMcheng, isNulls and the edit extras. For xiangguanxiang with
     * no iSnull, it asks getLookupobj and defaults to the opportunity type. With iSnull set,
     * NoEdit goes straight to recent data, YesEdit asks getLookupobj to match mPrefix, and any
     * other value sends nothing. For other mMcheng values the prefix is used directly. YesMingEdit
     * also forces onjId to contact for 003 or to lead for 004, and sends nothing for other
     * prefixes.
     */
    public void createHttp() {
        if ("xiangguanxiang".equals(mMcheng)) {
            if (isNulls == null || "".equals(isNulls)) {
                setCheckBusiness(1);
            } else {
                if ("NoEdit".equals(editIsEdit)) {
                    getRecentData(mPrefix);
                } else if ("YesEdit".equals(editIsEdit)) {
                    setCheckBusiness(2);
                }
            }
        } else if (isNulls == null || "".equals(isNulls)) {
            getRecentData(mPrefix);
        } else {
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
        }
    }

    /**
     * 功能描述：
     * 根据前缀设置对象名称和搜索提示
     */
    public void setEditName(String editv) {
        // Only prefixes 003 and 004 change anything; other prefixes leave the label and hint as
        // they were. English labels are used when RunTimeManager reports en, otherwise the Chinese
        // literals.
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            if ("003".equals(editv)) {
                lianxineme.setText("Contacts");
                etSearchContent.setHint(getString(R.string.searchobj) + " Contacts");
            } else if ("004".equals(editv)) {
                lianxineme.setText("Lead1");
                etSearchContent.setHint(getString(R.string.searchobj) + " Lead1");
            }
        } else {
            if ("003".equals(editv)) {
                lianxineme.setText("联系人");
                etSearchContent.setHint(getString(R.string.searchobj) + " 联系人");
            } else if ("004".equals(editv)) {
                lianxineme.setText("潜在客户");
                etSearchContent.setHint(getString(R.string.searchobj) + " 潜在客户");
            }
        }
    }

    /**
     * 功能描述：
     * 实现输入框内容监听的方法
     */
    public void textChange() {
        // Each edit hides the no-result row. A non-empty box shows the clear icon and a search row
        // quoting the text; an empty box hides both.
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String con = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(con)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                    imgClean.setVisibility(View.GONE);
                } else {
                    imgClean.setVisibility(View.VISIBLE);
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + con + "“");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box turns the recent-record merge back on for the next page-1
                // response.
                if (s.length() != 0) {
                    isHaveDataContent = false;
                } else {
                    isHaveDataContent = true;
                }
                searchTextContent = etSearchContent.getText().toString();
                // autoRefresh runs the refresh listener set in onCreate, so every change, clearing
                // included, sends a page-1 lookup with the stored text.
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 功能描述：
     * 初始化信息
     */
    public void initView() {

        // The title depends on mMcheng: mingcheng gets the name title, and anything else keeps the
        // related-item title. setIcom then uses the values initdata read, so initdata must run
        // first.
        objImgIcom = (ImageView) findViewById(R.id.objImgIcom);
        objLayout = (LinearLayout) findViewById(R.id.objLayout);
        if ("mingcheng".equals(mMcheng)) {
            headerbar.setTitle(getResources().getString(R.string.nameMingcheng));
        } else {
            headerbar.setTitle(getResources().getString(R.string.xiangguanxiang));
        }
        setIcom(objName, onjId);
    }

    /**
     * 设置默认对象
     */
    public void setIcom(String labelname, String ObjId) {
        // A null label leaves the hint, label and icon unchanged.
        if (null == labelname) {
            return;
        }
        // Only the text before the first dash is shown. For example, a label Contact-Main shows
        // Contact.
        if (labelname.contains("-")) {
            etSearchContent.setHint(getString(R.string.searchobj) + " " + labelname.substring(0, labelname.indexOf("-")));
            lianxineme.setText(labelname.substring(0, labelname.indexOf("-")));
        } else {
            etSearchContent.setHint(getString(R.string.searchobj) + " " + labelname);
            lianxineme.setText(labelname);
        }
        Field f = null;
        try {
            // The icon is found by reflection, so ObjId must equal a field name in R.drawable. If
            // it does not, f stays null, the exception from using it is caught by the empty catch
            // below, and the previous icon stays.
            f = R.drawable.class.getField(ObjId);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        int cIcon = 0;
        try {
            // getInt on a static field ignores its argument. A non-positive id falls back to the
            // default drawable.
            cIcon = f.getInt(f.getName());
            if (cIcon > 0)
                objImgIcom.setImageResource(cIcon);
            else
                objImgIcom.setImageResource(R.drawable.cloudtab_weixsld);
        } catch (Exception e) {
        }
    }

    /**
     * 功能描述：
     * 初始化监听
     */
    public void initListener() {
        // Opens the picker with request code 10, passing the current label and mMcheng. The
        // picker's answer is handled in onActivityResult.
        objLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳到选择类型的界面
                Intent intent = new Intent(EventTaskBusinessActivity.this, RelativeObjDialogActivity.class);
                intent.putExtra("smart", lianxineme.getText());
                intent.putExtra("mMcheng", mMcheng);
                startActivityForResult(intent, 10);
            }
        });

        // 点击软键盘上的搜索按钮时触发事件
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, using trimmed text from page 1.
                // Returning false also leaves the key to default handling.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Re-runs the lookup with the current keyword and page, shows the list again and toasts
        // the box's text.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(EventTaskBusinessActivity.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // For mingcheng, the label and hint are fixed to the lead type in the current language,
        // overriding what setIcom set from the extras.
        if ("mingcheng".equals(mMcheng)) {
            String ming = "";
            if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                ming = "Lead1";
            } else {
                ming = "潜在客户";
            }

            etSearchContent.setHint(getString(R.string.searchobj) + " " + ming);
            lianxineme.setText(ming);
        }
    }

    /**
     * 功能描述：
     * 实时搜索的方法
     */
    public void searchData() {
        // Shows a loading dialog that either callback dismisses. It then sets checkNoContent so
        // the response can report no matches on the search row.
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        page = 1;
        checkNoContent = true;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
    }

    private void showNoContentIfEmpty() {
        // Runs when the search response arrives, so mQList holds that response.
        if (mQList == null || mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            // The message joins the pipeijieguo string, the typed text and the jieguopipie string
            // in that order.
            String a = getString(R.string.pipeijieguo);
            String s = getString(R.string.jieguopipie);
            noContent.setText(a + etSearchContent.getText().toString() + s);

        }
    }

    /**
     * 功能描述：
     * 清空搜索内容
     */
    public void setOnClick(ImageView layout) {
        // Both icons clear the box. The text watcher then refreshes with an empty keyword, which
        // also turns the recent-record merge back on.
        switch (layout.getId()) {
            // 搜索清空内容
            case R.id.imgClean:
                etSearchContent.setText("");
                break;
            case R.id.imgSearch:
                etSearchContent.setText("");
                break;
        }
    }

    /**
     * 功能描述： 关闭软键盘
     */
    public void setKeyBoard() {
        // 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard of the window that holds the search box.
        inputMethodManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    /**
     * 功能描述：
     * 查询关联对象数据
     */
    public void mHttpQueryData() {
        // Each call builds a fresh HttpUtils and posts getLookupValue with onjId,
        // searchTextContent and page, asking for 20 rows. The callback's branches are keyed on
        // page, so callers must set page before calling.
        HttpUtils Http = new HttpUtils();
        // 参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupValue");
        params.addBodyParameter("objectId", onjId);
        params.addBodyParameter("keyword", searchTextContent);
        params.addBodyParameter("pageSize", "20");
        params.addBodyParameter("pageNUM", String.valueOf(page));
        params.addBodyParameter("isLookupDField", "true");

        LogUtils.d("request", Utils.getLogUrl() + "?binding=" + Utils.getLogbing()
                + "&serviceName=getLookupValue&objectId=" + onjId
                + "&pageSize=10&keyword=&pageNUM="
                + String.valueOf(page));
        Http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                LogUtils.d("request查询客户Fail", arg1);
                showDialog.onDismissLoadingDialog();
                checkNoContent = false;
                // A failed first page ends the refresh and turns load-more off until a later
                // success turns it on again. A failed later page ends the load-more and steps
                // page back, so the next pull asks for the same page again.
                if (isFromRefresh()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.finishLoadmore();
                    page--;
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                showDialog.onDismissLoadingDialog();
                // The refresh indicator is ended on every success, before the body is used. A
                // load-more is ended further down.
                refreshLayout.finishRefresh();
                Gson gson = new Gson();
                NewEventTaskBean mNewTaskBean = gson.fromJson(arg0.result, NewEventTaskBean.class);
                // mQList is replaced with this response's rows, so showNoContentIfEmpty sees only
                // this search's result.
                mQList = mNewTaskBean.data;
                if (checkNoContent) {
                    checkNoContent = false;
                    showNoContentIfEmpty();
                }
                // An empty page 1 shows the no-data text and hides the list. An empty later page
                // only ends the load-more and keeps the rows already shown. In both cases the
                // adapter is left untouched.
                if (ListUtils.isEmpty(mQList)) {
                    if (page == 1) {
                        textViewNodata.setVisibility(View.VISIBLE);
                        listCustom.setVisibility(View.GONE);
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }

                // On an unfiltered page 1 with recent data, the recent records go to the top and
                // their duplicates are removed from the server list. Ids are compared by
                // re-serializing both records with Gson. The inner loop runs backward so a removal
                // does not shift indexes still to be checked. Example: server ids a, b, c and
                // recent ids b, d give a, c after removal, then b, d, a, c after the insert.
                if (page == 1&& mQList!= null && isHaveDataContent && recentData != null) {
                    if ((recentData.gridValue != null)) {
                        try {
                            List<Object> gridValue = recentData.gridValue;
                            for (Object o : gridValue) {
                                String s = new Gson().toJson(o);
                                JSONObject jo = new JSONObject(s);
                                String id = jo.optString("id");
                                for (int j = mQList.size() - 1; j >= 0; j--) {
                                    String s1 = new Gson().toJson(mQList.get(j));
                                    JSONObject jo1 = new JSONObject(s1);
                                    String id1 = jo1.optString("id");
                                    if (id.equals(id1)) {
                                        mQList.remove(j);
                                    }
                                }
                            }
                            mQList.addAll(0, gridValue);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }


                if (mQList == null) {
                    textViewNodata.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);
                    return;
                } else {
                    textViewNodata.setVisibility(View.GONE);
                    listCustom.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);
                }
                if (mQList.size() == 0 && page == 1) {
                    textViewNodata.setVisibility(View.VISIBLE);
                    listCustom.setVisibility(View.GONE);
                    return;
                } else {
                    textViewNodata.setVisibility(View.GONE);
                    listCustom.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);
                }

                // The size is checked after the merge. A full page of 20 plus recent records
                // exceeds 20 and goes through onRequestFinish, which on page 1 also scrolls to the
                // top. Either path leaves load-more enabled for a non-empty list.
                if (mQList.size() > 0 && mQList.size() <= 20) {
                    if (isFromRefresh()) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadmore(true);
                    } else {
                        refreshLayout.finishLoadmore();
                        refreshLayout.setEnableLoadmore(true);
                    }
                } else {
                    // 适时进行控制
                    onRequestFinish(ListUtils.isEmpty(mQList));
                }

                if (mQList.size() >= 0) {
                    showDialog.onDismissLoadingDialog();
                    listCustom.setVisibility(View.VISIBLE);
                }
                // A first response, or any page-1 response, builds a new adapter from the current
                // search text and the response's grid header. Later pages append to the existing
                // adapter.
                if (mAdapter == null) {
                    mAdapter = new NEventTaskBusinessdapter(
                            mQList,
                            EventTaskBusinessActivity.this,
                            etSearchContent.getText().toString(),
                            mNewTaskBean.gridHeader
                    );
                    listCustom.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                } else {
                    if (isFromRefresh()) {
                        mAdapter = new NEventTaskBusinessdapter(
                                mQList,
                                EventTaskBusinessActivity.this,
                                etSearchContent.getText().toString(),
                                mNewTaskBean.gridHeader
                        );
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();

                    } else {
                        mAdapter.addData(mQList);
                    }
                }

            }
        });
        // Runs right after the request is sent, not in its callback. The label and hint for 003 or
        // 004 are therefore set before the rows arrive.
        if ("YesMingEdit".equals(editIsEditMing)) {
            setEditName(mPrefix);
        }
    }

    /**
     * Same effect as the pull-down listener in onCreate: it resets to page 1 and queries.
     */
    public void onRefresh(PtrFrameLayout frame) {
        page = 1;
        mHttpQueryData();
    }

    /**
     * Same effect as the load-more listener in onCreate: it moves one page forward and queries.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        page++;
        mHttpQueryData();
    }

    /**
     * Ends whichever indicator page implies and enables load-more only when the list has rows. A
     * refresh also scrolls back to the first row.
     */
    private void onRequestFinish(boolean isAdapterEmpty) {
        if (isFromRefresh()) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadmore(!isAdapterEmpty);
            listCustom.setSelection(0);
        } else {
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableLoadmore(!isAdapterEmpty);
        }
    }

    /**
     * Refresh and load-more are told apart only by page, so any value of 1 or less counts as a
     * refresh.
     */
    protected boolean isFromRefresh() {
        return page <= 1;
    }

    @Override
    public void onClickLeft(View v) {
        this.finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled, whatever the request code. The picker's object id, label,
        // prefix and mMchengSmart replace the current ones, page returns to 1, and the chain
        // restarts from getRecentData. setIcom runs at once, before those requests answer.
        if (resultCode == 1) {

            mBack = "yes";

            objName = data.getStringExtra("labelname");
            onjId = data.getStringExtra("objid");
            mPrefix = data.getStringExtra("mPrefix");
            mMchengSmart = data.getStringExtra("mMchengSmart");
            page = 1;
            getRecentData(mPrefix);
            setIcom(objName, onjId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the shown label, not objName. After setDataOne or setDataTwo the two can differ.
     */
    public String getObjName() {
        return lianxineme.getText().toString();
    }

    public String getObjid() {
        return onjId;
    }

    public String getJingweidula() {
        return jingweidula;
    }


    public String getKkxxdz() {
        return kkxxdz;
    }

    public String getJingweiduco() {
        return this.jingweiduco;
    }

    public String getPrefixs() {

        return mPrefix;
    }

    public String getMchengSmart() {

        return mMchengSmart;
    }


    /**
     * The parameter shadows the field of the same name. A response with null data starts no lookup
     * query, and a failed request queries without recent data. Otherwise the recent data is stored
     * before querying, so the merge can use it.
     */
    public void getRecentData(String mPrefix) {
        HttpUtils Http = new HttpUtils();
        // 参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRecentAccessRecord");
        params.addBodyParameter("prefix", mPrefix);
        params.addBodyParameter("isLookupDField", "true");
        LogUtils.d("request默认记录url：", UrlManager.getInterfaceUrl() + "?serviceName=getRecentAccessRecord&prefix=" + mPrefix + "&isLookupDField=true");
        Http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                recentData = null;
                mHttpQueryData();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Gson gson = new Gson();
                RecentRelatedBean mRecentBean = gson.fromJson(arg0.result.toString(), RecentRelatedBean.class);
                if (mRecentBean.data != null) {
                    RecentRelatedBean.Data data = mRecentBean.data;
                    // isBoolDataOne records whether any recent rows came back. The data is stored
                    // and the lookup runs even when its grid is empty.
                    if (data.gridValue == null || data.gridValue.size() == 0) {
                        isBoolDataOne = false;
                    } else {
                        isBoolDataOne = true;
                    }
                    recentData = data;
                    mHttpQueryData();

                }
            }
        });
    }


    /**
     * 功能描述：
     * 查看系统是否存在事务
     */
    public void setCheckBusiness(int mIntSmart) {
        // Asks getLookupobj for the available object types. Mode 1 defaults to the opportunity
        // type, and mode 2 keeps the type matching mPrefix. A failed request does nothing, so no
        // lookup follows it.
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupobj");
        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Gson gson = new Gson();
                NewTaskBean mNewTask = gson.fromJson(arg0.result, NewTaskBean.class);
                if (1 == mIntSmart) {
                    setDataOne(mNewTask);
                } else if (2 == mIntSmart) {
                    setDataTwo(mNewTask);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });
    }

    /**
     * The loop does not stop at a match, so the last entry whose prefix equals mPrefix wins. With
     * no match, or a null mPrefix, the first entry is used. In every case getRecentData then runs
     * once.
     */
    public void setDataTwo(NewTaskBean mNewTask) {
        if (mNewTask.data != null) {
            boolean flag = false;
            for (int i = 0; i < mNewTask.data.size(); i++) {
                if (mPrefix != null && mPrefix.equals(mNewTask.data.get(i).prefix)) {
                    onjId = mNewTask.data.get(i).objid;
                    mPrefix = mNewTask.data.get(i).prefix;
                    lianxineme.setText(mNewTask.data.get(i).labelname);
                    etSearchContent.setHint(getString(R.string.searchobj) + " " + mNewTask.data.get(i).labelname);
                    flag = true;
                }
            }
            if (flag) {
                getRecentData(mPrefix);
            } else {
                onjId = mNewTask.data.get(0).objid;
                mPrefix = mNewTask.data.get(0).prefix;
                lianxineme.setText(mNewTask.data.get(0).labelname);
                etSearchContent.setHint(getString(R.string.searchobj) + " " + mNewTask.data.get(0).labelname);
                getRecentData(mPrefix);
            }
        }
    }

    /**
     * Stops at the first entry whose objid is opportunity and starts getRecentData from inside the
     * loop. Otherwise the first entry is used, and only this fallback also updates the icon
     * through setIcom.
     */
    public void setDataOne(NewTaskBean mNewTask) {
        if (mNewTask.data != null) {
            int flag = 0;
            for (int i = 0; i < mNewTask.data.size(); i++) {
                if ("opportunity".equals(mNewTask.data.get(i).objid)) {
                    onjId = mNewTask.data.get(i).objid;
                    mPrefix = mNewTask.data.get(i).prefix;
                    lianxineme.setText(mNewTask.data.get(i).labelname);
                    etSearchContent.setHint(getString(R.string.searchobj) + " " + mNewTask.data.get(i).labelname);
                    getRecentData(mPrefix);
                    flag = 1;
                    break;
                }
            }
            if (flag == 0) {
                onjId = mNewTask.data.get(0).objid;
                mPrefix = mNewTask.data.get(0).prefix;
                lianxineme.setText(mNewTask.data.get(0).labelname);
                etSearchContent.setHint(getString(R.string.searchobj) + " " + mNewTask.data.get(0).labelname);
                setIcom(mNewTask.data.get(0).labelname, onjId);
                getRecentData(mPrefix);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
