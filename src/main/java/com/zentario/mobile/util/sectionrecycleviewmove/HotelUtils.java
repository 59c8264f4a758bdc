/*
 * Treats a null collection the same as an empty one, so callers need no separate null check.
 */
package com.zentario.mobile.util.sectionrecycleviewmove;

import java.util.Collection;

/**
 * 分组列表的辅助判断
 */
public class HotelUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
