package com.meizu.mlink;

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

public final class AdProtos$QrCodeAd extends GeneratedMessageLite<AdProtos$QrCodeAd, AdProtos$QrCodeAd.Builder> implements MessageLiteOrBuilder {
    public static final int COMPANION_IDS_FIELD_NUMBER = 3;
    public static final int COMPANION_NAME_FIELD_NUMBER = 4;
    public static final int COMPANION_TYPE_FIELD_NUMBER = 2;
    private static final AdProtos$QrCodeAd DEFAULT_INSTANCE = new AdProtos$QrCodeAd();
    public static final int MLINK_VERSION_FIELD_NUMBER = 1;
    private static volatile Parser<AdProtos$QrCodeAd> PARSER;
    private int companionType_;
    private int mlinkVersion_;
    private Internal.ProtobufList<ByteString> companionIds_ = GeneratedMessageLite.emptyProtobufList();
    private String companionName_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(AdProtos$QrCodeAd.class, DEFAULT_INSTANCE);
    }

    private AdProtos$QrCodeAd() {
    }

    public static void access$1100(AdProtos$QrCodeAd adProtos$QrCodeAd) {
        adProtos$QrCodeAd.clearMlinkVersion();
    }

    public static void access$1200(AdProtos$QrCodeAd adProtos$QrCodeAd, int i) {
        adProtos$QrCodeAd.setCompanionTypeValue(i);
    }

    public static void access$1400(AdProtos$QrCodeAd adProtos$QrCodeAd) {
        adProtos$QrCodeAd.clearCompanionType();
    }

    public static void access$1500(AdProtos$QrCodeAd adProtos$QrCodeAd, int i, ByteString byteString) {
        adProtos$QrCodeAd.setCompanionIds(i, byteString);
    }

    public static void access$1700(AdProtos$QrCodeAd adProtos$QrCodeAd, Iterable iterable) {
        adProtos$QrCodeAd.addAllCompanionIds(iterable);
    }

    public static void access$1800(AdProtos$QrCodeAd adProtos$QrCodeAd) {
        adProtos$QrCodeAd.clearCompanionIds();
    }

    public static void access$2000(AdProtos$QrCodeAd adProtos$QrCodeAd) {
        adProtos$QrCodeAd.clearCompanionName();
    }

    public static void access$2100(AdProtos$QrCodeAd adProtos$QrCodeAd, ByteString byteString) {
        adProtos$QrCodeAd.setCompanionNameBytes(byteString);
    }

    private void addAllCompanionIds(Iterable<? extends ByteString> iterable) {
        ensureCompanionIdsIsMutable();
        AbstractMessageLite.addAll(iterable, this.companionIds_);
    }

    private void addCompanionIds(ByteString byteString) {
        byteString.getClass();
        ensureCompanionIdsIsMutable();
        this.companionIds_.add(byteString);
    }

    private void clearCompanionIds() {
        this.companionIds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearCompanionName() {
        this.companionName_ = getDefaultInstance().getCompanionName();
    }

    private void clearCompanionType() {
        this.companionType_ = 0;
    }

    private void clearMlinkVersion() {
        this.mlinkVersion_ = 0;
    }

    private void ensureCompanionIdsIsMutable() {
        Internal.ProtobufList<ByteString> protobufList = this.companionIds_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.companionIds_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static AdProtos$QrCodeAd getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdProtos$QrCodeAd adProtos$QrCodeAd) {
        return DEFAULT_INSTANCE.createBuilder(adProtos$QrCodeAd);
    }

    public static AdProtos$QrCodeAd parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AdProtos$QrCodeAd parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AdProtos$QrCodeAd parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AdProtos$QrCodeAd parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AdProtos$QrCodeAd parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AdProtos$QrCodeAd parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static AdProtos$QrCodeAd parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AdProtos$QrCodeAd parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AdProtos$QrCodeAd parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AdProtos$QrCodeAd parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AdProtos$QrCodeAd parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AdProtos$QrCodeAd parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<AdProtos$QrCodeAd> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCompanionIds(int i, ByteString byteString) {
        byteString.getClass();
        ensureCompanionIdsIsMutable();
        this.companionIds_.set(i, byteString);
    }

    private void setCompanionName(String str) {
        str.getClass();
        this.companionName_ = str;
    }

    private void setCompanionNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.companionName_ = byteString.toStringUtf8();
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
                return new AdProtos$QrCodeAd();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u0004\u0002\f\u0003\u001c\u0004\u0208", new Object[]{"mlinkVersion_", "companionType_", "companionIds_", "companionName_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AdProtos$QrCodeAd> parser = PARSER;
                if (parser == null) {
                    synchronized (AdProtos$QrCodeAd.class) {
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

    public ByteString getCompanionIds(int i) {
        return this.companionIds_.get(i);
    }

    public int getCompanionIdsCount() {
        return this.companionIds_.size();
    }

    public List<ByteString> getCompanionIdsList() {
        return this.companionIds_;
    }

    public String getCompanionName() {
        return this.companionName_;
    }

    public ByteString getCompanionNameBytes() {
        return ByteString.copyFromUtf8(this.companionName_);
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

    public static final class Builder extends GeneratedMessageLite.Builder<AdProtos$QrCodeAd, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(AdProtos$QrCodeAd.DEFAULT_INSTANCE);
        }

        // The tag argument is unused; it only makes this constructor distinct from the private one
        public Builder(AdProtos$AccessTag tag) {
            this();
        }

        public Builder addCompanionIds(ByteString byteString) {
            copyOnWrite();
            instance.addCompanionIds(byteString);
            return this;
        }

        public Builder setCompanionName(String str) {
            copyOnWrite();
            instance.setCompanionName(str);
            return this;
        }

        public Builder setCompanionType(NodeProtos$NodeType nodeProtos$NodeType) {
            copyOnWrite();
            instance.setCompanionType(nodeProtos$NodeType);
            return this;
        }

        public Builder setMlinkVersion(int i) {
            copyOnWrite();
            instance.setMlinkVersion(i);
            return this;
        }
    }
}
