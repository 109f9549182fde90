package com.meizu.settings.sync;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The watch's settings sync reply: the key that was synced and whether the watch applied it.
 */
public final class WatchSettingsSyncResultProtos {

    private WatchSettingsSyncResultProtos() {
    }

    public static final class SyncResult extends GeneratedMessageLite<SyncResult, SyncResult.Builder> implements MessageLiteOrBuilder {
        private static final SyncResult DEFAULT_INSTANCE = new SyncResult();
        private static volatile Parser<SyncResult> PARSER;
        private String key_ = "";
        private boolean isSucceed_ = false;

        private SyncResult() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SyncResult, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setKey(String value) {
                copyOnWrite();
                instance.key_ = value;
                return this;
            }

            public Builder setIsSucceed(boolean value) {
                copyOnWrite();
                instance.isSucceed_ = value;
                return this;
            }
        }

        public static SyncResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public String getKey() {
            return key_;
        }

        public boolean getIsSucceed() {
            return isSucceed_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SyncResult();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Field layout descriptor read by the protobuf runtime.
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0007", new Object[]{"key_", "isSucceed_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SyncResult.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SyncResult.class, DEFAULT_INSTANCE);
        }
    }
}
