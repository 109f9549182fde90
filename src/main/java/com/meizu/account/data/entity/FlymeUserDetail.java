/*
 * Holds a user's contact and display details, decoded from JSON by Gson on top of the
 * FlymeUserBase fields. It is the payload type of the two profile lookups in FlymeUserApi, and its
 * accessors are plain field access.
 */
package com.meizu.account.data.entity;

import com.google.gson.annotations.SerializedName;

public class FlymeUserDetail extends FlymeUserBase {

    @SerializedName("email")
    private String email;
    @SerializedName("flyme")
    private String flyme;
    @SerializedName("icon")
    private String icon;
    /**
     * Gson reads either nickname or nick_name into this field but always writes it back as
     * nickname; if both keys appear, the last one read wins.
     */
    @SerializedName(alternate = "nick_name", value = "nickname")
    private String nickname;
    @SerializedName("phone")
    private String phone;
    @SerializedName("isDefaultIcon")
    private boolean isDefaultIcon = false;

    public String getEmail() {
        return email;
    }

    public String getFlyme() {
        return flyme;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isDefaultIcon() {
        return isDefaultIcon;
    }

    public void setDefaultIcon(boolean defaultIcon) {
        isDefaultIcon = defaultIcon;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFlyme(String flyme) {
        this.flyme = flyme;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
