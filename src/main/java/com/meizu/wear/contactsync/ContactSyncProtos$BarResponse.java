package com.meizu.wear.contactsync;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ContactSyncProtos$BarResponse extends GeneratedMessageLite<ContactSyncProtos$BarResponse, ContactSyncProtos$BarResponse.Builder> implements MessageLiteOrBuilder {
    private static final ContactSyncProtos$BarResponse DEFAULT_INSTANCE;
    private static volatile Parser<ContactSyncProtos$BarResponse> PARSER;
    private int id_ = 0;
    private String bar_ = "";

    private ContactSyncProtos$BarResponse() {
    }

    public int getId() {
        return id_;
    }

    public String getBar() {
        return bar_;
    }

    public static ContactSyncProtos$BarResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContactSyncProtos$BarResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208", new Object[]{"id_", "bar_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContactSyncProtos$BarResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ContactSyncProtos$BarResponse.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ContactSyncProtos$BarResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        ContactSyncProtos$BarResponse defaultInstance = new ContactSyncProtos$BarResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ContactSyncProtos$BarResponse.class, defaultInstance);
    }
}
