/*
 * A two-button message dialog. Its constructors store optional message text, right-button text, a
 * hide-title flag or a listener, and onCreate applies them after inflating the layout. Either
 * button calls the listener's leftBt or rightBt method if a listener is set, then dismisses. The
 * public setters use views that are only looked up in onCreate, so they work only once the dialog
 * has been created, for example after show().
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;

public class TongYongDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView textCancle, textExit, textTitle, Title;
	private View huixian;
	private LinearLayout ll_dialog;
	/**
	 * Resolved from resource ids in the four-argument constructor. onCreate applies each one only
	 * when it is non-null, so otherwise the layout's own text stays.
	 */
	private String textx;
	private String ok;
	private boolean titlegone;

	public TongYongDialog(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * 自定义布局的Dialog
	 *
	 * @param context
	 */
	public TongYongDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public TongYongDialog(Context context, int theme, BackTrue listener) {
		super(context, theme);
		mContext = context;
		this.lister = listener;
	}

	public TongYongDialog(Context context, int theme, boolean titlegone) {
		super(context, theme);
		this.titlegone = titlegone;
		mContext = context;
	}

	public TongYongDialog(Context context, int theme, int textId, int okId) {
		super(context, theme);
		// The strings are resolved here because the views don't exist yet. An invalid resource id
		// makes getString throw Resources.NotFoundException.
		textx = context.getResources().getString(textId);
		ok = context.getResources().getString(okId);


		mContext = context;
	}

	protected TongYongDialog(Context context, boolean cancelable,
							 DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_tongyong);

		textTitle = (TextView) this.findViewById(R.id.backtrue_text);
		textCancle = (TextView) this.findViewById(R.id.backtrue_cancle);
		textExit = (TextView) this.findViewById(R.id.backtrue_exit);
		Title = (TextView) this.findViewById(R.id.dialofTitle);
		huixian = this.findViewById(R.id.huixian);
		ll_dialog = (LinearLayout) findViewById(R.id.ll_dialog);

		textCancle.setOnClickListener(this);
		textExit.setOnClickListener(this);

		// The flag comes from the boolean constructor. It hides both the title and the view held
		// in huixian.
		if (titlegone) {
			setTextTitleGone();
		}
		if (textx != null) {
			textTitle.setText(textx);
		}
		if (ok != null) {
			textExit.setText(ok);
		}

	}

	public void SetTitle(String str) {//  title 赋值
		Title.setText(str);
	}

	public void SetDialogBack(int color) {// 背景
		// The int is passed to getDrawable, so it must be a drawable resource id, not a color
		// value.
		ll_dialog.setBackground(mContext.getDrawable(color));
	}

	public void SetRightText(String str, int color) {//  右侧赋值
		textExit.setText(str);
	}

	public void SetLeftText(String str, int color) {// 左侧赋值
		textCancle.setText(str);
	}

	/**
	 * 设置显示文字信息
	 *
	 * @param string
	 */
	public void setTextValue(String string) {
		textTitle.setText(string);
	}

	public void setTextTitleGone() {
		Title.setVisibility(View.GONE);
		huixian.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference against the views found in onCreate.
		if (v == textCancle) {
			if (lister != null) {
				lister.leftBt();
			}
			this.dismiss();
		}

		if (v == textExit) {
			if (lister != null) {
				lister.rightBt();
			}
			this.dismiss();
		}
	}

	public void setLeftClick(BackTrue listener) {
		this.lister = listener;
	}

	/**
	 * Set either by the listener constructor or by setLeftClick. The same listener receives both
	 * the left and the right button events.
	 */
	private BackTrue lister;

	public interface BackTrue {
		public void leftBt();

		public void rightBt();
	}

}
