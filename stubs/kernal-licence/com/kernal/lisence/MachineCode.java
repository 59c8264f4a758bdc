// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// the machine code is only an identifier of this device, made from the ids it is given.
package com.kernal.lisence;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MachineCode {
    public String MachineNO(String version, String deviceId, String androidId, String simId) {
        String ids = version + "|" + deviceId + "|" + androidId + "|" + simId;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(ids.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
