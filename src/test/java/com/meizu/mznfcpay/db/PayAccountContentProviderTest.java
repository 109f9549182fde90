/*
 * Inserts two accounts, of types 1 and 2, through Provider.PAY_ACCOUNT_URI, then works on the type
 * URI for type 1: a query returns only that account, an insert there throws
 * IllegalArgumentException, a delete removes one row, and the plain account URI then lists the one
 * account left.
 */
package com.meizu.mznfcpay.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** The pay-account provider keeps accounts and serves them by type; the type URI only reads and deletes. */
@RunWith(RobolectricTestRunner.class)
public class PayAccountContentProviderTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void accountsAreKeptAndServedByType() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertNotNull(resolver.insert(Provider.PAY_ACCOUNT_URI, account(1, "alipay-user")));
        assertNotNull(resolver.insert(Provider.PAY_ACCOUNT_URI, account(2, "wechat-user")));
        // Appending "1" to ACCOUNT_TYPE_URI selects the accounts of type 1.
        Uri alipay = Provider.ACCOUNT_TYPE_URI.buildUpon().appendPath("1").build();

        try (Cursor c = resolver.query(alipay, null, null, null, null)) {
            // Only the type-1 account of the two inserted.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("alipay-user", c.getString(c.getColumnIndexOrThrow("user_id")));
        }
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(alipay, account(1, "other")));
        // Deletes the type-1 account; the type-2 one is the row still listed after it.
        assertEquals(1, resolver.delete(alipay, null, null));
        try (Cursor c = resolver.query(Provider.PAY_ACCOUNT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }

    /**
     * Builds the account_type and user_id values that each insert uses.
     */
    private static ContentValues account(int type, String userId) {
        ContentValues values = new ContentValues();
        values.put("account_type", type);
        values.put("user_id", userId);
        return values;
    }
}
