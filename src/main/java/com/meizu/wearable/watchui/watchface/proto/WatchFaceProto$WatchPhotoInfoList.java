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

public final class WatchFaceProto$WatchPhotoInfoList extends GeneratedMessageLite<WatchFaceProto$WatchPhotoInfoList, WatchFaceProto$WatchPhotoInfoList.Builder> implements MessageLiteOrBuilder {
    private static final WatchFaceProto$WatchPhotoInfoList DEFAULT_INSTANCE;
    private static volatile Parser<WatchFaceProto$WatchPhotoInfoList> PARSER = null;
    public static final int WATCHPHOTOINFOLIST_FIELD_NUMBER = 1;
    private Internal.ProtobufList<WatchFaceProto$WatchPhotoInfo> watchPhotoInfoList_ = GeneratedMessageLite.emptyProtobufList();

    private WatchFaceProto$WatchPhotoInfoList() {
    }

    private void addAllWatchPhotoInfoList(Iterable<? extends WatchFaceProto$WatchPhotoInfo> iterable) {
        ensureWatchPhotoInfoListIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, (List) this.watchPhotoInfoList_);
    }

    private void addWatchPhotoInfoList(WatchFaceProto$WatchPhotoInfo watchFaceProto$WatchPhotoInfo) {
        watchFaceProto$WatchPhotoInfo.getClass();
        ensureWatchPhotoInfoListIsMutable();
        this.watchPhotoInfoList_.add(watchFaceProto$WatchPhotoInfo);
    }

    private void addWatchPhotoInfoList(int i, WatchFaceProto$WatchPhotoInfo watchFaceProto$WatchPhotoInfo) {
        watchFaceProto$WatchPhotoInfo.getClass();
        ensureWatchPhotoInfoListIsMutable();
        this.watchPhotoInfoList_.add(i, watchFaceProto$WatchPhotoInfo);
    }

    private void clearWatchPhotoInfoList() {
        this.watchPhotoInfoList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureWatchPhotoInfoListIsMutable() {
        Internal.ProtobufList<WatchFaceProto$WatchPhotoInfo> protobufList = this.watchPhotoInfoList_;
        if (!protobufList.isModifiable()) {
            this.watchPhotoInfoList_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static WatchFaceProto$WatchPhotoInfoList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchFaceProto$WatchPhotoInfoList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchFaceProto$WatchPhotoInfoList watchFaceProto$WatchPhotoInfoList) {
        return DEFAULT_INSTANCE.createBuilder(watchFaceProto$WatchPhotoInfoList);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static WatchFaceProto$WatchPhotoInfoList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    // Lets the builder reach the private addAllWatchPhotoInfoList of its message.
    public static void appendWatchPhotoInfoList(WatchFaceProto$WatchPhotoInfoList watchFaceProto$WatchPhotoInfoList, Iterable iterable) {
        watchFaceProto$WatchPhotoInfoList.addAllWatchPhotoInfoList(iterable);
    }

    private void removeWatchPhotoInfoList(int i) {
        ensureWatchPhotoInfoListIsMutable();
        this.watchPhotoInfoList_.remove(i);
    }

    private void setWatchPhotoInfoList(int i, WatchFaceProto$WatchPhotoInfo watchFaceProto$WatchPhotoInfo) {
        watchFaceProto$WatchPhotoInfo.getClass();
        ensureWatchPhotoInfoListIsMutable();
        this.watchPhotoInfoList_.set(i, watchFaceProto$WatchPhotoInfo);
    }

    public static WatchFaceProto$WatchPhotoInfoList defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public WatchFaceProto$WatchPhotoInfo getWatchPhotoInfoList(int i) {
        return this.watchPhotoInfoList_.get(i);
    }

    public int getWatchPhotoInfoListCount() {
        return this.watchPhotoInfoList_.size();
    }

    public List<WatchFaceProto$WatchPhotoInfo> getWatchPhotoInfoListList() {
        return this.watchPhotoInfoList_;
    }

    public WatchFaceProto$WatchPhotoInfoOrBuilder getWatchPhotoInfoListOrBuilder(int i) {
        return this.watchPhotoInfoList_.get(i);
    }

    public List<? extends WatchFaceProto$WatchPhotoInfoOrBuilder> getWatchPhotoInfoListOrBuilderList() {
        return this.watchPhotoInfoList_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchFaceProto$WatchPhotoInfoList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"watchPhotoInfoList_", WatchFaceProto$WatchPhotoInfo.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchFaceProto$WatchPhotoInfoList> parser = PARSER;
                if (parser == null) {
                    synchronized (WatchFaceProto$WatchPhotoInfoList.class) {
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
        WatchFaceProto$WatchPhotoInfoList watchFaceProto$WatchPhotoInfoList = new WatchFaceProto$WatchPhotoInfoList();
        DEFAULT_INSTANCE = watchFaceProto$WatchPhotoInfoList;
        GeneratedMessageLite.registerDefaultInstance(WatchFaceProto$WatchPhotoInfoList.class, watchFaceProto$WatchPhotoInfoList);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchFaceProto$WatchPhotoInfoList, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WatchFaceProto$WatchPhotoInfoList.defaultInstance());
        }

        public Builder addAllWatchPhotoInfoList(Iterable<? extends WatchFaceProto$WatchPhotoInfo> iterable) {
            copyOnWrite();
            WatchFaceProto$WatchPhotoInfoList.appendWatchPhotoInfoList(instance, iterable);
            return this;
        }
    }
}
