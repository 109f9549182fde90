/*
 * Holds one protobuf-lite message of six string fields, numbered 1 to 6 as the FIELD_NUMBER
 * constants give, for a user's account and phone identity. Outside code can't change an instance
 * directly. Changes go through Builder, whose setters call copyOnWrite and then the static ...Of
 * helpers, which reach the private setters. The protobuf runtime drives serialization through
 * dynamicMethod, which hands back new instances, builders, the shared parser and the field layout.
 * The static block registers DEFAULT_INSTANCE when the class loads.
 */
package com.meizu.wear.find;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class FindProtos$UserInfo extends GeneratedMessageLite<FindProtos$UserInfo, FindProtos$UserInfo.Builder> implements MessageLiteOrBuilder {
    private static final FindProtos$UserInfo DEFAULT_INSTANCE;
    /**
     * Created lazily on the first GET_PARSER request and then shared by every caller. It is
     * volatile so other threads see the fully built parser.
     */
    private static volatile Parser<FindProtos$UserInfo> PARSER;
    public static final int USERID_FIELD_NUMBER = 1;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int ACCOUNTNAME_FIELD_NUMBER = 3;
    public static final int PHONESN_FIELD_NUMBER = 4;
    public static final int IMEI_FIELD_NUMBER = 5;
    public static final int PHONENUMBER_FIELD_NUMBER = 6;
    /**
     * Every string field starts as "" and can't become null: setters reject null and the clear
     * methods reset to "", so the getters always return a non-null string.
     */
    private String userId_ = "";
    private String token_ = "";
    private String accountName_ = "";
    private String phoneSn_ = "";
    private String imei_ = "";
    private String phoneNumber_ = "";

    private FindProtos$UserInfo() {
    }

    public String getUserId() {
        return userId_;
    }

    /**
     * Encodes the current value to UTF-8 on each call. "ab" gives two bytes, and "é" also gives
     * two.
     */
    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }

    private void setUserId(String value) {
        // A null value throws NullPointerException here, before the field is assigned.
        value.getClass();
        userId_ = value;
    }

    private void clearUserId() {
        // Resets to "", the value a fresh instance holds.
        userId_ = "";
    }

    /**
     * Mutates msg in place. Builder calls it only after copyOnWrite, so the message it changes is
     * the builder's own copy and not the default instance or a message already built.
     */
    public static void setUserIdOf(FindProtos$UserInfo msg, String value) {
        msg.setUserId(value);
    }

    public static void clearUserIdOf(FindProtos$UserInfo msg) {
        msg.clearUserId();
    }

    public String getToken() {
        return token_;
    }

    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(token_);
    }

    private void setToken(String value) {
        value.getClass();
        token_ = value;
    }

    private void clearToken() {
        token_ = "";
    }

    public static void setTokenOf(FindProtos$UserInfo msg, String value) {
        msg.setToken(value);
    }

    public static void clearTokenOf(FindProtos$UserInfo msg) {
        msg.clearToken();
    }

    public String getAccountName() {
        return accountName_;
    }

    public ByteString getAccountNameBytes() {
        return ByteString.copyFromUtf8(accountName_);
    }

    private void setAccountName(String value) {
        value.getClass();
        accountName_ = value;
    }

    private void clearAccountName() {
        accountName_ = "";
    }

    public static void setAccountNameOf(FindProtos$UserInfo msg, String value) {
        msg.setAccountName(value);
    }

    public static void clearAccountNameOf(FindProtos$UserInfo msg) {
        msg.clearAccountName();
    }

    public String getPhoneSn() {
        return phoneSn_;
    }

    public ByteString getPhoneSnBytes() {
        return ByteString.copyFromUtf8(phoneSn_);
    }

    private void setPhoneSn(String value) {
        value.getClass();
        phoneSn_ = value;
    }

    private void clearPhoneSn() {
        phoneSn_ = "";
    }

    public static void setPhoneSnOf(FindProtos$UserInfo msg, String value) {
        msg.setPhoneSn(value);
    }

    public static void clearPhoneSnOf(FindProtos$UserInfo msg) {
        msg.clearPhoneSn();
    }

    public String getImei() {
        return imei_;
    }

    public ByteString getImeiBytes() {
        return ByteString.copyFromUtf8(imei_);
    }

    private void setImei(String value) {
        value.getClass();
        imei_ = value;
    }

    private void clearImei() {
        imei_ = "";
    }

    public static void setImeiOf(FindProtos$UserInfo msg, String value) {
        msg.setImei(value);
    }

    public static void clearImeiOf(FindProtos$UserInfo msg) {
        msg.clearImei();
    }

    public String getPhoneNumber() {
        return phoneNumber_;
    }

    public ByteString getPhoneNumberBytes() {
        return ByteString.copyFromUtf8(phoneNumber_);
    }

    private void setPhoneNumber(String value) {
        value.getClass();
        phoneNumber_ = value;
    }

    private void clearPhoneNumber() {
        phoneNumber_ = "";
    }

    public static void setPhoneNumberOf(FindProtos$UserInfo msg, String value) {
        msg.setPhoneNumber(value);
    }

    public static void clearPhoneNumberOf(FindProtos$UserInfo msg) {
        msg.clearPhoneNumber();
    }

    /**
     * Parses the whole array as one message. Malformed bytes throw InvalidProtocolBufferException,
     * and any field absent from the input keeps its "" default.
     */
    public static FindProtos$UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FindProtos$UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Reads the stream to its end as a single message, so it can't read several messages one after
     * another from the same stream. Read failures surface as IOException.
     */
    public static FindProtos$UserInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Starts from the default instance, so every field begins as "".
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Starts the builder with the prototype's values, so a prototype with imei "123" gives a
     * builder whose getImei returns "123". The prototype itself stays unchanged.
     */
    public static Builder newBuilder(FindProtos$UserInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Called by the protobuf runtime, not by app code. Each MethodToInvoke case supplies one
        // thing the runtime needs, and arg0 and arg1 are not used here.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FindProtos$UserInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime looks these names up as fields of this class, so renaming a field
                // without updating this list breaks serialization.
                Object[] objects = {"userId_", "token_", "accountName_", "phoneSn_", "imei_", "phoneNumber_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\6\0\0\1\6\6\0\0\0\1\u0208\2\u0208\3\u0208\4\u0208\5\u0208\6\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the fast path reads the volatile field once without a
                // lock, and the second check inside the lock keeps two threads from each creating
                // a parser.
                Parser<FindProtos$UserInfo> p = PARSER;
                if (p == null) {
                    synchronized (FindProtos$UserInfo.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            // Every instance reports itself initialized, so building and parsing never fail an
            // initialization check. With nothing to memoize, the setter case below stores nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other request is unsupported and fails at once.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Holds a private instance and mutates it in place. copyOnWrite before each change keeps the
     * builder from altering the default instance or a message it has already built.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<FindProtos$UserInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Reads from the builder's current instance, so it reflects every set and clear made so
         * far.
         */
        public String getUserId() {
            return instance.getUserId();
        }

        public Builder setUserId(String value) {
            // Without this call the change could reach a message already handed out by build().
            copyOnWrite();
            FindProtos$UserInfo.setUserIdOf(instance, value);
            return this;
        }

        public Builder clearUserId() {
            copyOnWrite();
            FindProtos$UserInfo.clearUserIdOf(instance);
            return this;
        }

        public String getToken() {
            return instance.getToken();
        }

        public Builder setToken(String value) {
            copyOnWrite();
            FindProtos$UserInfo.setTokenOf(instance, value);
            return this;
        }

        public Builder clearToken() {
            copyOnWrite();
            FindProtos$UserInfo.clearTokenOf(instance);
            return this;
        }

        public String getAccountName() {
            return instance.getAccountName();
        }

        public Builder setAccountName(String value) {
            copyOnWrite();
            FindProtos$UserInfo.setAccountNameOf(instance, value);
            return this;
        }

        public Builder clearAccountName() {
            copyOnWrite();
            FindProtos$UserInfo.clearAccountNameOf(instance);
            return this;
        }

        public String getPhoneSn() {
            return instance.getPhoneSn();
        }

        public Builder setPhoneSn(String value) {
            copyOnWrite();
            FindProtos$UserInfo.setPhoneSnOf(instance, value);
            return this;
        }

        public Builder clearPhoneSn() {
            copyOnWrite();
            FindProtos$UserInfo.clearPhoneSnOf(instance);
            return this;
        }

        public String getImei() {
            return instance.getImei();
        }

        public Builder setImei(String value) {
            copyOnWrite();
            FindProtos$UserInfo.setImeiOf(instance, value);
            return this;
        }

        public Builder clearImei() {
            copyOnWrite();
            FindProtos$UserInfo.clearImeiOf(instance);
            return this;
        }

        public String getPhoneNumber() {
            return instance.getPhoneNumber();
        }

        public Builder setPhoneNumber(String value) {
            copyOnWrite();
            FindProtos$UserInfo.setPhoneNumberOf(instance, value);
            return this;
        }

        public Builder clearPhoneNumber() {
            copyOnWrite();
            FindProtos$UserInfo.clearPhoneNumberOf(instance);
            return this;
        }
    }

    static {
        // Runs once when the class loads, before any builder or parser can exist. Registering lets
        // the protobuf runtime find the default instance by class.
        FindProtos$UserInfo defaultInstance = new FindProtos$UserInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FindProtos$UserInfo.class, defaultInstance);
    }

    public static FindProtos$UserInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared parser that the GET_PARSER case creates and caches.
     */
    public static Parser<FindProtos$UserInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
