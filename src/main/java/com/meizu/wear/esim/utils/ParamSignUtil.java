/*
 * HMAC-SHA256 signing helpers. buildSortedQuery turns a parameter map into a query string sorted
 * by key, and hmacSha256 signs a string with a string key and hex-encodes the digest through
 * toHexString. signParams and signHmacSha256Safe wrap these steps, catch every exception and
 * return null instead.
 */
package com.meizu.wear.esim.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class ParamSignUtil
{
    /**
     * Turn byte array to Hex string.
     */
    public static String toHexString(byte[] b){

        int len = b.length;
        StringBuilder strBuilder = new StringBuilder(len * 2);
        for (byte aB : b) {
            // Bytes are signed, so adding 256 maps -128..-1 onto 128..255, and the loop runs at
            // most once. Values below 16 get a leading zero. For example, byte -1 gives "ff" and
            // byte 10 gives "0a", so a 32-byte HMAC becomes 64 hex characters.
            int value = aB;
            while (value < 0) {
                value += 256;
            }

            if (value >= 16) {
                strBuilder.append(Integer.toString(value, 16));
            } else {
                strBuilder.append("0");
                strBuilder.append(Integer.toString(value, 16));
            }
        }

        return strBuilder.toString();

    }

    /**
     * Sign data by hmacSHA256.
     *
     * @param data data
     * @param key key
     * @return sign data
     */
    public static String signHmacSha256Safe(String data, String key) {
        // Returns null on any failure, including a null data or key, because the resulting
        // NullPointerException is caught here as well.
        String hashParamSign = null;
        try {
            hashParamSign = hmacSha256(data, key);
        }
        catch (Exception e) {
            Timber.e("ParamSignUtil getHmacSHA256ParamSign failed!");
            Timber.e("getHmacSHA256ParamSign error: %s", e.toString());
        }

        return hashParamSign;
    }

    /**
     * Sign parameters with hmac sha256.
     */
    public static String signParams(Map<String, String> params, String key) {
        // Same as signHmacSha256Safe, except that the signed data is the sorted query built from
        // params.
        String data = buildSortedQuery(params);
        String hashParamSign = null;
        try {
            hashParamSign = hmacSha256(data, key);
        }
        catch (Exception e) {
            Timber.e("ParamSignUtil getHmacSHA256ParamSign failed!");
            Timber.e("getHmacSHA256ParamSign error: %s", e.toString());
        }

        return hashParamSign;
    }

    public static String hmacSha256(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        byte[] bytes = key.getBytes();
        // The key is the string's bytes in the platform default charset, and doFinal encodes the
        // data the same way.
        SecretKeySpec secretkey = new SecretKeySpec(bytes, "UTF-8");
        mac.init(secretkey);

        byte[] rawHmac = mac.doFinal(data.getBytes());
        return toHexString(rawHmac);
    }

    public static String buildSortedQuery(Map<String, String> params) {
        List<String> sortedKeys = new ArrayList<String>(params.keySet());

        Collections.sort(sortedKeys);

        StringBuilder sb = new StringBuilder();
        boolean firstParam = true;
        // Keys follow natural String order, and entries with null values are left out without an
        // extra '&'. For example, {b=2, a=null, c=3} gives "b=2&c=3", and an empty map gives "".
        // Values are not URL-encoded.
        for (String key : sortedKeys){
            String value = params.get(key);
            if (firstParam && value != null){
                firstParam = false;
            } else if (!firstParam && value != null){
                sb.append("&");
            }

            if (value != null){
                sb.append(key).append("=").append(value);
            }
        }

        return sb.toString();
    }

}
