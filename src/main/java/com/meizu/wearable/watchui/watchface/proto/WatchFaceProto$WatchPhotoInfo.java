package com.meizu.wearable.watchui.watchface.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import marker.ConstructorMarkerPhotoInfo;

public final class WatchFaceProto$WatchPhotoInfo extends GeneratedMessageLite<WatchFaceProto$WatchPhotoInfo, WatchFaceProto$WatchPhotoInfo.Builder> implements WatchFaceProto$WatchPhotoInfoOrBuilder {
    public static final int IDENTITY_FIELD_NUMBER = 1;
    public static final int IMAGE_FIELD_NUMBER = 2;
    private static final WatchFaceProto$WatchPhotoInfo DEFAULT_INSTANCE = new WatchFaceProto$WatchPhotoInfo();
    private static volatile Parser<WatchFaceProto$WatchPhotoInfo> PARSER;
    public static final int VIDEO_FIELD_NUMBER = 3;
    private String identity_ = "";
    private ByteString image_ = ByteString.EMPTY;
    private ByteString video_ = ByteString.EMPTY;

    private WatchFaceProto$WatchPhotoInfo() {
    }

    public String getIdentity() {
        return this.identity_;
    }

    public ByteString getIdentityBytes() {
        return ByteString.copyFromUtf8(this.identity_);
    }

    private void setIdentity(String value) {
        value.getClass();
        this.identity_ = value;
    }

    private void clearIdentity() {
        this.identity_ = getDefaultInstance().getIdentity();
    }

    private void setIdentityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.identity_ = value.toStringUtf8();
    }

    public ByteString getImage() {
        return this.image_;
    }

    private void setImage(ByteString value) {
        value.getClass();
        this.image_ = value;
    }

    private void clearImage() {
        this.image_ = getDefaultInstance().getImage();
    }

    public ByteString getVideo() {
        return this.video_;
    }

    private void setVideo(ByteString value) {
        value.getClass();
        this.video_ = value;
    }

    private void clearVideo() {
        this.video_ = getDefaultInstance().getVideo();
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchFaceProto$WatchPhotoInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchFaceProto$WatchPhotoInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchFaceProto$WatchPhotoInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchFaceProto$WatchPhotoInfo, Builder> implements WatchFaceProto$WatchPhotoInfoOrBuilder {
        // Marker-typed constructor used by dynamicMethod to create builders.
        public Builder(ConstructorMarkerPhotoInfo x0) {
            this();
        }

        private Builder() {
            super(WatchFaceProto$WatchPhotoInfo.getDefaultInstanceForBuilder());
        }

        public Builder setIdentity2(String value) {
            copyOnWrite();
            WatchFaceProto$WatchPhotoInfo.applyIdentity(instance, value);
            return this;
        }

        public Builder setImage2(ByteString value) {
            copyOnWrite();
            WatchFaceProto$WatchPhotoInfo.applyImage(instance, value);
            return this;
        }

        public Builder setVideo2(ByteString value) {
            copyOnWrite();
            WatchFaceProto$WatchPhotoInfo.applyVideo(instance, value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchFaceProto$WatchPhotoInfo();
            case NEW_BUILDER:
                return new Builder((ConstructorMarkerPhotoInfo) null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"identity_", "image_", "video_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\n\u0003\n", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchFaceProto$WatchPhotoInfo> tmp = PARSER;
                if (tmp == null) {
                    synchronized (WatchFaceProto$WatchPhotoInfo.class) {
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
        GeneratedMessageLite.registerDefaultInstance(WatchFaceProto$WatchPhotoInfo.class, DEFAULT_INSTANCE);
    }

    // Give the builder access to the private field setters.
    public static void applyIdentity(WatchFaceProto$WatchPhotoInfo info, String s) {
        info.setIdentity(s);
    }

    public static void applyImage(WatchFaceProto$WatchPhotoInfo info, ByteString string) {
        info.setImage(string);
    }

    public static void applyVideo(WatchFaceProto$WatchPhotoInfo info, ByteString string) {
        info.setVideo(string);
    }

    public static WatchFaceProto$WatchPhotoInfo getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static WatchFaceProto$WatchPhotoInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchFaceProto$WatchPhotoInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
