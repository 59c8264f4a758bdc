/*
 * Shows a list of record types received through the intent, lets the user check one, and opens a
 * web edit page for the entity with the chosen type id. onCreate binds the views, then initData
 * reads the extras and builds the adapter, initView attaches it, and initListener installs item
 * clicks and pre-marks the entry matching the incoming mType. Checked state lives in the adapter's
 * static map keyed by list position, and mBtnBool decides whether btnNext does anything.
 */
package com.torrimex.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.adapter.NchageRecorderAdapter;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

/**
 * 不再指定Id是，选择分组
 */
public class ChangeRecordActivity extends Activity {
    // 声明控件
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.listView)
    ListView listView;
    private String mType, mEntityId;
    public List<BeauInfoEntity.ObjChange.TypeChange> mList;
    public NchageRecorderAdapter mAdapter;
    private UtilsShowDialog showDialog;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * True only after the user has checked an item on this screen; while false, taps on btnNext
     * are ignored.
     */
    private boolean mBtnBool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_record);
        instance = this;
        // Binding must come before initView and initListener, which use listView and btnNext.
        ButterKnife.bind(this);
        // initData runs first because it creates showDialog and mAdapter, which initView uses.
        initData();
        initView();
        initListener();
    }

    public static ChangeRecordActivity instance = null;

    // 点击取消返回
    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        finish();
    }

    // 点击下一步
    @OnClick(R.id.btnNext)
    public void btnNext() {
        if (mBtnBool) {
            //点击跳转下一级页面
            nextStep();
        }
    }
    /**
     * 加载对象的实例
     */
    public void initData() {
        showDialog = new UtilsShowDialog(this);
        // 丢dialog显示
        if ("en".equals(mEns)) {
            showDialog.onShowLoadingDialog("loading...");
        } else {
            showDialog.onShowLoadingDialog("正在加载...");
        }
        // 接收上个线面的信息
        mList = (List<BeauInfoEntity.ObjChange.TypeChange>) getIntent().getSerializableExtra("LIST");
        // 实体记录的Id
        mEntityId = getIntent().getStringExtra("mEntityId");
        // 传递过来的mType
        mType = getIntent().getStringExtra("mType");
        // 创建适配器
        mAdapter = new NchageRecorderAdapter(this, mList, mType);

    }

    /**
     * 加载布局
     */
    public void initView() {
        // 加载数据
        listView.setAdapter(mAdapter);
        // Setup is synchronous, so the loading dialog closes as soon as the adapter is attached.
        showDialog.onDismissLoadingDialog();

    }

    /**
     * 接收点击事件
     */
    public void initListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Each row's tag is the adapter's ViewHolder, used here to read the row's current
                // checkbox state.
                NchageRecorderAdapter.ViewHolder holder = (NchageRecorderAdapter.ViewHolder) view
                        .getTag();

                // 取消布局颜色
                cancelCH();
                // 如果点击控件是选中的状态,点击后更改
                if (holder.checkBox.isChecked()) {
                    // cancelCH has already cleared every position, so unchecking leaves nothing
                    // selected; mType goes back to the intent's original value and Next is greyed
                    // and disabled.
                    NchageRecorderAdapter.getIsSelected().put(position, false);
                    // 选中不高亮
                    btnNext.setTextColor(Color.rgb(204, 204, 204));
                    // 改变原先的值
                    mType = getIntent().getStringExtra("mType");
                    // 点击按钮不可以使用
                    mBtnBool = false;
                } else {
                    // Because cancelCH cleared the others first, only this position stays true,
                    // giving single selection; mType becomes this entry's Id for nextStep.
                    NchageRecorderAdapter.getIsSelected().put(position, true);
                    // 选中高亮
                    btnNext.setTextColor(Color.rgb(0, 123, 199));
                    mType = mList.get(position).Id;
                    // 点击按钮可以使用
                    mBtnBool = true;
                }
                // 刷新数据
                mAdapter.notifyDataSetChanged();

            }
        });

        // Pre-marks the row whose Id equals the incoming mType. mBtnBool is set true and then
        // false, so that row shows as checked while Next stays grey and inactive until the user
        // taps a row.
        for (int i = 0; i < mList.size(); i++) {
            if (mType.equals(mList.get(i).Id)) {
                mBtnBool = true;

                NchageRecorderAdapter.getIsSelected().put(i, true);
                // 选中不高亮
                btnNext.setTextColor(Color.rgb(204, 204, 204));
                mBtnBool = false;
            }
        }

    }

    /**
     * 取消上个选中的控件
     */
    public void cancelCH() {
        // Resets positions 0 to size minus 1 in the shared selection map.
        for (int i = 0; i < mList.size(); i++) {
            if (NchageRecorderAdapter.getIsSelected().get(i)) {
                NchageRecorderAdapter.getIsSelected().put(i, false);
            }
        }
    }

    /**
     * 下一步跳转到分组
     */
    public void nextStep() {
        // 保存选中的Id
        String ids = mType;
        // Query parameter name that carries the chosen type id in the edit URL.
        String mSweb = "selectedRecordType";
        //通过rest webview 跳转
        Intent intent = new Intent(ChangeRecordActivity.this, CloudWebViewActivity.class);
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save","m=edit"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
        WebSyncDefaultProxy callback = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                .addMonitorParam(param).addHomeMonitor();
        // The proxy is handed to CloudWebViewActivity together with its monitor parameters and the
        // refresh action name.
        intent.putExtra("callback", callback);
        // The static flag picks the task/event edit URL or the plain entity edit URL. Both get the
        // same argument: for entity "42" and type "7" it is "42&selectedRecordType=7", which
        // addReturnUrl then wraps.
        if (SaveTemporaryData.isEventAndTask) {
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrlTaskEvent(mEntityId + "&" + mSweb + "=" + ids)));
        } else {
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mEntityId + "&" + mSweb + "=" + ids)));
        }
        startActivity(intent);
    }

}
