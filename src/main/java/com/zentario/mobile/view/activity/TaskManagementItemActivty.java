/*
 * Shows one approval task, which arrives as a serialized TaskManagementModel under the "task"
 * extra. It offers three actions: open the task's approval history, open a web page to reassign
 * it, or open a web page to process it. onCreate uses the bound views right after super.onCreate,
 * fills the text fields from the model and registers a receiver for the ACTION broadcast. Both web
 * actions get a callback proxy created with that same action string. When a matching broadcast
 * arrives, the activity sets RESULT_OK and finishes. onDestroy unregisters the receiver, pairing
 * with its registration in onCreate.
 */
package com.zentario.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.approval.TaskManagementModel;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;

public class TaskManagementItemActivty extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.bar_back)
    ImageView back;
    @Bind(R.id.bar_title_text)
    TextView title;
    @Bind(R.id.bar_button_plus)
    ImageView imgplus;

    @Bind(R.id.mgt_approval_titlename)
    TextView titlename;
    @Bind(R.id.mgt_approval_lay)
    LinearLayout approval_lay_type;
    @Bind(R.id.mgt_approval_type)
    TextView approval_type;
    @Bind(R.id.mgt_sponsor_man)
    TextView sponsor;
    @Bind(R.id.mgt_approval_content)
    TextView content;
    @Bind(R.id.mgt_sponsor_time)
    TextView sponsor_time;
    @Bind(R.id.again_allocation)
    LinearLayout allocation;
    @Bind(R.id.going_approval)
    LinearLayout approval;


    /**
     * Stays null until initdata reads it from the launching intent. initdata and the history and
     * web handlers all dereference it, so this screen needs the "task" extra.
     */
    private TaskManagementModel model = null;
    /**
     * The receiver filter and both web callback proxies use this one string, so the
     * close-on-broadcast path depends on every side keeping it identical.
     */
    private String ACTION = "com.zentario.mobile.syncWeb";

    @Override
    public int getLayoutId() {
        return R.layout.management_approval_desc;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first because the listener wiring below reads view fields that are already
        // bound.
        super.onCreate(savedInstanceState);
        back.setOnClickListener(this);
        // The bar title shows the fixed Chinese word for approval, and the shared bar's plus
        // button is hidden on this screen.
        title.setText("审批");
        imgplus.setVisibility(View.GONE);
        approval_lay_type.setOnClickListener(this);
        allocation.setOnClickListener(this);
        approval.setOnClickListener(this);
        initdata();
        initReceiver();
    }


    /**
     * Reads the intent only when no model is set, so a model that is already assigned is kept.
     * content joins the object type and the object name with no separator: a type "Contract" and a
     * name "A12" display as "ContractA12".
     */
    public void initdata() {
        if (model == null) {
            model = (TaskManagementModel) getIntent().getSerializableExtra("task");
        }
        titlename.setText(model.getObjtype());
        approval_type.setText("审批");
        sponsor.setText(model.getActor());
        content.setText(model.getObjtype() + model.getObjname());
        sponsor_time.setText(model.getActdate());
    }


    public void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        registerReceiver(receiver, intentFilter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks that the incoming broadcast carries the registered action. setResult with
            // RESULT_OK and no data comes before finish, so a caller that started this screen for
            // a result receives success.
            if (intent.getAction().equals(ACTION)) {
                TaskManagementItemActivty.this.setResult(RESULT_OK, null);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call made in onCreate. Without it, the receiver would stay
        // registered and keep this destroyed activity reachable.
        unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.mgt_approval_lay:
                // The history screen gets the object type, the object id under "relatedId" and a
                // fixed title.
                Intent intent = new Intent(this, TaskManagementHistoryActivty.class);
                intent.putExtra("objecttype", model.getObjtype());
                intent.putExtra("relatedId", model.getObjid());
                intent.putExtra("title", "审批");
                startActivity(intent);
                break;
            case R.id.again_allocation:
                // Loads a URL built from the work item id and the object id. The attached proxy is
                // created with ACTION, the same action the receiver listens for, and it watches
                // the reassignment path, the index path and the home page.
                Intent reallocate = new Intent(mContext, CloudWebViewActivity.class);
                reallocate.putExtra("extra.url",
                        UrlManager.getManager().getReallocate(
                                model.getWorkItemid(),
                                model.getObjid()));
                WebSyncDefaultProxy.MonitorParam reallocateItem = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"WeiXin_reassignWorkitem.action"},
                        1,
                        new String[]{"WeiXin_index.action"},
                        true,
                        3);
                reallocate.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION)
                        .addMonitorParam(reallocateItem)
                        .addHomeMonitor());
                startActivity(reallocate);
                break;
            case R.id.going_approval:
                // Follows the same flow as reassignment, but uses the approval URL and watches two
                // action paths instead of one.
                Intent going_approval_intent = new Intent(mContext, CloudWebViewActivity.class);
                going_approval_intent.putExtra("extra.url",
                        UrlManager.getManager().getGoApproval(
                                model.getWorkItemid(),
                                model.getObjid()));
                WebSyncDefaultProxy.MonitorParam going_approval = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"/WeiXin_processApproval.action", "allocationSp.action"},
                        1,
                        new String[]{"WeiXin_index.action"},
                        true,
                        3);
                going_approval_intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION)
                        .addMonitorParam(going_approval)
                        .addHomeMonitor());
                startActivity(going_approval_intent);
                break;
            default:
                break;
        }
    }
}
