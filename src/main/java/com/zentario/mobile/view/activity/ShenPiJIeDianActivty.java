/*
 * A picker screen that lists approval steps passed in by the caller and returns the chosen one as
 * the activity result. init reads the extras, builds the list with a fixed header row above the
 * steps, and then attaches the item-click handler. Tapping a step returns its id, username and
 * name with RESULT_OK. Leaving through the title bar's left button closes the screen without
 * setting a result, so the caller receives RESULT_CANCELED.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.GuanJianBean;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ShenPiJIeDianActivty extends BaseActivity implements View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    MyListView vertical;
    TextView noDataIcom;
    ZentaRioTitleBar headerbar;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private ArrayList<TaskApprovalHistoryModel> approvalSteps;
    private ShenPiBackAdapter vadapter;
    private TextView toutextviewx, textViewCoustomx;
    private ImageView icon;
    private String workItemId;
    private View headerView;
    private List<GuanJianBean.ApprovalStepListItem> approvalStepList = new ArrayList<>();// 审批节点
    private String relatedId;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The extras must be read before the adapter is built, because initadapter fills the
        // adapter from the list that intidata assigns.
        intidata();
        initadapter();
        addListener();
    }

    private void addListener() {
        vertical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // The header takes position 0, so list position 3 maps to step index 2. The extras
                // backId, backName and buzhou carry that step's id, username and name.
                Intent intent = new Intent();
                intent.putExtra("backId", approvalStepList.get(position - 1).id);
                intent.putExtra("backName", approvalStepList.get(position - 1).username);
                intent.putExtra("buzhou", approvalStepList.get(position - 1).name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public void intidata() {
        headerbar.setTitle(getString(R.string.select_shenpi_jiedian));
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        Intent intent = getIntent();

        relatedId = intent.getStringExtra("relatedId");

        // The caller must supply this list as a Serializable extra; the adapter copies it with
        // addAll, which fails if it is absent.
        approvalStepList = (List<GuanJianBean.ApprovalStepListItem>) intent.getSerializableExtra("listData");

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The null check builds the header and adapter only once, even if this method is called again.
     */
    public void initadapter() {
        if (vadapter == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.beaulist_heardview_history, null);
            textViewCoustomx = (TextView) headerView.findViewById(R.id.textViewCoustom);
            icon = (ImageView) headerView.findViewById(R.id.menu_add_icon);
            toutextviewx = (TextView) headerView.findViewById(R.id.toutextview);
            toutextviewx.setText(R.string.please_select_shenpi);
            icon.setImageDrawable(getDrawable(R.drawable.cloudtab_must_007_1));
            textViewCoustomx.setText(R.string.shenpi_jiedian);

            // The header is added before setAdapter, as ListView requires on older platform
            // versions.
            vertical.addHeaderView(headerView);

            vadapter = new ShenPiBackAdapter(this);

            vertical.setAdapter(vadapter);

            vadapter.changeData(approvalStepList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onClickLeft(View v) {
        // finish is called without setResult here, so the launching screen sees the result as
        // cancelled.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.approval_type_back;
    }
}
