package com.meizu.wear.watch;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The watch's own protos (javalite).
 */
public final class WatchProtos {
    private WatchProtos() {
    }

    /**
     * What the watch answers to "/watch/info": its IMEI, serial number and name.
     */
    public static final class WatchInfo extends GeneratedMessageLite<WatchInfo, WatchInfo.Builder> implements MessageLiteOrBuilder {
        public static final int IMEI_FIELD_NUMBER = 1;
        public static final int SN_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 3;
        private static final WatchInfo DEFAULT_INSTANCE = new WatchInfo();
        private static volatile Parser<WatchInfo> PARSER;
        private String imei_ = "";
        private String sn_ = "";
        private String name_ = "";

        private WatchInfo() {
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

        public static WatchInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static WatchInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WatchInfo, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WatchInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"imei_", "sn_", "name_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<WatchInfo> tmp = PARSER;
                    if (tmp == null) {
                        synchronized (WatchInfo.class) {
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
            GeneratedMessageLite.registerDefaultInstance(WatchInfo.class, DEFAULT_INSTANCE);
        }

        public static WatchInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WatchInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
