/*
 * Hosts a single fragment, picked by a keyword extra, inside the erji_fragment container. The
 * static starters put the keyword under KEYWORD and optionally a serialized TopListBean under
 * BEAN. init reads both, asks getfragment for the matching fragment, gives some fragments the
 * keyword as an argument, and adds the fragment in one transaction. The activity registers with
 * EventEngine in onCreate and unregisters in onDestroy, so it receives MenuToggleEventR only while
 * alive. It also offers a confirm-to-log-out dialog that signs out of the chat SDK, wipes local
 * user state and returns to the login screen.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.im_huanxin.DemoHelper;
import com.zentario.mobile.im_huanxin.ui.ConversationListFragment;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.presenter.PushPresenter;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.statusbar.StatusBarUtil;
import com.zentario.mobile.view.attendance.AttendanceMainFragment;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicMainFragment;
import com.zentario.mobile.view.fragment.BaobiaoDetailActivity;
import com.zentario.mobile.view.fragment.BeauListFragmentType;
import com.zentario.mobile.view.fragment.FileListFragment;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.fragment.DashboardFragment;
import com.zentario.mobile.view.main.fragment.HomeFragment;
import com.zentario.mobile.view.main.fragment.MineFragment;
import com.zentario.mobile.view.main.fragment.NewCoworkerListFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.schedule.ScheduleMainFragment;
import com.zentario.mobile.weight.DialogUtilsZhuXiao;
import com.hyphenate.EMCallBack;

public class TaoYijiFragActivity extends BaseFragmentActivity implements IEventLife{

    /**
     * Left non-private so the generated ViewBinder in the same package can assign it directly.
     */
    FrameLayout erjiFragment;

    public TaoYijiFragActivity instances = null;

    public static void startYiJiActivity(Context context, String keyword) {
        Intent intent = new Intent(context, TaoYijiFragActivity.class);
        intent.putExtra("KEYWORD", keyword);
        context.startActivity(intent);
    }

    /**
     * The bean travels as a Serializable extra under BEAN; getfragment only needs it for the
     * dashboard, report and fallback cases.
     */
    public static void startYiJiActivity(Context context, String keyword, MainMoreEntity.DataBean.TopListBean topListBean) {
        Intent intent = new Intent(context, TaoYijiFragActivity.class);
        intent.putExtra("KEYWORD", keyword);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BEAN",topListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        register();
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        instances = this;
    }

    @Override
    public void onEventMainThread(MenuToggleEventR e) {
        // menu_R comes from the base class; the event is dropped when it is not set.
        if(menu_R==null)return;

        // Only a toggle request whose open flag is false toggles the right menu and re-requests
        // data; every other combination is ignored.
        if (e.isToggle && !e.open) {
            menu_R.toggle();
            initRequestDataTz();
        }
    }

    MainMoreEntity.DataBean.TopListBean bean;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // getStringExtra returns null when no KEYWORD was passed; getfragment then matches no
        // named branch.
        String keywordApi = getIntent().getStringExtra("KEYWORD");
        // This is null when the activity was started through the keyword-only starter. It must be
        // read before getfragment runs, because several branches test it.
        bean = (MainMoreEntity.DataBean.TopListBean) getIntent().getSerializableExtra("BEAN");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = getfragment(keywordApi);
        // These keywords are excluded because their fragments come from newInstance or carry their
        // own arguments. For example, 006 sets canBack, and calling setArguments again would
        // replace that bundle. Every other result, including the fallback fragments, receives the
        // keyword under KEYWORD.
        if(!"zentario_mobile_007".equals(keywordApi) && !"zentario_mobile_005".equals(keywordApi)
       && !"zentario_mobile_003".equals(keywordApi) && !"zentario_mobile_004".equals(keywordApi)
       && !"zentario_mobile_006".equals(keywordApi) && !"zentario_mobile_016".equals(keywordApi) && !"attendance".equals(keywordApi)
       && !"zentario_mobile_010".equals(keywordApi)&& !"zentario_mobile_015".equals(keywordApi) &&!"dashboard".equals(keywordApi)
                &&!"zentario_mobile_002".equals(keywordApi)){
            Bundle args = new Bundle();
            args.putString("KEYWORD",keywordApi);
            fragment.setArguments(args);
        }
        fragmentTransaction.add(R.id.erji_fragment, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Keywords are compared with literal.equals, so null never throws. For example, keyword
     * "report" with a null bean skips BaobiaoDetailActivity, and so does "dashboard" with a null
     * bean; both then reach the final HomeFragment. Any unmatched keyword with a non-null bean
     * yields BeauListFragmentType(bean).
     */
    private Fragment getfragment(String keywordApi){

        if ("zentario_mobile_001".equals(keywordApi)) {
            return new HomeFragment();//工作台
        }else if ("zentario_mobile_002".equals(keywordApi)) {
            return DynamicMainFragment.newInstance(true);//动态
        }else if ("zentario_mobile_003".equals(keywordApi)) {
            return NewCoworkerListFragment.newInstance(true);
        }else if ("zentario_mobile_004".equals(keywordApi)) {
            return MineFragment.newInstance(true);
        }else if ("zentario_mobile_005".equals(keywordApi)) {
            return ScheduleMainFragment.newInstance(true);
        }else if ("zentario_mobile_006".equals(keywordApi)) {
                // The canBack flag is passed through arguments here, instead of a newInstance
                // parameter as the other branches use.
                ApprovalFragment approvalFragment = new ApprovalFragment();
                Bundle arg = new Bundle();
                arg.putBoolean("canBack",true);
                approvalFragment.setArguments(arg);
            return approvalFragment;
        }else if ("zentario_mobile_007".equals(keywordApi)) {
            return BusinesscardScanningActivity.newInstance(true);//名片扫描
        } else if ("zentario_mobile_016".equals(keywordApi)) {
            return signIsCN();
        } else if ("zentario_mobile_010".equals(keywordApi)) {
            return TaskListActivity.newInstance(true);
        }else if ("zentario_mobile_011".equals(keywordApi)) {
            return new EventListActivity();
        }else if ("zentario_mobile_013".equals(keywordApi)) {
            return new CallLogActivity();
        }else if ("zentario_mobile_075".equals(keywordApi)) {
            return new ConversationListFragment();
        }else if ("attendance".equals(keywordApi)) {
            return AttendanceMainFragment.newInstance(true);
        }else if ("zentario_mobile_015".equals(keywordApi)) {
            return FileListFragment.newInstance(true);
        }else if ("dashboard".equals(keywordApi)&& bean!=null) {
           return  DashboardFragment.newInstance(true);
        }else if ("report".equals(keywordApi)) {
            // Without this check, a null bean falls through to the shared fallback below.
            if(bean!=null)
            return new BaobiaoDetailActivity(bean,true);

        }
        // This is the fallback for unknown keywords and for the bean-dependent cases that had no
        // bean.
        if(bean!=null){
            return new BeauListFragmentType(bean);
        }
        return new HomeFragment();
    }

    // Google map outside China when Play services are available, AMap otherwise
    private Fragment signIsCN() {
        AMapLocation aMapLocation= LocationManager.getInstance().getLastKnownLocation();
        MapsActivity2.newInstance(true);
        // A missing location, or a latitude of exactly 0 or Double.MIN_VALUE, is treated as having
        // no fix. No country check can be done in that case, so MapsActivity2 is used.
        if (aMapLocation==null||aMapLocation.getLatitude()==0||aMapLocation.getLatitude()==Double.MIN_VALUE){

            return MapsActivity2.newInstance(true);
        }else {
            // The country test uses the last known latitude and longitude. The Google fragment is
            // returned only when the point is outside China and Play services are available.
            boolean isCH=GPSCountryLocation.shareInstance().isInChina(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            if (isCH){
                return MapsActivity2.newInstance(true);
            }else {
                if (Tools.isGooglePlayServiceAvailable(this)){
                    return MapaGoogleActivity.newInstance(true);
                }else {
                    return MapsActivity2.newInstance(true);
                }
            }
        }

    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        // uregister is the event engine's own method name for removing this subscriber.
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering menu events to a destroyed activity.
        unRegister();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taoyijifrag;
    }

    public void showClearLogin() {
        RunTimeManager.getInstance().getlanguage();
        String title =getString(R.string.zhuxiaozhanghao);
        String msg=getString(R.string.shifouzhuxiao);
        // The positive button starts the chat SDK logout. The negative button just cancels the
        // dialog, leaving every session untouched.
        DialogUtilsZhuXiao.showWarn(mContext,title,msg, new DialogUtilsZhuXiao.DialogOnClickListeners() {
            @Override
            public void onClickPositive(final Dialog dialog) {
                DemoHelper.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // runOnUiThread moves the local cleanup, the dialog dismissal and the
                        // activity launch onto the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loginOut();
                                dialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // If the chat logout fails, the dialog is cancelled and loginOut is not
                        // run, so local user data stays intact.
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

    private void loginOut() {
        // The push unbind uses CApplication.tokens and is issued before any cache or user state is
        // cleared.
        new PushPresenter().cancleBind(CApplication.tokens);
        CacheManager.getInstance().clear();
        UserManager.getManager().clearUser();
        RunTimeManager.getInstance().clearUserCache();
        ContactsManager.getInstance().clearContactCache();
        // After clearUser this records a logged-out flag through UserManager; the meaning of the
        // flag lives in UserManager.
        UserManager.getManager().savezhuxiao(true);
        AsyncClient.getInstance().clear(mContext);
        LoginPresenter loginPresenter = new LoginPresenter();
        // Turning off isAutoLogin on the last saved login record means the login screen opened
        // next does not sign straight back in.
        LoginDBModel loginDBModel=loginPresenter.getLastLogin();
        loginDBModel.isAutoLogin=false;
        loginPresenter.updateLogin(loginDBModel);
        Intent loginIntent = new Intent(mContext, LoginNewActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginNewActivity in the task and drops the
        // activities above it.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(loginIntent);
        finish();
        // AppExit on AppManager runs last, after this activity has already called finish.
        AppManager.getInstance().AppExit();
    }

}
