/*
 * Base fragment that adds a user watermark, a title bar avatar and two kinds of loading dialog.
 * init draws the watermark and then sets the static CApplication.isxian flag, so later fragments
 * skip drawing it. setHeader stores the title bar so that a later UpdateUserEvent can redraw the
 * avatar and toast the outcome. The waiting methods that take a String use the LoadingDialog in
 * mWaiting, the no-argument ones use the CallLogLoadingDialog, and onDestroy dismisses both.
 */
package com.zentario.mobile.view.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.weight.LoadingDialog;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.Watermark;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * Fragment 基类
 * 
 * 
 */
public abstract class BaseFragment extends CFragment {

    /**
     * Set by showWainting(String), showWaintingno(String) and createWainting, and cleared by
     * dissmissLoadingDialog.
     */
    protected LoadingDialog mWaiting;
    /**
     * Stays null until setHeader runs; the UpdateUserEvent handler does nothing without it.
     */
    ZentaRioTitleBar headerbar;
    CallLogLoadingDialog callLogLoadingDialogx;
    /**
     * Language code read once when the fragment is constructed; the no-argument waiting methods
     * show English text only when it is "en".
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @Override
    public void init() {
        /*
        设置水印
         */
        if (CApplication.isshuiyin && !CApplication.isxian) {
            // Runs only while watermarking is on and no watermark has been shown yet; a null or
            // empty department becomes an empty string.
            String ncldepartment = RunTimeManager.getInstance().getDepartment();
            if (TextUtils.isEmpty(ncldepartment)) {
                ncldepartment = "";
            } else {
                ncldepartment = RunTimeManager.getInstance().getDepartment();
            }
            // The text is the user name, two spaces, the department, a newline, then the user id.
            String shuiy = RunTimeManager.getInstance().getUserName() + "  " + ncldepartment + "\n" + RunTimeManager.getInstance().getUserId();
            // With no user id nothing is shown and isxian stays false, so the next fragment's init
            // tries again.
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance().setText(shuiy).setTextColor(0xff404040).setTextSize(13.0f).show(getActivity());
                CApplication.isxian = true;
            }
        }
    }
    /**
     * bf must implement OnTitleBarSearchClickListener, otherwise the cast throws
     * ClassCastException. The avatar is the stored logo turned into a round bitmap. Only when that
     * yields null is the avatar loaded from the user-id URL with the circular display options.
     */
    public void setHeader(ZentaRioTitleBar headerbar, BaseFragment bf) {
        this.headerbar = headerbar;
        headerbar.setmOnTitleBarSearchClickListener((ZentaRioTitleBar.OnTitleBarSearchClickListener) bf);
        headerbar.setSearchGoneView(1);
        headerbar.setLeftImageGone();
        headerbar.setLeftImageIconVisiable();
        if (headerbar.getImgIcon() != null) {
            headerbar.setLeftImageVisi();
            Bitmap bimg = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
            if (bimg != null) {
                headerbar.getImgIcon().setImageBitmap(bimg);
            } else {
                String url = UrlTools.getTopImage(RunTimeManager.getInstance().getUserId());
                ImageLoader.getInstance().displayImage(url, headerbar.getImgIcon(),ImageLoaderUtils_circle.MyDisplayImageOptions());
            }
        }
    }

    /**
     * Acts only after setHeader has stored a title bar. It sets whatever toRoundBitmap returns,
     * without the URL fallback, then toasts success or failure.
     */
    public void onEventMainThread(EventList.UpdateUserEvent e){
        String msg = "";
        if(e.isOk()){
            msg = getString(R.string.toast_updatephoto_success);
        }else{
            msg = getString(R.string.toast_updatephoto_fail);
        }
        if(null!= headerbar){
            Bitmap bimg = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
            if (headerbar.getImgIcon() != null) {
                headerbar.getImgIcon().setImageBitmap(bimg);
            }
            ToastCompat.makeText(getContext(),msg).show();
        }
    };

    /**
     * Cancelable variant; showWaintingno below is the same but cannot be cancelled. Close either
     * one with dissmissLoadingDialog.
     */
    protected LoadingDialog showWainting(String msg) {
        mWaiting = new LoadingDialog(mContext, msg);
        mWaiting.setCancelable(true);
        mWaiting.show();
        return mWaiting;
    }
     protected LoadingDialog showWaintingno(String msg) {
        mWaiting = new LoadingDialog(mContext, msg);
        mWaiting.setCancelable(false);
        mWaiting.show();
        return mWaiting;
    }
    protected  void dissmissLoadingDialog(){
        if(this.mWaiting!=null){
            mWaiting.dismiss();
            mWaiting=null;
        }
    }
    //加载动画
    protected void showDialogTy(String msg){
        // Closing any earlier call-log dialog first keeps at most one on screen; the text is set
        // after show.
        dismissDialogTy();
        callLogLoadingDialogx= new CallLogLoadingDialog(mContext, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(msg);
    }
    /**
     * Picks English or Chinese loading text from mEns and shows the call-log dialog; close it with
     * dismissWainting or dismissDialogTy.
     */
    protected void showWainting() {
        if ("en".equals(mEns)) {
            showDialogTy("loading...");
        } else {
            showDialogTy("正在加载...");
        }
    }
    protected void showWaintingno() {
        if ("en".equals(mEns)) {
            showDialogTy("loading...");
        } else {
            showDialogTy("正在加载...");
        }
    }
    /**
     * Creates the dialog without showing it; storing it in mWaiting lets dissmissLoadingDialog and
     * onDestroy dismiss it.
     */
    protected LoadingDialog createWainting() {
        mWaiting = new LoadingDialog(mContext);
        return mWaiting;
    }
    protected void dismissWainting() {
        if (this.callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
    }
    protected void dismissDialogTy() {
        if (this.callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
    }
    @Override
    public void onDestroy() {
        // Dismissing both dialogs before super leaves neither open after the fragment is gone.
        dismissDialogTy();
        dissmissLoadingDialog();
        super.onDestroy();

    }
    /**
     * Static helper that does not touch this fragment's fields; the caller must show and dismiss
     * the returned cancelable dialog. The image spins with loading_animation, and the dialog's
     * content is the dialog_view layout stretched to match its parent.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.text_view_message);// 提示文字
        spaceshipImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
        tipTextView.setText(msg);// 设置加载信息
        Dialog loadingDialog = new Dialog(context, R.style.DialogLoadingTheme);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);
        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

}
