/*
 * Shows the approval history of one related record as a timeline list and lets the user open
 * reassign or approval pages. init binds the adapter and listeners, then starts two POST requests.
 * One asks whether a preview is allowed, which decides whether the flow icon is shown. The other,
 * getApprovalHistory, returns steps; their instances are flattened into one list for the adapter,
 * and the first instance supplies workItemId. onClick later uses workItemId and relatedId to build
 * web-view URLs.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.IsPereviewBean;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.HistoryHpproval;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.view.web.WebviewFive;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 审批流程历史
 */

public class TaskManagementHistoryFragment extends BaseFragment implements View.OnClickListener, IEventLife, HeaderScrollHelper.ScrollableContainer {
    /**
     * Returned by getScrollableView so HeaderScrollHelper can follow this list's scrolling.
     */
    ListView vertical;
    LinearLayout allocation;
    TextView noDataIcom;
    LinearLayout approval;
    RelativeLayout re_ll;
    private View headerView;
    ImageView shenpiliucheng;
    private RelativeLayout re;
    /**
     * Null until a history response with at least one instance arrives; onClick passes it into the
     * reassign and approval URLs.
     */
    private String workItemId;
    private HistoryHpproval vadapter;
    /**
     * Every instance of every step in response order, each tagged with its step's name; this is
     * what the adapter displays.
     */
    private ArrayList<TaskApprovalHistoryModel.Instancehis> stepInstances;
    private ArrayList<TaskApprovalHistoryModel> approvalSteps;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    /**
     * Handed to WebSyncDefaultProxy.creatDefaultProxy as the action for the web pages opened in
     * onClick.
     */
    private String ACTION = "com.zentario.mobile.syncWeb";
    /**
     * Chooses between posting a menu toggle and opening the flow page in onClickRight.
     */
    private boolean isRelated = false;
    /**
     * Set from the constructor's workItemId argument and sent as relatedId in the history request
     * and the URL builders. It stays null with the no-argument constructor.
     */
    private String relatedId;
    private String relatedlistId;

    public TaskManagementHistoryFragment() {
    }

    public TaskManagementHistoryFragment(String workItemId, String ids) {

        this.relatedId = workItemId;
        this.relatedlistId = ids;
    }

    /**
     * Order matters: the bound views must already exist, and vadapter must be created before
     * refreshData's success callback calls changeData on it. Both requests are asynchronous, so
     * their callbacks run after init returns.
     */
    @Override
    public void init() {
        super.init();
        intidata();
        initadapter();
        register();
        allocation.setOnClickListener(this);
        approval.setOnClickListener(this);
        initReceiver();
        refreshData();
        shenpiliucheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRight(null);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.management_approval_fragmentyhistory;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    /**
     * Creates and attaches the adapter only once, so calling init again reuses the existing
     * adapter.
     */
    public void initadapter() {
        if (vadapter == null) {
            vadapter = new HistoryHpproval(getActivity());
            vertical.setAdapter(vadapter);
        }
    }

    public void intidata() {
        istopxian();
    }

    public void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fresh lists on each call, so a second refresh rebuilds the data rather than appending to the
     * old result.
     */
    public void refreshData() {
        approvalSteps = new ArrayList<>();
        stepInstances = new ArrayList<>();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getApprovalHistory");
        params.addBodyParameter("relatedId", relatedId);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("accessToken", UrlManager.ASSTOKEN);
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<TaskApprovalHistoryModel>(TaskApprovalHistoryModel.class) {

            @Override
            public void handleSuccess(List<TaskApprovalHistoryModel> result, String msg) {
                // An empty result changes nothing, so noDataIcom and the two action bars keep
                // their current visibility.
                if (result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        approvalSteps.add(result.get(i));
                    }
                    // Example: step A with two instances followed by step B with one gives [A1,
                    // A2, B1], each tagged with its own step's name. The models in the response
                    // are modified in place.
                    for (int i = 0; i < approvalSteps.size(); i++) {
                        for (int j = 0; j < approvalSteps.get(i).getInstancehis().size(); j++) {
                            approvalSteps.get(i).getInstancehis().get(j).stepName = approvalSteps.get(i).getStepName();
                            stepInstances.add(approvalSteps.get(i).getInstancehis().get(j));
                        }
                    }
                    vadapter.changeData(stepInstances);

                    if (approvalSteps.size() > 0 && approvalSteps.get(0).getInstancehis().size() > 0) {
                        // Read only when the first step has at least one instance entry.
                        workItemId = approvalSteps.get(0).getInstancehis().get(0).workitemId;
                        // The instance carries two id fields, workitemId and workItemId. The first
                        // is kept unless it is empty and the second is not; for example, "" and
                        // "42" give "42".
                        String workItemId1 = approvalSteps.get(0).getInstancehis().get(0).workItemId;
                        if (StringUtils.isEmpty(workItemId) && !StringUtils.isEmpty(workItemId1)) {
                            workItemId = workItemId1;
                        }
                    }
                    // Any non-empty result hides both the reassign and approval bars.
                    allocation.setVisibility(View.GONE);
                    approval.setVisibility(View.GONE);
                    // A non-empty result whose steps all lack instances still leaves the list
                    // empty, so the no-data text is shown.
                    if (stepInstances.size() > 0) {
                        noDataIcom.setVisibility(View.GONE);
                    } else {
                        noDataIcom.setVisibility(View.VISIBLE);
                    }
                }
            }

            // On failure the view and the lists stay as they were.
            @Override
            public void handleFailure(String errMsg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    /**
     * Both cases open CloudWebViewActivity with a URL built from workItemId and relatedId. The
     * callback proxy watches the listed action paths and adds a home monitor. bar_button_plus is
     * deliberately a no-op.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_allocation:
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", UrlManager.getManager().getReallocate(workItemId, relatedId));
                WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"WeiXin_reassignWorkitem.action"}, 1, new String[]{"WeiXin_index.action"}, true, 3);

                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param).addHomeMonitor());
                startActivity(intent);
                break;
            case R.id.bar_button_plus:
                break;
            case R.id.going_approval:
                //审批
                intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", UrlManager.getManager().getGoApproval(workItemId, relatedId));
                WebSyncDefaultProxy.MonitorParam param1 = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"/WeiXin_processApproval.action", "allocationSp.action"}, 1, new String[]{"WeiXin_index.action"}, true, 3);

                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(param1).addHomeMonitor());
                startActivity(intent);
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


    /**
     * The view argument is not read, which is why the flow icon's listener passes null. The
     * non-related branch opens the approval-history page with a localized title.
     */
    public void onClickRight(View view) {
        if (isRelated) {
            EventEngine.post(new MenuToggleEvent(false, true));
        } else {
            Intent intent = new Intent(getActivity(), WebviewFive.class);
            intent.putExtra("extra.url", UrlManager.getApprovalHistoryUrl(relatedId));
            intent.putExtra("extra.name", getString(R.string.shenpi_liucheng_title));
            startActivity(intent);
        }
    }

    /**
     * Shows the flow icon only when isPreview is exactly "true". A null result, any other value,
     * or a failed request hides it.
     */
    private void istopxian() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getIsApprovalPreview");
        params.addBodyParameter("relatedlistId", relatedlistId);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<IsPereviewBean>(IsPereviewBean.class) {
            @Override
            public void handleSuccess(IsPereviewBean result, String msg) {
                if (result != null && !TextUtils.isEmpty(result.isPreview) && "true".equals(result.isPreview)) {
                    shenpiliucheng.setImageResource(R.drawable.liucheng_icon);
                } else {
                    shenpiliucheng.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleFailure(String errMsg) {
                shenpiliucheng.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public View getScrollableView() {
        return vertical;
    }
}
