/*
 * Holds a protobuf-lite message with an int code in field 1 and a device name string in field 2.
 * It is read from serialized bytes or built through Builder. Builder setters call copyOnWrite and
 * then the static ...Of helpers, which reach the private setters. The runtime serializes and
 * parses through dynamicMethod, using the default instance that the static block registers.
 */
package com.meizu.wear.logreport;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class FileProtos$DeviceNameResponse extends GeneratedMessageLite<FileProtos$DeviceNameResponse, FileProtos$DeviceNameResponse.Builder> implements MessageLiteOrBuilder {
    private static final FileProtos$DeviceNameResponse DEFAULT_INSTANCE;
    private static volatile Parser<FileProtos$DeviceNameResponse> PARSER;
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int DEVICENAME_FIELD_NUMBER = 2;
    /**
     * Starts at 0, and a parsed response without this field also reads 0, so a code of 0 can't be
     * told apart from an absent one.
     */
    private int code_;
    /**
     * Never null: setDeviceName rejects null and clearDeviceName resets to "".
     */
    private String deviceName_ = "";

    private FileProtos$DeviceNameResponse() {
    }

    public int getCode() {
        return code_;
    }

    /**
     * Takes any int, negatives included, without a range check.
     */
    private void setCode(int value) {
        code_ = value;
    }

    private void clearCode() {
        code_ = 0;
    }

    public static void setCodeOf(FileProtos$DeviceNameResponse msg, int value) {
        msg.setCode(value);
    }

    public static void clearCodeOf(FileProtos$DeviceNameResponse msg) {
        msg.clearCode();
    }

    public String getDeviceName() {
        return deviceName_;
    }

    /**
     * Encodes the name to UTF-8 on each call. An empty name gives an empty ByteString.
     */
    public ByteString getDeviceNameBytes() {
        return ByteString.copyFromUtf8(deviceName_);
    }

    private void setDeviceName(String value) {
        // A null value throws NullPointerException before anything is assigned.
        value.getClass();
        deviceName_ = value;
    }

    private void clearDeviceName() {
        deviceName_ = "";
    }

    public static void setDeviceNameOf(FileProtos$DeviceNameResponse msg, String value) {
        msg.setDeviceName(value);
    }

    public static void clearDeviceNameOf(FileProtos$DeviceNameResponse msg) {
        msg.clearDeviceName();
    }

    /**
     * Malformed data throws InvalidProtocolBufferException instead of returning a partial message.
     */
    public static FileProtos$DeviceNameResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FileProtos$DeviceNameResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FileProtos$DeviceNameResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Copies the prototype's code and name into a new builder and leaves the prototype unchanged.
     */
    public static Builder newBuilder(FileProtos$DeviceNameResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FileProtos$DeviceNameResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"code_", "deviceName_"};
                // The runtime binds these names to this class's fields, so they must match the
                // field names exactly.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\4\2\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Creates the parser once under the class lock. Later calls return the cached
                // volatile field without locking.
                Parser<FileProtos$DeviceNameResponse> p = PARSER;
                if (p == null) {
                    synchronized (FileProtos$DeviceNameResponse.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            // Always reports initialized, so building never throws for an unset field; an unset
            // code simply reads 0.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Mutates a private instance. copyOnWrite before each change keeps it from altering the
     * default instance or a message already returned by build().
     */
    public static final class Builder extends GeneratedMessageLite.Builder<FileProtos$DeviceNameResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public int getCode() {
            return instance.getCode();
        }

        /**
         * Returns this builder so calls chain, as in
         * newBuilder().setCode(1).setDeviceName("watch").build().
         */
        public Builder setCode(int value) {
            copyOnWrite();
            FileProtos$DeviceNameResponse.setCodeOf(instance, value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            FileProtos$DeviceNameResponse.clearCodeOf(instance);
            return this;
        }

        public String getDeviceName() {
            return instance.getDeviceName();
        }

        public Builder setDeviceName(String value) {
            copyOnWrite();
            FileProtos$DeviceNameResponse.setDeviceNameOf(instance, value);
            return this;
        }

        public Builder clearDeviceName() {
            copyOnWrite();
            FileProtos$DeviceNameResponse.clearDeviceNameOf(instance);
            return this;
        }
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE is set before the Builder constructor or any
        // parse uses it.
        FileProtos$DeviceNameResponse defaultInstance = new FileProtos$DeviceNameResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FileProtos$DeviceNameResponse.class, defaultInstance);
    }

    public static FileProtos$DeviceNameResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same parser object that the GET_PARSER case caches.
     */
    public static Parser<FileProtos$DeviceNameResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
