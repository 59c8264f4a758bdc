/*
 * Holds a name's short and full spellings and its Chinese form, each starting empty rather than
 * null.
 */
package com.zentario.mobile.util;

public  class CountrySortToken {
		public String simpleSpell;// 简拼字母
		public String wholeSpell;// 全拼字母
		public String chName;// 中文

		public CountrySortToken() {
			simpleSpell = "";
			wholeSpell = "";
			chName = "";
		}
	}
