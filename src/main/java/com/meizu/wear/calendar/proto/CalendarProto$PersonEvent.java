package com.meizu.wear.calendar.proto;

public final class CalendarProto$PersonEvent extends com.google.protobuf.GeneratedMessageLite<com.meizu.wear.calendar.proto.CalendarProto$PersonEvent, com.meizu.wear.calendar.proto.CalendarProto$PersonEvent.Builder> implements com.meizu.wear.calendar.proto.CalendarProto$PersonEventOrBuilder {
  private CalendarProto$PersonEvent() {
    title_ = "";
    comment_ = "";
    date_ = "";
    reminder_ = emptyProtobufList();
  }
  public static final int ID_FIELD_NUMBER = 1;
  private long id_;
  public long getId() {
    return id_;
  }
  private void setId(long id) {
    this.id_ = id;
  }
  public static void setIdTo(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent msg, long value) {
	msg.setId(value);
  }
  private void clearId() {
    this.id_ = 0L;
  }

  public static final int TITLE_FIELD_NUMBER = 2;
  private java.lang.String title_;
  public java.lang.String getTitle() {
    return title_;
  }
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }
  private void setTitle(
      java.lang.String value) {
    value.getClass();
  
    title_ = value;
  }
  public static void setTitleTo(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent msg, String value) {
	msg.setTitle(value);
  }
  private void setTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();
  }
  private void clearTitle() {
    
    title_ = getDefaultInstance().getTitle();
  }

  public static final int COMMENT_FIELD_NUMBER = 3;
  private java.lang.String comment_;
  public java.lang.String getComment() {
    return comment_;
  }
  public com.google.protobuf.ByteString
      getCommentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(comment_);
  }
  private void setComment(
      java.lang.String value) {
    value.getClass();
  
    comment_ = value;
  }
  public static void setCommentTo(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent msg, String value) {
	msg.setComment(value);
  }
  private void setCommentBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    comment_ = value.toStringUtf8();
  }
  private void clearComment() {
    
    comment_ = getDefaultInstance().getComment();
  }

  public static final int DATE_FIELD_NUMBER = 4;
  private java.lang.String date_;
  public java.lang.String getDate() {
    return date_;
  }
  public com.google.protobuf.ByteString
      getDateBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(date_);
  }
  private void setDate(
      java.lang.String value) {
    value.getClass();
  
    date_ = value;
  }
  public static void setDateTo(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent msg, String value) {
	msg.setDate(value);
  }
  private void setDateBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    date_ = value.toStringUtf8();
  }
  private void clearDate() {
    
    date_ = getDefaultInstance().getDate();
  }

  public static final int ISLUNAR_FIELD_NUMBER = 5;
  private boolean isLunar_;
  public boolean getIsLunar() {
    return isLunar_;
  }
  private void setIsLunar(boolean value) {
    
    isLunar_ = value;
  }
  public static void setIsLunarTo(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent msg, boolean value) {
	msg.setIsLunar(value);
  }
  private void clearIsLunar() {
    
    isLunar_ = false;
  }

  public static final int ISLEAPMONTH_FIELD_NUMBER = 6;
  private boolean isLeapMonth_;
  public boolean getIsLeapMonth() {
    return isLeapMonth_;
  }
  private void setIsLeapMonth(boolean value) {
    
    isLeapMonth_ = value;
  }
  public static void setIsLeapMonthTo(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent msg, boolean value) {
	msg.setIsLeapMonth(value);
  }
  private void clearIsLeapMonth() {
    
    isLeapMonth_ = false;
  }

  public static final int TYPE_FIELD_NUMBER = 7;
  private int type_;
  public int getType() {
    return type_;
  }
  private void setType(int value) {
    
    type_ = value;
  }
  public static void setTypeTo(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent msg, int value) {
	msg.setType(value);
  }
  private void clearType() {
    
    type_ = 0;
  }

  public static final int DAY_FIELD_NUMBER = 8;
  private int day_;
  public int getDay() {
    return day_;
  }
  private void setDay(int value) {
    
    day_ = value;
  }
  public static void setDayTo(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent msg, int value) {
	msg.setDay(value);
  }
  private void clearDay() {
    
    day_ = 0;
  }

  public static final int REMINDER_FIELD_NUMBER = 9;
  private com.google.protobuf.Internal.ProtobufList<CalendarProto$Reminder> reminder_;
  public java.util.List<CalendarProto$Reminder> getReminderList() {
    return reminder_;
  }
  public java.util.List<? extends com.meizu.wear.calendar.proto.CalendarProto$ReminderOrBuilder> 
      getReminderOrBuilderList() {
    return reminder_;
  }
  public int getReminderCount() {
    return reminder_.size();
  }
  public CalendarProto$Reminder getReminder(int index) {
    return reminder_.get(index);
  }
  public com.meizu.wear.calendar.proto.CalendarProto$ReminderOrBuilder getReminderOrBuilder(
      int index) {
    return reminder_.get(index);
  }
  // Replaces an immutable list with a mutable copy before it is changed.
  private void ensureReminderIsMutable() {
    com.google.protobuf.Internal.ProtobufList<CalendarProto$Reminder> tmp = reminder_;
    if (!tmp.isModifiable()) {
      reminder_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setReminder(
      int index, CalendarProto$Reminder value) {
    value.getClass();
    ensureReminderIsMutable();
    reminder_.set(index, value);
  }
  private void addReminder(CalendarProto$Reminder value) {
    value.getClass();
    ensureReminderIsMutable();
    reminder_.add(value);
  }
  public static void addReminderTo(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent msg, com.meizu.wear.calendar.proto.CalendarProto$Reminder value) {
	msg.addReminder(value);
  }
  private void addReminder(
      int index, CalendarProto$Reminder value) {
    value.getClass();
    ensureReminderIsMutable();
    reminder_.add(index, value);
  }
  private void addAllReminder(
      Iterable<? extends CalendarProto$Reminder> values) {
    ensureReminderIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, reminder_);
  }
  private void clearReminder() {
    reminder_ = emptyProtobufList();
  }
  private void removeReminder(int index) {
    ensureReminderIsMutable();
    reminder_.remove(index);
  }

  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.meizu.wear.calendar.proto.CalendarProto$PersonEvent parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.meizu.wear.calendar.proto.CalendarProto$PersonEvent prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.meizu.wear.calendar.proto.CalendarProto$PersonEvent, Builder> implements
      com.meizu.wear.calendar.proto.CalendarProto$PersonEventOrBuilder {
    // Construct using com.meizu.wear.calendar.proto.CalendarProto$PersonEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setId(long value) {
      copyOnWrite();
      CalendarProto$PersonEvent.setIdTo(instance, value);
      return this;
    }
    public Builder setTitle(java.lang.String value) {
      copyOnWrite();
      CalendarProto$PersonEvent.setTitleTo(instance, value);
      return this;
    }
    public Builder setComment(java.lang.String value) {
      copyOnWrite();
      CalendarProto$PersonEvent.setCommentTo(instance, value);
      return this;
    }
    public Builder setDate(java.lang.String value) {
      copyOnWrite();
      CalendarProto$PersonEvent.setDateTo(instance, value);
      return this;
    }
    public Builder setIsLeapMonth(boolean value) {
      copyOnWrite();
      CalendarProto$PersonEvent.setIsLeapMonthTo(instance, value);
      return this;
    }
    public Builder setIsLunar(boolean value) {
      copyOnWrite();
      CalendarProto$PersonEvent.setIsLunarTo(instance, value);
      return this;
    }
    public Builder setType(int value) {
      copyOnWrite();
      CalendarProto$PersonEvent.setTypeTo(instance, value);
      return this;
    }
    public Builder setDay(int value) {
      copyOnWrite();
      CalendarProto$PersonEvent.setDayTo(instance, value);
      return this;
    }
    public Builder addReminder(
        CalendarProto$Reminder value) {
      copyOnWrite();
      CalendarProto$PersonEvent.addReminderTo(instance, value);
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
        return new CalendarProto$PersonEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "title_",
            "comment_",
            "date_",
            "isLunar_",
            "isLeapMonth_",
            "type_",
            "day_",
            "reminder_",
            CalendarProto$Reminder.class,
          };
          String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0001\u0000\u0001\u0010\u0002\u0208\u0003\u0208\u0004\u0208" +
              "\u0005\u0007\u0006\u0007\u0007\u000f\u0008\u000f\u0009\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.meizu.wear.calendar.proto.CalendarProto$PersonEvent> parser = PARSER;
        if (parser == null) {
          synchronized (com.meizu.wear.calendar.proto.CalendarProto$PersonEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.meizu.wear.calendar.proto.CalendarProto$PersonEvent>(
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


  private static final com.meizu.wear.calendar.proto.CalendarProto$PersonEvent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CalendarProto$PersonEvent();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CalendarProto$PersonEvent.class, DEFAULT_INSTANCE);
  }

  public static CalendarProto$PersonEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CalendarProto$PersonEvent> PARSER;

  public static com.google.protobuf.Parser<CalendarProto$PersonEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
