package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.adapter.DefaultCreateObjectsAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.home.DefaultCreateObjectsEntity;
import com.zentario.mobile.entity.home.MyTaskBean;
import com.zentario.mobile.entity.home.MyTaskTypeBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.activity.YuyueActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen fragment: loads the task and event counters, the quick-create
 * object grid and its click handling, and the local-database fallbacks for both.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener , BeauInfoShareSet.refTaskModel {
    /**
     * Set when a contact or lead click is accepted.
     */
    private long lastClickTime = 0L;
    private LinearLayout ll_no_access;
    private TextView tv_my_tasks_null;
    private RecyclerView rv_create_objects;
    private ListView lv_my_tasks;
    private DefaultCreateObjectsAdapter mCreateObjectsAdapter;
    private ArrayList<DefaultCreateObjectsEntity.DefaultCreateObjects> mCreateObjectsList;

    /**
     * Reused for every post to EventEngine.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    private String mNewUrl;
    /**
     * Starts true, and a contact or lead click sets it false.
     */
    private boolean iscanNew = true;
    private firstPageDB db;
    private FirstPageTable table;
    private int future_task_num;
    private String future_task_totalCount;
    ImageView jijiang_99;
    TextView jijiang_num;
    private int postunsolve_task_num;
    private String postunsolve_task_totalCount;
    ImageView task_99;
    TextView task_num;
    private int todayStart_event_num;
    private String todayStart_event_totalCount;
    private int unsolve_task_num;
    private String unsolve_task_totalCount;
    ImageView weichuli_99;
    TextView weichuli_num;
    ImageView yuqi_99;
    TextView yuqi_num;
    /**
     * These four lists are replaced by the response lists rather than filled in place.
     */
    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();
    /**
     * Asks for page 1 with five rows per type, plus total counts. prefix is sent as types.
     */
    private void requestMyTasksFromNet(final String prefix) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryTodayActivity");
        map.put("types", prefix);
        map.put("pageNum", 1+ "");
        map.put("pageSize", 5 + "");
        map.put("isShowTotalCount", "true");

        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(map);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object != null) {
                    Object data = object.getData();
                    if (data != null) {
                        MyTaskTypeBean myTaskTypeBean = (MyTaskTypeBean) JsonUtil.fromJson(object.getData(), MyTaskTypeBean.class);
                        LogUtils.d("requestData", object.toString() +  "'");
                        // The raw response is cached in pagedata1 of the home row before the views
                        // are updated, so the database fallback replays the last response that had
                        // data. table and db must be non-null by the time the response arrives.
                        table.setPagedata1(object.toString());
                        db.saveOrUpdate(table, "zentario_mobile_001_home");
                        // These lists are replaced by the response's own lists and may become
                        // null, which is why the label code checks them.
                        listweichuli = myTaskTypeBean.unsolve_task;
                        listjijiang = myTaskTypeBean.future_task;
                        listyuqi = myTaskTypeBean.postunsolve_task;
                        listevent = myTaskTypeBean.todayStart_event;

                        future_task_totalCount = myTaskTypeBean.future_task_totalCount;

                        // A count above 99 is shown as "99" and the matching 99 badge becomes
                        // visible. For example, "150" shows "99" with the badge, and "42" shows
                        // "42" without it. A count that is not numeric makes parseInt throw out of
                        // this callback, and the counters after it are not updated.
                        if (!TextUtils.isEmpty(myTaskTypeBean.future_task_totalCount)&&jijiang_99!=null) {
                            future_task_num = Integer.parseInt(myTaskTypeBean.future_task_totalCount);
                            if (future_task_num > 99) {
                                future_task_totalCount = "99";
                                jijiang_99.setVisibility(View.VISIBLE);
                            } else {
                                jijiang_99.setVisibility(View.INVISIBLE);
                            }
                        }
                        todayStart_event_totalCount = myTaskTypeBean.todayStart_event_totalCount;
                        if (!TextUtils.isEmpty(myTaskTypeBean.todayStart_event_totalCount)&&task_99!=null) {
                            todayStart_event_num = Integer.parseInt(myTaskTypeBean.todayStart_event_totalCount);
                            if (todayStart_event_num > 99) {
                                todayStart_event_totalCount = "99";
                                task_99.setVisibility(View.VISIBLE);
                            } else {
                                task_99.setVisibility(View.INVISIBLE);
                            }
                        }
                        postunsolve_task_totalCount = myTaskTypeBean.postunsolve_task_totalCount;
                        if (!TextUtils.isEmpty(myTaskTypeBean.postunsolve_task_totalCount)&&yuqi_99!=null) {
                            postunsolve_task_num = Integer.parseInt(myTaskTypeBean.postunsolve_task_totalCount);
                            if (postunsolve_task_num > 99) {
                                postunsolve_task_totalCount = "99";
                                yuqi_99.setVisibility(View.VISIBLE);
                            } else {
                                yuqi_99.setVisibility(View.INVISIBLE);
                            }

                        }
                        unsolve_task_totalCount = myTaskTypeBean.unsolve_task_totalCount;
                        if (!TextUtils.isEmpty(myTaskTypeBean.unsolve_task_totalCount)&&weichuli_99!=null) {
                            unsolve_task_num = Integer.parseInt(myTaskTypeBean.unsolve_task_totalCount);
                            if (unsolve_task_num > 99) {
                                unsolve_task_totalCount = "99";
                                weichuli_99.setVisibility(View.VISIBLE);
                            } else {
                                weichuli_99.setVisibility(View.INVISIBLE);
                            }
                        }
                        // When the server gives no total count, the label falls back to the size
                        // of the returned list. A null list leaves the label's old text in place.
                        if (jijiang_num != null) {
                            if (TextUtils.isEmpty(future_task_totalCount)) {
                                if (listjijiang != null) {
                                    jijiang_num.setText(listjijiang.size() + "");
                                }
                            } else {
                                jijiang_num.setText(future_task_totalCount);
                            }
                        }
                        if (weichuli_num != null) {
                            if (TextUtils.isEmpty(unsolve_task_totalCount)) {
                                if (listweichuli != null) {
                                    weichuli_num.setText(listweichuli.size() + "");
                                }
                            } else {
                                weichuli_num.setText(unsolve_task_totalCount);
                            }
                        }
                        if (yuqi_num != null) {
                            if (TextUtils.isEmpty(postunsolve_task_totalCount)) {
                                if (listyuqi != null) {
                                    yuqi_num.setText(listyuqi.size() + "");
                                }
                            } else {
                                yuqi_num.setText(postunsolve_task_totalCount);
                            }
                        }
                        if (task_num != null) {
                            if (TextUtils.isEmpty(todayStart_event_totalCount)) {
                                if (listevent != null) {
                                    task_num.setText(listevent.size() + "");
                                }
                            } else {
                                task_num.setText(todayStart_event_totalCount);
                            }
                        }
                        LookLLTask();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On failure the list is hidden and the empty text is shown. The counters keep
                // whatever they showed before.
                if (lv_my_tasks != null) {
                    lv_my_tasks.setVisibility(View.GONE);
                }
                if (tv_my_tasks_null != null) {
                    tv_my_tasks_null.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    /**
     * Always goes to the network. The database variant is called separately.
     */
    private void requestQuickCreateObjects() {
        requestQuickCreateObjectsFromNet();
    }

    /**
     * Rebuilds the quick-create grid from pagedata4, the raw quick-create response that the
     * network path stores. Nothing happens when the home row or pagedata4 is missing. Database
     * reads can throw DbException to the caller.
     */
    private void requestQuickCreateObjectsFromDb() throws DbException {
        if (db.isHaveObject("zentario_mobile_001_home")) {
            String pagedata4 = db.queryData("zentario_mobile_001_home").getPagedata4();
            if (pagedata4 != null) {
                Gson gson = new Gson();
                DefaultCreateObjectsEntity defaultCreateObjectsEntity = gson.fromJson(pagedata4, DefaultCreateObjectsEntity.class);
                // A cached response with result false is treated like an empty list: the grid is
                // hidden and the no-access panel is shown.
                boolean result = defaultCreateObjectsEntity.result;
                if (!result){
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                    return;
                }
                List<DefaultCreateObjectsEntity.DefaultCreateObjects> list = defaultCreateObjectsEntity.data;
                if (list == null || list.size() <= 0) {
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                } else {
                    ll_no_access.setVisibility(View.GONE);
                    rv_create_objects.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(list);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    // Each entry starts its own background requests. The empty check and the
                    // per-item catch mean one bad entry skips only itself. task and event use
                    // fixed prefixes instead of the entry's prefix, and contact and lead also call
                    // requestJurisdictionDB.
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(i);
                            if ("task".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("rw");
                                setHttpDB("bfa");
                            } else if ("event".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");
                                setHttpDB("bef");
                            } else if ("contact".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else if ("lead".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else {
                                setHttpDB(defaultCreateObjects.prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

    }

    private void requestQuickCreateObjectsFromNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryQuickCreateObj");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(map);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                // Unlike the task request, the whole body is parsed here, not getData(), because
                // the entity holds both result and data.
                DefaultCreateObjectsEntity myTaskTypeBean = (DefaultCreateObjectsEntity) JsonUtil.fromJson(object, DefaultCreateObjectsEntity.class);
                List<DefaultCreateObjectsEntity.DefaultCreateObjects> list = myTaskTypeBean.data;
                // The body is cached even when the list is empty, so the database path shows the
                // same no-access state.
                table.setPagedata4(object.toString());
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                if (list != null && list.size() > 0) {
                    ll_no_access.setVisibility(View.GONE);
                    rv_create_objects.setVisibility(View.VISIBLE);
                    mCreateObjectsList.clear();
                    mCreateObjectsList.addAll(list);
                    mCreateObjectsAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mCreateObjectsList.size(); i++) {
                        try {
                            if (ListUtils.isEmpty(mCreateObjectsList)) {
                                return;
                            }
                            DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(i);
                            if ("task".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("rw");
                                setHttpDB("bfa");
                            } else if ("event".equals(defaultCreateObjects.objid)) {
                                setCreateTaskOrEventByAppDB("sj");
                                setHttpDB("bef");
                            } else if ("contact".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else if ("lead".equals(defaultCreateObjects.objid)) {
                                setHttpDB(defaultCreateObjects.prefix);
                                requestJurisdictionDB(defaultCreateObjects.prefix);
                            } else {
                                setHttpDB(defaultCreateObjects.prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    rv_create_objects.setVisibility(View.GONE);
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // The failure path checks the views for null, while the success path assumes they
                // exist.
                if (rv_create_objects != null) {
                    rv_create_objects.setVisibility(View.GONE);
                }
                if (ll_no_access != null) {
                    ll_no_access.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * objid decides the action. An unknown objid falls to the generic branch, which uses either
     * newurl or prefix depending on getCaeIsH5OrAPP.
     */
    private void initCreatingModuleItemListener() {
        mCreateObjectsAdapter.setOnItemClickLitener(new DefaultCreateObjectsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(mCreateObjectsList)) {
                        return;
                    }
                    DefaultCreateObjectsEntity.DefaultCreateObjects defaultCreateObjects = mCreateObjectsList.get(position);

                    if ("task".equals(defaultCreateObjects.objid)) {
                        createTask();
                    } else if ("event".equals(defaultCreateObjects.objid)) {
                        createEvent();
                    } else if ("contact".equals(defaultCreateObjects.objid)) {
                        // Contact and lead creation is let through only while iscanNew is true.
                        // This click clears the flag and records lastClickTime, so repeated taps
                        // are dropped.
                        if (!iscanNew) {
                            return;
                        }
                        iscanNew = false;
                        lastClickTime = System.currentTimeMillis();
                        createContact(defaultCreateObjects.prefix);
                    } else if ("lead".equals(defaultCreateObjects.objid)) {
                        if (!iscanNew) {
                            return;
                        }
                        iscanNew = false;
                        lastClickTime = System.currentTimeMillis();
                        createCustomer(defaultCreateObjects.prefix);
                    } else if ("signTab".equals(defaultCreateObjects.objid)) {
                        qiandao();

                    } else if ("chat".equals(defaultCreateObjects.objid)) {
                        sendYuntie();
                    } else if ("attendance".equals(defaultCreateObjects.objid)) {
                        kaoqin();
                    } else if("appointment".equals(defaultCreateObjects.objid)){
                        Intent intent = new Intent(mContext, YuyueActivity.class);
                        startActivity(intent);
                    }else {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            // In H5 mode the root url plus newurl goes into AppContext.urlString
                            // before setHttp runs, and it is set even when newurl is empty. The
                            // prefix is the three characters after "obj=". For example, with
                            // "new.action?obj=a01", "obj=" starts at 11, so substring(15, 18)
                            // gives "a01". If "obj=" is absent, indexOf returns -1 and characters
                            // 3 to 5 are taken instead. A url shorter than 6 characters throws.
                            AppContext.urlString =  UrlManager.getRootUrl() + defaultCreateObjects.newurl;
                            // the three-character object prefix follows "obj=" in the url
                            if (StringUtils.isNotEmpty(defaultCreateObjects.newurl))
                            setHttp(defaultCreateObjects.newurl.substring(defaultCreateObjects.newurl.indexOf("obj=")+4, defaultCreateObjects.newurl.indexOf("obj=")+7));
                        } else {
                            setHttp(defaultCreateObjects.prefix);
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
    /**
     * toOtherFragment is one shared instance, so each post overwrites obj_id on the same object.
     */
    private void qiandao() {
        toOtherFragment.setObj_id("zentario_mobile_009");
        EventEngine.post(toOtherFragment);
    }
    private void kaoqin() {
        toOtherFragment.setObj_id("attendance");
        EventEngine.post(toOtherFragment);
    }
    private void sendYuntie() {
        Intent intent = new Intent(mContext, SendTimeLineActivity.class);
        startActivity(intent);
    }
    /**
     * mNewUrl is assigned first so it already holds the "004" new-record url when setHttp and
     * createContactOrCustomer run.
     */
    private void createCustomer(String prefix) {
        mNewUrl = UrlManager.getManager().getNewRecordUrl("004");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }
    /**
     * Same order as createCustomer, but with the "003" new-record url.
     */
    private void createContact(String prefix) {
        mNewUrl = UrlManager.getManager().getNewRecordUrl("003");
        setHttp(prefix);
        createContactOrCustomer(prefix);
    }
    private void createEvent() {
        setCreateTaskOrEventByApp("sj");
    }
    /**
     * Caches the checkIsApp response in shared preferences under "taskoreventcheckIsApp". A null
     * body or a failure leaves the previously stored value untouched.
     */
    public void setCreateTaskOrEventByAppDB(String str) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(map);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                SpUtil.putString(mContext, "taskoreventcheckIsApp", object.toString());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }
    private void createTask() {
        setCreateTaskOrEventByApp("rw");
    }
    /**
     * Uses the default locale. With country code "USA", 14:05 is formatted as "02:05 PM" with a
     * month/day/year date. Every other code gives "14:05" with year-month-day.
     */
    private String getTime() {
        SimpleDateFormat renqi;
        long renqinyr = System.currentTimeMillis();
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            renqi = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
        } else {
            renqi = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        return renqi.format(renqinyr);
    }

}
