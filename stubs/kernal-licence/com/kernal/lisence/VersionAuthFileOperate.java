// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// no version licence file is ever valid.
package com.kernal.lisence;

public class VersionAuthFileOperate {
    private static final int NOT_AUTHORIZED = -10015;

    public int getVersionAuthFile(String path, String devcode, String projectType, String extra, String deviceId) {
        return NOT_AUTHORIZED;
    }

    public int verifyVersionAuthFile(String path, String devcode, String projectType, String extra) {
        return NOT_AUTHORIZED;
    }
}
