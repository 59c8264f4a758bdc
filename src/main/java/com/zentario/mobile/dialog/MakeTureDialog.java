/*
 * Single-button message dialog. onCreate inflates the layout, binds the title, content and button
 * views, and wires the button to dismiss and then run the MakeTure callback given to setClick. The
 * text setters write straight into those views, so they work only after onCreate has run, that is
 * after show(); before that the fields are null.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;

public class MakeTureDialog extends Dialog{

    private TextView title_text;
    private TextView content_text;
    private TextView bt_text;
    MakeTure makeTure;
    public MakeTureDialog(Context context) {
        super(context);
    }

    public MakeTureDialog(Context context, int theme) {
        super(context, theme);
    }

    protected MakeTureDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_maekture);
        title_text = (TextView) findViewById(R.id.maketure_title);
        content_text = (TextView) findViewById(R.id.maketure_content);
        bt_text = (TextView) findViewById(R.id.maketure_queding);
        bt_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null callback is allowed; the tap then only closes the dialog.
                if(makeTure!=null)
                    makeTure.maketure();
            }
        });
    }

    public void setTitleAndBt(String title, String bt){
        title_text.setText(title);
        bt_text.setText(bt);
    }

    /**
     * Unlike the two-argument form, this one also makes the content view visible before filling
     * it.
     */
    public void setTitleAndBt(String title, String content, String bt){
        title_text.setText(title);
        content_text.setVisibility(View.VISIBLE);
        content_text.setText(content);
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
