/*
 * Headless activity that writes the cardwallet_log_on global setting from the boolean enable extra
 * and reports the outcome as its result code: 1 when the write succeeded and -1 otherwise.
 */
package com.meizu.cardwallet.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

public class LogActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!LogActivity.class.getName().equals(intent.getAction())) {
            return;
        }
        boolean on = intent.getBooleanExtra("enable", false);
        boolean result = Settings.Global.putInt(getContentResolver(),
                "cardwallet_log_on", on ? 1 : 0);
        setResult(result ? 1 : -1);
        finish();
    }
}
