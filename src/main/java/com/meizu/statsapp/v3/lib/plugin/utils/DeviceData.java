/*
 * Reads a single string from a content provider addressed by a fixed URI. The requested type is
 * passed as the only selection argument, and the method returns the value column of the first row.
 * It returns an empty string when the cursor is null or empty, or when any exception is caught.
 */
package com.meizu.statsapp.v3.lib.plugin.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class DeviceData {
    /**
     * @return 类型为"1"的数据，查询失败时返回空字符串
     */
    public static String queryDefaultData(Context context) {
        return queryNormalData(context, "1");
    }

    /**
     * 从NormalDataProvider查询指定类型的数据
     *
     * @param context
     * @param type    查询的数据类型
     * @return 查询到的值，没有结果或查询失败时返回空字符串
     */
    public static String queryNormalData(Context context, String type) {
        Uri uri = Uri.parse("content://com.meizu.safe.open.NormalDataProvider");
        String dataType = type;
        String[] selectArgs = new String[]{dataType};
        String projection = "1";
        String sortOrder = null;
        // try-with-resources closes the cursor on every path, including the early return inside. A
        // null cursor is simply not closed, which the language allows.
        try (Cursor cursor = context.getContentResolver()
                .query(uri, null, projection, selectArgs, sortOrder)) {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return cursor.getString(cursor.getColumnIndex("value"));
                }
            }
        } catch (Exception e) {
            Log.e("DeviceData", "query fail;" + uri.toString() + ";" + e.getMessage());
        }

        return "";
    }
}
