/*
 * Shows a bottom-anchored, non-cancellable choice between two approval routing types and reports
 * the pick as a string. onViewCreated preselects a radio button from the "insertApprovalType"
 * argument. Confirm maps the checked button back to a type string and passes it to the listener
 * from setListener; cancel closes without calling it. Arguments must be set before showing, and
 * the radio group needs at least two children.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.zentario.mobile.R;
import com.zentario.mobile.util.DisplayUtil;

public class InsertApprovalTypeDialog extends DialogFragment {

    private CheckTypeListener listener;

    /**
     * Window styling is done here because getDialog() and its window exist only after the dialog
     * is created. A transparent background and zero decor padding let the layout reach the screen
     * edges.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The 270 dp height is converted to pixels for the device density.
        attributes.height = DisplayUtil.dip2px(getContext(), 270.0F);
        dialog.getWindow().setAttributes(attributes);

        // With both flags off, only the two buttons can close the dialog; back presses and outside
        // taps are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_approval_insert, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String approvalType = getArguments().getString("insertApprovalType");

        final View confirm = view.findViewById(R.id.confirm);
        final View cancel = view.findViewById(R.id.cancel);

        final RadioGroup radio_group = (RadioGroup) view.findViewById(R.id.radio_group);

        // Only this exact value selects the second child. Any other value, including null, selects
        // the first.
        if ("apprroutingapprfirstrouting".equals(approvalType)) {
            radio_group.check(radio_group.getChildAt(1).getId());
        } else {
            radio_group.check(radio_group.getChildAt(0).getId());
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();

                String checkType = "";

                int checkedRadioButtonId = radio_group.getCheckedRadioButtonId();
                // Any checked id other than the first child's, including -1 when nothing is
                // checked, yields "apprroutingapprfirstrouting".
                if (radio_group.getChildAt(0).getId() == checkedRadioButtonId) {
                    checkType = "apprroutingapprallrouting";
                } else {
                    checkType = "apprroutingapprfirstrouting";
                }

                // With no listener set, confirm only closes the dialog.
                if (listener != null) {
                    listener.onChecked(checkType);
                }
            }
        });
    }

    public void setListener(CheckTypeListener listener) {
        this.listener = listener;
    }


    public interface CheckTypeListener{
        void onChecked(String type);
    }
}
