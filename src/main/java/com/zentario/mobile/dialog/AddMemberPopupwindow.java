/*
 * Builds a two-item popup menu in code, without a layout file: a white rounded panel with one
 * TextView per action. Each item starts its target activity with the group id and role as extras
 * and then closes the popup. The constructor stores the activity, id and role in fields that the
 * item click listeners read later. showPopupWindow toggles between showing the menu and dismissing
 * it.
 */
package com.zentario.mobile.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.AddMemeberActivity;
import com.zentario.mobile.view.activity.DeleteMemberActivity;

/**
 * Menu a feed group's owner or manager opens from the title bar: add members or delete members
 * of the group (GROUPID and userRole go to the screen chosen).
 */
public class AddMemberPopupwindow extends PopupWindow {

    /**
     * Used both as the Intent's context and for the display metrics in dp, so it must be the
     * hosting activity.
     */
    private final Activity mContext;
    private final String groupId;
    private final String userRole;

    public AddMemberPopupwindow(Activity context, String groupId, String userRole) {
        super(context);
        this.mContext = context;
        this.groupId = groupId;
        this.userRole = userRole;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(dp(4));
        // The stroke width of 1 is in pixels rather than dp, so the border stays one pixel wide at
        // every density.
        bg.setStroke(1, 0xffdddddd);
        content.setBackground(bg);
        // The order of these calls sets the menu order: add comes first, then delete.
        content.addView(item(R.string.add_members, AddMemeberActivity.class));
        content.addView(item(R.string.delete_member, DeleteMemberActivity.class));

        setContentView(content);
        setWidth(dp(150));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back, and outside-touchable lets a tap
        // outside the panel dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty GradientDrawable is set as the window background, so the visible look comes
        // only from content's own background.
        setBackgroundDrawable(new GradientDrawable());
    }

    /**
     * Converts dp to pixels and truncates with the int cast. At density 2.0, dp(150) gives 300 and
     * dp(0.3) gives 0.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mContext.getResources().getDisplayMetrics());
    }

    private View item(int text, final Class<?> target) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(0xff333333);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both items send the same two extras; only the target class differs.
                Intent intent = new Intent(mContext, target);
                intent.putExtra("GROUPID", groupId);
                intent.putExtra("userRole", userRole);
                mContext.startActivity(intent);
                // Dismissed after startActivity, so the menu is closed when the user comes back.
                dismiss();
            }
        });
        return tv;
    }

    /**
     * Opens the menu at (x, y) of the parent's window, or closes it when it is open.
     */
    public void showPopupWindow(View parent, int x, int y) {
        // A second call while the menu is shown closes it, so one button can both open and close
        // it.
        if (!isShowing()) {
            // x and y are offsets from the top-start corner of the window holding parent; START
            // follows the layout direction.
            showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
        } else {
            dismiss();
        }
    }
}
