package com.meizu.wear.contactsync;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ContactSyncProtos$ContactSync extends GeneratedMessageLite<ContactSyncProtos$ContactSync, ContactSyncProtos$ContactSync.Builder> implements MessageLiteOrBuilder {
    private static final ContactSyncProtos$ContactSync DEFAULT_INSTANCE;
    private static volatile Parser<ContactSyncProtos$ContactSync> PARSER;
    private int id_ = 0;
    private int tranferstate_ = 0;
    private String status_ = "";
    private String content_ = "";

    private ContactSyncProtos$ContactSync() {
    }

    // Lets the builder reach the private field.
    public static void setIdOf(ContactSyncProtos$ContactSync msg, int value) {
        msg.id_ = value;
    }

    public int getTranferstate() {
        return tranferstate_;
    }

    // Lets the builder reach the private field.
    public static void setTranferstateOf(ContactSyncProtos$ContactSync msg, int value) {
        msg.tranferstate_ = value;
    }

    public String getStatus() {
        return status_;
    }

    // Lets the builder reach the private field.
    public static void setStatusOf(ContactSyncProtos$ContactSync msg, String value) {
        value.getClass();
        msg.status_ = value;
    }

    public String getContent() {
        return content_;
    }

    // Lets the builder reach the private field.
    public static void setContentOf(ContactSyncProtos$ContactSync msg, String value) {
        value.getClass();
        msg.content_ = value;
    }

    public static ContactSyncProtos$ContactSync parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContactSyncProtos$ContactSync();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0208\u0004\u0208", new Object[]{"id_", "tranferstate_", "status_", "content_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContactSyncProtos$ContactSync> parser = PARSER;
                if (parser == null) {
                    synchronized (ContactSyncProtos$ContactSync.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ContactSyncProtos$ContactSync, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setId(int value) {
            copyOnWrite();
            ContactSyncProtos$ContactSync.setIdOf(instance, value);
            return this;
        }

        public Builder setTranferstate(int value) {
            copyOnWrite();
            ContactSyncProtos$ContactSync.setTranferstateOf(instance, value);
            return this;
        }

        public Builder setStatus(String value) {
            copyOnWrite();
            ContactSyncProtos$ContactSync.setStatusOf(instance, value);
            return this;
        }

        public Builder setContent(String value) {
            copyOnWrite();
            ContactSyncProtos$ContactSync.setContentOf(instance, value);
            return this;
        }
    }

    static {
        ContactSyncProtos$ContactSync defaultInstance = new ContactSyncProtos$ContactSync();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ContactSyncProtos$ContactSync.class, defaultInstance);
    }
}
