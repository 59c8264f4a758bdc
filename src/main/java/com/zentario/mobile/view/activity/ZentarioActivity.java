package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.weight.DialogUtils;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Calendar;

/**
 * 描    述：关于页面
 *
 */
public class ZentarioActivity extends BaseActivity implements IEventLife,ZentaRioTitleBar.OnTitleBarClickListener{

    @Override
    public int getLayoutId() {
        return R.layout.zentario;
    }




    /**
     * These fields have no annotations; the generated ViewBinder fills them when onCreate calls
     * ButterKnife.bind, so they are null before that.
     */
    TextView emailEnglish;//英文邮箱
    LinearLayout englishLl;//英文界面
    LinearLayout china_ll;//中文界面
    ZentaRioTitleBar headerbar;
    TextView tvZentario;
    TextView tvVersionName;
    TextView clickNet;
    TextView CallPhone;
    TextView textBtn;
    ImageView imageview;
    TextView message_num_tz;
    TextView message_num_99;
    TextView textView10;
    TextView textView11;

    //右侧菜单
    private SlidingMenu menu_R;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // register() here is paired with unRegister() in onDestroy, so the activity stays on the
        // event bus for its whole life.
        initMenu();
        register();
        String comp = getFromAssets();
        tvZentario.setText(Html.fromHtml(comp));
        String version = PackageUtils.getVersionName(mContext);
        // A blank version name leaves the label empty instead of showing the prefix with no
        // number.
        tvVersionName.setText(StringUtils.isBlank(version) ? "" : getString(R.string.Version_code) + " " + version);
        // The end year comes from the device clock at display time, so the range advances without
        // code changes.
        textView11.setText("copyright ◎ 2008-"+Calendar.getInstance().get(Calendar.YEAR)+" examplecorp \n All rights reserved by Examplecorp");
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, MasterSalveActivity.class);
                startActivity(in);
            }
        });

        // Only the exact value "en" selects the English block; null or any other language shows
        // the Chinese one.
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            englishLl.setVisibility(View.VISIBLE);
            china_ll.setVisibility(View.GONE);
        } else {
            englishLl.setVisibility(View.GONE);
            china_ll.setVisibility(View.VISIBLE);
        }
    }

    private void initMenu() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.guanyucloudcc));

        // Unlike ChosePerson, this screen fills the right menu frame at startup, and onClickRight
        // later replaces that fragment.
        MenuRightFragment rightmenue = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightmenue).commit();
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);
    }
    /**
     * Lines are appended with no separator, so the file's newlines are lost. Any breaks in the
     * rendered text must come from HTML tags in the file.
     */
    public String getFromAssets() {
        String result = "";
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("company.txt")))) {
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return result;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each phone id passes its own number to showCallPhone, so nothing is dialed until the user
     * confirms.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_english:
                showCallPhone(this, "10000000002");
                break;
            case R.id.phone1_english:
                showCallPhone(this, "10000000001");
                break;
            case R.id.CallPhone:
                showCallPhone(this, "4000000000");
                break;
            case R.id.clickNet:
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://weibo.com/examplecorp"));//Url 就是你要打开的网址
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent); //启动浏览器
                break;
            case R.id.email_english:
                ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies the label's current text, so changing what emailEnglish displays
                // also changes what gets copied.
                c.setText(emailEnglish.getText());
                new ToastUtil(ZentarioActivity.this, LayoutInflater.from(ZentarioActivity.this).inflate(R.layout.copy_toast_layout, null), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 打电话操作
     *
     * @param mContext
     * @param phone:电话
     */
    public void showCallPhone(final Context mContext, final String phone) {
        String title= "";
        String desc="";
        // The dialog language follows the same exact-"en" check that init uses to pick the visible
        // block.
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            title= "Telephone";
            desc="Make sure you dial the number ?";
        }else{
            title= "电话";
            desc="确认拨打电话？";
        }
        DialogUtils.showWarn(mContext, title,desc
                , new DialogUtils.DialogOnClickListener() {

                    @Override
                    public void onClickPositive(Dialog dialog) {
                        // Once the user confirms, ACTION_DIAL opens the dialer with the number
                        // filled in, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                        dialog.cancel();
                    }

                    @Override
                    public void onClickNegative(Dialog dialog) {
                        dialog.cancel();
                    }
                });

    }

    /**
     * textBtn reaches this overload through the binder; it ignores the clicked view and always
     * opens the site.
     */
    public void onClick() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("http://www.examplecorp.example"));//Url 就是你要打开的网址
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent); //启动浏览器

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
        // unRegister runs after super.onDestroy, so the bus keeps the activity until teardown
        // finishes.
        unRegister();
    }

    //右侧菜单事件
    public void onEventMainThread(MenuToggleEventR mToggleEventR) {
        // Returns early when an event arrives while menu_R is null, before initMenu has created
        // it.
        if (menu_R == null) {
            return;
        }
        // The menu toggles only for events whose isToggle is false; events with isToggle true are
        // ignored.
        if (!mToggleEventR.isToggle) {
            menu_R.toggle();
        }
    }
    @Override
    protected void onResume() {
        // The counters are refreshed on every resume, so returning from another screen shows the
        // current count.
        MessageSetNCL();
        super.onResume();
    }
    public void MessageSetNCL(){
        long NNum = RunTimeManager.getInstance().getMessageNx();
        // The text is always set to the raw count. For example, 0 hides both views; 5 shows TzView
        // and hides NumView; 150 hides TzView and shows NumView.
        headerbar.setTzText(NNum+"");
        if (NNum > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (NNum > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
    @Override
    public void onClickLeft(View mLeftView) {
        // This finishes directly, unlike ChosePerson, which defers to the parent's onClickLeft.
        finish();
    }
    @Override
    public void onClickRight(View mRightView) {
        // This needs the menu_R created in initMenu during init.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment rightmenue = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightmenue).commit();

    }
}
