/*
 * Orders members by the pinyin of their sortLetters field, ascending.
 */
package com.zentario.mobile.util;

import com.zentario.mobile.entity.MemberEntity;

import java.util.Comparator;

public class PinyinComparator2 implements Comparator<MemberEntity> {

	/**
	 * Works like PinyinComparator, but reads the public sortLetters field directly.
	 */
	public int compare(MemberEntity o1, MemberEntity o2) {
		String pinyin2 = o2.sortLetters;
		pinyin2=PinyinUtils.getPingYin(pinyin2);
		String pinyin1 = o1.sortLetters;
		pinyin1=PinyinUtils.getPingYin(pinyin1);
		return pinyin1.compareTo(pinyin2);

	}

}
