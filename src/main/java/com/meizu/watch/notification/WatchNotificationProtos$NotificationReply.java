/*
 * Holds one protobuf lite message with two strings, strKey and replyText, both empty until set.
 * Its setters are private, and the nested Builder reaches them through the static *Of helpers
 * after calling copyOnWrite. Reading, parsing and building go through GeneratedMessageLite, which
 * calls dynamicMethod for new instances, builders, the field layout, the default instance and a
 * parser that is created once and shared.
 */
package com.meizu.watch.notification;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class WatchNotificationProtos$NotificationReply extends GeneratedMessageLite<WatchNotificationProtos$NotificationReply, WatchNotificationProtos$NotificationReply.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message. Parsing and new builders start from it, and getDefaultInstance returns
     * it.
     */
    private static final WatchNotificationProtos$NotificationReply DEFAULT_INSTANCE;
    /**
     * Created on first request in dynamicMethod; volatile so that the double-checked locking
     * publishes it fully built.
     */
    private static volatile Parser<WatchNotificationProtos$NotificationReply> PARSER;
    /**
     * Field numbers used in the wire format; changing one would make earlier encoded replies
     * decode into the wrong field.
     */
    public static final int STRKEY_FIELD_NUMBER = 1;
    public static final int REPLYTEXT_FIELD_NUMBER = 2;
    private String strKey_ = "";
    private String replyText_ = "";

    private WatchNotificationProtos$NotificationReply() {
    }

    public String getStrKey() {
        return strKey_;
    }

    /**
     * Encodes the key as UTF-8 into a new ByteString on every call.
     */
    public ByteString getStrKeyBytes() {
        return ByteString.copyFromUtf8(strKey_);
    }

    private void setStrKey(String value) {
        // Throws NullPointerException on null, so strKey_ is never null; use clearStrKey to empty
        // it.
        value.getClass();
        strKey_ = value;
    }

    private void clearStrKey() {
        strKey_ = "";
    }

    /**
     * Static bridge that lets the Builder call the private setter on its wrapped instance.
     */
    public static void setStrKeyOf(WatchNotificationProtos$NotificationReply msg, String value) {
        msg.setStrKey(value);
    }

    public static void clearStrKeyOf(WatchNotificationProtos$NotificationReply msg) {
        msg.clearStrKey();
    }

    public String getReplyText() {
        return replyText_;
    }

    public ByteString getReplyTextBytes() {
        return ByteString.copyFromUtf8(replyText_);
    }

    private void setReplyText(String value) {
        // Same null check as setStrKey, so a null reply text throws before it is stored.
        value.getClass();
        replyText_ = value;
    }

    private void clearReplyText() {
        replyText_ = "";
    }

    public static void setReplyTextOf(WatchNotificationProtos$NotificationReply msg, String value) {
        msg.setReplyText(value);
    }

    public static void clearReplyTextOf(WatchNotificationProtos$NotificationReply msg) {
        msg.clearReplyText();
    }

    /**
     * Parsing starts from DEFAULT_INSTANCE, so a field missing from the input stays an empty
     * string; malformed bytes throw InvalidProtocolBufferException.
     */
    public static WatchNotificationProtos$NotificationReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchNotificationProtos$NotificationReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Reads the whole stream as one message; malformed data and read failures both surface as
     * IOException.
     */
    public static WatchNotificationProtos$NotificationReply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The returned builder starts with prototype's two values copied.
     */
    public static Builder newBuilder(WatchNotificationProtos$NotificationReply prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // GeneratedMessageLite calls this for each operation it needs; requests not listed throw
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchNotificationProtos$NotificationReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Java field names in field-number order, 1 then 2; the string passed beside them
                // describes these same fields, so the two must change together.
                Object[] objects = {"strKey_", "replyText_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\2\0\0\1\2\2\0\0\0\1\u0208\2\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the second read under the class lock stops two threads
                // from each building a parser.
                Parser<WatchNotificationProtos$NotificationReply> p = PARSER;
                if (p == null) {
                    synchronized (WatchNotificationProtos$NotificationReply.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized; the request to store that result
                // returns null and changes nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Mutable wrapper: getters read the wrapped instance, and each setter or clear calls
     * copyOnWrite first so that a message returned by an earlier build keeps its values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<WatchNotificationProtos$NotificationReply, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getStrKey() {
            return instance.getStrKey();
        }

        public Builder setStrKey(String value) {
            copyOnWrite();
            WatchNotificationProtos$NotificationReply.setStrKeyOf(instance, value);
            return this;
        }

        public Builder clearStrKey() {
            copyOnWrite();
            WatchNotificationProtos$NotificationReply.clearStrKeyOf(instance);
            return this;
        }

        public String getReplyText() {
            return instance.getReplyText();
        }

        public Builder setReplyText(String value) {
            copyOnWrite();
            WatchNotificationProtos$NotificationReply.setReplyTextOf(instance, value);
            return this;
        }

        /**
         * Resets replyText to the empty string, its default, rather than to null.
         */
        public Builder clearReplyText() {
            copyOnWrite();
            WatchNotificationProtos$NotificationReply.clearReplyTextOf(instance);
            return this;
        }
    }

    static {
        // Registers the instance with GeneratedMessageLite so the library can find the default
        // instance of this class.
        WatchNotificationProtos$NotificationReply defaultInstance = new WatchNotificationProtos$NotificationReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WatchNotificationProtos$NotificationReply.class, defaultInstance);
    }

    public static WatchNotificationProtos$NotificationReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same parser that dynamicMethod creates once for GET_PARSER.
     */
    public static Parser<WatchNotificationProtos$NotificationReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
