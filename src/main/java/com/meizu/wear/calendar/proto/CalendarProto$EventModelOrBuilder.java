package com.meizu.wear.calendar.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Element type of getEventModelOrBuilderList; adds no methods beyond MessageLiteOrBuilder.
 */
public interface CalendarProto$EventModelOrBuilder extends MessageLiteOrBuilder {
}
