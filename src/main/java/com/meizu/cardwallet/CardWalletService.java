/*
 * Routes card-wallet requests from callers to one of two backend managers, Snowball for owner id 1
 * and Upay for owner id 2, through a single shared service instance. init builds that instance
 * under the class lock, off the main thread; the constructor starts a business thread and an ESE
 * thread, registers an NFC-state receiver and creates only the managers the device can use. Most
 * public API methods turn a request into a Message whose what is a CMD_ code, whose arg1 is the
 * owner id and whose obj is the callback or a Callbacks map. The dispatch methods first check that
 * the owner's manager is bound; BusinessHandler then makes sure NFC is on, possibly waiting on
 * waitLock, and forwards to the manager. CallBackImpl notifies each registered CallBack once SE,
 * Snowball and Upay all report connected, and shutdown tears everything down only after the last
 * callback is removed.
 */
package com.meizu.cardwallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;

import com.meizu.cardwallet.mzserver.ExecManager;
import com.meizu.cardwallet.mzserver.UpayManager;
import com.meizu.cardwallet.utils.ThreadUtils;
import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.mznfcpay.common.util.MzNfcAdapter;
import com.meizu.mznfcpay.common.util.NfcUtils;
import com.meizu.tsmagent.se.SEManager;
import com.mzpay.log.MPLog;
import com.elterix.business.common.IWalletServiceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simalliance.openmobileapi.SEService;

/**
 * The one live instance is kept in the static field instance; the static helpers below reach the
 * threads and managers through it, so they all act as no-ops with a warning while it is null.
 */
public class CardWalletService implements ICardWalletService {

    private static final String TAG                   = "CardWalletService";
    /**
     * Set only by init and cleared by both shutdown variants, in each case while holding the
     * CardWalletService class lock.
     */
    public static CardWalletService   instance        = null;
    public static final Uri mLogSwitchUri             = Settings.Global.getUriFor("cardwallet_log_on");

    /**
     * Written by init on both the first and the repeat path and by setFlymeId; read back through
     * getFlymeId under the class lock.
     */
    public String flymeId                             = null;

    /**
     * Null on devices without NFC support, because the constructor only creates it inside the
     * NFC-supported check; handlers that call it for owner id 1 rely on BusinessHandler having
     * rejected that case first.
     */
    public SnowballManager    snowballManager         = null;
    /**
     * Null when the TSM service package is not installed; ensureSpTsmBound may replace it with a
     * fresh instance when the existing one reports itself disconnected.
     */
    public UpayManager        upayManager             = null;
    public SEManager          seManager               = null;

    /** for business */
    public HandlerThread      businessThread          = null;
    /**
     * Rebuilt by initBusinessThread whenever it or its thread is missing or dead, and set to null
     * by shutdown so that runOnBusinessThread refuses new tasks.
     */
    public BusinessHandler    businessHandler         = null;

    /** for ESE */
    public HandlerThread      eseThread               = null;
    /**
     * Runs the Runnables posted by runOnESEThread, which setDefaultCard, getDefaultCard and hasSD
     * use instead of the business queue.
     */
    public Handler            eseHandler              = null;
    public Handler            mainHandler             = new Handler(Looper.getMainLooper());

    /**
     * Shared connection tracker; shutdown and CallBackImpl's own synchronized methods lock on this
     * object while reading or changing its callback list.
     */
    public CallBackImpl       callBackImpl            = null;

    /**
     * Owner ids travel in Message.arg1 and in the bundle key appletSpTsmOwner; 1 selects
     * snowballManager and 2 selects upayManager in every handler below.
     */
    private static final int APPLET_SPTSM_OWNER_ID        = 1;
    private static final int UPAY_SPTSM_OWNER_ID          = 2;

    /**
     * Used both as the log text and as the message passed to onError whenever enableNfcAndWait
     * returns non-zero.
     */
    private static final String NFC_TURN_ON_FAILED        = "NFC turn on failed";

    /* Business commands */
    private static final int CMD_GET_APP_LIST             = 100;
    private static final int CMD_GET_SE_APP_LIST          = 101;
    private static final int CMD_GET_DEFAULT_CARDS        = 102;
    private static final int CMD_DEPRECATED               = 103;
    private static final int CMD_IS_DEFAULT_CARD          = 104;
    private static final int CMD_GET_CARD_DETAIL          = 105;
    private static final int CMD_GET_TRANS_RECORDS        = 106;
    private static final int CMD_APPLY_CARD_PREPARE       = 107;
    private static final int CMD_APPLY_CARD               = 108;
    private static final int CMD_E_CASH_TOP_UP            = 109;
    private static final int CMD_APP_DELETE               = 110;
    private static final int CMD_GET_SMS_AUTH_CODE        = 111;
    private static final int CMD_GET_SE_ID                = 112;
    private static final int CMD_GET_APPLY_CARD_FEE       = 114;
    private static final int CMD_APPLY_REFUND             = 115;
    private static final int CMD_UPDATE_ENVIRONMENT       = 118;
    private static final int CMD_WIPEOUT                  = 119;
    private static final int CMD_LOCK_DEVICE              = 120;
    private static final int CMD_ACTIVATE_CARD            = 121;
    private static final int CMD_RETRY_OPEN_CUP_CARD      = 122;
    private static final int CMD_GET_OPENED_APP_LIST      = 123;
    private static final int CMD_GET_ISSUERS_INFO         = 124;
    private static final int CMD_GET_DEFAULT_CARD_LEGACY  = 125;
    /**
     * Codes from 200 up follow the same dispatch path as the 1xx codes; the value only picks the
     * case in BusinessHandler.handleMessage.
     */
    private static final int CMD_GET_ORDER_STATUS         = 200;
    private static final int CMD_GET_RECHARGE_RECORD      = 201;
    private static final int CMD_GET_EXCEPTION_ORDERS     = 202;
    private static final int CMD_QUERY_LNT_CITY           = 203;
    /**
     * This code and 208, 211, 212 and 213 are the only ones for which handleMessage skips
     * enableNfcAndWait, so they are not delayed by the NFC wait.
     */
    private static final int CMD_ONLINE_PAYMENT_VERIFY    = 204;
    private static final int CMD_NOTIFY_CARD_LIST_CHANGED = 205;
    private static final int CMD_GET_QRCARD_SMS           = 206;
    private static final int CMD_ADD_QR_CARD              = 207;
    private static final int CMD_REQUEST_PAYCODE          = 208;
    private static final int CMD_QUERY_TRANSACTION        = 209;
    private static final int CMD_QUERY_MESSAGE            = 210;
    private static final int CMD_APPLY_CARD_QRTOKEN       = 211;
    private static final int CMD_GET_TRANSACTION_RECORD   = 212;
    private static final int CMD_GET_MESSAGE_RECORD       = 213;
    private static final int CMD_TEST_INTERFACE           = 500;
    /**
     * Carries no callback and no owner-specific routing; handleMessage maps it straight to
     * handleReloadSnowball.
     */
    private static final int CMD_RELOAD_SNOWBALL          = 1000;

    /**
     * Implemented by each caller of init; receives the service once CallBackImpl sees all three
     * backends connected.
     */
    public interface CallBack {
        void onServiceConnected(CardWalletService service);
    }

    /**
     * Order matters here: callBackImpl must exist before isTsmServiceInstalled runs, because that
     * method writes callBackImpl.upayConnected, and both managers take callBackImpl as their
     * connection listener.
     */
    public CardWalletService(Context context, CallBack callBack) throws IllegalStateException {
        /* Init the thread for business */
        initBusinessThread();

        // eseThread starts out null on every new object, so this block always runs during
        // construction and gives the ESE thread background priority.
        if (eseThread == null) {
            eseThread = new HandlerThread("CardWalletServiceESE", Process.THREAD_PRIORITY_BACKGROUND);
            eseThread.start();
            eseHandler = new Handler(eseThread.getLooper());
        }

        // Listens for adapter-state broadcasts so that enableNfcAndWait can be woken early;
        // shutdown unregisters the same receiver object.
        IntentFilter nfcStateFilter = new IntentFilter(MzNfcAdapter.getAdapterStateAction());
        CommGlobals.getContext().registerReceiver(nfcStateReceiver, nfcStateFilter);

        callBackImpl = new CallBackImpl(callBack);
        // When the package is missing, isTsmServiceInstalled has already set upayConnected to
        // true, so readiness does not wait on a Upay connection that can never arrive.
        if (isTsmServiceInstalled()) {
            upayManager = UpayManager.getInstance(CommGlobals.getContext(), callBackImpl);
        }

        // Without NFC support, snowballManager and seManager stay null, and CallBackImpl starts
        // with seConnected and snowballConnected already true for the same reason.
        if (NfcUtils.isNfcSupported(CommGlobals.getContext())) {
            snowballManager = SnowballManager.getInstance(CommGlobals.getContext(), callBackImpl);
            seManager = SEManager.getInstance(callBackImpl);
        }
    }

    /**
     * An empty array used only as a monitor: enableNfcAndWait waits on it and nfcStateReceiver
     * calls notifyAll on it.
     */
    public final byte[] waitLock = new byte[0];

    /**
     * The state extra defaults to 1 when absent; the state is mapped through MzNfcAdapter.mapState
     * before it is compared.
     */
    public BroadcastReceiver nfcStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constants.D) {
                int state = intent.getIntExtra(MzNfcAdapter.getAdapterStateExtra(), 1);
                MPLog.d(TAG, "action = " + action + ", state = " + MzNfcAdapter.stateName(state));
            }
            if (MzNfcAdapter.getAdapterStateAction().equals(action)) {
                int state = intent.getIntExtra(MzNfcAdapter.getAdapterStateExtra(), 1);
                int mappedState = MzNfcAdapter.mapState(state);
                // Only a mapped state of 3 wakes the waiters; every other state is ignored. A
                // woken waiter re-checks NFC availability itself, so an early wake-up ends in a
                // clear pass or fail.
                if (mappedState == 3) {
                    synchronized (waitLock) {
                        waitLock.notifyAll();
                    }
                }
            } else {
                MPLog.logWarnTagged(TAG, "onReceive: unknown action = " + action);
            }
        }
    };

    /* Tracing is a no-op. */
    public static void trace(String msg) {
    }

    /**
     * Must be called off the main thread because construction binds services and may block. A null
     * context only logs and returns, leaving instance unset. A repeat call does not build a second
     * service: it registers the extra callback and re-runs the readiness check.
     */
    public static final void init(Context context, CallBack callBack, String flymeId) throws IllegalStateException {
        if (ThreadUtils.isMainThread()) throw new IllegalStateException("Cannot call this method in the main thread");

        if (context == null) {
            MPLog.logWarnTagged(TAG, "CardWalletService init, context is null.");
            return;
        }

        // The class lock serialises init with both shutdown variants, getInstance and the flymeId
        // accessors, so two concurrent init calls create only one instance.
        synchronized (CardWalletService.class) {
            if (instance == null) {
                instance = new CardWalletService(context, callBack);
                instance.flymeId = flymeId;
                if (Constants.D) MPLog.d(TAG, "CardWalletService init end");
            } else {
                MPLog.d(TAG, "Has been initialized");
                instance.callBackImpl.addCallback(callBack);
                // Passing null matches none of the service types, so onServiceConnected just logs
                // it and re-checks the three flags. If all three were already true, only the newly
                // added pair, still marked unconnected, is notified right away.
                instance.callBackImpl.onServiceConnected(null);
                // flymeId is stored on this re-init path as well as on the first init.
                instance.flymeId = flymeId;
            }
        }
    }

    /**
     * Does nothing while ExecManager reports work in progress or Upay still has pending callbacks.
     * Otherwise it removes every pair holding this exact callback, compared by reference, and
     * tears down only when none remain. Example: two callers each call init, so two pairs exist;
     * the first shutdown leaves a size of 1 and returns, and the second empties the list and tears
     * down.
     */
    public static void shutdown(CallBack callback, boolean forced) {
        MPLog.d(TAG, "try shutdown");
        synchronized (CardWalletService.class) {
            if (instance != null) {
                // getContext is non-null here because instance was just checked under the same
                // lock.
                if (ExecManager.getInstance(getContext()).isExecuting()) {
                    MPLog.d(TAG, "try shutdown when there are cmd executing, keep going.");
                    return;
                }

                UpayManager upayManager = instance.upayManager;
                if (upayManager != null && upayManager.hasPendingCallbacks()) {
                    MPLog.d(TAG, "try shutdown when there are cmd executing, keep going.");
                    return;
                }

                // Locks callBackImpl, the same monitor its synchronized methods use, so a
                // connection notification cannot walk the list while pairs are being removed.
                synchronized (instance.callBackImpl) {
                    // remove specified callback from CallBackImpl
                    Iterator iterator = instance.callBackImpl.callbackPairs.iterator();
                    // An Iterator is used so that matching pairs can be removed during the walk
                    // without a ConcurrentModificationException.
                    while (iterator.hasNext()) {
                        if (((CallbackPair) iterator.next()).callback == callback) {
                            if (Constants.D) MPLog.d(TAG, "shutdown, remove specified callback");
                            iterator.remove();
                        }
                    }
                    int size = instance.callBackImpl.callbackPairs.size();
                    // keep going when there are callbacks not removed
                    if (size > 0) {
                        MPLog.d(TAG, "shutdown, callbacks.size = " + size);
                        return;
                    }
                }
                // quit stops the looper, interrupt breaks any blocking wait such as the NFC wait,
                // and join blocks until the thread has exited. Any exception is only printed, and
                // teardown carries on.
                try {
                    if (instance.businessThread != null) {
                        instance.businessThread.quit();
                        instance.businessThread.interrupt();
                        instance.businessThread.join();
                        instance.businessThread = null;
                    }
                } catch(Exception e) {
                	e.printStackTrace();
                }
                // Nulling the handler makes removeCallbacksOnBusinessThread and
                // runOnBusinessThread reject new work for this instance.
                instance.businessHandler = null;
                try {
                    if (instance.eseThread != null) {
                        instance.eseThread.quit();
                        instance.eseThread.interrupt();
                        instance.eseThread.join();
                        instance.eseThread = null;
                    }
                } catch(Exception e) {
                	e.printStackTrace();
                }
                instance.eseHandler = null;
                instance.callBackImpl = null;
                // The managers are cleared only after both worker threads have been joined, so a
                // handler that was still running has finished with them.
                ExecManager.release();
                if(instance.upayManager != null){
                    instance.upayManager.clearData();
                }
                if(instance.snowballManager != null){
                    instance.snowballManager.clearData();
                }
                if(instance.seManager != null){
                    instance.seManager.cleanData();
                }
                instance.mainHandler = null;
                try {
                    // unregisterReceiver throws IllegalArgumentException if the receiver is not
                    // registered; the try keeps that from aborting teardown.
                    CommGlobals.getContext().unregisterReceiver(instance.nfcStateReceiver);
                } catch(Exception e) {
                	e.printStackTrace();
                }
                // After this, a later init builds a completely new service with fresh threads and
                // managers.
                instance = null;
            }
        }
        MPLog.d(TAG, "shutdown");
    }

    @Override
    public boolean enableVerbose(boolean on) {
        return true;
    }

    @Override
    public void shutdown(CallBack callBack) {
        synchronized (CardWalletService.class) {
            synchronized (callBackImpl) {
                // remove specified callback from CallBackImpl
                Iterator iterator = callBackImpl.callbackPairs.iterator();
                while (iterator.hasNext()) {
                    if (((CallbackPair) iterator.next()).callback == callBack) {
                        if (Constants.D) MPLog.d(TAG, "shutdown, remove specified callback");
                        iterator.remove();
                    }
                }
                int size = callBackImpl.callbackPairs.size();
                // keep going when there are callbacks not removed
                if (size > 0) {
                    MPLog.d(TAG, "shutdown, callbacks.size = " + size);
                    return;
                }
            }
            try {
                if (this.businessThread != null) {
                    this.businessThread.quit();
                    this.businessThread.interrupt();
                    this.businessThread.join();
                    this.businessThread = null;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            this.businessHandler = null;
            try {
                if (this.eseThread != null) {
                    this.eseThread.quit();
                    this.eseThread.interrupt();
                    this.eseThread.join();
                    this.eseThread = null;
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            eseHandler = null;
            callBackImpl = null;
            ExecManager.release();
            if(this.upayManager != null){
                this.upayManager.clearData();
            }
            if(this.snowballManager != null){
                this.snowballManager.clearData();
            }
            if(seManager != null){
                seManager.cleanData();
            }
            mainHandler = null;
            try {
                CommGlobals.getContext().unregisterReceiver(nfcStateReceiver);
            } catch(Exception e) {
                e.printStackTrace();
            }
            // Clears the shared static reference even though the teardown above acted on this
            // object's fields.
            instance = null;
        }
        MPLog.d(TAG, "shutdown");
    }

    /**
     * Returns the global context only while a service instance exists and null otherwise, so
     * callers can use a null result to tell that the service is down.
     */
    public static final Context getContext() {
        if (instance != null) return CommGlobals.getContext();
        return null;
    }

    /**
     * May return null before init or after a full shutdown.
     */
    public static CardWalletService getInstance() {
        synchronized (CardWalletService.class) {
            return instance;
        }
    }

    /**
     * Returns null and logs a warning when no instance exists.
     */
    public static final String getFlymeId() {
        synchronized (CardWalletService.class) {
            if (instance != null) {
                return instance.flymeId;
            } else {
                MPLog.logWarnTagged(TAG, "getFlymeId: CardWalletService's instance is null");
            }
            return null;
        }
    }

    public static final void setFlymeId(String flymeId) {
        synchronized (CardWalletService.class) {
            if (instance != null) {
                instance.flymeId = flymeId;
            } else {
                MPLog.logWarnTagged(TAG, "setFlymeId: CardWalletService's instance is null");
            }
        }
    }

    /**
     * Removes pending posts of this exact Runnable that have not started yet; a task already
     * running is not affected.
     */
    public static final void removeCallbacksOnBusinessThread(Runnable runnable) {
        if (instance == null ||
            instance.businessHandler == null ||
            instance.businessThread == null || !instance.businessThread.isAlive()) {
            MPLog.logWarnTagged(TAG, "removeCallbacksOnBusinessThread: BusinessHandlerThread is not running...");
            return;
        }
        instance.businessHandler.removeCallbacks(runnable);
    }

    public static final void removeCallbacksOnESEThread(Runnable runnable) {
        if (instance == null ||
            instance.eseHandler == null ||
            instance.eseThread == null || !instance.eseThread.isAlive()) {
            MPLog.logWarnTagged(TAG, "removeCallbacksOnESEThread: ESEHandlerThread is not running...");
            return;
        }
        instance.eseHandler.removeCallbacks(runnable);
    }

    /**
     * Posts with zero delay; the task still runs after anything already queued on the business
     * thread.
     */
    public static final void runOnBusinessThread(Runnable task) {
        runOnBusinessThread(task, 0);
    }

    public static final void runOnESEThread(Runnable task) {
        runOnESEThread(task, 0);
    }

    /**
     * instance and its fields are read once into locals, so the null and isAlive checks and the
     * post all use the same objects. If the thread is down, the task is dropped with only a
     * warning and the caller gets no signal.
     */
    public static final void runOnBusinessThread(Runnable task, long delay) {
        CardWalletService service = instance;
        BusinessHandler handler = service == null ? null : service.businessHandler;
        HandlerThread thread = service == null ? null : service.businessThread;
        if (handler == null ||
            thread == null || !thread.isAlive()) {
            MPLog.logWarnTagged(TAG, "runOnBusinessThread: BusinessHandlerThread is not running...");
            return;
        }
        handler.postDelayed(task, delay);
    }

    /**
     * Like runOnBusinessThread, but it reads the instance fields directly each time; a task posted
     * while the ESE thread is not alive is silently dropped.
     */
    public static final void runOnESEThread(Runnable task, long delay) {
        if (instance == null ||
            instance.eseHandler == null ||
            instance.eseThread == null || !instance.eseThread.isAlive()) {
            MPLog.logWarnTagged(TAG, "runOnESEThread: ESEHandlerThread is not running...");
            return;
        }
        instance.eseHandler.postDelayed(task, delay);
    }

    /**
     * The connected flag makes CallBackImpl call each callback's onServiceConnected at most once,
     * even though onServiceConnected runs for every backend connection.
     */
    public class CallbackPair {
        public CallBack    callback;
        public boolean     connected;

        public CallbackPair(CallBack callback, boolean connected) {
            this.callback = callback;
            this.connected = connected;
        }
    }

    /**
     * Static wrapper so that anonymous Runnables can call the NFC check on a given service.
     */
    public static int ensureNfcEnabled(CardWalletService service) {
        return service.enableNfcAndWait();
    }

    /**
     * Returns -1500007 when NFC is unsupported, when it is switched off, or when it is still
     * unavailable after the wait; returns -1500000 on any other exception; returns 0 otherwise.
     * Example: NFC is supported and enabled but not yet available, so the caller waits up to 90000
     * ms on waitLock and returns 0 only if the post-wait check passes.
     */
    public final int enableNfcAndWait() {
        int ret = -1500007;
        if (!NfcUtils.isNfcSupported(CommGlobals.getContext())) {
            trace("checkNfcSwitchAndWait() !isCardEmulationSupported");
            return ret;
        }
        ret = 0;
        if (!NfcUtils.isNfcAvailable(CommGlobals.getContext())) {
            try {
                if (NfcUtils.isNfcEnabled(CommGlobals.getContext())) {
                    try {
                        MPLog.d(TAG, "Turing on NFC, waiting...");
                        synchronized (waitLock) {
                            // Re-checks availability inside the lock; a notifyAll sent between the
                            // outer check and taking the lock would otherwise be missed, costing
                            // the full 90 seconds.
                            if (!NfcUtils.isNfcAvailable(CommGlobals.getContext())) {
                                waitLock.wait(90000L);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (NfcUtils.isNfcAvailable(CommGlobals.getContext())) {
                        ret = 0;
                    } else {
                        ret = -1500007;
                        MPLog.logWarnTagged(TAG, "NFC turn on failed still");
                    }
                } else {
                    ret = -1500007;
                    MPLog.logWarnTagged(TAG, NFC_TURN_ON_FAILED);
                }
            } catch (Exception e) {
                ret = -1500000;
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Returns 0 when the owner's manager exists and is connected; -1000002 when that manager was
     * never created; -1500003 for an unknown owner. A manager that exists but is disconnected is
     * cleared and re-obtained, and -1500002 is returned, so the current request fails while a
     * later one may find it connected.
     */
    public final int ensureSpTsmBound(int whichSpTsm) {
        switch (whichSpTsm) {
        case APPLET_SPTSM_OWNER_ID:
            if (snowballManager != null) {
                if (!snowballManager.isConnected()) {
                    snowballManager.clearData();
                    snowballManager = SnowballManager.getInstance(CommGlobals.getContext(), callBackImpl);
                    return -1500002;
                }
            } else {
                return -1000002;
            }
            break;
        case UPAY_SPTSM_OWNER_ID:
            if (upayManager != null) {
                if (!upayManager.isConnected()) {
                    upayManager.clearData();
                    upayManager = UpayManager.getInstance(CommGlobals.getContext(), callBackImpl);
                    return -1500002;
                }
            } else {
                return -1000002;
            }
            break;
        default: MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                return -1500003;
        }
        return 0;
    }

    /**
     * The returned code only reports whether the message was queued; the real result arrives later
     * through the callback on the business thread. On a bind failure, onError is called on the
     * caller's thread before returning.
     */
    public final int dispatchCommand(final int cmd, final int whichSpTsm, final ICardWalletCallback callback) {
        if (Constants.D) MPLog.d(TAG, "cmd = " + cmd + ", whichSpTsm = " + whichSpTsm);
        int ret = this.ensureSpTsmBound(whichSpTsm);
        if (0 == ret) {
            initBusinessThread();
            MPLog.d(TAG, "Do base cmd." + "cmd = " + cmd + ", whichSpTsm = " + whichSpTsm);
            // arg1 carries the owner id, arg2 is -1 and unused by the handlers, and obj is the
            // bare callback, which the ICardWalletCallback cases of handleMessage expect.
            businessHandler.sendMessage(businessHandler.obtainMessage(cmd, whichSpTsm, -1, callback));
        } else {
            MPLog.logWarnTagged(TAG, Constants.getSpTsmName(whichSpTsm) + " unbind exception, cmd = " + cmd);
            if (callback != null) {
                callback.onError(ret, Constants.getSpTsmName(whichSpTsm) + "unbind exception");
            }
        }
        return ret;
    }

    /**
     * The owner id comes from the bundle key appletSpTsmOwner. A null bundle defaults to 1, but a
     * non-null bundle without the key gives 0 from getInt, so ensureSpTsmBound returns -1500003
     * and onError fires at once.
     */
    public final int dispatchBundleCommand(final int cmd, final Bundle data, final ICardWalletCallback callback) {
        int whichSpTsm = 1;
        if (data != null)
            whichSpTsm = data.getInt("appletSpTsmOwner");
        if (Constants.D) MPLog.d(TAG, "cmd = " + cmd + ", whichSpTsm = " + whichSpTsm);
        int ret = this.ensureSpTsmBound(whichSpTsm);
        if (0 == ret) {
            initBusinessThread();
            MPLog.d(TAG, "Do base cmd info." + "cmd = " + cmd + ", whichSpTsm = " + whichSpTsm);
            Message msg = businessHandler.obtainMessage(cmd, whichSpTsm, -1, callback);
            // The bundle is attached as Message data, and handlers read it back with msg.getData.
            msg.setData(data);
            businessHandler.sendMessage(msg);
        } else {
            MPLog.logWarnTagged(TAG, Constants.getSpTsmName(whichSpTsm) + " unbind exception, cmd = " + cmd);
            if (callback != null) {
                callback.onError(ret, Constants.getSpTsmName(whichSpTsm) + "unbind exception");
            }
        }
        return ret;
    }

    /**
     * Packs both callbacks into one Callbacks map under the keys the Callbacks-typed handlers read
     * back. On a bind failure, only the main callback is told; the progress callback receives
     * nothing.
     */
    public final int dispatchProgressCommand(final ICardWalletCallback callback, final IProgressCallback progressCallback, final int cmd, final Bundle bundle) {
        int whichSpTsm = 1;
        if (bundle != null)
            whichSpTsm = bundle.getInt("appletSpTsmOwner");
        if (Constants.D) MPLog.d(TAG, "cmd = " + cmd + ", whichSpTsm = " + whichSpTsm);
        int ret = this.ensureSpTsmBound(whichSpTsm);
        if (0 == ret) {
            initBusinessThread();
            Callbacks callbacks = new Callbacks();
            callbacks.put("ICardWalletCallback", callback);
            callbacks.put("IProgressCallback", progressCallback);
            Message msg = businessHandler.obtainMessage(cmd, whichSpTsm, -1, callbacks);
            msg.setData(bundle);
            MPLog.d(TAG, "Do progress cmd." + "cmd = " + cmd + ", whichSpTsm = " + whichSpTsm);
            businessHandler.sendMessage(msg);
        } else {
            MPLog.logWarnTagged(TAG, Constants.getSpTsmName(whichSpTsm) + " unbind exception");
            if (callback != null) {
                callback.onError(ret, Constants.getSpTsmName(whichSpTsm) + "unbind exception");
            }
        }
        return ret;
    }

    public static void traceLog(String log) {
        trace(log);
    }

    /**
     * Runs on the single business thread, so queued commands are handled one at a time in arrival
     * order, and a slow command delays every command behind it.
     */
    public class BusinessHandler extends Handler {

        public BusinessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (Constants.V) MPLog.d(TAG, "BusinessHandler: msg.what = " + msg.what + ", msg.arg1 = " + msg.arg1);

            int nfcStatus = 0;

            // On NFC-capable devices, every code outside the five listed cases calls
            // enableNfcAndWait, which can block this thread for up to 90 seconds. Devices without
            // NFC skip the check and leave nfcStatus at 0.
            boolean isCardEmulationSupported = NfcUtils.isNfcSupported(CommGlobals.getContext());
            if (isCardEmulationSupported) {
                switch (msg.what) {
                case CMD_ONLINE_PAYMENT_VERIFY:
                case CMD_REQUEST_PAYCODE:
                case CMD_APPLY_CARD_QRTOKEN:
                case CMD_GET_TRANSACTION_RECORD:
                case CMD_GET_MESSAGE_RECORD:
                    break;
                default:
                    nfcStatus = enableNfcAndWait();
                    break;
                }
            }

            if (0 != nfcStatus) {
                MPLog.logWarnTagged(TAG, NFC_TURN_ON_FAILED);
                // The error goes to whichever callback form the dispatcher stored: the bare
                // callback from dispatchCommand or dispatchBundleCommand, or the map entry from
                // dispatchProgressCommand. A null obj falls through to the warning branch.
                if (msg.obj instanceof ICardWalletCallback) {
                    ICardWalletCallback callback = (ICardWalletCallback) msg.obj;
                    callback.onError(nfcStatus, NFC_TURN_ON_FAILED);
                } else if (msg.obj instanceof Callbacks) {
                    Callbacks callbacks = (Callbacks) msg.obj;
                    ICardWalletCallback callback = (ICardWalletCallback) callbacks.get("ICardWalletCallback");
                    if (callback != null) {
                        callback.onError(nfcStatus, NFC_TURN_ON_FAILED);
                    }
                } else {
                    // Should not arrive here.
                    MPLog.w(TAG, "unknown callback type:", new Exception());
                }
                return;
            }

            if (Constants.D) MPLog.d(TAG, isCardEmulationSupported ? "NFC check OK, continue..." : "Non-NFC, continue...");

            // Rejects owner 2 with -1500003 when upayManager is null, before any handler runs;
            // when obj is null only a warning is logged.
            if (msg.arg1 == 2 && getUpayManager(CardWalletService.this) == null) {
                MPLog.logWarnTagged(TAG, "BusinessThread unsupport com.unionpay.tsmservice");
                if (msg.obj != null) {
                    ((ICardWalletCallback) msg.obj).onError(-1500003, "Unsupport com.unionpay.tsmservice");
                } else {
                    MPLog.logWarnTagged(TAG, "BusinessThread unsupport com.unionpay.tsmservice and callback is null");
                }
                return;
            }
            // The same guard for owner 1 and snowballManager; most owner-1 handlers below call the
            // manager without a null check and rely on this one.
            if (msg.arg1 == 1 && getSnowballManager(CardWalletService.this) == null) {
                MPLog.logWarnTagged(TAG, "BusinessThread unsupport Snowball service");
                if (msg.obj != null) {
                    ((ICardWalletCallback) msg.obj).onError(-1500003, "Unsupport Snowball service");
                } else {
                    MPLog.logWarnTagged(TAG, "BusinessThread unsupport Snowball service and callback is null");
                }
                return;
            }

            // msg.arg1 is passed on unchanged as whichSpTsm; each handler decides which owners it
            // supports.
            switch (msg.what) {
            case CMD_GET_SE_APP_LIST:                 /* (Callback, SpTsm) */
                handleGetSEAppList((ICardWalletCallback) msg.obj, msg.arg1);
                break;
            case CMD_GET_APP_LIST:                    /* (Callback, SpTsm, Bundle) */
                handleGetAppList((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_DEFAULT_CARDS:               /* (Callback, SpTsm, Bundle) */
                handleGetDefaultCards((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_DEPRECATED:                      /* (Callback, SpTsm, Bundle) */
                handleDeprecated103((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_IS_DEFAULT_CARD:                 /* (Callback, SpTsm, Bundle) */
                handleIsDefaultCard((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_CARD_DETAIL:                 /* (Callback, SpTsm, Bundle) */
                handleGetCardDetail((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_TRANS_RECORDS:               /* (Callback, SpTsm, Bundle) */
                handleGetTransRecords((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_APPLY_CARD_PREPARE:              /* (Callback, SpTsm, Bundle) */
                handleApplyCardPrepare((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_APPLY_CARD:                      /* (Callbacks, SpTsm, Bundle) */
                handleApplyCard((Callbacks) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_E_CASH_TOP_UP:                   /* (Callbacks, SpTsm, Bundle) */
                handleECashTopUp((Callbacks) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_APP_DELETE:                      /* (Callbacks, SpTsm, Bundle) */
                handleAppDelete((Callbacks) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_SMS_AUTH_CODE:               /* (Callback, SpTsm, Bundle) */
                handleGetSMSAuthCode((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_SE_ID:                       /* (Callback, SpTsm) */
                handleGetSEId((ICardWalletCallback) msg.obj, msg.arg1);
                break;
            case CMD_APPLY_REFUND:                    /* (Callback, SpTsm, Bundle) */
                handleApplyRefund((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_APPLY_CARD_FEE:              /* (Callback, SpTsm, Bundle) */
                handleGetApplyCardFee((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_UPDATE_ENVIRONMENT:              /* (Callback, SpTsm, Bundle) */
                handleUpdateEnvironment((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_WIPEOUT:                         /* (Callbacks, SpTsm, Bundle) */
                handleWipeout((Callbacks) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_LOCK_DEVICE:                     /* (Callbacks, SpTsm, Bundle) */
                handleLockDevice((Callbacks) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_ACTIVATE_CARD:                   /* (Callback, SpTsm, Bundle) */
                handleActivateCard((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_RETRY_OPEN_CUP_CARD:             /* (Callbacks, SpTsm, Bundle) */
                handleRetryOpenCupCard((Callbacks) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_OPENED_APP_LIST:             /* (Callback, SpTsm, Bundle) */
                handleGetOpenedAppList((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_ISSUERS_INFO:                /* (Callback, SpTsm, Bundle) */
                handleGetIssuersInfo((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_DEFAULT_CARD_LEGACY:         /* (Callback, SpTsm, Bundle) */
                handleGetDefaultCardLegacy((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_ORDER_STATUS:                /* (Callback, SpTsm, Bundle) */
                handleGetOrderStatus((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_RECHARGE_RECORD:             /* (Callback, SpTsm, Bundle) */
                handleGetRechargeRecord((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_EXCEPTION_ORDERS:            /* (Callback, SpTsm, Bundle) */
                handleGetExceptionOrders((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            // This case takes no owner argument; queryLntCity has already forced owner 1 into the
            // bundle so that the guards above check snowballManager.
            case CMD_QUERY_LNT_CITY:                  /* (Callback, Bundle) */
                handleQueryLntCity((ICardWalletCallback) msg.obj, msg.getData());
                break;
            case CMD_ONLINE_PAYMENT_VERIFY:           /* (Callback, SpTsm, Bundle) */
                handleOnlinePaymentVerify((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_NOTIFY_CARD_LIST_CHANGED:        /* (Callback, SpTsm, Bundle) */
                handleNotifyCardListChanged((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_QRCARD_SMS:                  /* (Callback, SpTsm, Bundle) */
                handleGetQrcardSms((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_ADD_QR_CARD:                     /* (Callback, SpTsm, Bundle) */
                handleAddQrcard((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_REQUEST_PAYCODE:                 /* (Callback, SpTsm, Bundle) */
                handleRequestPaycode((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_QUERY_TRANSACTION:               /* (Callback, SpTsm, Bundle) */
                handleQueryTransaction((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_QUERY_MESSAGE:                   /* (Callback, SpTsm, Bundle) */
                handleQueryMessage((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_APPLY_CARD_QRTOKEN:              /* (Callback, SpTsm, Bundle) */
                handleApplyCardQrtoken((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_TRANSACTION_RECORD:          /* (Callback, SpTsm, Bundle) */
                handleTransactionRecord((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_GET_MESSAGE_RECORD:              /* (Callback, SpTsm, Bundle) */
                handleGetMessageRecord((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_TEST_INTERFACE:                  /* (Callback, SpTsm, Bundle) */
                handleTestInterface((ICardWalletCallback) msg.obj, msg.arg1, msg.getData());
                break;
            case CMD_RELOAD_SNOWBALL:                 /* (None) */
                handleReloadSnowball();
                break;
            default:
                MPLog.d(TAG, "BusinessHandler: unknown message, msg.what = " + msg.what);
                break;
            }
        }

        /**
         * Only owner 1 does work, and its manager result is returned; owner 2 and unknown owners
         * just log and return 0, so no callback is made for them.
         */
        public final int handleGetApplyCardFee(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            int ret = 0;
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:   ret = getSnowballManager(CardWalletService.this).getApplyCardFee(callback, data);
                    break;
            case UPAY_SPTSM_OWNER_ID:
                    MPLog.logWarnTagged(TAG,"UPAY_SPTSM_OWNER_ID: not implements the getApplyCardFee");
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return ret;
        }

        /**
         * Forwards owner 1 to getOrderStatus; owner 2 only logs, and unknown owners fall through
         * silently with 0.
         */
        public final int handleGetOrderStatus(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            int ret = 0;
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:   ret = getSnowballManager(CardWalletService.this).getOrderStatus(callback, data);
                    break;
            case UPAY_SPTSM_OWNER_ID:
                    MPLog.logWarnTagged(TAG, "UPAY_SPTSM_OWNER_ID: not implements the getRechargeRecord");
                    break;
            }
            return ret;
        }

        /**
         * Owner 1 only; no default branch, so any other owner returns 0 without a log entry.
         */
        public final int handleGetRechargeRecord(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            int ret = 0;
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:   ret = getSnowballManager(CardWalletService.this).getRechargeRecord(callback, data);
                    break;
            case UPAY_SPTSM_OWNER_ID:
                    MPLog.logWarnTagged(TAG, "UPAY_SPTSM_OWNER_ID: not implements the getRechargeRecord");
                    break;
            }
            return ret;
        }

        /**
         * Owner 1 only; owner 2 is logged as unsupported and gets no callback.
         */
        public final int handleGetExceptionOrders(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            int ret = 0;
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:   ret = getSnowballManager(CardWalletService.this).getExceptionOrders(callback, data);
                    break;
            case UPAY_SPTSM_OWNER_ID:
                    MPLog.logWarnTagged(TAG, "UPAY_SPTSM_OWNER_ID: not implements the getExceptionRecord");
                    break;
            }
            return ret;
        }

        /**
         * Ignores the owner id. Missing longitude or latitude keys read as 0.0, and data must be
         * non-null.
         */
        public final int handleQueryLntCity(ICardWalletCallback callback, Bundle data) {
            int ret = 0;
            double longitude = data.getDouble("longitude");
            double latitude = data.getDouble("latitude");
            ret = getSnowballManager(CardWalletService.this).queryCitiesByLocation(longitude, latitude, callback);
            return ret;
        }

        /**
         * Only owner 2 is served; owner 1 ends up in the default branch and is logged like an
         * unknown id.
         */
        public final int handleOnlinePaymentVerify(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).onlinePaymentVerify(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Owner 1 is accepted silently with no call and no callback; owner 2 forwards only the
         * callback, not the bundle.
         */
        public final int handleNotifyCardListChanged(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).notifyCardListStatus(callback);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        public final int handleGetQrcardSms(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).getQrcardSms(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        public final int handleAddQrcard(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).addQrcard(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Owner 2 only, like the other code-based payment handlers below; the returned 0 does not
         * reflect the manager's outcome.
         */
        public final int handleRequestPaycode(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).requestPaycode(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        public final int handleQueryTransaction(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).queryTsmTransaction(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        public final int handleQueryMessage(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).queryTsmMessage(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        public final int handleApplyCardQrtoken(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).applyCardQrtoken(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Owner 2 only; the bundle is passed through as-is for the manager to read.
         */
        public final int handleTransactionRecord(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).getTransactionRecord(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        public final int handleGetMessageRecord(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            // For owner 2 this command calls the manager's acknowledge method.
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).acknowledge(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * @deprecated
         */
        @Deprecated
        public final int handleTestInterface(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            // Only logs for owner 2 and unknown owners, and does nothing for owner 1.
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   MPLog.logWarnTagged(TAG, "UPAY_SPTSM_OWNER_ID: not implements the updateEnvironment");
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Owner 2 only; owner 1 is a silent no-op.
         */
        public final int handleGetIssuersInfo(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).getIssuersInfo(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        public final int handleGetOpenedAppList(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).getOpenedAppList(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Expects a Callbacks map because it is dispatched through dispatchProgressCommand; both
         * entries go to personalizeCard.
         */
        public final int handleRetryOpenCupCard(Callbacks callbacks, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).personalizeCard((ICardWalletCallback) callbacks.get("ICardWalletCallback"), (IProgressCallback) callbacks.get("IProgressCallback"), data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        public final int handleActivateCard(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).activateCard(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Owner 2 only, and it passes both the result and progress callbacks to lockDevice.
         */
        public final int handleLockDevice(Callbacks callbacks, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).lockDevice((ICardWalletCallback)callbacks.get("ICardWalletCallback"), (IProgressCallback)callbacks.get("IProgressCallback"), data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Owner 2 only; same Callbacks unpacking as handleLockDevice but calls wipeDevice.
         */
        public final int handleWipeout(Callbacks callbacks, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).wipeDevice((ICardWalletCallback)callbacks.get("ICardWalletCallback"), (IProgressCallback)callbacks.get("IProgressCallback"), data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Makes no manager call for any owner and always returns 0.
         */
        public final int handleUpdateEnvironment(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            int ret = 0;
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   MPLog.logWarnTagged(TAG, "UPAY_SPTSM_OWNER_ID: not implements the updateEnvironment");
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return ret;
        }

        /**
         * @deprecated
         */
        @Deprecated
        public final void handleReloadSnowball() {
            getSnowballManager(CardWalletService.this).getCplc2();
        }

        /**
         * @deprecated
         */
        @Deprecated
        public final int handleGetSEId(ICardWalletCallback callback, int whichSpTsm) {
            return 0;
        }

        /**
         * Owner 1 returns the manager's result from applyRefund; owner 2 only logs.
         */
        public final int handleApplyRefund(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            int ret = 0;
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID: ret = getSnowballManager(CardWalletService.this).applyRefund(callback, data);
                    break;
            case UPAY_SPTSM_OWNER_ID:   MPLog.logWarnTagged(TAG, "UPAY_SPTSM_OWNER_ID: not implements the applyRefund");
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return ret;
        }

        /**
         * Owner 2 chooses by NFC support: with NFC, deleteCard with progress reporting; without
         * NFC, deleteQrcard, which takes only the main callback and no progress callback.
         */
        public final int handleAppDelete(Callbacks callbacks, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID: getSnowballManager(CardWalletService.this).deleteCard((ICardWalletCallback)callbacks.get("ICardWalletCallback"), (IProgressCallback)callbacks.get("IProgressCallback"), data);
                    break;
            case UPAY_SPTSM_OWNER_ID:
                if(NfcUtils.isNfcSupported(CommGlobals.getContext())){
                    getUpayManager(CardWalletService.this).deleteCard((ICardWalletCallback)callbacks.get("ICardWalletCallback"), (IProgressCallback)callbacks.get("IProgressCallback"), data);
                } else {
                    getUpayManager(CardWalletService.this).deleteQrcard((ICardWalletCallback)callbacks.get("ICardWalletCallback"), data);
                }
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        public final int handleGetSMSAuthCode(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).getOTPRequest(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Owner 1 tops up through the Snowball manager; owner 2 is accepted silently with no
         * callback.
         */
        public final int handleECashTopUp(Callbacks callbacks, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID: getSnowballManager(CardWalletService.this).eCashTopUp((ICardWalletCallback)callbacks.get("ICardWalletCallback"), (IProgressCallback)callbacks.get("IProgressCallback"), data);
                    break;
            case UPAY_SPTSM_OWNER_ID:
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * The same command maps to applyCard for owner 1 and to enrollCard for owner 2, both with
         * progress reporting.
         */
        public final int handleApplyCard(Callbacks callbacks, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID: getSnowballManager(CardWalletService.this).applyCard((ICardWalletCallback)callbacks.get("ICardWalletCallback"), (IProgressCallback)callbacks.get("IProgressCallback"), data);
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).enrollCard((ICardWalletCallback)callbacks.get("ICardWalletCallback"), (IProgressCallback)callbacks.get("IProgressCallback"), data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * One of the few commands both owners serve, each through its own manager's
         * applyCardPrepare.
         */
        public final int handleApplyCardPrepare(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID: getSnowballManager(CardWalletService.this).applyCardPrepare(callback, data);
                    break;
            case UPAY_SPTSM_OWNER_ID:   getUpayManager(CardWalletService.this).applyCardPrepare(callback, data);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * appletID is read before the switch, so data must be non-null for every owner, including
         * owner 2, which then does nothing.
         */
        public final int handleGetTransRecords(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            String appletID = data.getString("appletID");
            int ret = 0;
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID: ret = getSnowballManager(CardWalletService.this).getTransRecords(callback, appletID);
                    break;
            case UPAY_SPTSM_OWNER_ID:
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return ret;
        }

        /**
         * Both owner ids end up on the Snowball manager. The owner-2 path re-checks it for null,
         * because the handleMessage guard for owner 2 only checked upayManager.
         */
        public final int handleIsDefaultCard(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            String appletID = data.getString("appletID");
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID: getSnowballManager(CardWalletService.this).isDefaultCard(callback, appletID);
                    break;
            case UPAY_SPTSM_OWNER_ID:
                    if (getSnowballManager(CardWalletService.this) == null) {
                        if (callback != null) callback.onError(-1500003, "Unsupport Snowball service");
                        break;
                    }
                    getSnowballManager(CardWalletService.this).isDefaultCard(callback, appletID);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Owner 1 also reads the tag key and passes it with the applet id; a missing key gives
         * null to getCardDetail.
         */
        public final int handleGetCardDetail(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            int ret = 0;
            String aid = data.getString("appletID");
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                String tag = data.getString("tag");
                ret = getSnowballManager(CardWalletService.this).getCardDetail(callback, aid, tag);
                break;
            case UPAY_SPTSM_OWNER_ID:
                    break;
            default:
                MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                break;
            }
            return ret;
        }

        /**
         * @deprecated
         */
        @Deprecated
        public final int handleGetDefaultCardLegacy(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
            case UPAY_SPTSM_OWNER_ID:
                    getSnowballManager(CardWalletService.this).getDefaultCard2(callback);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * @deprecated
         */
        @Deprecated
        public final int handleGetDefaultCards(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
            case UPAY_SPTSM_OWNER_ID:   getSnowballManager(CardWalletService.this).checkSupportStatus(callback);
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * @deprecated
         */
        @Deprecated
        public final int handleDeprecated103(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            data.getString("appletID");
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
            case UPAY_SPTSM_OWNER_ID:
                    break;
            default:
                    MPLog.logWarnTagged(TAG, "appSPTsmOwner = " + whichSpTsm);
                    break;
            }
            return 0;
        }

        /**
         * Only owner 1 does work; other owners return 0 without a callback.
         */
        public final int handleGetSEAppList(ICardWalletCallback callback, int whichSpTsm) {
            int ret = 0;
            switch (whichSpTsm) {
            case APPLET_SPTSM_OWNER_ID:
                ret = getSnowballManager(CardWalletService.this).getSEAppList(callback);
                break;
            }
            return ret;
        }

        /**
         * Only owner 2 does work, and it calls getWhiteListCard with the bundle.
         */
        public final int handleGetAppList(ICardWalletCallback callback, int whichSpTsm, Bundle data) {
            int ret = 0;
            switch (whichSpTsm) {
            case UPAY_SPTSM_OWNER_ID:
                ret = getUpayManager(CardWalletService.this).getWhiteListCard(callback, data);
                break;
            }
            return ret;
        }
    }

    /**
     * The three flags record which backends have reported a connection; callers are notified only
     * once all three are true.
     */
    public class CallBackImpl implements IServiceConnCallback {
        /**
         * Starts as true on devices without NFC, since neither the SE manager nor the Snowball
         * manager is created there and their connections will never be reported.
         */
        public boolean seConnected = !NfcUtils.isNfcSupported(CommGlobals.getContext());
        public boolean snowballConnected = !NfcUtils.isNfcSupported(CommGlobals.getContext());
        /**
         * Starts as false; isTsmServiceInstalled then sets it to true when the TSM package is
         * absent, for the same reason.
         */
        public boolean upayConnected = false;
        public final List<CallbackPair> callbackPairs = new ArrayList<CallbackPair>();

        /**
         * Holds the monitor while adding the first pair, consistent with the other synchronized
         * accesses to callbackPairs.
         */
        public CallBackImpl(CallBack callback) {
            synchronized (this) {
                callbackPairs.add(new CallbackPair(callback, false));
            }
        }

        public synchronized void addCallback(CallBack callback) {
            callbackPairs.add(new CallbackPair(callback, false));
        }

        @Override
        public synchronized void onServiceConnected(Object obj) {
            if (NfcUtils.isNfcSupported(CommGlobals.getContext()) && obj instanceof SEService) {
                if (Constants.D) MPLog.d(TAG, "oma SmartCardService connected");
                seConnected = true;
            } else if (obj instanceof IWalletServiceProvider) {
                if (Constants.D) MPLog.d(TAG, "snb WalletService connected");
                snowballConnected = true;
            } else if (obj instanceof UpayManager) {
                if (Constants.D) MPLog.d(TAG, "cup service connected");
                upayConnected = true;
            } else {
                MPLog.logWarnTagged(TAG, "unavailable callback: " + obj);
            }
            if (seConnected && snowballConnected && upayConnected) {
                if (Constants.D) MPLog.d(TAG, "onServiceConnected callback");
                for (CallbackPair pair : callbackPairs) {
                    if (!pair.connected) {
                        pair.connected = true;
                        pair.callback.onServiceConnected(CardWalletService.this);
                    }
                }
            } else {
                if (Constants.D) MPLog.d(TAG, "snbSEServiceCbFlag = " + seConnected + " snbIWalletServiceProviderCbFlag = " + snowballConnected + ", upayCbFlag = " + upayConnected);
            }
        }
    }

    /**
     * No null check on the argument; handlers pass CardWalletService.this.
     */
    public static SnowballManager getSnowballManager(CardWalletService cardWalletService) {
        return cardWalletService.snowballManager;
    }

    public static UpayManager getUpayManager(CardWalletService cardWalletService) {
        return cardWalletService.upayManager;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. The result also sets
     * upayConnected: false when the package is installed, so readiness waits for the connection,
     * and true when it is absent.
     */
    public final boolean isTsmServiceInstalled() {
        String packagename = "com.unionpay.tsmservice";
        PackageManager pm = CommGlobals.getContext().getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_SERVICES);
            callBackImpl.upayConnected = false;
            if(Constants.D)MPLog.d(TAG,"com.unionpay.tsmservice installed");
            return true;

        } catch (Exception e) {
            MPLog.logWarnTagged(TAG,"com.unionpay.tsmservice is not installed...");
            callBackImpl.upayConnected = true;
            return false;
        }
    }

    public final void initBusinessThread() {
        // There are three cases: no thread means create one; a dead thread is replaced; a live
        // thread with a null handler keeps its looper and only gets a new handler. getLooper
        // blocks until the new thread's looper is ready.
        if (this.businessThread == null || !this.businessThread.isAlive() || this.businessHandler == null) {
            if (this.businessThread != null && !this.businessThread.isAlive()) {
                this.businessThread.quitSafely();
                MPLog.d(TAG, "Recreate business thread.");
                this.businessThread = new HandlerThread(TAG);
                businessThread.start();
            } else if(businessThread == null) {
                MPLog.d(TAG, "Init business thread.");
                this.businessThread = new HandlerThread(TAG);
                businessThread.start();
            }
            this.businessHandler = new BusinessHandler(businessThread.getLooper());
        }
    }

    @Override
    public int getAppList(ICardWalletCallback callback, int whichSpTsm) {
        return dispatchCommand(CMD_GET_APP_LIST, whichSpTsm, callback);
    }

    @Override
    public int getAppList(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_APP_LIST, data, callback);
    }

    @Override
    public int applyCard(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle data) {
        return dispatchProgressCommand(callback, progressCallback, CMD_APPLY_CARD, data);
    }

    @Override
    public int applyCardPrepare(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_APPLY_CARD_PREPARE, data, callback);
    }

    @Override
    public int getTransRecords(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_TRANS_RECORDS, data, callback);
    }

    @Override
    public int testInterface(ICardWalletCallback callback, Bundle data) {
        // The dispatch result, including a bind failure code, is discarded and 0 is always
        // returned.
        dispatchBundleCommand(CMD_TEST_INTERFACE, data, callback);
        return 0;
    }

    @Override
    public int getIssuersInfo(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_ISSUERS_INFO, data, callback);
    }

    @Override
    public int getOpenedAppList(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_OPENED_APP_LIST, data, callback);
    }

    @Override
    public int retryOpenCupCard(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle data) {
        return dispatchProgressCommand(callback, progressCallback, CMD_RETRY_OPEN_CUP_CARD, data);
    }

    @Override
    public int getSMSAuthCode(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_SMS_AUTH_CODE, data, callback);
    }

    @Override
    public int getSEId(ICardWalletCallback callback, int whichSpTsm) {
        return dispatchCommand(CMD_GET_SE_ID, whichSpTsm, callback);
    }

    @Override
    public int getSEAppList(ICardWalletCallback callback, int whichSpTsm) {
        return dispatchCommand(CMD_GET_SE_APP_LIST, whichSpTsm, callback);
    }

    @Override
    public int appDelete(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle data) {
        return dispatchProgressCommand(callback, progressCallback, CMD_APP_DELETE, data);
    }

    @Override
    public int eCashTopUp(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle data) {
        return dispatchProgressCommand(callback, progressCallback, CMD_E_CASH_TOP_UP, data);
    }

    /**
     * @deprecated
     */
    @Override
    @Deprecated
    public int setDefaultCard(ICardWalletCallback callback, Bundle data) {
        MPLog.d(TAG, "setDefaultCard...");
        // Runs on the ESE thread rather than the business queue and does its own NFC check. An
        // exception is only printed, so the callback may never hear about it, and 0 is returned
        // even when the task is dropped.
        runOnESEThread(new Runnable() {
            @Override
            public void run() {
                traceLog("runOnESEThread setDefaultCard begin");
                int nfcCode = ensureNfcEnabled(CardWalletService.this);
                if (nfcCode != 0) {
                    if (callback != null) {
                        callback.onError(nfcCode, NFC_TURN_ON_FAILED);
                    }
                    traceLog("runOnESEThread setDefaultCard end1");
                    return;
                }
                traceLog("runOnESEThread: setDefaultCard");
                try {
                    // Reads the applet id inside the try, so a null bundle fails inside the task
                    // and the error is only printed.
                    String aid = data.getString("appletID");
                    getSnowballManager(CardWalletService.this).setDefaultCard(callback, aid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                traceLog("runOnESEThread setDefaultCard end2");
            }
        });
        return 0;
    }

    public int getCardNoAndBalance(ICardWalletCallback callback, final Bundle data) {
        return 0;
    }

    @Override
    public int getDefaultCard(ICardWalletCallback callback) {
        // Also uses the ESE thread but does no NFC check. A missing Snowball manager gets -1500003
        // through the callback.
        runOnESEThread(new Runnable() {
            @Override
            public void run() {
                traceLog("runOnESEThread: getDefaultCard begin");
                try {
                    if (getSnowballManager(CardWalletService.this) == null) {
                        if (callback != null) callback.onError(-1500003, "Unsupport Snowball service");
                        return;
                    }
                    getSnowballManager(CardWalletService.this).getDefaultCard2(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                traceLog("runOnESEThread: getDefaultCard end");
            }
        });
        return 0;
    }

    @Override
    public int isDefaultCard(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_IS_DEFAULT_CARD, data, callback);
    }

    @Override
    public int getCardDetail(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_CARD_DETAIL, data, callback);
    }

    @Override
    public int getApplyCardFee(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_APPLY_CARD_FEE, data, callback);
    }

    @Override
    public int getOrderStatus(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_ORDER_STATUS, data, callback);
    }

    @Override
    public int getRechargeRecord(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_RECHARGE_RECORD, data, callback);
    }

    @Override
    public int getAccountInfo(ICardWalletCallback callback, Bundle data) {
        return 0;
    }

    @Override
    public int getRelatedAccountBalance(ICardWalletCallback callback, Bundle data) {
        return 0;
    }

    @Override
    public int getTransactionRecord(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_TRANSACTION_RECORD, data, callback);
    }

    @Override
    public int applyRefund(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_APPLY_REFUND, data, callback);
    }

    @Override
    public int getExceptionOrders(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_EXCEPTION_ORDERS, data, callback);
    }

    @Override
    public int getDefaultCards(ICardWalletCallback callback) {
        // A null bundle makes dispatchBundleCommand use owner 1.
        return dispatchBundleCommand(CMD_GET_DEFAULT_CARDS, null, callback);
    }

    @Override
    public int queryLntCity(ICardWalletCallback callback, Bundle data) {
        // Overwrites appletSpTsmOwner in the caller's own bundle with 1; data must be non-null.
        int whichSpTsm = APPLET_SPTSM_OWNER_ID;
        data.putInt("appletSpTsmOwner", whichSpTsm);
        return dispatchBundleCommand(CMD_QUERY_LNT_CITY, data, callback);
    }

    @Override
    public int onlinePaymentVerify(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_ONLINE_PAYMENT_VERIFY, data, callback);
    }

    @Override
    public int notifyCardListChanged(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_NOTIFY_CARD_LIST_CHANGED, data, callback);
    }

    @Override
    public int enableNfc() throws IllegalStateException {
        // Blocks for up to 90 seconds inside enableNfcAndWait, so calling it from the main thread
        // is refused.
        if (ThreadUtils.isMainThread()) throw new IllegalStateException("Cannot call this method in the main thread");
        return enableNfcAndWait();
    }

    @Override
    public int getQrcardSms(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_QRCARD_SMS, data, callback);
    }

    @Override
    public int addQrcard(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_ADD_QR_CARD, data, callback);
    }

    @Override
    public int requestPaycode(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_REQUEST_PAYCODE, data, callback);
    }

    @Override
    public int queryTransaction(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_QUERY_TRANSACTION, data, callback);
    }

    @Override
    public int queryMessage(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_QUERY_MESSAGE, data, callback);
    }

    @Override
    public int applyCardQrtoken(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_APPLY_CARD_QRTOKEN, data, callback);
    }

    @Override
    public int getRealErrCode(int code) {
        return Constants.getRealErrCode(code);
    }

    @Override
    public int getCallBackType(int errCode){
        return Constants.getCallBackType(errCode);
    }

    @Override
    public int execTsmLibData(ICardWalletCallback callback, String data) {
        return 0;
    }

    @Override
    public int getMessageRecord(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_GET_MESSAGE_RECORD, data, callback);
    }

    @Override
    public int lockDevice(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle data) {
        return dispatchProgressCommand(callback, progressCallback, CMD_LOCK_DEVICE, data);
    }

    @Override
    public int wipeout(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle data) {
        return dispatchProgressCommand(callback, progressCallback, CMD_WIPEOUT, data);
    }

    @Override
    public int activateCard(ICardWalletCallback callback, Bundle data) {
        return dispatchBundleCommand(CMD_ACTIVATE_CARD, data, callback);
    }

    @Override
    public int hasSD(final ICardWalletCallback callback) {
        if (callback == null) return -1500000;
        runOnESEThread(new Runnable() {
            @Override
            public void run() {
                traceLog("runOnESEThread hasSD begin");
                int nfcCode = ensureNfcEnabled(CardWalletService.this);
                if (nfcCode != 0) {
                    callback.onError(nfcCode, NFC_TURN_ON_FAILED);
                    traceLog("runOnESEThread hasSD end1");
                    return;
                }
                // The no-argument getInstance is used here, so a null result is reported as an
                // uninitialised SE manager rather than creating one.
                SEManager mseManager = SEManager.getInstance();
                if (mseManager == null) {
                    callback.onError(-1500000, "Se Manager not init.");
                    traceLog("runOnESEThread hasSD end2");
                    return;
                }
                try {
                    String noPrefixSDAID = "A0000003B0444D53442053425400";
                    int res = mseManager.hasSD(noPrefixSDAID);
                    Bundle extra = new Bundle();
                    extra.putInt("result", res);
                    callback.onResult(extra);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(-1500000, "Se Manager invoke hasSD fail:" + e.getMessage());
                }
                traceLog("runOnESEThread hasSD end3");
            }
        });
        return 0;
    }
}
