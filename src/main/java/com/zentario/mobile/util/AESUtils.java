/*
 * encrypt and decrypt must be given the same seed. Each encryption draws a fresh IV, and
 * decryption reads it back from the first 16 decoded bytes. getDePassword supplies the seed from
 * Tools.getpassword and turns any failure into an empty string.
 */
package com.zentario.mobile.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密，用于本地保存的登录密码。
 * 密钥由传入的字符串经 SHA-256 得到（取前 16 字节）；密文为 Base64(随机IV + AES/CBC/PKCS5Padding 结果)。
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private static SecretKeySpec key(String seed) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        // 16 bytes selects AES-128; the other 16 bytes of the digest are discarded.
        byte[] key = new byte[16];
        System.arraycopy(hash, 0, key, 0, key.length);
        return new SecretKeySpec(key, "AES");
    }

    public static String encrypt(String seed, String clearText) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A new IV on every call means the same text and seed give different output each time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(seed), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8));
        // Example: a 5-character ASCII password pads to one 16-byte block, so out is 32 bytes and
        // the Base64 text is 44 characters.
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
        // Every real value is at least 32 bytes (the IV plus one padded block), so 16 bytes or
        // fewer cannot be ciphertext.
        if (data.length <= IV_LENGTH) {
            throw new IllegalArgumentException("not an encrypted value");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(seed), new IvParameterSpec(data, 0, IV_LENGTH));
        // Only the bytes after the IV are deciphered; a wrong seed or altered data normally shows
        // up here as a padding exception.
        byte[] clear = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(clear, StandardCharsets.UTF_8);
    }

    /**
     * 解密保存的密码（密钥为 Tools.getpassword()）；为空或无法解密时返回 ""
     */
    public static String getDePassword(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return "";
        }
        try {
            return decrypt(Tools.getpassword(), encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
