package com.meizu.wear.common.service;

import android.content.Context;
import android.content.Intent;

public interface IAccountService {
    /**
     * Receives the outcome of updateToken: an Intent for user authorization, or new access and
     * refresh tokens, or an error code with a message.
     */
    public interface OnUpdateTokenListener {
        public void onAuthIntent(Intent authIntent);

        public void onTokenUpdated(String accessToken, String refreshToken);

        public void onError(int errorCode, String errorMessage);
    }

    public String getUserId();
    public String getAccountName();
    public String getAccessToken();
    public String getRefreshToken();
    public String getEmail();
    public String getPhoneNumber();
    /** The phone that the server last accepted in a bind or modify, else the signed-in one. */
    public String getBoundPhone();
    public String getNickname();
    public String getAvatarUrl();
    public void refreshSession();
    public void updateToken(Context context, boolean reAuth, OnUpdateTokenListener listener);
    public boolean isLoggedIn();
    public void clearAccount();
    public String getAuthCode();

    /** Re-checks the stored session and renews its token; the listener, if any, gets the outcome. */
    public void initAccount(Context context, boolean force, OnUpdateTokenListener listener);
    /** Reloads the account fields that the getters answer from. */
    public void refreshAccountInfo();
    /** Stops listening for account changes. */
    public void release();
    public String getRememberMe();
    public String getAuthToken();
    public String getAccessTokenSecret();
    public String getFlyme();
    public String getUserName();
    public String getDisplayName();
}
