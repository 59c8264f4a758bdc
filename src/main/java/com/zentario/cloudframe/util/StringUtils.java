/*
 * Null-safe string tests and edits: emptiness and blankness checks, equality, containment, prefix
 * and suffix tests, a clamped substring and removal. The tests treat null as empty or blank, and
 * the comparisons turn each CharSequence into a String before calling the matching String method.
 * The editing methods return null or the input unchanged when there is nothing to do.
 */
package com.zentario.cloudframe.util;

/**
 * 字符串工具：判空、比较、包含、截取与删除；null 安全
 */
public class StringUtils {

    /**
     * null and "" both count as empty, but a string of spaces does not (isBlank covers that).
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /** 全部不为空时返回 true */
    public static boolean isNoneEmpty(CharSequence... css) {
        // A null or zero-length array gives false, not the vacuous true, and so does a single null
        // or empty element.
        if (css == null || css.length == 0) {
            return false;
        }
        for (CharSequence cs : css) {
            if (isEmpty(cs)) {
                return false;
            }
        }
        return true;
    }

    /** null、空串或只含空白字符 */
    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        // An empty sequence skips the loop and counts as blank; Character.isWhitespace makes "
        // \t\n" blank as well.
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    /** 全部不为空白时返回 true */
    public static boolean isNoneBlank(CharSequence... css) {
        // Same rule as isNoneEmpty: no arguments at all gives false.
        if (css == null || css.length == 0) {
            return false;
        }
        for (CharSequence cs : css) {
            if (isBlank(cs)) {
                return false;
            }
        }
        return true;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // The identity check also covers both-null, so equals(null, null) is true while
        // equals(null, "") is false.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Contents are compared through toString, so a StringBuilder holding "ab" equals the
        // String "ab".
        return a.toString().equals(b.toString());
    }

    public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.toString().equalsIgnoreCase(b.toString());
    }

    public static boolean contains(CharSequence seq, CharSequence search) {
        // A null on either side gives false; an empty search inside a non-null seq gives true.
        if (seq == null || search == null) {
            return false;
        }
        return seq.toString().contains(search);
    }

    public static boolean containsIgnoreCase(CharSequence seq, CharSequence search) {
        if (seq == null || search == null) {
            return false;
        }
        return seq.toString().toLowerCase().contains(search.toString().toLowerCase());
    }

    public static boolean startsWith(CharSequence str, CharSequence prefix) {
        if (str == null || prefix == null) {
            // When either side is null, the result is true only if both are null.
            return str == prefix;
        }
        return str.toString().startsWith(prefix.toString());
    }

    public static boolean endsWith(CharSequence str, CharSequence suffix) {
        if (str == null || suffix == null) {
            return str == suffix;
        }
        return str.toString().endsWith(suffix.toString());
    }

    /** 截取 [start, end)，越界时收缩到字符串范围内；null 返回 null */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return null;
        }
        // A negative index counts from the end: for "hello", an end of -1 becomes 4.
        if (end < 0) {
            end = str.length() + end;
        }
        if (start < 0) {
            start = str.length() + start;
        }
        // Both ends are then clamped into [0, length]; e.g. ("hello", -3, 10) gives start 2 and
        // end 5, so the result is "llo".
        if (end > str.length()) {
            end = str.length();
        }
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = 0;
        }
        // A reversed range returns "" instead of throwing: ("hello", 4, 2) gives "".
        if (start > end) {
            return "";
        }
        return str.substring(start, end);
    }

    /** 删除所有出现的 remove */
    public static String remove(String str, String remove) {
        if (isEmpty(str) || isEmpty(remove)) {
            return str;
        }
        // replace drops every non-overlapping match from left to right, so remove("aaa", "aa")
        // gives "a".
        return str.replace(remove, "");
    }

    /** 只在结尾是 remove 时删除它 */
    public static String removeEnd(String str, String remove) {
        if (isEmpty(str) || isEmpty(remove)) {
            return str;
        }
        // Only one trailing copy is cut: removeEnd("abab", "ab") gives "ab".
        if (str.endsWith(remove)) {
            return str.substring(0, str.length() - remove.length());
        }
        return str;
    }
}
