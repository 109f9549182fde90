/*
 * Holds one protobuf lite message with five fields: an int id, the strings packageName, tag and
 * key, and the boolean isRemoveAll. Each field keeps its default (0, empty or false) until it is
 * set. The fields change only through private setters, which the public static *Of helpers expose
 * to the nested Builder. Each Builder write calls copyOnWrite first, so a message that was already
 * built is not changed. Parsing, serializing and building go through GeneratedMessageLite, which
 * calls dynamicMethod for new instances, builders, the field layout, the default instance and the
 * shared parser.
 */
package com.meizu.watch.notification;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class WatchNotificationProtos$NotificationRemoved extends GeneratedMessageLite<WatchNotificationProtos$NotificationRemoved, WatchNotificationProtos$NotificationRemoved.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message. It is the starting point for parsing and for new builders, and it is
     * what getDefaultInstance returns.
     */
    private static final WatchNotificationProtos$NotificationRemoved DEFAULT_INSTANCE;
    /**
     * Created on first request in dynamicMethod; volatile so that the double-checked locking there
     * publishes a fully constructed parser.
     */
    private static volatile Parser<WatchNotificationProtos$NotificationRemoved> PARSER;
    /**
     * Field numbers used in the wire format. Changing one would make already encoded messages
     * decode into the wrong field.
     */
    public static final int ID_FIELD_NUMBER = 1;
    public static final int PACKAGENAME_FIELD_NUMBER = 2;
    public static final int TAG_FIELD_NUMBER = 3;
    public static final int KEY_FIELD_NUMBER = 4;
    public static final int ISREMOVEALL_FIELD_NUMBER = 5;
    private int id_;
    private String packageName_ = "";
    private String tag_ = "";
    private String key_ = "";
    private boolean isRemoveAll_;

    private WatchNotificationProtos$NotificationRemoved() {
    }

    public int getId() {
        return id_;
    }

    private void setId(int value) {
        id_ = value;
    }

    private void clearId() {
        id_ = 0;
    }

    /**
     * Static bridge that lets the Builder reach the private setter of the message it wraps.
     */
    public static void setIdOf(WatchNotificationProtos$NotificationRemoved msg, int value) {
        msg.setId(value);
    }

    public static void clearIdOf(WatchNotificationProtos$NotificationRemoved msg) {
        msg.clearId();
    }

    public String getPackageName() {
        return packageName_;
    }

    /**
     * Encodes the string as UTF-8 into a new ByteString on each call.
     */
    public ByteString getPackageNameBytes() {
        return ByteString.copyFromUtf8(packageName_);
    }

    private void setPackageName(String value) {
        // Throws NullPointerException on null, so the field is never null; clearing resets it to
        // the empty string instead.
        value.getClass();
        packageName_ = value;
    }

    private void clearPackageName() {
        packageName_ = "";
    }

    public static void setPackageNameOf(WatchNotificationProtos$NotificationRemoved msg, String value) {
        msg.setPackageName(value);
    }

    public static void clearPackageNameOf(WatchNotificationProtos$NotificationRemoved msg) {
        msg.clearPackageName();
    }

    public String getTag() {
        return tag_;
    }

    public ByteString getTagBytes() {
        return ByteString.copyFromUtf8(tag_);
    }

    private void setTag(String value) {
        // Same null check as setPackageName: a null tag throws and the field keeps its old value.
        value.getClass();
        tag_ = value;
    }

    private void clearTag() {
        tag_ = "";
    }

    public static void setTagOf(WatchNotificationProtos$NotificationRemoved msg, String value) {
        msg.setTag(value);
    }

    public static void clearTagOf(WatchNotificationProtos$NotificationRemoved msg) {
        msg.clearTag();
    }

    public String getKey() {
        return key_;
    }

    public ByteString getKeyBytes() {
        return ByteString.copyFromUtf8(key_);
    }

    private void setKey(String value) {
        // Same null check: a null key throws before anything is stored.
        value.getClass();
        key_ = value;
    }

    private void clearKey() {
        key_ = "";
    }

    public static void setKeyOf(WatchNotificationProtos$NotificationRemoved msg, String value) {
        msg.setKey(value);
    }

    public static void clearKeyOf(WatchNotificationProtos$NotificationRemoved msg) {
        msg.clearKey();
    }

    public boolean getIsRemoveAll() {
        return isRemoveAll_;
    }

    private void setIsRemoveAll(boolean value) {
        isRemoveAll_ = value;
    }

    private void clearIsRemoveAll() {
        isRemoveAll_ = false;
    }

    public static void setIsRemoveAllOf(WatchNotificationProtos$NotificationRemoved msg, boolean value) {
        msg.setIsRemoveAll(value);
    }

    public static void clearIsRemoveAllOf(WatchNotificationProtos$NotificationRemoved msg) {
        msg.clearIsRemoveAll();
    }

    /**
     * Each parseFrom starts from DEFAULT_INSTANCE; fields missing from the input keep their
     * defaults, and malformed bytes throw InvalidProtocolBufferException.
     */
    public static WatchNotificationProtos$NotificationRemoved parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchNotificationProtos$NotificationRemoved parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Reads the stream to its end as one message. The IOException covers read failures, and it
     * also covers malformed data because InvalidProtocolBufferException is a subclass of it.
     */
    public static WatchNotificationProtos$NotificationRemoved parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The returned builder starts with a copy of prototype's field values.
     */
    public static Builder newBuilder(WatchNotificationProtos$NotificationRemoved prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // GeneratedMessageLite calls this for each operation it needs; any request not listed
        // throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchNotificationProtos$NotificationRemoved();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Java field names in field-number order, 1 to 5. The string passed beside them
                // describes the same fields, so the two must change together.
                Object[] objects = {"id_", "packageName_", "tag_", "key_", "isRemoveAll_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\5\0\0\1\5\5\0\0\0\1\4\2\u0208\3\u0208\4\u0208\5\7", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read is the fast path, and the second read
                // under the class lock stops two threads from each creating a parser.
                Parser<WatchNotificationProtos$NotificationRemoved> p = PARSER;
                if (p == null) {
                    synchronized (WatchNotificationProtos$NotificationRemoved.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, and the request to store that result
                // is ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Mutable wrapper around a message instance: reads go straight to the instance, and writes
     * call copyOnWrite and then change it through the static *Of helpers.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<WatchNotificationProtos$NotificationRemoved, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public int getId() {
            return instance.getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.setIdOf(instance, value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.clearIdOf(instance);
            return this;
        }

        public String getPackageName() {
            return instance.getPackageName();
        }

        public Builder setPackageName(String value) {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.setPackageNameOf(instance, value);
            return this;
        }

        public Builder clearPackageName() {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.clearPackageNameOf(instance);
            return this;
        }

        public String getTag() {
            return instance.getTag();
        }

        public Builder setTag(String value) {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.setTagOf(instance, value);
            return this;
        }

        public Builder clearTag() {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.clearTagOf(instance);
            return this;
        }

        public String getKey() {
            return instance.getKey();
        }

        public Builder setKey(String value) {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.setKeyOf(instance, value);
            return this;
        }

        public Builder clearKey() {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.clearKeyOf(instance);
            return this;
        }

        public boolean getIsRemoveAll() {
            return instance.getIsRemoveAll();
        }

        public Builder setIsRemoveAll(boolean value) {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.setIsRemoveAllOf(instance, value);
            return this;
        }

        /**
         * Sets isRemoveAll: whether the watch drops all of its notifications rather than one.
         */
        public Builder setChannelID3(boolean value) {
            // Delegates to setIsRemoveAll, so the copy on write and the returned builder are the
            // same as for that method.
            return setIsRemoveAll(value);
        }

        public Builder clearIsRemoveAll() {
            copyOnWrite();
            WatchNotificationProtos$NotificationRemoved.clearIsRemoveAllOf(instance);
            return this;
        }
    }

    static {
        // Registers the instance with GeneratedMessageLite so the library can find the default
        // instance of this class.
        WatchNotificationProtos$NotificationRemoved defaultInstance = new WatchNotificationProtos$NotificationRemoved();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WatchNotificationProtos$NotificationRemoved.class, defaultInstance);
    }

    public static WatchNotificationProtos$NotificationRemoved getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchNotificationProtos$NotificationRemoved> parser() {
        // Returns the same parser that dynamicMethod creates once for GET_PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
