// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// no dated licence file is ever valid.
package com.kernal.lisence;

public class DateAuthFileOperate {
    private static final int NOT_AUTHORIZED = -10015;

    public static boolean judgeDateAuthFileBoolean(String path) {
        return false;
    }

    public int getDateAuth(String path, String devcode, String projectType, String deviceId) {
        return NOT_AUTHORIZED;
    }

    public int getOldDateAuth(String path, String devcode, String deviceId) {
        return NOT_AUTHORIZED;
    }

    public int verifyDateAuthFile(String path, String devcode, String projectType) {
        return NOT_AUTHORIZED;
    }

    public int verifyOldDateAuthFile(String path, String devcode) {
        return NOT_AUTHORIZED;
    }

    /** No licence has an end date here. */
    public String getEndDateString() {
        return "";
    }
}
