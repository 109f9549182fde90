/*
 * Reads trade records from the app's content provider and filters them by card AID, card type,
 * date range and trade type. The records come back as a sorted TradeItem list or as a MatrixCursor
 * that adds each card's type and name. queryTradeItems gets its WHERE clause and arguments from
 * buildQuerySelectionArgs. It reads each row through BaseTradeLoaderCallbacks.readTradeItem and
 * sorts by TradeItem's own ordering. getTradeCursor turns that list into cursor rows and looks up
 * each row's card in CardStore. buildTradeItem is a separate mapping from one cursor row to a
 * TradeItem by column name.
 */
package com.meizu.mznfcpay.buscard.trade;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.DatabaseUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.wear.meizupay.ui.trade.db.BaseTradeLoaderCallbacks;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class TradeStore {

    /**
     * Column layout of the cursor returned by getTradeCursor, which writes rows by fixed index, so
     * reordering this array breaks that method. getTradeCursor fills only indices 0 to 7, 23 and
     * 24; the other columns stay null in every row.
     */
    public static final String[] TRADE_COLUMNS = new String[] {
            "_id", // 0
            "trade_time", // 1
            "trade_amount", // 2
            "trade_type", // 3
            "location", // 4
            "trade_status", // 5
            "order_no", // 6
            "card_aid", // 7
            "ext_data", // 8
            "_id_PA", // 9
            "account_type", // 10
            "user_id", // 11
            "total_disc_amount", // 12
            "origin_amount", // 13
            "real_amount", // 14
            "pay_success_date", // 15
            "guide_detail", // 16
            "guide_action", // 17
            "rate_text", // 18
            "ad", // 19
            "shop_name", // 20
            "os_fee_text", // 21
            "out_biz_no", // 22
            // from the card store
            "card_type", // 23
            "card_name", // 24
    };



    /**
     * Card type 3 sets containsAlipay and any other value sets containsOthers. A null or empty
     * cardTypes sets both. A request whose types are all 3 returns an empty list without querying.
     * Example: {3} returns empty, while {3, 0} goes on to the provider query.
     */
    public static ArrayList<TradeItem> queryTradeItems(String[] aids, int[] cardTypes, String[] beginEndDates, String... tradeTypes) {
        Context context = MeizuPayApp.get();

        ArrayList<TradeItem> itemList = new ArrayList<>();

        boolean containsAlipay = false;
        boolean containsOthers = false;
        if (cardTypes != null && cardTypes.length > 0) {
            for (int type : cardTypes) {
                if (type == 3) {
                    containsAlipay = true;
                } else {
                    containsOthers = true;
                }
            }
        } else {
            containsAlipay = containsOthers = true;
        }

        MPLog.debugTagged("TradeStore", "getTradItems() containsAlipay: " + containsAlipay + ", containsOthers: " + containsOthers);

        if (!containsOthers) {
            return itemList;
        }
        MPLog.debugTagged("TradeStore","getTradItems() query others cards...");

        Uri baseUri;

        // Only a single non-empty AID is sent as a path segment of the AID URI.
        // buildQuerySelectionArgs adds an IN clause only for more than one AID, so in this case
        // the filtering by AID comes from the URI alone.
        if (aids != null && aids.length == 1 && !TextUtils.isEmpty(aids[0])) {
            baseUri = Uri.parse(Provider.TRADE_AID_URI+"/"+aids[0]);
        } else {
            baseUri = Provider.TRADE_URI;
        }

        Object[] selectionAndArgs = buildQuerySelectionArgs(aids, cardTypes, beginEndDates, tradeTypes);
        // The projection is BaseTradeLoaderCallbacks.tradeColumns, not TRADE_COLUMNS, because
        // readTradeItem reads the rows. The selection and its arguments may each be null when
        // buildQuerySelectionArgs produced no conditions.
        Cursor tradeCursor = context.getContentResolver().query(baseUri, BaseTradeLoaderCallbacks.tradeColumns,
                (String) selectionAndArgs[0],
                (String[]) selectionAndArgs[1]
                , null);

        // moveToFirst returns false on an empty cursor, so an empty result adds nothing and the
        // list stays empty.
        if (tradeCursor != null && tradeCursor.moveToFirst()) {
            do {
                itemList.add(BaseTradeLoaderCallbacks.readTradeItem(tradeCursor));
            } while (tradeCursor.moveToNext());
        }
        if (tradeCursor != null) {
            tradeCursor.close();
        }

        // The order comes entirely from TradeItem.compareTo; this comparator only delegates to it.
        Collections.sort(itemList, new Comparator<TradeItem>() {
            @Override
            public int compare(TradeItem tradeItem, TradeItem t1) {
                return tradeItem.compareTo(t1);
            }
        });

        return itemList;
    }



    /**
     * A trade with an empty AID is added without card columns. A trade whose AID finds no card in
     * CardStore is dropped, so the cursor count can be smaller than the item list.
     */
    public static Cursor getTradeCursor(String[] aids, int[] cardTypes, String[] beginEndDates, String... tradeTypes) {
        MPLog.debugTagged("TradeStore","getTradItems() ... ");

        ArrayList<TradeItem> itemList = queryTradeItems(aids, cardTypes, beginEndDates, tradeTypes);

        // The list size is only the initial row capacity; rows are appended as each trade passes
        // the AID and card check.
        MatrixCursor cursor = new MatrixCursor(TRADE_COLUMNS, itemList.size());

        for (TradeItem item : itemList) {
            Object[] row = new Object[TRADE_COLUMNS.length];
            row[0] = item.getRowId();
            row[7] = item.getCardAid();
            row[2] = item.getTradeMoney();
            row[1] = item.getTradeTime();
            row[3] = item.getTradeType();
            row[4] = item.getTradeName();
            row[5] = item.getTradeStatus();
            row[6] = item.getOrderNo();

            String aid = item.getCardAid();

            if (TextUtils.isEmpty(aid)) {
                cursor.addRow(row);
                continue;
            }

            // 查询卡信息
            BaseCardItem card = (BaseCardItem) CardStore.getCardByAid(aid);

            if (card != null) {
                row[23] = card.getCardType(); // 23
                row[24] = card.getCardName(); // 24
                cursor.addRow(row);
            }
        }

        MPLog.debugTagged("TradeStore","getTradItems() ... cursor count: " + cursor.getCount());
        return cursor;
    }



    /**
     * Columns are found by name, so the cursor must carry every column read here. The row id is
     * read inside a try block, so any exception from that read leaves the row id unset while the
     * rest of the item is still returned.
     */
    public static TradeItem buildTradeItem(Cursor tradeItemCursor) {
        TradeItem ret = new TradeItem(
                tradeItemCursor.getString(tradeItemCursor.getColumnIndex("trade_time")),
                tradeItemCursor.getString(tradeItemCursor.getColumnIndex("location")),
                tradeItemCursor.getInt(tradeItemCursor.getColumnIndex("trade_amount")),
                tradeItemCursor.getString(tradeItemCursor.getColumnIndex("trade_type")),
                tradeItemCursor.getString(tradeItemCursor.getColumnIndex("order_no")),
                tradeItemCursor.getString(tradeItemCursor.getColumnIndex("trade_status")),
                tradeItemCursor.getString(tradeItemCursor.getColumnIndex("card_aid")));
        ret.setExtData(tradeItemCursor.getString(tradeItemCursor.getColumnIndex("ext_data")));
        try {
            ret.setRowId(tradeItemCursor.getLong(tradeItemCursor.getColumnIndex("_id")));
        } catch (Exception ignored) {}
        return ret;
    }


    /**
     * Returns a two-element array. Element 0 is the selection string, or null when no condition
     * was built. Element 1 is a String[] of arguments, or null when there are none. Arguments are
     * added in the same order as their '?' placeholders appear: AIDs, dates, consume pattern,
     * recharge pattern, then the two exclusion triples.
     */
    public static Object[] buildQuerySelectionArgs(String[] aids, int[] cardTypes, String[] beginEndDates, String... tradeTypes) {
        if (MPLog.debugEnabled) {
            MPLog.logTaggedDebug("TradeStore", "getQuerySelectionArgs() aids: " + Arrays.toString(aids)
                    + ", cardTypes: " + Arrays.toString(cardTypes) + ", beginEndDates: " + Arrays.toString(beginEndDates)
                    + ", tradeTypes: " + Arrays.toString(tradeTypes));
        }

        Object[] retObjs = new Object[2];
        StringBuilder selection = new StringBuilder("");
        ArrayList<String> selectionArgs = new ArrayList<>();

        boolean selectionEmpty = true;

        // 卡 AID 条件
        if (aids != null && aids.length > 1) {
            // Example: aids {A, B} gives " (card_aid in (?,?)) " with arguments A and B. A single
            // AID is left to the URI chosen in queryTradeItems.
            selection.append(" (").append("card_aid").append(" in (");
            for (int i = 0; i < aids.length; i++) {
                selection.append("?");
                selectionArgs.add(aids[i]);
                if (i != aids.length - 1) {
                    selection.append(",");
                } else {
                    selection.append(")");
                }
            }
            selection.append(") ");
            selectionEmpty = false;
        }

        // 交易时间条件
        if (beginEndDates != null && beginEndDates.length == 2) {
            // The date filter applies only when both ends are present. Equal ends become a prefix
            // LIKE, so begin D gives the argument "D%". Otherwise the end gets " 23:59:59"
            // appended, so trades later on the end day still fall inside the range.
            if (!TextUtils.isEmpty(beginEndDates[0]) && !TextUtils.isEmpty(beginEndDates[1])) {
                if (!selectionEmpty) {
                    selection.append(" AND ");
                }
                selection.append("(");
                // Equal ends match every trade_time that starts with that day.
                if (TextUtils.equals(beginEndDates[0], beginEndDates[1])) {
                    selection.append("trade_time LIKE ?");
                    selectionArgs.add(beginEndDates[0] + "%");
                } else {
                    selection.append("trade_time>=?");
                    selectionArgs.add(beginEndDates[0]);
                    selection.append(" AND ");
                    selection.append("trade_time<=?");
                    selectionArgs.add(beginEndDates[1] + " 23:59:59");
                }
                selection.append(")");
                selectionEmpty = false;
            }
        }

        boolean containsRecharge = false;
        boolean containsConsume = false;
        boolean containsOthers = false;

        // This mapping differs from queryTradeItems: 1 selects the other trade types, 41 selects
        // recharge and 0 selects consume. Values outside these three select nothing, so cardTypes
        // {5} passes queryTradeItems but adds no trade-type condition here.
        if (cardTypes == null || cardTypes.length == 0) {
            containsRecharge = containsConsume = containsOthers = true;
        } else {
            for (int type: cardTypes) {
                if (type == 1) {
                    containsOthers = true;
                } else if (type == 41) {
                    containsRecharge = true;
                } else if (type == 0) {
                    containsConsume = true;
                }
            }
        }

        // 查询条件
        StringBuilder typeQuery = new StringBuilder();

        if (containsConsume) {
            typeQuery.append("(").append("trade_type").append(" LIKE ?)");
            selectionArgs.add("01%");
        }

        if (containsRecharge) {
            // The length check tests whether the consume clause was already written, so OR is
            // placed only between two clauses.
            if (typeQuery.length() > 1) {
                typeQuery.append(" OR ");
            }
            typeQuery.append("(").append("trade_type").append(" LIKE ?)");
            selectionArgs.add("03%");
        }

        if (containsOthers) {
            // With no tradeTypes given, this fixed list of codes becomes the default IN set.
            if (tradeTypes == null || tradeTypes.length == 0) {
                tradeTypes = new String[] {
                        "1",
                        "3",
                        "2",
                        "5",
                        "4",
                        "6",
                        "1000",
                };
            }

            // 排除状态为 1006 的转入/转出记录
            String exTypeQuery = DatabaseUtils
                    .buildInClause("trade_type", Arrays.copyOf(tradeTypes, tradeTypes.length, Object[].class));
            // Drops trades of type 5 or 4 whose status is 1006. The three arguments are added
            // right after, matching the three placeholders in order. No argument is added for the
            // IN clause built above.
            exTypeQuery += " AND (NOT ((trade_type=? OR trade_type=?) AND (trade_status=?)))";
            selectionArgs.add("5");
            selectionArgs.add("4");
            selectionArgs.add("1006");

            // 排除类型为 1009 的记录
            exTypeQuery += " AND (NOT (" + "trade_type" + "='" + "1009" + "') "
                    + ")";

            // When consume or recharge clauses came first, the other-types clause is ORed on and
            // wrapped in parentheses, so its inner ANDs stay inside it.
            boolean enclosure = typeQuery.length() > 1;
            if (enclosure) {
                typeQuery.append(" OR ");
                typeQuery.append("(");
            }
            typeQuery.append(exTypeQuery);
            if (enclosure) {
                typeQuery.append(" )");
            }

            // SQL's AND binds tighter than OR, so this exclusion of types 1 and 3 with status
            // 10000003 attaches only to the group just before it. It does not attach to the
            // consume or recharge LIKE clauses that come first.
            typeQuery.append(" AND (NOT ((trade_type=? OR trade_type=?) AND (trade_status=?)))");
            selectionArgs.add("1");
            selectionArgs.add("3");
            selectionArgs.add("10000003");
        }

        // Wraps the whole trade-type part in parentheses when it follows AID or date conditions,
        // so its ORs cannot escape those ANDed conditions.
        if (!selectionEmpty && typeQuery.length() > 0) {
            selection.append(" AND ");
            selection.append("( ");
        }

        selection.append(typeQuery.toString());

        if (!selectionEmpty && typeQuery.length() > 0) {
            selection.append(" )");
        }

        // selection
        if (!TextUtils.isEmpty(selection)) {
            retObjs[0] = selection.toString();
        }

        // arg array
        String[] args = new String[selectionArgs.size()];
        // args stays an empty array when nothing was added, and only a non-empty one is returned.
        // The debug log below can still format with it.
        if (!selectionArgs.isEmpty()) {
            selectionArgs.toArray(args);
            retObjs[1] = args;
        }

        if (MPLog.debugEnabled) {
            // For logging only: each '?' is replaced by its argument in order to show the finished
            // clause. It does not affect the query.
            MPLog.logTaggedDebug("TradeStore", "getQuerySelectionArgs, selection: " + String.format(selection.toString().replace("?", "%s"), Arrays.copyOf(args, args.length, Object[].class)));
        }

        return retObjs;
    }

}
