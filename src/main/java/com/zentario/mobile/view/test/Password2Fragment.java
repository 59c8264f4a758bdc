/*
 * Fetches the server's password policy, validates a new password typed twice, and submits its MD5
 * hash to change the account password. init reads type, phone and code from the fragment arguments
 * and localizes the complexity texts. It then calls getPasswordPolicy, whose reply overwrites
 * minPswLength and pswComplexReq and updates titleText. The submit button's listener compares the
 * two fields and runs checkPasswordRule against those policy values; on success, commitPassword
 * sends the JSON from getAddJsonData2 through LoginPresenter, and a successful reply opens
 * LoginNewActivity and finishes the host activity. Eye and clear icons toggle masking on each
 * password field or empty it.
 */
package com.zentario.mobile.view.test;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.LoginRequestModel3;
import com.zentario.cloudframe.net.model.LoginRequestModel4;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.loopj.android.http.RequestParams;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener for the four icons and supplies the title bar callbacks. The
 * submit button and the two text fields use anonymous listeners set in addlistener.
 */
public class Password2Fragment extends BaseStepFragment2 implements View.OnClickListener  {
    /**
     * String.matches must match the whole input, so each pattern wraps its class in .* to mean
     * "contains at least one". For example, "abc1" matches REG_NUMBER because .*\d+.* spans the
     * full string.
     */
    public static final String REG_NUMBER = ".*\\d+.*";
    public static final String REG_UPPERCASE = ".*[A-Z]+.*";
    public static final String REG_LOWERCASE = ".*[a-z]+.*";
    /**
     * Only the listed punctuation counts as a symbol. A space, hyphen or equals sign is not in the
     * class and does not satisfy level 3.
     */
    public static final String REG_SYMBOL = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";
    /**
     * These view fields are filled by the ViewBinder. edtmyname holds the new password and
     * edtemail its repeat.
     */
    ZentaRioTitleBar headerbar;
    Button xinxitijiao;
    EditText edtmyname;
    EditText edtemail;
    TextView emailPhone;
    TextView titleText;
    TextView trueName;
    ImageView imgEye;
    ImageView imgCloseTwo;
    ImageView imgEye2;
    ImageView imgCloseTwo2;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * True while the first password field is masked. An eye tap flips it, and the clear icon
     * resets it to true.
     */
    private boolean isHide = true;
    private boolean isHide2 = true;
    /**
     * A value of 1 identifies the account by mobile number, and any other value by login name. It
     * chooses the JSON keys in getAddJsonData2 and getAddJsonData3.
     */
    int type = 1;
    String phone, code;
    /**
     * Policy values arrive from the server as strings and are parsed with Integer.parseInt
     * wherever they are used, so they must hold decimal integers. Until getPasswordPolicy
     * succeeds, the defaults "0" and "0" accept any non-empty password.
     */
    public String pswComplexReq = "0";
    public String minPswLength = "0";
    /**
     * Indexed by the complexity level from pswComplexReq. init replaces entries 1 to 3 with
     * localized strings, and the lookups only run for non-zero levels, so the level there must be
     * 1 to 3.
     */
    public String strPsw[] = {"无要求", "必须混合使用字母和数字", "必须包含大小写字母及数字", "必须包含大小写字母数字及符号"};
    private LoginPresenter loginPresenter = new LoginPresenter();
    String servicename = "";
    String myname = "";
    String email = "";
    /**
     * Set by the text watchers to whether each field is non-empty. setSubmit enables the submit
     * button only when both are true.
     */
    boolean booName = false;
    boolean booEmail = false;

    @Override
    public int getLayoutId() {
        return R.layout.password_step2;
    }

    /**
     * 初始化相关
     */
    public void init() {
        // The arguments are read before getPasswordPolicy because getAddJsonData3 calls
        // phone.toString() and branches on type.
        super.init();
        headerbar.setOnTitleBarClickListener(this);
        addlistener();
        type = getArguments().getInt("type");
        phone = getArguments().getString("phone");
        code = getArguments().getString("code");
        // The localized texts replace the defaults before the policy request, so the message built
        // in its callback uses them.
        strPsw[1] = getString(R.string.password_unit6);
        strPsw[2] = getString(R.string.password_unit4);
        strPsw[3] = getString(R.string.password_unit5);
        getPasswordPolicy();
        imgEye.setOnClickListener(this);
        imgCloseTwo.setOnClickListener(this);
        imgEye2.setOnClickListener(this);
        imgCloseTwo2.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the arguments each time the fragment starts, guarded against a null bundle.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            phone = getArguments().getString("phone");
            code = getArguments().getString("code");
        }
    }

    /**
     * <p>检查密码复杂度<p/>
     *
     * @param psw1 待检查的密码
     * @param psw2 原始密码，没有时传空
     * @return 是否符合密码策略且与原始密码不同
     */
    public boolean checkPasswordRule(String psw1, String psw2) {
        // A null password, or one shorter than minPswLength, fails first. With minPswLength "8",
        // "abc1234" (7 characters) is rejected before any complexity check.
        if (psw1 == null || psw1.length() < Integer.parseInt(minPswLength)) {
            return false;
        }
        boolean result = false;
        // Level 0 needs only a non-empty password, level 1 a digit plus any letter, level 2 a
        // digit plus both letter cases, and level 3 all four classes. Any other level leaves
        // result false.
        switch (Integer.parseInt(pswComplexReq)) {
            case 0:
                result=psw1.length()!=0&&!psw1.isEmpty();
                break;
            case 3:
                // Counts how many of the four classes appear. "Ab1!" scores 4 and passes, while
                // "Ab12" scores 3 and fails.
                int number = 0;
                if (psw1.matches(REG_NUMBER)) {
                    number++;
                }
                if (psw1.matches(REG_LOWERCASE)) {
                    number++;
                }
                if (psw1.matches(REG_UPPERCASE)) {
                    number++;
                }
                if (psw1.matches(REG_SYMBOL)) {
                    number++;
                }
                result = number == 4;
                break;
            case 1:
                // "abc12345" passes here, but the same text fails level 2 because it has no
                // uppercase letter.
                result = psw1.matches(REG_NUMBER) && (psw1.matches(REG_LOWERCASE) || psw1.matches(REG_UPPERCASE));
                break;
            case 2:
                result = psw1.matches(REG_NUMBER) && psw1.matches(REG_LOWERCASE) && psw1.matches(REG_UPPERCASE);
                break;
        }
        // A candidate identical to psw2 is rejected whatever the policy result was.
        if (psw1.equals(psw2)) {
            result = false;
        }
        return result;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the label follows the current SaveTemporaryData values.
        initView();
    }

    /**
     * Only the value "zw" selects Chinese labels; every other language value falls back to
     * English. Both password fields get the same hint text.
     */
    public void setViewLangue(String text) {
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            trueName.setText("真实姓名");
        } else {
            trueName.setText("Name");
        }
        edtmyname.setHint(text);
        edtemail.setHint(text);
    }

    private void initView() {
        // numberEmail 1 selects the phone label and any other value selects the email label. Each
        // is shown in Chinese for "zw" and in English otherwise.
        if (1 == SaveTemporaryData.numberEmail) {
            if ("zw".equals(SaveTemporaryData.lanuage)) {
                emailPhone.setText("联系电话");
            } else {
                emailPhone.setText("Mobile");
            }
        } else {
            if ("zw".equals(SaveTemporaryData.lanuage)) {
                emailPhone.setText("电子邮箱");
            } else {
                emailPhone.setText("Email");
            }
        }
    }

    /**
     * Shows name in a custom toast layout with a warning icon. The view is inflated with a null
     * parent, and 3000 is passed to ToastUtil.Indefinite as its length.
     */
    public void setShowDialog(String name) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_white_crying_face, null);
        ((ImageView) view.findViewById(R.id.imgCryingRight)).setImageResource(R.drawable.warn_white);
        ((TextView) view.findViewById(R.id.white_crying_face_titles)).setText(name);
        ToastUtil toast = new ToastUtil(getContext(), view, Toast.LENGTH_SHORT);
        toast.Indefinite(getContext(), "", 3000).show();

    }

    private void addlistener() {
        // Sets the title bar listener again after init passed this. Both versions call MoveNextUp
        // on the left button and do nothing on the right.
        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View v) {
                MoveNextUp();
            }

            @Override
            public void onClickRight(View v) {

            }
        });
        edtmyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag follows whether the field has text. The eye and clear icons are shown
                // only while it is non-empty, so clearing the field hides them.
                if ("".equals(editable) || editable.length() == 0) {
                    booName = false;
                } else {
                    booName = true;
                }
                imgEye.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                imgCloseTwo.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        edtemail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ("".equals(editable) || editable.length() == 0) {
                    booEmail = false;
                } else {
                    booEmail = true;
                }
                imgEye2.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                imgCloseTwo2.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        xinxitijiao.setOnClickListener(new View.OnClickListener() {
            private boolean isMobile;

            @Override
            public void onClick(View v) {
                // Both fields are trimmed before they are compared, so " abc1" and "abc1 " count
                // as equal.
                myname = edtmyname.getText().toString().trim();
                email = edtemail.getText().toString().trim();
                // A mismatch shows the warning toast and returns before any policy check or
                // request.
                if (!myname.equals(email)) {
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        setShowDialog("两次密码输入不一致");
                    } else {
                        setShowDialog("The two passwords are inconsistent");
                    }
                    return;
                }
                // servicename is read by requst to pick the insert or update payload; an empty
                // parent id means insert.
                if ("".equals(mParentActivity.getId())) {
                    servicename = "insert";
                } else {
                    servicename = "update";
                }
                // Passing the empty string as the original password excludes no previous password.
                if (checkPasswordRule(myname, "")) {
                    commitPassword();
                } else {
                    // With minPswLength "8" and pswComplexReq "2", the toast reads password_tip +
                    // "8" + password_unit2 + strPsw[2]. Level 0 leaves out the complexity text.
                    if (Integer.parseInt(pswComplexReq) == 0) {
                        showToast(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit));
                    } else {
                        showToast(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit2) + strPsw[Integer.parseInt(pswComplexReq)]);
                    }
                }
            }

            // Builds a one-row Lead payload and its RequestParams. Insert uses name, email, the
            // test phone and fixed lead fields, while update uses name, email and the parent's id.
            // Any other servicename returns before params are built.
            private void requst() {
                List<Map<String, String>> list = new ArrayList<>();
                if (servicename.equals("insert")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", myname);
                    map.put("email", email);
                    map.put("qzkhly", "ZentaRio");
                    map.put("qzkhzt", "1，原始进入系统尚未处理");
                    map.put("name", "安卓手机快速体验");
                    map.put("phone", mParentActivity.getTestPhoneMobile());
                    map.put("isMobileRegister", "true");
                    list.add(map);
                } else if (servicename.equals("update")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", myname);
                    map.put("email", email);
                    map.put("id", mParentActivity.getId());
                    list.add(map);
                } else {
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("serviceName", servicename);
                params.put("objectApiName", "Lead");
                params.put("data", GsonUtil.Object2Json(list));
                params.put("binding", mParentActivity.testBinding);
            }
        });
    }

    /**
     * Returns the lowercase hex MD5 of content's bytes in the platform default charset. It returns
     * "" for null or empty input, and also when MD5 is unavailable.
     */
    public static String md5(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content.getBytes());
            String rest = "";
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
                // "ffffffff". Single digits are padded, so 10 gives "0a", which keeps the result
                // at 32 characters.
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                rest += hex;
            }
            return rest;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the reset body. Type 1 sends the phone as mobile with verificationCodePass; any other
     * type sends it as loginName with verificationCode. A JSONException returns "", which is still
     * passed to userPwModify.
     */
    private String getAddJsonData2() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (type == 1) {
                jsonObject.put("mobile", phone.trim());
                jsonObject.put("verificationCodePass", code);
            } else {
                jsonObject.put("loginName", phone.trim());
                jsonObject.put("verificationCode", code);
            }
            // newPw is the MD5 of the field text as typed, with no trimming. noCheckOldPw "1" is
            // sent with every request.
            jsonObject.put("newPw", md5(edtmyname.getText().toString()));
            jsonObject.put("noCheckOldPw", "1");

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Sends the reset and handles the reply in Retrofit callbacks. Both callbacks call
     * dismissWainting first, and a null body returns without any message.
     */
    private void commitPassword() {
        loginPresenter.userPwModify(getAddJsonData2(), new Callback<JsonObject<LoginRequestModel3>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginRequestModel3>> call, Response<JsonObject<LoginRequestModel3>> response) {
                dismissWainting();
                JsonObject<LoginRequestModel3> model = response.body();
                if (model == null) {
                    return;
                }
				// On success, getResult decides whether data is parsed. An inner result of "false"
				// only shows its info; any other value shows it, then opens LoginNewActivity and
				// finishes the host activity.
				if (model.isSuccess()) {
                    if (model.getResult()) {
                        LoginRequestModel3 requestModel = (LoginRequestModel3) JsonUtil.fromJson(model.getData(), LoginRequestModel3.class);
								if (TextUtils.equals("false", requestModel.getResult())) {
                            showToast(requestModel.getResultInfo());
                        } else {
                            showToast(requestModel.getResultInfo());
                            //找回密码成功调到登录页面
                            Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                            startActivity(intent);
                            Objects.requireNonNull(getActivity()).finish();
                        }
                    } else {
                        showToast(model.getReturnInfo());
                    }
                } else if (TextUtils.equals("10054", model.getReturnCode())) {
                    if (model.getResult()) {
                        LoginRequestModel3 requestModel = (LoginRequestModel3) JsonUtil.fromJson(model.getData(), LoginRequestModel3.class);
                        if (TextUtils.equals("false", requestModel.getResult())) {
                            showToast(requestModel.getResultInfo());
                        }
                    } else {
                        showToast(model.getReturnInfo());
                    }
                } else {
                    showToast(model.getReturnInfo());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginRequestModel3>> call, Throwable t) {
                dismissWainting();
                showToast("zw".equals(SaveTemporaryData.lanuage) ? "网络请求失败" : "Network request failed");
            }
        });
    }

    /**
     * Builds the policy request body with only the account key: mobile for type 1 and loginName
     * otherwise.
     */
    private String getAddJsonData3() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (type == 1) {
                jsonObject.put("mobile", phone.toString().trim());
            } else {
                jsonObject.put("loginName", phone.toString().trim());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Fetches the policy for the account. Only a data result of "true" updates minPswLength and
     * pswComplexReq, which checkPasswordRule reads on the next submit. Any other result is shown
     * as a toast, and a null body or null data leaves the current values unchanged.
     */
    private void getPasswordPolicy() {
        loginPresenter.getPasswordPolicy(getAddJsonData3(), new Callback<JsonObject<LoginRequestModel4>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginRequestModel4>> call, Response<JsonObject<LoginRequestModel4>> response) {
                dismissWainting();
                JsonObject<LoginRequestModel4> model = response.body();
                if (model == null) {
                    return;
                }
                if (model.getData() != null) {
                    if (model.getData().result.equals("true")) {
                        minPswLength = model.getData().minPswLength;
                        pswComplexReq = model.getData().pswComplexReq;
                        // titleText gets the same text the submit toast uses, e.g. password_tip +
                        // "6" + password_unit for level 0.
                        if (Integer.parseInt(pswComplexReq) == 0) {
                            titleText.setText(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit));

                        } else {
                            titleText.setText(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit2) + strPsw[Integer.parseInt(pswComplexReq)]);
                        }
                    } else {
                        showToast(model.getData().result);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginRequestModel4>> call, Throwable t) {
                dismissWainting();
                showToast("zw".equals(SaveTemporaryData.lanuage) ? "网络请求失败" : "Network request failed");
            }
        });
    }

    /**
     * Enables the button with the a_shape_blue2 background only when both fields have text;
     * otherwise it is disabled with the mobilesubmit background.
     */
    public void setSubmit() {
        if (booName && booEmail) {
            xinxitijiao.setEnabled(true);
            xinxitijiao.setBackgroundResource(R.drawable.a_shape_blue2);
        } else {
            xinxitijiao.setEnabled(false);
            xinxitijiao.setBackgroundResource(R.drawable.mobilesubmit);
        }
    }

    public boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * The left title button steps back through MoveNextUp, the same as the listener set in
     * addlistener.
     */
    @Override
    public void onClickLeft(View view) {
        MoveNextUp();
    }

    @Override
    public void onClickRight(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each eye icon toggles its field between visible and masked input. Each clear icon
        // empties its field and forces the masked state.
        switch (v.getId()) {
            case R.id.imgEye:
                if (isHide) {
                    //显示密码
                    imgEye.setImageResource(R.drawable.ic_eye_open);
                    // After the input type changes, setSelection places the cursor after the last
                    // character.
                    edtmyname.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtmyname.setSelection(edtmyname.getText().length());
                    isHide = false;
                } else {
                    //隐藏密码
                    imgEye.setImageResource(R.drawable.ic_eye_close);
                    edtmyname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtmyname.setSelection(edtmyname.getText().length());
                    isHide = true;
                }
                break;
            case R.id.imgCloseTwo:
                //清空密码
                edtmyname.setText("");
                imgEye.setImageResource(R.drawable.ic_eye_close);
                edtmyname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                edtmyname.setSelection(edtmyname.getText().length());
                isHide = true;
                break;
            case R.id.imgEye2:
                if (isHide2) {
                    //显示密码
                    imgEye2.setImageResource(R.drawable.ic_eye_open);
                    edtemail.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtemail.setSelection(edtemail.getText().length());
                    isHide2 = false;
                } else {
                    //隐藏密码
                    imgEye2.setImageResource(R.drawable.ic_eye_close);
                    edtemail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtemail.setSelection(edtemail.getText().length());
                    isHide2 = true;
                }
                break;
            case R.id.imgCloseTwo2:
                //清空密码
                edtemail.setText("");
                imgEye2.setImageResource(R.drawable.ic_eye_close);
                edtemail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                edtemail.setSelection(edtemail.getText().length());
                isHide2 = true;
                break;
        }


    }

    /**
     * Logs in with the phone and the plain password text through CCWSService. The login time is
     * recorded before the null check, so it is set even when the body is empty.
     */
    private void autoLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "mobilePasswordLogin");
        params.put("mobile", phone.toString().trim());
        params.put("password", edtmyname.getText().toString());
        Call<LoginRequestModel> call = CCData.INSTANCE.getCCWSService().loginMobile(params);
        call.enqueue(new Callback<LoginRequestModel>() {
            @Override
            public void onResponse(Call<LoginRequestModel> call, Response<LoginRequestModel> response) {
                dismissWainting();
                LoginRequestModel requestModel = response.body();
                RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                if (requestModel == null) {
                    return;
                }
                // Return code "1" stores the new binding and empties FRESH_TOKEN in SpUtil. Any
                // other code opens LoginNewActivity and finishes the host activity, and a failed
                // call does nothing.
                if ("1".equals(requestModel.returnCode)) {
                    RunTimeManager.setAppBinding(requestModel.binding);
                    LoginNewActivity loginNewActivity = new LoginNewActivity();
                    SpUtil.putString(mContext, "FRESH_TOKEN", "");
                } else {
                    //自动登录失败，就跳到登录页面重新登录
                    Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                    startActivity(intent);
                    Objects.requireNonNull(getActivity()).finish();
                }
            }

            @Override
            public void onFailure(Call<LoginRequestModel> call, Throwable t) {
            }
        });
    }
}
