/*
 * Turns a "yyyy-MM-dd HH:mm" string into an English display form such as "Feb 23, 2019 at 5:20
 * PM". It also counts the days left in the current month or calendar quarter from the device
 * clock. The parser writes its pieces into the static fields below and reads them back in the same
 * call, so those fields hold whatever the latest call parsed. The quarter count builds on the
 * month count and on getMonthDays.
 */
package com.zentario.mobile.util.datetime;

import java.util.Calendar;

public class AboutDateUtils {
    /**
     * Shared by every call of getTimeAsEnglishStyle; each field holds a text piece exactly as
     * split from the input, with any padding kept.
     */
    private static String year;
    private static String month;
    private static String day;
    private static String hour;
    private static String minute;

    /**
     * 传入日期时间字符串  返回英文样式日期时间字符串
     *
     * @param timeStr 2019-02-23 17:20
     * @return Feb 23, 2019 at 5:20 PM
     */
    public static String getTimeAsEnglishStyle(String timeStr) {
        // Inputs without a hyphen or without a space are returned unchanged, so a string already
        // in the English form passes through.
        if (!timeStr.contains("-")) {
            return timeStr;
        }
        if (!timeStr.contains(" ")) {
            return timeStr;
        }
        // Splits on single spaces: the first part must be the date and the second the time.
        String[] in = timeStr.split(" ");
        //获取日期
        if (null != in[0] && in[0].length() > 0) {
            // Expects year-month-day order, and the month must be two digits, because
            // getMonthForShort only matches "01" to "12".
            String[] date = in[0].split("-");
            year = date[0];
            month = date[1];
            day = date[2];
        }
        //获取时间
        if (null != in[1] && in[1].length() > 0) {
            String[] time = in[1].split(":");
            hour = time[0];
            minute = time[1];
        }
        //开始设置
        if (Integer.parseInt(hour) >= 12) {
            //PM
            int a = Integer.parseInt(hour) == 12 ? 12 : Integer.parseInt(hour) - 12;
            // Example: "2019-02-23 17:20" gives hour 17, a = 5 and "Feb 23, 2019 at 5:20 PM". Hour
            // 12 stays 12 PM and hour 0 becomes 12 AM. Other AM hours keep the input's padding, as
            // in "09:05 AM".
            return getMonthForShort(month) + " " + day + ", " + year + " at " + a + ":" + minute + " PM";
        } else {
            //AM
            return getMonthForShort(month) + " " + day + ", " + year + " at " + (Integer.parseInt(hour) == 0 ? "12" : hour) + ":" + minute + " AM";
        }
    }

    /**
     * //月份
     *
     * @param month
     * @return Mar
     */
    public static String getMonthForShort(String month) {
        String out = "";
        // Matches only zero-padded month strings: "3" or "13" falls to the default and yields an
        // empty string, and a null month throws NullPointerException in the switch.
        switch (month) {
            case "01":
                out = "Jan";
                break;
            case "02":
                out = "Feb";
                break;
            case "03":
                out = "Mar";
                break;
            case "04":
                out = "Apr";
                break;
            case "05":
                out = "May";
                break;
            case "06":
                out = "Jun";
                break;
            case "07":
                out = "Jul";
                break;
            case "08":
                out = "Aug";
                break;
            case "09":
                out = "Sep";
                break;
            case "10":
                out = "Oct";
                break;
            case "11":
                out = "Nov";
                break;
            case "12":
                out = "Dec";
                break;
            default:
                out = "";
                break;
        }
        return out;
    }

    /**
     * 本月剩余天数
     *
     * @return
     */
    public static String getLeftDays() {
        Calendar cale = Calendar.getInstance();
        int dayOftoday = cale.get(Calendar.DAY_OF_MONTH);
        int m_days = cale.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Counts the days after today, not including today: on the 30th of a 31-day month this
        // gives "1", and on the last day "0".
        return String.valueOf(m_days - dayOftoday);
    }

    /**
     * 本季度剩余天数
     *
     * @return
     */
    public static String getLeftDaysOffSeason() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12, which lines up with the
        // quarter cases below.
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        String leftDays = "";
        switch (nowMonth) {
            case 1:
            case 4:
            case 7:
            case 10:
                // First month of a quarter: the rest of this month plus both following months,
                // which never go past 12. For example, 10 January in a common year gives 21 + 28 +
                // 31 = 80.
                leftDays = String.valueOf(Integer.parseInt(getLeftDays()) + getMonthDays(year, nowMonth + 1) + getMonthDays(year, nowMonth + 2));
                break;
            case 2:
            case 5:
            case 8:
            case 11:
                // Middle month: the rest of this month plus the last month of the quarter, e.g. 20
                // May gives 11 + 30 = 41.
                leftDays = String.valueOf(Integer.parseInt(getLeftDays()) + getMonthDays(year, nowMonth + 1));
                break;
            case 3:
            case 6:
            case 9:
            case 12:
                // Last month of a quarter: only the days left in this month count.
                leftDays = getLeftDays();
                break;
            default:
                leftDays = getLeftDays();
        }
        return leftDays;
    }

    /**
     * 某月的天数，二月按平年还是闰年判断
     *
     * @param year
     * @param month
     * @return 无效月份返回0
     */
    public static int getMonthDays(int year, int month) {
        int days = 0;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            days = 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;
        } else if (month == 2) {
            // Gregorian leap rule; && binds tighter than ||, so 2000 gives 29 and 1900 gives 28.
            if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                days = 29;
            } else {
                days = 28;
            }
        }
        // Months outside 1 to 12 leave days at 0.
        return days;
    }
}
