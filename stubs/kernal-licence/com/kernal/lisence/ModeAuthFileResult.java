// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// no product is free, project-licensed or allowed, and no licence has an expiry date.
package com.kernal.lisence;

public class ModeAuthFileResult {
    private static final int NOT_AUTHORIZED = -10015;

    public boolean isTF(String projectType) {
        return false;
    }

    public boolean isCheckPRJMode(String projectType) {
        return false;
    }

    public boolean isSIM(String projectType) {
        return false;
    }

    public boolean isCheckDevType(String projectType) {
        return false;
    }

    public int isAllowDevTypeAndDevCode(String projectType, String devcode) {
        return NOT_AUTHORIZED;
    }

    public int isCheckPRJOK(String projectType, String devcode, String packageName, String appName,
                            String companyName, Object versionInfos) {
        return NOT_AUTHORIZED;
    }

    public String getExpiratioTime() {
        return "";
    }
}
