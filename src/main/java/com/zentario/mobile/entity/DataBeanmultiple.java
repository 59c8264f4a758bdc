/*
 * Groups eleven public String fields, total and progress among them, with no methods, so callers
 * read and write the fields directly.
 */
package com.zentario.mobile.entity;

public class DataBeanmultiple {

    public String total;
    public String progress;

    public String fileContentId;
    public String previewurl;
    public String size;
    public String name;
    public String id;
    public String flage;
    public String bftype;
    public String createdate;
    public String fileSuffix;

}
