/*
 * Queries a card applet's card number and balance through mTsmApiProxy, parses the JSON reply with
 * Gson and TsmRespParser, and writes the result into the local card table before delivering it.
 * doInBackground runs the steps in order: query, parse, an extra instance query for one specific
 * AID, a card-number check, then save2Db and deliverResponse. A missing card number raises
 * SEJobException, which shouldReRunOnThrowable turns into a retry until the run count reaches
 * MAX_RETRY_COUNT. Every instance uses the TAG group, so the queue runs these queries one after
 * another.
 */
package com.meizu.mznfcpay.buscard.job.se;

import android.content.ContentValues;
import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.model.CardQueryEntity;
import com.meizu.mznfcpay.buscard.model.CardQueryResult;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsSeAccessJob;
import com.meizu.mznfcpay.model.TsmRespParser;

public class CardQueryJob extends AbsSeAccessJob<CardQueryResult> {
    private static final int MAX_RETRY_COUNT = 3;
    private String mAid;
    private CardDaoImpl mCardDao;

    public CardQueryJob(String aid, Response<CardQueryResult> response) {
        // Network is not required, and the shared TAG group keeps these queries serial within the
        // queue.
        super(new Params(Priority.mediumPriority).setRequiresNetwork(false).groupBy(TAG), response);
        mAid = aid;
        mCardDao = new CardDaoImpl(MeizuPayApp.get());
    }

    @Override
    public void doInBackground() throws Throwable {
        // 查询包含两个，一个是balance，一个是卡片号
        String cardQueryResult = mTsmApiProxy.queryCardInfo(mAid, "card_number",
          "balance");

        // The same reply string is parsed twice: Gson gives the status wrapper, and the card
        // entity is parsed from it only when that status is a success.
        data = new Gson().fromJson(cardQueryResult, CardQueryResult.class);

        if (data != null && data.isSuccess()) {
            data.cardEntity = TsmRespParser.parseWithClass(cardQueryResult, CardQueryEntity.class);
        }

        // A failed or unparsable reply is delivered as it is, with no database write and no retry.
        if (data == null || data.cardEntity == null) {
            deliverResponse();
            return;
        }

        CardQueryEntity cardEntity = data.cardEntity;
        // Stores the queried AID on the entity so save2Db can find the card row by it.
        cardEntity.setInstance_id(mAid);

        // BMAC 卡需要单独查询卡号
        if ("5943542E555345525800022058100000".equals(mAid)) {
            // The extra query is best effort: any exception is printed and the card number from
            // the first query, if there is one, is kept.
            try {
                String result = mTsmApiProxy.queryInstanceInfo(mAid, mAccountId);
                CardQueryEntity.BMACCardNumber number = TsmRespParser.parseWithClass(result,
                  CardQueryEntity.BMACCardNumber.class);
                if (number != null) {
                    cardEntity.setCard_number(number.getCard_no());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Throwing here instead of delivering lets the queue retry the job through
        // shouldReRunOnThrowable.
        if (TextUtils.isEmpty(cardEntity.getCard_number())) {
            throw new SEJobException("card has been personalized but query card number failed");
        }

        save2Db();
        deliverResponse();
    }

    /**
     * Writes number and balance to the row matched by instance id, plus ext_data when the stored
     * card is a BusCardItem. Start date and validity reach the database only inside ext_data,
     * after they are set on the item from CardStore.
     */
    private void save2Db() {
        if (data != null && data.cardEntity != null) {
            String instanceId = data.cardEntity.getInstance_id();
            String number = data.cardEntity.getCard_number();
            int balance = data.cardEntity.getBalance();
            ContentValues cv = new ContentValues(3);
            cv.put("card_number", number);
            cv.put("card_balance", balance);

            BaseCardItem busCard = CardStore.getCardByAid(instanceId);
            if (busCard instanceof BusCardItem) {
                BusCardItem busCardItem = (BusCardItem) busCard;
                busCardItem.setStartDate(data.cardEntity.getStartdate());
                busCardItem.setValidity(data.cardEntity.getValidity());
                // 存入数据库
                cv.put("ext_data", busCardItem.getExtData());
            }

            mCardDao.updateCardByAid(instanceId, cv);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A run count below MAX_RETRY_COUNT retries; for example, a failing run with count 3
        // cancels. Any other throwable cancels at once.
        if (throwable instanceof SEJobException && runCount < MAX_RETRY_COUNT) {
            return RetryConstraint.RETRY;
        }
        return RetryConstraint.CANCEL;
    }

    public static final String TAG = "CardQueryJob";
}
