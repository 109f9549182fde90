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

import app.proto.tag.RequestBuilderTag;
import app.proto.tag.ResponseBuilderTag;
import app.proto.tag.DefaultCardBuilderTag;

public final class DataProto$DefaultCard extends GeneratedMessageLite<DataProto$DefaultCard, DataProto$DefaultCard.Builder> implements MessageLiteOrBuilder {

    private static volatile Parser<DataProto$DefaultCard> PARSER;
    private static final DataProto$DefaultCard DEFAULT_INSTANCE = new DataProto$DefaultCard();

    static {
        GeneratedMessageLite.registerDefaultInstance(DataProto$DefaultCard.class, DEFAULT_INSTANCE);
    }

    public static DataProto$DefaultCard.Builder newBuilder() {
        return (DataProto$DefaultCard.Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static DataProto$DefaultCard parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DataProto$DefaultCard parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DataProto$DefaultCard();
            }
            case NEW_BUILDER: {
                return new DataProto$DefaultCard.Builder(null);
            }
            case BUILD_MESSAGE_INFO: {
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if(parser == null) {
                    synchronized(DataProto$DefaultCard.class) {
                        parser = PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static DataProto$DefaultCard.Builder newBuilder(DataProto$DefaultCard prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DataProto$DefaultCard parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DataProto$DefaultCard parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataProto$DefaultCard parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataProto$DefaultCard parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataProto$DefaultCard parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataProto$DefaultCard parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataProto$DefaultCard parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DataProto$DefaultCard parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DataProto$DefaultCard parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DataProto$DefaultCard parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private DataProto$DefaultCard() {
        super();
    }

    public static DataProto$DefaultCard defaultInstance() {
        return DataProto$DefaultCard.DEFAULT_INSTANCE;
    }

    public static DataProto$DefaultCard getDefaultInstance() {
        return DataProto$DefaultCard.DEFAULT_INSTANCE;
    }

    public static Parser<DataProto$DefaultCard> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DataProto$DefaultCard, DataProto$DefaultCard.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DataProto$DefaultCard.defaultInstance());
        }

        public Builder(DefaultCardBuilderTag unusedTag) {
            this();
        }
    }

    public static final class Response extends GeneratedMessageLite<Response, Response.Builder> implements MessageLiteOrBuilder {
        public static final int AID_FIELD_NUMBER = 1;
        public static final int CARDTYPE_FIELD_NUMBER = 2;
        private int cardType_;
        private static volatile Parser<Response> PARSER;
        private static final Response DEFAULT_INSTANCE;
        private String aid_ = "";

        static {
            Response instance = new Response();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(Response.class, instance);
        }

        public static Response.Builder newBuilder() {
            return (Response.Builder) Response.DEFAULT_INSTANCE.createBuilder();
        }

        public static Response parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(Response.DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, data);
        }

        public static void setAidOf(Response response, String value) {
            response.setAid(value);
        }

        public static void setCardTypeOf(Response response, int value) {
            response.setCardType(value);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Response();
                }
                case NEW_BUILDER: {
                    return new Response.Builder(null);
                }
                case BUILD_MESSAGE_INFO: {
                    return GeneratedMessageLite.newMessageInfo(Response.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004", new Object[]{"aid_", "cardType_"});
                }
                case GET_DEFAULT_INSTANCE: {
                    return Response.DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser parser = Response.PARSER;
                    if(parser == null) {
                        synchronized(Response.class) {
                            parser = Response.PARSER;
                            if(parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(Response.DEFAULT_INSTANCE);
                                Response.PARSER = parser;
                            }
                        }
                    }

                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte)1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public static Response.Builder newBuilder(Response prototype) {
            return Response.DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(Response.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Response parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(Response.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private Response() {
            super();
        }

        public static Response defaultInstance() {
            return Response.DEFAULT_INSTANCE;
        }

        private void clearAid() {
            this.aid_ = Response.getDefaultInstance().getAid();
        }

        private void clearCardType() {
            this.cardType_ = 0;
        }

        public static Response getDefaultInstance() {
            return Response.DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Response, Response.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Response.defaultInstance());
            }

            public Builder setAid(String value) {
                this.copyOnWrite();
                Response.setAidOf(this.instance, value);
                return this;
            }

            public Builder setCardType(int value) {
                this.copyOnWrite();
                Response.setCardTypeOf(this.instance, value);
                return this;
            }

            public Builder(ResponseBuilderTag unusedTag) {
                this();
            }
        }

        public static Parser<Response> parser() {
            return Response.DEFAULT_INSTANCE.getParserForType();
        }

        private void setAid(String value) {
            value.getClass();
            this.aid_ = value;
        }

        private void setAidBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.aid_ = value.toStringUtf8();
        }

        private void setCardType(int value) {
            this.cardType_ = value;
        }

        public String getAid() {
            return this.aid_;
        }

        public ByteString getAidBytes() {
            return ByteString.copyFromUtf8(this.aid_);
        }

        public int getCardType() {
            return this.cardType_;
        }
    }

    public static final class Request extends GeneratedMessageLite<Request, Request.Builder> implements MessageLiteOrBuilder {
        public static final int DATA_FIELD_NUMBER = 1;
        private static volatile Parser<Request> PARSER;
        private static final Request DEFAULT_INSTANCE;
        private Any data_;

        static {
            Request instance = new Request();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(Request.class, instance);
        }

        public static Request.Builder newBuilder() {
            return (Request.Builder) Request.DEFAULT_INSTANCE.createBuilder();
        }

        public static Request parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(Request.DEFAULT_INSTANCE, input);
        }

        public static Request parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, data);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Request();
                }
                case NEW_BUILDER: {
                    return new Request.Builder(null);
                }
                case BUILD_MESSAGE_INFO: {
                    return GeneratedMessageLite.newMessageInfo(Request.DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[]{"data_"});
                }
                case GET_DEFAULT_INSTANCE: {
                    return Request.DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser parser = Request.PARSER;
                    if(parser == null) {
                        synchronized(Request.class) {
                            parser = Request.PARSER;
                            if(parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(Request.DEFAULT_INSTANCE);
                                Request.PARSER = parser;
                            }
                        }
                    }

                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte)1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public static Request.Builder newBuilder(Request prototype) {
            return Request.DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Request parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(Request.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Request parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Request parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, data);
        }

        public static Request parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, data);
        }

        public static Request parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Request parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, input);
        }

        public static Request parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Request parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, input);
        }

        public static Request parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(Request.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private Request() {
            super();
        }

        public static Request defaultInstance() {
            return Request.DEFAULT_INSTANCE;
        }

        private void clearData() {
            this.data_ = null;
        }

        public static Request getDefaultInstance() {
            return Request.DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Request, Request.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Request.defaultInstance());
            }

            public Builder(RequestBuilderTag unusedTag) {
                this();
            }
        }

        public static Parser<Request> parser() {
            return Request.DEFAULT_INSTANCE.getParserForType();
        }

        private void mergeData(Any value) {
            value.getClass();
            Any current = this.data_;
            if(current != null && current != Any.getDefaultInstance()) {
                this.data_ = Any.newBuilder(this.data_).mergeFrom(value).buildPartial();
                return;
            }

            this.data_ = value;
        }

        private void setData(Any value) {
            value.getClass();
            this.data_ = value;
        }

        public Any getData() {
            Any current = this.data_;
            return current == null ? Any.getDefaultInstance() : current;
        }

        public boolean hasData() {
            return this.data_ == null ? false : true;
        }
    }

}
