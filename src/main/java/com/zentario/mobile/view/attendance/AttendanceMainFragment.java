/*
 * Drives the attendance home screen: it loads today's sign-in and sign-out record through
 * AttendancePresenter, lets the user choose inside or outside mode, and takes a fresh location fix
 * on each sign-in, sign-out or relocate click. Presenter results return as bus events to
 * onEventMainThread, which fills the views or refreshes after a submission. A click sets
 * mCurrentOpsIndex and isThisLocation, then the location listener stores the fix in lastDBLocation
 * and onLocalFinish shows a confirmation dialog whose positive button calls check. check compares
 * the fix with mHomeEntity.checkloc before checkToNet submits, so the home data must have loaded
 * first.
 */
package com.zentario.mobile.view.attendance;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.event.AttendanceEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.zentario.mobile.util.GPSUtil;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.weight.DialogUtils;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.fancybuttons.FancyButton;

/**
 * 考勤首页
 */

public class AttendanceMainFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener,
        ZentaRioTitleBar.OnTitleBarSearchClickListener  {
    
    /**
     * Records which click started the pending location request. onLocalFinish branches on it, and
     * the check-result toast also reads it.
     */
    private static final int OPS_CHECK_LOGIN = 1;
    private static final int OPS_CHECK_LOGINOUT = 2;
    private static final int OPS_LOC = 3;//重新定位
    /**
     * This is read once when the fragment is created, so a language switch takes effect only in a
     * new instance.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * These are the mode values. attendanceTypeIndex holds the user's choice and checkloc.type
     * holds the server's, check compares the two, and checkToNet sends attendanceTypeIndex as the
     * string 1 or 2.
     */
    private static final int TYPE_INNER = 1;
    private static final int TYPE_OUTTER = 2;
    LinearLayout alllayout ;
    
    private int attendanceTypeIndex = TYPE_INNER;
    /**
     * The value is -1 until the first click, and -1 matches no case in onLocalFinish.
     */
    private int mCurrentOpsIndex = -1;
    /**
     * Holds the last successful fix. After a failed fix it is replaced by LocationManager's last
     * known location instead.
     */
    private AMapLocation lastDBLocation;
    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();
    /**
     * Each click sets this flag and the first location callback clears it, so updates that arrive
     * later are ignored.
     */
    private boolean isThisLocation = false;
    private boolean canBack=false;
    ImageView attendance_timeImg;
    ImageView attendance_locationImg;
    ImageView attendance_qt_timeImg;
    ImageView attendance_qt_locationImg;
    RelativeLayout indexselect;//出勤模式；户外 内勤
    TextView title;//出勤模式；户外 内勤
    TextView attendance_title;//签到
    TextView attendance_time;//签到时间
    TextView attendance_location;//签到地址
    TextView attendance_qt_title;//签退
    TextView attendance_qt_time;//签退时间
    TextView attendance_qt_location;//签退地址
    TextView attendance_now;//当前日期

    FancyButton btn_checkIn;  
    ImageView attendance_qd_check_;
    ImageView attendance_qd_out_;
    ImageView attendance_qd_location_;
    ZentaRioTitleBar headerbar;//标题栏
    private PopupWindow attendanceType;

    ImageView imageView3;
    /**
     * 考勤首页数据
     */
    private AttendancePresenter.AttendanceHomeEntity mHomeEntity;

    /**
     * Remembers whether startLocal opened the waiting dialog, so that onLocalFinish closes only
     * what it opened.
     */
    private boolean shouldShowWaiting = false;

    /**
     * Sets up the views, shows the waiting dialog and requests the home data. The
     * AttendanceHomeEvent handler closes the dialog.
     */
    @Override
    public void init() {
        super.init();
        initView();
        showWainting();
        refreshHome();
    }

    /**
     * canBack is passed as a fragment argument so it survives fragment re-creation, and initView
     * reads it back. A null Boolean throws when unboxed by putBoolean.
     */
    public static AttendanceMainFragment newInstance(Boolean canBack) {
        AttendanceMainFragment mAttendanceMainFragment = new AttendanceMainFragment();
        Bundle b = new Bundle();
        b.putBoolean("canBack", canBack);
        mAttendanceMainFragment.setArguments(b);
        return mAttendanceMainFragment;
    }

    /**
     * This uses the bound views, so ButterKnife.bind in onCreateView must already have run.
     */
    public void initView() {
        MessageSetNCL();
        if (this.getArguments() != null) {
            canBack = this.getArguments().getBoolean("canBack");
        }
        // Only the exact code "en" picks the English button images. Any other value, including
        // null, gets the default ones.
        if("en".equals(mEns)){
            attendance_qd_check_.setImageResource(R.drawable.aaqian_dao_en);
            attendance_qd_out_.setImageResource(R.drawable.aaqian_tui_en);
        }else{
            attendance_qd_check_.setImageResource(R.drawable.aaqian_dao);
            attendance_qd_out_.setImageResource(R.drawable.aaqian_tui);
        }
        headerbar.setOnTitleBarClickListener(this);

        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setSearchGoneView(1);
        // With canBack set, the title bar shows its left image and onClickLeft finishes the
        // activity. Otherwise BaseFragment's setHeader configures the bar and the left click opens
        // another screen.
        if(canBack){
            headerbar.setLeftImageVisi();
        }else{
             setHeader(headerbar,this);
        }
        headerbar.setSearchBnt(R.drawable.icon_attendance_hostory);//签到
        Drawable drawableright =this.getResources().getDrawable(R.drawable.title_bar_lingdang); 
        headerbar.setRightImage(drawableright);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置签到和签退显现与隐藏
     * */
    private void setShowOrHint() {
        // Decides from the texts fillUI just wrote. An empty time hides both icons of that row, so
        // a day with a sign-in but no sign-out shows only the first row's icons.
        String time = attendance_time.getText().toString();
        String location = attendance_location.getText().toString();
        String earlytime = attendance_qt_time.getText().toString();
        String earlylocation = attendance_qt_location.getText().toString();
        // 用来隐藏此后为空的图标
        if(time != null && !"".equals(time)){
            attendance_timeImg.setVisibility(View.VISIBLE);
            attendance_locationImg.setVisibility(View.VISIBLE);
        }else {
            attendance_timeImg.setVisibility(View.GONE);
            attendance_locationImg.setVisibility(View.GONE);
        }
        if(earlytime != null && !"".equals(earlytime)){
            attendance_qt_timeImg.setVisibility(View.VISIBLE);
            attendance_qt_locationImg.setVisibility(View.VISIBLE);
        }else {
            attendance_qt_timeImg.setVisibility(View.GONE);
            attendance_qt_locationImg.setVisibility(View.GONE);
        }
    }

    /**
     * 重新刷新
     */
    private void refreshHome() {
        // The call is asynchronous, and the answer arrives as an AttendanceHomeEvent.
        mAttendancePresenter.queryHome();
    }

    /**
     * 考勤模式切换
     */
    public void onClickIndex() {
        showWindow();

    }

    /**
     * 签到
     */
    public void onClickCheckIn() {
        // noNetDialog only shows the offline toast, and the connectivity check right after it is
        // what stops the click.
        noNetDialog();
        if(!NetStateUtils.isNetworkConnected(getActivity())){
            return;
        }
        isThisLocation = true;
        //判断签到还是签退
        mCurrentOpsIndex = OPS_CHECK_LOGIN;
        // Passing true shows the waiting dialog until the location callback arrives.
        startLocal(true);
    }

    /**
     * 签退
     */
    public void onClickOut() {
        noNetDialog();
        if(!NetStateUtils.isNetworkConnected(getActivity())){
            return;
        }
        isThisLocation = true;
        mCurrentOpsIndex = OPS_CHECK_LOGINOUT;
        startLocal(true);
    }

    /**
     * 重新定位
     */
    public void onClickLoc() {
        noNetDialog();
        if(!NetStateUtils.isNetworkConnected(getActivity())){
            return;
        }
        isThisLocation = true;
        //重新定位
        mCurrentOpsIndex = OPS_LOC;
        startLocal(true);
    }

    private void noNetDialog(){
        if(!NetStateUtils.isNetworkConnected(getActivity())){
            View toast = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face, null);
            ((TextView) toast.findViewById(R.id.white_crying_face_titles))
                    .setText(getString(R.string.sign_in_no_address_crying));
            new ToastUtil(getActivity(), toast, Toast.LENGTH_SHORT).Indefinite(getActivity(),"",3000).show();
        }
    }
    /**
     * 签到结果
     */
    public void onEventMainThread(AttendanceEventList.CheckResultEvent event) {
        // Closes the dialog opened in check before either branch runs. An error shows the server
        // message. On success the toast depends on mCurrentOpsIndex, so any value other than
        // OPS_CHECK_LOGIN reports a sign-out, and refreshHome reloads the record so the new time
        // appears.
        dismissWainting();
        if (event.isError()) {
            showCryToast(event.getMessage());
            return;
        }
        if (mCurrentOpsIndex == OPS_CHECK_LOGIN) {
            showToast(getString(R.string.sign_in_success));
        } else {
            showToast(getString(R.string.sign_out_success));
        }
        refreshHome();
    }

    /**
     * 考勤首页数据结果
     */
    public void onEventMainThread(AttendanceEventList.AttendanceHomeEvent event) {
        // On error, mHomeEntity keeps its old value, possibly null, and check will then refuse the
        // action and reload.
        dismissWainting();
        if (event.isError()) {
            showToast(getString(R.string.chushihua_faild));
            return;
        }
        mHomeEntity = event.getData();
        fillUI();
    }
    
    /**
     * 是否签到
     */
    private boolean hasCheckInToday() {
        return mHomeEntity != null && mHomeEntity.todaycheck != null && StringUtils.isNotBlank((mHomeEntity.todaycheck.qdsj));
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return super.getLayoutInflater(savedInstanceState);
    }

    /**
     * 填充UI
     */
    private void fillUI() {
        // With no todaycheck record, the views keep whatever text they already had.
        if(mHomeEntity != null && mHomeEntity.todaycheck != null){
            AttendanceEntity item = mHomeEntity.todaycheck;
            ViewUtils.setText(attendance_now, item.rq);
            // A record counts as checked in when either the time or the coordinate field is
            // non-blank, so a record with only a coordinate still shows the checked-in title.
            ViewUtils.setText(attendance_title, getString(hasCheckIn() ? R.string.yiqiandao : R.string.weiqiandao));
            ViewUtils.setText(attendance_time, item.qdsj);
            ViewUtils.setText(attendance_location, item.qdwz);
            ViewUtils.setText(attendance_qt_title, getString(hasCheckOut() ? R.string.yiqiantui : R.string.weiqiantui));
            ViewUtils.setText(attendance_qt_time, item.qtsj);
            ViewUtils.setText(attendance_qt_location, item.qtwz);
            setShowOrHint();
        }
    }

    private boolean hasCheckIn() {
        return mHomeEntity != null && mHomeEntity.todaycheck != null
                && (!StringUtils.isBlank(mHomeEntity.todaycheck.qdsj) || !StringUtils
                .isBlank(mHomeEntity.todaycheck.qdzb));
    }

    private boolean hasCheckOut() {
        return mHomeEntity != null && mHomeEntity.todaycheck != null
                && (!StringUtils.isBlank(mHomeEntity.todaycheck.qtsj) || !StringUtils
                .isBlank(mHomeEntity.todaycheck.qtzb));
    }

    /**
     * type is 1 for sign-in and 2 for sign-out, and it is passed through to the presenter. Each
     * early return closes the waiting dialog first.
     */
    private void check(int type) {
        showWainting();
        if (lastDBLocation == null) {
            dismissWainting();
            showToast(getString(R.string.chongxindingwei));
            return;
        }
        // Missing configuration triggers a reload, so a second tap after the data arrives can
        // proceed.
        if (mHomeEntity == null || mHomeEntity.checkloc == null) {
            dismissWainting();
            showToast(getString(R.string.canshucuowu));
            refreshHome();
            return;
        }
        // The rules follow getUserAttTypeNumber. A value of 1 submits at once, and 2 requires the
        // outside mode. With 3, a server type of outside always needs the fix within range, while
        // a server type of inside needs the range check only when the user chose inside. For
        // example, value 3 with server type 1 and the user on outside submits without a distance
        // check.
        switch (getUserAttTypeNumber()) {
            case 1:
                checkToNet(type);
                break;
            case 2:
                if (attendanceTypeIndex == TYPE_INNER) {
                    dismissWainting();
                    showToast(getString(R.string.qiandao_waiqin));
                } else {
                    checkToNet(type);
                }
                break;
            case 3:
                if (TYPE_OUTTER == mHomeEntity.checkloc.type) {
                    if (isInCenter()) {
                        checkToNet(type);
                    }
                } else if (TYPE_INNER == mHomeEntity.checkloc.type) {
                    if (attendanceTypeIndex == TYPE_INNER) {
                        if (isInCenter()) {
                            checkToNet(type);
                        }
                    } else {
                        checkToNet(type);
                    }
                }
                break;
        }
    }

    /**
     * 对比当前位置进行判断
     */
    private boolean isInCenter() {
        //范围
        int checkRange = 200; 
        // ranges may carry a unit. "1.5km" becomes 1.5 and, because the original text contains km,
        // 1500 metres, while "300m" or "300" gives 300. Removing km before m keeps a stray k from
        // being left behind.
        if (!TextUtils.isEmpty(mHomeEntity.checkloc.ranges)) {
            String rangeStr = mHomeEntity.checkloc.ranges.replaceAll("km", "").replaceAll("m", "").trim();
            try {
                double range = Double.parseDouble(rangeStr);
                // The cast truncates, so 0.25km gives 250 and 12.9 gives 12.
                checkRange = (int) (mHomeEntity.checkloc.ranges.contains("km") ? range * 1000 : range);
            } catch (NumberFormatException e) {
                // Text that is not a number keeps the default range.
            }
        }
        //距离
        int distance = distanceBetweenCenter();
        // A distance equal to the range still passes, and the toast appends the rounded-down
        // distance in metres.
        if (checkRange < distance) {
            dismissWainting();
            showToast(getString(R.string.noqiandao_xiangcha) + String.valueOf(distance));
            return false;
        }
        return true;
    }

    /**
     * 当前定位 与 考勤地址 距离
     */
    private int distanceBetweenCenter() {
        // Returns -1 when there is no fix or the configured point is not positive on both axes.
        // Case 3 of check never reaches it that way, because check already returned on a null fix
        // and case 3 means both coordinates are positive.
        if (lastDBLocation == null || mHomeEntity.checkloc.lat <= 0 || mHomeEntity.checkloc.lon <= 0) {
            return -1;
        }
        // The fix from the AMap SDK is GCJ-02 and is converted to BD-09 for Baidu's DistanceUtil,
        // while checkloc is used as stored. The configured point must therefore be in BD-09 for
        // the metres to come out right.
        double[] oLocation = GPSUtil.gcj02_To_Bd09(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
        LatLng sourceLatLng = new LatLng(oLocation[0], oLocation[1]);
        LatLng endLatLng = new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon);
        return (int) DistanceUtil.getDistance(sourceLatLng, endLatLng);
    }

    /**
     * 提交签到结果
     */
    private void checkToNet(int type) {
        // Longitude goes before latitude in the presenter call, each as the double's string form.
        String address = LocationManager.getDetailAddr(lastDBLocation, false);
        mAttendancePresenter.check(String.valueOf(lastDBLocation.getLongitude()),
                String.valueOf(lastDBLocation.getLatitude()), String.valueOf(attendanceTypeIndex), address, type);
    }

    /**
     * 判断出勤类型
     */
    private int getUserAttTypeNumber() {
        // Returns -1 without data, 2 if either coordinate is exactly 0, 1 if either is negative,
        // and 3 if both are positive. It returns 0 only when a value such as NaN matches none of
        // these. Zero is tested first, so (0, -5) gives 2.
        if (mHomeEntity == null || mHomeEntity.checkloc == null) {
            return -1;
        }
        if (mHomeEntity.checkloc.lat == 0.0 || mHomeEntity.checkloc.lon == 0.0) {
            return 2;
        }
        if (mHomeEntity.checkloc.lat < 0 || mHomeEntity.checkloc.lon < 0) {
            return 1;
        }
        if (mHomeEntity.checkloc.lat > 0 && mHomeEntity.checkloc.lon > 0) {
            return 3;
        }
        return 0;
    }

    /**
     * 是否设置考勤地址
     */
    private boolean hasCheckCenter() {
        return mHomeEntity != null && mHomeEntity.checkloc != null && mHomeEntity.checkloc.lat > 0
                && mHomeEntity.checkloc.lon > 0;
    }

    /**
     * 开始定位
     */
    private void startLocal(boolean shouldShowWaiting) {
        this.shouldShowWaiting = shouldShowWaiting;
        if (shouldShowWaiting) {
            showDialogTy(getString(R.string.dingweishaodeng));
        }
        locOper();
    }

    /**
     * 处理定位回调结果
     */
    private void onLocalFinish(boolean isLocalSued) {
        // The waiting dialog is closed before the result branch, so a successful fix leads
        // straight to the confirmation dialog.
        if (shouldShowWaiting) {
            dismissWainting();
        }

        if (!isLocalSued) {
            showToast(getString(R.string.faild_dingwei));
            return;
        }
        //判断是 重新定位 还是 签到，签退；
        switch (mCurrentOpsIndex) {
            case OPS_CHECK_LOGIN:// 签到
                showCheckInResult();
                break;
            case OPS_CHECK_LOGINOUT:// 签退
                showCheckOutResult();
                break;
            case OPS_LOC:// 重新定位
                showLocResult();
                break;
            default:
                break;
        }

    }

    /**
     * 弹出签到地址
     */
    private void showCheckInResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
                // The range checks and the submission run only after the user confirms the shown
                // address.
                check(1);
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * 弹出签退地址
     */
    private void showCheckOutResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
                check(2);
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * 显示定位地址
     */
    private void showLocResult() {
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }
    /**
     * 弹出定位地址
     */
    private void showLocalResult(DialogUtils.DialogOnClickListener dialogOnClickListener) {
        // Builds the dialog text from the address plus, when a configured point exists, the
        // distance to it. The distance is left out only when the user chose outside while the
        // server type is inside, which is the case where check skips the range test. An empty
        // address shows no dialog at all, so check never starts.
        String address = LocationManager.getDetailAddr(lastDBLocation, true);
        String distance = "";
        if (lastDBLocation != null && hasCheckCenter()) {
            if (attendanceTypeIndex != TYPE_OUTTER || mHomeEntity.checkloc.type != TYPE_INNER) {
                double[] oLocation = GPSUtil.gcj02_To_Bd09(
                        lastDBLocation.getLatitude(),
                        lastDBLocation.getLongitude());
                LatLng sourceLatLng = new LatLng(oLocation[0], oLocation[1]);
                LatLng endLatLng = new LatLng(mHomeEntity.checkloc.lat,
                        mHomeEntity.checkloc.lon);
                distance ="距离签到点:"+ String.valueOf((int) DistanceUtil.getDistance(sourceLatLng, endLatLng))+"m" ;
            }
        }

        if (TextUtils.isEmpty(address)) {
            return;
        }
        String text = address +"\n"+ distance;
        try {
            DialogUtils.showWarn(mContext, getString(R.string.tishi), text, dialogOnClickListener);
        }catch (Exception e) {}
    }

    /**
     * 考勤模式选择弹出层
     */
    private void showWindow() {
     // 关闭弹出层
        PopuWindowUtils.dissmiss(attendanceType);
        // The arrow points up while the popup is open, and both the selection listener and the
        // dismiss listener set it back down.
        imageView3.setImageResource(R.drawable.navigationbar_arrow_up);
        
        RadioGroup group = (RadioGroup)LayoutInflater.from(getActivity()).inflate(R.layout.attendance_type_pop, null);

        // The popup is half the screen width, and the x offset centres it under indexselect. For
        // example, a 400px header on a 1080px screen gives 200 - 270 = -70.
        int width =getActivity().getWindowManager().getDefaultDisplay().getWidth()/2;
        attendanceType = new PopupWindow(group,width, ViewGroup.LayoutParams.WRAP_CONTENT);
        attendanceType.setFocusable(true);
        attendanceType.setOutsideTouchable(true);
        attendanceType.setBackgroundDrawable(new ColorDrawable(0));
  
        int xOffeset = indexselect.getWidth()/2 - attendanceType.getWidth()/2 ;
        attendanceType.showAsDropDown(indexselect,xOffeset,12);
        // The current mode is checked before the listener is attached, so this initial selection
        // does not fire it.
        group.check(attendanceTypeIndex == TYPE_INNER ? R.id.attendance_type_in : R.id.attendance_type_out);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.attendance_type_in) {
                    attendanceTypeIndex = TYPE_INNER;
                } else {
                    attendanceTypeIndex = TYPE_OUTTER;
                }
                PopuWindowUtils.dissmiss(attendanceType);
                imageView3.setImageResource(R.drawable.navigationbar_arrow_down);
                RadioButton bton = (RadioButton)group.findViewById(checkedId);
                title.setText(bton.getText());
            }
        });
        attendanceType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imageView3.setImageResource(R.drawable.navigationbar_arrow_down);
            }
        });
    }

    private void locOper() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if(!isThisLocation) return;
                isThisLocation=false;
                // An error code of 0 means success in AMapLocation. Anything else falls back to
                // the last known location and reports failure.
                int errorCode = aMapLocation.getErrorCode();
                if (errorCode == 0) {
                    lastDBLocation = aMapLocation;
                    onLocalFinish(true);
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    onLocalFinish(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns all bound fields through the ViewBinder, and initView and the event handlers use
        // those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    //左边按钮点击事件
    @Override
    public void onClickLeft(View v) {
        // The left button finishes the host activity only in canBack mode. Otherwise it opens
        // TaoYijiFragActivity with a fixed key.
        if(canBack){
            getActivity().finish();
        }else{
             TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
       
    }
    @Override
    // 右边 按钮
    public void onClickRight(View v) {
        // The right bell posts a different menu event depending on canBack.
        if(canBack){
            EventEngine.post(new MenuToggleEventR(false, true));
        }else{
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }
    @Override
    protected boolean hasEventLife() {
        // Returning true opts this fragment into BaseFragment's event lifecycle.
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.attendance_main;
    }
    @Override
    public void onClickSearch(View v) {
        Intent intent=new Intent(mContext, AttendanceHistoryActivity.class);
        startActivity(intent);

    }
    /**
     * 消息框
     *
     */
    public void onEventMainThread(MessageNumX event) {
        // The count text is always set. A count of 1 to 99 shows the tz view, above 99 swaps to
        // the num view, and 0 or less hides both. For example, 150 first turns tz on, then
        // switches it off and num on.
        headerbar.setTzText(""+event.messageNumX);
        if(event.messageNumX>0){
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if(event.messageNumX>99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        }else{
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
    // 获取 消息数据
    private void  MessageSetNCL(){
        // Applies the same display rules as the MessageNumX handler, using the count stored in
        // RunTimeManager so the badge is right before any event arrives.
        long messageNx=RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(""+messageNx);
        if(messageNx>0){
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if(messageNx>99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        }else{
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }

}
