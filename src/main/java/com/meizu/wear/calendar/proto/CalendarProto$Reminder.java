package com.meizu.wear.calendar.proto;

public final class CalendarProto$Reminder extends com.google.protobuf.GeneratedMessageLite<com.meizu.wear.calendar.proto.CalendarProto$Reminder, com.meizu.wear.calendar.proto.CalendarProto$Reminder.Builder> implements com.meizu.wear.calendar.proto.CalendarProto$ReminderOrBuilder {
  private CalendarProto$Reminder() {
  }
  public static final int EVENTID_FIELD_NUMBER = 1;
  private long eventId_;
  public long getEventId() {
    return eventId_;
  }
  private void setEventId(long value) {
    
    eventId_ = value;
  }
  public static void setEventIdOf(CalendarProto$Reminder msg, long value) {
	msg.setEventId(value);
  }
  private void clearEventId() {
    
    eventId_ = 0L;
  }

  public static final int MINUTES_FIELD_NUMBER = 2;
  private int minutes_;
  public int getMinutes() {
    return minutes_;
  }
  private void setMinutes(int value) {
    
    minutes_ = value;
  }
  public static void setMinutesOf(com.meizu.wear.calendar.proto.CalendarProto$Reminder msg, int value) {
	msg.setMinutes(value);
  }
  private void clearMinutes() {
    
    minutes_ = 0;
  }

  public static final int METHOD_FIELD_NUMBER = 3;
  private int method_;
  public int getMethod() {
    return method_;
  }
  private void setMethod(int value) {
    
    method_ = value;
  }
  public static void setMethodOf(com.meizu.wear.calendar.proto.CalendarProto$Reminder msg, int value) {
	msg.setMethod(value);
  }
  private void clearMethod() {
    
    method_ = 0;
  }

  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$Reminder parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.meizu.wear.calendar.proto.CalendarProto$Reminder prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.meizu.wear.calendar.proto.CalendarProto$Reminder, Builder> implements
      com.meizu.wear.calendar.proto.CalendarProto$ReminderOrBuilder {
    // Construct using com.meizu.wear.calendar.proto.CalendarProto$Reminder.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setEventId(long value) {
      copyOnWrite();
      CalendarProto$Reminder.setEventIdOf(instance, value);
      return this;
    }
    public Builder setMethod(int value) {
      copyOnWrite();
      CalendarProto$Reminder.setMethodOf(instance, value);
      return this;
    }
    public Builder setMinutes(int value) {
      copyOnWrite();
      CalendarProto$Reminder.setMinutesOf(instance, value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CalendarProto$Reminder();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "eventId_",
            "minutes_",
            "method_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0010\u0002\u000f\u0003" +
              "\u000f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.meizu.wear.calendar.proto.CalendarProto$Reminder> parser = PARSER;
        if (parser == null) {
          synchronized (com.meizu.wear.calendar.proto.CalendarProto$Reminder.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.meizu.wear.calendar.proto.CalendarProto$Reminder>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.meizu.wear.calendar.proto.CalendarProto$Reminder DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CalendarProto$Reminder();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CalendarProto$Reminder.class, DEFAULT_INSTANCE);
  }

  public static CalendarProto$Reminder getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CalendarProto$Reminder> PARSER;

  public static com.google.protobuf.Parser<CalendarProto$Reminder> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
