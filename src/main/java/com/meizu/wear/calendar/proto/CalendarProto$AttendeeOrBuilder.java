package com.meizu.wear.calendar.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Element type of getAttendeeOrBuilderList; adds no methods beyond MessageLiteOrBuilder.
 */
public interface CalendarProto$AttendeeOrBuilder extends MessageLiteOrBuilder {
}
