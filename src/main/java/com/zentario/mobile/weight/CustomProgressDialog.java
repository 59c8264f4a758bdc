/*
 * Inflates login_progress_dialog into a themed dialog and keeps its image and text views. show
 * starts loading_animation on the image, and dismiss clears it before closing. setMessage returns
 * the dialog, so it can be chained with show.
 */
package com.zentario.mobile.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * Small centred loading dialog (login_progress_dialog): a turning picture and a message.
 */
public class CustomProgressDialog extends Dialog {

    private TextView tipTextView;
    private ImageView spaceshipImage;

    public CustomProgressDialog(Context context) {
        this(context, R.style.loading_dialog);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        View v = LayoutInflater.from(context).inflate(R.layout.login_progress_dialog, null);
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        setContentView(v);
        // The dialog is centred only when a window exists.
        if (getWindow() != null) {
            getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    @Override
    public void show() {
        super.show();
        // Loaded again on every show, because dismiss clears the running animation from the image.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        spaceshipImage.startAnimation(anim);
    }

    @Override
    public void dismiss() {
        spaceshipImage.clearAnimation();
        super.dismiss();
    }

    public CustomProgressDialog setMessage(String strMessage) {
        // If the layout had no tipTextView the message is dropped; the dialog is still returned
        // for chaining.
        if (tipTextView != null) {
            tipTextView.setText(strMessage);
        }
        return this;
    }
}
