package com.meizu.wear.weather.proto;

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

import protoaccess.CityItemBuilderMarker;

public final class WeatherProto$CityItem extends GeneratedMessageLite<WeatherProto$CityItem, WeatherProto$CityItem.Builder> implements WeatherProto$CityItemOrBuilder {
    public static final int CITYID_FIELD_NUMBER = 2;
    public static final int CITYNAME_FIELD_NUMBER = 1;
    private static final WeatherProto$CityItem DEFAULT_INSTANCE;
    public static final int IMG_FIELD_NUMBER = 9;
    public static final int ISAUTOLOCATE_FIELD_NUMBER = 3;
    private static volatile Parser<WeatherProto$CityItem> PARSER = null;
    public static final int PNAME_FIELD_NUMBER = 11;
    public static final int SORTID_FIELD_NUMBER = 5;
    public static final int TCNAME_FIELD_NUMBER = 12;
    public static final int TEMPERATURE_FIELD_NUMBER = 7;
    public static final int TYPE_FIELD_NUMBER = 4;
    public static final int WARNINGOPEN_FIELD_NUMBER = 10;
    public static final int WEATHERICONURL_FIELD_NUMBER = 6;
    public static final int WEATHERSTATUS_FIELD_NUMBER = 8;
    public static final int WARNINGLEVEL_FIELD_NUMBER = 13;
    private int img_;
    private boolean isAutoLocate_;
    private int sortId_;
    private int type_;
    private boolean warningOpen_;
    private int warningLevel_;
    private String cityName_ = "";
    private String cityId_ = "";
    private String weatherIconUrl_ = "";
    private String temperature_ = "";
    private String weatherStatus_ = "";
    private String pname_ = "";
    private String tcname_ = "";

    private WeatherProto$CityItem() {
    }

    public String getCityName() {
        return this.cityName_;
    }

    public ByteString getCityNameBytes() {
        return ByteString.copyFromUtf8(this.cityName_);
    }

    private void setCityName(String value) {
        value.getClass();
        this.cityName_ = value;
    }

    private void clearCityName() {
        this.cityName_ = getDefaultInstance().getCityName();
    }

    private void setCityNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cityName_ = value.toStringUtf8();
    }

    public String getCityId() {
        return this.cityId_;
    }

    public ByteString getCityIdBytes() {
        return ByteString.copyFromUtf8(this.cityId_);
    }

    private void setCityId(String value) {
        value.getClass();
        this.cityId_ = value;
    }

    private void clearCityId() {
        this.cityId_ = getDefaultInstance().getCityId();
    }

    private void setCityIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cityId_ = value.toStringUtf8();
    }

    public boolean getIsAutoLocate() {
        return this.isAutoLocate_;
    }

    private void setIsAutoLocate(boolean value) {
        this.isAutoLocate_ = value;
    }

    private void clearIsAutoLocate() {
        this.isAutoLocate_ = false;
    }

    public int getType() {
        return this.type_;
    }

    private void setType(int value) {
        this.type_ = value;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public int getSortId() {
        return this.sortId_;
    }

    private void setSortId(int value) {
        this.sortId_ = value;
    }

    private void clearSortId() {
        this.sortId_ = 0;
    }

    public String getWeatherIconUrl() {
        return this.weatherIconUrl_;
    }

    public ByteString getWeatherIconUrlBytes() {
        return ByteString.copyFromUtf8(this.weatherIconUrl_);
    }

    private void setWeatherIconUrl(String value) {
        value.getClass();
        this.weatherIconUrl_ = value;
    }

    private void clearWeatherIconUrl() {
        this.weatherIconUrl_ = getDefaultInstance().getWeatherIconUrl();
    }

    private void setWeatherIconUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.weatherIconUrl_ = value.toStringUtf8();
    }

    public String getTemperature() {
        return this.temperature_;
    }

    public ByteString getTemperatureBytes() {
        return ByteString.copyFromUtf8(this.temperature_);
    }

    private void setTemperature(String value) {
        value.getClass();
        this.temperature_ = value;
    }

    private void clearTemperature() {
        this.temperature_ = getDefaultInstance().getTemperature();
    }

    private void setTemperatureBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.temperature_ = value.toStringUtf8();
    }

    public String getWeatherStatus() {
        return this.weatherStatus_;
    }

    public ByteString getWeatherStatusBytes() {
        return ByteString.copyFromUtf8(this.weatherStatus_);
    }

    private void setWeatherStatus(String value) {
        value.getClass();
        this.weatherStatus_ = value;
    }

    private void clearWeatherStatus() {
        this.weatherStatus_ = getDefaultInstance().getWeatherStatus();
    }

    private void setWeatherStatusBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.weatherStatus_ = value.toStringUtf8();
    }

    public int getImg() {
        return this.img_;
    }

    private void setImg(int value) {
        this.img_ = value;
    }

    private void clearImg() {
        this.img_ = 0;
    }

    public boolean getWarningOpen() {
        return this.warningOpen_;
    }

    private void setWarningOpen(boolean value) {
        this.warningOpen_ = value;
    }

    private void clearWarningOpen() {
        this.warningOpen_ = false;
    }

    public String getPname() {
        return this.pname_;
    }

    public ByteString getPnameBytes() {
        return ByteString.copyFromUtf8(this.pname_);
    }

    private void setPname(String value) {
        value.getClass();
        this.pname_ = value;
    }

    private void clearPname() {
        this.pname_ = getDefaultInstance().getPname();
    }

    private void setPnameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pname_ = value.toStringUtf8();
    }

    public String getTcname() {
        return this.tcname_;
    }

    public ByteString getTcnameBytes() {
        return ByteString.copyFromUtf8(this.tcname_);
    }

    private void setTcname(String value) {
        value.getClass();
        this.tcname_ = value;
    }

    private void clearTcname() {
        this.tcname_ = getDefaultInstance().getTcname();
    }

    private void setTcnameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.tcname_ = value.toStringUtf8();
    }

    // Static entry points through which the Builder mutates its instance.
    public static void setCityIdOf(WeatherProto$CityItem item, String value) {
        item.setCityId(value);
    }

    public static void setCityNameOf(WeatherProto$CityItem item, String value) {
        item.setCityName(value);
    }

    public static void setImgOf(WeatherProto$CityItem item, int value) {
        item.setImg(value);
    }

    public int getWarningLevel() {
        return this.warningLevel_;
    }

    public static void setWarningLevelOf(WeatherProto$CityItem item, int value) {
        item.warningLevel_ = value;
    }

    public static void setIsAutoLocateOf(WeatherProto$CityItem item, boolean value) {
        item.setIsAutoLocate(value);
    }

    public static void setPnameOf(WeatherProto$CityItem item, String value) {
        item.setPname(value);
    }

    public static void setSortIdOf(WeatherProto$CityItem item, int value) {
        item.setSortId(value);
    }

    public static void setTcnameOf(WeatherProto$CityItem item, String value) {
        item.setTcname(value);
    }

    public static void setTemperatureOf(WeatherProto$CityItem item, String value) {
        item.setTemperature(value);
    }

    public static void setTypeOf(WeatherProto$CityItem item, int value) {
        item.setType(value);
    }

    public static void setWarningOpenOf(WeatherProto$CityItem item, boolean value) {
        item.setWarningOpen(value);
    }

    public static void setWeatherIconUrlOf(WeatherProto$CityItem item, String value) {
        item.setWeatherIconUrl(value);
    }

    public static void setWeatherStatusOf(WeatherProto$CityItem item, String value) {
        item.setWeatherStatus(value);
    }

    public static WeatherProto$CityItem builderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static WeatherProto$CityItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WeatherProto$CityItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WeatherProto$CityItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WeatherProto$CityItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WeatherProto$CityItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WeatherProto$CityItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WeatherProto$CityItem parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WeatherProto$CityItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WeatherProto$CityItem parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WeatherProto$CityItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WeatherProto$CityItem parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WeatherProto$CityItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WeatherProto$CityItem prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WeatherProto$CityItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"cityName_", "cityId_", "isAutoLocate_", "type_", "sortId_", "weatherIconUrl_", "temperature_", "weatherStatus_", "img_", "warningOpen_", "pname_", "tcname_", "warningLevel_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\r\0\0\u0001\r\r\0\0\0\u0001\u0208\u0002\u0208\u0003\u0007\u0004\u000f\u0005\u000f\u0006\u0208\u0007\u0208\b\u0208\t\u000f\n\u0007\u000b\u0208\f\u0208\r\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WeatherProto$CityItem> p = PARSER;
                if (p == null) {
                    synchronized (WeatherProto$CityItem.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<WeatherProto$CityItem, Builder> implements WeatherProto$CityItemOrBuilder {
        private Builder() {
            super(WeatherProto$CityItem.DEFAULT_INSTANCE);
        }

        public Builder setCityId(String value) {
            copyOnWrite();
            WeatherProto$CityItem.setCityIdOf(instance, value);
            return this;
        }

        public Builder setCityName(String value) {
            copyOnWrite();
            WeatherProto$CityItem.setCityNameOf(instance, value);
            return this;
        }

        public Builder setImg(int value) {
            copyOnWrite();
            WeatherProto$CityItem.setImgOf(instance, value);
            return this;
        }

        public Builder setIsAutoLocate(boolean value) {
            copyOnWrite();
            WeatherProto$CityItem.setIsAutoLocateOf(instance, value);
            return this;
        }

        public Builder setPname(String value) {
            copyOnWrite();
            WeatherProto$CityItem.setPnameOf(instance, value);
            return this;
        }

        public Builder setSortId(int value) {
            copyOnWrite();
            WeatherProto$CityItem.setSortIdOf(instance, value);
            return this;
        }

        public Builder setTcname(String value) {
            copyOnWrite();
            WeatherProto$CityItem.setTcnameOf(instance, value);
            return this;
        }

        public Builder setTemperature(String value) {
            copyOnWrite();
            WeatherProto$CityItem.setTemperatureOf(instance, value);
            return this;
        }

        public Builder setType(int value) {
            copyOnWrite();
            WeatherProto$CityItem.setTypeOf(instance, value);
            return this;
        }

        public Builder setWarningLevel(int value) {
            copyOnWrite();
            WeatherProto$CityItem.setWarningLevelOf(instance, value);
            return this;
        }

        public Builder setWarningOpen(boolean value) {
            copyOnWrite();
            WeatherProto$CityItem.setWarningOpenOf(instance, value);
            return this;
        }

        public Builder setWeatherIconUrl(String value) {
            copyOnWrite();
            WeatherProto$CityItem.setWeatherIconUrlOf(instance, value);
            return this;
        }

        public Builder setWeatherStatus(String value) {
            copyOnWrite();
            WeatherProto$CityItem.setWeatherStatusOf(instance, value);
            return this;
        }

        public Builder(CityItemBuilderMarker marker) {
            this();
        }
    }

    static {
        WeatherProto$CityItem defaultInstance = new WeatherProto$CityItem();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WeatherProto$CityItem.class, defaultInstance);
    }

    public static WeatherProto$CityItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WeatherProto$CityItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
