/*
 * Builds the store's web page links for an app's details and for a keyword search, from a fixed
 * scheme and host with an empty port part.
 */
package com.meizu.flyme.appcenter.appcentersdk;

import android.net.Uri;
import android.text.TextUtils;

public class UrlConstants {
    private static final String SCHEME = "https://";
    private static final String HOST = "static.appstore.example";
    private static final String PORT = "";

    public static String buildDetailUrl(long appId, String packageName, int channel, int autoInstall) {
        StringBuilder builder = new StringBuilder();
        builder.append(SCHEME);
        builder.append(HOST);
        builder.append(PORT);
        builder.append("/resources/appStore/browser/views/browser-detail.html");
        builder.append("?");
        builder.append("_refct=");
        builder.append(0);
        builder.append("&business=");
        builder.append(channel);
        // app_id is added only when nonzero, packageName only when non-empty and without encoding,
        // and autoInstall only when positive; _refct and business are always present.
        if (appId != 0) {
            builder.append("&app_id=");
            builder.append(appId);
        }
        if (!TextUtils.isEmpty(packageName)) {
            builder.append("&packageName=");
            builder.append(packageName);
        }
        if (autoInstall > 0) {
            builder.append("&autoInstall=");
            builder.append(autoInstall);
        }
        return builder.toString();
    }

    public static String buildSearchUrl(String keyword, int channel) {
        // keyword is URL-encoded, and the #search fragment follows the query.
        return String.format("%s%s%s/resources/appStore/browser/views/browser-list.html?search=%s&business=%s#search",
                SCHEME, HOST, PORT, Uri.encode(keyword), channel);
    }
}
