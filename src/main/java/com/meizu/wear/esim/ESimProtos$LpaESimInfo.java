package com.meizu.wear.esim;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * <code>message LpaESimInfo { string imei = 1; string sn = 2; string name = 3; string eid = 4; }</code>:
 * the watch's identity, handed to an operator's activation service.
 */
public final class ESimProtos$LpaESimInfo extends GeneratedMessageLite<ESimProtos$LpaESimInfo, ESimProtos$LpaESimInfo.Builder> implements MessageLiteOrBuilder {
    private static final ESimProtos$LpaESimInfo DEFAULT_INSTANCE;
    private static volatile Parser<ESimProtos$LpaESimInfo> PARSER;
    private String imei_ = "";
    private String sn_ = "";
    private String name_ = "";
    private String eid_ = "";
    public static final int IMEI_FIELD_NUMBER = 1;
    public static final int SN_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int EID_FIELD_NUMBER = 4;

    public static final class Builder extends GeneratedMessageLite.Builder<ESimProtos$LpaESimInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private ESimProtos$LpaESimInfo() {
    }

    public String getImei() {
        return this.imei_;
    }

    public String getSn() {
        return this.sn_;
    }

    public String getName() {
        return this.name_;
    }

    public String getEid() {
        return this.eid_;
    }

    public static ESimProtos$LpaESimInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ESimProtos$LpaESimInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"imei_", "sn_", "name_", "eid_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ESimProtos$LpaESimInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ESimProtos$LpaESimInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ESimProtos$LpaESimInfo lpaESimInfo = new ESimProtos$LpaESimInfo();
        DEFAULT_INSTANCE = lpaESimInfo;
        GeneratedMessageLite.registerDefaultInstance(ESimProtos$LpaESimInfo.class, lpaESimInfo);
    }

    public static ESimProtos$LpaESimInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
