/*
 * Full-screen choice dialog with three options. tvCode reports 1 and tvFogotPassword reports 2 to
 * the OnChooseClick listener before dismissing; tvCancel only dismisses. The layout and handlers
 * are built in an override of create(), while onCreate only calls super. A caller must therefore
 * invoke create() before show(), and must register the listener with setOnChooseClickListener
 * before either choice is tapped.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentario.mobile.R;

public class NameErrorDialog extends Dialog {
    private Context context;
    private View conentView;
    private TextView tvCode,tvFogotPassword,tvCancel;
    private OnChooseClick onChooseClick;

    /**
     * The Context is kept because create() inflates the layout through its inflater service.
     */
    public NameErrorDialog(Context context,int themeResId) {
        super(context, themeResId);
        this.context = context;
        setCancelable(true);
    }

    @Override
    public void create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_name_error, null);
        // The no-title feature must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(conentView);
        this.setCancelable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Keeps the keyboard hidden when the dialog opens and lets the window resize if the
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvCode=conentView.findViewById(R.id.tvCode);
        tvFogotPassword=conentView.findViewById(R.id.tvFogotPassword);
        tvCancel=conentView.findViewById(R.id.tvCancel);
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the listener receives the choice while this
                // dialog is still showing.
                onChooseClick.choose(1);
                dismiss();
            }
        });
        tvFogotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseClick.choose(2);
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnChooseClick{
        public void choose(int key);
    }

    public void setOnChooseClickListener(OnChooseClick onChooseClick){
        this.onChooseClick=onChooseClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
