/*
 * Carries one event type as a protobuf lite message, kept as a raw int so numbers this build does
 * not know still survive a parse. getTypeValue returns that raw number, while getType maps it
 * through EventType.forNumber and falls back to UNRECOGNIZED. The builder writes only through
 * setTypeValueOf and clearTypeOf after copyOnWrite, and dynamicMethod serves the runtime new
 * instances, the layout and one shared parser.
 */
package com.meizu.wear.music;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class MusicProtos$Event extends GeneratedMessageLite<MusicProtos$Event, MusicProtos$Event.Builder> implements MessageLiteOrBuilder {
    private static final MusicProtos$Event DEFAULT_INSTANCE;
    private static volatile Parser<MusicProtos$Event> PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Stored as the raw number, so an unknown value such as 5 stays 5 instead of being lost.
     */
    private int type_;

    private MusicProtos$Event() {
    }

    public int getTypeValue() {
        return type_;
    }

    public EventType getType() {
        // For type_ 5, forNumber returns null and getType gives UNRECOGNIZED, while getTypeValue
        // still gives 5.
        EventType result = EventType.forNumber(type_);
        return result == null ? EventType.UNRECOGNIZED : result;
    }

    private void setTypeValue(int value) {
        type_ = value;
    }

    /**
     * Zero is also REFRESH, so clearing leaves a message that reads as a refresh event.
     */
    private void clearType() {
        type_ = 0;
    }

    public static void setTypeValueOf(MusicProtos$Event msg, int value) {
        msg.setTypeValue(value);
    }

    public static void clearTypeOf(MusicProtos$Event msg) {
        msg.clearType();
    }

    /**
     * A message with no type on the wire parses with type_ 0, which getType reads as REFRESH.
     */
    public static MusicProtos$Event parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MusicProtos$Event parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MusicProtos$Event parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MusicProtos$Event prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MusicProtos$Event();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"type_"};
                // The runtime finds the field by the name in objects, which must stay in step with
                // type_.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\1\0\0\1\1\1\0\0\0\1\14", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MusicProtos$Event> p = PARSER;
                // The lock is taken only while PARSER is still null; the second read inside it
                // stops two threads from both making a parser.
                if (p == null) {
                    synchronized (MusicProtos$Event.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                // No field is required, so every instance counts as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MusicProtos$Event, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public EventType getType() {
            return instance.getType();
        }

        public Builder setType(EventType value) {
            copyOnWrite();
            // Passing UNRECOGNIZED throws IllegalArgumentException from getNumber after the copy
            // is made, and type_ keeps its old value.
            MusicProtos$Event.setTypeValueOf(instance, value.getNumber());
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            MusicProtos$Event.clearTypeOf(instance);
            return this;
        }
    }

    public enum EventType implements Internal.EnumLite {
        REFRESH(0),
        /**
         * A placeholder with no wire number, returned only by getType for numbers forNumber does
         * not know.
         */
        UNRECOGNIZED(-1);

        private final int value;

        EventType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no real number, so asking for one throws rather than returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public static EventType forNumber(int value) {
            // Only 0 maps to a constant; every other number, -1 included, gives null.
            return value == 0 ? REFRESH : null;
        }
    }

    static {
        // Registering lets the runtime find this default by class for parsing and new builders.
        MusicProtos$Event defaultInstance = new MusicProtos$Event();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MusicProtos$Event.class, defaultInstance);
    }

    public static MusicProtos$Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MusicProtos$Event> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
