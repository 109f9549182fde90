package com.meizu.wear.weather.proto;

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

import protoaccess.CityItemListBuilderMarker;

public final class WeatherProto$CityItemList extends GeneratedMessageLite<WeatherProto$CityItemList, WeatherProto$CityItemList.Builder> implements MessageLiteOrBuilder {
    public static final int CITYITEM_FIELD_NUMBER = 1;
    private static final WeatherProto$CityItemList DEFAULT_INSTANCE;
    private static volatile Parser<WeatherProto$CityItemList> PARSER;
    private Internal.ProtobufList<WeatherProto$CityItem> cityItem_ = GeneratedMessageLite.emptyProtobufList();

    private WeatherProto$CityItemList() {
    }

    public List<WeatherProto$CityItem> getCityItemList() {
        return this.cityItem_;
    }

    public List<? extends WeatherProto$CityItemOrBuilder> getCityItemOrBuilderList() {
        return this.cityItem_;
    }

    public int getCityItemCount() {
        return this.cityItem_.size();
    }

    public WeatherProto$CityItem getCityItem(int index) {
        return this.cityItem_.get(index);
    }

    public WeatherProto$CityItemOrBuilder getCityItemOrBuilder(int index) {
        return this.cityItem_.get(index);
    }

    private void ensureCityItemIsMutable() {
        Internal.ProtobufList<WeatherProto$CityItem> tmp = this.cityItem_;
        if (!tmp.isModifiable()) {
            this.cityItem_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setCityItem(int index, WeatherProto$CityItem value) {
        value.getClass();
        ensureCityItemIsMutable();
        this.cityItem_.set(index, value);
    }

    private void addCityItem(WeatherProto$CityItem value) {
        value.getClass();
        ensureCityItemIsMutable();
        this.cityItem_.add(value);
    }

    private void addCityItem(int index, WeatherProto$CityItem value) {
        value.getClass();
        ensureCityItemIsMutable();
        this.cityItem_.add(index, value);
    }

    private void addAllCityItem(Iterable<? extends WeatherProto$CityItem> values) {
        ensureCityItemIsMutable();
        AbstractMessageLite.addAll(values, this.cityItem_);
    }

    private void clearCityItem() {
        this.cityItem_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeCityItem(int index) {
        ensureCityItemIsMutable();
        this.cityItem_.remove(index);
    }

    // Static entry point through which the Builder mutates its instance.
    public static void addCityItemOf(WeatherProto$CityItemList list, WeatherProto$CityItem item) {
        list.addCityItem(item);
    }

    public static WeatherProto$CityItemList builderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static WeatherProto$CityItemList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WeatherProto$CityItemList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WeatherProto$CityItemList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WeatherProto$CityItemList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WeatherProto$CityItemList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WeatherProto$CityItemList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WeatherProto$CityItemList parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WeatherProto$CityItemList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WeatherProto$CityItemList parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WeatherProto$CityItemList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WeatherProto$CityItemList parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WeatherProto$CityItemList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WeatherProto$CityItemList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WeatherProto$CityItemList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"cityItem_", WeatherProto$CityItem.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WeatherProto$CityItemList> p = PARSER;
                if (p == null) {
                    synchronized (WeatherProto$CityItemList.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WeatherProto$CityItemList, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WeatherProto$CityItemList.DEFAULT_INSTANCE);
        }

        public Builder addCityItem(WeatherProto$CityItem value) {
            copyOnWrite();
            WeatherProto$CityItemList.addCityItemOf(instance, value);
            return this;
        }

        public Builder(CityItemListBuilderMarker marker) {
            this();
        }
    }

    static {
        WeatherProto$CityItemList defaultInstance = new WeatherProto$CityItemList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WeatherProto$CityItemList.class, defaultInstance);
    }

    public static WeatherProto$CityItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WeatherProto$CityItemList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
