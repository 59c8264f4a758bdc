/*
 * Runs the first step of a trial sign-up. The user enters a mobile number (only the +86 code is
 * accepted) or an email address, requests a verification code through the hosting
 * TestStepActivity, and then submits that code. In phone mode a TextWatcher groups the digits
 * 3-4-4 and enables the request button only at 13 characters; in email mode any non-empty text
 * enables it. After a request, a Handler-driven runnable counts ceshi down from 120, once per
 * second, on the button label. A correct, unexpired code posts a Lead record to the server, stores
 * the returned id on the parent activity and moves to the next step. The type field (1 phone, 2
 * email) is read by every listener and is changed only by the toggle button.
 */
package com.zentario.mobile.view.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.JsonRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.Tiyanmodel;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.model.CountrySortModel;
import com.zentario.mobile.util.CharacterParserUtil;
import com.zentario.mobile.util.GetCountryNameSort;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.VerificateUtils;
import com.zentario.mobile.view.activity.CountryActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 体验第一步
 */

public class Step1Fragment extends BaseStepFragment implements
        TestStepActivity.OnSendSMSListener{

    /**
     * Device language code. initCountryList loads the English country array only when this equals
     * "en", independently of SaveTemporaryData.lanuage, which picks the UI texts.
     */
    private String mEns = Locale.getDefault().getLanguage();// 获取语言

    /**
     * The twelve package-private view fields are filled by the generated ViewBinder in
     * onCreateView and set back to null in onDestroyView.
     */
    TextView tiyanInformationText;

    Button btn_done;//点击获取当前获取验证码


    RelativeLayout areaLayout;// 最前面选择区号
    EditText editText_countryNum;// 前缀编辑

    TextView lineText;

    FrameLayout dialogLayout;

    TextView countryState;// 提示国家

    TextView tv_countryName;// 中国

    EditText et_test_phone;// 获取手机号输入框

    EditText edt_yanzheng;//输入验证码

    Button btn_tijiao;//提交

    TextView tiyanMakeBt;

    /**
     * Filled once by initCountryList and searched by the country-code watcher to match a typed
     * code to a country name.
     */
    private List<CountrySortModel> mAllCountryList;// 所有国家简短列表及区号
    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil;// 汉字转换成拼音的类


    /**
     * Seconds left in the code-request countdown. runnable decrements it and resets it to 120 at
     * zero; changeBtYanzhengma also resets it when the countdown is cancelled.
     */
    public int ceshi = 120;
    /**
     * Text of the country-code field, captured before each edit so that an edit which empties the
     * field can be undone.
     */
    String beforText = null;// 记录前面编辑的东西。
    /**
     * Drives the number formatting, the button-enabling rule, the validation in clickDone and
     * whether insertLeads sends phone or email.
     */
    private int type = 1;// 1手机号 2邮箱

    String inputNumber = null;// 输入的验证码

    /**
     * Cleared by each countdown tick and set again by the toggle button. While it is false,
     * onResume leaves the request button's label and state to the countdown.
     */
    public boolean isClickSmnbtn = true;

    MakeTureDialog dialog;


    /**
     * Address last accepted by clickDone. insertLeads sends phone in phone mode and email in email
     * mode.
     */
    String phone = null;
    String email = null;

    /**
     * 初始化
     */
    @Override
    public void init() {
        super.init();
        // numberEmail 2 matches the initial phone mode (type 1); the toggle sets 1 for email and 2
        // again for phone.
        SaveTemporaryData.numberEmail = 2;
        LoginNewActivity.setInt();// 重新进入体验流程。
        // initView must run before initCountryList, because it creates mAllCountryList and the
        // helpers that the list filling and the country-code watcher use.
        initView();
        initEditText();
        initCountryList();

    }

    private void initView() {
        mAllCountryList = new ArrayList<>();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        // "zw" selects the Chinese texts; any other value gives English.
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            lineText.setText("或");
            countryState.setText("国家/地区");
            tv_countryName.setText("中国");
            et_test_phone.setHint("手机号");
            edt_yanzheng.setHint("验证码");
            btn_tijiao.setText("提交");
            tiyanMakeBt.setText("邮箱验证");
        } else {
            lineText.setText("Or");
            countryState.setText("Region");
            tv_countryName.setText("China");
            et_test_phone.setHint("Mobile");
            edt_yanzheng.setHint("Code");
            btn_tijiao.setText("Submit");
            tiyanMakeBt.setText("Via Email");

        }
    }

    private void initEditText() {
        // One dialog instance is reused for every validation message in this fragment.
        dialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        SpannableString spannableString;
        //添加一个用来显示的占位符号，替换成InforSpan比较方便点
        ImageSpan span = new ImageSpan(getActivity(), R.drawable.tiyan_youxiang_information);
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            spannableString = new SpannableString("[ts]手机验证目前只支持中国大陆地区用户,其他地区用户申请系统体验请选择邮箱获取验证码。");
        } else {
            spannableString = new SpannableString("[ts]Mobile Phone Verification only supports users in mainland China. For other users,please select Email Verification.");
        }
        // The ImageSpan covers the first four characters, the "[ts]" placeholder, so the notice
        // starts with the icon instead of that text.
        spannableString.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tiyanInformationText.setText(spannableString);
        tiyanInformationText.setTextColor(Color.rgb(119, 134, 165));
        et_test_phone.setInputType(InputType.TYPE_CLASS_NUMBER);// 限制输入框为数字

        et_test_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {// 输入框输入改变
                // Rebuilds the text with a space after the 3rd and the 7th digit. For typed
                // "1381", sb collects "138"; the fourth digit makes it "1381" (length 4), so a
                // space is inserted before that digit, giving "138 1". Spaces at other positions
                // are dropped. Characters at indexes 3 and 8 are kept as they stand, so existing
                // separators survive.
                if (type == 1) {// 输入手机号的时候进行空格添加
                    if (s != null && s.length() != 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < s.length(); i++) {
                            // 第3、8位原样保留，其余位置跳过已有的空格
                            if ((i == 3) || (i == 8) || s.charAt(i) != ' ') {
                                sb.append(s.charAt(i));
                                if (sb.length() == 4 || sb.length() == 9) {
                                    if (sb.charAt(sb.length() - 1) != ' ') {
                                        sb.insert(sb.length() - 1, ' ');
                                    }
                                }
                            }
                        }
                        // The text is rewritten only when the formatting changed it. setText fires
                        // this watcher again, and that second pass finds nothing to change, which
                        // ends the recursion.
                        if (!sb.toString().equals(s.toString())) {
                            // Cursor: start+1 is just after the edited character. If a space now
                            // sits at start, an insertion (before 0) moves past it and a deletion
                            // moves back over it. In the "1381" case start is 3, so index 4
                            // becomes 5, right after "138 1".
                            int index = start + 1;
                            if (sb.charAt(start) == ' ') {
                                if (before == 0)// 计算光标长度
                                {
                                    index += 1;
                                } else {
                                    index -= 1;
                                }
                            } else {
                                // 删除 输入 没有空格的添加 为了修改光标长度
                                if (before == 1) {
                                    index -= 1;// 修改光标位置为上一位
                                }
                            }
                            et_test_phone.setText(sb.toString());
                            et_test_phone.setSelection(index);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {// 输入框改变之前调用

            }

            @Override
            public void afterTextChanged(Editable s) {// 输入框改变之后调用
                if (TextUtils.isEmpty(s)) {
                    btn_done.setEnabled(
                            false);
                    btn_done.setBackgroundResource(R.drawable.mobile_nonumber);
                } else if (type == 1) {
                    // 13 is 11 digits plus the two separator spaces, as in "138 1234 5678".
                    if (13 == s.length()) {
                        btn_done.setEnabled(true);
                        btn_done.setBackgroundResource(R.drawable.mobile_code);
                    } else {
                        btn_done.setEnabled(false);
                        btn_done.setBackgroundResource(R.drawable.mobile_nonumber);
                    }
                } else {
                    btn_done.setEnabled(
                            true);
                    btn_done.setBackgroundResource(R.drawable.mobile_code);
                }

            }
        });
        // 编辑验证码
        edt_yanzheng.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Returns early if unbind has already set the field to null.
                if (edt_yanzheng == null) {
                    return;
                }
                // A code made only of whitespace counts as empty, so submit stays disabled.
                if (TextUtils.isEmpty(edt_yanzheng.getText().toString().trim())) {
                    btn_tijiao.setEnabled(false);
                    btn_tijiao.setBackgroundResource(R.drawable.mobilesubmit);
                } else {
                    btn_tijiao.setEnabled(true);
                    btn_tijiao.setBackgroundResource(R.drawable.tijiaotiyan);
                }
            }
        });




        // 点击区号区域打开国家列表
        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        CountryActivity.class);
                // Request code 12 is matched in onActivityResult, which writes the chosen country
                // and code back into the form.
                startActivityForResult(intent, 12);
            }
        });

        editText_countryNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

                String number = editText_countryNum.getText().toString();
                CharSequence text = editText_countryNum.getText();
                // Codes longer than one character, such as "+86", are searched. A country name is
                // shown only when exactly one country matches; no match or several matches fall
                // back to the default China label.
                if (number.length() > 1) {
                    List<CountrySortModel> countries = countryChangeUtil.search(
                            number, mAllCountryList);
                    if (countries.size() == 1) {
                        tv_countryName.setText(countries.get(0).countryName);// 单签显示
                    } else {
                        if ("zw".equals(SaveTemporaryData.lanuage)) {
                            tv_countryName.setText("中国");
                        } else {
                            tv_countryName.setText("China");
                        }
                    }
                } else if (number.length() == 0) {
                    // An emptied field is refilled with its previous text, so the code can't be
                    // left blank. This setText fires the watcher again, this time with non-empty
                    // text.
                    editText_countryNum.setText(beforText);
                    tv_countryName.setText("从列表选择");
                } else if (number.length() == 1 && number.equals("+")) {
                    tv_countryName.setText("从列表选择");
                }
                // Moves the cursor to the end after any rewrite, so further typing appends.
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });

        et_test_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // 6 is EditorInfo.IME_ACTION_DONE. The keyboard is hidden, and a code is requested
                // only if the button is enabled, which is the same condition as tapping it.
                // Returning true consumes the action.
                if (actionId == 6)// 监听回车键
                {
                    InputMethodManager manager = ((InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (btn_done.isEnabled()) {
                        clickDone();// 手机号输入界面点击回车监视实际
                    }
                    return true;
                }
                return false;
            }
        });
        btn_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty, then expired (codeChaoshi), then wrong
                // (verifyVerNumber). Only a code that passes all three reaches insertLeads and the
                // step change. The casts require the host activity to be a TestStepActivity.
                inputNumber = edt_yanzheng.getText().toString().trim();
                if (TextUtils.isEmpty(inputNumber)) {
                    dialog.show();
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        dialog.setTitleAndBt("请输入验证码", "确定");
                    } else {
                        dialog.setTitleAndBt("Please enter the verification code", "Confirm");
                    }
                } else if (((TestStepActivity) getActivity()).codeChaoshi()) {// 判断验证码时间是否过期
                    dialog.show();
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        dialog.setTitleAndBt("该验证码已失效，请重新获取", "确定");
                    } else {
                        dialog.setTitleAndBt("The verification code has expired, please get a new one", "Confirm");
                    }
                } else if (!((TestStepActivity) getActivity()).verifyVerNumber(inputNumber)) { // 判断验证码是否正确
                    dialog.show();
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        dialog.setTitleAndBt("验证码错误，请重新输入", "确定");
                    } else {
                        dialog.setTitleAndBt("Verification code error, please re-enter", "Confirm");
                    }
                } else {
                    insertLeads();
                    MoveNextStep();
                }

            }
        });

        tiyanMakeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode cancels any running countdown and clears both inputs. Clearing
                // the number fires its watcher, which disables the request button again.
                isClickSmnbtn = true;
                changeBtYanzhengma();

                et_test_phone.setText("");
                edt_yanzheng.setText("");
                if (type == 1) {
                    // Email mode hides the country-code widgets and the mainland-only notice,
                    // allows free text and left-aligns the input.
                    type = 2;
                    SaveTemporaryData.numberEmail = 1;
                    areaLayout.setVisibility(View.GONE);
                    editText_countryNum.setVisibility(View.GONE);
                    tiyanInformationText.setVisibility(View.GONE);
                    et_test_phone.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_test_phone.setGravity(Gravity.LEFT
                            | Gravity.CENTER_VERTICAL);

                    btn_done.setTextColor(Color.rgb(255, 255, 255));

                    btn_done.setTextSize(17);

                    btn_done.setBackgroundResource(R.drawable.mobile_nonumber);
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        tiyanMakeBt.setText("手机号验证");// 会变成手机验证
                        et_test_phone.setHint("邮箱");
                        btn_done.setText("获取验证码");
                    } else {
                        tiyanMakeBt.setText("Via SMS");// 会变成手机验证
                        et_test_phone.setHint("Email");
                        btn_done.setText("Email Code");
                    }

                } else {
                    // Phone mode brings back the country-code widgets and notice, restricts input
                    // to digits and right-aligns it.
                    SaveTemporaryData.numberEmail = 2;
                    type = 1;
                    areaLayout.setVisibility(View.VISIBLE);
                    editText_countryNum.setVisibility(View.VISIBLE);
                    tiyanInformationText.setVisibility(View.VISIBLE);
                    et_test_phone.setInputType(InputType.TYPE_CLASS_NUMBER);// 设置数字输入框，设置后，自能输入大中小键盘的数字。
                    et_test_phone.setHint(R.string.tiyan_ed_phone);
                    et_test_phone.setGravity(Gravity.RIGHT
                            | Gravity.CENTER_VERTICAL);

                    // The language branch below replaces this label.
                    btn_done.setText(getString(R.string.tiyan_yanzhengma_phone));

                    btn_done.setTextColor(Color.rgb(255, 255, 255));
                    btn_done.setTextSize(17);

                    // 手机号码设置
                    btn_done.setBackgroundResource(R.drawable.mobile_nonumber);

                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        tiyanMakeBt.setText("邮箱验证");
                        et_test_phone.setHint("手机号");
                        btn_done.setText("获取验证码");
                    } else {
                        et_test_phone.setHint("Mobile");
                        btn_done.setText("SMS Code");
                        tiyanMakeBt.setText("Via Email");
                    }
                }
            }
        });
    }

    /**
     * Cancels a pending countdown tick, resets ceshi to 120 and re-enables the request button with
     * its mode-specific label. It is used by the toggle and by onFailure.
     */
    public void changeBtYanzhengma() {
        handler.removeCallbacks(runnable);
        ceshi = 120;
        btn_done.setEnabled(
                true);
        btn_done.setBackgroundResource(R.drawable.shape_corner6_stroke1_26b93d_sloid);
        if (type == 1) {
            btn_done.setText(getString(R.string.tiyan_yanzhengma_phone));
        } else {
            btn_done.setText(getString(R.string.tiyan_yanzhengma_email));
        }
    }

    /**
     * Posts a single Lead record. The map is wrapped in a one-element list, serialized to JSON as
     * the data parameter, and sent together with the parent activity's testBinding. It relies on
     * phone or email having been set by clickDone in the current mode. CApplication.is131 selects
     * the endpoint, and myJsonRequest handles the reply.
     */
    private void insertLeads() {

        Map<String, String> map = new HashMap<>();
        map.put("name", "安卓手机快速体验");
        if (type == 1) {
            map.put("phone", phone);
        } else {
            map.put("email", email);
        }
        map.put("qzkhly", "SampleCrm");
        map.put("qzkhzt", "1，原始进入系统尚未处理");
        map.put("isMobileRegister", "true");

        List<Map<String, String>> fields = new ArrayList<>();
        fields.add(map);
        RequestParams parames = new RequestParams();
        parames.put("serviceName", "insert");
        parames.put("objectApiName", "Lead");
        parames.put("data", GsonUtil.Object2Json(fields));
        parames.put("binding", mParentActivity.testBinding);
        String url;
        if (CApplication.is131) {
            url = "https://app.vendor.example/mobileInterface.action";
        } else {
            url = "https://app.vendor.example/distributor.action";
        }
        AsyncClient.getInstance().post(url,
                parames, new myJsonRequest());
    }

    /**
     * Both outcomes call dismissWainting. On success, the first id in data.ids becomes the parent
     * activity's id. Any exception while reading it, such as missing data or an empty ids list,
     * stores an empty string instead.
     */
    private class myJsonRequest extends JsonRequest {

        @Override
        public void handleFailure(ErrorInfo errorInfo) {
            dismissWainting();
        }

        @Override
        public void handleSuccess(JsonObject jsonObj, String result) {
            dismissWainting();

            try {
                String data = jsonObj.get("data").toString();
                // 解析
                Tiyanmodel ids = new Gson().fromJson(data, Tiyanmodel.class);
                String id = ids.ids.get(0).id;
                mParentActivity.SetId(id);
            } catch (Exception e) {
                mParentActivity.SetId("");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.test_step1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow the base class's inflation, because it looks up views in the
        // returned hierarchy.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field is null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess() {
        // Only email mode shows a confirmation toast. The language is inferred from the submit
        // button, which reads "Submit" only in the English branch of initView.
        if(type != 1){
            if("Submit".equals(btn_tijiao.getText().toString().trim().replace(" ", ""))){
            setToases("A verification code has been sent to your mailbox, please check your inbox");
        }else{
            setToases("验证码已发送到您的邮箱，请查收");
        }
        }
    }

    /**
     * Shows a custom toast built from its own layout, with a check icon and the given text.
     */
    public void setToases(String textCode) {
        LayoutInflater inflater = LayoutInflater.from(getActivity()); // 获取LayoutInflater
        View layout = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView textView = (TextView) layout.findViewById(R.id.white_crying_face_titles);
        ImageView mImgT = (ImageView) layout.findViewById(R.id.imgCryingRight);
        mImgT.setImageResource(R.drawable.icom_code_right);
        textView.setText(textCode);
        ToastUtil toast = new ToastUtil(getActivity(), layout, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onFailure() {
        // 验证码按钮恢复可点击
        changeBtYanzhengma();
    }

    @Override
    public void onResume() {
        // Runs only when no countdown tick has happened since the last toggle. It restores the
        // request label and enables the button for any non-blank number, with the formatting
        // spaces ignored.
        if (isClickSmnbtn) {
            if ("zw".equals(SaveTemporaryData.lanuage)) {
                btn_done.setText("获取验证码");
            } else {
                btn_done.setText(type == 1 ? "SMS Code" : "Email Code");
            }
            btn_done.setTextColor(Color.WHITE);
            String numberCode = et_test_phone.getText().toString().trim().replace(" ", "");
            if ("".equals(numberCode) || numberCode == null) {
                btn_done.setEnabled(false);
                btn_done.setBackgroundResource(R.drawable.mobile_nonumber);
            } else {
                btn_done.setEnabled(true);
                btn_done.setBackgroundResource(R.drawable.mobile_code);

            }
        }

        super.onResume();
    }

    /**
     * Failure toast, shown by clickDone when phone mode has a country code other than +86.
     */
    public void setToast() {
        LayoutInflater inflater = LayoutInflater.from(getActivity()); // 获取LayoutInflater
        View layout = inflater.inflate(R.layout.toast_white_crying_face_center, null);
        TextView textView = (TextView) layout.findViewById(R.id.white_crying_face_titles);
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            textView.setText("获取验证码失败\n请稍后再试");
        } else {
            textView.setText("Failed to get the verification code, please try again later.");
        }
        ToastUtil toast = new ToastUtil(getActivity(), layout, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * 获取验证码
     */
    public void clickDone() {
        WelcomeActivity.setIntWeclome();// 设置为进入体验流程
        // Phone mode accepts only the +86 code. Any other code shows the failure toast and sends
        // nothing.
        if (type == 1 && !"+86".equals(editText_countryNum.getText().toString().trim())) {// 只能中国哟
            setToast();
            return;
        }
        // The fragment registers itself as the send listener before the address is validated.
        // onSuccess and onFailure then report on the request sent below.
        mParentActivity.resetSMSListener();// 如果出错重新发

        mParentActivity.sendVerSMS(this);
        if (type == 1) {

            // Spaces added by the formatter are stripped, so "138 1234 5678" is checked, sent and
            // stored as "13812345678".
            if (VerificateUtils.isMobile(et_test_phone.getText().toString().trim().replace(" ", ""))) {
                mParentActivity.sendVerSMS(et_test_phone.getText().toString().trim().replace(" ", ""), type);
                phone = et_test_phone.getText().toString().trim().replace(" ", "");
            } else {

                dialog.show();
                if ("zw".equals(SaveTemporaryData.lanuage)) {
                    dialog.setTitleAndBt("请输入正确的手机号", "确定");
                } else {
                    dialog.setTitleAndBt("Enter a valid phone number", "Confirm");
                }
                return;
            }
        } else if (Utils.checkEmail(et_test_phone.getText().toString())) {
            // The email is sent trimmed, while the field's text is stored in email as typed.
            mParentActivity.sendVerSMS(et_test_phone.getText().toString().trim(), type);
            email = et_test_phone.getText().toString();
        } else {
            dialog.show();
            if ("zw".equals(SaveTemporaryData.lanuage)) {
                dialog.setTitleAndBt("请填写正确的邮箱格式", "确认");
            } else {
                dialog.setTitleAndBt("Enter a valid email address", "Confirm");
            }
            return;
        }
        // Reached only after a send. The button stays disabled, and the first countdown tick runs
        // one second later.
        btn_done.setEnabled(false);
        btn_done.setBackgroundResource(R.drawable.shape_corner6_stroke1_b9b9b9_sloid);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Created with the Looper of the thread that constructs the fragment, so runnable runs there.
     */
    Handler handler = new Handler();

    // 验证码按钮倒计时，每秒执行一次
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements first. Starting at 120, the label shows 119 one second after
            // the request. The button comes back after 120 ticks, when ceshi is reset to 120. An
            // exception ends the countdown, because nothing reschedules it.
            ceshi--;
            try {
                if ("zw".equals(SaveTemporaryData.lanuage)) {
                    btn_done.setTextColor(Color.WHITE);
                    btn_done.setText("已发送(" + ceshi + "s)");
                } else {

                    btn_done.setTextColor(Color.WHITE);
                    btn_done.setText(ceshi + "s");
                }
                isClickSmnbtn = false;
                if (ceshi == 0) {
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        btn_done.setText("获取验证码");
                    } else {
                        if (type == 1) {
                            btn_done.setText("SMS Code");
                        } else {
                            btn_done.setText("Email Code");
                        }
                    }
                    btn_done.setEnabled(true);
                    btn_done.setBackgroundResource(R.drawable.mobile_code);
                    ceshi = 120;
                } else {
                    handler.postDelayed(this, 1000);
                }
            } catch (Exception e) {

            }
        }
    };


    /**
     * 初始化国家列表数据
     */
    private void initCountryList() {
        // 主要用于对国家中文名称进行排序
        String[] chCountry = null;
        // The list language follows the device locale, not the UI language setting.
        if ("en".equals(mEns)) {
            chCountry = getResources().getStringArray(R.array.country_code_list_en);
        } else {
            chCountry = getResources().getStringArray(R.array.country_code_list_ch);
        }

        for (int i = 0, length = chCountry.length; i < length; i++) {
            // 整个循环库都是以*(星号)作为各个国家的分隔的，所以注意
            String[] country = chCountry[i].split("\\*");
            String countryName = country[0];
            String countryNumber = country[1];
            // The sort key comes from getSelling. If that key yields no initial letter, the letter
            // is taken from the country name itself.
            String countrySortNameKey = characterParserUtil
                    .getSelling(countryName);
            CountrySortModel countrySort = new CountrySortModel(countryName,
                    countryNumber, countrySortNameKey);
            String countrySortInitialLetter = countryChangeUtil
                    .getSortLetterBySortKey(countrySortNameKey);
            if (countrySortInitialLetter == null) {
                countrySortInitialLetter = countryChangeUtil
                        .getSortLetterBySortKey(countryName);
            }
            countrySort.sortLetters = countrySortInitialLetter;
            mAllCountryList.add(countrySort);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the result of the country picker started with request code 12.
        // countryNumber arrives without '+', so one is prefixed; setting the text also runs the
        // country-code watcher.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String countryName = bundle.getString("countryName");
            String countryNumber = bundle.getString("countryNumber");// No+
            editText_countryNum.setText("+" + countryNumber);
            tv_countryName.setText(countryName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Removes any pending tick so runnable doesn't update btn_done after the fragment is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    public void setToastDialogLayout() {
        // Hides dialogLayout. This fragment never shows it again itself.
        dialogLayout.setVisibility(View.GONE);
    }
}
