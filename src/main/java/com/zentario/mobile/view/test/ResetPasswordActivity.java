/*
 * Runs the password-change screen. It reads an entry mode and prefilled credentials from the
 * launching intent, fetches the server's password policy, and uses that policy both to show the
 * minimum length and complexity rule and to enforce it. When OK is tapped, it checks the three
 * input fields, posts MD5 hashes of the old and new passwords, and on success returns the new
 * password to the caller. pswComplexReq and minPswLength are strings shared by the policy
 * callback, checkPasswordRule and onClick. Both stay at "0" until the policy response arrives, so
 * a submission made before then is checked only for non-empty, distinct input.
 */
package com.zentario.mobile.view.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.net.model.LoginRequestModel3;
import com.zentario.cloudframe.net.model.LoginRequestModel4;
import com.zentario.mobile.R;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * All four patterns are used with String.matches, which must match the whole string. The
     * leading and trailing .* turn each one into a "contains at least one" test. For example,
     * "abc1" matches REG_NUMBER and "abc" does not.
     */
    public static final String REG_NUMBER = ".*\\d+.*";
    public static final String REG_UPPERCASE = ".*[A-Z]+.*";
    public static final String REG_LOWERCASE = ".*[a-z]+.*";
    /**
     * Only the listed characters count as symbols. A hyphen, equals sign, backtick, backslash or
     * space does not, so "Abc1-xyz" fails this pattern.
     */
    public static final String REG_SYMBOL = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";
    /**
     * Each flag is true while its field is masked. Its eye icon toggles it, and its clear icon
     * sets it back to true.
     */
    private boolean isHide = true;
    private boolean isHide2 = true;
    private boolean isHide3 = true;

    ZentaRioTitleBar headerbar;
    TextView tvRule;
    EditText etOldPassword;
    ImageView imgEyeOldPassword;
    ImageView imgCloseOldPassword;
    TextView tvHintOldPassword;
    EditText etNewPassword;
    ImageView imgEyeNewPassword;
    ImageView imgCloseNewPassword;
    TextView tvHintNewPassword;
    EditText etNewPasswordAgain;
    ImageView imgEyeNewPasswordAgain;
    ImageView imgCloseNewPasswordAgain;
    TextView tvHintNewPasswordAgain;
    View viewOldGray;
    View viewOldBlue;
    View viewOldRed;
    View viewPassWordGray;
    View viewPassWordBlue;
    View viewPassWordRed;
    View viewAgainGray;
    View viewAgainBlue;
    View viewAgainRed;
    Button btnOk;

    /**
     * Holds the raw "type" extra. It decides which extras init reads and which extras
     * commitPassword puts into the result intent.
     */
    private String typeOrigin;
    private String mobile;
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    int type = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The four recognized modes are listed below. For any other value, or a missing extra,
        // mobile and password stay null, and setText(null) leaves the old-password field empty.
        typeOrigin = getIntent().getStringExtra("type");
        if (TextUtils.equals(typeOrigin, "userPassWord") || TextUtils.equals(typeOrigin, "userPassWordSyy")) {
            password = getIntent().getStringExtra("password");
        } else if (TextUtils.equals(typeOrigin, "phoneCode")) {
            mobile = getIntent().getStringExtra("mobile");
        } else if (TextUtils.equals(typeOrigin, "phonePassWord")) {
            mobile = getIntent().getStringExtra("mobile");
            password = getIntent().getStringExtra("password");
        }

        // Entries 1 to 3 are replaced by localized resources, while entry 0 keeps its literal
        // text. The array index equals the server's complexity level, which selects the text for
        // both the rule label and the failure toast.
        strPsw[1] = getString(R.string.password_unit6);
        strPsw[2] = getString(R.string.password_unit4);
        strPsw[3] = getString(R.string.password_unit5);
        // The request is asynchronous, so the listener setup below runs before the policy arrives.
        // The policy fields keep their "0" defaults until the policy callback stores the server
        // values.
        getPasswordPolicy();

        imgEyeOldPassword.setOnClickListener(this);
        imgCloseOldPassword.setOnClickListener(this);
        imgEyeNewPassword.setOnClickListener(this);
        imgCloseNewPassword.setOnClickListener(this);
        imgEyeNewPasswordAgain.setOnClickListener(this);
        imgCloseNewPasswordAgain.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // The left title-bar button closes the screen without setting a result; the right button
        // does nothing.
        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View v) {
                finish();
            }

            @Override
            public void onClickRight(View v) {
            }
        });

        // The blue underline for this field is shown only while the field has focus. The next two
        // fields follow the same rule with their own blue views.
        etOldPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewOldBlue.setVisibility(View.VISIBLE);
            } else {
                viewOldBlue.setVisibility(View.GONE);
            }
        });

        etNewPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewPassWordBlue.setVisibility(View.VISIBLE);
            } else {
                viewPassWordBlue.setVisibility(View.GONE);
            }
        });

        etNewPasswordAgain.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewAgainBlue.setVisibility(View.VISIBLE);
            } else {
                viewAgainBlue.setVisibility(View.GONE);
            }
        });

        etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The eye and clear icons appear only while the field has text. Any edit in any of the
            // three fields hides all three hint labels, so an error from the last OK tap goes away
            // once the user types.
            @Override
            public void afterTextChanged(Editable s) {
                imgEyeOldPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                imgCloseOldPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                tvHintOldPassword.setVisibility(View.INVISIBLE);
                tvHintNewPassword.setVisibility(View.INVISIBLE);
                tvHintNewPasswordAgain.setVisibility(View.INVISIBLE);
            }
        });
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                imgCloseNewPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                imgEyeNewPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                tvHintOldPassword.setVisibility(View.INVISIBLE);
                tvHintNewPassword.setVisibility(View.INVISIBLE);
                tvHintNewPasswordAgain.setVisibility(View.INVISIBLE);
            }
        });
        etNewPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                imgCloseNewPasswordAgain.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                imgEyeNewPasswordAgain.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                tvHintOldPassword.setVisibility(View.INVISIBLE);
                tvHintNewPassword.setVisibility(View.INVISIBLE);
                tvHintNewPasswordAgain.setVisibility(View.INVISIBLE);
            }
        });

        // setText triggers the watchers registered above. This sets the icon visibility to match
        // the prefilled text and hides the hint labels.
        etOldPassword.setText(password);
        etNewPassword.setText("");
        etNewPasswordAgain.setText("");
    }

    /**
     * Both values are kept as the strings received and are parsed with Integer.parseInt at every
     * use.
     */
    public String pswComplexReq = "0"; //密码复杂度
    public String minPswLength = "0";    //密码最小长度
    public String[] strPsw = {"无要求",
            "必须混合使用字母和数字",
            "必须包含大小写字母及数字",
            "必须包含大小写字母数字及符号"};

    /**
     * Loads the policy from the server. On a result of "true" it stores both values and writes the
     * rule label. Level 0 shows only the length text; any other level appends the strPsw entry at
     * that index, so "2" appends password_unit4. Any other result string is shown as a toast. A
     * null body or null data changes nothing.
     */
    private void getPasswordPolicy() {
        CCData.INSTANCE.getCCWSService().getPasswordPolicyNew().enqueue(new Callback<JsonObject<LoginRequestModel4>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginRequestModel4>> call, Response<JsonObject<LoginRequestModel4>> response) {
                // Called on both the success and the failure path before anything else is done.
                dismissWainting();
                JsonObject<LoginRequestModel4> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getData() != null) {
                    // The server reports success as the text "true", compared here as a string.
                    if (body.getData().result.equals("true")) {
                        minPswLength = body.getData().minPswLength;
                        pswComplexReq = body.getData().pswComplexReq;
                        // 显示最小长度及复杂度要求
                        if (Integer.parseInt(pswComplexReq) == 0) {
                            tvRule.setText(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit));
                        } else {
                            tvRule.setText(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit2) + strPsw[Integer.parseInt(pswComplexReq)]);
                        }
                    } else {
                        showToast(body.getData().result);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginRequestModel4>> call, Throwable t) {
                dismissWainting();
                showToast(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Applies three checks in order: the minimum length, then the complexity level, then a final
     * rejection when the new password equals the old one. With level 1 and minimum 8, "abcdefg1"
     * passes and "abcdefgh" fails for lack of a digit. With level 3, "Abc1-xyz" finds only three
     * categories and fails, while "Abc1!xyz" finds four and passes. A level outside 0 to 3 matches
     * no case and leaves flag false.
     */
    public boolean checkPasswordRule(String newPsw, String oldPsw) {
        boolean flag = false;
        if (newPsw == null || newPsw.length() < Integer.parseInt(minPswLength)) {
            return false;
        }
        switch (Integer.parseInt(pswComplexReq)) {
            case 0:
                // 无要求，长度符合就ok
                if (TextUtils.isEmpty(newPsw)) {
                    flag = false;
                } else {
                    flag = true;
                }
                break;
            case 1:
                // Level 1 needs a digit plus at least one letter of either case.
                if (newPsw.matches(REG_NUMBER) && (newPsw.matches(REG_LOWERCASE) || newPsw.matches(REG_UPPERCASE))) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            case 2:
                // 包含大小写字母及数字
                if (newPsw.matches(REG_NUMBER) && newPsw.matches(REG_LOWERCASE) && newPsw.matches(REG_UPPERCASE)) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
            case 3:
                // Level 3 counts how many of the four character categories occur and accepts only
                // when all four are present.
                int matchCount = 0;
                if (newPsw.matches(REG_NUMBER)){
                    matchCount++;
                }
                if (newPsw.matches(REG_LOWERCASE)){
                    matchCount++;
                }
                if (newPsw.matches(REG_UPPERCASE)){
                    matchCount++;
                }
                if (newPsw.matches(REG_SYMBOL)){
                    matchCount++;
                }
                if (matchCount == 4) {
                    flag = true;
                } else {
                    flag = false;
                }
                break;
        }
        // This runs after the switch, so it overrides the result for every level.
        if (newPsw.equals(oldPsw)) {
            flag = false;
        }
        return flag;
    }

    /**
     * Posts the JSON from getAddJsonData3. The response has two result layers. The outer getResult
     * decides between showing returnInfo and parsing the data. The parsed model's result "false"
     * shows its resultInfo, and any other value counts as success. The hash and the returned
     * password come from the untrimmed field text, while onClick checks trimmed copies.
     */
    private void commitPassword() {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData3());
        CCData.INSTANCE.getCCWSService().userPwModifyNew(body).enqueue(new Callback<JsonObject<LoginRequestModel3>>() {
            @Override
            public void onResponse(Call<JsonObject<LoginRequestModel3>> call, Response<JsonObject<LoginRequestModel3>> response) {
                dismissWainting();
                JsonObject<LoginRequestModel3> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getResult()) {
                    // The data payload is parsed into LoginRequestModel3 here rather than being
                    // typed by the Retrofit call.
                    LoginRequestModel3 loginRequestModel3 = JsonUtil.fromJson(body.getData(), LoginRequestModel3.class);
                    if (TextUtils.equals("false", loginRequestModel3.getResult())) {
                        showToast(loginRequestModel3.getResultInfo());
                    } else {
                        showToast(getString(R.string.reset_password_succssfully));
                        Intent intent = new Intent();
                        intent.putExtra("typeOrigin", typeOrigin);
                        // For the user modes only the new password goes back. For the phone modes
                        // the mobile number goes back too, and for an unrecognized mode only
                        // typeOrigin does.
                        if (TextUtils.equals(typeOrigin, "userPassWord") || TextUtils.equals(typeOrigin, "userPassWordSyy")) {
                            // 若是原来老用户修改密码界面跳过来的，要把新密码传回去
                            intent.putExtra("passWord", etNewPassword.getText().toString());
                        } else if (TextUtils.equals(typeOrigin, "phonePassWord") || TextUtils.equals(typeOrigin, "phoneCode")) {
                            // 若是原来输入手机号和验证码界面跳过来的，要把新密码传回去
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("passWord", etNewPassword.getText().toString());
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    showToast(body.getReturnInfo());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<LoginRequestModel3>> call, Throwable t) {
                dismissWainting();
                showToast(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Each eye icon switches its field between visible and masked text. Each clear icon empties
     * its field and forces it back to masked, so new input starts hidden. OK runs the submission
     * checks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgEyeOldPassword:
                // Visible mode uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone, while masked mode
                // combines TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD.
                if (isHide) {
                    imgEyeOldPassword.setImageResource(R.drawable.ic_eye_open);
                    //设置可见密码
                    etOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the caret back at the end of the text after the input type change.
                    etOldPassword.setSelection(etOldPassword.getText().length());
                    isHide = false;
                } else {
                    imgEyeOldPassword.setImageResource(R.drawable.ic_eye_close);
                    //设置密文密码
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etOldPassword.setSelection(etOldPassword.getText().length());
                    isHide = true;
                }
                break;
            case R.id.imgCloseOldPassword:
                // Emptying the field fires its watcher, which hides this clear icon and the eye
                // icon.
                etOldPassword.setText("");
                imgEyeOldPassword.setImageResource(R.drawable.ic_eye_close);
                //设置密文密码
                etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etOldPassword.setSelection(etOldPassword.getText().length());
                isHide = true;
                break;
            case R.id.imgEyeNewPassword:
                if (isHide2) {
                    imgEyeNewPassword.setImageResource(R.drawable.ic_eye_open);
                    //设置可见密码
                    etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etNewPassword.setSelection(etNewPassword.getText().length());
                    isHide2 = false;
                } else {
                    imgEyeNewPassword.setImageResource(R.drawable.ic_eye_close);
                    //设置密文密码
                    etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etNewPassword.setSelection(etNewPassword.getText().length());
                    isHide2 = true;
                }
                break;
            case R.id.imgCloseNewPassword:
                etNewPassword.setText("");
                imgEyeNewPassword.setImageResource(R.drawable.ic_eye_close);
                //设置密文密码
                etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etNewPassword.setSelection(etNewPassword.getText().length());
                isHide2 = true;
                break;
            case R.id.imgEyeNewPasswordAgain:
                if (isHide3) {
                    imgEyeNewPasswordAgain.setImageResource(R.drawable.ic_eye_open);
                    //设置可见密码
                    etNewPasswordAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().length());
                    isHide3 = false;
                } else {
                    imgEyeNewPasswordAgain.setImageResource(R.drawable.ic_eye_close);
                    //设置密文密码
                    etNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().length());
                    isHide3 = true;
                }
                break;
            case R.id.imgCloseNewPasswordAgain:
                etNewPasswordAgain.setText("");
                imgEyeNewPasswordAgain.setImageResource(R.drawable.ic_eye_close);
                //设置密文密码
                etNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().length());
                isHide3 = true;
                break;
            // Runs the checks in order, and the first failure shows one hint and returns. The
            // order is: empty old, empty new, empty confirmation, new equal to old, confirmation
            // mismatch. Only then is the policy checked. For example, old "a1" and new "a1" stop
            // at the duplicate hint on the new-password field. Input is trimmed first, so "  pass
            // " is compared as "pass".
            case R.id.btnOk:
                String oldPassword = etOldPassword.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                String newPasswordAgain = etNewPasswordAgain.getText().toString().trim();

                if (TextUtils.isEmpty(oldPassword)) {
                    tvHintOldPassword.setText(getString(R.string.input_old_password));
                    tvHintOldPassword.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvHintOldPassword.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.isEmpty(newPassword)) {
                    tvHintNewPassword.setText(getString(R.string.please_confirm_new_password));
                    tvHintNewPassword.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvHintNewPassword.setVisibility( View.INVISIBLE);
                }
                if (TextUtils.isEmpty(newPasswordAgain)) {
                    tvHintNewPasswordAgain.setText(getString(R.string.new_password_again));
                    tvHintNewPasswordAgain.setVisibility( View.VISIBLE);
                    return;
                } else {
                    tvHintNewPasswordAgain.setVisibility( View.INVISIBLE);
                }

                // Equality with the old password is checked here for the hint and again inside
                // checkPasswordRule.
                if (TextUtils.equals(oldPassword, newPassword)) {
                    tvHintNewPassword.setText( getString(R.string.old_new_passwords_duplicated));
                    tvHintNewPassword.setVisibility( View.VISIBLE);
                    return;
                } else {
                    tvHintNewPassword.setVisibility( View.INVISIBLE);
                }

                if (!TextUtils.equals(newPassword, newPasswordAgain)) {
                    tvHintNewPasswordAgain.setText(getString(R.string.passwords_twice_inconsistent_re_enter));
                    tvHintNewPasswordAgain.setVisibility( View.VISIBLE);
                    return;
                } else {
                    tvHintNewPasswordAgain.setVisibility(View.INVISIBLE);
                }
                // A failed rule shows a toast built the same way as the rule label, from the same
                // policy values.
                if (checkPasswordRule(newPassword, oldPassword)) {
                    commitPassword();
                } else {
                    if (Integer.parseInt(pswComplexReq) == 0) {
                        showToast(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit));
                    } else {
                        showToast(getString(R.string.password_tip) + minPswLength + getString(R.string.password_unit2) + strPsw[Integer.parseInt(pswComplexReq)]);
                    }
                }
                break;
        }
    }


    /**
     * Builds the request body with both passwords hashed by md5 and a fixed modifyPwType. Any
     * exception while building it yields an empty string.
     */
    private String getAddJsonData3() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldPassword", md5(etOldPassword.getText().toString()));
            jsonObject.put("newPassword", md5(etNewPassword.getText().toString()));
            jsonObject.put("modifyPwType", "passwordExpire");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the MD5 digest of the string's bytes, in the platform default charset, as 32
     * lowercase hex characters. Null or empty input returns "", as does a missing MD5 algorithm.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            //产生128位的摘要
            md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(string.getBytes());
            String hexString = "";
            //使用16进制表示
            for (byte b : bs) {
                // Masking with 0xff turns the signed byte into 0 to 255, so byte -1 becomes "ff"
                // and byte 10 becomes "a". The padding below then makes it "0a", so every byte
                // adds exactly two characters.
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                hexString += hex;
            }
            return hexString;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
