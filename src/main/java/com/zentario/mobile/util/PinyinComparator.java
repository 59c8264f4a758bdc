/*
 * Orders coworkers by the pinyin of their sort letters, ascending.
 */
package com.zentario.mobile.util;

import com.zentario.mobile.entity.CoworkerEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CoworkerEntity> {

	/**
	 * Both sort strings are converted with PinyinUtils.getPingYin and then compared with
	 * String.compareTo, which is case-sensitive.
	 */
	public int compare(CoworkerEntity o1, CoworkerEntity o2) {
		String pinyin2 = o2.getSortLetters();
		pinyin2=PinyinUtils.getPingYin(pinyin2);
		String pinyin1 = o1.getSortLetters();
		pinyin1=PinyinUtils.getPingYin(pinyin1);
		//所有比较方法重写都返回0，排序就会不起作用
		//根据拼音排序
		return pinyin1.compareTo(pinyin2);

	}

}
