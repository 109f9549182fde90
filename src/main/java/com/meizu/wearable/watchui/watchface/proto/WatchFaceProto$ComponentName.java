package com.meizu.wearable.watchui.watchface.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A watch face's component on the watch: the package and the class of its service.
 */
public final class WatchFaceProto$ComponentName extends GeneratedMessageLite<WatchFaceProto$ComponentName, WatchFaceProto$ComponentName.Builder> implements MessageLiteOrBuilder {
    public static final int PACKAGE_FIELD_NUMBER = 1;
    public static final int CLASSNAME_FIELD_NUMBER = 2;
    private static final WatchFaceProto$ComponentName DEFAULT_INSTANCE = new WatchFaceProto$ComponentName();
    private static volatile Parser<WatchFaceProto$ComponentName> PARSER;
    private String package_ = "";
    private String className_ = "";

    private WatchFaceProto$ComponentName() {
    }

    public String getPackage() {
        return this.package_;
    }

    public String getClassName() {
        return this.className_;
    }

    private void setPackage(String value) {
        value.getClass();
        this.package_ = value;
    }

    private void setClassName(String value) {
        value.getClass();
        this.className_ = value;
    }

    public static WatchFaceProto$ComponentName parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$ComponentName parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchFaceProto$ComponentName, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setPackageName(String value) {
            copyOnWrite();
            instance.setPackage(value);
            return this;
        }

        public Builder setClassName(String value) {
            copyOnWrite();
            instance.setClassName(value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchFaceProto$ComponentName();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"package_", "className_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchFaceProto$ComponentName> tmp = PARSER;
                if (tmp == null) {
                    synchronized (WatchFaceProto$ComponentName.class) {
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
        GeneratedMessageLite.registerDefaultInstance(WatchFaceProto$ComponentName.class, DEFAULT_INSTANCE);
    }

    public static WatchFaceProto$ComponentName getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchFaceProto$ComponentName> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
