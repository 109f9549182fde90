/*
 * Scans the card table for rows whose card status or activation status holds one of several set
 * values and rewrites those values to fixed replacements. Each matched row yields one update
 * addressed to the virtual-card URI by its reference id, and all updates are applied as one batch
 * through the content resolver. There is no listener: errors are only logged, and the job runs in
 * its own group without needing network.
 */
package com.meizu.mznfcpay.job;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.db.Provider;
import com.mzpay.log.MPLog;

import java.util.ArrayList;

public class ResetCardStatusJob extends AbsMeizuPayJob {
    public static final String TAG = "ResetCardStatusJob";
    /**
     * The trailing numbers give each column's cursor index, though the loop looks columns up by
     * name.
     */
    public final static String[] CARD_PROJECTION = new String[] {
            "_id", // 0
            "card_aid", // 1
            "virtual_card_ref_id", // 2
            "card_status", // 3
            "card_activate_status", // 4
    };

    public ResetCardStatusJob() {
        super(new Params(Priority.mediumPriority).groupBy(TAG));
    }

    @Override
    public void doInBackground() throws Throwable {
        // A cancel made before the job runs skips the whole scan; once the loop starts, cancel is
        // not checked again.
        if (isCanceledByUser()) {
            return;
        }
        Cursor cursor = null;
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Eight placeholders joined by OR: a row matches if either column equals any of its four
        // values.
        String statusArg = new StringBuilder()
                .append("card_status")
                .append("=?")
                .append(" OR ")
                .append("card_status")
                .append("=?")
                .append(" OR ")
                .append("card_status")
                .append("=?")
                .append(" OR ")
                .append("card_status")
                .append("=?")
                .append(" OR ")
                .append("card_activate_status")
                .append("=?")
                .append(" OR ")
                .append("card_activate_status")
                .append("=?")
                .append(" OR ")
                .append("card_activate_status")
                .append("=?")
                .append(" OR ")
                .append("card_activate_status")
                .append("=?")
                .toString();
        // Filled in placeholder order, first the four card_status values and then the four
        // card_activate_status values, so 11 appears once for each column.
        String[] statusArgs = new String[] {
                String.valueOf(2),
                String.valueOf(5),
                String.valueOf(14),
                String.valueOf(11),
                String.valueOf(1),
                String.valueOf(3),
                String.valueOf(6),
                String.valueOf(11),
        };
        ContentResolver resolver = MeizuPayApp.get().getContentResolver();
        try {
            cursor = resolver.query(Provider.CARD_ITEM_URI, CARD_PROJECTION,
                    statusArg, statusArgs, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    cursor.getString(cursor.getColumnIndex("card_aid"));
                    String virtualRefId = cursor.getString(cursor.getColumnIndex("virtual_card_ref_id"));
                    int cardStatus = cursor.getInt(cursor.getColumnIndex("card_status"));
                    int cardActivateStatus = cursor.getInt(cursor.getColumnIndex("card_activate_status"));
                    MPLog.logTaggedDebug(TAG, "Get card, virtualRefId:" + virtualRefId + "/card status:" + cardStatus
                            + "/activate status:" + cardActivateStatus);
                    ContentValues cv = new ContentValues();
                    // Statuses left unchanged keep their current value
                    int newStatus = cardStatus;
                    // Every card_status value the query matches has a case here; for example
                    // status 5 with activate status 7 becomes status 6 and leaves the activate
                    // column out of cv.
                    switch (cardStatus) {
                        case 2:
                            newStatus = 3;
                            cv.put("card_status", newStatus);
                            break;
                        case 5:
                            newStatus = 6;
                            cv.put("card_status", newStatus);
                            break;
                        case 11:
                            newStatus = 1;
                            cv.put("card_status", newStatus);
                            break;
                        case 14:
                            newStatus = 16;
                            cv.put("card_status", newStatus);
                            break;
                    }
                    int newActivateStatus = cardActivateStatus;
                    // Likewise for activation, so each matched row puts at least one column into
                    // cv; a row with both values 11 ends with status 1 and activate status 10.
                    switch (cardActivateStatus) {
                        case 1:
                            newActivateStatus = 5;
                            cv.put("card_activate_status", newActivateStatus);
                            break;
                        case 3:
                            newActivateStatus = 2;
                            cv.put("card_activate_status", newActivateStatus);
                            break;
                        case 6:
                            newActivateStatus = 2;
                            cv.put("card_activate_status", newActivateStatus);
                            break;
                        case 11:
                            newActivateStatus = 10;
                            cv.put("card_activate_status", newActivateStatus);
                            break;
                    }
                    MPLog.logTaggedDebug(TAG, "Reset card status, virtualRefId:" + virtualRefId + "/card status:"
                            + newStatus + "/activate status:" + newActivateStatus);
                    // The update is keyed by virtual_card_ref_id on the virtual-card URI, not by
                    // the queried row's _id.
                    operations.add(ContentProviderOperation.newUpdate(
                            Uri.parse(Provider.VIRTUAL_CARD_URI + "/" + virtualRefId))
                            .withValues(cv)
                            .build());
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.logWarnTagged(TAG, "Reset card status failed:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Skipped when nothing matched, so an empty result makes no provider call.
        if (operations.size() > 0) {
            try {
                // A failed batch is logged with its operation count and not retried, since the job
                // still returns normally.
                resolver.applyBatch("com.meizu.wear.mznfcpay.card", operations);
            } catch (Exception e) {
                MPLog.logWarnTagged(TAG, "Update card status failed, count:" + operations.size());
            }
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
