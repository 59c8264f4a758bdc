/*
 * Wraps a public list of shuju entries, each carrying only an id.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class Tiyanmodel {
    public List<shuju> ids;
}
