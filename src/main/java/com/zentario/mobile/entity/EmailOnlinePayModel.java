/*
 * Holds invoice payment details as strings: account name, currency, total, invoice number, invoice
 * and due dates, user name and company. All of them are exposed through getters only, and nothing
 * here sets them, so a new instance returns null from every getter; total is text and must be
 * parsed before any arithmetic.
 */
package com.zentario.mobile.entity;

public class EmailOnlinePayModel {
    private String accountname;
    private String currency;
    private String total;
    private String invoicenumber;
    private String invoice_date;
    private String due_date;
    private String username;
    private String company;

    public String getAccountname() {
        return accountname;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTotal() {
        return total;
    }

    public String getInvoicenumber() {
        return invoicenumber;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getUsername() {
        return username;
    }

    public String getCompany() {
        return company;
    }
}
