/*
 * Holds a verification status and an error type, both as text, under a status flag, a return code
 * and a message.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

public class SafteCodeBean implements Serializable {

    public Datasa data;
    public boolean result;
    public String returnCode;
    public String returnInfo;
    public class Datasa {

        public String verification_status;
        public String error_type;
    }
}
