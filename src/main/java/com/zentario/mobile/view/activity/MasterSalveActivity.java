/*
 * Builds a create-or-edit screen for a record: one master form page plus one page per related
 * list, shown in a ViewPager with a horizontal tab strip above it. init reads the intent extras
 * and calls initMasterData to fetch the layout. On success, initViewpager creates the master page,
 * then assignList loads related lists and appends their pages through addViewpager. For five
 * prefixes, getSlaveInfo also loads product fields into the master page. A save starts in
 * onClickRight and goes through createAndEditFragment, which calls the listener set in
 * initViewpager; that listener gathers rows from every page and hands one JSON payload to
 * saveData. The page list, the related fragment list, the iszhucong and ishavechanpin flags and
 * the loading dialog are shared by these callbacks.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RecycleSalveTopAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.bean.MasterSalveBean;
import com.zentario.mobile.bean.MasterSalveSaveBean;
import com.zentario.mobile.bean.SalveTopListBean;
import com.zentario.mobile.bean.SaveMasterData;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.RelevantChatAdatperForTwo;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Title bar clicks are routed here: the left text opens an exit confirmation and the right text
 * starts a save.
 */
public class MasterSalveActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    ZentaRioTitleBar headerbar;
    /**
     * Master form page; it stays null until the layout request succeeds, so onNewIntent and
     * onClickRight check it first.
     */
    CreateAndEditFragment createAndEditFragment;
    /**
     * Layout description returned by initMasterData; it is also put into the master fragment's
     * arguments.
     */
    CreateAndEditBean.CreateAndEditDate masterdata;
    ViewPager mViewPager;
    private RecyclerView mRecyclerView;
    /**
     * Record type sent for a new record; when editing, chanegrecordtypeID is sent instead, and
     * only if it is non-empty.
     */
    String RecordTypeID;
    /**
     * Three-character object key that selects the slave-info request and the product object API
     * names used when saving.
     */
    String prefix;
    String recordID;
    /**
     * Related lists from the assignList response. Inside the save listener the name is shadowed by
     * the listener's String parameter.
     */
    List<MasterSalveBean.MasterSalveDate> data;
    /**
     * Sent as objectApi in the save payload.
     */
    public String objectApiName;
    String chanegrecordtypeID;
    private CallLogLoadingDialog loadingDialog;
    private BackTrueDialog callDialog;
    private WeakPromptToast weakPromptToast;

    private Map<String, List<CreateAndEditBean.dependContainerModel>> mapdependContain = new HashMap<>();
    private Map<String, List<CreateAndEditBean.controlContainerModel>> mapcontrolContainer1 = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldListItem>> mapfieldList = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldReltaionItem>> mapfieldReltaion = new HashMap<>();
    private Map<String, List<CreateAndEditBean.lookupListModel>> maplookupListx = new HashMap<>();
    private Map<String, List<CreateAndEditBean.jsonmsgModel>> mapjsonmsg = new HashMap<>();


    /**
     * Pages backing the adapter: index 0 is the master fragment, then one entry per related list
     * that has a fieldList.
     */
    ArrayList<Fragment> views = new ArrayList<>();
    private RelevantChatAdatperForTwo viewPagerAdapter;
    /**
     * The same related fragments as views minus the master page and in the same order, so fragment
     * i is page i + 1.
     */
    private List<BaseSalveFragment> congListFrag = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_salve;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Intentionally does not call super, so fragment state is not saved.
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Shown before any request starts; each response and failure path dismisses it.
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        loadingDialog.show();
        mViewPager = findViewById(R.id.viewpager);
        mRecyclerView = findViewById(R.id.recycle);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        weakPromptToast = findViewById(R.id.name_cord_weaktoast);
        weakPromptToast.setTextTitle("保存成功");

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));
        headerbar.initAnimation();
        // Closes the record type picker if its static instance is still alive, so Back does not
        // return to it.
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        RecordTypeID = getIntent().getStringExtra("RecordTypeID");
        prefix = getIntent().getStringExtra("prefix");
        recordID = getIntent().getStringExtra("recordID");
        // When editing without a passed prefix, the first three characters of the record id are
        // used, e.g. recordID "0021abc" gives prefix "002"; a recordID shorter than three
        // characters would make substring throw.
        if (TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(recordID)) {
            prefix = recordID.substring(0, 3);
        }
        chanegrecordtypeID = getIntent().getStringExtra("recordtypeid");
        initMasterData();
    }


    /**
     * A new record sends its record type. An edit sends recordid, and also recordType when a
     * changed record type was passed.
     */
    private void initMasterData() {
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("obj", prefix);
        datas.put("serviceName", "newPageForMobile");
        datas.put("binding", RunTimeManager.getInstance().getServerBinding());
        if (StringUtils.isEmpty(recordID)) {
            datas.put("recordType", RecordTypeID);
        } else {
            if (!StringUtils.isEmpty(chanegrecordtypeID)) {
                datas.put("recordType", chanegrecordtypeID);
            }
            datas.put("recordid", recordID);
        }
        // Asynchronous Retrofit call; its callbacks run on the main thread, so they can touch
        // views directly.
        CCData.INSTANCE.getCCWSService().getFilter(datas)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // Dismissed whatever the result is; assignList dismisses it again later.
                        loadingDialog.dismiss();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                CreateAndEditBean.CreateAndEditDate bean = (CreateAndEditBean.CreateAndEditDate) JsonUtil.fromJson(response.body()
                                        .getData(), CreateAndEditBean.CreateAndEditDate.class);
                                // If parsing yields null the screen keeps no pages and shows no
                                // message.
                                if (bean == null) {
                                    return;
                                }
                                masterdata = bean;
                                objectApiName = bean.objectApiName;
                                // The title prefix depends on whether a recordID was passed, i.e.
                                // create versus edit.
                                if (StringUtils.isEmpty(recordID))
                                    headerbar.setTitle(mContext.getResources().getString(R.string.xinjian) + bean.tablabel);
                                else
                                    headerbar.setTitle(mContext.getResources().getString(R.string.bianjikong) + bean.tablabel);
                                // Must come before assignList, because addViewpager appends after
                                // the master page and refreshes the adapter created here.
                                initViewpager();
                                if (StringUtils.isNoneEmpty(masterdata.layoutId)) {
                                    assignList(masterdata.layoutId, masterdata.objId);
                                }
                                LogUtils.d("banbenpanduan", CApplication.is131 + "");
                                // The slave-info request runs only for these five prefixes, with a
                                // layout id and the CApplication.is131 flag. It runs alongside
                                // assignList, and the two responses may arrive in either order.
                                if ((TextUtils.equals("002", prefix) || TextUtils.equals("011", prefix) ||
                                        TextUtils.equals("032", prefix) || TextUtils.equals("021", prefix) ||
                                        TextUtils.equals("092", prefix)) && StringUtils.isNoneEmpty(masterdata.layoutId)
                                        && CApplication.is131) {
                                    getSlaveInfo(masterdata.layoutId);
                                }
                            } else {
                                if (response.body() != null) {
                                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // Without a layout the screen cannot be built, so the activity closes
                        // after the toast.
                        ToastCompat.makeIconText(MasterSalveActivity.this, getString(R.string.system_not_support), R.drawable.white_crying_face).show();
                        loadingDialog.dismiss();
                        finish();
                    }
                });
    }


    /**
     * Request body for assignList. org.json drops a key whose value is null, so a new record,
     * whose recordID is null, sends no recordId. An empty string is returned if building fails.
     */
    private String getJson(String layoutId, String objId) {
        JSONObject object = new JSONObject();
        try {
            if (objId != null)
                object.put("objId", objId);

            object.put("layoutId", layoutId);
            object.put("recordId", recordID);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Results delivered back to this activity: tag "1" with a name passes only that name to the
     * master page; otherwise a non-null serialized map replaces the values in bulk.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Map map = (Map) intent.getSerializableExtra("data");
        String keyzu = intent.getStringExtra("name");
        intent.getStringExtra("id");
        if (("1").equals(intent.getStringExtra("tag")) && keyzu != null) {
            if (createAndEditFragment != null) {
                createAndEditFragment.SetEyeData(keyzu);
            }
        } else {
            if (createAndEditFragment != null && map != null) {
                createAndEditFragment.SetEyeDataAll(map);
            }
        }
    }

    /**
     * Loads related lists. Each raw row is re-parsed with fastjson into a Map and stored in
     * mapdatalist, then the lists are kept in data and turned into pages.
     */
    public void assignList(String layoutId, String objid) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson(layoutId, objid));
        CCData.INSTANCE.getLightServiceNew().getMasterSlaveData(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                loadingDialog.dismiss();
                Object body = response.body();
                if (body == null) return;
                Gson gson = new Gson();
                MasterSalveBean bean = gson.fromJson(body.toString(), MasterSalveBean.class);
                if (bean == null) return;
                // An empty result adds no pages, leaves the tab strip hidden and leaves iszhucong
                // unchanged.
                if (ListUtils.isEmpty(bean.data)) return;

                if (!ListUtils.isEmpty(bean.data)) {
                    for (int i = 0; i < bean.data.size(); i++) {
                        List<Map<String, Object>> lists = new ArrayList<>();
                        if (!ListUtils.isEmpty(bean.data.get(i).data)) {
                            for (int j = 0; j < bean.data.get(i).data.size(); j++) {
                                // A fastjson JSONObject implements Map<String, Object>, so it can
                                // go straight into the list; each row's string form must parse as
                                // JSON.
                                lists.add(JSON.parseObject(bean.data.get(i).data.get(j).toString()));
                            }
                        }
                        bean.data.get(i).mapdatalist = lists;
                    }
                }
                if (bean == null || ListUtils.isEmpty(bean.data)) return;
                data = bean.data;
                addViewpager(bean.data, body);
                // This flag is passed to createAndEditFragment.onClickRight on every save.
                iszhucong = true;
                Log.d("zhucongshuju", body.toString());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                loadingDialog.dismiss();
                // A failed load clears the flag, even if getSlaveInfo has already set it.
                iszhucong = false;
            }
        });
    }

    /**
     * Slave-info request body: the prefix picks a fixed objId, and any other prefix leaves it
     * null, so org.json omits the key. The only caller is getSlaveInfo, which is called only for
     * these five prefixes.
     */
    private String getJson(String layoutId) {
        JSONObject object = new JSONObject();
        try {
            String idobj = null;
            if ("002".equals(prefix)) {
                idobj = "opportunity";
            } else if ("011".equals(prefix)) {
                idobj = "201100000006130OosPK";
            } else if ("021".equals(prefix)) {
                idobj = "invoices";
            } else if ("032".equals(prefix)) {
                idobj = "20210525cloudccorder";
            } else if ("092".equals(prefix)) {
                idobj = "2021127purchaseorder";
            }
            object.put("objId", idobj);
            object.put("recordId", recordID);
            object.put("layoutId", layoutId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pushes product field definitions into the master page and, when rows come back (an edit),
     * its existing product rows. Any exception inside the handler is swallowed, so a bad response
     * leaves the page as it was.
     */
    private void getSlaveInfo(String layoutId) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson(layoutId));
        CCData.INSTANCE.getCCWSService().getSlaveInfoEdit(requestBody).enqueue(new Callback<JsonObject<GetSalveInfoBean>>() {
            @Override
            public void onResponse(Call<JsonObject<GetSalveInfoBean>> call, Response<JsonObject<GetSalveInfoBean>> response) {
                try {
                    JsonObject<GetSalveInfoBean> body = response.body();
                    if (body == null) return;
                    if (!body.isSuccess()) return;
                    if (body.getData() == null) return;
                    // Nothing changes unless the response succeeded and carries a non-empty
                    // fieldList.
                    if (ListUtils.isEmpty(body.getData().getFieldList())) return;
                    if (createAndEditFragment != null) {
                        if (!ListUtils.isEmpty(body.getData().getExtrafields()) && !ListUtils.isEmpty(body.getData().getFieldList())) {
                            // Once set, a save with no product rows is blocked for every prefix
                            // except 002.
                            ishavechanpin = true;
                            createAndEditFragment.setExtralFieldData(body.getData().getExtrafields(), body.getData().getFields(), body.getData().getFieldList());
                            //是否编辑页
                            if (!ListUtils.isEmpty(body.getData().getData()) && !ListUtils.isEmpty(body.getData().getFieldList()))
                                createAndEditFragment.setEditData(body.getData().getData(), body.getData().getMasterList(), body.getData().getFieldList());
                        }
                    }
                    // Set whenever fieldList is non-empty, even if the master page is null or
                    // extrafields is empty.
                    iszhucong = true;
                    Log.d("zhucongshujussss", body.getData() + body.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<JsonObject<GetSalveInfoBean>> call, Throwable t) {
            }
        });
    }

    /**
     * Set by both assignList and getSlaveInfo; cleared only when assignList fails.
     */
    public boolean iszhucong = false;
    /**
     * True only after getSlaveInfo delivered product fields.
     */
    public boolean ishavechanpin = false;//是否有选择产品

    /**
     * Only related lists with a non-empty fieldList get a page. Those pages follow the master page
     * in the same order as congListFrag. The tab strip gets one entry per list that has a page,
     * and a tab position is used directly as the page index.
     */
    public void addViewpager(List<MasterSalveBean.MasterSalveDate> data, Object body) {
        List<SalveTopListBean> listdata = new ArrayList<>();
        // The master tab always comes first and starts underlined, matching page 0.
        listdata.add(new SalveTopListBean("基本信息", "master", true));
        if (data.size() > 0) {
            // The strip stays hidden until related lists arrive; assignList calls this only with a
            // non-empty list.
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && !ListUtils.isEmpty(data.get(i).fieldList)) {
                BaseSalveFragment baseFragmentone = BaseSalveFragment.getBaseSalveFragment(data.get(i), recordID, body);
                congListFrag.add(baseFragmentone);
                views.add(baseFragmentone);
                listdata.add(new SalveTopListBean(data.get(i).relatedListName, data.get(i).relatedApiname, false));
            }

        }
        // The adapter exists only if initViewpager has run; changeData makes the newly appended
        // fragments visible.
        if (viewPagerAdapter != null) {
            viewPagerAdapter.changeData(views);
        }

        RecycleSalveTopAdapter listAdapter = new RecycleSalveTopAdapter(listdata, this);
        listAdapter.setOnclickItem(new RecycleSalveTopAdapter.OnclickItem() {
            @Override
            public void onClick(int position) {
                String key = listdata.get(position).key;
                // Tab position and page index match because listdata and views are filled in step.
                mViewPager.setCurrentItem(position);

            }
        });
        mRecyclerView.setAdapter(listAdapter);
        // Each call replaces the previous listener, so the newest listdata drives the underline.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every underline and marks only the selected tab. With master plus N
                // pages, listdata also has N + 1 entries, so position stays in range.
                if (!ListUtils.isEmpty(listdata)) {
                    for (int i = 0; i < listdata.size(); i++) {
                        listdata.get(i).lineVisiable = false;
                    }
                    if (listdata.get(position) != null)
                        listdata.get(position).lineVisiable = true;
                    listAdapter.changeLine(listdata);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * The launching intent must carry extras, because that bundle is reused as the master
     * fragment's arguments together with masterdata.
     */
    public void initViewpager() {
        createAndEditFragment = CreateAndEditFragment.getCreateAndEditFragment(masterdata);
        Bundle bundles = getIntent().getExtras();
        bundles.putSerializable("masterdata", masterdata);
        createAndEditFragment.setArguments(bundles);
        views.add(createAndEditFragment);
        viewPagerAdapter = new RelevantChatAdatperForTwo(getSupportFragmentManager(), views
                , this);
        mViewPager.setAdapter(viewPagerAdapter);
        // ViewPager keeps pages up to five positions from the current one attached instead of
        // destroying them.
        mViewPager.setOffscreenPageLimit(5);
        // Called by the master page during a save. data is its result string, and "-1" sends the
        // user back to page 0.
        createAndEditFragment.setOnFragmentInteractionListener(new CreateAndEditFragment.OnFragmentInteractionListener() {
            @Override
            public void onFragmentInteraction(String data) {
                int showpage = -1;
                SaveMasterData saveMasterData = new SaveMasterData();
                List<Object> alldata = new ArrayList<>();
                SaveMasterData.DataBean dataBean = new SaveMasterData.DataBean();
                List<String> lista = createAndEditFragment.getSaveDataForProduct();
                dataBean.datalist = new ArrayList<>();
                dataBean.datalist.addAll(lista);
                // When product fields exist but no product row was entered, the save is aborted
                // except for prefix 002. The save button is re-enabled and a toast is shown for
                // 3000 ms.
                if (ListUtils.isEmpty(lista) && ishavechanpin && !TextUtils.equals("002", prefix)) {
                    loadingDialog.dismiss();
                    headerbar.setRightUnClick(true);
                    headerbar.setRightTextEnabl(true);
                    View toastView = LayoutInflater.from(MasterSalveActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView tv = toastView.findViewById(R.id.white_crying_face_titles);
                    tv.setText(R.string.xuanzeyigechanpin);
                    ToastUtil toastUtil = new ToastUtil(MasterSalveActivity.this, toastView, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(MasterSalveActivity.this, "", 3000).show();
                    return;
                }
                // The prefix selects the product object API and its relation field; any other
                // prefix leaves both unset.
                if (TextUtils.equals("002", prefix)) {
                    dataBean.setObjectApi("opportunitypdt");
                    dataBean.setRelatedApiname("opportunity");

                } else if (TextUtils.equals("011", prefix)) {
                    dataBean.setObjectApi("quotedetail");
                    dataBean.setRelatedApiname("bjdmc");

                } else if (TextUtils.equals("032", prefix)) {
                    dataBean.setObjectApi("cloudccorderitem");
                    dataBean.setRelatedApiname("orderid");

                } else if (TextUtils.equals("021", prefix)) {
                    dataBean.setObjectApi("InvoicesItems");
                    dataBean.setRelatedApiname("invoice");

                } else if (TextUtils.equals("092", prefix)) {
                    dataBean.setObjectApi("purchaseorderitem");
                    dataBean.setRelatedApiname("purchaseorders");

                }
                // The product block is sent only if it has rows.
                if (!dataBean.datalist.isEmpty()) {
                    alldata.add(dataBean);
                }


                // Related pages are asked in reverse order. Any page whose only entry is the error
                // marker sets showpage to its page index, so the lowest failing page wins: if
                // fragments 0 and 2 both fail, showpage ends as 1.
                for (int i = congListFrag.size() - 1; i >= 0; i--) {
                    SaveMasterData.DataBean dataBean1 = new SaveMasterData.DataBean();
                    dataBean1.datalist = new ArrayList<>();
                    congListFrag.get(i).isDone(null, null, null);
                    List<String> list = congListFrag.get(i).onclickRight();
                    if (list == null || list.isEmpty()) {
                        continue;
                    } else if (list.size() == 1 && ("请检查页面错误").equals(list.get(0))) {
                        showpage = i + 1;
                    }
                    dataBean1.datalist.addAll(list);
                    dataBean1.setObjectApi(congListFrag.get(i).getObjectApi());
                    dataBean1.setRelatedApiname(congListFrag.get(i).getRelatedApiname());
                    alldata.add(dataBean1);
                }


                saveMasterData.data = data;
                saveMasterData.objectApi = objectApiName;
                saveMasterData.marketsea = "false";
                // The detail blocks are serialized to a string with fastjson and stored as a
                // field; Gson then serializes the whole SaveMasterData.
                String jsonlist = JSON.toJSONString(alldata);
                Gson gson = new Gson();
                saveMasterData.setData(jsonlist);
                String Json = gson.toJson(saveMasterData);
                // An error on the master page overrides any related-page error and shows page 0.
                if ("-1".equals(data)) {
                    showpage = 0;
                }
                // The request is sent only when no page reported an error. Otherwise the spinner
                // stops, the save button is re-enabled and the failing page is shown.
                if (showpage == -1) {
                    saveData(Json);
                    Log.d("masteractivity", Json);
                } else {
                    loadingDialog.dismiss();
                    headerbar.setRightUnClick(true);
                    headerbar.setRightTextEnabl(true);
                    mViewPager.setCurrentItem(showpage);
                }
            }
        });
    }

    /**
     * Asks before leaving. Only the confirm button finishes the activity, and the other button
     * leaves the screen open.
     */
    @Override
    public void onClickLeft(View v) {
        callDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
        callDialog.show();
        callDialog.setNoTitle();
        callDialog.SetTureText(mContext.getResources().getString(R.string.exit_group));
        callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                finish();
            }

            @Override
            public void leftBt() {
            }
        });

    }

    /**
     * Posts the payload. Any item whose isSaveSuccess is "false" marks the save failed, and the
     * last such item's errormessage is shown. On success the first item's id goes to
     * currentActivityFinish together with whether this was an edit.
     */
    public void saveData(String data) {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), data);
        CCData.INSTANCE.getLightServiceNew().getSaveMasterAndSalveData(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                loadingDialog.dismiss();
                Object responinfo = response.body();
                // With no body, only the save button is restored; the user sees no message.
                if (responinfo == null) {
                    headerbar.setRightUnClick(true);
                    headerbar.setRightTextEnabl(true);
                    return;
                }
                Gson gson = new Gson();
                MasterSalveSaveBean masterSalveSaveBean = gson.fromJson(responinfo.toString(), MasterSalveSaveBean.class);
                String erromessage = "";
                // An empty data list runs neither branch, so the button stays in the state
                // onClickRight put it in.
                if (!ListUtils.isEmpty(masterSalveSaveBean.getData())) {
                    boolean issave = true;
                    for (int i = 0; i < masterSalveSaveBean.getData().size(); i++) {
                        if (masterSalveSaveBean.getData().get(i) != null) {
                            if ("false".equals(masterSalveSaveBean.getData().get(i).getIsSaveSuccess())) {
                                erromessage = masterSalveSaveBean.getData().get(i).getErrormessage();
                                issave = false;
                            }
                        }
                    }
                    if (issave) {
                        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                        weakPromptToast.currentActivityFinish(MasterSalveActivity.this, masterSalveSaveBean.getData().get(0).getId(), !StringUtils.isEmpty(recordID));
                    } else {
                        headerbar.setRightUnClick(true);
                        headerbar.setRightTextEnabl(true);
                        View toastView = LayoutInflater.from(MasterSalveActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                        TextView tv = toastView.findViewById(R.id.white_crying_face_titles);
                        tv.setText(erromessage);
                        ToastUtil toastUtil = new ToastUtil(MasterSalveActivity.this, toastView, Toast.LENGTH_SHORT);
                        toastUtil.Indefinite(MasterSalveActivity.this, "", 3000).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure restores the button, stops its animation and resets its text.
                // The error message is shown without newlines, and an empty one is shown if the
                // message is null.
                headerbar.setRightUnClick(true);
                headerbar.setRightTextEnabl(true);
                loadingDialog.dismiss();
                headerbar.clearAnim();
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                View toastView = LayoutInflater.from(MasterSalveActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView tv = toastView.findViewById(R.id.white_crying_face_titles);
                String message = t.getMessage();
                tv.setText(message == null ? "" : message.replaceAll("\n", ""));
                ToastUtil toastUtil = new ToastUtil(MasterSalveActivity.this, toastView, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(MasterSalveActivity.this, "", 3000).show();
            }
        });

    }

    /**
     * Time of the last accepted save click, used for throttling.
     */
    private long lastclick = 0L;

    /**
     * Ignored until the master page exists. Clicks within 2000 ms of the last accepted one are
     * dropped: with lastclick at 10000, a click at 11500 is ignored and one at 12100 is accepted.
     * An accepted click disables the save button, shows the dialog and lets the master page
     * validate; the page then calls the listener from initViewpager.
     */
    @Override
    public void onClickRight(View v) {
        if (createAndEditFragment == null) {
            return;
        }
        long time = System.currentTimeMillis();
        if (time - lastclick > 2000) {
            lastclick = time;
            headerbar.setRightUnClick(false);
            headerbar.setRightTextEnabl(false);
            loadingDialog.show();
            if (!iszhucong) {
                createAndEditFragment.onClickRight(iszhucong, headerbar, loadingDialog);
            } else {
                createAndEditFragment.onClickRight(iszhucong, headerbar, loadingDialog);
            }
        }

    }


}
