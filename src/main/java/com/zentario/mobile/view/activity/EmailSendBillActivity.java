/*
 * Loads an invoice's billing details by its id, shows them in an editable bill, then sends that
 * bill as an HTML email through a service call. init reads the intent extras and views, initData
 * posts the invoice id and fills the views from the reply, and initListener wires the title bar so
 * its right button checks the input and calls sendEmail. sendEmail reads toaddress, ccaddress and
 * zhutis, which the click handler stores just before, and serializes them with getHtml's markup
 * through getEmailData. On any reply it calls emailSuccess, shows a toast, posts an event and
 * closes the screen.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.Isshuaxin;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.EmailOnlinePayModel;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailSendBillActivity extends BaseActivity {

    private EditText shoujianren;
    private EditText chaosong;
    private EditText zhuti;
    private ZentaRioTitleBar headerbar;
    private TextView accountName;
    private TextView contentView;
    private TextView total;
    private TextView invoiceId;
    private LinearLayout invoiceIdLayout;
    private TextView invoiceDate;
    private LinearLayout invoiceDateLayout;
    private TextView dueDate;
    private LinearLayout dueDateLayout;
    private EditText name, company, thanks;
    /**
     * Invoice id taken from the intent extra; it is the only key getJson sends, and getEmailData
     * sends it again as recordId.
     */
    private String invoiceid;
    /**
     * Filled in onClickRight right before sendEmail, which reads them through getEmailData; while
     * still null, JSONObject.put leaves their keys out of the payload.
     */
    private String toaddress, ccaddress, zhutis;
    private CallLogLoadingDialog dialogLoading;
    /**
     * Created on the first validation error and reused after that; later errors only change its
     * title.
     */
    private MakeTureDialog makeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activitt_send_bill_email;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra leaves invoiceid null; getJson then posts {} because JSONObject.put
        // removes the mapping for a null value.
        invoiceid = getIntent().getStringExtra("invoiceid");
        String email = getIntent().getStringExtra("email");
        dialogLoading = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        shoujianren = (EditText) findViewById(R.id.shoujianren);
        chaosong = (EditText) findViewById(R.id.chaosong);
        zhuti = (EditText) findViewById(R.id.zhuti);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        accountName = (TextView) findViewById(R.id.account_name);
        contentView = (TextView) findViewById(R.id.content);
        total = (TextView) findViewById(R.id.total);
        invoiceId = (TextView) findViewById(R.id.invoice_id);
        invoiceIdLayout = (LinearLayout) findViewById(R.id.invoice_id_layout);
        invoiceDate = (TextView) findViewById(R.id.invoice_date);
        invoiceDateLayout = (LinearLayout) findViewById(R.id.invoice_date_layout);
        dueDate = (TextView) findViewById(R.id.due_date);
        dueDateLayout = (LinearLayout) findViewById(R.id.due_date_layout);
        thanks = (EditText) findViewById(R.id.thanks);
        name = (EditText) findViewById(R.id.name);
        company = (EditText) findViewById(R.id.company);

        // Prefilled before initListener attaches the TextWatcher, so this text does not switch the
        // title bar icon; only later edits change it.
        shoujianren.setText(email);

        initData();
        initListener();

    }

    private void initData() {
        // Shown before the request and dismissed first thing in both callbacks, so every finished
        // request closes it.
        dialogLoading.show();
        dialogLoading.settext(getResources().getString(R.string.loading));
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        CCData.INSTANCE.getCCWSService().getMessageByNum(requestBody)
                .enqueue(new Callback<JsonObject<EmailOnlinePayModel>>() {

                    @Override
                    public void onResponse(Call<JsonObject<EmailOnlinePayModel>> call, Response<JsonObject<EmailOnlinePayModel>> response) {
                        dialogLoading.dismiss();
                        // A reply without a parsed body closes the screen at once, since there is
                        // nothing to show.
                        if (response.body() == null) {
                            finish();
                            return;
                        }
                        if (response.body().isSuccess()) {
                            EmailOnlinePayModel entity = response.body().getData();
                            // A successful reply with null data leaves the bill views untouched.
                            if (entity != null) {
                                // Greeting is the dear string, then the account name, then a
                                // full-width colon.
                                accountName.setText(String.format("%s%s：", getString(R.string.dear), entity.getAccountname()));
                                // Plain concatenation with no separator, e.g. currency USD and
                                // total 120.00 give USD120.00.
                                total.setText(entity.getCurrency() + entity.getTotal());
                                // Each optional row is hidden on screen when its value is null or
                                // empty.
                                invoiceIdLayout.setVisibility(TextUtils.isEmpty(entity.getInvoicenumber()) ? View.GONE : View.VISIBLE);
                                invoiceId.setText(entity.getInvoicenumber());
                                invoiceDateLayout.setVisibility(TextUtils.isEmpty(entity.getInvoice_date()) ? View.GONE : View.VISIBLE);
                                if (!TextUtils.isEmpty(entity.getInvoice_date())) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    // The date arrives as epoch milliseconds in a string and is
                                    // shown as yyyy-MM-dd in the default time zone, e.g. 0 shows
                                    // as 1970-01-01 under UTC; a non-numeric value makes parseLong
                                    // throw NumberFormatException.
                                    long time = Long.parseLong(entity.getInvoice_date());
                                    Date date = new Date(time);
                                    invoiceDate.setText(simpleDateFormat.format(date));
                                }
                                dueDateLayout.setVisibility(TextUtils.isEmpty(entity.getDue_date()) ? View.GONE : View.VISIBLE);
                                if (!TextUtils.isEmpty(entity.getDue_date())) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    long time = Long.parseLong(entity.getDue_date());
                                    Date date = new Date(time);
                                    dueDate.setText(simpleDateFormat.format(date));
                                }
                                name.setText(entity.getUsername());
                                company.setText(entity.getCompany());
                            }
                        } else {
                            // Among failure codes only the string 10002 is handled, with a
                            // no_kehu_info toast and closing the screen; other codes leave the
                            // screen open with the dialog dismissed.
                            if ("10002".equals(response.body().getReturnCode())) {
                                ToastCompat.makeText(getString(R.string.no_kehu_info)).show();
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<EmailOnlinePayModel>> call, Throwable t) {
                        // A transport failure only hides the dialog; the bill views keep their
                        // layout defaults and the user can still edit and send.
                        dialogLoading.dismiss();
                    }
                });
    }

    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("invoiceid", invoiceid);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if put throws, which makes the request body an empty string.
        return "";
    }

    private void initListener() {
        shoujianren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Icon tracks whether the recipient field has text: send_email when filled,
                // send_email_no when empty. It does not block sending, because onClickRight checks
                // emptiness itself.
                if (!TextUtils.isEmpty(shoujianren.getText())) {
                    headerbar.setRightImage(getDrawable(R.drawable.send_email));
                } else {
                    headerbar.setRightImage(getDrawable(R.drawable.send_email_no));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                finish();
            }

            @Override
            public void onClickRight(View view) {
                toaddress = shoujianren.getText().toString().replaceAll(";", ",").replaceAll(" ", ",");
                // The replacements keep the length, so this is empty only when the field is empty;
                // nothing happens in that case.
                if (TextUtils.isEmpty(toaddress)) {
                    return;
                }
                ccaddress = chaosong.getText().toString().replaceAll(";", ",").replaceAll(" ", ",");
                // Both lists must pass, and an empty copy field passes because checkGeshi skips
                // empty pieces.
                if (checkGeshi(toaddress) && checkGeshi(ccaddress)) {
                    zhutis = zhuti.getText().toString();
                    // An empty subject stops the send and shows the tianxiezhuti prompt in the
                    // shared dialog.
                    if (TextUtils.isEmpty(zhutis)) {
                        if (makeDialog == null)
                            makeDialog = new MakeTureDialog(EmailSendBillActivity.this, R.style.DialogLoadingTheme);
                        makeDialog.show();
                        makeDialog.setTitle(getString(R.string.tianxiezhuti));
                        return;
                    }
                    sendEmail();
                } else {
                    // Any address piece that fails SystemUtils.isEmail leads here and shows the
                    // emailgeshierror title instead of sending.
                    if (makeDialog == null)
                        makeDialog = new MakeTureDialog(EmailSendBillActivity.this, R.style.DialogLoadingTheme);
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.emailgeshierror));
                }
            }
        });
    }

    private void sendEmail() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "sendEmailObject");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        // Strips every backslash from the serialized JSON, so an escaped slash such as <\/div> in
        // the content turns back into </div> before it goes into the data parameter.
        String s = getEmailData().replaceAll("\\\\", "");
        map.put("data", s);
        // Sent through getFilter with serviceName sendEmailObject and the server binding from
        // RunTimeManager.
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Runs on any HTTP reply, whatever its body holds: it reports through
                // emailSuccess, shows the success toast, posts an Isshuaxin event built with true
                // to the default EventBus and closes the screen.
                emailSuccess();
                toast(false);
                Isshuaxin isshuaxin = new Isshuaxin(true);
                EventBus.getDefault().post(isshuaxin);
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Only a transport failure shows the failure toast; the screen closes either way.
                toast(true);
                finish();
            }
        });
    }

    private void emailSuccess() {
        // Sends the same invoiceid body as initData; both callbacks are empty, so nothing here
        // reads the outcome.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());

        CCData.INSTANCE.getCCWSService().emailSuccess(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    private String getEmailData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("toaddress", toaddress);
            jsonObject.put("ccaddress", ccaddress);
            // Blind copy is always sent as an empty string.
            jsonObject.put("bccaddress", "");
            jsonObject.put("subject", zhutis);
            // The HTML is rebuilt from the current view texts at send time, so edits to thanks,
            // name and company are included.
            String s = getHtml();
            jsonObject.put("content", s.replaceAll("", ""));
            jsonObject.put("recordId", invoiceid);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getHtml() {
        // Stylesheet for the box, normal, bold and payBtn classes used by the markup below; box is
        // a fixed 311px inline-block, centered by its text-align: center parent.
        String s1 = "<meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
                "<style>" +
                ".box {" +
                "margin-left: 16px;" +
                "margin-right: 16px;" +
                "margin-top: 16px;" +
                "padding-top: 20px;" +
                "padding-bottom: 20px;" +
                "width: 311px;" +
                "display: inline-block;" +
                "background: #F3F8FE; }" +
                ".normal {" +
                "text-align: center;" +
                "color: #333;" +
                "font-size: 14px;" +
                "margin-top: 12px; }" +
                ".bold {" +
                "color: #333;" +
                "font-weight:bold;" +
                "font-size:14 px;}" +
                ".payBtn {" +
                "height: 44px;" +
                "width: 186px;" +
                "align-content: center;" +
                "color: #fff;" +
                "text-align: center;" +
                "background-color: #006DD3;" +
                "border: 0px;" +
                "border-radius: 4px; }" +
                " </style>";
        // Defines the onClick function that the pay button's onclick attribute calls.
        String s2 = "<script >" +
                "function onClick() {" +
                " window.open('" +
                "');" +
                " } </script>";
        StringBuilder stringBuilder = new StringBuilder();
        // htmlText escapes on-screen and user-edited text so it shows literally, e.g. "A & B"
        // becomes "A &amp; B". A null becomes "".
        stringBuilder.append("<div style='margin-left: 12px;font-weight: bold;font-size: 14px;color: #333;'>" + htmlText(accountName.getText()) + "</div>");
        stringBuilder.append("<div style='margin-top: 8px;color: #333;margin-left: 16px;font-size: 14px;'>" + htmlText(contentView.getText()) + "</div>");
        // This wrapper centers the inline-block box; the two closing tags appended after the pay
        // button end the box and then this wrapper.
        stringBuilder.append("<div style='text-align: center;'>");
        stringBuilder.append("<div class='box'>");
        stringBuilder.append("<div style='text-align: center;color: #333;font-size: 18px;font-weight: bold;'>" + getString(R.string.invoice_amount) + "</div>");
        stringBuilder.append("<div style='text-align: center;color: #FF9E2C;margin-top: 16px;font-size: 24px;font-weight: 500;'>" + htmlText(total.getText()) + "</div>");
        stringBuilder.append("<hr style='height:1px;border:none;border-top:1px solid #006DCC; margin-left: 28px; margin-right: 28px;margin-top: 15px;' />");
        // The invoice number row is always written, even when the screen hid it because the number
        // was empty.
        stringBuilder.append("<div class='normal' style='margin-top: 30px';>" + getString(R.string.invoice_no) + "<a class='bold'>" + htmlText(invoiceId.getText()) + "</a></div>");
        // Date rows are added only when the TextView has text, which initData sets only when the
        // server sent that date.
        if (!TextUtils.isEmpty(invoiceDate.getText()))
            stringBuilder.append("<div class='normal'>" + getString(R.string.invoice_date) + "<a class='bold'>" + htmlText(invoiceDate.getText()) + "</a></div>");
        if (!TextUtils.isEmpty(dueDate.getText()))
            stringBuilder.append("<div class='normal'>" + getString(R.string.due_date) + "<a class='bold'>" + htmlText(dueDate.getText()) + "</a></div>");
        stringBuilder.append("<div style='text-align: center; margin-top: 48px;'><button class='payBtn' type='button' onclick='onClick()'>" + getString(R.string.pay_now) + "</button> </div>");
        stringBuilder.append("</div> </div>");
        stringBuilder.append("<div style='font-size: 16px; font-weight: bold; color: #333; margin-left: 32px; margin-top: 16px;'>" + htmlText(thanks.getText()) + "</div>");
        stringBuilder.append("<div style='margin-left: 32px; color: #666; font-size: 14px;'>" + htmlText(name.getText()) + "</div>");
        stringBuilder.append("<div style='margin-left: 32px; color: #666; font-size: 14px;'>" + htmlText(company.getText()) + "</div>");
        // Order of the result: styles, then the script, then the body markup.
        return s1 + s2 + stringBuilder.toString();
    }

    private static String htmlText(CharSequence text) {
        return TextUtils.htmlEncode(text == null ? "" : text.toString());
    }

    private boolean checkGeshi(String s) {
        String[] strings = s.split(",");
        boolean flag = true;
        // The loop does not stop at a failure; the flag only ever moves from true to false.
        for (String s1 : strings) {
            if (!TextUtils.isEmpty(s1) && !SystemUtils.isEmail(s1))
                flag = false;
        }
        return flag;
    }

    private void toast(boolean flag) {
        View view;
        // true picks the failure layout and false the success layout.
        if (flag) {
            view = LayoutInflater.from(this).inflate(R.layout.toast_hint_email_fail, null);
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.toast_hint_email, null);
        }
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // The toast window is 50 dp tall, converted to pixels by DisplayUtil.dip2px, and the
        // gravity below stretches it across the top edge.
        windowParams.height = DisplayUtil.dip2px(this, 50);
        new ToastCompat.Builder(this)
                .gravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0)
                .view(view)
                .viewParams(windowParams)
                .windowAnimations(R.anim.common_scale_large_to_small)
                .build().show();
    }

}
