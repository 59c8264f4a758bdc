/*
 * Collects a real name, a contact value (a phone number or an email address) and a company name,
 * then posts them as a Lead record and moves the parent flow to its next step. Three text watchers
 * keep one flag per field, and setSubmit enables the submit button only while all three fields are
 * non-empty. Every resume relabels the fields and hints in Chinese or English from
 * SaveTemporaryData.lanuage, and switches the contact field's input type by
 * SaveTemporaryData.numberEmail. On click, the values are trimmed and validated, "insert" or
 * "update" is chosen from the parent activity's id, and the request is posted; success and failure
 * both dismiss the waiting state and advance.
 */
package com.zentario.mobile.view.test;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.JsonRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.AlertDialog;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.VerificateUtils;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Step2Fragment extends BaseStepFragment {

    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.xinxitijiao)
    Button xinxitijiao;
    @Bind(R.id.edtmyname)
    EditText edtmyname;
    @Bind(R.id.edtemail)
    EditText edtemail;
    @Bind(R.id.edtname)
    EditText edtname;
    @Bind(R.id.emailPhone)
    TextView emailPhone;
    @Bind(R.id.trueName)
    TextView trueName;
    @Bind(R.id.TrueconpanyName)
    TextView TrueconpanyName;
    /**
     * Read once, when the fragment is constructed. Only the empty-contact toasts compare it with
     * "en"; labels and dialogs test SaveTemporaryData.lanuage against "zw" instead, so the two
     * language sources are checked independently.
     */
    private String mEns= RunTimeManager.getInstance().getlanguage();
    /**
     * Assigned by the submit handler just before requst runs; requst posts nothing unless the
     * value is exactly "insert" or "update".
     */
    String servicename = "";//注册成功时候的请求方式insert  update
    String myname = "";//真实姓名
    String email = "";//邮箱
    String name = "";//公司
    /**
     * Each flag mirrors whether its EditText currently holds any characters. The watchers update
     * it, and setSubmit reads all three.
     */
    boolean booName=false;
    boolean booEmail=false;
    boolean booCompany=false;


    /**
     * Registers the fragment itself as the title bar listener, and addlistener then registers an
     * anonymous one; both send a left click to MoveNextUp. The resource title set here is
     * overwritten by initView on resume.
     */
    @Override
    public void init() {
        super.init();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.chushixinxi));
        addlistener();
    }

    /**
     * Runs on every resume, not only the first, so labels, hints, button text and the contact
     * field's input type follow any change to the shared language or contact-mode values made
     * while the fragment was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            setViewLangue("必填");
            xinxitijiao.setText("下一步");
        }else{
            setViewLangue("Required");
            xinxitijiao.setText("Next");
        }

    }
    /**
     * The argument only supplies the hint for the three input fields. The two static labels are
     * chosen from SaveTemporaryData.lanuage itself, whatever text is passed in.
     */
    public void setViewLangue(String str) {
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            trueName.setText("真实姓名");
            TrueconpanyName.setText("公司名称");

        } else {
            trueName.setText("Name");
            TrueconpanyName.setText("Company name");

        }

        edtmyname.setHint(str);
        edtemail.setHint(str);
        edtname.setHint(str);

    }
    @Override
    public int getLayoutId() {
        return R.layout.test_step2;
    }

    /**
     * numberEmail equal to 1 selects a phone keyboard and a phone label; any other value selects
     * email-address input and an email label. The title is set in the chosen language here.
     */
    private void initView() {
        if (1 == SaveTemporaryData.numberEmail) {
            if ("zw".equals(SaveTemporaryData.lanuage)) {
                emailPhone.setText("联系电话");
            } else {
                emailPhone.setText("Mobile");
            }
            edtemail.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            edtemail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if ("zw".equals(SaveTemporaryData.lanuage)) {
                emailPhone.setText("电子邮箱");
            } else {
                emailPhone.setText("Email");
            }
        }
        if ("zw".equals(SaveTemporaryData.lanuage)) {
            headerbar.setTitle("初始信息");
        } else {
            headerbar.setTitle("Details");
        }
    }

    /**
     * Shows a single-button alert with a blank title and the given message. The button's click
     * listener has an empty body.
     */
    public void setShowDialog(String str) {
        String mStr1 = "zw".equals(SaveTemporaryData.lanuage) ? "确认" : "Confirm";
        new AlertDialog(getActivity()).builder().setTitle(" ").setMsg(str).setNegativeButton(mStr1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        }).show();
    }

    private void addlistener() {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag effectively depends on s.length(): any character sets it true, and
                // clearing the field sets it false; setSubmit then updates the button at once.
                if (!"".equals(s) && s.length() != 0) {
                    booName=true;
                }else {
                    booName=false;
                }
                setSubmit();
            }
        });
        edtname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s) && s.length() != 0) {
                    booCompany=true;
                }else {
                    booCompany=false;
                }
                setSubmit();
            }
        });
        edtemail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s) && s.length() != 0) {
                    booEmail=true;
                }else {
                    booEmail=false;
                }
                setSubmit();
            }
        });

        xinxitijiao.setOnClickListener(new View.OnClickListener() {
            private boolean isMobile;

            @Override
            public void onClick(View v) {
                // Values are trimmed here, but the watchers count untrimmed length. A name of two
                // spaces therefore enables the button (length 2), yet trims to "" (length 0 < 2)
                // and is rejected by the dialog below.
                myname = edtmyname.getText().toString().trim();
                email = edtemail.getText().toString().trim();
                name = edtname.getText().toString().trim();
                if (myname.length() < 2) {
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        setShowDialog("真实姓名请⾄少输⼊2个字");
                    } else {
                        setShowDialog("Please enter TWO words of your name at least.");
                    }
                    return;
                }
                //1 phone   2 email
                if (2 == SaveTemporaryData.numberEmail) {
                    // An empty contact value shows a short toast in the language from mEns; a
                    // non-empty value that fails the format check shows a dialog instead.
                    if ("".equals(email)) {
                        if ("en".equals(mEns)) {
                            Toast.makeText(mContext, "Please enter your email!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "请输入邮箱", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    if (!isEmail(email)) {
                        if ("zw".equals(SaveTemporaryData.lanuage)) {
                            setShowDialog("请填写正确的邮箱格式");
                        } else {
                            setShowDialog("Enter a valid email address");
                        }
                        return;
                    }
                } else {
                    // This is the phone branch, taken for any numberEmail value other than 2.
                    if ("".equals(email)) {
                        if ("en".equals(mEns)) {
                            Toast.makeText(mContext, "Please enter your number!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    isMobile = VerificateUtils.isMobile(edtemail.getText().toString().trim());
                    // Phone acceptance rests only on trimmed length: "1234" is rejected and
                    // "12345" passes.
                    if (edtemail.getText().toString().trim().length() < 5) {
                        if ("zw".equals(SaveTemporaryData.lanuage)) {
                            setShowDialog("请输入正确的号码格式");
                        } else {
                            setShowDialog("Enter a valid phone number");
                        }
                        return;
                    }
                }
                // The company name needs at least two characters after trimming; " A " trims to
                // "A" and is rejected.
                if (name.length() < 2) {
                    if ("zw".equals(SaveTemporaryData.lanuage)) {
                        setShowDialog("公司名称请至少输入2个字");
                    } else {
                        setShowDialog("Please enter TWO words of the company name at least.");
                    }
                    return;
                }

                // An empty parent id means no Lead exists yet, so one is created; otherwise the
                // existing record with that id is updated.
                if ("".equals(mParentActivity.getId()))
                    servicename = "insert";
                else
                    servicename = "update";

                requst();
            }

            // Wraps one map in a list, so the server always receives a one-element JSON array. The
            // insert map also carries fixed source and status fields and the parent's phone
            // number; the update map carries only the three edited values and the parent id.
            private void requst() {

                List<Object> data = new ArrayList<>();
                if (servicename.equals("insert")) {
                    HashMap map = new HashMap();
                    map.put("name", myname);
                    map.put("email", email);
                    map.put("company", name);
                    map.put("qzkhly", "SampleCRM");
                    map.put("qzkhzt", "1，原始进入系统尚未处理");//跟进状态
                    map.put("name", "安卓手机快速体验");//线索名称
                    map.put("phone", mParentActivity.getTestPhoneMobile());
                    map.put("isMobileRegister", "true");
                    data.add(map);
                } else if (servicename.equals("update")) {
                    HashMap map = new HashMap();
                    map.put("name", myname);
                    map.put("email", email);
                    map.put("company", name);
                    map.put("id", mParentActivity.getId());
                    data.add(map);
                } else {
                    return;
                }
                // The data parameter is the whole list serialized by GsonUtil, and binding comes
                // from the parent activity. CApplication.is131 chooses which of the two endpoints
                // receives the post.
                RequestParams params = new RequestParams();

                params.put("serviceName", servicename);
                params.put("objectApiName", "Lead");
                params.put("data", GsonUtil.Object2Json(data));
                params.put("binding", mParentActivity.testBinding);
                AsyncClient.getInstance().post(CApplication.is131 ? "https://app.crm-host.example/mobileInterface.action" : "https://app.crm-host.example/distributor.action",
                        params, new myJsonRequest());
            }
        });
    }

    //当前按钮是否可用
    public void setSubmit() {
        // Called after every text change. The background drawable is swapped together with the
        // enabled state, so the button looks disabled exactly when it is disabled.
        if (booName&&booEmail&&booCompany){
            xinxitijiao.setEnabled(true);
            xinxitijiao.setBackgroundResource(R.drawable.tijiaotiyan);
        }else {
            xinxitijiao.setEnabled(false);
            xinxitijiao.setBackgroundResource(R.drawable.mobilesubmit);
        }

    }

    //符合邮箱格式
    public boolean isEmail(String strEmail) {
        // Format checking is delegated entirely to SystemUtils.isEmail; this method adds no rules
        // of its own.
        return SystemUtils.isEmail(strEmail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * handleFailure and handleSuccess do the same thing, dismissing the waiting state and calling
     * MoveNextStep. The flow therefore advances whatever the server returns.
     */
    private class myJsonRequest extends JsonRequest {
        @Override
        public void handleFailure(ErrorInfo errorInfo) {
            dismissWainting();
            MoveNextStep();
        }

        @Override
        public void handleSuccess(JsonObject jsonObject, String s) {
            dismissWainting();
            MoveNextStep();
        }
    }

    @Override
    public void onClickRight(View v) {

    }

    /**
     * Has the same effect as the left-click handler registered in addlistener: both go back
     * through MoveNextUp.
     */
    @Override
    public void onClickLeft(View v) {
        MoveNextUp();
    }

}
