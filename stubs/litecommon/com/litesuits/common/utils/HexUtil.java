// Stand-in for LiteCommon (com.litesuits.common.utils) HexUtil: bytes to lower-case hex text.
package com.litesuits.common.utils;

public class HexUtil {

    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    public static String encodeHexStr(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS_LOWER[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS_LOWER[data[i] & 0x0f];
        }
        return new String(out);
    }
}
