/*
 * Mirrors the device's signed-in system account into fields that the getters return directly.
 * loadAccountInfo fills those fields from AccountManager and a content provider, and clears them
 * all when no account of the queried type exists. It runs at construction and again whenever
 * AccountManager reports an account change, until release unregisters the listener. Tokens come
 * from MzAuthenticator through requestAuthToken. Its callback stores the token and secret,
 * forwards results to an optional listener, and, when allowed, launches any authorisation intent
 * handed back.
 */
package com.meizu.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.account.oauth.OnMzAuthListener;
import com.meizu.wear.common.service.IAccountService;

import timber.log.Timber;

public class FlymeOSAccountService implements IAccountService, OnAccountsUpdateListener {

    public static final Uri ACCOUNT_URI = Uri.parse("content://com.meizu.account/account");
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so account-change
     * callbacks are delivered on that thread.
     */
    public Handler handler = new Handler();
    public Application application;
    public AccountManager accountManager;
    public String password;
    public String userId;
    public String icon;
    public String nickname;
    public String flymeName;
    public String phone;
    public String authToken;
    public String authTokenSecret;
    public MzAuthenticator authenticator;

    public FlymeOSAccountService(Application application) {
        this.application = application;
        accountManager = AccountManager.get(application);
        // Passing true for updateImmediately makes AccountManager also report the current accounts
        // at registration, which leads to another loadAccountInfo besides the explicit call below.
        accountManager.addOnAccountsUpdatedListener(this, handler, true);
        authenticator = new MzAuthenticator(application, "basic");
        loadAccountInfo();
    }

    @Override
    public void clearAccount() {
    }

    @Override
    public String getAccountName() {
        return phone;
    }

    @Override
    public String getAccessToken() {
        return authToken;
    }

    @Override
    public String getRefreshToken() {
        return authTokenSecret;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getAvatarUrl() {
        return icon;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getPhoneNumber() {
        return phone;
    }

    @Override
    public String getBoundPhone() {
        return phone;
    }

    /**
     * getAuthCode and getRememberMe both return the account password read from AccountManager.
     */
    @Override
    public String getAuthCode() {
        return password;
    }

    @Override
    public String getRememberMe() {
        return password;
    }

    @Override
    public String getAuthToken() {
        return authToken;
    }

    @Override
    public String getAccessTokenSecret() {
        return authTokenSecret;
    }

    @Override
    public String getFlyme() {
        return flymeName;
    }

    @Override
    public String getUserName() {
        return nickname;
    }

    @Override
    public String getDisplayName() {
        return flymeName;
    }

    @Override
    public boolean isLoggedIn() {
        // Queries AccountManager on each call instead of using the cached fields, so the answer
        // reflects the device even before loadAccountInfo runs again.
        AccountManager accountManager = AccountManager.get(application);
        Account[] accounts = accountManager.getAccountsByType("com.meizu.account");
        boolean flymeHasLoggedIn = accounts != null && accounts.length > 0;
        Timber.tag("FlymeOSAccountService").d("Flyme account logged in %s", flymeHasLoggedIn);
        return flymeHasLoggedIn;
    }

    @Override
    public void refreshSession() {
        if (authenticator != null) {
            authenticator.refresh();
        }
    }

    @Override
    public void initAccount(Context context, boolean force, OnUpdateTokenListener listener) {
        // Reloads the cached profile first, then requests a token using force as the invalidate
        // flag, with activity launching allowed.
        loadAccountInfo();
        requestAuthToken(context, force, listener, true);
    }

    @Override
    public void refreshAccountInfo() {
        loadAccountInfo();
    }

    @Override
    public void release() {
        accountManager.removeOnAccountsUpdatedListener(this);
    }

    @Override
    public void updateToken(Context context, boolean invalidate, OnUpdateTokenListener onUpdateTokenListener) {
        requestAuthToken(context, invalidate, onUpdateTokenListener, true);
    }

    public final void loadAccountInfo() {
        Account[] accounts = accountManager.getAccountsByType("com.meizu.account");
        // Only the first matching account's password is read; when the cursor holds several
        // profile rows, the last row's values win because each pass overwrites the fields.
        if (accounts != null && accounts.length > 0) {
            // Runs with no listener and with launching disabled, so an authorisation intent from
            // here is dropped. Only a successful token updates authToken and authTokenSecret.
            requestAuthToken(application, false, null, false);
            password = accountManager.getPassword(accounts[0]);
            Cursor accountCursor = application.getContentResolver()
                    .query(ACCOUNT_URI, null, null, null, null);
            if (accountCursor != null) {
                while (accountCursor.moveToNext()) {
                    icon = accountCursor.getString(accountCursor.getColumnIndex("icon"));
                    nickname = accountCursor.getString(accountCursor.getColumnIndex("nickName"));
                    flymeName = accountCursor.getString(accountCursor.getColumnIndex("flyme"));
                    userId = accountCursor.getString(accountCursor.getColumnIndex("userId"));
                    phone = accountCursor.getString(accountCursor.getColumnIndex("phone"));
                }
                // Closed after the loop; a null cursor leaves the profile fields as they were.
                accountCursor.close();
            }
        } else {
            // Without an account, every cached value, tokens included, is reset to null, so the
            // getters return null after sign-out.
            password = null;
            userId = null;
            nickname = null;
            flymeName = null;
            icon = null;
            phone = null;
            authToken = null;
            authTokenSecret = null;
        }
    }

    public final void requestAuthToken(Context context, boolean invalidate, OnUpdateTokenListener updateListener, boolean startActivityForResult) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        authenticator.requestToken(invalidate, true, activity, new OnMzAuthListener() {

            @Override
            public void onSuccess(String token, String secret) {
                Timber.tag("FlymeOSAccountService").d("success: token received");
                FlymeOSAccountService.this.authToken = token;
                FlymeOSAccountService.this.authTokenSecret = secret;
                if (updateListener != null) {
                    updateListener.onTokenUpdated(token, secret);
                }
            }

            @Override
            public void onHandleIntent(Intent intent) {
                Timber.tag("FlymeOSAccountService").d("onHandleIntent = %s", intent.getAction());
                if (updateListener != null) {
                    updateListener.onAuthIntent(intent);
                }
                if (!startActivityForResult) {
                    return;
                }
                // launch activity
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // A finishing or destroyed Activity gets no launch, and the intent is then
                    // only reported; results come back under request code 2000.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.startActivityForResult(intent, 2000);
                    }
                } else {
                    // Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String errorMsg, String errorDetail) {
                // Only the code and message reach the listener; errorDetail is neither logged nor
                // forwarded.
                Timber.tag("FlymeOSAccountService").d("code = %s, errorMsg = %s", code, errorMsg);
                if (updateListener != null) {
                    updateListener.onError(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        loadAccountInfo();
    }

}
