/*
 * Runs a three-step demo sign-up, holding the step fragments in a list indexed by currentStep.
 * sendVerSMS(phone, type) first logs in with a fixed platform account. The LoginAginEvent reply
 * supplies a binding, which is used to send the code by SMS when type is 1 or by email otherwise.
 * The code and its creation time live in the "VerificationCode" preferences and are reused until
 * DateUtils.isHalfhour returns true for that time. Fragments learn the send result through the
 * single OnSendSMSListener and check user input with verifyVerNumber.
 */
package com.zentario.mobile.view.test;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.JsonRequest;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.google.gson.JsonObject;
import com.litesuits.common.utils.RandomUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TestStepActivity extends BaseFragmentActivity implements IEventLife {
    public String mEns = Locale.getDefault().getLanguage();
    SharedPreferences Vcode;
    String codetime;
    List<Fragment> mStepFragments;

    int currentStep = 0;
    String verNumber = "";

    /**
     * Binding from the latest successful login event, used for the send requests and read by the
     * fragments.
     */
    String testBinding = "";
    /**
     * Destination of the code: a phone number for SMS or an address for email.
     */
    String testPhoneMobile = "";
    String id = "";
    /**
     * 1 means SMS; any other value means email.
     */
    int type;

    @Override
    public void init(Bundle savedInttanceState) {
        super.init(savedInttanceState);
        register();
        LoginNewActivity.setInt();
        mStepFragments = new ArrayList<Fragment>();
        Vcode = getSharedPreferences("VerificationCode", MODE_PRIVATE);
        // Preloading the stored code lets verifyVerNumber match a code sent earlier, before any
        // new send.
        verNumber = Vcode.getString("verNumber", "");
        mStepFragments.add(new Step1Fragment());
        mStepFragments.add(new Step2Fragment());
        mStepFragments.add(new Step3Fragment());
        // Only step 0 is added here; later steps are swapped in by MoveNextStep and MoveNextUp.
        getSupportFragmentManager().beginTransaction().add(getContainerId(), mStepFragments.get(currentStep)).commit();
    }


    public void sendVerSMS(String phoneMobile, int sms) {
        type = sms;
        testPhoneMobile = phoneMobile;
        // 获取测试用户
        showWainting(getString(R.string.qingshaodeng));
        // The answer arrives as LoginAginEvent in onEventMainThread, which then sends the code.
        // The waiting dialog is dismissed by the send callbacks or on a login error.
        new LoginPresenter().loginAgin("platform@demo.example", "<platform-password>", Tools.getAppVersion(this));
    }

    private OnSendSMSListener mOnSendSMSListener;

    /**
     * Despite the name, this only stores the callback. A later call replaces it, and
     * resetSMSListener clears it.
     */
    public void sendVerSMS(OnSendSMSListener listener) {
        mOnSendSMSListener = listener;
    }

    public void resetSMSListener() {
        mOnSendSMSListener = null;
    }

    public interface OnSendSMSListener {
        void onSuccess();

        void onFailure();
    }

    private void sendSMS(String binding) {
        // Refreshes verNumber first, so the message and later verifyVerNumber calls use the same
        // code.
        getverNum();
        String content = generSMSContentByNumber(verNumber);
        HashMap map = new HashMap();
        map.put("phoneNum", testPhoneMobile);
        map.put("content", content);
        RequestParams params = new RequestParams();
        params.put("serviceName", "telMessage");
        params.put("data", GsonUtil.Object2Json(map));
        params.put("binding", binding);
        String url = CApplication.is131 ? "https://app.service.example/mobileInterface.action"
                : "https://app.service.example/distributor.action";
        AsyncClient.getInstance().post(url, params, new myJsonRequest());
    }

    /**
     * Handles the SMS reply: a failure shows the failure toast, and the listener, if set, hears
     * either outcome.
     */
    private class myJsonRequest extends JsonRequest {
        @Override
        public void handleFailure(ErrorInfo errorInfo) {
            dismissWainting();
            setToast();
            if (mOnSendSMSListener != null)
                mOnSendSMSListener.onFailure();
        }

        @Override
        public void handleSuccess(JsonObject jsonObject, String info) {
            dismissWainting();
            if (mOnSendSMSListener != null)
                mOnSendSMSListener.onSuccess();
        }
    }

    /**
     * The JSON fields are filled inside a try; a JSONException is only printed, and the request is
     * still sent.
     */
    private void sendEmail(String binding) {
        getverNum();
        JSONObject json = new JSONObject();
        try {
            json.put("toAddress", testPhoneMobile);// 收件人地址
            json.put("ccAddress", "");// 抄送人地址
            json.put("bccAddress", "");// 密送人地址
            // Chinese text is used only when mEns is exactly "zh"; other languages get the English
            // body.
            if ("zh".equals(mEns)) {
                json.put("subject", "ZentaRio CRM 邮箱验证");//邮件主题
                json.put("content", "尊敬的客户，您好！欢迎使用CloudCC CRM，验证码为：" + verNumber + "，请在2分钟内进行验证。");// 邮件内容
            } else {
                json.put("subject", "ZentaRio CRM Email verification code");//邮件主题
                json.put("content", "Dear customer：<br/>Thank you for choosing ZentaRio." +
                        "Your verification code is " + verNumber + "，The verification code is valid for 2 minutes. <br/>Best Regards!");// 邮件内容
            }
            json.put("isText", false);// 是否为纯文本
            json.put("apiCode", "");
            json.put("templateStr", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("serviceName", "sendEmail");
        params.put("data", json);
        params.put("binding", binding);
        String url = CApplication.is131 ? "https://app.service.example/mobileInterface.action"
                : "https://app.service.example/distributor.action";
        AsyncClient.getInstance().post(url, params, new myJsonEamilRequest());

    }

    private class myJsonEamilRequest extends JsonRequest {
        @Override
        public void handleFailure(ErrorInfo errorInfo) {
            dismissWainting();
            setToast();
            if (mOnSendSMSListener != null)
                mOnSendSMSListener.onFailure();
        }

        @Override
        public void handleSuccess(JsonObject jsonObject, String info) {
            dismissWainting();
            // A successful email reply notifies the listener only while step 0 is showing, whereas
            // failures notify at any step.
            if (currentStep == 0) {
                if (mOnSendSMSListener != null)
                    mOnSendSMSListener.onSuccess();
            }
        }
    }

    private void getverNum() {
        verNumber = Vcode.getString("verNumber", "");
        codetime = Vcode.getString("codetime", "");
        // A new code is generated and stored when no code or time is saved, or when
        // DateUtils.isHalfhour returns true for the saved time. Otherwise the saved code is
        // reused.
        if (TextUtils.isEmpty(verNumber) || TextUtils.isEmpty(codetime) || DateUtils.isHalfhour(codetime)) {
            verNumber = generVerNumber();
            saveCode(verNumber);
        }
    }

    public void onEventMainThread(EventList.LoginAginEvent event) {
        System.out.println("收到消息了" + currentStep);
        // Step 3 logs in its own role account and receives the same event. From index 2 on, this
        // handler ignores it, so no code is sent.
        if (currentStep >= 2) return;//当前是第三步，不用处理返回的消息
        if (event.isError()) {
            // A login error only hides the dialog; no toast is shown and the listener is not
            // called.
            dismissWainting();
            return;
        } else {
            testBinding = event.getData().data.binding;
            if (type == 1) {
                sendSMS(testBinding);
            } else {
                sendEmail(testBinding);
            }
        }
    }

    /**
     * 验证码发送失败后的土司弹窗
     */
    public void setToast() {
        View view = LayoutInflater.from(TestStepActivity.this)
                .inflate(R.layout.toast_white_crying_face, null);
        TextView messages = (TextView) view.findViewById(R.id.white_crying_face_titles);
        messages.setText(getString(R.string.fail));
        messages.setMaxEms(6);
        ToastUtil toast = new ToastUtil(this, view, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Callers must advance only from step 0 or 1, since get on index 3 throws
     * IndexOutOfBoundsException; MoveNextUp likewise needs currentStep above 0.
     */
    protected void MoveNextStep() {
        currentStep++;
        startFragment(mStepFragments.get(currentStep), false, null);
    }

    protected void MoveNextUp() {
        currentStep--;
        startFragment(mStepFragments.get(currentStep), false, null);
    }

    /**
     * Reads the saved time again instead of using the field, so it reflects the latest saveCode.
     */
    public boolean codeChaoshi() {
        codetime = Vcode.getString("codetime", "");
        return DateUtils.isHalfhour(codetime);
    }

    /**
     * Compares with the code held in memory, set in init or by the latest getverNum, rather than
     * re-reading preferences.
     */
    public boolean verifyVerNumber(String number) {
        return StringUtils.equals(number, verNumber);
    }

    public void setTestBinding(String binding) {
        this.testBinding = binding;
    }

    public void SetId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTestBinding() {
        return testBinding;
    }

    public String getTestPhoneMobile() {
        return testPhoneMobile;
    }

    private String generVerNumber() {
        // Each call yields one digit and the six are concatenated as text, so draws 4, 0, 7, 1, 2,
        // 3 give "407123", with any leading zero kept.
        int number1 = RandomUtil.getRandom(9);
        int number2 = RandomUtil.getRandom(9);
        int number3 = RandomUtil.getRandom(9);
        int number4 = RandomUtil.getRandom(9);
        int number5 = RandomUtil.getRandom(9);
        int number6 = RandomUtil.getRandom(9);
        String test = String.valueOf(number1) + String.valueOf(number2) + String.valueOf(number3) + String.valueOf(number4) + String.valueOf(number5) + String.valueOf(number6);
        return test;
    }

    private void saveCode(String verNumber) {
        SharedPreferences.Editor editor = Vcode.edit();
        editor.putString("verNumber", verNumber);
        String time = DateUtils.getNow(null);
        editor.putString("codetime", time);
        // commit writes synchronously, so getverNum and codeChaoshi read the new values right
        // away.
        editor.commit();
    }

    private String generSMSContentByNumber(String verNumber) {
        // The message text is fixed Chinese whatever mEns holds.
        return "CloudCC用户体验，验证码：" + verNumber + "，有效时间2分钟，请您尽快完成操作.";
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
        unRegister();
        super.onDestroy();
    }
}
