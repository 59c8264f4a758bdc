/*
 * Provides the same dialog builders as DialogUtils, but the two-button dialog inflates
 * dialog_warnzhuxiao and both methods take their own DialogOnClickListeners interface. Each method
 * creates a non-cancelable AlertDialog around the inflated view and sets the title and
 * description. It then wires its buttons to the listener with the dialog as the argument, shows
 * the dialog and returns it. Taps on these layout buttons do not dismiss the dialog, so the
 * listener has to.
 */
package com.zentario.mobile.weight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentario.mobile.R;

public class DialogUtilsZhuXiao {
    /**
     * The listener is read only inside the click handlers, so it must be non-null by the time a
     * button is tapped.
     */
    public static Dialog showWarn(Context context, String titleValue, String descriptionValue, final DialogOnClickListeners listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_warnzhuxiao, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .create();
        dialog.setCancelable(false);// 设置点击弹出的对话窗口，点击其他位置不退出
        dialog.setView(view);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView description = (TextView) view.findViewById(R.id.dialog_description);
        Button negative = (Button) view.findViewById(R.id.dialog_negative);
        Button positive = (Button) view.findViewById(R.id.dialog_positive);

        title.setText(titleValue);
        description.setText(descriptionValue);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickNegative(dialog);
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickPositive(dialog);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Reuses the dialog_alert layout from DialogUtils with a single positive button.
     * onClickNegative is never called from this path.
     */
    public static Dialog showAlert(Context context, String titleValue, String descriptionValue, final DialogOnClickListeners listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .create();
        dialog.setCancelable(false);// 设置点击弹出的对话窗口，点击其他位置不退出
        dialog.setView(view);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView description = (TextView) view.findViewById(R.id.dialog_description);
        Button positive = (Button) view.findViewById(R.id.dialog_positive);

        title.setText(titleValue);
        description.setText(descriptionValue);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickPositive(dialog);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Declared separately from DialogUtils.DialogOnClickListener, so implementations of that
     * interface, such as MyDialogClickListener, cannot be passed here even though the methods
     * match.
     */
    public interface DialogOnClickListeners {
        void onClickNegative(Dialog dialog);

        void onClickPositive(Dialog dialog);
    }
}
