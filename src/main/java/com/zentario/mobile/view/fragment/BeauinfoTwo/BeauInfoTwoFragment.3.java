package com.zentario.mobile.view.fragment.BeauinfoTwo;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.WorkDetailButtomButtonBean;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.BeauInfoFastRecordDialog;
import com.zentario.mobile.dialog.DetailButtomButtonDialog;
import com.zentario.mobile.dialog.ReCallApprovalDialog;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.NewTaskOrEventUtil;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.YuyueActivity;
import com.zentario.mobile.view.activity.beautMore.ChangePersonActivity;
import com.zentario.mobile.view.activity.beautMore.ChangeRecordActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail fragment for a single record. It implements the title-bar, share, request and
 * pull-to-refresh callbacks and turns bottom-bar actions into screens, dialogs or requests.
 */
public class BeauInfoTwoFragment extends BaseFragment implements
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener,
        EaseForPcRequestMangager.requestGroupBack,
        ZentaRioTitleBar.OnTitleBarClickListener,
        BeauInfoShareSet.BeauInfoShareDao,
        BeauInfoShareSet.BeauInfoGenggaiJilu,
        BeauInfoRequestInterface.BeauInfoPermissionRequest,
        BeauInfoRequestInterface.BeauInfoTabRequest,
        BeauInfoRequestInterface.BeauInfoHeaderRequest,
        BeauInfoRequestInterface.BeauInfoOtherRequest,
        BeauInfoRequestInterface.BeauInfoHeightRequest,
        BeauInfoShareSet.GetBackDataForPhone, PtrHandler {


    BeauInfoEntity beauinfoBean;

    LinearLayout callPhoneLayout;//拨打电话布局

    /**
     * This is true while an approval submission is pending, and blocks a repeated Submit.
     */
    boolean ishenpizhong = false;

    DetailButtomButtonDialog dialogHuoDong;//活动dialog
    DetailButtomButtonDialog dialogMore;//更多dialog


    /**
     * Defaults to true, so Edit is allowed until this is set to false.
     */
    public boolean isCanEdit = true;
    private String OwnerId;
    private String OwnerName;

    NoHorizontalViewpager mViewPager;


    /**
     * This is static, so every instance shares it and the last assignment wins. It is passed on as
     * the "caename" extra to the editors.
     */
    public static String caename;
    private String mRecordId;
    private String mEntityNameID;
    private String KhmcIDs;//客户名称
    private String prefix;//实体类前缀，用作详情编辑

    public String mPersionName;
    public String mPersionNameIds;//人员关系详情页的ids
    private String mObjId;//人员关系  对象ID


    public BeauInfoFastRecordDialog dialog;

    /**
     * These are the activity-sheet entries, filled once from mTypes when the activity dialog is
     * first built.
     */
    List<WorkDetailButtomButtonBean.DataBean> listbuttomHuoDong = new ArrayList<>();


    /**
     * 底部按钮相关
     */
    List<WorkDetailButtomButtonBean.DataBean> listbuttomfive = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomTop = new ArrayList<>();

    private List<ChatterEventType> mTypes;
    /**
     * This must be non-null before "Change Record Type" is handled.
     */
    BeauInfoEntity beauinfoOtherData;


    /**
     * Dispatches one bottom-bar or activity-sheet action. Matching uses getName() first,
     * case-sensitively, in the fixed order below, and the first match wins. Label checks only come
     * after every name check has failed. Pass activity as "activity" only for entries that come
     * from the activity sheet; any other value, including "", skips the activity branch.
     */
    public void initlistenerForButtom(WorkDetailButtomButtonBean.DataBean dataBean, String activity) {
        if ("Request Pay Online".equals(dataBean.getName())) {//添加邮箱
            //绑定邮箱
            bindEmail();
        } else {
            if ("Email".equals(dataBean.getName())) {//发送邮件
                callPhoneLayout.setVisibility(View.GONE);
                isBindEmail();
            } else {
                if ("New Event".equals(dataBean.getName())) {//添加事件
                    NewTaskOrEventUtil newTaskOrEventUtil = new NewTaskOrEventUtil();
                    newTaskOrEventUtil.getinstance(getActivity(), mRecordId, caename);
                    newTaskOrEventUtil.setEventOrTask("Event");
                } else {
                    if ("New Task".equals(dataBean.getName())) {//添加任务
                        NewTaskOrEventUtil newTaskOrEventUtil = new NewTaskOrEventUtil();
                        newTaskOrEventUtil.getinstance(getActivity(), mRecordId, caename);
                        newTaskOrEventUtil.setEventOrTask("Task");
                    } else {
                        if ("Unfollow".equals(dataBean.getName())) {//取消关注
                            followEntity(true);
                        } else {
                            if ("Follow".equals(dataBean.getName())) {//关注
                                followEntity(false);
                            } else {
                                if ("Have A Share In".equals(dataBean.getName())) {//共享设置
                                    callPhoneLayout.setVisibility(View.GONE);
                                    setRadioBtna();
                                    // The view pager is switched to page 1 only when it is not
                                    // already there, and before setShare runs.
                                    if (mViewPager.getCurrentItem() != 1) {
                                        mViewPager.setCurrentItem(1);
                                    }
                                    setShare();
                                } else {
                                    if ("Call".equals(dataBean.getName())) {//拨打电话
                                        callPhone();
                                    } else {
                                        // This branch is intentionally empty. Without it, "Return
                                        // Pool" would fall through to the final "not supported"
                                        // toast.
                                        if ("Return Pool".equals(dataBean.getName())) {//移入公海，不做处理
                                        } else {
                                            if ("Activity".equals(dataBean.getName())) {
                                                callPhoneLayout.setVisibility(View.GONE);
                                                // The "more" sheet is dismissed first so two bottom
                                                // sheets are never stacked.
                                                if (dialogMore != null) dialogMore.dismiss();
                                                // The activity dialog is built once and then reused.
                                                // listbuttomHuoDong is filled only while
                                                // dialogHuoDong is still null, so later changes to
                                                // mTypes do not show up in an existing dialog.
                                                if (dialogHuoDong != null) {
                                                    //如果listhuodong没有数据则不显示dialog
                                                    if(ListUtils.isEmpty(listbuttomHuoDong))
                                                        return;
                                                    dialogHuoDong.show();
                                                } else {
                                                    // Blank codevalue entries are skipped so the sheet
                                                    // never shows an empty row. If mTypes is null or
                                                    // empty, nothing is added.
                                                    if (!ListUtils.isEmpty(mTypes)) {

                                                        for (ChatterEventType type : mTypes) {
                                                            if(StringUtils.isBlank(type.codevalue))
                                                                continue;
                                                            // Entries built here carry only a label and no name,
                                                            // so when tapped they fail every name check above
                                                            // and are routed by label; the "activity" argument
                                                            // passed from the top list is what sends them into
                                                            // the activity branch.
                                                            WorkDetailButtomButtonBean.DataBean data = new WorkDetailButtomButtonBean.DataBean();
                                                            data.setLabel(type.codevalue);
                                                            listbuttomHuoDong.add(data);
                                                        }

                                                    }

                                                    //如果listhuodong为空则toast提示
                                                    if(ListUtils.isEmpty(listbuttomHuoDong)){
                                                        ToastCompat.makeIconText(getContext(),getString(R.string.tips_no_active)).show();
                                                        return;
                                                    }

                                                    dialogHuoDong = new DetailButtomButtonDialog(
                                                            getActivity(), "true", listbuttomTop, listbuttomfive, listbuttomHuoDong
                                                            , new DetailButtomButtonDialog.onItemClick() {
                                                        @Override
                                                        public void itemclick(int po, String from) {

                                                            if ("buttom".equals(from)) {
                                                                if (!ListUtils.isEmpty(listbuttomfive)) {
                                                                    // po comes from the dialog and is range-checked
                                                                    // against the current list, so an index outside it
                                                                    // is ignored instead of throwing
                                                                    // IndexOutOfBoundsException.
                                                                    if (po >=0&& po <listbuttomfive.size()) {
                                                                        initlistenerForButtom(listbuttomfive.get(po), "");
                                                                    }

                                                                }


                                                            } else if ("top".equals(from)) {
                                                                // Top-row taps re-enter this method with "activity"
                                                                // so that label-only entries take the activity
                                                                // branch.
                                                                if(ListUtils.isEmpty(listbuttomHuoDong))
                                                                    return;

                                                                if(po>=0&&po<listbuttomHuoDong.size())
                                                                    initlistenerForButtom(listbuttomHuoDong.get(po), "activity");
                                                            }
                                                        }
                                                    }, R.style.DialogLoadingTheme);
                                                    // The decor padding is cleared and the width is set
                                                    // to MATCH_PARENT so the sheet spans the full screen
                                                    // width and sits at the bottom. These attributes
                                                    // must be set before show() to apply on the first
                                                    // display.
                                                    Window window = dialogHuoDong.getWindow();
                                                    window.getDecorView().setPadding(0, 0, 0, 0);
                                                    WindowManager.LayoutParams lp = window.getAttributes();
                                                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                    window.setAttributes(lp);
                                                    window.setGravity(Gravity.BOTTOM);
                                                    dialogHuoDong.setCanceledOnTouchOutside(true);
                                                    dialogHuoDong.show();
                                                }
                                            } else {
                                                if("Lead_Convers".equals(dataBean.getName())){
                                                    zhuanhuan();
                                                }
                                                else {
                                                    if ("Edit".equals(dataBean.getName())) {//基本信息编辑
                                                        // Without edit permission, a toast is shown and
                                                        // nothing is opened.
                                                        if(!isCanEdit){
                                                            faildToast(getString(R.string.no_edit_permission));
                                                            return;
                                                        }

                                                        // Record ids starting with "023" open YuyueActivity
                                                        // instead of the generic editor. mRecordId must be
                                                        // non-null here, or startsWith throws
                                                        // NullPointerException.
                                                        if (mRecordId.startsWith("023")) {
                                                            Intent intent = new Intent(mContext, YuyueActivity.class);
                                                            intent.putExtra("recordID", mRecordId);
                                                            intent.putExtra("BINAJI", true);
                                                            startActivity(intent);
                                                        } else {
                                                            // The runtime setting decides whether editing
                                                            // happens in the web page or in the native
                                                            // master/detail screen.
                                                            if(RunTimeManager.getInstance().getCaeIsH5OrAPP()){
                                                                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                                                                WebSyncDefaultProxy.MonitorParam[] params = {
                                                                        new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save","m=edit"},1,new String[]{"/WeiXin_index.action"},true,2),//保存修改之后刷新列表
                                                                };
                                                                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(params[0]).addHomeMonitor());
                                                                // "attachement" is compared case-insensitively and
                                                                // uses the separate getEntityDetailEditUrl1 edit
                                                                // URL. Every other entity uses
                                                                // getEntityDetailEditUrl.
                                                                if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {
                                                                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl1(mRecordId)));
                                                                    startActivity(intent);
                                                                } else {
                                                                    intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(mRecordId)));
                                                                    startActivity(intent);
                                                                }
                                                            }else {
                                                                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                                                                intent.putExtra("recordID", mRecordId);
                                                                intent.putExtra("prefix", prefix);
                                                                startActivity(intent);
                                                            }

                                                        }
                                                    } else {
                                                        if ("Submit".equals(dataBean.getName())) {//提交审批
                                                            // The flag is set before the request is made, so a
                                                            // repeated Submit tap while it is true returns at
                                                            // once and no second approval request is sent.
                                                            if (ishenpizhong) {
                                                                return;
                                                            }
                                                            ishenpizhong = true;
                                                            tijiaoshenpi(mRecordId);
                                                        } else {
                                                            if ("Recall".equals(dataBean.getName())) {//撤回审批
                                                                ReCallApprovalDialog dialog = new ReCallApprovalDialog();

                                                                Bundle bundle = new Bundle();
                                                                bundle.putString("isRequired", "false");
                                                                bundle.putString("ids", mRecordId);  //当前对象的Id
                                                                bundle.putInt("type", 3);  //操作类型   3=撤回审批
                                                                dialog.setArguments(bundle);

                                                                dialog.show(getActivity().getFragmentManager(), "ReCallApprovalDialog");
                                                            } else {
                                                                // This branch is intentionally empty for the same
                                                                // reason: "morebutton" must not reach the
                                                                // unsupported-action toast.
                                                                if ("morebutton".equals(dataBean.getName())) {//查看更多，不做处理
                                                                } else {
                                                                    if ("Post".equals(dataBean.getName())) {//发布信息
                                                                        callPhoneLayout.setVisibility(View.GONE);
                                                                        setRadioBtnb();
                                                                        // The dialog field must already be assigned. It is
                                                                        // shown first and given the record data afterwards.
                                                                        dialog.show();
                                                                        dialog.setdata(beauinfoBean, mRecordId);
                                                                        SaveTemporaryData.mBeauInfoTui = "No";
                                                                    } else {
                                                                        if ("Change Owner".equals(dataBean.getName())) {//变更拥有人
                                                                            Intent intent5 = new Intent(getActivity(), ChangePersonActivity.class);
                                                                            intent5.putExtra("mPersionName", mPersionName);//人员
                                                                            intent5.putExtra("mPersionNameIds", mPersionNameIds);//人员的IDs
                                                                            intent5.putExtra("OwerName", OwnerName);
                                                                            intent5.putExtra("OwerNameID", OwnerId);
                                                                            intent5.putExtra("mObjId", mObjId);//对象
                                                                            intent5.putExtra("mEntityNameIDs", mEntityNameID);
                                                                            startActivity(intent5);
                                                                        } else {
                                                                            if ("Delete".equals(dataBean.getName())) {//删除

                                                                                deleteDialog();
                                                                            } else {
                                                                                if ("Change Record Type".equals(dataBean.getName())) {//更改记录类型

                                                                                    // beauinfoOtherData must already be loaded or this
                                                                                    // throws NullPointerException. The type-change
                                                                                    // screen opens only when mobilebottomstatus is
                                                                                    // exactly "1"; any other value makes the tap do
                                                                                    // nothing.
                                                                                    if ("1".equals(beauinfoOtherData.mobilebottomstatus)) {
                                                                                        Intent intent = new Intent(getActivity(), ChangeRecordActivity.class);
                                                                                        intent.putExtra("mRecordId", mRecordId);
                                                                                        intent.putExtra("mType", dataBean.getRecordDefault());
                                                                                        intent.putExtra("LIST", (Serializable) dataBean.getRecordList());

                                                                                        startActivity(intent);
                                                                                    }

                                                                                } else {

                                                                                    if ("记录电话".equals(dataBean.getLabel()) || "Log a Call".equals(dataBean.getLabel())) {//记录电话

                                                                                        // Logging a call creates a task, so it checks
                                                                                        // TaskPermission. The sign-in and other activity
                                                                                        // entries below check eventPermission instead.
                                                                                        if (!CApplication.TaskPermission) {
                                                                                            Utils.setFaceToast(getActivity(), getString(R.string.nopermission_task));
                                                                                            return;
                                                                                        }
                                                                                        Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                        intent.putExtra("urlId", mRecordId);
                                                                                        intent.putExtra("key", "2");
                                                                                        intent.putExtra("CustomerActivity",dataBean.getLabel());
                                                                                        intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                        intent.putExtra("name", dataBean.getLabel());
                                                                                        intent.putExtra("caename", caename);
                                                                                        intent.putExtra("from", "web");
                                                                                        intent.putExtra("khmcID",KhmcIDs);
                                                                                        startActivity(intent);
                                                                                    } else if ("Review Approval".equals(dataBean.getName())) {//审批
                                                                                        JinXingShenpi();

                                                                                    } else if ("activity".equals(activity)) {
                                                                                        // Only labels that passed the check at the "记录电话" /
                                                                                        // "Log a Call" branch above reach this point. A
                                                                                        // label of 记录电话, or "Log a Call" with an ordinary
                                                                                        // space, is already taken there, so of those two
                                                                                        // only the spelling with a non-breaking space
                                                                                        // between "a" and "Call" opens the event editor
                                                                                        // here.
                                                                                        if ("签到".equals(dataBean.getLabel()) || "Sign In".equals(dataBean.getLabel()) ||
                                                                                                "记录电话".equals(dataBean.getLabel()) || "Log a\u00a0Call".equals(dataBean.getLabel())) {//签到//记录电话

                                                                                            if (!CApplication.eventPermission) {
                                                                                                Utils.setFaceToast(getActivity(), getString(R.string.nopermission_event));
                                                                                                return;
                                                                                            }
                                                                                            Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                            intent.putExtra("urlId", mRecordId);//id
                                                                                            intent.putExtra("beauinfo", "beau");
                                                                                            intent.putExtra("name", dataBean.getLabel());
                                                                                            intent.putExtra("id", mRecordId);//id
                                                                                            intent.putExtra("caename", caename);
                                                                                            intent.putExtra("CustomerActivity",dataBean.getLabel());
                                                                                            intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                            intent.putExtra("isSet", "true");
                                                                                            intent.putExtra("from", "map");
                                                                                            intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                            startActivity(intent);
                                                                                        } else {
                                                                                            // Because the branch above already takes 记录电话, only
                                                                                            // the all-lowercase "log a call" label opens the
                                                                                            // task editor here.
                                                                                            if ("记录电话".equals(dataBean.getLabel()) || "log a call".equals(dataBean.getLabel())) {//记录电话
                                                                                                if (!CApplication.TaskPermission) {
                                                                                                    Utils.setFaceToast(getActivity(), getString(R.string.nopermission_task));
                                                                                                    return;
                                                                                                }
                                                                                                Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                                intent.putExtra("urlId", mRecordId);
                                                                                                intent.putExtra("key", "2");
                                                                                                intent.putExtra("CustomerActivity", dataBean.getLabel());
                                                                                                intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                                intent.putExtra("name", dataBean.getLabel());
                                                                                                intent.putExtra("caename", caename);
                                                                                                intent.putExtra("from", "web");
                                                                                                intent.putExtra("khmcID",KhmcIDs);
                                                                                                startActivity(intent);

                                                                                            } else {
                                                                                                // "Sign In" is already taken by the branch above, so
                                                                                                // only 签到拜访 reaches this case. It differs from the
                                                                                                // fallback below only by the "isSet" extra.
                                                                                                if ("签到拜访".equals(dataBean.getLabel()) || "Sign In".equals(dataBean.getLabel())) {//签到拜访
                                                                                                    if (!CApplication.eventPermission) {
                                                                                                        Utils.setFaceToast(getActivity(), getString(R.string.nopermission_event));
                                                                                                        return;
                                                                                                    }
                                                                                                    Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                                    intent.putExtra("urlId", mRecordId);
                                                                                                    intent.putExtra("key", "1");
                                                                                                    intent.putExtra("CustomerActivity", dataBean.getLabel());
                                                                                                    intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                                    intent.putExtra("name", dataBean.getLabel());
                                                                                                    intent.putExtra("caename", caename);
                                                                                                    intent.putExtra("from", "web");
                                                                                                    intent.putExtra("isSet", "true");
                                                                                                    startActivity(intent);
                                                                                                } else {
                                                                                                    if (!CApplication.eventPermission) {
                                                                                                        Utils.setFaceToast(getActivity(), getString(R.string.nopermission_event));
                                                                                                        return;
                                                                                                    }
                                                                                                    Intent intent = new Intent(getActivity(), EditorActivity.class);
                                                                                                    intent.putExtra("urlId", mRecordId);
                                                                                                    intent.putExtra("key", "1");
                                                                                                    intent.putExtra("CustomerActivity", dataBean.getLabel());
                                                                                                    intent.putExtra("reuevantType",dataBean.getLabel());
                                                                                                    intent.putExtra("name", dataBean.getLabel());
                                                                                                    intent.putExtra("caename", caename);
                                                                                                    intent.putExtra("from", "web");
                                                                                                    startActivity(intent);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    } else if (!TextUtils.isEmpty(dataBean.getRelationUrl())) {

                                                                                        Intent intent = new Intent(getActivity(), CloudWebViewActivity.class);
                                                                                        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager().getUrlByRoot(dataBean.getRelationUrl())));
                                                                                        WebSyncDefaultProxy.MonitorParam[] params = {
                                                                                                new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save","m=query","type=remark"},1,new String[]{"/WeiXin_index.action","m=query"},true,2),//保存记录之后刷新列表
                                                                                        };
                                                                                        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(params[0]).addHomeMonitor());
                                                                                        startActivity(intent);
                                                                                    } else {
                                                                                        // This toast is the final fallback for any name or
                                                                                        // label that none of the branches above handle.
                                                                                        ToastCompat.makeIconText(getActivity(), getString(R.string.system_not_support), R.drawable.white_crying_face).show();
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation before deleting. The dialog is shown before its texts are set. The
     * right button deletes; the left button only dismisses the dialog.
     */
    private void deleteDialog() {
        BackTrueDialog dialog=new BackTrueDialog(getActivity(),R.style.DialogLoadingTheme);
        dialog.show();
        dialog.SetTureText(getString(R.string.queding));
        String quedining=getString(R.string.quedingdeletedata);
        dialog.setTextTitle(quedining);
        dialog.setLeftClick(new BackTrueDialog.BackTrue(){

            @Override
            public void rightBt() {
                // The confirmation dialog is not dismissed here; on success the whole host
                // activity is finished instead.
                deleteEntity();

            }

            @Override
            public void leftBt() {
                dialog.dismiss();

            }

        });

    }

    /**
     * Deletes the current record by id and entity name. Both the success and the failure path end
     * by finishing the host activity.
     */
    private void deleteEntity() {

        BeauPresenter presenter = new BeauPresenter();
        presenter.deleteEntity(mRecordId, mEntityNameID,new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                // On success the host activity is closed. Any exception from finish(), for example
                // getActivity() returning null once the fragment is detached, is swallowed.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                Toast.makeText(getActivity(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
                // Here dialog is the fast-record dialog field, not the confirmation dialog from
                // deleteDialog. It throws NullPointerException if that field was never assigned.
                // After the error toast the host activity is finished as well, so both success and
                // failure close the screen.
                dialog.dismiss();
                getActivity().finish();
            }
        });
    }


}
