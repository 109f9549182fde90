/*
 * Holds one integer key code as a protobuf lite message, with a builder and three parse entry
 * points. A builder changes only its own copy through setKeycodeOf and clearKeycodeOf, while
 * dynamicMethod answers the runtime's requests for new instances, the field layout and the shared
 * parser. Each parse and builder starts from the default instance made in the static block.
 */
package com.meizu.wear.music;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class MusicProtos$Control extends GeneratedMessageLite<MusicProtos$Control, MusicProtos$Control.Builder> implements MessageLiteOrBuilder {
    private static final MusicProtos$Control DEFAULT_INSTANCE;
    private static volatile Parser<MusicProtos$Control> PARSER;
    public static final int KEYCODE_FIELD_NUMBER = 1;
    /**
     * Zero is both the unset value and what clearKeycode restores, so a code of 0 cannot be told
     * apart from no code.
     */
    private int keycode_;

    private MusicProtos$Control() {
    }

    public int getKeycode() {
        return keycode_;
    }

    private void setKeycode(int value) {
        keycode_ = value;
    }

    private void clearKeycode() {
        keycode_ = 0;
    }

    /**
     * Writes straight into msg; the builder calls it only after copyOnWrite, so a message already
     * built keeps its value.
     */
    public static void setKeycodeOf(MusicProtos$Control msg, int value) {
        msg.setKeycode(value);
    }

    public static void clearKeycodeOf(MusicProtos$Control msg) {
        msg.clearKeycode();
    }

    /**
     * Bytes that do not form a valid message throw InvalidProtocolBufferException; an empty array
     * gives a message with keycode 0.
     */
    public static MusicProtos$Control parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MusicProtos$Control parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MusicProtos$Control parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The builder starts from the prototype's values; later sets change only the builder's copy.
     */
    public static Builder newBuilder(MusicProtos$Control prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MusicProtos$Control();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"keycode_"};
                // The runtime finds the field by the name in objects, so it must match the
                // declared field exactly.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\1\0\0\1\1\1\0\0\0\1\4", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // PARSER is volatile, and the second read inside the lock keeps two racing threads
                // from both making a parser.
                Parser<MusicProtos$Control> p = PARSER;
                if (p == null) {
                    synchronized (MusicProtos$Control.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it always counts as initialized and there
                // is nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MusicProtos$Control, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public int getKeycode() {
            return instance.getKeycode();
        }

        public Builder setKeycode(int value) {
            copyOnWrite();
            MusicProtos$Control.setKeycodeOf(instance, value);
            return this;
        }

        public Builder clearKeycode() {
            copyOnWrite();
            MusicProtos$Control.clearKeycodeOf(instance);
            return this;
        }
    }

    static {
        // Registering lets the runtime find this default by class.
        MusicProtos$Control defaultInstance = new MusicProtos$Control();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MusicProtos$Control.class, defaultInstance);
    }

    public static MusicProtos$Control getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MusicProtos$Control> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
