/*
 * Builds full-screen, non-cancelable dialogs from two layouts and attaches a click listener to one
 * image in each. Both create methods store the new dialog in one shared field. Each listener
 * method looks its view up in that field, so the matching create method must run first.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zentario.mobile.R;

public class RelevantDialog {

    private Context context;
    private Dialog dialog;

    public RelevantDialog( Context context) {
        this.context = context;

    }

    //创建类型窗口
    public Dialog creatLeiXingDialog() {
         dialog = new Dialog(context,R.style.DialogStyle);
        dialog.setContentView(R.layout.chooseleixing);
        //设置Dialog不可取消
        dialog.setCancelable(false);
        // -1 for both sizes is MATCH_PARENT, so the window fills the screen.
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    //类型的监听
    public void onleixingClickListener(View.OnClickListener listener){
        //类型的点击事件
        if (listener != null) {
            // A null listener or a view id that is not found in the current dialog leaves the
            // dialog unchanged.
            ImageView exit = (ImageView) dialog.findViewById(R.id.choose_leixing);
            if (exit!=null){
                exit.setOnClickListener (listener);
            }
        }
    }
    //创建互动窗口
    public Dialog createHuDongDialog() {
         dialog = new Dialog(context,R.style.DialogStyle);
        dialog.setContentView(R.layout.choosehuadong);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }


    //互动的监听
    public void onhuadongClicListner(View.OnClickListener listener){
        //互动的点击事件
        if (listener != null) {
            ImageView exit = (ImageView) dialog.findViewById(R.id.choose_huadong);
            if (exit!=null){
                exit.setOnClickListener(listener);
            }
        }
    }
}
