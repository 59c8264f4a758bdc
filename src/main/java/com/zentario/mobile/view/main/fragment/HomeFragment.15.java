package com.zentario.mobile.view.main.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.TongYongDialog;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.home.ForecastCycle;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.NewCreateListActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.main.newmainui.MainTopEntity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.permissionx.guolindev.PermissionX;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab fragment. It opens shortcut entries, handles calling a record's phone numbers,
 * optionally records the call as a completed task, and shows the forecast panels.
 */
public class HomeFragment extends BaseFragment
        implements IEventLife, Serializable, PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener,
        NewCreateSaveIml.NewCreateSaveMain,
        ZentaRioTitleBar.OnTitleBarCreateClickListener,
        AdapterView.OnItemClickListener,
        BeauInfoShareSet.refTaskModel {

    private String KhmcIDs;
    private BackTrueDialog callDialog;
    LinearLayout callPhoneLayout;
    ListView callPhoneListview;
    CallPhoneAdapter calladapter;
    ZentaRioTitleBar headerbar;
    private TongYongDialog jiludianhuaDialog;
    private LinearLayout ll_forecast_data;
    private LinearLayout ll_forecast_disabled;
    private LinearLayout ll_no_forecast_data;
    private LinearLayout ll_no_forecast_permission;
    private String mEntityId;
    public MakeTureDialog makeDialog;
    private String nametitle;
    private String numbers;
    View view = null;
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    private String lastProcessedObjId = null;
    List<MainTopEntity.DataBean> topGridData = new ArrayList<>();
    public boolean isShowCallView = true;

    private long lastClickTime1 = 0;

    public String forecastTime = "0";

    /**
     * 获取预测周期
     */
    public void requestForecastPeriodForForecast() {
        Map<String, Object> args = new HashMap<>();
        args.put("binding", RunTimeManager.getInstance().getServerBinding());
        args.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getCCWSService().getFilter(args).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                // A null body leaves every forecast panel as it was.
                if (body == null) return;
                ForecastCycle forecastCycle = JsonUtil.fromJson(body, ForecastCycle.class);
                List<ForecastCycle.DataBean> data = forecastCycle.data;
                // An empty or missing period list is treated the same as a disabled forecast: only
                // the disabled panel is shown.
                if (data == null || data.isEmpty()){
                    ll_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_data.setVisibility(View.GONE);
                    ll_no_forecast_permission.setVisibility(View.GONE);
                    ll_forecast_disabled.setVisibility(View.VISIBLE);

                } else {
                    // Only the first period entry decides; the value "1" enables the forecast
                    // request.
                    String forecastPeriod = data.get(0).forecastPeriod;
                    if ("1".equals(forecastPeriod)) {
                        //预测启用
                        requestForecastData();
                    } else {
                        //预测未启用
                        ll_forecast_data.setVisibility(View.GONE);
                        ll_no_forecast_data.setVisibility(View.GONE);
                        ll_no_forecast_permission.setVisibility(View.GONE);
                        ll_forecast_disabled.setVisibility(View.VISIBLE);

                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On a network failure, only forecastTime is reset; the panel visibility is left
                // unchanged.
                forecastTime = "0";
            }
        });
    }

    @Override
    public void onClickCreate(View v) {
        Intent in = new Intent(mContext, NewCreateListActivity.class);
        startActivity(in);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            long currentTime = System.currentTimeMillis();
            // 防抖时间默认 500 毫秒
            if (currentTime - lastClickTime1 < 500) {
                return;
            }
            lastClickTime1 = currentTime;
            if (topGridData == null) {
                return;
            }

            // 检查 position 是否在有效范围内
            if (position < 0 || position >= topGridData.size()) {
                return;
            }

            if (topGridData.get(position) == null) return;
            if ("true".equals(topGridData.get(position).getIsshow())) {
                // One TopListBean instance is reused for every entry; its fields are overwritten
                // on each accepted click.
                if (toOtherFragment == null) return;

                String currentObjId = topGridData.get(position).getObj_id();

                // 在开始处理前，先进行重复点击检查
                if (currentObjId != null && currentObjId.equals(lastProcessedObjId)) {
                    return;
                }

                lastProcessedObjId = currentObjId;

                try {
                    toOtherFragment.setObj_id(currentObjId);
                    toOtherFragment.setUrl(topGridData.get(position).getUrl());
                    toOtherFragment.setId(topGridData.get(position).getId());
                    toOtherFragment.setTab_name(topGridData.get(position).getTab_name());
                    toOtherFragment.setTable_style(topGridData.get(position).getTab_style());
                    CApplication.isFromHome = false;

                    // 使用主线程 Handler 来发送事件
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EventEngine.post(toOtherFragment);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // 事件发送后重置防重复变量
                                (HomeFragment.this).lastProcessedObjId = null;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // 出错时立即重置
                    lastProcessedObjId = null;
                }
            } else {
                // 该入口不可用时给出提示
                toast_crying();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void refTask() {
        // No refresh is requested until headerbar has been set.
        if (headerbar == null) return;
        //刷新任务数量
        requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");

    }

    private String eventContent;//跟进内容

    /**
     * Every MyRecord delivered through the event engine starts the call flow for that record.
     */
    public void onEventMainThread(MyRecentRecords.MyRecord myrecent) {
        callPhone(myrecent);
    }

    /**
     * @param myRecord 含电话列表的记录
     */
    public void callPhone(final MyRecentRecords.MyRecord myRecord) {
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(mContext, R.style.DialogLoadingTheme);
        }
        // mEntityId and nametitle are kept for toEdit and tijiaoBtn, which run later from dialog
        // callbacks.
        mEntityId = myRecord.id;
        nametitle = myRecord.name;
        // A record with a null or empty phone list only shows the no-phone title and never builds
        // callDialog.
        if (myRecord.allphone == null || myRecord.allphone.size() == 0) {
            new MakeTureDialog(mContext, R.style.DialogLoadingTheme);
            makeDialog.show();
            makeDialog.setTitle(mContext.getString(R.string.beau_info_fragment_no_phone));
        } else {
             callDialog = new BackTrueDialog(mContext, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    // 拨打选中的号码
                    if (StringUtils.isNotBlank(numbers)) {
                        SystemUtils.sendCall(mContext, numbers);
                        callDialog.dismiss();
                        jiludianhuaDialog = new TongYongDialog(mContext, R.style.DialogLoadingTheme, new TongYongDialog.BackTrue() {
                            @Override
                            public void rightBt() {
                                // A one-element array is used because the permission lambdas below
                                // may only capture effectively final locals.
                                final String[] logPresion = {""};//记录通话信息
                                /*记录通话的权限*/
                                if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                    logPresion[0] = getCallLog();
                                    String s = mContext.getResources().getString(R.string.jiludianhua) + logPresion[0];
                                    eventContent = s;
                                    toEdit(s);
                                } else {
                                    ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_call_log), -1);
                                    PermissionX.init(getActivity())
                                            .permissions(Manifest.permission.READ_CALL_LOG)
                                            .onBeforeRequestExplain((scope, deniedList) -> {
                                                toast.show();
                                                scope.showRequestAgain(deniedList);
                                            })
                                            .onForwardToSettings((scope, forwardList) ->
                                                    scope.showForwardToSettingsDialog(forwardList,
                                                            getString(R.string.permission_from_setting),
                                                            getString(R.string.permission_ok),
                                                            getString(R.string.permission_cancel)
                                                    )
                                            )
                                            .request((allGranted, grantedList, deniedList) -> {
                                                toast.cancel();
                                                if (allGranted) {
                                                    logPresion[0] = getCallLog();
                                                    String s = mContext.getResources().getString(R.string.jiludianhua) + logPresion[0];
                                                    eventContent = s;
                                                    toEdit(s);
                                                } else {
                                                    // If the permission is refused, the editor still
                                                    // opens, with empty content.
                                                    eventContent = "";
                                                    toEdit(eventContent);
                                                }
                                            });
                                }
                            }

                            // Ignoring still reads the latest call log into eventContent. It then
                            // starts location, and a completed call task is submitted once a
                            // successful fix arrives.
                            @Override
                            public void leftBt() {
                                String logPresion;
                                logPresion = getCallLogPresion();
                                if (!TextUtils.isEmpty(logPresion)) {
                                    logPresion = getResources().getString(R.string.jiludianhua) + logPresion;
                                    eventContent = logPresion;
                                }
                                // initLocation is asynchronous; the task is only submitted from
                                // its callback after a successful fix.
                                initLocation();
                                jiludianhuaDialog.dismiss();
                                callPhoneLayout.setVisibility(View.GONE);
                            }
                        });
                        jiludianhuaDialog.show();
                        jiludianhuaDialog.SetLeftText(mContext.getString(R.string.hulue), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.SetRightText(mContext.getString(R.string.qujilu), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.setTextValue(mContext.getString(R.string.isjiluphone));
                        jiludianhuaDialog.SetDialogBack(R.drawable.shape_corner12_ffffff);
                        jiludianhuaDialog.setTextTitleGone();
                    } else {
                        makeDialog.show();
                        makeDialog.setTitle(mContext.getString(R.string.beau_info_fragment_no_phone));
                    }
                }

                @Override
                public void leftBt() {
                    isShowCallView = true;
                    callPhoneLayout.setVisibility(View.GONE);
                }
            });
            //选中拨打的那个号码
            //有多个手机号码的时候 弹框里 显示多个选择按钮 点哪个就给哪个号码打电话
            if (myRecord.allphone.size() > 1) {
                callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes allphone directly because the adapter was given that
                        // same list through changeData.
                        numbers = myRecord.allphone.get(position).phoneNum;

                        callDialog.show();
                        callDialog.setTextTitle(numbers);
                        callDialog.SetTureText(mContext.getString(R.string.call2));
                        callDialog.setNoTitle();
                    }
                });
                calladapter.changeData(myRecord.allphone);
                // isShowCallView flips on every multi-number record, so alternate events show and
                // hide the number list. Pressing the left button in callDialog resets it to true.
                if (isShowCallView) {
                    callPhoneLayout.setVisibility(View.VISIBLE);
                    isShowCallView = false;
                } else {
                    callPhoneLayout.setVisibility(View.GONE);
                    isShowCallView = true;
                }
            }
            /**
             * 有一个电话无需弹框选择，直接弹计划拨打提示框
             */
            else {
                // With exactly one number, the list is skipped and the call confirmation opens
                // directly.
                numbers = myRecord.allphone.get(0).phoneNum;

                callDialog.show();
                callDialog.setTextTitle(numbers);
                callDialog.SetTureText(mContext.getString(R.string.call2));
                callDialog.setNoTitle();
            }
            // mSmart is cleared only for records that have at least one phone number.
            SaveTemporaryData.mSmart = "";
        }
    }

    private void toEdit(String s) {
        Intent intent = new Intent(mContext, EditorActivity.class);
        intent.putExtra("urlId", mEntityId);
        intent.putExtra("beauinfo", "beau");
        intent.putExtra("name", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("id", mEntityId);
        intent.putExtra("caename", nametitle);
        intent.putExtra("CustomerActivity", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("reuevantType", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("isSet", "true");
        intent.putExtra("from", "map");
        // This second reuevantType extra replaces the one put above, so the editor receives
        // nametitle under that key.
        intent.putExtra("reuevantType", nametitle);
        intent.putExtra("khmcID", KhmcIDs);
        intent.putExtra("key", "2");
        intent.putExtra("Content", s);
        startActivity(intent);
        // jiludianhuaDialog is non-null here because toEdit is only reached from that dialog's own
        // button callback.
        jiludianhuaDialog.dismiss();
    }

    /**
     * If READ_CALL_LOG is already granted, the latest log text is returned. Otherwise the
     * permission request runs asynchronously, so this method returns "" at once and the callback
     * only writes into the local array afterwards.
     */
    private String getCallLogPresion() {
        final String[] logPresion = {""};
        /*记录通话的权限*/
        if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
            logPresion[0] = getCallLog();
        } else {
            ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_call_log), -1);
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_CALL_LOG)
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        toast.show();
                        scope.showRequestAgain(deniedList);
                    })
                    .onForwardToSettings((scope, forwardList) ->
                            scope.showForwardToSettingsDialog(forwardList,
                                    getString(R.string.permission_from_setting),
                                    getString(R.string.permission_ok),
                                    getString(R.string.permission_cancel)))
                    .request((allGranted, grantedList, deniedList) -> {
                        toast.cancel();
                        if (allGranted) {
                            logPresion[0] = getCallLog();
                        }
                    });
        }
        return logPresion[0];
    }


    private String getCallLog() {


        ContentResolver cr = mContext.getContentResolver();
        //查询通话详单
        Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, new String[]{
                        CallLog.Calls.CACHED_NAME
                        , CallLog.Calls.NUMBER
                        , CallLog.Calls.DATE
                        , CallLog.Calls.DURATION
                        , CallLog.Calls.TYPE},
                null,
                null,
                CallLog.Calls.DEFAULT_SORT_ORDER);// 'date DESC' 按时间降序排列

        if (cursor == null) return "";
        int callsCount = 0; //通话计数器,控制了详单的条目。

        String logPresion = "";
        // Only the newest call-log row is read, because the query sorts by date descending and
        // callsCount stops the loop after one row. If that row's number is not exactly the same
        // string as numbers, the result stays "".
        while (cursor.moveToNext() && callsCount < 1) {
            String num = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)); //电话号码
            long timeMls = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)); //通话时间,long类型
            String time = null;
            try {
                time = DateUtils.longToString(timeMls, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }//转换为字符串
            // DURATION is in seconds and is appended with an "S" suffix, so a 65-second call reads
            // "65S".
            long dateTimeS = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION)); //通话时长
            if (numbers.equals(num)) {
                logPresion = "\n" + mContext.getString(R.string.tonghuashijian) + time + "\n" +
                        mContext.getString(R.string.tonghuashichang) + dateTimeS + "S";
            }
            callsCount++;
        }

        return logPresion;
    }

    /*
    * 手机当前地址信息
    */
    private AMapLocation lastDBLocation;

    private void initLocation() {

        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // Only a successful fix submits the task. On any error code, nothing is submitted
                // and the code is shown in the toast.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    lastDBLocation = aMapLocation;
                    MapLocation lastLocation = new MapLocation();
                    lastLocation.setAddress(LocationManager.getDetailAddr(aMapLocation, false));
                    lastLocation.setLatitude(aMapLocation.getLatitude());
                    lastLocation.setLongitude(aMapLocation.getLongitude());
                    lastLocation.setGuojia(aMapLocation.getCountry());
                    lastLocation.setSheng(aMapLocation.getProvince());
                    lastLocation.setShi(aMapLocation.getCity());
                    lastLocation.setQu(aMapLocation.getDistrict());
                    lastLocation.setMoreAddress(aMapLocation.getStreet());
                    lastLocation.setName(LocationManager.getDetailAddr(aMapLocation, false));

                    tijiaoBtn(lastLocation);
                } else {
                    // On failure, lastDBLocation falls back to the last known location; it is not
                    // used for submission here.
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    showToast(getString(R.string.dingweishibai) + aMapLocation.getErrorCode());
                }
            }
        });
    }


    /*
     *
     * 提交事件或是任务的方法
     */
    private void tijiaoBtn(MapLocation mlocation) {
        // Every string below is read through mContext, so submission is skipped when it is null.
        if (mContext == null) {
            return;
        }
        EventOrTaskPresenter eventOrTaskPresenter = new EventOrTaskPresenter();


        AppContext.isSelectedNum = 0;
        EventTaskEntity eventTaskEntity = new EventTaskEntity();

        eventTaskEntity.setBelongtoid(UserManager.getManager().getUser().userId);
        eventTaskEntity.setBelongtoidccname(UserManager.getManager().getUser().userName);//被分配者ccname
        eventTaskEntity.setOwnerid(UserManager.getManager().getUser().userId);
        eventTaskEntity.setIstask(String.valueOf(1));
        // The due date is today's date formatted as yyyy-MM-dd.
        eventTaskEntity.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
        if (StringUtils.isNotBlank(mEntityId)) {
            // The first three characters of the id are used as the object prefix. An id starting
            // with "003" or "004" becomes the who-object, and KhmcIDs becomes the related record.
            // Any other id is itself the related record. For example, "003xyz" gives whoobj "003".
            String tempStr = StringUtils.substring(mEntityId, 0, 3);
            String referType = StringUtils.substring(KhmcIDs, 0, 3);
            if (TextUtils.equals("003", tempStr) || TextUtils.equals("004", tempStr)) {
                eventTaskEntity.setWhoid(mEntityId);
                eventTaskEntity.setWhoobj(tempStr);

                eventTaskEntity.setRelateid(KhmcIDs);
                eventTaskEntity.setRelateobj(referType);
            } else {
                eventTaskEntity.setRelateid(mEntityId);
                eventTaskEntity.setRelateobj(tempStr);
            }
        }
        eventTaskEntity.setRemark(eventContent);

        eventTaskEntity.setSubject(mContext.getResources().getString(R.string.jiludianhua) + "[" + nametitle + "]");//记录电话+名字
        eventTaskEntity.setIsemailnotification(String.valueOf(true));
        eventTaskEntity.setIsremider(String.valueOf(true));
        eventTaskEntity.setType(mContext.getResources().getString(R.string.jiludianhua));
        eventTaskEntity.setName(mContext.getResources().getString(R.string.jiludianhua));
        // The task is created already completed, with istask "1", iscompleted "1" and a finished
        // status string.
        eventTaskEntity.setIscompleted(String.valueOf(1));
        eventTaskEntity.setStatus(mContext.getString(R.string.yijieshu));

        if (mlocation != null && !TextUtils.isEmpty(mlocation.getAddress())) {
            eventTaskEntity.setPosition(mlocation.getAddress());
        }
        eventOrTaskPresenter.sendEventAndInsertTimeLine(eventTaskEntity, mlocation, null, "Task","");


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
