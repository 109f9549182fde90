package com.meizu.mznfcpay.ui.view;

import android.view.View;

import com.mzpay.log.MPLog;

/**
 * OnClickListener extension to prevent a user from trigger multiple click action by clicking too fast
 */
public abstract class OnClickListenerExt extends OnAvoidFastClickListener implements View.OnClickListener{
    /**
     * Clicks within 500 ms of the last accepted one never reach onValidClick. Ignored clicks do
     * not move the timestamp.
     */
    @Override
    public void onClick(View v) {
        if (isFastClick()){
            MPLog.logTaggedDebug("OnClickListenerExt", "Click too fast, ignore");
            return;
        }
        onValidClick(v);
    }

    public abstract void onValidClick(View v);

}
