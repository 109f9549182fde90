package com.meizu.wear.esim;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import markers.EnableResultMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ESimProtos$LpaEnableResult extends GeneratedMessageLite<ESimProtos$LpaEnableResult, ESimProtos$LpaEnableResult.Builder> implements MessageLiteOrBuilder {
    private static final ESimProtos$LpaEnableResult DEFAULT_INSTANCE;
    private static volatile Parser<ESimProtos$LpaEnableResult> PARSER;
    private int status_;
    public static final int STATUS_FIELD_NUMBER = 1;

    public static final class Builder extends GeneratedMessageLite.Builder<ESimProtos$LpaEnableResult, Builder> implements MessageLiteOrBuilder {
        public Builder(EnableResultMarker builder) {
            this();
        }

        private Builder() {
            super(ESimProtos$LpaEnableResult.getSharedInstance());
        }
    }

    private ESimProtos$LpaEnableResult() {
    }

    // Default instance handed to the builder.
    public static ESimProtos$LpaEnableResult getSharedInstance() {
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

    public static ESimProtos$LpaEnableResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ESimProtos$LpaEnableResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ESimProtos$LpaEnableResult();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"status_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0004", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ESimProtos$LpaEnableResult> parser = PARSER;
                if (parser == null) {
                    synchronized (ESimProtos$LpaEnableResult.class) {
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
        ESimProtos$LpaEnableResult lpaEnableResult = new ESimProtos$LpaEnableResult();
        DEFAULT_INSTANCE = lpaEnableResult;
        GeneratedMessageLite.registerDefaultInstance(ESimProtos$LpaEnableResult.class, lpaEnableResult);
    }

    public static ESimProtos$LpaEnableResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaEnableResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ESimProtos$LpaEnableResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaEnableResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ESimProtos$LpaEnableResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaEnableResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ESimProtos$LpaEnableResult parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ESimProtos$LpaEnableResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ESimProtos$LpaEnableResult parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ESimProtos$LpaEnableResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ESimProtos$LpaEnableResult parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ESimProtos$LpaEnableResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ESimProtos$LpaEnableResult prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
