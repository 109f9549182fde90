package com.meizu.wearable.watchui.watchface.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no accessors; WatchFaceList returns its WatchFaceInfo elements as this type.
 */
public interface WatchFaceProto$WatchFaceInfoOrBuilder extends MessageLiteOrBuilder {

}
