/*
 * Removes one element from a String array by copying the parts before and after it into a new
 * array one shorter; the input array is left unchanged.
 */
package com.zentario.cloudframe.util;

/**
 * 数组工具
 */
public class ArrayUtils {

    /** 返回去掉 index 处元素的新数组 */
    public static String[] remove(String[] array, int index) {
        // A null array is reported with the same IndexOutOfBoundsException as a bad index.
        if (array == null || index < 0 || index >= array.length) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        String[] result = new String[array.length - 1];
        // For ["a","b","c"] and index 1, the first copy takes "a" and the second copies "c" into
        // position 1, giving ["a","c"].
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + 1, result, index, array.length - index - 1);
        return result;
    }
}
