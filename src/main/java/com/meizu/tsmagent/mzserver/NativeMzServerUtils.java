/*
 * Hands out the device model string kept in DeviceConstants.
 */
package com.meizu.tsmagent.mzserver;

import com.meizu.mznfcpay.common.DeviceConstants;

public class NativeMzServerUtils {
    public static final String getDeviceModel() {
        return DeviceConstants.model;
    }
}
