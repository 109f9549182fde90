package com.meizu.wear.meizupay;

import com.google.protobuf.AbstractMessageLite;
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

import app.proto.tag.CancelBuilderTag;
import app.proto.tag.CopyEntranceCardBuilderTag;
import app.proto.tag.CopyEntranceCardRequestBuilderTag;
import app.proto.tag.CopyEntranceCardResponseBuilderTag;

public final class DataProto$CopyEntranceCard extends GeneratedMessageLite<DataProto$CopyEntranceCard, DataProto$CopyEntranceCard.Builder> implements MessageLiteOrBuilder {
    private static final DataProto$CopyEntranceCard DEFAULT_INSTANCE = new DataProto$CopyEntranceCard();
    private static volatile Parser<DataProto$CopyEntranceCard> PARSER;

    public static final class Request extends GeneratedMessageLite<Request, com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Request.Builder> implements MessageLiteOrBuilder {
        public static final int DATA_FIELD_NUMBER = 1;
        private static final Request DEFAULT_INSTANCE = new Request();
        private static volatile Parser<Request> PARSER;
        private Any data_;

        public static final class Builder extends GeneratedMessageLite.Builder<Request, com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Request.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Request.defaultInstance());
            }

            public Builder(CopyEntranceCardRequestBuilderTag tag) {
                this();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Request.class, DEFAULT_INSTANCE);
        }

        private Request() {
        }

        public static Request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public boolean hasData() {
            return this.data_ != null;
        }

        public Any getData() {
            return this.data_ == null ? Any.getDefaultInstance() : this.data_;
        }

        private void setData(Any value) {
            value.getClass();
            this.data_ = value;
        }

        private void mergeData(Any value) {
            value.getClass();
            if (this.data_ == null || this.data_ == Any.getDefaultInstance()) {
                this.data_ = value;
            } else {
                this.data_ = Any.newBuilder(this.data_).mergeFrom(value).buildPartial();
            }
        }

        private void clearData() {
            this.data_ = null;
        }

        public static Request parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Request parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Request parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Request parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Request parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Request parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Request parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Request parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Request parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Request parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Request parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Request prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Request();
                case NEW_BUILDER:
                    return new Builder(null);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[]{"data_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Request> parser = PARSER;
                    if (parser == null) {
                        synchronized (Request.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Request defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Request> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class Response extends GeneratedMessageLite<Response, com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Response.Builder> implements MessageLiteOrBuilder {
        public static final int CARDID_FIELD_NUMBER = 3;
        private static final Response DEFAULT_INSTANCE = new Response();
        private static volatile Parser<Response> PARSER = null;
        public static final int USERID_FIELD_NUMBER = 2;
        public static final int USERNAME_FIELD_NUMBER = 1;
        private String cardId_ = "";
        private String userId_ = "";
        private String userName_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<Response, com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Response.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Response.defaultInstance());
            }

            public Builder setUserName4(String value) {
                copyOnWrite();
                Response.setUserName3(instance, value);
                return this;
            }

            public Builder setUserId5(String value) {
                copyOnWrite();
                Response.setUserId4(instance, value);
                return this;
            }

            public Builder setCardId5(String value) {
                copyOnWrite();
                Response.setCardId4(instance, value);
                return this;
            }

            public Builder(CopyEntranceCardResponseBuilderTag tag) {
                this();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Response.class, DEFAULT_INSTANCE);
        }

        private Response() {
        }

        public String getUserName() {
            return this.userName_;
        }

        public ByteString getUserNameBytes() {
            return ByteString.copyFromUtf8(this.userName_);
        }

        private void setUserName(String value) {
            value.getClass();
            this.userName_ = value;
        }

        private void clearUserName() {
            this.userName_ = getDefaultInstance().getUserName();
        }

        private void setUserNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.userName_ = value.toStringUtf8();
        }

        public String getUserId() {
            return this.userId_;
        }

        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(this.userId_);
        }

        private void setUserId(String value) {
            value.getClass();
            this.userId_ = value;
        }

        private void clearUserId() {
            this.userId_ = getDefaultInstance().getUserId();
        }

        private void setUserIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.userId_ = value.toStringUtf8();
        }

        public String getCardId() {
            return this.cardId_;
        }

        public ByteString getCardIdBytes() {
            return ByteString.copyFromUtf8(this.cardId_);
        }

        private void setCardId(String value) {
            value.getClass();
            this.cardId_ = value;
        }

        private void clearCardId() {
            this.cardId_ = getDefaultInstance().getCardId();
        }

        private void setCardIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.cardId_ = value.toStringUtf8();
        }

        public static Response parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Response parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Response> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Response prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Response();
                case NEW_BUILDER:
                    return new Builder(null);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ", new Object[]{"userName_", "userId_", "cardId_"});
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
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Response defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static void setUserName3(Response response, String value) {
            response.setUserName(value);
        }

        public static void setUserId4(Response response, String value) {
            response.setUserId(value);
        }

        public static void setCardId4(Response response, String value) {
            response.setCardId(value);
        }
    }

    public static final class Cancel extends GeneratedMessageLite<Cancel, com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Cancel.Builder> implements MessageLiteOrBuilder {
        public static final int CARDID_FIELD_NUMBER = 1;
        private static final Cancel DEFAULT_INSTANCE = new Cancel();
        private static volatile Parser<Cancel> PARSER;
        private String cardId_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<Cancel, com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Cancel.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Cancel.defaultInstance());
            }

            public com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Cancel.Builder setCardId3(String value) {
                copyOnWrite();
                Cancel.setCardId2(instance, value);
                return this;
            }

            public Builder(CancelBuilderTag tag) {
                this();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Cancel.class, DEFAULT_INSTANCE);
        }

        private Cancel() {
        }

        public String getCardId() {
            return this.cardId_;
        }

        public ByteString getCardIdBytes() {
            return ByteString.copyFromUtf8(this.cardId_);
        }

        private void setCardId(String value) {
            value.getClass();
            this.cardId_ = value;
        }

        private void clearCardId() {
            this.cardId_ = getDefaultInstance().getCardId();
        }

        private void setCardIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.cardId_ = value.toStringUtf8();
        }

        public static Cancel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Cancel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Cancel parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Cancel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Cancel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Cancel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Cancel parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Cancel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Cancel parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Cancel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Cancel parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Cancel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Cancel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Cancel> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Cancel.Builder newBuilder() {
            return (com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Cancel.Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Cancel.Builder newBuilder(Cancel prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Cancel();
                case NEW_BUILDER:
                    return new com.meizu.wear.meizupay.DataProto$CopyEntranceCard.Cancel.Builder(null);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"cardId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Cancel> parser = PARSER;
                    if (parser == null) {
                        synchronized (Cancel.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Cancel defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static void setCardId2(Cancel cancel, String value) {
            cancel.setCardId(value);
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DataProto$CopyEntranceCard, DataProto$CopyEntranceCard.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DataProto$CopyEntranceCard.defaultInstance());
        }

        public Builder(CopyEntranceCardBuilderTag tag) {
            this();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(DataProto$CopyEntranceCard.class, DEFAULT_INSTANCE);
    }

    private DataProto$CopyEntranceCard() {
    }

    public static DataProto$CopyEntranceCard defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DataProto$CopyEntranceCard getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DataProto$CopyEntranceCard> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static DataProto$CopyEntranceCard parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataProto$CopyEntranceCard parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataProto$CopyEntranceCard parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataProto$CopyEntranceCard parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataProto$CopyEntranceCard parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataProto$CopyEntranceCard parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataProto$CopyEntranceCard parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DataProto$CopyEntranceCard parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DataProto$CopyEntranceCard parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DataProto$CopyEntranceCard parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DataProto$CopyEntranceCard parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DataProto$CopyEntranceCard parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DataProto$CopyEntranceCard prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DataProto$CopyEntranceCard();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DataProto$CopyEntranceCard> parser = PARSER;
                if (parser == null) {
                    synchronized (DataProto$CopyEntranceCard.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
