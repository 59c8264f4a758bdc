/*
 * Holds the views of one hover tab: its count and title text, its icon, and the layout that
 * contains them.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 类描述：悬停数据View.
 */

public class BeanXuanTingView {
	public TextView num;//数量（改变布局tab使用标记）
	public TextView title;//选项名称（改变布局tab使用标记）
	public ImageView imgview;//tab图标(改变布局tab使用标记)
	public LinearLayout linearLayout;//布局View
}
