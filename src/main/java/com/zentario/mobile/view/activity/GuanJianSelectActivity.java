/*
 * Shows a paged, searchable list of records of one object type and returns the user's pick to the
 * caller through setResult. The pick is ID and Name for a single row, a serializable "list" of
 * checked rows in multi-select mode, or CLEAR=1 from the clear icon. Rows come by one of two
 * paths. When lknm is empty, ContactsPresenter loads them and the result arrives as a GuanJList
 * event. Otherwise getDataForNet posts a pageQueryNew request and handles the reply inline. Both
 * paths share pagenum, where 1 means replace and higher means append, plus the mDdata backing list
 * and a 15-row page size that decides whether load-more stays enabled. In single-select mode the
 * right title button runs a permission check and a record-type lookup before opening a create
 * screen.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.CreateSearchEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GuanJSelectAdapter;
import com.zentario.mobile.bean.PermissionBean;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.entity.Jurisdiction;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.ChazhaoOneBean;
import com.zentario.mobile.model.GuanJSelectBean;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.util.CenterDialog;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

//底层关联列表
public class GuanJianSelectActivity extends Activity implements TextView.OnEditorActionListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener,CenterDialog.OnCenterItemClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at that same activity,
     * so destroying an older instance does not wipe a newer one.
     */
    public static GuanJianSelectActivity instance;
    SmartRefreshLayout refreshLayout;
    ZentaRioTitleBar headerbar;
    private ContentResolver contentResolver;
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    private Cursor cursor;
    /**
     * Not assigned within this class; it is passed as the object id to MainUIActivity's per-object
     * cache query in both the permission handler and intentNew.
     */
    public String IsHuanCunId = "";
    private Cursor phone;
    public String name = "";
    private ListView relateListView;
    private LinearLayout sign_in_nosearch_data;
    private EditText mSearch;
    private ImageView imgSearch;
    /**
     * Rows currently shown, in adapter order. Item clicks index into it by list position, so it
     * must stay in step with what the adapter displays.
     */
    private List<GuanJSelectBean.GuanJianItem> mDdata = new ArrayList<>();
    private List<GuanJSelectBean.GuanJianItem> mDdataValue = new ArrayList<>();
    /**
     * Trimmed search text sent with every request, as the presenter argument or as lksrch. It is
     * refreshed on each text change, on the IME search action and just before the first load.
     */
    private String mSearchData = "";
    private String objectApiName = "";
    /**
     * Read once when the activity is constructed. It only chooses between the English and Chinese
     * loading messages.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    protected ContactsPresenter mContactPresenter = new ContactsPresenter();
    private String lktp;
    private String lknm;
    private String lkdp;
    private BeauEventList.JurisdictionEvent event;
    private CallLogDao callLogDao;
    /**
     * Number of record types returned by the last setHttp call.
     */
    private int jilusize;
    /**
     * Record types returned by setHttp and read by intentNew. Two or more send the user to
     * RecordtypeActivity; otherwise the first one, if any, is handed to MasterSalveActivity.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    protected String username;
    protected String usernumber;
    //CenterDialog
    private CenterDialog centerDialog;
    /**
     * "1" selects multi-select mode. Any other value, including null when the extra is absent,
     * means single-select.
     */
    private String isduoxuan = "";
    private String drlxrurl;
    private String value;
    private String valueName;
    public String objname;
    public TextView tvname;
    private boolean lxrqx;
    public TextView tvobjName;
    public TextView mBtnBack;
    public TextView queding;
    public String search;
    private UtilsShowDialog showDialog;
    /**
     * One-based page index shared by both fetch paths. Refresh resets it to 1 and load-more
     * increments it before fetching. isFromRefresh reads it to decide between replacing and
     * appending.
     */
    public int pagenum = 1;


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.guanjian_select);
        // Registration with EventEngine follows right after and comes before initView starts the
        // first refresh, so the presenter's GuanJList result and JurisdictionEvent replies can
        // reach the onEventMainThread handlers.
        ButterKnife.bind(this);
        //注册
        register();
        showDialog=new UtilsShowDialog(this);
        instance=this;
        headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        mBtnBack = (TextView) findViewById(R.id.mBtnBack);
        mSearch = (EditText) findViewById(R.id.mSearch);
        mSearch.setOnEditorActionListener(this);
        sign_in_nosearch_data = (LinearLayout) findViewById(R.id.sign_in_nosearch_data);
        tvname = (TextView) findViewById(R.id.guanjcname);
        queding=findViewById(R.id.queding);
        tvobjName = (TextView) findViewById(R.id.objName);
        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        // Launch extras: the object to list, the select mode, the title, the pre-checked
        // value/valueName for multi-select, the object label used in the hint, an initial search
        // string, and the lk* values. lknm picks the fetch path and lktp the object for the create
        // flow.
        objectApiName = getIntent().getStringExtra("objectApiName");
        isduoxuan=getIntent().getStringExtra("duoxuan");
        name = getIntent().getStringExtra("name");
        value=getIntent().getStringExtra("value");
        valueName=getIntent().getStringExtra("valueName");
        objname = getIntent().getStringExtra("objname");
        search = getIntent().getStringExtra("search");
        lkdp = getIntent().getStringExtra("lkdp");
        lktp = getIntent().getStringExtra("lktp");
        lknm = getIntent().getStringExtra("lknm");

        tvobjName.setText(objname);
        tvobjName.setCompoundDrawables(null,null,null,null);
        headerbar.setTitle(name);
        headerbar.setmLeftText(getResources().getString(R.string.quxiao));
        headerbar.setRightText(getResources().getString(R.string.queding));
        // A passed-in search string pre-fills the field and shows the clear icon. It also seeds
        // mSearchData so the very first request is already filtered.
        if (search != null && !"".equals(search)) {
            mSearch.setText(search);
            mSearchData = search;
            imgSearch.setVisibility(View.VISIBLE);
            mSearch.setHint(getResources().getString(R.string.sousuoshitu) + objname);
        } else {
            mSearch.setHint(getResources().getString(R.string.sousuoshitu) + objname);
            imgSearch.setVisibility(View.GONE);
        }

        //初始化dialog
        this.centerDialog = new CenterDialog(this, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        //设置中间item的点击监听
        this.centerDialog.setOnCenterItemClickListener(this);
        // initView builds the list and triggers the first load, so every field read above must be
        // set before this call.
        initView();
    }

    private void initView() {
        // Typing alone never fetches. The watcher only keeps mSearchData equal to the trimmed text
        // and shows the clear icon while the field is non-empty; a fetch needs the IME search key
        // or a pull.
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                } else {
                    imgSearch.setVisibility(View.GONE);
                }
                mSearchData = mSearch.getText().toString().trim();
            }
        });
        // The clear icon does not re-query. It returns RESULT_OK with CLEAR=1 and closes, leaving
        // the caller to empty its own field.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearch.setHint(getResources().getString(R.string.sousuoshitu) + objname);
                mSearch.setText("");
                Intent intent = new Intent();
                intent.putExtra("CLEAR", 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The loading dialog stays up until a response handler dismisses it: the GuanJList event
        // handler, or getDataForNet's success or failure callback.
        if ("en".equals(mEns)) {
            showDialog.onShowLoadingDialog("loading...");
        } else {
            showDialog.onShowLoadingDialog("正在加载...");
        }
        relateListView = (ListView) findViewById(R.id.relateListView);
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.refreshLayout);
        // In multi-select mode the adapter receives value/valueName so earlier choices can be
        // shown as checked. Its getmap supplies the checked rows in onClickRight.
        if("1".equals(isduoxuan)){
            mAdapter = new GuanJSelectAdapter(this,true,value,valueName);
        }else{
            mAdapter = new GuanJSelectAdapter(this);
        }
        relateListView.setAdapter(mAdapter);

        // Pull-to-refresh goes back to page 1 and load-more advances one page. Both then call
        // getHttp, whose response handler uses pagenum to choose between replacing and appending.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagenum=1;
                getHttp();
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            pagenum++;
            getHttp();
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Multi-select shows the confirm button. In single-select the create button appears only
        // when CApplication.Markerposition is below 2 and lktp is non-empty; otherwise the right
        // text is hidden and an image is shown.
        if("1".equals(isduoxuan)){
            headerbar.setRightText(getResources().getString(R.string.queding));
            queding.setVisibility(View.VISIBLE);
        }else{
            //设置是否显示新建
            if (CApplication.Markerposition < 2) {
                if (!TextUtils.isEmpty(lktp)) {
                    queding.setVisibility(View.GONE);
                    headerbar.setRightText(getResources().getString(R.string.xinjian));
                }else{
                    headerbar.setRightTextGone();
                    headerbar.setImage();
                }
            } else {
                headerbar.setRightTextGone();
                headerbar.setImage();
            }
        }
        // Reads the field once more before loading, so a search text set earlier in onCreate is
        // used by the first request.
        mSearchData = mSearch.getText().toString().trim();
        // autoRefresh fires the OnRefreshListener above, which sets pagenum to 1 and calls
        // getHttp.
        refreshLayout.autoRefresh();
        refreshLayout.autoRefresh();
    }

    /**
     * Receives the presenter's page when lknm is empty. A refresh with rows, where the first row's
     * count is not "0", replaces the list. A later page with rows is appended. An empty refresh
     * shows the no-data view, and an empty later page changes nothing. For example, page 1 with 12
     * rows is shown and load-more is switched off.
     */
    public void onEventMainThread(GuanJSelectBean.GuanJList guanJList) {
        showDialog.onDismissLoadingDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (guanJList.isError()) {
            Toast.makeText(this, guanJList.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // A first-row count of "0" is treated as no data even when rows are present, so the
            // empty view is shown instead.
            if (isFromRefresh() && guanJList.getData() != null && guanJList.getData().size() > 0 && !"0".equals(guanJList.getData().get(0).count)) {
                nodata(false);
                // Id-less rows are removed before display because a click returns the row's id.
                removeRowsWithoutId(guanJList.getData());
                String id = guanJList.getData().isEmpty() ? null : guanJList.getData().get(0).id;
                // In single-select mode, when the first id starts with "005", the create text is
                // swapped for the title bar image.
                if (!TextUtils.isEmpty(id) && id.length() > 3 && id.substring(0, 3).equals("005")) {
                    if (!"1".equals(isduoxuan)) {
                        headerbar.setRightTextGone();
                        headerbar.setImage();
                    }
                }
                mDdata.clear();
                mDdata.addAll(guanJList.getData());
                mAdapter.ChangeData(mDdata,null,null);
                // The count is taken after id-less rows are removed. A 15-row page with one
                // id-less row counts as 14 and switches load-more off.
                if (mDdata.size() < 15) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
            } else if (!isFromRefresh() && guanJList.getData() != null && guanJList.getData().size() > 0) {
                removeRowsWithoutId(guanJList.getData());
                nodata(false);
                mDdata.addAll(guanJList.getData());
                if(mAdapter!=null) {
                    mAdapter.addData(guanJList.getData(),null,null);
                }
                // Only a full page of 15 kept rows leaves load-more enabled. A shorter page marks
                // the end of the results.
                if (guanJList.getData().size() < 15) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                if (isFromRefresh()) {
                    nodata(true);
                }
            }
        }
    }

    /**
     * Picks the fetch path from lknm. When lknm is empty the presenter loads the page and the
     * result comes back as an event. Otherwise getDataForNet sends the request and handles the
     * reply itself. It also installs the row click handler.
     */
    public void getHttp() {
        if (StringUtils.isEmpty(lknm)) {
            mContactPresenter.getGuanJList(pagenum, objectApiName, mSearchData);
        } else {
          getDataForNet();
        }

        relateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multi-select mode a row click returns nothing; selection is sent only through
                // the right title button.
                if (!"1".equals(isduoxuan)) {
                    // For type "M" with CApplication.is99 set, the row is returned only after
                    // getPermissionHttp confirms it is editable. Every other single-select click
                    // returns the ID and Name at once.
                    if ("M".equals(getIntent().getStringExtra("type"))) {
                        if (CApplication.is99) {
                            getPermissionHttp(mDdata.get(position).id, mDdata.get(position).name);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("ID", mDdata.get(position).id);
                            intent.putExtra("Name", mDdata.get(position).name);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("ID", mDdata.get(position).id);
                        intent.putExtra("Name", mDdata.get(position).name);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            }

        });
        }


        /**
         * POSTs a JSON body {"id": idvalue} with the server binding header to getPermissionById.
         * The row is returned only when the reply has result true and data with isEdit true. If
         * isEdit is false a locked-record toast appears. If result is false or data is null
         * nothing happens and the list stays open.
         */
        public void getPermissionHttp(final String idvalue, final String name) {

            RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/object/objectInfo/getPermissionById");
            params.addHeader("Content-Type", "application/json");
            params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
            params.setAsJsonContent(true);
            try {
                JSONObject body = new JSONObject();
                body.put("id", idvalue);
                params.setBodyContent(body.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
                @Override
                public void handleSuccess(String result, String headCacheStr) {
                    Gson gson = new Gson();
                    // Parses headCacheStr, not result, as the permission reply.
                    PermissionBean entity = gson.fromJson(headCacheStr, PermissionBean.class);
                    if (entity != null) {
                        if (entity.isResult()) {
                            if (entity.getData() != null) {
                                if (entity.getData().isIsEdit()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("ID", idvalue);
                                    intent.putExtra("Name", name);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    faildToast(getResources().getString(R.string.suoding_bukexuanze));
                                }
                            }
                        }
                    }
                }

                @Override
                public void handleFailure(String s) {
                    faildToast(s);
                }
            });

    }

    /**
     * Shows a toast with a custom crying-face view. Empty or null text falls back to the generic
     * service-error string, so a failure callback without a message still shows something.
     */
    public void faildToast(String text) {
        //更换toast的样式为哭脸图片
        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_center, null);
        //获取到toast上的保存文字的textview
        TextView titleView = (TextView) view.findViewById(R.id.white_crying_face_titles);
        if (TextUtils.isEmpty(text)) {
            titleView.setText(getResources().getString(R.string.fuwuyichang));
        } else {
            titleView.setText(text);
        }
        ToastUtil toastStart = new ToastUtil(this, view, Toast.LENGTH_SHORT);
        toastStart.Indefinite(this, "", 3000).show();
    }


    /**
     * Reused buffer for the multi-select result. It is cleared before each fill so repeated
     * confirms do not stack rows.
     */
    List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();
    /**
     * Created in initView before any fetch, so both response handlers can use it.
     */
    GuanJSelectAdapter mAdapter = null;

    /**
     * Form POST of pageQueryNew asking for 15 rows of id and name, with the lk* values and the
     * search text as lksrch. The reply is read three ways: as a GuanJSelectBean for rows and grid
     * headers, as a raw "data" JSON array, and as a JSON array accumulated across pages.
     */
    public void getDataForNet() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "pageQueryNew");
        params.addBodyParameter("pageNUM", "" + pagenum);
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("objectApiName", objectApiName);
        params.addBodyParameter("fields", "id,name");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("lknm", lknm);
        params.addBodyParameter("lkfm", "editPage");
        params.addBodyParameter("lktp", lktp);
        params.addBodyParameter("lkdp", lkdp);
        params.addBodyParameter("lksrch", mSearchData);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String result, String headCacheStr) {
                // Page 1 starts a new accumulated array. Later pages add to it, so after pages 1
                // and 2 of 15 rows each it holds 30 entries.
                if (pagenum == 1) {
                    jsonArrayAll = new JSONArray();
                }
                showDialog.onDismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Gson gson = new Gson();
                GuanJSelectBean guanJSelectBean = gson.fromJson(headCacheStr, GuanJSelectBean.class);
                JSONArray objects=null;
                try {
                    // A parse failure is swallowed and leaves objects null, so the copy loop below
                    // is skipped.
                    JSONObject jsonObject = new JSONObject(headCacheStr);
                    objects = jsonObject.optJSONArray("data");
                }catch (Exception e){}
                for (int i = 0; objects != null && i < objects.length(); i++) {
                    try {
                        jsonArrayAll.put(objects.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only grid headers with a non-empty apiname become columns, each with its field
                // type.
                List<ChazhaoOneBean> gridheaterlist = new ArrayList<ChazhaoOneBean>();
                if (guanJSelectBean != null && !ListUtils.isEmpty(guanJSelectBean.gridHeader)) {
                    for (int i = 0; i < guanJSelectBean.gridHeader.size(); i++) {
                        if (!TextUtils.isEmpty(guanJSelectBean.gridHeader.get(i).apiname)) {
                            ChazhaoOneBean chazhaoOneBean = new ChazhaoOneBean();
                            chazhaoOneBean.key = guanJSelectBean.gridHeader.get(i).apiname;
                            chazhaoOneBean.type = guanJSelectBean.gridHeader.get(i).ftype;
                            gridheaterlist.add(chazhaoOneBean);
                        }
                    }
                }
                // Keeps at most the first three columns; five named headers become the first
                // three.
                if(gridheaterlist.size()>3){
                    gridheaterlist=gridheaterlist.subList(0,3);
                }
                if (isFromRefresh() && guanJSelectBean != null && guanJSelectBean.data != null && guanJSelectBean.data.size() > 0 && !"0".equals(guanJSelectBean.data.get(0).count)) {
                    nodata(false);
                    removeRowsWithoutId(guanJSelectBean.data);
                    String id = guanJSelectBean.data.isEmpty() ? null : guanJSelectBean.data.get(0).id;
                    if (!TextUtils.isEmpty(id) && id.length() > 3 && id.substring(0, 3).equals("005")) {
                        if (!"1".equals(isduoxuan)) {
                            headerbar.setRightTextGone();
                            headerbar.setImage();
                        }
                    }
                    mDdata.clear();
                    mDdata.addAll(guanJSelectBean.data);
                    // A refresh passes only this page's raw array. The append path below passes
                    // the accumulated jsonArrayAll instead.
                    mAdapter.ChangeData(mDdata,gridheaterlist,objects);
                    if (mDdata.size() < 15) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                } else if (!isFromRefresh() && guanJSelectBean != null && guanJSelectBean.data != null && guanJSelectBean.data.size() > 0) {
                    removeRowsWithoutId(guanJSelectBean.data);
                    nodata(false);
                    mDdata.addAll(guanJSelectBean.data);
                    if(mAdapter!=null) {
                        mAdapter.addData(guanJSelectBean.data,gridheaterlist,jsonArrayAll);
                    }
                    if (guanJSelectBean.data.size() < 15) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (isFromRefresh()) {
                        nodata(true);
                    }
                }
            }

            @Override
            public void handleFailure(String s) {
                showDialog.onDismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Steps the page back so the next load-more asks for the same page again. If page
                // 3 fails, pagenum returns to 2 and the next load-more requests 3. Page 1 stays at
                // 1.
                if (pagenum > 1) {
                    pagenum--;
                }
                faildToast(s);
            }
        });
    }

    JSONArray jsonArrayAll=new JSONArray();

    /**
     * True for page 1, and also for any value below it.
     */
    protected boolean isFromRefresh() {
        return pagenum <= 1;
    }

    /**
     * Drops, in place, the rows whose id is null or empty.
     */
    private static void removeRowsWithoutId(List<GuanJSelectBean.GuanJianItem> rows) {
        // Walks from the end so that removing index i does not shift the elements still to be
        // checked. With ids ["x","","y"], i=2 keeps y, i=1 removes the empty id and i=0 keeps x.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).id == null || "".equals(rows.get(i).id)) {
                rows.remove(i);
            }
        }
    }

    /**
     * Exactly one of the empty-state view and the list is visible after each call.
     */
    private void nodata(boolean show) {
        if (show) {
            sign_in_nosearch_data.setVisibility(View.VISIBLE);
            relateListView.setVisibility(View.GONE);
        } else {
            sign_in_nosearch_data.setVisibility(View.GONE);
            relateListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the IME search action. Other actions return false and get default handling.
        // A search takes the trimmed text, reloads from page 1 through autoRefresh and hides the
        // keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mSearchData = mSearch.getText().toString().trim();
            refreshLayout.autoRefresh();
            InputMethodManager imm = (InputMethodManager) mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }


    /**
     * Does the same as the SmartRefreshLayout refresh listener: back to page 1, then fetch.
     */
    public void onRefresh(PtrFrameLayout frame) {
        pagenum = 1;
        getHttp();
    }


    /**
     * Does the same as the load-more listener: next page, then fetch.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        pagenum++;
        getHttp();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Unregistering here ends event delivery, so no GuanJList or JurisdictionEvent arrives after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        unRegister();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * Multi-select returns the adapter's checked rows as a serializable "list". Single-select
     * starts the create flow, which first checks add permission through getJurisdiction.
     */
    @Override
    public void onClickRight(View v) {
        if ("1".equals(isduoxuan)) {
            checklist.clear();
            checklist.addAll(mAdapter.getmap());
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) checklist);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            getJurisdiction();
        }
    }

    //获取标题栏新建字段
    private void getJurisdiction() {
        // Offline, the reply cached under the lktp key is posted as a successful JurisdictionEvent
        // tagged "guanjianselect", so the same handler processes it as if it were live. Online,
        // the DAO request carries the same tag.
        callLogDao = new CallLogDaoImpl();
        event = new BeauEventList.JurisdictionEvent();
        event.biaoshi = "guanjianselect";
        try {
            if (!NetStateUtils.isNetworkConnected(this)) {
                String cached = SpUtil.getString(this, lktp);
                BeauEventList.JurisdictionEvent event1 = new BeauEventList.JurisdictionEvent();
                event1.setMessage(cached);
                event1.setOk(true);
                event1.biaoshi = "guanjianselect";
                EventEngine.post(event1);
            } else {
                callLogDao.getJurisdiction(lktp, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on non-error events tagged "guanjianselect". A live reply is cached under lktp
     * when MainUIActivity reports caching on for this object. An offline reply is parsed into a
     * JurisdictionEntity. Creation goes ahead only when both query and add are true; otherwise the
     * no-permission toast appears.
     */
    public void onEventMainThread(BeauEventList.JurisdictionEvent event) {
        if (!event.isError()) {
            if ("guanjianselect".equals(event.biaoshi)) {
                if (event.getMessage() != null && NetStateUtils.isNetworkConnected(this)) {
                    if ("true".equals(MainUIActivity.instance.queryIsOpenCache()) && MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunId)) {
                        SpUtil.putString(this, lktp, event.getMessage());
                    }
                } else {
                    if (!"".equals(event.getMessage()) && event.getMessage() != null && !NetStateUtils.isNetworkConnected(this)) {
                        Gson gson = new Gson();
                        Jurisdiction beautyEntity = gson.fromJson(event.getMessage(), Jurisdiction.class);
                        // The cached text may be wrapped in a data field or be a bare
                        // JurisdictionEntity. The wrapped form is tried first and the bare form is
                        // the fallback.
                        if (beautyEntity.data == null) {
                            JurisdictionEntity JurisdictionEntity = gson.fromJson(event.getMessage(), com.zentario.mobile.entity.JurisdictionEntity.class);
                            event.setData(JurisdictionEntity);
                        } else {
                            JurisdictionEntity JurisdictionEntity = beautyEntity.data;
                            event.setData(JurisdictionEntity);
                        }
                    }
                }
                JurisdictionEntity data = event.getData();
                if (data != null && data.query == true) {
                    if (data.add == true) {
                        setHttp();
                    } else {
                        toast_crying();
                    }
                } else {
                    toast_crying();
                }
            }
        }
    }

    //接收搜索创建后选中的记录
    public void onEventMainThread(CreateSearchEvent entity) {
        // A record created from the search-create flow is returned as the selection, in the same
        // ID/Name form a row click uses.
        Intent intent = new Intent();
        intent.putExtra("ID", entity.id);
        intent.putExtra("Name", entity.name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Always shows the no-add-permission message in the crying-face toast.
     */
    private void toast_crying() {
        //更换toast的样式为哭脸图片
        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        //获取到toast上的保存文字的textview
        TextView titleView = (TextView) view.findViewById(R.id.white_crying_face_titles);
        titleView.setText(R.string.no_permissionadd);
        ToastUtil toastStart = new ToastUtil(this, view, Toast.LENGTH_SHORT);
        toastStart.Indefinite(this, "", 3000).show();
    }

    /**
     * Fetches the record types for lktp. On success it stores them and hands off to intentNew. A
     * failure is ignored, so no screen opens.
     */
    public void setHttp() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", lktp);
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=" + "getObjRecordTypeList&prefix=004");
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> beautyEntityList, String headCacheStr) {
                LogUtils.d("列表值接口成功-------------------------", headCacheStr);

                try {
                    jilusize = beautyEntityList.size();
                    DataBean_x = beautyEntityList;
                    intentNew();
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String s) {

            }
        });
    }

    /**
     * Chooses the create screen. Two or more record types open RecordtypeActivity with the full
     * list. Otherwise, H5 mode opens the web view built here, and app mode opens
     * MasterSalveActivity with the first record type id when there is one. Every branch needs a
     * network connection or caching enabled for this object, or nothing opens.
     */
    public void intentNew() {
        Intent intent = new Intent(this, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(""));
        intent.putExtra("daoruurl", "");
        WebSyncDefaultProxy.MonitorParam addParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 0x1, new String[]{"m=query"}, true, 3);
        WebSyncDefaultProxy webSyncDefaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(addParam).addHomeMonitor();
        intent.putExtra("callback", webSyncDefaultProxy);
        // The web view intent built above is used only in the branch with fewer than two record
        // types and H5 mode.
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            if (NetStateUtils.isNetworkConnected(this) || ("true".equals(MainUIActivity.instance.queryIsOpenCache()) && MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunId))) {
                Intent intent1 = new Intent(this, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("mRecordId", "");
                bundle.putString("MURL", "");
                bundle.putString("prefix", lktp);
                intent1.putExtras(bundle);
                startActivity(intent1);
            }
        } else {
            if (NetStateUtils.isNetworkConnected(this) || ("true".equals(MainUIActivity.instance.queryIsOpenCache()) && MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunId))) {
                if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(this, MasterSalveActivity.class);
                    intent1.putExtra("prefix", lktp);
                    if (DataBean_x != null && DataBean_x.size() > 0) {
                        intent1.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                    }
                    startActivity(intent1);
                }
            }
        }
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // Only the confirm button acts. It opens the system settings screen and closes this list.
        // Other ids fall through with no effect.
        switch (view.getId()){
            case R.id.dialog_sure:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                finish();
                break;
        }
    }
}
