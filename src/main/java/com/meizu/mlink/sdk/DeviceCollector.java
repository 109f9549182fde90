/*
 * Consumer that casts each item to MLinkDevice and appends it to the wrapped list; any other item
 * type throws ClassCastException.
 */
package com.meizu.mlink.sdk;

import java.util.List;
import java.util.function.Consumer;

public final class DeviceCollector implements Consumer {
    public final List devices;

    public DeviceCollector(List list) {
        this.devices = list;
    }


    @Override
    public final void accept(Object obj) {
        this.devices.add((MLinkDevice) obj);
    }
}
