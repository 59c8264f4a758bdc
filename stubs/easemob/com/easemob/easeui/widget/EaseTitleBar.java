// Stand-in for the EaseUI 2 title bar: a plain bar with a clickable "+" on its right.
package com.easemob.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EaseTitleBar extends FrameLayout {
    private final FrameLayout rightLayout;

    public EaseTitleBar(Context context) {
        super(context);
        // This bar has only the right-hand area, whereas the EaseUI title bar also has a left
        // button and a title text.
        rightLayout = new FrameLayout(context);
        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setTextSize(24);
        plus.setPadding(24, 0, 24, 0);
        rightLayout.addView(plus);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
