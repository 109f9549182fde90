/*
 * Shared type implemented by both Reminder and its Builder, and returned by PersonEvent's reminder
 * accessors.
 */
package com.meizu.wear.calendar.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CalendarProto$ReminderOrBuilder extends MessageLiteOrBuilder {
}
