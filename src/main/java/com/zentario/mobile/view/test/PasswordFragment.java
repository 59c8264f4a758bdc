/*
 * Runs a password-reset step: the user enters a phone number or an email, asks for a verification
 * code, then submits the code to be checked on the server. A text watcher on the account field
 * sets the shared type field (1 when the text has no "@", 2 when it has one) and sets the request
 * button's state. clickDone and the submit click then read type to choose the phone or email path.
 * The parent activity sends the code and reports back through onSuccess and onFailure. A
 * Handler-driven runnable counts the request button's label down using ceshi, and caltime2
 * switches the button between its states.
 */
package com.zentario.mobile.view.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.model.LoginRequestModel2;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.AreaCodeDialog;
import com.zentario.mobile.dialog.MakeTureDialog2;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.CountrySortModel;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.CharacterParserUtil;
import com.zentario.mobile.util.GetCountryNameSort;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;
import com.zentario.mobile.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the parent activity's send listener and as the single click listener for the submit,
 * tiyan and area-code views.
 */
public class PasswordFragment extends BaseStepFragment2 implements PasswordStepActivity.OnSendSMSListener, View.OnClickListener {

    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil;
    /**
     * Filled by initCountryList with one CountrySortModel for each entry of the country array.
     */
    private List<CountrySortModel> mAllCountryList;
    /**
     * Read once when the fragment is created. initCountryList picks the English array only when
     * this is exactly "en".
     */
    private String mEns = Locale.getDefault().getLanguage();

    /**
     * Seconds left in the countdown. The runnable decrements it before showing it, so starting
     * from 60 the first label is "59s". It is reset to 60 when it reaches 0.
     */
    public int ceshi = 60;
    /**
     * Area code given to Utils.checkAreaCode. It starts as "+86" and changes only when the area
     * code dialog confirms a choice.
     */
    private String areaCode = "+86";
    /**
     * Rewritten on every edit of the account field and again when submit is pressed.
     */
    private int type = 1; //1：手机号  2：邮箱

    @Override
    public int getLayoutId() {
        return R.layout.password_step1;
    }

    /**
     * Set by the view binder and cleared to null on unbind, so these are only usable while the
     * view exists.
     */
    Button btn_done;
    FrameLayout dialogLayout;
    TextView countryState;
    ClearEditText et_test_phone;
    EditText edt_yanzheng;
    Button btn_tijiao;
    TextView tiyanMakeBt;

    LinearLayout llCode;
    TextView tvNum;
    ImageView imgDown;


    private LoginPresenter loginPresenter = new LoginPresenter();

    @Override
    public void init() {
        super.init();
        // When the server address contains the gongyouyunGuoWai string, the account field asks for
        // an account; otherwise it shows the buchong_shoujihao2 hint.
        if (UrlManager.SERVER.contains(getString(R.string.gongyouyunGuoWai))) {
            et_test_phone.setHint(R.string.enter_account);
        } else {
            et_test_phone.setHint(R.string.buchong_shoujihao2);
        }


        // Writes static values that other classes read. initView must come before initCountryList,
        // which fills the list and uses the parsers that initView creates.
        SaveTemporaryData.numberEmail = 2;
        LoginNewActivity.setInt();
        initView();
        initEditText();
        initCountryList();
    }

    /**
     * 初始化转换工具类
     */
    private void initView() {
        mAllCountryList = new ArrayList<>();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
    }

    MakeTureDialog2 dialog;

    //初始化输入框及监听
    private void initEditText() {
        // This one dialog is reused by clickDone and onClick for every validation message.
        dialog = new MakeTureDialog2(getActivity(), R.style.DialogLoadingTheme);
        ImageSpan span = new ImageSpan(getActivity(), R.drawable.tiyan_youxiang_information);
        SpannableString spannable;
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            spannable = new SpannableString("[ts]" + "手机验证目前只支持中国大陆地区用户,其他地区用户申请系统体验请选择邮箱获取验证码。");
        } else {
            spannable = new SpannableString("[ts]" + "Mobile Phone Verification only supports users in mainland China. For other users,please select Email Verification.");
        }
        // The image span covers exactly the four characters of "[ts]", so the icon is drawn in
        // place of that marker.
        spannable.setSpan(span, 0, "[ts]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_test_phone.setInputType(InputType.TYPE_CLASS_TEXT);
        et_test_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any "@" in the trimmed text switches to email mode. For example, "a@b" gives
                // type 2 and "13800000000" gives type 1.
                if (editable.toString().trim().contains("@")) {
                    type = 2;
                } else {
                    type = 1;
                }
                // flag is true only when the whole trimmed text passes Utils.isInteger. In either
                // mode it decides whether the area code row is shown.
                boolean flag = Utils.isInteger(editable.toString().trim());
                // Empty text hides the area code row and disables the request button, whatever the
                // mode.
                if (TextUtils.isEmpty(editable)) {
                    llCode.setVisibility(View.GONE);
                    btn_done.setEnabled(false);
                    btn_done.setTextColor(getResources().getColor(R.color.new_gray));
                    btn_done.setBackgroundResource(R.drawable.mobile_nonumber);
                } else if (type == 1) {// 手机号
                    if (flag) {
                        llCode.setVisibility(View.VISIBLE);
                    } else {
                        llCode.setVisibility(View.GONE);
                    }
                    // Phone mode limits the code field to digits.
                    edt_yanzheng.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (editable.length() > 0) {
                        btn_done.setEnabled(true);
                        btn_done.setTextColor(getResources().getColor(R.color.new_blue));
                        btn_done.setBackgroundResource(R.drawable.mobile_code2);
                    } else {
                        btn_done.setEnabled(false);
                        btn_done.setTextColor(getResources().getColor(R.color.new_gray));
                        btn_done.setBackgroundResource(R.drawable.mobile_nonumber);
                    }
                } else {  //邮箱
                    if (flag) {
                        llCode.setVisibility(View.VISIBLE);
                    } else {
                        llCode.setVisibility(View.GONE);
                    }
                    // Email mode switches the code field back to text and enables the request
                    // button for any non-empty text, even without a valid address; clickDone
                    // checks the address later.
                    edt_yanzheng.setInputType(InputType.TYPE_CLASS_TEXT);
                    btn_done.setEnabled(true);
                    btn_done.setTextColor(getResources().getColor(R.color.new_blue));
                    btn_done.setBackgroundResource(R.drawable.mobile_code2);
                }
            }
        });

        edt_yanzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher can still fire after unbind has nulled the field, so it returns
                // early in that case.
                if (edt_yanzheng == null) return;
                // An empty code leaves the submit button as it is. Any non-empty code enables it,
                // and nothing in this watcher disables it again.
                if (TextUtils.isEmpty(edt_yanzheng.getText().toString().trim())) {
                } else {
                    btn_tijiao.setEnabled(true);
                    btn_tijiao.setBackgroundResource(R.drawable.a_shape_blue2);
                }
            }
        });
        edt_yanzheng.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the code field gains focus, a numeric account is checked against the area
                // code. A failure only shows a toast and does not stop focus from moving.
                if (hasFocus) {
                    //获取焦点
                    boolean flag = Utils.isInteger(et_test_phone.getText().toString().trim());
                    if (flag) {
                        if (!Utils.checkAreaCode(areaCode, et_test_phone.getText().toString())) {
                            showToast(getString(R.string.format_mobile_phone_incorrect));
                        }
                    }
                }
            }
        });
        //键盘点击完成后，隐藏键盘
        et_test_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is consumed here. Other actions return false so the default
                // handling goes ahead.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    // Pressing Done only sends when the request button is enabled, so empty text,
                    // which disables the button, sends nothing.
                    if (btn_done.isEnabled()) {
                        clickDone();
                    }
                    return true;
                }
                return false;
            }
        });
        // All five views route to onClick. The three area-code views share a single case there.
        btn_tijiao.setOnClickListener(this);
        tiyanMakeBt.setOnClickListener(this);
        //选择区号
        llCode.setOnClickListener(this);
        tvNum.setOnClickListener(this);
        imgDown.setOnClickListener(this);
    }


    /**
     * 判断邮箱格式
     */
    public boolean isEmail(String email) {
        return SystemUtils.isEmail(email);
    }

    /**
     * Used when sending fails: it removes pending countdown ticks and makes the request button
     * clickable again with the request label.
     */
    public void changeBtYanzhengma() {
        handler.removeCallbacks(runnable);
        btn_done.setEnabled(true);
        if (type == 1) {
            btn_done.setText(getString(R.string.huoqu));  //获取验证码
        } else {
            btn_done.setText(getString(R.string.huoqu));
        }
    }

    /**
     * Both hold values from the last submit: inputNumber the trimmed code, phoneNumber the trimmed
     * account text.
     */
    String inputNumber = null;
    String phoneNumber = null;
    //输入手机号时或邮箱时，获取验证码，确认按钮是否可用，可用才让进行下一步操作

    public boolean isClickSmnbtn = true;

    /**
     * Builds the request body. trype 1 writes "mobile", trype 2 writes "loginName", and any other
     * value writes neither. Spaces are removed after trimming: " 138 0000 " becomes "1380000".
     * Returns "" on JSONException.
     */
    private String getAddJsonData2(int trype) {
        JSONObject object = new JSONObject();
        try {
            if (trype == 1) {// 手机号
                object.put("mobile", et_test_phone.getText().toString().trim().replace(" ", ""));
            } else if (trype == 2) {// 邮箱
                object.put("loginName", et_test_phone.getText().toString().trim().replace(" ", ""));
            }
            object.put("verificationCode", edt_yanzheng.getText().toString());
            object.put("lang", RunTimeManager.getInstance().getlanguage());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void loginPhone2(final int trype) {
        // mobile is read before the request, so MoveNextStep gets the account text from submit
        // time even if the field is edited while waiting.
        showDialogTy("正在验证身份，请稍等");
        String mobile = et_test_phone.getText().toString().trim().replace(" ", "");
        if (trype == 1) {// 手机号
            loginPresenter.isChangePasswordByVerificationCode(getAddJsonData2(trype), new Callback<JsonObject<LoginRequestModel2>>() {
                @Override
                public void onResponse(Call<JsonObject<LoginRequestModel2>> call, Response<JsonObject<LoginRequestModel2>> response) {
                    // The waiting dialog is dismissed first on every response, so the early
                    // returns below leave no dialog on screen.
                    dismissWainting();
                    JsonObject<LoginRequestModel2> data = response.body();

                    // A missing body or missing data ends here with no message to the user.
                    if (data == null) {
                        return;
                    }
                    LoginRequestModel2 model = data.getData();
                    if (model == null) {
                        return;
                    }
                    // Success also needs a non-empty verificationCodePass, which goes to the next
                    // step. caltime2(4) then cancels every pending countdown message and resets
                    // the request button.
                    if (data.isSuccess()) {
                        if (!TextUtils.isEmpty(model.verificationCodePass)) {
                            MoveNextStep(mobile, model.verificationCodePass, trype);
                            caltime2(4);
                        } else {
                            showToast(model.returnInfo);
                        }
                    } else {
                        // For these three return codes, the message depends on getResult. When it
                        // is true, data is parsed again through JsonUtil and a toast appears only
                        // if that result is "false". Otherwise the top-level returnInfo is shown.
                        // Any other return code shows nothing.
                        if (TextUtils.equals("10054", data.getReturnCode())) {
                            if (data.getResult()) {
                                LoginRequestModel2 model2 = (LoginRequestModel2) JsonUtil.fromJson(data.getData(), LoginRequestModel2.class);
                                if (TextUtils.equals("false", model2.getResult())) {
                                    showToast(model2.getReturnInfo());
                                }
                            } else {
                                showToast(data.getReturnInfo());
                            }
                        } else if (TextUtils.equals("10055", data.getReturnCode())) {
                            if (data.getResult()) {
                                LoginRequestModel2 model2 = (LoginRequestModel2) JsonUtil.fromJson(data.getData(), LoginRequestModel2.class);
                                if (TextUtils.equals("false", model2.getResult())) {
                                    showToast(model2.getReturnInfo());
                                }
                            } else {
                                showToast(data.getReturnInfo());
                            }
                        } else if (TextUtils.equals("10058", data.getReturnCode())) {
                            if (data.getResult()) {
                                LoginRequestModel2 model2 = (LoginRequestModel2) JsonUtil.fromJson(data.getData(), LoginRequestModel2.class);
                                if (TextUtils.equals("false", model2.getResult())) {
                                    showToast(model2.getReturnInfo());
                                }
                            } else {
                                showToast(data.getReturnInfo());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<LoginRequestModel2>> call, Throwable t) {
                    // Reached when the call itself fails. The waiting dialog is closed and a
                    // generic code error is shown.
                    dismissWainting();
                    showToast(getString(R.string.error_yanzhengma));
                }
            });
        } else if (trype == 2) {// 邮箱
            // 请求接口，验证邮箱的验证码是否正确，成功的话，就下一步
            loginPresenter.isChangePasswordByEmail(getAddJsonData2(trype), new Callback<JsonObject<LoginRequestModel2>>() {
                @Override
                public void onResponse(Call<JsonObject<LoginRequestModel2>> call, Response<JsonObject<LoginRequestModel2>> response) {
                    dismissWainting();
                    JsonObject<LoginRequestModel2> data = response.body();
                    if (data == null) {
                        return;
                    }
                    LoginRequestModel2 model = data.getData();
                    if (model == null) {
                        return;
                    }
                    if (data.isSuccess()) {
                        if (!TextUtils.isEmpty(model.verificationCodePass)) {
                            MoveNextStep(mobile, model.verificationCodePass, trype);
                            caltime2(4);
                        } else {
                            showToast(model.returnInfo);
                        }
                    } else {
                        if (TextUtils.equals("10054", data.getReturnCode())) {
                            if (data.getResult()) {
                                LoginRequestModel2 model2 = (LoginRequestModel2) JsonUtil.fromJson(data.getData(), LoginRequestModel2.class);
                                if (TextUtils.equals("false", model2.getResult())) {
                                    showToast(model2.getReturnInfo());
                                }
                            } else {
                                showToast(data.getReturnInfo());
                            }
                        } else if (TextUtils.equals("10055", data.getReturnCode())) {
                            if (data.getResult()) {
                                LoginRequestModel2 model2 = (LoginRequestModel2) JsonUtil.fromJson(data.getData(), LoginRequestModel2.class);
                                if (TextUtils.equals("false", model2.getResult())) {
                                    showToast(model2.getReturnInfo());
                                }
                            } else {
                                showToast(data.getReturnInfo());
                            }
                        } else if (TextUtils.equals("10058", data.getReturnCode())) {
                            if (data.getResult()) {
                                LoginRequestModel2 model2 = (LoginRequestModel2) JsonUtil.fromJson(data.getData(), LoginRequestModel2.class);
                                if (TextUtils.equals("false", model2.getResult())) {
                                    showToast(model2.getReturnInfo());
                                }
                            } else {
                                showToast(data.getReturnInfo());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<LoginRequestModel2>> call, Throwable t) {
                    dismissWainting();
                    showToast(getString(R.string.error_yanzhengma));
                }
            });
        }
    }

    //显示Toast提示
    public void setToast() {
        View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
        TextView textView = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
        // The message language comes from SaveTemporaryData.lanuage, with "zw" choosing the
        // Chinese text.
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            textView.setText("获取验证码失败\n请稍后再试");
        } else {
            textView.setText("Failed to get the verification code, please try again later.");
        }
        ToastUtil toast = new ToastUtil(getActivity(), toastRoot, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the superclass has created the view, so the fields are set before the
        // fragment reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, which is why the code watcher checks for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess() {
        // Only email mode shows a confirmation here. The English text is chosen when btn_tijiao's
        // label, with spaces removed, equals "Submit", not from the language setting.
        if (type != 1) {
            if ("Submit".equals(btn_tijiao.getText().toString().trim().replace(" ", ""))) {
                setToases("A verification code has been sent to your mailbox, please check your inbox");
            } else {
                setToases("验证码已发送到您的邮箱，请查收");
            }
        }
    }

    //显示Toast提示
    public void setToases(String code) {
        // Inflates the toast layout with no parent, puts in the success icon, and shows the text
        // given.
        View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face, null);
        TextView textView = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
        ImageView imageView = (ImageView) toastRoot.findViewById(R.id.imgCryingRight);
        imageView.setImageResource(R.drawable.icom_code_right);
        textView.setText(code);
        ToastUtil toast = new ToastUtil(getActivity(), toastRoot, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onFailure() {
        // A failed send restores the request button so the user can try again.
        changeBtYanzhengma();
    }


    @Override
    public void onResume() {
        // Until a countdown has ticked, the label and enabled state are refreshed from the current
        // account text. Once it has ticked this block is skipped, so the countdown label is not
        // overwritten.
        if (isClickSmnbtn) {
            if ("zw".equals(SaveTemporaryData.lanuage)) {
                btn_done.setText("获取");
            } else {
                btn_done.setText(getString(R.string.huoqu));
            }
            btn_done.setTextColor(getResources().getColor(R.color.new_blue));
            String number = et_test_phone.getText().toString().trim().replace(" ", "");
            // Enables the request button only when the account text, with spaces removed, is
            // non-empty.
            if (!"".equals(number) && number != null) {
                //可以点击获取验证码
                btn_done.setEnabled(true);
                btn_done.setTextColor(getResources().getColor(R.color.new_blue));
                btn_done.setBackgroundResource(R.drawable.mobile_code2);
            } else {
                //不可以点击
                btn_done.setEnabled(false);
                btn_done.setTextColor(getResources().getColor(R.color.new_gray));
                btn_done.setBackgroundResource(R.drawable.mobile_nonumber);
            }
        }
        // super.onResume runs after the button is updated.
        super.onResume();
    }

    String phone = null;
    String email = null;

    //确认发送验证码
    public void clickDone() {
        // The parent activity is given this fragment, whose onSuccess and onFailure report the
        // outcome, before sendCode is called.
        WelcomeActivity.setIntWeclome();
        mParentActivity.resetSMSListener();
        mParentActivity.sendVerSMS(PasswordFragment.this);
        if (type == 1) {

            // Phone path: the code is sent only when checkAreaCode accepts the raw text. phone
            // keeps the number with spaces removed.
            if (Utils.checkAreaCode(areaCode, et_test_phone.getText().toString())) {
                // The text shown in tvNum is passed as the area code argument, not the areaCode
                // field.
                mParentActivity.sendCode(et_test_phone, et_test_phone.getText().toString().trim().replace(" ", ""), tvNum.getText().toString());
                phone = et_test_phone.getText().toString().trim().replace(" ", "");
            } else {
                showToast(getString(R.string.failed_send_code_try_again));
                //发送失败，请重试
            }
        } else {
            // Email path: an invalid address shows the dialog and returns without sending. email
            // keeps the raw, untrimmed text.
            if (!Utils.checkEmail(et_test_phone.getText().toString())) {
                dialog.show();
                if ("zw".equals(SaveTemporaryData.lanuage)) {
                    dialog.setTitleAndBt("请填写正确的邮箱格式", "确认");

                } else {
                    dialog.setTitleAndBt("Enter a valid email address", "Confirm");
                }
                return;
            }
            mParentActivity.sendCode(et_test_phone, et_test_phone.getText().toString().trim().replace(" ", ""), tvNum.getText().toString());
            email = et_test_phone.getText().toString();
        }
    }

    Handler handler = new Handler();
    /**
     * Each tick decrements ceshi, shows it as "Ns", and posts itself again one second later until
     * ceshi reaches 0. At 0 it restores the request label and resets ceshi to 60. Starting from
     * 60, that is 60 ticks. Any exception ends the countdown silently, because the repost is
     * inside the try.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ceshi--;
            try {
                if ("zw".equals(SaveTemporaryData.lanuage)) {
                    btn_done.setTextColor(getResources().getColor(R.color.new_blue));
                    btn_done.setBackgroundResource(R.drawable.mobile_code2);
                    btn_done.setText(ceshi + "s");
                } else {
                    btn_done.setTextColor(getResources().getColor(R.color.new_blue));
                    btn_done.setBackgroundResource(R.drawable.mobile_code2);
                    btn_done.setText(ceshi + "s");
                }
                isClickSmnbtn = false;
                if (ceshi == 0) {
                    btn_done.setText(getString(R.string.huoqu));
                    btn_done.setEnabled(true);
                    btn_done.setTextColor(getResources().getColor(R.color.new_blue));
                    btn_done.setBackgroundResource(R.drawable.mobile_code2);
                    ceshi = 60;//重置
                } else {
                    handler.postDelayed(this, 1000);
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * The int parameter hides the type field. Mode 1 disables the button and starts the countdown,
     * 2 enables it, 3 disables it, 4 cancels it and resets the button. Any other value does
     * nothing.
     */
    public void caltime2(int type) {
        switch (type) {
            case 1:
                btn_done.setEnabled(false);
                btn_done.setTextColor(getResources().getColor(R.color.new_gray));
                btn_done.setBackgroundResource(R.drawable.mobile_nonumber);
                // Mode 4 sets handler to null, so a later mode 1 creates a new one here before
                // posting.
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(runnable, 1000);
                break;
            case 2:
                btn_done.setEnabled(true);
                btn_done.setTextColor(getResources().getColor(R.color.new_blue));
                btn_done.setBackgroundResource(R.drawable.mobile_code2);
                break;
            case 3:
                btn_done.setEnabled(false);
                btn_done.setTextColor(getResources().getColor(R.color.new_gray));
                btn_done.setBackgroundResource(R.drawable.mobile_nonumber);

                break;
            case 4:
                if (handler != null) {
                    // Passing null removes every pending callback and message on this handler, not
                    // just the runnable.
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
                btn_done.setText(getString(R.string.huoqu));
                btn_done.setEnabled(true);
                btn_done.setTextColor(getResources().getColor(R.color.new_blue));
                btn_done.setBackgroundResource(R.drawable.mobile_code2);
                break;
        }
    }

    /**
     * Each entry is split on "*" and must have at least one separator: info[0] and info[1] go into
     * the model, and an entry without a "*" throws ArrayIndexOutOfBoundsException.
     */
    private void initCountryList() {
        String[] country;
        if ("en".equals(mEns)) {
            country = getResources().getStringArray(R.array.country_code_list_en);
        } else {
            country = getResources().getStringArray(R.array.country_code_list_ch);
        }

        for (String aCountry : country) {
            String[] info = aCountry.split("\\*");

            String code = info[0];
            String pinyin = characterParserUtil.getSelling(code);
            CountrySortModel model = new CountrySortModel(code, info[1], pinyin);

            // The sort letter comes from the converted name, with the raw name as a fallback when
            // that gives null.
            String sortString = countryChangeUtil.getSortLetterBySortKey(pinyin);

            if (sortString == null) {
                sortString = countryChangeUtil.getSortLetterBySortKey(code);
            }

            model.sortLetters = sortString;
            mAllCountryList.add(model);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the countdown callback before destruction so the runnable cannot touch views
        // after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        super.onDestroy();
    }


    public void setToastDialogLayout() {
        this.dialogLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tijiao:
                //校验输入格式
                phoneNumber = et_test_phone.getText().toString().trim();
                if (phoneNumber.contains("@")) {
                    type = 2;
                    if (TextUtils.isEmpty(phoneNumber) || !isEmail(phoneNumber)) {
                        dialog.show();
                        if ("zw".equals(SaveTemporaryData.lanuage)) {
                            dialog.setTitleAndBt(getString(R.string.buchong_shoujihao2), getString(R.string.confirm));
                        } else {
                            dialog.setTitleAndBt("Please enter the Email", "Confirm");
                        }
                        return;
                    }
                } else {
                    type = 1;
                    if (TextUtils.isEmpty(phoneNumber) || phoneNumber.trim().length() < 1) {
                        dialog.show();
                        if ("zw".equals(SaveTemporaryData.lanuage)) {
                            dialog.setTitleAndBt(getString(R.string.buchong_shoujihao2), getString(R.string.confirm));
                        } else {
                            dialog.setTitleAndBt("Please enter the telephone number", "Confirm");
                        }
                        return;
                    }
                    // A phone number rejected by the area code check stops here, before the code
                    // is read.
                    if (!Utils.checkAreaCode(areaCode, et_test_phone.getText().toString())) {
                        showToast(getString(R.string.failed_send_code_try_again));//发送失败，请重试
                        return;
                    }
                }
                // A missing code shows the dialog. Otherwise the code is sent for checking in the
                // mode found above.
                inputNumber = edt_yanzheng.getText().toString().trim();
                if (TextUtils.isEmpty(inputNumber)) {
                    dialog.show();
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        dialog.setTitleAndBt(getString(R.string.no_yanzhengma), getString(R.string.confirm));
                    } else {
                        dialog.setTitleAndBt("Please enter the verification code", "Confirm");
                    }
                    return;
                }
                loginPhone2(type);
                break;

            case R.id.tiyan_make_bt:
                startActivity(new Intent(getActivity(), LoginNewActivity.class));
                // requireNonNull throws when the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.llCode:// 选择区号
            case R.id.tvNum:
            case R.id.imgDown:
                // This local dialog hides the dialog field for the rest of this case.
                AreaCodeDialog dialog = new AreaCodeDialog();
                dialog.setSureClick(new AreaCodeDialog.OnSureClick() {
                    @Override
                    public void sureClick(String area) {
                        // Updates both the displayed code and the areaCode field that the checks
                        // use.
                        tvNum.setText(area);
                        areaCode = area;
                    }
                });
                dialog.show(getChildFragmentManager());
                break;
        }
    }

}
