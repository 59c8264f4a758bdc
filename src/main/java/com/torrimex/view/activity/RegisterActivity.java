/*
 * Runs a sign-up form with six required text fields, an optional province field and two scroll
 * pickers for staff count and language, labelled in Chinese or English. Each required field's text
 * watcher sets a flag, and setIsClickBtn enables the title bar's right text only while all six
 * flags are true. A right-text tap checks that a location provider is on, then getLocation reads a
 * position. Only positions outside a fixed latitude/longitude box go on to getNumberOrEmain, which
 * validates the inputs and calls isUserName. That posts the email to the server, and a successful
 * reply passes through isRegister, which opens NewPasswordActivity with the entered values as
 * extras.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.bean.Pickers;
import com.zentario.mobile.util.AlertDialog;
import com.zentario.mobile.util.LocationUtils;
import com.zentario.mobile.util.PermissionHelper;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.widget.PickerScrollView;
import com.torrimex.view.activity.picutils.NewPasswordActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * The title bar reports its left and right taps back through onClickLeft and onClickRight.
 */
public class RegisterActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvName)
    EditText tvName;
    @Bind(R.id.tvCompany)
    EditText tvCompany;
    @Bind(R.id.tvEmail)
    EditText tvEmail;
    @Bind(R.id.tvPhone)
    EditText tvPhone;
    @Bind(R.id.btnSubmit)
    TextView btnSubmit;
    @Bind(R.id.inputJob)
    EditText inputJob;
    @Bind(R.id.country)
    EditText country;
    @Bind(R.id.province)
    EditText province;
    public View mRoot;//根view
    /**
     * Both strings are overwritten by initView for the chosen language. bitian becomes the hint of
     * the required fields, and submit is written back to btnSubmit after dialogs and location
     * checks.
     */
    public String bitian = "必填";
    public String submit = "提交";
    private List<Pickers> list;
    private Animation animation;
    public TextView buttomView;
    private RelativeLayout picker_rel;
    private TextView bt_scrollchoose;
    private PickerScrollView pickerscrlllview, pickerscrlllviewl;
    private Button bt_yes, bt_yesL, bt_cancel;
    private TextView Language;
    private LinearInterpolator lin;
    /**
     * id has six entries while name has two; initDataLanguage loops over name, so only id[0] and
     * id[1] are paired with labels.
     */
    private String[] id;
    private String[] name;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvNameTip)
    TextView tvNameTip;
    @Bind(R.id.tvEmailTip)
    TextView tvEmailTip;
    @Bind(R.id.tvCompanyTip)
    TextView tvCompanyTip;
    @Bind(R.id.tvZhiweiTip)
    TextView tvZhiweiTip;
    @Bind(R.id.tvPhoneTip)
    TextView tvPhoneTip;
    @Bind(R.id.tvNumberTip)
    TextView tvNumberTip;
    @Bind(R.id.tvLanguageTip)
    TextView tvLanguageTip;
    @Bind(R.id.tvContryTip)
    TextView tvContryTip;
    @Bind(R.id.tvProvanceTip)
    TextView tvProvanceTip;
    /**
     * Trimmed phone text, or an empty string when the field is blank; set by getNumberOrEmain.
     */
    public String mNumber;
    /**
     * One flag per required field, true while that field holds at least one character. Province
     * has no flag, so it never affects the title bar.
     */
    public boolean boolName = false;
    public boolean boolCompany = false;
    public boolean boolEmail = false;
    public boolean boolPhone = false;
    public boolean boolJob = false;
    public boolean boolCountry = false;
    public String mName = "";
    public String mCompany = "";
    /**
     * These defaults equal the labels at index 0 of each picker, which both init methods select,
     * so they hold the shown value before any scroll.
     */
    public String mLanguage = "English";
    public String mPersonNumber = "1-49";
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * Static handle to the most recently created instance; onDestroy clears it only if it still
     * points to that instance.
     */
    public static RegisterActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate overwrites this static reference; onDestroy clears it.
        instance = this;
        // The layout must be inflated before ButterKnife.bind, which looks the bound views up in
        // it, and before initView's findViewById calls.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(getString(R.string.tijiao));
        // Submission starts disabled; setIsClickBtn turns it on once every required field has
        // text.
        headerbar.setRightTextIsClick(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initView must run first, because initListener and both init data methods use the views
        // and buttons it looks up.
        initView();
        initListener();
        initDataLanguage();
        initDataNumber();
    }

    /**
     * ButterKnife routes imgBack, btnSubmit and workNumber here, but only imgBack has a case, so a
     * btnSubmit click has no effect. workNumber's debounced listener is replaced in initListener.
     */
    @OnClick({R.id.imgBack, R.id.btnSubmit,R.id.workNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }


    public void initView() {
        mRoot = (View)getWindow().getDecorView();
        buttomView = (TextView) findViewById(R.id.buttomView);
        // Rotates a full turn about the view's own centre. At 500 ms per turn, 100 repeats give
        // 101 turns, about 50.5 seconds, and setFillAfter keeps the final angle once it ends.
        animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(100);
        animation.setFillAfter(true);
        lin = new LinearInterpolator(); //设置插值器
        animation.setInterpolator(lin);
        Language = (TextView) findViewById(R.id.Language);
        bt_scrollchoose = (TextView) findViewById(R.id.workNumber);
        picker_rel = (RelativeLayout) findViewById(R.id.picker_rel);
        pickerscrlllview = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        pickerscrlllviewl = (PickerScrollView) findViewById(R.id.pickerscrlllviewl);
        bt_yes = (Button) findViewById(R.id.picker_yes);
        bt_yesL = (Button) findViewById(R.id.picker_yesL);
        bt_cancel = (Button) findViewById(R.id.camcel);
        // Only the exact value "zw" picks Chinese labels. Any other value, including null, falls
        // to English, since calling equals on the literal never throws.
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            submit = "提交";
            bitian = "必填";
            headerbar.setTitle("注册");
            tvNameTip.setText("真实姓名");
            tvEmailTip.setText("电子邮箱");
            tvCompanyTip.setText("公司名称");
            tvZhiweiTip.setText("职位");
            tvPhoneTip.setText("联系电话");
            tvNumberTip.setText("职员数");
            tvLanguageTip.setText("语言");
            tvContryTip.setText("国家");
            tvProvanceTip.setText("省份");
            bt_yes.setText("完成");
            bt_yesL.setText("完成");
            bt_cancel.setText("取消");
        } else {
            submit = "Submit";
            bitian = "Required";
            headerbar.setTitle("Free trial");
            tvNameTip.setText("Name");
            tvEmailTip.setText("Email");
            tvCompanyTip.setText("Company name");
            tvZhiweiTip.setText("Job Title");
            tvPhoneTip.setText("Mobile");
            tvNumberTip.setText("Employee");
            tvLanguageTip.setText("Language");
            tvContryTip.setText("Country");
            tvProvanceTip.setText("State");
            bt_yes.setText("Done");
            bt_yesL.setText("Done");
            bt_cancel.setText("Cancel");
        }
        // Hints are set after the branch so they use the language just chosen; province gets none
        // because it is optional.
        tvName.setHint(bitian);
        tvEmail.setHint(bitian);
        tvCompany.setHint(bitian);
        inputJob.setHint(bitian);
        tvPhone.setHint(bitian);
        country.setHint(bitian);
    }

    public void initListener() {
        // bt_scrollchoose is the workNumber view. This setOnClickListener replaces the debounced
        // listener ButterKnife attached to it, so its taps open the staff picker instead of
        // reaching onClick.
        bt_scrollchoose.setOnClickListener(onClickListenerb);
        bt_yes.setOnClickListener(onClickListenerb);
        Language.setOnClickListener(onClickListener);
        bt_yesL.setOnClickListener(onClickListener);
        pickerscrlllview.setOnSelectListener(pickerListener);
        pickerscrlllviewl.setOnSelectListener(pickerListenera);
        bt_cancel.setOnClickListener(onClickListenera);
        tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length test decides the result, because "".equals only matches a String,
                // never this Editable. Nothing is trimmed, so a single space counts as filled.
                if ("".equals(s) || s.length() == 0 || s == null) {
                    boolName = false;
                } else {
                    boolName = true;
                }
                // Re-evaluated after every edit, so deleting the last character of any required
                // field disables submission at once.
                setIsClickBtn();
            }
        });
        tvCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s) || s.length() == 0 || s == null) {
                    boolCompany = false;
                } else {
                    boolCompany = true;
                }
                setIsClickBtn();
            }
        });
        tvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s) || s.length() == 0 || s == null) {
                    boolEmail = false;
                } else {
                    boolEmail = true;
                }
                setIsClickBtn();
            }
        });
        tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s) || s.length() == 0 || s == null) {
                    boolPhone = false;
                } else {
                    boolPhone = true;
                }
                setIsClickBtn();
            }
        });
        inputJob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s) || s.length() == 0 || s == null) {
                    boolJob = false;
                } else {
                    boolJob = true;
                }
                setIsClickBtn();
            }
        });
        country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s) || s.length() == 0 || s == null) {
                    boolCountry = false;
                } else {
                    boolCountry = true;
                }
                setIsClickBtn();
            }
        });
    }

    //当所有的必填项都输入值的时候，标题栏的提交按钮变可用
    public void setIsClickBtn() {
        // All six flags must hold. For example, with everything filled except the job title, the
        // right text stays disabled.
        if (boolName && boolCompany && boolEmail && boolPhone && boolJob && boolCountry) {
            headerbar.setRightTextIsClick(true);
        } else {
            headerbar.setRightTextIsClick(false);
        }
    }

    //获取控件上的值，进行判断后提交服务器请求
    public void getNumberOrEmain() {
        // The checks run in a fixed order, and the first failure shows its dialog and returns, so
        // only one problem is reported per tap. For example, name "Al" passes the two-character
        // minimum while "A" fails, and phone "1234" fails the five-character minimum.
        mName = tvName.getText().toString().trim();
        mCompany = tvCompany.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mNumber = "";
        } else {
            mNumber = tvPhone.getText().toString().trim();
        }
        if (mName.length() < 2) {
            setShowDialog("", getString(R.string.personName));
            return;
        }
        // The email is validated on trimmed text by Utils.checkEmail, and the same trimmed value
        // is what isUserName posts.
        if (!Utils.checkEmail(tvEmail.getText().toString().trim())) {
            setShowDialog("", getString(R.string.checkemail));
            return;
        }
        if (mCompany.length() < 2) {
            setShowDialog("", getString(R.string.conpanyname));
            return;
        }
        if (mNumber.length() < 5) {
            setShowDialog("", getString(R.string.geshinumber));
            return;
        }
        // The right text switches to the in-progress string before the request; isUserName's
        // success and error callbacks put the normal text back.
        headerbar.setRightText(getString(R.string.tijiaozhong));
        isUserName();
    }

    public void setJiaoYan() {
    }

    /**
     * Fixed network-error dialog, shown from the JSON catch blocks in isUserName and isRegister.
     */
    public void setShowDialog() {
        //显示对话框
        new AlertDialog(this).builder()
                .setTitle(getString(R.string.noconnectionnetwork)).setMsg(getString(R.string.wifichack))
                .setNegativeButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * The validation path passes an empty title, so only the message text is shown.
     */
    public void setShowDialog(String title, String content) {
        //显示对话框
        new AlertDialog(this).builder()
                .setTitle(title).setMsg(content)
                .setNegativeButton(getString(R.string.rightbtn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Restores btnSubmit's label first. Pressing the button leaves for the login screen only when
     * the message contains the English phrase checked below; any other message just closes the
     * dialog.
     */
    public void alertDialog(final String toast) {
        btnSubmit.setText(submit);
        //显示对话框
        new AlertDialog(this).builder()
                .setMsg(toast)
                .setNegativeButton(getString(R.string.queding1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 注册成功后需查收邮件，回到登录页
                        if (toast.contains("Please check your Email")) {
                            Intent intent = new Intent(RegisterActivity.this, LoginNewActivity.class);
                            RegisterActivity.this.startActivity(intent);
                            RegisterActivity.this.finish();
                        }
                    }
                }).show();
    }


    /**
     * Shows the server message whether success is true or false. A missing key or non-JSON input
     * throws JSONException, which is only printed, so no dialog appears.
     */
    public void registParse(final String string) {
        try {
            JSONObject object = new JSONObject(string);
            String mmessage = object.getString("message");
            boolean msuccess = object.getBoolean("success");
            if (msuccess) {
                alertDialog(mmessage);
            } else {
                //拿到返回值进行判断
                alertDialog(mmessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the toast repeats each time while location
        // service stays off.
        checkLocationPermission();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference if that instance was created
        // before this one was destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void checkLocationPermission() {
        boolean locserviceable = PermissionHelper.isLocServiceEnable(this);
        if (!locserviceable) {
            Utils.setFaceToast(this, getString(R.string.getlocation));
        }
    }

    //判断用户输入框中的邮箱
    public void isUserName() {
        // Posts the trimmed email as the single body parameter to the URL from UrlManager; the
        // reply is handled in the callback.
        RequestParams params = new RequestParams(UrlManager.isUserNameURL());
        params.addBodyParameter("email", tvEmail.getText().toString().trim());
        HttpXutil.postHttp(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optBoolean yields false when success is missing, so such a reply goes to the
                    // message branch, where optString gives an empty message instead of throwing.
                    // Only non-JSON text reaches the catch.
                    boolean msuccess = object.optBoolean("success");
                    if (msuccess) {
                        // The raw reply is passed on and parsed again there with the strict
                        // getters, so it must also carry a message key.
                        isRegister(result);
                    } else {
                        //拿到返回值进行判断
                        String mmessage = object.optString("message");
                        alertDialog(mmessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setShowDialog();
                }
                // Runs after every reply, parsed or not, undoing the in-progress text set in
                // getNumberOrEmain.
                headerbar.setRightText(getString(R.string.tijiao));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Falls back to the exception's toString when it has no message, so the dialog
                // never shows null.
                alertDialog(ex.getMessage() != null ? ex.getMessage() : ex.toString());
                headerbar.setRightText(getString(R.string.tijiao));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * getString and getBoolean throw when a key is missing. The catch prints the trace and shows
     * the generic error dialog. On success every field is forwarded as raw,
     * untrimmed text. This activity is not finished, so it stays on the back stack.
     */
    public void isRegister(final String string) {
        try {
            JSONObject object = new JSONObject(string);
            String mmessage = object.getString("message");
            boolean msuccess = object.getBoolean("success");
            if (msuccess) {
                Intent mainIntent = new Intent(RegisterActivity.this, NewPasswordActivity.class);
                mainIntent.putExtra("name", tvName.getText().toString());
                mainIntent.putExtra("company", tvCompany.getText().toString());
                mainIntent.putExtra("email", tvEmail.getText().toString());
                mainIntent.putExtra("phone", tvPhone.getText().toString());
                mainIntent.putExtra("province", province.getText().toString());
                mainIntent.putExtra("country", country.getText().toString());
                mainIntent.putExtra("inputJob", inputJob.getText().toString());
                // Language and bt_scrollchoose carry the labels' displayed text. That text changes
                // only when the matching Done button is pressed, so it is not the value last
                // scrolled to.
                mainIntent.putExtra("Language", Language.getText().toString());
                mainIntent.putExtra("bt_scrollchoose", bt_scrollchoose.getText().toString());
                startActivity(mainIntent);
            } else {
                //拿到返回值进行判断
                alertDialog(mmessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setShowDialog();
        }
    }

    /**
     * 检查定位服务是否打开
     */
    public static final boolean isOPen(final Context context) {
        // True when either the GPS or the network provider is enabled; this checks the setting
        // only, not whether a fix is available.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络定位
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            return true;
        }
        return false;
    }

    public void getLocation() {
        LocationUtils locationUtils = LocationUtils.getInstance(this);
        Location location = locationUtils.showLocation(); //获得定位的结果

        if (location != null) {
            String result = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
            // The casts truncate toward zero, so 39.9 becomes 39 and -0.1 becomes 0 before the
            // range test.
            int conNumber = (int) location.getLatitude();//获取纬度 int  type
            int longis = (int) location.getLongitude();//获取经度 int  type
            //判断是否在国内经纬度范围
            if ((4 < conNumber) && (conNumber < 53) && (73 < longis) && (longis < 135)) {
                // Inside the box the button is only re-enabled and relabelled; no validation or
                // request is made.
                btnSubmit.setEnabled(true);
                btnSubmit.setText(submit);
            } else {//国外：校验并提交
                getNumberOrEmain();
            }
        } else {
            // With no position available, a toast is shown and nothing is submitted.
            Utils.setFaceToast(this, getString(R.string.loactiondingwei));
        }
    }

    private void initDataNumber() {
        // Builds four staff-count labels, each paired with the id at the same index. The loop runs
        // over mname, so only the first four of mid's six ids are used.
        mlist = new ArrayList<>();
        mid = new String[6];
        mid[0] = "1";
        mid[1] = "2";
        mid[2] = "3";
        mid[3] = "4";
        mid[4] = "5";
        mid[5] = "6";
        mname = new String[4];
        mname[0] = "1-49";
        mname[1] = "20-199";
        mname[2] = "200-999";
        mname[3] = ">1000";
        for (int i = 0; i < mname.length; i++) {
            mlist.add(new Pickers(mname[i], mid[i]));
        }
        pickerscrlllview.setData(mlist);
        // Selecting index 0 matches the mPersonNumber default of "1-49".
        pickerscrlllview.setSelected(0);
    }

    private void initDataLanguage() {
        list = new ArrayList<>();
        id = new String[6];
        id[0] = "1";
        id[1] = "2";
        id[2] = "3";
        id[3] = "4";
        id[4] = "5";
        id[5] = "6";
        name = new String[2];
        name[0] = "English";
        name[1] = "中文简体";
        for (int i = 0; i < name.length; i++) {
            list.add(new Pickers(name[i], id[i]));
        }
        pickerscrlllviewl.setData(list);
        // Index 0 is English, matching the mLanguage default.
        pickerscrlllviewl.setSelected(0);
    }

    //头部的点击监听事件
    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Submission needs a location provider turned on; otherwise only a toast appears.
        if (isOPen(this)) {
            getLocation();
        } else {
            Utils.setFaceToast(this, getString(R.string.gpsdingwei));
        }
    }

    //选择职员数量
    PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            System.out.println("选择：" + pickers.getShowId() + "--银行：" + pickers.getShowConetnt());
            // Each scroll selection updates mPersonNumber right away, but the staff label changes
            // only when bt_yes is pressed.
            mPersonNumber = pickers.getShowConetnt();
        }
    };

    /**
     * These are declared after their use in initDataNumber, which Java allows because field order
     * does not limit access from methods.
     */
    private List<Pickers> mlist;
    private String[] mid;
    private String[] mname;
    //选择语言
    PickerScrollView.onSelectListener pickerListenera = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            System.out.println("选择：" + pickers.getShowId() + "--银行：" + pickers.getShowConetnt());
            mLanguage = pickers.getShowConetnt();
        }
    };
    /**
     * Shared by the staff label and its Done button. Both first show the staff picker and its Done
     * button and hide the language ones. The opener then shows the panel, while Done hides it and
     * copies mPersonNumber to the label.
     */
    View.OnClickListener onClickListenerb = new View.OnClickListener() {
        public void onClick(View v) {
            pickerscrlllviewl.setVisibility(View.GONE);
            pickerscrlllview.setVisibility(View.VISIBLE);
            bt_yesL.setVisibility(View.GONE);
            bt_yes.setVisibility(View.VISIBLE);
            if (v == bt_scrollchoose) {
                picker_rel.setVisibility(View.VISIBLE);
            } else if (v == bt_yes) {
                picker_rel.setVisibility(View.GONE);
                bt_scrollchoose.setText(mPersonNumber);
            }
        }
    };
    /**
     * Mirrors onClickListenerb for the Language label and bt_yesL: it shows the language picker,
     * and Done copies mLanguage into Language.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            pickerscrlllviewl.setVisibility(View.VISIBLE);
            pickerscrlllview.setVisibility(View.GONE);
            bt_yesL.setVisibility(View.VISIBLE);
            bt_yes.setVisibility(View.GONE);
            if (v == Language) {
                picker_rel.setVisibility(View.VISIBLE);
            } else if (v == bt_yesL) {
                picker_rel.setVisibility(View.GONE);
                Language.setText(mLanguage);
            }
        }
    };
    /**
     * initListener attaches this only to bt_cancel, which hides the panel without copying a value.
     * Because the picker listeners already stored the scrolled value, a later Done still applies
     * it.
     */
    View.OnClickListener onClickListenera = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == bt_scrollchoose) {
                picker_rel.setVisibility(View.VISIBLE);
            } else if (v == bt_cancel) {
                picker_rel.setVisibility(View.GONE);
            }
        }
    };
}
