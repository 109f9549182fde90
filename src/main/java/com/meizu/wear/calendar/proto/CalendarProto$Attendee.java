/*
 * Holds one calendar attendee as a protobuf-lite message of nine fields: two ints, a long, two
 * more ints and four strings. Reads go through the public getters. Writes go through Builder,
 * whose setters copy the shared instance on first write and then reach the private setters via the
 * static ...Of helpers. Parsing, default lookup and the parser are served by the runtime through
 * dynamicMethod, which rests on DEFAULT_INSTANCE from the static block. The Java field names must
 * stay in step with the names list in BUILD_MESSAGE_INFO, since the runtime reads and writes these
 * fields by name.
 */
package com.meizu.wear.calendar.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class CalendarProto$Attendee extends GeneratedMessageLite<CalendarProto$Attendee, CalendarProto$Attendee.Builder> implements CalendarProto$AttendeeOrBuilder {
    /**
     * The one message with every field at its default. It seeds each Builder and backs parseFrom
     * and parser(), and the static block sets it at class load, before any of these can run.
     */
    private static final CalendarProto$Attendee DEFAULT_INSTANCE;
    /**
     * Built lazily on the first GET_PARSER. It is volatile so that the double-checked lock in
     * dynamicMethod hands other threads a fully built parser.
     */
    private static volatile Parser<CalendarProto$Attendee> PARSER;
    /**
     * Wire tag numbers, 1 to 9 in declaration order. In encoded bytes these numbers, not the Java
     * names, identify each field, so changing one makes data encoded with the old number no longer
     * map to this field.
     */
    public static final int ID_FIELD_NUMBER = 1;
    public static final int EVENTID_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int EMAIL_FIELD_NUMBER = 4;
    public static final int RELATIONSHIP_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 6;
    public static final int STATUS_FIELD_NUMBER = 7;
    public static final int IDENTITY_FIELD_NUMBER = 8;
    public static final int IDNAMESPACE_FIELD_NUMBER = 9;
    /**
     * There are no has-methods, so a caller cannot tell a field holding 0 or an empty string from
     * one that was never set.
     */
    private int id_;
    private long eventId_;
    private String name_ = "";
    private String email_ = "";
    private String relationShip_ = "";
    private int type_;
    private int status_;
    private String identity_ = "";
    private String idNamespace_ = "";

    /**
     * Private: instances come only from the static block, NEW_MUTABLE_INSTANCE or a Builder.
     */
    private CalendarProto$Attendee() {
    }

    public int getId() {
        return id_;
    }

    private void setId(int value) {
        id_ = value;
    }

    /**
     * Resets to 0, the same value a never-set id reads as.
     */
    private void clearId() {
        id_ = 0;
    }

    /**
     * Changes msg in place without copying it. Builder calls it only after copyOnWrite, so a built
     * message or the shared default is left alone.
     */
    public static void setIdOf(CalendarProto$Attendee msg, int value) {
        msg.setId(value);
    }

    public static void clearIdOf(CalendarProto$Attendee msg) {
        msg.clearId();
    }

    public long getEventId() {
        return eventId_;
    }

    private void setEventId(long value) {
        eventId_ = value;
    }

    private void clearEventId() {
        eventId_ = 0L;
    }

    public static void setEventIdOf(CalendarProto$Attendee msg, long value) {
        msg.setEventId(value);
    }

    public static void clearEventIdOf(CalendarProto$Attendee msg) {
        msg.clearEventId();
    }

    public String getName() {
        return name_;
    }

    /**
     * Encodes name_ as UTF-8 into a new ByteString on each call. For example, the two-character
     * name "né" gives three bytes.
     */
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    private void setName(String value) {
        // getClass() throws NullPointerException for a null value before name_ is assigned, so a
        // string field never holds null.
        value.getClass();
        name_ = value;
    }

    private void clearName() {
        // An empty string, not null, is the cleared state of every string field here.
        name_ = "";
    }

    public static void setNameOf(CalendarProto$Attendee msg, String value) {
        msg.setName(value);
    }

    public static void clearNameOf(CalendarProto$Attendee msg) {
        msg.clearName();
    }

    public String getEmail() {
        return email_;
    }

    public ByteString getEmailBytes() {
        return ByteString.copyFromUtf8(email_);
    }

    private void setEmail(String value) {
        // Same null check as in setName.
        value.getClass();
        email_ = value;
    }

    private void clearEmail() {
        email_ = "";
    }

    public static void setEmailOf(CalendarProto$Attendee msg, String value) {
        msg.setEmail(value);
    }

    public static void clearEmailOf(CalendarProto$Attendee msg) {
        msg.clearEmail();
    }

    public String getRelationShip() {
        return relationShip_;
    }

    public ByteString getRelationShipBytes() {
        return ByteString.copyFromUtf8(relationShip_);
    }

    private void setRelationShip(String value) {
        // Same null check as in setName.
        value.getClass();
        relationShip_ = value;
    }

    private void clearRelationShip() {
        relationShip_ = "";
    }

    public static void setRelationShipOf(CalendarProto$Attendee msg, String value) {
        msg.setRelationShip(value);
    }

    public static void clearRelationShipOf(CalendarProto$Attendee msg) {
        msg.clearRelationShip();
    }

    public int getType() {
        return type_;
    }

    private void setType(int value) {
        type_ = value;
    }

    private void clearType() {
        type_ = 0;
    }

    public static void setTypeOf(CalendarProto$Attendee msg, int value) {
        msg.setType(value);
    }

    public static void clearTypeOf(CalendarProto$Attendee msg) {
        msg.clearType();
    }

    public int getStatus() {
        return status_;
    }

    private void setStatus(int value) {
        status_ = value;
    }

    private void clearStatus() {
        status_ = 0;
    }

    public static void setStatusOf(CalendarProto$Attendee msg, int value) {
        msg.setStatus(value);
    }

    public static void clearStatusOf(CalendarProto$Attendee msg) {
        msg.clearStatus();
    }

    public String getIdentity() {
        return identity_;
    }

    public ByteString getIdentityBytes() {
        return ByteString.copyFromUtf8(identity_);
    }

    private void setIdentity(String value) {
        // Same null check as in setName.
        value.getClass();
        identity_ = value;
    }

    private void clearIdentity() {
        identity_ = "";
    }

    public static void setIdentityOf(CalendarProto$Attendee msg, String value) {
        msg.setIdentity(value);
    }

    public static void clearIdentityOf(CalendarProto$Attendee msg) {
        msg.clearIdentity();
    }

    public String getIdNamespace() {
        return idNamespace_;
    }

    public ByteString getIdNamespaceBytes() {
        return ByteString.copyFromUtf8(idNamespace_);
    }

    private void setIdNamespace(String value) {
        // Same null check as in setName.
        value.getClass();
        idNamespace_ = value;
    }

    private void clearIdNamespace() {
        idNamespace_ = "";
    }

    public static void setIdNamespaceOf(CalendarProto$Attendee msg, String value) {
        msg.setIdNamespace(value);
    }

    public static void clearIdNamespaceOf(CalendarProto$Attendee msg) {
        msg.clearIdNamespace();
    }

    /**
     * Throws InvalidProtocolBufferException for malformed bytes. Fields absent from the input keep
     * their defaults, so zero-length input gives a message with every field at its default.
     */
    public static CalendarProto$Attendee parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CalendarProto$Attendee parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Reads the stream to its end as a single message.
     */
    public static CalendarProto$Attendee parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Starts from DEFAULT_INSTANCE. The builder's first setter copies it, so Builder setters leave
     * the shared default untouched.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Starts a builder holding a copy of prototype's fields; changes made through the builder
     * leave prototype as it was.
     */
    public static Builder newBuilder(CalendarProto$Attendee prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The protobuf runtime calls this with an operation code for each task below.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CalendarProto$Attendee();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The Java field names in declaration order. The runtime finds each field by its
                // name here, so renaming a field in only one of the two places breaks parsing and
                // serializing.
                Object[] objects = {"id_", "eventId_", "name_", "email_", "relationShip_", "type_", "status_", "identity_", "idNamespace_"};
                // The encoded string describes the field layout to the runtime, together with the
                // names above. It is read only by the runtime.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\11\0\0\1\11\11\0\0\0\1\4\2\2\3\u0208\4\u0208\5\u0208\6\4\7\4\10\u0208\11\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile is read once, and the parser is built under
                // the class lock only if it is still null, so concurrent first callers share one
                // parser.
                Parser<CalendarProto$Attendee> p = PARSER;
                if (p == null) {
                    synchronized (CalendarProto$Attendee.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without checking any field, and the SET case
                // below has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other operation code is rejected.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Reads go to the current instance. Each setter and clearer calls copyOnWrite first, so
     * neither a message already built from this builder nor the shared default changes afterwards.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<CalendarProto$Attendee, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Begins with DEFAULT_INSTANCE as instance; copyOnWrite swaps in a private copy on the
            // first write.
            super(DEFAULT_INSTANCE);
        }

        public int getId() {
            return instance.getId();
        }

        /**
         * Example: newBuilder().setId(7).setEventId(42L).build() gives a message with getId() 7,
         * getEventId() 42 and every string empty.
         */
        public Builder setId(int value) {
            copyOnWrite();
            CalendarProto$Attendee.setIdOf(instance, value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            CalendarProto$Attendee.clearIdOf(instance);
            return this;
        }

        public long getEventId() {
            return instance.getEventId();
        }

        public Builder setEventId(long value) {
            copyOnWrite();
            CalendarProto$Attendee.setEventIdOf(instance, value);
            return this;
        }

        public Builder clearEventId() {
            copyOnWrite();
            CalendarProto$Attendee.clearEventIdOf(instance);
            return this;
        }

        public String getName() {
            return instance.getName();
        }

        /**
         * A null value throws NullPointerException inside setName, after copyOnWrite has already
         * run.
         */
        public Builder setName(String value) {
            copyOnWrite();
            CalendarProto$Attendee.setNameOf(instance, value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            CalendarProto$Attendee.clearNameOf(instance);
            return this;
        }

        public String getEmail() {
            return instance.getEmail();
        }

        public Builder setEmail(String value) {
            copyOnWrite();
            CalendarProto$Attendee.setEmailOf(instance, value);
            return this;
        }

        public Builder clearEmail() {
            copyOnWrite();
            CalendarProto$Attendee.clearEmailOf(instance);
            return this;
        }

        public String getRelationShip() {
            return instance.getRelationShip();
        }

        public Builder setRelationShip(String value) {
            copyOnWrite();
            CalendarProto$Attendee.setRelationShipOf(instance, value);
            return this;
        }

        public Builder clearRelationShip() {
            copyOnWrite();
            CalendarProto$Attendee.clearRelationShipOf(instance);
            return this;
        }

        public int getType() {
            return instance.getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            CalendarProto$Attendee.setTypeOf(instance, value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            CalendarProto$Attendee.clearTypeOf(instance);
            return this;
        }

        public int getStatus() {
            return instance.getStatus();
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            CalendarProto$Attendee.setStatusOf(instance, value);
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            CalendarProto$Attendee.clearStatusOf(instance);
            return this;
        }

        public String getIdentity() {
            return instance.getIdentity();
        }

        public Builder setIdentity(String value) {
            copyOnWrite();
            CalendarProto$Attendee.setIdentityOf(instance, value);
            return this;
        }

        public Builder clearIdentity() {
            copyOnWrite();
            CalendarProto$Attendee.clearIdentityOf(instance);
            return this;
        }

        public String getIdNamespace() {
            return instance.getIdNamespace();
        }

        public Builder setIdNamespace(String value) {
            copyOnWrite();
            CalendarProto$Attendee.setIdNamespaceOf(instance, value);
            return this;
        }

        public Builder clearIdNamespace() {
            copyOnWrite();
            CalendarProto$Attendee.clearIdNamespaceOf(instance);
            return this;
        }
    }

    static {
        // Runs once at class load. Registering the instance lets the runtime look up the default
        // by class.
        CalendarProto$Attendee defaultInstance = new CalendarProto$Attendee();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CalendarProto$Attendee.class, defaultInstance);
    }

    public static CalendarProto$Attendee getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Reaches GET_PARSER through getParserForType, so each call returns the same lazily built
     * parser.
     */
    public static Parser<CalendarProto$Attendee> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
