/*
 * Pairs a time text with a selection flag kept as text; both fields are public.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;

public class TimeBean implements Serializable {
    public TimeBean(String time,String isSelected){
        this.Time = time;
        this.isSelected = isSelected;
    }
    public String Time;
    public String isSelected;
}
