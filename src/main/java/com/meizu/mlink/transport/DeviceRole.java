/*
 * Link role of a device; BaseDevice starts as ROLE_UNSET.
 */
package com.meizu.mlink.transport;

public enum DeviceRole {
    ROLE_UNSET,
    ROLE_PERIPHERAL,
    ROLE_CENTRAL
}
