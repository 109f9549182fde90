package com.meizu.wear.esim;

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

public final class ESimProtos$LpaRequest extends
        GeneratedMessageLite<ESimProtos$LpaRequest,
                ESimProtos$LpaRequest.Builder> implements
        MessageLiteOrBuilder {
    private ESimProtos$LpaRequest() {
        activationCode_ = "";
    }

    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /**
     * <code>int32 status = 1;</code>
     */
    public int getStatus() {
        return status_;
    }
    /**
     * <code>int32 status = 1;</code>
     */
    private void setStatus(int value) {
        status_ = value;
    }
    /**
     * <code>int32 status = 1;</code>
     */
    private void clearStatus() {

        status_ = 0;
    }

    public static final int ACTIVATIONCODE_FIELD_NUMBER = 2;
    private String activationCode_;
    /**
     * <code>string activationCode = 2;</code>
     */
    public String getActivationCode() {
        return activationCode_;
    }
    /**
     * <code>string activationCode = 2;</code>
     */
    public ByteString
    getActivationCodeBytes() {
        return ByteString.copyFromUtf8(activationCode_);
    }
    /**
     * <code>string activationCode = 2;</code>
     */
    private void setActivationCode(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        activationCode_ = value;
    }
    /**
     * <code>string activationCode = 2;</code>
     */
    private void setActivationCodeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        activationCode_ = value.toStringUtf8();
    }
    /**
     * <code>string activationCode = 2;</code>
     */
    private void clearActivationCode() {

        activationCode_ = getDefaultInstance().getActivationCode();
    }

    public static ESimProtos$LpaRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ESimProtos$LpaRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ESimProtos$LpaRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ESimProtos$LpaRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ESimProtos$LpaRequest parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ESimProtos$LpaRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ESimProtos$LpaRequest parseFrom(CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ESimProtos$LpaRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ESimProtos$LpaRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ESimProtos$LpaRequest, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 status = 1;</code>
         */
        public Builder setRequestType(int value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }
        /**
         * <code>string activationCode = 2;</code>
         */
        public Builder setActivationCode(
                String value) {
            copyOnWrite();
            instance.setActivationCode(value);
            return this;
        }

    }
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ESimProtos$LpaRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "status_",
                        "activationCode_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000"
                                + "\u0001\u0004\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ESimProtos$LpaRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ESimProtos$LpaRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ESimProtos$LpaRequest>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ESimProtos$LpaRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ESimProtos$LpaRequest();
        GeneratedMessageLite.registerDefaultInstance(
                ESimProtos$LpaRequest.class, DEFAULT_INSTANCE);
    }

    public static ESimProtos$LpaRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ESimProtos$LpaRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private static volatile Parser<ESimProtos$LpaRequest> PARSER;

    public static Parser<ESimProtos$LpaRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ESimProtos$LpaRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ESimProtos$LpaRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ESimProtos$LpaRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ESimProtos$LpaRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void withActivationCode(ESimProtos$LpaRequest request, String activationCode) {
        request.setActivationCode(activationCode);
    }

    public static void withStatus(ESimProtos$LpaRequest request, int status) {
        request.setStatus(status);
    }
}
