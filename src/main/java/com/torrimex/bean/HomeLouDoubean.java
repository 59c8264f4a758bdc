/*
 * List of named entries, each with a url and a y value.
 */
package com.torrimex.bean;

import java.util.List;

public class HomeLouDoubean {
	public List<LouDou> loudou;

	public class LouDou {
		public String name;
		public String url;
		public String y;
	}

}
