package com.meizu.wear.contactsync;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PhoneStateProtos$InCallActionResponse extends GeneratedMessageLite<PhoneStateProtos$InCallActionResponse, PhoneStateProtos$InCallActionResponse.Builder> implements MessageLiteOrBuilder {
    private static final PhoneStateProtos$InCallActionResponse DEFAULT_INSTANCE;
    private static volatile Parser<PhoneStateProtos$InCallActionResponse> PARSER;
    private int result_ = 0;

    private PhoneStateProtos$InCallActionResponse() {
    }

    // Lets the builder reach the private field.
    public static void setResultOf(PhoneStateProtos$InCallActionResponse msg, int value) {
        msg.result_ = value;
    }

    public static PhoneStateProtos$InCallActionResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PhoneStateProtos$InCallActionResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", new Object[]{"result_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PhoneStateProtos$InCallActionResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (PhoneStateProtos$InCallActionResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<PhoneStateProtos$InCallActionResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setResult(int value) {
            copyOnWrite();
            PhoneStateProtos$InCallActionResponse.setResultOf(instance, value);
            return this;
        }
    }

    static {
        PhoneStateProtos$InCallActionResponse defaultInstance = new PhoneStateProtos$InCallActionResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PhoneStateProtos$InCallActionResponse.class, defaultInstance);
    }
}
