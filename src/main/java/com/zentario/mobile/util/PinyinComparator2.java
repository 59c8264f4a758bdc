package com.zentario.mobile.util;

import com.zentario.mobile.entity.MemberEntity;

import java.util.Comparator;

public class PinyinComparator2 implements Comparator<MemberEntity> {

	/**
	 * Sorts ascending by the pinyin of sortLetters, with o1's value on the left of compareTo.
	 */
	public int compare(MemberEntity o1, MemberEntity o2) {
		String aaa = o2.sortLetters;
		aaa=PinyinUtils.getPingYin(aaa);
		String bbb = o1.sortLetters;
		bbb=PinyinUtils.getPingYin(bbb);
		return bbb.compareTo(aaa);

	}

}
