/*
 * Holds one location: latitude and longitude as doubles, plus address, name, guojia, sheng, shi,
 * qu, moreAddress and haiba as strings. Every field has a getter and a setter. The class
 * implements Serializable, so a whole location can be passed on through java.io serialization.
 */
package com.zentario.mobile.entity.map;

import java.io.Serializable;

public class MapLocation implements Serializable {
    /**
     * Latitude and longitude start at 0.0 when never set. Because 0.0, 0.0 is a valid coordinate,
     * these two fields alone cannot tell an unset location from one that was really placed at 0,
     * 0.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String name;
    private String guojia;
    private String sheng;
    private String shi;
    private String qu;
    private String moreAddress;
    /**
     * haiba is stored as a String, not as a number, so its text is kept exactly as it was set.
     */
    private String haiba;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuojia() {
        return guojia;
    }

    public void setGuojia(String guojia) {
        this.guojia = guojia;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getMoreAddress() {
        return moreAddress;
    }

    public void setMoreAddress(String moreAddress) {
        this.moreAddress = moreAddress;
    }

    public String getHaiba() {
        return haiba;
    }

    public void setHaiba(String haiba) {
        this.haiba = haiba;
    }
}
