/*
 * View holder keeping a single row TextView, with no behaviour.
 */
package com.torrimex.adapter;

import android.widget.TextView;

/**
 * 属性信息 GroupHolder.
 * 
 */
class GroupHolder {

	TextView textView;
}
