/*
 * Parses integers with a fallback value, formats decimal values with thousands grouping and two
 * decimal places, and drops the fraction from numeric strings.
 */
package com.zentario.cloudframe.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字工具
 */
public class NumberUtils {

    /** 解析整数，失败时返回 defaultValue */
    public static int toInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            // The text is trimmed first. Out-of-range text such as "3000000000" throws
            // NumberFormatException and returns the default.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 千分位格式，保留两位小数并四舍五入，如 1234567.891 → 1,234,567.89 */
    public static String fmtMicrometerUp(BigDecimal value) {
        if (value == null) {
            return "";
        }
        // Rounding happens in setScale with HALF_UP, so 2.345 becomes 2.35 before formatting; a
        // negative value such as -1234.5 becomes -1,234.50.
        return new DecimalFormat("#,##0.00").format(value.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /** 数字字符串的千分位格式；不是数字时原样返回 */
    public static String fmtMicrometerUp(String text) {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        try {
            // Existing commas are stripped first, so "1,234.5" parses as 1234.5 and becomes
            // "1,234.50".
            return fmtMicrometerUp(new BigDecimal(text.trim().replace(",", "")));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /** 去掉小数部分（向零取整） */
    public static String getTwoNum(String price) {
        // toBigInteger truncates toward zero, so "12.99" gives "12" and "-3.7" gives "-3".
        // Non-numeric text throws NumberFormatException.
        return new BigDecimal(price.trim()).toBigInteger().toString();
    }
}
