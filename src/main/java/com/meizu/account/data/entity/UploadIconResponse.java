package com.meizu.account.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of an avatar upload: the address of the stored icon.
 */
public class UploadIconResponse {

    @SerializedName("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }
}
