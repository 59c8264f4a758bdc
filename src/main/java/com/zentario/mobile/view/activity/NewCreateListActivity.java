/*
 * Lists quick-create entries and sends a tapped entry to the matching creation screen. The list
 * comes from the queryQuickCreateObj service, or offline from the JSON cached in firstPageDB under
 * the home row. Loading it also prefetches, for every entry, the record types, the permission JSON
 * and the newPageForMobile data into local stores when the cache switch reads "true". A tap runs a
 * chain of server callbacks: checkIsApp picks native or web task and event screens,
 * getObjRecordTypeList fills the shared DataBean_x and jilusize, and for the 003 and 004 prefixes
 * getObjectPermissionByPrefix offers a two-choice dialog. Those choices read mNewUrl, which
 * createContact or createCustomer sets earlier, and the record-type state left by the latest
 * callback; picking a phone contact returns through onActivityResult with request 666.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DefaultCreateObjectsAdapter;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.home.DefaultCreateObjectsEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.CenterDialog;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.statusbar.StatusBarUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * @Desc 新建功能列表页面
 */

public class NewCreateListActivity extends BaseActivity implements CenterDialog.OnCenterItemClickListener {


    /**
     * Filled by NewCreateListActivity$$ViewBinder.bind and set back to null by its unbind; they
     * are package-private so that binder can assign them.
     */
    TextView textCreate;
    ImageView imgSet;
    RelativeLayout countRe;
    RecyclerView mlistviewCreate;
    TextView textviewSave;
    LinearLayout datanoll;
    TextView settingdata;

    /**
     * Built over mCreateObjectsList itself, so both loaders refresh the rows by clearing and
     * refilling that list and then calling notifyDataSetChanged.
     */
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;//默认新建对象列表adapter
    /**
     * Only read by createContactOrCustomer: when set, it is dismissed and cleared there, and the
     * permission request runs only when it is null.
     */
    private PopupWindow mCreatepop;// 创建客户popupwindow
    /**
     * Taps on contact or lead entries that come closer than this many milliseconds to the previous
     * accepted tap are dropped; lastClickTime holds the time of the last accepted tap, and its
     * start value 0 lets the first tap through.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    /**
     * Entries in server order; the adapter position passed to onItemClick indexes straight into
     * this list.
     */
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList = new ArrayList<>();//默认新建对象列表
    /**
     * Set by createContact or createCustomer from getNewRecordUrl; later steps only test whether
     * it contains obj=003 or obj=004, and onActivityResult also cuts the prefix out of it.
     */
    private String mNewUrl;//新建记录的url
    /**
     * One row object reused for every newPageForMobile save: each callback overwrites its record
     * type id, data and object id right before saveOrUpdate.
     */
    NewCreatTable createtable = new NewCreatTable();
    /**
     * Page cache shared by all loaders: pagedata4 of the home row holds the quick-create list, and
     * pagedata2 of each prefix row holds that prefix's record types.
     */
    private firstPageDB db;

    /**
     * Cursors that onActivityResult opens for the picked contact and its phone rows; it closes
     * both once they are read.
     */
    private Cursor cursor;
    private Cursor phone;
    /**
     * Record types from the latest getObjRecordTypeList result, with their count in jilusize.
     * Every setHttp or setHttpDB callback overwrites both, so they reflect whichever response was
     * handled last. A count below 2 means creation opens MasterSalveActivity directly instead of
     * RecordtypeActivity.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Web url for the contact import: mNewUrl with a return url added, plus name and either shouji
     * or dianhua parameters.
     */
    private String drlxrurl;
    /**
     * Name and phone of the picked contact, with all spaces removed.
     */
    protected String username;
    protected String usernumber;
    private int jilusize;

    private ContentResolver contentResolver;
    /**
     * Set to true by selectData when the first raw contact cannot be read; selectData resets it
     * first.
     */
    private boolean lxrqx;
    /**
     * Raw contact and phone-data content uris that selectData queries to probe read access to the
     * contacts provider.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    private CenterDialog centerDialog;
    /**
     * Cleared on each item tap and set back to true by the requestJurisdiction callbacks.
     */
    private boolean iscanclick = true;
    /**
     * Shared row for firstPageDB saves of the home row. setHttpDB saves its prefix rows through a
     * separate table object, so the id set in init persists.
     */
    private FirstPageTable table;
    /**
     * One shared event object that qiandao and kaoqin post through EventEngine; only its obj_id
     * changes before each post.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_create_list;
    }



    @Override
    public void init(Bundle savedInstanceState) {
        // The stores and the shared home row are created before addCreateModule, because that call
        // starts loading, which reads db and saves table.
        super.init(savedInstanceState);
        db = new firstPageDB(mContext);
        newDB = new NewCreatDB(mContext);
        table = new FirstPageTable();
        table.setObjectId("zentario_mobile_001_home");

        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // Shown by clickImportFromContactBook when selectData finds no readable contact;
        // OnCenterItemClick handles its buttons.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);

        addCreateModule();

        // Both the settings icon and the settingdata text start StandardObjectsSettingActivity
        // with request code 900; onActivityResult reloads the list when that screen returns result
        // 909.
        imgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StandardObjectsSettingActivity.class);
                startActivityForResult(intent, 900);
            }
        });
        settingdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StandardObjectsSettingActivity.class);
                startActivityForResult(intent, 900);
            }
        });

        textviewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回列表管理器文件自定义返回码909   添加默认新建对象
        if (requestCode == 900 && resultCode == 909) {
            // Result 909 from request 900 reloads the quick-create list through the same online or
            // offline path that init uses.
            requestQuickCreateObjects();
        }
        /******选择联系人成功之后的逻辑*/
        else if (resultCode == Activity.RESULT_OK && (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) && requestCode == 666) {
            // Handles the contact chosen through the ACTION_PICK that clickImportFromContactBook
            // starts with request 666, and only while mNewUrl targets obj=003 or obj=004.
            ContentResolver reContentResolverol = this.getContentResolver();
            Uri contactData = data.getData();

            // A null cursor ends handling here, so the screen stays open and no creation screen
            // starts.
            cursor = getContentResolver().query(contactData, null, null, null, null);
            if (cursor == null) {
                return;
            }
            // Only the first row of the picked-contact cursor is read, for display_name and _id.
            cursor.moveToFirst();
            // Spaces are removed from the name, which is URL-encoded when appended to the URL.
            username = cursor.getString(cursor.getColumnIndex("display_name")).replaceAll(" ", "");
            String contactId = cursor.getString(cursor.getColumnIndex("_id"));

            //得到联系人结果集
            phone = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null,
                    null);
            // Reset before the loop so that a number from an earlier pick cannot carry over.
            usernumber = null;
            // Every phone row of that contact is read, but each pass overwrites usernumber, so the
            // last row wins; with rows "123 45" and "678 90" the number becomes 67890.
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex("data1"));
                usernumber = usernumber.replaceAll(" ", "");
            }
            phone.close();
            cursor.close();

            // With no phone rows the number becomes empty, with length 0, so the dianhua branch
            // below is taken.
            if (usernumber == null) {
                usernumber = "";
            }

            // A number of exactly 11 characters after space removal goes to shouji, and anything
            // else goes to dianhua: "123 4567 8901" becomes "12345678901" (11 characters) and is
            // sent as shouji, while "1234 5678" becomes an 8-character dianhua.
            if (usernumber.length() == 11) {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&shouji=" + Uri.encode(usernumber);
            } else {
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl) + "&name=" + Uri.encode(username) + "&dianhua=" + Uri.encode(usernumber);
            }

            // Web mode opens the creation page in CloudWebViewActivity and passes the unmodified
            // mNewUrl as daoruurl next to the prefilled url.
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {//网页化
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", drlxrurl);
                intent.putExtra("daoruurl", mNewUrl);
                WebSyncDefaultProxy.MonitorParam param=new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,new String[]{"m=query"}, true, 3);
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
                startActivity(intent);
            } else {
                // Takes the three characters after obj=: for a url containing ?obj=003&x=1,
                // indexOf finds obj=, and the range +4 to +7 yields "003".
                String id = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, mNewUrl.indexOf("obj=") + 7);
                Intent n = new Intent(mContext, MasterSalveActivity.class);
                n.putExtra("prefix", id);
                n.putExtra("name", username);
                n.putExtra("dianhua", usernumber);
                // RecordTypeID is the first entry of the last fetched record types; it is omitted
                // when none were fetched.
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    n.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(n);
            }
            // Both branches close this list once the creation screen has started.
            finish();
        }
    }

    private void requestQuickCreateObjects() {
        // When offline, the cached list is read instead; a DbException is only logged and leaves
        // the list as it was.
        if (!NetStateUtils.isNetworkConnected(mContext)) {
            try {
                requestQuickCreateObjectsFromDb();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            requestQuickCreateObjectsFromNet();
        }
    }

    private void requestQuickCreateObjectsFromDb() throws DbException {
        // This is the same row id that init gives the shared table, so this reads the pagedata4
        // JSON that the online handler saved.
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String data = db.queryData("zentario_mobile_001_home").getPagedata4();
            if (data != null) {
                DefaultCreateObjectsEntity resultEntity = new Gson().fromJson(data, DefaultCreateObjectsEntity.class);
                // A false result or an empty data list shows the empty view; with no cached
                // pagedata4, the views are left as they are.
                if (!resultEntity.result) {
                    mlistviewCreate.setVisibility(View.GONE);
                    datanoll.setVisibility(View.VISIBLE);
                } else if (resultEntity.data != null && resultEntity.data.size() > 0) {
                    datanoll.setVisibility(View.GONE);
                    mlistviewCreate.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(resultEntity.data);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    // Each cached entry also triggers the prefetch calls. Task and event map to
                    // the fixed prefixes bfa and bef, which setCreateTaskOrEventByApp also uses;
                    // contact and lead also fetch permissions; every other entry uses its own
                    // prefix. The per-entry catch lets the loop continue after one entry throws.
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects createObjects = mCreateObjectsList.get(i);

                            if ("task".equals(createObjects.objid)) {
                                setCreateTaskOrEventByAppDB("rw");
                                setHttpDB("bfa");
                            } else if ("event".equals(createObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");
                                setHttpDB("bef");
                            } else if ("contact".equals(createObjects.objid)) {
                                setHttpDB(createObjects.prefix);
                                requestJurisdictionDB(createObjects.prefix);

                            } else if ("lead".equals(createObjects.objid)) {
                                setHttpDB(createObjects.prefix);
                                requestJurisdictionDB(createObjects.prefix);

                            } else {
                                setHttpDB(createObjects.prefix);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    mlistviewCreate.setVisibility(View.GONE);
                    datanoll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void requestQuickCreateObjectsFromNet() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        // Every request in this class posts the server binding plus a serviceName to the same
        // interface url; only the extra fields differ from call to call.
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryQuickCreateObj");
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<DefaultCreateObjectsEntity.DefaultCreateObjects>(DefaultCreateObjectsEntity.DefaultCreateObjects.class) {
            @Override
            public void handleSuccess(List<DefaultCreateObjectsEntity.DefaultCreateObjects> entities, String json) {
                // The raw JSON is cached before the entities are checked, so an empty answer is
                // cached too; that cached JSON is what requestQuickCreateObjectsFromDb parses when
                // offline.
                table.setPagedata4(json);
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if (entities != null && entities.size() > 0) {
                    datanoll.setVisibility(View.GONE);
                    mlistviewCreate.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(entities);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects createObjects = mCreateObjectsList.get(i);
                            if ("task".equals(createObjects.objid)) {
                                setCreateTaskOrEventByAppDB("rw");
                                setHttpDB("bfa");
                            } else if ("event".equals(createObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");
                                setHttpDB("bef");
                            } else if ("contact".equals(createObjects.objid)) {
                                setHttpDB(createObjects.prefix);
                                requestJurisdictionDB(createObjects.prefix);

                            } else if ("lead".equals(createObjects.objid)) {
                                setHttpDB(createObjects.prefix);
                                requestJurisdictionDB(createObjects.prefix);
                            } else {
                                setHttpDB(createObjects.prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    mlistviewCreate.setVisibility(View.GONE);
                    datanoll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleFailure(String info) {
                // A failed request shows the empty view and leaves the cached list untouched.
                mlistviewCreate.setVisibility(View.GONE);
                datanoll.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stores the raw checkIsApp JSON under taskoreventcheckIsApp, which the failure handler of
     * setCreateTaskOrEventByApp reads back; a failure here leaves the stored value unchanged.
     */
    public void setCreateTaskOrEventByAppDB(final String type) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String entity, String json) {
                SpUtil.putString(mContext, "taskoreventcheckIsApp", json);
            }

            @Override
            public void handleFailure(String info) {

            }
        });
    }

    /**
     * Created in init; holds newPageForMobile responses keyed by record type id and prefix.
     */
    NewCreatDB newDB;

    /**
     * Fetches the record types of one prefix and caches them as pagedata2 under that prefix. It
     * then passes them to setCreatData so that the new-page data of each type is cached too.
     */
    public void setHttpDB(final String prefix) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String entity, String json) {
                String data = json;
                // Online with a body, the body is stored only if the cache switch reads "true".
                // Offline, the body is replaced with the cached pagedata2, or handling stops if
                // that prefix has no row. Online with a null body, data stays null.
                if (data != null && NetStateUtils.isNetworkConnected(mContext)) {
                    if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        db.savePagedata2(prefix, data);
                    }
                } else {
                    if (!NetStateUtils.isNetworkConnected(mContext)) {
                        try {
                            if (db.queryData(prefix) == null) {
                                return;
                            }
                            data = db.queryData(prefix).getPagedata2();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Gson gson = new Gson();
                // Gson returns null for null input, so the getData call then throws and the catch
                // skips setCreatData; otherwise DataBean_x and jilusize change even when nothing
                // gets cached.
                BeauRecordTypeEntity b = gson.fromJson(data, BeauRecordTypeEntity.class);
                try {

                    jilusize = b.getData().size();
                    DataBean_x = b.getData();
                    /******缓存新建页面数据*/
                    setCreatData(prefix, DataBean_x);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String info) {
                // Only an offline failure falls back to the cached pagedata2; an online failure
                // changes nothing.
                if (!NetStateUtils.isNetworkConnected(mContext)) {
                    String data = null;
                    try {
                        if (db.queryData(prefix) == null) {
                            return;
                        }
                        data = db.queryData(prefix).getPagedata2();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    BeauRecordTypeEntity b = gson.fromJson(data, BeauRecordTypeEntity.class);
                    try {

                        jilusize = b.getData().size();
                        DataBean_x = b.getData();
                        /******缓存新建页面数据*/
                        setCreatData(prefix, DataBean_x);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Caches the permission JSON under the single key getObjectPermissionByPrefix, so with several
     * contact or lead entries the response handled last is the one kept; requestJurisdiction's
     * failure handler reads it.
     */
    private void requestJurisdictionDB(final String prefix) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String entity, String json) {
                if (NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                    SpUtil.putString(mContext, "getObjectPermissionByPrefix", json);
                }
            }

            @Override
            public void handleFailure(String info) {

            }
        });
    }

    /******
     * 获取每个记录类型的新建页面数据  并缓存到本地
     * @param prefix
     * @param dataBean_x
     */
    private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> dataBean_x) {
        // Sends one newPageForMobile request per record type, each capturing its index in finalI1
        // for the callback; a null or empty list sends a single request with an empty recordType
        // instead. For example, three types give three requests and up to three rows, each keyed
        // by its type id plus the prefix.
        if (dataBean_x != null && dataBean_x.size() > 0) {
            for (int i = 0; i < dataBean_x.size(); i++) {
                final int finalI1 = i;
                RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
                params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                params.addBodyParameter("serviceName", "newPageForMobile");
                params.addBodyParameter("obj", prefix);
                params.addBodyParameter("recordType", dataBean_x.get(i).getId());
                HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
                    @Override
                    public void handleSuccess(String entity, String json) {
                        String data = json;
                        // Saved only for a non-empty body while online and with the cache switch
                        // on.
                        if (data != null && !"".equals(data) && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            createtable.setRecordtypeid(dataBean_x.get(finalI1).getId());
                            createtable.setCreatdata(data);
                            createtable.setObjectid(prefix);
                            newDB.saveOrUpdate(createtable, dataBean_x.get(finalI1).getId(), prefix);
                        }
                    }

                    @Override
                    public void handleFailure(String info) {

                    }
                });
            }
        } else {
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "newPageForMobile");
            params.addBodyParameter("obj", prefix);
            params.addBodyParameter("recordType", "");
            HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
                @Override
                public void handleSuccess(String entity, String json) {
                    String data = json;
                    if (data != null && !"".equals(data) && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        createtable.setRecordtypeid("");
                        createtable.setCreatdata(data);
                        createtable.setObjectid(prefix);
                        newDB.saveOrUpdate(createtable, "", prefix);
                    }
                }

                @Override
                public void handleFailure(String info) {

                }
            });
        }
    }

    /**
     * 初始化新建对象列表
     */
    public void addCreateModule() {
        // The click listener is set before the adapter is attached, and the layout manager is set
        // before loading starts the list refresh.
        mCreateObjectsAdapter = new DefaultCreateObjectsAdapter(mContext, mCreateObjectsList);
        initCreatingModuleItemListener();
        mlistviewCreate.setAdapter(mCreateObjectsAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setAutoMeasureEnabled(true);
        mlistviewCreate.setLayoutManager(manager);
        mlistviewCreate.setNestedScrollingEnabled(true);
        requestQuickCreateObjects();
    }

    private void initCreatingModuleItemListener() {
        mCreateObjectsAdapter.setOnItemClickLitener(new DefaultCreateObjectsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(mCreateObjectsList))
                        if (!iscanclick) {
                            return;
                        }
                    iscanclick = false;
                    // position indexes mCreateObjectsList directly; an out-of-range position ends
                    // in the catch below.
                    DefaultCreateObjectsEntity.DefaultCreateObjects createObjects = mCreateObjectsList.get(position);
                    if ("task".equals(createObjects.objid)) {//写任务
                        createTask();//写任务
                    } else if ("event".equals(createObjects.objid)) {//写事件
                        createEvent();//写事件
                    } else if ("contact".equals(createObjects.objid)) {//创建联系人
                        // Contact and lead taps are debounced. With the last accepted tap at 5000
                        // ms, a tap at 5600 ms is 600 ms later, below 1000, and is ignored; a tap
                        // at 6200 ms passes and becomes the new lastClickTime.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        createContact(createObjects.prefix);//创建联系人
                    } else if ("lead".equals(createObjects.objid)) {//创建客户
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        createCustomer(createObjects.prefix);//创建客户
                    } else if ("signTab".equals(createObjects.objid)) {//签到
                        qiandao();//签到
                    } else if ("chat".equals(createObjects.objid)) {//云贴
                        sendYuntie();//云贴
                    } else if ("attendance".equals(createObjects.objid)) {//考勤
                        kaoqin();//考勤
                    } else if ("appointment".equals(createObjects.objid)) {//预约
                        Intent intent = new Intent(mContext, YuyueActivity.class);
                        startActivity(intent);
                    } else {

                        // In web mode, other objects open their newurl appended to the root url;
                        // the result is also kept in AppContext.urlString, and the return url is
                        // added only to the extra.
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {//网页化权限

                            AppContext.urlString =UrlManager.getRootUrl()+ createObjects.newurl;

                            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(AppContext.urlString));
                            intent.putExtra("daoruurl", createObjects.newurl);
                            WebSyncDefaultProxy.MonitorParam param=new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,new String[]{"m=query"}, true, 3);
                            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());
                            startActivity(intent);
                        } else {
                            // Native mode starts the permission check and the record-type fetch
                            // side by side; setHttp's success opens creation for prefixes other
                            // than 003 and 004, and the permission reply shows no dialog for those
                            // prefixes.
                            requestJurisdiction(createObjects.prefix);
                            setHttp(createObjects.prefix);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void createEvent() {
        setCreateTaskOrEventByApp("sj");
    }

    private void createTask() {
        setCreateTaskOrEventByApp("rw");
    }

    private void createContact(String prefix) {
        // mNewUrl is set before createContactOrCustomer, which only acts when it contains obj=003
        // or obj=004; setHttp loads the record types that the later dialog choices use.
        mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }

    private void createCustomer(String prefix) {
        // Same flow as createContact, with the url built for 004.
        mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }

    private void qiandao() {
        // Posts the shared event with this obj_id through EventEngine and closes the list.
        toOtherFragment.setObj_id("zentario_mobile_009");
        EventEngine.post(toOtherFragment);
        finish();
    }

    private void kaoqin() {
        toOtherFragment.setObj_id("attendance");
        EventEngine.post(toOtherFragment);
        finish();
    }

    private void sendYuntie() {
        startActivity(new Intent(mContext, SendTimeLineActivity.class));
        finish();
    }

    /**
     * Descr:从服务器获取，是否可以写任务或事件
     */
    public void setCreateTaskOrEventByApp(final String type) {
        // Asks checkIsApp whether task and event creation is native. If istask is true,
        // NewEventActivity or NewTaskActivity opens; otherwise web mode opens the web page and
        // native mode fetches record types for bef or bfa. Type "sj" takes the event path, and any
        // other value takes the task path.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String entity, String json) {
                // bean.data.istask alone decides native versus web; the type argument then picks
                // event or task.
                IsWebBean bean = new Gson().fromJson(json, IsWebBean.class);
                if (bean.data.istask) {
                    if ("sj".equals(type)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(type)) {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {//网页化权限
                            setWebEvent();
                        } else {
                            setHttp("bef");
                        }
                    } else {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {//网页化权限
                            setWebTask();
                        } else {
                            setHttp("bfa");
                        }
                    }
                }
            }

            @Override
            public void handleFailure(String info) {
                // On failure, the JSON cached by setCreateTaskOrEventByAppDB is used; when nothing
                // parses from it, nothing opens. This path goes to the web page without checking
                // the web-mode flag.
                String json = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                IsWebBean bean = new Gson().fromJson(json, IsWebBean.class);
                if (bean == null) {
                    return;
                }
                if (bean.data.istask) {
                    if ("sj".equals(type)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(type)) {
                        setWebEvent();
                    } else {
                        setWebTask();
                    }
                }
            }
        });
    }

    /**
     * 获取对象的记录类型列表
     */
    public void setHttp(final String prefix) {
        // Loads record types for a prefix into DataBean_x and jilusize. For prefixes other than
        // 003 and 004, the success handler goes on to createOtherObjects; for those two it only
        // stores the types for the permission dialog's choices.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String entity, String json) {
                Gson gson = new Gson();
                BeauRecordTypeEntity b = gson.fromJson(json, BeauRecordTypeEntity.class);
                try {
                    jilusize = b.getData().size();
                    DataBean_x = b.getData();
                    if (!prefix.equals("003") && !prefix.equals("004")) {
                        createOtherObjects(prefix);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleFailure(String info) {
                // Offline failures fall back to the pagedata2 that setHttpDB cached; a missing
                // row, a DbException or null data stops without opening anything.
                if (!NetStateUtils.isNetworkConnected(mContext)) {
                    String data = null;
                    try {
                        if (db.queryData(prefix) == null) {
                            return;
                        }
                        data = db.queryData(prefix).getPagedata2();
                    } catch (DbException e) {
                        e.printStackTrace();
                        return;
                    }

                    if (data == null) {
                        return;
                    }

                    Gson gson = new Gson();
                    BeauRecordTypeEntity b = gson.fromJson(data, BeauRecordTypeEntity.class);
                    try {
                        jilusize = b.getData().size();
                        DataBean_x = b.getData();
                        if (!prefix.equals("003") && !prefix.equals("004")) {
                            createOtherObjects(prefix);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public void setIntentEvent() {
        Intent n = new Intent(mContext, NewEventActivity.class);
        // clickTime carries the current time in yyyy-MM-dd HH:mm:ss form.
        n.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        n.putExtra("comeFrom", 1);
        startActivity(n);
        finish();
    }

    private void createOtherObjects(String prefix) {

        // Two or more record types open the type picker with the list, the new-record url and the
        // prefix; fewer types open MasterSalveActivity directly. For example, three types go to
        // RecordtypeActivity, one type opens MasterSalveActivity with that type's id, and none
        // opens it without RecordTypeID.
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            // The cast requires the list object itself to be Serializable.
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefix));
            bundle.putString("prefix", prefix);
            // SINGLE_TOP stops a second start from stacking another copy when that activity is
            // already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
        finish();
    }

    /**
     * 创建联系人或客户
     *
     * @param prefix
     */
    private void createContactOrCustomer(String prefix) {
        // Acts only for obj=003 or obj=004 urls: an open popup is dismissed and cleared instead of
        // asking for permission.
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004"))
        {

            // 销毁「创建客户PopupWindow」
            if (mCreatepop != null) {
                mCreatepop.dismiss();
                mCreatepop = null;
            } else {
                getJurisdiction(prefix);
            }
        }
    }

    public void setIntentTask() {
        Intent n = new Intent(mContext, NewTaskActivity.class);
        n.putExtra("comeFrom", 1);
        startActivity(n);
        finish();
    }

    /**
     * 获取新建权限
     */
    private void getJurisdiction(String prefix) {
        // 「创建联系人」
        if (mNewUrl.contains("obj=003")) {
            requestJurisdiction("003");
        }
        //「创建客户」
        if (mNewUrl.contains("obj=004")) {
            requestJurisdiction("004");
        }

    }

    /**
     * 获取新建权限
     */
    private void requestJurisdiction(String prefix) {
        // Checks create permission for a prefix; it goes on only when both result and query are
        // true. With add true, the 003 and 004 prefixes get a two-item dialog offering
        // contact-book import or a new record; without add, the no-permission toast shows.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String entity, String json) {
                UserJurisdictionEntity b = new Gson().fromJson(json, UserJurisdictionEntity.class);
                if (!b.result) {
                    toast_crying();
                } else {
                    if (b.data.query) {
                        if (b.data.add) {//新建权限
                            if ("003".equals(prefix) || "004".equals(prefix)) {
                                String[] items = null;
                                if ("003".equals(prefix)) {
                                    items = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                                } else {
                                    items = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                // 创建从通讯录导入选项
                                builder.setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the item index in items: 0 is the contact-book
                                        // import and 1 is the plain new record.
                                        switch (which) {
                                            case 0:// 从通讯录导入
                                                clickImportFromContactBook(prefix);
                                                break;
                                            case 1:// 新建 联系人 或者 新建 客户
                                                clickNewContact(prefix);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                                params.width = 800;
                                params.height = 800;
                                dialog.getWindow().setAttributes(params);

                                // Record types are fetched again while the dialog is open, so
                                // DataBean_x and jilusize are refreshed for whichever item is
                                // chosen.
                                setHttp(prefix);
                            }

                        } else {
                            toast_crying();
                            mNewUrl.contains("obj=003");
                            mNewUrl.contains("obj=004");
                        }
                        iscanclick = true;
                    }
                }

            }

            @Override
            public void handleFailure(String info) {//读后台缓存数据 判断是否可创建
                // The offline fallback uses the JSON cached by requestJurisdictionDB; with nothing
                // cached, the click lock is released and nothing else happens.
                String json = SpUtil.getString(mContext, "getObjectPermissionByPrefix");
                if (json == null || "".equals(json)) {
                    iscanclick = true;
                    return;
                }
                UserJurisdictionEntity b = new Gson().fromJson(json, UserJurisdictionEntity.class);
                if (b.result) {
                    if (b.data.query) {
                        if (b.data.add && ("003".equals(prefix) || "004".equals(prefix))) {//创建权限
                            String[] items = null;
                            if ("003".equals(prefix)) {
                                items = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft_lian)};
                            } else {
                                items = new String[]{getString(R.string.ctxldr_blft), getString(R.string.ptxj_blft)};
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            // 创建从通讯录导入选项
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:// 从通讯录导入
                                            clickImportFromContactBook(prefix);
                                            break;
                                        case 1:// 新建 联系人 或者 新建 客户
                                            clickNewContact(prefix);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                            params.width = 800;
                            params.height = 360;
                            dialog.getWindow().setAttributes(params);

                        } else if (!b.data.add) {
                            mNewUrl.contains("obj=003");
                            mNewUrl.contains("obj=004");
                        }
                    }
                }
                // This path releases the click lock at the end, whatever the cached JSON said.
                iscanclick = true;
            }
        });
    }

    /**
     * Descr:从通讯录导入
     */
    private void clickImportFromContactBook(String prefix) {
        // 判断通讯录权限
        selectData();
        // 没有权限
        if (lxrqx) {
            // selectData sets lxrqx when it cannot read the first raw contact, including when the
            // contacts provider returns no rows, so an empty contact book also shows centerDialog.
            centerDialog.show();
        } else if (jilusize < 2) {
            // With fewer than two record types, a contact is picked straight away; request 666
            // returns through onActivityResult.
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 666);
        } else {

            // Two or more types go to RecordtypeActivity with the list, the prefix, mNewUrl as
            // MURL and a drlxr entry.
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("prefix", prefix);
            bundle.putString("drlxr", "drlxr");
            bundle.putString("MURL", mNewUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void setWebEvent() {
        // setWebEvent passes false and setWebTask passes true to the same url builder; both add
        // the return url before newEvery opens the result.
        String url = UrlManager.getManager().getNewTaskOrSchedule(false, new Date());
        newEvery(UrlManager.getManager().addReturnUrl(url));
    }

    public void setWebTask() {
        String url = UrlManager.getManager().getNewTaskOrSchedule(true, new Date());
        newEvery(UrlManager.getManager().addReturnUrl(url));
    }

    public void newEvery(String url) {

        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        // Uses the schedule refresh action and 2 as the last MonitorParam value, where the record
        // pages use the plain refresh action and 3; the list then closes.
        WebSyncDefaultProxy.MonitorParam param=new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param).addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
        finish();
    }

    // 读取通讯录的第一条记录，用于判断是否有通讯录权限
    private List<Map<String, String>> selectData() {
        // lxrqx is reset first so that a true value from an earlier probe cannot linger; it
        // becomes true only when no raw contact row can be read.
        lxrqx = false;
        contentResolver = mContext.getContentResolver();
        // Only the first raw contact is read, so the returned list holds at most that one map.
        Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{"_id", "display_name"}, null, null, null);
        List<Map<String, String>> list = new ArrayList<>();
        if (cursor != null && cursor.moveToNext()) {
            String name_id = cursor.getString(0);
            String name = cursor.getString(1);
            Map<String, String> map = new HashMap<>();
            map.put("_id", name_id);
            map.put("display_Name", name);

            // 读取电话
            Cursor phonecursor = contentResolver.query(Uri.parse(uri_phone), new String[]{"data1"}, "raw_contact_id=?", new String[]{name_id}, null);

            // All phone numbers of that contact are joined, each followed by a newline: two
            // numbers a and b give "a\nb\n".
            StringBuffer sb = new StringBuffer();
            while (phonecursor != null && phonecursor.moveToNext()) {
                sb.append(phonecursor.getString(0) + "\n");
            }
            if (phonecursor != null) {
                phonecursor.close();
            }
            map.put("data1", sb.toString());
            list.add(map);
        } else {
            // 无权限
            lxrqx = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Descr:创建新的联系人或者客户
     *
     * @param prefix
     */
    private void clickNewContact(String prefix) {
        // 只有一种记录类型时直接新建
        if (jilusize < 2) {

            // Fewer than two record types open MasterSalveActivity directly, with the first type's
            // id when there is one; otherwise RecordtypeActivity gets the prefix, the types and
            // mNewUrl. The list closes in both cases.
            Intent n = new Intent(mContext, MasterSalveActivity.class);
            n.putExtra("prefix", prefix);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                n.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(n);
        } else {

            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("prefix", prefix);
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", mNewUrl);
            intent.putExtras(bundle);
            startActivity(intent);

        }
        finish();
    }

    private void toast_crying() {
        // Builds the no-permission message from a custom layout and shows it through ToastUtil.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView tv = (TextView) layout.findViewById(R.id.white_crying_face_titles);
        tv.setText(getString(R.string.no_permissionadd));
        new ToastUtil(mContext, layout, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        // Only the confirm button is handled: it opens the system settings screen and closes this
        // list, and any other id does nothing here.
        switch (view.getId()) {
            case R.id.dialog_sure:
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                finish();
                break;
        }
    }

}
