package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.BeauInfoFastRecordDialog;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.NewMoreActivity;
import com.zentario.mobile.view.activity.NewSelectActivity;
import com.zentario.mobile.view.activity.TeamShareActivity;
import com.zentario.mobile.view.activity.YuyueActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.io.Serializable;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Detail screen for a single record. It implements the title bar listeners, the detail request
 * callbacks and the pull-to-refresh handler.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar
        .OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet
        .BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface
        .BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface
        .BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {

    LinearLayout beau_fenxiang;
    ImageView beau_suoding;
    NoHorizontalViewpager mViewPager;
    LinearLayout ll_ownername;
    LinearLayout kuaisujilu;
    LinearLayout tianjiahuodong;
    LinearLayout gengduo;
    LinearLayout bianji;
    ImageView beauEdit;
    TextView goaway_jidi;
    TextView arrival_xianchang;
    TextView goaway_xianchang;
    TextView return_jidi;
    LinearLayout callPhoneLayout;
    public String jsonname;
    public String from;
    private String KhmcIDs;
    private BackTrueDialog backTruedialog;
    BeauInfoEntity beauinfoBean;
    BeauInfoEntity beauinfoOtherData;
    private BeauInfoEntity.DetailBt detailButton;
    public BeauInfoFastRecordDialog dialog;
    private String emails;
    private boolean isnoqiandao;
    private String mEntityNameID;
    private String mObjId;
    private String mObjName;
    public String mPersionName;
    public String mPersionNameIds;
    public String mPname;
    private String mRecordId;
    private String nametitle;
    private String prefix;
    public String mShiJian = "isa";
    /**
     * Starts as true, so editing is allowed until something sets it to false.
     */
    public boolean isCanEdit = true;
    private int guanzhuOrcustom = 0;
    public MapLocation currentLoc = new MapLocation();
    private boolean isMeFollow = false;
    private boolean canEditOwner = false;

    /**
     * Posts one field-service status for the current record, together with the coordinates and
     * address parts held in currentLoc. The status is one of "departure", "arrival", "leave" or
     * "backtothebase". On success the server's "data" object decides which of the four sign-in
     * buttons stay usable.
     */
    public void SavestatusService(final String status) {
        RequestParams params = new RequestParams(UrlManager.getRootUrl()
                + "/api/fieldServiceForMobile/saveMyServiceResourcesWorkInformation");
        //设置Header
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);
        //设置Body体里面的值
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("id", mRecordId).put("type", status)
                    .put("latitude", currentLoc.getLatitude()).put("longitude", currentLoc.getLongitude())
                    .put("adress00", currentLoc.getGuojia()).put("adress01", currentLoc.getSheng()).put("adress02", currentLoc.getShi())
                    .put("adress04", currentLoc.getQu());
            // If any put above throws, the body is never set, and the request below is still sent
            // without it.
            params.setBodyContent(jsonBody.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String what, String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean aBoolean = object.optBoolean("result", false);
                    String stringcode = object.optString("returnCode");
                    // Counts as a successful sign-in only when "result" is true and "returnCode"
                    // is the string "1". Any other combination shows the failure toast, and
                    // isnoqiandao stays unchanged.
                    if (aBoolean && "1".equals(stringcode)) {
                        //服务日程签到成功
                        View toastView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_near_by_company, null);
                        TextView black_face_tv = (TextView) toastView.findViewById(R.id.black_face_tv);
                        ImageView faceImg = (ImageView) toastView.findViewById(R.id.face_img);
                        faceImg.setImageResource(R.drawable.smile_face);
                        // Set only after the server confirms a sign-in.
                        isnoqiandao = true;
                        // The four status values exclude each other, so at most one text is set.
                        // Any other status leaves the text that comes from the layout.
                        if ("departure".equals(status)) {
                            black_face_tv.setText(getResources().getString(R.string.likaijidi) + getResources().getString(R.string
                                    .qiandaosuccess));
                        }
                        else if ("arrival".equals(status)) {
                            black_face_tv.setText(getResources().getString(R.string.arrive_xianchang) + getResources().getString(R
                                    .string.qiandaosuccess));
                        }
                        if ("leave".equals(status)) {
                            black_face_tv.setText(getResources().getString(R.string.away_xianchang) + getResources().getString(R.string
                                    .qiandaosuccess));

                        }
                        if ("backtothebase".equals(status)) {
                            black_face_tv.setText(getResources().getString(R.string.return_jidi) + getResources().getString(R.string
                                    .qiandaosuccess));
                        }
                        new ToastUtil(getActivity(), toastView, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                        // Runs before the server flags are read, so the enabled states set below
                        // are always the last ones applied to the four buttons.
                        ResetServiceSignIn();
                        // getJSONObject throws when "data" is absent. The catch below then
                        // swallows it after the success toast is already shown, and the buttons
                        // keep whatever ResetServiceSignIn left.
                        JSONObject data = object.getJSONObject("data");
                        String arrival = data.optString("arrival");
                        String leave = data.optString("leave");
                        String backtothebase = data.optString("backtothebase");
                        String departure = data.optString("departure");
                        // Only the exact value "true" enables the button. A missing key makes
                        // optString return an empty string, so that button is disabled. A JSON
                        // boolean true also passes, because optString turns it into "true".
                        if (!TextUtils.isEmpty(arrival) && "true".equals(arrival)) {
                            arrival_xianchang.setEnabled(true);
                            // SelectService takes the button's name for the enabled look and the
                            // same name with "no" appended for the disabled look.
                            SelectService("arrival_xianchang");
                        }
                        else {
                            //不可以点击
                            arrival_xianchang.setEnabled(false);
                            SelectService("arrival_xianchangno");
                        }
                        if (!TextUtils.isEmpty(leave) && "true".equals(leave)) {
                            goaway_xianchang.setEnabled(true);
                            SelectService("goaway_xianchang");
                        }
                        else {
                            goaway_xianchang.setEnabled(false);
                            SelectService("goaway_xianchangno");
                        }
                        if (!TextUtils.isEmpty(backtothebase) && "true".equals(backtothebase)) {
                            return_jidi.setEnabled(true);
                            SelectService("return_jidi");
                        }
                        else {
                            return_jidi.setEnabled(false);
                            SelectService("return_jidino");
                        }
                        if (!TextUtils.isEmpty(departure) && "true".equals(departure)) {
                            goaway_jidi.setEnabled(true);
                            SelectService("goaway_jidi");
                        }
                        else {
                            goaway_jidi.setEnabled(false);
                            SelectService("goaway_jidino");
                        }

                    }
                    else {
                        // 签到失败
                        View toast = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                        TextView viewById = (TextView) toast.findViewById(R.id.white_crying_face_titles);
                        viewById.setText(R.string.signupfaild);
                        new ToastUtil(getActivity(), toast, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();

                    }
                }
                catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            // A transport failure shows the same toast as a sign-in the server rejected. The
            // button states are left unchanged.
            @Override
            public void handleFailure(String msg) {
                View toast = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView viewById = (TextView) toast.findViewById(R.id.white_crying_face_titles);
                viewById.setText(R.string.signupfaild);
                new ToastUtil(getActivity(), toast, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
            }
        });
    }


    /**
     * Wires every click handler. The views and the dialog field must be assigned before this runs,
     * or the setOnClickListener calls and dialog.show() throw.
     */
    public void initListener() {
        beau_suoding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //仅对指定简档开放解除锁定
                if ("aaa000001".equals(RunTimeManager.getInstance().getProfileId())) {
                    backTruedialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
                    backTruedialog.show();
                    backTruedialog.SetTitle("解除锁定");
                    backTruedialog.setTitleAndBt("确定解除锁定", getString(R.string.cancel), getString(R.string.queding));
                    backTruedialog.setLeftClick(new BackTrueDialog.BackTrue() {
                        @Override
                        public void rightBt() {
                            OpenSuodingHttp();
                        }

                        @Override
                        public void leftBt() {
                            backTruedialog.dismiss();
                        }
                    });
                }
            }

        });
        goaway_jidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //离开基地
                SavestatusService("departure");
            }
        });
        arrival_xianchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //到达现场
                SavestatusService("arrival");
            }
        });

        goaway_xianchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //离开现场
                SavestatusService("leave");

            }
        });
        return_jidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //返回基地
                SavestatusService("backtothebase");

            }
        });
        kuaisujilu.setOnClickListener(new View.OnClickListener() {//快速添加记录
            @Override
            public void onClick(View view) {
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtnb();
                // dialog is shown before setdata fills it. It must be non-null by the time the
                // user taps.
                dialog.show();
                dialog.setdata(beauinfoBean, mRecordId);
                SaveTemporaryData.mBeauInfoTui = "No";
            }
        });

        tianjiahuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtnb();
                // The activity list is shown on page 0, so the pager is moved there before the
                // selection screen opens.
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0);
                }
                List<String> leftlist = fillEventTypes();

                Intent intent = new Intent(mContext, NewSelectActivity.class);
                Bundle sl = new Bundle();
                // The cast needs the List returned by fillEventTypes to be Serializable, such as
                // an ArrayList. Any other list type throws ClassCastException here.
                sl.putSerializable("Leftlist", (Serializable) leftlist);
                sl.putString("mRecordId", mRecordId);
                sl.putString("mEntityNameID", mEntityNameID);
                sl.putString("khmcID", KhmcIDs);
                // "caename" carries nametitle, not mPersionName, while "caeid" carries
                // mPersionNameIds.
                sl.putString("caename", nametitle);
                sl.putString("caeid", mPersionNameIds);
                sl.putString("email", emails);
                intent.putExtras(sl);
                mContext.startActivity(intent);
            }
        });
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhoneLayout.setVisibility(View.GONE);
                //点击发送邮件时首先判断手机中是否绑定邮箱
                isBindEmail();
            }
        });

        beauEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择编辑状态,跳转到编辑页面
                if (!isCanEdit) {
                    faildToast(getString(R.string.no_edit_permission));
                    return;
                }
                // This prefix is checked before the H5-or-app choice, so these records always open
                // YuyueActivity. mRecordId must be non-null here, or startsWith throws.
                if (mRecordId.startsWith("023")) {//预约需要特殊处理下
                    Intent intent = new Intent(mContext, YuyueActivity.class);
                    intent.putExtra("recordID", mRecordId);
                    intent.putExtra("BINAJI", true);
                    startActivity(intent);
                }
                else {
                    if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                        Intent intent = new Intent(mContext, CloudWebViewActivity.class);//修改基本档案路由，跳转高级编辑

                        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save", "m=edit"}, 1,
                                new String[]{"/WeiXin_index.action"}, true, 2);
                        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario" +
                                ".mobile.refresh").addMonitorParam(param).addHomeMonitor());
                        // The entity name must match this spelling, ignoring case. Only the edit
                        // URL builder differs between the two branches.
                        if (StringUtils.equalsIgnoreCase(mEntityNameID, "attachement")) {//附件附加特殊处理
                            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager()
                                    .getEntityDetailEditUrl1(mRecordId)));
                            startActivity(intent);
                        }
                        else {
                            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(UrlManager.getManager()
                                    .getEntityDetailEditUrl(mRecordId)));
                            startActivity(intent);
                        }
                    }
                    else {
                        Intent intent = new Intent(mContext, MasterSalveActivity.class);//修改基本档案路由，跳转高级编辑
                        intent.putExtra("recordID", mRecordId);
                        intent.putExtra("prefix", prefix);
                        startActivity(intent);
                    }
                }
            }
        });
        beau_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示分享二级页面
                callPhoneLayout.setVisibility(View.GONE);
                setRadioBtna();
                // Sharing lives on page 1 of the pager.
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                }
                setShare();
            }
        });
        gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到更多模块
                callPhoneLayout.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, NewMoreActivity.class);
                // Cleared before every visit to the more screen. The flag is static, so other
                // screens see the change.
                SaveTemporaryData.isJiLuLeiLing = false;
                Bundle sl = new Bundle();
                sl.putString("mPersionName", mPersionName);
                sl.putString("mPersionNameIds", mPersionNameIds);
                sl.putString("mPname", mPname);
                sl.putString("mObjId", mObjId);
                sl.putString("mObjName", mObjName);
                sl.putString("mRecordId", mRecordId);
                sl.putString("mEntityNameID", mEntityNameID);
                sl.putBoolean("beau.ismefollow", isMeFollow);
                sl.putString("mShiJian", mShiJian);
                sl.putString("from", from);
                sl.putString("jsonname", jsonname);
                // The same value travels under both "mPersionNameIds" and "caeid".
                sl.putString("caeid", mPersionNameIds);
                sl.putString("caename", nametitle);
                sl.putInt("guanzhuOrcustom", guanzhuOrcustom);
                // These extras exist only once the other data has loaded, so NewMoreActivity must
                // cope with them being absent.
                if (beauinfoOtherData != null) {
                    sl.putSerializable("mBeauInfo.relationCreateUrl", (Serializable) beauinfoOtherData.relationCreateUrl);
                }
                if (beauinfoOtherData != null) {
                    sl.putSerializable("mBeauInfo.detailButton", beauinfoOtherData.detailButton);
                }
                if (beauinfoOtherData != null) {
                    sl.putSerializable("mBeauInfo.recordIdButton", (Serializable) beauinfoOtherData.recordIdButton);
                }
                // tabLabel comes from beauinfoBean, which loads separately from beauinfoOtherData,
                // so it can be present while the extras above are missing.
                if (beauinfoBean != null) {
                    sl.putSerializable("mBeauInfo.tabLabel", (Serializable) beauinfoBean.tabLabel);
                }
                intent.putExtras(sl);
                mContext.startActivity(intent);
            }
        });
        ll_ownername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到团队分享
                Intent intent = new Intent(getActivity(), TeamShareActivity.class);
                intent.putExtra("mRecordId", mRecordId);
                // canEditOwner starts as false, so TeamShareActivity receives false unless
                // something sets it after creation.
                intent.putExtra("canEditOwner", canEditOwner);
                startActivity(intent);
            }
        });
    }


}
