package com.meizu.wear.contactsync;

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

public final class PhoneStateProtos$PhoneState extends GeneratedMessageLite<PhoneStateProtos$PhoneState, PhoneStateProtos$PhoneState.Builder> implements MessageLiteOrBuilder {
    public static final int BTHEADSETCONNECTED_FIELD_NUMBER = 3;
    private static final PhoneStateProtos$PhoneState DEFAULT_INSTANCE;
    private static volatile Parser<PhoneStateProtos$PhoneState> PARSER = null;
    public static final int PHONENUMBER_FIELD_NUMBER = 2;
    public static final int STATE_FIELD_NUMBER = 1;
    private boolean btHeadsetConnected_;
    private String state_ = "";
    private String phonenumber_ = "";

    private PhoneStateProtos$PhoneState() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PhoneStateProtos$PhoneState();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0007", new Object[]{"state_", "phonenumber_", "btHeadsetConnected_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PhoneStateProtos$PhoneState> parser = PARSER;
                if (parser == null) {
                    synchronized (PhoneStateProtos$PhoneState.class) {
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

    static {
        PhoneStateProtos$PhoneState phoneStateProtos$PhoneState = new PhoneStateProtos$PhoneState();
        DEFAULT_INSTANCE = phoneStateProtos$PhoneState;
        GeneratedMessageLite.registerDefaultInstance(PhoneStateProtos$PhoneState.class, phoneStateProtos$PhoneState);
    }

    public String getState() {
        return this.state_;
    }

    public ByteString getStateBytes() {
        return ByteString.copyFromUtf8(this.state_);
    }

    private void setState(String str) {
        str.getClass();
        this.state_ = str;
    }

    private void clearState() {
        this.state_ = getDefaultInstance().getState();
    }

    private void setStateBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.state_ = byteString.toStringUtf8();
    }

    public String getPhonenumber() {
        return this.phonenumber_;
    }

    public ByteString getPhonenumberBytes() {
        return ByteString.copyFromUtf8(this.phonenumber_);
    }

    private void setPhonenumber(String str) {
        str.getClass();
        this.phonenumber_ = str;
    }

    private void clearPhonenumber() {
        this.phonenumber_ = getDefaultInstance().getPhonenumber();
    }

    private void setPhonenumberBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.phonenumber_ = byteString.toStringUtf8();
    }

    public boolean getBtHeadsetConnected() {
        return this.btHeadsetConnected_;
    }

    private void setBtHeadsetConnected(boolean z) {
        this.btHeadsetConnected_ = z;
    }

    private void clearBtHeadsetConnected() {
        this.btHeadsetConnected_ = false;
    }

    // Static accessors used by the Builder to reach the private setters.
    public static void setBtHeadsetConnected2(PhoneStateProtos$PhoneState state, boolean z) {
        state.setBtHeadsetConnected(z);
    }

    public static void setPhonenumber2(PhoneStateProtos$PhoneState state, String str) {
        state.setPhonenumber(str);
    }

    public static void setState2(PhoneStateProtos$PhoneState state, String str) {
        state.setState(str);
    }

    public static PhoneStateProtos$PhoneState parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PhoneStateProtos$PhoneState parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PhoneStateProtos$PhoneState parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PhoneStateProtos$PhoneState parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PhoneStateProtos$PhoneState parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PhoneStateProtos$PhoneState parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PhoneStateProtos$PhoneState parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PhoneStateProtos$PhoneState parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PhoneStateProtos$PhoneState parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PhoneStateProtos$PhoneState parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PhoneStateProtos$PhoneState parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PhoneStateProtos$PhoneState parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PhoneStateProtos$PhoneState phoneStateProtos$PhoneState) {
        return DEFAULT_INSTANCE.createBuilder(phoneStateProtos$PhoneState);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PhoneStateProtos$PhoneState, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(PhoneStateProtos$PhoneState.defaultInstance());
        }

        public Builder setState3(String str) {
            copyOnWrite();
            PhoneStateProtos$PhoneState.setState2(instance, str);
            return this;
        }

        public Builder setPhonenumber3(String str) {
            copyOnWrite();
            PhoneStateProtos$PhoneState.setPhonenumber2(instance, str);
            return this;
        }

        public Builder setBtHeadsetConnected3(boolean z) {
            copyOnWrite();
            PhoneStateProtos$PhoneState.setBtHeadsetConnected2(instance, z);
            return this;
        }
    }

    public static PhoneStateProtos$PhoneState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PhoneStateProtos$PhoneState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static PhoneStateProtos$PhoneState defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
