/*
 * Gson fills these fields from the token reply's JSON keys named in the annotations, plus the
 * inherited user_id; six of the fields are readable through getters.
 */
package com.meizu.account.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the token request: the OAuth tokens and the user's basic fields.
 */
public class FlymeUserLogin extends FlymeUserBase {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Held as text; Gson also accepts a JSON number here and stores its literal.
     */
    @SerializedName("expires_in")
    private String expiresIn;
    @SerializedName("scope")
    private String scope;
    @SerializedName("icon")
    private String icon;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("flyme")
    private String flyme;
    /**
     * If a key is missing, this field stays false and the string fields stay null.
     */
    @SerializedName("isDefaultIcon")
    private boolean isDefaultIcon;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getIcon() {
        return icon;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFlyme() {
        return flyme;
    }
}
