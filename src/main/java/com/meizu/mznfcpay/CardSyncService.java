/*
 * Brings the local card database in line with the server's supported-card list and with the cards
 * the account actually holds, then syncs trades. startSync2 or startSyncIfNeeded starts the
 * service, onStartCommand marks it as syncing, and onHandleIntent runs doSyncData2 on the worker
 * thread. doSyncData2 first calls syncSupportCards2, which filters the app list down to type-1
 * entries and stores them in supportedApps. It then calls syncInstalledCards, which reads
 * supportedApps while it reconciles entrance cards, prunes or restores bus cards and saves their
 * orders. onSyncFinish2 records the outcome in the static flags and notifies listeners, and
 * onDestroy clears syncing.
 */
package com.meizu.mznfcpay;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.account.ITokenProvider;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.model.CardQueryEntity;
import com.meizu.mznfcpay.buscard.trade.BusOrderSyncService;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.data.cache.SupportedAppList;
import com.meizu.mznfcpay.db.CardDao;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.db.constant.TradeStatus;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.entrance.EntranceCardType;
import com.meizu.mznfcpay.entrance.model.AppList;
import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.mznfcpay.entrance.utils.EntranceCardOpenHelper;
import com.meizu.mznfcpay.entrance.utils.EntranceCardUtils;
import com.meizu.mznfcpay.error.MeizuPayRunningException;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.model.GetAppListModel.App;
import com.meizu.mznfcpay.model.TsmCardInfo;
import com.meizu.mznfcpay.model.TsmCardListModel;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.model.TsmRespParser;
import com.meizu.mznfcpay.network.MzServerManager;
import com.meizu.mznfcpay.utils.BusCardUtils;
import com.meizu.mznfcpay.utils.CardSyncManager;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.mznfcpay.utils.JsonUtil;
import com.meizu.mznfcpay.utils.NotificationMgr;
import com.meizu.mznfcpay.utils.SharedPrefsUtil;
import com.meizu.mznfcpay.utils.TsmApiProxy;
import com.meizu.wear.meizupay.ui.trade.TradesSyncAction;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardSyncService extends IntentService {
    private final static String TAG = "CardSyncService";
    /**
     * Application context set in onCreate and used by the SharedPrefsUtil calls, TradeDaoImpl and
     * order sync, so no sync step may run before onCreate.
     */
    public Context context;
    public ITokenProvider tokenProvider;
    /**
     * Entries kept by syncSupportCards2, or null until that call gets a non-empty list.
     * updateBusCardAids and syncInstalledCards read it, so syncSupportCards2 must run first. While
     * it is null, every installed card that reaches the app-info lookup is skipped.
     */
    public List<App> supportedApps;

    /**
     * These static flags live for the whole process and are guarded by the class lock in the
     * synchronized starters, onStartCommand and onDestroy. syncing is true from onStartCommand
     * until onDestroy. syncSuccess holds the last outcome and, once true, turns startSyncIfNeeded
     * into a no-op unless the debug flag is set.
     */
    public static boolean syncing = false;
    public static boolean syncSuccess = false;
    public static boolean syncRequested = false;

    /**
     * Created in onCreate and used for every card insert, update and delete this service does
     * directly.
     */
    public CardDao cardDao;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public CardSyncService() {
        super(CardSyncService.class.getSimpleName());
    }

    /**
     * The persistent synced marker is written only on success, but the static syncSuccess is
     * overwritten either way, so a failed run lets startSyncIfNeeded start again. The method then
     * clears the flag that startSync2 and onHandleIntent set to true, notifies CardSyncManager
     * listeners and stops the service.
     */
    public final void onSyncFinish2(boolean success) {
        syncSuccess = success;

        if (syncSuccess) {
            CardSyncManager.saveCardsSynced(context, true);
        }

        CardSyncManager.setCardsSynced(false);
        MPLog.logInfoTagged(TAG, "onSyncFinish() success: " + success);
        notifySyncResult(syncSuccess);
        stopSelf();
    }

    public final void notifySyncResult(boolean success) {
        CardSyncManager.getInstance().notifyStateChanged(success);
    }

    /**
     * Runs both stages in order, and the second stage runs even when the first fails, so installed
     * cards are still reconciled. Without app info, though, no new bus card can be added. Example:
     * the app list comes back (true) but the account query throws (false); the overall result is
     * false, trades are not synced and onSyncFinish2(false) runs.
     */
    public final void doSyncData2() {
        boolean result1 = syncSupportCards2();
        if (!result1) {
            MPLog.logInfoTagged(TAG, "doSyncData() get app list failed");
        }
        boolean result2 = syncInstalledCards();
        if (!result2) {
            MPLog.logInfoTagged(TAG, "doSyncData() get snb cards failed");
        }
        // Trades are synced only when both card lists were fetched
        boolean syncSuccess = result1 && result2;
        if (syncSuccess) {
            TradesSyncAction.syncAllTrades();
        }
        onSyncFinish2(syncSuccess);
    }

    /**
     * Process-wide flag that allows one delayed retry of the app-list request. The first success
     * or the first retry sets it false, and after that every failure returns an empty list at
     * once.
     */
    public static boolean canRetryAppList = true;
    /**
     * Returns the model's card list, or a new empty list when the request produces no model.
     */
    public final List<App> fetchSupportedApps() {
        GetAppListModel getAppListModel = MzServerManager.getAppList2(tokenProvider, null);
        if (getAppListModel != null) {
            canRetryAppList = false;
            return getAppListModel.getCardList();
        }
        // Retry once after a short delay
        if (canRetryAppList) {
            canRetryAppList = false;
            try {
                // Blocks the worker thread for 6000 ms. This runs under onHandleIntent, so the
                // main thread does not wait, but the sync takes that much longer.
                Thread.sleep(6000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getAppListModel = MzServerManager.getAppList2(tokenProvider, null);
            if (getAppListModel != null) {
                return getAppListModel.getCardList();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Clears supportedApps first, so a failed fetch leaves it null instead of holding an earlier
     * list. Only type-1 entries and null entries survive the filter. Returns true when anything
     * survived; an empty fetch skips every storage update and returns false.
     */
    public final boolean syncSupportCards2() {
        MPLog.logInfoTagged(TAG, "Start syncSupportCards");
        supportedApps = null;

        List<App> appList = fetchSupportedApps();
        if (CollectionUtils.isEmpty(appList)) {
            MPLog.logInfoTagged(TAG, "syncSupportCards() is empty.");
        } else {
            MPLog.logTaggedDebug(TAG, "syncSupportCards, size:" + appList.size());

            boolean containEntrance = false;
            // Walks backwards so that remove(i) does not shift entries not yet visited. Example:
            // types [1, 4 with maxCount 5, 2] leave [1], set defaultCardLimit to 5 and mark
            // entrance cards as supported.
            for (int i = appList.size() - 1; i >= 0; i--) {
                App app = appList.get(i);

                if (app != null) {
                    switch (app.cardType) {
                        case 1:
                            break;
                        // Type 4 records the entrance limit only when it is positive, then falls
                        // through so the entry is removed as well.
                        case 4:
                            if (app.maxCount > 0) {
                                EntranceCardUtils.defaultCardLimit = app.maxCount;
                            }
                            containEntrance = true;
                            MPLog.logTaggedDebug(TAG, "syncSupportCards, get entrance");
                            // fall through
                        default:
                            // only bus cards are kept in the list
                            appList.remove(i);
                            break;
                    }
                }
            }
            // Saved as false when no type-4 entry came back, so a later fetch without one turns
            // entrance support off.
            SharedPrefsUtil.setEntranceCardSupported(this, containEntrance);
            supportedApps = appList;
            SupportedAppList.getInstance().setItems(appList);
            // update bus card list
            CardStore.updateBusCardInfos(getApplicationContext(), appList);
            MPLog.logTaggedDebug(TAG, "syncSupportCards, size:" + (supportedApps == null ? 0 : supportedApps.size()));
            // Called after supportedApps is set, because updateBusCardAids compares that list with
            // the cached AIDs.
            if (updateBusCardAids()) {
                MPLog.logInfoTagged(TAG, "syncSupportCards(), has change");
            }
        }

        return !CollectionUtils.isEmpty(supportedApps);
    }

    /**
     * Saves two caches built from supportedApps: a JSON object that maps each createAmsdAid to its
     * instanceIds, and a JSON array of the instanceIds. The array is rewritten only when it
     * differs from the cached one, and the method returns whether it did.
     */
    public final boolean updateBusCardAids() {
        boolean hasChange = false;

        ArrayList<String> cacheAids = new ArrayList<>();
        final String cacheBusCardList = SharedPrefsUtil.getSupportBusCardList(context);
        // A malformed cached array is only printed, and any AIDs parsed before the error are still
        // used in the comparison.
        if (!TextUtils.isEmpty(cacheBusCardList)) {
            try {
                JSONArray array = new JSONArray(cacheBusCardList);
                for (int i = 0; i < array.length(); ++i) {
                    cacheAids.add(array.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // newBusCount counts every supportedApps entry, including null entries and entries without
        // an instanceId that the loop below skips. Such entries can make the counts differ and
        // force a rewrite.
        final int cacheBusCount = cacheAids.size();
        final int newBusCount = supportedApps != null ? supportedApps.size() : 0;
        // With nothing cached and nothing new, neither cache is touched.
        if (cacheBusCount == 0 && newBusCount == 0) {
            return false;
        }

        HashMap<String, ArrayList<String>> keyToAids = new HashMap<>();
        ArrayList<String> newSupportedBusAids = new ArrayList<>();
        if (supportedApps != null) {
            for (App app : supportedApps) {
                if (app == null) {
                    continue;
                }
                // Entries without an instanceId go into neither cache. Apps that share a
                // createAmsdAid are grouped under that key in list order.
                if (TextUtils.isEmpty(app.instanceId)) {
                    continue;
                }
                newSupportedBusAids.add(app.instanceId);
                ArrayList<String> aids = keyToAids.get(app.createAmsdAid);
                if (aids == null) {
                    aids = new ArrayList<>();
                    keyToAids.put(app.createAmsdAid, aids);
                }
                aids.add(app.instanceId);
            }
        }
        // The mapping is rewritten on every call that has entries, even if the AID list did not
        // change. An exception while building it is only printed and leaves the stored mapping as
        // it was.
        if (!keyToAids.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject();
                Iterator it = keyToAids.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    ArrayList<String> aids = (ArrayList<String>) pair.getValue();
                    JSONArray jsonArray = new JSONArray();
                    for (String aid : aids) {
                        jsonArray.put(aid);
                    }
                    jsonObject.put((String) pair.getKey(), jsonArray);
                }
                SharedPrefsUtil.setSupportBusCardAmsd(context, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When the counts are equal, only membership is checked: if every new AID is found in the
        // cache, nothing changed. Example: cache [A, B] and new [A, C] both have 2 entries, C is
        // missing, so [A, C] is saved. Different counts always count as a change.
        if (cacheBusCount == newBusCount) {
            hasChange = false;
            for (String aid : newSupportedBusAids) {
                if (!cacheAids.contains(aid)) {
                    hasChange = true;
                    break;
                }
            }
        } else {
            hasChange = true;
        }
        if (hasChange) {
            JSONArray jsonArray = new JSONArray();
            for (String aid : newSupportedBusAids) {
                jsonArray.put(aid);
            }
            MPLog.logTaggedDebug(TAG, "Bus card list changed, aids:" + jsonArray.toString());
            SharedPrefsUtil.setSupportBusCardList(context, jsonArray.toString());
        }
        return hasChange;
    }

    /**
     * Queries the account's installed cards through TsmApiProxy with the Flyme token. A null or
     * unsuccessful response throws, which syncInstalledCards treats as failure. Otherwise result
     * is marked successful before parsing, so an unparsable list still counts as success and
     * returns null.
     */
    public final List<TsmCardInfo> fetchInstalledCards(Result result) {
        List<TsmCardInfo> installedCards = null;
        TsmApiProxy.init(this);
        FlymeTokenProvider flymeTokenProvider = new FlymeTokenProvider();
        String tokenFlyme = flymeTokenProvider.getTokenQuietly(false);
        String jsonStr = TsmApiProxy.getInstance().queryAccount(tokenFlyme);
        TsmRespModel respInfo = JsonUtil.fromJson(jsonStr, new TypeToken<TsmRespModel>() {});

        if (respInfo == null || !respInfo.isSuccess()) {
            MPLog.logWarnTagged(TAG, "getInstalledCards fail:" + jsonStr);
            throw new MeizuPayRunningException("getInstalledCards fail.");
        }

        result.setSuccess(true);
        TsmCardListModel model = TsmRespParser.parseWithType(jsonStr, new TypeToken<TsmCardListModel>() {});
        if (model != null) {
            installedCards = model.getCardList();
        }
        return installedCards;
    }

    /**
     * Returns true whenever the account query succeeded, however many cards were restored or
     * deleted. reconcileCardStore runs first and removes the entrance cards it handles from
     * installedCards, so the bus-card checks below see only the cards it left.
     */
    public final boolean syncInstalledCards() {
        Result loadCardInfoResult = new Result();
        List<TsmCardInfo> installedCards;

        try {
            installedCards = fetchInstalledCards(loadCardInfoResult);
        } catch (Exception ex) {
            MPLog.logTaggedDebug(TAG, "getInstalledCards exception: " + ex.getMessage());
            return false;
        }

        // aid: List<TradeItem>
        HashMap<String, List<TradeItem>> tradesMap = new HashMap<>();

        // Always true at this point, since fetchInstalledCards either throws or marks success.
        if (loadCardInfoResult.isSuccess()) {
            reconcileCardStore(installedCards);

            // Check local bus cards against the installed card list
            List<BaseCardItem> cardsInDb = CardStore.getCards2(1);

            // A non-local bus card in the database is kept when an installed card has its AID.
            // Otherwise it is deleted locally unless its trades include a closed order and the
            // newest order is not type 1009 with status 1100.
            if (!CollectionUtils.isEmpty(cardsInDb)) {
                for (BaseCardItem cardInDb : cardsInDb) {
                    if (cardInDb == null || cardInDb.isLocalCard()) {
                        continue;
                    }

                    String aid = cardInDb.getCardAid();
                    boolean presentInNetwork = false;

                    if (!CollectionUtils.isEmpty(installedCards)) {
                        for (TsmCardInfo card : installedCards) {
                            if (card == null) {
                                continue;
                            }

                            if (TextUtils.equals(card.instanceId, aid)) {
                                presentInNetwork = true;
                                break;
                            }
                        }
                    }

                    // Trades are fetched for every card, present or not. Only successful queries
                    // go into tradesMap, and the restore loop below reuses them instead of
                    // querying again.
                    Result result = Result.failure();
                    String cardKey = lookupCardKey(aid);
                    final List<TradeItem> tradeItems = BusOrderSyncService.queryTradeItemsWithResult(aid, cardKey, result);
                    if (result.isSuccess()) {
                        tradesMap.put(aid, tradeItems);
                    }
                    if (presentInNetwork) {
                        continue;
                    }

                    if (tradeItems.isEmpty()) {
                        BusCardUtils.deleteCardLocally(cardInDb);
                        continue;
                    }
                    // Check the latest order
                    TradeItem lastItem = tradeItems.get(0);
                    // An order of type 1009 with status 1100 at index 0 deletes the card, even if
                    // an older order is closed.
                    if ("1009".equals(lastItem.getTradeType())
                            && "1100".equals(lastItem.getTradeStatus())) {
                        BusCardUtils.deleteCardLocally(cardInDb);
                        continue;
                    }

                    // The card survives only when some order is closed; otherwise it is deleted
                    // like a card with no orders.
                    boolean isDeleted = false;
                    for (TradeItem orderItem : tradeItems) {
                        if (orderItem.isClosedStatus()) {
                            isDeleted = true;
                            break;
                        }
                    }
                    if (!isDeleted) {
                        BusCardUtils.deleteCardLocally(cardInDb);
                    }
                }
            }
        }

        // Each remaining installed card is either refreshed from its existing row or, if it passes
        // the checks below, written as a new BusCardItem.
        if (installedCards != null && installedCards.size() > 0) {
            for (TsmCardInfo cardItem : installedCards) {
                if (cardItem == null) {
                    continue;
                }

                MPLog.logInfoTagged(TAG, "getInstalledCards:" + cardItem);
                boolean update = false;
                List<TradeItem> orderList = tradesMap.get(cardItem.instanceId);
                BaseCardItem businessCard = (BaseCardItem) CardStore.getCardByAid(cardItem.instanceId);
                if (businessCard != null) {
                    // update card status when has orders.
                    if (orderList != null && !orderList.isEmpty()) {
                        // When orders are present, installStatus "2" sets card status 1 and any
                        // other value sets 3, and checkDeleteCardOrder sees the orders before the
                        // activate status is tested. Activate status 22 or 24 ends handling of the
                        // card without saving its orders.
                        businessCard.setCardStatus("2".equals(cardItem.installStatus) ? 1 : 3);
                        BusCardUtils.checkDeleteCardOrder(businessCard, orderList, null);

                        if (22 == businessCard.getActivateStatus()
                                || 24 == businessCard.getActivateStatus()) {
                            continue;
                        }
                    }
                    // A known card is rebuilt only when installStatus is "2" and the stored card
                    // is not available. Otherwise only its fetched orders are saved.
                    if ("2".equals(cardItem.installStatus) && !businessCard.isAvailable()) {
                        update = true;
                    }
                    if (!update) {
                        MPLog.logInfoTagged(TAG, "getInstalledCards, Has restore card:" + cardItem.instanceId);
                        if (orderList != null && !orderList.isEmpty()) {
                            new TradeDaoImpl(context).saveTradeList(orderList, null);
                        }
                        continue;
                    }
                    MPLog.logInfoTagged(TAG, "getInstalledCards, update card:" + cardItem.instanceId);
                } else {
                    // A card with no local row and an installStatus other than "2" is restored
                    // only if its orders pass the check below. With installStatus "2" it goes
                    // straight to the app-info lookup.
                    if (!"2".equals(cardItem.installStatus)) {
                        MPLog.logInfoTagged(TAG, "getInstalledCards, not person:" + cardItem.installStatus + "/aid:" + cardItem.instanceId);
                        if (orderList == null) {
                            String cardKey = lookupCardKey(cardItem.instanceId);
                            orderList = BusOrderSyncService.queryTradeItems(cardItem.instanceId, cardKey);
                        }
                        // Restore only when the open card orders succeeded
                        boolean hasOpenOrder = false;
                        if (!CollectionUtils.isEmpty(orderList)) {
                            for (TradeItem tradeItem : orderList) {
                                if (tradeItem == null) {
                                    continue;
                                }
                                if (tradeItem.isTypeOneOrThree()) {
                                    MPLog.logInfoTagged(TAG, "card not person, open card order: " + tradeItem);
                                    hasOpenOrder = TradeStatus.isSuccessStatus(tradeItem.getTradeStatus());
                                } else {
                                    MPLog.logInfoTagged(TAG, "card not person, not OK to retry, order: " + tradeItem);
                                    hasOpenOrder = false;
                                    break;
                                }
                            }
                        }
                        if (!hasOpenOrder) {
                            continue;
                        }
                    }
                }
                String aid = cardItem.instanceId;
                App cardInfo = null;
                // The AID must match a supportedApps entry, and an empty AID never matches. A card
                // missing from the list is skipped even when its existing row was flagged for
                // update.
                if (supportedApps != null) {
                    for (App appInfo : supportedApps) {
                        if (appInfo == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(aid)) {
                            continue;
                        }
                        if (aid.equals(appInfo.instanceId)) {
                            cardInfo = appInfo;
                            break;
                        }
                    }
                }
                // Can not find, skip new support card.
                if (cardInfo == null) {
                    MPLog.logInfoTagged(TAG, "getInstalledCards, Can not find support card info:" + cardItem.instanceId);
                    continue;
                }
                final String status = cardItem.installStatus;
                int cardStatus = BusCardUtils.mapStatusToDisplayStatus(status);
                int activateStatus = BusCardUtils.mapStatusToActivateStatus(status);
                // Statuses derived from orders replace the ones mapped from installStatus only
                // when they are positive, and getStatusPair returns -1 for any slot it leaves
                // unset.
                Pair<Integer, Integer> statusPair = getStatusPair(orderList);
                if (statusPair.first > 0) {
                    cardStatus = statusPair.first;
                }
                if (statusPair.second > 0) {
                    activateStatus = statusPair.second;
                }
                String balance = "";
                // A failed detail query leaves the empty string and 0 in the new BusCardItem.
                CardQueryEntity queryCard = queryCardDetail(cardItem.instanceId);
                int queryBalanceJson = 0;
                if (queryCard != null) {
                    balance = queryCard.getCard_number();
                    queryBalanceJson = queryCard.getBalance();
                }
                BusCardItem busCardItem = new BusCardItem(aid, cardStatus, activateStatus,
                        balance, queryBalanceJson, cardInfo);

                // addCard is used both for new cards and for rows flagged for update above.
                cardDao.addCard(busCardItem);
                MPLog.logInfoTagged(TAG, "getInstalledCards, Restore se card:" + aid + "/card status:"
                        + cardStatus + "/activate status:" + activateStatus);

                // Orders that were already fetched are saved directly. When none were fetched, an
                // order sync is started for the card.
                if (orderList != null) {
                    // Update DB trade list
                    TradeDaoImpl tradeDaoImpl = new TradeDaoImpl(context);
                    tradeDaoImpl.saveTradeList(orderList, null);
                } else {
                    // Start syncing the card's orders.
                    syncBusCardOrders(cardInfo);
                }
            }
        } else {
            MPLog.logWarnTagged(TAG, "getInstalledCards, card list empty.");
        }
        return loadCardInfoResult.isSuccess();
    }

    /**
     * Scans all trades and lets the last one of type 5, 6 or 4 decide. Each match replaces both
     * slots, so an earlier 16 is lost when a type 6 comes later. Example: types [5, 6] give (-1,
     * 10), [6, 4] give (16, -1), and a null list or no match gives (-1, -1).
     */
    public final Pair<Integer, Integer> getStatusPair(List<TradeItem> tradeItems) {
        Pair<Integer, Integer> statusPair = new Pair<>(-1, -1);
        if (tradeItems == null) {
            return statusPair;
        }
        for (TradeItem tradeItem : tradeItems) {
            if (tradeItem == null) {
                continue;
            }
            String tradeType = tradeItem.getTradeType();
            if ("5".equals(tradeType)) {
                statusPair = Pair.create(16, -1);
            } else if ("6".equals(tradeType)){
                statusPair = Pair.create(-1, 10);
            } else if ("4".equals(tradeType)) {
                statusPair = Pair.create(16, -1);
            }
        }
        return statusPair;
    }

    /**
     * Asks TsmApiProxy for the card_number and balance of one instance. Returns null when the
     * response is missing or not successful.
     */
    public final CardQueryEntity queryCardDetail(String cardAid) {
        String cardInfoStr = TsmApiProxy.getInstance().buildInstanceJson(cardAid, "card_number", "balance");
        TsmRespModel result = JsonUtil.fromJson(cardInfoStr, new TypeToken<TsmRespModel>() {});
        CardQueryEntity cardEntity = null;
        if (result == null || !result.isSuccess()) {
            MPLog.logWarnTagged(TAG, "queryCardDetail fail:" + cardInfoStr);
        } else {
            cardEntity = TsmRespParser.parseWithType(cardInfoStr, new TypeToken<CardQueryEntity>() {});
        }
        return cardEntity;
    }

    /**
     * Mutates the installed card's extraInfo: creates it with type 3000 when absent, copies
     * instanceId into it and replaces a non-empty label with its decoded form. Returns null when
     * the normalized type fails isValidCardStatus, or when the created card fails matchFlymeUid.
     * Creation and activation happen before the uid check.
     */
    public static EntranceCardItem buildEntranceCard(TsmCardInfo installedCard) {
        if (installedCard.extraInfo == null) {
            installedCard.extraInfo = new TsmCardInfo.ExtraInfo();
            // Default card type when extra info is missing.
            installedCard.extraInfo.cardType = 3000;
        }
        if (!CardStore.isValidCardStatus(EntranceCardType.normalizeType(installedCard.extraInfo.cardType))) {
            return null;
        }
        installedCard.extraInfo.instanceID = installedCard.instanceId;
        String cardLabel = installedCard.extraInfo.cardLabel;
        if (cardLabel != null && cardLabel.length() > 0) {
            installedCard.extraInfo.cardLabel = AuthInfo.decodeStored(cardLabel);
        }
        EntranceCardItem card = EntranceCardOpenHelper.createAndActivateCard(MeizuPayApp.get(), installedCard.extraInfo);
        if (card.matchFlymeUid()) {
            return card;
        }
        return null;
    }

    /**
     * Brings type-4 rows in line with installedCards and removes from that list every card it
     * consumes, so the caller's later loops skip them. A row matched by AID is updated, while
     * unmatched rows and matched rows whose build returned null are deleted. Installed cards known
     * to AppList are then added if buildEntranceCard succeeds, and they leave the list even when
     * it fails.
     */
    public final void reconcileCardStore(List<TsmCardInfo> installedCards) {
        if (installedCards == null) {
            installedCards = new ArrayList<>();
        }
        List<BaseCardItem> localCards = CardStore.getCards2(4);
        if (!CollectionUtils.isEmpty(localCards)) {
            for (int i = 0; i < localCards.size(); i++) {
                BaseCardItem localCard = localCards.get(i);
                boolean updated = false;
                Iterator<TsmCardInfo> it = installedCards.iterator();
                while (it.hasNext()) {
                    TsmCardInfo card = it.next();
                    if (TextUtils.equals(card.instanceId, localCard.getCardAid())) {
                        // Removed before building, so a matched card whose build fails is neither
                        // updated here nor added again below.
                        it.remove();
                        EntranceCardItem updateCard = buildEntranceCard(card);
                        if (updateCard != null) {
                            // Ok, update card info to database.
                            cardDao.updateCardByAid(updateCard.getCardAid(), updateCard.toContentValues());
                            updated = true;
                        }
                        break;
                    }
                }
                // updated cards are kept, the rest are deleted below
                if (updated) {
                    // Stepping i back keeps the row after the removed one from being skipped.
                    localCards.remove(i);
                    --i;
                }
            }

            // delete local cards that were not updated
            for (BaseCardItem localCard : localCards) {
                cardDao.deleteCardByAid(localCard.getCardAid());
            }
        }
        // add not exist card
        if (!installedCards.isEmpty()) {
            Iterator<TsmCardInfo> it = installedCards.iterator();
            while (it.hasNext()) {
                TsmCardInfo card = it.next();
                // could only add supported card
                boolean added = false;
                // Cards unknown to AppList stay in installedCards and go on to the bus-card checks
                // in syncInstalledCards.
                if (AppList.findByInstanceId(card.instanceId) != null) {
                    // do add
                    EntranceCardItem insertCard = buildEntranceCard(card);
                    if (insertCard != null) {
                        cardDao.addCard(insertCard);
                    }
                    added = true;
                }
                if (added) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns the key "00" for exactly one AID and null for every other AID, including null. The
     * order queries receive this key.
     */
    public final String lookupCardKey(String aid) {
        if ("5943542E555345525800022058100000".equals(aid)) {
            return "00";
        }
        return null;
    }

    /**
     * Starts BusOrderSyncService for the card's instanceId. A null app or an empty instanceId
     * starts nothing.
     */
    public final void syncBusCardOrders(App addedBusCard) {
        String aid = addedBusCard != null ? addedBusCard.instanceId : "";
        MPLog.logInfoTagged(TAG, "syncBusCardOrders, aid=" + aid);
        if (!TextUtils.isEmpty(aid)) {
            String cardKey = lookupCardKey(aid);
            BusOrderSyncService.startSync(context, aid, cardKey);
        }
    }

    /**
     * Returning null means clients cannot bind; the service runs only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets up the fields every sync step uses; IntentService calls onCreate before any intent
     * reaches onHandleIntent.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        MPLog.logTaggedDebug(TAG, "onCreate()...");

        context = getApplicationContext();
        FlymeEnviroment.getInstance().init(context);
        tokenProvider = new FlymeTokenProvider(context);
        cardDao = new CardDaoImpl(context);
    }

    /**
     * syncing is cleared only here, so start requests are skipped until the service is destroyed,
     * even after onSyncFinish2 has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        MPLog.logTaggedDebug(TAG, "onDestroy()...");
        synchronized (CardSyncService.class) {
            syncing = false;
        }
    }

    /**
     * Runs on the IntentService worker thread, so the network, TSM and database calls in
     * doSyncData2 stay off the main thread.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        MPLog.logTaggedDebug(TAG, "onHandleIntent()...");
        CardSyncManager.setCardsSynced(true);
        doSyncData2();
        MPLog.logTaggedDebug(TAG, "onHandleIntent()!!");
    }

    /**
     * Runs on the main thread for each start: it sets syncing before the intent is queued and
     * shows the foreground notification every time.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (CardSyncService.class) {
            MPLog.logTaggedDebug(TAG, "onStartCommand()...mSyncing: " + syncing);
            syncing = true;
        }
        NotificationMgr.getInstance().startForegroundNotification(this);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts a sync unless one is running, whatever the previous outcome was. Returns the start
     * intent, or null when skipped. Being static synchronized, it shares the class lock with
     * onStartCommand and onDestroy.
     */
    public static synchronized Intent startSync2(Context context) {
        if (syncing) {
            MPLog.logTaggedDebug(TAG, "startSync() syncing... skip");
            return null;
        }

        syncRequested = true;
        CardSyncManager.setCardsSynced(true);
        Intent intent = new Intent(context, CardSyncService.class);

        MeizuPayApp.startService(context, intent);  // start service
        return intent;
    }

    /**
     * Works like startSync2, but also returns null once a sync has succeeded in this process,
     * unless DbgUtils.debugCardSync forces a run. Example: after onSyncFinish2(true) calls return
     * null; after onSyncFinish2(false) they start the service again once syncing is cleared.
     */
    public static synchronized Intent startSyncIfNeeded(Context context) {
        boolean debugCardSync = DbgUtils.debugCardSync;

        // If force to sync without checking saved state (aka for debug code)
        boolean mustSync = debugCardSync;

        if (!mustSync && syncSuccess) {
            return null;
        }

        if (syncing) {
            MPLog.logTaggedDebug(TAG, "startSync() syncing... skip");
            return null;
        }

        syncRequested = true;
        CardSyncManager.setCardsSynced(true);
        Intent intent = new Intent(context, CardSyncService.class);

        MeizuPayApp.startService(context, intent);  // start service
        return intent;
    }
}
