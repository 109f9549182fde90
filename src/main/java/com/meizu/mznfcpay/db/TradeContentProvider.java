/*
 * Serves the trade table of the shared database helper through a content provider with three URI
 * forms: the whole table, rows of one card aid, and rows of one order number. onCreate fetches the
 * helper singleton, and every other method opens its database from it. Delete, query and update
 * combine the filter taken from the URI with the caller's selection. Insert writes to trade
 * whatever the URI. Changes are announced on the URI used, while query cursors watch the base
 * authority URI, so a cursor from any form hears of changes made through any form.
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

public class TradeContentProvider extends ContentProvider {

    public static final Uri BASE_URI = Uri.parse("content://com.meizu.wear.mznfcpay.trade");
    /**
     * Codes 0, 1 and 2 are the whole table, by card aid and by order number; any other URI yields
     * UriMatcher.NO_MATCH.
     */
    public static final UriMatcher URI_MATCHER;
    public MzNFCPayDatabaseHelper dbHelper;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.meizu.wear.mznfcpay.trade", "trade", 0);
        URI_MATCHER.addURI("com.meizu.wear.mznfcpay.trade", "trade_aid/*", 1);
        URI_MATCHER.addURI("com.meizu.wear.mznfcpay.trade", "trade_order_no/*", 2);
    }

    @Override
    public int delete(Uri url, String where, String[] whereArgs) {
        int count = 0;
        String filterQuery = null;
        int match = URI_MATCHER.match(url);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (match) {
            case 0:
                // the whole table: the shared delete below uses the caller's selection as is
                break;
            case 1:
                // Segment 0 is trade_aid and segment 1 the aid. sqlEscapeString quotes it and
                // doubles inner quotes, so A'1 becomes 'A''1'.
                String aid = url.getPathSegments().get(1);
                filterQuery = "card_aid = " + DatabaseUtils.sqlEscapeString(aid);
                break;
            case 2:
                String orderNo = url.getPathSegments().get(1);
                filterQuery = "order_no = " + DatabaseUtils.sqlEscapeString(orderNo);
                break;
            default:
                // an unknown URI deletes nothing
                return 0;
        }
        // concatenateWhere returns the non-empty part alone, or both parenthesized and joined by
        // AND. For example, where "trade_status=?" with aid A0 gives "(trade_status=?) AND
        // (card_aid = 'A0')"; for code 0 the caller's where passes through unchanged.
        String finalWhere = DatabaseUtils.concatenateWhere(where, filterQuery);
        count = db.delete("trade", finalWhere, whereArgs);

        // Observers are told only when rows were actually removed.
        if (count > 0) {
            notifyUriChanged(url, null);
        }

        StringBuilder info = new StringBuilder();
        info.append("delete uri = ").append(url).append(", count = ").append(count)
                .append(", selection = ").append(finalWhere);
        // The selection is always logged, but the argument values are added only when debug
        // logging is on.
        if (MPLog.debugEnabled) {
            String selectionArgsStr = (whereArgs == null ? "" : Arrays.asList(whereArgs).toString());
            info.append(selectionArgsStr);
        }
        MPLog.d("TradeContentProvider", info.toString());

        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri url, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Insert does not consult URI_MATCHER, so any URI sent here writes into trade.
        long rowId = db.insert("trade", null, values);
        MPLog.d("TradeContentProvider", "insert " + url + ", rowId = " + rowId);
        // db.insert returns -1 on failure; then null is returned and no change is announced.
        if (rowId > 0) {
            // Appends the row id to the calling URI, so .../trade with row 12 becomes
            // .../trade/12.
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
        switch (URI_MATCHER.match(uri)) {
            case 0:
                sqLiteQueryBuilder.setTables("trade");
                break;
            case 1: {
                sqLiteQueryBuilder.setTables("trade");
                String aid = uri.getPathSegments().get(1);
                // SQLiteQueryBuilder ANDs this appended condition with the caller's selection, so
                // the aid restriction always applies.
                sqLiteQueryBuilder.appendWhere("(card_aid= " + DatabaseUtils.sqlEscapeString(aid) + ")");
                break;
            }
            case 2: {
                sqLiteQueryBuilder.setTables("trade");
                String orderNo = uri.getPathSegments().get(1);
                sqLiteQueryBuilder.appendWhere("(order_no= " + DatabaseUtils.sqlEscapeString(orderNo) + ")");
                break;
            }
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            c = sqLiteQueryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            // Watching the authority root rather than the query URI lets notifications sent for
            // any trade URI under it reach this cursor.
            c.setNotificationUri(getContext().getContentResolver(), BASE_URI);
        } catch (Exception e) {
            e.printStackTrace();
            String selectionArgsStr = selectionArgs != null ? Arrays.asList(selectionArgs).toString() : null;
            final StringBuilder info =
                    new StringBuilder().append("query() selection: ").append(selection)
                            .append(", selectionArgs: ").append(selectionArgsStr);
            MPLog.d("TradeContentProvider", info.toString());
        }

        return c;
    }

    @Override
    public int update(Uri url, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;

        int match = URI_MATCHER.match(url);
        switch (match) {
            case 0:
                count = db.update("trade", values, selection, selectionArgs);
                break;
            case 1:
                // The aid comes first and the caller's selection is parenthesized after AND, so an
                // OR inside it cannot reach rows of other aids. For example: card_aid='A0' AND
                // (a=1 OR b=2). selectionArgs bind only the caller's placeholders, since the aid
                // is inlined.
                count = db.update("trade", values,
                        "card_aid=" + DatabaseUtils.sqlEscapeString(url.getPathSegments().get(1))
                                + (!TextUtils.isEmpty(selection) ? " AND " + "(" + selection + ")" : ""),
                        selectionArgs);
                break;
            case 2:
                count = db.update("trade", values,
                        "order_no=" + DatabaseUtils.sqlEscapeString(url.getPathSegments().get(1))
                                + (!TextUtils.isEmpty(selection) ? " AND " + "(" + selection + ")" : ""),
                        selectionArgs);
                break;
        }

        // Unlike delete, this notifies even when no row changed or the URI did not match.
        notifyUriChanged(url, null);
        MPLog.d("TradeContentProvider", "update " + url + ", affectedRows = " + count);

        return count;
    }

    /**
     * Callers here pass a null observer, so every registered observer of the URI is notified.
     */
    public final void notifyUriChanged(Uri uri, ContentObserver observer) {
        getContext().getContentResolver().notifyChange(uri, observer);
    }
}
