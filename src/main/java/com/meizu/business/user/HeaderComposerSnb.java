/*
 * Builds the HTTP header map for order requests. Device and app values are copied from the shared
 * headerParams object into a static cache on the first call. Each call copies that cache into a
 * fresh map, then adds per-request values: the account, target and recover-password fields read
 * from the JSON params, a mobile number, the last known coordinates and a fixed flag.
 */
package com.meizu.business.user;

import android.content.Context;
import android.location.Location;

import com.meizu.tsmcommon.bean.AccountIdBean;
import com.meizu.tsmcommon.bean.RecoverPwdBean;
import com.meizu.tsmcommon.bean.TargetIdBean;
import com.meizu.tsmcommon.util.DeviceUtil;
import com.meizu.tsmcommon.util.JsonUtil;
import com.meizu.wear.base.utils.LocationUtil;

import java.util.HashMap;
import java.util.Map;

public class HeaderComposerSnb {

    /**
     * Shared, mutable source of the device and app values; whatever its fields hold when the cache
     * is built or refreshed is what gets sent.
     */
    public static final RequestHeaderParams headerParams = new RequestHeaderParams();
    /**
     * Stays null until the first composeHeaders call, or an explicit initHeaderCache call, fills
     * it.
     */
    public static Map<String, String> headerCache = null;

    /**
     * 构造请求头
     */
    public static Map<String, String> composeHeaders(Context context, String params, String location) {
        Map<String, String> headers = new HashMap<>();
        if (context == null) {
            return headers;
        }
        // Only cplc, imei and model are refreshed on later calls, so vendor, ROM, OS, API level,
        // package and version keep the values captured when the cache was first built.
        if (headerCache == null) {
            initHeaderCache(context);
        } else {
            headerCache.put("x-mztsm-cplc", headerParams.cplc);
            headerCache.put("x-mztsm-imei", headerParams.imei);
            headerCache.put("x-mztsm-module", headerParams.model);
        }
        for (String key : headerCache.keySet()) {
            headers.put(key, headerCache.get(key));
        }

        // The same JSON is parsed once per bean type; whenever a bean comes back, its field is put
        // even if it is null, so the header can carry a null value.
        AccountIdBean bean = JsonUtil.getInstance().fromJson(params, AccountIdBean.class);
        if (bean != null) {
            headers.put("x-mztsm-access-token", bean.account_id);
        }

        TargetIdBean targetIdBean = JsonUtil.getInstance().fromJson(params, TargetIdBean.class);
        if (targetIdBean != null) {
            headers.put("x-mztsm-target-id", targetIdBean.target_id);
        }

        RecoverPwdBean recoverPwdBean = JsonUtil.getInstance().fromJson(params, RecoverPwdBean.class);
        if (recoverPwdBean != null) {
            headers.put("recover-pwd", recoverPwdBean.recover_pwd);
        }

        // A non-null location must split into exactly three colon-separated parts, and the third
        // part, with quotes removed, becomes the number; for example a:b:"138" gives 138. Any
        // other part count adds no number and does not fall back to the device's number.
        if (location != null) {
            String[] loc = location.split(":");
            if (loc != null && loc.length == 3) {
                headers.put("x-mztsm-mobnum", loc[2].replace("\"",""));
            }
        } else {
            String phoneNumber = DeviceUtil.getInstance().getPhoneNumber(context);
            if (phoneNumber != null && phoneNumber.length() > 0) {
                headers.put("x-mztsm-mobnum", phoneNumber);
            }
        }

        // Coordinates are added only when a last known location exists.
        Location mLocation = LocationUtil.getLastLocation(context);
        if (mLocation != null) {
            headers.put("x-mztsm-latitude", String.valueOf(mLocation.getLatitude()));
            headers.put("x-mztsm-longitude", String.valueOf(mLocation.getLongitude()));
        }

        headers.put("x-mztsm-has-created-amsd", "true");

        return headers;
    }

    public static void initHeaderCache(Context context) {
        headerCache = new HashMap<>();
        headerCache.put("x-mztsm-cplc", headerParams.cplc);
        headerCache.put("x-mztsm-vendor", headerParams.vendor);
        headerCache.put("x-mztsm-module", headerParams.model);
        headerCache.put("x-mztsm-imei", headerParams.imei);
        headerCache.put("x-mztsm-rom-version", headerParams.romVersion);
        headerCache.put("x-mztsm-os-version", headerParams.osVersion);
        headerCache.put("x-mztsm-api-level", headerParams.apiLevel);
        headerCache.put("x-mztsm-package-name", headerParams.packageName);
        headerCache.put("x-mztsm-version-code", String.valueOf(headerParams.versionCode));
        headerCache.put("x-mztsm-version-name", headerParams.appV);
    }

}
