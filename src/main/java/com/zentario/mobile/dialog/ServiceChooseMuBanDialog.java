/*
 * Shows a template chooser with a selection text, a create-PDF button and a close icon, and
 * forwards the first two to a ChooseService callback. The views are looked up in onCreate, which
 * runs on the first show, so setSpinnerText needs the dialog shown first, while getSpinnerText
 * returns an empty string before then. Create-PDF notifies the callback and closes the dialog; the
 * choose text only notifies, and the caller fills it in through the passed TextView or
 * setSpinnerText.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentario.mobile.R;

/**
 * 选择模板弹框
 */
public class ServiceChooseMuBanDialog extends Dialog {

    private Context mContext;

    /**
     * Public so callers can reach the views directly; they are null until onCreate.
     */
    public TextView tv_choose;
    public TextView chuangjian_pdf;
    public Spinner spinner_service;
    public ImageView delete_service;
    /**
     * Set by the three-argument constructor or by setChooseService; every use checks it for null.
     */
    private ChooseService lister;


    public ServiceChooseMuBanDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public ServiceChooseMuBanDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }
    public ServiceChooseMuBanDialog(@NonNull Context context, int themeResId,ChooseService lister) {
        super(context, themeResId);
        this.mContext = context;
        this.lister = lister;
    }

    public ServiceChooseMuBanDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        this.mContext = context;
    }

    public ServiceChooseMuBanDialog(@NonNull Context context, int themeResId, int expandHeight, int expandWidth) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected ServiceChooseMuBanDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_service_choose);

        tv_choose = findViewById(R.id.choose_muban);
        chuangjian_pdf = findViewById(R.id.chuangjian_pdf);
        delete_service = findViewById(R.id.delete_service);
        spinner_service = findViewById(R.id.spinner_service);

        // Closes without notifying the callback.
        delete_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        chuangjian_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback runs before dismiss, so it fires while the dialog is still showing.
                if (lister!=null){
                    lister.CreatPDF();
                }
                dismiss();
            }
        });

        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lister!=null){
                    // Passes the text view itself so the callback can write the chosen template
                    // into it.
                    lister.SelectOption(tv_choose);
                }
            }
        });

    }

    public void setSpinnerText(String text) {

        // A null text leaves the current label unchanged.
        if (text != null) {
            tv_choose.setText(text);
        }
    }

    public String getSpinnerText() {

        if (tv_choose != null) {

            return tv_choose.getText().toString();
        }

        return "";
    }


    public void setChooseService(ChooseService lister) {

        this.lister = lister;
    }

    public interface ChooseService {

        void CreatPDF();

        void SelectOption(TextView tv_choose);

    }

}
