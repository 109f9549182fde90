/*
 * Runs card issuing and top-up for one transit card type on top of the parent class's order,
 * payment, applet and personalization calls, blocking the calling thread on monitor locks until
 * each asynchronous callback reports back. applyCard starts payment and applet management side by
 * side; each callback records a result code, sets a done flag and notifies its lock, and a failing
 * callback also interrupts the other worker if it is still alive. Personalization follows only
 * when both succeed, and it waits on its own lock. eCashTopup gets an order and payment, waits for
 * it, then loads value through topupCard. Each flow resets the shared fields it uses when it
 * starts, so the fields hold the state of the flow that ran last.
 */
package com.meizu.cardwallet.buscard;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.cardwallet.buscard.utils.CommonUtils;
import com.meizu.tsmagent.buscard.utils.ITaskCallback;
import com.meizu.cardwallet.buscard.utils.SztUtils;
import com.meizu.cardwallet.data.snbdata.GetOrdernoResponse;
import com.meizu.cardwallet.utils.ProgressHandler;
import com.meizu.cardwallet.utils.SyncFlymeDataManager;

/**
 * Card-specific subclass whose public flow methods block until their background tasks finish, so
 * they must not be called on the main looper thread that ProgressHandler posts to.
 */
public class SuztBusCard extends BusCardSnb {

    private static final String TAG = "SuztBusCard";

    /**
     * Guards mApplyCardAppletManageDone; applyCard waits on it and the applet-management callback
     * notifies it.
     */
    public Object mAppletManageLock = new Object();
    /**
     * Zero means success; applet management, personalization and a payment-triggered cancel can
     * all overwrite it with a failure code.
     */
    public int mApplyCardAppletManageResCode;
    public boolean mApplyCardAppletManageDone = false;
    /**
     * Guards the payment flags; the payment callbacks, the applet-management callback and the
     * already-personalized branch notify it.
     */
    public Object mGetOrderAndPayLock = new Object();
    public boolean mGetOrderAndPayDone = false;
    /**
     * Two slots: the callbacks treat slot 0 as the applet-management thread and slot 1 as the
     * payment thread, and each callback clears its own slot when it finishes.
     */
    public Thread[] mThreads;
    public int mGetOrderAndPayResCode;
    /**
     * mSyncLock and mReady are not read or written anywhere in this class.
     */
    public Object mSyncLock = new Object();
    public boolean mReady = false;
    public boolean mGetOrderAndPaySuccess = false;
    /**
     * Guards mPersonSuccess and the per-call done flag in personCard.
     */
    public Object mPersonLock = new Object();
    public boolean mPersonSuccess = false;
    /**
     * Guards mTopupSuccess and the per-call done flag in topupCard; mTopupResCode is the value
     * eCashTopup returns.
     */
    public Object mTopupLock = new Object();
    public boolean mTopupSuccess = false;
    public int mTopupResCode;

    public SuztBusCard(Context context) {
        super(context);
        // Runs after the parent constructor, so these card-specific values replace any defaults
        // the parent set.
        initConfig();
    }

    @Override
    public final void initConfig() {
        super.initConfig();

        // Card kind, issuer type "1" and pay channel "07" feed the parent's request builders;
        // buildTransElements gets the issuer type back as its argument.
        prependCardKind("SuztBusCard: ");
        setCardIssuerType("1");
        setPayChannel("07");

        // Applet ID, coupon key and city code are inherited fields that the order, payment and
        // callback Bundles read later.
        appletId = "535558494E2E4D46";
        couponKey = "90000024";
        cityCode = "1";
        cardName = "苏州市民卡B卡";
        pendingMessage = "苏州市民卡B卡开卡";
        errorMessage = "苏州市民卡B卡圈存";
    }

    /**
     * Returns 0 on success; otherwise it returns the applet-management or personalization failure
     * code, the payment failure code, -6000014 when no payType is set, or 400405 when the card is
     * already personalized.
     */
    @Override
    public int applyCard(final ICardWalletCallback callback,
            IProgressCallback progressCallback,
            final Object[] output) {
        // Resets every flag from any earlier run; without this, a stale done flag would let the
        // waits below fall through at once.
        int result = 0;
        mApplyCardAppletManageResCode = 0;
        mApplyCardAppletManageDone = false;
        mGetOrderAndPayDone = false;
        mPersonSuccess = false;
        mGetOrderAndPaySuccess = false;
        mThreads = new Thread[2];

        // Checked before any progress UI or network work, so an early return leaves nothing to
        // stop.
        if (this.payType == null) {
            Log.w(TAG, "applyCard: payType is null, please select a  payType, apply or topup");
            output[0] = "applyCard: payType is null, please select a  payType (PAY_TYPE_APPLY)";
            return -6000014;
        }

        ProgressHandler ph = new ProgressHandler(Looper.getMainLooper(), progressCallback);
        ph.startProgress();

        // The CPLC read becomes cardLabel, which later order and applet requests can use.
        cardLabel = getCplc();

        // After the array is passed to getApplyCardFee, slot 0 is read as the card fee and slot 1
        // as the promotion flag.
        String[] cardFee = new String[2];

        getApplyCardFee(cardFee);
        setPromotionFlag(cardFee[1]);
        setCardfee(cardFee[0]);

        // A saved order number means payment already happened, so no new payment is started and
        // the payment step counts as done.
        GetOrdernoResponse ordernoResponse = getOrdernoResponse();
        if (ordernoResponse == null || ordernoResponse.getSnbOrderNo() == null) {
            setRequestParams(buildPayParams());
            // The payment worker reports several times: -9000 before the user pays, 9000 once
            // payment is confirmed, then 0 or a failure code as the final result.
            getOrderAndPay(mThreads, new ITaskCallback() {
                @Override
                public void onResult(int errorCode, Object response) {
                    synchronized (mGetOrderAndPayLock) {
                        // Both interim codes return early without setting mGetOrderAndPayDone, so
                        // the main thread keeps waiting for the final 0 or failure call.
                        if (errorCode == -9000) {
                            Log.i(TAG, "applyCard: getOrderAndPay callback before pay");
                            callback.onResult(buildBeforePayCallback(0));
                            return;
                        } else if (errorCode == 9000) {
                            setPaymentResult(true);
                            Bundle b = buildOrderCallback(0, getOrdernoResponse());
                            // Only the exact string "1" turns the promotion flag true in the
                            // result Bundle.
                            boolean cardPromotionFlag = getPromotionFlag().equals("1");
                            b.putBoolean("cardPromotionFlag", cardPromotionFlag);
                            callback.onResult(b);
                            return;
                        } else if (errorCode == 0) {
                            Log.i(TAG, "applyCard: getOrderAndPay success");
                            setPaymentResult(true);
                            mGetOrderAndPaySuccess = true;
                        } else {
                            Log.w(TAG, "applyCard: getOrderAndPay failed, errorCode = "
                                    + errorCode + ", output = " + response);
                            setPaymentResult(false);
                            callback.onResult(buildOrderCallback(errorCode, getOrdernoResponse()));
                            mGetOrderAndPayResCode = errorCode;
                            mGetOrderAndPaySuccess = false;
                            output[0] = response;
                            // Marks applet management as done and wakes its waiter before
                            // interrupting the thread, so the main thread's first wait cannot
                            // block after payment has failed.
                            if (mThreads[0] != null && mThreads[0].isAlive()) {
                                Log.w(TAG, "applyCard: getOrderAndPay failed, terminal " +
                                        "the appletManage thread...");
                                synchronized (mAppletManageLock) {
                                    mApplyCardAppletManageDone = true;
                                    mAppletManageLock.notifyAll();
                                }
                                mThreads[0].interrupt();
                            }
                        }

                        // Reached only for the final 0 or failure code; this is what releases the
                        // second wait in applyCard.
                        mGetOrderAndPayDone = true;
                        mGetOrderAndPayLock.notifyAll();
                        mThreads[1] = null;
                    }
                }
            });
        } else {
            // An order already exists, so it counts as paid
            mGetOrderAndPayDone = true;
            mGetOrderAndPaySuccess = true;
            setPaymentResult(true);
            callback.onResult(buildOrderCallback(0, getOrdernoResponse()));
        }

        // Card state "2" is handled as already personalized: the flow skips applet management and
        // personalization, still uploads the record, and returns 400405.
        if ("2".equals(getCardInsState())) {
            ph.complete();
            output[0] = "applyCard: Card has been personal";
            // mThreads[1] is still null when a saved order skipped payment, and it is cleared once
            // payment has finished.
            if (mThreads[1] != null && mThreads[1].isAlive()) {
                Log.i(TAG, "applyCard: applet has been personal, terminal the getOrderAndPay " +
                        "thread...");
                synchronized (mGetOrderAndPayLock) {
                    mGetOrderAndPayDone = true;
                    mGetOrderAndPayLock.notifyAll();
                }
                mThreads[1].interrupt();
            }
            // The done flag was forced to true above when the pay thread was alive, so this wait
            // only blocks while a payment that has not been cancelled is still running.
            try {
                synchronized (mGetOrderAndPayLock) {
                    if (!mGetOrderAndPayDone)
                        mGetOrderAndPayLock.wait();
                }
            } catch (InterruptedException e) {
                Log.w(TAG, "applyCard: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }
            // "9000" is stored as the card status even though this path skipped personalization.
            setCardStatus("9000");
            SyncFlymeDataManager.addRecordToServer(this.mContext, flymeId, this);
            return 400405;
        }

        // Starts applet management only after the early return for an already personalized card,
        // so that path never starts it.
        setAppletManageParam(createAppletManageParam());
        appletManage(mThreads, new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object response) {
                // Captured inside the lock and used after it is released, so the interrupt below
                // runs without holding mAppletManageLock.
                Thread payThread = null;
                synchronized (mAppletManageLock) {
                    if (errorCode == 0) {
                        Log.i(TAG, "applyCard: appletManage success");
                    } else {
                        Log.w(TAG, "applyCard: appletManage failed, errorCode = " + errorCode +
                                ", output = " + response);
                        mApplyCardAppletManageResCode = errorCode;
                        output[0] = response;
                        payThread = mThreads[1];
                    }

                    // Set on both success and failure; the main thread waits for completion, not
                    // for success.
                    mApplyCardAppletManageDone = true;
                    mAppletManageLock.notifyAll();
                    mThreads[0] = null;
                }
                if (payThread != null && payThread.isAlive()) {
                    Log.w(TAG, "applyCard: appletManage failed, terminal " +
                            "the getOrderAndPay thread...");
                    // Marks payment as done and wakes the main thread before the interrupt, so
                    // the wait on mGetOrderAndPayLock cannot block after appletManage has failed.
                    // It runs outside mAppletManageLock, which the payment callback takes
                    // inside mGetOrderAndPayLock.
                    synchronized (mGetOrderAndPayLock) {
                        mGetOrderAndPayDone = true;
                        mGetOrderAndPayLock.notifyAll();
                    }
                    payThread.interrupt();
                }
            }
        });

        // Waits for applet management first and payment second; both waits are needed before the
        // result codes below can be trusted.
        try {
            synchronized (mAppletManageLock) {
                if (!mApplyCardAppletManageDone)
                    mAppletManageLock.wait();
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "applyCard: mAppletManageLock InterruptedException");
            e.printStackTrace();
        }

        try {
            synchronized (mGetOrderAndPayLock) {
                if (!mGetOrderAndPayDone)
                    mGetOrderAndPayLock.wait();
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "applyCard: mGetOrderAndPayLock InterruptedException");
            e.printStackTrace();
        }

        // Example: applet management returns 0 and payment fails with -5, so this test fails and
        // the else branch returns -5; if applet management had failed with -3, it would return -3
        // whatever payment did.
        if (mGetOrderAndPaySuccess && mApplyCardAppletManageResCode == 0) {
            Log.i(TAG, "person2 starting...");
            // personCard writes its failure code into mApplyCardAppletManageResCode, so the check
            // below reflects personalization, not applet management.
            boolean personResult = personCard(output);
            if (personResult) {
                Log.i(TAG, "person success");
                SyncFlymeDataManager.addRecordToServer(this.mContext, flymeId, this);
            }
            // On personalization failure the progress bar is stopped only when mPersonSuccess is
            // false, and the failure code is returned.
            if (mApplyCardAppletManageResCode == 0) {
                ph.complete();
                result = mApplyCardAppletManageResCode;
            } else {
                if (!mPersonSuccess) {
                    ph.stopProgress();
                }
                result = mApplyCardAppletManageResCode;
            }
            return result;
        } else {
            Log.w(TAG, "applyCard: appletManage or payment failed, " +
                    "errcode:mApplyCardAppletManageResCode = " + mApplyCardAppletManageResCode);
            Log.w(TAG, "applyCard: appletManage or payment failed, " +
                    "errcode:mGetOrderAndPayResCode = " + mGetOrderAndPayResCode);
            ph.stopProgress();
            // A zero applet code means payment was the step that failed, so its code is returned;
            // otherwise the applet-management code wins.
            if (mApplyCardAppletManageResCode == 0) {
                result = mGetOrderAndPayResCode;
            } else {
                result = mApplyCardAppletManageResCode;
            }
            return result;
        }
    }

    /**
     * Blocks until personalizeCard's callback runs, then returns true only if
     * mApplyCardAppletManageResCode is still 0.
     */
    public final boolean personCard(final Object[] output) {
        // A one-element array so the anonymous callback can set the flag that the waiting thread
        // reads.
        final boolean[] personDone = {false};
        setPersoParam(createPersoParam());
        personalizeCard(new ITaskCallback() {
            @Override
            public void onResult(int resCode, Object response) {
                synchronized (mPersonLock) {
                    if (resCode == 0) {
                        Log.i(TAG, "personAction: person success");
                        mPersonSuccess = true;
                    } else if (resCode == 400405) {
                        Log.i(TAG, "personAction: Had been personal successfully before. " +
                                "resCode = " + resCode);
                        mPersonSuccess = true;
                    } else {
                        Log.w(TAG, "personAction: person failed, errorCode = " + resCode +
                                ", output = " + response);
                        // Failure reuses the applet-management code field, which is how applyCard
                        // learns about it.
                        mApplyCardAppletManageResCode = resCode;
                        output[0] = response;
                    }

                    personDone[0] = true;
                    mPersonLock.notifyAll();

                }
            }
        });

        // The flag is checked under the same lock the callback sets it under, so a callback that
        // finishes before this point does not cause an endless wait.
        try {
            synchronized (mPersonLock) {
                if (!personDone[0])
                    mPersonLock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mApplyCardAppletManageResCode == 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Wraps the order details in an inner "result" Bundle inside an outer Bundle tagged with
     * callbackType 19 and the given status.
     */
    public final Bundle buildOrderCallback(int callbackStatus, GetOrdernoResponse ordernoResponse) {
        Bundle callbackData = new Bundle();
        callbackData.putInt("appletSpTsmOwner", 1);
        callbackData.putString("cardReferenceID", cardReferenceId);
        callbackData.putString("appletID", appletId);
        callbackData.putString("orderNo",
                ordernoResponse != null ? ordernoResponse.getSnbOrderNo() : null);
        callbackData.putString("orderMoney", paymentMoney);
        callbackData.putString("paymentChannel", paymentChannel);
        // orderStatus is "2" after setPaymentResult(true) and "1" otherwise.
        callbackData.putString("orderStatus", paymentResult ? "2" : "1");

        Bundle data = new Bundle();
        data.putInt("appletSpTsmOwner", 1);
        data.putInt("callbackStatus", callbackStatus);
        data.putBundle("result", callbackData);
        data.putString("appletID", appletId);
        data.putInt("callbackType", 19);
        return data;
    }

    /**
     * Same outer layout as buildOrderCallback but with callbackType 24 and a null result, sent
     * before the user has paid.
     */
    public final Bundle buildBeforePayCallback(int callbackStatus) {
        Bundle data = new Bundle();
        data.putInt("appletSpTsmOwner", 1);
        data.putInt("callbackStatus", callbackStatus);
        data.putBundle("result", null);
        data.putString("appletID", appletId);
        data.putInt("callbackType", 24);
        return data;
    }

    @Override
    public Bundle[] buildTransElements(String cardIssuerType) {
        Bundle commonTransElements[] = null;
        Bundle extraTransElements[] = null;
        commonTransElements = CommonUtils.buildCommonTransElements(cardIssuerType);
        extraTransElements = SztUtils.buildSztTransElements();

        Bundle allTransElements[] =
                new Bundle[commonTransElements.length + extraTransElements.length];

        // m keeps counting across both loops, so the card-specific elements are placed directly
        // after the common ones.
        int m = 0;
        for (int i = 0; i < commonTransElements.length; i++) {
            allTransElements[m++] = commonTransElements[i];
        }
        for (int i = 0; i < extraTransElements.length; i++) {
            allTransElements[m++] = extraTransElements[i];
        }

        return allTransElements;
    }

    /**
     * Returns 0 on success, the payment or top-up failure code, -6000014 when no payType is set,
     * or -6000017 when no card number is set.
     */
    @Override
    public int eCashTopup(final ICardWalletCallback callback,
            IProgressCallback progressCallback,
            final Object[] output) {

        // Resets only the top-up fields; the payment callback below sets mGetOrderAndPayDone only
        // on success, so the reset is needed for the check after the wait.
        mTopupResCode = 0;
        mGetOrderAndPayDone = false;
        mTopupSuccess = false;

        if (this.payType == null) {
            Log.w(TAG, "eCashTopup: payType is null, please select a  payType, apply or topup");
            output[0] = "eCashTopup: payType is null, please select a  payType (PAY_TYPE_TOPUP)";
            return -6000014;
        }

        // A card number is required here but not in applyCard, because a top-up targets a card
        // that already exists.
        if (this.cardNo == null) {
            Log.w(TAG, "eCashTopup: mCardNo is null, please provide a cardNo for topup");
            output[0] = "eCashTopup: mCardNo is null, please provide a cardNo for topup";
            return -6000017;
        }

        final ProgressHandler ph = new ProgressHandler(Looper.getMainLooper(), progressCallback);
        ph.startProgress();

        cardLabel = getCplc();

        GetOrdernoResponse ordernoResponse = getOrdernoResponse();
        if (ordernoResponse == null || ordernoResponse.getSnbOrderNo() == null) {
            setRequestParams(buildPayParams());
            // Passes null instead of a thread array, since no parallel worker needs to be
            // cancelled during a top-up.
            getOrderAndPay(null, new ITaskCallback() {
                @Override
                public void onResult(int resCode, Object response) {
                    synchronized (mGetOrderAndPayLock) {
                        // As in applyCard, both interim codes return without notifying, so the
                        // main thread keeps waiting.
                        if (resCode == -9000) {
                            Log.i(TAG, "eCashTopup: getOrderAndPay callback before pay");
                            callback.onResult(buildBeforePayCallback(0));
                            return;
                        } else if (resCode == 9000) {
                            setPaymentResult(true);
                            Bundle b = buildOrderCallback(0, getOrdernoResponse());
                            callback.onResult(b);
                            return;
                        } else if (resCode == 0) {
                            Log.i(TAG, "eCashTopup: getOrderAndPay success");
                            setPaymentResult(true);
                            // Unlike applyCard, only success sets the done flag; a failure just
                            // wakes the waiter, which then finds the flag false.
                            mGetOrderAndPayDone = true;
                        } else {
                            Log.w(TAG, "eCashTopup: getOrderAndPay failed, errorCode = " +
                                    resCode + ", output = " + response);
                            // Recorded before notifying, so the main thread reads this code as
                            // soon as it wakes.
                            mTopupResCode = resCode;
                            setPaymentResult(false);
                            callback.onResult(buildOrderCallback(resCode, getOrdernoResponse()));
                            output[0] = response;
                        }
                        // Runs for both the success and the failure code, waking the main thread
                        // either way.
                        mGetOrderAndPayLock.notifyAll();
                    }
                }
            });

            try {
                synchronized (mGetOrderAndPayLock) {
                    if (!mGetOrderAndPayDone)
                        mGetOrderAndPayLock.wait();
                }
            } catch (InterruptedException e) {
                Log.w(TAG, "eCashTopup: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }

            // Rechecked under the lock after waking: false means the final callback reported a
            // failure, and its code is returned.
            synchronized (mGetOrderAndPayLock) {
                if (!mGetOrderAndPayDone) {
                    Log.w(TAG, "eCashTopup: getOrderAndPay failed, errcode = " + mTopupResCode);
                    ph.stopProgress();
                    return mTopupResCode;
                }
            }
        } else {
            // An order already exists: report it and go straight to the topup
            Log.i(TAG, "eCashTopup: getOrderAndPay callback before pay");
            // With a saved order, the caller still gets the before-pay and order callbacks in the
            // same order a live payment would send them.
            callback.onResult(buildBeforePayCallback(0));
            setPaymentResult(true);
            callback.onResult(buildOrderCallback(0, getOrdernoResponse()));
        }


        Log.i(TAG, "eCashTopup starting...");
        // topupCard finishes the progress handler itself, so this method does not complete or stop
        // it.
        boolean topupResult = topupCard(ph, output);
        if (topupResult) {
            Log.i(TAG, "topup success");
        }
        // Returns the shared code rather than topupResult; both come from mTopupResCode, so they
        // agree.
        return mTopupResCode;
    }

    /**
     * Blocks until topupECash's callback runs, completes or stops the progress handler by result,
     * and returns true only when mTopupResCode is 0.
     */
    public final boolean topupCard(final ProgressHandler ph, final Object[] output) {
        // One-element array so the callback can set the flag that the waiting thread reads under
        // mTopupLock.
        final boolean[] topupDone = {false};
        setTopupParam(createTopupParam());
        topupECash(new ITaskCallback() {
            @Override
            public void onResult(int resCode, Object response) {
                synchronized (mTopupLock) {
                    if (resCode == 0) {
                        Log.i(TAG, "topupAction: topup success");
                        mTopupSuccess = true;
                    } else {
                        Log.w(TAG, "topupAction: topup failed, errorCode = " + resCode +
                                ", output = " + response);
                        mTopupResCode = resCode;
                        output[0] = response;
                    }

                    topupDone[0] = true;
                    mTopupLock.notifyAll();

                }
            }
        });

        // The flag is checked under the lock, so a callback that finishes before the wait begins
        // does not block this thread.
        try {
            synchronized (mTopupLock) {
                if (!topupDone[0])
                    mTopupLock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Completing on success and stopping on failure keeps progress handling in one place, so
        // eCashTopup does not touch it after this call.
        if (mTopupResCode == 0) {
            ph.complete();
        } else {
            ph.stopProgress();
        }
        return mTopupResCode == 0;
    }

    @Override
    public int deleteCard(ICardWalletCallback callback, IProgressCallback progressCallback,
                          Object[] output) {
        return 0;
    }

}
