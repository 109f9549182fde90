/*
 * A protobuf-lite message with one string field, brand, at field number 1. Its setters are
 * private, so changes go through the Builder, which calls copyOnWrite before using the static
 * bridges that mutate its instance. Parsing and building both start from DEFAULT_INSTANCE, which
 * the static block creates and registers. dynamicMethod answers the runtime's requests for new
 * instances, builders, the schema, the default instance and a lazily created parser.
 */
package com.meizu.wear.weather.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class WeatherProto$BindPhoneBrand extends GeneratedMessageLite<WeatherProto$BindPhoneBrand, WeatherProto$BindPhoneBrand.Builder> implements MessageLiteOrBuilder {
    /**
     * This is assigned in the static block and shared by every parse, builder and
     * getDefaultInstance() call.
     */
    private static final WeatherProto$BindPhoneBrand DEFAULT_INSTANCE;
    /**
     * It is created on first use in GET_PARSER. volatile lets the double-checked lock publish it
     * to other threads.
     */
    private static volatile Parser<WeatherProto$BindPhoneBrand> PARSER;
    public static final int BRAND_FIELD_NUMBER = 1;
    /**
     * An unset brand reads as "", the proto3 default for strings.
     */
    private String brand_ = "";

    private WeatherProto$BindPhoneBrand() {
    }

    public String getBrand() {
        return brand_;
    }

    public ByteString getBrandBytes() {
        // This encodes to UTF-8 on every call, giving a new ByteString each time.
        return ByteString.copyFromUtf8(brand_);
    }

    private void setBrand(String value) {
        // getClass() throws NullPointerException for null, so a null brand is rejected before
        // assignment.
        value.getClass();
        brand_ = value;
    }

    private void clearBrand() {
        brand_ = "";
    }

    /**
     * This mutates msg in place. The Builder calls it only after copyOnWrite.
     */
    public static void setBrandOf(WeatherProto$BindPhoneBrand msg, String value) {
        msg.setBrand(value);
    }

    public static void clearBrandOf(WeatherProto$BindPhoneBrand msg) {
        msg.clearBrand();
    }

    /**
     * Malformed input throws InvalidProtocolBufferException. The InputStream overload can also
     * throw IOException on read.
     */
    public static WeatherProto$BindPhoneBrand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WeatherProto$BindPhoneBrand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WeatherProto$BindPhoneBrand parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The builder starts with the prototype's brand, and copyOnWrite keeps the prototype
     * unchanged.
     */
    public static Builder newBuilder(WeatherProto$BindPhoneBrand prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WeatherProto$BindPhoneBrand();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // This field-name array pairs with the descriptor string. Renaming brand_ without
                // updating it breaks the schema the runtime builds.
                Object[] objects = {"brand_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\1\0\0\1\1\1\0\0\0\1\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The volatile field is read once into a local and read again inside the lock, so
                // only one parser is ever stored.
                Parser<WeatherProto$BindPhoneBrand> p = PARSER;
                if (p == null) {
                    synchronized (WeatherProto$BindPhoneBrand.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message always reports itself initialized, since it has no required fields
                // to check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WeatherProto$BindPhoneBrand, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getBrand() {
            return instance.getBrand();
        }

        public Builder setBrand(String value) {
            // copyOnWrite runs before every mutation, so messages already built from this builder
            // keep their old brand.
            copyOnWrite();
            WeatherProto$BindPhoneBrand.setBrandOf(instance, value);
            return this;
        }

        public Builder clearBrand() {
            copyOnWrite();
            WeatherProto$BindPhoneBrand.clearBrandOf(instance);
            return this;
        }
    }

    static {
        // Registration lets the runtime find the default instance by class.
        WeatherProto$BindPhoneBrand defaultInstance = new WeatherProto$BindPhoneBrand();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WeatherProto$BindPhoneBrand.class, defaultInstance);
    }

    public static WeatherProto$BindPhoneBrand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WeatherProto$BindPhoneBrand> parser() {
        // getParserForType reaches the GET_PARSER case above.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
