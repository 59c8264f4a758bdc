/*
 * Converts text to pinyin one code point at a time through PinyinUtils and joins the pieces with a
 * separator. The type chooses all upper case, or upper case for only the first letter of each
 * piece.
 */
package com.zentario.mobile.util;

import java.util.Locale;

/**
 * 汉字转拼音，可指定分隔符与大小写
 */
public class PinyinToolUtil {

    /**
     * LOWERCASE needs no branch of its own, since PinyinUtils already returns lower case.
     */
    public enum Type {
        UPPERCASE,
        LOWERCASE,
        FIRSTUPPER
    }

    /** 各字拼音以 separator 相连 */
    public static String toPinYin(String text, String separator, Type type) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Steps by code point, so a surrogate pair is transliterated as one character. For
        // example, "张三" with "-" and FIRSTUPPER gives "Zhang-San".
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String py = PinyinUtils.getPingYin(new String(Character.toChars(cp)));
            if (type == Type.UPPERCASE) {
                py = py.toUpperCase(Locale.ENGLISH);
            } else if (type == Type.FIRSTUPPER && !py.isEmpty()) {
                py = py.substring(0, 1).toUpperCase(Locale.ENGLISH) + py.substring(1);
            }
            // Empty pieces, such as a space that getPingYin strips, add no separator, so
            // separators are never doubled.
            if (sb.length() > 0 && !py.isEmpty()) {
                sb.append(separator);
            }
            sb.append(py);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
