/*
 * Shows a paged task list with pull-to-refresh, load-more, a popup for picking the task view, a
 * new-task button and a message-count badge in the title bar. init builds the header row,
 * registers for bus events, opens the local databases and requests the task views. That reply sets
 * the shared timeline `tag` and starts a refresh, and every refresh or load-more calls
 * initData(tag) with the shared pagenum to rebuild or extend `data` through a TaskListAdapter.
 * When caching is on and the device is online, replies are saved to SharedPreferences or the local
 * databases; when offline, failures read them back. The new-task button checks permission and then
 * checkIsApp, which opens either NewTaskActivity or the web or record-type flow (setWebTask,
 * setHttp, setNewData, createOtherObjects).
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.TaskListAdapter;
import com.zentario.mobile.adapter.TaskShiTuAdapter;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.db.BeauListDB;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.BeauListTable;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.TaskListModel;
import com.zentario.mobile.model.TaskModel;
import com.zentario.mobile.model.TaskShiTuModel;
import com.zentario.mobile.model.TaskViewModel;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is itself the listener for the title bar's click and search callbacks, which lets
 * setView pass `this`. IEventLife supplies register and unRegister for the event bus.
 */
public class TaskListActivity extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, IEventLife, View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Only TaskListActivity$$ViewBinder assigns this field and the eight after it in the shown
     * code. Every method below uses them without a null check.
     */
    ImageView message_right;
    TextView message_num_tz;
    TextView message_num_99;
    ZentaRioTitleBar headerbar;
    RelativeLayout tasktitle;
    TextView zanwu_moreyt;
    WeakPromptToast weakPromptToast;
    ListView tasklist;
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the record types from the latest getObjRecordTypeList reply. setHttp writes it, and
     * setNewData and createOtherObjects read it.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private TaskListAdapter adapter;
    /**
     * newtask, mytask, showtitle and xinjian_tv come from headerView, which setView inflates, not
     * from the binder. They are therefore null until setView has run.
     */
    RelativeLayout newtask;
    TextView mytask;
    /**
     * True while the view popup is closed and mytask shows the up arrow. Clicking mytask flips it;
     * a selection and onClickRight set it back to true.
     */
    public boolean ismatask = true;
    /**
     * When true, showPop returns at once. The popup's dismiss listener resets it to false.
     */
    private boolean isShowShiTuView = false;
    private PopupWindow mSearchView;
    /**
     * The language is read once, when the fragment object is constructed. The permission toasts
     * use that value even if the language changes later.
     */
    String mEn = RunTimeManager.getInstance().getlanguage();
    View headerView;
    RelativeLayout showtitle;
    TextView xinjian_tv;
    /**
     * This is the timeline sent to queryTasks. It starts as "mytasklist" and is replaced by the
     * default view from queryTaskViews, by CApplication.taskType when coming from home, or by a
     * view picked in the popup.
     */
    public String tag = "mytasklist";
    /**
     * listtable, table and createtable are single row objects that are reused. Each save
     * overwrites their fields right before calling saveOrUpdate.
     */
    BeauListTable listtable = new BeauListTable();
    BeauListDB db;
    firstPageDB firstDB;
    FirstPageTable table = new FirstPageTable();
    NewCreatDB newDB;
    NewCreatTable createtable = new NewCreatTable();
    /**
     * Set to true once a view is picked in the popup.
     */
    public boolean isSelect = false;
    /**
     * Read from the "canBack" argument in setView. It chooses the left-button behaviour, the
     * header setup and which menu event onClickRight posts.
     */
    private boolean canBack = false;
    // 监听 是否有新建日程 任务 写了新数据 进行更新
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    /**
     * Kept as a field so onDestroy can unregister the same receiver from the same manager.
     */
    LocalBroadcastManager broadcastManager;
    /**
     * The flag goes into the arguments bundle, which Android restores when the fragment is
     * recreated. setView reads it from there.
     */
    public static TaskListActivity newInstance(Boolean isCanback) {
        TaskListActivity fragment = new TaskListActivity();
        Bundle args = new Bundle();
        args.putBoolean("canBack", isCanback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // setView must run before addlistener, because addlistener attaches listeners to views
        // that setView inflates from headerView. The databases are created before getViewList,
        // because its reply starts the refresh that reads and writes db.
        super.init();
        setView();
        register();
        addlistener();
        db = new BeauListDB(mContext);
        firstDB = new firstPageDB(mContext);
        newDB = new NewCreatDB(mContext);
        // "more" is sent as the queryTaskViews type. A successful reply picks `tag` and starts the
        // first refresh.
        getViewList("more");
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        // The receiver is registered only with this LocalBroadcastManager. A sender reaches it
        // only through the same local manager, using exactly this action.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // autoRefresh fires the refresh listener set in setView, which resets pagenum to 1
                // and reloads with the current tag.
                refreshLayout.autoRefresh();
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter); //注册本地监听

    }

    private void addlistener() {
        // New-task flow. When online it asks getPermission for an "add" on "Task" and falls back
        // to the cached answer if the request fails. When offline it only shows a toast.
        newtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check happens first, so when offline neither the permission request
                // nor the cached permission is used.
                if (NetWork.detect(getActivity())) {
                    String binding = RunTimeManager.getInstance().getServerBinding();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("binding", binding);
                    map.put("serviceName", "getPermission");
                    map.put("operationType", "add");
                    map.put("objectApiName", "Task");
                    CCData.INSTANCE.getCCWSService().getFilterNetwork(map).enqueue(new Callback<JsonObject<Object>>() {
                        @Override
                        public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                            // A null body or an unsuccessful reply ends the click silently and
                            // leaves the cached permission unchanged.
                            JsonObject<Object> jsonObject = response.body();
                            if (jsonObject == null) {
                                return;
                            }
                            if (!jsonObject.isSuccess()) {
                                return;
                            }
                            // The whole reply is stored as JSON under "taskPermission" so
                            // onFailure can reuse the last successful answer.
                            SpUtil.putString(mContext,"taskPermission", JsonUtil.toJson(jsonObject));
                            try {
                                JSONObject json = new JSONObject(JsonUtil.toJson(jsonObject));
                                JSONObject json1 = json.getJSONObject("data");
                                // Boolean.valueOf returns true only for "true", ignoring case, so
                                // a value such as "1" counts as no permission. If "data" or
                                // "permission" is missing, a JSONException is thrown, caught
                                // below, and nothing opens.
                                Boolean type = Boolean.valueOf(json1.getString("permission"));
                                if (type == false) {
                                    if ("en".equals(mEn)) {
                                        Utils.setFaceToast(mContext, "No permission to create new task.");
                                    } else {
                                        Utils.setFaceToast(mContext, "无新建任务权限");
                                    }
                                    return;
                                }
                                setCreteHttp();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                            // Repeats the onResponse decision using the cached reply. If nothing
                            // is cached, it ends quietly.
                            String asset = SpUtil.getString(mContext,"taskPermission");
                            if(asset==null){
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(asset);
                                JSONObject json1 = json.getJSONObject("data");
                                Boolean type = Boolean.valueOf(json1.getString("permission"));
                                if (type == false) {
                                    if ("en".equals(mEn)) {
                                        Utils.setFaceToast(mContext, "No permission to create new task.");
                                    } else {
                                        Utils.setFaceToast(mContext, "无新建任务权限");
                                    }
                                    return;
                                }
                                setCreteHttp();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else {
                    // Offline feedback uses a custom toast layout that shows the nointenet string.
                    View view = LayoutInflater.from(getActivity())
                            .inflate(R.layout.toast_white_crying_face_center,
                                    null);
                    TextView text = (TextView) view
                            .findViewById(R.id.white_crying_face_titles);
                    text.setText(getResources().getString(R.string.nointenet));
                    ToastUtil toastUtil = new ToastUtil(getActivity(),
                            view,
                            Toast.LENGTH_SHORT)
                            .Indefinite(getActivity(), "",
                                    3000);
                    toastUtil.show();
                }
            }
        });

        message_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the same MenuToggleEvent that onClickRight posts when canBack is false.
                EventEngine.post(new MenuToggleEvent(false, true));
            }
        });
        mytask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup. When closed, it shows the down arrow and opens the popup;
                // when open, it shows the up arrow and dismisses it. setBounds is required because
                // setCompoundDrawables draws nothing without bounds.
                if (ismatask == true) {
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.listviewdown);
                    drawable.setBounds(
                            0,
                            0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mytask.setCompoundDrawables(null, null,drawable, null);
                    ismatask = false;
                    showPop();

                } else {
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.listviewup);
                    drawable.setBounds(
                            0,
                            0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    mytask.setCompoundDrawables(null, null,
                            drawable, null);
                    ismatask = true;
                    PopuWindowUtils.dissmiss(mSearchView);
                }
            }
        });
    }

    /**
     * Asks checkIsApp whether tasks are created natively. If istask is true, it opens
     * NewTaskActivity; otherwise it calls setWebTask. The reply is cached under "taskcheckIsApp"
     * for use when the request fails.
     */
    public void setCreteHttp() {
        String binding = RunTimeManager.getInstance().getServerBinding();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", binding);
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getCCWSService().getFilterNetwork(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null) {
                    return;
                }
                if (!jsonObject.isSuccess()) {
                    return;
                }
                SpUtil.putString(mContext,"taskcheckIsApp", JsonUtil.toJson(jsonObject));
                try {
                    // A parse error or missing data throws inside the try, so the exception is
                    // printed and no screen opens.
                    IsWebBean isWebBean = (IsWebBean) JsonUtil.fromJson(jsonObject, IsWebBean.class);
                    boolean istask = isWebBean.data.istask;
                    if (istask) {
                        setIntentTask();
                    } else {
                        setWebTask();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                String token = SpUtil.getString(mContext,"taskcheckIsApp");
                if(token==null){
                    return;
                }
                // Uses the last cached checkIsApp reply. If nothing is cached, it ends without
                // opening anything.
                IsWebBean isWebBean = JsonUtil.fromJson(token, IsWebBean.class);
                boolean istask = isWebBean.data.istask;
                if (istask) {
                    setIntentTask();
                } else {
                    setWebTask();
                }
            }
        });
    }

    public void setWebTask() {
        //增加一段h5是否开启的判断
        boolean h5 = RunTimeManager.getInstance().getCaeIsH5OrAPP();
        if (h5) {
            String url = UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(true, new Date()));
            newEvery(url);
        } else {
            setHttp("bfa", "2");
        }

    }

    /*
     * @param url 为创建的拼接出来的url
     * */

    public void newEvery(String url) {
        // Builds monitor parameters that pair the "m=save" and "m=query" URL markers. The proxy
        // below carries them to the web view.
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save"}, 1,
                new String[]{"m=query"}, true, 2);
        // The proxy passed as "callback" carries the action "com.zentario.mobile.refresh.schedule"
        // and the monitor params built above.
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                .addMonitorParam(monitorParam).addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * Opens the native new-task screen with no extras.
     */
    public void setIntentTask() {
        Intent intent = new Intent(getActivity(), NewTaskActivity.class);
        startActivity(intent);
    }
    /**
     * 获取我的任务视图
     */

    List<TaskShiTuModel> listshitu = new ArrayList<>();

    /**
     * Requests the user's task views. On success, each TaskModel becomes a TaskShiTuModel for the
     * popup, the default view sets `tag` and the mytask title, and a refresh starts. On failure,
     * the same steps run from the cached "taskviewlist" JSON.
     */
    private void getViewList(String type) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "queryTaskViews");
        params.addBodyParameter("type", type);
        params.addBodyParameter("binding",
                RunTimeManager.getInstance().getServerBinding());
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=queryTaskViews");
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<TaskModel>(TaskModel.class) {
            @Override
            public void handleSuccess(List<TaskModel> result, String json) {
                // The reply is cached only when online and queryIsOpenCache returns the string
                // "true". MainUIActivity.instance is dereferenced here.
                if (json != null) {
                    //进行缓存请求
                    if (NetStateUtils.isNetworkConnected(mContext)) {
                        if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            SpUtil.putString(mContext, "taskviewlist", json);
                        }
                    }
                }
                if (result != null) {
                    // A new list is built for each reply. An empty result leaves the list empty,
                    // keeps the old tag and title, and starts no refresh.
                    listshitu = new ArrayList<TaskShiTuModel>();
                    if (result.size() > 0) {
                        // The first entry is the fallback, and a later entry with isDefault "1"
                        // overrides it, the last one winning. For example, with A (isDefault "0"),
                        // B ("1") and C ("1"), tag becomes C's timeline and mShiTuSelectPos
                        // becomes 2.
                        tag = result.get(0).timeline;
                        mytask.setText(result.get(0).labelname);
                        mShiTuSelectPos = 0;
                        for (int i = 0; i < result.size(); i++) {
                            TaskShiTuModel SHITUMODEL = new TaskShiTuModel();
                            SHITUMODEL.shituname = result.get(i).labelname;
                            SHITUMODEL.shitutag = result.get(i).timeline;
                            SHITUMODEL.isDefault = result.get(i).isDefault;
                            listshitu.add(SHITUMODEL);
                            if ("1".equals(result.get(i).isDefault)) {
                                tag = result.get(i).timeline;
                                mytask.setText(result.get(i).labelname);
                                mShiTuSelectPos = i;
                            } else {
                                // When isFromHome is set, every non-default entry resets tag to
                                // CApplication.taskType, so the result depends on order. For
                                // [default, other], tag ends as taskType while the title still
                                // shows the default view's label and mShiTuSelectPos stays 0.
                                if (CApplication.isFromHome)
                                    tag = CApplication.taskType;
                            }
                        }
                        // The refresh starts only after tag is final, so the first queryTasks call
                        // uses the chosen view.
                        refreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void handleFailure(String error) {
                String viewlist = SpUtil.getString(mContext,
                        "taskviewlist");
                Gson gson = new Gson();
                // If nothing is cached, getString gives null and Gson returns null for a null
                // string, so the check below skips everything.
                TaskViewModel TaskViewModels = gson.fromJson(viewlist, TaskViewModel.class);
                if (TaskViewModels != null
                        && TaskViewModels.result == true) {
                    if (TaskViewModels.data != null) {
                        // Unlike the success path, this path copies no isDefault into the models,
                        // does not use the first entry as a fallback, and leaves mShiTuSelectPos
                        // unchanged.
                        listshitu = new ArrayList<TaskShiTuModel>();
                        if (TaskViewModels.data.size() > 0) {
                            for (int i = 0; i < TaskViewModels.data.size(); i++) {
                                TaskShiTuModel SHITUMODEL = new TaskShiTuModel();
                                SHITUMODEL.shituname = TaskViewModels.data.get(i).labelname;
                                SHITUMODEL.shitutag = TaskViewModels.data.get(i).timeline;
                                listshitu.add(SHITUMODEL);
                                if ("1".equals(TaskViewModels.data.get(i).isDefault)) {
                                    tag = TaskViewModels.data.get(i).timeline;
                                    mytask.setText(TaskViewModels.data.get(i).labelname);
                                } else {
                                    if (CApplication.isFromHome)
                                        tag = CApplication.taskType;
                                }
                            }
                            refreshLayout.autoRefresh();

                        }
                    }
                }
            }
        });

    }

    /**
     * Index of the highlighted row in listshitu. It stays -1 until a view list arrives or a row is
     * picked.
     */
    private int mShiTuSelectPos = -1;

    /**
     * A new popup is built on every call, and any earlier one is dismissed first, so only one is
     * shown at a time.
     */
    public void showPop() {
        if (isShowShiTuView == true) {
            return;
        }
        PopuWindowUtils.dissmiss(mSearchView);
        View searchview = View.inflate(mContext,
                R.layout.beau_search_shitu, null);
        ListView listview2 = (ListView) searchview.findViewById(R.id.listview2);

        // The adapter receives the current tag and selected index before the data. Picking a row
        // updates the selection, tag and title, and closes the popup.
        final TaskShiTuAdapter adapter = new TaskShiTuAdapter(mContext, tag);
        listview2.setAdapter(adapter);
        adapter.setSelectItem(mShiTuSelectPos);
        adapter.changeData(listshitu);
        adapter
                .setmOnSelectItemListener(new TaskShiTuAdapter.OnSelectItemListener() {

                    @Override
                    public void onSelectItem(int position,
                                             TaskShiTuModel model) {
                        mShiTuSelectPos = position;
                        ismatask = true;
                        isSelect = true;
                        // tag is assigned before autoRefresh, so the reload started on the next
                        // line already uses the picked view.
                        tag = model.shitutag;
                        refreshLayout.autoRefresh();
                        mytask.setText(model.shituname);
                        PopuWindowUtils.dissmiss(mSearchView);
                        Drawable drawable = getResources().getDrawable(R.drawable.listviewup);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mytask.setCompoundDrawables(null, null, drawable, null);
                    }

                });
        ViewUtils.getTotalHeightofListView(listview2);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The popup spans the full screen width. Its height is the screen height minus tasktitle,
        // showtitle and the status bar; for example, 1920 − 150 − 120 − 72 = 1578 px.
        mSearchView = new PopupWindow(searchview, width,
                height - tasktitle.getHeight() - showtitle.getHeight() - getStatusBarHeight());

        mSearchView.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        // The popup does not take focus. In the shown code it closes through the mytask toggle, a
        // selection, or onClickRight.
        mSearchView.setFocusable(false);
        mSearchView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowShiTuView = false;
            }
        });
        // On API 24 and above, it is placed at window coordinates just below showtitle with
        // showAtLocation. Below that, it is anchored with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            showtitle.getLocationInWindow(a);
            mSearchView.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + showtitle.getHeight());
        } else {
            mSearchView.showAsDropDown(showtitle);
        }
    }

    /**
     * Looks up the platform dimen "status_bar_height". getIdentifier returns 0 when it is absent,
     * which leaves the result at 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setView() {
        // When no arguments are set, canBack keeps its default of false.
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        headerbar.setTitle(CApplication.taskNameForPc);
        headerbar.setOnTitleBarClickListener(this);
        // With canBack, the title bar shows its left image. Otherwise BaseFragment's setHeader
        // configures the header.
        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }
        headerbar.setmOnTitleBarSearchClickListener(this);
        //启用下拉刷新
        refreshLayout.setEnableRefresh(true);
        //启用上拉加载
        refreshLayout.setEnableLoadmore(true);
        //下拉刷新-->>
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting pagenum to 1 makes isFromRefresh true, so initData replaces the rows
                // instead of appending.
                pagenum = 1;
                initData(tag);
            }
        });
        //上拉加载-->>
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // pagenum is incremented before the request. If that page cannot be loaded at all,
            // handleFailure decrements it, so the next load-more asks for the same page.
            pagenum++;
            initData(tag);
        });
        // The header is inflated with no parent and added as a ListView header, so it scrolls with
        // the rows. It must be added before any adapter is set on the list.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.heardview, null);
        showtitle = (RelativeLayout) headerView.findViewById(R.id.showtitle);
        newtask = (RelativeLayout) headerView.findViewById(R.id.newtask);
        xinjian_tv = (TextView) headerView.findViewById(R.id.xinjian_tv);
        mytask = (TextView) headerView.findViewById(R.id.mytask);
        tasklist.addHeaderView(headerView);
        xinjian_tv.setText(getString(R.string.xinjian) + CApplication.taskNameForPc);
    }

    /**
     * The tag parameter shadows the field, so the reply is stored under the timeline the request
     * was made with, even if the field changes in the meantime.
     */
    private void initData(final String tag) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding",
                RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryTasks");
        params.addBodyParameter("pageNum", pagenum + "");
        // The page size is fixed at 10, and the "< 10" checks below treat a shorter page as the
        // last one. For example, 23 tasks arrive as 10, 10 and 3, and the third page disables
        // load-more.
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("timeline", tag);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<TaskModel>(TaskModel.class) {
            @Override
            public void handleSuccess(List<TaskModel> result, String json) {
                // Each (tag, page) pair is a separate cache row, so every view and page is stored
                // on its own.
                if (json != null) {
                    //进行缓存请求
                    if (NetStateUtils.isNetworkConnected(mContext)) {
                        if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            listtable.setShituId(tag);
                            listtable.setPage(String.valueOf(pagenum));
                            listtable.setBeauListData(json);
                            db.saveOrUpdate(listtable, tag, String.valueOf(pagenum));
                        }
                    }
                }
                // If the first page returns null, the no-data view is shown and `data` becomes a
                // single placeholder row with id "empty".
                if (isFromRefresh() && result == null) {
                    zanwu_moreyt.setVisibility(View.VISIBLE);
                    TaskModel model = new TaskModel();
                    model.id = "empty";
                    data.clear();
                    data.add(model);
                    adapter = new TaskListAdapter(getActivity(), data, weakPromptToast);
                    tasklist.setAdapter(adapter);
                    refreshLayout.finishRefresh();
                } else {
                    zanwu_moreyt.setVisibility(View.GONE);
                    tasklist.setVisibility(View.VISIBLE);
                    // An empty (non-null) first page also gets the placeholder row, but
                    // zanwu_moreyt stays hidden.
                    if (isFromRefresh() && result != null) {
                        data.clear();
                        data.addAll(result);
                        if (data.size() == 0) {
                            TaskModel model = new TaskModel();
                            model.id = "empty";
                            data.add(model);
                        }
                        // Every first-page load attaches a new adapter over `data`. Later pages
                        // are appended through adapter.addData.
                        adapter = new TaskListAdapter(getActivity(), data, weakPromptToast);
                        tasklist.setAdapter(adapter);
                        // The placeholder counts as one row, so an empty first page also disables
                        // load-more.
                        if (data.size() < 10) {
                            SaveTemporaryData.isShowFootView = false;
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            SaveTemporaryData.isShowFootView = true;
                            refreshLayout.setEnableLoadmore(true);
                        }
                    } else if (result != null && result.size() > 0) {
                        if (adapter != null) {
                            adapter.addData(result);
                        }
                        refreshLayout.finishLoadmore();
                        if (result.size() < 10) {
                            SaveTemporaryData.isShowFootView = false;
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            SaveTemporaryData.isShowFootView = true;
                            refreshLayout.setEnableLoadmore(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        //传的值就是当前的页面的全部内容
                        SaveTemporaryData.isShowFootView = false;
                        refreshLayout.finishLoadmore();
                        refreshLayout.setEnableLoadmore(false);
                    }
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleFailure(String error) {
                // The cache is consulted only when offline. An online failure just stops the
                // spinners, keeps the current rows and moves a load-more page back.
                String json = null;
                // The cache is read only when offline. When online, json stays null and the code
                // falls into the undo branch below.
                if (!NetStateUtils.isNetworkConnected(mContext)) {
                    BeauListTable table;
                    try {
                        table = db.queryData(tag, String.valueOf(pagenum));
                        if (table != null) {
                            String json1 = "";
                            if (!"".equals(db.queryData(tag, String.valueOf(pagenum)))) {
                                json1 = db.queryData(tag, String.valueOf(pagenum)).getBeauListData();
                                json = json1;
                            }
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // Nothing was loaded, so a load-more moves pagenum back one page. Both spinners
                // are stopped either way.
                if (json == null || "".equals(json)) {
                    if (!isFromRefresh()) {
                        pagenum--;
                        refreshLayout.finishLoadmore();
                    }
                    refreshLayout.finishRefresh();
                } else {
                    Gson gson = new Gson();
                    // The cached JSON is the full queryTasks reply, and object.data holds its
                    // tasks.
                    TaskListModel object = gson.fromJson(json, TaskListModel.class);
                    if (isFromRefresh() && (object.data == null || object.data.size() == 0)) {
                        zanwu_moreyt.setVisibility(View.VISIBLE);
                        TaskModel model = new TaskModel();
                        model.id = "empty";
                        data.clear();
                        data.add(model);
                        adapter = new TaskListAdapter(getActivity(), data, weakPromptToast);
                        tasklist.setAdapter(adapter);
                        refreshLayout.finishRefresh();
                    } else {
                        zanwu_moreyt.setVisibility(View.GONE);
                        tasklist.setVisibility(View.VISIBLE);
                        // For a cached first page with rows, `data` is replaced and a new adapter
                        // is attached, the same as in the success path.
                        if (isFromRefresh() && object.data != null) {
                            data.clear();
                            data.addAll(object.data);
                            adapter = new TaskListAdapter(getActivity(), data, weakPromptToast);
                            tasklist.setAdapter(adapter);
                            if (data.size() < 10) {
                                SaveTemporaryData.isShowFootView = false;
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                SaveTemporaryData.isShowFootView = true;
                                refreshLayout.setEnableLoadmore(true);
                            }
                        } else if (object.data != null && object.data.size() > 0) {
                            if (adapter != null) {
                                adapter.addData(object.data);
                            }
                            if (object.data.size() < 10) {
                                SaveTemporaryData.isShowFootView = false;
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                SaveTemporaryData.isShowFootView = true;
                                refreshLayout.setEnableLoadmore(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            //传的值就是当前的页面的全部内容
                            SaveTemporaryData.isShowFootView = false;
                            refreshLayout.setEnableLoadmore(false);
                        }
                        refreshLayout.finishRefresh();
                    }
                }
            }
        });
    }

    /**
     * pagenum ≤ 1 means a first-page load. Because a failed load-more decrements pagenum, it never
     * drops below the last loaded page.
     */
    public boolean isFromRefresh() {
        return pagenum <= 1;
    }

    /**
     * Builds a one-key object, for example "open" gives {"followType":"open"}. org.json removes
     * the key when the value is null, so null gives {}.
     */
    public String createJson(String followtype) {
        JSONObject json = new JSONObject();
        try {
            json.put("followType", followtype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tasklist_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    /**
     * Removes the fragment from the event bus and unregisters the local receiver. The null guard
     * covers a destroy that happens before init has created them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
        if (broadcastManager != null && mReceiver != null) {
            broadcastManager.unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onResume() {
        // Each resume refreshes the badge from the stored count and reloads the first page.
        super.onResume();
        MessageSetNCL();
        refreshLayout.autoRefresh();
    }


    /**
     * Event bus callback that sets the badge from the posted count. The count is always set as
     * text. A count of 1 to 99 shows the Tz view, more than 99 shows the Num view instead, and 0
     * or less hides both; for example 5 shows Tz and 150 shows Num.
     */
    public void onEventMainThread(MessageNumX BeauSearch_num) {
        headerbar.setTzText(BeauSearch_num.messageNumX + "");
        if (BeauSearch_num.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (BeauSearch_num.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * 设置消息数量
     */
    private void MessageSetNCL() {
        // Applies the same badge rule as onEventMainThread, using the count stored in
        // RunTimeManager instead of an event.
        long allMessar = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(allMessar + "");
        if (allMessar > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (allMessar > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void register() {
        // Called from init; unRegister is called from onDestroy, so the two calls stay paired over
        // the fragment's life.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    /**
     * Shared by the refresh, load-more and failure paths. The value 1 means the first page.
     */
    private int pagenum = 1;
    /**
     * Every new adapter is given this list, and a refresh clears and refills it in place.
     */
    public List<TaskModel> data = new ArrayList<>();



    /**
     * Same paging as the SmartRefresh listeners, but for the PtrFrameLayout and LoadMoreContainer
     * callbacks.
     */
    public void onRefresh(PtrFrameLayout frame) {
        pagenum = 1;
        initData(tag);
    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        pagenum++;
        initData(tag);
    }


    //任务界面标题栏左侧按钮监听事件
    @Override
    public void onClickLeft(View v) {
        // With canBack the host activity is closed. Otherwise the screen opens TaoYijiFragActivity
        // with the code "zentario_mobile_004".
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }


    /**
     * 任务界面标题栏右侧按钮监听事件
     *
     * @param v
     */
    @Override
    public void onClickRight(View v) {
        // With canBack it posts MenuToggleEventR, otherwise MenuToggleEvent. It then resets the
        // arrow and ismatask, closes the popup and shows the list.
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
        Drawable drawable1 = getResources().getDrawable(
                R.drawable.listviewup);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mytask.setCompoundDrawables(null, null, drawable1, null);
        ismatask = true;
        PopuWindowUtils.dissmiss(mSearchView);
        tasklist.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches the record types for prefix and stores them in DataBean_x. For "003" or "004" it
     * stops there. Otherwise, first "1" calls setNewData and any other value calls
     * createOtherObjects.
     */
    public void setHttp(final String prefix, final String first) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> result, String json) {
                // When online with a body, the reply is cached under prefix. When offline, the
                // cached pagedata2 replaces json before parsing.
                if (json != null && NetStateUtils.isNetworkConnected(mContext)) {
                    //进行缓存请求
                    if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        table.setObjectId(prefix);
                        table.setPagedata2(json);
                        firstDB.saveOrUpdate(table, prefix);
                    }
                } else if (!NetStateUtils.isNetworkConnected(mContext)) {
                    try {
                        json = firstDB.queryData(prefix).getPagedata2();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                BeauRecordTypeEntity recordTypeEntity = new Gson().fromJson(json, BeauRecordTypeEntity.class);
                try {
                    List<BeauRecordTypeEntity.DataBean> DataBean = recordTypeEntity.getData();
                    DataBean_x = DataBean;
                    // For "003" and "004" the record types are kept, but nothing further happens.
                    if (prefix.equals("003") || prefix.equals("004")) {
                    } else {
                        if ("1".equals(first)) {
                            setNewData(prefix);
                        } else {
                            createOtherObjects(prefix);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String error) {
                String json = null;
                if (!NetStateUtils.isNetworkConnected(mContext)) {
                    try {
                        // Offline without a cached row, or online, the callback ends without
                        // acting. Only an offline failure with a cached row goes on.
                        if (firstDB.queryData(prefix) == null || "".equals(firstDB.queryData(prefix))) {
                            return;
                        }
                        json = firstDB.queryData(prefix).getPagedata2();

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                if (json == null) {
                    return;
                }
                BeauRecordTypeEntity recordTypeEntity = new Gson().fromJson(json.toString(), BeauRecordTypeEntity.class);
                try {
                    List<BeauRecordTypeEntity.DataBean> DataBean = recordTypeEntity.getData();
                    DataBean_x = DataBean;
                    if (prefix.equals("003") || prefix.equals("004")) {
                    } else {
                        if ("1".equals(first)) {
                            setNewData(prefix);
                        } else {
                            createOtherObjects(prefix);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Prefetches newPageForMobile for each record type and caches each reply under (record type
     * id, prefix). With no record types, it sends one request with an empty recordType. The
     * requests run independently, and each callback sets all three createtable fields right before
     * saving.
     */
    public void setNewData(final String prefix) {
        if (DataBean_x != null && DataBean_x.size() > 0) {
            for (int f = 0; f < DataBean_x.size(); f++) {
                // Copying f into a final local lets the anonymous callback capture the index,
                // since Java requires captured locals to be effectively final.
                final int finalI = f;
                RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
                params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                params.addBodyParameter("serviceName", "newPageForMobile");
                params.addBodyParameter("obj", prefix);
                params.addBodyParameter("recordType", DataBean_x.get(finalI).getId());
                HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {

                    @Override
                    public void handleSuccess(String json) {
                        // An empty or null reply is not cached, and a failed request does nothing.
                        if (json != null && !"".equals(json)) {
                            //进行缓存请求
                            if (NetStateUtils.isNetworkConnected(mContext)) {
                                if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                    createtable.setRecordtypeid(DataBean_x.get(finalI).getId());
                                    createtable.setCreatdata(json);
                                    createtable.setObjectid(prefix);
                                    newDB.saveOrUpdate(createtable, DataBean_x.get(finalI).getId(), prefix);
                                }
                            }
                        } else {
                            return;
                        }

                    }

                    @Override
                    public void handleFailure(String error) {
                    }
                });
            }

        } else {
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "newPageForMobile");
            params.addBodyParameter("obj", prefix);
            // An empty recordType means no record type. The reply is cached under the empty id, so
            // reads must use the same key.
            params.addBodyParameter("recordType", "");
            HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {

                @Override
                public void handleSuccess(String json) {

                    if (json != null && !"".equals(json)) {
                        //进行缓存请求
                        if (NetStateUtils.isNetworkConnected(mContext)) {
                            if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                                createtable.setRecordtypeid("");
                                createtable.setCreatdata(json);
                                createtable.setObjectid(prefix);
                                newDB.saveOrUpdate(createtable, "", prefix);
                            }
                        }
                    } else {
                        return;
                    }

                }

                @Override
                public void handleFailure(String error) {
                }
            });
            return;
        }
    }

    /**
     * With two or more record types, it opens RecordtypeActivity with the list under "JLLX" and
     * the prefix. Otherwise it opens MasterSalveActivity with the prefix, adding RecordTypeID only
     * when exactly one type exists; for example, one type passes its id and zero types pass none.
     */
    private void createOtherObjects(String prefix) {
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);//RecordtypeActivity 记录类型
            Bundle bundle = new Bundle();
            // The cast needs the runtime list to be Serializable. A List parsed by Gson is an
            // ArrayList, which is.
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            // FLAG_ACTIVITY_SINGLE_TOP reuses the target activity if it is already at the top of
            // the stack instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            bundle.putString("prefix", prefix);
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
    }


    /**
     * 跳转到搜索页
     *
     * @param view
     */
    @Override
    public void onClickSearch(View view) {
        List<MenuModel> marr = new ArrayList<>();
        // The host is cast to MainUIActivity, so this throws a ClassCastException in any other
        // activity. Its menus are passed to SearchActivity under "sort.filter".
        marr = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) marr);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
