/*
 * A centred DialogFragment that shows an optional title and a message taken from its arguments,
 * with cancel and confirm buttons that close it and then notify a listener. createDialog attaches
 * the bundle, onCreateView inflates the layout, onViewCreated fills the text and wires the
 * buttons, and onActivityCreated styles the dialog window. The listener is read at click time, so
 * setListener may be called any time before a button is tapped.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zentario.mobile.R;

/**
 * 基础弹窗
 */
public class CommonDialog extends DialogFragment {

    private TextView titleView;
    private TextView contentView;

    private TextView cancelView;
    private TextView confirmView;
    private View line1;
    private View line2;

    /**
     * Null is allowed; a button tap then only dismisses the dialog.
     */
    private CommonBtnListener listener;

    public CommonDialog() {

    }

    /**
     * The bundle is expected to hold the "title" and "content" strings read in onViewCreated;
     * either may be absent.
     */
    public static CommonDialog createDialog(Bundle bundle) {
        CommonDialog dialog = new CommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Every instance is shown under the same fixed tag "CommonDialog".
     */
    public void show(FragmentManager fragmentManager) {
        String fragName = "CommonDialog";
        super.show(fragmentManager, fragName);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The transparent background and zero decor padding leave the inflated layout's own shape
        // as the visible box, and WRAP_CONTENT sizes the window to that layout.
        final Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // Both flags are off, so neither the back key nor an outside tap closes the dialog; only
        // the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String titleText = getArguments().getString("title");
        String contentText = getArguments().getString("content");

        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        cancelView = view.findViewById(R.id.cancel);
        confirmView = view.findViewById(R.id.confirm);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);

        // A missing or empty title is set to GONE so it takes no space, while empty content only
        // leaves the layout's default text in place.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing with state loss allowed avoids an IllegalStateException when a tap
                // arrives after the host has saved its state; the callback runs after the dismiss
                // request.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.confirm();
                }
            }
        });
    }

    public void setListener(CommonBtnListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly one of these methods runs for each button tap.
     */
    public interface CommonBtnListener {
        void confirm();

        void cancel();
    }
}
