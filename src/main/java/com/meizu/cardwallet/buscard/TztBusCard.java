/*
 * Configures one bus card's constants and runs its card-issuing and top-up flows on top of the
 * base class's asynchronous tasks. applyCard starts order-and-payment and applet management side
 * by side, and each one stops the other if it fails. It blocks on monitor locks until both report,
 * then personalizes the applet. eCashTopup pays first and then tops up the card. Progress goes out
 * through a ProgressHandler, and results go out through the caller's ICardWalletCallback as
 * bundles. The flows share public flag, lock and result-code fields, which each flow resets when
 * it starts.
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

/**
 * Each async base-class task reports through an ITaskCallback on another thread. The methods here
 * turn those callbacks into blocking calls by pairing a lock object with a boolean flag. A waiter
 * checks the flag under the lock before calling wait(), so a notify that comes before the wait is
 * not lost.
 */
public class TztBusCard extends BusCardSnb {
    private static final String TAG = "TztBusCard";

    public TztBusCard(Context context) {
        super(context);
        initConfig();
    }

    @Override
    public final void initConfig() {
        // Base defaults are applied first so that the card-specific values set below replace them.
        super.initConfig();
        prependCardKind("TztBusCard: ");
        setType("6");
        setPayChannel("07");
        // aid is sent as "appletID" in every bundle that buildAppletCallbackBundle and
        // buildOrderBundle produce.
        aid = "315041592E5359532E4444463031";
        couponKey = "90000021";
        cityCode = "6";
        cardName = "台州通";
        pendingMessage = "台州通开卡";
        errorMessage = "台州通圈存";
    }

    // threads[0]: appletManage, threads[1]: getOrderAndPay
    public Thread[] threads;

    /**
     * Set by the applet-management callback, or by a failing payment callback, to release the
     * thread waiting in applyCard.
     */
    public Object mAppletManageLock = new Object();
    public boolean appletManageNotified = false;
    public int appletManageResCode;
    /**
     * getOrderAndPayDone is set only by the payment callback's success and failure branches, or by
     * the existing-order shortcut. The -9000 and 9000 progress callbacks leave it false.
     */
    public Object mGetOrderAndPayLock = new Object();
    public boolean getOrderAndPayDone = false;
    public int getOrderAndPayResCode;
    public Object mPendingLock = new Object();
    /**
     * paymentSucceeded, together with appletManageResCode, decides whether applyCard goes on to
     * personalization.
     */
    public boolean pendingFlag = false;
    public boolean paymentSucceeded = false;

    /**
     * personDone is set for both a fresh personalization and the 400405 "already personalized"
     * result.
     */
    public Object mPersonLock = new Object();
    public boolean personDone = false;

    public Object mTopupLock = new Object();
    public boolean topupDone = false;
    public int topupResCode;

    @Override
    public int applyCard(final ICardWalletCallback callback, IProgressCallback progressCallback,
                         final Object[] customizeErrorMessage) {
        // The instance is reused between calls, so the flags from a previous run are cleared here.
        // Otherwise the waits below could return at once.
        appletManageResCode = 0;
        appletManageNotified = false;
        getOrderAndPayDone = false;
        personDone = false;
        paymentSucceeded = false;
        threads = new Thread[2];
        // This returns before any progress starts, so there is nothing to stop.
        if (payType == null) {
            Log.w(TAG, "applyCard: payType is null, please select a  payType, apply or topup");
            customizeErrorMessage[0] = "applyCard: payType is null, please select a  payType (PAY_TYPE_APPLY)";
            return -6000014;
        }
        final ProgressHandler progress = new ProgressHandler(Looper.getMainLooper(), progressCallback);
        progress.startProgress();
        cplc = getCplc();
        String[] feeInfo = new String[2];
        getApplyCardFee(feeInfo);
        setPromotionFlag(feeInfo[1]);
        setCardfee(feeInfo[0]);
        // An order number is already on file, so no new payment is started. The order is reported
        // as paid, and getOrderAndPayDone is set so that the payment wait further down does not
        // block.
        GetOrdernoResponse response = getOrdernoResponse();
        if (response != null && response.getSnbOrderNo()!= null) {
            getOrderAndPayDone = true;
            paymentSucceeded = true;
            setPaymentResult(true);
            callback.onResult(buildOrderBundle(0, getOrdernoResponse()));
        } else {
            setRequestParams(buildPayParams());
            // The callback can fire more than once. -9000 and 9000 are progress reports that
            // return without setting getOrderAndPayDone, so applyCard keeps waiting. Only 0 or an
            // error code ends the payment step.
            getOrderAndPay(threads, new ITaskCallback() {
                @Override
                public void onResult(int errorCode, Object output) {
                    if (Constants.D) {
                        new StringBuilder().append("getOrderAndPay: resCode = ").append(errorCode)
                                .append(", response = ").append(output);
                    }
                    synchronized (mGetOrderAndPayLock) {
                        switch (errorCode) {
                            case 0:
                                Log.i(TAG, "applyCard: getOrderAndPay success");
                                setPaymentResult(true);
                                paymentSucceeded = true;
                                break;
                            case -9000:
                                Log.i(TAG, "applyCard: getOrderAndPay callback before pay");
                                callback.onResult(buildAppletCallbackBundle(0));
                                return;
                            case 9000:
                                setPaymentResult(true);
                                Bundle bundle = buildOrderBundle(0, getOrdernoResponse());
                                // cardPromotionFlag is true only when the promotion flag stored
                                // from feeInfo[1] above equals "1".
                                bundle.putBoolean("cardPromotionFlag", getPromotionFlag().equals("1"));
                                callback.onResult(bundle);
                                return;
                            default:
                                Log.w(TAG, "applyCard: getOrderAndPay failed, errorCode = " + errorCode + ", " +
                                        "output = " +
                                        output);
                                setPaymentResult(false);
                                callback.onResult(buildOrderBundle(errorCode, getOrdernoResponse()));
                                getOrderAndPayResCode = errorCode;
                                paymentSucceeded = false;
                                customizeErrorMessage[0] = output;

                                // The applet lock is released before the interrupt, so that
                                // applyCard's wait on mAppletManageLock also ends and it can reach
                                // the failure branch.
                                if (threads[0] != null && threads[0].isAlive()) {
                                    Log.w(TAG, "applyCard: getOrderAndPay failed, terminal the appletManage thread...");

                                    synchronized (mAppletManageLock) {
                                        appletManageNotified = true;
                                        mAppletManageLock.notifyAll();
                                    }
                                    threads[0].interrupt();
                                }
                                break;
                        }
                        getOrderAndPayDone = true;
                        mGetOrderAndPayLock.notifyAll();
                        threads[1] = null;
                    }
                }
            });
        }


        // The "2" state leads to the "Card has been personal" message. Applet management and
        // personalization are skipped, but the method still waits for the payment step to settle
        // before it records the card. It returns 400405, the same code personApplet accepts as
        // already personalized.
        if ("2".equals(getCardInsState())) {
            progress.complete();
            customizeErrorMessage[0] = "applyCard: Card has been personal";
            if (threads[1] != null && threads[1].isAlive()) {
                Log.i(TAG, "applyCard: applet has been personal, terminal the getOrderAndPay thread...");

                synchronized (mAppletManageLock) {
                    appletManageNotified = true;
                    mAppletManageLock.notifyAll();
                }
                threads[1].interrupt();
            }
            try {
                synchronized (mGetOrderAndPayLock) {
                    if (!getOrderAndPayDone) {
                        mGetOrderAndPayLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w(TAG, "applyCard: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }
            setCardStatus("9000");
            SyncFlymeDataManager.addRecordToServer(mContext, flymeID, this);
            return 400405;
        }

        setAppletManageParam(createAppletManageParam());
        // This runs while the payment thread may still be active. A failure records its code and
        // message, then interrupts the payment thread so that the two waits below can end.
        appletManage(this.threads, new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object response) {
                synchronized (mAppletManageLock) {
                    if (errorCode == 0) {
                        Log.i(TAG, "applyCard: appletManage success");
                    } else {
                        Log.w(TAG, "applyCard: appletManage failed, errorCode = " + errorCode + ", " +
                                "output = " + response);
                        appletManageResCode = errorCode;
                        customizeErrorMessage[0] = response;

                        if (threads[1] != null && threads[1].isAlive()) {
                            Log.w(TAG, "applyCard: appletManage failed, terminal the getOrderAndPay thread...");

                            synchronized (mAppletManageLock) {
                                appletManageNotified = true;
                                mAppletManageLock.notifyAll();
                            }
                            threads[1].interrupt();
                        }
                    }
                    appletManageNotified = true;
                    mAppletManageLock.notifyAll();
                    threads[0] = null;
                }
            }
        });


        // The applet step is awaited first and the payment step second. Both must have reported
        // before paymentSucceeded and appletManageResCode can be read.
        try {
            synchronized (mAppletManageLock) {
                if (!appletManageNotified) {
                    mAppletManageLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "applyCard: mAppletManageLock InterruptedException");
            e.printStackTrace();
        }

        try {
            synchronized (mGetOrderAndPayLock) {
                if (!getOrderAndPayDone) {
                    mGetOrderAndPayLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "applyCard: mGetOrderAndPayLock InterruptedException");
            e.printStackTrace();
        }

        // personApplet writes its own error code into appletManageResCode. So the check just below
        // reflects the personalization result, not only the applet-management result.
        if (paymentSucceeded && appletManageResCode == 0) {
            Log.i(TAG, "person2 starting...");
            if (personApplet(customizeErrorMessage)) {
                Log.i(TAG, "person success");
                SyncFlymeDataManager.addRecordToServer(mContext, flymeID, this);
            }
            if (appletManageResCode == 0) {
                progress.complete();
            } else {
                // progress is stopped only if personalization did not finish.
                if (!personDone) {
                    progress.stopProgress();
                }
            }
            return appletManageResCode;
        } else {
            Log.w(TAG, "applyCard: appletManage or payment failed, errcode:mApplyCardAppletManageResCode = " + appletManageResCode);
            Log.w(TAG, "applyCard: appletManage or payment failed, errcode:mGetOrderAndPayResCode = " + getOrderAndPayResCode);
            progress.stopProgress();
            // An applet-management error takes precedence. For example, with an applet code of 0
            // and a payment code of -123, -123 is returned. With an applet code of -5 and a
            // payment code of -123, -5 is returned.
            if (appletManageResCode == 0) {
                return getOrderAndPayResCode;
            }
            return appletManageResCode;
        }


    }

    @Override
    public Bundle[] buildTransElements(String cplc) {
        // The common elements derived from the cplc come first, followed by the ones from
        // SztUtils. For example, 3 common and 2 extra elements give a 5-element array in that
        // order.
        Bundle[] temp1 = CommonUtils.buildCommonTransElements(cplc);
        Bundle[] temp2 = SztUtils.buildSztTransElements();

        Bundle[] bundles = new Bundle[temp1.length + temp2.length];

        int len = 0;
        for (Bundle item : temp1) {
            bundles[len++] = item;
        }
        for (Bundle item : temp2) {
            bundles[len++] = item;
        }
        return bundles;
    }

    /**
     * This blocks until the personalization callback reports. It is only called when
     * appletManageResCode is 0, so the return value is false exactly when the callback stored a
     * failure code in that field.
     */
    public final boolean personApplet(final Object[] customizeErrorMessage) {
        setPersoParam(createPersoParam());
        // A one-element array lets the anonymous callback set a flag the outer method can read. It
        // lets a failed personalization wake the waiter even though personDone stays false.
        final boolean[] personNotified = {false};
        personalizeCard(new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object response) {
                synchronized (mPersonLock) {
                    if (errorCode == 0) {
                        Log.i(TAG, "personAction: person success");
                        personDone = true;
                    } else if (errorCode == 400405) {
                        Log.i(TAG, "personAction: Had been personal successfully before. resCode = " + errorCode);
                        personDone = true;
                    } else {
                        Log.w(TAG, "personAction: person failed, errorCode = " + errorCode + ", output = " + response);
                        appletManageResCode = errorCode;
                        customizeErrorMessage[0] = response;
                    }
                    personNotified[0] = true;
                    mPersonLock.notifyAll();
                }
            }
        });

        try {
            synchronized (mPersonLock) {
                // The wait is skipped if the callback has already run on another thread before
                // this point.
                if (!personDone && !personNotified[0]) {
                    mPersonLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return appletManageResCode == 0;
    }

    /**
     * Top-up needs both a pay type and a card number. Each missing value has its own error code
     * and message.
     */
    @Override
    public int eCashTopup(final ICardWalletCallback callback, IProgressCallback progressCallback, final Object[] customizeErrorMessage) {
        // The payment and top-up flags are reset here because they are shared with earlier calls
        // on this instance.
        topupResCode = 0;
        getOrderAndPayDone = false;
        topupDone = false;
        if (payType == null) {
            Log.w(TAG, "eCashTopup: payType is null, please select a  payType, apply or topup");
            customizeErrorMessage[0] = "eCashTopup: payType is null, please select a  payType (PAY_TYPE_TOPUP)";
            return -6000014;
        }
        if (mCardNo == null) {
            Log.w(TAG, "eCashTopup: mCardNo is null, please provide a cardNo for topup");
            customizeErrorMessage[0] = "eCashTopup: mCardNo is null, please provide a cardNo for topup";
            return -6000017;
        }
        final ProgressHandler progress = new ProgressHandler(Looper.getMainLooper(), progressCallback);
        progress.startProgress();

        // OrderAndPay
        cplc = getCplc();
        GetOrdernoResponse response = getOrdernoResponse();
        // With an existing order, the before-pay and paid-order callbacks are sent together, and
        // the top-up starts directly. topupApplet completes or stops the progress itself.
        if (response != null && response.getSnbOrderNo() != null) {
            Log.i(TAG, "eCashTopup: getOrderAndPay callback before pay");
            callback.onResult(buildAppletCallbackBundle(0));
            setPaymentResult(true);
            callback.onResult(buildOrderBundle(0, getOrdernoResponse()));
            Log.i(TAG, "eCashTopup starting...");
            if (topupApplet(progress, customizeErrorMessage)) {
                Log.i(TAG, "topup success");
            }
            return topupResCode;
        }
        setRequestParams(buildPayParams());
        final boolean[] payNotified = {false};
        // null is passed instead of a thread array, because no parallel task here needs to
        // interrupt the payment thread.
        getOrderAndPay(null, new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object response) {
                // As in applyCard, -9000 and 9000 return without notifying. Success sets
                // getOrderAndPayDone, and a failure only sets payNotified. That lets the check
                // that follows tell the two apart.
                synchronized (mGetOrderAndPayLock) {
                    switch (errorCode) {
                        case 0:
                            Log.i(TAG, "eCashTopup: getOrderAndPay success");
                            setPaymentResult(true);
                            getOrderAndPayDone = true;
                            break;
                        case -9000:
                            Log.i(TAG, "eCashTopup: getOrderAndPay callback before pay");
                            callback.onResult(buildAppletCallbackBundle(0));
                            return;
                        case 9000:
                            setPaymentResult(true);
                            callback.onResult(buildOrderBundle(0, getOrdernoResponse()));
                            return;
                        default:
                            Log.w(TAG, "eCashTopup: getOrderAndPay failed, errorCode = " + errorCode + ", " +
                                    "output = " +
                                    response);
                            topupResCode = errorCode;
                            setPaymentResult(false);
                            callback.onResult(buildOrderBundle(errorCode, getOrdernoResponse()));
                            customizeErrorMessage[0] = response;
                            break;
                    }
                    payNotified[0] = true;
                    mGetOrderAndPayLock.notifyAll();
                }
            }
        });

        try {
            synchronized (mGetOrderAndPayLock) {
                // Either flag means the payment has finished, so the wait is skipped if the
                // callback already ran.
                if (!getOrderAndPayDone && !payNotified[0]) {
                    mGetOrderAndPayLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "eCashTopup: mGetOrderAndPayLock InterruptedException");
            e.printStackTrace();
        }

        synchronized (mGetOrderAndPayLock) {
            // The lock is taken again so that the flag is read under the same monitor that the
            // callback writes it under.
            if (!getOrderAndPayDone) {
                Log.w(TAG, "eCashTopup: getOrderAndPay failed, errcode = " + topupResCode);
                progress.stopProgress();
                return topupResCode;
            }
        }

        Log.i(TAG, "eCashTopup starting...");
        if (topupApplet(progress, customizeErrorMessage)) {
            Log.i(TAG, "topup success");
        }
        return topupResCode;
    }

    /**
     * Like personApplet, this blocks until the top-up callback reports. It also finishes the
     * progress handler itself, calling complete on success and stopProgress on failure, so its
     * callers never touch the progress afterward.
     */
    public final boolean topupApplet(final ProgressHandler progress, final Object[] customizeErrorMessage) {
        setTopupParam(createTopupParam());
        final boolean[] topupNotified = {false};
        topupECash(new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object response) {
                synchronized (mTopupLock) {
                    if (errorCode == 0) {
                        Log.i(TAG, "topupAction: topup success");
                        topupDone = true;
                    } else {
                        Log.w(TAG, "topupAction: topup failed, errorCode = " + errorCode + ", output = " + response);
                        topupResCode = errorCode;
                        customizeErrorMessage[0] = response;
                    }
                    topupNotified[0] = true;
                    mTopupLock.notifyAll();
                }
            }
        });

        try {
            synchronized (mTopupLock) {
                // A failed top-up leaves topupDone false, so topupNotified alone ends the wait in
                // that case.
                if (!topupDone && !topupNotified[0]) {
                    mTopupLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (topupResCode == 0) {
            progress.complete();
        } else {
            progress.stopProgress();
        }
        return topupResCode == 0;
    }

    @Override
    public int deleteCard(ICardWalletCallback callback, IProgressCallback progressCallback, final Object[] customizeErrorMessage) {
        return 0;
    }

    /**
     * This is sent for the -9000 "before pay" notice and for the existing-order path. It is
     * callbackType 24, with an empty result bundle.
     */
    public final Bundle buildAppletCallbackBundle(int errorCode) {
        Bundle result = new Bundle();
        result.putInt("appletSpTsmOwner", 1);
        result.putInt("callbackStatus", errorCode);
        result.putBundle("result", null);
        result.putString("appletID", aid);
        result.putInt("callbackType", 24);
        return result;
    }

    /**
     * This is a callbackType 19 message that wraps the order details in a nested bundle under
     * "result".
     */
    public final Bundle buildOrderBundle(int errorCode, GetOrdernoResponse response) {
        Bundle orderBundle = new Bundle();
        orderBundle.putInt("appletSpTsmOwner", 1);
        orderBundle.putString("cardReferenceID", type);
        orderBundle.putString("appletID", aid);
        // orderNo is null when no order response exists, for example when payment failed before an
        // order was created.
        orderBundle.putString("orderNo", response != null ? response.getSnbOrderNo() : null);
        orderBundle.putString("orderMoney", paymentMoney);
        orderBundle.putString("paymentChannel", paymentChannel);
        // orderStatus is "2" when the stored payment result is true, otherwise "1". Every caller
        // sets the payment result just before building this bundle, so the status matches the
        // errorCode that goes with it.
        orderBundle.putString("orderStatus", (paymentResult ? "2" : "1"));

        Bundle result = new Bundle();
        result.putInt("appletSpTsmOwner", 1);
        result.putInt("callbackStatus", errorCode);
        result.putBundle("result", orderBundle);
        result.putString("appletID", aid);
        result.putInt("callbackType", 19);
        return result;
    }
}
