/*
 * Describes one image by address, dimensions, id, type, name, latitude and longitude; only imgName
 * can be read back through this class.
 */
package com.zentario.mobile.entity;

public class ManyImage {
    private String address;
    private String imgHeight;
    private String imgWidth;
    private String imgId;
    private String imgType;
    private String imgName;
    /**
     * The coordinates are doubles that default to 0.0, so by value alone an unset location cannot
     * be told apart from a real point at 0.0, 0.0.
     */
    private double latitude;
    private double longitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
