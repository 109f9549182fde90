package com.meizu.wear.contactsync;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import buildertags.FooRequestBuilderTag;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ContactSyncProtos$FooRequest extends GeneratedMessageLite<ContactSyncProtos$FooRequest, ContactSyncProtos$FooRequest.Builder> implements MessageLiteOrBuilder {
    public static final int DATA_FIELD_NUMBER = 3;
    private static final ContactSyncProtos$FooRequest DEFAULT_INSTANCE = new ContactSyncProtos$FooRequest();
    public static final int FOO_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<ContactSyncProtos$FooRequest> PARSER;
    private String data_ = "";
    private String foo_ = "";
    private int id_;

    private ContactSyncProtos$FooRequest() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContactSyncProtos$FooRequest, Builder> implements MessageLiteOrBuilder {
        // Only used by dynamicMethod when it creates a new builder.
        public Builder(FooRequestBuilderTag fooRequestBuilderTag) {
            this();
        }

        private Builder() {
            super(ContactSyncProtos$FooRequest.defaultInstance());
        }

        public Builder setId(int i) {
            copyOnWrite();
            ContactSyncProtos$FooRequest.applyId(instance, i);
            return this;
        }

        public Builder setFoo(String str) {
            copyOnWrite();
            ContactSyncProtos$FooRequest.applyFoo(instance, str);
            return this;
        }
    }

    // Lets the builder reach the private setter.
    public static void applyId(ContactSyncProtos$FooRequest contactSyncProtos$FooRequest, int i) {
        contactSyncProtos$FooRequest.setId(i);
    }

    private void setId(int i) {
        this.id_ = i;
    }

    // Lets the builder reach the private setter.
    public static void applyFoo(ContactSyncProtos$FooRequest contactSyncProtos$FooRequest, String str) {
        contactSyncProtos$FooRequest.setFoo(str);
    }

    private void setFoo(String str) {
        str.getClass();
        this.foo_ = str;
    }

    private void setData(String str) {
        str.getClass();
        this.data_ = str;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ContactSyncProtos$FooRequest();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"id_", "foo_", "data_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContactSyncProtos$FooRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ContactSyncProtos$FooRequest.class) {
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
        GeneratedMessageLite.registerDefaultInstance(ContactSyncProtos$FooRequest.class, DEFAULT_INSTANCE);
    }

    public static ContactSyncProtos$FooRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ContactSyncProtos$FooRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ContactSyncProtos$FooRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ContactSyncProtos$FooRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    private void clearFoo() {
        this.foo_ = getDefaultInstance().getFoo();
    }

    private void clearId() {
        this.id_ = 0;
    }

    public int getId() {
        return this.id_;
    }

    private void clearData() {
        this.data_ = getDefaultInstance().getData();
    }

    public String getData() {
        return this.data_;
    }

    public ByteString getDataBytes() {
        return ByteString.copyFromUtf8(this.data_);
    }

    public static ContactSyncProtos$FooRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getFoo() {
        return this.foo_;
    }

    public ByteString getFooBytes() {
        return ByteString.copyFromUtf8(this.foo_);
    }

    private void setDataBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.data_ = byteString.toStringUtf8();
    }

    private void setFooBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.foo_ = byteString.toStringUtf8();
    }

    public static Builder newBuilder(ContactSyncProtos$FooRequest contactSyncProtos$FooRequest) {
        return DEFAULT_INSTANCE.createBuilder(contactSyncProtos$FooRequest);
    }

    public static ContactSyncProtos$FooRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ContactSyncProtos$FooRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ContactSyncProtos$FooRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ContactSyncProtos$FooRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ContactSyncProtos$FooRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ContactSyncProtos$FooRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ContactSyncProtos$FooRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ContactSyncProtos$FooRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ContactSyncProtos$FooRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ContactSyncProtos$FooRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
