/*
 * Orders members by the pinyin spelling of their names, so Chinese names sort alphabetically. A
 * null name becomes "" and sorts first.
 */
package com.zentario.mobile.util;

import com.zentario.mobile.bean.CnumberBean;

import java.util.Comparator;

/**
 * 成员按姓名拼音排序
 */
public class NameComParatorMember implements Comparator<CnumberBean.NumberData> {

    @Override
    public int compare(CnumberBean.NumberData lhs, CnumberBean.NumberData rhs) {
        return PinyinUtils.getPingYin(lhs.name).compareTo(PinyinUtils.getPingYin(rhs.name));
    }
}
