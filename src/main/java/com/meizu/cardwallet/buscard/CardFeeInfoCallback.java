/*
 * Listens for the card-fee-and-promotion reply. A failure forwards its code and message straight
 * to the callback. A success passes the raw string to handleCardFeeResponse, which sets the
 * promotion flag, pay type and fee before reporting 100 or 101. The snb and callback fields must
 * be assigned before the reply arrives.
 */
package com.meizu.cardwallet.buscard;

import com.meizu.cardwallet.Constants;
import com.meizu.tsmagent.buscard.utils.ITaskCallback;
import com.elterix.net.OnResponseListener;

class CardFeeInfoCallback implements OnResponseListener<String> {
           public BusCardSnb snb;
           public ITaskCallback callback;

           @Override
           public void onFailure(int errorCode, String message) {
               if (Constants.D) {
                   BusCardSnb.getTagOf(snb);
                   new StringBuilder().append("getCardfeeAndPromotionInfo failed, code = ").append(errorCode)
                           .append(", message = ").append(message);
               }
               callback.onResult(errorCode, message);
           }

           @Override
           public void onSuccess(String response) {
               if (Constants.D) {
                   BusCardSnb.getTagOf(snb);
                   new StringBuilder().append("getCardfeeAndPromotionInfo success, response = ").append(response);
               }
               snb.handleCardFeeResponse(response, callback);
           }
       }
