/*
 * Formats a float as text with one decimal place; exact binary halves such as 2.25f round toward
 * zero, giving "2.2".
 */
package com.zentario.mobile.util.dashboardutil;

import java.math.BigDecimal;

public class StringUtil {
    public static String floatFormat(float value) {
        BigDecimal bd = new BigDecimal(value);
        bd=bd.setScale(1, BigDecimal.ROUND_HALF_DOWN);
        return bd.toString();
    }
}
