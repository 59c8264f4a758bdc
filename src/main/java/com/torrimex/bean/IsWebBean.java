/*
 * Reply whose data holds one boolean, istask, which defaults to false.
 */
package com.torrimex.bean;

public class IsWebBean {

    public Datasa data;
    public boolean result;
    public String returnCode;
    public String returnInfo;

    public class Datasa {

        public boolean istask;
    }
}
