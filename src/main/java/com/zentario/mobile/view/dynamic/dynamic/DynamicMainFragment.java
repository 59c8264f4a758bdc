/*
 * Shows the dynamic feed screen: a title bar, a header row of shortcuts, and two bottom dialogs,
 * shaixuan and gengduo, that steer which feed is shown. init builds on the parent class's views,
 * subscribes to EventBus, reads canBack, sets up the title bar and header, wires every shortcut to
 * onClick, then calls initdata. initdata fetches the user's group list, or falls back to the
 * cached copy, and turns it into the three sections of the shaixuan dialog. A filter picked in
 * that dialog (shaixuan) or a DynamicGroupBean event writes the inherited queryTypes, targitId,
 * feedSort, feedType and targitName fields and then calls initRequestData with the new state. The
 * EventBus subscription made in init is released in onDestroyView.
 */
package com.zentario.mobile.view.dynamic.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicGengduoAdapter;
import com.zentario.mobile.bean.BindEmailBean;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.bean.CnumberBean.NumberData;
import com.zentario.mobile.bean.DynamicGroupBean;
import com.zentario.mobile.bean.DynamicShaiXuanBean;
import com.zentario.mobile.dialog.AddMemberPopupwindow;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.DynamicGengduoDialog;
import com.zentario.mobile.dialog.DynamicShaixuanDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.manager.NormalCreatManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.activity.CreatGroupActivity;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.EmailSendActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class DynamicMainFragment extends DynamicFragment implements View.OnClickListener, DynamicShaixuanDialog.DynamicShaiXuanListen, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {
    /**
     * Stays null until the first initdata callback runs. After that it holds the first shaixuan
     * section: four fixed scope entries at indexes 0–3, followed by any groups the server
     * returned.
     */
    public List<CnumberBean.NumberData> listdata = null;
    /**
     * The sections handed to shaixuanDialog, in the order filter, sort, type. It is empty until an
     * initdata callback fills it, and onClick will not open the dialog while it is empty.
     */
    public List<DynamicShaiXuanBean> listshaixuan = new ArrayList<>();

    View headview;
    LinearLayout headxinjianRenwu;
    LinearLayout headxinjianShijian;
    LinearLayout headjuliPhone;
    LinearLayout headgengduo;
    TextView headwoguanzhu;
    DynamicGengduoDialog gengduoDialog;
    DynamicShaixuanDialog shaixuanDialog;
    CallLogLoadingDialog loadingDialog;
    AddMemberPopupwindow popupwindow;
    /**
     * Comes from the fragment arguments. It selects the search-button mode and left-button setup
     * in initHeaderBar, what onClickLeft does, and which menu event onClickRight posts.
     */
    private boolean canBack = false;

    /**
     * The flag goes into the arguments Bundle rather than a field, so init can read it back from
     * getArguments() when the fragment is recreated.
     */
    public static    DynamicMainFragment newInstance(Boolean canBack) {
        DynamicMainFragment fragment = new DynamicMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", canBack);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void init() {
        super.init();
        // Must stay paired with the unregister in onDestroyView. EventBus refuses to register the
        // same subscriber twice, so running init again without onDestroyView would fail here.
        EventBus.getDefault().register(this);
        // Arguments are null when the fragment is built with its constructor instead of
        // newInstance; canBack then stays false.
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }

        dynamicTopLayout.setVisibility(View.GONE);
        headerbar.setVisibility(View.VISIBLE);
        // Draws the unread badge from the current count straight away, because the MessageNumX
        // event only updates it on later changes.
        MessageSetNCL();

        // Has to run after canBack is read, because initHeaderBar branches on it.
        initHeaderBar();

        // Both dialogs are created once and reused. The shaixuan dialog gets fresh data and the
        // current filter state each time it opens.
        shaixuanDialog = new DynamicShaixuanDialog(getActivity(), R.style.DialogLoadingTheme);
        gengduoDialog = new DynamicGengduoDialog(getActivity(), R.style.DialogLoadingTheme);
        // The inflated header holds a second copy of the shortcuts, alongside the inherited
        // xinjianRenwu, xinjianShijian, juliPhone and gengduo views. Both copies are routed to the
        // same onClick.
        headview = View.inflate(getActivity(), R.layout.dynamic_head_layout, null);
        headxinjianRenwu = headview.findViewById(R.id.xinjian_renwu);
        headxinjianShijian = headview.findViewById(R.id.xinjian_shijian);
        headjuliPhone = headview.findViewById(R.id.juli_phone);
        headgengduo = headview.findViewById(R.id.gengduo);
        headwoguanzhu = headview.findViewById(R.id.woguanzhu);
        dynamicTopLayout.setVisibility(View.VISIBLE);
        mListView.addHeaderView(headview);
        dynamicTopLayout.setVisibility(View.VISIBLE);
        buttomLayout.setVisibility(View.GONE);
        lineViewShow.setVisibility(View.GONE);
        weakPromptToast.setVisibility(View.GONE);
        // The gengduo dialog reports the tapped row's position. Positions 0–8 map to the cases
        // below, and any other position does nothing.
        gengduoDialog.setListen(new DynamicGengduoAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(View view, int position) {
                switch (position) {
                    case 0://新建任务
                        NormalCreatManager.getInstance(getActivity()).setObjapiname("Task", "bfa");
                        break;
                    case 1://新建事件
                        NormalCreatManager.getInstance(getActivity()).setObjapiname("Event", "bef");
                        break;
                    case 2://记录电话
                        // The break inside this branch leaves the whole switch, so without task
                        // permission the user sees only the toast and no editor opens.
                        if (!CApplication.TaskPermission) {
                            Utils.setFaceToast(getActivity(), getString(R.string.nopermission_task));
                            break;
                        }
                        Intent phoneIntent = new Intent(getActivity(), EditorActivity.class);
                        phoneIntent.putExtra("urlId", "");
                        phoneIntent.putExtra("key", "2");//标识是哪种类型任务，2电话task
                        phoneIntent.putExtra("CustomerActivity", getString(R.string.jiludianhua));
                        phoneIntent.putExtra("reuevantType", getString(R.string.jiludianhua));
                        phoneIntent.putExtra("name", getString(R.string.jiludianhua));
                        phoneIntent.putExtra("caename", "");
                        phoneIntent.putExtra("from", "web");
                        phoneIntent.putExtra("khmcID", "");
                        startActivity(phoneIntent);
                        break;
                    case 3://发送邮件
                        isBindEmail();
                        break;
                    case 4://创建讨论组
                        Intent in = new Intent(mContext, CreatGroupActivity.class);
                        startActivity(in);
                        break;
                    case 5:
                        // Reuses the inherited intentSend Intent. putExtra overwrites existing
                        // keys, so only the "clinks" value and the target set here decide what the
                        // receiver sees.
                        intentSend.putExtra("targitid", targitId);
                        intentSend.putExtra("groupName", targitName);
                        intentSend.putExtra("clinks", "sends");
                        getActivity().startActivity(intentSend);
                        break;
                    case 6:
                        //上传文件
                        showDialogFile();
                        break;
                    case 7:
                        // Unlike case 5, the target id and group name here come from
                        // DynamicMainFragmentOld's static getters, not from this fragment's
                        // targitId.
                        intentSend.putExtra("targitid", DynamicMainFragmentOld.getTargitId());
                        intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                        intentSend.putExtra("clinks", "ccchatLinks");
                        startActivity(intentSend);
                        break;
                    case 8:
                        intentSend.putExtra("targitid", DynamicMainFragmentOld.getTargitId());
                        intentSend.putExtra("groupName", DynamicMainFragmentOld.getGroupName());
                        intentSend.putExtra("clinks", "ccchatToupiao");
                        startActivity(intentSend);
                        break;
                    default:
                        break;
                }
            }
        });

        headxinjianRenwu.setOnClickListener(this);
        headxinjianShijian.setOnClickListener(this);
        headjuliPhone.setOnClickListener(this);
        headgengduo.setOnClickListener(this);
        woguanzhu.setOnClickListener(this);
        xinjianRenwu.setOnClickListener(this);
        xinjianShijian.setOnClickListener(this);
        juliPhone.setOnClickListener(this);
        gengduo.setOnClickListener(this);
        // Runs last, so the dialogs and listeners already exist when the asynchronous group list
        // arrives.
        initdata();

    }

    /**
     * Sends a getEmailPageInfo request with an empty recordId. If the response says
     * relatedActiveMailSetting, it opens the email composer with the returned address and
     * signature. Otherwise it shows a MakeTureDialog with the title, content and button texts. A
     * failed request does nothing visible.
     */
    private void isBindEmail() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getEmailPageInfo");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("recordId", "");
        HttpXutil.getHttp(params, new ZentarioXutilCallBack<BindEmailBean>(BindEmailBean.class) {
            @Override
            public void handleSuccess(BindEmailBean bindEmailBean, String result) {
                // A null response body also takes the dialog branch.
                if (bindEmailBean != null && bindEmailBean.relatedActiveMailSetting) {
                    EmailSendActivity.startEmailSendActivity(getActivity(), bindEmailBean.email, null, "", null, "", bindEmailBean.signContent);
                } else {
                    MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                    makeTureDialog.show();
                    makeTureDialog.setTitleAndBt(getString(R.string.guanlian_emailt_title), getString(R.string.guanlian_email_content), getString(R.string.zhidaole));
                }
            }

            @Override
            public void handleFailure(String result) {
            }
        });

    }

    /**
     * The title bar click listener is always set. Only the search-button mode and the left-side
     * setup depend on canBack: the back image when true, the inherited setHeader when false.
     */
    private void initHeaderBar() {
        headerbar.setTitle(getString(R.string.dynamic));
        // 设置titleBar点击事件
        headerbar.setOnTitleBarClickListener(this);
        if (canBack) {
            headerbar.setSearchGoneView(0);
            headerbar.setLeftImageVisi();
        } else {
            headerbar.setSearchGoneView(1);
            setHeader(headerbar, this);
        }
    }

    /**
     * Shows a loading dialog, then posts getChatterGroupList for the current user with feedSort
     * "createDate". Both callbacks dismiss the dialog, then do nothing more if the fragment has no
     * activity. Otherwise they rebuild listshaixuan from the groups returned: live ones on
     * success, cached ones on failure.
     */
    private void initdata() {
        loadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        loadingDialog.show();

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupList");
        params.addBodyParameter("feedSort", "createDate");
        params.addBodyParameter("userId", RunTimeManager.getInstance().getUserId());
        LogUtils.d("requestxx", UrlManager.getInterfaceUrl()+"?serviceName=getChatterGroupList&userId="+RunTimeManager.getInstance().getUserId());
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleSuccess(List<CnumberBean.NumberData> list, String result) {
                loadingDialog.dismiss();
                if (getActivity() != null) {
                    // The raw response text is cached under "dynamicgroup". handleFailure parses
                    // this copy back as a CnumberBean when the network request fails.
                    SpUtil.putString(getActivity(), "dynamicgroup", result.toString());
                    // Clearing or creating the list matters only when the server list is null. A
                    // non-null list replaces listdata at the next step, and the cleared list is
                    // dropped.
                    if (listdata == null) {
                        listdata = new ArrayList<>();
                    } else {
                        listdata.clear();
                    }
                    listshaixuan.clear();

                    if (list != null) {
                        listdata = list;
                    }
                    // The four fixed scope entries all use id "no". shaixuan and the group event
                    // treat "no" as meaning not a group, so picking one keeps its own queryType.
                    // Example: with two groups returned, listdata becomes myFollows, me, mark,
                    // company, then the two groups.
                    NumberData menData = new NumberData();
                    menData.name = getString(R.string.dynamic_follew);
                    menData.queryType = "myFollows";
                    menData.id = "no";

                    NumberData meng = new NumberData();
                    meng.name = getString(R.string.dynamic_me);
                    meng.queryType = "me";
                    meng.id = "no";

                    NumberData mey = new NumberData();
                    mey.name = getString(R.string.dynamic_mark);
                    mey.queryType = "mark";
                    mey.id = "no";

                    NumberData compony = new NumberData();
                    compony.name = getString(R.string.dynamic_company);
                    compony.queryType = "company";
                    compony.id = "no";

                    listdata.add(0, menData);
                    listdata.add(1, meng);
                    listdata.add(2, mey);
                    listdata.add(3, compony);
                    DynamicShaiXuanBean dynamicShaiXuanBean1 = new DynamicShaiXuanBean(getString(R.string.shaixuan_dynamic), listdata);
                    listshaixuan.add(dynamicShaiXuanBean1);

                    // The sort section holds two entries with names only; no queryType or id is
                    // set on them.
                    List<NumberData> listpx = new ArrayList<>();
                    NumberData menDatapx = new NumberData();
                    menDatapx.name = getString(R.string.nowref);

                    NumberData mengpx = new NumberData();
                    mengpx.name = getString(R.string.nowfabu);
                    listpx.add(menDatapx);
                    listpx.add(mengpx);
                    DynamicShaiXuanBean dynamicShaiXuanBean2 = new DynamicShaiXuanBean(getString(R.string.paixu), listpx);
                    listshaixuan.add(dynamicShaiXuanBean2);

                    // The type section holds five name-only entries: the all entry first, then the
                    // four send types.
                    List<NumberData> listlxhx = new ArrayList<>();
                    NumberData menDatalx = new NumberData();
                    menDatalx.name = getString(R.string.quanbu);

                    NumberData mengqd = new NumberData();
                    mengqd.name = getString(R.string.zhangtie);
                    NumberData merfile = new NumberData();
                    merfile.name = getString(R.string.sendfile);
                    NumberData mengslink = new NumberData();
                    mengslink.name = getString(R.string.sendlink);
                    NumberData meTopu = new NumberData();
                    meTopu.name = getString(R.string.sendtoupiao);
                    listlxhx.add(menDatalx);
                    listlxhx.add(mengqd);
                    listlxhx.add(merfile);
                    listlxhx.add(mengslink);
                    listlxhx.add(meTopu);
                    DynamicShaiXuanBean dynamicShaiXuanBeanlx = new DynamicShaiXuanBean(getString(R.string.leixinga), listlxhx);
                    listshaixuan.add(dynamicShaiXuanBeanlx);

                }

            }

            @Override
            public void handleFailure(String result) {
                loadingDialog.dismiss();
                if (getActivity() != null) {
                    // With no cached entry, or a failed parse, cloudBeanText is null and listdata
                    // ends up empty. The filter section then shows only the four fixed entries.
                    String SpStr = SpUtil.getString(getActivity(), "dynamicgroup");
                    Gson gson = new Gson();
                    CnumberBean cloudBeanText = gson.fromJson(SpStr, CnumberBean.class);
                    if (cloudBeanText != null) {
                        // The cache holds the whole response text, so the group list is read from
                        // the data field of the parsed wrapper.
                        listdata = cloudBeanText.data;
                    } else {
                        listdata = null;
                    }

                    if (listdata == null) {
                        listdata = new ArrayList<>();
                    }
                    // The three sections are built here exactly as in handleSuccess. Any change to
                    // their entries or order must be made in both callbacks.
                    listshaixuan.clear();
                    NumberData menData = new NumberData();
                    menData.name = getString(R.string.dynamic_follew);
                    menData.queryType = "myFollows";
                    menData.id = "no";

                    NumberData meng = new NumberData();
                    meng.name = getString(R.string.dynamic_me);
                    meng.queryType = "me";
                    meng.id = "no";

                    NumberData mey = new NumberData();
                    mey.name = getString(R.string.dynamic_mark);
                    mey.queryType = "mark";
                    mey.id = "no";


                    NumberData compony = new NumberData();
                    compony.name = getString(R.string.dynamic_company);
                    compony.queryType = "company";
                    compony.id = "no";

                    listdata.add(0, menData);
                    listdata.add(1, meng);
                    listdata.add(2, mey);
                    listdata.add(3, compony);
                    DynamicShaiXuanBean dynamicShaiXuanBean1 = new DynamicShaiXuanBean(getString(R.string.shaixuan_dynamic), listdata);
                    listshaixuan.add(dynamicShaiXuanBean1);

                    List<NumberData> listpx = new ArrayList<>();
                    NumberData menDatapx = new NumberData();
                    menDatapx.name = getString(R.string.nowref);

                    NumberData mengpx = new NumberData();
                    mengpx.name = getString(R.string.nowfabu);
                    listpx.add(menDatapx);
                    listpx.add(mengpx);
                    DynamicShaiXuanBean dynamicShaiXuanBean2 = new DynamicShaiXuanBean(getString(R.string.paixu), listpx);
                    listshaixuan.add(dynamicShaiXuanBean2);

                    List<NumberData> listlxhx = new ArrayList<>();
                    NumberData menDatalx = new NumberData();
                    menDatalx.name = getString(R.string.quanbu);

                    NumberData mengqd = new NumberData();
                    mengqd.name = getString(R.string.zhangtie);
                    NumberData merfile = new NumberData();
                    merfile.name = getString(R.string.sendfile);
                    NumberData mengslink = new NumberData();
                    mengslink.name = getString(R.string.sendlink);

                    NumberData meTopu = new NumberData();
                    meTopu.name = getString(R.string.sendtoupiao);
                    listlxhx.add(menDatalx);
                    listlxhx.add(mengqd);
                    listlxhx.add(merfile);
                    listlxhx.add(mengslink);
                    listlxhx.add(meTopu);
                    DynamicShaiXuanBean dynamicShaiXuanBeanlx = new DynamicShaiXuanBean(getString(R.string.leixinga), listlxhx);
                    listshaixuan.add(dynamicShaiXuanBeanlx);
                }
            }
        });
    }

    /**
     * Each if compares the clicked view against one listener target. The header shortcuts and the
     * inherited shortcuts lead to the same actions.
     */
    @Override
    public void onClick(View view) {
        if (view == headxinjianRenwu) {
            NormalCreatManager.getInstance(getActivity()).setObjapiname("Task", "bfa");
        }
        if (view == headxinjianShijian) {
            NormalCreatManager.getInstance(getActivity()).setObjapiname("Event", "bef");
        }
        if (view == headjuliPhone) {
        }
        // The dialog window is styled as a full-width, content-height panel anchored to the
        // bottom, with zero decor padding and the bottom menu animation.
        if (view == headgengduo) {
            Window window = gengduoDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_menu_animation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            gengduoDialog.show();
            gengduoDialog.setCanceledOnTouchOutside(true);//弹窗以外收起
        }
        // Returns quietly until an initdata callback has filled the sections. The current
        // queryTypes, feedSort, feedType and targitId are passed in so the dialog can reflect the
        // active choice.
        if (view == woguanzhu) {
            if (ListUtils.isEmpty(listshaixuan)) {
                return;
            }
            shaixuanDialog.show();
            shaixuanDialog.setCanceledOnTouchOutside(true);//弹窗以外收起
            shaixuanDialog.setDataAndListen(listshaixuan, this, queryTypes, feedSort, feedType, targitId);
            Window window = shaixuanDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_menu_animation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (view == xinjianRenwu) {
            NormalCreatManager.getInstance(getActivity()).setObjapiname("Task", "bfa");
        }
        if (view == xinjianShijian) {
            NormalCreatManager.getInstance(getActivity()).setObjapiname("Event", "bef");
        }
        if (view == juliPhone) {
            // The same permission rule as position 2 of the gengduo dialog: the phone-record
            // editor opens only with task permission, otherwise a toast appears.
            if (CApplication.TaskPermission){
                Intent phoneIntent = new Intent(getActivity(), EditorActivity.class);
                phoneIntent.putExtra("urlId", "");
                phoneIntent.putExtra("key", "2");//标识是哪种类型任务，2电话task
                phoneIntent.putExtra("CustomerActivity",getString(R.string.jiludianhua) );
                phoneIntent.putExtra("reuevantType", getString(R.string.jiludianhua));
                phoneIntent.putExtra("name", getString(R.string.jiludianhua));
                phoneIntent.putExtra("caename", "");
                phoneIntent.putExtra("from", "web");
                phoneIntent.putExtra("khmcID", "");
                startActivity(phoneIntent);
            }else {
                Utils.setFaceToast(getActivity(),getString(R.string.nopermission_task));
            }
        }
        if (view == gengduo) {
            gengduoDialog.show();
            Window window = gengduoDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_menu_animation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Exposes the inherited queryTypes as it stands after the latest shaixuan call or group event.
     */
    @Override
    public String getQueryType() {
        return queryTypes;
    }

    @Override
    public void shaixuan(String queryType, String targitid, String feedSort, String feedType, String name, String userRole) {

        this.queryTypes = queryType;
        this.targitId = targitid;
        this.feedSort = feedSort;
        this.feedType = feedType;
        this.targitName = name;
        headwoguanzhu.setText(name);
        woguanzhu.setText(name);
        if (TextUtils.isEmpty(queryType)) {
            this.queryTypes = "myFollows";
        }
        if (!TextUtils.isEmpty(targitid) && !"no".equals(targitid)) {
            this.queryTypes = "group";
        }
        // Only owners and managers of a real group get the add-member icon. The popup is created
        // here so onClickCreate has one to show. For every other choice the create button is
        // hidden.
        if (!TextUtils.isEmpty(targitid) && !"no".equals(targitid) && ("owner".equals(userRole) || "manager".equals(userRole))) {
            headerbar.setCreateImageView(R.drawable.dynamic_add_group);
            popupwindow = new AddMemberPopupwindow(getActivity(), targitid, userRole);
            headerbar.setmOnTitleBarCreateClickListener(this);
            //添加成员
        } else {
            headerbar.setCreateGoneView(0);
        }
        // Called after all fields are written, so the inherited initRequestData sees the new
        // filter state.
        initRequestData();


    }

    /**
     * EventBus delivers this handler on the main thread because of its name. Unlike shaixuan, it
     * leaves feedSort and feedType alone. When the target is empty or "no", it also keeps the
     * previous queryTypes instead of resetting it to myFollows.
     */
    public void onEventMainThread(DynamicGroupBean event) {
        targitId = event.targitid;
        if (!TextUtils.isEmpty(targitId) && !"no".equals(targitId)) {
            this.queryTypes = "group";
        }

        headwoguanzhu.setText(event.targitname);
        woguanzhu.setText(event.targitname);
        targitName = event.targitname;
        if (!TextUtils.isEmpty(targitId) && !"no".equals(targitId) && ("owner".equals(event.userRole) || "manager".equals(event.userRole))) {
            headerbar.setCreateImageView(R.drawable.dynamic_add_group);
            popupwindow = new AddMemberPopupwindow(getActivity(), targitId, event.userRole);
            headerbar.setmOnTitleBarCreateClickListener(this);
            //添加成员
        } else {
            headerbar.setCreateGoneView(0);
        }
        // Refetches the group list, which shows the loading dialog again and rebuilds the shaixuan
        // sections, before calling initRequestData.
        initdata();
        initRequestData();
    }


    @Override
    public void onClickLeft(View v) {
        // With canBack set, the whole host activity is closed; otherwise TaoYijiFragActivity is
        // opened with a fixed code string.
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }


    @Override
    public void onClickRight(View v) {
        if (canBack) {
            // canBack picks which event class is posted: MenuToggleEventR here, MenuToggleEvent
            // otherwise. Both carry the same flags.
            EventEngine.post(new MenuToggleEventR(false, true));//菜单可见
        } else
            EventEngine.post(new MenuToggleEvent(false, true));

    }

    /**
     * Each MessageNumX event redraws the badge from the count held in RunTimeManager; the event's
     * own contents are not read.
     */
    public void onEventMainThread(MessageNumX bean) {
        MessageSetNCL();
    }

    /**
     * 设置小红点数字
     */
    public void MessageSetNCL() {
        // The count is read before the null check, but nothing is drawn when the title bar does
        // not exist yet.
        long tz = RunTimeManager.getInstance().getMessageNx();
        if (null == headerbar) {
            return;
        }
        headerbar.setTzText(tz + "");
        // A count of 1–99 shows the tz view; above 99 it swaps to the num view; zero or less hides
        // both. Example: 5 gives tz 1 and num 0, while 150 gives tz 0 and num 1.
        if (tz > 0) {
            headerbar.setTzView(1);
            if (tz <= 99) {
                headerbar.setNumView(0);
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void onClickSearch(View view) {
        // The host must be a MainUIActivity, or this cast throws a ClassCastException.
        MainUIActivity parentActivity = (MainUIActivity) getActivity();

        List<MenuModel> mMenus = parentActivity.getSendmenus();
        Intent i = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        // Passing the menus as a Serializable extra requires the list that getSendmenus returns to
        // be of a Serializable class at runtime.
        bundle.putSerializable("sort.filter", (Serializable) mMenus);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void onClickCreate(View view) {
        // popupwindow is assigned wherever this listener is registered, so it exists when the
        // create button is tapped. The popup is placed at the title bar's width minus 160dp and at
        // its height. Example: a 1080px bar at density 3 gives an x offset of 600px.
        popupwindow.showPopupWindow(mRefreshLayout, headerbar.getWidth() - DensityUtils.dpToPixel(mContext, 160), headerbar.getHeight());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the subscription taken in init, so events stop arriving once the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
