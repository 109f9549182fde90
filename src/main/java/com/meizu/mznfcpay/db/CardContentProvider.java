/*
 * Serves the app database's card table through a content provider under one authority, with a
 * matcher that recognises the collection URI, card/<aid> and virtual_card/<ref id>. Query and
 * insert always use the card table, and query narrows by ref id for virtual-card URIs. Delete acts
 * only on the collection URI, while update can target the whole table, one aid or one ref id.
 * Inserts, deletes and updates notify observers through the content resolver.
 */
package com.meizu.mznfcpay.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.mzpay.log.MPLog;

import java.util.Arrays;

public class CardContentProvider extends ContentProvider {
    private static final String TAG = "CardContentProvider";

    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int CARD_URI_CODE = 0;
    private static final int CARD_ITEM_URI_CODE = 1;
    private static final int VCARD_ITEM_URI_CODE = 2;

    static {
        // The * wildcard matches one path segment, which the handlers read as
        // getPathSegments().get(1); e.g. card/A01 yields A01.
        URI_MATCHER.addURI("com.meizu.wear.mznfcpay.card", "card", CARD_URI_CODE);
        URI_MATCHER.addURI("com.meizu.wear.mznfcpay.card", "card/*", CARD_ITEM_URI_CODE);
        URI_MATCHER.addURI("com.meizu.wear.mznfcpay.card", "virtual_card/*", VCARD_ITEM_URI_CODE);
    }

    public MzNFCPayDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = MzNFCPayDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Only the collection URI has a MIME type; every other URI returns null.
        switch (URI_MATCHER.match(uri)) {
            case CARD_URI_CODE:
                return "vnd.android.cursor.dir/card";
        }
       return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("card");
        // Virtual-card URIs get an escaped ref-id condition that SQLiteQueryBuilder ANDs with the
        // caller's selection; card/<aid> URIs add no condition, so they read the table filtered
        // only by selection.
        if (URI_MATCHER.match(uri)==VCARD_ITEM_URI_CODE) {  //查询虚拟卡
            queryBuilder.appendWhere("(virtual_card_ref_id = ");
            queryBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
            queryBuilder.appendWhere(")");
        }
        Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Lets a later notifyChange on this URI reach the cursor's content observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        if (MPLog.isDebugEnabled) {
            MPLog.logTaggedDebug(TAG, "query uri = " + uri + ", count = " + cursor.getCount() + ", selection = " + selection + (selectionArgs == null ? "" : Arrays.asList(selectionArgs)));
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if(values!=null && values.containsKey("card_aid")) {
            // The aid check only picks which debug line is written; the insert itself ignores the
            // URI.
            if(!uri.toString().contains(values.getAsString("card_aid"))) {
                MPLog.logTaggedDebug(TAG, "insert uri = " + uri.toString() + " " + values.getAsString("card_aid"));
            } else {
                MPLog.logTaggedDebug(TAG, "insert uri = " + uri.toString());
            }
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = db.insert("card", null, values);

        // SQLite returns -1 on failure; a positive id is appended to the incoming URI, e.g.
        // .../card with row 5 becomes .../card/5, and only that URI is notified.
        if (rowId > 0) {
            Uri resultUri = ContentUris.withAppendedId(uri, rowId);
            notifyChange(resultUri, null);
            return resultUri;
        } else {
            MPLog.logTaggedDebug(TAG, "Insert failed!");
        }

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count = 0;

        // Item and virtual-card URIs fall through with count 0, so nothing is deleted and no
        // notification is sent.
        switch (URI_MATCHER.match(uri)) {
            case CARD_URI_CODE:
                count = db.delete("card", selection, selectionArgs);
                break;
        }

        if (count > 0) {
            notifyChange(Provider.CARD_URI, null);
        }

        String log = "delete uri = " + uri + ", count = " + count + ", selection = " + selection;
        if (MPLog.isDebugEnabled) {
            log += (selectionArgs == null ? "" : Arrays.asList(selectionArgs));
        }
        MPLog.logTaggedDebug(TAG, log);

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count = 0;

        switch (URI_MATCHER.match(uri)) {
            case CARD_URI_CODE:
                count = db.update("card", values, selection, selectionArgs);
                break;

            case CARD_ITEM_URI_CODE:
                String cardAid = uri.getPathSegments().get(1);
                // The aid is SQL-escaped and any caller selection is ANDed in parentheses, e.g.
                // aid A01 with card_status=1 gives card_aid='A01' AND (card_status=1);
                // selectionArgs still bind the caller's placeholders.
                count = db.update("card", values, "card_aid="
                        + DatabaseUtils.sqlEscapeString(cardAid) + (!TextUtils.isEmpty(selection) ? (" AND (" + selection + ")") : ""), selectionArgs);
                break;

            case VCARD_ITEM_URI_CODE:
                String refId = uri.getPathSegments().get(1);
                count = db.update("card", values, "virtual_card_ref_id="
                        + DatabaseUtils.sqlEscapeString(refId) +  (!TextUtils.isEmpty(selection) ? (" AND (" + selection + ")") : ""), selectionArgs);
                break;
        }

        // Sent even when nothing matched or no row changed, unlike delete.
        notifyChange(Provider.CARD_URI, null);

        String log = "update uri = " + uri + ", count = " + count + ", selection = " + selection;
        if (MPLog.isDebugEnabled) {
            log += (selectionArgs == null ? "" : Arrays.asList(selectionArgs));
        }
        MPLog.logTaggedDebug(TAG, log);
        return count;
    }

    public final void notifyChange(Uri uri, ContentObserver observer) {
        getContext().getContentResolver().notifyChange(uri, observer);
    }
}
