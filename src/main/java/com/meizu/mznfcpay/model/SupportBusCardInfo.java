/*
 * Pairs an app entry with an int flag; the shift card record stays null unless setShiftCardInfo,
 * which returns this for chaining, is called.
 */
package com.meizu.mznfcpay.model;

import com.meizu.mznfcpay.buscard.model.ShiftCardInfo;

public class SupportBusCardInfo {

    public GetAppListModel.App app;
    public int appFlag;
    public ShiftCardInfo shiftCardInfo;

    public SupportBusCardInfo(GetAppListModel.App app, int appFlag) {
        this.app = app;
        this.appFlag = appFlag;
    }

    public SupportBusCardInfo setShiftCardInfo(ShiftCardInfo shiftCardInfo) {
        this.shiftCardInfo = shiftCardInfo;
        return this;
    }
}
