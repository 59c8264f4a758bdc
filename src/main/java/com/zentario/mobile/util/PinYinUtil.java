package com.zentario.mobile.util;

/**
 * 汉字转拼音
 */
public class PinYinUtil {

    /** 大写拼音，如 "客户" → "KEHU"；null 为 "" */
    public static String getPinyin(String text) {
        return PinyinUtils.getPingYin(text).toUpperCase();
    }
}
