/*
 * Stores in SQLite the serialized live-photo data found for each media-store image id, plus one
 * anchor row holding the largest id a scan has covered. Scanners read the stored ids and write
 * each result through insertOrUpdate, which reports whether anything changed. They also delete ids
 * that vanished or stopped being live photos. Every access opens the writable database; the
 * methods marked WorkerThread do database I/O and belong off the main thread.
 */
package com.meizu.imagepicker.scanner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collection;

public class LiveDB extends SQLiteOpenHelper {
    public static final String TAG = LiveDB.class.getSimpleName();

    public LiveDB(Context context) {
        // Schema version 2; a version-1 file gets the anchor table through onUpgrade.
        super(context, "live.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // files maps a media-store image id to the string produced by LiveStruct.serialize.
        db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`_id` INTEGER PRIMARY KEY NOT NULL, `live_string` TEXT NOT NULL)");
        // anchor holds a single row with _id 1, written by updateAnchor.
        db.execSQL("CREATE TABLE IF NOT EXISTS `anchor` (`_id` INTEGER PRIMARY KEY NOT NULL, `anchor` INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 lacked the anchor table, so case 1 adds it and falls into default; any other
        // old version needs no change.
        switch (oldVersion) {
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS `anchor` (`_id` INTEGER PRIMARY KEY NOT NULL, `anchor` INTEGER NOT NULL)");
            default:
                return;
        }
    }

    public static String idSelection(int _id) {
        return "_id=" + _id;
    }

    /**
     * Returns null when no anchor row exists yet, which scanAll reads as no recorded largest id.
     */
    @WorkerThread
    public Integer getAnchor() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query("anchor", new String[]{"anchor"}, "_id=1", null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    return cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns every stored id, or an empty list when the table is empty.
     */
    @WorkerThread
    public ArrayList<Integer> getAvailableIds() {
        ArrayList<Integer> list = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query("files", new String[]{"_id"}, null, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    list.add(cursor.getInt(0));
                }
            } finally {
                cursor.close();
            }
        }
        Log.i(TAG, "getAvailableIds: " + list);
        return list;
    }

    /**
     * Returns null when the id has no row.
     */
    @WorkerThread
    public String getLiveString(int _id) {
        Cursor cursor = queryFiles(new String[]{"live_string"}, idSelection(_id), null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the number of rows written. That is 0 when the stored string already equals struct
     * or the insert fails, 1 for a new row, or the update count. Callers treat a positive result
     * as a visible change.
     */
    @WorkerThread
    public int insertOrUpdate(int _id, String struct) {
        int affected = 0;
        SQLiteDatabase db = getWritableDatabase();
        // The read and the write share one transaction, so the comparison and the write see the
        // same row.
        db.beginTransaction();
        try {
            Cursor cursor = db.query("files", new String[]{"live_string"}, idSelection(_id), null, null, null, null);
            if (cursor == null) {
                return affected;
            }
            try {
                if (cursor.moveToNext()) {
                    // Rewriting only when the string differs keeps the return value a true change
                    // signal.
                    if (!TextUtils.equals(struct, cursor.getString(0))) {
                        affected = update2(_id, struct);
                    }
                } else {
                    long id = insert2(_id, struct);
                    if (id != -1) {
                        affected = 1;
                    }
                }
            } finally {
                cursor.close();
            }
            // Only a real write marks the transaction successful; otherwise endTransaction rolls
            // back, which leaves the table unchanged since nothing was written.
            if (affected > 0) {
                Log.i(TAG, "insertOrUpdate id:" + _id + " struct:" + struct);
                db.setTransactionSuccessful();
                return affected;
            }
            return 0;
        } finally {
            db.endTransaction();
        }
    }

    @WorkerThread
    public void updateAnchor(int anchor) {
        // replace on the fixed _id 1 either overwrites the anchor row or creates it, so this
        // method never adds a second row.
        ContentValues values = new ContentValues(2);
        values.put("_id", 1);
        values.put("anchor", anchor);
        SQLiteDatabase db = getWritableDatabase();
        db.replace("anchor", null, values);
        Log.i(TAG, "updateAnchor:" + anchor);
    }

    /**
     * Passes straight through to SQLiteDatabase.query on files; the result may be null, and the
     * caller must close the cursor.
     */
    @Nullable
    public Cursor queryFiles(@NonNull String[] projection, @Nullable String selection, @Nullable String[] args,
                             @Nullable String groupBy, @Nullable String having, @Nullable String orderBy, @Nullable String limit) {
        SQLiteDatabase db = getWritableDatabase();
        return db.query("files", projection, selection, args, groupBy, having, orderBy, limit);
    }

    public static ContentValues buildValues(int id, String struct) {
        ContentValues values = new ContentValues(2);
        values.put("_id", id);
        values.put("live_string", struct);
        return values;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert, as for an _id already present.
     */
    public long insert2(int _id, String value) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = buildValues(_id, value);
        return db.insert("files", null, values);
    }

    /**
     * Returns the rows matched by the _id, so 0 or 1.
     */
    public int update2(int _id, String value) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = buildValues(_id, value);
        return db.update("files", values, idSelection(_id), null);
    }

    @WorkerThread
    public int removeIds(Collection<Integer> ids) {
        Log.i(TAG, "remove:" + ids);
        SQLiteDatabase db = getWritableDatabase();
        int count = db.delete("files", LocalQueryHelper.buildInSelection("_id", ids), null);
        Log.i(TAG, "~remove:" + count);
        return count;
    }

    @WorkerThread
    public boolean removeId(int _id) {
        SQLiteDatabase db = getWritableDatabase();
        int affected = db.delete("files", "_id=" + _id, null);
        if (affected > 0) {
            Log.i(TAG, "removed.id:" + _id);
            return true;
        }
        return false;
    }
}
