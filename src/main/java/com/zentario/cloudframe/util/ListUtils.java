/*
 * Collection checks that accept null and treat it as an empty collection of size 0.
 */
package com.zentario.cloudframe.util;

import java.util.Collection;

/**
 * 集合工具
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** null 时为 0 */
    public static int getSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
