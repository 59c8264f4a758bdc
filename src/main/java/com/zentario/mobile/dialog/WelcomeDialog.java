/*
 * Shows the agreement text with two tappable links plus agree and disagree buttons. onCreate joins
 * five string resources into one styled string, then colors the second and fourth parts and makes
 * them tappable. Tapping either link sets the static AppContext.urlString and then opens
 * WebViewForTitleActivity2 with a TYPE extra. Either button notifies the listener, if one is set,
 * and then always dismisses.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.view.web.WebViewForTitleActivity2;
import com.zentario.mobile.weight.MaxScrollView;

/**
 * 用户协议dialog
 */
public class WelcomeDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView tongyi_tv, untong_tv, title_tv;
	private MaxScrollView maxscrollview;

	public WelcomeDialog(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * 自定义布局的Dialog
	 *
	 * @param context
	 */
	public WelcomeDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public WelcomeDialog(Context context, int theme, WelcomeListener listener) {
		super(context, theme);
		mContext = context;
		this.lister = listener;
	}


	protected WelcomeDialog(Context context, boolean cancelable,
							DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.welcome_dialog);

		title_tv = (TextView) this.findViewById(R.id.dialog_yinsi_shuo);
		tongyi_tv = (TextView) this.findViewById(R.id.welcome_yinsi_tong);
		untong_tv = (TextView) this.findViewById(R.id.welcome_yinsi_untong);
		maxscrollview = (MaxScrollView) findViewById(R.id.maxscrollview);
		// Converts 500dp to pixels, so longer text scrolls inside a view capped at that height.
		maxscrollview.setMaxHeight((int) SystemUtils.dpToPx(500, mContext));
		tongyi_tv.setOnClickListener(this);
		untong_tv.setOnClickListener(this);

		String str_yinsi = mContext.getString(R.string.dialog_yinsi);
		String str_fuwu = mContext.getString(R.string.fuwuzhengce2);
		String str_and = mContext.getString(R.string.and_login);
		String str_yinsi2 = mContext.getString(R.string.yinsixieyi2);
		String str_juan = mContext.getString(R.string.dialog_yinsi2);

		// The span offsets below come from the running lengths of these five parts. For example,
		// with lengths 10, 6, 1, 6 and 8, the service link covers [10, 16) and the privacy link
		// covers [17, 23).
		SpannableString ss = new SpannableString(str_yinsi + str_fuwu + str_and + str_yinsi2 + str_juan);

		// INCLUSIVE_EXCLUSIVE covers the start offset and stops just before the end offset.
		ss.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_2D6CFC)), str_yinsi.length(), str_yinsi.length() + str_fuwu.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_2D6CFC)), str_yinsi.length() + str_fuwu.length() + str_and.length(), str_yinsi.length() + str_fuwu.length() + str_and.length() + str_yinsi2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		ClickableSpan click_fuwu = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				// 服务政策
				AppContext.urlString = UrlManager.getServiceUrl(true);
				Intent webIntent = new Intent(mContext, WebViewForTitleActivity2.class);
				webIntent.putExtra("TYPE", 2);
				mContext.startActivity(webIntent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// super is not called, so the link color is not applied. The text keeps the color
				// from the ForegroundColorSpan over the same range.
				ds.setUnderlineText(false); //去掉下划线
			}
		};

		ClickableSpan click_yinsi = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				// 隐私协议
				AppContext.urlString = UrlManager.getPrivacyUrl(true);
				Intent webIntent = new Intent(mContext, WebViewForTitleActivity2.class);
				webIntent.putExtra("TYPE", 1);
				mContext.startActivity(webIntent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false); //去掉下划线
			}
		};

		// The click spans cover exactly the same ranges as the color spans above.
		ss.setSpan(click_fuwu, str_yinsi.length(), str_yinsi.length() + str_fuwu.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(click_yinsi, str_yinsi.length() + str_fuwu.length() + str_and.length(), str_yinsi.length() + str_fuwu.length() + str_and.length() + str_yinsi2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// Without LinkMovementMethod, the text view would not pass taps to the ClickableSpans.
		title_tv.setMovementMethod(LinkMovementMethod.getInstance());  //设置可点击状态
		title_tv.setText(ss);

	}

	@Override
	public void onClick(View v) {

		if (v == tongyi_tv) {
			if (lister != null) {
				lister.tongyi();
			}
		}

		if (v == untong_tv) {
			if (lister != null) {
				lister.butongyi();
			}
		}
		// Runs for every click, so the dialog closes even when no listener is set.
		this.dismiss();
	}

	public void setLeftClick(WelcomeListener listener) {
		this.lister = listener;
	}

	/**
	 * Set by the listener constructor or by setLeftClick. tongyi is called for the agree button
	 * and butongyi for the disagree button.
	 */
	private WelcomeListener lister;

	public interface WelcomeListener {
		public void tongyi();

		public void butongyi();
	}

}
