package com.meizu.mznfcpay.ui.view;

import android.os.SystemClock;

/**
 * abstract class of ClickListener can make ignore fast click
 */
public abstract class OnAvoidFastClickListener{

    /**
     * Static, so an accepted click on any listener blocks clicks on every other listener for 500
     * ms.
     */
    public static long lastClickTime;

    /**
     *
     * @return true means fast click
     */
    public boolean isFastClick(){

        // elapsedRealtime is unaffected by wall-clock changes.
        long currentClickTime = SystemClock.elapsedRealtime();
        if(currentClickTime - lastClickTime < 500){
            return true;
        }else {
            lastClickTime = SystemClock.elapsedRealtime();
            return false;
        }
    }

    public static void resetClickTime(){
        // Zero makes the next click pass once more than 500 ms have elapsed since boot.
        lastClickTime = 0;
    }
}
