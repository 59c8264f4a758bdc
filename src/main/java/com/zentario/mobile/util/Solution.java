/*
 * Compares dotted version strings segment by segment, as numbers.
 */
package com.zentario.mobile.util;

/**
 * 版本号比较
 */
public class Solution {

    /** 逐段比较 "13.0.2729" 形式的版本号：v1 大于 v2 为 1，相等为 0，小于为 -1；空值最小 */
    public static int compareVersion(String v1, String v2) {
        if (v1 == null || v1.isEmpty()) {
            return v2 == null || v2.isEmpty() ? 0 : -1;
        }
        if (v2 == null || v2.isEmpty()) {
            return 1;
        }
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // Missing segments count as 0, so "1.2" equals "1.2.0". Segments compare numerically, so
        // "1.10" is greater than "1.9".
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        // Non-digits are stripped before parsing, so "2b" becomes 2 and "beta" becomes 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
