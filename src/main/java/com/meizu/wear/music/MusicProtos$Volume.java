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

import common.VolumeBuilderTag;

public final class MusicProtos$Volume extends GeneratedMessageLite<MusicProtos$Volume, MusicProtos$Volume.Builder>
        implements MessageLiteOrBuilder {
    private static volatile Parser<MusicProtos$Volume> PARSER;
    public static final int VOLUMERATIO_FIELD_NUMBER = 1;
    private static final MusicProtos$Volume DEFAULT_INSTANCE = new MusicProtos$Volume();
    private float volumeRatio_;

    static {
        GeneratedMessageLite.registerDefaultInstance(MusicProtos$Volume.class, DEFAULT_INSTANCE);
    }

    public static MusicProtos$Volume.Builder newBuilder() {
        return (MusicProtos$Volume.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MusicProtos$Volume parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MusicProtos$Volume parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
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
                Object[] objArr = {"volumeRatio_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0001", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MusicProtos$Volume> parser = PARSER;
                if (parser == null) {
                    synchronized (MusicProtos$Volume.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case NEW_MUTABLE_INSTANCE:
                return new MusicProtos$Volume();
            case NEW_BUILDER:
                return new MusicProtos$Volume.Builder((VolumeBuilderTag) null);
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static MusicProtos$Volume.Builder newBuilder(MusicProtos$Volume musicProtos$Volume) {
        GeneratedMessageLite.Builder createBuilder = DEFAULT_INSTANCE.createBuilder(musicProtos$Volume);
        return (MusicProtos$Volume.Builder) createBuilder;
    }

    public static MusicProtos$Volume parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MusicProtos$Volume parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MusicProtos$Volume parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MusicProtos$Volume parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MusicProtos$Volume parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MusicProtos$Volume parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static MusicProtos$Volume parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MusicProtos$Volume parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MusicProtos$Volume parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MusicProtos$Volume parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private MusicProtos$Volume() {
    }

    public static MusicProtos$Volume defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearVolumeRatio() {
        this.volumeRatio_ = 0.0f;
    }

    public static MusicProtos$Volume getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MusicProtos$Volume> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setVolumeRatio(float f) {
        this.volumeRatio_ = f;
    }

    public float getVolumeRatio() {
        return this.volumeRatio_;
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<MusicProtos$Volume, MusicProtos$Volume.Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(MusicProtos$Volume.defaultInstance());
        }

        // Access constructor used when the runtime asks for a new builder.
        public Builder(VolumeBuilderTag volumeBuilderTag) {
            this();
        }
    }
}
