/*
 * Configures a bus card on top of BusCardSnb and runs its card-issuing and e-cash top-up flows by
 * coordinating asynchronous task callbacks with the calling thread. applyCard starts
 * getOrderAndPay and appletManage side by side. Each callback records its code, sets a done flag
 * and notifies its own lock object, and a failing side releases and interrupts the other side's
 * worker thread. The caller blocks on both locks, then runs doPerson only if payment succeeded and
 * appletManage returned 0. eCashTopup follows the same pattern with one payment step followed by
 * doTopup, and buildPayResult and buildTopupResult produce the Bundles passed to the wallet
 * callback.
 */
package com.meizu.cardwallet.buscard;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.cardwallet.buscard.utils.CommonUtils;
import com.meizu.tsmagent.buscard.utils.ITaskCallback;
import com.meizu.cardwallet.buscard.utils.SztUtils;
import com.meizu.cardwallet.data.snbdata.GetOrdernoResponse;
import com.meizu.cardwallet.utils.ProgressHandler;
import com.meizu.cardwallet.utils.SyncFlymeDataManager;

public class SztBusCard extends BusCardSnb {
    /**
     * Each task callback nulls its own slot when it finishes, so a live, non-null entry is work
     * the other side may still interrupt. applyCard allocates a fresh array on every call, while
     * eCashTopup passes null and tracks no threads.
     */
    public Thread[] mWorkerThreads;
    /**
     * Holds the payment failure code. It is written only when getOrderAndPay reports a code other
     * than 0, 9000 or -9000, and applyCard returns it when appletManage itself succeeded.
     */
    public int mGetOrderResCode;
    /**
     * The done flag below is always set under this lock before notifyAll, and waiters check it
     * under the same lock, so a signal sent before the wait begins is not lost.
     */
    public Object mGetOrderAndPayLock = new Object();
    public boolean mGetOrderAndPayDone = false;
    public Object mSpareLock = new Object();
    public boolean mSpareDone = false;
    /**
     * Becomes true when an existing order number is found or payment reports 0; applyCard
     * personalizes the card only when it is set.
     */
    public boolean mOrderPaid = false;

    public SztBusCard(Context context) {
        // initConfig runs after the base constructor, so this class's tag, codes and applet
        // settings replace the base configuration.
        super(context);
        initConfig();
    }

    @Override
    public final void initConfig() {
        // Base defaults load first so the assignments below override them.
        super.initConfig();
        setTag("SztBusCard: ");
        setCityCode("2");
        setPayChannel("07");
        // Sent as appletID in every result Bundle this class builds.
        mAppletId = "535A542E57414C4C45542E454E56";
        // Also sent as cardID in the order info of buildPayResult.
        mCouponKey = "90000025";
        mCardCityCode = "2";
        mCardName = "深圳通";
        mDefPendingMessage = "深圳通开卡";
        mDefErrorMessage = "深圳通圈存";
    }

    /**
     * Set by the personalization callback on code 0 or 400405. It is reset only at the start of
     * applyCard, and read at its end to decide whether progress is stopped.
     */
    public boolean mPersonDone = false;
    public Object mPersonLock = new Object();
    /**
     * Shared failure code for applet management and personalization. doPerson also writes its
     * failures here, so applyCard's final return reflects either step.
     */
    public int mAppletManageResCode;
    public Object mAppletManageLock = new Object();
    public boolean mAppletManageDone = false;

    @Override
    public Bundle[] buildTransElements(String cardStatus) {
        // Common elements come first and the city-specific ones follow. For example, 3 common and
        // 2 specific Bundles give a 5-slot array with the specific ones at indices 3 and 4.
        Bundle[] commonElements = CommonUtils.buildCommonTransElements(cardStatus);
        Bundle[] sztElements = SztUtils.buildSztTransElements();

        Bundle[] transElements = new Bundle[commonElements.length + sztElements.length];

        int i = 0;
        for (Bundle bundle : commonElements) {
            transElements[i++] = bundle;
        }
        for (Bundle bundle : sztElements) {
            transElements[i++] = bundle;
        }
        return transElements;
    }

    @Override
    public int applyCard(final ICardWalletCallback callback, IProgressCallback progressCallback,
                         final Object[] output) {
        // These fields outlive a single call, so they are reset here; stale done flags would let
        // the waits below return early.
        mAppletManageResCode = 0;
        mGetOrderAndPayDone = false;
        mAppletManageDone = false;
        mPersonDone = false;
        mOrderPaid = false;
        // [0]: appletManage thread, [1]: getOrderAndPay thread
        mWorkerThreads = new Thread[2];

        // Checked before any progress or order step, so a missing pay type returns -6000014 with
        // only output[0] set.
        if (mPayType == null) {
            Log.w("SztBusCard", "applyCard: payType is null, please select a  payType, apply or topup");
            output[0] = "applyCard: payType is null, please select a  payType (PAY_TYPE_APPLY)";
            return -6000014;
        }

        final ProgressHandler progressHandler = new ProgressHandler(Looper.getMainLooper(), progressCallback);
        progressHandler.startProgress();

        /* do applyCard start */
        mCplc = getCplc();

        String[] result = new String[3];
        // The fee is read from result[0] and the promotion flag from result[1]. The flag later
        // sets cardPromotionFlag when payment reports 9000.
        getApplyCardFee(result);
        setPromotionFlag(result[1]);
        setCardfee(result[0]);

        GetOrdernoResponse getOrdernoResponse = getOrdernoResponse();
        // An existing order number means payment already happened. The pay side is marked done and
        // paid at once, no payment worker is started, and the payment wait below passes straight
        // through.
        if (getOrdernoResponse != null && getOrdernoResponse.getSnbOrderNo() != null) {
            mGetOrderAndPayDone = true;
            mOrderPaid = true;
            setPaymentResult(true);
            callback.onResult(buildPayResult(0, getOrdernoResponse()));
        } else {
            setRequestParams(buildPayParams());
            // The callback runs under mGetOrderAndPayLock, and only codes other than -9000 and
            // 9000 finish the step.
            getOrderAndPay(mWorkerThreads, new ITaskCallback() {
                @Override
                public void onResult(int errorCode, Object response) {
                    if (Constants.D) {
                        new StringBuilder().append("getOrderAndPay: resCode = ").append(errorCode)
                                .append(", response = ").append(response);
                    }

                    synchronized (mGetOrderAndPayLock) {
                        // -9000 is an interim notice sent as a top-up Bundle with status 0. It
                        // returns without setting the done flag, so waiters stay blocked.
                        if (errorCode == -9000) {
                            Log.i("SztBusCard", "applyCard: getOrderAndPay callback before pay");
                            callback.onResult(buildTopupResult(0));
                            return;
                        } else if (errorCode == 9000) {
                            setPaymentResult(true);
                            Bundle result = buildPayResult(0, getOrdernoResponse());
                            result.putBoolean("cardPromotionFlag",
                                    getPromotionFlag().equals("1"));
                            callback.onResult(result);
                        } else {
                            if (errorCode == 0) {
                                Log.i("SztBusCard", "applyCard: getOrderAndPay success");
                                setPaymentResult(true);
                                mOrderPaid = true;
                            } else {
                                // On failure, the pay result goes to the callback and the code and
                                // response are kept for applyCard's return. A still-running
                                // appletManage worker has its done flag set before it is
                                // interrupted, so the caller's wait on mAppletManageLock ends.
                                Log.w("SztBusCard", "applyCard: getOrderAndPay failed, errorCode = " + errorCode
                                        + ", output = " + response);
                                setPaymentResult(false);
                                callback.onResult(buildPayResult(errorCode, getOrdernoResponse()));
                                mGetOrderResCode = errorCode;
                                mOrderPaid = false;
                                output[0] = response;

                                if (mWorkerThreads[0] != null &&
                                        mWorkerThreads[0].isAlive()) {
                                    Log.w("SztBusCard", "applyCard: getOrderAndPay failed, terminal the"
                                            + " appletManage thread...");
                                    // This lock is taken while mGetOrderAndPayLock is held, so
                                    // this callback nests the applet lock inside the pay lock.
                                    synchronized (mAppletManageLock) {
                                        mAppletManageDone = true;
                                        mAppletManageLock.notifyAll();
                                    }
                                    mWorkerThreads[0].interrupt();
                                }
                            }
                            // Reached on both success and failure. Clearing slot 1 keeps the
                            // applet callback and the personalized-card path from interrupting a
                            // finished worker.
                            mGetOrderAndPayDone = true;
                            mGetOrderAndPayLock.notifyAll();
                            mWorkerThreads[1] = null;
                            return;
                        }
                    }
                }
            });
        }

        // Instance state "2" means the applet is already personalized. The pay thread is
        // interrupted and released if still alive, else the pay side is awaited, the record is synced and 400405
        // returned, skipping appletManage.
        if ("2".equals(getCardInsState())) {
            progressHandler.complete();
            output[0] = "applyCard: Card has been personal";

            // The flag is set and notified before the interrupt, so the wait just below cannot
            // block even if the worker never calls back.
            if (mWorkerThreads[1] != null &&
                    mWorkerThreads[1].isAlive()) {
                Log.i("SztBusCard", "applyCard: applet has been personal, terminal the"
                        + " getOrderAndPay thread...");
                synchronized (mGetOrderAndPayLock) {
                    mGetOrderAndPayDone = true;
                    mGetOrderAndPayLock.notifyAll();
                }
                mWorkerThreads[1].interrupt();
            }

            try {
                // If the pay thread was not alive, this blocks until the payment callback
                // finishes. It returns at once if an existing order or a finished callback already
                // set the flag.
                synchronized (mGetOrderAndPayLock) {
                    if (!mGetOrderAndPayDone){
                        mGetOrderAndPayLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("SztBusCard", "applyCard: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }

            // The card is marked with status 9000 and the record is synced even though
            // appletManage never runs.
            setCardStatus("9000");
            SyncFlymeDataManager.addRecordToServer(
                    mContext, mFlymeId, this);
            return 400405;
        }

        // Runs alongside the payment step started above. Its callback stores any failure in
        // mAppletManageResCode and output[0].
        setAppletManageParam(createAppletManageParam());
        appletManage(mWorkerThreads, new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object response) {
                Thread payThread = null;
                synchronized (mAppletManageLock) {
                    if (errorCode == 0) {
                        Log.i("SztBusCard", "applyCard: appletManage success");
                    } else {
                        Log.w("SztBusCard", "applyCard: appletManage failed, errorCode = " + errorCode +
                                ", output = " + response);
                        mAppletManageResCode = errorCode;
                        output[0] = response;

                        // The pay thread is only captured here and is signalled after
                        // mAppletManageLock is released. The payment callback takes
                        // mAppletManageLock while holding mGetOrderAndPayLock, so taking the locks
                        // in the opposite order here could deadlock.
                        payThread = mWorkerThreads[1];
                        if (payThread != null &&
                                payThread.isAlive()) {
                            Log.w("SztBusCard", "applyCard: appletManage failed, terminal the"
                                    + " getOrderAndPay thread...");
                        } else {
                            payThread = null;
                        }
                    }
                    // Set on success and failure alike, so the caller's wait on this lock ends
                    // once the callback runs.
                    mAppletManageDone = true;
                    mAppletManageLock.notifyAll();
                    mWorkerThreads[0] = null;
                }
                if (payThread != null) {
                    synchronized (mGetOrderAndPayLock) {
                        mGetOrderAndPayDone = true;
                        mGetOrderAndPayLock.notifyAll();
                    }
                    payThread.interrupt();
                }
            }
        });

        // Waits for appletManage first, then payment. Each wait is skipped when its flag is
        // already set, and a failing side sets the other side's flag, so one failure releases both
        // waits.
        try {
            synchronized (mAppletManageLock) {
                if (!mAppletManageDone) {
                    mAppletManageLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w("SztBusCard", "applyCard: mAppletManageLock InterruptedException");
            e.printStackTrace();
        }

        try {
            synchronized (mGetOrderAndPayLock) {
                if (!mGetOrderAndPayDone) {
                    mGetOrderAndPayLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w("SztBusCard", "applyCard: mGetOrderAndPayLock InterruptedException");
            e.printStackTrace();
        }

        /* do applyCard end */

        if (mOrderPaid && mAppletManageResCode == 0) {
            Log.i("SztBusCard", "person2 starting...");
            // doPerson writes any personalization failure into mAppletManageResCode, so the
            // progress choice and return value below reflect it. The record is synced only on
            // success.
            if(doPerson(output)){
                Log.i("SztBusCard", "person success");
                SyncFlymeDataManager.addRecordToServer(mContext, mFlymeId, this);
            }
        } else {
            Log.w("SztBusCard", "applyCard: appletManage or payment failed, errcode:"
                    + "mApplyCardAppletManageResCode = " + mAppletManageResCode);
            Log.w("SztBusCard", "applyCard: appletManage or payment failed, errcode:"
                    + "mGetOrderAndPayResCode = " + mGetOrderResCode);
            progressHandler.stopProgress();
            // An applet failure takes precedence over a payment failure. For example, applet 0
            // with payment -5 returns -5, while applet -3 returns -3 whatever the payment code.
            return mAppletManageResCode == 0 ? mGetOrderResCode : mAppletManageResCode;
        }

        // At this point mAppletManageResCode is non-zero only if personalization failed, and a
        // full success returns 0.
        if (mAppletManageResCode == 0) {
            progressHandler.complete();
        } else if(!mPersonDone){
            progressHandler.stopProgress();
        }
        return mAppletManageResCode;

    }

    //execute after getOrderAndPay
    public final boolean doPerson(final Object output[]) {
        // Reuses mAppletManageResCode as its failure code, so it relies on that code being 0 on
        // entry, as applyCard ensures before calling it.
        setPersoParam(createPersoParam());
        personalizeCard(new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object result) {
                synchronized (mPersonLock) {
                    if (errorCode == 0) {
                        Log.i("SztBusCard", "personAction: person success");
                        mPersonDone = true;
                    } else if (errorCode == 400405) {
                        mPersonDone = true;
                        Log.i("SztBusCard", "personAction: Had been personal successfully before. resCode = " + errorCode);
                    } else {
                        Log.w("SztBusCard", "personAction: person failed, errorCode = " + errorCode +
                                ", output = " + result);
                        mAppletManageResCode = errorCode;
                        output[0] = result;
                    }
                    mPersonLock.notifyAll();
                }
            }
        });

        try {
            synchronized (mPersonLock) {
                // Skips the wait if the callback already finished. A failure leaves mPersonDone
                // false but makes the code non-zero, so either outcome avoids blocking on a missed
                // signal.
                if (!mPersonDone && mAppletManageResCode == 0) {
                    mPersonLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // True only when the callback reported 0 or 400405.
        return mAppletManageResCode == 0;
    }

    /**
     * mTopupResCode collects failures from both the payment step and topupECash, so a non-zero
     * value from either ends eCashTopup with that code.
     */
    public boolean mTopupDone = false;
    public Object mTopupLock = new Object();
    public int mTopupResCode;

    @Override
    public int eCashTopup(final ICardWalletCallback callback, IProgressCallback progressCallback, final Object[] output) {
        mTopupResCode = 0;
        // mGetOrderAndPayDone is shared with applyCard and reset here; the top-up flow does not
        // use mOrderPaid.
        mGetOrderAndPayDone = false;
        mTopupDone = false;

        if (mPayType == null) {
            Log.w("SztBusCard", "eCashTopup: payType is null, please select a  payType, apply or topup");
            output[0] = "eCashTopup: payType is null, please select a  payType (PAY_TYPE_TOPUP)";
            return -6000014;
        }
        // A top-up needs a card number, so a null one returns -6000017 before progress starts.
        if(mCardNo==null){
            Log.w("SztBusCard", "eCashTopup: mCardNo is null, please provide a cardNo for topup");
            output[0] = "eCashTopup: mCardNo is null, please provide a cardNo for topup";
            return -6000017;
        }
        final ProgressHandler progressHandler = new ProgressHandler(Looper.getMainLooper(), progressCallback);
        progressHandler.startProgress();

        /* do topup start */
        mCplc = getCplc();

        GetOrdernoResponse getOrdernoResponse = getOrdernoResponse();
        // An existing order number skips payment. The interim top-up notice and a successful pay
        // result are both sent, then the top-up runs directly.
        if (getOrdernoResponse != null && getOrdernoResponse.getSnbOrderNo() != null){
            Log.i("SztBusCard", "eCashTopup: getOrderAndPay callback before pay");
            callback.onResult(buildTopupResult(0));
            setPaymentResult(true);
            callback.onResult(buildPayResult(0, getOrdernoResponse()));

            Log.i("SztBusCard", "eCashTopup starting...");
            if(doTopup(progressHandler,output)){
                Log.i("SztBusCard", "topup success");
            }

            return mTopupResCode;
        }else {
            setRequestParams(buildPayParams());
            // No thread array is passed, so nothing can interrupt this payment worker. Completion
            // is seen only through the done flag or a non-zero mTopupResCode.
            getOrderAndPay(null, new ITaskCallback() {
                @Override
                public void onResult(int errorCode, Object response) {
                    synchronized (mGetOrderAndPayLock) {
                        if (errorCode == -9000) {
                            Log.i("SztBusCard", "eCashTopup: getOrderAndPay callback before pay");
                            callback.onResult(buildTopupResult(0));
                            return;
                        } else if (errorCode == 9000) {
                            setPaymentResult(true);
                            callback.onResult(buildPayResult(0, getOrdernoResponse()));
                            return;
                        } else {
                            if (errorCode == 0) {
                                Log.i("SztBusCard", "eCashTopup: getOrderAndPay success");
                                setPaymentResult(true);
                                mGetOrderAndPayDone = true;
                            } else {
                                Log.w("SztBusCard", "eCashTopup: getOrderAndPay failed, errorCode = " + errorCode
                                        + ", output = " + response);
                                // The failure code doubles as a wake condition, because the wait
                                // below checks mTopupResCode as well as the done flag.
                                mTopupResCode = errorCode;
                                setPaymentResult(false);
                                callback.onResult(buildPayResult(errorCode, getOrdernoResponse()));
                                output[0] = response;
                            }
                            mGetOrderAndPayLock.notifyAll();
                        }
                    }
                }
            });

            try {
                synchronized (mGetOrderAndPayLock) {
                    // Waits only while payment is neither done nor failed.
                    if (!mGetOrderAndPayDone && mTopupResCode == 0){
                        mGetOrderAndPayLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("SztBusCard", "eCashTopup: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }

            /* do topup end */

            synchronized (mGetOrderAndPayLock) {
                // Rechecked under the lock. A non-zero code without the done flag means payment
                // failed, and that code is returned before any top-up is attempted.
                if (!mGetOrderAndPayDone) {
                    Log.w("SztBusCard", "eCashTopup: getOrderAndPay failed, errcode = " + mTopupResCode);
                    progressHandler.stopProgress();
                    return mTopupResCode;
                }
            }
            Log.i("SztBusCard", "eCashTopup starting...");
            if(doTopup(progressHandler,output)){
                Log.i("SztBusCard","topup success");
            }
        }
        return  mTopupResCode;
    }

    public final boolean doTopup(ProgressHandler handler, final Object[] output) {
        // Shares mTopupResCode with eCashTopup. If the code is already non-zero on entry,
        // topupECash still starts but the wait is skipped and false is returned.
        setTopupParam(createTopupParam());
        topupECash(new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object result) {
                synchronized (mTopupLock) {
                    if (errorCode == 0) {
                        Log.i("SztBusCard", "topupAction: topup success");
                        mTopupDone = true;
                    } else {
                        Log.w("SztBusCard", "topupAction: topup failed, errorCode = " + errorCode +
                                ", output = " + result);
                        mTopupResCode = errorCode;
                        output[0] = result;
                    }
                    mTopupLock.notifyAll();
                }
            }
        });
        try {
            synchronized (mTopupLock) {
                // Skips the wait when the callback already reported success or failure.
                if (!mTopupDone && mTopupResCode == 0){
                    mTopupLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The progress handler is finished here on both outcomes, so eCashTopup does not touch it
        // after calling doTopup.
        if (mTopupResCode == 0) {
            handler.complete();
        } else {
            handler.stopProgress();
            return false;
        }
        return true;
    }

    public final Bundle buildTopupResult(int callbackStus) {
        Bundle bundle = new Bundle();
        // callbackType 24 marks a top-up notice and result is an explicit null Bundle. Every
        // caller in this class passes status 0.
        bundle.putInt("appletSpTsmOwner", 1);
        bundle.putInt("callbackStatus", callbackStus);

        bundle.putBundle("result", null);

        bundle.putString("appletID", mAppletId);
        bundle.putInt("callbackType", 24);
        return bundle;
    }

    /**
     * 构建payResult{@link ICardWalletCallback#onResult(Bundle)}
     * @return 可返回给服务的支付结果
     */
    public final Bundle buildPayResult(int errCode, GetOrdernoResponse getOrdernoResponse) {
        // Order details are nested under "result"; orderNo is null when no order response exists.
        Bundle orderInfo = new Bundle();
        orderInfo.putInt("appletSpTsmOwner", 1);
        orderInfo.putString("cardReferenceID", mCardReferenceId);
        orderInfo.putString("appletID", mAppletId);
        orderInfo.putString("orderNo",
                (getOrdernoResponse != null) ? getOrdernoResponse.getSnbOrderNo() : null);
        orderInfo.putString("orderMoney", mOrderMoney);
        orderInfo.putString("paymentChannel", mPaymentChannel);
        // orderStatus is "2" when mPaymentResult is true and "1" otherwise; each caller above
        // calls setPaymentResult before building.
        orderInfo.putString("orderStatus", mPaymentResult ? "2" : "1");
        orderInfo.putString("cardID", mCouponKey);

        Bundle payResult = new Bundle();
        payResult.putInt("appletSpTsmOwner", 1);
        // errCode becomes the outer callbackStatus, e.g. 0 for success or the getOrderAndPay
        // failure code, and callbackType 19 marks a pay result.
        payResult.putInt("callbackStatus", errCode);
        payResult.putBundle("result", orderInfo);
        payResult.putString("appletID", mAppletId);
        payResult.putInt("callbackType", 19);
        return payResult;
    }

    @Override
    public int deleteCard(final ICardWalletCallback callback, IProgressCallback progressCallback, Object[] output) {
        if (Constants.D)  {

        }
        return 0;
    }
}
