/*
 * Holds an amount, a month and a year as strings. amount and year can be both read and set, but
 * month can only be set.
 */
package com.lorviro.mpchart.entity;

public class YoyListEntity {
    private String amount;
    private String month;
    private String year;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
