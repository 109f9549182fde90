/*
 * Fetches a bus card's order records from the TSM backend on a background worker and stores those
 * not in paid status locally. startSync and startCardSync put the card aid, app code and optional
 * count and clearOld extras into an intent, and onHandleIntent passes them to
 * queryTradeItemsWithCount and hands the resulting TradeItems to TradeDaoImpl. The static query
 * methods can also be called directly, optionally reporting success through a Result.
 */
package com.meizu.mznfcpay.buscard.trade;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meizu.cardwallet.buscard.BusConstants;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.model.TsmRespParser;
import com.meizu.mznfcpay.utils.JsonUtil;
import com.meizu.mznfcpay.utils.NotificationMgr;
import com.meizu.mznfcpay.utils.TsmApiProxy;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BusOrderSyncService extends IntentService {

    /**
     * Leaves count and clearOld unset, so onHandleIntent reads count 0 and clearOld true and
     * passes the whole list to saveTradeList.
     */
    public static void startSync(Context context, String aid, String appCode) {
        Intent intent = new Intent(context, BusOrderSyncService.class);
        intent.putExtra("aid", aid);
        intent.putExtra("app_code", appCode);
        MeizuPayApp.startService(context, intent);
    }

    public static void startCardSync(Context context, BusCardItem busCardItem) {
        String appCode;
        // Only cards whose aid BusConstants.isLNTBusCard accepts send an app code; for all others
        // the extra holds null.
        if (BusConstants.isLNTBusCard(busCardItem.getCardAid())) {
            appCode = busCardItem.getAppCode();
        } else {
            appCode = null;
        }
        Intent intent = new Intent(context, BusOrderSyncService.class);
        intent.putExtra("aid", busCardItem.getCardAid());
        intent.putExtra("app_code", appCode);
        // Requests a single record (count 1), and with clearOld false each result is written
        // individually through saveTrade instead of saveTradeList.
        intent.putExtra("count", 1);
        intent.putExtra("clearOld", false);
        MeizuPayApp.startService(context, intent);
    }

    public BusOrderSyncService() {
        super("BusOrderSyncService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String aid;
        String appCode = null;
        if (intent != null) {
            aid = intent.getStringExtra("aid");
        } else {
            aid = null;
        }
        if (intent != null) {
            appCode = intent.getStringExtra("app_code");
        }
        MPLog.logInfoTagged("BusOrderSyncService", "Start sync orders for aid:" + aid);
        // An intent without a count extra gives 0, the same value queryTradeItems passes.
        ArrayList<TradeItem> queryTradeItemsWithCount = queryTradeItemsWithCount(aid, appCode, null, intent.getIntExtra("count", 0));
        if (queryTradeItemsWithCount.size() > 0) {
            TradeDaoImpl tradeDaoImpl = new TradeDaoImpl(getApplicationContext());
            // Defaults to true when the extra is missing, as with startSync; an empty result
            // writes nothing in either case.
            if (intent.getBooleanExtra("clearOld", true)) {
                tradeDaoImpl.saveTradeList(queryTradeItemsWithCount, "");
                return;
            }
            Iterator<TradeItem> it = queryTradeItemsWithCount.iterator();
            while (it.hasNext()) {
                tradeDaoImpl.saveTrade(it.next(), "");
            }
        }
    }

    /**
     * Returns an empty list, never null, when aid is empty, the reply is not a success or no order
     * list can be parsed.
     */
    public static ArrayList<TradeItem> queryTradeItemsWithCount(String aid, String appCode, Result result, int count) {
        ArrayList<TradeItem> arrayList = new ArrayList<>();
        if (TextUtils.isEmpty(aid)) {
            MPLog.logWarnTagged("BusOrderSyncService", "aid is null, break!!");
            return arrayList;
        }
        List<OrderInfo> orders = new ArrayList<>();
        String alipyToken = new FlymeTokenProvider().getTokenQuietly(false);
        String queryOrderRecordsPaged = TsmApiProxy.getInstance().queryOrderRecordsPaged(aid, alipyToken, appCode, "all", count);
        // The same response string is parsed twice: first as a TsmRespModel for its success flag,
        // then through TsmRespParser for the order list.
        TsmRespModel tsmRespModel = JsonUtil.fromJson(queryOrderRecordsPaged, new TypeToken<TsmRespModel>() {
        });
        if (tsmRespModel != null && tsmRespModel.isSuccess()) {
            Result.withSuccess(result, true);
            OrderListModel orderListModel = TsmRespParser.parseWithType(queryOrderRecordsPaged, new TypeToken<OrderListModel>() {
            });
            if (orderListModel != null) {
                // getValidOrders sorts newest first and drops superseded open-card and recharge
                // orders before conversion.
                orders = orderListModel.getValidOrders(aid);
            }
        } else {
            Result.withSuccess(result, false);
        }
        for (OrderInfo orderInfo : orders) {
            if (orderInfo != null) {
                MPLog.logInfoTagged("BusOrderSyncService", "Get order:" + orderInfo);
                // Items are built with an empty app code whatever the appCode argument was, and
                // those in paid status are left out.
                TradeItem tradeItem = orderInfo.toTradeItem(aid, "");
                if (!tradeItem.isPaidStatus()) {
                    arrayList.add(tradeItem);
                }
            }
        }
        return arrayList;
    }

    public static ArrayList<TradeItem> queryTradeItems(String aid, String appCode) {
        return queryTradeItemsWithResult(aid, appCode, null);
    }

    public static ArrayList<TradeItem> queryTradeItemsWithResult(String aid, String appCode, Result result) {
        return queryTradeItemsWithCount(aid, appCode, result, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posts the foreground notification on every start command, before IntentService queues
        // the intent for onHandleIntent.
        NotificationMgr.getInstance().startForegroundNotification(this);
        return super.onStartCommand(intent, flags, startId);
    }
}
