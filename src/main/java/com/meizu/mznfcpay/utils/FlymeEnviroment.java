/*
 * Singleton that holds three strings set together through setValues, and a main-looper Handler
 * that serves only as a five-minute timer. resolveValue picks the first non-empty value in a fixed
 * order. resetTimeout restarts the timer and isTimeoutExpired reports whether it is still running.
 * isLogined checks the account service for a user id.
 */
package com.meizu.mznfcpay.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meizu.wear.common.ServiceFactory;
import com.mzpay.log.MPLog;

/**
 * Add expired time 5 min.
 */
public final class FlymeEnviroment implements Handler.Callback {
    public static final FlymeEnviroment instance = new FlymeEnviroment();

    public Handler handler;

    public String thirdValue = null;
    public String firstValue = null;
    public String secondValue = null;
    public String fallbackValue = null;

    private FlymeEnviroment() {
    }

    public static FlymeEnviroment getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    /**
     * A null or empty user id counts as logged out.
     */
    public static boolean isLogined() {
        boolean isLogined = !TextUtils.isEmpty(ServiceFactory.getInstance().getAccountService().getUserId());
        if (!isLogined) {
            MPLog.logTaggedDebug("FlymeEnviroment", "isLogined false");
        }
        return isLogined;
    }

    /**
     * The order is first, then fallback, then second, and thirdValue is never used. For example,
     * "" and null and "x" give "x", and all empty gives "".
     */
    public String resolveValue() {
        if (!TextUtils.isEmpty(firstValue)) {
            return firstValue;
        }
        else if (!TextUtils.isEmpty(fallbackValue)) {
            return fallbackValue;
        }
        else if (!TextUtils.isEmpty(secondValue)) {
            return secondValue;
        }
        else {
            return "";
        }
    }

    /**
     * Bound to the main looper, so timer messages are handled there whatever thread calls.
     */
    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), this);
        }
        return handler;
    }

    /**
     * Removing before sending keeps at most one timer message queued; each call restarts the full
     * 5 × 60 × 1000 = 300000 ms window.
     */
    public void resetTimeout() {
        getHandler().removeMessages(1);
        getHandler().sendEmptyMessageDelayed(1, 5*60*1000);
    }

    /**
     * True whenever no timer message is queued, which includes before the first resetTimeout and
     * after the five minutes pass.
     */
    public boolean isTimeoutExpired() {
        return !getHandler().hasMessages(1);
    }

    public void setValues(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                break;
            default:
                break;
        }
        // Returning true marks the message handled. Expiry shows up only because the message has
        // left the queue, which isTimeoutExpired then sees.
        return true;
    }
}
