package com.meizu.wear.music;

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

import common.MetadataBuilderTag;

public final class MusicProtos$Metadata extends GeneratedMessageLite<MusicProtos$Metadata, MusicProtos$Metadata.Builder>
        implements MessageLiteOrBuilder {
    public static final int APPNAME_FIELD_NUMBER = 4;
    public static final int ARTIST_FIELD_NUMBER = 2;
    public static final int DURATION_FIELD_NUMBER = 3;
    private static volatile Parser<MusicProtos$Metadata> PARSER;
    public static final int TITLE_FIELD_NUMBER = 1;
    private static final MusicProtos$Metadata DEFAULT_INSTANCE = new MusicProtos$Metadata();
    private long duration_;
    private String title_ = "";
    private String artist_ = "";
    private String appName_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(MusicProtos$Metadata.class, DEFAULT_INSTANCE);
    }

    private MusicProtos$Metadata() {
    }

    public static MusicProtos$Metadata.Builder newBuilder() {
        return (MusicProtos$Metadata.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MusicProtos$Metadata parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MusicProtos$Metadata parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setAppName(String value) {
        value.getClass();
        this.appName_ = value;
    }

    private void setAppNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.appName_ = byteString.toStringUtf8();
    }

    private void setArtist(String value) {
        value.getClass();
        this.artist_ = value;
    }

    private void setArtistBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.artist_ = byteString.toStringUtf8();
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void setTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object obj,
            Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"title_", "artist_", "duration_", "appName_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MusicProtos$Metadata> parser = PARSER;
                if (parser == null) {
                    synchronized (MusicProtos$Metadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case NEW_MUTABLE_INSTANCE:
                return new MusicProtos$Metadata();
            case NEW_BUILDER:
                return new MusicProtos$Metadata.Builder((MetadataBuilderTag) null);
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static MusicProtos$Metadata.Builder newBuilder(MusicProtos$Metadata musicProtos$Metadata) {
        GeneratedMessageLite.Builder createBuilder = DEFAULT_INSTANCE.createBuilder(musicProtos$Metadata);
        return (MusicProtos$Metadata.Builder) createBuilder;
    }

    public static MusicProtos$Metadata parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MusicProtos$Metadata parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MusicProtos$Metadata parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MusicProtos$Metadata parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MusicProtos$Metadata parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MusicProtos$Metadata parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static MusicProtos$Metadata parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MusicProtos$Metadata parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MusicProtos$Metadata parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MusicProtos$Metadata parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static void setAppName4(MusicProtos$Metadata musicProtos$Metadata, String str) {
        musicProtos$Metadata.setAppName(str);
    }

    public static void setArtist2(MusicProtos$Metadata musicProtos$Metadata, String str) {
        musicProtos$Metadata.setArtist(str);
    }

    public static void setDuration3(MusicProtos$Metadata musicProtos$Metadata, long j) {
        musicProtos$Metadata.setDuration(j);
    }

    private void clearAppName() {
        this.appName_ = getDefaultInstance().getAppName();
    }

    private void clearArtist() {
        this.artist_ = getDefaultInstance().getArtist();
    }

    private void clearDuration() {
        this.duration_ = 0;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    public static void setTitle6(MusicProtos$Metadata musicProtos$Metadata, String str) {
        musicProtos$Metadata.setTitle(str);
    }

    public static MusicProtos$Metadata defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MusicProtos$Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MusicProtos$Metadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDuration(long j) {
        this.duration_ = j;
    }

    public String getAppName() {
        return this.appName_;
    }

    public ByteString getAppNameBytes() {
        return ByteString.copyFromUtf8(this.appName_);
    }

    public String getArtist() {
        return this.artist_;
    }

    public ByteString getArtistBytes() {
        return ByteString.copyFromUtf8(this.artist_);
    }

    public long getDuration() {
        return this.duration_;
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<MusicProtos$Metadata, MusicProtos$Metadata.Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(MusicProtos$Metadata.defaultInstance());
        }

        public MusicProtos$Metadata.Builder setAppName5(String str) {
            copyOnWrite();
            MusicProtos$Metadata.setAppName4(instance, str);
            return this;
        }

        public MusicProtos$Metadata.Builder setArtist3(String str) {
            copyOnWrite();
            MusicProtos$Metadata.setArtist2(instance, str);
            return this;
        }

        public MusicProtos$Metadata.Builder setDuration4(long j) {
            copyOnWrite();
            MusicProtos$Metadata.setDuration3(instance, j);
            return this;
        }

        public MusicProtos$Metadata.Builder setTitle7(String str) {
            copyOnWrite();
            MusicProtos$Metadata.setTitle6(instance, str);
            return this;
        }

        // Access constructor used when the runtime asks for a new builder.
        public Builder(MetadataBuilderTag metadataBuilderTag) {
            this();
        }
    }
}
