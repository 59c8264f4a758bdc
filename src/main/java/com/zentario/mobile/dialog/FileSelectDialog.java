/*
 * A full-width picker that offers shoot, photo and file choices, plus a fourth zentario-file
 * choice shown only when fileLib is true. Only the (Context, boolean) constructor sets that flag,
 * and onCreate reads it once to show or hide tv_select_zentario. Every tap, including cancel,
 * first calls the matching FileSelectListener method when a listener is set and then dismisses the
 * dialog. Callers therefore learn through closeDialog when the picker closes without a choice.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * 文件选择对话框。 如果是文件库列表，提供 拍摄、照片、文件和云筹文件选择，否则直接提供 拍摄、照片和文件选择。
 */
public class FileSelectDialog extends Dialog implements View.OnClickListener
{
    private FileSelectListener listener;
    private View cancel;
    private TextView tv_shoot, tv_select_photo, tv_select_file, tv_select_zentario;

    /**
     * Defaults to false, so every constructor except the (Context, boolean) one gives the
     * three-choice list.
     */
    private boolean fileLib = false; // 是否是文件库列表，否则直接提供 拍摄、照片和文件选择

    private Context mContext;

    public FileSelectDialog(Context context)
    {
        super(context, R.style.DialogLoadingTheme);
        mContext = context;
    }

    public FileSelectDialog(Context context, int theme)
    {
        super(context, theme);
        mContext = context;
    }

    protected FileSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    /**
     * Resolves both string resource ids at construction through the context's resources.
     */
    public FileSelectDialog(Context context, int theme, int textx, int ok)
    {
        super(context, theme);
        this.textx = context.getResources().getString(textx);
        this.ok = context.getResources().getString(ok);
        mContext = context;
    }

    public FileSelectDialog(Context context, int theme, FileSelectListener back)
    {
        super(context, theme);
        mContext = context;
        this.listener = back;
    }

    public FileSelectDialog(Context context, int theme, boolean titlegone)
    {
        super(context, theme);
        this.titlegone = titlegone;
        mContext = context;
    }

    /**
     * Uses the same DialogLoadingTheme as the one-argument constructor. It is the only way to
     * request the extra zentario choice.
     */
    public FileSelectDialog(Context context, boolean fileLib)
    {
        super(context, R.style.DialogLoadingTheme);
        mContext = context;
        this.fileLib = fileLib;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_select);
        setCanceledOnTouchOutside(false);
        cancel = findViewById(R.id.cancel);
        tv_shoot = (TextView) findViewById(R.id.tv_shoot);
        tv_select_photo = (TextView) findViewById(R.id.tv_select_photo);
        tv_select_file = (TextView) findViewById(R.id.tv_select_file);
        tv_select_zentario = (TextView) findViewById(R.id.tv_select_zentario);

        // Visibility is decided once, on creation. GONE rather than INVISIBLE closes up the list,
        // so no empty row remains when the choice is off.
        if (fileLib) {
            tv_select_zentario.setVisibility(View.VISIBLE);
        } else {
            tv_select_zentario.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(this);
        tv_shoot.setOnClickListener(this);
        tv_select_photo.setOnClickListener(this);
        tv_select_file.setOnClickListener(this);
        tv_select_zentario.setOnClickListener(this);
    }

    protected void onStart()
    {
        super.onStart();
        // When the dialog starts, sets the width field of the window's current attributes to
        // MATCH_PARENT.
        android.view.WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View view)
    {
        // Cancel is reported through closeDialog before dismissing, so a caller can react to the
        // picker closing without a selection.
        if (view == cancel) {
            if (listener != null) {
                listener.closeDialog();
            }
            this.dismiss();
        }

        // The checks are separate ifs rather than else-if. Because the clicked view equals at most
        // one field, only one branch runs per tap.
        if (view == tv_shoot) {
            if (listener != null) {
                listener.shoot();
            }
            this.dismiss();
        }
        if (view == tv_select_photo) {
            if (listener != null) {
                listener.selectPhoto();
            }
            this.dismiss();
        }
        if (view == tv_select_file) {
            if (listener != null) {
                listener.selectFile();
            }
            this.dismiss();
        }
        if (view == tv_select_zentario) {
            if (listener != null) {
                listener.selectZentarioFile();
            }
            this.dismiss();
        }
    }

    public void setFileSelectListener(FileSelectListener back)
    {
        this.listener = back;
    }

    public interface FileSelectListener
    {
        public abstract void shoot();

        public abstract void selectPhoto();

        public abstract void selectFile();

        public abstract void selectZentarioFile();

        public abstract void closeDialog();

    }

    public void SetTitle(String x)
    {
    }

    public void SetTureText(String x)
    {
    }

    private String textx, ok;

    private boolean titlegone;

    public void setTextTitle(String text)
    {
    }

    public void setNoTitle()
    {
    }

    public void setTitleAndBt(String head, String left, String right)
    {

    }
}
