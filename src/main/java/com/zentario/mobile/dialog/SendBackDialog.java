/*
 * Lets the user pick one return reason from a server-supplied tag list and add an optional
 * description, then hands both to the caller. The constructor stores the displayed name and
 * reason, the tip text and a status string, and onCreate builds the views and starts the fetch. A
 * successful fetch fills listBeans and builds the tag layout; tapping a tag makes it the only
 * selection and records its code value in rejectreason. Confirm is refused with a toast until a
 * reason is chosen, and otherwise calls OnSureClick with the code and the typed text before
 * dismissing.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.SendBackAdapter;
import com.zentario.mobile.bean.SendBackBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.Util;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class SendBackDialog extends Dialog {

    private TextView tvCancel, tvConfirm, tvNum, tvName, tvYy;
    private EditText etContent;
    private Context context;
    private OnSureClick onSureClick;
    /**
     * Shown as given in tvName and tvYy; name also decides the codetype of the fetch.
     */
    private String name, reason;
    /**
     * 退回对象的类型，"account" 为客户，其余为线索
     */
    private String status = "";
    /**
     * Backing list shared by the adapter and the tag click handler; each successful fetch appends
     * to it.
     */
    private List<SendBackBean.DataBean.AddressListBean> listBeans = new ArrayList<>();
    /**
     * Code value of the selected tag; it stays null until the user taps one, and confirm checks
     * it.
     */
    private String rejectreason;

    /**
     * Toast text shown when confirm is pressed with no reason selected.
     */
    private String reasonTips;

    private String thyyms;

    TagFlowLayout rlData;

    /**
     * status must be non-null, because the fetch calls equals on it.
     */
    public SendBackDialog(Context context, int themeResId, String name, String reason, String reasonTips, String status, OnSureClick onSureClick) {
        super(context, themeResId);
        this.context = context;
        this.status = status;
        this.onSureClick = onSureClick;
        this.name = name;
        this.reason = reason;
        this.reasonTips = reasonTips;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_back);
        setCanceledOnTouchOutside(true);

        //清除不可获取焦点的标记，使对话框内的输入框可以弹出输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //界面显示时隐藏输入法，弹出输入法时调整界面大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        etContent = (EditText) findViewById(R.id.etContent);
        tvNum = (TextView) findViewById(R.id.tvNum);
        rlData = (TagFlowLayout) findViewById(R.id.rlData);
        tvName = (TextView) findViewById(R.id.tvName);
        tvYy = (TextView) findViewById(R.id.tvYy);
        tvName.setText(name);
        tvYy.setText(reason);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description is read at click time, so the text passed on matches what is in
                // the field when confirm is pressed.
                thyyms = etContent.getText().toString();

                if (TextUtils.isEmpty(rejectreason)) {

                    Util.toast_center_img_text(context, reasonTips, R.drawable.icom_crying);

                } else {
                    // The callback runs before dismiss, so it sees the dialog still showing.
                    onSureClick.sureClick(rejectreason, thyyms);
                    dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        etContent.addTextChangedListener(new MyTextWatcher());
        // The fetch starts after all views are bound, so the success handler can fill rlData.
        getCountryHttpList();
    }

    //获取退回理由列表
    public void getCountryHttpList() {
        // Posts the service "queryCountry" with the server binding. codetype takes one of four
        // values, chosen by status and by whether name equals the abandoned string: status
        // "account" with that name sends "ffeaccountmarketsea5" and with any other name
        // "ffeaccountmarketsea7"; other statuses send "ffeleadmarketsea07" and
        // "ffeleadmarketsea05" in the same way.
        RequestParams params0 = new RequestParams(UrlManager.getInterfaceUrl());
        params0.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params0.addBodyParameter("serviceName", "queryCountry");


        if (status.equals("account")) {
            if(TextUtils.equals(name,getContext().getString(R.string.abandoned))){
                params0.addBodyParameter("codetype", "ffeaccountmarketsea5");

            }else{

                params0.addBodyParameter("codetype", "ffeaccountmarketsea7");
            }
        } else {
            if(TextUtils.equals(name,getContext().getString(R.string.abandoned))){
                params0.addBodyParameter("codetype", "ffeleadmarketsea07");
            }else{

                params0.addBodyParameter("codetype", "ffeleadmarketsea05");
            }
        }
        HttpXutil.postHttp(params0, new ZentarioXutilCallBack<SendBackBean.DataBean>(SendBackBean.DataBean.class) {
            @Override
            public void handleSuccess(SendBackBean.DataBean datas, String msg) {
                // An empty list leaves the tag area unbuilt, so no reason can be picked and
                // confirm keeps showing the tip.
                if (datas.getAddressList().size() > 0) {
                    listBeans.addAll(datas.getAddressList());
                    initFlow();
                }
            }

            @Override
            public void handleFailure(String returnInfo) {
                // A failure only shows the server message; the dialog stays open.
                Util.toast_center_img_text(context, returnInfo, R.drawable.icom_crying);
            }
        });
    }


    /**
     * 初始化flowlayout
     */
    private void initFlow() {
        // Rebuilds from scratch with a new adapter on each call, so every tag is redrawn to show a
        // selection change.
        rlData.removeAllViews();
        SendBackAdapter sendBackAdapter = new SendBackAdapter(context, listBeans, new SendBackAdapter.sendBackClick() {
            @Override
            public void click(int position) {
                // Single select: tapping an unselected tag clears all flags, sets this one and
                // stores its code value. Tapping the selected tag changes nothing, so a choice can
                // be replaced but not cleared.
                if (!listBeans.get(position).isSelected()) {
                    int size = listBeans.size();
                    for (int i = 0; i < size; i++) {
                        listBeans.get(i).setSelected(false);
                    }
                    listBeans.get(position).setSelected(true);
                    rejectreason = listBeans.get(position).getCodevalue();
                }
                initFlow();
            }
        });
        rlData.setAdapter(sendBackAdapter);
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shows the current length against 150; for example, 12 characters gives "12/150".
            // Until the first edit the layout's own text stays.
            int length = editable.length();
            tvNum.setText(length + "/150");

        }
    }

    public interface OnSureClick {
        /**
         * rejectreason is the selected code value and is never empty here; des is the typed
         * description and may be empty.
         */
        void sureClick(String rejectreason, String des);
    }
}
