/*
 * Shows a dialog that edits one value laid out between the bean's dangqianbizhong and
 * gongsibizhong labels, with a checkbox whose state is stored in the same DialogBean. The typed
 * text is copied into huilv only on confirm, which then passes the bean to rightBt. Cancel calls
 * leftBt and dismisses.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.DialogBean;

/**
 * 弹窗
 *
 *
 */

public class ButtomhuiLvDialog extends Dialog implements View.OnClickListener {

    private CheckBox checkBox;
    private EditText editText;
    private TextView dangqian_bizhong,gongsi_bizhong;
    private TextView textqueding;
    ImageView textcancle;

    private Context mContext;
    private BackTrue lister;
    DialogBean dialogBean ;

    /**
     * onCreate reads dialogBean, so this is the constructor that supplies the caller's values. Set
     * the listener with setLeftClick.
     */
    public ButtomhuiLvDialog(Context context, DialogBean dialogBean) {
        super(context);
        this.mContext = context;
        this.dialogBean = dialogBean;

    }
    public ButtomhuiLvDialog(Context context, int themeResId,BackTrue lister) {
        super(context, themeResId);
        this.mContext = context;
        this.lister = lister;
        this.dialogBean = new DialogBean();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buttom_huilv);

        checkBox = findViewById(R.id.checkbox);
        editText = findViewById(R.id.huilv);
        textcancle = findViewById(R.id.back_huilv);
        textqueding = findViewById(R.id.baocun_huilv);
        dangqian_bizhong = findViewById(R.id.dangqian_bizhong);
        gongsi_bizhong = findViewById(R.id.gongsi_bizhong);

        // The row reads "1 " + dangqianbizhong + " = ", then the edited value, then gongsibizhong.
        dangqian_bizhong.setText("1 "+dialogBean.dangqianbizhong+" = ");
        gongsi_bizhong.setText(dialogBean.gongsibizhong);
        editText.setText(dialogBean.huilv);
        // The watcher is attached after setText, so the restored huilv text is not passed through
        // it.
        editText.addTextChangedListener(new MyWatcher(-1,6));
        // The box is restored before its listener is attached, so this does not write back to the
        // bean.
        checkBox.setChecked(dialogBean.ischeck);


        textcancle.setOnClickListener(this);
        textqueding.setOnClickListener(this);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written as soon as the box changes, so the bean keeps the new state
                // even if the user then cancels.
                dialogBean.ischeck = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == textcancle) {
            if (lister != null) {
                lister.leftBt();
            }
            this.dismiss();
        }
        if (v == textqueding) {
            // Only the edit text is copied here. This branch does not dismiss, so closing after
            // confirm is left to the listener.
            dialogBean.huilv=editText.getText().toString();
            if (lister != null) {
                lister.rightBt(dialogBean);
            }

        }
    }

    public void setLeftClick(BackTrue lister) {
        this.lister = lister;
    }

    public interface BackTrue {
        void leftBt();

        void rightBt(DialogBean money);
    }

}
