/*
 * Builds a fresh Node list from a device list. Each device goes to a DeviceCollector bound to that
 * list, and that same list is returned.
 */
package com.meizu.mlink.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class ToNodeListFunction implements Function {
    @Override
    public final Object apply(Object e){
        List<MLinkDevice> remoteDevices = (List<MLinkDevice>) e;
        List<Node> nodeList = new ArrayList<>();
        remoteDevices.forEach(new DeviceCollector(nodeList));
        return nodeList;
    }
}
