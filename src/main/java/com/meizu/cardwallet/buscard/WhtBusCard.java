/*
 * Runs the apply-card and top-up flows for one transit card kind on top of BusCardSnb.
 * Order-and-pay, applet management, personalization and top-up are started as tasks that report
 * through ITaskCallback. Each callback records a done flag and a result code under its own monitor
 * and notifies. The calling thread waits on those monitors before it takes the next step.
 * applyCard runs payment and applet management side by side, waits for both, and then personalizes
 * the card. eCashTopup waits for payment and then calls topupCard. The public flags and result
 * codes are instance state that each flow resets at its start.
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

public class WhtBusCard extends BusCardSnb {
    private static final String TAG = "WhtBusCard";
    // appletManage api self defined lock
    public Object mAppletManageLock = new Object();
    /**
     * Set by the appletManage callback, and also by a failing order-and-pay callback, so that
     * applyCard stops waiting on mAppletManageLock.
     */
    public boolean mAppletManageDone = false;
    /**
     * Zero means applet management succeeded. personAction also writes its failure code here, so
     * this ends up as the code applyCard returns.
     */
    public int mAppletManageResCode;
    // order&pay api self defined lock
    public Object mGetOrderAndPayLock = new Object();
    /**
     * Shared by applyCard and eCashTopup and reset by each. It becomes true once order-and-pay
     * reaches a final result, or at once when an order already exists.
     */
    public boolean mGetOrderAndPayDone = false;
    public Object mSelfDefinedLock = new Object();
    public boolean mSelfDefinedFlag = false;
    /**
     * True only after payment succeeds with code 0 or an existing order is found. applyCard
     * personalizes the card only when this is set.
     */
    public boolean mOrderAndPayFlag = false;
    // person api self defined lock
    public Object mPersonLock = new Object();
    /**
     * Set when personalization reports 0 or 400405, which releases the wait in personAction.
     */
    public boolean mPersonDone = false;
    // topup api self defined lock
    public Object mTopupLock = new Object();
    public boolean mTopupDone = false;
    // getOrderAndPay failed, then save the resCode
    public int mGetOrderAndPayResCode;

    /**
     * Holds the first failure code from payment or top-up during eCashTopup. It stays zero while
     * everything succeeds and is the value eCashTopup returns.
     */
    public int mTopupResCode;

    /**
     * The callbacks treat slot 0 as the applet-management thread and slot 1 as the order-and-pay
     * thread. On failure, each interrupts the other slot's thread, and each clears its own slot
     * when it finishes.
     */
    public Thread[] mThreads;

    public WhtBusCard(Context context) {
        super(context);
        // initConfig is final, so calling it from the constructor cannot dispatch to a subclass
        // override.
        initConfig();
    }

    @Override
    public final void initConfig() {
        // The base defaults are set first so that the card-specific values below replace them.
        super.initConfig();
        prependCardKind("WhtBusCard: ");
        setCardType("3");
        setPayChannel("07");
        // This value is also sent as appletID in every callback bundle built below.
        CARD_ID_DEFAULT = "A0000053425748544B";
        COUPON_KEY_DEFAULT = "90000026";
        CITY_CODE_DEFAULT = "3";
        CARD_NAME = "武汉通";
        MSG_LOOD = "武汉通开卡";
        MSG_QZ = "武汉通圈存";
    }

    /**
     * 申请开卡
     */
    @Override
    public int applyCard(final ICardWalletCallback callback, IProgressCallback bean, final Object[] returnResult) {
        // These fields are shared by the whole instance, so they are reset here to keep results
        // from an earlier apply or top-up from leaking into this call.
        mAppletManageResCode = 0;
        mAppletManageDone = false;
        mGetOrderAndPayDone = false;
        mPersonDone = false;
        mOrderAndPayFlag = false;
        // A new array is made so that threads left over from a previous call are never
        // interrupted.
        mThreads = new Thread[2];
        // 1、check input parameters
        if (null == mPayType) {
            Log.w(TAG, "applyCard: payType is null, please select a  payType, apply or topup");
            returnResult[0] = "applyCard: payType is null, please select a  payType (PAY_TYPE_APPLY)";
            // Returns before any progress is started, so the caller sees no progress for this
            // error.
            return -6000014;
        }
        // 2、show progress, organize callback param
        ProgressHandler progress = new ProgressHandler(Looper.getMainLooper(), bean);
        progress.startProgress();
        mCplc = getCplc();
        // get cardfee and promotion flag
        String[] cardAndPromotionFee = new String[2];
        // Slot 0 receives the card fee and slot 1 the promotion flag. Both are read back in the
        // next two lines.
        getApplyCardFee(cardAndPromotionFee);
        setPromotionFlag(cardAndPromotionFee[1]);
        setCardfee(cardAndPromotionFee[0]);
        // 3、check for an existing order, else get order and pay
        GetOrdernoResponse mGetOrdernoResponse = getOrdernoResponse();
        // A missing order number means there is no order on record, so one is built and paid.
        // Otherwise payment is skipped.
        if (mGetOrdernoResponse == null || mGetOrdernoResponse.getSnbOrderNo() == null) {
            setRequestParams(buildPayParams());
            getOrderAndPay(mThreads, new ITaskCallback() {
                @Override
                public void onResult(int resCode, Object response) {
                    // A code of -9000 (before payment) or 9000 only forwards a bundle and returns
                    // without marking done, so the waiting thread keeps blocking. Only 0 or a
                    // failure code ends this step.
                    synchronized (mGetOrderAndPayLock) {
                        if (resCode == -9000) {// 调用预支付接口后回调
                            Log.i(TAG, "applyCard: getOrderAndPay callback before pay");
                            callback.onResult(buildPrePayBundle(0));
                            return;
                        } else if (resCode == 9000) {
                            setPaymentResult(true);
                            Bundle bundle = buildOrderBundle(0, getOrdernoResponse());
                            // The flag is true only when the promotion value from the fee lookup
                            // equals "1".
                            bundle.putBoolean("cardPromotionFlag", getPromotionFlag().equals("1"));
                            callback.onResult(bundle);
                            return;
                        } else if (resCode == 0) {
                            Log.i(TAG, "applyCard: getOrderAndPay success");
                            setPaymentResult(true);
                            mOrderAndPayFlag = true;
                        } else {
                            Log.w(TAG, "applyCard: getOrderAndPay failed, errorCode = " + resCode + ", output = " + response);
                            setPaymentResult(false);
                            callback.onResult(buildOrderBundle(resCode, getOrdernoResponse()));
                            mGetOrderAndPayResCode = resCode;
                            mOrderAndPayFlag = false;
                            returnResult[0] = response;
                            // When payment fails, the applet-management waiter is released and its
                            // thread interrupted, so applyCard can return the payment error
                            // without waiting for that task.
                            if (null != mThreads[0] && mThreads[0].isAlive()) {
                                Log.w(TAG, "applyCard: getOrderAndPay failed, terminal the appletManage thread...");
                                synchronized (mAppletManageLock) {
                                    mAppletManageDone = true;
                                    mAppletManageLock.notifyAll();
                                }
                                mThreads[0].interrupt();
                            }
                        }
                        // Reached only for 0 and failure codes, since the 9000 and -9000 branches
                        // return earlier.
                        mGetOrderAndPayDone = true;
                        mGetOrderAndPayLock.notifyAll();
                        mThreads[1] = null;
                    }
                }
            });
        } else {// order already exists, skip orderAndPay
            // An existing order is treated as paid. Setting both flags lets the payment wait below
            // pass at once and permits personalization.
            mGetOrderAndPayDone = true;
            mOrderAndPayFlag = true;
            setPaymentResult(true);
            callback.onResult(buildOrderBundle(0, getOrdernoResponse()));
        }
        // 4、check if had personal or not
        String cardInsState = getCardInsState();
        // When the card is already personalized, applet management is skipped and 400405 is
        // returned after payment settles.
        if ("2".equals(cardInsState)) {// has personal
            progress.complete();
            returnResult[0] = "applyCard: Card has been personal";
            if (null != mThreads[1] && mThreads[1].isAlive()) {
                Log.i(TAG, "applyCard: applet has been personal, terminal the getOrderAndPay thread...");
                synchronized (mAppletManageLock) {
                    mAppletManageDone = true;
                    mAppletManageLock.notifyAll();
                }
                mThreads[1].interrupt();
            }
            // Waits until the payment callback has sent its final bundle before the status is set
            // and the record is uploaded.
            try {
                synchronized (mGetOrderAndPayLock) {
                    if (!mGetOrderAndPayDone) {
                        mGetOrderAndPayLock.wait();
                    }
                }
            } catch (InterruptedException e1) {
                Log.w(TAG, "applyCard: mGetOrderAndPayLock InterruptedException");
                e1.printStackTrace();
            }
            setCardStatus("9000");
            SyncFlymeDataManager.addRecordToServer(mContext, mRecordType, this);//数据上传至服务器
            return 400405;
        }
        // 5、manage the applet, result comes in the callback
        setAppletManageParam(createAppletManageParam());
        appletManage(mThreads, new ITaskCallback() {
            @Override
            public void onResult(int resCode, Object response) {
                synchronized (mAppletManageLock) {
                    if (resCode == 0) {
                        Log.i(TAG, "applyCard: appletManage success");
                    } else {
                        Log.w(TAG, "applyCard: appletManage failed, errorCode = " + resCode + ", output = " + response);
                        mAppletManageResCode = resCode;
                        returnResult[0] = response;
                        if (null != mThreads[1] && mThreads[1].isAlive()) {
                            Log.w(TAG, "applyCard: appletManage failed, terminal the getOrderAndPay thread...");
                            synchronized (mAppletManageLock) {
                                mAppletManageDone = true;
                                mAppletManageLock.notifyAll();
                            }
                            mThreads[1].interrupt();
                        }
                    }
                    // Set on both success and failure, so the wait below is released whenever this
                    // callback fires.
                    mAppletManageDone = true;
                    mAppletManageLock.notifyAll();
                    mThreads[0] = null;
                }
            }
        });
        // wait for appletManage
        try {
            // Payment and applet management may finish in either order. Both waits must pass
            // before deciding whether to personalize.
            synchronized (mAppletManageLock) {
                if (!mAppletManageDone) {
                    mAppletManageLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "applyCard: mAppletManageLock InterruptedException");
            e.printStackTrace();
        }
        try {// block
            synchronized (mGetOrderAndPayLock) {
                if (!mGetOrderAndPayDone) {
                    mGetOrderAndPayLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "applyCard: mGetOrderAndPayLock InterruptedException");
            e.printStackTrace();
        }

        // 6、call person api if need and return result.
        if (mOrderAndPayFlag && mAppletManageResCode == 0) {
            Log.i(TAG, "person2 starting...");
            if (personAction(returnResult)) {
                Log.i(TAG, "person success");
                SyncFlymeDataManager.addRecordToServer(mContext, mRecordType, this);//数据上传至服务器
            }
            if (mAppletManageResCode == 0)
                progress.complete();
            else if (!mPersonDone)
                progress.stopProgress();
            return mAppletManageResCode;
        } else {
            Log.w(TAG, "applyCard: appletManage or payment failed, errcode:mApplyCardAppletManageResCode = " + mAppletManageResCode);
            Log.w(TAG, "applyCard: appletManage or payment failed, errcode:mGetOrderAndPayResCode = " + mGetOrderAndPayResCode);
            progress.stopProgress();
            // An applet-management error takes precedence. For example, applet code 0 with payment
            // code -3 returns -3, while applet code 7 returns 7.
            return mAppletManageResCode == 0 ? mGetOrderAndPayResCode : mAppletManageResCode;
        }
    }

    /**
     * Builds a type-24 callback bundle with the given status and a null result, sent once the
     * prepay call has been made.
     */
    public final Bundle buildPrePayBundle(int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("appletSpTsmOwner", 1);
        bundle.putInt("callbackStatus", errorCode);
        bundle.putBundle("result", null);
        bundle.putString("appletID", CARD_ID_DEFAULT);
        bundle.putInt("callbackType", 24);
        return bundle;
    }

    /**
     * The order details are nested under "result" in a type-19 callback bundle. orderStatus is "2"
     * when mOrderPaid is set and "1" otherwise, and orderNo is null when response is null.
     */
    public final Bundle buildOrderBundle(int orderErrorCode, GetOrdernoResponse response) {
        Bundle orderResultBundle = new Bundle();
        orderResultBundle.putInt("appletSpTsmOwner", 1);
        orderResultBundle.putString("cardReferenceID", mCardReferenceId);
        orderResultBundle.putString("appletID", CARD_ID_DEFAULT);
        orderResultBundle.putString("orderNo", response != null ? response.getSnbOrderNo() : null);
        orderResultBundle.putString("orderMoney", mOrderMoney);
        orderResultBundle.putString("paymentChannel", mPaymentChannel);
        orderResultBundle.putString("orderStatus", mOrderPaid ? "2" : "1");
        Bundle bundle = new Bundle();
        bundle.putInt("appletSpTsmOwner", 1);
        bundle.putInt("callbackStatus", orderErrorCode);
        bundle.putBundle("result", orderResultBundle);
        bundle.putString("appletID", CARD_ID_DEFAULT);
        bundle.putInt("callbackType", 19);
        return bundle;
    }

    /**
     * 个人化
     */
    public final boolean personAction(final Object[] returnResult) {
        // The parameters are set before personalizeCard reads them. The method returns true only
        // if mAppletManageResCode is still 0 after the callback has reported.
        setPersoParam(createPersoParam());
        personalizeCard(new ITaskCallback() {
            @Override
            public void onResult(int resCode, Object response) {
                synchronized (mPersonLock) {
                    if (resCode == 0) {
                        Log.i(TAG, "personAction: person success");
                        mPersonDone = true;
                    } else if (resCode == 400405) {
                        Log.i(TAG, "personAction: Had been personal successfully before. resCode = " + resCode);
                        mPersonDone = true;
                    } else {
                        Log.w(TAG, "personAction: person failed, errorCode = " + resCode + ", output = " + response);
                        mAppletManageResCode = resCode;
                        returnResult[0] = response;
                    }
                    mPersonLock.notifyAll();
                }
            }
        });
        try {
            synchronized (mPersonLock) {
                // The condition skips the wait if the callback has already run before this point.
                // A failure code also skips it, because failure does not set mPersonDone.
                if (!mPersonDone && mAppletManageResCode == 0) {
                    mPersonLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return mAppletManageResCode == 0;
    }

    @Override
    public int deleteCard(ICardWalletCallback callback, IProgressCallback bean, Object[] returnResult) {
        // Returns 0 without running any task or reporting through the callback.
        return 0;
    }

    @Override
    public int eCashTopup(final ICardWalletCallback callback, IProgressCallback bean, final Object[] returnResult) {
        // These fields are reset for the same reason as in applyCard, because applyCard shares
        // mGetOrderAndPayDone.
        mTopupResCode = 0;
        mGetOrderAndPayDone = false;
        mTopupDone = false;
        // 1、检查参数
        if (null == mPayType) {
            Log.w(TAG, "eCashTopup: payType is null, please select a  payType, apply or topup");
            returnResult[0] = "eCashTopup: payType is null, please select a  payType (PAY_TYPE_TOPUP)";
            return -6000014;
        }
        if (null == mCardNo) {
            Log.w(TAG, "eCashTopup: mCardNo is null, please provide a cardNo for topup");
            returnResult[0] = "eCashTopup: mCardNo is null, please provide a cardNo for topup";
            // A top-up needs the card number. Without it, -6000017 is returned before any progress
            // is shown.
            return -6000017;
        }
        // 2、show progress, organize callback param
        ProgressHandler progress = new ProgressHandler(Looper.getMainLooper(), bean);
        progress.startProgress();
        mCplc = getCplc();
        // 3、check preview payment
        GetOrdernoResponse mGetOrdernoResponse = getOrdernoResponse();
        if (mGetOrdernoResponse == null || mGetOrdernoResponse.getSnbOrderNo() == null) {
            setRequestParams(buildPayParams());
        } else {// order already exists, go to topup
            Log.i(TAG, "eCashTopup: getOrderAndPay callback before pay");
            callback.onResult(buildPrePayBundle(0));
            setPaymentResult(true);
            callback.onResult(buildOrderBundle(0, getOrdernoResponse()));
            Log.i(TAG, "eCashTopup starting...");
            if (topupCard(progress, returnResult)) {
                Log.i(TAG, "topup success");
            }
            return mTopupResCode;
        }
        // 4、get order and pay, result comes in the callback
        getOrderAndPay(null, new ITaskCallback() {
            @Override
            public void onResult(int resCode, Object response) {
                synchronized (mGetOrderAndPayLock) {
                    // The codes are handled as in applyCard, except that 9000 adds no promotion
                    // flag. On failure, mTopupResCode becomes nonzero, which ends the wait
                    // condition below and becomes the return value.
                    if (resCode == -9000) {// 调用预支付接口后回调
                        Log.i(TAG, "eCashTopup: getOrderAndPay callback before pay");
                        callback.onResult(buildPrePayBundle(0));
                        return;
                    } else if (resCode == 0) {
                        Log.i(TAG, "eCashTopup: getOrderAndPay success");
                        setPaymentResult(true);
                        mGetOrderAndPayDone = true;
                    } else if (resCode == 9000) {
                        setPaymentResult(true);
                        callback.onResult(buildOrderBundle(0, getOrdernoResponse()));
                        return;
                    } else {
                        Log.w(TAG, "eCashTopup: getOrderAndPay failed, errorCode = " + resCode + ", output = " + response);
                        mTopupResCode = resCode;
                        setPaymentResult(false);
                        callback.onResult(buildOrderBundle(resCode, getOrdernoResponse()));
                        returnResult[0] = response;
                    }
                    mGetOrderAndPayLock.notifyAll();
                }
            }
        });
        try {// block
            synchronized (mGetOrderAndPayLock) {
                // The wait is skipped if the callback has already reported success or failure.
                if (!mGetOrderAndPayDone && mTopupResCode == 0) {
                    mGetOrderAndPayLock.wait();
                }
            }
        } catch (InterruptedException e1) {
            Log.w(TAG, "eCashTopup: mGetOrderAndPayLock InterruptedException");
            e1.printStackTrace();
        }
        // If done is still false after waking, payment failed or the wait was interrupted. The
        // progress is then stopped and the stored code returned.
        synchronized (mGetOrderAndPayLock) {
            if (!mGetOrderAndPayDone) {
                Log.w(TAG, "eCashTopup: getOrderAndPay failed, errcode = " + mTopupResCode);
                progress.stopProgress();
                return mTopupResCode;
            }
        }
        // 充值
        Log.i(TAG, "eCashTopup starting...");
        if (topupCard(progress, returnResult)) {
            Log.i(TAG, "topup success");
        }
        return mTopupResCode;
    }

    /**
     * 充值
     */
    public final boolean topupCard(ProgressHandler progress, final Object[] returnResult) {
        // The top-up parameters are set first, and the caller is blocked until topupECash reports.
        // The progress is completed on code 0 and stopped otherwise.
        setTopupParam(createTopupParam());
        topupECash(new ITaskCallback() {
            @Override
            public void onResult(int resCode, Object response) {
                synchronized (mTopupLock) {
                    if (resCode == 0) {
                        Log.i(TAG, "topupAction: topup success");
                        mTopupDone = true;
                    } else {
                        Log.w(TAG, "topupAction: topup failed, errorCode = " + resCode + ", output = " + response);
                        mTopupResCode = resCode;
                        returnResult[0] = response;
                    }
                    mTopupLock.notifyAll();
                }
            }
        });
        try {
            synchronized (mTopupLock) {
                // A failure sets only mTopupResCode, so the nonzero check is what lets an
                // already-failed call skip the wait.
                if (!mTopupDone && mTopupResCode == 0) {
                    mTopupLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (mTopupResCode == 0) {
            progress.complete();
        } else {
            progress.stopProgress();
        }
        return mTopupResCode == 0;
    }

    @Override
    public Bundle[] buildTransElements(String payChannelName) {
        // The common elements come first, followed by the extra ones. For example, 3 common and 2
        // extra bundles give an array of 5, with the common ones at indexes 0 to 2.
        Bundle[] CommonElements = CommonUtils.buildCommonTransElements(payChannelName);
        Bundle[] SztElements = SztUtils.buildSztTransElements();
        // The array is sized to hold both lists exactly, so the index i ends equal to its length.
        Bundle[] transElements = new Bundle[CommonElements.length + SztElements.length];
        int i = 0;
        for (Bundle b : CommonElements) {
            transElements[i] = b;
            i++;
        }
        for (Bundle s : SztElements) {
            transElements[i] = s;
            i++;
        }
        return transElements;
    }
}
