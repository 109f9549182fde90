/*
 * Read-only content provider that takes its filters from a JSON selection string rather than SQL
 * and returns matching trades from TradeStore. query unescapes quotes, parses the JSON, splits
 * each comma list and converts card types to ints before calling TradeStore.getTradeCursor; the
 * URI, projection, selection args and sort order are not used. insert, update and delete only log
 * a warning.
 */
package com.meizu.wear.meizupay.ui.trade.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.meizu.mznfcpay.buscard.trade.TradeStore;
import com.meizu.mznfcpay.common.util.StringParser;
import com.mzpay.log.MPLog;

import org.json.JSONObject;

public class MergedTradeContentProvider extends ContentProvider {
    public final static Uri contentUri = Uri.parse("content://com.meizu.wear.trade.merged");
    public final static String KEY_CARD_AIDS = "aids";
    public final static String KEY_CARD_TYPES = "cardTypes";
    public final static String KEY_TRADE_TYPES = "tradeTypes";
    public final static String KEY_DATES = "beginEndDates";
    private static final String TAG = "MergedTradeContentProvider";

    /**
     * Returns the split list only if at least one entry is not the text null; null or empty input,
     * or lists like "null" or "null,null", give an empty array, while mixed lists keep their null
     * entries.
     */
    public final String[] splitCommaList(String commalist) {
        if (commalist != null && commalist.length() > 0) {
            String[] arr = commalist.split(",");
            for (String item : arr) {
                if (!"null".equals(item)) {
                    return arr;
                }
            }
        }
        return new String[0];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String matchMigrateKey = "\\\"";
        String replaceMigrateKey = "\"";
        // Turns escaped quotes (backslash then quote) back into plain quotes before parsing;
        // selection must not be null, since replace is called on it directly.
        String jsonStr = selection.replace(matchMigrateKey, replaceMigrateKey);
        //format json
        MPLog.logTaggedDebug(TAG, "query() ... " + MPLog.prettyPrintJson(jsonStr));

        String[] aids = null;
        String[] strCardTypes = null;
        String[] dates = null;
        String[] tradeTypes = null;
        // A parse failure is only printed, and any list not yet assigned stays null when passed to
        // TradeStore.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            aids = splitCommaList(jsonObject.optString(KEY_CARD_AIDS));
            strCardTypes = splitCommaList(jsonObject.optString(KEY_CARD_TYPES));
            dates = splitCommaList(jsonObject.optString(KEY_DATES));
            tradeTypes = splitCommaList(jsonObject.optString(KEY_TRADE_TYPES));

        } catch (Exception e) {
            e.printStackTrace();
        }

        int[] cardTypes = null;
        if (strCardTypes != null && strCardTypes.length > 0) {
            cardTypes = new int[strCardTypes.length];
            for (int i = 0; i < strCardTypes.length; i++) {
                // A non-numeric card type becomes -1 rather than aborting the query.
                cardTypes[i] = StringParser.parseInt(strCardTypes[i], -1);
            }
        }
        return TradeStore.getTradeCursor(aids, cardTypes, dates, tradeTypes);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "com.meizu.wear.trade.merged";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        MPLog.logWarnTagged(TAG, "insert is NOT been supported");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        MPLog.logWarnTagged(TAG, "delete is NOT been supported");
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        MPLog.logWarnTagged(TAG, "update is NOT been supported");
        return 0;
    }
}
