/*
 * Downloads bus-card trade records from the server and stores those whose card type parses to 1 in
 * the local trade database, reporting whether the download call succeeded. Callers set fields
 * through chained setters before queuing. doInBackground builds a comma-separated list of
 * available card AIDs, chooses a full or single-card download, filters and saves the trades, then
 * delivers the Boolean result.
 */
package com.meizu.mznfcpay.buscard.job;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeInfoModel;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.common.util.StringParser;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.job.AbsMeizuPayJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.network.MzServerManager;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.List;

public class TradesSyncJob extends AbsMeizuPayJob<Boolean> {
    public static final String TAG = "TradesSyncJob";

    private String aid;
    private String cardNo;
    private int cardType;

    /**
     * When true, the aid, cardNo and cardType setters are ignored and the download uses card type
     * 1 with null aid and card number.
     */
    private boolean syncAll;
    private Context mContext;


    public TradesSyncJob(Response<Boolean> response) {
        super(new Params(Priority.mediumPriority).groupBy(TAG)
                .setRequiresNetwork(true), response);
        mContext = MeizuPayApp.get();
    }

    /**
     * Each setter returns this for chaining; fields never set stay null, 0 or false.
     */
    public TradesSyncJob setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public TradesSyncJob setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public TradesSyncJob setCardType(int cardType) {
        this.cardType = cardType;
        return this;
    }

    public TradesSyncJob setSyncAll(boolean syncAll) {
        this.syncAll = syncAll;
        return this;
    }

    private void sync() {
        List<TradeInfoModel> tradeList = new ArrayList<>();

        StringBuilder aidBuilder = new StringBuilder();
        // Only available cards contribute: available cards aid1 and aid3 with an unavailable aid2
        // give "aid1,aid3", and a null or empty list gives an empty string.
        ArrayList<BaseCardItem> cards = CardStore.getCards2(1);
        if (cards != null) {
            for (BaseCardItem itemCard : cards) {
                if (itemCard.isAvailable()) {
                    if (aidBuilder.length() > 0) {
                        aidBuilder.append(",");
                    }
                    aidBuilder.append(itemCard.getCardAid());
                }
            }
        }

        if (syncAll) {
            MPLog.logTaggedDebug(TAG, "syncAll...");
            Result result = Result.success();
            List<TradeInfoModel> list = MzServerManager.downloadTradeList2(aidBuilder.toString(),
                    1, null, null, result);
            if (list != null && list.size() > 0) {
                tradeList.addAll(list);
            }
            // data reflects only whether the request succeeded, so a successful download with no
            // trades still yields true.
            data = result.isSuccess();
        } else {
            Result result = Result.success();
            List<TradeInfoModel> list = MzServerManager.downloadTradeList2(aidBuilder.toString(),
                    cardType, aid, cardNo, result);
            if (list != null && list.size() > 0) {
                tradeList.addAll(list);
            } 
            data = result.isSuccess();
        }

        MPLog.logTaggedDebug(TAG, "result: " + data + " tradeList.sise() = " + tradeList.size());
        List<TradeItem> itemList = new ArrayList<>();

        if (!CollectionUtils.isEmpty(tradeList)) {
            // only keep the trades whose card type is 1
            for (TradeInfoModel tradeInfoModel : tradeList) {
                // Missing or non-numeric card types parse to -1 and are dropped, so "1" is kept
                // while "2" or "x" is skipped.
                if (1 == StringParser.parseInt(tradeInfoModel.cardType, -1)) {
                    itemList.add(TradeItem.fromTradeInfoModel(tradeInfoModel));
                }
            }
            if (!itemList.isEmpty()) {
                // Saving happens only when something survives the filter; an empty result writes
                // nothing to the database.
                new TradeDaoImpl(mContext).saveTradeList(itemList, null);
            }
        }
    }

    @Override
    public void doInBackground() throws Throwable {
        // A cancelled job returns before deliverResponse, so the caller receives no result for it.
        if (isCanceledByUser()) {
            MPLog.logTaggedDebug(TAG, "cancel by user!");
            return;
        }

        sync();
        deliverResponse();
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
