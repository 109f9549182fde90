/*
 * Turns one VCardEntry into a list of ContentProviderOperations and applies them as a single
 * batch. The first operation inserts the raw contact under the entry's account, with null name and
 * type when there is no account. Each later operation adds a data row that points back to that raw
 * contact: always a name row, one row per phone and per email, and company and note rows only when
 * they are non-empty. A failed batch is logged and not rethrown, so a caller looping over entries
 * goes on to the next one.
 */
package com.meizu.wear.contactsync.contact;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Pair;

import java.util.ArrayList;

/**
 * Writes each entry it is handed into the contacts database as a new raw contact with its data
 * rows, in one batch.
 */
public class VCardEntryCommitter {
    private final ContentResolver resolver;

    public VCardEntryCommitter(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public void commit(VCardEntry entry) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // This insert must stay at index 0, because row() back-references that index to get the
        // new raw contact id.
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_NAME, entry.account == null ? null : entry.account.name)
                .withValue(RawContacts.ACCOUNT_TYPE, entry.account == null ? null : entry.account.type)
                .withValue(RawContacts.STARRED, entry.starred ? 1 : 0)
                .build());
        // The name row is always added, even when every part is empty. Its display name comes from
        // getDisplayName's fallbacks: FN, then the joined name parts, then the first number.
        ops.add(row(StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, entry.getDisplayName())
                .withValue(StructuredName.FAMILY_NAME, entry.familyName)
                .withValue(StructuredName.GIVEN_NAME, entry.givenName)
                .withValue(StructuredName.MIDDLE_NAME, entry.middleName)
                .withValue(StructuredName.PREFIX, entry.prefix)
                .withValue(StructuredName.SUFFIX, entry.suffix)
                .build());
        // The pair's first element is already a ContactsContract phone type, set by
        // VCardEntryConstructor.
        for (Pair<Integer, String> phone : entry.phones) {
            ops.add(row(Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phone.second)
                    .withValue(Phone.TYPE, phone.first).build());
        }
        for (Pair<Integer, String> email : entry.emails) {
            ops.add(row(Email.CONTENT_ITEM_TYPE).withValue(Email.ADDRESS, email.second)
                    .withValue(Email.TYPE, email.first).build());
        }
        // An empty string means the vCard had no such property, so no row is written.
        if (!entry.organization.isEmpty()) {
            ops.add(row(Organization.CONTENT_ITEM_TYPE).withValue(Organization.COMPANY, entry.organization).build());
        }
        if (!entry.note.isEmpty()) {
            ops.add(row(Note.CONTENT_ITEM_TYPE).withValue(Note.NOTE, entry.note).build());
        }
        // Any exception from the batch, such as a remote or operation failure, is caught and
        // logged along with the entry's toString. Nothing escapes commit.
        try {
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            LogUtils.logError("commit failed: " + entry, e);
        }
    }

    /** A data row of the raw contact inserted first in the batch. */
    private static ContentProviderOperation.Builder row(String mimeType) {
        // The back reference to operation 0 fills in RAW_CONTACT_ID with the id produced by the
        // raw-contact insert.
        return ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, mimeType);
    }
}
