// Stand-in for the Baidu location SDK's result. Filled only by the stand-in LocationClient: the
// position from the run's setting; the address, country, province, city and district only when
// the run sets them; nothing else invented.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;

    BDLocation(int locType) {
        this.locType = locType;
    }

    void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    void setRegion(String country, String province, String city, String district) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getAddrStr() { return addrStr; }
    public Address getAddress() { return new Address(addrStr); }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    /**
     * Always null here, even when the options ask for an address or description; the real SDK
     * fills both when asked.
     */
    public String getStreet() { return null; }
    public String getLocationDescribe() { return null; }
    /**
     * Always 0 here; the real SDK gives the accuracy radius in metres.
     */
    public float getRadius() { return 0f; }
    public float getDirection() { return -1f; }
    public float getSpeed() { return 0f; }
    public double getAltitude() { return Double.MIN_VALUE; }
    public int getSatelliteNumber() { return 0; }
    public int getOperators() { return 0; }
}
