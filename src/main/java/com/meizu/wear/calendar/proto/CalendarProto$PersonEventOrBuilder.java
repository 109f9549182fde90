/*
 * Shared type implemented by both PersonEvent and its Builder; declares no methods of its own.
 */
package com.meizu.wear.calendar.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CalendarProto$PersonEventOrBuilder extends MessageLiteOrBuilder {
}
