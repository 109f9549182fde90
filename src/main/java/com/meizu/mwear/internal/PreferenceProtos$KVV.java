package com.meizu.mwear.internal;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One synced preference: key, version and a value of one of five types.
 */
public final class PreferenceProtos$KVV extends GeneratedMessageLite<PreferenceProtos$KVV, PreferenceProtos$KVV.Builder> implements MessageLiteOrBuilder {
    private static final PreferenceProtos$KVV DEFAULT_INSTANCE = new PreferenceProtos$KVV();
    private static volatile Parser<PreferenceProtos$KVV> PARSER;
    private int valueCase_ = 0;
    private Object value_;
    private String key_ = "";
    private long version_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PreferenceProtos$KVV.class, DEFAULT_INSTANCE);
    }

    private PreferenceProtos$KVV() {
    }

    public enum ValueCase {
        BOOL(3),
        STRING(4),
        INTEGER(5),
        LONG(6),
        FLOAT(7),
        VALUE_NOT_SET(0);

        private final int value;

        ValueCase(int value) {
            this.value = value;
        }

        public static ValueCase forNumber(int value) {
            for (ValueCase valueCase : values()) {
                if (valueCase.value == value) {
                    return valueCase;
                }
            }
            return null;
        }

        public int getNumber() {
            return value;
        }
    }

    public static PreferenceProtos$KVV getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PreferenceProtos$KVV parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public ValueCase getValueCase() {
        return ValueCase.forNumber(valueCase_);
    }

    public String getKey() {
        return key_;
    }

    public long getVersion() {
        return version_;
    }

    public boolean getBool() {
        return valueCase_ == 3 ? (Boolean) value_ : false;
    }

    public String getString() {
        return valueCase_ == 4 ? (String) value_ : "";
    }

    public int getInteger() {
        return valueCase_ == 5 ? (Integer) value_ : 0;
    }

    public long getLong() {
        return valueCase_ == 6 ? (Long) value_ : 0L;
    }

    public float getFloat() {
        return valueCase_ == 7 ? (Float) value_ : 0f;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PreferenceProtos$KVV();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0007\u0001\0\u0001\u0007\u0007\0\0\0\u0001\u0208\u0002\u0002\u0003:\0\u0004\u023b\0\u00057\0\u00065\0\u00074\0",
                        new Object[]{"value_", "valueCase_", "key_", "version_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PreferenceProtos$KVV> parser = PARSER;
                if (parser == null) {
                    synchronized (PreferenceProtos$KVV.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PreferenceProtos$KVV, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(PreferenceProtos$KVV.DEFAULT_INSTANCE);
        }

        public Builder setKey(String value) {
            copyOnWrite();
            value.getClass();
            instance.key_ = value;
            return this;
        }

        public Builder setVersion(long value) {
            copyOnWrite();
            instance.version_ = value;
            return this;
        }

        private Builder setValue(int valueCase, Object value) {
            copyOnWrite();
            instance.valueCase_ = valueCase;
            instance.value_ = value;
            return this;
        }

        public Builder setBool(boolean value) {
            return setValue(3, value);
        }

        public Builder setString(String value) {
            value.getClass();
            return setValue(4, value);
        }

        public Builder setInteger(int value) {
            return setValue(5, value);
        }

        public Builder setLong(long value) {
            return setValue(6, value);
        }

        public Builder setFloat(float value) {
            return setValue(7, value);
        }
    }
}
