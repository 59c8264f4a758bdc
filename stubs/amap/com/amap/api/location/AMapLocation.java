// Stand-in for the AMap location SDK's result class: a plain android.location.Location with the
// address fields and error code the project reads. Filled only by the stand-in AMapLocationClient.
package com.amap.api.location;

import android.location.Location;

/**
 * The city code has no setter here, so getCityCode always returns an empty string, while the real
 * class reports the located city's code.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_OFFLINE = 4;
    public static final int LOCATION_TYPE_CELL = 6;
    public static final int LOCATION_TYPE_WIFI = 5;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String street = "";
    private String description = "";

    /** The error code of a client that could not be set up. */
    public static final int ERROR_CODE_FAILURE_INIT = 7;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorInfo() { return errorInfo; }
    void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
    public String getLocationDetail() { return locationDetail; }
    void setLocationDetail(String locationDetail) { this.locationDetail = locationDetail; }
    public int getLocationType() { return locationType; }
    void setLocationType(int locationType) { this.locationType = locationType; }
    public String getAddress() { return address; }
    void setAddress(String address) { this.address = address; }
    public String getCountry() { return country; }
    void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    void setCity(String city) { this.city = city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public String getDescription() { return description; }
    /** GPS satellites in view: none here. */
    public int getSatellites() { return 0; }
}
