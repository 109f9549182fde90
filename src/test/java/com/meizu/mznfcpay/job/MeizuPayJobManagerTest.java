/*
 * Inserts one card row through the card content provider with card_status 2 and
 * card_activate_status 1. It then queues a ResetCardStatusJob on the singleton job manager and
 * reads the same row again until card_status turns 3. The test waits only by polling, so it does
 * not depend on which thread runs the job. It ends by checking that addJob throws
 * IllegalArgumentException for a CreateAMSDJob.
 */
package com.meizu.mznfcpay.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.job.se.CreateAMSDJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/**
 * The job queue runs the card-status reset that the pay component queues at its start: a card left
 * half-opened by an interrupted run is moved back to a settled status. Secure-element jobs are
 * refused by this queue.
 */
@RunWith(RobolectricTestRunner.class)
public class MeizuPayJobManagerTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void resetJobSettlesAnInterruptedCard() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues card = new ContentValues();
        card.put("card_aid", "A00000063201010588");
        card.put("card_type", 1);
        card.put("virtual_card_ref_id", "ref-1");
        card.put("card_status", 2);
        card.put("card_activate_status", 1);
        resolver.insert(Provider.CARD_ITEM_URI, card);

        MeizuPayJobManager.getInstance().addJob(new ResetCardStatusJob());

        int[] status = new int[2];
        // Polls at most 200 times at 25 ms each, about five seconds, and stops as soon as
        // card_status reads 3. Each pass runs a fresh query, so it sees the job's latest write.
        for (int i = 0; i < 200 && status[0] != 3; i++) {
            Thread.sleep(25);
            try (Cursor c = resolver.query(Provider.CARD_ITEM_URI, null, "card_aid=?",
                    new String[]{"A00000063201010588"}, null)) {
                // The result of moveToFirst is not checked, so a missing row shows up as an
                // exception from getInt rather than as a failed assertion.
                c.moveToFirst();
                status[0] = c.getInt(c.getColumnIndexOrThrow("card_status"));
                status[1] = c.getInt(c.getColumnIndexOrThrow("card_activate_status"));
            }
        }
        // Only card_status is waited on, so card_activate_status is read in the same pass and must
        // already be 5 by then.
        assertEquals(3, status[0]);
        assertEquals(5, status[1]);
        assertThrows(IllegalArgumentException.class,
                () -> MeizuPayJobManager.getInstance().addJob(new CreateAMSDJob(null)));
    }
}
