/*
 * Static helpers that supply identifiers for server requests: the CPLC from CplcCache, the package
 * name, the device model, a package's version name, and the SHA-1 of the app's first signing
 * certificate. The package name and the SHA-1 are cached in static fields once read through
 * CardWalletAppContext. When no context exists, they fall back to fixed values without caching, so
 * a later call can still succeed. md5 joins six request fields and hashes them.
 */
package com.meizu.cardwallet.mzserver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cardwallet.CardWalletAppContext;
import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.utils.CplcCache;
import com.meizu.cardwallet.utils.MD5;
import com.meizu.mznfcpay.common.DeviceConstants;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

@Deprecated
public class NativeMzServerUtils {
    private static final String TAG = "NativeMzServerUtils_CS";
    /**
     * Stays null until getPkg runs with a context.
     */
    private static String PKG;
    /**
     * Stays null until a signature has been read; getSHA1 retries every call while it is null.
     */
    private static String SHA1;

    public static byte[] encrypt(Context context, byte[] data) {
        return new byte[0];
    }

    public static byte[] decrypt(Context context, byte[] data) {
        return new byte[0];
    }

    public static String doGetSignData(String x1) {
        return "";
    }

    public static final String getCplc() {
        return CplcCache.getCplc(CardWalletAppContext.getContext());
    }

    public static final String getPkg() {
        // When there is no context, the fallback name is returned but not cached.
        if (PKG != null)
            return PKG;
        Context context = CardWalletAppContext.getContext();
        if (context == null) {
            Log.e(TAG, "Get PKG failed...");
            return "com.meizu.mznfcpay";
        }
        return PKG = context.getPackageName();
    }

    public static final String getModel() {
        return DeviceConstants.model;
    }

    /**
     * Returns the uppercase hex SHA-1 of the first signing certificate and caches it. Without a
     * context, a fixed value is returned and nothing is cached; null when the signature can't be
     * read.
     */
    public static final String getSHA1() {
        if (SHA1 != null)
            return SHA1;

        try {
            Context context = CardWalletAppContext.getContext();
            if (context == null) {
                Log.e(TAG, "Get SHA1 failed...");
                return "62E45913D032F80956B627ED68069934F37E7F35".toUpperCase();
            }
            // Uses getPkg so the signature lookup targets the same package name the class reports.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getPkg(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // With no signature, SHA1 stays null and the next call tries again.
            if (signatures == null || signatures.length <= 0) {
                Log.w(TAG, "signatures is null");
            } else {
                // parseSignToSHA1 returns lower-case hex, so it is upper-cased before caching.
                SHA1 = parseSignToSHA1(signatures[0].toByteArray()).toUpperCase();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Constants.D) {
            new StringBuilder().append("SHA1 = ").append(SHA1);
        }
        // Already upper case, or null when the signature could not be read.
        return SHA1;
    }

    /**
     * Returns "" for an empty package name, a missing context or an unknown package; otherwise
     * returns the package's versionName.
     */
    public static String getVersionName(String packageName) {
        String version = "";
        if (TextUtils.isEmpty(packageName))
            return "";
        Context context = CardWalletAppContext.getContext();
        if (context == null)
            return "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(packageName, 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Joins the fields with no separator in the fixed order cplc, pkg, aid, txId, date, data, so
     * changing the order changes the hash.
     */
    private static final String md5(String cplc, String pkg, String aid, String txId, String date, String data) {
        StringBuilder builder = new StringBuilder();
        builder.append(cplc).append(pkg).append(aid).append(txId).append(date).append(data);
        return MD5.encode(builder.toString());
    }

    /**
     * Parses the bytes as an X.509 certificate and takes the SHA-1 of its encoded form. Each
     * digest byte becomes two hex digits, so the usual 20-byte digest gives 40 characters.
     */
    private static final String parseSignToSHA1(byte[] sign) {
        String res = "null";
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(sign));
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.update(certificate.getEncoded());
            byte[] digest = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Pads a leading zero: byte 0x0A is 10, below 16, so it is written "0a"; 0xAB is
                // written "ab".
                if ((digest[i] & 255) < 16) {
                    builder.append("0");
                }
                // The mask maps signed bytes to 0–255, so -1 becomes 255 and prints as "ff".
                builder.append(Long.toString(digest[i] & 255, 16));
            }
            res = builder.toString();
            res = res.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
