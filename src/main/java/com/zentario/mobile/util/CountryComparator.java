/*
 * Orders countries by sort letter, with "@" first, "#" last and the rest in string order.
 */
package com.zentario.mobile.util;

import com.zentario.mobile.model.CountrySortModel;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {

	@Override
	public int compare(CountrySortModel lhs, CountrySortModel rhs) {
		if (lhs.sortLetters.equals(rhs.sortLetters)) {
			return 0;
		}
		// For example, "@" against "A" gives -1, and "#" against "A" gives 1.
		if (lhs.sortLetters.equals("@")
				|| rhs.sortLetters.equals("#")) {
			return -1;// 字符串小于参数字符串
		} else if (lhs.sortLetters.equals("#")
				|| rhs.sortLetters.equals("@")) {
			return 1;// 字符串大于参数字符串
		} else {
			return lhs.sortLetters.compareTo(rhs.sortLetters);
		}
	}

}
