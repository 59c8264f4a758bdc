package com.zentario.mobile.view.customer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Progress bar of the home ranking rows (my_test_list_item): the amount is written at the end of
 * the filled part (setTextProgress, colour from initDraw). Same drawing as the torrimex copy.
 */
public class CoustomProgressBar extends com.torrimex.view.custom.CoustomProgressBar {

    public CoustomProgressBar(Context context) {
        super(context);
    }

    public CoustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
