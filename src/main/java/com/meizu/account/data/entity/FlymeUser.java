/*
 * Holds a full user record that Gson decodes from JSON. It adds profile, identity, token and flag
 * fields on top of the fields inherited from FlymeUserLogin. Each field is bound to its JSON key
 * by @SerializedName, so renaming a Java field is harmless, but changing a key breaks decoding.
 * Several boxed fields start with defaults that stay in place when the key is absent from the
 * payload, while an explicit JSON null replaces them with null. The getters and setters only read
 * and write the fields, with no checks or conversions.
 */
package com.meizu.account.data.entity;

import com.google.gson.annotations.SerializedName;

public class FlymeUser extends FlymeUserLogin {

    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("birthday")
    private Long birthday = 0L;
    @SerializedName("flymeServiceOut")
    private Boolean isFlymeServiceOut = false;
    @SerializedName("height")
    private Integer height = 165;
    @SerializedName("idName")
    private String idName;
    @SerializedName("idNumber")
    private String idNumber;
    @SerializedName("location")
    private String location;
    @SerializedName("new_user")
    private Boolean isNewUser = false;
    @SerializedName("oauth_token")
    private String oauthToken;
    @SerializedName("oauth_token_secret")
    private String oauthTokenSecret;
    @SerializedName("occupation")
    private String occupation;
    @SerializedName("user_rememberme")
    private String rememberMe;
    @SerializedName("sex")
    private Integer sex = 0;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("isWeak")
    private Boolean isWeak = false;
    @SerializedName("weight")
    private Integer weight = 50;

    public String getAreaCode() {
        return areaCode;
    }

    public Long getBirthday() {
        return birthday;
    }

    public Boolean getFlymeServiceOut() {
        return isFlymeServiceOut;
    }

    public Integer getHeight() {
        return height;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLocation() {
        return location;
    }

    public Boolean getNewUser() {
        return isNewUser;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public String getOauthTokenSecret() {
        return oauthTokenSecret;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getRememberMe() {
        return rememberMe;
    }

    public Integer getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public Boolean getWeak() {
        return isWeak;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setFlymeServiceOut(Boolean flymeServiceOut) {
        this.isFlymeServiceOut = flymeServiceOut;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNewUser(Boolean newUser) {
        this.isNewUser = newUser;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public void setOauthTokenSecret(String oauthTokenSecret) {
        this.oauthTokenSecret = oauthTokenSecret;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setRememberMe(String rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeak(Boolean weak) {
        this.isWeak = weak;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
