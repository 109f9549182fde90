/*
 * Names the content URIs and reminder key strings of a personalization provider, and turns a
 * reminders JSON string into a ReminderList. parseReminders() passes the text to fastjson, which
 * fills the list from its "list" array and each Reminder from its "m" key. ReminderList then
 * offers sorting by minutes, an order-sensitive equality check and an emptiness test.
 */
package com.meizu.wearable.calendar.special;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PersonalizationContract {
    private static final String TAG = "PersonalizationContract";
    public static final Uri BASE_URI = Uri.parse("content://com.flyme.calendar.personalization");

    public static class Reminders implements Serializable {
        public static final Uri CONTENT_URI = Uri.parse("content://com.flyme.calendar.personalization/reminders");
        public static final String EVENT_ID = "event_id";
        public static final String METHOD = "method";
        public static final String MINUTES = "minutes";
        public static final String _ID = "_id";

        public static class Reminder implements Serializable, Comparable<Reminder> {
            /**
             * Left out of JSON output only. When reading, a missing method keeps the int default
             * of 0, which is the same value valueOf() sets.
             */
            @JSONField(serialize = false)
            private int method;
            /**
             * Minutes travel under the short JSON key m, for example {"m":15}.
             */
            @JSONField(name = "m")
            private int minutes;

            public static Reminder valueOf(int minutes) {
                Reminder reminder = new Reminder();
                reminder.setMethod(0);
                reminder.setMinutes(minutes);
                return reminder;
            }

            @Override
            public int compareTo(Reminder o) {
                // Orders by ascending minutes through subtraction; comparing 10 with 30 gives -20,
                // so 10 sorts first.
                return this.minutes - o.minutes;
            }

            public int getMethod() {
                return this.method;
            }

            public int getMinutes() {
                return this.minutes;
            }

            public void setMethod(int method) {
                this.method = method;
            }

            public void setMinutes(int minutes) {
                this.minutes = minutes;
            }

        }

        public static class ReminderList implements Serializable {
            /**
             * Read from and written to the JSON array named list.
             */
            @JSONField(name = "list")
            private ArrayList<Reminder> reminders;

            /**
             * Null-tolerant, order-sensitive comparison. Two null lists match and one null list
             * does not. A ReminderList whose reminders field is null equals nothing, not even
             * another such list. Entries are matched by position on minutes and method, so [10,
             * 30] and [30, 10] differ unless both are sorted first.
             */
            public static boolean equals(ReminderList a, ReminderList b) {
                if (a == null && b == null) {
                    return true;
                }

                if (a == null || b == null) {
                    return false;
                }

                List<Reminder> left = a.reminders;
                List<Reminder> right = b.reminders;

                if (left == null || right == null) {
                    return false;
                }

                if (left.size() != right.size()) {
                    return false;
                }
                for (int i = 0; i < left.size(); i++) {
                    Reminder l = left.get(i);
                    Reminder r = right.get(i);
                    // The same object in both slots, including two null slots, counts as a match.
                    if (l == r) {
                        continue;
                    }
                    if (l == null || r == null || l.getMinutes() != r.getMinutes() || l.getMethod() != r.getMethod()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Sorts in place by minutes; a null list is left untouched.
             */
            public void sort() {
                ArrayList<Reminder> arrayList = this.reminders;
                if (arrayList != null) {
                    Collections.sort(arrayList);
                }
            }

            public ArrayList<Reminder> getReminders() {
                return this.reminders;
            }

            public static boolean isNotEmpty(ReminderList reminderList) {
                return reminderList != null && reminderList.reminders != null && reminderList.reminders.size() > 0;
            }

            public void setReminders(ArrayList<Reminder> reminders) {
                this.reminders = reminders;
            }
        }
    }

    /**
     * Returns null both for empty input and for text fastjson cannot parse, logging each case, so
     * callers must check for null rather than catch an exception.
     */
    public static Reminders.ReminderList parseReminders(String remindersJson) {
        if (TextUtils.isEmpty(remindersJson)) {
            Log.e(TAG, "RemindersJson must not be null!");
            return null;
        }
        try {
            return JSON.parseObject(remindersJson, Reminders.ReminderList.class);
        } catch (Exception e) {
            Log.e(TAG, "Parse reminderJson failed, json -> " + remindersJson + ", e -> " + e.getMessage());
            return null;
        }
    }

    public static class Views {
        public static final Uri EVENT_ENTITIES_URI = Uri.parse("content://com.flyme.calendar.personalization/event_entities");
    }
}
