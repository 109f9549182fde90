/*
 * Static helpers for the locate request: checking an RSA signature on a response body with a
 * Base64 X.509 public key, joining map entries in key order, and naming the current network as
 * wifi or as the SIM operator code.
 */
package com.meizu.gslb2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class GslbUtil {

    /**
     * Trims both data and sign before use, so surrounding whitespace does not change the result.
     * The signature is checked over the UTF-8 bytes of data, and the method returns false when it
     * does not match.
     */
    public static boolean verify(String data, String sign, PublicKey publicKey) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException, SignatureException {
        Signature signature = Signature.getInstance("MD5withRSA");
        signature.initVerify(publicKey);
        signature.update(data.trim().getBytes("UTF-8"));
        return signature.verify(Base64.decode(sign.trim(), Base64.NO_WRAP));
    }

    /**
     * Decodes keyStr as unwrapped Base64 and reads the bytes as an X.509 SubjectPublicKeyInfo RSA
     * key.
     */
    public static PublicKey parsePublicKey(String keyStr) throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] pubKeyBytes = Base64.decode(keyStr, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKeyBytes);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * Writes each key followed directly by its value, with no separators, in ascending key order.
     * For example, {b=2, a=1} gives a1b2. A null map gives an empty string, and a null value is
     * appended as the text null.
     */
    public static String joinSortedParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            List<String> sortedKeys = new ArrayList<String>(params.keySet());
            Collections.sort(sortedKeys, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1 == null ? 0 : o1.compareTo(o2);
                }
            });
            for (String key : sortedKeys) {
                builder.append(key).append(params.get(key));
            }
        }
        return builder.toString();
    }

    /**
     * Returns wifi when the active network is Wi-Fi. Otherwise it returns the SIM operator code
     * (MCC plus MNC) when the SIM is ready, or else an empty string. A mobile data connection
     * therefore reports the operator code.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connMgr != null) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
        }
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr != null && telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String operator = telMgr.getSimOperator();
            if (operator != null) {
                return operator;
            }
        }
        return "";
    }
}
