/*
 * Formats money for display: groups the integer part of a numeric string or a double with commas,
 * and maps three-letter currency codes to symbols. changeAbbreviationToSymbol and DanWei both go
 * through convertToCurrencySymbol, so a code added there applies to both.
 */
package com.zentario.mobile.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额显示：千分位与币种符号
 */
public class MoneyFormatUtil {

    /** 整数部分加千分位逗号，小数部分不变；不是数字时原样返回，null 为 "" */
    public static String addComma(String number) {
        if (number == null) {
            return "";
        }
        String text = number.trim();
        // Accepts an optional sign, digits and an optional dot with any number of decimals, e.g.
        // "1234." or "-12"; text with exponents, a leading dot or commas already in place is
        // returned trimmed but otherwise unchanged.
        Matcher m = Pattern.compile("^([-+]?)(\\d+)(\\.\\d*)?$").matcher(text);
        if (!m.matches()) {
            return text;
        }
        String digits = m.group(2);
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (int i = digits.length() - 1; i >= 0; i--) {
            sb.append(digits.charAt(i));
            // Digits are copied right to left with a comma after every third one unless it is the
            // leftmost digit, e.g. "1234567" builds "765,432,1", which reversed gives "1,234,567".
            if (++count % 3 == 0 && i > 0) {
                sb.append(',');
            }
        }
        return m.group(1) + sb.reverse() + (m.group(3) == null ? "" : m.group(3));
    }

    /** 金额加千分位逗号，最多保留两位小数，如 12345.5 → "12,345.5" */
    public static String addComma(double number) {
        // US symbols force comma grouping and a dot for decimals whatever the device locale;
        // trailing zeros are dropped (5.0 gives "5"), and the default HALF_EVEN rounding turns
        // 0.125 into "0.12".
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }

    /** 币种代码 → 符号；不认识的代码原样返回（后加空格） */
    public static String convertToCurrencySymbol(String currencyCode) {
        if (currencyCode == null || currencyCode.trim().isEmpty()) {
            return "";
        }
        switch (currencyCode.trim().toUpperCase(Locale.ENGLISH)) {
            case "CNY":
            case "RMB":
                return "¥";
            case "USD":
                return "$";
            case "EUR":
                return "€";
            case "GBP":
                return "£";
            case "JPY":
                return "JP¥";
            case "HKD":
                return "HK$";
            case "TWD":
                return "NT$";
            case "KRW":
                return "₩";
            case "INR":
                return "₹";
            case "AUD":
                return "A$";
            case "CAD":
                return "C$";
            case "SGD":
                return "S$";
            default:
                // An unknown code is returned trimmed, in its original case, with a trailing space
                // so it reads as a prefix, e.g. "chf" gives "chf ".
                return currencyCode.trim() + " ";
        }
    }

    /** 以币种代码开头的金额（如 "CNY 12,345.00"）换成以符号开头 */
    public static String changeAbbreviationToSymbol(String money) {
        if (money == null) {
            return "";
        }
        // Any three leading letters match, not only known codes, followed by optional spaces, e.g.
        // "USD 1,200.00" gives "$1,200.00" and "CHF5" gives "CHF 5".
        Matcher m = Pattern.compile("^\\s*([A-Za-z]{3})\\s*(.*)$").matcher(money);
        if (m.matches()) {
            return convertToCurrencySymbol(m.group(1)) + m.group(2);
        }
        return money;
    }

    /** 金额单位标签，如 "(¥)" */
    public static String DanWei(String currencyCode) {
        String symbol = convertToCurrencySymbol(currencyCode).trim();
        // trim removes the space added for unknown codes, so "chf" gives "(chf)" and a blank code
        // gives "".
        return symbol.isEmpty() ? "" : "(" + symbol + ")";
    }
}
