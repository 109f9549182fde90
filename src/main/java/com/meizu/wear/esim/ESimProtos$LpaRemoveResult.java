package com.meizu.wear.esim;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import markers.RemoveResultMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ESimProtos$LpaRemoveResult extends GeneratedMessageLite<ESimProtos$LpaRemoveResult, ESimProtos$LpaRemoveResult.Builder> implements MessageLiteOrBuilder {
    private static final ESimProtos$LpaRemoveResult DEFAULT_INSTANCE;
    private static volatile Parser<ESimProtos$LpaRemoveResult> PARSER;
    private int status_;
    public static final int STATUS_FIELD_NUMBER = 1;

    public static final class Builder extends GeneratedMessageLite.Builder<ESimProtos$LpaRemoveResult, Builder> implements MessageLiteOrBuilder {
        public Builder(RemoveResultMarker builder) {
            this();
        }

        private Builder() {
            super(ESimProtos$LpaRemoveResult.getSharedInstance());
        }
    }

    private ESimProtos$LpaRemoveResult() {
    }

    // Default instance handed to the builder.
    public static ESimProtos$LpaRemoveResult getSharedInstance() {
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

    public static ESimProtos$LpaRemoveResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ESimProtos$LpaRemoveResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ESimProtos$LpaRemoveResult();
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
                Parser<ESimProtos$LpaRemoveResult> parser = PARSER;
                if (parser == null) {
                    synchronized (ESimProtos$LpaRemoveResult.class) {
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
        ESimProtos$LpaRemoveResult lpaRemoveResult = new ESimProtos$LpaRemoveResult();
        DEFAULT_INSTANCE = lpaRemoveResult;
        GeneratedMessageLite.registerDefaultInstance(ESimProtos$LpaRemoveResult.class, lpaRemoveResult);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ESimProtos$LpaRemoveResult parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ESimProtos$LpaRemoveResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ESimProtos$LpaRemoveResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ESimProtos$LpaRemoveResult prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
