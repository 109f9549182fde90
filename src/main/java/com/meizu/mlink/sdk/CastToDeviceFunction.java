/*
 * Casts an MLinkDevice to the Node interface it implements, turning a device future into a Node
 * future.
 */
package com.meizu.mlink.sdk;

import java.util.function.Function;

public final class CastToDeviceFunction implements Function {
    public CastToDeviceFunction(){}
    @Override
    public final Object apply(Object e) {
        MLinkDevice localDevice = (MLinkDevice) e;
        return (Node) localDevice;
    }
}
