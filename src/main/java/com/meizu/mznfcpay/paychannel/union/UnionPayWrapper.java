/*
 * Holds a context and progress flags for a pay call, and turns the returned intent into a numeric
 * result code.
 */
package com.meizu.mznfcpay.paychannel.union;

import android.content.Context;
import android.content.Intent;

public class UnionPayWrapper {
    public Context context;
    public boolean inProgress;
    public int resultState;

    public UnionPayWrapper(Context context) {
        // resultState starts at 1, the same code parseResult uses for failure.
        this.resultState = 1;
        this.inProgress = false;
        this.context = context;
    }

    // Maps the "pay_result" extra to 0 (success), 2 (cancel) or 1 (anything else).
    public int parseResult(Intent intent) {
        // A null intent, or a missing or unknown extra, falls through to 1. For example, "Cancel"
        // matches case-insensitively and gives 2.
        int result = 1;
        if (intent != null) {
            String payResult = intent.getStringExtra("pay_result");
            result = "cancel".equalsIgnoreCase(payResult) ? 2 : ("success".equalsIgnoreCase(payResult) ? 0 : ("fail".equalsIgnoreCase(payResult) ? 1 : 1));
        }
        return result;
    }

    public boolean isResultPending(int code) {
        return code == 10;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
