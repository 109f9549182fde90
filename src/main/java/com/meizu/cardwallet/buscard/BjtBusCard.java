/*
 * Runs card issuance and e-cash top-up for one transit card applet by combining the base class's
 * payment, applet-management, personalization and top-up tasks. applyCard starts getOrderAndPay
 * and appletManage, keeping their threads in threads. It waits on one lock object per task until
 * that task's ITaskCallback sets a flag and calls notifyAll, then personalizes once both the
 * payment and applet setup have succeeded. A failure in either task marks the other done and
 * interrupts its thread. eCashTopup waits for payment alone before calling topupCard. Payment
 * progress reaches the caller's ICardWalletCallback as bundles from buildBeforePayBundle and
 * buildPayResultBundle.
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

public class BjtBusCard extends BusCardSnb {
    /**
     * Result code of appletManage, and also of personCard, which writes its failure code here; 0
     * means no failure so far.
     */
    public int appletManageResCode;
    /**
     * Each lock object pairs with a flag. A task callback sets the flag and calls notifyAll under
     * the lock, and the waiter checks the flag before calling wait, so a result that arrives early
     * is not missed.
     */
    public Object appletManageLock = new Object();
    public boolean appletManageDone = false;
    public Object getOrderAndPayLock = new Object();
    public boolean getOrderAndPayDone = false;
    public Object spareLock = new Object();
    public boolean spareFlag = false;
    /**
     * Payment failure code, written only by applyCard's payment callback when the code is not 0,
     * -9000 or 9000.
     */
    public int getOrderAndPayResCode;
    /**
     * True once payment is confirmed, either by the payment callback's code 0 or because an order
     * number already existed.
     */
    public boolean orderPaid = false;
    public Object personLock = new Object();
    public boolean personDone = false;
    public int topupResCode;
    public Object topupLock = new Object();
    public boolean topupDone = false;
    /**
     * Per-call task threads, recreated by applyCard. eCashTopup passes null instead, so its
     * payment task is never interrupted from this class.
     */
    public Thread[] threads;

    public BjtBusCard(Context context) {
        super(context);
        initConfig();
    }

    @Override
    public final void initConfig() {
        super.initConfig();
        setLogTag("BjtBusCard: ");
        setCardKind("4");
        setPayChannel("07");
        this.aid = "A00000063201010510009156000014A1";
        this.couponKey = "90000028";
        this.cityCode = "4";
        this.cityName = "北京通";
        this.pendingMessage = "北京通开卡";
        this.errorMessage = "北京通圈存";
    }

    /**
     * Returns 0 when payment, applet setup and personalization all succeed. It returns 400405 when
     * the card instance state is already "2" and -6000014 without a payType. Otherwise it returns
     * the first nonzero code of appletManage (which includes personalization) or of payment.
     * errorMsg[0] receives a failure message.
     */
    @Override
    public int applyCard(final ICardWalletCallback callback, IProgressCallback progressCallback, final Object[] errorMsg) {
        // Resets per-call state shared with the callbacks; a true flag left over from an earlier
        // call would let the waits below return early.
        this.appletManageResCode = 0;
        this.appletManageDone = false;
        this.getOrderAndPayDone = false;
        this.personDone = false;
        this.orderPaid = false;
        // threads[0]: appletManage task, threads[1]: getOrderAndPay task
        this.threads = new Thread[2];
        if (this.payType == null) {
            Log.w("BjtBusCard", "applyCard: payType is null, please select a  payType, apply or topup");
            errorMsg[0] = "applyCard: payType is null, please select a  payType (PAY_TYPE_APPLY)";
            return -6000014;
        }
        ProgressHandler progressHandler = new ProgressHandler(Looper.getMainLooper(), progressCallback);
        progressHandler.startProgress();
        this.cplc = getCplc();
        // getApplyCardFee fills this array; index 0 is used as the card fee and index 1 as the
        // promotion flag.
        String[] applyFee = new String[3];
        getApplyCardFee(applyFee);
        setPromotionFlag(applyFee[1]);
        setCardfee(applyFee[0]);
        GetOrdernoResponse orderNoResponse = getOrdernoResponse();
        // With no stored order number, a new order is created and paid in a payment task.
        // Otherwise the earlier order is treated as paid and reported to the caller at once, with
        // no payment task.
        if (orderNoResponse == null || orderNoResponse.getSnbOrderNo() == null) {
            setRequestParams(buildPayParams());
            getOrderAndPay(this.threads, new ITaskCallback() {
                @Override
                public void onResult(int errorCode, Object msg) {
                    if (Constants.D) {
                        new StringBuilder().append("getOrderAndPay: resCode = ").append(errorCode).append(", response = ").append(msg);
                    }
                    synchronized (BjtBusCard.this.getOrderAndPayLock) {
                        // -9000 and 9000 are interim reports forwarded to the caller without
                        // setting getOrderAndPayDone, so applyCard keeps waiting for a final code.
                        if (errorCode == -9000) {
                            Log.i("BjtBusCard", "applyCard: getOrderAndPay callback before pay");
                            callback.onResult(BjtBusCard.this.buildBeforePayBundle(0));
                        } else if (errorCode == 9000) {
                            BjtBusCard.this.setPaymentResult(true);
                            Bundle payResult = BjtBusCard.this.buildPayResultBundle(0, BjtBusCard.this.getOrdernoResponse());
                            // cardPromotionFlag is true only when the promotion flag from
                            // getApplyCardFee equals "1".
                            payResult.putBoolean("cardPromotionFlag", BjtBusCard.this.getPromotionFlag().equals("1"));
                            callback.onResult(payResult);
                        } else {
                            if (errorCode == 0) {
                                Log.i("BjtBusCard", "applyCard: getOrderAndPay success");
                                BjtBusCard.this.setPaymentResult(true);
                                BjtBusCard.this.orderPaid = true;
                            } else {
                                Log.w("BjtBusCard", "applyCard: getOrderAndPay failed, errorCode = " + errorCode + ", output = " + msg);
                                BjtBusCard.this.setPaymentResult(false);
                                callback.onResult(BjtBusCard.this.buildPayResultBundle(errorCode, BjtBusCard.this.getOrdernoResponse()));
                                BjtBusCard.this.getOrderAndPayResCode = errorCode;
                                BjtBusCard.this.orderPaid = false;
                                errorMsg[0] = msg;
                                // The appletManage task is marked done under its own lock before
                                // being interrupted, so applyCard's wait on appletManageLock
                                // returns even if that thread ignores the interrupt.
                                if (BjtBusCard.this.threads[0] != null && BjtBusCard.this.threads[0].isAlive()) {
                                    Log.w("BjtBusCard", "applyCard: getOrderAndPay failed, terminal the appletManage thread...");
                                    synchronized (BjtBusCard.this.appletManageLock) {
                                        BjtBusCard.this.appletManageDone = true;
                                        BjtBusCard.this.appletManageLock.notifyAll();
                                    }
                                    BjtBusCard.this.threads[0].interrupt();
                                }
                            }
                            // Reached for both success and failure. Clearing threads[1] leaves the
                            // appletManage callback no payment thread to stop.
                            BjtBusCard.this.getOrderAndPayDone = true;
                            BjtBusCard.this.getOrderAndPayLock.notifyAll();
                            BjtBusCard.this.threads[1] = null;
                        }
                    }
                }
            });
        } else {
            this.getOrderAndPayDone = true;
            this.orderPaid = true;
            setPaymentResult(true);
            callback.onResult(buildPayResultBundle(0, getOrdernoResponse()));
        }
        // State "2" ends the call with 400405 before appletManage runs. Any live payment task is
        // stopped, its completion is awaited, and the card record is synced with status "9000".
        if ("2".equals(getCardInsState())) {
            progressHandler.complete();
            errorMsg[0] = "applyCard: Card has been personal";
            if (this.threads[1] != null && this.threads[1].isAlive()) {
                Log.i("BjtBusCard", "applyCard: applet has been personal, terminal the getOrderAndPay thread...");
                synchronized (this.getOrderAndPayLock) {
                    this.getOrderAndPayDone = true;
                    this.getOrderAndPayLock.notifyAll();
                }
                this.threads[1].interrupt();
            }
            try {
                synchronized (this.getOrderAndPayLock) {
                    if (!this.getOrderAndPayDone) {
                        this.getOrderAndPayLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("BjtBusCard", "applyCard: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }
            setCardStatus("9000");
            SyncFlymeDataManager.addRecordToServer(this.mContext, this.flymeId, this);
            return 400405;
        }
        // appletManage runs alongside the payment task; its thread sits in threads[0] so that a
        // payment failure can stop it.
        setAppletManageParam(createAppletManageParam());
        appletManage(this.threads, new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object msg) {
                Thread payThread = null;
                synchronized (BjtBusCard.this.appletManageLock) {
                    if (errorCode == 0) {
                        Log.i("BjtBusCard", "applyCard: appletManage success");
                    } else {
                        Log.w("BjtBusCard", "applyCard: appletManage failed, errorCode = " + errorCode + ", output = " + msg);
                        BjtBusCard.this.appletManageResCode = errorCode;
                        errorMsg[0] = msg;
                        payThread = BjtBusCard.this.threads[1];
                    }
                    BjtBusCard.this.appletManageDone = true;
                    BjtBusCard.this.appletManageLock.notifyAll();
                    BjtBusCard.this.threads[0] = null;
                }
                // A failed appletManage marks the payment done and interrupts its thread, outside
                // appletManageLock, which the payment callback takes inside getOrderAndPayLock.
                if (payThread != null && payThread.isAlive()) {
                    Log.w("BjtBusCard", "applyCard: appletManage failed, terminal the getOrderAndPay thread...");
                    synchronized (BjtBusCard.this.getOrderAndPayLock) {
                        BjtBusCard.this.getOrderAndPayDone = true;
                        BjtBusCard.this.getOrderAndPayLock.notifyAll();
                    }
                    payThread.interrupt();
                }
            }
        });
        // Waits for appletManage first, then for payment. Each wait is skipped when its flag is
        // already true, which covers results that arrived before this point.
        try {
            synchronized (this.appletManageLock) {
                if (!this.appletManageDone) {
                    this.appletManageLock.wait();
                }
            }
        } catch (InterruptedException e2) {
            Log.w("BjtBusCard", "applyCard: mAppletManageLock InterruptedException");
            e2.printStackTrace();
        }
        try {
            synchronized (this.getOrderAndPayLock) {
                if (!this.getOrderAndPayDone) {
                    this.getOrderAndPayLock.wait();
                }
            }
        } catch (InterruptedException e22) {
            Log.w("BjtBusCard", "applyCard: mGetOrderAndPayLock InterruptedException");
            e22.printStackTrace();
        }
        // Personalization needs both a paid order and a working applet. personCard reports failure
        // through appletManageResCode, so the value returned here is 0 only if personalization
        // also succeeded.
        if (this.orderPaid && this.appletManageResCode == 0) {
            Log.i("BjtBusCard", "person2 starting...");
            if (personCard(errorMsg)) {
                Log.i("BjtBusCard", "person success");
                SyncFlymeDataManager.addRecordToServer(this.mContext, this.flymeId, this);
            }
            // On a personalization failure personDone stays false, so progress is stopped rather
            // than completed.
            if (this.appletManageResCode == 0) {
                progressHandler.complete();
            } else if (!this.personDone) {
                progressHandler.stopProgress();
            }
            return this.appletManageResCode;
        }
        Log.w("BjtBusCard", "applyCard: appletManage or payment failed, errcode:mApplyCardAppletManageResCode = " + this.appletManageResCode);
        Log.w("BjtBusCard", "applyCard: appletManage or payment failed, errcode:mGetOrderAndPayResCode = " + this.getOrderAndPayResCode);
        progressHandler.stopProgress();
        // An appletManage failure takes precedence. For example, appletManageResCode -3 with
        // payment code -7 returns -3, while appletManageResCode 0 with payment code -7 returns -7.
        return this.appletManageResCode == 0 ? this.getOrderAndPayResCode : this.appletManageResCode;
    }

    /**
     * Pays for a top-up order, then runs topupCard. Returns 0 on success, -6000014 without a
     * payType and -6000017 without a cardNo. Otherwise it returns the payment or top-up failure
     * code, both of which are kept in topupResCode.
     */
    @Override
    public int eCashTopup(final ICardWalletCallback callback, IProgressCallback progressCallback, final Object[] errorMsg) {
        // Only the flags this path reads are reset; personDone and orderPaid keep their values.
        this.topupResCode = 0;
        this.getOrderAndPayDone = false;
        this.topupDone = false;
        if (this.payType == null) {
            Log.w("BjtBusCard", "eCashTopup: payType is null, please select a  payType, apply or topup");
            errorMsg[0] = "eCashTopup: payType is null, please select a  payType (PAY_TYPE_TOPUP)";
            return -6000014;
        } else if (this.cardNo == null) {
            Log.w("BjtBusCard", "eCashTopup: mCardNo is null, please provide a cardNo for topup");
            errorMsg[0] = "eCashTopup: mCardNo is null, please provide a cardNo for topup";
            return -6000017;
        } else {
            ProgressHandler progressHandler = new ProgressHandler(Looper.getMainLooper(), progressCallback);
            progressHandler.startProgress();
            this.cplc = getCplc();
            GetOrdernoResponse orderNoResponse = getOrdernoResponse();
            if (orderNoResponse == null || orderNoResponse.getSnbOrderNo() == null) {
                setRequestParams(buildPayParams());
                // Passes null for the thread array, so no payment thread is recorded here and
                // nothing in this method can interrupt it.
                getOrderAndPay(null, new ITaskCallback() {
                    @Override
                    public void onResult(int errorCode, Object msg) {
                        synchronized (BjtBusCard.this.getOrderAndPayLock) {
                            if (errorCode == -9000) {
                                Log.i("BjtBusCard", "eCashTopup: getOrderAndPay callback before pay");
                                callback.onResult(BjtBusCard.this.buildBeforePayBundle(0));
                            } else if (errorCode == 9000) {
                                BjtBusCard.this.setPaymentResult(true);
                                callback.onResult(BjtBusCard.this.buildPayResultBundle(0, BjtBusCard.this.getOrdernoResponse()));
                            } else {
                                // Unlike applyCard, a failure leaves getOrderAndPayDone false; the
                                // waiter instead sees topupResCode become nonzero.
                                if (errorCode == 0) {
                                    Log.i("BjtBusCard", "eCashTopup: getOrderAndPay success");
                                    BjtBusCard.this.setPaymentResult(true);
                                    BjtBusCard.this.getOrderAndPayDone = true;
                                } else {
                                    Log.w("BjtBusCard", "eCashTopup: getOrderAndPay failed, errorCode = " + errorCode + ", output = " + msg);
                                    BjtBusCard.this.topupResCode = errorCode;
                                    BjtBusCard.this.setPaymentResult(false);
                                    callback.onResult(BjtBusCard.this.buildPayResultBundle(errorCode, BjtBusCard.this.getOrdernoResponse()));
                                    errorMsg[0] = msg;
                                }
                                BjtBusCard.this.getOrderAndPayLock.notifyAll();
                            }
                        }
                    }
                });
            } else {
                // An existing order number skips payment. The caller receives the before-pay and
                // pay-result bundles immediately, and the top-up runs on this thread.
                Log.i("BjtBusCard", "eCashTopup: getOrderAndPay callback before pay");
                callback.onResult(buildBeforePayBundle(0));
                setPaymentResult(true);
                callback.onResult(buildPayResultBundle(0, getOrdernoResponse()));
                Log.i("BjtBusCard", "eCashTopup starting...");
                if (topupCard(progressHandler, errorMsg)) {
                    Log.i("BjtBusCard", "topup success");
                }
                return this.topupResCode;
            }
            try {
                synchronized (this.getOrderAndPayLock) {
                    // Waits only while payment is neither done nor failed; the interim codes -9000
                    // and 9000 never notify, so they do not end the wait.
                    if (!this.getOrderAndPayDone && this.topupResCode == 0) {
                        this.getOrderAndPayLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("BjtBusCard", "eCashTopup: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }
            synchronized (this.getOrderAndPayLock) {
                // Rechecked under the lock because the wait may also end by interruption. A false
                // flag here means payment failed or never finished, and the call returns without a
                // top-up.
                if (!this.getOrderAndPayDone) {
                    Log.w("BjtBusCard", "eCashTopup: getOrderAndPay failed, errcode = " + this.topupResCode);
                    progressHandler.stopProgress();
                    return this.topupResCode;
                }
            }
            Log.i("BjtBusCard", "eCashTopup starting...");
            if (topupCard(progressHandler, errorMsg)) {
                Log.i("BjtBusCard", "topup success");
            }
            return this.topupResCode;
        }
    }

    @Override
    public int deleteCard(ICardWalletCallback callback, IProgressCallback progressCallback, Object[] errorMsg) {
        if (Constants.D) {
            return 0;
        }
        return 0;
    }

    /**
     * Concatenates the common elements for type with the Szt elements, common ones first. For
     * example, 3 common and 2 Szt bundles give an array of 5, with the Szt bundles at indexes 3
     * and 4.
     */
    @Override
    public Bundle[] buildTransElements(String type) {
        Bundle[] commonTransElements = CommonUtils.buildCommonTransElements(type);
        Bundle[] sztTransElements = SztUtils.buildSztTransElements();
        Bundle[] newTransElements = new Bundle[(commonTransElements.length + sztTransElements.length)];
        int index = 0;
        for (Bundle bundle : commonTransElements) {
            newTransElements[index] = bundle;
            index++;
        }
        for (Bundle bundle2 : sztTransElements) {
            newTransElements[index] = bundle2;
            index++;
        }
        return newTransElements;
    }

    /**
     * Interim bundle sent before payment: callbackType 24, the given status, the applet id and a
     * null result bundle.
     */
    public final Bundle buildBeforePayBundle(int errorCode) {
        Bundle beforePayResultBundle = new Bundle();
        beforePayResultBundle.putInt("appletSpTsmOwner", 1);
        beforePayResultBundle.putInt("callbackStatus", errorCode);
        beforePayResultBundle.putBundle("result", null);
        beforePayResultBundle.putString("appletID", this.aid);
        beforePayResultBundle.putInt("callbackType", 24);
        return beforePayResultBundle;
    }

    /**
     * Pay-result bundle with callbackType 19 wrapping an order-info bundle. orderStatus is "2"
     * when paymentResult is true and "1" otherwise, orderNo is null when no order response is
     * given, and cardID carries couponKey.
     */
    public final Bundle buildPayResultBundle(int errorCode, GetOrdernoResponse orderNo) {
        String str;
        Bundle orderinfoResult = new Bundle();
        orderinfoResult.putInt("appletSpTsmOwner", 1);
        orderinfoResult.putString("cardReferenceID", this.cardReferenceId);
        orderinfoResult.putString("appletID", this.aid);
        if (orderNo != null) {
            str = orderNo.getSnbOrderNo();
        } else {
            str = null;
        }
        orderinfoResult.putString("orderNo", str);
        orderinfoResult.putString("orderMoney", this.orderMoney);
        orderinfoResult.putString("paymentChannel", this.paymentChannel);
        orderinfoResult.putString("orderStatus", this.paymentResult ? "2" : "1");
        orderinfoResult.putString("cardID", this.couponKey);
        Bundle payResultBundle = new Bundle();
        payResultBundle.putInt("appletSpTsmOwner", 1);
        payResultBundle.putInt("callbackStatus", errorCode);
        payResultBundle.putBundle("result", orderinfoResult);
        payResultBundle.putString("appletID", this.aid);
        payResultBundle.putInt("callbackType", 19);
        return payResultBundle;
    }

    /**
     * Personalizes the card and blocks until the callback reports; code 400405 counts as success
     * like 0. A failure is written to appletManageResCode, which both ends the wait and makes the
     * method return false.
     */
    public final boolean personCard(final Object[] errorMsg) {
        setPersoParam(createPersoParam());
        personalizeCard(new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object msg) {
                synchronized (BjtBusCard.this.personLock) {
                    if (errorCode == 0) {
                        Log.i("BjtBusCard", "personAction: person success");
                        BjtBusCard.this.personDone = true;
                    } else if (errorCode == 400405) {
                        Log.i("BjtBusCard", "personAction: Had been personal successfully before. resCode = " + errorCode);
                        BjtBusCard.this.personDone = true;
                    } else {
                        Log.w("BjtBusCard", "personAction: person failed, errorCode = " + errorCode + ", output = " + msg);
                        BjtBusCard.this.appletManageResCode = errorCode;
                        errorMsg[0] = msg;
                    }
                    BjtBusCard.this.personLock.notifyAll();
                }
            }
        });
        try {
            synchronized (this.personLock) {
                // Skips the wait if the callback has already reported success or if
                // appletManageResCode is already nonzero.
                if (!this.personDone && this.appletManageResCode == 0) {
                    this.personLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (this.appletManageResCode == 0) {
            return true;
        }
        return false;
    }

    /**
     * Runs topupECash with parameters from createTopupParam and blocks until its callback reports.
     * It then completes or stops the progress display and returns true only when topupResCode is
     * still 0.
     */
    public final boolean topupCard(final ProgressHandler progressHandler, final Object[] errorMsg) {
        setTopupParam(createTopupParam());
        topupECash(new ITaskCallback() {
            @Override
            public void onResult(int errorCode, Object msg) {
                synchronized (BjtBusCard.this.topupLock) {
                    if (errorCode == 0) {
                        Log.i("BjtBusCard", "topupAction: topup success");
                        BjtBusCard.this.topupDone = true;
                    } else {
                        Log.w("BjtBusCard", "topupAction: topup failed, errorCode = " + errorCode + ", output = " + msg);
                        BjtBusCard.this.topupResCode = errorCode;
                        errorMsg[0] = msg;
                    }
                    BjtBusCard.this.topupLock.notifyAll();
                }
            }
        });
        try {
            synchronized (this.topupLock) {
                // A failure sets topupResCode without setting topupDone, so the nonzero code is
                // what ends or skips this wait.
                if (!this.topupDone && this.topupResCode == 0) {
                    this.topupLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (this.topupResCode == 0) {
            progressHandler.complete();
        } else {
            progressHandler.stopProgress();
        }
        if (this.topupResCode == 0) {
            return true;
        }
        return false;
    }
}
