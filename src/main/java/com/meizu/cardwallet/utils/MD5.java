/*
 * Hashes text with MD5 and writes the 16-byte digest as 32 lower-case hex digits; md5,
 * encode(text) and digestToHex all end in the two-argument encode, which picks the charset.
 */
package com.meizu.cardwallet.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Lower-case hex MD5 digests of text. */
public final class MD5 {
    private MD5() {
    }

    public static String md5(String text) {
        return encode(text, null);
    }

    public static String encode(String text) {
        return encode(text, null);
    }

    /** The digest of the text in the given charset (UTF-8 when null); null for null text. */
    public static String encode(String text, String charset) {
        if (text == null) {
            return null;
        }
        try {
            // Charset.forName throws an unchecked exception for an unknown name, and it is not
            // caught here.
            Charset cs = charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset);
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(cs));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff and %02x give every byte exactly two digits: byte -1 becomes "ff" and
                // 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is turned into an unchecked exception
            // rather than declared.
            throw new IllegalStateException(e);
        }
    }

    public static String digestToHex(String text, String charset) {
        return encode(text, charset);
    }
}
