/*
 * Response shape with result, code and info strings and one Data object.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class PublicTwo implements Serializable {

    public String result;
    public String returnCode;
    public String returnInfo;
    public Data data;
}
