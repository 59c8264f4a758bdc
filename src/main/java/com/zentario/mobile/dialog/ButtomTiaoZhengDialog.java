/*
 * Shows a dialog where the user types an unsigned amount and taps a label to switch it between the
 * shangtiao and xiatiao strings, then returns both through BackTrue. onCreate splits the bean's
 * signed tiaozheng_value into a magnitude for the edit box and the upordownjiage flag. Confirm
 * writes the typed text and the flag back into the same DialogBean and passes it to rightBt.
 * Cancel calls leftBt and then dismisses.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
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

public class ButtomTiaoZhengDialog extends Dialog implements View.OnClickListener {

    private EditText editText;
    private TextView dangqian_bizhong,downorup;
    private TextView textqueding;
    ImageView textcancle;
    /**
     * True selects the shangtiao label and false the xiatiao label; onCreate overwrites this
     * default from the sign of the bean's value, and each tap on downorup flips it.
     */
    public boolean upordownjiage=true;
    private Context mContext;
    private BackTrue lister;
    DialogBean dialogBean ;

    public ButtomTiaoZhengDialog(Context context, int themeResId,BackTrue lister) {
        super(context, themeResId);
        this.mContext = context;
        this.lister = lister;
        this.dialogBean = new DialogBean();
        // onCreate parses tiaozheng_value with Double.valueOf, so this default gives it a number;
        // "0" is not above zero, so the dialog opens on the xiatiao label with "0.0" in the box.
        this.dialogBean.tiaozheng_value = "0";

    }

    /**
     * onCreate reads dialogBean, so this is the constructor that supplies the caller's values.
     * Attach a listener afterwards with setLeftClick.
     */
    public ButtomTiaoZhengDialog(Context context, DialogBean dialogBean) {
        super(context);
        this.mContext = context;
        this.dialogBean = dialogBean;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buttom_tiaozheng);

        editText = findViewById(R.id.tiaozheng_value);
        textcancle = findViewById(R.id.back_tiaozheng);
        textqueding = findViewById(R.id.baocun_tiaozheng);
        dangqian_bizhong = findViewById(R.id.dangqian_bizhong);
        downorup= findViewById(R.id.downorup);

        dangqian_bizhong.setText(dialogBean.dangqianbizhong);

        // Only a strictly positive value selects the shangtiao state; zero and negative values
        // select xiatiao.
        upordownjiage=(Double.valueOf(dialogBean.tiaozheng_value)>0)?true:false;
        // The sign moves into the flag and the box shows only the magnitude: "-5" gives "5.0" with
        // false, and "3" gives "3.0" with true.
        editText.setText(Double.valueOf(dialogBean.tiaozheng_value)<0?-Double.valueOf(dialogBean.tiaozheng_value)+"":Double.valueOf(dialogBean.tiaozheng_value)+"");
        editText.addTextChangedListener(new MyWatcher(-1,2));

        textcancle.setOnClickListener(this);
        textqueding.setOnClickListener(this);

        if (upordownjiage){
            downorup.setText(R.string.shangtiao);
        }else {
            downorup.setText(R.string.xiatiao);
        }
        downorup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is chosen from the old flag before the flag is negated, so after each
                // tap the text and the flag still agree.
                if (upordownjiage){
                    downorup.setText(R.string.xiatiao);
                }else{
                    downorup.setText(R.string.shangtiao);
                }
                upordownjiage=!upordownjiage;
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
            // The text is stored as typed, without a sign, and the direction travels separately in
            // isupjaige. This branch does not dismiss, so the dialog stays open after rightBt
            // returns unless the listener closes it.
            dialogBean.tiaozheng_value=editText.getText().toString();
            dialogBean.isupjaige = upordownjiage;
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
