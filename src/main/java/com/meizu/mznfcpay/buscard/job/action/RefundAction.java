/*
 * Queues a RefundJob on MeizuPayJobManager, and routes its TsmRespModel response to an ICallback
 * through a LiveDataResponse bound to the given lifecycle owner.
 */
package com.meizu.mznfcpay.buscard.job.action;

import androidx.lifecycle.LifecycleOwner;

import com.meizu.mznfcpay.buscard.job.RefundJob;
import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.job.LiveDataResponse;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.model.TsmRespModel;

public class RefundAction {
    public static void startRefund(String cardAid, String cardType, String fromAppCode, String phoneNumber, ICallback callback, LifecycleOwner lifecycleOwner) {
        MeizuPayJobManager.getInstance().addJob(
                new RefundJob(cardAid, cardType, fromAppCode, phoneNumber,
                        new LiveDataResponse<>(lifecycleOwner, response -> handleResult(callback, response))));
    }

    /**
     * A null or failed response calls onMessage with the result message, or with an empty string
     * when the response is null; success calls onComplete. A null callback drops the result.
     */
    public static void handleResult(ICallback callback, TsmRespModel response) {
        if (response == null || !response.isSuccess()) {
            if (callback != null) callback.onMessage(response != null ? response.getResultMsg() : "");
        } else if (callback != null) callback.onComplete();
    }

}
