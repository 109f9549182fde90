package com.meizu.account.oauth;

import android.content.Intent;

/**
 * Outcome of a token request to the system account: a token and its secret, an intent the user
 * must go through first, or an error.
 */
public interface OnMzAuthListener {
    void onSuccess(String token, String secret);

    void onHandleIntent(Intent intent);

    void onError(int code, String errorMsg, String errorDetail);
}
