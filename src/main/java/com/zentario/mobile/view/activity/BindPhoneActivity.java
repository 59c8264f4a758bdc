/*
 * Lets the user enter a phone number with an area code and either binds it as a new number or
 * replaces an existing one, depending on whether the launching Intent carried a non-empty "PHONE"
 * extra. onCreate binds the views, picks the default area code from the runtime country code and
 * wires a text watcher that enables submit only while the field has text. onViewClicked checks the
 * number against the area code, raises the iscaozuo flag to block repeat submits, then calls
 * BindMobile or changeMobile. Their callbacks clear the flag and, on success, hand the number back
 * through setResult(RESULT_OK) and finish.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.BindPhoneBean;
import com.zentario.mobile.dialog.AreaCodeDialog;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhoneActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    ZentaRioTitleBar headerbar;

    EditText phoneEdit;
    TextView submitBind;
    ImageView imgClear;
    TextView tvNum;
    ImageView imgDown;

    /**
     * Used only by the Utils.checkAreaCode validation; the request bodies carry the bare number
     * without this prefix.
     */
    private String areaCode = "+86";
    private String phones;
    /**
     * True sends the number to the bind endpoint, false to the change endpoint; decided once in
     * onCreate.
     */
    private boolean isbindphone = true;
    /**
     * In-flight guard: set just before a request is enqueued and cleared first thing in every
     * response and failure callback, so submit taps are ignored until the request settles.
     */
    private boolean iscaozuo = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bingphone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every view field; all view access below depends on this running first.
        ButterKnife.bind(this);
        /**
         * 根据国家区号判断默认的区域号-------------------------------------start*/
        if(TextUtils.equals("CN",RunTimeManager.getInstance().getCountryCode())){
            areaCode = "+86";
        }else {
            areaCode = "+1";
        }
        tvNum.setText(areaCode);
        /**--------------------------------------------------end*/
        phones = getIntent().getStringExtra("PHONE");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        // Starts disabled; the watcher below re-enables it once text exists.
        submitBind.setClickable(false);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field hides the clear icon, greys the button and makes it unclickable;
                // any text reverses all three.
                if (s.length() <= 0) {
                    imgClear.setVisibility(View.GONE);
                    submitBind.setBackground(getDrawable(R.drawable.shape_corner6_999999));
                    submitBind.setClickable(false);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                    submitBind.setBackground(getDrawable(R.drawable.shape_corner6_blue_6294ff));
                    submitBind.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the watcher is registered, so prefilled text updates the button state right
        // away. A non-empty extra means a number already exists, giving the change path; otherwise
        // the field is prefilled from RunTimeManager and the bind path is used.
        if (!TextUtils.isEmpty(phones)) {
            phoneEdit.setText(phones);
            isbindphone = false;
        } else {
            phoneEdit.setText(RunTimeManager.getInstance().getMobilePhone());
            isbindphone = true;
        }
    }

    @Override
    public void onClickLeft(View v) {
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    /**
     * 绑定手机号
     */
    private void BindMobile(final String phone) {
        // Sends {"mobile": phone} as the body, with the media type supplied by CCData.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(phone));
        Call<JsonObject<BindPhoneBean>> call = CCData.INSTANCE.getCCWSService().BindMoiblePhone(requestBody);
        call.enqueue(new Callback<JsonObject<BindPhoneBean>>() {
            @Override
            public void onResponse(Call<JsonObject<BindPhoneBean>> call, Response<JsonObject<BindPhoneBean>> response) {
                iscaozuo = false;
                JsonObject<BindPhoneBean> jsonBase = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so those get the
                // generic bind error toast.
                if (jsonBase == null) {
                    Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // A null data object throws inside the try and falls through to the generic
                    // error toast in the catch.
                    BindPhoneBean data = jsonBase.getData();
                    if (data.result) {
                        Toast.makeText(BindPhoneActivity.this, data.returnInfo, Toast.LENGTH_SHORT).show();
                        // The number goes back under the same "PHONE" key this activity reads on
                        // start.
                        Intent intent = new Intent();
                        intent.putExtra("PHONE", phone);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // A non-empty server message is preferred; otherwise the generic bind
                        // error is shown.
                        if (!TextUtils.isEmpty(data.returnInfo)) {
                            Toast.makeText(BindPhoneActivity.this, data.returnInfo, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<BindPhoneBean>> call, Throwable t) {
                iscaozuo = false;
                Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 更换手机号
     */
    private void changeMobile(final String phone) {
        // Same flow as BindMobile, but posts {"newMobile": phone} to the changePhone endpoint.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData2(phone));
        Call<JsonObject<BindPhoneBean>> call = CCData.INSTANCE.getCCWSService().changePhone(requestBody);
        call.enqueue(new Callback<JsonObject<BindPhoneBean>>() {
            @Override
            public void onResponse(Call<JsonObject<BindPhoneBean>> call, Response<JsonObject<BindPhoneBean>> response) {
                iscaozuo = false;
                JsonObject<BindPhoneBean> jsonBase = response.body();
                if (jsonBase == null) {
                    Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    BindPhoneBean data = jsonBase.getData();
                    if (data.result) {
                        Toast.makeText(BindPhoneActivity.this, data.returnInfo, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("PHONE", phone);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(data.returnInfo)) {
                            Toast.makeText(BindPhoneActivity.this, data.returnInfo, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<BindPhoneBean>> call, Throwable t) {
                iscaozuo = false;
                Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.bind_error), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Builds the bind body; returns an empty string only if JSONObject.put throws.
     */
    private String getAddJsonData(String mobile) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("mobile", mobile);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as getAddJsonData but with the key "newMobile", as the change endpoint expects.
     */
    private String getAddJsonData2(String mobile) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("newMobile", mobile);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * One handler for all four bound clickable views, dispatching on view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_bind:
                // While a request is in flight, further submit taps do nothing.
                if (!iscaozuo) {
                    /*
                     * 判断手机号是否正确
                     * */
                    if (Utils.checkAreaCode(areaCode, phoneEdit.getText().toString())) {
                        // Raised before enqueueing so that a tap arriving before the callback is
                        // rejected.
                        iscaozuo = true;
                        if (isbindphone) {
                            BindMobile(phoneEdit.getText() + "");
                        } else {
                            changeMobile(phoneEdit.getText() + "");
                        }
                    } else {
                        showToast(getString(R.string.format_mobile_phone_incorrect));
                    }
                }

                break;
            case R.id.imgClear:
                // Emptying the text triggers the watcher, which hides this icon and disables
                // submit.
                phoneEdit.setText("");
                break;
            // Both the code text and its arrow open the same area-code picker.
            case R.id.imgDown:
            case R.id.tvNum:
                AreaCodeDialog dialog = new AreaCodeDialog();
                dialog.setSureClick(new AreaCodeDialog.OnSureClick() {
                    @Override
                    public void sureClick(String num) {
                        // Updates both the shown code and the code used by the next validation;
                        // the typed number is left as it is.
                        tvNum.setText(num);
                        areaCode = num;
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
        }
    }
}
