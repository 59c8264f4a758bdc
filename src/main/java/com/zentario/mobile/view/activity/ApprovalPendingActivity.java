package com.zentario.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.FragmentAdapter;
import com.zentario.mobile.bean.GuanJianBean;
import com.zentario.mobile.bean.daiShenPin;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.bean.mydaishenpi;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.fragment.DetailFragment;
import com.zentario.mobile.view.fragment.DigestFragment;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.fragment.RelevantFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.PagerSlidingNewTabStrip;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ApprovalPendingActivity extends FragmentActivity implements View.OnClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    public static ApprovalPendingActivity instance;
    public ZentaRioTitleBar headerbar;
    PagerSlidingNewTabStrip changeTabs;
    CallLogLoadingDialog callLogLoadingDialog;
    HeaderViewPager scrollableLayout;
    private NoHorizontalViewpager pprovalViewpager;
    private LinearLayout btnRatify, btnRefuse, btnAllocation, btnSign,bottomll;
    private ImageView btnRatifyimage, btnRefuseiamge, btnAllocationimage, btnSignImage;
    private ListView mTimeLine;
    private DetailFragment mDetailFragment;
    private RelevantFragment mRelevantFragment;
    private DigestFragment mDigestFragment;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private FragmentAdapter mFragmentAdapter;
    private String recordId, objecttype, actorId, relatedId, ownername, ownerid, weipai, weipaiid;
    private int screenWidth;
    private TextView approvalname;
    private TextView ownertime, message_num_99, message_num_tz;
    public TextView approvaltag;
    private RelativeLayout relingdang;
    private SlidingMenu menu_R;
    private my model = null;

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // the receiver is unregistered in onDestroy
            ApprovalPendingActivity.this.finish();
        }
    };
    String isbeizhu = "false";
    List<GuanJianBean.FieldInfoColItem> listvRead = new ArrayList<>();
    List<GuanJianBean.FieldInfoColItem> listvWrite = new ArrayList<>();
    private boolean isbianji = false;

    private ApprovalEngineImpl engine = new ApprovalEngineImpl();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_pending_activity);
        instance = this;
        callLogLoadingDialog = new CallLogLoadingDialog(this);
        initBoardCase();
        initView();
        initData();
        initListener();
        initMenu();
        register();
        initTongzhi(relatedId, "init", "开始");
    }

    /**
     * 注册广播
     */
    public void initBoardCase() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageSetNCL();
    }


    public void initView() {
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        pprovalViewpager = (NoHorizontalViewpager) findViewById(R.id.pprovalViewpager);
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        changeTabs = (PagerSlidingNewTabStrip) findViewById(R.id.change_tabs);
        btnRatify = (LinearLayout) findViewById(R.id.btnRatify);
        btnRefuse = (LinearLayout) findViewById(R.id.btnRefuse);
        btnAllocation = (LinearLayout) findViewById(R.id.btnAllocation);
        btnRatifyimage = (ImageView) findViewById(R.id.pz_iv);
        btnRefuseiamge = (ImageView) findViewById(R.id.jujue_iv);
        btnAllocationimage = (ImageView) findViewById(R.id.cx_iv);
        mTimeLine = (ListView) findViewById(R.id.vertical_timeline);
        approvalname = (TextView) findViewById(R.id.textViewshenpiname);
        ownertime = (TextView) findViewById(R.id.shenpi_own_time);
        approvaltag = (TextView) findViewById(R.id.approvaltag);
        btnSign = (LinearLayout) findViewById(R.id.btnSign);
        bottomll = (LinearLayout) findViewById(R.id.bottom);
        btnSignImage = (ImageView) findViewById(R.id.iv_sign);
    }


    public void initData() {
        if (model == null) {
            model = (my) getIntent().getSerializableExtra("extra");
        }
        String zhaiyao = getIntent().getStringExtra("zhaiyao");
        requestbeizhu(model.workItemid);
        headerbar.setTitle(getResources().getString(R.string.home_daiding));
        mDigestFragment = new DigestFragment();
        mDetailFragment = new DetailFragment();
        mRelevantFragment = new RelevantFragment();
        mFragmentList.clear();
        mFragmentList.add(mDigestFragment);
        mFragmentList.add(mDetailFragment);
        mFragmentList.add(mRelevantFragment);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList, this);
        pprovalViewpager.setAdapter(mFragmentAdapter);
        pprovalViewpager.setOffscreenPageLimit(3);
        changeTabs.setViewPager(pprovalViewpager);
        objecttype = model.objtype;
        relatedId = model.objid;
        actorId = model.actorid;
        ownername = model.ownername;
        ownerid = model.ownerid;
        weipai = model.actname;
        weipaiid = model.actorid;
        approvalname.setText(model.objname);
        try {
            ownertime.setText(model.ownername + " · " + model.actdate.substring(0, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("objecttype", objecttype);
        bundle.putString("relatedId", relatedId);
        bundle.putString("actorid", actorId);
        bundle.putString("ownername", ownername);
        bundle.putString("ownerid", ownerid);
        bundle.putString("personName", model.actor);
        bundle.putString("sendTime", model.actdate);
        bundle.putString("name", model.objname);
        bundle.putString("weipai", weipai);
        bundle.putString("weipaiid", weipaiid);
        bundle.putString("isdl", model.isdl);
        bundle.putString("workItemid", model.workItemid);

        if ("".equals(zhaiyao) || zhaiyao == null) {
            bundle.putString("gigest", getResources().getString(R.string.wuzhaiyao));
        } else {
            bundle.putString("gigest", zhaiyao.trim().replace("&nbsp;", "\n"));
        }
        mDigestFragment.setArguments(bundle);
        mDetailFragment.setArguments(bundle);
        mRelevantFragment.setArguments(bundle);
        pprovalViewpager.setCurrentItem(0);
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
        pprovalViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(position));
            }
        });
    }


    public void initListener() {
        btnRatify.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        btnAllocation.setOnClickListener(this);
        btnSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRatify:
                if (btnRatify.isSelected()) {
                    ToastCompat.makeText(getString(R.string.string_wufacaozuo)).show();
                } else {
                    initTongzhi(relatedId, "ok", "批准");
                }
                break;
            case R.id.btnRefuse:
                if (btnRefuse.isSelected()) {
                    ToastCompat.makeText(getString(R.string.string_wufacaozuo)).show();
                } else {
                    initTongzhi(relatedId, "ok", "拒绝");
                }
                break;
            case R.id.btnAllocation:
                if (btnAllocation.isSelected()) {
                    ToastCompat.makeText(getString(R.string.string_wufacaozuo)).show();
                } else {
                    initTongzhi(relatedId, "ok", "重新分配");
                }
                break;
            case R.id.btnSign:
                if (btnSign.isSelected()) {
                    ToastCompat.makeText(getString(R.string.string_wufacaozuo)).show();
                } else {
                    initTongzhi(relatedId, "ok", "加签");
                }
                break;
            default:
                break;
        }
    }

    public void requestbeizhu(String id) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "isRequired");
        params.addBodyParameter("ids", id);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<daiShenPin>(daiShenPin.class) {
            @Override
            public void handleSuccess(daiShenPin response, String result) {
                Gson gson = new Gson();
                mydaishenpi pd = gson.fromJson(result, mydaishenpi.class);
                if (pd != null && pd.data != null)
                    isbeizhu = pd.data.isRequired;
            }

            @Override
            public void handleFailure(String message) {
            }
        });
    }

    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            if (message_num_tz != null) {
                message_num_tz.setVisibility(View.VISIBLE);
            }
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx+"");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View mRightMenu = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(mRightMenu);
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
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
        unregisterReceiver(broadcastReceiver);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 附件回显
     *
     * @param tempGZ 返回信息的对象
     * @param relatedId      相关的id
     */
    public void FileCheck( JsonObject tempGZ,  String relatedId) {

        JsonObject zymapNew = null;
        if (tempGZ == null || tempGZ.get("zymapNew") == null || "null".equals(tempGZ.get("zymapNew") + "")) {
            return;
        }

        zymapNew = (JsonObject) tempGZ.get("zymapNew");

        JsonArray zymapNewObjectList = null;
        if (zymapNew != null) {
            try {
                if (zymapNew.get(relatedId) != null) {
                    zymapNewObjectList = zymapNew.get(relatedId).getAsJsonArray();
                }
            } catch (Exception e) {

            }
        }
        if (mDigestFragment!=null && zymapNewObjectList != null) {
            mDigestFragment.RefrenceZhaiYao(zymapNewObjectList);
            if (mDetailFragment!=null) {
                mDetailFragment.setdata(zymapNewObjectList);
            }
        }
    }

    public void initTongzhi( String recordId, final String tag,  final String zhuangtai) {
        engine.GetManagementTask_znew(RunTimeManager.getInstance().getUserId(), 1, recordId, model.workItemid, new ResultCallBack<JsonObject>() {
            @Override
            public void onSuccess( JsonObject tempZY) {
                bottomll.setVisibility(View.VISIBLE);
                FileCheck(tempZY, recordId);
                Gson gson = new Gson();
                ParseJson parseJson = gson.fromJson(tempZY, ParseJson.class);
                List<ParseJson.Zu> list = parseJson.resultList;
                if ("true".equals(parseJson.fieldsFlag)) {
                    isbianji = true;
                } else {
                    isbianji = false;
                }

                //审批按钮的显示与隐藏
                if (parseJson.allowedReject) {
                    approvaltag.setText(getResources().getString(R.string.home_daiding));
                    btnRefuse.setVisibility(View.VISIBLE);
                } else {
                    approvaltag.setText(getResources().getString(R.string.dailishenpi));
                    btnRefuse.setVisibility(View.GONE);
                }
                if ("true".equals(parseJson.allowedInsertApproval)) {
                    btnSign.setVisibility(View.VISIBLE);
                } else {
                    btnSign.setVisibility(View.GONE);
                }
                if ("true".equals(parseJson.isInsertApproval)) {
                   btnAllocation.setVisibility(View.GONE);
                } else {
                    if (parseJson.resultList != null && !parseJson.resultList.isEmpty() && parseJson.resultList.get(0) != null) {
                        if (parseJson.resultList.get(0).data != null && !parseJson.resultList.get(0).data.isEmpty()) {
                            if (parseJson.resultList.get(0).data.get(0) != null) {
                                if ("true".equals(parseJson.resultList.get(0).data.get(0).isdl)) {
                                    btnAllocation.setVisibility(View.GONE);
                                } else {
                                    btnAllocation.setVisibility(View.VISIBLE);
                                }
                            } else {
                                btnAllocation.setVisibility(View.VISIBLE);
                            }
                        } else {
                            btnAllocation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnAllocation.setVisibility(View.VISIBLE);
                    }
                }
                if (list != null && list.size() > 0) {
                    approvaltag.setVisibility(View.VISIBLE);
                    btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_default));
                    btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_default));
                    btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_default));
                    btnSignImage.setImageDrawable(getResources().getDrawable(R.drawable.appro_jiaqian_default));
                    if (zhuangtai.equals("批准")) {
                        btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_press));
                        if (isbianji) {
                            Intent intent = new Intent(ApprovalPendingActivity.this, GuanJianActivity.class);
                            intent.putExtra("listvWrite", (Serializable) listvWrite);
                            intent.putExtra("listvRead", (Serializable) listvRead);
                            intent.putExtra("workItemId", model.workItemid);
                            intent.putExtra("objid", relatedId);
                            startActivity(intent);
                            btnRatify.setEnabled(true);
                        } else {
                            Intent intent = new Intent(ApprovalPendingActivity.this,ApproveActivityDialog.class);
                            intent.putExtra("weizhi", "xiangqing");
                            intent.putExtra("workItemId", model.workItemid);
                            intent.putExtra("isRequired", isbeizhu);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            btnRatify.setEnabled(true);
                        }
                    } else if (zhuangtai.equals("拒绝")) {
                        btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_press));
                        if (isbianji) {
                            Intent intent = new Intent(ApprovalPendingActivity.this, GuanJianActivity.class);
                            intent.putExtra("listvWrite", (Serializable) listvWrite);
                            intent.putExtra("listvRead", (Serializable) listvRead);
                            intent.putExtra("workItemId", model.workItemid);
                            intent.putExtra("objid", relatedId);
                            intent.putExtra("jujue", "jujue");
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            btnRefuse.setEnabled(true);
                        } else {
                            Intent intent1 = new Intent(ApprovalPendingActivity.this, RefuseActivityDialog.class);
                            intent1.putExtra("weizhi", "xiangqing");
                            intent1.putExtra("isRequired", isbeizhu);
                            intent1.putExtra("workItemId", model.workItemid);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent1);
                            btnRefuse.setEnabled(true);
                        }
                    } else if (zhuangtai.equals("重新分配"))  {
                        btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_press));
                        Intent intent2 = new Intent(ApprovalPendingActivity.this, MyApproval.class);
                        intent2.putExtra("weizhi", "xiangqing");
                        intent2.putExtra("isRequired", isbeizhu);
                        intent2.putExtra("workItemId", model.workItemid);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent2.putExtra("personname", model.actor);
                        startActivity(intent2);
                        btnAllocation.setEnabled(true);
                    }else if (zhuangtai.equals("加签")) {
                        Intent intent3 = new Intent(ApprovalPendingActivity.this, SignerActivity.class);
                        intent3.putExtra("isRequired", isbeizhu);
                        intent3.putExtra("workItemId", model.workItemid);
                        intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent3);
                    }
                } else {

                    if (tag.equals("ok")) {
                        approvaltag.setVisibility(View.GONE);
                        btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_no));
                        btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_no));
                        btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_no));
                        btnSignImage.setImageDrawable(getResources().getDrawable(R.drawable.appro_jiaqian_no));
                        View layout = LayoutInflater.from(ApprovalPendingActivity.this).inflate(R.layout.approval_no, null);
                        TextView tv_name = (TextView) layout.findViewById(R.id.white_crying_face_titles);
                        tv_name.setText(getResources().getString(R.string.approval_no));
                        new ToastUtil(ApprovalPendingActivity.this, layout, Toast.LENGTH_SHORT).Indefinite(ApprovalPendingActivity.this, "", 3000).show();
                        finish();
                        Intent intent1 = new Intent(ApprovalPendingActivity.this, BeauInfoActivity.class);
                        intent1.putExtra("web", relatedId);
                        startActivity(intent1);
                    } else {
                        approvaltag.setVisibility(View.GONE);
                        btnRatifyimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_pizhun_no));
                        btnRefuseiamge.setImageDrawable(getResources().getDrawable(R.drawable.appro_jujue_no));
                        btnAllocationimage.setImageDrawable(getResources().getDrawable(R.drawable.appro_chongxin_no));
                        btnSignImage.setImageDrawable(getResources().getDrawable(R.drawable.appro_jiaqian_no));
                        btnRatify.setSelected(true);
                        btnRefuse.setSelected(true);
                        btnAllocation.setSelected(true);
                        btnSign.setSelected(true);
                        View layout = LayoutInflater.from(ApprovalPendingActivity.this).inflate(R.layout.approval_no, null);
                        new ToastUtil(ApprovalPendingActivity.this, layout, Toast.LENGTH_SHORT).Indefinite(ApprovalPendingActivity.this, "", 3000).show();
                    }
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Toast.makeText(ApprovalPendingActivity.this, R.string.qingqiushibai, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //审批后更新数据
    public void onEventMainThread(RefreshEvent event) {
        if (event == null || !"xiangqingmore".equals(event.from))
            initTongzhi(relatedId, "init", "开始");
    }

    public String createJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("workItemId", model.workItemid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
         menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment mRightMenuFragment = new MenuRightFragment();
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.id_Right_menu_frame, mRightMenuFragment).commit();
    }

}
