/*
 * Holds a logged-in user's token set and profile as a Gson-mapped bean with a no-argument
 * constructor, getters and setters. Every field is a String, including expires_in, so a numeric
 * expiry arrives as text and callers must parse it themselves. Some accessor names differ from the
 * JSON keys: access_token is read and written through getFlymeToken and setFlymeToken. toString
 * prints every field, tokens included.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginUserResult implements Serializable {

    /**
     * Filled from access_token, and reached only through getFlymeToken and setFlymeToken.
     */
    @SerializedName("access_token")
    private String mAccessToken;

    @SerializedName("token_type")
    private String mTokenType;

    /**
     * Filled from refresh_token, and reached through getRefeshToken and setRefeshToken.
     */
    @SerializedName("refresh_token")
    private String mRefeshToken;

    /**
     * Kept as the raw expires_in string, with no conversion to a time done here.
     */
    @SerializedName("expires_in")
    private String mExpiresIn;

    @SerializedName("scope")
    private String mScope;

    @SerializedName("icon")
    private String mIcon;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("nickname")
    private String mNickName;
    @SerializedName("user_id")
    private String mUserId;
    /**
     * Filled from the flyme key. It is read through getmFlymeName but written through
     * setFlymeName, so the getter and setter names do not match.
     */
    @SerializedName("flyme")
    private String mFlymeName;
    @SerializedName("email")
    private String mEmail;

    /**
     * Lets callers build the object field by field with the setters; until then every field is
     * null.
     */
    public LoginUserResult() {
    }

    public String getEmail() {
        return mEmail;
    }

    public String getExpiresIn() {
        return mExpiresIn;
    }

    public String getFlymeToken() {
        return mAccessToken;
    }
    public String getmFlymeName(){
        return mFlymeName;
    }
    public String getIcon() {
        return mIcon;
    }

    public String getNickname() {
        return mNickName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getRefeshToken() {
        return mRefeshToken;
    }

    public String getScope() {
        return mScope;
    }

    public String getTokenType() {
        return mTokenType;
    }
    /**
     * Returns the user_id value as a string, with no numeric parsing.
     */
    public String getmUserId(){
        return mUserId;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setExpiresIn(String expiresin) {
        mExpiresIn = expiresin;
    }


    public void setFlymeName(String flymeName) {
        mFlymeName = flymeName;
    }

    public void setFlymeToken(String flymeToken) {
        mAccessToken = flymeToken;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setNickname(String nickname) {
        mNickName = nickname;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setRefeshToken(String freshToken) {
        mRefeshToken = freshToken;
    }

    public void setScope(String scope) {
        mScope = scope;
    }

    public void setTokenType(String tokenType) {
        mTokenType = tokenType;
    }

    public void setmUserId(String userid) {
        mUserId = userid;
    }
    /**
     * Lists every field, each quoted, in an order that differs from the declarations.
     */
    @Override
    public String toString() {
        return "LoginUserResult{" +
                "mAccessToken='" + mAccessToken + '\'' +
                ", mTokenType='" + mTokenType + '\'' +
                ", mRefeshToken='" + mRefeshToken + '\'' +
                ", mExpiresIn='" + mExpiresIn + '\'' +
                ", mScope='" + mScope + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mPhone='" + mPhone + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mNickName='" + mNickName + '\'' +
                ", mUserId='" + mUserId +'\''+
                ", mFlymeName='" + mFlymeName +'\''+
                '}';
    }
}
