// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// this is only the device fingerprint holder the engine is given.
package com.kernal.lisence;

public class DeviceFP {
    public String deviceid;
}
