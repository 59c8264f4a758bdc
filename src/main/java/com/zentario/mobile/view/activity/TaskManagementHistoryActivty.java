/*
 * Shows the approval history of one related record as a flat pull-to-refresh list and offers
 * reallocation and approval actions on it. init reads the intent extras and asks the server
 * whether a preview icon belongs in the title bar. It also builds the list header and adapter and
 * schedules an automatic refresh. Each refresh posts getApprovalHistory, flattens the returned
 * steps into one list of instances and takes the work item id from the first instance of the first
 * step. The two action rows then open web pages with that id. A broadcast of ACTION closes the
 * page, and the unread badge follows RunTimeManager or MessageNumX events.
 */
package com.zentario.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.IsPereviewBean;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.view.web.WebviewFive;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.MyListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Listens to its own action rows, the title bar and EventEngine. The IEventLife hooks register and
 * unRegister are called from init and onDestroy.
 */
public class TaskManagementHistoryActivty extends BaseActivity implements View.OnClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;

    @Bind(R.id.mat_approvaltitle)
    TextView approvaltitle;

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.vertical_timeline)
    MyListView vertical;
    /*加载刷新*/
    @Bind(R.id.task_statuslist_loadmore)
    PtrClassicFrameLayout mptrframe;
    /*重新分配*/
    @Bind(R.id.again_allocation)
    LinearLayout allocation;
    /*转到审批*/
    @Bind(R.id.going_approval)
    LinearLayout approval;
    /**
     * approvalSteps holds the steps as returned by the server. stepInstances flattens their instance
     * entries into the list the adapter shows. Both are replaced on every refresh.
     */
    private ArrayList<TaskApprovalHistoryModel> approvalSteps;
    private ArrayList<TaskApprovalHistoryModel.Instancehis> stepInstances;
    /*无数据*/
    @Bind(R.id.noDataIcom)
    TextView noDataIcom;
    /*工单号*/
    private String workItemId;
    /*是否是从相关记录过来的*/
    private boolean isRelated = false;
    private String objecttype;
    private String relatedId;
    private String relatedlistId;
    private View headerView;
    private RelativeLayout searchLayout;
    private TextView textViewCoustomx;
    private ImageView icon;
    private TextView toutextviewx;
    private HistoryHpproval vadapter;
    private String titlestr;
    private SlidingMenu menu_R;
    private String ACTION = "com.zentario.mobile.syncWeb";

    /**
     * The automatic refresh queued in initframe runs only after init returns. By then initadapter
     * has created vadapter and the header count view that the reply writes to.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initframe();
        intidata();
        initadapter();
        initMenu();
        register();
        allocation.setOnClickListener(this);
        approval.setOnClickListener(this);
        initReceiver();
    }

    private void initMenu() {
        //创建slidingmenu实例
        menu_R = new SlidingMenu(this);
        //设置滑动方向（这里设置的是右边的slidingmenu）
        menu_R.setMode(SlidingMenu.RIGHT);
        // Touch sliding on the content is off, so a swipe cannot open the menu; onClick opens it
        // with showMenu.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        //设置slidingmenu的偏移量（values中自定义的dimens）
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        //设置滑动的渐变值
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);
    }

    /**
     * Reads the extras the caller passes. Missing strings stay null, and a missing isRelated
     * counts as false.
     */
    public void intidata() {
        headerbar.setOnTitleBarClickListener(this);
        Intent intent = getIntent();
        objecttype = intent.getStringExtra("objecttype");
        relatedId = intent.getStringExtra("relatedId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        titlestr = intent.getStringExtra("title");
        isRelated = intent.getBooleanExtra("isRelated", false);
        // A null objecttype hides the title here and also keeps both action rows hidden after
        // every refresh.
        if (objecttype == null) {
            approvaltitle.setVisibility(View.GONE);
        } else {
            approvaltitle.setText(objecttype);
        }
        // The bell icon is set at once for related entries; the reply to istopxian may later swap
        // it or hide it.
        if (isRelated) {
            headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        }
        // This request runs asynchronously; the history request starts later, from the automatic
        // refresh in initframe.
        istopxian();
    }

    /**
     * 注册广播接收器
     */
    public void initReceiver() {
        // Only ACTION is filtered, and onClick passes the same string to WebSyncDefaultProxy for
        // both web pages.
        IntentFilter intent = new IntentFilter();
        intent.addAction(ACTION);
        registerReceiver(receiver, intent);

    }

    /**
     * 收到同步广播时关闭页面
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any ACTION broadcast that reaches this receiver finishes the activity, whichever
            // page sent it.
            if (intent.getAction().equals(ACTION)) {
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only related entries use the badge, so only they reread the count each time the page
        // comes back to the front.
        if (isRelated) {
            MessageSetNCL();
        }

    }

    public void initframe() {

        mptrframe.setLastUpdateTimeRelateObject(this);
        mptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list cannot scroll further up. This is judged
                // on vertical rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vertical, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, manual or automatic, reloads the whole history.
                refreshData();

            }
        });

        mptrframe.getHeader().setLastUpdateTimeKey("taskhistory");
        mptrframe.setLoadingMinTime(1000);
        mptrframe.setDurationToClose(200);
        mptrframe.setDurationToCloseHeader(1000);
        mptrframe.setResistance(1.7f);
        mptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        mptrframe.setPullToRefresh(false);
        mptrframe.setKeepHeaderWhenRefresh(true);

        // The first load is delayed by 150 so that it runs after init has finished, including
        // initadapter.
        mptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                mptrframe.autoRefresh();
            }
        }, 150);

    }


    /**
     * The guard on vadapter means the header is inflated and added to the list at most once.
     * textViewCoustomx shows the title extra, and toutextviewx later receives the entry count from
     * refreshData.
     */
    public void initadapter() {
        if (vadapter == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.beaulist_heardview_history, null);
            searchLayout = (RelativeLayout) headerView.findViewById(R.id.btnLayoutSearch);
            textViewCoustomx = (TextView) headerView.findViewById(R.id.textViewCoustom);
            icon = (ImageView) headerView.findViewById(R.id.menu_add_icon);
            toutextviewx = (TextView) headerView.findViewById(R.id.toutextview);
            textViewCoustomx.setText(titlestr);
            vertical.addHeaderView(headerView);
            vadapter = new HistoryHpproval(this);
            vertical.setAdapter(vadapter);
        }

    }

    /**
     * Uses the same badge rule as MessageSetNCL, but takes the count from the event instead of
     * RunTimeManager.
     */
    public void onEventMainThread(MessageNumX x) {
        message_num_tz.setText(x.messageNumX + "");
        if (x.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            // Above 99 the numeric badge gives way to message_num_99. For example, 120 shows only
            // that view, 5 shows 5, and 0 or less hides both.
            if (x.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Reads the current count from RunTimeManager. For example, 42 shows the number 42, while 100
     * shows message_num_99 in its place.
     */
    private void MessageSetNCL() {
        long nuX = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(nuX + "");
        if (nuX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (nuX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.management_approval_typehistory;
    }

    /**
     * Both lists are replaced before the request, so a reply fills fresh lists and no entry is
     * added twice. The request sends relatedId, the server binding and the access token.
     */
    public void refreshData() {
        approvalSteps = new ArrayList<TaskApprovalHistoryModel>();
        stepInstances = new ArrayList<TaskApprovalHistoryModel.Instancehis>();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getApprovalHistory");
        params.addBodyParameter("relatedId", relatedId);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("accessToken", UrlManager.ASSTOKEN);
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<TaskApprovalHistoryModel>(TaskApprovalHistoryModel.class) {
            @Override
            public void handleSuccess(List<TaskApprovalHistoryModel> results, String t) {
                // The block below runs only for a non-empty reply. Either way the list is replaced
                // (an empty reply clears it), the no-data view follows its size and the refresh
                // indicator closes.
                if (results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        approvalSteps.add(results.get(i));
                    }
                    // Flattens the steps in order. Step A with two instances and step B with one
                    // give three entries, A1, A2 and B1, each stamped with its own step's name.
                    for (int i = 0; i < approvalSteps.size(); i++) {
                        for (int j = 0; j < approvalSteps.get(i).getInstancehis().size(); j++) {
                            approvalSteps.get(i).getInstancehis().get(j).stepName = approvalSteps.get(i).getStepName();
                            stepInstances.add(approvalSteps.get(i).getInstancehis().get(j));
                        }
                    }
                    // The header shows the entry count followed by the num_history string, for
                    // example 3 in the case above.
                    toutextviewx.setText(stepInstances.size() + mContext.getResources().getString(R.string.num_history));

                    boolean isHasInstancehis = false;
                    // Only the first instance of the first step is consulted. Its workitemId is
                    // used, and when that is empty, its separate workItemId field fills in.
                    if (approvalSteps.size() > 0 && approvalSteps.get(0).getInstancehis().size() > 0) {
                        TaskManagementHistoryActivty.this.workItemId = approvalSteps.get(0).getInstancehis().get(0).workitemId;
                        String workItemId = approvalSteps.get(0).getInstancehis().get(0).workItemId;
                        isHasInstancehis = true;
                        // For example, an empty workitemId with workItemId set uses workItemId.
                        // When both are empty, isHasInstancehis stays false and the action rows
                        // are hidden.
                        if (StringUtils.isEmpty(TaskManagementHistoryActivty.this.workItemId)) {
                            if (!StringUtils.isEmpty(workItemId)) {
                                TaskManagementHistoryActivty.this.workItemId = workItemId;
                            } else {
                                isHasInstancehis = false;
                            }
                        }
                    }
                    // The action rows appear only when there is a work item id and a non-null
                    // objecttype. An empty reply skips this block and leaves their visibility
                    // unchanged.
                    if (!isHasInstancehis || objecttype == null) {
                        allocation.setVisibility(View.GONE);
                        approval.setVisibility(View.GONE);
                    } else {
                        allocation.setVisibility(View.VISIBLE);
                        approval.setVisibility(View.VISIBLE);
                    }
                }
                vadapter.changeData(stepInstances);
                if (stepInstances.size() > 0) {
                    noDataIcom.setVisibility(View.GONE);
                } else {
                    noDataIcom.setVisibility(View.VISIBLE);
                }
                // Called on success and on failure alike, so the header closes after every reply.
                mptrframe.refreshComplete();

            }

            @Override
            public void handleFailure(String errorContent) {
                // The adapter gets no new data here, so the list keeps what it last showed while
                // the freshly replaced lists stay empty.
                Toast.makeText(TaskManagementHistoryActivty.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                mptrframe.refreshComplete();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Pairs with init: removes the receiver and the EventEngine registration so that neither
        // reaches the destroyed activity.
        super.onDestroy();
        unregisterReceiver(receiver);
        unRegister();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /*再次分配*/
            case R.id.again_allocation:
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                // workItemId is set only in refreshData, so it is null until a reply with
                // instances arrives.
                intent.putExtra("extra.url", UrlManager.getManager().getReallocate(workItemId, relatedId));
                WebSyncDefaultProxy.MonitorParam params = new WebSyncDefaultProxy.MonitorParam(new String[]{
                        "WeiXin_reassignWorkitem.action"
                }, 1, new String[]{"WeiXin_index.action"},
                        true, 3);
                // The callback proxy is created with ACTION, the action the receiver here listens
                // for, and is given the monitor params and a home monitor.
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(params).addHomeMonitor());
                startActivity(intent);
                break;
            /*去审批*/
            case R.id.going_approval:
                Intent i = new Intent(mContext, CloudWebViewActivity.class);
                i.putExtra("extra.url", UrlManager.getManager().getGoApproval(workItemId, relatedId));
                // Follows the same pattern as reallocation, but monitors two action paths instead
                // of one.
                WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{
                        "/WeiXin_processApproval.action"
                        , "allocationSp.action"
                }, 1, new String[]{"WeiXin_index.action"},
                        true, 3);
                i.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param).addHomeMonitor());
                startActivity(i);
                break;
            // Shows the right sliding menu, clears the messages in MenuRightFragment and puts a
            // new fragment in the menu container on every click.
            case R.id.bar_button_plus:
                menu_R.showMenu();
                MenuRightFragment.clearMessage();
                MenuRightFragment right_menu_frame = new MenuRightFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, right_menu_frame).commit();
                break;
        }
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
    public void onClickLeft(View v) {
        this.finish();
    }

    @Override
    public void onClickRight(View v) {
        // Related entries toggle the menu through EventEngine; all others open the approval flow
        // page for relatedId in WebviewFive.
        if (isRelated) {
            EventEngine.post(new MenuToggleEvent(false, true));
        } else {
            Intent intent = new Intent(this, WebviewFive.class);
            intent.putExtra("extra.url", UrlManager.getApprovalHistoryUrl(relatedId));
            intent.putExtra("extra.name", getString(R.string.shenpi_liucheng_title));
            startActivity(intent);
        }
    }

    /**
     * Asks whether the approval preview applies to relatedlistId. Only the exact string true keeps
     * a right icon: the bell for related entries and the flow icon otherwise.
     */
    private void istopxian() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getIsApprovalPreview");
        params.addBodyParameter("relatedlistId", relatedlistId);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<IsPereviewBean>(IsPereviewBean.class) {
            @Override
            public void handleSuccess(IsPereviewBean item, String tag) {
                if (item != null && !TextUtils.isEmpty(item.isPreview) && "true".equals(item.isPreview)) {
                    if (isRelated) {
                        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
                    } else {
                        headerbar.setRightImageResource(R.drawable.liucheng_icon);
                    }

                } else {
                    // Any answer other than true, and any failure, hides the icon and passes false
                    // to setRightUnClick.
                    headerbar.setRightUnClick(false);
                    headerbar.setRightImageGone();
                }
            }

            @Override
            public void handleFailure(String errorContent) {
                headerbar.setRightUnClick(false);
                headerbar.setRightImageGone();
            }
        });
    }

}
