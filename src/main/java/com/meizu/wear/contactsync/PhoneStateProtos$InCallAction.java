package com.meizu.wear.contactsync;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PhoneStateProtos$InCallAction extends GeneratedMessageLite<PhoneStateProtos$InCallAction, PhoneStateProtos$InCallAction.Builder> implements MessageLiteOrBuilder {
    private static final PhoneStateProtos$InCallAction DEFAULT_INSTANCE;
    private static volatile Parser<PhoneStateProtos$InCallAction> PARSER;
    private int action_ = 0;
    private String phonenumber_ = "";

    private PhoneStateProtos$InCallAction() {
    }

    public int getAction() {
        return action_;
    }

    public String getPhonenumber() {
        return phonenumber_;
    }

    public static PhoneStateProtos$InCallAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PhoneStateProtos$InCallAction();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208", new Object[]{"action_", "phonenumber_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PhoneStateProtos$InCallAction> parser = PARSER;
                if (parser == null) {
                    synchronized (PhoneStateProtos$InCallAction.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<PhoneStateProtos$InCallAction, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        PhoneStateProtos$InCallAction defaultInstance = new PhoneStateProtos$InCallAction();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PhoneStateProtos$InCallAction.class, defaultInstance);
    }
}
