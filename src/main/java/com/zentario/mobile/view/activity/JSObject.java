/*
 * Holds the LazyViewPager passed to its constructor in a private field.
 */
package com.zentario.mobile.view.activity;

import com.zentario.cloudframe.ui.viewgroup.LazyViewPager;

public class JSObject {	
	private LazyViewPager webView;

	public JSObject(LazyViewPager webView) {
		this.webView = webView;
	}
}
