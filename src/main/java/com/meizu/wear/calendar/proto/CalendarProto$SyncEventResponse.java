package com.meizu.wear.calendar.proto;

import protoaccess.ResponseBuilderMarker;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class CalendarProto$SyncEventResponse extends GeneratedMessageLite<CalendarProto$SyncEventResponse, CalendarProto$SyncEventResponse.Builder> implements MessageLiteOrBuilder {
    public static final int EVENTMODEL_FIELD_NUMBER = 1;
    private static final CalendarProto$SyncEventResponse DEFAULT_INSTANCE = new CalendarProto$SyncEventResponse();
    public static final int PERSONEVENT_FIELD_NUMBER = 2;
    private static volatile Parser<CalendarProto$SyncEventResponse> PARSER;
    private Internal.ProtobufList<CalendarProto$EventModel> eventModel_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<CalendarProto$PersonEvent> personEvent_ = GeneratedMessageLite.emptyProtobufList();

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CalendarProto$SyncEventResponse();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", new Object[]{"eventModel_", CalendarProto$EventModel.class, "personEvent_", CalendarProto$PersonEvent.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CalendarProto$SyncEventResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (CalendarProto$SyncEventResponse.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<CalendarProto$SyncEventResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CalendarProto$SyncEventResponse.accessDefaultInstance());
        }

        public Builder addEventModel(CalendarProto$EventModel model) {
            copyOnWrite();
            CalendarProto$SyncEventResponse.accessAddEventModel(instance, model);
            return this;
        }

        public Builder addPersonEvent(CalendarProto$PersonEvent event) {
            copyOnWrite();
            CalendarProto$SyncEventResponse.accessAddPersonEvent(instance, event);
            return this;
        }

        public Builder(ResponseBuilderMarker marker) {
            this();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(CalendarProto$SyncEventResponse.class, DEFAULT_INSTANCE);
    }

    private CalendarProto$SyncEventResponse() {
    }

    private void addAllEventModel(Iterable<? extends CalendarProto$EventModel> values) {
        ensureEventModelIsMutable();
        AbstractMessageLite.addAll(values, this.eventModel_);
    }

    private void addAllPersonEvent(Iterable<? extends CalendarProto$PersonEvent> values) {
        ensurePersonEventIsMutable();
        AbstractMessageLite.addAll(values, this.personEvent_);
    }

    private void addEventModel(CalendarProto$EventModel model) {
        model.getClass();
        ensureEventModelIsMutable();
        this.eventModel_.add(model);
    }

    private void addEventModel(int i, CalendarProto$EventModel model) {
        model.getClass();
        ensureEventModelIsMutable();
        this.eventModel_.add(i, model);
    }

    private void addPersonEvent(CalendarProto$PersonEvent event) {
        event.getClass();
        ensurePersonEventIsMutable();
        this.personEvent_.add(event);
    }

    private void addPersonEvent(int i, CalendarProto$PersonEvent event) {
        event.getClass();
        ensurePersonEventIsMutable();
        this.personEvent_.add(i, event);
    }

    private void removeEventModel(int i) {
        ensureEventModelIsMutable();
        this.eventModel_.remove(i);
    }

    private void removePersonEvent(int i) {
        ensurePersonEventIsMutable();
        this.personEvent_.remove(i);
    }

    private void setEventModel(int i, CalendarProto$EventModel model) {
        model.getClass();
        ensureEventModelIsMutable();
        this.eventModel_.set(i, model);
    }

    private void setPersonEvent(int i, CalendarProto$PersonEvent event) {
        event.getClass();
        ensurePersonEventIsMutable();
        this.personEvent_.set(i, event);
    }

    private void clearEventModel() {
        this.eventModel_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearPersonEvent() {
        this.personEvent_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureEventModelIsMutable() {
        if (!this.eventModel_.isModifiable()) {
            this.eventModel_ = GeneratedMessageLite.mutableCopy(this.eventModel_);
        }
    }

    private void ensurePersonEventIsMutable() {
        if (!this.personEvent_.isModifiable()) {
            this.personEvent_ = GeneratedMessageLite.mutableCopy(this.personEvent_);
        }
    }

    // Gives the builder access to the private mutators and the default instance.
    public static void accessAddEventModel(CalendarProto$SyncEventResponse response, CalendarProto$EventModel model) {
        response.addEventModel(model);
    }

    public static void accessAddPersonEvent(CalendarProto$SyncEventResponse response, CalendarProto$PersonEvent event) {
        response.addPersonEvent(event);
    }

    public static CalendarProto$SyncEventResponse accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CalendarProto$SyncEventResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CalendarProto$SyncEventResponse proto) {
        return DEFAULT_INSTANCE.createBuilder(proto);
    }

    public static CalendarProto$SyncEventResponse parseDelimitedFrom(InputStream in) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static CalendarProto$SyncEventResponse parseDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static CalendarProto$SyncEventResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CalendarProto$SyncEventResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CalendarProto$SyncEventResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CalendarProto$SyncEventResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CalendarProto$SyncEventResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CalendarProto$SyncEventResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CalendarProto$SyncEventResponse parseFrom(InputStream in) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static CalendarProto$SyncEventResponse parseFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static CalendarProto$SyncEventResponse parseFrom(CodedInputStream in) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static CalendarProto$SyncEventResponse parseFrom(CodedInputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static Parser<CalendarProto$SyncEventResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public CalendarProto$EventModel getEventModel(int i) {
        return this.eventModel_.get(i);
    }

    public int getEventModelCount() {
        return this.eventModel_.size();
    }

    public List<CalendarProto$EventModel> getEventModelList() {
        return this.eventModel_;
    }

    public CalendarProto$PersonEvent getPersonEvent(int i) {
        return this.personEvent_.get(i);
    }

    public int getPersonEventCount() {
        return this.personEvent_.size();
    }

    public List<CalendarProto$PersonEvent> getPersonEventList() {
        return this.personEvent_;
    }

    public CalendarProto$EventModelOrBuilder getEventModelOrBuilder(int i) {
        return this.eventModel_.get(i);
    }

    public List<? extends CalendarProto$EventModelOrBuilder> getEventModelOrBuilderList() {
        return this.eventModel_;
    }

    public CalendarProto$PersonEventOrBuilder getPersonEventOrBuilder(int i) {
        return this.personEvent_.get(i);
    }

    public List<? extends CalendarProto$PersonEventOrBuilder> getPersonEventOrBuilderList() {
        return this.personEvent_;
    }
}
