/*
 * No-op IAccountService that ServiceFactory falls back to. Every getter returns null, every void
 * method does nothing (including refresh, clear and release), and isLoggedIn reports true.
 */
package com.meizu.wear.common.emptyservice;

import android.content.Context;

import com.meizu.wear.common.service.IAccountService;

public class EmptyAccountService implements IAccountService {
    @Override
    public void refreshSession() {

    }

    @Override
    public void clearAccount() {

    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public String getRefreshToken() {
        return null;
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public String getBoundPhone() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    /**
     * The listener is never invoked, so a caller expecting a token callback receives none.
     */
    @Override
    public void updateToken(Context context, boolean force, OnUpdateTokenListener listener) {

    }

    /**
     * Reports logged in even though every account getter returns null, so callers that branch on
     * this must still cope with null tokens and names.
     */
    @Override
    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public String getAccountName() {
        return null;
    }

    @Override
    public String getAuthCode() {
        return null;
    }

    /**
     * As with updateToken, the listener is never called.
     */
    @Override
    public void initAccount(Context context, boolean force, OnUpdateTokenListener listener) {

    }

    @Override
    public void refreshAccountInfo() {

    }

    @Override
    public void release() {

    }

    @Override
    public String getRememberMe() {
        return null;
    }

    @Override
    public String getAuthToken() {
        return null;
    }

    @Override
    public String getAccessTokenSecret() {
        return null;
    }

    @Override
    public String getFlyme() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return null;
    }
}
