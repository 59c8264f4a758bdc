/*
 * Formats a price string with grouping commas and two decimals; null or blank input gives "0.00".
 */
package com.zentario.mobile.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 价格显示
 */
public class StringUtil {

    /** 千分位、两位小数，如 "1234.5" → "1,234.50"；不是数字时原样返回 */
    public static String formatPrice(String price) {
        if (price == null || price.trim().isEmpty()) {
            return "0.00";
        }
        try {
            // Existing commas are removed first, so "1,234.5" parses. DecimalFormat rounds
            // half-even, e.g. "0.125" gives "0.12".
            return new DecimalFormat("#,##0.00").format(new BigDecimal(price.trim().replace(",", "")));
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
