/*
 * Chinese-to-pinyin helpers built on one lazily created ICU transliterator chain: Han to Latin,
 * accents stripped to ASCII, then lower case. getPingYin converts whole strings. cn2FirstSpell
 * transliterates one code point at a time and keeps only the first letter, and the other two
 * methods build on it.
 */
package com.zentario.mobile.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

    /**
     * Shared by every call; get is synchronized, so concurrent first calls still build only one
     * instance.
     */
    private static Transliterator transliterator;

    private static synchronized Transliterator get() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator;
    }

    /** 每个字的拼音（小写，无空格），如 "张三" → "zhangsan"；null 为 "" */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        // Han-Latin separates syllables with spaces, and removing them turns "zhang san" into
        // "zhangsan". Spaces that were in the input are removed too.
        return get().transliterate(text).replace(" ", "");
    }

    /** 每个字拼音的首字母，如 "张三" → "zs"；非汉字原样保留 */
    public static String cn2FirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String one = new String(Character.toChars(cp));
            // trim drops surrounding spaces. A character that transliterates to nothing, such as a
            // space, is kept as it is.
            String py = get().transliterate(one).trim();
            // For example, "张a" gives "za": the Han character contributes its first letter and "a"
            // maps to itself.
            sb.append(py.isEmpty() ? one : py.substring(0, 1));
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** 同 cn2FirstSpell；空串为 "#"，便于取分组字母 */
    public static String cn2FirstSpellx(String text) {
        String s = cn2FirstSpell(text);
        // "#" gives a grouping key even for empty or null text.
        return s.isEmpty() ? "#" : s;
    }

    public static String converterToFirstSpell(String text) {
        return cn2FirstSpell(text);
    }
}
