/*
 * Holds one public boolean flag, also reachable through a getter and setter.
 */
package com.zentario.mobile.event;

public class isleft {

    public boolean isleft;

    public boolean isIsleft() {
        return isleft;
    }

    public void setIsleft(boolean isleft) {
        this.isleft = isleft;
    }
}
