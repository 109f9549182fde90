/*
 * Mutable holder of device and app values used to build request headers. Its fields are volatile,
 * so a write from one thread is visible to readers on another.
 */
package com.meizu.business.user;

import androidx.annotation.Keep;

@Keep
public class RequestHeaderParams {
    public volatile String flymeV;
    public volatile String appV;

    public volatile String romVersion;
    public volatile String sn;

    public volatile String packageName;
    public volatile int versionCode;

    public volatile String osVersion;
    public volatile String apiLevel;
    public volatile String cplc;
    public volatile String vendor;
    public volatile String model;
    public volatile String imei;

    public volatile boolean refreshed = false;

    public RequestHeaderParams() {
    }
}
