package com.meizu.wear.esim;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import app.markers.LpaProfileInfoBuilderMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ESimProtos$LpaProfileInfo extends GeneratedMessageLite<ESimProtos$LpaProfileInfo, ESimProtos$LpaProfileInfo.Builder> implements MessageLiteOrBuilder {
    private static final ESimProtos$LpaProfileInfo DEFAULT_INSTANCE;
    private static volatile Parser<ESimProtos$LpaProfileInfo> PARSER;
    private int status_;
    private String provider_ = "";
    public static final int STATUS_FIELD_NUMBER = 1;
    public static final int PROVIDER_FIELD_NUMBER = 2;

    public static final class Builder extends GeneratedMessageLite.Builder<ESimProtos$LpaProfileInfo, Builder> implements MessageLiteOrBuilder {
        public Builder(LpaProfileInfoBuilderMarker unused) {
            this();
        }

        private Builder() {
            super(ESimProtos$LpaProfileInfo.getSharedInstance());
        }
    }

    private ESimProtos$LpaProfileInfo() {
    }

    // Default instance handed to the builder.
    public static ESimProtos$LpaProfileInfo getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getStatus() {
        return this.status_;
    }

    private void setStatus(int value) {
        this.status_ = value;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    public String getProvider() {
        return this.provider_;
    }

    public ByteString getProviderBytes() {
        return ByteString.copyFromUtf8(this.provider_);
    }

    private void setProvider(String value) {
        value.getClass();
        this.provider_ = value;
    }

    private void clearProvider() {
        this.provider_ = getDefaultInstance().getProvider();
    }

    private void setProviderBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.provider_ = value.toStringUtf8();
    }

    public static ESimProtos$LpaProfileInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ESimProtos$LpaProfileInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ESimProtos$LpaProfileInfo();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"status_", "provider_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0004\u0002\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ESimProtos$LpaProfileInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ESimProtos$LpaProfileInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ESimProtos$LpaProfileInfo lpaProfileInfo = new ESimProtos$LpaProfileInfo();
        DEFAULT_INSTANCE = lpaProfileInfo;
        GeneratedMessageLite.registerDefaultInstance(ESimProtos$LpaProfileInfo.class, lpaProfileInfo);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ESimProtos$LpaProfileInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ESimProtos$LpaProfileInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ESimProtos$LpaProfileInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ESimProtos$LpaProfileInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
