/*
 * Opens FeedBackActivity after handing a non-empty token to the account auth helper; a null or
 * empty token does nothing.
 */
package com.meizu.feedback.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.feedback.account.MzAccountAuthHelper;

public class ActivityJump {
    @SuppressLint("NewApi")
    public static void jumpFeedBackActivity(Activity context, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        MzAccountAuthHelper.setToken(token);
        Intent mIntent = new Intent(context, FeedBackActivity.class);
        context.startActivity(mIntent);
    }
}
