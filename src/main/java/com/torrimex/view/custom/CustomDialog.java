/*
 * Builds a two-button confirmation dialog. The Builder collects the title, message, button texts
 * and listeners; create inflates dialog_backtrue, fills in its views, wires the two clicks and
 * sets the layout as content. create does not show the dialog, so the caller still has to call
 * show.
 */
package com.torrimex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * Title, message and two buttons, built with CustomDialog.Builder on the confirm dialog's layout
 * (dialog_backtrue). Each button calls its listener with the dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return the builder so calls can be chained. Texts are read once in create, but the
     * listener fields are read on each click, so setting a new listener on the builder after
     * create still changes what that dialog's buttons do.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Each create call makes a new dialog with DialogLoadingTheme, so one builder can
            // produce several dialogs.
            final CustomDialog dialog = new CustomDialog(context, R.style.DialogLoadingTheme);
            // Inflating with a null parent means the root element's layout_width and layout_height
            // from the XML are not applied here.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_backtrue, null);
            TextView titleView = (TextView) layout.findViewById(R.id.dialofTitle);
            TextView messageView = (TextView) layout.findViewById(R.id.backtrue_text);
            TextView negative = (TextView) layout.findViewById(R.id.backtrue_cancle);
            TextView positive = (TextView) layout.findViewById(R.id.backtrue_exit);
            // A missing title or message leaves its view empty, because setText treats null as
            // empty text.
            titleView.setText(title);
            messageView.setText(message);
            // If no button text was given, the text defined in the layout is kept.
            if (positiveButtonText != null) {
                positive.setText(positiveButtonText);
            }
            if (negativeButtonText != null) {
                negative.setText(negativeButtonText);
            }
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        // The listener receives the dialog and BUTTON_POSITIVE, and the dialog is
                        // not dismissed here; the listener must call dismiss if the dialog should
                        // close.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        // Without a listener, the button just closes the dialog.
                        dialog.dismiss();
                    }
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        // The same rule applies here: the listener gets BUTTON_NEGATIVE and
                        // decides whether to dismiss.
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
