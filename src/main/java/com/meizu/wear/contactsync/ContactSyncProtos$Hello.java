package com.meizu.wear.contactsync;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import internal.BuilderToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ContactSyncProtos$Hello extends GeneratedMessageLite<ContactSyncProtos$Hello, ContactSyncProtos$Hello.Builder> implements MessageLiteOrBuilder {
    public static final int DATA_FIELD_NUMBER = 3;
    private static final ContactSyncProtos$Hello DEFAULT_INSTANCE;
    public static final int GREETING_FIELD_NUMBER = 1;
    public static final int ID_FIELD_NUMBER = 2;
    private static volatile Parser<ContactSyncProtos$Hello> PARSER;
    private String data_;
    private String greeting_;
    private int id_;

    public static final class Builder extends GeneratedMessageLite.Builder<ContactSyncProtos$Hello, ContactSyncProtos$Hello.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setGreeting(String str) {
            copyOnWrite();
            instance.setGreeting(str);
            return this;
        }

        public Builder(BuilderToken token) {
            this();
        }
    }

    static {
        DEFAULT_INSTANCE = new ContactSyncProtos$Hello();
        GeneratedMessageLite.registerDefaultInstance(ContactSyncProtos$Hello.class, DEFAULT_INSTANCE);
    }

    private ContactSyncProtos$Hello() {
        this.greeting_ = "";
        this.data_ = "";
    }

    private void clearData() {
        this.data_ = getDefaultInstance().getData();
    }

    private void clearGreeting() {
        this.greeting_ = getDefaultInstance().getGreeting();
    }

    private void clearId() {
        this.id_ = 0;
    }

    public static ContactSyncProtos$Hello getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ContactSyncProtos$Hello hello) {
        return DEFAULT_INSTANCE.createBuilder(hello);
    }

    public static ContactSyncProtos$Hello parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContactSyncProtos$Hello parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ContactSyncProtos$Hello parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ContactSyncProtos$Hello parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static ContactSyncProtos$Hello parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ContactSyncProtos$Hello parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ContactSyncProtos$Hello parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ContactSyncProtos$Hello parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ContactSyncProtos$Hello parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ContactSyncProtos$Hello parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ContactSyncProtos$Hello parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContactSyncProtos$Hello parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Parser<ContactSyncProtos$Hello> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setData(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.data_ = str;
    }

    private void setDataBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.data_ = byteString.toStringUtf8();
    }

    private void setGreeting(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.greeting_ = str;
    }

    private void setGreetingBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.greeting_ = byteString.toStringUtf8();
    }

    private void setId(int i) {
        this.id_ = i;
    }

    public String getData() {
        return this.data_;
    }

    public ByteString getDataBytes() {
        return ByteString.copyFromUtf8(this.data_);
    }

    public String getGreeting() {
        return this.greeting_;
    }

    public ByteString getGreetingBytes() {
        return ByteString.copyFromUtf8(this.greeting_);
    }

    public int getId() {
        return this.id_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ContactSyncProtos$Hello();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002\u0004\u0003Ȉ", new Object[]{"greeting_", "id_", "data_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContactSyncProtos$Hello> parser = PARSER;
                if (parser == null) {
                    synchronized (ContactSyncProtos$Hello.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<ContactSyncProtos$Hello> defaultInstanceBasedParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
