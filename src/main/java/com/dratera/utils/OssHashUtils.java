/*
 * Computes lowercase hex MD5 digests of a string or of a file's bytes. Both methods return null
 * instead of throwing when MD5 is unavailable or the file cannot be read.
 */
package com.dratera.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OssHashUtils {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String convertToHexString(byte[] data) {
        final StringBuilder strBuilder = new StringBuilder(data.length * 2);

        for (byte aData : data) {
            // Masking before the shift keeps the nibble unsigned. The byte 0xAB (-85) gives 0xA0
            // >>> 4 = 10, which is 'a', and then 0x0B, which is 'b'.
            strBuilder.append(HEX_DIGITS[(aData & 0x00f0) >>> 4]);
            strBuilder.append(HEX_DIGITS[aData & 0x000f]);
        }

        return strBuilder.toString();
    }

    public static String getMD5String(String str) {
        MessageDigest md5Digest;
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // getBytes uses the platform default charset, so non-ASCII text hashes by that encoding.
        md5Digest.update(str.getBytes());
        return convertToHexString(md5Digest.digest());
    }

    public static String getMD5String(File file) {
        MessageDigest md5Digest;
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        int byteCount;
        byte[] bytes = new byte[1024];
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // Reads in 1024-byte chunks until read returns -1 at end of file. An empty file yields
            // the digest of no bytes.
            while ((byteCount = inputStream.read(bytes)) > 0) {
                md5Digest.update(bytes, 0, byteCount);
            }
            return convertToHexString(md5Digest.digest());
        } catch (Exception e) {
            // A missing or unreadable file returns null rather than throwing.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
