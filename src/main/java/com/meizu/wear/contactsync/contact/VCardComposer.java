/*
 * Reads the contacts provider and turns each contact into vCard 3.0 text. The caller must call
 * init first, which queries the contact rows into the shared cursor; then, while isAfterLast is
 * false, each createOneEntry call composes the current contact and advances the cursor; terminate
 * closes the cursor. For each contact, createOneEntry makes a second query for that contact's data
 * rows and turns them into the card's properties.
 */
package com.meizu.wear.contactsync.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;

/**
 * Composes the vCard 3.0 text of the phone's contacts, one contact a call, from the contact rows
 * and their name, number, email, company and note data rows.
 */
public class VCardComposer {
    private static final String[] CONTACT_PROJECTION = {"_id", "display_name"};
    /**
     * createOneEntry reads these columns by position: 0 is the mimetype, and 1 to 6 are data1 to
     * data6. Reordering this array changes what every property reads.
     */
    private static final String[] DATA_PROJECTION = {Data.MIMETYPE, "data1", "data2", "data3", "data4", "data5", "data6"};
    private final Context context;
    /**
     * Null until init succeeds and again after terminate; getCount, isAfterLast and createOneEntry
     * all need it set.
     */
    private Cursor cursor;

    /**
     * Only the context is kept.
     */
    public VCardComposer(Context context, int vCardType, boolean careHandlerErrors) {
        this.context = context;
    }

    /** All contacts. */
    public boolean init() {
        return init(CONTACT_PROJECTION, null, null);
    }

    /** The contacts that the selection picks. */
    public boolean init(String selection, String[] selectionArgs) {
        return init(CONTACT_PROJECTION, selection, selectionArgs);
    }

    /** All contacts, with these columns. */
    public boolean init(String[] projection) {
        return init(projection, null, null);
    }

    private boolean init(String[] projection, String selection, String[] selectionArgs) {
        // A null sort order leaves the contact order to the provider. moveToFirst puts the first
        // contact in place for createOneEntry; when nothing matches, isAfterLast is already true.
        cursor = context.getContentResolver().query(Contacts.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return false;
        }
        cursor.moveToFirst();
        return true;
    }

    public int getCount() {
        return cursor.getCount();
    }

    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    /** The contact row that createOneEntry() composes next. */
    public Cursor getCursor() {
        return cursor;
    }

    /** The vCard of the current contact; moves on to the next. */
    public String createOneEntry() {
        // The id and name are read before moveToNext, so on return the cursor already sits on the
        // next contact. The caller must check isAfterLast before each call.
        long contactId = cursor.getLong(cursor.getColumnIndex("_id"));
        String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
        cursor.moveToNext();
        // This default N line with five empty parts stays in the card when the contact has no
        // structured-name row, since vCard 3.0 requires an N property.
        StringBuilder name = new StringBuilder("N:;;;;\r\n");
        StringBuilder rest = new StringBuilder();
        try (Cursor data = context.getContentResolver().query(Data.CONTENT_URI, DATA_PROJECTION,
                Data.CONTACT_ID + "=?", new String[]{String.valueOf(contactId)}, null)) {
            // If the data query returns null, the loop is skipped and the card holds only the
            // default N, FN and the BEGIN, VERSION and END lines.
            while (data != null && data.moveToNext()) {
                String mimeType = data.getString(0);
                String value = escape(data.getString(1));
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // family; given; middle; prefix; suffix
                    name.setLength(0);
                    // vCard N order is family;given;middle;prefix;suffix, so the columns are taken
                    // as data3, data2, data5, data4, data6.
                    name.append("N:").append(escape(data.getString(3))).append(';').append(escape(data.getString(2)))
                            .append(';').append(escape(data.getString(5))).append(';').append(escape(data.getString(4)))
                            .append(';').append(escape(data.getString(6))).append("\r\n");
                    // When the contact row has no display name, the name row's data1 is used
                    // instead. It is escaped later, at the return.
                    if (displayName == null) {
                        displayName = data.getString(1);
                    }
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // For example, a row with type 2 (mobile) and number 555-0100 gives
                    // TEL;TYPE=CELL:555-0100.
                    rest.append("TEL;TYPE=").append(phoneType(data.getInt(2))).append(':').append(value).append("\r\n");
                } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    int type = data.getInt(2);
                    // Any email type other than home or work, including custom ones, is written as
                    // INTERNET.
                    rest.append("EMAIL;TYPE=").append(type == Email.TYPE_HOME ? "HOME" : type == Email.TYPE_WORK ? "WORK" : "INTERNET")
                            .append(':').append(value).append("\r\n");
                } else if (Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    rest.append("ORG:").append(value).append("\r\n");
                } else if (Note.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    rest.append("NOTE:").append(value).append("\r\n");
                }
            }
        }
        // A contact named Ann with one mobile number gives BEGIN:VCARD, VERSION:3.0, N:;;;;,
        // FN:Ann and TEL;TYPE=CELL:..., then END:VCARD, with each line ending in CRLF.
        return "BEGIN:VCARD\r\nVERSION:3.0\r\n" + name + "FN:" + escape(displayName) + "\r\n" + rest + "END:VCARD\r\n";
    }

    public void terminate() {
        // The null check lets terminate run again, or after a failed init, without effect.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * This is the reverse of VCardEntryConstructor.phoneType. Any type not listed, such as other,
     * main or custom, becomes VOICE, which that method reads back as TYPE_OTHER.
     */
    private static String phoneType(int type) {
        switch (type) {
            case Phone.TYPE_HOME:
                return "HOME";
            case Phone.TYPE_MOBILE:
                return "CELL";
            case Phone.TYPE_WORK:
                return "WORK";
            case Phone.TYPE_FAX_WORK:
                return "WORK,FAX";
            case Phone.TYPE_FAX_HOME:
                return "HOME,FAX";
            case Phone.TYPE_PAGER:
                return "PAGER";
            default:
                return "VOICE";
        }
    }

    /**
     * The backslash is escaped first so the backslashes added for ';' and ',' are not doubled.
     * CRLF is handled before LF so one line break becomes a single \n. For example, a;b\c becomes
     * a\;b\\c.
     */
    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
                .replace("\r\n", "\\n").replace("\n", "\\n");
    }
}
