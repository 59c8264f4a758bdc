// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// no licence entry grants any use.
package com.kernal.lisence;

public class WintoneAuthOperateTools {
    private static final int NOT_AUTHORIZED = -10015;

    public static int accordTypeDateNumber(String projectType, String[] types, String[] dueDates, String[] counts) {
        return NOT_AUTHORIZED;
    }
}
