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

import marker.ConstructorMarkerFaceList;

public final class WatchFaceProto$WatchFaceList extends GeneratedMessageLite<WatchFaceProto$WatchFaceList, WatchFaceProto$WatchFaceList.Builder> implements MessageLiteOrBuilder {
    public static final int ALLWATCHFACES_FIELD_NUMBER = 1;
    private static final WatchFaceProto$WatchFaceList DEFAULT_INSTANCE = new WatchFaceProto$WatchFaceList();
    private static volatile Parser<WatchFaceProto$WatchFaceList> PARSER;
    private Internal.ProtobufList<WatchFaceProto$WatchFaceInfo> allWatchFaces_ = emptyProtobufList();

    private WatchFaceProto$WatchFaceList() {
    }

    public List<WatchFaceProto$WatchFaceInfo> getAllWatchFacesList() {
        return this.allWatchFaces_;
    }

    public List<? extends WatchFaceProto$WatchFaceInfoOrBuilder> getAllWatchFacesOrBuilderList() {
        return this.allWatchFaces_;
    }

    public int getAllWatchFacesCount() {
        return this.allWatchFaces_.size();
    }

    public WatchFaceProto$WatchFaceInfo getAllWatchFaces(int index) {
        return this.allWatchFaces_.get(index);
    }

    public WatchFaceProto$WatchFaceInfoOrBuilder getAllWatchFacesOrBuilder(int index) {
        return this.allWatchFaces_.get(index);
    }

    private void ensureAllWatchFacesIsMutable() {
        Internal.ProtobufList<WatchFaceProto$WatchFaceInfo> tmp = this.allWatchFaces_;
        if (!tmp.isModifiable()) {
            this.allWatchFaces_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setAllWatchFaces(int index, WatchFaceProto$WatchFaceInfo value) {
        value.getClass();
        ensureAllWatchFacesIsMutable();
        this.allWatchFaces_.set(index, value);
    }

    private void addAllWatchFaces(WatchFaceProto$WatchFaceInfo value) {
        value.getClass();
        ensureAllWatchFacesIsMutable();
        this.allWatchFaces_.add(value);
    }

    private void addAllWatchFaces(int index, WatchFaceProto$WatchFaceInfo value) {
        value.getClass();
        ensureAllWatchFacesIsMutable();
        this.allWatchFaces_.add(index, value);
    }

    private void addAllAllWatchFaces(Iterable<? extends WatchFaceProto$WatchFaceInfo> values) {
        ensureAllWatchFacesIsMutable();
        AbstractMessageLite.addAll(values, this.allWatchFaces_);
    }

    private void clearAllWatchFaces() {
        this.allWatchFaces_ = emptyProtobufList();
    }

    private void removeAllWatchFaces(int index) {
        ensureAllWatchFacesIsMutable();
        this.allWatchFaces_.remove(index);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchFaceProto$WatchFaceList parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchFaceProto$WatchFaceList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchFaceProto$WatchFaceList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchFaceProto$WatchFaceList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchFaceProto$WatchFaceList, Builder> implements MessageLiteOrBuilder {
        // Marker-typed constructor used by dynamicMethod to create builders.
        public Builder(ConstructorMarkerFaceList x0) {
            this();
        }

        private Builder() {
            super(WatchFaceProto$WatchFaceList.getDefaultInstanceForBuilder());
        }

        public Builder addAllAllWatchFaces(Iterable<? extends WatchFaceProto$WatchFaceInfo> iterable) {
            copyOnWrite();
            WatchFaceProto$WatchFaceList.appendAllWatchFaces(instance, iterable);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchFaceProto$WatchFaceList();
            case NEW_BUILDER:
                return new Builder((ConstructorMarkerFaceList) null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"allWatchFaces_", WatchFaceProto$WatchFaceInfo.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchFaceProto$WatchFaceList> tmp = PARSER;
                if (tmp == null) {
                    synchronized (WatchFaceProto$WatchFaceList.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(WatchFaceProto$WatchFaceList.class, DEFAULT_INSTANCE);
    }

    // Gives the builder access to the private list mutator.
    public static void appendAllWatchFaces(WatchFaceProto$WatchFaceList list, Iterable iterable) {
        list.addAllAllWatchFaces(iterable);
    }

    public static WatchFaceProto$WatchFaceList getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static WatchFaceProto$WatchFaceList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchFaceProto$WatchFaceList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
