/*
 * Serves the usage_data table of the shared database helper through a content provider with a
 * single URI path. onCreate fetches the helper singleton, from which the other methods open
 * databases. Delete and update act only when the URI matches usage_data. Insert writes to the
 * table whatever the URI. Query cursors watch the base authority URI, so they hear of changes
 * announced on any URI under it.
 */
package com.meizu.mznfcpay.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.Arrays;

public class UsageDataProvider extends ContentProvider {

    static final String TAG = "UsageDataProvider";
    /**
     * The only match code registered; every other URI yields UriMatcher.NO_MATCH.
     */
    private static final int USAGE_DATA = 1;
    public static final UriMatcher URI_MATCHER;
    public static final Uri BASE_URI = Uri.parse("content://com.meizu.wear.mznfcpay.usage_data");

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.meizu.wear.mznfcpay.usage_data", "usage_data", USAGE_DATA);
    }

    public MzNFCPayDatabaseHelper dbHelper;

    @Override
    public int delete(Uri url, String where, String[] whereArgs) {
        Log.i(TAG, "delete url = " + url);
        int count = 0;
        int match = URI_MATCHER.match(url);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A non-matching URI leaves count at 0, so nothing is deleted and no change is announced.
        switch (match) {
            case USAGE_DATA: {
                count = db.delete("usage_data", where, whereArgs);
                break;
            }
        }

        if (count > 0) {
            notifyUriChanged(url, null);
        }

        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri url, ContentValues values) {
        Log.i(TAG, "insert begin uri = " + url);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The URI is not matched here, so any URI sent to insert writes into usage_data.
        long rowId = db.insert("usage_data", null, values);
        Log.i(TAG, "insert end rowId = " + rowId);
        // db.insert returns -1 on failure, which leads to a null return and no notification; on
        // success the row id is appended to the URI.
        if (rowId > 0) {
            url = ContentUris.withAppendedId(url, rowId);
            notifyUriChanged(url, null);
            return url;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        this.dbHelper = MzNFCPayDatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        int match = URI_MATCHER.match(uri);
        // The table is set only for USAGE_DATA.
        switch (match) {
            case USAGE_DATA:
                sqLiteQueryBuilder.setTables("usage_data");
                break;
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            c = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            // Watches the authority root so changes announced on the item URIs built by insert
            // also reach this cursor.
            c.setNotificationUri(getContext().getContentResolver(), BASE_URI);
        } catch (Exception e) {
            e.printStackTrace();
            String selectionArgsStr = selectionArgs != null ? Arrays.asList(selectionArgs).toString() : null;
            final StringBuilder info =
                    new StringBuilder().append("query() selection: ").append(selection)
                            .append(", selectionArgs: ").append(selectionArgsStr);
        }
        return c;
    }

    @Override
    public int update(Uri url, ContentValues values, String selection, String[] selectionArgs) {
        Log.i(TAG, "update begin uri = " + url);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        int match = URI_MATCHER.match(url);
        switch (match) {
            case USAGE_DATA:
                count = db.update("usage_data", values, selection, selectionArgs);
                break;
        }

        // Sent even when no row changed or the URI did not match.
        notifyUriChanged(url, null);
        Log.i(TAG, "update end affectedRows = " + count);
        return count;
    }

    public final void notifyUriChanged(Uri uri, ContentObserver observer) {
        getContext().getContentResolver().notifyChange(uri, observer);
    }
}
