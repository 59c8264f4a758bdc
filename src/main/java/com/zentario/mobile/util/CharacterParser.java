/*
 * Lazily created singleton whose only work is delegating to PinyinUtils.getPingYin; the
 * synchronized getInstance stops two threads from creating two instances.
 */
package com.zentario.mobile.util;

/**
 * 汉字转拼音（用于按拼音排序和搜索）
 */
public class CharacterParser {

    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** 转成小写拼音，各字的拼音连在一起，如 "张三" → "zhangsan"；null 为 "" */
    public String getSelling(String chs) {
        return PinyinUtils.getPingYin(chs);
    }
}
