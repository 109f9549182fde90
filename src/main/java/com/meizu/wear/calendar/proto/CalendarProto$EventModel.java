package com.meizu.wear.calendar.proto;

import marker.DefaultConstructorMarker;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class CalendarProto$EventModel extends GeneratedMessageLite<CalendarProto$EventModel, CalendarProto$EventModel.Builder> implements CalendarProto$EventModelOrBuilder {
    public static final int ACCOUNTNAME_FIELD_NUMBER = 3;
    public static final int ACCOUNTTYPE_FIELD_NUMBER = 4;
    public static final int ATTENDEE_FIELD_NUMBER = 45;
    public static final int AVAILABILITY_FIELD_NUMBER = 42;
    public static final int CALENDARACCESSLEVEL_FIELD_NUMBER = 7;
    public static final int CALENDARALLOWEDATTENDEETYPES_FIELD_NUMBER = 34;
    public static final int CALENDARALLOWEDAVAILABILITY_FIELD_NUMBER = 35;
    public static final int CALENDARALLOWEDREMINDERS_FIELD_NUMBER = 33;
    public static final int CALENDARCOLOR_FIELD_NUMBER = 6;
    public static final int CALENDARDISPLAYNAME_FIELD_NUMBER = 5;
    public static final int CALENDARID_FIELD_NUMBER = 16;
    public static final int CALENDARMAXREMINDERS_FIELD_NUMBER = 32;
    public static final int CALENDARTIMEZONE_FIELD_NUMBER = 9;
    public static final int CANORGANIZERRESPOND_FIELD_NUMBER = 11;
    public static final int DESCRIPTION_FIELD_NUMBER = 15;
    public static final int DTEND_FIELD_NUMBER = 13;
    public static final int DTSTART_FIELD_NUMBER = 12;
    public static final int DURATION_FIELD_NUMBER = 30;
    public static final int EVENTLOCATION_FIELD_NUMBER = 17;
    public static final int EVENTSTATUS_FIELD_NUMBER = 29;
    public static final int EXDATE_FIELD_NUMBER = 31;
    public static final int GUESTSCANMODIFY_FIELD_NUMBER = 28;
    public static final int HASALARM_FIELD_NUMBER = 18;
    public static final int HASATTENDEEDATA_FIELD_NUMBER = 23;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ISALLDAY_FIELD_NUMBER = 19;
    public static final int ISORGANIZER_FIELD_NUMBER = 27;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int ORGANIZER_FIELD_NUMBER = 26;
    public static final int ORIGINALID_FIELD_NUMBER = 25;
    public static final int ORIGINALSYNCID_FIELD_NUMBER = 24;
    public static final int OWNERACCOUNT_FIELD_NUMBER = 10;
    private static volatile Parser<CalendarProto$EventModel> PARSER = null;
    public static final int REMINDER_FIELD_NUMBER = 44;
    public static final int RRULE_FIELD_NUMBER = 20;
    public static final int SELFATTENDEESTATUS_FIELD_NUMBER = 43;
    public static final int SYNCACCOUNTTYPE_FIELD_NUMBER = 36;
    public static final int SYNCACCOUNT_FIELD_NUMBER = 37;
    public static final int SYNCDATA1_FIELD_NUMBER = 38;
    public static final int SYNCDATA2_FIELD_NUMBER = 39;
    public static final int SYNCDATA3_FIELD_NUMBER = 40;
    public static final int SYNCDATA4_FIELD_NUMBER = 41;
    public static final int SYNCEVENTS_FIELD_NUMBER = 8;
    public static final int SYNCID_FIELD_NUMBER = 21;
    public static final int TITLE_FIELD_NUMBER = 14;
    public static final int VISIBLE_FIELD_NUMBER = 22;
    private static final CalendarProto$EventModel DEFAULT_INSTANCE;
    private int availability_;
    private int calendarAccessLevel_;
    private int calendarColor_;
    private long calendarId_;
    private int calendarMaxReminders_;
    private int canOrganizerRespond_;
    private long dtEnd_;
    private long dtStart_;
    private int eventStatus_;
    private boolean guestsCanModify_;
    private int hasAlarm_;
    private boolean hasAttendeeData_;
    private int id_;
    private boolean isAllDay_;
    private boolean isOrganizer_;
    private long originalId_;
    private int selfAttendeeStatus_;
    private int syncEvents_;
    private boolean visible_;
    private String name_ = "";
    private String accountName_ = "";
    private String accountType_ = "";
    private String calendarDisplayName_ = "";
    private String calendarTimeZone_ = "";
    private String ownerAccount_ = "";
    private String title_ = "";
    private String description_ = "";
    private String eventLocation_ = "";
    private String rRule_ = "";
    private String syncId_ = "";
    private String originalSyncId_ = "";
    private String organizer_ = "";
    private String duration_ = "";
    private String exDate_ = "";
    private String calendarAllowedReminders_ = "";
    private String calendarAllowedAttendeeTypes_ = "";
    private String calendarAllowedAvailability_ = "";
    private String syncAccountType_ = "";
    private String syncAccount_ = "";
    private String syncData1_ = "";
    private String syncData2_ = "";
    private String syncData3_ = "";
    private String syncData4_ = "";
    private Internal.ProtobufList<CalendarProto$Reminder> reminder_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<CalendarProto$Attendee> attendee_ = GeneratedMessageLite.emptyProtobufList();

    private CalendarProto$EventModel() {
    }

    private void addAllAttendee(Iterable<? extends CalendarProto$Attendee> iterable) {
        ensureAttendeeIsMutable();
        AbstractMessageLite.addAll(iterable, this.attendee_);
    }

    private void addAllReminder(Iterable<? extends CalendarProto$Reminder> iterable) {
        ensureReminderIsMutable();
        AbstractMessageLite.addAll(iterable, this.reminder_);
    }

    private void addAttendee(CalendarProto$Attendee attendee) {
        attendee.getClass();
        ensureAttendeeIsMutable();
        this.attendee_.add(attendee);
    }

    private void addReminder(CalendarProto$Reminder reminder) {
        reminder.getClass();
        ensureReminderIsMutable();
        this.reminder_.add(reminder);
    }

    private void clearAccountName() {
        this.accountName_ = getDefaultInstance().getAccountName();
    }

    private void clearAccountType() {
        this.accountType_ = getDefaultInstance().getAccountType();
    }

    private void clearAttendee() {
        this.attendee_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearAvailability() {
        this.availability_ = 0;
    }

    private void clearCalendarAccessLevel() {
        this.calendarAccessLevel_ = 0;
    }

    private void clearCalendarAllowedAttendeeTypes() {
        this.calendarAllowedAttendeeTypes_ = getDefaultInstance().getCalendarAllowedAttendeeTypes();
    }

    private void clearCalendarAllowedAvailability() {
        this.calendarAllowedAvailability_ = getDefaultInstance().getCalendarAllowedAvailability();
    }

    private void clearCalendarAllowedReminders() {
        this.calendarAllowedReminders_ = getDefaultInstance().getCalendarAllowedReminders();
    }

    private void clearCalendarColor() {
        this.calendarColor_ = 0;
    }

    private void clearCalendarDisplayName() {
        this.calendarDisplayName_ = getDefaultInstance().getCalendarDisplayName();
    }

    private void clearCalendarId() {
        this.calendarId_ = 0L;
    }

    private void clearCalendarMaxReminders() {
        this.calendarMaxReminders_ = 0;
    }

    private void clearCalendarTimeZone() {
        this.calendarTimeZone_ = getDefaultInstance().getCalendarTimeZone();
    }

    private void clearCanOrganizerRespond() {
        this.canOrganizerRespond_ = 0;
    }

    private void clearDescription() {
        this.description_ = getDefaultInstance().getDescription();
    }

    private void clearDtEnd() {
        this.dtEnd_ = 0L;
    }

    private void clearDtStart() {
        this.dtStart_ = 0L;
    }

    private void clearDuration() {
        this.duration_ = getDefaultInstance().getDuration();
    }

    private void clearEventLocation() {
        this.eventLocation_ = getDefaultInstance().getEventLocation();
    }

    private void clearEventStatus() {
        this.eventStatus_ = 0;
    }

    private void clearExDate() {
        this.exDate_ = getDefaultInstance().getExDate();
    }

    private void clearGuestsCanModify() {
        this.guestsCanModify_ = false;
    }

    private void clearHasAlarm() {
        this.hasAlarm_ = 0;
    }

    private void clearHasAttendeeData() {
        this.hasAttendeeData_ = false;
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearIsAllDay() {
        this.isAllDay_ = false;
    }

    private void clearIsOrganizer() {
        this.isOrganizer_ = false;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearOrganizer() {
        this.organizer_ = getDefaultInstance().getOrganizer();
    }

    private void clearOriginalId() {
        this.originalId_ = 0L;
    }

    private void clearOriginalSyncId() {
        this.originalSyncId_ = getDefaultInstance().getOriginalSyncId();
    }

    private void clearOwnerAccount() {
        this.ownerAccount_ = getDefaultInstance().getOwnerAccount();
    }

    private void clearRRule() {
        this.rRule_ = getDefaultInstance().getRRule();
    }

    private void clearReminder() {
        this.reminder_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearSelfAttendeeStatus() {
        this.selfAttendeeStatus_ = 0;
    }

    private void clearSyncAccount() {
        this.syncAccount_ = getDefaultInstance().getSyncAccount();
    }

    private void clearSyncAccountType() {
        this.syncAccountType_ = getDefaultInstance().getSyncAccountType();
    }

    private void clearSyncData1() {
        this.syncData1_ = getDefaultInstance().getSyncData1();
    }

    private void clearSyncData2() {
        this.syncData2_ = getDefaultInstance().getSyncData2();
    }

    private void clearSyncData3() {
        this.syncData3_ = getDefaultInstance().getSyncData3();
    }

    private void clearSyncData4() {
        this.syncData4_ = getDefaultInstance().getSyncData4();
    }

    private void clearSyncEvents() {
        this.syncEvents_ = 0;
    }

    private void clearSyncId() {
        this.syncId_ = getDefaultInstance().getSyncId();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void clearVisible() {
        this.visible_ = false;
    }

    private void ensureAttendeeIsMutable() {
        Internal.ProtobufList<CalendarProto$Attendee> protobufList = this.attendee_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.attendee_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    private void ensureReminderIsMutable() {
        Internal.ProtobufList<CalendarProto$Reminder> protobufList = this.reminder_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.reminder_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static CalendarProto$EventModel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CalendarProto$EventModel parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CalendarProto$EventModel parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void removeAttendee(int i) {
        ensureAttendeeIsMutable();
        this.attendee_.remove(i);
    }

    private void removeReminder(int i) {
        ensureReminderIsMutable();
        this.reminder_.remove(i);
    }

    private void setAccountName(String str) {
        str.getClass();
        this.accountName_ = str;
    }

    private void setAccountNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.accountName_ = byteString.toStringUtf8();
    }

    private void setAccountType(String str) {
        str.getClass();
        this.accountType_ = str;
    }

    private void setAccountTypeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.accountType_ = byteString.toStringUtf8();
    }

    private void setAttendee(int i, CalendarProto$Attendee attendee) {
        attendee.getClass();
        ensureAttendeeIsMutable();
        this.attendee_.set(i, attendee);
    }

    private void setAvailability(int i) {
        this.availability_ = i;
    }

    private void setCalendarAccessLevel(int i) {
        this.calendarAccessLevel_ = i;
    }

    private void setCalendarAllowedAttendeeTypes(String str) {
        str.getClass();
        this.calendarAllowedAttendeeTypes_ = str;
    }

    private void setCalendarAllowedAttendeeTypesBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.calendarAllowedAttendeeTypes_ = byteString.toStringUtf8();
    }

    private void setCalendarAllowedAvailability(String str) {
        str.getClass();
        this.calendarAllowedAvailability_ = str;
    }

    private void setCalendarAllowedAvailabilityBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.calendarAllowedAvailability_ = byteString.toStringUtf8();
    }

    private void setCalendarAllowedReminders(String str) {
        str.getClass();
        this.calendarAllowedReminders_ = str;
    }

    private void setCalendarAllowedRemindersBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.calendarAllowedReminders_ = byteString.toStringUtf8();
    }

    private void setCalendarColor(int i) {
        this.calendarColor_ = i;
    }

    private void setCalendarDisplayName(String str) {
        str.getClass();
        this.calendarDisplayName_ = str;
    }

    private void setCalendarDisplayNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.calendarDisplayName_ = byteString.toStringUtf8();
    }

    private void setCalendarId(long value) {
        this.calendarId_ = value;
    }

    private void setCalendarMaxReminders(int i) {
        this.calendarMaxReminders_ = i;
    }

    private void setCalendarTimeZone(String str) {
        str.getClass();
        this.calendarTimeZone_ = str;
    }

    private void setCalendarTimeZoneBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.calendarTimeZone_ = byteString.toStringUtf8();
    }

    private void setCanOrganizerRespond(int i) {
        this.canOrganizerRespond_ = i;
    }

    private void setDescription(String str) {
        str.getClass();
        this.description_ = str;
    }

    private void setDescriptionBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.description_ = byteString.toStringUtf8();
    }

    private void setDtEnd(long value) {
        this.dtEnd_ = value;
    }

    private void setDtStart(long value) {
        this.dtStart_ = value;
    }

    private void setDuration(String str) {
        str.getClass();
        this.duration_ = str;
    }

    private void setDurationBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.duration_ = byteString.toStringUtf8();
    }

    private void setEventLocation(String str) {
        str.getClass();
        this.eventLocation_ = str;
    }

    private void setEventLocationBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.eventLocation_ = byteString.toStringUtf8();
    }

    private void setEventStatus(int i) {
        this.eventStatus_ = i;
    }

    private void setExDate(String str) {
        str.getClass();
        this.exDate_ = str;
    }

    private void setExDateBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.exDate_ = byteString.toStringUtf8();
    }

    private void setGuestsCanModify(boolean value) {
        this.guestsCanModify_ = value;
    }

    private void setHasAlarm(int i) {
        this.hasAlarm_ = i;
    }

    private void setHasAttendeeData(boolean value) {
        this.hasAttendeeData_ = value;
    }

    private void setId(int i) {
        this.id_ = i;
    }

    private void setIsAllDay(boolean value) {
        this.isAllDay_ = value;
    }

    private void setIsOrganizer(boolean value) {
        this.isOrganizer_ = value;
    }

    private void setName(String str) {
        str.getClass();
        this.name_ = str;
    }

    private void setNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.name_ = byteString.toStringUtf8();
    }

    private void setOrganizer(String str) {
        str.getClass();
        this.organizer_ = str;
    }

    private void setOrganizerBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.organizer_ = byteString.toStringUtf8();
    }

    private void setOriginalId(long value) {
        this.originalId_ = value;
    }

    private void setOriginalSyncId(String str) {
        str.getClass();
        this.originalSyncId_ = str;
    }

    private void setOriginalSyncIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.originalSyncId_ = byteString.toStringUtf8();
    }

    private void setOwnerAccount(String str) {
        str.getClass();
        this.ownerAccount_ = str;
    }

    private void setOwnerAccountBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ownerAccount_ = byteString.toStringUtf8();
    }

    private void setRRule(String str) {
        str.getClass();
        this.rRule_ = str;
    }

    private void setRRuleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.rRule_ = byteString.toStringUtf8();
    }

    private void setReminder(int i, CalendarProto$Reminder reminder) {
        reminder.getClass();
        ensureReminderIsMutable();
        this.reminder_.set(i, reminder);
    }

    private void setSelfAttendeeStatus(int i) {
        this.selfAttendeeStatus_ = i;
    }

    private void setSyncAccount(String str) {
        str.getClass();
        this.syncAccount_ = str;
    }

    private void setSyncAccountBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.syncAccount_ = byteString.toStringUtf8();
    }

    private void setSyncAccountType(String str) {
        str.getClass();
        this.syncAccountType_ = str;
    }

    private void setSyncAccountTypeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.syncAccountType_ = byteString.toStringUtf8();
    }

    private void setSyncData1(String str) {
        str.getClass();
        this.syncData1_ = str;
    }

    private void setSyncData1Bytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.syncData1_ = byteString.toStringUtf8();
    }

    private void setSyncData2(String str) {
        str.getClass();
        this.syncData2_ = str;
    }

    private void setSyncData2Bytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.syncData2_ = byteString.toStringUtf8();
    }

    private void setSyncData3(String str) {
        str.getClass();
        this.syncData3_ = str;
    }

    private void setSyncData3Bytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.syncData3_ = byteString.toStringUtf8();
    }

    private void setSyncData4(String str) {
        str.getClass();
        this.syncData4_ = str;
    }

    private void setSyncData4Bytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.syncData4_ = byteString.toStringUtf8();
    }

    private void setSyncEvents(int i) {
        this.syncEvents_ = i;
    }

    private void setSyncId(String str) {
        str.getClass();
        this.syncId_ = str;
    }

    private void setSyncIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.syncId_ = byteString.toStringUtf8();
    }

    private void setTitle(String str) {
        str.getClass();
        this.title_ = str;
    }

    private void setTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    private void setVisible(boolean value) {
        this.visible_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CalendarProto$EventModel();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0-\0\0\u0001--\0\u0002\0\u0001\u000f\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u000f\u0007\u000f\b\u000f\t\u0208\n\u0208\u000b\u000f\f\u0010\r\u0010\u000e\u0208\u000f\u0208\u0010\u0010\u0011\u0208\u0012\u000f\u0013\u0007\u0014\u0208\u0015\u0208\u0016\u0007\u0017\u0007\u0018\u0208\u0019\u0010\u001a\u0208\u001b\u0007\u001c\u0007\u001d\u000f\u001e\u0208\u001f\u0208 \u000f!\u0208\"\u0208#\u0208$\u0208%\u0208&\u0208'\u0208(\u0208)\u0208*\u000f+\u000f,\u001b-\u001b", new Object[]{"id_", "name_", "accountName_", "accountType_", "calendarDisplayName_", "calendarColor_", "calendarAccessLevel_", "syncEvents_", "calendarTimeZone_", "ownerAccount_", "canOrganizerRespond_", "dtStart_", "dtEnd_", "title_", "description_", "calendarId_", "eventLocation_", "hasAlarm_", "isAllDay_", "rRule_", "syncId_", "visible_", "hasAttendeeData_", "originalSyncId_", "originalId_", "organizer_", "isOrganizer_", "guestsCanModify_", "eventStatus_", "duration_", "exDate_", "calendarMaxReminders_", "calendarAllowedReminders_", "calendarAllowedAttendeeTypes_", "calendarAllowedAvailability_", "syncAccountType_", "syncAccount_", "syncData1_", "syncData2_", "syncData3_", "syncData4_", "availability_", "selfAttendeeStatus_", "reminder_", CalendarProto$Reminder.class, "attendee_", CalendarProto$Attendee.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CalendarProto$EventModel> parser = PARSER;
                if (parser == null) {
                    synchronized (CalendarProto$EventModel.class) {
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

    public String getAccountName() {
        return this.accountName_;
    }

    public ByteString getAccountNameBytes() {
        return ByteString.copyFromUtf8(this.accountName_);
    }

    public String getAccountType() {
        return this.accountType_;
    }

    public ByteString getAccountTypeBytes() {
        return ByteString.copyFromUtf8(this.accountType_);
    }

    public CalendarProto$Attendee getAttendee(int i) {
        return this.attendee_.get(i);
    }

    public int getAttendeeCount() {
        return this.attendee_.size();
    }

    public List<CalendarProto$Attendee> getAttendeeList() {
        return this.attendee_;
    }

    public CalendarProto$AttendeeOrBuilder getAttendeeOrBuilder(int i) {
        return this.attendee_.get(i);
    }

    public List<? extends CalendarProto$AttendeeOrBuilder> getAttendeeOrBuilderList() {
        return this.attendee_;
    }

    public int getAvailability() {
        return this.availability_;
    }

    public int getCalendarAccessLevel() {
        return this.calendarAccessLevel_;
    }

    public String getCalendarAllowedAttendeeTypes() {
        return this.calendarAllowedAttendeeTypes_;
    }

    public ByteString getCalendarAllowedAttendeeTypesBytes() {
        return ByteString.copyFromUtf8(this.calendarAllowedAttendeeTypes_);
    }

    public String getCalendarAllowedAvailability() {
        return this.calendarAllowedAvailability_;
    }

    public ByteString getCalendarAllowedAvailabilityBytes() {
        return ByteString.copyFromUtf8(this.calendarAllowedAvailability_);
    }

    public String getCalendarAllowedReminders() {
        return this.calendarAllowedReminders_;
    }

    public ByteString getCalendarAllowedRemindersBytes() {
        return ByteString.copyFromUtf8(this.calendarAllowedReminders_);
    }

    public int getCalendarColor() {
        return this.calendarColor_;
    }

    public String getCalendarDisplayName() {
        return this.calendarDisplayName_;
    }

    public ByteString getCalendarDisplayNameBytes() {
        return ByteString.copyFromUtf8(this.calendarDisplayName_);
    }

    public long getCalendarId() {
        return this.calendarId_;
    }

    public int getCalendarMaxReminders() {
        return this.calendarMaxReminders_;
    }

    public String getCalendarTimeZone() {
        return this.calendarTimeZone_;
    }

    public ByteString getCalendarTimeZoneBytes() {
        return ByteString.copyFromUtf8(this.calendarTimeZone_);
    }

    public int getCanOrganizerRespond() {
        return this.canOrganizerRespond_;
    }

    public String getDescription() {
        return this.description_;
    }

    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    public long getDtEnd() {
        return this.dtEnd_;
    }

    public long getDtStart() {
        return this.dtStart_;
    }

    public String getDuration() {
        return this.duration_;
    }

    public ByteString getDurationBytes() {
        return ByteString.copyFromUtf8(this.duration_);
    }

    public String getEventLocation() {
        return this.eventLocation_;
    }

    public ByteString getEventLocationBytes() {
        return ByteString.copyFromUtf8(this.eventLocation_);
    }

    public int getEventStatus() {
        return this.eventStatus_;
    }

    public String getExDate() {
        return this.exDate_;
    }

    public ByteString getExDateBytes() {
        return ByteString.copyFromUtf8(this.exDate_);
    }

    public boolean getGuestsCanModify() {
        return this.guestsCanModify_;
    }

    public int getHasAlarm() {
        return this.hasAlarm_;
    }

    public boolean getHasAttendeeData() {
        return this.hasAttendeeData_;
    }

    public int getId() {
        return this.id_;
    }

    public boolean getIsAllDay() {
        return this.isAllDay_;
    }

    public boolean getIsOrganizer() {
        return this.isOrganizer_;
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public String getOrganizer() {
        return this.organizer_;
    }

    public ByteString getOrganizerBytes() {
        return ByteString.copyFromUtf8(this.organizer_);
    }

    public long getOriginalId() {
        return this.originalId_;
    }

    public String getOriginalSyncId() {
        return this.originalSyncId_;
    }

    public ByteString getOriginalSyncIdBytes() {
        return ByteString.copyFromUtf8(this.originalSyncId_);
    }

    public String getOwnerAccount() {
        return this.ownerAccount_;
    }

    public ByteString getOwnerAccountBytes() {
        return ByteString.copyFromUtf8(this.ownerAccount_);
    }

    public String getRRule() {
        return this.rRule_;
    }

    public ByteString getRRuleBytes() {
        return ByteString.copyFromUtf8(this.rRule_);
    }

    public CalendarProto$Reminder getReminder(int i) {
        return this.reminder_.get(i);
    }

    public int getReminderCount() {
        return this.reminder_.size();
    }

    public List<CalendarProto$Reminder> getReminderList() {
        return this.reminder_;
    }

    public CalendarProto$ReminderOrBuilder getReminderOrBuilder(int i) {
        return this.reminder_.get(i);
    }

    public List<? extends CalendarProto$ReminderOrBuilder> getReminderOrBuilderList() {
        return this.reminder_;
    }

    public int getSelfAttendeeStatus() {
        return this.selfAttendeeStatus_;
    }

    public String getSyncAccount() {
        return this.syncAccount_;
    }

    public ByteString getSyncAccountBytes() {
        return ByteString.copyFromUtf8(this.syncAccount_);
    }

    public String getSyncAccountType() {
        return this.syncAccountType_;
    }

    public ByteString getSyncAccountTypeBytes() {
        return ByteString.copyFromUtf8(this.syncAccountType_);
    }

    public String getSyncData1() {
        return this.syncData1_;
    }

    public ByteString getSyncData1Bytes() {
        return ByteString.copyFromUtf8(this.syncData1_);
    }

    public String getSyncData2() {
        return this.syncData2_;
    }

    public ByteString getSyncData2Bytes() {
        return ByteString.copyFromUtf8(this.syncData2_);
    }

    public String getSyncData3() {
        return this.syncData3_;
    }

    public ByteString getSyncData3Bytes() {
        return ByteString.copyFromUtf8(this.syncData3_);
    }

    public String getSyncData4() {
        return this.syncData4_;
    }

    public ByteString getSyncData4Bytes() {
        return ByteString.copyFromUtf8(this.syncData4_);
    }

    public int getSyncEvents() {
        return this.syncEvents_;
    }

    public String getSyncId() {
        return this.syncId_;
    }

    public ByteString getSyncIdBytes() {
        return ByteString.copyFromUtf8(this.syncId_);
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public boolean getVisible() {
        return this.visible_;
    }

    public static Builder newBuilder(CalendarProto$EventModel model) {
        return DEFAULT_INSTANCE.createBuilder(model);
    }

    public static CalendarProto$EventModel parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CalendarProto$EventModel parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    private void addAttendee(int i, CalendarProto$Attendee attendee) {
        attendee.getClass();
        ensureAttendeeIsMutable();
        this.attendee_.add(i, attendee);
    }

    private void addReminder(int i, CalendarProto$Reminder reminder) {
        reminder.getClass();
        ensureReminderIsMutable();
        this.reminder_.add(i, reminder);
    }

    public static CalendarProto$EventModel parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CalendarProto$EventModel parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static CalendarProto$EventModel parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static CalendarProto$EventModel parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static CalendarProto$EventModel parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CalendarProto$EventModel parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CalendarProto$EventModel parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CalendarProto$EventModel parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CalendarProto$EventModel, Builder> implements CalendarProto$EventModelOrBuilder {
        private Builder() {
            super(CalendarProto$EventModel.getDefaultModel());
        }

        public Builder addAttendee(CalendarProto$Attendee attendee) {
            copyOnWrite();
            CalendarProto$EventModel.addAttendeeOf(this.instance, attendee);
            return this;
        }

        public Builder addReminder(CalendarProto$Reminder reminder) {
            copyOnWrite();
            CalendarProto$EventModel.addReminderOf(this.instance, reminder);
            return this;
        }

        public Builder setAccountName(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setAccountNameOf(this.instance, str);
            return this;
        }

        public Builder setAccountType(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setAccountTypeOf(this.instance, str);
            return this;
        }

        public Builder setAvailability(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setAvailabilityOf(this.instance, i);
            return this;
        }

        public Builder setCalendarAccessLevel(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setCalendarAccessLevelOf(this.instance, i);
            return this;
        }

        public Builder setCalendarAllowedAttendeeTypes(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setCalendarAllowedAttendeeTypesOf(this.instance, str);
            return this;
        }

        public Builder setCalendarAllowedAvailability(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setCalendarAllowedAvailabilityOf(this.instance, str);
            return this;
        }

        public Builder setCalendarAllowedReminders(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setCalendarAllowedRemindersOf(this.instance, str);
            return this;
        }

        public Builder setCalendarColor(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setCalendarColorOf(this.instance, i);
            return this;
        }

        public Builder setCalendarDisplayName(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setCalendarDisplayNameOf(this.instance, str);
            return this;
        }

        public Builder setCalendarId(long value) {
            copyOnWrite();
            CalendarProto$EventModel.setCalendarIdOf(this.instance, value);
            return this;
        }

        public Builder setCalendarMaxReminders(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setCalendarMaxRemindersOf(this.instance, i);
            return this;
        }

        public Builder setCalendarTimeZone(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setCalendarTimeZoneOf(this.instance, str);
            return this;
        }

        public Builder setCanOrganizerRespond(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setCanOrganizerRespondOf(this.instance, i);
            return this;
        }

        public Builder setDescription(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setDescriptionOf(this.instance, str);
            return this;
        }

        public Builder setDtEnd(long value) {
            copyOnWrite();
            CalendarProto$EventModel.setDtEndOf(this.instance, value);
            return this;
        }

        public Builder setDtStart(long value) {
            copyOnWrite();
            CalendarProto$EventModel.setDtStartOf(this.instance, value);
            return this;
        }

        public Builder setDuration(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setDurationOf(this.instance, str);
            return this;
        }

        public Builder setEventLocation(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setEventLocationOf(this.instance, str);
            return this;
        }

        public Builder setEventStatus(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setEventStatusOf(this.instance, i);
            return this;
        }

        public Builder setExDate(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setExDateOf(this.instance, str);
            return this;
        }

        public Builder setGuestsCanModify(boolean value) {
            copyOnWrite();
            CalendarProto$EventModel.setGuestsCanModifyOf(this.instance, value);
            return this;
        }

        public Builder setHasAlarm(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setHasAlarmOf(this.instance, i);
            return this;
        }

        public Builder setHasAttendeeData(boolean value) {
            copyOnWrite();
            CalendarProto$EventModel.setHasAttendeeDataOf(this.instance, value);
            return this;
        }

        public Builder setId(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setIdOf(this.instance, i);
            return this;
        }

        public Builder setIsAllDay(boolean value) {
            copyOnWrite();
            CalendarProto$EventModel.setIsAllDayOf(this.instance, value);
            return this;
        }

        public Builder setIsOrganizer(boolean value) {
            copyOnWrite();
            CalendarProto$EventModel.setIsOrganizerOf(this.instance, value);
            return this;
        }

        public Builder setName(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setNameOf(this.instance, str);
            return this;
        }

        public Builder setOrganizer(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setOrganizerOf(this.instance, str);
            return this;
        }

        public Builder setOriginalId(long value) {
            copyOnWrite();
            CalendarProto$EventModel.setOriginalIdOf(this.instance, value);
            return this;
        }

        public Builder setOriginalSyncId(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setOriginalSyncIdOf(this.instance, str);
            return this;
        }

        public Builder setOwnerAccount(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setOwnerAccountOf(this.instance, str);
            return this;
        }

        public Builder setRRule(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setRRuleOf(this.instance, str);
            return this;
        }

        public Builder setSelfAttendeeStatus(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setSelfAttendeeStatusOf(this.instance, i);
            return this;
        }

        public Builder setSyncAccount(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setSyncAccountOf(this.instance, str);
            return this;
        }

        public Builder setSyncAccountType(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setSyncAccountTypeOf(this.instance, str);
            return this;
        }

        public Builder setSyncData1(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setSyncData1Of(this.instance, str);
            return this;
        }

        public Builder setSyncData2(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setSyncData2Of(this.instance, str);
            return this;
        }

        public Builder setSyncData3(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setSyncData3Of(this.instance, str);
            return this;
        }

        public Builder setSyncData4(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setSyncData4Of(this.instance, str);
            return this;
        }

        public Builder setSyncEvents(int i) {
            copyOnWrite();
            CalendarProto$EventModel.setSyncEventsOf(this.instance, i);
            return this;
        }

        public Builder setSyncId(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setSyncIdOf(this.instance, str);
            return this;
        }

        public Builder setTitle(String str) {
            copyOnWrite();
            CalendarProto$EventModel.setTitleOf(this.instance, str);
            return this;
        }

        public Builder setVisible(boolean value) {
            copyOnWrite();
            CalendarProto$EventModel.setVisibleOf(this.instance, value);
            return this;
        }

        public Builder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static CalendarProto$EventModel getDefaultModel() {
        return DEFAULT_INSTANCE;
    }

    public static void setIdOf(CalendarProto$EventModel model, int i) {
        model.setId(i);
    }

    public static void setNameOf(CalendarProto$EventModel model, String str) {
        model.setName(str);
    }

    public static void setAccountNameOf(CalendarProto$EventModel model, String str) {
        model.setAccountName(str);
    }

    public static void setAccountTypeOf(CalendarProto$EventModel model, String str) {
        model.setAccountType(str);
    }

    static {
        CalendarProto$EventModel model = new CalendarProto$EventModel();
        DEFAULT_INSTANCE = model;
        GeneratedMessageLite.registerDefaultInstance(CalendarProto$EventModel.class, model);
    }

    public static void addAttendeeOf(CalendarProto$EventModel model, CalendarProto$Attendee attendee) {
        model.addAttendee(attendee);
    }

    public static void addReminderOf(CalendarProto$EventModel model, CalendarProto$Reminder reminder) {
        model.addReminder(reminder);
    }

    public static void setCalendarDisplayNameOf(CalendarProto$EventModel model, String str) {
        model.setCalendarDisplayName(str);
    }

    public static void setCalendarIdOf(CalendarProto$EventModel model, long value) {
        model.setCalendarId(value);
    }

    public static void setCalendarColorOf(CalendarProto$EventModel model, int i) {
        model.setCalendarColor(i);
    }

    public static void setCalendarAccessLevelOf(CalendarProto$EventModel model, int i) {
        model.setCalendarAccessLevel(i);
    }

    public static void setSyncEventsOf(CalendarProto$EventModel model, int i) {
        model.setSyncEvents(i);
    }

    public static void setCalendarTimeZoneOf(CalendarProto$EventModel model, String str) {
        model.setCalendarTimeZone(str);
    }

    public static void setOwnerAccountOf(CalendarProto$EventModel model, String str) {
        model.setOwnerAccount(str);
    }

    public static void setCanOrganizerRespondOf(CalendarProto$EventModel model, int i) {
        model.setCanOrganizerRespond(i);
    }

    public static void setDtStartOf(CalendarProto$EventModel model, long value) {
        model.setDtStart(value);
    }

    public static void setDtEndOf(CalendarProto$EventModel model, long value) {
        model.setDtEnd(value);
    }

    public static void setTitleOf(CalendarProto$EventModel model, String str) {
        model.setTitle(str);
    }

    public static void setDescriptionOf(CalendarProto$EventModel model, String str) {
        model.setDescription(str);
    }

    public static void setEventLocationOf(CalendarProto$EventModel model, String str) {
        model.setEventLocation(str);
    }

    public static void setHasAlarmOf(CalendarProto$EventModel model, int i) {
        model.setHasAlarm(i);
    }

    public static void setIsAllDayOf(CalendarProto$EventModel model, boolean value) {
        model.setIsAllDay(value);
    }

    public static void setRRuleOf(CalendarProto$EventModel model, String str) {
        model.setRRule(str);
    }

    public static void setSyncIdOf(CalendarProto$EventModel model, String str) {
        model.setSyncId(str);
    }

    public static void setVisibleOf(CalendarProto$EventModel model, boolean value) {
        model.setVisible(value);
    }

    public static void setHasAttendeeDataOf(CalendarProto$EventModel model, boolean value) {
        model.setHasAttendeeData(value);
    }

    public static void setOriginalSyncIdOf(CalendarProto$EventModel model, String str) {
        model.setOriginalSyncId(str);
    }

    public static void setOriginalIdOf(CalendarProto$EventModel model, long value) {
        model.setOriginalId(value);
    }

    public static void setOrganizerOf(CalendarProto$EventModel model, String str) {
        model.setOrganizer(str);
    }

    public static void setIsOrganizerOf(CalendarProto$EventModel model, boolean value) {
        model.setIsOrganizer(value);
    }

    public static void setGuestsCanModifyOf(CalendarProto$EventModel model, boolean value) {
        model.setGuestsCanModify(value);
    }

    public static void setEventStatusOf(CalendarProto$EventModel model, int i) {
        model.setEventStatus(i);
    }

    public static void setDurationOf(CalendarProto$EventModel model, String str) {
        model.setDuration(str);
    }

    public static void setExDateOf(CalendarProto$EventModel model, String str) {
        model.setExDate(str);
    }

    public static void setCalendarMaxRemindersOf(CalendarProto$EventModel model, int i) {
        model.setCalendarMaxReminders(i);
    }

    public static void setCalendarAllowedRemindersOf(CalendarProto$EventModel model, String str) {
        model.setCalendarAllowedReminders(str);
    }

    public static void setCalendarAllowedAttendeeTypesOf(CalendarProto$EventModel model, String str) {
        model.setCalendarAllowedAttendeeTypes(str);
    }

    public static void setCalendarAllowedAvailabilityOf(CalendarProto$EventModel model, String str) {
        model.setCalendarAllowedAvailability(str);
    }

    public static void setSyncAccountTypeOf(CalendarProto$EventModel model, String str) {
        model.setSyncAccountType(str);
    }

    public static void setSyncAccountOf(CalendarProto$EventModel model, String str) {
        model.setSyncAccount(str);
    }

    public static void setSyncData1Of(CalendarProto$EventModel model, String str) {
        model.setSyncData1(str);
    }

    public static void setSyncData2Of(CalendarProto$EventModel model, String str) {
        model.setSyncData2(str);
    }

    public static void setSyncData3Of(CalendarProto$EventModel model, String str) {
        model.setSyncData3(str);
    }

    public static void setSyncData4Of(CalendarProto$EventModel model, String str) {
        model.setSyncData4(str);
    }

    public static void setAvailabilityOf(CalendarProto$EventModel model, int i) {
        model.setAvailability(i);
    }

    public static void setSelfAttendeeStatusOf(CalendarProto$EventModel model, int i) {
        model.setSelfAttendeeStatus(i);
    }
}
