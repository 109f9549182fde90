/*
 * Carries one byte string as a protobuf lite message, built through its builder or read back by
 * parseFrom. The field starts as ByteString.EMPTY, setData rejects null and clearData puts EMPTY
 * back, so getData does not return null on any path shown here. dynamicMethod serves the runtime
 * new instances, the field layout and one lazily made parser, all based on the default instance
 * from the static block.
 */
package com.meizu.wear.music;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class MusicProtos$Cover extends GeneratedMessageLite<MusicProtos$Cover, MusicProtos$Cover.Builder> implements MessageLiteOrBuilder {
    private static final MusicProtos$Cover DEFAULT_INSTANCE;
    private static volatile Parser<MusicProtos$Cover> PARSER;
    public static final int DATA_FIELD_NUMBER = 1;
    /**
     * An empty string is the unset value, so empty data and no data look the same to a reader.
     */
    private ByteString data_ = ByteString.EMPTY;

    private MusicProtos$Cover() {
    }

    public ByteString getData() {
        return data_;
    }

    private void setData(ByteString value) {
        // getClass on a null value throws NullPointerException before the field is touched, so
        // null never gets stored.
        value.getClass();
        data_ = value;
    }

    private void clearData() {
        data_ = ByteString.EMPTY;
    }

    public static void setDataOf(MusicProtos$Cover msg, ByteString value) {
        msg.setData(value);
    }

    public static void clearDataOf(MusicProtos$Cover msg) {
        msg.clearData();
    }

    public static MusicProtos$Cover parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Parses from a ByteString without going through a byte array; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static MusicProtos$Cover parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Reads the stream to its end as one message; a read failure surfaces as IOException.
     */
    public static MusicProtos$Cover parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Starts the builder from the prototype's data rather than from empty.
     */
    public static Builder newBuilder(MusicProtos$Cover prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MusicProtos$Cover();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"data_"};
                // The runtime reads the field through the name in objects, so renaming data_
                // without changing this name breaks parsing.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\1\0\0\1\1\1\0\0\0\1\12", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MusicProtos$Cover> p = PARSER;
                // Only the first GET_PARSER request on a fresh class builds the parser; the
                // volatile read lets later requests skip the lock.
                if (p == null) {
                    synchronized (MusicProtos$Cover.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MusicProtos$Cover, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public ByteString getData() {
            return instance.getData();
        }

        public Builder setData(ByteString value) {
            // Copies the held instance first if it may be shared, so a message built earlier keeps
            // its old bytes.
            copyOnWrite();
            MusicProtos$Cover.setDataOf(instance, value);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            MusicProtos$Cover.clearDataOf(instance);
            return this;
        }
    }

    static {
        // Registering ties the class to this default instance, which parseFrom and createBuilder
        // start from.
        MusicProtos$Cover defaultInstance = new MusicProtos$Cover();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MusicProtos$Cover.class, defaultInstance);
    }

    public static MusicProtos$Cover getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MusicProtos$Cover> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
