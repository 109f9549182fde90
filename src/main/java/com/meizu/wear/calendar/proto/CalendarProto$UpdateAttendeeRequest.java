/*
 * Holds three values, an event id (long), an account string and a status (int), as a protobuf-lite
 * message that is built, serialized and parsed by the protobuf runtime. Builder setters copy the
 * shared instance on first write, then reach the private setters through the static ...Of helpers.
 * Parsing and the parser are served through dynamicMethod and rest on DEFAULT_INSTANCE, which the
 * static block sets. The names in BUILD_MESSAGE_INFO must match the Java fields, since the runtime
 * accesses them by name.
 */
package com.meizu.wear.calendar.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike CalendarProto$Attendee, it implements only MessageLiteOrBuilder and has no OrBuilder
 * interface of its own.
 */
public final class CalendarProto$UpdateAttendeeRequest extends GeneratedMessageLite<CalendarProto$UpdateAttendeeRequest, CalendarProto$UpdateAttendeeRequest.Builder> implements MessageLiteOrBuilder {
    private static final CalendarProto$UpdateAttendeeRequest DEFAULT_INSTANCE;
    /**
     * Built lazily on the first GET_PARSER; volatile so the double-checked lock publishes it fully
     * built.
     */
    private static volatile Parser<CalendarProto$UpdateAttendeeRequest> PARSER;
    /**
     * Wire tag numbers 1 to 3. In encoded bytes these numbers, not the Java names, identify the
     * fields.
     */
    public static final int EVENTID_FIELD_NUMBER = 1;
    public static final int ACCOUNT_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 3;
    /**
     * There are no has-methods, so callers cannot tell an event id of 0, an empty account or a
     * status of 0 from an unset field.
     */
    private long eventId_;
    private String account_ = "";
    private int status_;

    /**
     * Private: instances come only from the static block, NEW_MUTABLE_INSTANCE or a Builder.
     */
    private CalendarProto$UpdateAttendeeRequest() {
    }

    public long getEventId() {
        return eventId_;
    }

    private void setEventId(long value) {
        eventId_ = value;
    }

    private void clearEventId() {
        eventId_ = 0L;
    }

    /**
     * Changes msg in place without copying it; Builder calls it only after copyOnWrite.
     */
    public static void setEventIdOf(CalendarProto$UpdateAttendeeRequest msg, long value) {
        msg.setEventId(value);
    }

    public static void clearEventIdOf(CalendarProto$UpdateAttendeeRequest msg) {
        msg.clearEventId();
    }

    public String getAccount() {
        return account_;
    }

    /**
     * Builds a new UTF-8 ByteString from account_ on each call.
     */
    public ByteString getAccountBytes() {
        return ByteString.copyFromUtf8(account_);
    }

    private void setAccount(String value) {
        // getClass() throws NullPointerException for null before assigning, so account_ never
        // holds null.
        value.getClass();
        account_ = value;
    }

    private void clearAccount() {
        // An empty string, not null, is the cleared state.
        account_ = "";
    }

    public static void setAccountOf(CalendarProto$UpdateAttendeeRequest msg, String value) {
        msg.setAccount(value);
    }

    public static void clearAccountOf(CalendarProto$UpdateAttendeeRequest msg) {
        msg.clearAccount();
    }

    public int getStatus() {
        return status_;
    }

    private void setStatus(int value) {
        status_ = value;
    }

    private void clearStatus() {
        status_ = 0;
    }

    public static void setStatusOf(CalendarProto$UpdateAttendeeRequest msg, int value) {
        msg.setStatus(value);
    }

    public static void clearStatusOf(CalendarProto$UpdateAttendeeRequest msg) {
        msg.clearStatus();
    }

    /**
     * Throws InvalidProtocolBufferException for malformed bytes. Fields missing from the input
     * keep their defaults.
     */
    public static CalendarProto$UpdateAttendeeRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CalendarProto$UpdateAttendeeRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Reads the stream to its end as a single message.
     */
    public static CalendarProto$UpdateAttendeeRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Builder setters copy DEFAULT_INSTANCE before writing, so the shared default keeps every
     * field at its default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The new builder holds a copy of prototype's fields, so prototype is left unchanged.
     */
    public static Builder newBuilder(CalendarProto$UpdateAttendeeRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CalendarProto$UpdateAttendeeRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"eventId_", "account_", "status_"};
                // The names list and the encoded layout go together; the runtime looks up each
                // Java field by its listed name, so renaming in only one place breaks parsing.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\3\0\0\1\3\3\0\0\0\1\2\2\u0208\3\4", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER, so concurrent first callers share
                // one parser.
                Parser<CalendarProto$UpdateAttendeeRequest> p = PARSER;
                if (p == null) {
                    synchronized (CalendarProto$UpdateAttendeeRequest.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reported as initialized without checking any field.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other operation code is rejected.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Each setter and clearer runs copyOnWrite before changing instance, so a message returned by
     * an earlier build() keeps its values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<CalendarProto$UpdateAttendeeRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public long getEventId() {
            return instance.getEventId();
        }

        /**
         * Example: newBuilder().setEventId(42L).setStatus(1).build() gives eventId 42, status 1
         * and an empty account.
         */
        public Builder setEventId(long value) {
            copyOnWrite();
            CalendarProto$UpdateAttendeeRequest.setEventIdOf(instance, value);
            return this;
        }

        public Builder clearEventId() {
            copyOnWrite();
            CalendarProto$UpdateAttendeeRequest.clearEventIdOf(instance);
            return this;
        }

        public String getAccount() {
            return instance.getAccount();
        }

        /**
         * A null account throws NullPointerException inside setAccount, after copyOnWrite has run.
         */
        public Builder setAccount(String value) {
            copyOnWrite();
            CalendarProto$UpdateAttendeeRequest.setAccountOf(instance, value);
            return this;
        }

        public Builder clearAccount() {
            copyOnWrite();
            CalendarProto$UpdateAttendeeRequest.clearAccountOf(instance);
            return this;
        }

        public int getStatus() {
            return instance.getStatus();
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            CalendarProto$UpdateAttendeeRequest.setStatusOf(instance, value);
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            CalendarProto$UpdateAttendeeRequest.clearStatusOf(instance);
            return this;
        }
    }

    static {
        // Set at class load, so DEFAULT_INSTANCE exists before parseFrom, newBuilder or parser()
        // run; registering lets the runtime find it by class.
        CalendarProto$UpdateAttendeeRequest defaultInstance = new CalendarProto$UpdateAttendeeRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CalendarProto$UpdateAttendeeRequest.class, defaultInstance);
    }

    public static CalendarProto$UpdateAttendeeRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Goes through GET_PARSER, so each call returns the one lazily built parser.
     */
    public static Parser<CalendarProto$UpdateAttendeeRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
