/*
 * Extends the base receiver's intent filter with the com.meizu.mlink.PDU_SYNC action, so
 * subclasses also receive sync PDU broadcasts.
 */
package com.meizu.mlink;

import android.content.IntentFilter;

import com.meizu.mlink.sdk.PduReceiver;

public abstract class SyncPduReceiver extends PduReceiver {
    @Override // com.meizu.mlink.sdk.PduReceiver
    public IntentFilter buildFilter() {
        IntentFilter intentFilter = super.buildFilter();
        intentFilter.addAction("com.meizu.mlink.PDU_SYNC");
        return intentFilter;
    }
}
