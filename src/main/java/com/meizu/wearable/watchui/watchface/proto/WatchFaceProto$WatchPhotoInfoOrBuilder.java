/*
 * Empty marker interface, extending MessageLiteOrBuilder, under which the photo info list message
 * returns its elements.
 */
package com.meizu.wearable.watchui.watchface.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface WatchFaceProto$WatchPhotoInfoOrBuilder extends MessageLiteOrBuilder {

}
