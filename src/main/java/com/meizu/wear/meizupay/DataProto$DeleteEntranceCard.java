package com.meizu.wear.meizupay;

import com.google.protobuf.Any;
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

import app.proto.tag.DeleteEntranceCardBuilderTag;
import app.proto.tag.DeleteEntranceCardRequestBuilderTag;
import app.proto.tag.DeleteEntranceCardResponseBuilderTag;

public final class DataProto$DeleteEntranceCard extends
        GeneratedMessageLite<DataProto$DeleteEntranceCard, DataProto$DeleteEntranceCard.Builder> implements
        MessageLiteOrBuilder {
    private static final DataProto$DeleteEntranceCard DEFAULT_INSTANCE = new DataProto$DeleteEntranceCard();
    private static volatile Parser<DataProto$DeleteEntranceCard> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(DataProto$DeleteEntranceCard.class, DEFAULT_INSTANCE);
    }

    public static final class Request extends GeneratedMessageLite<Request, Request.Builder> implements MessageLiteOrBuilder {
        public static final int DATA_FIELD_NUMBER = 1;
        private static final Request DEFAULT_INSTANCE = new Request();
        private static volatile Parser<Request> PARSER;
        private Any data_;

        static {
            GeneratedMessageLite.registerDefaultInstance(Request.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Request, Request.Builder> implements MessageLiteOrBuilder {
            public Builder(DeleteEntranceCardRequestBuilderTag marker) {
                this();
            }

            private Builder() {
                super(Request.defaultInstance());
            }
        }

        public static Request parseFrom(ByteString data2) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2);
        }

        public static Request parseFrom(ByteString data2, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry);
        }

        public static Request parseFrom(byte[] data2) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2);
        }

        public static Request parseFrom(byte[] data2, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry);
        }

        public static Request parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Request parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Request parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Request parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Request parseFrom(ByteBuffer data2) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2);
        }

        public static Request parseFrom(ByteBuffer data2, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry);
        }

        public static Request parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Request parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Request prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private Request() {
        }

        public boolean hasData() {
            return this.data_ != null;
        }

        public Any getData() {
            return this.data_ == null ? Any.getDefaultInstance() : this.data_;
        }

        private void setData(Any value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.data_ = value;
        }

        private void mergeData(Any value) {
            if (value == null) {
                throw new NullPointerException();
            } else if (this.data_ == null || this.data_ == Any.getDefaultInstance()) {
                this.data_ = value;
            } else {
                this.data_ = Any.newBuilder(this.data_).mergeFrom(value).buildPartial();
            }
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Request();
                case NEW_BUILDER:
                    return new Builder(null);
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t", new Object[]{"data_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Request> parser = PARSER;
                    if (parser == null) {
                        synchronized (Request.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Request defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void clearData() {
            this.data_ = null;
        }

        public static Request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Request> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class Response extends GeneratedMessageLite<Response, Response.Builder> implements MessageLiteOrBuilder {
        public static final int AID_FIELD_NUMBER = 1;
        private static final Response DEFAULT_INSTANCE = new Response();
        private static volatile Parser<Response> PARSER;
        public static final int RECOVERPWD_FIELD_NUMBER = 2;
        private String aid_ = "";
        private String recoverPwd_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(Response.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Response, Response.Builder> implements MessageLiteOrBuilder {
            public Builder(DeleteEntranceCardResponseBuilderTag marker) {
                this();
            }

            private Builder() {
                super(Response.defaultInstance());
            }

            public Builder setAid(String value) {
                copyOnWrite();
                Response.assignAid(instance, value);
                return this;
            }
        }

        public static Response parseFrom(ByteString data2) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2);
        }

        public static Response parseFrom(ByteString data2, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry);
        }

        public static Response parseFrom(byte[] data2) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2);
        }

        public static Response parseFrom(byte[] data2, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry);
        }

        public static Response parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response parseFrom(ByteBuffer data2) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2);
        }

        public static Response parseFrom(ByteBuffer data2, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry);
        }

        public static Response parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Response prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private Response() {
        }

        public String getAid() {
            return this.aid_;
        }

        public ByteString getAidBytes() {
            return ByteString.copyFromUtf8(this.aid_);
        }

        private void setAid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.aid_ = value;
        }

        private void clearAid() {
            this.aid_ = getDefaultInstance().getAid();
        }

        private void setAidBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.aid_ = value.toStringUtf8();
        }

        public String getRecoverPwd() {
            return this.recoverPwd_;
        }

        public ByteString getRecoverPwdBytes() {
            return ByteString.copyFromUtf8(this.recoverPwd_);
        }

        private void setRecoverPwd(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.recoverPwd_ = value;
        }

        private void clearRecoverPwd() {
            this.recoverPwd_ = getDefaultInstance().getRecoverPwd();
        }

        private void setRecoverPwdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.recoverPwd_ = value.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Response();
                case NEW_BUILDER:
                    return new Builder(null);
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"aid_", "recoverPwd_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Response> parser = PARSER;
                    if (parser == null) {
                        synchronized (Response.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static void assignAid(Response response, String value) {
            response.setAid(value);
        }

        public static Response defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Response> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DataProto$DeleteEntranceCard, DataProto$DeleteEntranceCard.Builder> implements MessageLiteOrBuilder {
        public Builder(DeleteEntranceCardBuilderTag marker) {
            this();
        }

        private Builder() {
            super(DataProto$DeleteEntranceCard.defaultInstance());
        }
    }

    public static DataProto$DeleteEntranceCard parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataProto$DeleteEntranceCard parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataProto$DeleteEntranceCard parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataProto$DeleteEntranceCard parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataProto$DeleteEntranceCard parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DataProto$DeleteEntranceCard parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DataProto$DeleteEntranceCard parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DataProto$DeleteEntranceCard parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DataProto$DeleteEntranceCard parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataProto$DeleteEntranceCard parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataProto$DeleteEntranceCard parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DataProto$DeleteEntranceCard parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DataProto$DeleteEntranceCard prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private DataProto$DeleteEntranceCard() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DataProto$DeleteEntranceCard();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DataProto$DeleteEntranceCard> parser = PARSER;
                if (parser == null) {
                    synchronized (DataProto$DeleteEntranceCard.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static DataProto$DeleteEntranceCard defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DataProto$DeleteEntranceCard getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DataProto$DeleteEntranceCard> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
