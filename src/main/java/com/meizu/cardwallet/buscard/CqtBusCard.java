/*
 * Issues a transit card applet and tops it up. Each flow starts asynchronous base-class tasks and
 * blocks the calling thread on a per-task monitor until the matching callback reports. During
 * issuing, the order-and-payment task and the applet-management task run at the same time and
 * share mWorkerThreads. Their callbacks read slot 0 as the applet-management thread and slot 1 as
 * the payment thread, so a failure on either side can wake and interrupt the other.
 * Personalization starts only after both tasks succeed. Done flags and result codes are reset at
 * the start of each call and written under their lock. Outcomes reach the caller as Bundles,
 * through extras[0] and through a ProgressHandler bound to the main looper.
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

import java.util.Map;

public class CqtBusCard extends BusCardSnb
{
  // applyCard()
  public Thread[] mWorkerThreads;

  /**
   * Zero means success. personCard also overwrites it with a personalization failure code, and on
   * the success path applyCard returns it.
   */
  public int mAppletManageResCode;
  public Object mAppletManageLock = new Object();
  /**
   * Guarded by mAppletManageLock. Set by the applet-management callback, or by the payment failure
   * path, so that applyCard's applet wait can end.
   */
  public boolean mAppletManageDone = false;

  /**
   * Payment error code. applyCard returns it only when mAppletManageResCode is zero.
   */
  public int mGetOrderAndPayResCode;
  public Object mGetOrderAndPayLock = new Object();
  /**
   * In applyCard it is set on payment success, on payment failure, or when the payment is cut
   * short. In eCashTopup it is set only on payment success.
   */
  public boolean mGetOrderAndPayDone = false;

  public Object mCardLock = new Object();
  public boolean mCardReady = false;

  /**
   * Read by applyCard when deciding whether to personalize. It is set true either because an order
   * number already existed or because the payment callback returned 0.
   */
  public boolean mOrdernoReady = false;

  /**
   * Monitor for personCard's wait and for mPersonDone.
   */
  public Object mPersonLock = new Object();

  /**
   * Set when personalization returns 0 or 400405. After a failed personalization, it also decides
   * whether applyCard stops the progress bar.
   */
  public boolean mPersonDone = false;
  // topup
  public int mTopupResCode;
  public Object mTopupLock = new Object();
  public boolean mTopupDone = false;

  public CqtBusCard(Context paramContext)
  {
    super(paramContext);
    initConfig();
  }

// =============================================================================================== //
// Implement: BusCardSnb
// =============================================================================================== //
  @Override
  public final void initConfig() {
    // super.initConfig runs first, so the card-specific values below replace any defaults it
    // assigns.
    super.initConfig();
    setLogTag("CqtBusCard: ");
    setAppletSpTsmOwner("0");
    setPayChannel("07");
    mAppletId = "4351515041592E5359533331";
    mCouponKey = "90000022";

    mCityCode = "0";
    mCardName = "重庆通";
    mCardPendingName = "重庆通开卡";
    mCardErrorName = "重庆通圈存";
  }

  /**
   * Validates payType, then computes the fee. It starts payment unless an order number already
   * exists, and returns 400405 early when the card state is "2". Otherwise it runs applet
   * management, waits for both tasks, then personalizes. Returns -6000014 without payType, 0 on
   * success, else the applet or personalization code, or failing that the payment code.
   */
  @Override
  public int applyCard(final ICardWalletCallback callback,
      IProgressCallback resultCallback, final Object[] extras) {
    // Reset so a repeated call does not act on flags left by the previous one.
    mAppletManageResCode = 0;
    mAppletManageDone = false;
    mGetOrderAndPayDone = false;
    mOrdernoReady = false;
    mPersonDone = false;
    mWorkerThreads = new Thread[2];

    // Failure detail always goes to extras[0], here and on the task failure paths.
    if (this.payType == null) {
      Log.w("CqtBusCard", "applyCard: payType is null, please select a  payType, apply or topup");
      extras[0] = "applyCard: payType is null, please select a  payType (PAY_TYPE_APPLY)";
      return -6000014;
    }

    // Process Bar start
    ProgressHandler progressHandler = new ProgressHandler(Looper.getMainLooper(), resultCallback);
    progressHandler.startProgress();

    this.mCplc = getCplc();
    //gen the fee
    String[] feeArray = new String[2];
    // getApplyCardFee fills the array as fee then promotion flag. The flag is later compared with
    // "1" to set cardPromotionFlag.
    getApplyCardFee(feeArray);
    this.setPromotionFlag(feeArray[1]);
    this.setCardfee(feeArray[0]);

    GetOrdernoResponse response = getOrdernoResponse();
    // An existing order number means payment already went through, so the payment task is skipped
    // and a paid order bundle goes to the caller at once.
    boolean needToSetParams = response == null || response.getSnbOrderNo() == null;
    if (needToSetParams) {
      Map<String, Object> getOrderAndPayParams = buildPayParams();
      setRequestParams(getOrderAndPayParams);
      // -9000 sends the pre-order notice and 9000 sends the paid order; both return without
      // setting done, so the waiting thread keeps waiting. 0 marks the order ready. Any other code
      // reports the failed order, stores the code and, if the applet thread is alive, releases the
      // applet wait and interrupts that thread.
      getOrderAndPay(mWorkerThreads, new ITaskCallback() {
        @Override
        public void onResult(int resCode, Object response) {
          if(Constants.D) {
            Log.d("CqtBusCard", "getOrderAndPay: resCode = " + resCode + ", response = " + response);
          }

          synchronized (mGetOrderAndPayLock) {
            if (resCode == -9000) {
              Log.i("CqtBusCard", "applyCard: getOrderAndPay callback before pay");
              Bundle result = buildPreOrderBundle(0);
              callback.onResult(result);
              return;
            } else if (resCode == 9000) {
              setPaymentResult(true);
              Bundle result = buildOrderBundle(0, getOrdernoResponse());
              result.putBoolean("cardPromotionFlag", getPromotionFlag().equals("1"));
              callback.onResult(result);
              return;
            } else if (resCode == 0) {
              Log.i("CqtBusCard", "applyCard: getOrderAndPay success");
              setPaymentResult(true);
              mOrdernoReady = true;
            } else {
              Log.w("CqtBusCard", "applyCard: getOrderAndPay failed, errorCode = " + resCode + ", output = " + response);

              setPaymentResult(false);
              callback.onResult(buildOrderBundle(resCode, getOrdernoResponse()));


              mGetOrderAndPayResCode = resCode;
              mOrdernoReady = false;
              extras[0] = response;
              if (mWorkerThreads[0] != null && mWorkerThreads[0].isAlive()) {
                Log.w("CqtBusCard", "applyCard: getOrderAndPay failed, terminal the appletManage thread...");
                // The flag is set before interrupting, so applyCard's applet wait ends without
                // needing the interrupted task's own callback.
                synchronized (mAppletManageLock) {
                  mAppletManageDone = true;
                  mAppletManageLock.notifyAll();
                }
                mWorkerThreads[0].interrupt();
              }
            }

            // Reached only for 0 and failure codes. Clearing slot 1 tells the applet failure path
            // there is no payment thread left to stop.
            mGetOrderAndPayDone = true;
            mGetOrderAndPayLock.notifyAll();
            mWorkerThreads[1] = null;
          }
        }
      });
    } else {
      mGetOrderAndPayDone = true;
      mOrdernoReady = true;
      setPaymentResult(true);
      callback.onResult(buildOrderBundle(0, getOrdernoResponse()));
    }

    String cardInsState = getCardInsState();
    // State "2" is treated as already personalized. The method finishes the progress bar, stops
    // any running payment, waits for the payment lock, records the card and returns 400405, which
    // is the same code personCard accepts as earlier personalization.
    if (cardInsState != null && "2".equals(cardInsState))
    {
      progressHandler.complete();
      extras[0] = "applyCard: Card has been personal";

      if (mWorkerThreads[1] != null && mWorkerThreads[1].isAlive()) {
        Log.i("CqtBusCard", "applyCard: applet has been personal, terminal the getOrderAndPay thread...");
        synchronized (mGetOrderAndPayLock) {
          this.mGetOrderAndPayDone = true;
          this.mGetOrderAndPayLock.notifyAll();
        }
        mWorkerThreads[1].interrupt();
      }

      try
      {
        synchronized (this.mGetOrderAndPayLock) {
          if (this.mGetOrderAndPayDone) {
            // do nothing
          } else {
            this.mGetOrderAndPayLock.wait();
          }
        }

      } catch (InterruptedException e) {
        Log.w("CqtBusCard", "applyCard: mGetOrderAndPayLock InterruptedException");
        e.printStackTrace();
      }

      // These run even if the wait above was interrupted.
      setCardStatus("9000");
      SyncFlymeDataManager.addRecordToServer(this.context, this.flymeId, this);
      return 400405;
    }

    // Applet management starts only after the personalized-state check, while the payment task may
    // still be running.
    setAppletManageParam(createAppletManageParam());
    appletManage(mWorkerThreads, new ITaskCallback() {
      @Override
      public void onResult(int resCode, Object response) {
        // The payment thread is captured while the lock is held and interrupted after the lock is
        // released.
        Thread payThread = null;
        synchronized (mAppletManageLock) {
          if (resCode == 0) {
            Log.i("CqtBusCard", "applyCard: appletManage success");
          } else {
            Log.w("CqtBusCard", "applyCard: appletManage failed, errorCode = " + resCode + ", output = " + response);
            mAppletManageResCode = resCode;
            extras[0] = response;
            payThread = mWorkerThreads[1];
          }

          mAppletManageDone = true;
          mAppletManageLock.notifyAll();
          mWorkerThreads[0] = null;
        }
        // Outside mAppletManageLock, which the payment callback takes inside mGetOrderAndPayLock.
        if (payThread != null && payThread.isAlive()) {
          Log.w("CqtBusCard", "applyCard: appletManage failed, terminal the getOrderAndPay thread...");
          synchronized (mGetOrderAndPayLock) {
            mGetOrderAndPayDone = true;
            mGetOrderAndPayLock.notifyAll();
          }
          payThread.interrupt();
        }
      }
    });
    try {
      // The wait is skipped when the done flag is already set, because a callback that ran before
      // this lock was taken has already called notifyAll and would never wake this thread.
      synchronized (mAppletManageLock) {
        if(mAppletManageDone) {
          // do-nothing
        } else {
          mAppletManageLock.wait();
        }
      }
    } catch (InterruptedException e) {
      Log.w("CqtBusCard", "applyCard: mAppletManageLock InterruptedException");
      e.printStackTrace();
    }

    try
    {
      // Both waits must end before reading the results. The payment wait comes second because an
      // applet failure also releases it.
      synchronized (this.mGetOrderAndPayLock) {
        if (this.mGetOrderAndPayDone) {
          // do nothing
        }
        else {
          this.mGetOrderAndPayLock.wait();
        }
      }

    } catch (InterruptedException e) {
      Log.w("CqtBusCard", "applyCard: mGetOrderAndPayLock InterruptedException");
      e.printStackTrace();
    }

    // Example: payment returns 0 and applet management returns 0, so personalization runs. If
    // applet management returns a nonzero code such as 7, payment is interrupted and 7 is returned
    // below.
    boolean ordernpayResult = this.mOrdernoReady && this.mAppletManageResCode == 0;
    if (ordernpayResult)
    {
      Log.i("CqtBusCard", "person2 starting...");

      // personCard may overwrite mAppletManageResCode, so the check below reflects personalization
      // as well as applet management.
      boolean perResult = personCard(extras);
      if (perResult) {
        Log.i("CqtBusCard", "person success");
        SyncFlymeDataManager.addRecordToServer(this.context, this.flymeId, this);
      }

      if (this.mAppletManageResCode == 0)
        progressHandler.complete();
      else {
        if (!this.mPersonDone) {
          progressHandler.stopProgress();
        }
      }

      return this.mAppletManageResCode;
    }
    Log.w("CqtBusCard", "applyCard: appletManage or payment failed, errcode:mApplyCardAppletManageResCode = " + this.mAppletManageResCode);
    Log.w("CqtBusCard", "applyCard: appletManage or payment failed, errcode:mGetOrderAndPayResCode = " + this.mGetOrderAndPayResCode);

    progressHandler.stopProgress();

    // An applet or personalization failure takes priority over the payment code.
    return this.mAppletManageResCode != 0 ? this.mAppletManageResCode : this.mGetOrderAndPayResCode;
  }

  @Override
  public Bundle[] buildTransElements(String txnDetail) {
    // Common elements parsed from txnDetail come first, then the fixed elements from SztUtils. The
    // result length is the sum of the two arrays.
    Bundle[] commonBundles = CommonUtils.buildCommonTransElements(txnDetail);
    Bundle[] sztBundles = SztUtils.buildSztTransElements();

    Bundle[] bundles = new Bundle[commonBundles.length + sztBundles.length];
    int i = 0;
    for (final Bundle bundle : commonBundles) {
      bundles[i++] = bundle;
    }
    for (final Bundle bundle : sztBundles) {
      bundles[i++] = bundle;
    }

    return bundles;
  }

  /**
   * Tops up an existing card and returns mTopupResCode: 0 on success, otherwise the payment or
   * topup error. Missing payType gives -6000014 and missing mCardNo gives -6000017.
   */
  @Override
  public int eCashTopup(final ICardWalletCallback callback,
      IProgressCallback progressCallback, final Object[] extras) {
    // Reset so the wait and the final check below see only this call's results.
    mTopupResCode = 0;
    mGetOrderAndPayDone = false;
    mTopupDone = false;

    if (this.payType == null) {
      Log.w("CqtBusCard", "eCashTopup: payType is null, please select a  payType, apply or topup");
      extras[0] = "eCashTopup: payType is null, please select a  payType (PAY_TYPE_TOPUP)";
      return -6000014;
    }

    if (this.mCardNo == null) {
      Log.w("CqtBusCard", "eCashTopup: mCardNo is null, please provide a cardNo for topup");
      extras[0] = "eCashTopup: mCardNo is null, please provide a cardNo for topup";
      return -6000017;
    }

    // Process Bar start
    ProgressHandler progressHandler = new ProgressHandler(Looper.getMainLooper(), progressCallback);
    progressHandler.startProgress();

    this.mCplc = getCplc();

    GetOrdernoResponse response = getOrdernoResponse();
    boolean needToSetParams = response == null || response.getSnbOrderNo() == null;
    // With an existing order, the pre-order and paid-order bundles are sent back to back and the
    // topup starts without any payment task.
    if (!needToSetParams) {
      Log.i("CqtBusCard", "eCashTopup: getOrderAndPay callback before pay");
      Bundle extra = buildPreOrderBundle(0);
      callback.onResult(extra);
      setPaymentResult(true);
      Bundle extra2 = buildOrderBundle(0, getOrdernoResponse());
      callback.onResult(extra2);

      Log.i("CqtBusCard", "eCashTopup starting...");

      boolean result = topupCard(progressHandler, extras);
      if (result) {
        Log.i("CqtBusCard", "topup success");
      }
      return mTopupResCode;
    }

    Map<String, Object> getOrderAndPayParams = buildPayParams();
    setRequestParams(getOrderAndPayParams);

    // No thread array is passed, so nothing interrupts this task and the wait depends on the
    // callback alone.
    getOrderAndPay(null, new ITaskCallback() {
      @Override
      public void onResult(int resCode, Object response) {
        // Unlike applyCard, a failure here does not set the done flag. The nonzero mTopupResCode
        // is what releases the waiting thread and routes it to the error return.
        synchronized (mGetOrderAndPayLock) {
          if (resCode == -9000) {
            Log.i("CqtBusCard", "eCashTopup: getOrderAndPay callback before pay");
            callback.onResult(buildPreOrderBundle(0));
            return;
          }
          else if(resCode == 9000) {
            setPaymentResult(true);
            Bundle result = buildOrderBundle(0, getOrdernoResponse());
            callback.onResult(result);
            return;
          }
          else if (resCode == 0) {
            Log.i("CqtBusCard", "eCashTopup: getOrderAndPay success");
            setPaymentResult(true);
            mGetOrderAndPayDone = true;
          } else {

            Log.w("CqtBusCard", "eCashTopup: getOrderAndPay failed, errorCode = " + resCode + ", output = " + response);
            mTopupResCode = resCode;
            setPaymentResult(false);
            callback.onResult(buildOrderBundle(resCode, getOrdernoResponse()));

            extras[0] = response;
          }

          mGetOrderAndPayLock.notifyAll();
        }
      }
    });
    try {
      synchronized (mGetOrderAndPayLock) {
        // The condition covers a callback that finished before this lock was taken. -9000 and 9000
        // return without notifyAll, so only a 0 or failure callback ends the wait.
        if (!mGetOrderAndPayDone && mTopupResCode == 0)
          mGetOrderAndPayLock.wait();
      }
    }
    catch (InterruptedException e) {
      Log.w("CqtBusCard", "eCashTopup: mGetOrderAndPayLock InterruptedException");
      e.printStackTrace();
    }

    synchronized (mGetOrderAndPayLock) {
      // An interrupt can end the wait before payment finishes. In that case the current
      // mTopupResCode is returned without topping up.
      if (!mGetOrderAndPayDone) {
        Log.w("CqtBusCard", "eCashTopup: getOrderAndPay failed, errcode = " + mTopupResCode);
        progressHandler.stopProgress();
        return this.mTopupResCode;
      }
    }

    Log.i("CqtBusCard", "eCashTopup starting...");

    // topupCard completes or stops the progress bar itself, so this path does not touch it.
    boolean result = topupCard(progressHandler, extras);
    if (result) {
      Log.i("CqtBusCard", "topup success");
    }
    return mTopupResCode;
  }

// =============================================================================================== //
// Helpers
// =============================================================================================== //
  public final Bundle buildPreOrderBundle(int callbackStatus) {
    // Pre-payment notice of callbackType 24. Its inner result is null, so receivers get only the
    // status and the applet ID.
    Bundle result = new Bundle();
    result.putInt("appletSpTsmOwner", 1);
    result.putInt("callbackStatus", callbackStatus);
    result.putBundle("result", null);
    result.putString("appletID", this.mAppletId);
    result.putInt("callbackType", 24);
    return result;
  }

  /**
   * Outer bundle of callbackType 19 wrapping the order details. orderNo is null when there is no
   * response. orderStatus is "2" if paymentResult is true when the bundle is built, otherwise "1",
   * which is why the callbacks call setPaymentResult before building it.
   */
  public final Bundle buildOrderBundle(int callbackStatus, GetOrdernoResponse getOrdernoResponse) {
    Bundle callbackResult = new Bundle();
    callbackResult.putInt("appletSpTsmOwner", 1);
    callbackResult.putString("cardReferenceID", this.mCardReferenceId);
    callbackResult.putString("appletID", this.mAppletId);
    String orderNo = getOrdernoResponse != null ? getOrdernoResponse.getSnbOrderNo() : null;
    callbackResult.putString("orderNo", orderNo);
    callbackResult.putString("orderMoney", this.mOrderMoney);
    callbackResult.putString("paymentChannel", this.mPaymentChannel);
    String orderStatus = "1";
    if(paymentResult) {
      orderStatus = "2";
    }
    callbackResult.putString("orderStatus", orderStatus);

    Bundle bundle = new Bundle();
    bundle.putInt("appletSpTsmOwner", 1);
    bundle.putInt("callbackStatus", callbackStatus);
    bundle.putBundle("result", callbackResult);
    bundle.putString("appletID", mAppletId);
    bundle.putInt("callbackType", 19);
    return bundle;
  }

  /**
   * Blocks until the personalization callback reports. Both 0 and 400405 count as success, and any
   * other code is stored in mAppletManageResCode, which the return value tests. The caller must
   * enter with that code at 0, otherwise the wait is skipped and false is returned at once.
   */
  public final boolean personCard(final Object[] extras) {
    Map<String, Object> personParams = createPersoParam();
    setPersoParam(personParams);

    personalizeCard(new ITaskCallback() {
      @Override
      public void onResult(int resCode, Object response) {
        synchronized (mPersonLock) {
          if (resCode == 0) {
            Log.i("CqtBusCard", "personAction: person success");
            mPersonDone = true;
          } else if (resCode == 400405) {
            Log.i("CqtBusCard", "personAction: Had been personal successfully before. resCode = " + resCode);
            mPersonDone = true;
          } else {
            Log.w("CqtBusCard", "personAction: person failed, errorCode = " + resCode + ", output = " + response);
            mAppletManageResCode = resCode;
            extras[0] = response;
          }

          mPersonLock.notifyAll();
        }
      }
    });
    try {
      synchronized (this.mPersonLock) {
        // Skipping the wait when a result already exists covers a callback that ran before this
        // thread got the lock.
        if (mPersonDone || mAppletManageResCode != 0)
          ;
        else
          mPersonLock.wait();
      }
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }

    return mAppletManageResCode == 0;
  }

  /**
   * Same pattern as personCard, using mTopupLock. Success needs the callback to return 0; any
   * other code is kept in mTopupResCode.
   */
  public final boolean topupCard(final ProgressHandler progressHandler, final Object[] extras) {
    Map<String, Object> topupParams = createTopupParam();

    setTopupParam(topupParams);

    topupECash(new ITaskCallback() {
      @Override
      public void onResult(int resCode, Object response) {
        synchronized (mTopupLock) {
          if (resCode == 0) {
            Log.i("CqtBusCard", "topupAction: topup success");
            mTopupDone = true;
          } else {
            Log.w("CqtBusCard", "topupAction: topup failed, errorCode = " + resCode + ", output = " + response);
            mTopupResCode = resCode;
            extras[0] = response;
          }

          mTopupLock.notifyAll();
        }
      }
    });
    try {
      synchronized (this.mTopupLock) {
        // The wait is skipped when a result is already in place, and it can also be ended by an
        // interrupt.
        if (this.mTopupDone || this.mTopupResCode != 0)
          ;
        else
          mTopupLock.wait();
      }
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }

    // The progress bar is completed on success and stopped on any failure before returning.
    boolean result = this.mTopupResCode == 0;
    if (result)
      progressHandler.complete();
    else {
      progressHandler.stopProgress();
    }
    return result;
  }

  @Override
  public int deleteCard(ICardWalletCallback callback,
                        IProgressCallback progressCallback, Object[] extra) {
    return 0;
  }
}
