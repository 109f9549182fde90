package com.meizu.wear.calendar.proto;

import protoaccess.RequestBuilderMarker;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CalendarProto$SyncEventRequest extends GeneratedMessageLite<CalendarProto$SyncEventRequest, CalendarProto$SyncEventRequest.Builder> implements MessageLiteOrBuilder {
    public static final int DAYS_FIELD_NUMBER = 3;
    private static final CalendarProto$SyncEventRequest DEFAULT_INSTANCE = new CalendarProto$SyncEventRequest();
    public static final int GMTOFF_FIELD_NUMBER = 2;
    private static volatile Parser<CalendarProto$SyncEventRequest> PARSER = null;
    public static final int STARTTIME_FIELD_NUMBER = 1;
    private int days_;
    private long gmtOff_;
    private long startTime_;

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CalendarProto$SyncEventRequest();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0010\u0002\u0010\u0003\u000f", new Object[]{"startTime_", "gmtOff_", "days_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CalendarProto$SyncEventRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (CalendarProto$SyncEventRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CalendarProto$SyncEventRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CalendarProto$SyncEventRequest.accessDefaultInstance());
        }

        public Builder(RequestBuilderMarker marker) {
            this();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(CalendarProto$SyncEventRequest.class, DEFAULT_INSTANCE);
    }

    private CalendarProto$SyncEventRequest() {
    }

    // Gives the builder access to the default instance.
    public static CalendarProto$SyncEventRequest accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearDays() {
        this.days_ = 0;
    }

    private void clearGmtOff() {
        this.gmtOff_ = 0L;
    }

    private void clearStartTime() {
        this.startTime_ = 0L;
    }

    private void setDays(int days) {
        this.days_ = days;
    }

    private void setGmtOff(long gmtOff) {
        this.gmtOff_ = gmtOff;
    }

    private void setStartTime(long startTime) {
        this.startTime_ = startTime;
    }

    public static CalendarProto$SyncEventRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CalendarProto$SyncEventRequest proto) {
        return DEFAULT_INSTANCE.createBuilder(proto);
    }

    public static CalendarProto$SyncEventRequest parseDelimitedFrom(InputStream in) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static CalendarProto$SyncEventRequest parseDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static CalendarProto$SyncEventRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CalendarProto$SyncEventRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CalendarProto$SyncEventRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CalendarProto$SyncEventRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CalendarProto$SyncEventRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CalendarProto$SyncEventRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CalendarProto$SyncEventRequest parseFrom(InputStream in) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static CalendarProto$SyncEventRequest parseFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static CalendarProto$SyncEventRequest parseFrom(CodedInputStream in) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static CalendarProto$SyncEventRequest parseFrom(CodedInputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static Parser<CalendarProto$SyncEventRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getDays() {
        return this.days_;
    }

    public long getGmtOff() {
        return this.gmtOff_;
    }

    public long getStartTime() {
        return this.startTime_;
    }
}
