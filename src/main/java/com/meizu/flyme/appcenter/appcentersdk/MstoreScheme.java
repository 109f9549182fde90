/*
 * Formats a deep-link string for the app store's details page from a package name, app id, source
 * package and source info, inserting each value as given without URL encoding.
 */
package com.meizu.flyme.appcenter.appcentersdk;

/**
 * appcenter url.scheme工具类
 */
public class MstoreScheme {
    /**
     * 与详情页交互uri
     *
     * @param source_apkname 来源的apk包名
     * @param source_info    统计信息
     */
    public static final String buildDetailScheme(String packageName, long appId, String source_apkname, String source_info) {
        String url = String.format("mstore://details?package_name=%s&app_id=%d&source_apkname=%s&source_info=%s", packageName, appId, source_apkname, source_info);
        return url;
    }
}
