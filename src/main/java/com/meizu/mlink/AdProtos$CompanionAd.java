package com.meizu.mlink;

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

public final class AdProtos$CompanionAd extends GeneratedMessageLite<AdProtos$CompanionAd, AdProtos$CompanionAd.Builder> implements MessageLiteOrBuilder {
    public static final int COMPANION_ID_FIELD_NUMBER = 3;
    public static final int COMPANION_TYPE_FIELD_NUMBER = 2;
    private static final AdProtos$CompanionAd DEFAULT_INSTANCE = new AdProtos$CompanionAd();
    public static final int MLINK_VERSION_FIELD_NUMBER = 1;
    private static volatile Parser<AdProtos$CompanionAd> PARSER;
    private int companionType_;
    private int mlinkVersion_;
    private ByteString companionId_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(AdProtos$CompanionAd.class, DEFAULT_INSTANCE);
    }

    private AdProtos$CompanionAd() {
    }

    public static void access$100(AdProtos$CompanionAd adProtos$CompanionAd, int i) {
        adProtos$CompanionAd.setMlinkVersion(i);
    }

    public static void access$200(AdProtos$CompanionAd adProtos$CompanionAd) {
        adProtos$CompanionAd.clearMlinkVersion();
    }

    public static void access$300(AdProtos$CompanionAd adProtos$CompanionAd, int i) {
        adProtos$CompanionAd.setCompanionTypeValue(i);
    }

    public static void access$400(AdProtos$CompanionAd adProtos$CompanionAd, NodeProtos$NodeType nodeProtos$NodeType) {
        adProtos$CompanionAd.setCompanionType(nodeProtos$NodeType);
    }

    public static void access$500(AdProtos$CompanionAd adProtos$CompanionAd) {
        adProtos$CompanionAd.clearCompanionType();
    }

    public static void access$600(AdProtos$CompanionAd adProtos$CompanionAd, ByteString byteString) {
        adProtos$CompanionAd.setCompanionId(byteString);
    }

    public static void access$700(AdProtos$CompanionAd adProtos$CompanionAd) {
        adProtos$CompanionAd.clearCompanionId();
    }

    private void clearCompanionId() {
        this.companionId_ = getDefaultInstance().getCompanionId();
    }

    private void clearCompanionType() {
        this.companionType_ = 0;
    }

    private void clearMlinkVersion() {
        this.mlinkVersion_ = 0;
    }

    public static AdProtos$CompanionAd getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdProtos$CompanionAd adProtos$CompanionAd) {
        return DEFAULT_INSTANCE.createBuilder(adProtos$CompanionAd);
    }

    public static AdProtos$CompanionAd parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AdProtos$CompanionAd parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AdProtos$CompanionAd parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AdProtos$CompanionAd parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AdProtos$CompanionAd parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AdProtos$CompanionAd parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static AdProtos$CompanionAd parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AdProtos$CompanionAd parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AdProtos$CompanionAd parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AdProtos$CompanionAd parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AdProtos$CompanionAd parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AdProtos$CompanionAd parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<AdProtos$CompanionAd> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCompanionId(ByteString byteString) {
        byteString.getClass();
        this.companionId_ = byteString;
    }

    private void setCompanionType(NodeProtos$NodeType nodeProtos$NodeType) {
        this.companionType_ = nodeProtos$NodeType.getNumber();
    }

    private void setCompanionTypeValue(int i) {
        this.companionType_ = i;
    }

    private void setMlinkVersion(int i) {
        this.mlinkVersion_ = i;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AdProtos$CompanionAd();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\f\u0003\n", new Object[]{"mlinkVersion_", "companionType_", "companionId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AdProtos$CompanionAd> parser = PARSER;
                if (parser == null) {
                    synchronized (AdProtos$CompanionAd.class) {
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

    public ByteString getCompanionId() {
        return this.companionId_;
    }

    public NodeProtos$NodeType getCompanionType() {
        NodeProtos$NodeType nodeProtos$NodeType = NodeProtos$NodeType.forNumber(this.companionType_);
        return nodeProtos$NodeType == null ? NodeProtos$NodeType.UNRECOGNIZED : nodeProtos$NodeType;
    }

    public int getCompanionTypeValue() {
        return this.companionType_;
    }

    public int getMlinkVersion() {
        return this.mlinkVersion_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdProtos$CompanionAd, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(AdProtos$CompanionAd.DEFAULT_INSTANCE);
        }

        // The tag argument is unused; it only makes this constructor distinct from the private one
        public Builder(AdProtos$AccessTag tag) {
            this();
        }
    }
}
