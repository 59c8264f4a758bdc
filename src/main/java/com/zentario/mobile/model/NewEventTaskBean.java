/*
 * Response shape whose gridHeader and data lists are typed as Object, so their entries carry no
 * fixed structure.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class NewEventTaskBean implements Serializable {

    public String result;
    public String returnCode;
    public String returnInfo;
    public List<Object> gridHeader;
    public List<Object> data;

}
