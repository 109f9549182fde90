/*
 * Reads and writes trade rows through the ContentResolver, using TRADE_URI and URIs scoped by card
 * path or order number. Several writers check whether they run on the main thread: there they
 * queue the operation on a lazily created AsyncQueryHandler, and on other threads they call the
 * resolver and block. Lookups and existence checks are synchronous queries. The two list methods
 * gather ContentProviderOperations into one applyBatch call. Rows count as the same by order
 * number plus type for plain updates, and by amount plus time in the sync and in the type 1000
 * existence check.
 */
package com.meizu.mznfcpay.buscard.trade;

import android.content.AsyncQueryHandler;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.meizu.mznfcpay.common.util.ThreadUtils;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.job.Response;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TradeDaoImpl {

    private static final String TAG = "TradeDaoImpl";
    /**
     * Supplies the ContentResolver for every call below.
     */
    public Context mContext;
    /**
     * Null until ensureQueryHandler runs; after that, one instance serves every queued write.
     */
    public MyQueryHandler mQueryHandler;

    public TradeDaoImpl(Context context) {
        mContext = context;
    }

    /**
     * The path becomes a raw segment after TRADE_AID_URI, the same form queryVisibleTrades uses
     * with a card aid. A main-thread call queues the delete with token 2; any other thread blocks
     * and drops the row count.
     */
    public void deleteTradesByPath(String path) {
        Uri uri = Uri.parse(Provider.TRADE_AID_URI + "/" + path);
        if (isMainThread()) {
            ensureQueryHandler();
            mQueryHandler.startDelete(2, null, uri, null, null);
        } else {
            mContext.getContentResolver().delete(uri, null, null);
        }
    }

    public void deleteTradesByPathAndStatus(String path, String status) {
        Uri uri = Uri.parse(Provider.TRADE_AID_URI + "/" + path);
        // saveTradeList calls this with status 10000003 after its batch succeeds.
        String[] selectionArgs = new String[] { status };
        if (isMainThread()) {
            ensureQueryHandler();
            mQueryHandler.startDelete(2, null, uri, "trade_status = ?", selectionArgs);
        } else {
            mContext.getContentResolver().delete(uri, "trade_status = ?", selectionArgs);
        }
    }

    public void deleteAllTrades() {
        // Never queued: removes every row under TRADE_URI synchronously, whatever the thread.
        mContext.getContentResolver().delete(Provider.TRADE_URI, null, null);
    }

    public final void deleteBusPayTrades() {
        // 删除交易类型为 2 且订单号以 bus_pay_ 开头的订单
        if (isMainThread()) {
            ensureQueryHandler();
            mQueryHandler.startDelete(2, null,
                    Provider.TRADE_URI,
                    "trade_type" + " = ? AND " + "order_no"
                            + " LIKE ?", new String[] {
                            "2", "bus_pay_%"
                    });
        } else {
            mContext.getContentResolver().delete(
                    Provider.TRADE_URI,
                    "trade_type" + " = ? AND " + "order_no"
                            + " LIKE ?", new String[] {
                            "2", "bus_pay_%"
                    });
        }
    }


    /**
     * Bound to the Looper of the thread that constructs it, where AsyncQueryHandler posts
     * completion callbacks after running each operation on a worker thread. Insert, update and
     * delete results (tokens 0, 1 and 2) are passed to the base class and otherwise ignored.
     */
    public class MyQueryHandler extends AsyncQueryHandler {

        public MyQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onInsertComplete(int token, Object cookie, Uri uri) {
            super.onInsertComplete(token, cookie, uri);
        }

        @Override
        public void onUpdateComplete(int token, Object cookie, int result) {
            super.onUpdateComplete(token, cookie, result);
        }

        @Override
        public void onDeleteComplete(int token, Object cookie, int result) {
            super.onDeleteComplete(token, cookie, result);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor c) {
            super.onQueryComplete(token, cookie, c);
            // Only token 3 is handled: the first row becomes a TradeItem passed to the cookie,
            // which must be a Response or the cast fails. An empty cursor yields no callback, and
            // the cursor is closed either way.
            if (token == 3) {
                if (c != null && c.moveToFirst()) {
                    TradeItem tradeItem = TradeStore.buildTradeItem(c);
                    if (cookie != null) {
                        Response response = (Response) cookie;
                        response.onResponse(tradeItem);
                    }
                }
                if (c != null) {
                    c.close();
                }
            }
        }
    }


    /**
     * Reconciles the stored type 1000 rows of one card with a fresh list in one blocking batch.
     * Matched items update the stored row by _id, unmatched items are inserted, and stored rows
     * that no item matched are deleted.
     */
    public void syncTradesBlocking(String aid, List<TradeItem> tradeItemList1000Status, String payChannel) {
        MPLog.logVerboseTagged(TAG, "insertSeTradesBlocking tradeList size=" + tradeItemList1000Status.size());
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        List<TradeItem> tradeItemList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(Provider.TRADE_URI,
                    Provider.Projections.TRADE_PROJECTION,
                    "card_aid" + " =? AND " + "trade_type" + " =?",
                    new String[]{aid, "1000"},
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    final TradeItem tradeItem = TradeStore.buildTradeItem(cursor);
                    tradeItemList.add(tradeItem);
                } while (cursor.moveToNext());
            }

        } catch (final Exception e) {
            // After a query failure the stored list is empty or partial, so the affected items are
            // inserted instead of updated.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        MPLog.logVerboseTagged(TAG, "insertSeTradesBlocking oldTradeList size=" + tradeItemList.size());
        //更新数据库,并且删除多余的旧数据
        for (TradeItem tradeItem : tradeItemList1000Status) {
            // Example: stored A(t1, 100) and B(t2, 200), incoming X(t1, 100) and Y(t3, 50). X
            // takes A's row id and is updated, Y is inserted, and B stays in the stored list and
            // is deleted, so the batch runs delete B, update A, insert Y.
            if (tradeItem != null) {
                ContentProviderOperation operation;
                boolean exists = false;
                Iterator<TradeItem> iterator = tradeItemList.iterator();
                while (iterator.hasNext()) {
                    TradeItem oldTradeItem = iterator.next();
                    // Equality compares only amount and trade time. A matched stored item leaves
                    // the list, so a second equal incoming item finds nothing and is inserted as
                    // its own row.
                    if (tradeItem.equals(oldTradeItem)) {
                        //时间和金额相同,认为是同一条数据,可原位更新
                        tradeItem.setRowId(oldTradeItem.getRowId());
                        iterator.remove();//移除已处理数据项
                        MPLog.logVerboseTagged(TAG, "insertSeTradesBlocking exits " + oldTradeItem.getRowId());
                        exists = true;
                        break;
                    }
                }

                if (exists) {//旧数据集中有对应数据项的进行修改
                    ContentValues values = new ContentValues();
                    values.put("trade_status", tradeItem.getTradeStatus());
                    values.put("trade_amount", tradeItem.getTradeMoney());
                    values.put("order_no", tradeItem.getOrderNo());
                    // Only status, amount and order number are written, so the stored name, time,
                    // pay channel and ext_data stay as they are.
                    operation = ContentProviderOperation.newUpdate(Provider.TRADE_URI)
                            .withSelection("_id" + "=" + tradeItem.getRowId(), null)
                            .withValues(values)
                            .build();
                    MPLog.logVerboseTagged(TAG, "insertTradesBlocking, operation = [" + operation + "]");

                } else {//无对应数据项,新增
                    // pay_channel is included only when payChannel is non-empty.
                    operation = ContentProviderOperation.newInsert(Provider.TRADE_URI)
                            .withValues(tradeItem.toContentValues(payChannel))
                            .build();
                }
                operations.add(operation);
            }
        }
        //由于前期处理时去掉了已处理的数据项,可清理剩余的tradeItemList列表项
        for (TradeItem oldtrade : tradeItemList) {
            if (oldtrade != null) {
                // Each delete goes to index 0, so all deletes run before the other operations, in
                // reverse list order.
                ContentProviderOperation operation = ContentProviderOperation.newDelete(Provider.TRADE_URI)
                        .withSelection("_id" + "=" + oldtrade.getRowId(), null)
                        .build();
                operations.add(0, operation); //放在入库操作指令之前
                MPLog.logVerboseTagged(TAG, "insertTradesBlocking, operation = [" + operation + "]");
            }
        }
        if (operations.size() > 0) {
            try {
                mContext.getContentResolver().applyBatch("com.meizu.wear.mznfcpay.trade", operations);
            } catch (Exception e) {
                // The failure is logged and not rethrown, so callers cannot tell whether the sync
                // was applied.
                MPLog.logWarnTagged(TAG, "Add trades to db failed, " + "count:" + operations.size());
            }
        }

    }

    /*
        更新或添加单条交易记录
     */
    public final void saveTradeImpl(TradeItem tradeItem, String payChannel, boolean isMainThread) {
        if (tradeItem == null) {
            return;
        }
        //状态为 1000 的交易不储存到数据库中
        if ("1000".equals(tradeItem.getTradeStatus())) {
            return;
        }
        // Both branches write these same values, with pay_channel included only when it is
        // non-empty.
        ContentValues values = tradeItem.toContentValues(payChannel);
        // This existence check blocks the calling thread even when the write is then queued. For
        // trade type 1000 it matches by time and amount, while the update below selects by order
        // number and type.
        boolean isDataExists = tradeExists(tradeItem.getOrderNo(), tradeItem.getTradeType(), tradeItem.getTradeTime(), tradeItem.getTradeMoney());
        // With true, the first ensureQueryHandler call builds the handler on this thread, which
        // needs a Looper.
        if (isMainThread) {
            ensureQueryHandler();
            if (isDataExists) {
                // 进行更新
                mQueryHandler.startUpdate(0, null,
                        Provider.TRADE_URI, values,
                        "order_no" + " =? AND " + "trade_type" + " =?",
                        new String[]{tradeItem.getOrderNo(), tradeItem.getTradeType()});
            } else {
                // 新插入的记录
                mQueryHandler.startInsert(0, null, Provider.TRADE_URI, values);
            }

        } else {
            if (isDataExists) {
                // 进行更新
                mContext.getContentResolver().update(
                        Provider.TRADE_URI,
                        values, "order_no" + " =? AND " + "trade_type" + " =?",
                        new String[]{tradeItem.getOrderNo(), tradeItem.getTradeType()});
            } else {
                // 新插入的记录
                mContext.getContentResolver().insert(Provider.TRADE_URI, values);
            }
        }
    }

    /**
     * Uses the same Looper test as isMainThread to choose between the queued write and the
     * blocking write.
     */
    public void saveTrade(TradeItem tradeItem, String payChannel) {
        boolean isMainThread;
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        isMainThread = (myLooper == mainLooper);
        saveTradeImpl(tradeItem, payChannel, isMainThread);
    }

    /**
     * Deletes bus pay orders, then writes the list in one blocking batch: an item with an existing
     * row updates that row, and any other item is inserted. After a successful batch, rows of the
     * last item's card with status 10000003 are removed.
     */
    public void saveTradeList(List<TradeItem> tradeItems, String payChannel) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Ends as the card aid of the last non-null item, or stays null when there is none, and
        // scopes the cleanup delete.
        String cardAid = null;
        //删除公交码订单
        deleteBusPayTrades();
        // add new
        for (TradeItem tradeItem : tradeItems) {
            if (tradeItem != null) {
                cardAid = tradeItem.getCardAid();
                ContentProviderOperation operation;
                //检查此tradeItem是否已存在
                boolean tradeExists = this.tradeExists(tradeItem.getOrderNo(), tradeItem.getTradeType(), tradeItem.getTradeTime(), tradeItem.getTradeMoney());
                if (!tradeExists) {
                    //无原数据, 新增
                    operation = ContentProviderOperation.newInsert(Provider.TRADE_URI)
                            .withValues(tradeItem.toContentValues(payChannel))
                            .build();
                } else {
                    //有原数据,更新
                    TradeItem trade = queryTradeByOrderNo(tradeItem.getOrderNo());
                    // For trade type 1000, tradeExists matched on time and amount, but this lookup
                    // uses only the order number, so it can return null although a row exists.
                    if (trade == null) {
                        MPLog.logInfoTagged(TAG, "insertTradesBlocking no trade item found.");
                        // Only this item is skipped; the rest of the list is still saved.
                        continue;
                    }
                    // Only status, amount and OTA status come from the incoming item; every other
                    // field keeps the stored value.
                    trade.setTradeStatus(tradeItem.getTradeStatus());
                    trade.setTradeMoney(tradeItem.getTradeMoney());
                    trade.setOtaStatus(tradeItem.getOtaStatus());
                    //只刷新状态,不写入支付渠道
                    ContentValues values = trade.toContentValues(null);
                    operation = ContentProviderOperation.newUpdate(Provider.TRADE_URI)
                            .withSelection("order_no" + " =? AND " + "trade_type" + " =?",
                                    new String[]{tradeItem.getOrderNo(), tradeItem.getTradeType()})
                            .withValues(values)
                            .build();

                }
                operations.add(operation);
                MPLog.logVerboseTagged(TAG, "insertTradesBlocking, operation = [" + operation + "]");
            }
        }
        if (operations.size() > 0) {
            try {
                // applyBatch blocks, and the cleanup runs only if it returns normally. On the main
                // thread the earlier bus pay delete was only queued and may still be pending at
                // this point.
                mContext.getContentResolver().applyBatch("com.meizu.wear.mznfcpay.trade", operations);
                /* **********
                 *  交易列表全部更新完成，删除潜在的10000003交易
                 ********/
                deleteTradesByPathAndStatus(cardAid, "10000003");
            } catch (Exception e) {
                MPLog.logWarnTagged(TAG, "Add trades to db failed, " + "count:" + operations.size());
            }
        }
    }

    /*
        描    述：根据订单号和交易类型确认是否已有交易记录，交易类型为 1000 时根据交易时间和金额确认
        注    意：该方法会阻塞线程
        参    数：orderNo 订单号
                 tradeType 交易类型
                 tradeTime 交易时间
                 tradeMoney 交易金额
        返    回：交易是否存在
    */
    public final boolean tradeExists(String orderNo, String tradeType, String tradeTime, int tradeMoney) {
        // Only the row count matters. Type 1000 is matched on trade_time and trade_amount across
        // all cards, ignoring orderNo; other types are matched on order_no and trade_type,
        // ignoring time and amount.
        Cursor cursor = null;
        if (TextUtils.equals(tradeType, "1000")) {
            try {
                //交易类型为 1000 时使用交易时间和金额判断
                cursor = mContext.getContentResolver().query(Provider.TRADE_URI,
                        new String[]{"card_aid"},
                        "trade_time" + " =? AND " +
                                "trade_amount" + " =?",
                        new String[]{tradeTime, String.valueOf(tradeMoney)},
                        null);
                // finally closes the cursor before this value is returned. A null cursor gives
                // false, and so does a query that throws and falls through to the end.
                return cursor != null && cursor.getCount() > 0;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            try {
                cursor = mContext.getContentResolver().query(Provider.TRADE_URI,
                        new String[]{"card_aid"},
                        "order_no" + " =? AND " +
                                "trade_type" + " =?",
                        new String[]{orderNo, tradeType},
                        null);
                return cursor != null && cursor.getCount() > 0;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return false;
    }

    /*
        描    述：根据订单号查询对应的交易记录
        注    意：该方法会阻塞线程
        参    数：orderNo 订单号
        返    回：交易
    */
    public TradeItem queryTradeByOrderNo(String orderNo) {
        Cursor cursor = null;
        TradeItem tradeItem = null;
        try {
            // There is no selection and no trade type: the order number in the URI path decides
            // the rows, and only the first row is used. The result is null when there is no row or
            // on error.
            cursor = mContext.getContentResolver().query(Uri.withAppendedPath(Provider.TRADE_ORDER_NO_URI, orderNo),
                    Provider.Projections.TRADE_PROJECTION,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                tradeItem = TradeStore.buildTradeItem(cursor);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return tradeItem;
    }

    public final void ensureQueryHandler() {
        // The handler binds to the Looper of whichever thread calls first.
        if (mQueryHandler == null) {
            mQueryHandler = new MyQueryHandler(mContext.getContentResolver());
        }
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so it counts as a background thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /*
        描    述：查询与卡关联的交易记录
        注    意：该方法会阻塞线程
        参    数：aid 应用 ID
        返    回：交易列表
    */
    public List<TradeItem> queryVisibleTrades(String aid) {

        // Keeps a row unless it is type 5 or 4 with status 1006, type 1 or 3 with status 10000003,
        // or type 1009; the last value is inlined rather than bound. Example: type 4 with status
        // 1006 is hidden, and type 4 with status 0000 is shown.
        String selection = new StringBuilder().append("(NOT ((")
                .append("trade_type")
                .append("=? OR ")
                .append("trade_type")
                .append("=?)AND(")
                .append("trade_status").append("=?)))")
                .append(" AND (NOT ((").append("trade_type").append("=? OR ")
                .append("trade_type").append("=?)AND(")
                .append("trade_status").append("=?)))")
                .append(" AND (NOT (")
                .append("trade_type").append("='")
                .append("1009")
                .append("') )")
                .toString();

        // Must follow the placeholder order: two types and a status for each group.
        String[] selectionArgs = new String[] {
                "5", "4",
                "1006", "1", "3", "10000003"
        };
        ArrayList<TradeItem> tradeItemList = new ArrayList<TradeItem>();
        Cursor cursor = null;
        try {
            // Rows come back with the greatest trade_time string first; a failed query yields an
            // empty list, never null.
            cursor = mContext
                    .getContentResolver()
                    .query(Uri.parse(Provider.TRADE_AID_URI + "/" + aid),
                            Provider.Projections.TRADE_PROJECTION,
                            selection,
                            selectionArgs,
                            "trade_time DESC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TradeItem tradeItem = TradeStore.buildTradeItem(cursor);
                    tradeItemList.add(tradeItem);

                } while (cursor.moveToNext());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tradeItemList;
    }

    /**
     * Not scoped to a card: returns every row with exactly this status, greatest trade_time first,
     * or an empty list on no match or error.
     */
    public List<TradeItem> queryTradesByStatus(String status) {
        ArrayList<TradeItem> tradeItemList = new ArrayList<>();
        Cursor cursor = null;
        String selection = "trade_status" + "=?";
        String[] selectionArgs = new String[] { status };
        try {
            cursor = mContext
                    .getContentResolver()
                    .query(Provider.TRADE_URI,
                            Provider.Projections.TRADE_PROJECTION,
                            selection,
                            selectionArgs,
                            "trade_time DESC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TradeItem tradeItem = TradeStore.buildTradeItem(cursor);
                    tradeItemList.add(tradeItem);

                } while (cursor.moveToNext());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tradeItemList;
    }


    public final void updateTradeImpl(TradeItem tradeItem, String payChannel, boolean isMainThread) {
        if (tradeItem == null) {
            return;
        }
        // There is no existence check, so an update that matches nothing inserts nothing.
        // toContentValues always writes name, amount, status, time and ext_data, replacing those
        // stored columns, and omits order_no, card_aid, trade_type and pay_channel when they are
        // empty.
        ContentValues values = tradeItem.toContentValues(payChannel);
        // True queues the update with token 0 and returns before it runs; false blocks until the
        // update finishes.
        if(isMainThread){
            ensureQueryHandler();
            // update
            mQueryHandler.startUpdate(0, null,
                    Provider.TRADE_URI,
                    values,
                    "order_no" + " =? AND " + "trade_type" + " =?",
                    new String[]{tradeItem.getOrderNo(), tradeItem.getTradeType()});
        }else {
            // update
            mContext
                    .getContentResolver()
                    .update(Provider.TRADE_URI,
                            values,
                            "order_no" + " =? AND " + "trade_type" + " =?",
                            new String[]{tradeItem.getOrderNo(), tradeItem.getTradeType()});
        }

    }

    public void updateTrade(TradeItem tradeItem, String payChannel) {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        boolean isMainThread = myLooper == mainLooper;
        updateTradeImpl(tradeItem, payChannel, isMainThread);
    }


    public final void updateTradeStatusImpl(String orderNo, String tradeType, String status, boolean isMainThread) {
        // The row is found by order number alone and rewritten from this stored copy, so its other
        // fields survive. With no row, the call only logs.
        TradeItem trade = queryTradeByOrderNo(orderNo);
        if (trade == null) {
            MPLog.logInfoTagged(TAG, "updateTradeStatusImpl no trade item found.");
            return;
        }
        trade.setTradeStatus(status);
        // status must not be null, since a switch on a null String throws. 0000 maps to OTA status
        // 3, 1001 and 1002 to 2, 1004 to 0, and 10000001 and 10000002 to 1; any other status keeps
        // the stored OTA status. Example: 1002 sets 2, which makes TradeItem.canRetry false.
        Integer otaStatus = null;
        // 根据交易状态更新 ext_data 中的 ota_status
        switch (status) {
            case "0000":
                otaStatus = 3;
                break;
            case "1001":
            case "1002":
                otaStatus = 2;
                break;
            case "1004":
                otaStatus = 0;
                break;
            case "10000001":
            case "10000002":
                otaStatus = 1;
                break;
            default:
        }
        if (otaStatus != null) {
            trade.setOtaStatus(otaStatus);
        }
        Uri uri = Provider.TRADE_URI;
        if (isMainThread) {
            ensureQueryHandler();
            // Uses token 1. toContentValues(null) leaves pay_channel out, and the selection uses
            // the tradeType argument, not the stored row's type.
            mQueryHandler.startUpdate(1, null, uri,
                    trade.toContentValues(null),
                    "order_no" + " =? AND " + "trade_type" + " =?",
                    new String[]{orderNo, tradeType});
        } else {
            mContext
                    .getContentResolver()
                    .update(uri, trade.toContentValues(null),
                            "order_no" + " =? AND " + "trade_type" + " =?",
                            new String[]{orderNo, tradeType});

        }

    }

    public void updateTradeStatus(String orderId, String tradeType, String status) {
        boolean isMainThread;
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        isMainThread = (myLooper == mainLooper);
        updateTradeStatusImpl(orderId, tradeType, status, isMainThread);
    }

    public void deleteTradeByOrderNo(String orderNo) {
        // There is no synchronous branch: the delete is always queued with token 2 and addressed
        // by order number through the URI path alone.
        ThreadUtils.assertMainThread();
        ensureQueryHandler();
        mQueryHandler.startDelete(2, null,
                Uri.parse(Provider.TRADE_ORDER_NO_URI + "/" +orderNo),
                null, null);
    }
}
