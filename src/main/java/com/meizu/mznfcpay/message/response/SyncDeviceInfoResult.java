/*
 * Serializable device description: model, serial and IMEI, OS, ROM and app versions, package name,
 * version code, default card aid, cplc and vendor, all strings except versionCode.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SyncDeviceInfoResult implements Serializable {

    public static final long serialVersionUID = 1L;

    public String model;
    public String sn;
    public String imei;
    public String osVersion;  // android version
    public String apiLevel;   // android API level
    public String flymeV;
    public String appV;
    public String packageName;
    public int    versionCode;
    public String defaultCardAid;
    public String cplc;
    public String vendor;
    public String romVersion;
}
