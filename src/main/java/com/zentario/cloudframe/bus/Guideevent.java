/*
 * Event object with an open flag and a whofragment string, both set by the constructor.
 */
package com.zentario.cloudframe.bus;

public class Guideevent {
    public boolean open;
    public String whofragment;

    public Guideevent(boolean open, String who) {
        this.open = open;
        this.whofragment = who;
    }
}
