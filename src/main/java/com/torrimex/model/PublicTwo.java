/*
 * Envelope with a String result, code and info, plus one Data object.
 */
package com.torrimex.model;

public class PublicTwo {
    public String result;
    public String returnCode;
    public String returnInfo;
    public Data data;


}
