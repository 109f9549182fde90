/*
 * Keeps a MediaStore for tests in an in-memory SQLite images table. install registers it under
 * MediaStore's authority, so resolver calls on media URIs reach it. addPhoto writes a real JPEG
 * into the cache directory and records it through insert. openFile opens whatever file a row's
 * _data holds. Query, update and delete share where(), which narrows them to one row when the URI
 * ends in an id. Every URI is answered from the same images table, whatever collection its path
 * names.
 */
package com.meizu.wear;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * The device's MediaStore for a test: the images table in memory, photos put in as JPEG files.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Set in onCreate, so it is null until the provider is created.
     */
    private SQLiteDatabase db;

    public static TestMediaStore install() {
        // Creates the provider, registers it for the authority, and returns the instance so a test
        // can call addPhoto on it.
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives a database in memory, so each installed store starts with no images.
        db = SQLiteDatabase.create(null);
        // The column names are MediaStore's image columns, so the app's projections find them.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, width INTEGER,"
                + " height INTEGER, orientation INTEGER, _size INTEGER, xmp BLOB, _display_name TEXT, date_added INTEGER,"
                + " date_modified INTEGER, is_pending INTEGER)");
        return true;
    }

    /** A photo of the given size, its file written, as the camera would add it. */
    public Uri addPhoto(int width, int height) throws Exception {
        // A real file is written so that reading the row through openFile decodes an actual image;
        // createTempFile keeps each photo's name unique.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", "image/jpeg");
        values.put("width", width);
        values.put("height", height);
        values.put("orientation", 0);
        values.put("_size", file.length());
        // Going through insert makes the returned URI take the same form as the app's own inserts.
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("images", projection, where(uri, selection), args, null, null, order);
    }

    /** The selection, limited to the row that a uri with an id names. */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() > 3) {
            // The caller's selection is wrapped in parentheses so that an OR inside it cannot
            // widen the match past the one id.
            return "_id=" + ContentUris.parseId(uri) + (selection == null ? "" : " AND (" + selection + ")");
        }
        return selection;
    }

    /** As Android's store, an image put in without a file gets one under Pictures, written through openFile. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!values.containsKey("_data")) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            // Only the path is recorded here. The file itself is made when openFile opens it for
            // writing, since mode "w" includes create.
            values.put("_data", new File(pictures, values.getAsString("_display_name") + ".jpg").getPath());
        }
        // The row id from SQLite becomes the last segment of the returned URI, which where() later
        // reads back.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                // No row for the URI is reported as a missing file, as ContentResolver callers
                // expect from openFile.
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, matching the photos that addPhoto writes.
        return "image/jpeg";
    }
}
