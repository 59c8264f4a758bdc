// Stand-in for LiteCommon (com.litesuits.common.utils) MD5Util: the MD5 digest of a string's UTF-8 bytes.
package com.litesuits.common.utils;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static byte[] md5(String string) {
        try {
            return MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
