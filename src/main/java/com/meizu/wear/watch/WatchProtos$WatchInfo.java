package com.meizu.wear.watch;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The watch's answer to "/watch/info": its IMEI, serial number and name.
 */
public final class WatchProtos$WatchInfo extends GeneratedMessageLite<WatchProtos$WatchInfo, WatchProtos$WatchInfo.Builder> implements MessageLiteOrBuilder {
    private static final WatchProtos$WatchInfo DEFAULT_INSTANCE = new WatchProtos$WatchInfo();
    private static volatile Parser<WatchProtos$WatchInfo> PARSER;
    private String imei_ = "";
    private String sn_ = "";
    private String name_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(WatchProtos$WatchInfo.class, DEFAULT_INSTANCE);
    }

    private WatchProtos$WatchInfo() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static WatchProtos$WatchInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getImei() {
        return imei_;
    }

    public String getSn() {
        return sn_;
    }

    public String getName() {
        return name_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchProtos$WatchInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208",
                        new Object[]{"imei_", "sn_", "name_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchProtos$WatchInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (WatchProtos$WatchInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<WatchProtos$WatchInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WatchProtos$WatchInfo.DEFAULT_INSTANCE);
        }

        public Builder setImei(String value) {
            copyOnWrite();
            value.getClass();
            instance.imei_ = value;
            return this;
        }

        public Builder setSn(String value) {
            copyOnWrite();
            value.getClass();
            instance.sn_ = value;
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            value.getClass();
            instance.name_ = value;
            return this;
        }
    }
}
