// Stand-in for LitePal's DataSupport (org.litepal.crud), which the registry does not serve. It
// keeps each saved object for real, as JSON in one SQLite table keyed by class, and reads
// conditions of the form "column = ?" (joined with "and") against the stored fields.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.litepal.LitePal;

import java.util.Map;

public class DataSupport {
    private static final Gson GSON = new Gson();
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /** Row id once saved; transient so that it is not part of the stored JSON. */
    private transient long baseObjId;

    private static synchronized SQLiteDatabase db() {
        if (helper == null || helperContext != LitePal.getContext()) {
            helperContext = LitePal.getContext();
            helper = new SQLiteOpenHelper(LitePal.getContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, cls TEXT, json TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public synchronized boolean save() {
        ContentValues values = new ContentValues();
        values.put("cls", getClass().getName());
        values.put("json", GSON.toJson(this));
        if (isSaved()) {
            return db().update("records", values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = db().insert("records", null, values);
        return baseObjId > 0;
    }

    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        int count = db().delete("records", "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }

    /** Writes this object's fields to every stored row of its class that matches the conditions. */
    public synchronized int updateAll(String... conditions) {
        JsonObject mine = GSON.toJsonTree(this).getAsJsonObject();
        int count = 0;
        Cursor c = db().query("records", new String[]{"id", "json"}, "cls = ?",
                new String[]{getClass().getName()}, null, null, "id");
        try {
            while (c.moveToNext()) {
                JsonObject row = GSON.fromJson(c.getString(1), JsonObject.class);
                if (!matches(row, conditions)) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> e : mine.entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
                ContentValues values = new ContentValues();
                values.put("json", row.toString());
                count += db().update("records", values, "id = ?", new String[]{String.valueOf(c.getLong(0))});
            }
        } finally {
            c.close();
        }
        return count;
    }

    public static synchronized <T> T findFirst(Class<T> modelClass) {
        Cursor c = db().query("records", new String[]{"id", "json"}, "cls = ?",
                new String[]{modelClass.getName()}, null, null, "id", "1");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            T model = GSON.fromJson(c.getString(1), modelClass);
            ((DataSupport) model).baseObjId = c.getLong(0);
            return model;
        } finally {
            c.close();
        }
    }

    private static boolean matches(JsonObject row, String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return true;
        }
        String[] clauses = conditions[0].split("(?i)\\s+and\\s+");
        for (int i = 0; i < clauses.length; i++) {
            String column = clauses[i].split("=")[0].trim();
            String expected = i + 1 < conditions.length ? conditions[i + 1] : null;
            String actual = null;
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (e.getKey().equalsIgnoreCase(column) && !e.getValue().isJsonNull()) {
                    actual = e.getValue().getAsString();
                }
            }
            if (actual == null ? expected != null : !actual.equals(expected)) {
                return false;
            }
        }
        return true;
    }
}
