package com.meizu.wearable.watchui.watchface.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * One watch face as the watch reports it: its component, label, description and category, its
 * place in the watch's order, whether it is the current face and whether it is added to the
 * watch's list.
 */
public final class WatchFaceProto$WatchFaceInfo extends GeneratedMessageLite<WatchFaceProto$WatchFaceInfo, WatchFaceProto$WatchFaceInfo.Builder> implements WatchFaceProto$WatchFaceInfoOrBuilder {
    public static final int COMPONENTNAME_FIELD_NUMBER = 1;
    public static final int LABEL_FIELD_NUMBER = 2;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    public static final int CATEGORY_FIELD_NUMBER = 4;
    public static final int ORDER_FIELD_NUMBER = 5;
    public static final int SELECTED_FIELD_NUMBER = 6;
    public static final int ADDED_FIELD_NUMBER = 7;
    private static final WatchFaceProto$WatchFaceInfo DEFAULT_INSTANCE = new WatchFaceProto$WatchFaceInfo();
    private static volatile Parser<WatchFaceProto$WatchFaceInfo> PARSER;
    private WatchFaceProto$ComponentName componentName_;
    private String label_ = "";
    private String description_ = "";
    private String category_ = "";
    private int order_;
    private boolean selected_;
    private boolean added_;

    private WatchFaceProto$WatchFaceInfo() {
    }

    public WatchFaceProto$ComponentName getComponentName() {
        return componentName_ == null ? WatchFaceProto$ComponentName.getDefaultInstance() : componentName_;
    }

    public String getLabel() {
        return label_;
    }

    public String getDescription() {
        return description_;
    }

    public String getCategory() {
        return category_;
    }

    public int getOrder() {
        return order_;
    }

    public boolean getSelected() {
        return selected_;
    }

    public boolean getAdded() {
        return added_;
    }

    private void setOrder(int value) {
        this.order_ = value;
    }

    public static WatchFaceProto$WatchFaceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchFaceProto$WatchFaceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchFaceProto$WatchFaceInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchFaceProto$WatchFaceInfo, Builder> implements WatchFaceProto$WatchFaceInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOrder(int value) {
            copyOnWrite();
            instance.setOrder(value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchFaceProto$WatchFaceInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"componentName_", "label_", "description_", "category_", "order_", "selected_", "added_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\t\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0004\u0006\u0007\u0007\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchFaceProto$WatchFaceInfo> tmp = PARSER;
                if (tmp == null) {
                    synchronized (WatchFaceProto$WatchFaceInfo.class) {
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
        GeneratedMessageLite.registerDefaultInstance(WatchFaceProto$WatchFaceInfo.class, DEFAULT_INSTANCE);
    }

    public static WatchFaceProto$WatchFaceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchFaceProto$WatchFaceInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
