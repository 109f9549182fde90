/*
 * Holds the result of loginByRememberMe, decoded from JSON by Gson on top of the FlymeUserBase
 * fields. It repeats several keys found in FlymeUser and FlymeUserDetail, such as the token pair,
 * user_rememberme, user_name, phone and icon, but it inherits from neither class. Its three flags
 * are primitive booleans, so they read false when the key is missing or null. FlymeUser's boxed
 * Booleans, by contrast, can end up null.
 */
package com.meizu.account.data.entity;

import com.google.gson.annotations.SerializedName;

public class FlymeUserRememberMe extends FlymeUserBase {

    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("flyme")
    private String flyme;
    /**
     * Because the boolean fields are named with an is prefix, their accessors are
     * isFlymeServiceOut(), isNewUser() and isWeak(), while the JSON keys stay as annotated.
     */
    @SerializedName("flymeServiceOut")
    private boolean isFlymeServiceOut;
    @SerializedName("icon")
    private String icon;
    @SerializedName("new_user")
    private boolean isNewUser;
    @SerializedName("isWeak")
    private boolean isWeak;
    /**
     * Only the nickname key is accepted here. There is no alternate nick_name as in
     * FlymeUserDetail, so a payload using that key leaves this field null.
     */
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("oauth_token")
    private String oauthToken;
    @SerializedName("oauth_token_secret")
    private String oauthTokenSecret;
    @SerializedName("phone")
    private String phone;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_rememberme")
    private String rememberMe;

    public String getAreaCode() {
        return areaCode;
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

    public String getOauthToken() {
        return oauthToken;
    }

    public String getOauthTokenSecret() {
        return oauthTokenSecret;
    }

    public String getPhone() {
        return phone;
    }

    public String getRememberMe() {
        return rememberMe;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFlymeServiceOut() {
        return isFlymeServiceOut;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isWeak() {
        return isWeak;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setFlyme(String flyme) {
        this.flyme = flyme;
    }

    public void setFlymeServiceOut(boolean flymeServiceOut) {
        isFlymeServiceOut = flymeServiceOut;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public void setOauthTokenSecret(String oauthTokenSecret) {
        this.oauthTokenSecret = oauthTokenSecret;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRememberMe(String rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeak(boolean weak) {
        isWeak = weak;
    }
}
