/*
 * Hashes the UTF-8 bytes of the input with MD5 and returns 32 lowercase hex digits. A null input
 * throws.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import java.security.MessageDigest;

/**
 * 32 位小写 MD5
 */
public class Md5Util {

    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask stops negative bytes from sign-extending, and %02x pads, so 0x0a gives
                // "0a".
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
