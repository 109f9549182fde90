/*
 * Listens for the token reply. A failure marks the card "2004" and forwards the error code and
 * message. A success marks it "3003", stores the parsed TokenData on the card through
 * setTokenData, and reports 0 with the raw reply. Neither method checks the snb or callback fields
 * for null, so both must be assigned first.
 */
package com.meizu.cardwallet.buscard;

import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.tsmagent.buscard.utils.ITaskCallback;
import com.meizu.cardwallet.data.snbdata.TokenData;
import com.elterix.net.OnResponseListener;

class TokenFromServerCallback implements OnResponseListener<String> {
           public BusCardSnb snb;
           public ITaskCallback callback;

           @Override
           public void onFailure(int errorCode, String message) {
               Log.w(BusCardSnb.getTagOf(snb), "getTokenFromSever failed, code = " + errorCode
                       + ", message = " + message);
               snb.setCardStatus("2004");
               callback.onResult(errorCode, message);
           }

           @Override
           public void onSuccess(String response) {
               if(Constants.D) {
                   BusCardSnb.getTagOf(snb);
                   new StringBuilder().append("getTokenFromSever OK, response = ").append(response);
               }
               snb.setCardStatus("3003");
               BusCardSnb.setTokenData(snb, JsonUtil.fromJson(response, TokenData.class));
               callback.onResult(0, response);
           }
       }
