package com.meizu.wear.watchsettings.data;

import com.google.protobuf.AbstractMessageLite;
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

public final class WatchSettingsProtos$PreferenceLongSettings extends GeneratedMessageLite<WatchSettingsProtos$PreferenceLongSettings, WatchSettingsProtos$PreferenceLongSettings.Builder> implements MessageLiteOrBuilder {
    public static final int ACTIONTIME_FIELD_NUMBER = 3;
    public static final int KEY_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    private static final WatchSettingsProtos$PreferenceLongSettings DEFAULT_INSTANCE = new WatchSettingsProtos$PreferenceLongSettings();
    private static volatile Parser<WatchSettingsProtos$PreferenceLongSettings> PARSER;
    private long actionTime_;
    private String key_ = "";
    private long value_;

    private WatchSettingsProtos$PreferenceLongSettings() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WatchSettingsProtos$PreferenceLongSettings, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WatchSettingsProtos$PreferenceLongSettings.defaultInstance());
        }

        public Builder setKey(String str) {
            copyOnWrite();
            WatchSettingsProtos$PreferenceLongSettings.applyKey(this.instance, str);
            return this;
        }

        public Builder setValue(long j) {
            copyOnWrite();
            WatchSettingsProtos$PreferenceLongSettings.applyValue(this.instance, j);
            return this;
        }

        public Builder setActionTime(long j) {
            copyOnWrite();
            WatchSettingsProtos$PreferenceLongSettings.applyActionTime(this.instance, j);
            return this;
        }
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static WatchSettingsProtos$PreferenceLongSettings parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchSettingsProtos$PreferenceLongSettings watchSettingsProtos$PreferenceLongSettings) {
        return DEFAULT_INSTANCE.createBuilder(watchSettingsProtos$PreferenceLongSettings);
    }

    // Entry points the Builder uses to mutate its instance.
    public static void applyActionTime(WatchSettingsProtos$PreferenceLongSettings settings, long j) {
        settings.setActionTime(j);
    }

    public static void applyKey(WatchSettingsProtos$PreferenceLongSettings settings, String str) {
        settings.setKey(str);
    }

    public static void applyValue(WatchSettingsProtos$PreferenceLongSettings settings, long j) {
        settings.setValue(j);
    }

    public static WatchSettingsProtos$PreferenceLongSettings defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getKey() {
        return this.key_;
    }

    public ByteString getKeyBytes() {
        return ByteString.copyFromUtf8(this.key_);
    }

    private void setKey(String str) {
        str.getClass();
        this.key_ = str;
    }

    private void setKeyBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.key_ = byteString.toStringUtf8();
    }

    private void clearKey() {
        this.key_ = getDefaultInstance().getKey();
    }

    public long getValue() {
        return this.value_;
    }

    private void setValue(long j) {
        this.value_ = j;
    }

    private void clearValue() {
        this.value_ = 0L;
    }

    public long getActionTime() {
        return this.actionTime_;
    }

    private void setActionTime(long j) {
        this.actionTime_ = j;
    }

    private void clearActionTime() {
        this.actionTime_ = 0L;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchSettingsProtos$PreferenceLongSettings();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] fields = {"key_", "value_", "actionTime_"};
                // Field layout descriptor read by the protobuf runtime.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0002\u0003\u0002", fields);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (WatchSettingsProtos$PreferenceLongSettings.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(WatchSettingsProtos$PreferenceLongSettings.class, DEFAULT_INSTANCE);
    }

    public static WatchSettingsProtos$PreferenceLongSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchSettingsProtos$PreferenceLongSettings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
