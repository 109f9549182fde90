/*
 * Registers CardContentProvider under the authority com.meizu.wear.mznfcpay.card, then saves one
 * bus card through Provider.CARD_ITEM_URI, finds it by card_aid, and deletes it through the card
 * path under Provider.CARD_URI, checking the count at each step. The same AID is used throughout,
 * and a delete before the insert clears any row that already has it.
 */
package com.meizu.mznfcpay.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.meizu.mznfcpay.buscard.BusCardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Cards are kept by the card provider: a saved card is found by its AID and can be deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardContentProviderTest {
    @Test
    public void savedCardIsFoundByAidAndDeleted() {
        // The provider is set up with this authority before the resolver is used.
        Robolectric.setupContentProvider(CardContentProvider.class, "com.meizu.wear.mznfcpay.card");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // other tests of the same run may have kept a card with this AID in the provider's database
        resolver.delete(Provider.CARD_URI.buildUpon().appendPath("card").build(), "card_aid=?",
                new String[]{"A00000063201010503"});
        BusCardItem card = new BusCardItem();
        card.setCardAid("A00000063201010503");
        card.setCardType(1);
        card.setCardName("City card");
        card.setCardBalance(500);

        // insert returns the new row's Uri, which must not be null.
        assertNotNull(resolver.insert(Provider.CARD_ITEM_URI, card.toContentValues()));
        try (Cursor cursor = resolver.query(Provider.CARD_ITEM_URI, null, "card_aid=?",
                new String[]{"A00000063201010503"}, null)) {
            // Exactly one row, because the earlier delete cleared any row with this AID.
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("card_type")));
        }
        // Deleting by AID through CARD_URI's card path removes exactly the one row inserted.
        assertEquals(1, resolver.delete(Provider.CARD_URI.buildUpon().appendPath("card").build(), "card_aid=?",
                new String[]{"A00000063201010503"}));
        try (Cursor cursor = resolver.query(Provider.CARD_ITEM_URI, null, "card_aid=?",
                new String[]{"A00000063201010503"}, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
