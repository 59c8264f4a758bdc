/*
 * Shows a dialog whose text line is built from five string resources, with two ranges coloured and
 * made clickable. Tapping a range stores a URL from UrlManager in the static AppContext.urlString
 * and then starts WebViewForTitleActivity with a TYPE extra of 2 or 1. The two other text views
 * act as buttons. A click on either one calls the matching WelcomeListener method, if a listener
 * was given through the constructor or setLeftClick, and then dismisses the dialog. Strings,
 * colours and activity launches all go through mContext rather than the dialog's getContext().
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.web.WebViewForTitleActivity;

public class WelcomeDialog2 extends Dialog implements View.OnClickListener {


    private TextView title_tv;
    private TextView tongyi_tv;
    private TextView untong_tv;

    /**
     * Context passed to the constructor. It is used for string and colour lookups and for
     * startActivity inside the span callbacks.
     */
    private Context mContext;

    public WelcomeDialog2(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only this constructor takes the listener. The others leave it null until setLeftClick is
     * called.
     */
    public WelcomeDialog2(Context context, int theme, WelcomeListener lister) {
        super(context, theme);
        this.mContext = context;
        this.lister = lister;
    }


    public WelcomeDialog2(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected WelcomeDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * May be null. A button click then only dismisses the dialog.
     */
    private WelcomeListener lister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_dialog2);

        // The lookups must follow setContentView, because before the layout is set findViewById
        // finds nothing.
        title_tv = findViewById(R.id.dialog_yinsi_shuo);
        tongyi_tv = findViewById(R.id.welcome_yinsi_tong);
        untong_tv = findViewById(R.id.welcome_yinsi_untong);

        tongyi_tv.setOnClickListener(this);
        untong_tv.setOnClickListener(this);

        // The five pieces are joined in this order, and every span offset below is computed from
        // their lengths. Reordering them or adding text between them shifts both coloured ranges.
        String str1 = mContext.getString(R.string.dialog2_yinsi);
        String str2 = mContext.getString(R.string.fuwuzhengce2);
        String str3 = mContext.getString(R.string.and_login);
        String str4 = mContext.getString(R.string.yinsixieyi2);
        String str5 = mContext.getString(R.string.dialog2_yinsi2);

        // 必须为SpannableString对象构造可点击文字
        SpannableString sp = new SpannableString(str1 + str2 + str3 + str4 + str5);

        // 字体颜色设为蓝色
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getColor(R.color.color_2D6CFC));
        // Example: if str1 has 10 chars and str2 has 4, this range is [10, 14). With
        // INCLUSIVE_EXCLUSIVE, text inserted at the start is covered and text inserted at the end
        // is not.
        sp.setSpan(span, str1.length(), (str1 + str2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getColor(R.color.color_2D6CFC));
        // Continuing the example with str3 at 2 chars and str4 at 4, this range is [16, 20).
        sp.setSpan(span2, (str1 + str2 + str3).length(), (str1 + str2 + str3 + str4).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 此处设置监听事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The URL goes through the shared static field, not the intent, so it must be
                // assigned before startActivity. A later tap on the other span overwrites it.
                AppContext.urlString = UrlManager.getServiceUrl(true);
                Intent ie = new Intent(mContext, WebViewForTitleActivity.class);
                ie.putExtra("TYPE", 2);
                mContext.startActivity(ie);
            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                // super is not called, so ClickableSpan's default link colour and underline are
                // not applied. The blue from the ForegroundColorSpan shows without an underline.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same pattern as the other span, but with UrlManager.getPrivacyUrl(true) and TYPE
                // 1.
                AppContext.urlString = UrlManager.getPrivacyUrl(true);
                Intent ie = new Intent(mContext, WebViewForTitleActivity.class);
                ie.putExtra("TYPE", 1);
                mContext.startActivity(ie);
            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // 设置部分文字点击事件
        sp.setSpan(clickableSpan2, str1.length(), (str1 + str2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The clickable ranges match the coloured ranges exactly, so only the coloured text
        // responds to taps.
        sp.setSpan(clickableSpan3, (str1 + str2 + str3).length(), (str1 + str2 + str3 + str4).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 构造TextView的Movement Method
        title_tv.setMovementMethod(LinkMovementMethod.getInstance());

        // The spans react to taps only because LinkMovementMethod is installed on this view.
        // Without it, onClick on the ClickableSpans never fires.
        title_tv.setText(sp);


    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity. Only tongyi_tv and untong_tv have this object as their
        // click listener.
        if(view == tongyi_tv){
            if(lister!=null){
                lister.tongyi();
            }
        }

        if(view == untong_tv){
            if(lister!=null){
                lister.butongyi();
            }
        }
        // Runs after the listener call for either button, whether or not a listener is set.
        dismiss();
    }


    /**
     * Replaces any listener passed to the constructor. Despite the name, the listener handles both
     * buttons.
     */
    public void setLeftClick(WelcomeListener clickLisner){
        this.lister = clickLisner;
    }
    /**
     * tongyi is called from tongyi_tv and butongyi from untong_tv. Each fires at most once per
     * click, before the dialog is dismissed.
     */
    public interface WelcomeListener{
        void tongyi();
        void butongyi();
    }
}
