// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// no activation code ever matches.
package com.kernal.lisence;

public class CDKey {
    public boolean checkjhm(String activationCode, String machineCode, String serial) {
        return false;
    }
}
