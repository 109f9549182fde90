package com.meizu.wear.meizupay.remote.model;

import androidx.annotation.Keep;

@Keep
public class SyncDeviceInfo {
    public String cplc;
    public String sn;// 设备序列号
    public String imei;//IMEI
    public String osVersion;// 系统版本
    public String romVersion;// ROM版本
    public String flymeV;// 魅族OS版本
    public String vendor;// 设备厂商标识
    public String model;// 设备型号
    public int versionCode;// 应用版本号
    public String defaultCardAid;// 默认卡AID
    public String appV;// 魅族钱包版本号
    public String apiLevel;// 系统API等级
    public String packageName;
}
