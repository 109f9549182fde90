/*
 * Builds CursorLoaders for trade history and turns each cursor row into a TradeItem. One path
 * queries the trade provider for a month with a SQL selection from TradeStore; the other packs
 * aid, card type, date and trade type filters as comma-joined strings into a JSON map, sent as the
 * selection to MergedTradeContentProvider, which splits them apart again.
 */
package com.meizu.wear.meizupay.ui.trade.db;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.buscard.trade.TradeStore;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.mznfcpay.db.Provider;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class BaseTradeLoaderCallbacks {
    /**
     * Projection for month loaders; it covers every column readTradeItem reads without checking
     * for it.
     */
    public final static String[] tradeColumns = new String[]{
            "_id",
            "trade_time",
            "trade_amount",
            "trade_type",
            "location",
            "trade_status",
            "order_no",
            "card_aid",
            "ext_data"
    };

    /**
     * Joins with commas and no escaping, e.g. {"a","b"} gives "a,b", so a value holding a comma
     * splits into two on the provider side. A null or empty array gives an empty string, and a
     * null element is appended as the text null, which splitCommaList treats as empty when every
     * entry is null.
     */
    public static String joinArray(String[] arr) {
        StringBuilder finalStr = new StringBuilder();
        if (arr != null && arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                if (i != 0) {
                    finalStr.append(",");
                }
                String value = arr[i];
                finalStr.append(value);
            }
        }
        return finalStr.toString();
    }

    public static TradeItem readTradeItem(Cursor cursor) {
        // These seven columns are read without an index check, so the cursor must contain them;
        // the ones below are optional.
        String tradeTime = cursor.getString(cursor.getColumnIndex("trade_time"));
        String location = cursor.getString(cursor.getColumnIndex("location"));
        int tradeAmount = cursor.getInt(cursor.getColumnIndex("trade_amount"));
        String tradeType = cursor.getString(cursor.getColumnIndex("trade_type"));
        String orderNo = cursor.getString(cursor.getColumnIndex("order_no"));
        String tradeStatus = cursor.getString(cursor.getColumnIndex("trade_status"));
        String cardAid = cursor.getString(cursor.getColumnIndex("card_aid"));
        TradeItem tradeItem = new TradeItem(tradeTime, location, tradeAmount, tradeType, orderNo, tradeStatus, cardAid);
        //optional
        int extColIndex = cursor.getColumnIndex("ext_data");
        if (extColIndex >= 0) {
            String ext = cursor.getString(extColIndex);
            tradeItem.setExtData(ext);
        }
        //optional
        int cardNameIndex = cursor.getColumnIndex("card_name");
        if (cardNameIndex >= 0) {
            String cardName = cursor.getString(cardNameIndex);
            tradeItem.setTag(cardName);
        }
        //optional
        int cardTypeIndex = cursor.getColumnIndex("card_type");
        if (cardTypeIndex >= 0) {
            int cardType = cursor.getInt(cardTypeIndex);
            tradeItem.setSequence(cardType);
        }

        //optional
        int idIndex = cursor.getColumnIndex("_id");
        if (idIndex >= 0) {
            long id = cursor.getLong(idIndex);
            tradeItem.setRowId(id);
        }
        return tradeItem;
    }

    /**
     * Int card types become strings, each filter is comma-joined, and the map is serialised with
     * AppUtils.mapToJson and passed as the selection, not as SQL. Projection, args and sort order
     * are null, so no ordering is requested here.
     */
    public static Loader<Cursor> createFilteredLoader(final String[] aids, final int[] cardTypes, final String[] beginEndDates, final String... tradeTypes) {
        String[] stringCardTypes = null;
        if (cardTypes != null && cardTypes.length > 0) {
            stringCardTypes = new String[cardTypes.length];
            for (int i = 0; i < cardTypes.length; i++) {
                stringCardTypes[i] = String.valueOf(cardTypes[i]);
            }
        }
        HashMap<String, String> valuesMap = new HashMap<>();
        valuesMap.put(MergedTradeContentProvider.KEY_CARD_AIDS, joinArray(aids));
        valuesMap.put(MergedTradeContentProvider.KEY_CARD_TYPES, joinArray(stringCardTypes));
        valuesMap.put(MergedTradeContentProvider.KEY_DATES, joinArray(beginEndDates));
        valuesMap.put(MergedTradeContentProvider.KEY_TRADE_TYPES, joinArray(tradeTypes));

        return new CursorLoader(MeizuPayApp.get(), MergedTradeContentProvider.contentUri, null, AppUtils.mapToJson(valuesMap), null, null) {
            @Override
            public Cursor loadInBackground() {
                return super.loadInBackground();
            }

            @Override
            public void onStartLoading() {
                super.onStartLoading();
            }

            @Override
            public void onStopLoading() {
                super.onStopLoading();
            }
        };
    }

    //-- 当月交易记录
    public static Loader<Cursor> createMonthLoader(final String[] aids, final int[] cardTypes, final String date, final String... tradeTypes) {
        final Uri contentUri;
        // A single non-empty aid narrows the URI to that card's path; otherwise the general trade
        // URI is used and filtering is left to the selection.
        if (aids != null && aids.length == 1 && !TextUtils.isEmpty(aids[0])) {
            contentUri = Uri.parse(Provider.TRADE_AID_URI + "/" + aids[0]);
        } else {
            contentUri = Provider.TRADE_URI;
        }

        String[] beginEndDates = null;
        // Expands any day to its whole month: set the day to 1, step one month on, then set the
        // day to 0, which a lenient Calendar rolls back to the previous month's last day. For
        // example, a day in February of a leap year gives the 1st and the 29th, and December rolls
        // correctly into January. With no date, no range is applied.
        if (!TextUtils.isEmpty(date)) {
            Calendar calendar = Calendar.getInstance();
            Date begin = DateTimeUtils.parseDate(date, "yyyy-MM-dd");
            calendar.setTime(begin);
            calendar.set(Calendar.DATE, 1);//当月第一天
            String beginDate = DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);//下个月
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);//当月最后一天
            String endDate = DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            beginEndDates = new String[]{beginDate, endDate};
        }

        // TradeStore returns the selection at index 0 and its args at index 1; the casts depend on
        // that order.
        Object[] selectionAndArgs = TradeStore.buildQuerySelectionArgs(aids, cardTypes, beginEndDates, tradeTypes);
        String selection = (String) selectionAndArgs[0];
        String[] selectionArgs = (String[]) selectionAndArgs[1];
        return new CursorLoader(MeizuPayApp.get(), contentUri, tradeColumns, selection, selectionArgs, "trade_time DESC");
    }

    /**
     * Loads one card's trades with no date limit, fixing the card type filter to 1.
     */
    public static Loader<Cursor> createCardTradeLoader(final String aid, final String... tradeTypes) {

        return createMonthLoader(new String[]{aid},new int[]{1},null,tradeTypes);
    }
}
