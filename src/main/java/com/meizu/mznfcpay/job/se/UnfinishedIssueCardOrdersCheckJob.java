/*
 * Checks, as a background job that needs the network, whether bus-card AIDs have open-card orders
 * the server still lists as unfinished, and records each such card and order locally.
 * doInBackground chooses the AIDs to check from one of three sources: the single AID given, the
 * set of AIDs that failed last time (saved in shared preferences), or every bus AID not yet stored
 * as a card. It then matches those AIDs against the supported app list and calls
 * checkUnfinishedOrders for each match, which writes rows through addCard2Db and saveOrder2Db. All
 * outcomes gather in the inherited `data` Result and are delivered once. start() runs the full
 * variant and saves the returned failed set, which the next run reads back.
 */
package com.meizu.mznfcpay.job.se;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.meizu.cardwallet.buscard.model.SnbResultModel;
import com.meizu.cardwallet.buscard.utils.SnbResultParser;
import com.meizu.cardwallet.data.snbdata.LntSupportCity;
import com.meizu.cardwallet.data.snbdata.LntSupportCityResp;
import com.meizu.mznfcpay.CardSyncService;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.trade.OrderInfo;
import com.meizu.mznfcpay.buscard.trade.OrderListModel;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.cardlist.LntCityListCache;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.AllCardAids;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.data.cache.SupportedAppList;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.network.MzServerManager;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnfinishedIssueCardOrdersCheckJob extends AbsSnowballJob<Result> {
    public final static String TAG = "UnfinishedIssueCardOrdersCheckJob";

    /**
     * The code treats a null stored set as "no earlier run", which triggers a check of all cards,
     * and a non-null set, even an empty one, as a partial run.
     */
    private static final String KEY_LAST_CHECK_FAILED_CARDS = "GUFO_CHECK_FAILED_AIDS";

    private TradeDaoImpl mTradeDao;
    private CardDaoImpl mCardDao;
    private String mAid;
    private String mAppCode;
    /**
     * An AID is checked only if some app here has a matching instanceId; the public constructor
     * preloads one app, otherwise getBusApps fills the list lazily.
     */
    private List<GetAppListModel.App> mBusAppList;

    /**
     * The single-card entry point: the app's instanceId becomes mAid, and the list is created only
     * after the delegated constructor has run.
     */
    public UnfinishedIssueCardOrdersCheckJob(GetAppListModel.App app, String appCode, Response<Result> response) {
        this(app == null ? null : app.instanceId, appCode, response);
        if (app != null) {
            mBusAppList = new ArrayList<>();
            mBusAppList.add(app);
        }
    }

    private UnfinishedIssueCardOrdersCheckJob(String aid, String appCode, Response<Result> response) {
        // Jobs grouped under TAG run one at a time in the job queue, so two checks never write the
        // same card and trade tables concurrently.
        super(new Params(Priority.highPriority).setRequiresNetwork(true).groupBy(TAG), response);
        this.mAid = aid;
        this.mAppCode = appCode;
        this.mTradeDao = new TradeDaoImpl(MeizuPayApp.get());
        this.mCardDao = new CardDaoImpl(MeizuPayApp.get());
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // An exception escaping doInBackground cancels the job instead of retrying it.
        return RetryConstraint.CANCEL;
    }

    private static Set<String> getLastCheckFailedCards() {
        return DefaultSharedPrefs.getStringSet2(KEY_LAST_CHECK_FAILED_CARDS);
    }

    @Override
    public void doInBackground() throws Throwable {
        // Starts as success; failures below flip it, and data is later set either to an order's
        // bizSerialNo String or to the set of failed AIDs.
        data = Result.success();

        boolean isPartJob = false; // 是部分检查还是所有
        Set<String> lastCheckFailedCards = getLastCheckFailedCards(); // 上次检查前就失败的卡
        Set<String> aidSet = new HashSet<>();
        if (!TextUtils.isEmpty(mAid)) {
            MPLog.d(TAG, "mAid: " + mAid);
            // Example: with mAid "A" and saved set {"A"}, only A is checked; with saved set {"B"},
            // A is not added directly and the stored-trade scan below decides.
            if (lastCheckFailedCards == null || lastCheckFailedCards.contains(mAid)) {
                isPartJob = false;
                aidSet.add(mAid);
            } else {
                isPartJob = true;
            }
        } else {
            if (lastCheckFailedCards != null) { // 之前失败的
                isPartJob = true;
                MPLog.d(TAG, "check failed cards");
                if (!lastCheckFailedCards.isEmpty()) {
                    aidSet.addAll(lastCheckFailedCards);
                }
            } else {
                MPLog.d(TAG, "check all cards");
                // For a full check, every known bus AID that already has a stored card is removed,
                // so only AIDs without a local card are queried.
                List<BaseCardItem> cards = CardStore.getCards2(1);
                Set<String> allAids = AllCardAids.getBusCardAids();
                for (BaseCardItem card : cards) {
                    if (card != null) {
                        allAids.remove(card.getCardAid());
                    }
                }
                aidSet.addAll(allAids);
            }
        }

        if (isPartJob) {
            // A partial check also adds each AID that has a stored trade with status "10000003"
            // (logged as PAYING); the loop stops once it has added mAid's trade.
            List<TradeItem> tradeItems = mTradeDao.queryTradesByStatus("10000003");
            for (TradeItem tradeItem : tradeItems) {
                aidSet.add(tradeItem.getCardAid());
                MPLog.d(TAG, "check PAYING: " + tradeItem.getCardAid());
                if (TextUtils.equals(mAid, tradeItem.getCardAid())) {
                    break;
                }
            }
        }

        {
            Set<String> checkFailedCards = new HashSet<>(); // 自己检查时失败的
            if (!aidSet.isEmpty()) {
                MPLog.d(TAG, "to check: " + aidSet);
                if (CollectionUtils.isEmpty(mBusAppList)) {
                    mBusAppList = getBusApps();
                }

                // Without any app list no AID can be matched, so the job fails and delivers early,
                // before data is set to the failed set.
                if (CollectionUtils.isEmpty(mBusAppList)) {
                    data.setSuccess(false);
                    data.setMessage("获取公交卡信息失败，请稍后重试");
                    MPLog.d(TAG, "mBusAppList is null");
                    deliverResponse();
                    return;
                }

                // AIDs with no matching app are skipped without being counted as failures.
                for (String aid : aidSet) {
                    boolean supported = false;
                    for (GetAppListModel.App app : mBusAppList) {
                        if (TextUtils.equals(app.instanceId, aid)) {
                            supported = true;
                            break;
                        }
                    }

                    if (!supported) {
                        MPLog.d(TAG, aid + " is NOT supported");
                        continue;
                    }

                    // Only checkUnfinishedOrders can turn this into success, so an AID whose every
                    // query fails ends up in checkFailedCards.
                    Result result = Result.failure();
                    // LNT card: orders are checked per supported city
                    if ("5943542E555345525800022058100000".equals(aid)) {
                        // A given appCode restricts the check to that city; otherwise every
                        // supported city is queried.
                        if (!TextUtils.isEmpty(mAppCode)) {
                            checkUnfinishedOrders(aid, mAppCode, result);
                        } else {
                            List<LntSupportCity> lntSupportCities = null;

                            // An empty cache is filled by a reportLocation call with 0.0
                            // coordinates, but the cache is stored only when a recommended city is
                            // returned.
                            if (LntCityListCache.getInstance().isEmpty()) {
                                LntSupportCityResp lntSupportCityResp = SnbResultParser.parseSnbObject(mTsmApiProxy.reportLocation(aid, 0.0, 0.0, mAccountId), LntSupportCityResp.class);
                                if (lntSupportCityResp != null && !CollectionUtils.isEmpty(lntSupportCityResp.getAvailable_city())) {
                                    lntSupportCities = lntSupportCityResp.getAvailable_city();
                                    if (lntSupportCityResp.getRecommended_city() != null) {
                                        LntCityListCache.getInstance().setSelectedCity(lntSupportCityResp.getRecommended_city());
                                        LntCityListCache.getInstance().setItems(lntSupportCityResp.getAvailable_city());
                                    }
                                }
                            } else {
                                lntSupportCities = LntCityListCache.getInstance().getItems();
                            }
                            if (!CollectionUtils.isEmpty(lntSupportCities)) {
                                for (LntSupportCity lntSupportCity : lntSupportCities) {
                                    checkUnfinishedOrders(aid, lntSupportCity.getApp_code(), result);
                                    // A single-card job stops at the first city whose orders
                                    // produced a serial number (data then holds a String).
                                    if (!TextUtils.isEmpty(mAid) && data.getData() instanceof String) {
                                        break;
                                    }
                                }
                            } else {
                                // With no city list the whole job fails, and because result stays
                                // a failure this AID is recorded as failed.
                                data.setSuccess(false);
                                data.setMessage("获取城市列表失败，请稍后重试");
                            }
                        }
                    } else {
                        checkUnfinishedOrders(aid, null, result);
                    }

                    if (!result.isSuccess()) {
                        checkFailedCards.add(aid);
                    }
                }

            } else {
                MPLog.d(TAG, "no cards need check");
            }

            // Only a job without mAid replaces data with the failed set; a single-card job keeps
            // whatever the checks put there.
            if (TextUtils.isEmpty(mAid)) {
                data.setData(checkFailedCards);
            }

            // 不管是否指定aid，都直接提交Response，指定aid的，获取结果时要根据Object类型判断
            deliverResponse();
        }

    }

    /**
     * Uses the cached supported app list, and only when it is empty fetches it from the server and
     * caches the response.
     */
    private List<GetAppListModel.App> getBusApps() {
        List<GetAppListModel.App> busCards = SupportedAppList.getInstance().getItems();
        if (CollectionUtils.isEmpty(busCards)) {
            GetAppListModel result = MzServerManager.getAppList2(new FlymeTokenProvider(), null);
            busCards = result.getCardList();
            SupportedAppList.getInstance().setItems(busCards);
        }
        return busCards;
    }

    /**
     * Marks jobResult as successful only when the server call succeeds and every unfinished
     * open-card order has been stored; a null response, a server error, a parse error or an
     * exception falls through and fails the whole job.
     */
    private void checkUnfinishedOrders(String aid, String appCode, Result jobResult) {
        MPLog.d(TAG, "checkUnfinishedOrders... " + aid + "-" + appCode);

        try {
            String orderList = mTsmApiProxy.queryOrderRecordsDefault(aid, new FlymeTokenProvider().getTokenQuietly(false), appCode, "all");
            if (orderList != null) {
                // The response is parsed twice: once as a generic model for its success flag and
                // message, then as the typed order list.
                SnbResultModel snbResultModel = new Gson().fromJson(orderList, SnbResultModel.class);
                if (snbResultModel != null && snbResultModel.isSuccess()) {
                    OrderListModel orderListModel = SnbResultParser.parseSnbObject(orderList, OrderListModel.class);

                    boolean success = true;
                    if (orderListModel != null) {
                        List<OrderInfo> orders = orderListModel.getOrdersAfterLastOpen();
                        if (!CollectionUtils.isEmpty(orders)) {
                            for (OrderInfo order : orders) {
                                // For each unfinished open-card order since the last open, the
                                // card row is written before the trade row; with several orders
                                // the last bizSerialNo written to data wins.
                                if (order.isOpenCard() && order.isUnFinished()) {
                                    boolean add2DbSuccess = addCard2Db(aid);
                                    if (add2DbSuccess) {
                                        saveOrder2Db(aid, order);
                                        data.setData(order.bizSerialNo);
                                    } else {
                                        data.setMessage("获取公交卡信息失败，请稍后重试");
                                        data.setSuccess(false);
                                        success = false;
                                    }
                                }
                            }
                        }
                    }
                    if (success) { // 成功的话删除数据库里的异常记录
                        Result.withSuccess(jobResult, true);
                        // After a clean check, stored trades for this AID with status "10000003"
                        // are deleted, so later partial checks no longer pick this AID up from
                        // them.
                        mTradeDao.deleteTradesByPathAndStatus(aid, "10000003");
                    }
                    // Returning here skips the failure flag at the end of the method.
                    return;
                } else if (snbResultModel != null && !TextUtils.isEmpty(snbResultModel.getResultMsg())) {
                    data.setMessage(snbResultModel.getResultMsg());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on every unsuccessful path, so one failing AID marks the whole job failed even
        // when the other AIDs succeed.
        data.setSuccess(false);
    }

    /**
     * Returns false when no loaded app matches the AID, which makes the caller mark this order's
     * check as failed.
     */
    private boolean addCard2Db(String aid) {
        GetAppListModel.App tp = null;
        for (GetAppListModel.App app : mBusAppList) {
            if (TextUtils.equals(app.instanceId, aid)) {
                tp = app;
                break;
            }
        }

        if (tp == null) {
            MPLog.d(TAG, "addCard2Db() break, no app found");
            return false;
        } else {
            MPLog.d(TAG, "addCard2Db() " + tp.cardName);
            BusCardItem item = new BusCardItem(aid, 4, 5, "", 0, tp);
            mCardDao.addCard(item);
            return true;
        }
    }

    private void saveOrder2Db(String aid, OrderInfo order) {
        // The trade is stamped with the current time, not with any time taken from the order.
        TradeItem item = new TradeItem(AppUtils.formatDateTime(System.currentTimeMillis()),
                null, order.orderAmount, String.valueOf(order.orderType), order.bizSerialNo, order.orderStatus, aid);
        mTradeDao.saveTrade(item, "");
    }

    /**
     * Does nothing until CardSyncService.syncRequested is set; the empty AID sends the job down
     * the full or partial path, and the callback saves the returned set for the next run.
     */
    public static void start() {
        if (!CardSyncService.syncRequested) {
            MPLog.d(TAG, "start() skip, wait sync cards");
            return;
        }
        MeizuPayJobManager.getInstance().addJob(new UnfinishedIssueCardOrdersCheckJob("", null, new Response<Result>() {
            @Override
            public void onResponse(Result result) {
                MPLog.d(TAG, "onResponse - " + result);
                if (result != null) {
                    MPLog.d(TAG, "onResponse - checkFailedCards: " + result.getData());
                    DefaultSharedPrefs.putStringSet2(KEY_LAST_CHECK_FAILED_CARDS, (Set<String>)result.getData());
                }
            }
        }));
    }
}
