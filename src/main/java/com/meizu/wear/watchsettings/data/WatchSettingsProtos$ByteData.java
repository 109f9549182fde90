package com.meizu.wear.watchsettings.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A bytes preference (such as the user icon) sent to the watch: key, value and the time it was set.
 */
public final class WatchSettingsProtos$ByteData extends GeneratedMessageLite<WatchSettingsProtos$ByteData, WatchSettingsProtos$ByteData.Builder> implements MessageLiteOrBuilder {
    private static final WatchSettingsProtos$ByteData DEFAULT_INSTANCE = new WatchSettingsProtos$ByteData();
    private static volatile Parser<WatchSettingsProtos$ByteData> PARSER;
    private String key_ = "";
    private ByteString value_ = ByteString.EMPTY;
    private long actionTime_ = 0L;

    private WatchSettingsProtos$ByteData() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchSettingsProtos$ByteData, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setKey(String value) {
            copyOnWrite();
            instance.key_ = value;
            return this;
        }

        public Builder setValue(ByteString value) {
            copyOnWrite();
            instance.value_ = value;
            return this;
        }

        public Builder setActionTime(long value) {
            copyOnWrite();
            instance.actionTime_ = value;
            return this;
        }
    }

    public static WatchSettingsProtos$ByteData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getKey() {
        return key_;
    }

    public ByteString getValue() {
        return value_;
    }

    public long getActionTime() {
        return actionTime_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchSettingsProtos$ByteData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout descriptor read by the protobuf runtime.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\n\u0003\u0002", new Object[]{"key_", "value_", "actionTime_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (WatchSettingsProtos$ByteData.class) {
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
        GeneratedMessageLite.registerDefaultInstance(WatchSettingsProtos$ByteData.class, DEFAULT_INSTANCE);
    }
}
