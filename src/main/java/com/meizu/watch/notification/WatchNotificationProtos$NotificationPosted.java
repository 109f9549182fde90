package com.meizu.watch.notification;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class WatchNotificationProtos$NotificationPosted extends GeneratedMessageLite<WatchNotificationProtos$NotificationPosted, WatchNotificationProtos$NotificationPosted.Builder> implements MessageLiteOrBuilder {
    public static final int APPNAME_FIELD_NUMBER = 13;
    public static final int CATEGORY_FIELD_NUMBER = 17;
    public static final int CHANNELID_FIELD_NUMBER = 15;
    public static final int CONTENT_FIELD_NUMBER = 5;
    private static final WatchNotificationProtos$NotificationPosted DEFAULT_INSTANCE = new WatchNotificationProtos$NotificationPosted();
    public static final int FROM_FIELD_NUMBER = 12;
    public static final int HASREMOTEINPUT_FIELD_NUMBER = 14;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int KEY_FIELD_NUMBER = 7;
    public static final int LARGEICON_FIELD_NUMBER = 10;
    private static volatile Parser<WatchNotificationProtos$NotificationPosted> PARSER = null;
    public static final int PACKAGENAME_FIELD_NUMBER = 2;
    public static final int POSTTIME_FIELD_NUMBER = 8;
    public static final int SMALLICON_FIELD_NUMBER = 9;
    public static final int SUBCONTENT_FIELD_NUMBER = 6;
    public static final int TAG_FIELD_NUMBER = 3;
    public static final int TICKERTEXT_FIELD_NUMBER = 16;
    public static final int TITLE_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 11;
    private String appName_ = "";
    private String category_ = "";
    private String channelID_ = "";
    private String content_ = "";
    private String from_ = "";
    private int hasRemoteInput_;
    private int id_;
    private String key_ = "";
    private ByteString largeIcon_ = ByteString.EMPTY;
    private String packageName_ = "";
    private long postTime_;
    private ByteString smallIcon_ = ByteString.EMPTY;
    private String subContent_ = "";
    private String tag_ = "";
    private String tickerText_ = "";
    private String title_ = "";
    private int type_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WatchNotificationProtos$NotificationPosted, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WatchNotificationProtos$NotificationPosted.DEFAULT_INSTANCE);
        }

        
        public Builder setId(int id) {
            copyOnWrite();
            instance.setId(id);
            return this;
        }

        
        public Builder setPackageName(String key) {
            copyOnWrite();
            instance.setPackageName(key);
            return this;
        }

        
        public Builder setTag(String tag) {
            copyOnWrite();
            instance.setTag(tag);
            return this;
        }

        
        public Builder setTitle(String title) {
            copyOnWrite();
            instance.setTitle(title);
            return this;
        }

        
        public Builder setContent(String content) {
            copyOnWrite();
            instance.setContent(content);
            return this;
        }

        
        public Builder setSubContent(String value) {
            copyOnWrite();
            instance.setSubContent(value);
            return this;
        }

        
        public Builder setKey(String value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        
        public Builder setPostTime(long value) {
            copyOnWrite();
            instance.setPostTime(value);
            return this;
        }

        
        public Builder setLargeIcon(ByteString value) {
            copyOnWrite();
            instance.setLargeIcon(value);
            return this;
        }

        
        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        
        public Builder setFrom(String value) {
            copyOnWrite();
            instance.setFrom(value);
            return this;
        }

        
        public Builder setAppName(String value) {
            copyOnWrite();
            instance.setAppName(value);
            return this;
        }

        
        public Builder setHasRemoteInput(int value) {
            copyOnWrite();
            instance.setHasRemoteInput(value);
            return this;
        }

        
        public Builder setChannelID(String value) {
            copyOnWrite();
            instance.setChannelID(value);
            return this;
        }

        
        public Builder setTickerText(String value) {
            copyOnWrite();
            instance.setTickerText(value);
            return this;
        }

        
        public Builder setCategory(String value) {
            copyOnWrite();
            instance.setCategory(value);
            return this;
        }
    }

    private WatchNotificationProtos$NotificationPosted() {
    }

	private void setId(int value) {
        this.id_ = value;
    }

    
    private void clearId() {
        this.id_ = 0;
    }

    
    public int getId() {
        return this.id_;
    }

    
    private void setPackageName(String value) {
        value.getClass();
        this.packageName_ = value;
    }

    
    private void clearPackageName() {
        this.packageName_ = getDefaultInstance().getPackageName();
    }

    
    public String getPackageName() {
        return this.packageName_;
    }

    
    public ByteString getPackageNameBytes() {
        return ByteString.copyFromUtf8(this.packageName_);
    }

    
    private void setPackageNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.packageName_ = value.toStringUtf8();
    }

    
    private void setTag(String value) {
        value.getClass();
        this.tag_ = value;
    }

    
    private void clearTag() {
        this.tag_ = getDefaultInstance().getTag();
    }

    
    public String getTag() {
        return this.tag_;
    }

    
    public ByteString getTagBytes() {
        return ByteString.copyFromUtf8(this.tag_);
    }

    
    private void setTagBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.tag_ = value.toStringUtf8();
    }

    
    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    
    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    
    public String getTitle() {
        return this.title_;
    }

    
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    
    private void setTitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    
    private void setContent(String value) {
        value.getClass();
        this.content_ = value;
    }

    
    private void clearContent() {
        this.content_ = getDefaultInstance().getContent();
    }

    
    public String getContent() {
        return this.content_;
    }

    
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(this.content_);
    }

    
    private void setContentBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.content_ = value.toStringUtf8();
    }

    
    private void setSubContent(String value) {
        value.getClass();
        this.subContent_ = value;
    }

    
    private void clearSubContent() {
        this.subContent_ = getDefaultInstance().getSubContent();
    }

    
    public String getSubContent() {
        return this.subContent_;
    }

    
    public ByteString getSubContentBytes() {
        return ByteString.copyFromUtf8(this.subContent_);
    }

    
    private void setSubContentBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.subContent_ = value.toStringUtf8();
    }

    
    private void setKey(String value) {
        value.getClass();
        this.key_ = value;
    }

    
    private void clearKey() {
        this.key_ = getDefaultInstance().getKey();
    }

    
    public String getKey() {
        return this.key_;
    }

    
    public ByteString getKeyBytes() {
        return ByteString.copyFromUtf8(this.key_);
    }

    
    private void setKeyBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.key_ = value.toStringUtf8();
    }

    
    private void setPostTime(long value) {
        this.postTime_ = value;
    }

    
    private void clearPostTime() {
        this.postTime_ = 0;
    }

    
    public long getPostTime() {
        return this.postTime_;
    }

    
    private void setSmallIcon(ByteString value) {
        value.getClass();
        this.smallIcon_ = value;
    }

    
    private void clearSmallIcon() {
        this.smallIcon_ = getDefaultInstance().getSmallIcon();
    }

    
    public ByteString getSmallIcon() {
        return this.smallIcon_;
    }

    
    private void setLargeIcon(ByteString value) {
        value.getClass();
        this.largeIcon_ = value;
    }

    
    private void clearLargeIcon() {
        this.largeIcon_ = getDefaultInstance().getLargeIcon();
    }

    
    public ByteString getLargeIcon() {
        return this.largeIcon_;
    }

    
    private void setType(int value) {
        this.type_ = value;
    }

    
    private void clearType() {
        this.type_ = 0;
    }

    
    public int getType() {
        return this.type_;
    }

    
    private void setFrom(String value) {
        value.getClass();
        this.from_ = value;
    }

    
    private void clearFrom() {
        this.from_ = getDefaultInstance().getFrom();
    }

    
    public String getFrom() {
        return this.from_;
    }

    
    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
    }

    
    private void setFromBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.from_ = value.toStringUtf8();
    }

    
    private void setAppName(String value) {
        value.getClass();
        this.appName_ = value;
    }

    
    private void clearAppName() {
        this.appName_ = getDefaultInstance().getAppName();
    }

    
    public String getAppName() {
        return this.appName_;
    }

    
    public ByteString getAppNameBytes() {
        return ByteString.copyFromUtf8(this.appName_);
    }

    
    private void setAppNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.appName_ = value.toStringUtf8();
    }

    
    private void setHasRemoteInput(int value) {
        this.hasRemoteInput_ = value;
    }

    
    private void clearHasRemoteInput() {
        this.hasRemoteInput_ = 0;
    }

    
    public int getHasRemoteInput() {
        return this.hasRemoteInput_;
    }

    
    private void setChannelID(String value) {
        value.getClass();
        this.channelID_ = value;
    }

    
    private void clearChannelID() {
        this.channelID_ = getDefaultInstance().getChannelID();
    }

    
    public String getChannelID() {
        return this.channelID_;
    }

    
    public ByteString getChannelIDBytes() {
        return ByteString.copyFromUtf8(this.channelID_);
    }

    
    private void setChannelIDBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.channelID_ = value.toStringUtf8();
    }

    
    private void setTickerText(String value) {
        value.getClass();
        this.tickerText_ = value;
    }

    
    private void clearTickerText() {
        this.tickerText_ = getDefaultInstance().getTickerText();
    }

    
    public String getTickerText() {
        return this.tickerText_;
    }

    
    public ByteString getTickerTextBytes() {
        return ByteString.copyFromUtf8(this.tickerText_);
    }

    
    private void setTickerTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.tickerText_ = value.toStringUtf8();
    }

    
    private void setCategory(String value) {
        value.getClass();
        this.category_ = value;
    }

    
    private void clearCategory() {
        this.category_ = getDefaultInstance().getCategory();
    }

    
    public String getCategory() {
        return this.category_;
    }

    
    public ByteString getCategoryBytes() {
        return ByteString.copyFromUtf8(this.category_);
    }

    
    private void setCategoryBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.category_ = value.toStringUtf8();
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    
    public static WatchNotificationProtos$NotificationPosted parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    
    public static Builder newBuilder(WatchNotificationProtos$NotificationPosted prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static WatchNotificationProtos$NotificationPosted getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    
    public static Parser<WatchNotificationProtos$NotificationPosted> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchNotificationProtos$NotificationPosted();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"id_", "packageName_", "tag_", "title_", "content_", "subContent_", "key_", "postTime_", "smallIcon_", "largeIcon_", "type_", "from_", "appName_", "hasRemoteInput_", "channelID_", "tickerText_", "category_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0011\0\0\u0001\u0011\u0011\0\0\0\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0003\t\n\n\n\u000b\u000b\f\u0208\r\u0208\u000e\u000b\u000f\u0208\u0010\u0208\u0011\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchNotificationProtos$NotificationPosted> parser = PARSER;
                if (parser == null) {
                    synchronized (WatchNotificationProtos$NotificationPosted.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(WatchNotificationProtos$NotificationPosted.class, DEFAULT_INSTANCE);
    }
}
