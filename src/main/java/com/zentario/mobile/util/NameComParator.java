/*
 * Orders followed people by the pinyin spelling of their names, so Chinese names sort
 * alphabetically. A null name becomes "" and sorts first.
 */
package com.zentario.mobile.util;

import com.zentario.mobile.entity.beau.IsFollowmem;

import java.util.Comparator;

/**
 * 关注的人按姓名拼音排序
 */
public class NameComParator implements Comparator<IsFollowmem.followitem> {

    @Override
    public int compare(IsFollowmem.followitem lhs, IsFollowmem.followitem rhs) {
        return PinyinUtils.getPingYin(lhs.name).compareTo(PinyinUtils.getPingYin(rhs.name));
    }
}
