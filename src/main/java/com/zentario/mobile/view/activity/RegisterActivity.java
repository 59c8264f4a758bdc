/*
 * Runs a sign-up form with six required text fields, a province field and two scroll pickers, one
 * for employee count and one for language, labelled in Chinese or English according to
 * SaveTemporaryData.lanuage. Text watchers keep one flag per required field and make the title
 * bar's right-hand submit text clickable only when all six are non-empty. Pressing it requires an
 * enabled location provider and reads a location. Unless the truncated coordinates fall inside a
 * fixed range, it validates the inputs, posts the email to the server and, on a successful reply,
 * opens NewPasswordActivity with the form values as extras. Server messages are shown through
 * alertDialog, which sends the user to the login screen when the text asks them to check their
 * email.
 */
package com.zentario.mobile.view.activity;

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

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.Pickers;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AlertDialog;
import com.zentario.mobile.util.LocationUtils;
import com.zentario.mobile.util.PermissionHelper;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.activity.picutils.NewPasswordActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
* 类的作用：注册
*/
public class RegisterActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {

    ImageView imgBack;
    EditText tvName;
    EditText tvCompany;
    EditText tvEmail;
    EditText tvPhone;
    TextView btnSubmit;
    EditText inputJob;
    EditText country;
    EditText province;
    TextView tvTitle;
    TextView tvNameTip;
    TextView tvEmailTip;
    TextView tvCompanyTip;
    TextView tvZhiweiTip;
    TextView tvPhoneTip;
    TextView tvNumberTip;
    TextView tvLanguageTip;
    TextView tvContryTip;
    TextView tvProvanceTip;
    ZentaRioTitleBar headerbar;
    /**
     * Hint for every required field. initView overwrites it with the Chinese or English word
     * before applying it.
     */
    public String bitian = "必填";
    public String submit = "提交";
    /**
     * One flag per required field, set by that field's text watcher and read together by
     * setIsClickBtn. Province has no flag and is not required.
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
     * Stays null until getNumberOrEmain runs. After that it holds the trimmed phone text, or ""
     * when the field is blank.
     */
    public String mNumber;
    /**
     * Both defaults equal index 0 of their picker, which initDataLanguage and initDataNumber
     * select, so pressing Done without scrolling shows these values.
     */
    public String mLanguage = "English";
    public String mPersonNumber = "1-49";
    private TextView Language;
    private TextView bt_scrollchoose;
    /**
     * Both pickers sit inside picker_rel. The click listeners show one picker with its Done button
     * and hide the other pair.
     */
    private PickerScrollView pickerscrlllview, pickerscrlllviewl;
    private Button bt_yes,bt_yesL, bt_cancel;
    private RelativeLayout picker_rel;
    private List<Pickers> list, mlist;
    private Animation animation;
    private LinearInterpolator lin;
    /**
     * Backing arrays for the picker entries: id and name for language, mid and mname for employee
     * count.
     */
    private String[] id, name, mid, mname;
    public View mRoot;
    public TextView buttomView;
    /**
     * Points at the most recently created instance. onDestroy clears it.
     */
    public static RegisterActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_register);
        // Binding must come before the headerbar calls below and before initView, which writes to
        // the bound tip labels and hints.
        ButterKnife.bind(this);
        // The right text starts unclickable. setIsClickBtn turns it on once all six required
        // fields hold text.
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(getString(R.string.tijiao));
        headerbar.setRightTextIsClick(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initView must run before initListener, because it assigns bt_scrollchoose, Language, the
        // pickers and the picker buttons that initListener attaches listeners to.
        initView();
        initListener();
        initDataLanguage();
        initDataNumber();
    }

    /**
     * Reached through the binder for imgBack and btnSubmit. Only imgBack has a case, so a
     * btnSubmit click does nothing here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化控件
     */

    public void initView() {
        mRoot = getWindow().getDecorView();
        buttomView = (TextView) findViewById(R.id.buttomView);
        // Builds a rotation about the view's own centre: one full turn every 500 ms, repeated 100
        // times, held at its end state with a linear rate.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(100);
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        Language = (TextView) findViewById(R.id.Language);
        bt_scrollchoose = (TextView) findViewById(R.id.workNumber);
        picker_rel = (RelativeLayout) findViewById(R.id.picker_rel);
        pickerscrlllview = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        pickerscrlllviewl = (PickerScrollView) findViewById(R.id.pickerscrlllviewl);
        bt_yes = (Button) findViewById(R.id.picker_yes);
        bt_yesL = (Button) findViewById(R.id.picker_yesL);
        bt_cancel = (Button) findViewById(R.id.camcel);
        // Only the exact value "zw" selects Chinese labels. Any other value, including null, takes
        // the English branch.
        if ("zw".equals(SaveTemporaryData.lanuage)) {//中文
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
        // Hints are set after the branch so they use the bitian chosen above. Province gets no
        // hint, since it is the one text field that is not required.
        tvName.setHint(bitian);
        tvEmail.setHint(bitian);
        tvCompany.setHint(bitian);
        inputJob.setHint(bitian);
        tvPhone.setHint(bitian);
        country.setHint(bitian);

    }

    /**
     * 初始化监听，文本框监听，按钮监听
     */
    public void initListener() {
        // The employee-count opener and its Done button share onClickListenerb, and the language
        // opener and its Done button share onClickListener. Each listener tells its two views
        // apart by comparing the clicked view. One cancel button serves both pickers.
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
            public void afterTextChanged(Editable editable) {
                // The flag follows whether the field holds at least one character. Nothing is
                // trimmed here, so a field of only spaces counts as filled and is caught later
                // only by the length checks or checkEmail in getNumberOrEmain.
                if (!"".equals(editable) && editable.length() != 0 && editable != null) {
                    boolName = true;
                } else {
                    boolName = false;
                }
                // Called after every edit, so the submit text is re-evaluated on each keystroke,
                // including a deletion that empties the field.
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
            public void afterTextChanged(Editable editable) {
                if (!"".equals(editable) && editable.length() != 0 && editable != null) {
                    boolCompany = true;
                } else {
                    boolCompany = false;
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
            public void afterTextChanged(Editable editable) {
                if (!"".equals(editable) && editable.length() != 0 && editable != null) {
                    boolEmail = true;
                } else {
                    boolEmail = false;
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
            public void afterTextChanged(Editable editable) {
                if (!"".equals(editable) && editable.length() != 0 && editable != null) {
                    boolPhone = true;
                } else {
                    boolPhone = false;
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
            public void afterTextChanged(Editable editable) {
                if (!"".equals(editable) && editable.length() != 0 && editable != null) {
                    boolJob = true;
                } else {
                    boolJob = false;
                }
                setIsClickBtn();
            }
        });
        // Country counts toward enabling submit, but getNumberOrEmain never checks it, so any
        // non-empty text, even spaces, passes.
        country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!"".equals(editable) && editable.length() != 0 && editable != null) {
                    boolCountry = true;
                } else {
                    boolCountry = false;
                }
                setIsClickBtn();
            }
        });
    }

    /**
     * All six flags must be true. Clearing any one field makes the right text unclickable again.
     */
    public void setIsClickBtn() {
        if (boolName == true && boolCompany == true && boolEmail == true && boolPhone == true && boolJob == true && boolCountry == true) {
            headerbar.setRightTextIsClick(true);
        } else {
            headerbar.setRightTextIsClick(false);

        }
    }

    /**
     * Runs only from getLocation. It checks in a fixed order and stops at the first failure, so
     * one error dialog appears per press: name at least 2 characters after trimming, email
     * accepted by Utils.checkEmail, company at least 2, phone at least 5. Example: name "Li", a
     * valid email, company "AB" and phone "1234" pass the first three checks and stop on the phone
     * check.
     */
    public void getNumberOrEmain() {
        mName = tvName.getText().toString().trim();
        mCompany = tvCompany.getText().toString().trim();
        if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
            mNumber = "";
        } else {
            mNumber = tvPhone.getText().toString().trim();
        }
        if (mName.length() < 2) {//真实姓名至少是两位
            setShowDialog("", getString(R.string.personName));
        } else if (!Utils.checkEmail(tvEmail.getText().toString().trim())) {//验证邮箱
            setShowDialog("", getString(R.string.checkemail));
        } else if (mCompany.length() < 2) {//公司名称至少是两位
            setShowDialog("", getString(R.string.conpanyname));
        } else if (mNumber.length() < 5) {//电话号码至少是5位
            setShowDialog("", getString(R.string.geshinumber));
        } else {
            // Shows the in-progress label. isUserName's callbacks restore the normal label after a
            // success, a parse failure or an error.
            headerbar.setRightText(getString(R.string.tijiaozhong));
            isUserName();
        }
    }

    /***
     * 错误提示框
     *
     * @param msgTitle
     * @param msgString
     */
    public void setShowDialog(String msgTitle, String msgString) {
        // The negative button's handler is empty. Its only role is to give the dialog a button
        // labelled with rightbtn.
        new AlertDialog(this).builder().setTitle(msgTitle).setMsg(msgString)
                .setNegativeButton(this.getString(R.string.rightbtn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /***
     * 弹框确定
     * @param toast
     */
    public void alertDialog(final String toast) {
        // Resets btnSubmit's text to the localised submit word before showing the message.
        btnSubmit.setText(submit);
        new AlertDialog(this).builder().setMsg(toast)
                .setNegativeButton(getString(R.string.queding1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a message containing this exact phrase opens the login screen and
                        // closes registration. Any other message leaves the user on the form.
                        if (toast.contains("Please check your Email")){
                            Intent intent = new Intent(RegisterActivity.this,LoginNewActivity.class);
                            startActivity(intent);
                            RegisterActivity.this.finish();
                        }
                    }
                }).show();
    }

    /**
     * 解析返回结果并弹框提示
     *
     * @param result
     */
    public void registParse(String result) {
        // The message is shown whatever success says. A reply without "message" or "success"
        // throws JSONException, which is only printed, so no dialog appears.
        try {
            JSONObject object = new JSONObject(result);
            String msg = object.getString("message");
            if (object.getBoolean("success")) {
                alertDialog(msg);
            } else {
                alertDialog(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The check stops an older instance being destroyed from clearing the reference to a newer
        // one that is already created.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the toast repeats each time until the location
        // service is enabled. It only warns and does not block input.
        checkLocationPermission();
        super.onResume();
    }

    /**
     * 检查定位服务是否可用
     *
     */

    public void checkLocationPermission() {

        if (!PermissionHelper.isLocServiceEnable(this)) {
            Utils.setFaceToast(RegisterActivity.this, getString(R.string.getlocation));
        }
    }

    /**
     * 此方法用于判断邮箱是否已存在，存在就弹框提示，否则跳到注册界面
     */
    public void isUserName() {
        // Posts the trimmed email as the "email" body field. onSuccess reads "success" with
        // optBoolean, so a missing key counts as false and the server's message is shown instead.
        RequestParams params = new RequestParams(UrlManager.isUserNameURL());
        params.addBodyParameter("email", tvEmail.getText().toString().trim());
        HttpXutil.postHttp(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    boolean success = response.optBoolean("success");
                    if (success) {
                        // The same response string is parsed again in isRegister, which reads its
                        // keys with the throwing getters.
                        isRegister(result);
                    } else {
                        alertDialog(response.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not valid JSON shows the no-connection dialog.
                    setShowDialog(getString(R.string.noconnectionnetwork), getString(R.string.wifichack));
                }
                headerbar.setRightText(getString(R.string.tijiao));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Uses the exception's message, falling back to its toString when the message is
                // null.
                alertDialog(ex.getMessage() != null ? ex.getMessage() : ex.toString());
                headerbar.setRightText(getString(R.string.tijiao));
            }

            // onCancelled and onFinished do nothing, so a cancelled request leaves the right text
            // showing the in-progress label.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 正常跳到注册界面
     *
     * @param result
     */
    public void isRegister(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // getString runs before the success check, so a reply with success true but no
            // "message" key throws. The no-connection dialog then appears instead of
            // NewPasswordActivity.
            String msg = object.getString("message");
            if (object.getBoolean("success")) {
                // The extras carry the untrimmed text of every field, unlike the trimmed values
                // validated earlier. Language and bt_scrollchoose carry the labels last confirmed
                // with Done, or their layout text if Done was never pressed.
                Intent intent = new Intent(this, NewPasswordActivity.class);
                intent.putExtra("name", tvName.getText().toString());
                intent.putExtra("company", tvCompany.getText().toString());
                intent.putExtra("email", tvEmail.getText().toString());
                intent.putExtra("phone", tvPhone.getText().toString());
                intent.putExtra("province", province.getText().toString());
                intent.putExtra("country", country.getText().toString());
                intent.putExtra("inputJob", inputJob.getText().toString());
                intent.putExtra("Language", Language.getText().toString());
                intent.putExtra("bt_scrollchoose", bt_scrollchoose.getText().toString());
                // This activity is not finished here, so going back from the next screen returns
                // to the filled form.
                startActivity(intent);
            } else {
                alertDialog(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setShowDialog(getString(R.string.noconnectionnetwork), getString(R.string.wifichack));
        }
    }

    /**
     * 判断gps是否打开
     *
     * @param context
     * @return
     */
    public static final boolean isOPen(final Context context) {
        // Either provider being enabled is enough for true. Both must be off for false.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // gps定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取定位 onclick
     */
    public void getLocation() {
        /*位于国内经纬度范围时不继续提交，否则校验输入*/
        Location location = LocationUtils.getInstance(this).showLocation();
        // With no location, only a toast appears and nothing is validated or sent.
        if (location != null) {
            String address = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
            // The casts truncate toward zero, and the bounds are strict, so integer parts 5 to 52
            // and 74 to 134 fall inside. Example: 39.9 and 116.4 become 39 and 116, which are
            // inside, so btnSubmit is only re-enabled and relabelled and nothing is sent. By
            // contrast, 48.8 and 2.3 become 48 and 2; the longitude is outside, so validation and
            // the request go ahead.
            int latitude = (int) location.getLatitude(); /*纬度*/
            int longitude = (int) location.getLongitude();/*经度*/
            if (4 < latitude && latitude < 53 && 73 < longitude && longitude < 135) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText(submit);
            } else {
                getNumberOrEmain();
            }
        } else {
            Utils.setFaceToast(RegisterActivity.this, getString(R.string.loactiondingwei));
        }
    }

    /**
     * The loop is bounded by mname, pairing each label with the id at the same index, so it builds
     * four pickers with ids "1" to "4".
     */
    private void initDataNumber() {
        mlist = new ArrayList<Pickers>();
        mid = new String[]{"1", "2", "3", "4", "5", "6"};
        mname = new String[]{"1-49", "20-199", "200-999", ">1000"};
        for (int i = 0; i < mname.length; i++) {
            mlist.add(new Pickers(mname[i], mid[i]));
        }
        pickerscrlllview.setData(mlist);
        // Index 0 is "1-49", the same as the mPersonNumber default.
        pickerscrlllview.setSelected(0);
    }

    private void initDataLanguage() {
        list = new ArrayList<Pickers>();
        id = new String[]{"1", "2", "3", "4", "5", "6"};
        name = new String[]{"English", "中文简体"};
        // Builds two entries with ids "1" and "2". Index 0, "English", matches the mLanguage
        // default.
        for (int i = 0; i < name.length; i++) {
            list.add(new Pickers(name[i], id[i]));
        }
        pickerscrlllviewl.setData(list);
        pickerscrlllviewl.setSelected(0);
    }

    // picker监听事件
    PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener() {
        // Each scroll selection overwrites mPersonNumber. The workNumber label changes only when
        // bt_yes is pressed.
        @Override
        public void onSelect(Pickers pickers) {
            System.out.println("选择：" + pickers.getShowId() + "--银行：" + pickers.getShowConetnt());
            mPersonNumber = pickers.getShowConetnt();
        }
    };
    PickerScrollView.onSelectListener pickerListenera = new PickerScrollView.onSelectListener() {
        // Each scroll selection overwrites mLanguage. The Language label changes only when bt_yesL
        // is pressed.
        @Override
        public void onSelect(Pickers pickers) {
            System.out.println("选择：" + pickers.getShowId() + "--银行：" + pickers.getShowConetnt());
            mLanguage = pickers.getShowConetnt();
        }
    };
    // 职员数选择的监听
    View.OnClickListener onClickListenerb = new View.OnClickListener() {

        // Every click shows the employee picker and its Done button and hides the language pair. A
        // tap on workNumber then opens picker_rel, while a tap on bt_yes closes it and copies
        // mPersonNumber into the label.
        @Override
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
    // 语言选择的监听
    View.OnClickListener onClickListener = new View.OnClickListener() {

        // Mirror of onClickListenerb for language: it shows the language picker pair, then either
        // opens the panel or closes it and copies mLanguage into Language.
        @Override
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
    // 取消的监听
    View.OnClickListener onClickListenera = new View.OnClickListener() {

        // Cancel hides the panel without touching the labels. mPersonNumber and mLanguage keep the
        // last scrolled value, so a later Done shows it even after a cancel.
        @Override
        public void onClick(View v) {
            if (v == bt_scrollchoose) {
                picker_rel.setVisibility(View.VISIBLE);
            } else if (v == bt_cancel) {
                picker_rel.setVisibility(View.GONE);

            }
        }
    };

    @Override
    public void onClickLeft(View view) {
        // The left title-bar action closes the screen, as imgBack does.
        finish();
    }

    /**
     * 点击提交
     *
     * @param view
     */
    @Override
    public void onClickRight(View view) {
        // Starts the submit path: with neither provider enabled, only a toast appears and
        // getLocation is not called.
        if (isOPen(this)) {
            getLocation();
        } else {
            Utils.setFaceToast(this, getString(R.string.gpsdingwei));
        }
    }
}
