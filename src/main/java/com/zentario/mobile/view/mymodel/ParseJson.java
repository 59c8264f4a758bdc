/*
 * Data holder for a resultList of Zu entries, each with a mypage, an fr string and a list of my
 * items.
 */
package com.zentario.mobile.view.mymodel;

import com.zentario.mobile.bean.my;
import com.zentario.mobile.bean.mypage;

import java.util.List;

public class ParseJson {
	public List<Zu> resultList;

	public class Zu {
		public mypage page;
		public String fr;
		public List<my> data;
	}
}
