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

public final class ContactSyncProtos$ContactSyncBootRequest extends GeneratedMessageLite<ContactSyncProtos$ContactSyncBootRequest, ContactSyncProtos$ContactSyncBootRequest.Builder> implements MessageLiteOrBuilder {
    public static final int BOOT_FIELD_NUMBER = 2;
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<ContactSyncProtos$ContactSyncBootRequest> PARSER;
    private static final ContactSyncProtos$ContactSyncBootRequest DEFAULT_INSTANCE = new ContactSyncProtos$ContactSyncBootRequest();
    private String boot_;
    private String data_;
    private int id_;

    private ContactSyncProtos$ContactSyncBootRequest() {
        boot_ = "";
        data_ = "";
    }

    public static ContactSyncProtos$ContactSyncBootRequest.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void setBoot(String boot) {
        if(boot == null) {
            throw new NullPointerException();
        }

        this.boot_ = boot;
    }

    private void setBootBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.boot_ = bytes.toStringUtf8();
    }

    private void setData(String data) {
        if(data == null) {
            throw new NullPointerException();
        }

        this.data_ = data;
    }

    private void setDataBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.data_ = bytes.toStringUtf8();
    }

    private void setId(int id) {
        this.id_ = id;
    }

    private void clearBoot() {
        this.boot_ = getDefaultInstance().getBoot();
    }

    private void clearData() {
        this.data_ = getDefaultInstance().getData();
    }

    private void clearId() {
        this.id_ = 0;
    }

    public static ContactSyncProtos$ContactSyncBootRequest getDefaultInstance() {
        return ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE;
    }

    public static Parser<ContactSyncProtos$ContactSyncBootRequest> parser() {
        return ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE.getParserForType();
    }

    public String getBoot() {
        return this.boot_;
    }

    public ByteString getBootBytes() {
        return ByteString.copyFromUtf8(this.boot_);
    }

    public String getData() {
        return this.data_;
    }

    public ByteString getDataBytes() {
        return ByteString.copyFromUtf8(this.data_);
    }

    public int getId() {
        return this.id_;
    }

    public static ContactSyncProtos$ContactSyncBootRequest.Builder newBuilder(ContactSyncProtos$ContactSyncBootRequest prototype) {
        return ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, data);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, data);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, input);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, input);
    }

    public static ContactSyncProtos$ContactSyncBootRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object first, Object second) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ContactSyncProtos$ContactSyncBootRequest();
            }
            case NEW_BUILDER: {
                return new ContactSyncProtos$ContactSyncBootRequest.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field layout for the lite runtime: id (int32), boot and data (UTF-8 checked strings)
                return GeneratedMessageLite.newMessageInfo(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002Ȉ\u0003Ȉ", new Object[]{"id_", "boot_", "data_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ContactSyncProtos$ContactSyncBootRequest> parser = ContactSyncProtos$ContactSyncBootRequest.PARSER;
                if(parser == null) {
                    synchronized(ContactSyncProtos$ContactSyncBootRequest.class) {
                        parser = ContactSyncProtos$ContactSyncBootRequest.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE);
                            ContactSyncProtos$ContactSyncBootRequest.PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ContactSyncProtos$ContactSyncBootRequest.class, ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContactSyncProtos$ContactSyncBootRequest, ContactSyncProtos$ContactSyncBootRequest.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(ContactSyncProtos$ContactSyncBootRequest.DEFAULT_INSTANCE);
        }

        public Builder setBoot(String value) {
            this.copyOnWrite();
            instance.setBoot(value);
            return this;
        }

        public Builder setId(int value) {
            this.copyOnWrite();
            instance.setId(value);
            return this;
        }
    }
}
