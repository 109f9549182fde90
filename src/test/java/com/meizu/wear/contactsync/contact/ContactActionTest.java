/*
 * Tests ContactAction's backup to a vcf file and its restore against a fake contacts provider
 * registered under ContactsContract's authority. The provider answers by path. /contacts gives one
 * contact, /data gives its name, phone and email rows, and any other path gives a phone list that
 * comes back empty once empty is set. Every insert is recorded in the static list. The test backs
 * up, then flips empty so the restore finds the contact gone and writes it back.
 */
package com.meizu.wear.contactsync.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts are backed up as vCard 3.0 and restored from it into the contacts
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActionTest {
    /**
     * Each insert's values in call order; an entry's index plus one is the id its insert returned.
     */
    static final List<ContentValues> inserted = new ArrayList<>();
    /**
     * When true, the phone lookup returns no rows, as if the contact had been deleted.
     */
    static boolean empty;

    /** One contact, Ann Lee, with a mobile number and an email address. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPath();
            if (path.equals("/contacts")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name"});
                cursor.addRow(new Object[]{1L, "Ann Lee"});
                return cursor;
            }
            if (path.equals("/data")) {
                // Each row supplies seven values in the order of the caller's projection, mimetype
                // first. MatrixCursor rejects a row whose length differs from the projection.
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Ann Lee", "Ann", "Lee", null, null, null});
                // Type 2 is Phone.TYPE_MOBILE here and Email.TYPE_WORK on the next row.
                cursor.addRow(new Object[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "123", 2, null, null, null, null});
                cursor.addRow(new Object[]{ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "ann@example.com", 2, null, null, null, null});
                return cursor;
            }
            // Any path besides the two above is treated as the phone lookup of raw contact id,
            // name and number.
            MatrixCursor phones = new MatrixCursor(new String[]{"raw_contact_id", "display_name", "data1"});
            if (!empty) {
                phones.addRow(new Object[]{1L, "Ann Lee", "123"});
            }
            return phones;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // Ids run 1, 2, 3 and so on, in insert order.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aBackedUpContactIsRestored() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Clearing the singleton makes getInstance build one against this test's application and
        // provider.
        ContactAction.instance = null;
        ContactAction action = ContactAction.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(action.backupContacts(ContactAction.getContactVcfPath(), 0));
        // The vcf just written holds the one contact.
        assertEquals(1, ContactAction.getBackUpContactVcfNumber(ContactAction.getContactVcfPath(), false));

        // The phone no longer holds the contact: the restore writes it back.
        empty = true;
        action.handleServiceContactChange(ContactAction.getContactVcfPath(), false);
        // Four inserts: the first, unchecked here, then the name, phone and email data rows.
        assertEquals(4, inserted.size());
        // For a structured name, data3 holds the family name and data2 the given name.
        assertEquals("Lee", inserted.get(1).getAsString("data3"));
        assertEquals("Ann", inserted.get(1).getAsString("data2"));
        assertEquals("123", inserted.get(2).getAsString("data1"));
        // The phone type 2 survives the round trip through vCard.
        assertEquals(Integer.valueOf(2), inserted.get(2).getAsInteger("data2"));
        assertEquals("ann@example.com", inserted.get(3).getAsString("data1"));
    }
}
