package com.meizu.wear.esim;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * <code>message LpaEnableRequest { int32 enable = 1; }</code>: 1 asks the watch to enable its
 * profile, 0 to disable it.
 */
public final class ESimProtos$LpaEnableRequest extends GeneratedMessageLite<ESimProtos$LpaEnableRequest, ESimProtos$LpaEnableRequest.Builder> implements MessageLiteOrBuilder {
    private static final ESimProtos$LpaEnableRequest DEFAULT_INSTANCE;
    private static volatile Parser<ESimProtos$LpaEnableRequest> PARSER;
    private int enable_;
    public static final int ENABLE_FIELD_NUMBER = 1;

    public static final class Builder extends GeneratedMessageLite.Builder<ESimProtos$LpaEnableRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setEnable(int value) {
            copyOnWrite();
            instance.setEnable(value);
            return this;
        }
    }

    private ESimProtos$LpaEnableRequest() {
    }

    public int getEnable() {
        return this.enable_;
    }

    private void setEnable(int value) {
        this.enable_ = value;
    }

    public static ESimProtos$LpaEnableRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ESimProtos$LpaEnableRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"enable_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0004", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ESimProtos$LpaEnableRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ESimProtos$LpaEnableRequest.class) {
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
        ESimProtos$LpaEnableRequest lpaEnableRequest = new ESimProtos$LpaEnableRequest();
        DEFAULT_INSTANCE = lpaEnableRequest;
        GeneratedMessageLite.registerDefaultInstance(ESimProtos$LpaEnableRequest.class, lpaEnableRequest);
    }

    public static ESimProtos$LpaEnableRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
}
