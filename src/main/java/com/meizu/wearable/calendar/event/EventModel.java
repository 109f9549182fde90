/*
 * Carries one calendar event as a plain serializable bean. It holds the event's timing and text,
 * the owning calendar's account and settings, sync columns, and two nested lists of reminders and
 * attendees. Every field is private and is reached only through getters and setters that store and
 * return values as given, with no validation or copying. The class and both nested types implement
 * Serializable, so a whole event and its lists can be written and read back by Java serialization
 * in one step.
 */
package com.meizu.wearable.calendar.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One calendar event with its calendar's settings, reminders and attendees, as the watch gets it.
 */
public class EventModel implements Serializable {
    /**
     * Held as an int, unlike calendarId, originalId and Reminder.eventId, which are longs.
     */
    private int id;
    /**
     * Only a getter exists for this field and nothing in this class assigns it, so a newly
     * constructed model returns null.
     */
    private String name;
    private String accountName;
    private String accountType;
    private String calendarDisplayName;
    private int calendarColor;
    private int calendarAccessLevel;
    /**
     * Read-only like name: nothing in this class assigns it, so a new model reports 0.
     */
    private int syncEvents;
    private String calendarTimeZone;
    private String ownerAccount;
    private int canOrganizerRespond;
    /**
     * dtStart and dtEnd are independent longs; nothing here checks that the end is not before the
     * start.
     */
    private long dtStart;
    private long dtEnd;
    private String title;
    private String description;
    private long calendarId;
    private String eventLocation;
    private boolean hasAlarm;
    private boolean allDay;
    private String rRule;
    private String syncId;
    private boolean visible;
    private boolean hasAttendeeData;
    private String originalSyncId;
    private long originalId;
    private String organizer;
    /**
     * Backs isOrganizer and is separate from the organizer string; no method in this class sets
     * it, so a new model reports false.
     */
    private boolean organizerFlag;
    private boolean guestsCanModify;
    private int eventStatus;
    /**
     * Also getter-only here, so a new model returns null from getDuration.
     */
    private String duration;
    private String exDate;
    private int calendarMaxReminders;
    private String calendarAllowedReminders;
    private String calendarAllowedAttendeeTypes;
    private String calendarAllowedAvailability;
    /**
     * Neither this field nor syncAccount has a setter, so both read null on a new model.
     */
    private String syncAccountType;
    private String syncAccount;
    private String syncData1;
    private String syncData2;
    private String syncData3;
    private String syncData4;
    private int availability;
    private int selfAttendeeStatus;
    /**
     * Starts as an empty list, so a new model's getter returns a list that can be added to without
     * a null check; calling setReminders with null removes that guarantee.
     */
    private List<Reminder> reminders = new ArrayList<>();
    /**
     * Same default as reminders: empty and non-null until setAttendees replaces it.
     */
    private List<Attendee> attendees = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCalendarDisplayName() {
        return calendarDisplayName;
    }

    public void setCalendarDisplayName(String calendarDisplayName) {
        this.calendarDisplayName = calendarDisplayName;
    }

    public int getCalendarColor() {
        return calendarColor;
    }

    public void setCalendarColor(int calendarColor) {
        this.calendarColor = calendarColor;
    }

    public int getCalendarAccessLevel() {
        return calendarAccessLevel;
    }

    public void setCalendarAccessLevel(int calendarAccessLevel) {
        this.calendarAccessLevel = calendarAccessLevel;
    }

    public int getSyncEvents() {
        return syncEvents;
    }

    public String getCalendarTimeZone() {
        return calendarTimeZone;
    }

    public void setCalendarTimeZone(String calendarTimeZone) {
        this.calendarTimeZone = calendarTimeZone;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public int getCanOrganizerRespond() {
        return canOrganizerRespond;
    }

    public void setCanOrganizerRespond(int canOrganizerRespond) {
        this.canOrganizerRespond = canOrganizerRespond;
    }

    public long getDtStart() {
        return dtStart;
    }

    public void setDtStart(long dtStart) {
        this.dtStart = dtStart;
    }

    public long getDtEnd() {
        return dtEnd;
    }

    public void setDtEnd(long dtEnd) {
        this.dtEnd = dtEnd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public boolean isHasAlarm() {
        return hasAlarm;
    }

    public void setHasAlarm(boolean hasAlarm) {
        this.hasAlarm = hasAlarm;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public String getRRule() {
        return rRule;
    }

    public void setRRule(String rRule) {
        this.rRule = rRule;
    }

    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isHasAttendeeData() {
        return hasAttendeeData;
    }

    public void setHasAttendeeData(boolean hasAttendeeData) {
        this.hasAttendeeData = hasAttendeeData;
    }

    public String getOriginalSyncId() {
        return originalSyncId;
    }

    public void setOriginalSyncId(String originalSyncId) {
        this.originalSyncId = originalSyncId;
    }

    public long getOriginalId() {
        return originalId;
    }

    public void setOriginalId(long originalId) {
        this.originalId = originalId;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    /**
     * Reads organizerFlag, not the organizer field, so its answer does not depend on whether
     * getOrganizer returns a value.
     */
    public boolean isOrganizer() {
        return organizerFlag;
    }

    public boolean isGuestsCanModify() {
        return guestsCanModify;
    }

    public void setGuestsCanModify(boolean guestsCanModify) {
        this.guestsCanModify = guestsCanModify;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getDuration() {
        return duration;
    }

    public String getExDate() {
        return exDate;
    }

    public void setExDate(String exDate) {
        this.exDate = exDate;
    }

    public int getCalendarMaxReminders() {
        return calendarMaxReminders;
    }

    public void setCalendarMaxReminders(int calendarMaxReminders) {
        this.calendarMaxReminders = calendarMaxReminders;
    }

    public String getCalendarAllowedReminders() {
        return calendarAllowedReminders;
    }

    public void setCalendarAllowedReminders(String calendarAllowedReminders) {
        this.calendarAllowedReminders = calendarAllowedReminders;
    }

    public String getCalendarAllowedAttendeeTypes() {
        return calendarAllowedAttendeeTypes;
    }

    public void setCalendarAllowedAttendeeTypes(String calendarAllowedAttendeeTypes) {
        this.calendarAllowedAttendeeTypes = calendarAllowedAttendeeTypes;
    }

    public String getCalendarAllowedAvailability() {
        return calendarAllowedAvailability;
    }

    public void setCalendarAllowedAvailability(String calendarAllowedAvailability) {
        this.calendarAllowedAvailability = calendarAllowedAvailability;
    }

    public String getSyncAccountType() {
        return syncAccountType;
    }

    public String getSyncAccount() {
        return syncAccount;
    }

    public String getSyncData1() {
        return syncData1;
    }

    public void setSyncData1(String syncData1) {
        this.syncData1 = syncData1;
    }

    public String getSyncData2() {
        return syncData2;
    }

    public void setSyncData2(String syncData2) {
        this.syncData2 = syncData2;
    }

    public String getSyncData3() {
        return syncData3;
    }

    public void setSyncData3(String syncData3) {
        this.syncData3 = syncData3;
    }

    public String getSyncData4() {
        return syncData4;
    }

    public void setSyncData4(String syncData4) {
        this.syncData4 = syncData4;
    }

    public int getAvailability() {
        return availability;
    }

    public void setAvailability(int availability) {
        this.availability = availability;
    }

    public int getSelfAttendeeStatus() {
        return selfAttendeeStatus;
    }

    public void setSelfAttendeeStatus(int selfAttendeeStatus) {
        this.selfAttendeeStatus = selfAttendeeStatus;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this model
     * directly.
     */
    public List<Reminder> getReminders() {
        return reminders;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here;
     * null is stored as is.
     */
    public void setReminders(List<Reminder> reminders) {
        this.reminders = reminders;
    }

    public List<Attendee> getAttendees() {
        return attendees;
    }

    /**
     * Same reference semantics as setReminders.
     */
    public void setAttendees(List<Attendee> attendees) {
        this.attendees = attendees;
    }

    /**
     * One attendee of the event. It must be Serializable because the outer attendees list is
     * serialized with the model, and a non-serializable element would make serialization throw.
     */
    public static class Attendee implements Serializable {
        private int id;
        /**
         * eventId and type have getters only, so a new attendee reports 0 for both.
         */
        private long eventId;
        private String name;
        private String email;
        private String relationShip;
        private int type;
        private int status;
        private String identity;
        private String idNamespace;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getEventId() {
            return eventId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getRelationShip() {
            return relationShip;
        }

        public void setRelationShip(String relationShip) {
            this.relationShip = relationShip;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIdNamespace() {
            return idNamespace;
        }

        public void setIdNamespace(String idNamespace) {
            this.idNamespace = idNamespace;
        }
    }

    /**
     * One reminder of the event, Serializable for the same reason as Attendee.
     */
    public static class Reminder implements Serializable {
        /**
         * Unlike Attendee.eventId, this field has a setter, so a reminder can be tied back to its
         * event by id.
         */
        private long eventId;
        private int minutes;
        private int method;

        public long getEventId() {
            return eventId;
        }

        public void setEventId(long eventId) {
            this.eventId = eventId;
        }

        public int getMinutes() {
            return minutes;
        }

        /**
         * Accepts any int, including zero or negative values; no range is enforced here.
         */
        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public int getMethod() {
            return method;
        }

        public void setMethod(int method) {
            this.method = method;
        }
    }
}
