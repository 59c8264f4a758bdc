/*
 * Event object that carries an image URL, set at construction, and a public toggle flag.
 */
package com.zentario.cloudframe.bus;

public class BullKaoQInEvent {
    public  boolean isToggle;
    public String imgurl;

   public BullKaoQInEvent(String imgurl){
        this.imgurl=imgurl;
    }
}
