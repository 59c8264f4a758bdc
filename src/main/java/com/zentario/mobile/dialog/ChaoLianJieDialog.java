package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentario.mobile.R;

public class ChaoLianJieDialog extends Dialog implements View.OnClickListener {

    private EditText edittext;
    private TextView textCancle;
    private TextView textSave;
    private String textx;
    private String ok;
    private boolean titlegone;
    private Context mContext;

    public ChaoLianJieDialog(Context context) {

        super(context);
        mContext = context;
    }

    public ChaoLianJieDialog(Context context, int theme) {

        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chaolianjie);
        textCancle = (TextView) findViewById(R.id.lianjie_cancle);
        textSave = (TextView) findViewById(R.id.lianjie_save);
        edittext = (EditText) findViewById(R.id.lianjie_edit);
        // Prefilled when onCreate runs, which is once per dialog instance, so text typed earlier
        // stays on later shows.
        edittext.setText("http://");
        textCancle.setOnClickListener(this);
        textSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == textCancle) {
            dismiss();
            if (lister != null) {
                lister.leftBt();
            }
        }
        if (v == textSave) {
            dismiss();
            if (lister != null) {
                // The same typed text is passed as both link and name.
                lister.rightBt(edittext.getText().toString(), edittext.getText().toString());
            }
        }
    }

    /**
     * Optional; when none is set, both buttons only dismiss the dialog.
     */
    private chaoLianJie lister;

    public void setLianjieClick(chaoLianJie lister) {
        this.lister = lister;
    }

    public interface chaoLianJie {
        void leftBt();

        void rightBt(String link, String name);
    }

}
