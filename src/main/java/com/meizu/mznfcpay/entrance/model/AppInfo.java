/*
 * Holds one entrance-card application slot: its app code, its instance ID and an optional card
 * UID. Gson serializes these under the annotated names, and @Keep protects them from code
 * shrinking.
 */
package com.meizu.mznfcpay.entrance.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AppInfo {

    @SerializedName("appCode")
    public String appCode;

    @SerializedName("instanceID")
    public String instanceID;

    @SerializedName("cardUID")
    public String cardUID;

    /**
     * Leaves cardUID null; AppList.prepareOpenCard fills it in later.
     */
    public static AppInfo obtain(String appCode, String instanceID) {
        AppInfo info = new AppInfo();
        info.appCode = appCode;
        info.instanceID = instanceID;
        return info;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "appCode=" + appCode +
                ", instanceID=" + instanceID +
                ", cardUID=" + cardUID +
                '}';
    }
}
