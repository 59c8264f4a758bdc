package com.zentario.mobile.util;

import com.zentario.mobile.entity.CoworkerEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CoworkerEntity> {

	/**
	 * Sorts ascending by the pinyin of sortLetters. o1's value is on the left of compareTo.
	 */
	public int compare(CoworkerEntity o1, CoworkerEntity o2) {
		String aaa = o2.getSortLetters();
		aaa=PinyinUtils.getPingYin(aaa);
		String bbb = o1.getSortLetters();
		bbb=PinyinUtils.getPingYin(bbb);
		//所有比较方法重写都返回0，排序就会不起作用
		//根据拼音排序
		return bbb.compareTo(aaa);

	}

}
