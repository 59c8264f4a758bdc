/*
 * Runs the settings screen as an activity that extends BaseActivity. After ButterKnife binds the
 * views, init registers this object on the EventEngine bus. It then copies push, sound, vibrate
 * and location flags from ConfigManager into the switches and asks the server for the
 * location-report interval to show in timeset. Switch taps persist the new state in ConfigManager,
 * and the location switch starts or stops DingWeiService, starting it only after PermissionX
 * grants the location permissions. The interval dialog saves the chosen interval locally and on
 * the server. The title-bar badge follows the message count from RunTimeManager on resume and from
 * MessageNumX events. The remaining handlers open other activities, show toasts or dialogs, or
 * clear the user's data and exit.
 */
package com.zentario.mobile.view.main.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.im_huanxin.DemoHelper;
import com.zentario.mobile.im_huanxin.widget.EaseSwitchButton;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.ZentaRioPushManager;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.PushPresenter;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.util.DataCleanManager;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.ZentarioActivity;
import com.zentario.mobile.view.activity.OfflineSettingActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.main.SettingIMActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.wel.GuideViewActivity;
import com.zentario.mobile.weight.SlideSwitch;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.EMCallBack;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Serves as its own listener for SlideSwitch changes, switch clicks, title-bar left and right
 * taps, and the event-bus register/unRegister pair.
 */
public class SettingFragment extends BaseActivity implements SlideSwitch.OnChangeListener, View.OnClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Left package-private so SettingFragment$$ViewBinder, in the same package, can assign it.
     * This field and the view fields below stay null until bind runs.
     */
    TextView timeset;

    /**
     * The language code is read once, when the instance is created. clickCheckViersion and
     * showClearLogin compare it with "en" to choose English or Chinese text, so a language change
     * only shows up in a new instance.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    ZentaRioTitleBar headerbar;

    LinearLayout buttonLayout;
    TextView huancunsize;
    EaseSwitchButton setmessage;
    EaseSwitchButton setshengyin;
    EaseSwitchButton setzhengdong;
    EaseSwitchButton setloaction;
    TextView message_num_tz;
    LinearLayout shengyin;
    LinearLayout zhendong;
    TextView shengyinzhendong;
    TextView zhendongline;
    WeakPromptToast name_cord_weaktoast;
    ImageView ivRefresh;
    LinearLayout llOfflineSettings;
    RelativeLayout rlGuideOfflineSetting;
    FrameLayout flGuide;

    LinearLayout weizhilayout;
    /**
     * The right-side menu is created in initMenu at the end of init and opened only by
     * onClickRight.
     */
    private SlidingMenu menu_R;

    /**
     * register runs before fillUI, so a MessageNumX event posted during setup can already reach
     * onEventMainThread. fillUI and addListener both use the bound view fields.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        fillUI();
        addListener();
        // If the cache-size lookup throws, the stack trace is printed and huancunsize keeps
        // whatever text the layout gave it.
        try {
            huancunsize.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the badge every time the screen comes back, because the message count may
        // have changed while another activity was in front.
        MessageSetNCL();
    }

    /**
     * Initial state comes from ConfigManager. The three sound/vibrate rows are visible only while
     * push is allowed, and each switch is opened or closed to match its stored flag.
     */
    private void fillUI() {
        // CApplication.isdingwei controls only whether the location row is visible. The
        // setloaction switch state is still restored below either way.
        if(CApplication.isdingwei){
            weizhilayout.setVisibility(View.VISIBLE);
        }else{
            weizhilayout.setVisibility(View.GONE);
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.shezhiz));
        if (ConfigManager.getInstance().isAllowPush()) {
            setmessage.openSwitch();
            shengyin.setVisibility(View.VISIBLE);
            zhendong.setVisibility(View.VISIBLE);
            shengyinzhendong.setVisibility(View.VISIBLE);
        } else {
            setmessage.closeSwitch();
            shengyin.setVisibility(View.GONE);
            zhendong.setVisibility(View.GONE);
            shengyinzhendong.setVisibility(View.GONE);
        }
        if (ConfigManager.getInstance().isAllowPushSound()) {
            setshengyin.openSwitch();
        } else {
            setshengyin.closeSwitch();
        }
        if (ConfigManager.getInstance().isAllowPushVibrate()) {
            setzhengdong.openSwitch();
        } else {
            setzhengdong.closeSwitch();
        }
        if (ConfigManager.getInstance().isAllowLocation()) {
            setloaction.openSwitch();
        } else {
            setloaction.closeSwitch();
        }

        // The key guideToOffline starts out false, so the overlay shows until the first tap on
        // rlGuideOfflineSetting stores true. Every later visit reads true and hides flGuide.
        boolean isClosedGuideOfflineSetting = SharedPreferencesHelper.getBoolean(mContext, "guideToOffline", false);
        if (isClosedGuideOfflineSetting) {
            flGuide.setVisibility(View.GONE);
        } else {
            // 首次进入显示引导遮罩
            flGuide.setVisibility(View.VISIBLE);
            rlGuideOfflineSetting.setVisibility(View.VISIBLE);
        }

        rlGuideOfflineSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭引导遮罩
                flGuide.setVisibility(View.GONE);
                // 记录关闭状态
                SharedPreferencesHelper.putBoolean(mContext, "guideToOffline", true);
            }
        });

        ConfigManager.getInstance().getLocationTime();
        // Asks the server for the current report interval with serviceName getSubmitPosInterval.
        // The reply is treated as a plain number of minutes, the same unit that
        // saveSubmitPosInterval sends.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getSubmitPosInterval");

        // Cancel, error and finish are empty, so after a failed request timeset keeps its layout
        // text.
        HttpXutil.postHttp(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String arg0) {
                LogUtils.d("-------------------------", "Success_down:     " + arg0);

                //去除换行字符
                if (arg0.contains("\r") || arg0.contains("\n")) {
                    arg0 = arg0.replace("\r", "").replace("\n", "");
                }

                // Converts minutes to milliseconds. For example, a reply of "30" gives 30*60*1000
                // = 1800000, which selects sanshifenzhong. A reply that is not an integer makes
                // Integer.valueOf throw NumberFormatException, and nothing here catches it.
                int time = Integer.valueOf(arg0.toString()) * 60 * 1000;

                LogUtils.d("-------------------------", "Success_down:     " + time);

                // Only 5, 10, 30, 60, 120 and 180 minutes change the label; any other value leaves
                // timeset as it was. clickLoactionTimeContainer later compares this label with the
                // same six strings to work out the current choice, so the two places must use the
                // same resources.
                switch (time) {
                    case 300000:
                        timeset.setText(getResources().getString(R.string.wufenzhong));
                        break;
                    case 600000:
                        timeset.setText(getResources().getString(R.string.shifenzhong));
                        break;
                    case 1800000:
                        timeset.setText(getResources().getString(R.string.sanshifenzhong));
                        break;
                    case 3600000:
                        timeset.setText(getResources().getString(R.string.yixiaoshi));
                        break;
                    case 7200000:
                        timeset.setText(getResources().getString(R.string.lianggexiaoshi));
                        break;
                    case 10800000:
                        timeset.setText(getResources().getString(R.string.sanxiaoshi));
                        break;
                }
            }
        });
    }

    //关于
    public void clickAboutMe() {
        // This handler and the click handlers below are called by the debounced listeners that the
        // ViewBinder attaches.
        startActivity(new Intent(this, ZentarioActivity.class));
    }

    //微信
    public void clickSettingIM() {
        startActivity(new Intent(this, SettingIMActivity.class));
    }

    //清除缓存
    public void clickClearCache() {
        // ivRefresh starts spinning here and is passed to DialogUtils.showClearCache together with
        // the size label and the toast view; this method does not stop the animation itself.
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_data_refreshing);
        ivRefresh.startAnimation(rotate);
        DialogUtils.showClearCache(mContext, huancunsize, name_cord_weaktoast,ivRefresh);
    }

    //视频教学
    public void clickShipin() {
        // The page address is passed through the static AppContext.urlString, not through the
        // Intent, so it has to be set before NewWebView starts.
        AppContext.urlString = "http://study.example/weixin/home.html";
        startActivity(new Intent(this, NewWebView.class));

    }

    //检查更新
    public void clickCheckViersion() {
        // No request is made. Only the toast's language depends on mEns: "en" gives English text,
        // and any other value gives Chinese.
        if ("en".equals(mEns)) {
            Toast.makeText(SettingFragment.this, "No updates.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SettingFragment.this, "没有最新版本", Toast.LENGTH_SHORT).show();
        }
    }


    //退出
    public void clickExit() {
        DialogUtils.Exit(mContext);
    }


    /**
     * Builds the interval picker. It shows or hides the minute options by product version, then
     * checks and marks the radio whose text equals the current timeset label. On confirm it turns
     * the chosen label into milliseconds, stores it in ConfigManager, sends it to the server in
     * minutes, and restarts DingWeiService if the location switch is on.
     */
    public void clickLoactionTimeContainer() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        final View timeView = LayoutInflater.from(mContext).inflate(R.layout.timesetting, null);
        final RadioButton fiveMinuteRadio = (RadioButton) timeView.findViewById(R.id.wufenzhong);
        final RadioButton tenMinuteRadio = (RadioButton) timeView.findViewById(R.id.shifenzhong);
        final RadioButton thirtyMinuteRadio = (RadioButton) timeView.findViewById(R.id.sanshifewnzhong);
        final RadioButton oneHourRadio = (RadioButton) timeView.findViewById(R.id.radio4);
        final RadioButton twoHourRadio = (RadioButton) timeView.findViewById(R.id.radio5);
        final RadioButton threeHourRadio = (RadioButton) timeView.findViewById(R.id.radio6);
        final TextView text5 = (TextView) timeView.findViewById(R.id.textView5);
        final TextView text10 = (TextView) timeView.findViewById(R.id.textView10);
        final TextView text30 = (TextView) timeView.findViewById(R.id.textView30);
        final String yixiaoshi = getResources().getString(R.string.yixiaoshi);
        final String lianggexiaoshi = getResources().getString(R.string.lianggexiaoshi);
        final String sanxiaoshi = getResources().getString(R.string.sanxiaoshi);
        final String wufen = getResources().getString(R.string.wufenzhong);
        final String shifen = getResources().getString(R.string.shifenzhong);
        final String sanshifen = getResources().getString(R.string.sanshifenzhong);

        //仅无限版显示5，10，30分钟
        if ("Enterprise".equals(RunTimeManager.getInstance().getVersion())) {
            fiveMinuteRadio.setVisibility(View.GONE);
            tenMinuteRadio.setVisibility(View.GONE);
            thirtyMinuteRadio.setVisibility(View.GONE);
            text5.setVisibility(View.GONE);
            text10.setVisibility(View.GONE);
            text30.setVisibility(View.GONE);
        } else if ("Unlimited".equals(RunTimeManager.getInstance().getVersion())) {
            fiveMinuteRadio.setVisibility(View.VISIBLE);
            tenMinuteRadio.setVisibility(View.VISIBLE);
            thirtyMinuteRadio.setVisibility(View.VISIBLE);
            text5.setVisibility(View.VISIBLE);
            text10.setVisibility(View.VISIBLE);
            text30.setVisibility(View.VISIBLE);

        } else {
            fiveMinuteRadio.setVisibility(View.GONE);
            tenMinuteRadio.setVisibility(View.GONE);
            thirtyMinuteRadio.setVisibility(View.GONE);
            text5.setVisibility(View.GONE);
            text10.setVisibility(View.GONE);
            text30.setVisibility(View.GONE);
        }
        dialog.setView(timeView);
        final RadioGroup radioGroup = (RadioGroup) timeView.findViewById(R.id.timesetting);

        // The current selection is recovered from the visible label rather than from
        // ConfigManager. If timeset holds none of the six strings, no radio is checked when the
        // dialog opens.
        String trim = timeset.getText().toString().trim();

        if (trim.equals(yixiaoshi)) {
            radioGroup.check(R.id.radio4);
        } else if (trim.equals(lianggexiaoshi)) {
            radioGroup.check(R.id.radio5);
        } else if (trim.equals(sanxiaoshi)) {
            radioGroup.check(R.id.radio6);
        } else if (trim.equals(wufen)) {
            radioGroup.check(R.id.wufenzhong);
        } else if (trim.equals(shifen)) {
            radioGroup.check(R.id.shifenzhong);
        } else if (trim.equals(sanshifen)) {
            radioGroup.check(R.id.sanshifewnzhong);
        }


        final Button queren = (Button) timeView.findViewById(R.id.queren);
        Button quxiao = (Button) timeView.findViewById(R.id.quxiao);

        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set once to
        // the drawable's minimum size. The same instance is then reused for whichever radio is
        // selected.
        final Drawable selectedDrawable = getResources().getDrawable(R.drawable.bluedui);
        int minimumWidth = selectedDrawable.getMinimumWidth();
        int minimumHeight = selectedDrawable.getMinimumHeight();
        selectedDrawable.setBounds(0, 0, minimumWidth, minimumHeight);

        // The starting mark has to be placed by hand. radioGroup.check above ran before the change
        // listener was registered, so it did not trigger any drawable update.
        if (trim.equals(yixiaoshi)) {
            oneHourRadio.setCompoundDrawables(null, null, selectedDrawable, null);
        } else if (trim.equals(lianggexiaoshi)) {
            twoHourRadio.setCompoundDrawables(null, null, selectedDrawable, null);
        } else if (trim.equals(sanxiaoshi)) {
            threeHourRadio.setCompoundDrawables(null, null, selectedDrawable, null);
        } else if (trim.equals(wufen)) {
            fiveMinuteRadio.setCompoundDrawables(null, null, selectedDrawable, null);
        } else if (trim.equals(shifen)) {
            tenMinuteRadio.setCompoundDrawables(null, null, selectedDrawable, null);
        } else if (trim.equals(sanshifen)) {
            thirtyMinuteRadio.setCompoundDrawables(null, null, selectedDrawable, null);
        }

        // On each selection, the mark is removed from the five other radios and drawn on the
        // checked one, so only one radio ever shows it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio4) {
                    fiveMinuteRadio.setCompoundDrawables(null, null, null, null);
                    tenMinuteRadio.setCompoundDrawables(null, null, null, null);
                    thirtyMinuteRadio.setCompoundDrawables(null, null, null, null);
                    oneHourRadio.setCompoundDrawables(null, null, selectedDrawable, null);
                    twoHourRadio.setCompoundDrawables(null, null, null, null);
                    threeHourRadio.setCompoundDrawables(null, null, null, null);
                } else if (checkedId == R.id.radio5) {
                    fiveMinuteRadio.setCompoundDrawables(null, null, null, null);
                    tenMinuteRadio.setCompoundDrawables(null, null, null, null);
                    thirtyMinuteRadio.setCompoundDrawables(null, null, null, null);
                    oneHourRadio.setCompoundDrawables(null, null, null, null);
                    twoHourRadio.setCompoundDrawables(null, null, selectedDrawable, null);
                    threeHourRadio.setCompoundDrawables(null, null, null, null);
                } else if (checkedId == R.id.radio6) {
                    fiveMinuteRadio.setCompoundDrawables(null, null, null, null);
                    tenMinuteRadio.setCompoundDrawables(null, null, null, null);
                    thirtyMinuteRadio.setCompoundDrawables(null, null, null, null);
                    oneHourRadio.setCompoundDrawables(null, null, null, null);
                    twoHourRadio.setCompoundDrawables(null, null, null, null);
                    threeHourRadio.setCompoundDrawables(null, null, selectedDrawable, null);
                } else if (checkedId == R.id.wufenzhong) {
                    fiveMinuteRadio.setCompoundDrawables(null, null, selectedDrawable, null);
                    tenMinuteRadio.setCompoundDrawables(null, null, null, null);
                    thirtyMinuteRadio.setCompoundDrawables(null, null, null, null);
                    oneHourRadio.setCompoundDrawables(null, null, null, null);
                    twoHourRadio.setCompoundDrawables(null, null, null, null);
                    threeHourRadio.setCompoundDrawables(null, null, null, null);
                } else if (checkedId == R.id.shifenzhong) {
                    fiveMinuteRadio.setCompoundDrawables(null, null, null, null);
                    tenMinuteRadio.setCompoundDrawables(null, null, selectedDrawable, null);
                    thirtyMinuteRadio.setCompoundDrawables(null, null, null, null);
                    oneHourRadio.setCompoundDrawables(null, null, null, null);
                    twoHourRadio.setCompoundDrawables(null, null, null, null);
                    threeHourRadio.setCompoundDrawables(null, null, null, null);
                } else if (checkedId == R.id.sanshifewnzhong) {
                    fiveMinuteRadio.setCompoundDrawables(null, null, null, null);
                    tenMinuteRadio.setCompoundDrawables(null, null, null, null);
                    thirtyMinuteRadio.setCompoundDrawables(null, null, selectedDrawable, null);
                    oneHourRadio.setCompoundDrawables(null, null, null, null);
                    twoHourRadio.setCompoundDrawables(null, null, null, null);
                    threeHourRadio.setCompoundDrawables(null, null, null, null);
                }

            }
        });

        // Cancel closes the dialog without touching timeset, ConfigManager or the server.
        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        queren.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById
                // returns null for that id. The tap is then ignored and the dialog stays open.
                RadioButton rd = timeView.findViewById(radioGroup.getCheckedRadioButtonId());
                if (rd == null) {
                    return;
                }
                String trim = rd.getText().toString().trim();
                // The label takes the radio's own text. The matching below works only if each
                // radio's text equals one of the six string resources; otherwise the one-hour
                // default applies.
                timeset.setText(trim);

                // 未匹配时默认一小时
                int codetime = 60 * 60 * 1000;

                // For example, lianggexiaoshi gives 2*60*60*1000 = 7200000 ms, the same value that
                // the case 7200000 in fillUI maps back to lianggexiaoshi.
                if (trim.equals(yixiaoshi)) {
                    codetime = 60 * 60 * 1000;
                } else if (trim.equals(lianggexiaoshi)) {
                    codetime = 2 * 60 * 60 * 1000;
                } else if (trim.equals(sanxiaoshi)) {
                    codetime = 3 * 60 * 60 * 1000;
                } else if (trim.equals(wufen)) {
                    codetime = 5 * 60 * 1000;
                } else if (trim.equals(shifen)) {
                    codetime = 10 * 60 * 1000;
                } else if (trim.equals(sanshifen)) {
                    codetime = 30 * 60 * 1000;
                }


                // The value is stored locally before the request is sent, so it changes even when
                // the server call fails.
                ConfigManager.getInstance().setLocationTime(codetime);

                RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
                params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                params.addBodyParameter("serviceName", "saveSubmitPosInterval");
                // The interval is sent back in minutes: 7200000 / 1000 / 60 = 120.
                params.addBodyParameter("interval", codetime / 1000 / 60 + "");
                // Both the success and the failure reply are ignored, so the user is not told
                // whether the save reached the server.
                HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
                    @Override
                    public void handleFailure(String message) {
                    }

                    @Override
                    public void handleSuccess(String result, String message) {
                    }
                });

                AppContext.locationtime = 600000;
                Intent intentservice = new Intent(SettingFragment.this, DingWeiService.class);
                // With location on, the running service is stopped first and started again only if
                // both location permissions are granted. With location off, nothing is stopped or
                // started here.
                if (setloaction.isSwitchOpen()) {
                    AppContext.isStopLocation = true;
                    stopService(intentservice);
                    // The tip toast shows only when the explain step asks again. It is cancelled
                    // as soon as the request finishes, whatever the result.
                    ToastCompat makeTipToast = ToastCompat.makeTipToast(getString(R.string.permission_location), -1);

                    // If a permission is denied, the user is asked again. If it is denied for
                    // good, a dialog offers to open system settings. The service starts only when
                    // every requested permission is granted.
                    PermissionX.init(SettingFragment.this)
                            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .onBeforeRequestExplain((scope, deniedList) -> {
                                makeTipToast.show();
                                scope.showRequestAgain(deniedList);
                            })
                            .onForwardToSettings((scope, deniedList) -> {
                                scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                            })
                            .request((allGranted, grantedList, deniedList) -> {
                                makeTipToast.cancel();
                                if (allGranted) {
                                    // From Android O (API 26) on, a service started this way has
                                    // to be started with startForegroundService, and the service
                                    // must then call startForeground soon after.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                        startForegroundService(intentservice);
                                    } else {
                                        startService(intentservice);
                                    }
                                }
                            });

                }
                // The dialog closes straight away; the permission flow keeps running on its own
                // and reports back through the request callback.
                dialog.cancel();
            }

        });

        dialog.show();
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sets the dialog to 75% of the display width; for example, a 1080 px wide display gives
        // 810 px. The height stays as the layout measures it.
        params.width = (int) (width * 0.75);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Only the four EaseSwitchButtons are wired, and their clicks go to onClick. onChange is the
     * SlideSwitch callback and is not attached to them here.
     */
    private void addListener() {
        setmessage.setOnClickListener(this);
        setshengyin.setOnClickListener(this);
        setzhengdong.setOnClickListener(this);
        setloaction.setOnClickListener(this);

    }


    /**
     * After confirmation, DemoHelper logs out. On success, loginOut is posted to the UI thread
     * with runOnUiThread, because it starts an activity and finishes this one. On error, the
     * dialog only closes and the user stays logged in.
     */
    public void showClearLogin(final Context context) {

        String title = "";
        if ("en".equals(mEns)) {
            title = "Cancel account";
        } else {
            title = "注销账户";
        }
        com.zentario.mobile.weight.DialogUtils.showWarn(mContext, title, getResources().getString(R.string.tuichumiaoshu), new com.zentario.mobile.weight.DialogUtils.DialogOnClickListener() {

            @Override
            public void onClickPositive(final Dialog dialog) {
                DemoHelper.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                loginOut();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        dialog.cancel();
                    }
                });
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * Unbinds push for CApplication.tokens, clears the cache, user, runtime, contact and HTTP
     * client state, and records savezhuxiao(true). It then opens GuideViewActivity with page.index
     * 5, finishes this screen and calls AppExit.
     */
    private void loginOut() {
        new PushPresenter().cancleBind(CApplication.tokens);
        CacheManager.getInstance().clear();
        UserManager.getManager().clearUser();
        RunTimeManager.getInstance().clearUserCache();
        ContactsManager.getInstance().clearContactCache();
        UserManager.getManager().savezhuxiao(true);
        AsyncClient.getInstance().clear(mContext);
        Intent intent = new Intent(mContext, GuideViewActivity.class);
        intent.putExtra("page.index", 5);
        mContext.startActivity(intent);
        finish();
        AppManager.getInstance().AppExit();
    }

    /**
     * isOn already holds the new state, and each case saves it in ConfigManager. Turning messages
     * off passes the rows and the switch to showCloseMessage, while false is still stored at once.
     */
    @Override
    public void onChange(SlideSwitch v, boolean isOn) {
        ConfigManager ins = ConfigManager.getInstance();
        switch (v.getId()) {
            case R.id.setmessage://消息
                if (isOn) {
                    ZentaRioPushManager.getInstance().resumePushWork();
                    shengyin.setVisibility(View.VISIBLE);
                    zhendong.setVisibility(View.VISIBLE);
                    shengyinzhendong.setVisibility(View.VISIBLE);
                } else {
                    DialogUtils.showCloseMessage(mContext, shengyin, zhendong, shengyinzhendong, zhendongline, setmessage);
                }
                ins.setPush(isOn);
                break;
            case R.id.setshengyin://声音
                ins.setAllowPushSound(isOn);
                break;
            case R.id.setzhengdong://震动
                ins.setAllowPushVibrate(isOn);
                break;
            case R.id.setloaction://定位
                // Turning location on clears isStopLocation and starts DingWeiService once both
                // permissions are granted. Turning it off sets the flag and stops the service. The
                // flag is stored either way.
                Intent intentservice = new Intent(SettingFragment.this, DingWeiService.class);
                if (isOn) {
                    AppContext.isStopLocation = false;
                    ToastCompat makeTipToast = ToastCompat.makeTipToast(getString(R.string.permission_location), -1);

                    PermissionX.init(SettingFragment.this)
                            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .onBeforeRequestExplain((scope, deniedList) -> {
                                makeTipToast.show();
                                scope.showRequestAgain(deniedList);
                            })
                            .onForwardToSettings((scope, deniedList) -> {
                                scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                            })
                            .request((allGranted, grantedList, deniedList) -> {
                                makeTipToast.cancel();
                                if (allGranted) {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                        startForegroundService(intentservice);
                                    } else {
                                        startService(intentservice);
                                    }
                                }
                            });

                } else {
                    AppContext.isStopLocation = true;
                    stopService(intentservice);
                }
                ins.setlocation(isOn);
                break;
        }
    }

    /**
     * Each case flips its EaseSwitchButton first and then reads isSwitchOpen, so the value saved
     * in ConfigManager is always the state after the flip.
     */
    @Override
    public void onClick(View v) {
        ConfigManager ins = ConfigManager.getInstance();
        switch (v.getId()) {
            case R.id.setmessage://消息
                // Closing messages stores false at once. Reopening them also shows zhendongline,
                // resumes push work, and stores true, because the switch has just been opened.
                if (setmessage.isSwitchOpen()) {
                    DialogUtils.showCloseMessage(mContext, shengyin, zhendong, shengyinzhendong, zhendongline, setmessage);
                    ins.setPush(false);
                } else {
                    setmessage.openSwitch();
                    zhendongline.setVisibility(View.VISIBLE);
                    shengyin.setVisibility(View.VISIBLE);
                    zhendong.setVisibility(View.VISIBLE);
                    shengyinzhendong.setVisibility(View.VISIBLE);
                    ZentaRioPushManager.getInstance().resumePushWork();
                    ins.setPush(setmessage.isSwitchOpen());
                }
                break;
            case R.id.setshengyin://声音
                if (setshengyin.isSwitchOpen()) {
                    setshengyin.closeSwitch();
                } else {
                    setshengyin.openSwitch();
                }

                ins.setAllowPushSound(setshengyin.isSwitchOpen());
                break;
            case R.id.setzhengdong://震动
                if (setzhengdong.isSwitchOpen()) {
                    setzhengdong.closeSwitch();
                } else {
                    setzhengdong.openSwitch();
                }
                ins.setAllowPushVibrate(setzhengdong.isSwitchOpen());
                break;
            // The switch is flipped before the check below, so the check sees the new state. On
            // means clearing isStopLocation and starting DingWeiService once permissions are
            // granted; off means setting the flag and stopping the service.
            case R.id.setloaction://定位
                if (setloaction.isSwitchOpen()) {
                    setloaction.closeSwitch();
                } else {
                    setloaction.openSwitch();
                }
                Intent intentservice = new Intent(SettingFragment.this, DingWeiService.class);
                if (setloaction.isSwitchOpen()) {
                    AppContext.isStopLocation = false;
                    ToastCompat makeTipToast = ToastCompat.makeTipToast(getString(R.string.permission_location), -1);

                    PermissionX.init(SettingFragment.this)
                            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .onBeforeRequestExplain((scope, deniedList) -> {
                                makeTipToast.show();
                                scope.showRequestAgain(deniedList);
                            })
                            .onForwardToSettings((scope, deniedList) -> {
                                scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                            })
                            .request((allGranted, grantedList, deniedList) -> {
                                makeTipToast.cancel();
                                if (allGranted) {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                        startForegroundService(intentservice);
                                    } else {
                                        startService(intentservice);
                                    }
                                }
                            });

                } else {
                    AppContext.isStopLocation = true;
                    stopService(intentservice);
                }
                ins.setlocation(setloaction.isSwitchOpen());
                break;
        }
    }

    //刷新消息数字提醒
    public void MessageSetNCL() {
        // The badge text is always the raw count. setTzView(1) is used only for counts 1 to 99,
        // and 0 for zero or more than 99; for example, 5 gives 1, while 0 and 150 both give 0.
        long messageNum = RunTimeManager.getInstance().getMessageNx();

        headerbar.setTzText(messageNum + "");
        if (messageNum > 0) {
            headerbar.setTzView(1);
            if (messageNum > 99) {
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setTzView(0);
        }
    }

    /**
     * Applies the same badge rule as MessageSetNCL, but takes the count carried by the event
     * instead of reading RunTimeManager.
     */
    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);//显示红点
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setTzView(0);//不显示红点
        }
    }

    @Override
    public void register() {
        // Lets EventEngine deliver MessageNumX events to onEventMainThread. init calls this before
        // any view is filled.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onClickLeft(View view) {
        // The title bar's left button closes the screen.
        finish();
    }

    /**
     * Setting TOUCHMODE_NONE means no swipe opens the menu; only onClickRight does.
     * SLIDING_CONTENT attaches it around the activity's content, which is why it runs last in
     * init, after the views are in place.
     */
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);// 淡入淡出
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View rightMenuView = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightMenuView);
    }

    @Override

    public void onClickRight(View view) {
        // On each tap, MenuRightFragment's static message state is cleared and a new fragment is
        // committed into id_Right_menu_frame, so the menu content is rebuilt every time it opens.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment menucontent = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, menucontent).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and attaches the click handlers through
        // SettingFragment$$ViewBinder. Every id that binder requires must exist in setting2.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // The layout whose ids the ViewBinder looks up.
        return R.layout.setting2;
    }

    /**
     * Called by the ViewBinder's listener on llOfflineSettings.
     */
    public void onViewClicked() {
        startActivity(new Intent(this, OfflineSettingActivity.class));
    }
}
