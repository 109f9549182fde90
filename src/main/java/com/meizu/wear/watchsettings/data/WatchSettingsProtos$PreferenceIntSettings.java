package com.meizu.wear.watchsettings.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * An int preference sent to or received from the watch: key, value and the time it was set.
 */
public final class WatchSettingsProtos$PreferenceIntSettings extends GeneratedMessageLite<WatchSettingsProtos$PreferenceIntSettings, WatchSettingsProtos$PreferenceIntSettings.Builder> implements MessageLiteOrBuilder {
    private static final WatchSettingsProtos$PreferenceIntSettings DEFAULT_INSTANCE = new WatchSettingsProtos$PreferenceIntSettings();
    private static volatile Parser<WatchSettingsProtos$PreferenceIntSettings> PARSER;
    private String key_ = "";
    private int value_ = 0;
    private long actionTime_ = 0L;

    private WatchSettingsProtos$PreferenceIntSettings() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchSettingsProtos$PreferenceIntSettings, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setKey(String value) {
            copyOnWrite();
            instance.key_ = value;
            return this;
        }

        public Builder setValue(int value) {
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

    public static WatchSettingsProtos$PreferenceIntSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public String getKey() {
        return key_;
    }

    public int getValue() {
        return value_;
    }

    public long getActionTime() {
        return actionTime_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchSettingsProtos$PreferenceIntSettings();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout descriptor read by the protobuf runtime.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0004\u0003\u0002", new Object[]{"key_", "value_", "actionTime_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (WatchSettingsProtos$PreferenceIntSettings.class) {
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
        GeneratedMessageLite.registerDefaultInstance(WatchSettingsProtos$PreferenceIntSettings.class, DEFAULT_INSTANCE);
    }
}
