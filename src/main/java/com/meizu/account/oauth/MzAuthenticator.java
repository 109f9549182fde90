/*
 * Wraps one AccountManager token request for a fixed scope. requestToken checks for an account of
 * the type and asks for its token. deliver then sorts the answer into a success, an intent the
 * user must handle, or an error. The last token handed out is remembered, so refresh can
 * invalidate it in the system cache.
 */
package com.meizu.account.oauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks the system account (type com.meizu.account) for an OAuth token of the given scope through
 * AccountManager. The token's secret comes back in the result bundle under "token_secret".
 */
public class MzAuthenticator {

    public static final String ACCOUNT_TYPE = "com.meizu.account";
    public static final String KEY_TOKEN_SECRET = "token_secret";

    private final Context context;
    private final String scope;
    /**
     * Token results are delivered on the main thread through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String lastToken;

    public MzAuthenticator(Context context, String scope) {
        this.context = context.getApplicationContext();
        this.scope = scope;
    }

    /**
     * Drops the cached token, so the next request gets a fresh one.
     */
    public void refresh() {
        if (lastToken != null) {
            // The system cache forgets the token, so the next getAuthToken asks the authenticator
            // again.
            AccountManager.get(context).invalidateAuthToken(ACCOUNT_TYPE, lastToken);
            lastToken = null;
        }
    }

    public void requestToken(boolean invalidate, boolean notifyAuthFailure, Activity activity, OnMzAuthListener listener) {
        if (invalidate) {
            refresh();
        }
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        // Without an account, the listener hears at once and no AccountManager call is made.
        if (accounts.length == 0) {
            listener.onError(AccountManager.ERROR_CODE_BAD_REQUEST, "no account", null);
            return;
        }
        // Only the first account of the type is used.
        accountManager.getAuthToken(accounts[0], scope, null, notifyAuthFailure,
                future -> deliver(future, listener), handler);
    }

    private void deliver(AccountManagerFuture<Bundle> future, OnMzAuthListener listener) {
        try {
            Bundle result = future.getResult();
            // An intent in the result means the user must act first, such as signing in; no token
            // comes with it.
            Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
            if (intent != null) {
                listener.onHandleIntent(intent);
                return;
            }
            String token = result.getString(AccountManager.KEY_AUTHTOKEN);
            if (token == null) {
                listener.onError(result.getInt(AccountManager.KEY_ERROR_CODE),
                        result.getString(AccountManager.KEY_ERROR_MESSAGE), null);
                return;
            }
            lastToken = token;
            listener.onSuccess(token, result.getString(KEY_TOKEN_SECRET));
        } catch (Exception e) {
            // Any failure of getResult, such as cancellation or an I/O error, is reported as a
            // network error, with the exception's class name as the message.
            listener.onError(AccountManager.ERROR_CODE_NETWORK_ERROR, e.getClass().getSimpleName(), e.getMessage());
        }
    }
}
