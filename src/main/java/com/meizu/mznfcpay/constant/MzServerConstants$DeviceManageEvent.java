/*
 * Names the two device management events: locking and wiping the device.
 */
package com.meizu.mznfcpay.constant;

/**
 * 设备管理事件
 */
public enum MzServerConstants$DeviceManageEvent {
    LOCK_DEVICE,
    WIPE_DEVICE
}
