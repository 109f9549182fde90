package com.meizu.cardwallet.data.snbdata;

import android.app.Activity;

import java.io.Serializable;

/** Carries the caller's activity through a Bundle of transaction elements. */
public class ActivityCarrier implements Serializable {
    public transient Activity mActivity;

    public ActivityCarrier(Activity activity) {
        mActivity = activity;
    }
}
