/*
 * Abstract FrameLayout base for pagers that also serve as click listeners, leaving onClick to
 * subclasses; its three constructors only pass through to FrameLayout.
 */
package com.zentario.mobile.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BasePager extends FrameLayout implements View.OnClickListener {
	public BasePager(Context context) {
		super(context);
	}

	public BasePager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	View view;

}
