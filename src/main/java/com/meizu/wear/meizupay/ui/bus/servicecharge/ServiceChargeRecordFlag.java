/*
 * Value posted to record-flag observers: the record's isNewRecord when posted.
 */
package com.meizu.wear.meizupay.ui.bus.servicecharge;

public class ServiceChargeRecordFlag {
    public boolean isNewRecord = false;
}
