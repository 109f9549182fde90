/*
 * Converts the view model's events, attendees, reminders and personal events into the protobuf
 * messages sent to the watch, and wraps both event lists into one sync response. Each nullable
 * string goes through nullToEmpty because protobuf builders reject null strings, so a missing
 * value reaches the watch as an empty string. Parent converters call the per-item converters for
 * nested lists, so reminders and attendees are built inside their event.
 */
package com.meizu.wearable.calendar;

import com.meizu.wear.calendar.proto.CalendarProto$Attendee;
import com.meizu.wear.calendar.proto.CalendarProto$EventModel;
import com.meizu.wear.calendar.proto.CalendarProto$PersonEvent;
import com.meizu.wear.calendar.proto.CalendarProto$Reminder;
import com.meizu.wear.calendar.proto.CalendarProto$SyncEventResponse;
import com.meizu.wearable.calendar.event.EventModel;
import com.meizu.wearable.calendar.special.PersonEvent;
import com.meizu.wearable.calendar.special.PersonalizationContract;

import java.util.List;

public class CalendarProtoUtil {

    /**
     * Copies every attendee field one to one; numeric fields go across as they are, and text
     * fields pass through nullToEmpty.
     */
    public static CalendarProto$Attendee toProtoAttendee(final EventModel.Attendee attendee) {
        CalendarProto$Attendee.Builder builder = CalendarProto$Attendee.newBuilder()
                .setId(attendee.getId())
                .setEventId(attendee.getEventId())
                .setName(CalendarProtoUtil.nullToEmpty(attendee.getName()))
                .setEmail(CalendarProtoUtil.nullToEmpty(attendee.getEmail()))
                .setRelationShip(CalendarProtoUtil.nullToEmpty(attendee.getRelationShip()))
                .setType(attendee.getType())
                .setStatus(attendee.getStatus())
                .setIdentity(CalendarProtoUtil.nullToEmpty(attendee.getIdentity()))
                .setIdNamespace(CalendarProtoUtil.nullToEmpty(attendee.getIdNamespace()));
        return builder.build();
    }

    /**
     * Flattens an event and the calendar fields filled into it into one message. hasAlarm becomes
     * 1 or 0 because that message field is numeric, while the other booleans are copied directly.
     */
    public static CalendarProto$EventModel toProtoEvent(final EventModel event) {
        CalendarProto$EventModel.Builder builder = CalendarProto$EventModel.newBuilder()
                .setId(event.getId())
                .setName(nullToEmpty(event.getName()))
                .setAccountName(nullToEmpty(event.getAccountName()))
                .setAccountType(nullToEmpty(event.getAccountType()))
                .setCalendarDisplayName(nullToEmpty(event.getCalendarDisplayName()))
                .setCalendarColor(event.getCalendarColor())
                .setCalendarAccessLevel(event.getCalendarAccessLevel())
                .setSyncEvents(event.getSyncEvents())
                .setCalendarTimeZone(nullToEmpty(event.getCalendarTimeZone()))
                .setOwnerAccount(nullToEmpty(event.getOwnerAccount()))
                .setCanOrganizerRespond(event.getCanOrganizerRespond())
                .setDtStart(event.getDtStart())
                .setDtEnd(event.getDtEnd())
                .setTitle(nullToEmpty(event.getTitle()))
                .setDescription(nullToEmpty(event.getDescription()))
                .setCalendarId(event.getCalendarId())
                .setEventLocation(nullToEmpty(event.getEventLocation()))
                .setHasAlarm(event.isHasAlarm() ? 1 : 0)
                .setIsAllDay(event.isAllDay())
                .setRRule(nullToEmpty(event.getRRule()))
                .setSyncId(nullToEmpty(event.getSyncId()))
                .setVisible(event.isVisible())
                .setHasAttendeeData(event.isHasAttendeeData())
                .setOriginalSyncId(nullToEmpty(event.getOriginalSyncId()))
                .setOriginalId(event.getOriginalId())
                .setOrganizer(nullToEmpty(event.getOrganizer()))
                .setIsOrganizer(event.isOrganizer())
                .setGuestsCanModify(event.isGuestsCanModify())
                .setEventStatus(event.getEventStatus())
                .setDuration(nullToEmpty(event.getDuration()))
                .setExDate(nullToEmpty(event.getExDate()))
                .setCalendarMaxReminders(event.getCalendarMaxReminders())
                .setCalendarAllowedReminders(nullToEmpty(event.getCalendarAllowedReminders()))
                .setCalendarAllowedAttendeeTypes(nullToEmpty(event.getCalendarAllowedAttendeeTypes()))
                .setCalendarAllowedAvailability(nullToEmpty(event.getCalendarAllowedAvailability()))
                .setSyncAccountType(nullToEmpty(event.getSyncAccountType()))
                .setSyncAccount(nullToEmpty(event.getSyncAccount()))
                .setSyncData1(nullToEmpty(event.getSyncData1()))
                .setSyncData2(nullToEmpty(event.getSyncData2()))
                .setSyncData3(nullToEmpty(event.getSyncData3()))
                .setSyncData4(nullToEmpty(event.getSyncData4()))
                .setAvailability(event.getAvailability())
                .setSelfAttendeeStatus(event.getSelfAttendeeStatus());
        // Both loops need non-null lists: a null from getReminders or getAttendees throws
        // NullPointerException, while an empty list just adds nothing.
        for (EventModel.Reminder reminder : event.getReminders()) {
            builder.addReminder(toProtoReminder(reminder));
        }
        for (EventModel.Attendee attendee : event.getAttendees()) {
            builder.addAttendee(toProtoAttendee(attendee));
        }
        return builder.build();
    }

    /**
     * Builds a personal event message; unlike an event model, its reminder list may be null, and
     * then the message gets no reminders.
     */
    public static CalendarProto$PersonEvent toProtoPersonEvent(final PersonEvent event) {
        CalendarProto$PersonEvent.Builder builder = CalendarProto$PersonEvent.newBuilder();

        builder.setId(event.getId());
        builder.setTitle(nullToEmpty(event.getTitle()));
        builder.setComment(nullToEmpty(event.getComment()));
        builder.setDate(nullToEmpty(event.getDate()));
        // Both flags are derived from one dateType column when loaded; for dateType 2, isLunar and
        // isLeapMonth are both true.
        builder.setIsLunar(event.isLunar());
        builder.setIsLeapMonth(event.isLeapMonth());
        builder.setType(event.getType());
        // Day holds the instance's Julian day number from the personalization view.
        builder.setDay(event.getDay());
        if (event.getReminderList() != null) {
            for (PersonalizationContract.Reminders.Reminder reminder : event.getReminderList().getReminders()) {
                builder.addReminder(toProtoPersonReminder(reminder));
            }
        }
        return builder.build();
    }

    /**
     * Carries the owning event's id alongside method and minutes, both copied unchanged.
     */
    public static CalendarProto$Reminder toProtoReminder(final EventModel.Reminder r) {
        return CalendarProto$Reminder.newBuilder()
                .setEventId(r.getEventId())
                .setMethod(r.getMethod())
                .setMinutes(r.getMinutes())
                .build();
    }

    /**
     * Personal reminders have no event id, so that field of the message is left unset.
     */
    public static CalendarProto$Reminder toProtoPersonReminder(final PersonalizationContract.Reminders.Reminder r) {
        return CalendarProto$Reminder.newBuilder()
                .setMethod(r.getMethod())
                .setMinutes(r.getMinutes())
                .build();

    }

    /**
     * Events and personal events fill their own repeated fields, each in the order of its input
     * list. An empty list leaves its field empty, but a null list throws NullPointerException.
     */
    public static CalendarProto$SyncEventResponse toSyncResponse(List<EventModel> eventModels, List<PersonEvent> personEvents) {
        CalendarProto$SyncEventResponse.Builder builder = CalendarProto$SyncEventResponse.newBuilder();
        for (EventModel model : eventModels) {
            builder.addEventModel(toProtoEvent(model));
        }
        for (PersonEvent event : personEvents) {
            builder.addPersonEvent(toProtoPersonEvent(event));
        }
        return builder.build();
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    public static String nullToEmpty(String value){
        return value == null ? "" : value;
    }
}
