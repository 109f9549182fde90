/*
 * Per-card service-fee state, saved as JSON by ServiceChargeRecordMgr, with flags for state
 * changes and notifications already shown.
 */
package com.meizu.wear.meizupay.ui.bus.servicecharge;

import androidx.annotation.Keep;

import com.meizu.mznfcpay.model.ServiceChargeInfo;

@Keep
class ServiceChargeRecord {
    public String cardNo;
    public String cardAid;

    public ServiceChargeInfo serviceChargeInfo;

    public boolean isNewRecord = false;
    public boolean isMsgNotifiedBefore = false;

    public String recordTimeDate;
}
