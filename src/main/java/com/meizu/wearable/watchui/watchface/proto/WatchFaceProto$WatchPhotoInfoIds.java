package com.meizu.wearable.watchui.watchface.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class WatchFaceProto$WatchPhotoInfoIds extends GeneratedMessageLite<WatchFaceProto$WatchPhotoInfoIds, WatchFaceProto$WatchPhotoInfoIds.Builder> implements MessageLiteOrBuilder {
    public static final int IDENTITY_FIELD_NUMBER = 1;
    private static final WatchFaceProto$WatchPhotoInfoIds DEFAULT_INSTANCE;
    private static volatile Parser<WatchFaceProto$WatchPhotoInfoIds> PARSER;
    private Internal.ProtobufList<String> identity_ = GeneratedMessageLite.emptyProtobufList();

    private WatchFaceProto$WatchPhotoInfoIds() {
    }

    private void addAllIdentity(Iterable<String> values) {
        ensureIdentityIsMutable();
        AbstractMessageLite.addAll((Iterable) values, (List) this.identity_);
    }

    private void addIdentity(String value) {
        Objects.requireNonNull(value);
        ensureIdentityIsMutable();
        this.identity_.add(value);
    }

    private void addIdentityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureIdentityIsMutable();
        this.identity_.add(value.toStringUtf8());
    }

    private void clearIdentity() {
        this.identity_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureIdentityIsMutable() {
        Internal.ProtobufList<String> tmp = this.identity_;
        if (!tmp.isModifiable()) {
            this.identity_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static WatchFaceProto$WatchPhotoInfoIds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchFaceProto$WatchPhotoInfoIds> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchFaceProto$WatchPhotoInfoIds prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchPhotoInfoIds parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    // Lets the builder reach the private addAllIdentity of its message.
    public static void appendIdentities(WatchFaceProto$WatchPhotoInfoIds instance, Iterable iterable) {
        instance.addAllIdentity(iterable);
    }

    private void setIdentity(int index, String value) {
        Objects.requireNonNull(value);
        ensureIdentityIsMutable();
        this.identity_.set(index, value);
    }

    public static WatchFaceProto$WatchPhotoInfoIds defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getIdentity(int index) {
        return this.identity_.get(index);
    }

    public ByteString getIdentityBytes(int index) {
        return ByteString.copyFromUtf8(this.identity_.get(index));
    }

    public int getIdentityCount() {
        return this.identity_.size();
    }

    public List<String> getIdentityList() {
        return this.identity_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchFaceProto$WatchPhotoInfoIds();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a", new Object[]{"identity_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchFaceProto$WatchPhotoInfoIds> parser = PARSER;
                if (parser == null) {
                    synchronized (WatchFaceProto$WatchPhotoInfoIds.class) {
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
        WatchFaceProto$WatchPhotoInfoIds defaultInstance = new WatchFaceProto$WatchPhotoInfoIds();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WatchFaceProto$WatchPhotoInfoIds.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchFaceProto$WatchPhotoInfoIds, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WatchFaceProto$WatchPhotoInfoIds.defaultInstance());
        }

        public Builder addAllIdentity(Iterable<String> iterable) {
            copyOnWrite();
            WatchFaceProto$WatchPhotoInfoIds.appendIdentities(instance, iterable);
            return this;
        }
    }
}
