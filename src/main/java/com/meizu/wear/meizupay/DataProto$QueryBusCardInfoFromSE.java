package com.meizu.wear.meizupay;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public  final class DataProto$QueryBusCardInfoFromSE extends
        GeneratedMessageLite<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE, com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Builder> implements
        MessageLiteOrBuilder {
    private DataProto$QueryBusCardInfoFromSE() {
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE, com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Builder> implements
            MessageLiteOrBuilder {
        // Construct using com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.newBuilder()
        private Builder() {
            super(com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.defaultInstance());
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                String info =
                        "\0\0";
                return newMessageInfo(DEFAULT_INSTANCE, info, null);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE> tmpParser = PARSER;
                if (tmpParser == null) {
                    synchronized (com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.class) {
                        tmpParser = PARSER;
                        if (tmpParser == null) {
                            PARSER = tmpParser = new DefaultInstanceBasedParser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return tmpParser;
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


    private static final com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE> PARSER;
    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE();
        GeneratedMessageLite.registerDefaultInstance(
                com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.class, DEFAULT_INSTANCE);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.google.protobuf.Parser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public  final static class Request extends
            GeneratedMessageLite<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request, com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request.Builder> implements
            MessageLiteOrBuilder {
        private Request() {
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request, com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request.Builder> implements
                MessageLiteOrBuilder {
            // Construct using com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request.newBuilder()
            private Builder() {
                super(com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request.defaultInstance());
            }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request();
                }
                case NEW_BUILDER: {
                    return new com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "data_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request> tmpParser = PARSER;
                    if (tmpParser == null) {
                        synchronized (com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request.class) {
                            tmpParser = PARSER;
                            if (tmpParser == null) {
                                PARSER = tmpParser = new DefaultInstanceBasedParser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return tmpParser;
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


        private static final com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request> PARSER;
        public static final int DATA_FIELD_NUMBER = 1;
        private com.google.protobuf.Any data_;
        static {
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = new com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request();
            GeneratedMessageLite.registerDefaultInstance(
                    com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request.class, DEFAULT_INSTANCE);
        }
        public boolean hasData() {
            return data_ != null;
        }

        /**
         * <code>.google.protobuf.Any data = 1;</code>
         */
        public com.google.protobuf.Any getData() {
            return data_ == null ? com.google.protobuf.Any.getDefaultInstance() : data_;
        }

        /**
         * <code>.google.protobuf.Any data = 1;</code>
         */
        private void setData(com.google.protobuf.Any value) {
            value.getClass();
            data_ = value;
        }

        /**
         * <code>.google.protobuf.Any data = 1;</code>
         */
        private void mergeData(com.google.protobuf.Any value) {
            value.getClass();
            if (data_ != null &&
                    data_ != com.google.protobuf.Any.getDefaultInstance()) {
                data_ =
                        com.google.protobuf.Any.newBuilder(data_).mergeFrom(value).buildPartial();
            } else {
                data_ = value;
            }
        }

        /**
         * <code>.google.protobuf.Any data = 1;</code>
         */
        private void clearData() {
            data_ = null;
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.google.protobuf.Parser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Request> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public  final static class Response extends
            GeneratedMessageLite<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response, com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response.Builder> implements
            MessageLiteOrBuilder {
        private Response() {
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response, com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response.Builder> implements
                MessageLiteOrBuilder {
            // Construct using com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response.newBuilder()
            private Builder() {
                super(com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response.defaultInstance());
            }

            /**
             * <code>string aid = 1;</code>
             * @param value The aid to set.
             * @return This builder for chaining.
             */
            public Builder setAid(
                    String value) {
                copyOnWrite();
                 Response.applyAid(instance, value);
                return this;
            }


        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new  com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response();
                }
                case NEW_BUILDER: {
                    return new com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "aid_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response> tmpParser = PARSER;
                    if (tmpParser == null) {
                        synchronized (com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response.class) {
                            tmpParser = PARSER;
                            if (tmpParser == null) {
                                PARSER = tmpParser = new DefaultInstanceBasedParser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return tmpParser;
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


        private static final com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response> PARSER;
        public static final int AID_FIELD_NUMBER = 1;
        private String aid_ = "";
        static {
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = new com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response();
            GeneratedMessageLite.registerDefaultInstance(
                    com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response.class, DEFAULT_INSTANCE);
        }
        /**
         * <code>string aid = 1;</code>
         * @return The aid.
         */
        public String getAid() {
            return aid_;
        }
        /**
         * <code>string aid = 1;</code>
         * @return The bytes for aid.
         */
        public com.google.protobuf.ByteString
        getAidBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(aid_);
        }
        /**
         * <code>string aid = 1;</code>
         * @param value The aid to set.
         */
        private void setAid(
                String value) {
            value.getClass();
            aid_ = value;
        }

        /**
         * Sets the aid of the given message; used by the builder.
         */
        public static void applyAid(
                com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response response, String value) {
            response.setAid(value);
        }

        /**
         * <code>string aid = 1;</code>
         */
        private void clearAid() {

            aid_ = getDefaultInstance().getAid();
        }

        /**
         * <code>string aid = 1;</code>
         * @param value The bytes for aid to set.
         */
        private void setAidBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            aid_ = value.toStringUtf8();

        }

        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.google.protobuf.Parser<com.meizu.wear.meizupay.DataProto$QueryBusCardInfoFromSE.Response> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
