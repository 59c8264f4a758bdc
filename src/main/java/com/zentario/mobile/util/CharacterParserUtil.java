/*
 * Does the same delegation as CharacterParser under a separate singleton; both call
 * PinyinUtils.getPingYin, so they return identical strings for the same input.
 */
package com.zentario.mobile.util;

/**
 * 汉字转拼音（国家/地区名排序用）
 */
public class CharacterParserUtil {

    private static CharacterParserUtil instance;

    public static synchronized CharacterParserUtil getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtil();
        }
        return instance;
    }

    /** 小写拼音，各字连在一起 */
    public String getSelling(String chs) {
        return PinyinUtils.getPingYin(chs);
    }
}
