package com.meizu.wearable.calendar.event;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One occurrence of an event in the calendar's instances table.
 */
public class Event {
    private static final String[] PROJECTION = {
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.CALENDAR_ID,
    };

    public long id;
    public long calendar_id;

    /**
     * Fills events with the instances of the visible calendars from startDay (a Julian day) for
     * days days, in start order. A load whose request id is no longer the latest sequence number
     * is dropped.
     */
    public static void loadEvents(Context context, ArrayList<Event> events, int startDay, int days,
                                  int requestId, AtomicInteger sequenceNumber) {
        events.clear();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_BY_DAY_URI.buildUpon();
        ContentUris.appendId(builder, startDay);
        ContentUris.appendId(builder, startDay + days - 1);
        Cursor cursor = context.getContentResolver().query(builder.build(), PROJECTION,
                CalendarContract.Instances.VISIBLE + "=?", new String[]{"1"},
                CalendarContract.Instances.BEGIN + " ASC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                if (requestId != sequenceNumber.get()) {
                    return;
                }
                Event event = new Event();
                event.id = cursor.getLong(0);
                event.calendar_id = cursor.getLong(1);
                events.add(event);
            }
        } finally {
            cursor.close();
        }
    }
}
