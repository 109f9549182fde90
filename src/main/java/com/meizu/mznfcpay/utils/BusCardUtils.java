/*
 * Transit card helpers. checkDeleteCardOrder reconciles a card's locally stored activation status
 * with its latest trade, and either updates the status or removes the card through
 * deleteCardLocally. getBmacRechargeError turns a card's flags and date strings into a localized
 * error, or "" when none applies. findGroupByAid resolves an AID against a JSON map stored in
 * preferences. Each database call builds new DAO objects on the application context.
 */
package com.meizu.mznfcpay.utils;

import android.text.TextUtils;
import android.util.Log;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.trade.BusOrderSyncService;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusCardUtils {

    /**
     * Decides only from tradeItems.get(0). When tradeItems is null the trades are queried, and the
     * query writes its outcome into result. Returns the list it used, or null when cardItem is
     * null or the query failed.
     */
    public static List<TradeItem> checkDeleteCardOrder(BaseCardItem cardItem, List<TradeItem> tradeItems, Result result) {
        if (cardItem == null) {
            MPLog.logTaggedDebug("BusCardUtils", "checkDeleteCardOrder break, null cardItem");
            return null;
        }

        String aid = cardItem.getCardAid();
        // A null result is replaced with a failure so the query has somewhere to write. If a
        // caller passes an empty list with no result, this failure makes the empty-list branch
        // below skip deletion.
        if (result == null) {
            result = Result.failure();
        }

        if (tradeItems == null) {
            tradeItems = BusOrderSyncService.queryTradeItemsWithResult(aid, null, result);
            if (!result.isSuccess()) {
                MPLog.logTaggedDebug("BusCardUtils", aid + " failed, loadTradeList failed, break");
                // Nulling the list on failure skips both branches below, so a failed query never
                // changes or deletes the card.
                tradeItems = null;
            }
        }

        CardDaoImpl cardDao = new CardDaoImpl(MeizuPayApp.get());
        if (tradeItems != null && !tradeItems.isEmpty()) {
            TradeItem item = tradeItems.get(0);
            boolean isRefundOrder = "1009".equals(item.getTradeType());

            if (isRefundOrder && "1100".equals(item.getTradeStatus())) {
                // 退卡交易成功
                MPLog.logTaggedDebug("BusCardUtils", aid + " checkDeleteCardOrder, DELETED");
                deleteCardLocally(cardItem);
            }
            else if (isRefundOrder) {
                // 退卡交易失败
                MPLog.logTaggedDebug("BusCardUtils", aid + " checkDeleteCardOrder, update activateStatus to DELETE_FAILED");
                // 22 is the status logged as DELETE_FAILED; it is stored with -1 as the second
                // argument.
                cardItem.setActivateStatus(22);
                cardDao.updateCardStatus(aid, -1, cardItem.getActivateStatus());
            }
            else {
                // 订单不是退卡订单，并且原激活状态为正在退卡，将激活状态设为原始值，或者原值为激活中，恢复为开卡失败
                if (cardItem.isDeleting()) {
                    // A card still marked as deleting goes back to 2 if isCardOpened, otherwise to
                    // 5.
                    int status = cardItem.isCardOpened() ? 2 : 5;
                    MPLog.logTaggedDebug("BusCardUtils", "checkDeleteCardOrder, update activateStatus to " + status);
                    cardItem.setActivateStatus(status);
                    cardDao.updateCardStatus(aid, -1, cardItem.getActivateStatus());
                }
            }
        }
        else if (result.isSuccess() && tradeItems != null) {
            MPLog.logTaggedDebug("BusCardUtils", aid + " checkDeleteCardOrder, No orders, delete");
            if ("A0000003B0414D53442053425500".equals(findGroupByAid(aid))) {
                deleteCardLocally(cardItem);
            }
        }

        return tradeItems;
    }

    public static void deleteCardLocally(BaseCardItem cardItem) {
        // Marks the in-memory item 24 before removing its stored row; trades are removed using the
        // same AID as the path.
        cardItem.setActivateStatus(24);

        CardDaoImpl cardDao = new CardDaoImpl(MeizuPayApp.get());
        TradeDaoImpl tradeDao = new TradeDaoImpl(MeizuPayApp.get());
        cardDao.deleteCardByAid(cardItem.getCardAid());
        tradeDao.deleteTradesByPath(cardItem.getCardAid());
    }

    /**
     * Card status flags that update overwrites all at once.
     */
    public static class BMACStatusInfo {
        public boolean opened;
        public boolean enabled;
        public String startDate;
        public String validity;
        public boolean inBlackList;

        public void update(boolean opened, boolean inBlackList, boolean enabled, String startDate, String validity) {
            this.opened = opened;
            this.inBlackList = inBlackList;
            this.enabled = enabled;
            this.startDate = startDate;
            this.validity = validity;
        }
    }

    /**
     * Checks in this order: blacklist, then the enabled flag together with card status 1, the
     * start date, the validity date, and finally now against the date window. The first check that
     * fails chooses the message. Throws only for a null bmac.
     */
    public static String getBmacRechargeError(BusCardItem bmac, BMACStatusInfo busStatusInfo) {
        if (bmac == null) {
            throw new IllegalArgumentException("BusCardItem cannot be null");
        }

        StringBuilder sb = new StringBuilder();
        sb.append("isBMACRechargeable cardStatus: ").append(bmac.getCardStatus()).append(", ")
                .append("extData: ").append(bmac.getExtData());

        if (busStatusInfo.inBlackList) {
            return MeizuPayApp.get().getString(R.string.err_msg_card_in_black_list);
        }

        Date now = new Date();
        Date beginDate = null;
        Date endDate = null;
        int errStringId = 0;

        // A date that fails to parse is logged and left null, and is then reported as that date's
        // error.
        try {
            beginDate = AppUtils.parseDate(bmac.getStartDate());
            endDate = AppUtils.parseDate(bmac.getValidity());
        }
        catch (Exception e) {
            Log.i("BusCardUtils", "isBMACRechargeable excp: " + e.getMessage());
        }

        // Needs both busStatusInfo.enabled and card status 1; missing either gives the not-enabled
        // error even when the dates are valid.
        if (!(busStatusInfo.enabled && bmac.getCardStatus() == 1)) {
            errStringId = R.string.err_msg_card_not_enabled;
        }
        else if (beginDate == null) {
            errStringId = R.string.err_msg_card_startdate_error;
        }
        else if (endDate == null) {
            errStringId = R.string.err_msg_card_validate_error;
        }
        else {
            // Makes the validity day count in full: a validity parsed as the 10th at 00:00 becomes
            // the 11th at 00:00, and only times after that fail.
            Calendar c1 = Calendar.getInstance();
            c1.setTime(endDate);
            c1.add(Calendar.DAY_OF_MONTH, 1);
            Date toDay = c1.getTime();

            if (now.before(beginDate)) {
                errStringId = R.string.err_msg_card_start_date_error;
            }
            else if (now.after(toDay)) {
                errStringId = R.string.err_msg_card_pass_validate; // 过有效期
            }
        }

        if (errStringId == 0) {
            return "";
        }
        else {
            return MeizuPayApp.get().getString(errStringId);
        }
    }

    /**
     * The preference holds a JSON object that maps each group key to an array of AIDs. Returns the
     * first key whose array holds an exact match. Returns "" when the preference is empty, cannot
     * be parsed, or has no match. Key order follows the JSONObject's iteration.
     */
    public static String findGroupByAid(String aid) {
        String supportedAmsd = SharedPrefsUtil.getSupportBusCardAmsd(MeizuPayApp.get());

        if (!TextUtils.isEmpty(supportedAmsd)) {
            try {
                JSONObject jsonObject = new JSONObject(supportedAmsd);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray jarray = jsonObject.getJSONArray(key);
                    for (int i = 0; i < jarray.length(); i++){
                        if (TextUtils.equals(jarray.getString(i), aid)){
                            return key;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * "2" maps to 1 and "1" to 3; anything else, null included, maps to 4. equals on the literal
     * tolerates null.
     */
    public static int mapStatusToDisplayStatus(String s) {
        if ("2".equals(s)) return 1;
        else if ("1".equals(s)) return 3;
        else return 4;
    }

    /**
     * "2" maps to 2 and "1" to 5; anything else maps to 0.
     */
    public static int mapStatusToActivateStatus(String s) {
        if ("2".equals(s)) return 2;
        else if ("1".equals(s)) return 5;
        else return 0;
    }
}
