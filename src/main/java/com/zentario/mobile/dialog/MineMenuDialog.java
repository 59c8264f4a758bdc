/*
 * Full-screen popup menu. Four rows (about, log out, notifications, settings) forward to an
 * onMineMenuDialog listener, and two rows open the privacy or service page themselves. The
 * constructor inflates the layout, routes every row to onClick and configures the popup.
 * showPopupWindow toggles it open or closed, and a tap on the llDialog backdrop closes it. Pages
 * open by writing the address into the shared static AppContext.urlString and then starting
 * WebViewForTitleActivity with a TYPE extra.
 */
package com.zentario.mobile.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zentario.cloudframe.util.NearByUtil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.web.WebViewForTitleActivity;

public class MineMenuDialog extends PopupWindow implements View.OnClickListener {
    private View conentView;
    private Context mcontext;
    private RelativeLayout llDialog;
    /**
     * Must be set through setListener before any of the four forwarding rows is tapped, because
     * onClick calls it without a null check.
     */
    onMineMenuDialog onMineMenuDialog;
    LinearLayout llSetUp,llNotify,llAbout,llLogOut;
    LinearLayout lLyinsi,lLfuwu;
    ImageView img1,img2;
    public MineMenuDialog(Activity context) {
        mcontext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_mine_menu, null);
        llAbout=conentView.findViewById(R.id.llAbout);
        llSetUp=conentView.findViewById(R.id.llSetUp);
        llNotify=conentView.findViewById(R.id.llNotify);
        llLogOut=conentView.findViewById(R.id.llLogOut);
        llDialog=conentView.findViewById(R.id.llDialog);
        lLyinsi=conentView.findViewById(R.id.yinsi);
        lLfuwu=conentView.findViewById(R.id.fuwu);
        img1=conentView.findViewById(R.id.img1);
        img2=conentView.findViewById(R.id.img2);
        llAbout.setOnClickListener(this::onClick);
        llSetUp.setOnClickListener(this::onClick);
        llNotify.setOnClickListener(this::onClick);
        llLogOut.setOnClickListener(this::onClick);
        lLyinsi.setOnClickListener(this::onClick);
        lLfuwu.setOnClickListener(this::onClick);
        // The backdrop registers this popup directly, as the rows do through method references, so
        // every tap ends in the single onClick switch.
        llDialog.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with focusable and the background set below, this lets outside touches and the
        // back key close the popup.
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview3);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    public void showPopupWindow(View parent, int x, int y) {
        if (!this.isShowing()) {
            // A call while already showing closes the popup instead. The status bar height is
            // added to y, so callers pass y measured from below the status bar: y = 100 with a 72
            // px status bar places the popup at 172.
            this.showAtLocation(parent, Gravity.NO_GRAVITY, x, y+ NearByUtil.getStatusBarHeight(mcontext));
        } else {
            this.dismiss();
        }
    }

    public void setListener(onMineMenuDialog onMineMenuDialog){
        this.onMineMenuDialog=onMineMenuDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llAbout:
                onMineMenuDialog.onAbout();
                break;
            case R.id.llLogOut:
                onMineMenuDialog.onLogOut();
                break;
            case R.id.llDialog:
                dismiss();
                break;
            case R.id.llNotify:
                onMineMenuDialog.onNotify();
                break;
            case R.id.llSetUp:
                onMineMenuDialog.onSet();
                break;
            case R.id.yinsi:
                // The URL goes through a static field, not the Intent, so it must be written
                // before startActivity. TYPE 1 goes with the privacy URL and TYPE 2 with the
                // service URL below; the menu stays open in both cases.
                AppContext.urlString= UrlManager.getPrivacyUrl(true);
                Intent intent1=new Intent(mcontext, WebViewForTitleActivity.class);
                intent1.putExtra("TYPE",1);
                mcontext.startActivity(intent1);
                break;
            case R.id.fuwu:
                AppContext.urlString=UrlManager.getServiceUrl(true);
                Intent intent2=new Intent(mcontext, WebViewForTitleActivity.class);
                intent2.putExtra("TYPE",2);
                mcontext.startActivity(intent2);
                break;
        }
    }

    public  interface  onMineMenuDialog{
        void onSet();
        void onNotify();
        void onAbout();
        void onLogOut();
    }

    /**
     * Exactly one of the two images is visible: true shows img1, false shows img2.
     */
    public void setImaVisible(boolean isShow){
        if(isShow){
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.GONE);
        }else {
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
