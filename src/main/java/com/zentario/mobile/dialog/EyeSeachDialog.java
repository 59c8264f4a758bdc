/*
 * A two-button dialog built from the sky_eye_on layout that passes taps on its two text views to a
 * BackTrue callback. The callback can be given to a constructor or set later through setLeftClick.
 * Clicks reach it only after onCreate has looked up the views and registered the dialog as their
 * listener.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;

public class EyeSeachDialog extends Dialog implements View.OnClickListener {
    private TextView textJx,textCancle;
	private String textx, ok;
	private BackTrue lister;
	private View huixian;
	private boolean titlegone;
	private Context mContext;

	public EyeSeachDialog(Context context) {
		super(context);
		mContext = context;
	}

	public EyeSeachDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public EyeSeachDialog(Context context, int theme, BackTrue lister) {
		super(context, theme);
		mContext = context;
		this.lister = lister;
	}

	public EyeSeachDialog(Context context, int theme, boolean titlegone) {
		super(context, theme);
		this.titlegone = titlegone;
		mContext = context;
	}

	/**
	 * Both string resource ids are resolved immediately through the context's resources, and an
	 * unknown id throws here rather than when the dialog is shown.
	 */
	public EyeSeachDialog(Context context, int theme, int textx, int ok) {
		super(context, theme);
		this.textx = context.getResources().getString(textx);
		this.ok = context.getResources().getString(ok);
		mContext = context;
	}

	protected EyeSeachDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sky_eye_on);
		textJx = (TextView) findViewById(R.id.jixu);
		textCancle = (TextView) findViewById(R.id.quxiao);
		textCancle.setOnClickListener(this);
		textJx.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
	

		// Views are compared by reference with the fields set in onCreate. The cancel view calls
		// leftBt and then dismisses, and with a null callback it still closes the dialog. The
		// other view only calls rightBt and leaves the dialog open, so closing it is up to the
		// callback.
		if (view == textCancle) {
			if (lister != null) {
				lister.leftBt();
			}

			this.dismiss();
		}

		if (view == textJx) {
			if (lister != null) {
				lister.rightBt();
			}
		}
	}

	public void setLeftClick(BackTrue back) {
		this.lister = back;
	}

	public interface BackTrue {
		public abstract void leftBt();

		public abstract void rightBt();
	}

}
