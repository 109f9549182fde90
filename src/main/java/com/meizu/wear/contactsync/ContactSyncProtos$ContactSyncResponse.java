package com.meizu.wear.contactsync;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import buildertags.ContactSyncResponseBuilderTag;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ContactSyncProtos$ContactSyncResponse extends GeneratedMessageLite<ContactSyncProtos$ContactSyncResponse, ContactSyncProtos$ContactSyncResponse.Builder> implements MessageLiteOrBuilder {
    public static final int CONTACTSYNC_FIELD_NUMBER = 2;
    private static final ContactSyncProtos$ContactSyncResponse DEFAULT_INSTANCE = new ContactSyncProtos$ContactSyncResponse();
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<ContactSyncProtos$ContactSyncResponse> PARSER;
    private String contactsync_ = "";
    private int id_;

    private ContactSyncProtos$ContactSyncResponse() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContactSyncProtos$ContactSyncResponse, Builder> implements MessageLiteOrBuilder {
        // Only used by dynamicMethod when it creates a new builder.
        public Builder(ContactSyncResponseBuilderTag tag) {
            this();
        }

        private Builder() {
            super(ContactSyncProtos$ContactSyncResponse.defaultInstance());
        }

        public Builder setId(int i) {
            copyOnWrite();
            ContactSyncProtos$ContactSyncResponse.applyId(instance, i);
            return this;
        }

        public Builder setContactsync(String str) {
            copyOnWrite();
            ContactSyncProtos$ContactSyncResponse.applyContactsync(instance, str);
            return this;
        }
    }

    // Lets the builder reach the private setter.
    public static void applyId(ContactSyncProtos$ContactSyncResponse contactSyncProtos$ContactSyncResponse, int i) {
        contactSyncProtos$ContactSyncResponse.setId(i);
    }

    private void setId(int i) {
        this.id_ = i;
    }

    // Lets the builder reach the private setter.
    public static void applyContactsync(ContactSyncProtos$ContactSyncResponse contactSyncProtos$ContactSyncResponse, String str) {
        contactSyncProtos$ContactSyncResponse.setContactsync(str);
    }

    private void setContactsync(String str) {
        str.getClass();
        this.contactsync_ = str;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ContactSyncProtos$ContactSyncResponse();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"id_", "contactsync_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContactSyncProtos$ContactSyncResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ContactSyncProtos$ContactSyncResponse.class) {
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
        GeneratedMessageLite.registerDefaultInstance(ContactSyncProtos$ContactSyncResponse.class, DEFAULT_INSTANCE);
    }

    public static ContactSyncProtos$ContactSyncResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ContactSyncProtos$ContactSyncResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ContactSyncProtos$ContactSyncResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    private void clearContactsync() {
        this.contactsync_ = getDefaultInstance().getContactsync();
    }

    private void clearId() {
        this.id_ = 0;
    }

    public int getId() {
        return this.id_;
    }

    public String getContactsync() {
        return this.contactsync_;
    }

    public ByteString getContactsyncBytes() {
        return ByteString.copyFromUtf8(this.contactsync_);
    }

    public static ContactSyncProtos$ContactSyncResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setContactsyncBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.contactsync_ = byteString.toStringUtf8();
    }

    public static Builder newBuilder(ContactSyncProtos$ContactSyncResponse contactSyncProtos$ContactSyncResponse) {
        return DEFAULT_INSTANCE.createBuilder(contactSyncProtos$ContactSyncResponse);
    }

    public static ContactSyncProtos$ContactSyncResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ContactSyncProtos$ContactSyncResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
