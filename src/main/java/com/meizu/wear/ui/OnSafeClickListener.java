/*
 * Subclasses implement onSafeClick and receive only clicks spaced at least minIntervalMillis
 * apart, 300 ms by default, measured with elapsedRealtime.
 */
package com.meizu.wear.ui;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSafeClickListener implements  View.OnClickListener{

    public long lastClickTime = 0;
    public final long minIntervalMillis ;

    public OnSafeClickListener(){
        this(300l);
    }

    public OnSafeClickListener(long minIntervalMillis){
        this.minIntervalMillis = minIntervalMillis;
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMillis) {
            return;
        }
        // Only forwarded clicks reset the timer. Of clicks at 1000, 1200 and 1350 ms, the first
        // and third are forwarded.
        lastClickTime = SystemClock.elapsedRealtime();
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
