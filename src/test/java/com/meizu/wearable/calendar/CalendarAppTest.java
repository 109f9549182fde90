/*
 * Wires a fake calendar provider and a LinkedWatch together, creates CalendarApp, and then plays
 * the watch's part. It sends a hand-encoded sync request and checks the one event it gets back. It
 * then sends an attendee answer and checks the update the provider receives. Finally it raises a
 * change notification and waits for the event-changed message. The provider passes its update
 * calls to the test through the static updates list.
 */
package com.meizu.wearable.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.calendar.proto.CalendarProto$EventModel;
import com.meizu.wear.calendar.proto.CalendarProto$SyncEventRequest;
import com.meizu.wear.calendar.proto.CalendarProto$SyncEventResponse;
import com.meizu.wear.calendar.proto.CalendarProto$UpdateAttendeeRequest;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's calendar events go to the watch, and the watch's answer to an invitation is written
 * back. WearApp is not in the build yet: CalendarApp is created as WearApp.createComponent creates
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarAppTest {
    /**
     * Shared between the provider instance Robolectric creates and the test method. It is
     * copy-on-write because update may run on another thread while the test reads it. It is never
     * cleared, so its first entry is the first update made in the process.
     */
    static final List<ContentValues> updates = new CopyOnWriteArrayList<>();

    /** The phone's calendar: one event, with its calendar, one attendee and one reminder. */
    public static class Calendar extends ContentProvider {
        /**
         * One map covers the columns of every table the app may query, keyed by column name.
         */
        private static final Map<String, Object> ROW = new HashMap<>();

        static {
            ROW.put("_id", 7L);
            ROW.put("event_id", 7L);
            ROW.put("calendar_id", 3L);
            ROW.put("title", "Design review");
            ROW.put("eventLocation", "Room 4");
            // dtend - dtstart is 3600000 ms, so the event lasts one hour.
            ROW.put("dtstart", 1765872000000L);
            ROW.put("dtend", 1765875600000L);
            ROW.put("hasAttendeeData", 1);
            ROW.put("hasAlarm", 1);
            ROW.put("deleted", 0);
            ROW.put("calendar_displayName", "Work");
            ROW.put("ownerAccount", "me@example.com");
            ROW.put("visible", 1);
            ROW.put("attendeeName", "Ann");
            ROW.put("attendeeEmail", "ann@example.com");
            // 3 is CalendarContract's ATTENDEE_STATUS_INVITED, so the attendee starts with an open
            // invitation.
            ROW.put("attendeeStatus", 3);
            ROW.put("minutes", 15);
            ROW.put("method", 1);
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments, sort order and URI are ignored. Every query, whether for
            // events, attendees or reminders, gets exactly one row, and any projected column
            // missing from ROW comes out null.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = ROW.get(projection[i]);
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Records the values and reports one row changed, whatever the selection.
            updates.add(values);
            return 1;
        }

        /**
         * These three stubs return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    @Test
    public void theEventsGoToTheWatchAndItsAnswerIsWrittenBack() throws Exception {
        LinkedWatch link = new LinkedWatch();
        // Granted before the app starts, so its calendar reads and writes are not denied.
        shadowOf(link.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registering under CalendarContract.AUTHORITY makes every CalendarContract URI resolve to
        // the fake provider.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        new CalendarApp(link.app).onCreate();

        // The request is written field by field with CodedOutputStream, not with a generated
        // builder: fields 1 and 2 as sint64 and field 3 as sint32. flush must run before the bytes
        // are read.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream request = CodedOutputStream.newInstance(bytes);
        request.writeSInt64(1, 1765843200000L);
        request.writeSInt64(2, 28800);
        request.writeSInt32(3, 7);
        request.flush();
        // The type URL comes from SyncEventRequest's default instance, so the receiver can tell
        // which message the bytes hold.
        Any sync = Any.newBuilder().setTypeUrl(AnyUtils.protoTypeUrl(CalendarProto$SyncEventRequest.getDefaultInstance()))
                .setValue(ByteString.copyFrom(bytes.toByteArray())).build();
        // The reply PDU's data unpacks to a further Any, and the next line unpacks that into the
        // response.
        Any answer = AnyUtils.unpack(link.request("/calendar/sync", sync, "c1").getData());
        CalendarProto$SyncEventResponse events = AnyUtils.unpack(answer);
        assertEquals(1, events.getEventModelCount());
        CalendarProto$EventModel event = events.getEventModel(0);
        assertEquals("Design review", event.getTitle());
        assertEquals("Room 4", event.getEventLocation());
        assertEquals("Work", event.getCalendarDisplayName());
        // One reminder and one attendee show that the event row was joined with the single
        // reminder and attendee rows.
        assertEquals(1, event.getReminderCount());
        assertEquals(15, event.getReminder(0).getMinutes());
        assertEquals(1, event.getAttendeeCount());
        assertEquals("ann@example.com", event.getAttendee(0).getEmail());

        // The watch accepts the invitation for event 7 on behalf of the owner account.
        link.send(CalendarApp.UPDATE_ATTENDEE_PATH, AnyUtils.pack(CalendarProto$UpdateAttendeeRequest.newBuilder()
                .setEventId(7).setAccount("me@example.com").setStatus(CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED).build()));
        // The update is written asynchronously, so the test waits for the provider to record it.
        LinkedWatch.await(() -> !updates.isEmpty());
        assertEquals(CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED,
                (int) updates.get(0).getAsInteger(CalendarContract.Attendees.ATTENDEE_STATUS));
        assertEquals("me@example.com", updates.get(0).getAsString(CalendarContract.Attendees.ATTENDEE_EMAIL));

        // A change in the calendar tells the watch, once the burst of changes has settled.
        link.app.getContentResolver().notifyChange(CalendarContract.Events.CONTENT_URI, null);
        // Moving the paused main looper's clock six seconds forward runs the delayed work that
        // settles the burst of changes, so the message gets posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        link.awaitSent(CalendarApp.EVENT_CHANGED_PATH);
    }
}
