/*
 * Reads the transaction records for one applet from the secure element through the TSM proxy and
 * corrects their times. It turns each consumption record into a trade item and syncs that list
 * into the local trade database under the bus_pay type. The records are then delivered to the
 * caller. Saving runs before delivery, so the database is already synced when the response
 * arrives. The job needs no network and never retries after a throwable.
 */
package com.meizu.mznfcpay.buscard.job.se;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.buscard.trade.TradeUtils;
import com.meizu.mznfcpay.buscard.trade.TransQuerySeRecord;
import com.meizu.mznfcpay.buscard.trade.TransQuerySeRecordResp;
import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsSeAccessJob;
import com.meizu.mznfcpay.model.TsmRespParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransQuerySeJob extends AbsSeAccessJob<List<TransQuerySeRecord>> {
    public static final String TAG = "TransQuerySeJob";

    private String aid;

    /**
     * Built once per job with the application context, so the job can write trades without any UI
     * context.
     */
    private TradeDaoImpl mTradeDao;

    public TransQuerySeJob(String aid,
                           Response<List<TransQuerySeRecord>> response){
        super(new Params(Priority.mediumPriority).setRequiresNetwork(false), response);
        this.aid = aid;
        mTradeDao = new TradeDaoImpl(MeizuPayApp.get());
    }


    @Override
    public void doInBackground() throws Throwable {
        String retString = mTsmApiProxy.queryTransRecords(aid);
        TransQuerySeRecordResp trr = TsmRespParser.parseWithClass(retString, TransQuerySeRecordResp.class);
        // If the response cannot be parsed, data is left as it was and save2Db returns early, but
        // the response is still delivered.
        if (trr != null) {
            data = trr.getRecords();
            TradeUtils.correctTransactionTimes(data);
        }
        save2Db();
        deliverResponse();
    }


    /**
     * Converts only consumption records into trade items; every other transaction type is skipped.
     * A non-null but empty or consumption-free list still reaches syncTradesBlocking with an empty
     * list.
     */
    private void save2Db(){
        if (data == null) {
            return;
        }
            ArrayList<TradeItem> list = new ArrayList<>();
            for (TransQuerySeRecord record : data) {
                if (record.isTransactionTypeConsume()) {
                    // An unparsable amount is logged and recorded as 0 rather than dropping the
                    // record.
                    long amount = 0;
                    try {
                        amount = Long.parseLong(record.getTransaction_amount());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    Date time = DateTimeUtils.parseDateTime(record.getTransaction_time());
                    // If the time string does not parse, the current time is used for the order
                    // number, while the raw string is still passed as the trade time below.
                    if (time == null) {
                        time = new Date();
                    }

                    // The 17-digit timestamp pattern plus the fixed suffix "888" gives a
                    // 20-character order number, so two records with the same millisecond get the
                    // same number.
                    String orderNo = DateTimeUtils.formatDate(time, "yyyyMMddHHmmssSSS") + "888";

                    TradeItem tradeItem = new TradeItem(record.getTransaction_time(),
                            null,
                            (int)amount, "1000", orderNo , "0000", aid);

                    list.add(tradeItem);
                    // With this debug flag on, each consumption record yields eight items: the
                    // original, two copies each at one, two and three hours later, and one copy
                    // four hours later. Each later copy is derived from the previous one.
                    if (DbgUtils.debugBusDupC) {
                        try {
                            TradeItem tradeItem1 = tradeItem.copy();
                            Date time1 = new Date(time.getTime() + 60 * 60L * 1000);
                            tradeItem1.setTradeTime(DateTimeUtils.formatDateTime(time1));
                            list.add(tradeItem1);
                            list.add(tradeItem1.copy());

                            TradeItem tradeItem2 = tradeItem1.copy();
                            Date time2 = new Date(time1.getTime() + 60 * 60L * 1000);
                            tradeItem2.setTradeTime(DateTimeUtils.formatDateTime(time2));
                            list.add(tradeItem2);
                            list.add(tradeItem2.copy());

                            TradeItem tradeItem3 = tradeItem2.copy();
                            Date time3 = new Date(time2.getTime() + 60 * 60L * 1000);
                            tradeItem3.setTradeTime(DateTimeUtils.formatDateTime(time3));
                            list.add(tradeItem3);
                            list.add(tradeItem3.copy());

                            TradeItem tradeItem4 = tradeItem3.copy();
                            Date time4 = new Date(time3.getTime() + 60 * 60L * 1000);
                            tradeItem4.setTradeTime(DateTimeUtils.formatDateTime(time4));
                            list.add(tradeItem4);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        mTradeDao.syncTradesBlocking(aid, list, "bus_pay");
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        return new RetryConstraint(false);
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
