package com.meizu.wear.music;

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

import common.StateBuilderTag;

public final class MusicProtos$State extends GeneratedMessageLite<MusicProtos$State, MusicProtos$State.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<MusicProtos$State> PARSER;
    public static final int POSITION_FIELD_NUMBER = 2;
    public static final int STATE_FIELD_NUMBER = 1;
    private static final MusicProtos$State DEFAULT_INSTANCE = new MusicProtos$State();
    private long position_;
    private int state_;

    static {
        GeneratedMessageLite.registerDefaultInstance(MusicProtos$State.class, DEFAULT_INSTANCE);
    }

    public static MusicProtos$State.Builder newBuilder() {
        return (MusicProtos$State.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MusicProtos$State parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MusicProtos$State parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object obj,
            Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"state_", "position_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0002", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MusicProtos$State> parser = PARSER;
                if (parser == null) {
                    synchronized (MusicProtos$State.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case NEW_MUTABLE_INSTANCE:
                return new MusicProtos$State();
            case NEW_BUILDER:
                return new MusicProtos$State.Builder((StateBuilderTag) null);
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static MusicProtos$State.Builder newBuilder(MusicProtos$State musicProtos$State) {
        GeneratedMessageLite.Builder createBuilder = DEFAULT_INSTANCE.createBuilder(musicProtos$State);
        return (MusicProtos$State.Builder) createBuilder;
    }

    public static MusicProtos$State parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MusicProtos$State parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MusicProtos$State parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MusicProtos$State parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MusicProtos$State parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MusicProtos$State parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static MusicProtos$State parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MusicProtos$State parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MusicProtos$State parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MusicProtos$State parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private MusicProtos$State() {
    }

    public static void setPosition2(MusicProtos$State musicProtos$State, long j) {
        musicProtos$State.setPosition(j);
    }

    public static void setState4(MusicProtos$State musicProtos$State, int i) {
        musicProtos$State.setState(i);
    }

    public static MusicProtos$State defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearPosition() {
        this.position_ = 0;
    }

    private void clearState() {
        this.state_ = 0;
    }

    public static MusicProtos$State getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MusicProtos$State> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPosition(long j) {
        this.position_ = j;
    }

    private void setState(int i) {
        this.state_ = i;
    }

    public long getPosition() {
        return this.position_;
    }

    public int getState() {
        return this.state_;
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<MusicProtos$State, MusicProtos$State.Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(MusicProtos$State.defaultInstance());
        }

        public MusicProtos$State.Builder setPosition3(long j) {
            copyOnWrite();
            MusicProtos$State.setPosition2(instance, j);
            return this;
        }

        public MusicProtos$State.Builder setState5(int i) {
            copyOnWrite();
            MusicProtos$State.setState4(instance, i);
            return this;
        }

        // Access constructor used when the runtime asks for a new builder.
        public Builder(StateBuilderTag stateBuilderTag) {
            this();
        }
    }
}
