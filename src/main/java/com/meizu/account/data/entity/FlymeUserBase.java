package com.meizu.account.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The user id that every account reply carries.
 */
public class FlymeUserBase {

    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
