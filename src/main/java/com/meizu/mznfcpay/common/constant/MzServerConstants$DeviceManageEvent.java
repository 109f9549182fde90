/*
 * Two device-management events, LOCK_DEVICE then WIPE_DEVICE, in declaration order.
 */
package com.meizu.mznfcpay.common.constant;

public enum MzServerConstants$DeviceManageEvent {
    LOCK_DEVICE,
    WIPE_DEVICE
}
