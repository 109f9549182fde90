/*
 * Provides device identifiers and the fingerprint of the app's signing certificate, each memoized
 * in a static field. The IMEI and the serial number are looked up first in memory, then in global
 * settings via MySettings, then from the platform. A non-empty result is written back to global
 * settings, so later processes skip the platform call. getDeviceId lets a debug override from
 * DbgUtils take precedence over the IMEI, getSerialNumber falls back to getDeviceId, and
 * getAppSignatureSha1 hashes the first signing certificate through certificateSha1.
 */
package com.meizu.mznfcpay.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cloud.common.phone.PhoneUtils;
import com.meizu.mznfcpay.common.MySettings;
import com.mzpay.log.MPLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class PhoneUtilsExt {
    private PhoneUtilsExt() {}

    /**
     * For the IMEI and the serial number, a null or empty value means not yet resolved. The SHA-1
     * cache is checked only for null.
     */
    public static String cachedImei;
    public static String cachedSha1;
    public static String cachedSerialNo;

    public static String getImei(final Context context) {
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }

        // A null context yields "" without touching the cache, so a later call that has a context
        // can still resolve the IMEI.
        if (context == null) return "";
        cachedImei = MySettings.Global.getGlobalString(context.getContentResolver(), "imei");
        if (TextUtils.isEmpty(cachedImei)) {
            try {
                cachedImei = PhoneUtils.getImei(context);
            } catch (SecurityException e) {
                // reading the real IMEI is not permitted yet; keep nothing so a later call can retry
                cachedImei = null;
                return "";
            }
        }
        // Only a non-empty value is persisted. An empty result from PhoneUtils is returned as is
        // and looked up again on the next call.
        if (!TextUtils.isEmpty(cachedImei)) {
            MySettings.Global.putGlobalString(context.getContentResolver(), "imei", cachedImei);
        }
        return cachedImei;
    }

    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        String simsi = "";
        if (context == null) return simsi;
        // The subscriber id is read only when the SIM is ready. Any failure, such as a missing
        // telephony service or permission, is printed and yields "", and a null id also becomes
        // "".
        try {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = tManager.getSimState();
            if (simState == TelephonyManager.SIM_STATE_READY) {
                simsi = tManager.getSubscriberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simsi != null ? simsi : "";
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(final Context context) {
        // When it is non-empty, the override replaces the IMEI for this call and for
        // getSerialNumber's fallback.
        if (!TextUtils.isEmpty(DbgUtils.debugImeiOverride)) {
            return DbgUtils.debugImeiOverride;
        }
        return getImei(context);
    }

    /**
     * A null context returns a fixed uppercase constant, which is not cached. A missing package or
     * an empty signature list leaves the cache null and returns null, so the lookup repeats on the
     * next call.
     */
    public static final String getAppSignatureSha1(Context context) {
        if (cachedSha1 != null) {
            return cachedSha1;
        }
        try {
            if (context == null) {
                MPLog.logDebugRaw("PhoneUtilsExt", "Get SHA1 failed...");
                return "62E45913D032F80956B627ED68069934F37E7F35".toUpperCase();
            }
            PackageManager pManager = context.getApplicationContext().getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(context
                            .getApplicationContext().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (pInfo.signatures != null && pInfo.signatures.length > 0) {
                // Only the first signature is hashed. certificateSha1 returns lowercase hex, which
                // is uppercased here before caching.
                cachedSha1 = certificateSha1(pInfo.signatures[0].toByteArray()).toUpperCase();
            } else {
                Log.w("PhoneUtilsExt", "signatures is null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return cachedSha1;
    }

    /**
     * Parses the bytes as an X.509 certificate, hashes its encoding with SHA-1 and renders the
     * 20-byte digest as 40 hex digits. Any parse or digest error returns the text "null" rather
     * than a null reference.
     */
    public static final String certificateSha1(byte[] sign) {
        try {
            CertificateFactory mCertificateFactory = CertificateFactory.getInstance("X.509");
            InputStream input = new ByteArrayInputStream(sign);
            X509Certificate mX509Certificate = (X509Certificate) mCertificateFactory.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] encoded = mX509Certificate.getEncoded();
            if (encoded != null) {
                md.update(encoded);
                byte[] publicKey = md.digest();
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < publicKey.length; i++) {
                    // Pads single-digit bytes: byte 0x0A gives "a" and becomes "0a", while -1
                    // masks to 0xff and gives "ff". Every byte therefore yields exactly two
                    // characters.
                    String appendString = Long.toString(publicKey[i] & 0xff, 16);
                    if ((publicKey[i] & 0xff) < 0x10)
                        hexString.append("0").append(appendString);
                    else
                        hexString.append(appendString);
                }
                String result = hexString.toString();
                return result.toLowerCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "null";
    }

    @SuppressLint("MissingPermission")
    public static String getSerialNumber(Context context) {
        if (!TextUtils.isEmpty(cachedSerialNo)) {
            return cachedSerialNo;
        }

        if (context == null) return "";
        cachedSerialNo = MySettings.Global.getGlobalString(context.getContentResolver(), "serial_no");
        if (TextUtils.isEmpty(cachedSerialNo)) {
            try {
                // From Android O the serial must come from Build.getSerial, which throws without
                // the phone-state permission. Any exception is ignored, leaving the value to the
                // fallback below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    cachedSerialNo = Build.getSerial();
                } else {
                    cachedSerialNo = Build.SERIAL;
                }
            }
            catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(cachedSerialNo)) {
            // Falls back to getDeviceId, so when a debug IMEI override is set, that override is
            // what gets persisted under serial_no.
            cachedSerialNo = getDeviceId(context);
        }
        if (!TextUtils.isEmpty(cachedSerialNo)) {
            MySettings.Global.putGlobalString(context.getContentResolver(), "serial_no", cachedSerialNo);
        }
        return cachedSerialNo;
    }
}
