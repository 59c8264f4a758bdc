/*
 * Single-button message dialog with a different layout that also closes on an outside tap.
 * onCreate binds only the title and button views; the button dismisses and then calls the MakeTure
 * callback if setClick provided one. Title and button text can be set only after onCreate, which
 * runs once show() is called.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;

public class MakeTureDialog2 extends Dialog {

    private TextView title_text;
    private TextView bt_text;
    private TextView  content_text;
    MakeTure makeTure;

    public MakeTureDialog2(Context context) {
        super(context);
    }

    public MakeTureDialog2(Context context, int theme) {
        super(context, theme);
    }

    protected MakeTureDialog2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast_white_crying_face2);
        // Outside taps dismiss without the MakeTure callback, which runs only from the button.
        setCanceledOnTouchOutside(true);
        title_text = (TextView) findViewById(R.id.maketure_title);
        bt_text = (TextView) findViewById(R.id.maketure_queding);
        bt_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no callback set, the tap only closes the dialog.
                if(makeTure!=null)
                    makeTure.maketure();
            }
        });
    }

    public void setTitleAndBt(String title, String bt){
        title_text.setText(title);
        bt_text.setText(bt);
    }

    public void setTitleAndBt(String title, String content, String bt){
        title_text.setText(title);
        bt_text.setText(bt);
    }

    public void setTitle(String title){
        title_text.setText(title);
    }

    public void setClick(MakeTure makeTure){
        this.makeTure = makeTure;
    }

    public interface MakeTure{
        void maketure();
    }
}
