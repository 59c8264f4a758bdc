/*
 * Lets the user pick one record type for an existing record, then opens the editor for that type.
 * onCreate binds the views, then initData reads the type list, record id and current type from the
 * launching intent and builds the adapter. initView attaches the adapter, and initListener
 * installs the tap handler and pre-checks the row whose Id equals the incoming type. The checked
 * state lives in the adapter's static map, keyed by row position. nextStep opens either a web
 * editor page or a native editor activity, and then closes this screen.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NchageRecorderAdapter;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.List;

/**
 * 修改纪录类型
 *
 */
public  class ChangeRecordActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private String mEns = RunTimeManager.getInstance().getlanguage();

    Button btnCancel;
    Button btnNext;
    ListView listView;
    ZentaRioTitleBar headerbar;

    /**
     * Set to the latest created activity in onCreate and not cleared in this class.
     */
    public static ChangeRecordActivity instance;
    private UtilsShowDialog showDialog;

    private String mEntityId;
    private String mType;
    private String mTypename;
    private boolean mBtnBool;
    /**
     * Rows come from the intent extra "LIST". Each row's Id is compared with mType and its name
     * supplies mTypename.
     */
    public List<BeauInfoEntity.ObjChange.TypeChange> mList;

    public NchageRecorderAdapter mAdapter;
    /**
     * Holds the position of the last tapped row.
     */
    public int positionSmart=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_record);
        instance = this;
        /** 注入 */
        ButterKnife.bind(this);

        // The order matters: initData creates the adapter and reads mList and mType, which
        // initView and initListener then use.
        initData();
        initView();
        initListener();
    }

    /** 取消按钮 */
    public void btnCancel(){
        finish();
    }
    /** 下一步按钮 */
    public void btnNext(){
        nextStep();
    }



    public void initData() {
        showDialog = new UtilsShowDialog(this);
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setLeftImage(getResources().getDrawable(R.drawable.title_bar_back));
        headerbar.setRightText(getString(R.string.nexttab));

        // Unchecked cast of the serialized extra. It is assumed to be a list of TypeChange.
        mList = (List<BeauInfoEntity.ObjChange.TypeChange>) getIntent().getSerializableExtra("LIST");
        mEntityId = getIntent().getStringExtra("mRecordId");
        mType = getIntent().getStringExtra("mType");
        mAdapter = new NchageRecorderAdapter(this,mList,mType);
    }

    public void initView() {
        listView.setAdapter(mAdapter);
        showDialog.onDismissLoadingDialog();
    }

    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positionSmart = position;
                NchageRecorderAdapter.ViewHolder v = (NchageRecorderAdapter.ViewHolder)view.getTag();

                cancelCH();

                // The holder's checkbox still shows the state from before cancelCH, because the
                // list is only redrawn on notifyDataSetChanged. So this tests what the user saw:
                // tapping a checked row leaves every row unchecked, and mType reverts to the
                // incoming type.
                if (v.checkBox.isChecked()){
                    NchageRecorderAdapter.getIsSelected().put(position, false);
                    headerbar.setRightTextColor("#202329");
                    mType = getIntent().getStringExtra("mType");
                    mTypename = getIntent().getStringExtra("mType");
                    mBtnBool = false;
                }else {
                    NchageRecorderAdapter.getIsSelected().put(position,true);
                    headerbar.setRightTextColor("#333333");
                    // Tapping unchecked row 1 leaves only row 1 checked and makes that row's Id
                    // and name the chosen type and name.
                    mType = mList.get(position).Id;
                    mTypename = mList.get(position).name;
                    mBtnBool = true;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // Pre-checks the row matching the incoming type. mBtnBool ends false, so the title bar's
        // right text does nothing until a row is tapped.
        for (int i = 0 ; i< mList.size() ;   i++){
            if (mType.equals(mList.get(i).Id)){
                mBtnBool = true;
                mTypename = mList.get(i).name;
                NchageRecorderAdapter.getIsSelected().put(i, true);
                headerbar.setRightTextColor("#202329");
                mBtnBool = false;
            }
        }
    }

    public void cancelCH(){
        // Clears every checked position so at most one row is selected after a tap.
        for (int i = 0; i < mList.size(); i++) {
            if (NchageRecorderAdapter.getIsSelected().get(i)){
                NchageRecorderAdapter.getIsSelected().put(i, false);
            }
        }
    }

    /**
     * 判断网页和原生
     */
    public void nextStep(){
        // The runtime flag picks the route: true opens the web editor, false opens the native
        // editor.
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()){
            Intent intent = new Intent(this, CloudWebViewActivity.class);
            RunTimeManager.getInstance().setIsrem(false);
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=edit"}, 1, new String[]{"/WeiXin_index.action"}, true, 2);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(param).addHomeMonitor());

            // The static flag selects the task-event edit URL instead of the plain entity edit
            // URL.
            if (SaveTemporaryData.isJiLuLeiLing) {
                // The type is appended to the id as a query parameter, so id "42" and type "7"
                // give "42&selectedRecordType=7".
                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrlTaskEvent(mEntityId + "&selectedRecordType="+mType)));
            }else {
                intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mEntityId + "&selectedRecordType="+mType)));
            }
            startActivity(intent);
            finish();

        }else {
            Intent intent = new Intent(this, MasterSalveActivity.class);
            // The native editor receives the record id, the chosen type id and the type name as
            // separate extras.
            intent.putExtra("recordID",mEntityId);
            intent.putExtra("recordtypeid",mType);
            intent.putExtra("recordtypename",mTypename);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Advances only while a row is checked by tap, and does nothing otherwise.
        if (mBtnBool){
            nextStep();}
    }

}
