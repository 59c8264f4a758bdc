/*
 * A popup menu with two tappable rows, each an icon plus a label, that dims the host activity
 * while it is shown near a touch point. The constructor picks the layout from typeCode, adds
 * pressed feedback and click handlers to both rows, and sets up the window. Tapping a row
 * dismisses the popup and calls creatOne or creatTow. Every dismissal restores full opacity and
 * calls ondismiss. Because those handlers call the listener directly, setOnCreatPopListener must
 * run before the popup can be tapped or closed. The context must be an Activity, since the dimming
 * casts it to one.
 */
package com.zentario.mobile.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.util.SystemUtils;

public class CreatePopwindow extends PopupWindow {

    private ImageView imageView1, imageView2;
    private TextView textpop, ptxj,ssanjiao;
    private LinearLayout ctxldr_ll, ptxj_ll,ll_createbg;
    private Context mcontext;
    /**
     * Used without a null check by both row clicks and the dismiss handler.
     */
    private CreatPop lister;
    private View contentView1;

    /**
     * The typeCode is checked in two steps. A "smart" substring selects the schedule layout and is
     * then removed. Whatever remains, if exactly "up", switches the background and shows the arrow
     * view. For example, "smartup" gives the schedule layout with the up background, and "up"
     * gives the default layout with the up background.
     */
    public CreatePopwindow(Context context, String typeCode) {
        this.mcontext = context;
        LayoutInflater inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (typeCode.contains("smart")) {
            contentView1 = inflater.inflate(R.layout.create_pop_schedule, null);
            typeCode = typeCode.replace("smart", "");
        } else {
            contentView1 = inflater.inflate(R.layout.create_pop, null);
        }
        imageView1 = (ImageView) contentView1.findViewById(R.id.creat_pop_image1);
        imageView2 = (ImageView) contentView1.findViewById(R.id.creat_pop_image2);
        ctxldr_ll = (LinearLayout) contentView1.findViewById(R.id.ctxldr_ll);
        textpop = (TextView) contentView1.findViewById(R.id.textpop);
        ptxj = (TextView) contentView1.findViewById(R.id.ptxj);
        ptxj_ll = (LinearLayout) contentView1.findViewById(R.id.ptxj_ll);
        ll_createbg =(LinearLayout) contentView1. findViewById(R.id.ll_createbg);
        ssanjiao=(TextView) contentView1. findViewById(R.id.ssanjiao);
        if ("up".equals(typeCode)) {
            ll_createbg.setBackgroundResource(R.drawable.chreate_shap_up);
            ssanjiao.setVisibility(View.VISIBLE);
        }

        // This gives pressed feedback: the label turns grey on ACTION_DOWN and goes back to
        // R.color.lxrpop on ACTION_UP. Returning false lets the event reach the click listener
        // below.
        ctxldr_ll.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    textpop.setTextColor(mcontext.getResources().getColor(R.color.color_999999));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    textpop.setTextColor(mcontext.getResources().getColor(R.color.lxrpop));
                }
                return false;
            }
        });
        ctxldr_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PopupWindow.dismiss calls the dismiss listener at once, so the alpha is restored
                // and ondismiss runs before creatOne.
                dismiss();
                lister.creatOne();
            }
        });
        ptxj_ll.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptxj.setTextColor(mcontext.getResources().getColor(R.color.color_999999));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptxj.setTextColor(mcontext.getResources().getColor(R.color.lxrpop));
                }
                return false;
            }
        });

        ptxj_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                lister.creatTow();
            }
        });

        // 设置弹窗的View
        this.setContentView(contentView1);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable set below, being focusable and outside-touchable
        // lets a tap outside the popup or the back key close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //监听弹窗消失
        this.setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                // This undoes the 0.5 dim applied in showPopupWindow. It also runs after
                // showPopupWindowDown, where it simply sets full opacity again.
                setBackgroundAlpha(1f);
                lister.ondismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole host activity window, so everything behind the popup
        // fades.
        WindowManager.LayoutParams lp = ((Activity) mcontext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mcontext).getWindow().setAttributes(lp);
    }

    /**
     * 更随手指展示对应的PopWindow窗口
     *
     * @param parent
     * @param mRawX
     * @param mRawY
     */
    public void showPopupWindow(View parent, int mRawX, int mRawY) {
        // The popup toggles: it is shown while hidden and dismissed while showing. Its top edge is
        // placed one popup-height above the touch Y. Before the first layout pass getHeight() is
        // 0, so 110dp stands in as the height. For example, with mRawY 800 at density 3 it gives
        // 800 - 330 = 470.
        if (!this.isShowing()) {
            setBackgroundAlpha(0.5f);
            // 根据事件来使对话框显示在指定位置
            this.showAtLocation(parent, Gravity.TOP, mRawX,
                    (int) (mRawY - (contentView1.getHeight() == 0?SystemUtils.dpToPx(110,mcontext):contentView1.getHeight())));
        } else {
            this.dismiss();
        }
    }

    /**
     * 显示在指定view下方
     *
     * @param anchorView
     */
    public void showPopupWindowDown(View anchorView) {
        // This also toggles, but it does not dim the activity before showing.
        if (!this.isShowing()) {
            // 以下拉方式显示在点击view正下方
            this.showAsDropDown(anchorView, 0, 10);
        } else {
            this.dismiss();
        }
    }


    /**
     * This replaces both icons and labels and sets a fixed 15sp size and an RGB colour. After the
     * first press-and-release on a row, the touch listener replaces that label's colour with
     * R.color.lxrpop.
     */
    public void setImageAndText(int res1, int res2, String txt1, String txt2) {
        imageView1.setImageResource(res1);
        imageView2.setImageResource(res2);
        textpop.setText(txt1);
        textpop.setTextColor(Color.rgb(23, 49, 92));
        textpop.setTextSize(15);
        ptxj.setText(txt2);
        ptxj.setTextSize(15);
        ptxj.setTextColor(Color.rgb(23, 49, 92));
    }

    public void setOnCreatPopListener(CreatPop lister) {
        this.lister = lister;
    }

    /**
     * creatOne and creatTow map to the first and second rows; ondismiss fires on every dismissal,
     * including those caused by a row tap.
     */
    public interface CreatPop {
        void creatOne();

        void creatTow();

        void ondismiss();
    }
}
