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

public final class ContactSyncProtos$ContactSyncBootResponse extends GeneratedMessageLite<ContactSyncProtos$ContactSyncBootResponse, ContactSyncProtos$ContactSyncBootResponse.Builder> implements MessageLiteOrBuilder {
    public static final int BOOTRSP_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<ContactSyncProtos$ContactSyncBootResponse> PARSER;
    private static final ContactSyncProtos$ContactSyncBootResponse DEFAULT_INSTANCE = new ContactSyncProtos$ContactSyncBootResponse();
    private String bootrsp_;
    private int id_;

    private ContactSyncProtos$ContactSyncBootResponse() {
        bootrsp_ = "";
    }

    public static ContactSyncProtos$ContactSyncBootResponse.Builder newBuilder() {
        return ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE.createBuilder();
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, input);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, data);
    }

    private void setBootrsp(String bootrsp) {
        if(bootrsp == null) {
            throw new NullPointerException();
        }

        this.bootrsp_ = bootrsp;
    }

    private void setBootrspBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.bootrsp_ = bytes.toStringUtf8();
    }

    private void setId(int id) {
        this.id_ = id;
    }

    private void clearBootrsp() {
        this.bootrsp_ = getDefaultInstance().getBootrsp();
    }

    private void clearId() {
        this.id_ = 0;
    }

    public static ContactSyncProtos$ContactSyncBootResponse getDefaultInstance() {
        return ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE;
    }

    public static Parser<ContactSyncProtos$ContactSyncBootResponse> parser() {
        return ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE.getParserForType();
    }

    public String getBootrsp() {
        return this.bootrsp_;
    }

    public ByteString getBootrspBytes() {
        return ByteString.copyFromUtf8(this.bootrsp_);
    }

    public int getId() {
        return this.id_;
    }

    public static ContactSyncProtos$ContactSyncBootResponse.Builder newBuilder(ContactSyncProtos$ContactSyncBootResponse prototype) {
        return ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, data);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, data);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, input);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, input);
    }

    public static ContactSyncProtos$ContactSyncBootResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object first, Object second) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ContactSyncProtos$ContactSyncBootResponse();
            }
            case NEW_BUILDER: {
                return new ContactSyncProtos$ContactSyncBootResponse.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field layout for the lite runtime: id (int32), bootrsp (UTF-8 checked string)
                return GeneratedMessageLite.newMessageInfo(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002Ȉ", new Object[]{"id_", "bootrsp_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ContactSyncProtos$ContactSyncBootResponse> parser = ContactSyncProtos$ContactSyncBootResponse.PARSER;
                if(parser == null) {
                    synchronized(ContactSyncProtos$ContactSyncBootResponse.class) {
                        parser = ContactSyncProtos$ContactSyncBootResponse.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE);
                            ContactSyncProtos$ContactSyncBootResponse.PARSER = parser;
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
        GeneratedMessageLite.registerDefaultInstance(ContactSyncProtos$ContactSyncBootResponse.class, ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContactSyncProtos$ContactSyncBootResponse, ContactSyncProtos$ContactSyncBootResponse.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(ContactSyncProtos$ContactSyncBootResponse.DEFAULT_INSTANCE);
        }
    }
}
