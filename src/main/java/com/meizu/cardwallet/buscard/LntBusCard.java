/*
 * Drives this card's two flows, opening the card and topping up its electronic cash, on top of the
 * base class's async tasks: order and payment, applet management, personalization and topup. Each
 * task reports through an ITaskCallback. The calling thread blocks on that task's lock object
 * until the callback sets the task's status flag or records a nonzero result code, and then calls
 * notifyAll. applyCard runs payment and applet management side by side and tracks them in
 * mWorkerThreads, so a failure in one can stop the other. It personalizes only once both have
 * succeeded. eCashTopup pays first and then runs the topup, and the two bundle builders shape the
 * payment events sent to the wallet callback.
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
import com.meizu.cardwallet.buscard.utils.LntUtils;
import com.meizu.cardwallet.buscard.utils.SztUtils;
import com.meizu.cardwallet.data.snbdata.GetOrdernoResponse;
import com.meizu.cardwallet.utils.ProgressHandler;
import com.meizu.cardwallet.utils.SyncFlymeDataManager;

public class LntBusCard extends BusCardSnb {
    private static final String TAG = "LntBusCard";
    /**
     * Lock for mAppletManageThreadStatus. applyCard waits on it until the applet-management
     * callback, or a failed payment, sets that flag and calls notifyAll.
     */
    public Object mAppletManageLock;
    public boolean mAppletManageThreadStatus;
    /**
     * Becomes nonzero when applet management fails. runPersonalization also writes its failure
     * code here, so after personalization it holds the overall open-card result.
     */
    public int mAppletManageResCode;

    public Object mGetOrderAndPayLock;
    /**
     * Set true when payment finished, was skipped because an order already exists, or was
     * cancelled by another step.
     */
    public boolean mGetOrderAndPayThreadStatus;
    /**
     * Written only by applyCard's payment callback, and only when payment fails.
     */
    public int mGetOrderAndPayResCode;

    public Object mAppletPersoUnusedLock;  //未使用
    public boolean mAppletPersoThreadStatus;
    /**
     * True only when payment returned 0 or a stored order number was found. applyCard personalizes
     * only when this is true.
     */
    public boolean mGetOrderAndPayResultIsPaid;

    public Object mPersoCardLock;
    /**
     * Set by the personalization callback on code 0 or 400405.
     */
    public boolean mPersoCardThreadStatus;

    public Object mTopupECashLock;
    public boolean mTopupECashThreadStatus;
    /**
     * Collects the failing code from either payment or topup during eCashTopup. 0 means no failure
     * so far.
     */
    public int mTopupECashResCode;

    /**
     * applyCard reads slot 0 as the applet-management worker and slot 1 as the payment worker.
     * Each callback clears its own slot when done, so a live non-null entry means that task can
     * still be interrupted.
     */
    public Thread[] mWorkerThreads;

    public LntBusCard(Context context, String type, String city_code) {
        super(context);
        mAppletManageLock = new Object();
        mAppletManageThreadStatus = false;    //用于标识开通应用的线程执行状态
        mGetOrderAndPayLock = new Object();
        mGetOrderAndPayThreadStatus = false;    //用于标识交易的线程执行状态
        mAppletPersoUnusedLock = new Object();
        mAppletPersoThreadStatus = false;
        mGetOrderAndPayResultIsPaid = false;    //用于标识是否支付成功
        mPersoCardLock = new Object();
        mPersoCardThreadStatus = false;    //用于标识个人化过程的线程执行状态
        mTopupECashLock = new Object();
        mTopupECashThreadStatus = false;    //用于标识圈存金额的过程的线程执行状态

        // initConfig runs only after every lock object has been created.
        initConfig();
        this.mCardTypeStr = type;
        this.mCityCode = city_code;
    }

    @Override
    public final void initConfig() {
        super.initConfig();
        appendDebugFilterStr("LntBusCard: ");
        setType("5");
        setPayChannel("07");
        mAID = "5943542E55534552";
        mCardShowName = "\u5cad\u5357\u901a";
        mPendingStr = "\u5cad\u5357\u901a\u5f00\u5361";
        mErrStr = "\u5cad\u5357\u901a\u5708\u5b58";
    }

    @Override
    public Bundle[] buildTransElements(String chargeType) {
        Bundle[] transElements1 = CommonUtils.buildCommonTransElements(chargeType);
        Bundle[] transElements2 = SztUtils.buildSztTransElements();
        Bundle[] transElements3 = LntUtils.buildSztTransElements();
        Bundle[] destBundle = new Bundle[transElements1.length + transElements2.length + transElements3.length];

        int index = 0;
        for (Bundle transElement : transElements1) {
            destBundle[index] = transElement;
            index++;
        }

        for (Bundle transElement : transElements2) {
            destBundle[index] = transElement;
            index++;
        }

        for (Bundle transElement : transElements3) {
            destBundle[index] = transElement;
            index++;
        }
        return destBundle;
    }

    @Override
    public int applyCard(final ICardWalletCallback cardWalletCallback, IProgressCallback progressCallback, final Object[] objects) {
        // Clear the flags left by a previous call so the waits below cannot be released early.
        mAppletManageResCode = 0;
        mAppletManageThreadStatus = false;
        mGetOrderAndPayThreadStatus = false;
        mPersoCardThreadStatus = false;
        mGetOrderAndPayResultIsPaid = false;
        mWorkerThreads = new Thread[2];

        if (null == mPayType) {
            Log.w(TAG, "applyCard: payType is null, please select a  payType, apply or topup");
            objects[0] = "applyCard: payType is null, please select a  payType (PAY_TYPE_APPLY)";
            return -6000014;
        }

        ProgressHandler progressHandler = new ProgressHandler(Looper.getMainLooper(), progressCallback);
        progressHandler.startProgress();

        mCardCpin = getCplc();

        //设置开卡费参数（开卡费、优惠标志）
        String[] mInfos = new String[3];
        // getApplyCardFee fills slot 0 with the card fee and slot 1 with the promotion flag. Slot
        // 2 is not read here.
        getApplyCardFee(mInfos);
        setPromotionFlag(mInfos[1]);
        setCardfee(mInfos[0]);

        // getOrderAndPay
        // 先判断是否有可用订单信息，有直接调用回调返回结果
        GetOrdernoResponse ordernoResponse = getOrdernoResponse();
        // Without a stored order number a new order is placed and paid. With one, payment counts
        // as done and its result is reported at once.
        if (null == ordernoResponse || null == ordernoResponse.getSnbOrderNo()) {
            // 未获取到有效支付信息时，走支付流程；否则，直接回调返回支付结果
            setRequestParams(buildPayParams());
            getOrderAndPay(mWorkerThreads, new ITaskCallback() {
                @Override
                public void onResult(int resCode, Object response) {
                    if (Constants.D) {
                        new StringBuilder().append("getOrderAndPay: resCode = ").append(resCode).append(", response = ")
                                .append(response);
                    }
                    synchronized (mGetOrderAndPayLock) {
                        // -9000 only announces that payment is about to start, and 9000 reports a
                        // result bundle. Neither sets the status flag, so the waiting caller stays
                        // blocked until a later 0 or failure code.
                        if (resCode == -9000) {
                            Log.i(TAG, "applyCard: getOrderAndPay callback before pay");
                            cardWalletCallback.onResult(buildBeforePayBundle(0));
                        } else if (resCode == 9000) {
                            setPaymentResult(true);
                            Bundle bundle = buildPayResultBundle(0, getOrdernoResponse());
                            // A promotion flag string of "1" becomes true, and any other value
                            // becomes false.
                            bundle.putBoolean("cardPromotionFlag", getPromotionFlag().equals("1"));
                            cardWalletCallback.onResult(bundle);
                        } else {
                            if (resCode == 0) {
                                Log.i(TAG, "applyCard: getOrderAndPay success");
                                setPaymentResult(true);
                                mGetOrderAndPayResultIsPaid = true;
                            } else {
                                // On failure, record the code and report the failed payment. If
                                // the applet worker is still alive, mark applet management
                                // finished and interrupt it, so applyCard's wait on
                                // mAppletManageLock returns.
                                Log.w(TAG, "applyCard: getOrderAndPay failed, errorCode = " + resCode + ", output = " + response);
                                setPaymentResult(false);
                                cardWalletCallback.onResult(buildPayResultBundle(resCode, getOrdernoResponse()));
                                mGetOrderAndPayResCode = resCode;
                                mGetOrderAndPayResultIsPaid = false;
                                objects[0] = response;
                                Thread appletThread = mWorkerThreads[0];
                                if (appletThread != null && appletThread.isAlive()) {
                                    Log.w(TAG, "applyCard: getOrderAndPay failed, terminal the appletManage thread...");
                                    synchronized (mAppletManageLock) {
                                        mAppletManageThreadStatus = true;
                                        mAppletManageLock.notifyAll();
                                    }
                                    appletThread.interrupt();
                                }
                            }

                            // Reached on both success and failure. It releases the caller waiting
                            // on mGetOrderAndPayLock and clears the payment slot so nothing later
                            // interrupts a finished worker.
                            mGetOrderAndPayThreadStatus = true;
                            mGetOrderAndPayLock.notifyAll();
                            mWorkerThreads[1] = null;
                        }
                    }
                }
            });
        } else {
            mGetOrderAndPayThreadStatus = true;    //订单获取成功的话，跳过第二个线程
            mGetOrderAndPayResultIsPaid = true;
            setPaymentResult(true);
            // setPaymentResult(true) ran first, so this bundle carries status 0 and order status
            // "2".
            cardWalletCallback.onResult(buildPayResultBundle(0, getOrdernoResponse()));
        }

        // Install state "2" ends the flow early. Any running payment is cancelled, the caller
        // still waits on the payment lock, the status is recorded as "9000", the record is synced,
        // and 400405 is returned without applet management or personalization.
        if ("2".equals(getCardInsState())) {
            progressHandler.complete();
            objects[0] = "applyCard: Card has been personal";
            Thread payThread = mWorkerThreads[1];
            if (payThread != null && payThread.isAlive()) {
                Log.i(TAG, "applyCard: applet has been personal, terminal the getOrderAndPay thread...");
                synchronized (mGetOrderAndPayLock) {
                    mGetOrderAndPayThreadStatus = true;
                    mGetOrderAndPayLock.notifyAll();
                }
                payThread.interrupt();
            }

            // Waits only while the flag is false. In the skipped or cancelled cases it is already
            // true, so this returns at once.
            try {
                synchronized (mGetOrderAndPayLock) {
                    if (!mGetOrderAndPayThreadStatus)
                        mGetOrderAndPayLock.wait();
                }
            } catch (InterruptedException e) {
                Log.w(TAG, "applyCard: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }

            setCardStatus("9000");
            SyncFlymeDataManager.addRecordToServer(mContext, mFlymeID, this);
            return 400405;
        }

        // 开通应用
        setAppletManageParam(createAppletManageParam());
        appletManage(mWorkerThreads, new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object response) {
                // On failure the payment worker is captured under mAppletManageLock but
                // interrupted only after that lock is released, so this callback never holds both
                // locks at once.
                Thread payWorker = null;
                synchronized (mAppletManageLock) {
                    if (errorCode == 0) {
                        Log.i(TAG, "applyCard: appletManage success");
                    } else {
                        Log.w(TAG, "applyCard: appletManage failed, errorCode = " + errorCode + ", output = " + response);
                        mAppletManageResCode = errorCode;
                        objects[0] = response;
                        payWorker = mWorkerThreads[1];
                    }
                    // Set on success and failure alike, so the caller's wait on mAppletManageLock
                    // ends once this callback runs.
                    mAppletManageThreadStatus = true;
                    mAppletManageLock.notifyAll();
                    mWorkerThreads[0] = null;
                }
                if (payWorker != null && payWorker.isAlive()) {
                    Log.w(TAG, "applyCard: appletManage failed, terminal the getOrderAndPay thread...");
                    synchronized (mGetOrderAndPayLock) {
                        mGetOrderAndPayThreadStatus = true;
                        mGetOrderAndPayLock.notifyAll();
                    }
                    payWorker.interrupt();
                }
            }
        });

        // Waits for applet management first, then for payment. Each wait is skipped if its flag is
        // already true, and an interrupt only logs and moves on, leaving the flags as they were.
        try {
            synchronized (mAppletManageLock) {
                if (!mAppletManageThreadStatus)
                    mAppletManageLock.wait();
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "applyCard: mAppletManageLock InterruptedException");
            e.printStackTrace();
        }

        try {
            synchronized (mGetOrderAndPayLock) {
                if (!mGetOrderAndPayThreadStatus)
                    mGetOrderAndPayLock.wait();
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "applyCard: mGetOrderAndPayLock InterruptedException");
            e.printStackTrace();
        }

        // Personalize only when payment is confirmed and applet management returned 0.
        if (mGetOrderAndPayResultIsPaid && mAppletManageResCode == 0) {
            //个人化
            Log.i(TAG, "person2 starting...");

            // runPersonalization stores any failure in mAppletManageResCode, so the check below
            // and the return value cover personalization too.
            if (runPersonalization(objects)) {
                Log.i(TAG, "person success");
                SyncFlymeDataManager.addRecordToServer(mContext, mFlymeID, this);
            }
            // After a personalization failure mPersoCardThreadStatus stays false, so the progress
            // is stopped rather than completed.
            if (mAppletManageResCode == 0) {
                progressHandler.complete();
            } else if (!mPersoCardThreadStatus) {
                progressHandler.stopProgress();
            }
            return mAppletManageResCode;
        } else {    //任何一步失败，返回状态失败
            Log.w(TAG, "applyCard: appletManage or payment failed, errcode:mApplyCardAppletManageResCode = " + mAppletManageResCode);
            Log.w(TAG, "applyCard: appletManage or payment failed, errcode:mGetOrderAndPayResCode = " + mGetOrderAndPayResCode);
            progressHandler.stopProgress();
            // An applet failure wins over a payment failure. With applet code -3 and payment code
            // -5 the result is -3; with applet code 0 and payment code -5 it is -5.
            return mAppletManageResCode == 0 ? mGetOrderAndPayResCode : mAppletManageResCode;
        }
    }

    @Override
    public int eCashTopup(final ICardWalletCallback cardWalletCallback, IProgressCallback progressCallback, final Object[] objects) {
        mTopupECashResCode = 0;
        mGetOrderAndPayThreadStatus = false;
        mTopupECashThreadStatus = false;

        if (null == mPayType) {
            Log.w(TAG, "eCashTopup: payType is null, please select a  payType, apply or topup");
            objects[0] = "eCashTopup: payType is null, please select a  payType (PAY_TYPE_TOPUP)";
            return -6000014;
        }

        if (null == mCardNo) {
            Log.w(TAG, "eCashTopup: mCardNo is null, please provide a cardNo for topup");
            objects[0] = "eCashTopup: mCardNo is null, please provide a cardNo for topup";
            return -6000017;
        }

        ProgressHandler progressHandler = new ProgressHandler(Looper.getMainLooper(), progressCallback);
        progressHandler.startProgress();

        mCardCpin = getCplc();

        // getOrderAndPay
        // 先判断是否有可用订单信息，有直接调用回调返回结果
        GetOrdernoResponse iaReloadOrdernoResponse = getOrdernoResponse();
        if (null == iaReloadOrdernoResponse || null == iaReloadOrdernoResponse.getSnbOrderNo()) {
            // 未获取到有效支付信息时，走支付流程；否则，直接回调返回支付结果
            setRequestParams(buildPayParams());
            // No worker array is passed, so nothing here cancels another task. The caller just
            // waits on the payment lock.
            getOrderAndPay(null, new ITaskCallback() {
                @Override
                public void onResult(int resCode, Object response) {
                    synchronized (mGetOrderAndPayLock) {
                        // The -9000 and 9000 branches report to the wallet without notifying, so
                        // the caller keeps waiting.
                        if (resCode == -9000) {
                            Log.i(TAG, "eCashTopup: getOrderAndPay callback before pay");
                            cardWalletCallback.onResult(buildBeforePayBundle(0));
                        } else if (resCode == 9000) {
                            setPaymentResult(true);
                            Bundle bundle = buildPayResultBundle(0, getOrdernoResponse());
                            cardWalletCallback.onResult(bundle);
                        } else {
                            if (resCode == 0) {
                                Log.i(TAG, "eCashTopup: getOrderAndPay success");
                                setPaymentResult(true);
                                mGetOrderAndPayThreadStatus = true;
                            } else {
                                Log.w(TAG, "eCashTopup: getOrderAndPay failed, errorCode = " + resCode + ", output = " + response);
                                mTopupECashResCode = resCode;
                                setPaymentResult(false);
                                cardWalletCallback.onResult(buildPayResultBundle(resCode, getOrdernoResponse()));
                                objects[0] = response;
                            }
                            // Notifies on both outcomes: success is marked by the status flag, and
                            // failure by a nonzero mTopupECashResCode.
                            mGetOrderAndPayLock.notifyAll();
                        }
                    }
                }
            });
        } else {
            // With a stored order, the wallet gets the before-pay and pay-result events at once,
            // and the topup runs without waiting for any payment.
            Log.i(TAG, "eCashTopup: getOrderAndPay callback before pay");
            cardWalletCallback.onResult(buildBeforePayBundle(0));
            setPaymentResult(true);
            cardWalletCallback.onResult(buildPayResultBundle(0, getOrdernoResponse()));

            Log.i(TAG, "eCashTopup starting...");
            if (runTopup(progressHandler, objects)) {
                Log.i(TAG, "topup success");
            }
            return mTopupECashResCode;
        }

        try {
            synchronized (mGetOrderAndPayLock) {
                // The wait is skipped when payment has already finished or failed, so a callback
                // that ran before this point cannot leave the caller blocked.
                if (!mGetOrderAndPayThreadStatus && mTopupECashResCode == 0) {
                    mGetOrderAndPayLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "eCashTopup: mGetOrderAndPayLock InterruptedException");
            e.printStackTrace();
        }

        synchronized (mGetOrderAndPayLock) {
            // A still-false flag means payment failed or the wait was interrupted, and the current
            // code is returned without a topup.
            if (!mGetOrderAndPayThreadStatus) {
                Log.w(TAG, "eCashTopup: getOrderAndPay failed, errcode = " + mTopupECashResCode);
                progressHandler.stopProgress();
                return mTopupECashResCode;
            }
        }

        Log.i(TAG, "eCashTopup starting...");
        if (runTopup(progressHandler, objects)) {
            Log.i(TAG, "topup success");
        }
        return mTopupECashResCode;
    }

    /**
     * Builds the callbackType 24 event sent before payment, carrying the applet ID and no result
     * bundle.
     */
    public final Bundle buildBeforePayBundle(int resCode) {
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("appletSpTsmOwner", 1);
        resultBundle.putInt("callbackStatus", resCode);
        resultBundle.putBundle("result", null);
        resultBundle.putString("appletID", mAID);
        resultBundle.putInt("callbackType", 24);
        return resultBundle;
    }

    public final Bundle buildPayResultBundle(int resCode, GetOrdernoResponse getOrdernoResponse) {
        // Order status is "2" after setPaymentResult(true) and "1" otherwise, so the payment
        // result must be set before this bundle is built.
        String orderStatus = mPaymentResult ? "2" : "1";
        Bundle resultInfoBundle = new Bundle();
        resultInfoBundle.putInt("appletSpTsmOwner", 1);
        resultInfoBundle.putString("cardReferenceID", mCardReferenceId);
        resultInfoBundle.putString("appletID", mAID);
        // A null order response gives a null order number instead of a NullPointerException.
        resultInfoBundle.putString("orderNo", getOrdernoResponse != null ? getOrdernoResponse.getSnbOrderNo() : null);
        resultInfoBundle.putString("orderMoney", mPaymentMoney);
        resultInfoBundle.putString("paymentChannel", mPaymentChannel);
        resultInfoBundle.putString("orderStatus", orderStatus);

        Bundle resultBundle = new Bundle();
        resultBundle.putInt("appletSpTsmOwner", 1);
        resultBundle.putInt("callbackStatus", resCode);
        resultBundle.putBundle("result", resultInfoBundle);
        resultBundle.putString("appletID", mAID);
        // Callback type 19 carries the payment result, with the order details in the nested result
        // bundle.
        resultBundle.putInt("callbackType", 19);
        return resultBundle;
    }

    /**
     * Starts personalization and blocks until its callback reports. Codes 0 and 400405 both count
     * as success. Any other code is written to mAppletManageResCode and objects[0], and the method
     * returns whether mAppletManageResCode is still 0.
     */
    public final boolean runPersonalization(final Object[] objects) {
        setPersoParam(createPersoParam());
        personalizeCard(new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object response) {
                synchronized (mPersoCardLock) {
                    if (errorCode == 0) {
                        Log.i(TAG, "personAction: person success");
                        mPersoCardThreadStatus = true;
                    } else if (errorCode == 400405) {
                        Log.i(TAG, "personAction: Had been personal successfully before. resCode = " + errorCode);
                        mPersoCardThreadStatus = true;
                    } else {
                        Log.w(TAG, "personAction: person failed, errorCode = " + errorCode + ", output = " + response);
                        mAppletManageResCode = errorCode;
                        objects[0] = response;
                    }
                    mPersoCardLock.notifyAll();
                }
            }
        });

        try {
            synchronized (mPersoCardLock) {
                // Skips the wait if the callback has already reported. mPersoCardThreadStatus is
                // not cleared here; only applyCard resets it.
                if (!mPersoCardThreadStatus && mAppletManageResCode == 0) {
                    mPersoCardLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return mAppletManageResCode == 0;
    }

    /**
     * Starts the topup and blocks until its callback reports. If mTopupECashResCode is 0 it
     * completes the progress and returns true; otherwise it stops the progress and returns false.
     */
    public final boolean runTopup(ProgressHandler progressHandler, final Object[] objects) {
        setTopupParam(createTopupParam());
        topupECash(new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object response) {
                synchronized (mTopupECashLock) {
                    if (errorCode == 0) {
                        Log.i(TAG, "topupAction: topup success");
                        mTopupECashThreadStatus = true;
                    } else {
                        Log.w(TAG, "topupAction: topup failed, errorCode = " + errorCode + ", output = " + response);
                        mTopupECashResCode = errorCode;
                        objects[0] = response;
                    }
                    mTopupECashLock.notifyAll();
                }
            }
        });

        try {
            synchronized (mTopupECashLock) {
                // Uses the same early-callback guard as runPersonalization.
                // mTopupECashThreadStatus is cleared only by eCashTopup.
                if (!mTopupECashThreadStatus && mTopupECashResCode == 0) {
                    mTopupECashLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mTopupECashResCode == 0) {
            progressHandler.complete();
            return true;
        } else {
            progressHandler.stopProgress();
            return false;
        }
    }

    @Override
    public int deleteCard(ICardWalletCallback cardWalletCallback, IProgressCallback progressCallback, Object[] objects) {
        boolean debug = Constants.D;
        return 0;
    }

}
