/*
 * Checks whether a string is a mainland China mobile number after stripping spaces, hyphens and an
 * optional country prefix.
 */
package com.zentario.mobile.util;

import java.util.regex.Pattern;

/**
 * 号码格式校验
 */
public class VerificateUtils {

    /** 中国大陆手机号：1 开头的 11 位数字（可带 +86 或 86 前缀、空格与短横线） */
    public static boolean isMobile(String number) {
        if (number == null) {
            return false;
        }
        // Separators are removed first, so "+86 138-..." is compared as "+86138...".
        String n = number.replaceAll("[\\s-]", "");
        if (n.startsWith("+86")) {
            n = n.substring(3);
        } else if (n.startsWith("86") && n.length() == 13) {
            n = n.substring(2);
        }
        return Pattern.matches("^1\\d{10}$", n);
    }
}
