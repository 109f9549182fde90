/*
 * Queues trade download jobs on the shared job manager; syncAllTrades requests every card type and
 * records success in default shared prefs under "trades_synced".
 */
package com.meizu.wear.meizupay.ui.trade;

import com.meizu.mznfcpay.buscard.job.TradesSyncJob;
import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.job.Response;
import com.mzpay.log.MPLog;

public final class TradesSyncAction {

   /**
    * @param cardType  -1 for all card types, otherwise for a certain card type
    */
   public static void downloadTrades2(final int cardType, final String aid, final String cardNo, Response<Boolean> onResponse) {
      MPLog.log("TradesSyncAction", "downloadTrades() start");
      TradesSyncJob job = new TradesSyncJob(onResponse);
      // The job is marked sync-all only when the card type is -1 and both aid and card number are
      // null.
      job.setCardType(cardType).setAid(aid).setCardNo(cardNo).setSyncAll((cardType==-1&&aid==null&&cardNo==null));

      MeizuPayJobManager.getInstance().addJob(job);
   }

   /**
    * Sync all types of trades
    */
   public static void syncAllTrades() {
      downloadTrades2(-1, null, null, new Response<Boolean>() {
         @Override
         public void onResponse(final Boolean element) {
            // The flag is set only on a true result; null or false leaves it untouched.
            if (element != null && element) {
               DefaultSharedPrefs.putBoolean2("trades_synced", true);
            }
         }
      });
   }
}
