/*
 * Registers a ContentObserver on UsageDataProvider.BASE_URI, inserts one card use through
 * Provider.USAGE_DATA_URI, and checks that the returned row Uri was announced and that a query by
 * card_aid reads the row back with its wifi_ssid.
 */
package com.meizu.mznfcpay.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** A card use is stored by the usage provider, read back, and announced to its observers. */
@RunWith(RobolectricTestRunner.class)
public class UsageDataProviderTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void cardUseIsStoredAndAnnounced() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri usage = Provider.USAGE_DATA_URI;
        // The check below runs right after insert with no waiting, so the notification must have
        // arrived by the time insert returns.
        List<Uri> changed = new ArrayList<>();
        // notifyForDescendants is true, so a change to any Uri under BASE_URI, such as the new
        // row's, reaches the observer.
        resolver.registerContentObserver(UsageDataProvider.BASE_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changed.add(uri);
            }
        });
        ContentValues values = new ContentValues();
        values.put("time", 1700000000000L);
        values.put("card_aid", "A00000063201010503");
        values.put("card_type", 1);
        values.put("wifi_ssid", "office");

        Uri row = resolver.insert(usage, values);
        assertNotNull(row);
        // The announced Uri is the same one that insert returned.
        assertTrue(changed.contains(row));
        try (Cursor c = resolver.query(usage, null, "card_aid=?", new String[]{"A00000063201010503"}, null)) {
            // One row for this AID: the one just inserted.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("office", c.getString(c.getColumnIndexOrThrow("wifi_ssid")));
        }
    }
}
