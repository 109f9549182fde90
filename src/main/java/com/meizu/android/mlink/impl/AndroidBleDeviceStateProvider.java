/*
 * Keeps thread-safe registries of BLE devices keyed by id: all devices, connected, connecting, by
 * id, and a set of pending ids. Null or empty ids count as absent in the connected, connecting and
 * lookup queries. markPending skips ids that are already connected, firstPendingId returns one
 * pending id without removing it, and onDisconnected removes an id from both the connected and
 * connecting maps.
 */
package com.meizu.android.mlink.impl;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public final class AndroidBleDeviceStateProvider {
    public final ConcurrentHashMap<String, AndroidBleDevice> allDevices = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, AndroidBleDevice> connectedDevices = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, AndroidBleDevice> connectingDevices = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, AndroidBleDevice> devicesById = new ConcurrentHashMap<>();
    /**
     * Used as a set: key and value are always the same id, so repeated marks collapse into one
     * entry.
     */
    public final ConcurrentHashMap<String, String> pendingIds = new ConcurrentHashMap<>();

    /**
     * Every device in source is reset (the central side disconnects, the peripheral side closes
     * its server). Only devices whose linkState is non-zero are then copied into target under
     * their deviceId; source itself is left unchanged. A null deviceId on a copied device makes
     * ConcurrentHashMap throw NullPointerException.
     */
    public final void deepCopyHashTable(ConcurrentHashMap<String, AndroidBleDevice> target, ConcurrentHashMap<String, AndroidBleDevice> source) {
        for (AndroidBleDevice device : source.values()) {
            device.onReset();
            Timber.tag("AndroidBleDeviceStateProvider").d("deepCopyHashTable, device id = " + device);
            if (device.linkState != 0) {
                target.put(device.deviceId, device);
            }
        }
    }

    public final boolean isConnected(String deviceId) {
        Timber.tag("AndroidBleDeviceStateProvider").d(StringBuilders.newBuilder("mConnectedDevices ").append(this.connectedDevices).append(" deviceId ").append(deviceId).toString());
        return !TextUtils.isEmpty(deviceId) && this.connectedDevices.containsKey(deviceId);
    }

    public final boolean isConnecting(String comId) {
        return !TextUtils.isEmpty(comId) && this.connectingDevices.containsKey(comId);
    }

    public final boolean hasPending() {
        return this.pendingIds.keySet().size() > 0;
    }

    public final AndroidBleDevice getDevice(String comId) {
        // Returns null for a null or empty id, or for an id that is not registered.
        if (TextUtils.isEmpty(comId) || !this.devicesById.containsKey(comId)) {
            return null;
        }
        return this.devicesById.get(comId);
    }

    public final void markPending(String comId) {
        // Ids already in connectedDevices are not queued again.
        if (!isConnected(comId)) {
            ConcurrentHashMap<String, String> concurrentHashMap = this.pendingIds;
            if (concurrentHashMap != null) {
                concurrentHashMap.put(comId, comId);
            }
        }
    }

    public final void onDisconnected(String comId) {
        Timber.tag("AndroidBleDeviceStateProvider").d(StringUtils2.concat("onDisconnected ", comId));
        this.connectedDevices.remove(comId);
        this.connectingDevices.remove(comId);
    }

    /**
     * ConcurrentHashMap has no fixed iteration order, so whichever pending id comes first is
     * returned. It stays in the map. An empty entry is removed, which works because its key equals
     * its value, and the search repeats until a non-empty id or none is left.
     */
    public final String firstPendingId() {
        if (hasPending()) {
            Iterator<String> it = this.pendingIds.values().iterator();
            if (it.hasNext()) {
                String value = it.next();
                if (TextUtils.isEmpty(value)) {
                    this.pendingIds.remove(value);
                    value = firstPendingId();
                }
                return value;
            }
        }
        return null;
    }
}
