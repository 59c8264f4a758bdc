/*
 * A confirmation dialog built from the dialog_delete_file layout, with a title, a content text and
 * two buttons whose taps go to a FileDeleteListener. onCreate looks up every view and registers
 * the dialog as the buttons' click listener. The text and visibility setters therefore work only
 * after onCreate has run, for example after show(), because the view fields are null before that.
 * The listener can be passed to a constructor or replaced at any time through
 * setFileDeleteListener.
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
 * 文件删除提示对话框
 * 
 */
public class FileDeleteDialog extends Dialog implements View.OnClickListener {
	private TextView tvCancel, tvTryAgain, tvTitle, tvContent;
	private String textx, ok;
	private FileDeleteListener lister;
	private View huixian;
	private boolean titlegone;
	private Context mContext;

	public FileDeleteDialog(Context context) {
		super(context);
		mContext = context;
	}

	public FileDeleteDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public FileDeleteDialog(Context context, int theme, FileDeleteListener back) {
		super(context, theme);
		mContext = context;
		this.lister = back;
	}

	public FileDeleteDialog(Context context, int theme, boolean titlegone) {
		super(context, theme);
		this.titlegone = titlegone;
		mContext = context;
	}

	/**
	 * Resolves both string resource ids at construction through the context's resources.
	 */
	public FileDeleteDialog(Context context, int theme, int textx, int ok) {
		super(context, theme);
		this.textx = context.getResources().getString(textx);
		this.ok = context.getResources().getString(ok);
		mContext = context;
	}

	protected FileDeleteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_delete_file);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_content);
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvTryAgain = (TextView) findViewById(R.id.tv_try_again);
		huixian = findViewById(R.id.huixian);
		tvCancel.setOnClickListener(this);
		tvTryAgain.setOnClickListener(this);
	}

	public void SetTitle(String x) {
		tvTitle.setText(x);
	}

	public void SetTureText(String x) {
		tvContent.setText(x);
	}

	public void setTextTitle(String text) {
		tvTitle.setText(text);
	}

	/**
	 * Hides the huixian view together with the title, and uses GONE so the content moves up
	 * instead of leaving an empty gap.
	 */
	public void setNoTitle() {
		tvTitle.setVisibility(View.GONE);
		huixian.setVisibility(View.GONE);
	}

	public void setTitleAndBt(String head, String left, String right) {
		tvTitle.setText(head);
		tvCancel.setText(left);
		tvTryAgain.setText(right);
	}

	@Override
	public void onClick(View view) {
		// The left button calls leftBt before dismissing, so the listener still runs while the
		// dialog is showing. The right button only calls rightBt, so the dialog stays up until the
		// listener or the caller closes it.
		if (view == tvCancel) {
			if (lister != null) {
				lister.leftBt();
			}

			this.dismiss();
		}

		if (view == tvTryAgain) {
			if (lister != null) {
				lister.rightBt();
			}
		}
	}

	public void setFileDeleteListener(FileDeleteListener back) {
		this.lister = back;
	}

	public interface FileDeleteListener {
		public abstract void leftBt();

		public abstract void rightBt();
	}
}
