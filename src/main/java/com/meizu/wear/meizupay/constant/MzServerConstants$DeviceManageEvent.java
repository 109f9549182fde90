/*
 * Remote management events for the device: locking it or wiping it.
 */
package com.meizu.wear.meizupay.constant;

/**
 * 设备管理事件
 */
public enum MzServerConstants$DeviceManageEvent {
    LOCK_DEVICE,
    WIPE_DEVICE
}
