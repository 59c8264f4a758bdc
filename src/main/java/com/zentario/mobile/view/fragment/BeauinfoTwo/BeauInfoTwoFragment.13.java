package com.zentario.mobile.view.fragment.BeauinfoTwo;
import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.bean.OpenSuodingBean;
import com.zentario.mobile.bean.TeamShareBean;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.PostShare;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.LocalLog;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.BeauInfoDynamicFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {



    private boolean createFile() {

        // The folder is created only when external storage is mounted. mkdirs also creates missing
        // parents. Otherwise a toast is shown and false is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filepath = Environment.getExternalStorageDirectory().getPath() + "/example/";
            File file = new File(filepath);
            if (!file.exists()) {
                file.mkdirs();

            }
            String newfile = filepath + "liuyongjie.jpg";
            File makefile = new File(newfile);
            return true;
        } else {
            Toast.makeText(getActivity(), "SD卡不可用", Toast.LENGTH_SHORT).show();

            return false;

        }
    }

    private CallPhoneAdapter adapter;
    private String KhmcIDs;
    private String eventContent;

    private String numbers;
    private String nametitle;

    // 是否在编辑
    private boolean isBianji = false;

    public MapLocation currentLoc = new MapLocation();   // 定位地址

    private String mRecordId;

    // 是否关注了实体
    private boolean isMeFollow = false;

    private BeauInfoEntity.DetailBt detailButton;
    private boolean canEditOwner = false;// [Edit Owner] 权限
    private BackTrueDialog backTruedialog;

    ImageView beau_suoding;
    BeauInfoEntity beauinfoOtherData;
    ImageView bianji_image;
    TextView bianji_text;

    NoHorizontalViewpager mViewPager;

    private BeauInfoDynamicFragment mDynamicFragment;

    private static class MapKeyObj {
        public String key;
        public String value;

        public MapKeyObj(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    private Dialog loadingDialog;

    public void onShowLoadingDialog() {

        // Any earlier dialog is dismissed first, so only one loading dialog is ever held and
        // shown.
        if (loadingDialog != null) {

            loadingDialog.dismiss();
            loadingDialog = null;

        }
        loadingDialog = Utils.createLoadingDialog(mContext, getResources().getString(R.string.waiting_hint));
        loadingDialog.show();

    }


    public void onDismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // 关注或取消关注实体
    private void followEntity(final boolean isChecked) {
        new OtherPresenter().followRecord(mRecordId, isChecked, new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                // isChecked holds the state before the toggle, so false shows the "follow
                // succeeded" message. The local flag is then flipped and the buttons redrawn. This
                // requires beauinfoOtherData to be loaded.
                Toast.makeText(mContext, !isChecked ? getString(R.string.guanzhuchenggong) : getString(R.string.quxiaoguanzhuchenggong), Toast.LENGTH_SHORT).show();
                isMeFollow = !isMeFollow;
                initButton(beauinfoOtherData.mobiledetailButton);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                String data = error.getErrorMessage();
                Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /***********
     * 接收关注状态
     ********/
    public void onEventMainThread(RefreshEntiityListEvent event) {
        if (!event.isOk()) {
            return;
        }
        // Follow state comes from the second element of the event data. parseBoolean gives false
        // for anything but "true", ignoring case, including null.
        isMeFollow = Boolean.parseBoolean(event.getData()[1]);

        // The follow icon is only redrawn when the slot belongs to follow: not while editing and
        // not when custom buttons exist. detailButton must be set before this event arrives.
        if (isBianji || detailButton.customButton.size() != 0) {
            return;
        }
        if (isMeFollow) {
            bianji_image.setImageResource(R.drawable.quxiaoguanzhu);
            bianji_text.setText(R.string.quxiao_guanzhu);
        } else {
            bianji_image.setImageResource(R.drawable.guanzhu);
            bianji_text.setText(R.string.guanzhu_jilu);
        }

    }

    public void onEventMainThread(PostShare postShare) {
        if (postShare.isshare) {
            setRadioBtnb();
            // The view switches to the first page only if it is not already there, then sharing is
            // shown.
            if (mViewPager.getCurrentItem() != 0)
                mViewPager.setCurrentItem(0);

            setShare();
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions trigger the same refresh, and only while the dynamic fragment is
            // resumed, so a page that is not showing is not reloaded.
            if (action.equals("index_shuaxin")||action.equals("record_changed_shuaxin")) {
                if (mDynamicFragment != null && mDynamicFragment.isResumed()) {
                    mDynamicFragment.onRefreshData();
                }
            }
        }
    }

    private class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This receiver refreshes whenever the fragment exists, regardless of action or resume
            // state.
            if (mDynamicFragment != null) {
                mDynamicFragment.onRefreshData();
            }
        }
    }

    TextView message_num_99;
    TextView message_num_tz;

    public void setRadioBtna() {
        mViewPager.setCurrentItem(1);
    }



    private void MessageSetNCL() {
        long temp = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(temp + "");
        // Counts 1 to 99 show the exact number. Above 99 the number view is hidden in favour of
        // the capped badge, e.g. 150 shows only the badge. Zero or less hides both views.
        if (temp > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (temp > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 监听消息数变化的广播
     **/
    public void onEventMainThread(MessageNumX temp) {
        // Same badge rule as MessageSetNCL, using the count carried by the event.
        message_num_tz.setText(temp.messageNumX + "");
        if (temp.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (temp.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scans every installed package for an exact match with the package name compared below.
     * Returns true on the first hit, and false when the list is null or nothing matches.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = null;
                try {
                    pn = pinfo.get(i).packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getCallLogPresion() {
        // A one-element array lets the permission lambdas write the result, since captured locals
        // must be effectively final.
        final String[] phoneLogStr = {""};
        if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)){
            phoneLogStr[0] = getCallLog();
        }else {
            ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_call_log), -1);
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_CALL_LOG)
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        toastCompat.show();
                        scope.showRequestAgain(deniedList);
                    })
                    .onForwardToSettings((scope, deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList,getString(R.string.permission_from_setting),getString(R.string.permission_ok),getString(R.string.permission_cancel));
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        // The tip toast shown while the rationale is explained is cancelled once
                        // the request resolves, whatever the outcome.
                        toastCompat.cancel();
                        if (allGranted){
                            phoneLogStr[0] = getCallLog();
                        }
                    });
        }
        return phoneLogStr[0];
    }

    /**
     * 查询具体的系统电话通讯信息
     */
    private String getCallLog() {
        String strNewPhone = "";
        ContentResolver cr = getActivity().getContentResolver();
        // 读取通话记录前检查是否已授予通话记录读取权限
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return strNewPhone;
        }
        Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER); // 查询的列
        if (cursor == null) {
            return strNewPhone;}
        // Only the newest call-log row is read (i<1). The text is filled in only when that row's
        // number equals numbers exactly, so an older call to the same number yields an empty
        // string.
        for (int i = 0; cursor.moveToNext()&&i<1; i++) {
            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)); //电话号码
            long time = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)); //拨打时间
            String queryTime = null;
            try {
                // If formatting throws, queryTime stays null and is concatenated into the text as
                // "null".
                queryTime = DateUtils.longToString(time, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION)); //通话时长
            if (numbers.equals(number)) {
                // Builds two lines: a time label with a "yyyy-MM-dd HH:mm:ss" stamp, then a
                // duration label with seconds, e.g. a duration of 65 ends in "65S".
                String IncomingStr = "\n" + getString(R.string.tonghuashijian) + queryTime + "\n" + getString(R.string.tonghuashichang) + duration + "S";
                strNewPhone = IncomingStr;
            }
        }
        cursor.close();
        return strNewPhone;
    }

    private void tijiaoBtn() {
        if (getActivity() == null) {
            return;
        }
        EventOrTaskPresenter eventOrTaskPresenter = new EventOrTaskPresenter();
        // The shared selection counter is reset before the task is built.
        AppContext.isSelectedNum = 0;
        EventTaskEntity taskEntity = new EventTaskEntity();
        taskEntity.setBelongtoid(UserManager.getManager().getUser().userId);
        taskEntity.setBelongtoidccname(UserManager.getManager().getUser().userName);
        taskEntity.setOwnerid(UserManager.getManager().getUser().userId);
        // The call record is created as a task that is already completed, due today in the
        // converted time zone.
        taskEntity.setIstask(String.valueOf(1));
        taskEntity.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
        if (StringUtils.isNotBlank(mRecordId)) {
            // The first three characters of the record id choose where it goes. For "003" or "004"
            // the record becomes the who-target and KhmcIDs becomes the related record. For any
            // other prefix the record itself is the related record.
            String recordIdPrefix = StringUtils.substring(mRecordId, 0, 3);
            String khmcIdPrefix = StringUtils.substring(KhmcIDs, 0, 3);
            if(TextUtils.equals(recordIdPrefix, "003") || TextUtils.equals(recordIdPrefix, "004")){
                taskEntity.setWhoid(mRecordId);
                taskEntity.setWhoobj(recordIdPrefix);
                taskEntity.setRelateid(KhmcIDs);
                taskEntity.setRelateobj(khmcIdPrefix);
            }
            else {
                taskEntity.setRelateid(mRecordId);
                taskEntity.setRelateobj(recordIdPrefix);
            }
        }
        taskEntity.setRemark(eventContent);
        String temp = getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]";
        taskEntity.setSubject(temp);
        taskEntity.setIsemailnotification(String.valueOf(true));
        taskEntity.setIsremider(String.valueOf(true));
        taskEntity.setType(getResources().getString(R.string.jiludianhua));
        taskEntity.setName(getResources().getString(R.string.jiludianhua));
        taskEntity.setIscompleted(String.valueOf(1));
        taskEntity.setStatus(getString(R.string.yijieshu));
        MapLocation currentLoc = this.currentLoc;
        // Position is set only when a location exists and its address is non-empty.
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            taskEntity.setPosition(this.currentLoc.getAddress());
        }
        eventOrTaskPresenter.sendEventAndInsertTimeLine(taskEntity, this.currentLoc, null, "Task", "");
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void getList() {
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/share/getShareRuleList");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        params.setAsJsonContent(true);

        JSONObject params1 = new JSONObject();
        try {
            params1.put("id", mRecordId);
            // The record id is sent with the mobile-share flag. A JSONException is only logged,
            // and the body is then sent with whatever fields were put.
            params1.put("isMobileShare", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(params1.toString());
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<TeamShareBean.DataBean>(TeamShareBean.DataBean.class) {

            @Override
            public void handleSuccess(List<TeamShareBean.DataBean> dataBeans, String response) {

                // Without the Edit Owner permission, every row's key is overwritten with "gone"
                // before the adapter is refreshed.
                if (!canEditOwner) {//无权限改key为gone
                    for (int i = 0; i < dataBeans.size(); i++) {
                        dataBeans.get(i).setRowcauseKey("gone");
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(String errorResult) {

            }


        });

    }


//请求解锁接口
    public void OpenSuodingHttp() {
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/objectdetail/recordUnLocked");
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("accessToken", UrlManager.ASSTOKEN);
        params.setAsJsonContent(true);
        try {
            JSONObject params1 = new JSONObject();
            params1.put("id",mRecordId);
            params.setBodyContent(params1.toString());
        } catch (JSONException e) {
        e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String s, String response) {
                // The confirmation dialog is dismissed on both success and failure, before the
                // result is shown.
                if(backTruedialog!=null) {
                    backTruedialog.dismiss();
                }
                Gson gson = new Gson();
                // The result is parsed from the raw response. The lock icon is hidden only when
                // the result is true. A null parse counts as failure.
                OpenSuodingBean openSuodingBean = gson.fromJson(response, OpenSuodingBean.class);
                if (openSuodingBean!=null && openSuodingBean.getResult()){
                    beau_suoding.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"解锁成功",Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(getActivity(),"解锁失败",Toast.LENGTH_SHORT).show();
                }



            }

            @Override
            public void handleFailure(String errorResult) {
                if(backTruedialog!=null) {
                    backTruedialog.dismiss();
                }
                faildToast(errorResult);
            }
        });
    }

    Callback.Cancelable XiangGuanAndButtom = null;// 相关

    public void requestDataForXiangGuanAndButtom(String recordId, final BeauInfoRequestInterface.BeauInfoOtherRequest infoOtherRequest) {
        // When there is no network, nothing is requested and the failure toast is shown with an
        // empty message.
        if (NetWork.detect(mContext)) {
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getDetailRelatedItems");
            params.addBodyParameter("recordId", recordId);
            params.addBodyParameter("isShowCreateButton", "false");
            params.addBodyParameter("countNumberList", "3");
            LocalLog.d("beauinfotwofragment","getDetailRelatedItems start:"+UrlManager.getInterfaceUrl()+"?serviceName=getDetailRelatedItems&binding="+RunTimeManager.getInstance().getServerBinding()+"&recordId="+recordId);
            // The Cancelable returned by the request is kept in XiangGuanAndButtom.
            XiangGuanAndButtom = HttpXutil.postHttpForback(params, new ZentarioXutilCallBack<BeauInfoEntity>(BeauInfoEntity.class) {
                @Override
                public void handleSuccess(BeauInfoEntity beauInfoEntity, String response) {
                    LocalLog.d("beauinfotwofragment","getDetailRelatedItems success:"+response);
                    // A null entity is reported as a failure with an empty message. A null
                    // callback is skipped without notice.
                    if (null != beauInfoEntity) {
                        if (null != infoOtherRequest) {
                            infoOtherRequest.OtherRequest(beauInfoEntity, response);
                        }
                    } else {
                        faildToast("");
                    }
                }

                @Override
                public void handleFailure(String errorResult) {
                    LocalLog.d("beauinfotwofragment","getDetailRelatedItems faild:"+errorResult);
                    XiangGuanAndButtom.isCancelled();
                }
            });
        } else {
            faildToast("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_info_layout_new;
    }

}
