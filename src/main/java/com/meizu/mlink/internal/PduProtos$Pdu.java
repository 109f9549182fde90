package com.meizu.mlink.internal;

import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;

/**
 * The packet that travels over the link: scheme://nodeId/path?query#fragment with an Any payload.
 */
public final class PduProtos$Pdu extends GeneratedMessageLite<PduProtos$Pdu, PduProtos$Pdu.Builder> implements MessageLiteOrBuilder {
    public static final int SCHEME_FIELD_NUMBER = 1;
    public static final int NODE_ID_FIELD_NUMBER = 2;
    public static final int PATH_FIELD_NUMBER = 3;
    public static final int QUERY_FIELD_NUMBER = 4;
    public static final int FRAGMENT_FIELD_NUMBER = 5;
    public static final int DATA_FIELD_NUMBER = 6;
    private static final PduProtos$Pdu DEFAULT_INSTANCE = new PduProtos$Pdu();
    private static volatile Parser<PduProtos$Pdu> PARSER;
    private static final MapEntryLite<String, String> QUERY_DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    private String scheme_ = "";
    private String nodeId_ = "";
    private String path_ = "";
    private MapFieldLite<String, String> query_ = MapFieldLite.emptyMapField();
    private String fragment_ = "";
    private Any data_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PduProtos$Pdu.class, DEFAULT_INSTANCE);
    }

    private PduProtos$Pdu() {
    }

    public static PduProtos$Pdu getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PduProtos$Pdu pdu) {
        return DEFAULT_INSTANCE.createBuilder(pdu);
    }

    public static PduProtos$Pdu parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Parser<PduProtos$Pdu> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private MapFieldLite<String, String> internalGetMutableQuery() {
        if (!query_.isMutable()) {
            query_ = query_.mutableCopy();
        }
        return query_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PduProtos$Pdu();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0006\0\0\u0001\u0006\u0006\u0001\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u00042\u0005\u0208\u0006\t",
                        new Object[]{"scheme_", "nodeId_", "path_", "query_", QUERY_DEFAULT_ENTRY, "fragment_", "data_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PduProtos$Pdu> parser = PARSER;
                if (parser == null) {
                    synchronized (PduProtos$Pdu.class) {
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

    public String getScheme() {
        return scheme_;
    }

    public String getNodeId() {
        return nodeId_;
    }

    public String getPath() {
        return path_;
    }

    public Map<String, String> getQueryMap() {
        return Collections.unmodifiableMap(query_);
    }

    public String getQueryOrDefault(String key, String defaultValue) {
        key.getClass();
        return query_.containsKey(key) ? query_.get(key) : defaultValue;
    }

    public String getFragment() {
        return fragment_;
    }

    public boolean hasData() {
        return data_ != null;
    }

    public Any getData() {
        return data_ == null ? Any.getDefaultInstance() : data_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PduProtos$Pdu, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(PduProtos$Pdu.DEFAULT_INSTANCE);
        }

        public String getPath() {
            return instance.getPath();
        }

        public Builder setScheme(String value) {
            copyOnWrite();
            value.getClass();
            instance.scheme_ = value;
            return this;
        }

        public Builder setNodeId(String value) {
            copyOnWrite();
            value.getClass();
            instance.nodeId_ = value;
            return this;
        }

        public Builder setPath(String value) {
            copyOnWrite();
            value.getClass();
            instance.path_ = value;
            return this;
        }

        public Builder putQuery(String key, String value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            instance.internalGetMutableQuery().put(key, value);
            return this;
        }

        public Builder putAllQuery(Map<String, String> values) {
            copyOnWrite();
            instance.internalGetMutableQuery().putAll(values);
            return this;
        }

        public Builder setFragment(String value) {
            copyOnWrite();
            value.getClass();
            instance.fragment_ = value;
            return this;
        }

        public Builder setData(Any value) {
            copyOnWrite();
            value.getClass();
            instance.data_ = value;
            return this;
        }
    }
}
