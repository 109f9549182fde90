/*
 * Keeps a single process-wide link to an embedded secure element through the Open Mobile API and
 * uses it to read and change which card applets are activated as the default. getInstance builds
 * the singleton, which binds an SEService; the service callback picks the reader whose name starts
 * with "eSE", sets mConnected and wakes threads blocked in checkSEServiceConnected or getSEReader.
 * The SE operations open a session and a channel to a fixed applet, send hex command strings
 * through setCRSState and getCRSStatus, and parse the TLV replies into CRSGetStatusRsp entries.
 * The chosen default AID is cached in mDefaultCardAid and mirrored into Settings.Global. A
 * HandlerThread runs deferred work one message at a time: fetching ignored and bus AID lists from
 * the TSM provider, uploading the default card, resyncing the SE with the stored default, and
 * registering connection callbacks.
 */
package com.meizu.tsmagent.se;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meizu.business.bean.AidInfo;
import com.meizu.business.bean.ResponseDefaultOrIgnoreAidInfo;
import com.meizu.business.common.MeizuProvider;
import com.meizu.business.common.TsmService;
import com.meizu.business.util.ApduUtil;
import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.IServiceConnCallback;
import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.mznfcpay.common.DeviceConstants;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.AllCardAids;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.tsmagent.mzserver.NativeMzServerUtils;
import com.meizu.tsmagent.se.data.CRSGetStatusRsp;
import com.meizu.tsmagent.utils.Logger;
import com.meizu.tsmagent.utils.SharedPreferenceUtil;
import com.meizu.tsmagent.utils.SnbUtils;
import com.meizu.tsmcommon.util.ByteHelperUtil;
import com.mzpay.log.MPFileLog;
import com.mzpay.log.MPLog;
import com.elterix.business.common.SnowballService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

@Keep
public class SEManager {
    private static final String TAG = "SEManager";

    /**
     * Result of hasSD when a logical channel to the given AID could be opened; SD_NOT_EXIST (0) is
     * returned when it could not.
     */
    public static final int SD_EXIST = 1;

    public static final int SD_NOT_EXIST = 0;

    /**
     * Connection callbacks, guarded by synchronizing on the set itself. Being a HashSet,
     * registering the same callback again keeps a single entry, so the constructor's direct add
     * and the queued add from getInstance do not double up.
     */
    private final HashSet<IServiceConnCallback> mCallBackImpls = new HashSet<IServiceConnCallback>();

    /**
     * Zero-length arrays used only as monitors: SE_LOCK serializes getDefaultCardFromSE, and
     * DB_LOCK guards reads and writes of the default AID in memory and in Settings.Global.
     */
    private static final byte[] SE_LOCK = new byte[0];
    private static final byte[] DB_LOCK = new byte[0];
    /**
     * Cached default card AID; null means no default is known. Loaded from Settings.Global in the
     * constructor and changed only through storeDefaultCardAid, which also writes Settings.
     */
    private String mDefaultCardAid = null;
    /**
     * Version string of the AID lists, sent with uploadDefaultCard; replaced with the stored value
     * each time setDefaultCard runs.
     */
    private String mIgnoredAidsVersion = "0000000";
    /**
     * Snapshots of the stored ignored and bus AID sets taken in setDefaultCard; their contents are
     * copied into the SEConstants arrays that filterOutAids reads.
     */
    private Set<String> mIgnoredAids;
    private Set<String> mBusCardAids;
    /**
     * Cached CPLC string, filled from Settings.Global or from the SE by getDeviceCplc and never
     * reset once non-null.
     */
    private String mCplc = null;
    /**
     * True once initSEReader has found an eSE reader, false again after cleanData. Waiters block
     * on the mSEServiceCallback object until it flips.
     */
    private boolean mConnected = false;

    private SEService mSEService = null;
    private Reader mSEReader = null;

    /**
     * The singleton; created under the SEManager.class lock and set to null by cleanData so that
     * the next getInstance builds a fresh manager.
     */
    private static SEManager mInstance;

    private HandlerThread mBusinessHandlerThread;
    private BusinessHandler mBusinessHandler;

    /**
     * Monitor that getSEReader waits on and that initSEReader notifies when a reader is found.
     */
    private Object mGetSEReaderLock = new Object();

    /**
     * True when the last SE status read still held more than one activated card after sync;
     * persisted, and it makes setDefaultCard deactivate every activated card rather than only
     * mDefaultCardAid.
     */
    private boolean mIsMultiDefaultCardsInSE;
    /**
     * Whether getDefaultCardFromSE has completed once; persisted. It decides whether
     * getDefaultCard(String[]) forces an SE read and whether checkSEDefaultCardsInternal schedules
     * one.
     */
    private boolean mAlreadyGetSEDefaultCards;

    /**
     * Message codes 1 to 4 handled by BusinessHandler.
     */
    private static final int MSG_BASE = 0;

    private static final int MSG_GET_IGNORED_AIDS = MSG_BASE + 1;

    private static final int MSG_GET_UPLOAD_DEFAULT_AIDS = MSG_BASE + 2;

    private static final int MSG_UPDATE_DEFAULT_CARD_FOR_DB = MSG_BASE + 3;

    private static final int MSG_ADD_SERVICE_CONNECT_CALLBACK = MSG_BASE + 4;

    /**
     * Delay of 12,000 ms before the newly set default card is uploaded.
     */
    public static final long MSG_DELAY_TIME = 12 * 1000L;
    /**
     * Static, so once an ignored-AID fetch has saved a list, later fetches return at once for the
     * rest of the process, even across new instances.
     */
    private static boolean okToUpdateIgnoreAids = true;
    public static boolean logIgnoredAids;

    /**
     * Runs on mBusinessHandlerThread, so provider calls and the deferred SE resync happen off the
     * caller's thread and strictly one after another.
     */
    public class BusinessHandler extends Handler {

        public BusinessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            MPLog.logTaggedDebug(TAG, "handle msg.what: " + msg.what);

            switch (msg.what) {
                // After the lists are refreshed, a current default that now appears in the ignored
                // list is cleared; storeDefaultCardAid(null) also writes null into
                // Settings.Global.
                case MSG_GET_IGNORED_AIDS: {
                    // On devices where the series check returns true, both the ignored-AID fetch
                    // and the default-card upload are skipped.
                    if (DeviceConstants.isPro5Series()) {
                        break;
                    }
                    getIgnoredAidList();
                    if (mDefaultCardAid != null && SEConstants.IGNORED_AIDS != null
                            && Arrays.asList(SEConstants.IGNORED_AIDS).contains(mDefaultCardAid)) {
                        storeDefaultCardAid(null);
                    }
                    break;
                }
                case MSG_GET_UPLOAD_DEFAULT_AIDS: {
                    if (DeviceConstants.isPro5Series()) {
                        break;
                    }
                    // msg.obj is the AID queued by setDefaultCard; the version is read when the
                    // message is handled, not when it was sent.
                    uploadDefaultCard((String) msg.obj, mIgnoredAidsVersion);
                    break;
                }
                case MSG_UPDATE_DEFAULT_CARD_FOR_DB: {
                    // Runs the full read, filter and sync; the result array is thrown away and
                    // only the stored default and preference updates remain.
                    getDefaultCardFromSE(new String[1]);
                    logd("checkSEDefaultCards() OK");
                    break;
                }
                case MSG_ADD_SERVICE_CONNECT_CALLBACK: {
                    // Callback registration happens here so that it is ordered with the other
                    // queued work; addCallback puts this message at the front of the queue.
                    addCallbackImpl((IServiceConnCallback) msg.obj);
                    break;
                }

                default:
                    logd("unknow msg.what: " + msg.what);
                    break;
            }
        }

    }

    /**
     * Parses two hex characters per byte; an odd length drops the last character, e.g. "A0F" gives
     * length 1 and {0xA0}. Integer.parseInt("FF", 16) is 255, which the cast turns into byte -1. A
     * null input gives an empty array and a non-hex pair throws NumberFormatException.
     */
    public static byte[] StringToByteArray(String s) {
        if (s == null) {
            MPLog.logWarnTagged(TAG, "StringToByteArray: string is null");
            return new byte[0];
        }
        int length = s.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Adding 0x100 always yields three hex digits, so substring(1) keeps exactly two with a
     * leading zero: 0x0A becomes 0x10A, "10a", then "0A".
     */
    private static String ByteToString(byte b) {
        return Integer.toHexString((b & 0xff) + 0x100).substring(1).toUpperCase();
    }

    /**
     * Converts from offset to the end of the array into uppercase hex, e.g. {0x4F, 0x07} with
     * offset 0 gives "4F07"; null gives an empty string.
     */
    public static String ByteArrayToString(byte[] b, int offset) {
        if (b == null) {
            MPLog.logWarnTagged(TAG, "ByteArrayToString: byte[] is null");
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = offset; i < b.length; i++) {
            buffer.append(Integer.toHexString((b[i] & 0xff) + 0x100).substring(1));
        }
        return buffer.toString().toUpperCase();
    }

    /**
     * Same conversion over the range start (inclusive) to end (exclusive).
     */
    private static String ByteArrayToString(byte[] b, int start, int end) {
        if (b == null) {
            MPLog.logWarnTagged(TAG, "ByteArrayToString(start, end): byte[] is null");
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = start; i < end; i++) {
            buffer.append(Integer.toHexString((b[i] & 0xff) + 0x100).substring(1));
        }
        return buffer.toString().toUpperCase();
    }

    /**
     * Walks backwards with both ends inclusive, so bytes {0x12, 0x34} with start 0 and end 1 give
     * "3412".
     */
    private static String ByteArrayToStringLittleEnd(byte[] b, int start, int end) {
        StringBuffer buffer = new StringBuffer();
        for (int i = end; i >= start; i--) {
            buffer.append(Integer.toHexString((b[i] & 0xff) + 0x100).substring(1));
        }
        return buffer.toString().toUpperCase();
    }

    /**
     * Called only from getInstance, which already holds the SEManager.class lock. SEService binds
     * asynchronously, so the reader and mConnected are set later by the callback, not here.
     */
    private SEManager(IServiceConnCallback cb) {
        synchronized (SEManager.class) {
            if (cb != null) {
                mCallBackImpls.add(cb);
            }

            mSEService = new SEService(getContext(), mSEServiceCallback);
            // mInstance is still null while the constructor runs, so this reads Settings.Global
            // instead of a field.
            mDefaultCardAid = getStoredDefaultCardAid(getContext());
            MPLog.logTaggedDebug(TAG, "SEManager() mDefaultCardAid: " + mDefaultCardAid);
            mIsMultiDefaultCardsInSE = SharedPreferenceUtil.getInstance(getContext()).isSeMultiDefaultCards();
            mAlreadyGetSEDefaultCards = SharedPreferenceUtil.getInstance(getContext()).isSeDefaultCards();
            // Also schedules the first ignored-AID fetch five seconds out.
            initBusinessThread();
        }
    }

    /**
     * Returns early when the thread is alive and a handler exists; otherwise it makes whatever is
     * missing and schedules MSG_GET_IGNORED_AIDS 5,000 ms later each time a handler is created.
     */
    private void initBusinessThread() {
        if (mBusinessHandlerThread != null && mBusinessHandlerThread.isAlive() && mBusinessHandler != null) {
            return;
        }
        if (mBusinessHandlerThread != null) {
            // A dead thread is quit and replaced; a live thread with no handler is kept and only
            // gets a new handler below.
            if (!mBusinessHandlerThread.isAlive()) {
                mBusinessHandlerThread.quitSafely();
                MPLog.logTaggedDebug(TAG, "Recreate business thread.");
                mBusinessHandlerThread = new HandlerThread(TAG);
                mBusinessHandlerThread.start();
            }
        } else {
            MPLog.logTaggedDebug(TAG, "Init business thread.");
            mBusinessHandlerThread = new HandlerThread(TAG);
            mBusinessHandlerThread.start();
        }

        // getLooper blocks until the newly started thread has prepared its looper, so the handler
        // is never built on a null looper.
        mBusinessHandler = new BusinessHandler(mBusinessHandlerThread.getLooper());
        mBusinessHandler.sendEmptyMessageDelayed(MSG_GET_IGNORED_AIDS, 5 * 1000);
    }

    @Keep
    private SEService.CallBack mSEServiceCallback = new SEService.CallBack() {
        @Override
        @Keep
        public void serviceConnected(SEService service) {
            MPLog.logInfoTagged(TAG, "SEService serviceConnected");
            // Callbacks are told about the service before the reader is looked up, so they may run
            // while mConnected is still false.
            synchronized (mCallBackImpls) {
                if (!mCallBackImpls.isEmpty()) {
                    notifyServiceConnected(service);
                } else {
                    MPLog.logWarnTagged(TAG, "mSEService: serviceConnected: mCallBackImpl is null");
                }
            }
            // Stores the delivered service and then searches its readers, which sets mConnected
            // and wakes waiters.
            if (service != null) {
                synchronized (SEManager.class) {
                    mSEService = service;
                }
                initSEReader();
            }
        }
    };

    /**
     * Uses the singleton's current service rather than a parameter.
     */
    private void notifyServiceConnected() {
        notifyServiceConnected(mInstance.mSEService);
    }

    /**
     * Callbacks run while the set's lock is held, so a concurrent addCallbackImpl waits until they
     * return.
     */
    private void notifyServiceConnected(SEService service) {
        synchronized (mCallBackImpls) {
            MPLog.logInfoTagged(TAG, "notifyServiceConnected, mCallBackImpls = " + mCallBackImpls);
            for (IServiceConnCallback cb : mCallBackImpls) {
                notifyServiceConnected(cb, service);
            }
        }
    }

    private void notifyServiceConnected(IServiceConnCallback cb, SEService service) {
        if (cb != null) {
            cb.onServiceConnected(service);
        }
    }

    /**
     * The context argument is not used; getContext() supplies the application context.
     */
    public static SEManager getInstance(Context context, IServiceConnCallback cb) {
        return getInstance(cb);
    }

    public static SEManager getInstance() {
        return getInstance(null);
    }

    /**
     * The singleton is created only when a global context exists; otherwise null is returned. Each
     * call with a non-null callback queues its registration, including the call that creates the
     * instance.
     */
    public static SEManager getInstance(IServiceConnCallback cb) {
        synchronized (SEManager.class) {
            if (mInstance == null) {
                if (getContext() != null) {
                    mInstance = new SEManager(cb);
                } else {
                    MPLog.logWarnTagged(TAG, "getInstance() context is null");
                }
            }
            if (mInstance != null) {
                mInstance.addCallback(cb);
            } else {
                MPLog.logInfoTagged(TAG, "!!! mInstance is null, context = " + getContext());
            }

            return mInstance;
        }
    }

    /**
     * Registration is asynchronous: it is posted to the front of the business queue and becomes
     * visible only once the handler thread runs it.
     */
    private void addCallback(IServiceConnCallback cb) {
        if (cb != null) {
            Message msg = mBusinessHandler.obtainMessage(MSG_ADD_SERVICE_CONNECT_CALLBACK, cb);
            mBusinessHandler.sendMessageAtFrontOfQueue(msg);
        }
    }

    /**
     * When the SE is already connected, every registered callback is notified again, not only the
     * new one.
     */
    private void addCallbackImpl(IServiceConnCallback cb) {
        synchronized (mCallBackImpls) {
            mCallBackImpls.add(cb);
        }
        if (mConnected && mSEService != null) {
            notifyServiceConnected();
        } else {
            MPLog.logInfoTagged(TAG, "addCallback(), mConnected = " + mConnected + ", mSEService = " + mSEService + ", mCallBackImpl = " + mCallBackImpls);
        }
    }

    /**
     * Starts a fresh binding. mSEReader and mConnected are left as they are, so an earlier reader
     * stays in use until a new one is found.
     */
    private synchronized void attemptDeadSEServiceRecovery() {
        MPLog.logDebugRaw(TAG, "SEService dead - attempting to recover");
        mSEService = new SEService(getContext(), mSEServiceCallback);
    }

    /**
     * Returns the reader held afterwards: the new eSE reader, an earlier one if none matched, or
     * null. A getReaders exception is printed and handled like a null result.
     */
    private Reader initSEReader() {
        if (null == mSEService) {
            return null;
        }
        Reader[] readers = null;
        try {
            readers = mSEService.getReaders();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (readers == null) {
            MPLog.logDebugRaw(TAG, "SEService getReaders failed, readers is null");
            return null;
        }

        for (Reader reader : readers) {
            MPLog.logTaggedDebug(TAG, reader.getName());
            if (reader.getName().startsWith("eSE")) {
                synchronized (SEManager.class) {
                    mSEReader = reader;
                }
                // Both monitors are notified so that checkSEServiceConnected and getSEReader
                // waiters resume.
                synchronized (mSEServiceCallback) {
                    mConnected = true;
                    mSEServiceCallback.notifyAll();
                }

                synchronized (mGetSEReaderLock) {
                    mGetSEReaderLock.notifyAll();
                }

                MPLog.logTaggedDebug(TAG, "SEService get eSE reader success");
                break;
            }
        }
        return mSEReader;
    }


    /**
     * Waits up to one second per attempt, so retryNum 3 with no reader returns null after about
     * three seconds; retryNum 0 or less returns at once. The instance lock stays held meanwhile,
     * so other synchronized methods of this class wait too.
     */
    public synchronized Reader getSEReader(int retryNum) {
        for (int i = 0; i < retryNum; i++) {
            if (mSEReader != null) {
                break;
            } else {
                synchronized (mGetSEReaderLock) {
                    try {
                        mGetSEReaderLock.wait(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mSEReader;
    }

    /**
     * Waits at most ten seconds, once. If the SE is still not connected it shuts the service down,
     * starts a new binding and returns false, so this call fails while a later one may succeed.
     */
    private boolean checkSEServiceConnected() {
        synchronized (mSEServiceCallback) {
            if (!mConnected) {
                MPLog.logTaggedDebug(TAG, "wait for bind...");
                try {
                    mSEServiceCallback.wait(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (!mConnected) {
                try {
                    mSEService.shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                attemptDeadSEServiceRecovery();
            }
        }
        return mConnected;
    }

    /**
     * Deactivates the previous default, activates aid, stores it and schedules its upload. A
     * failed deactivation is tolerated when the card is no longer opened. After a failed
     * activation the old default is restored and a failure code is still returned. Returns 0 on
     * success or a negative code.
     */
    public synchronized int setDefaultCard(final String aid) {

        if (!checkSEServiceConnected()) {
            MPLog.logWarnTagged(TAG, "setDefaultCard: SEService is not bond");
            return -1500002;
        }
        if (mSEService == null) {
            attemptDeadSEServiceRecovery();
            return -1500001;
        }

        if (mSEReader == null) {
            initSEReader();
            if (mSEReader == null) {
                attemptDeadSEServiceRecovery();
                return -1500001;
            }
        }

        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getContext());
        mIgnoredAids = sharedPreferenceUtil.getIgnoredAids();
        mBusCardAids = sharedPreferenceUtil.getBuscardAids();
        mIgnoredAidsVersion = sharedPreferenceUtil.getAidsVersion();

        // If either list is missing or empty, a refetch is scheduled in five seconds; this call
        // goes on with whatever the SEConstants arrays already hold.
        if (mIgnoredAids == null || mBusCardAids == null || mIgnoredAids.size() <= 0 || mBusCardAids.size() <= 0) {
            mBusinessHandler.sendEmptyMessageDelayed(MSG_GET_IGNORED_AIDS, 5 * 1000);
        }
        if (mIgnoredAids != null && mIgnoredAids.size() > 0) {
            SEConstants.IGNORED_AIDS = mIgnoredAids.toArray(new String[mIgnoredAids.size()]);
        }
        if (mBusCardAids != null && mBusCardAids.size() > 0) {
            SEConstants.BUS_AIDS = mBusCardAids.toArray(new String[mBusCardAids.size()]);
        }


        HashSet<String> failedAids = new HashSet<String>();
        Set<String> openedCardAids = new HashSet<String>();
        // Copied into a local set so that the later membership checks use one snapshot.
        openedCardAids.addAll(AllCardAids.getOpenedCardAids());
        MPFileLog.logFormatted(TAG, "setDefaultCard() openedCardAids: " + openedCardAids);
        int ret = 0;
        Session session = null;
        Channel channel = null;
        try {
            MPLog.logTaggedDebug(TAG, "setDefaultCard() openSession...");
            session = mSEReader.openSession();
            MPLog.logTaggedDebug(TAG, "setDefaultCard() openSession: " + session + " openBasicChannel ");
            // For one device model string the applet is selected on a logical channel; every other
            // model uses the basic channel.
            if ("PRO 6 Plus".equals(NativeMzServerUtils.getDeviceModel())) {
                channel = session.openLogicalChannel(StringToByteArray("A00000015143525300"));
            } else {
                channel = session.openBasicChannel(StringToByteArray("A00000015143525300"));
            }
            MPLog.logTaggedDebug(TAG, "setDefaultCard() openBasicChannel: " + channel);
            if (channel == null) {
                MPLog.logDebugRaw(TAG, "setDefaultCard() channel == null");
                ret = -1700004;
                return ret;
            }
            MPLog.logTaggedDebug(TAG, "setDefaultCard() mIsMultiDefaultCardInSE=" + mIsMultiDefaultCardsInSE);


            boolean tryActivateState = false;
            // With several activated cards, all of them are deactivated together. On failure the
            // single-card step below also runs, and its result replaces ret when it is attempted.
            if (mIsMultiDefaultCardsInSE) {
                ret = deactivateOldDefaultCards(channel, failedAids);
                if (ret != 0) {
                    MPFileLog.logFormatted(TAG, "setDefaultCard() mIsMultiDefaultCardInSE, deactivate failed");
                } else {
                    tryActivateState = true;
                }
            }
            if (!tryActivateState) {
                // Skipped when there is no stored default or when aid already is the default
                // (case-insensitive), so choosing the current card again does not deactivate it
                // first.
                if (mDefaultCardAid != null && !mDefaultCardAid.isEmpty() && !mDefaultCardAid.equalsIgnoreCase(aid)) {
                    ret = setCRSState(channel, mDefaultCardAid, (byte) 0, false);
                    if (ret != 0) {
                        MPFileLog.logFormatted(TAG, "setDefaultCard(), deactivate mDefaultCardAid failed");
                        failedAids.add(mDefaultCardAid);
                    }
                }
            }

            // A failed deactivation only matters when the card is still opened
            if (ret != 0) {
                // Example: failedAids {X} with X absent from openedCardAids leaves existReopen
                // false, ret is reset to 0 and activation proceeds.
                boolean existReopen = false;
                for (String str : failedAids) {
                    if (openedCardAids.contains(str)) {
                        existReopen = true;
                        break;
                    }
                }

                if (!existReopen) {
                    MPFileLog.logFormatted(TAG, "setDefaultCard(), deactivateFailedAids donot exist");
                    ret = 0;
                }
            }

            if (ret == 0) {
                // State byte 1 selects the activate command and 0 the deactivate command in
                // setCRSState.
                ret = setCRSState(channel, aid, (byte) 1, false);
                if (ret == 0) {
                    MPFileLog.logFormatted(TAG, "setDefaultCard activate success: " + aid);
                    storeDefaultCardAid(aid);

                    // Pending uploads are not removed first, so rapid changes queue one upload
                    // each.
                    Message msg = mBusinessHandler.obtainMessage(MSG_GET_UPLOAD_DEFAULT_AIDS,
                            aid);
                    mBusinessHandler.sendMessageDelayed(msg, MSG_DELAY_TIME);
                } else {
                    // The AllCardAids default, if any, is reactivated and the requested aid
                    // deactivated. Even when the recovery works the method returns -1700014, so
                    // the caller still sees a failure.
                    String recoverAid = AllCardAids.getDefaultCardAid();
                    if (recoverAid != null) {
                        MPFileLog.logFormatted(TAG, "setDefaultCard activate failed, recover default " + recoverAid);
                        ret = setCRSState(channel, recoverAid, (byte) 1, false);
                        if (ret == 0) {
                            storeDefaultCardAid(recoverAid);
                        }
                    }
                    setCRSState(channel, aid, (byte) 0, false);
                    ret = (ret == 0) ? -1700014 : ret;
                    return ret;
                }
            } else {
                // Deactivation failed for a card that is still opened: the previous default is
                // reactivated and -1700013 is returned even when that succeeds.
                if (mDefaultCardAid != null) {
                    ret = setCRSState(channel, mDefaultCardAid, (byte) 1, false);
                    MPFileLog.logFormatted(TAG, "setDefaultCard deactivate old failed, recover default " + mDefaultCardAid);
                    if (ret == 0) {
                        storeDefaultCardAid(mDefaultCardAid);
                    }
                } else {
                    MPFileLog.logFormatted(TAG, "setDefaultCard deactivate old failed, on default card to recover");
                }
                ret = (ret == 0) ? -1700013 : ret;
                return ret;
            }
        } catch (SecurityException e) {
            MPFileLog.logFormatted(TAG, "setDefaultCard SecurityException: " + e);
            ret = -1500005;
        } catch (IOException e) {
            MPFileLog.logFormatted(TAG, "setDefaultCard IOException: " + e);
            ret = -1000006;
        } catch (Exception e) {
            MPFileLog.logFormatted(TAG, "setDefaultCard Exception: " + e);
            ret = -1500000;
        } finally {
            try {
                if (channel != null && !channel.isClosed()) {
                    channel.close();
                }
                if (session != null && !session.isClosed()) {
                    session.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = -1500000;
            }
        }
        return ret;
    }

    private void storeDefaultCardAid(String defaultCardAid) {
        storeDefaultCardAid(getContext(), defaultCardAid);
    }

    /**
     * Runs the check on a new thread for each call, so the caller never blocks on preference reads
     * or the handler.
     */
    public static void checkSEDefaultCards() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                SEManager.getInstance().checkSEDefaultCardsInternal();
            }

        };

        thread.start();
    }

    /**
     * Removes a queued resync; does nothing when no instance exists.
     */
    public static void stopCheckSEDefaultCards() {
        if (mInstance != null && mInstance.mBusinessHandler.hasMessages(MSG_UPDATE_DEFAULT_CARD_FOR_DB)) {
            mInstance.mBusinessHandler.removeMessages(MSG_UPDATE_DEFAULT_CARD_FOR_DB);
        }

    }

    /**
     * Schedules a resync when no default is known and the SE was never read, or when 43,200,000 ms
     * (12 h) have passed since the last query; a query 13 h ago qualifies. Any pending resync is
     * removed first so that at most one is queued.
     */
    private void checkSEDefaultCardsInternal() {
        long lastQueryTime = SharedPreferenceUtil.getInstance(getContext()).getQuerySeDefaultCardsTime();
        if ((TextUtils.isEmpty(mDefaultCardAid) && !mAlreadyGetSEDefaultCards)
                || (System.currentTimeMillis() - lastQueryTime >= 12 * 60 * 60 * 1000)) {
            stopCheckSEDefaultCards();

            logd("checkSEDefaultCards()... mDefaultCardAid: " + mDefaultCardAid + ", lastQueryTime: " + new Date(lastQueryTime).toLocaleString());

            mBusinessHandler.sendEmptyMessageDelayed(MSG_UPDATE_DEFAULT_CARD_FOR_DB, 1000);

        }
    }

    /**
     * Locks the instance, then SE_LOCK. On success errorMsg[0] carries the resulting default AID,
     * not an error text; without a context it returns -1500000.
     */
    public synchronized int getDefaultCardFromSE(final String[] errorMsg) {
        if (MPLog.debugEnabled) {
            MPLog.logWithCallStack(TAG, "getDefaultCardFromSE");
        }
        synchronized (SE_LOCK) {
            if (getContext() != null) {
                return getDefaultCardFromSEInternal(errorMsg);
            }
        }
        return -1500000;
    }

    private synchronized int getDefaultCardFromSEInternal(final String[] errorMsg) {

        if (!checkSEServiceConnected()) {
            MPLog.logWarnTagged(TAG, "getDefaultCardFromSE(): SEService is not bond");
            return -1500002;
        }
        if (mSEService == null) {
            attemptDeadSEServiceRecovery();
            return -1500001;
        }

        if (mSEReader == null) {
            initSEReader();
            if (mSEReader == null) {
                attemptDeadSEServiceRecovery();
                return -1500001;
            }
        }
        int res = -1500000;
        Session session = null;
        Channel channel = null;
        try {
            session = mSEReader.openSession();
            if ("PRO 6 Plus".equals(NativeMzServerUtils.getDeviceModel())) {
                channel = session.openLogicalChannel(StringToByteArray("A00000015143525300"));
            } else {
                channel = session.openBasicChannel(StringToByteArray("A00000015143525300"));
            }
            if (channel == null) {
                MPLog.logDebugRaw(TAG, "getDefaultCardFromSE() channel == null");
                return -1700004;
            }

            // 15 is only an initial capacity; the list grows as needed.
            ArrayList<CRSGetStatusRsp> defaultAidList = new ArrayList<CRSGetStatusRsp>(15);
            res = getCRSStatus(channel, defaultAidList, errorMsg);
            if (res == 0) {
                // Ignored AIDs are dropped first, then entries whose activation byte is not 1,
                // leaving the activated cards for the sync step.
                filterOutAids(defaultAidList);
                filterOutDeactivatedAids(defaultAidList);
                // syncSEAndDBDefaultCards may change the SE and removes the card it kept from
                // defaultAidList.
                errorMsg[0] = syncSEAndDBDefaultCards(channel, defaultAidList );
                if (errorMsg[0] == null) {
                    MPLog.logWarnTagged(TAG, "getDefaultCardFromSE() maybe failed, defaultCardAid is null");
                }
                if (getContext() == null) {
                    MPLog.logWarnTagged(TAG, "getDefaultCardFromSE() context is null");
                    return -1500000;
                }

                // The result is stored even when it is null, which clears the previous default.
                mAlreadyGetSEDefaultCards = true;
                storeDefaultCardAid(errorMsg[0]);
                SharedPreferenceUtil.getInstance(getContext()).setSeDefaultCards(true);
                // The size is taken after sync has removed the kept card: with three activated
                // cards including the stored default, two remain and the flag becomes true; with
                // two, one remains and it becomes false.
                mIsMultiDefaultCardsInSE = (defaultAidList.size() > 1);
                SharedPreferenceUtil.getInstance(getContext()).setSeMultiDefaultCards(mIsMultiDefaultCardsInSE);
                // This timestamp feeds the 12-hour test in checkSEDefaultCardsInternal.
                SharedPreferenceUtil.getInstance(getContext()).setQuerySeDefaultCardsTime(System.currentTimeMillis());

                MPLog.logWarnTagged(TAG, "getDefaultCardFromSE(): " + errorMsg[0]);

            } else {
                MPLog.logWarnTagged(TAG, String.format("getDefaultCardFromSE() failed: res = %d, , errorMsg = %s",
                        res, errorMsg[0]));
            }
        } catch (SecurityException e) {
            MPLog.logTaggedDebug(TAG, "getDefaultCardFromSE() SecurityException: " + e);
            res = -1500005;
        } catch (IOException e) {
            MPLog.logWarnTagged(TAG, "getDefaultCardFromSE() IOException: " + e);
            res = -1000006;
        } catch (Exception e) {
            MPLog.logWarnTagged(TAG, "getDefaultCardFromSE() Exception: " + e);
            res = -1500000;
        } finally {
            try {
                if (channel != null && !channel.isClosed()) {
                    channel.close();
                }
                if (session != null && !session.isClosed()) {
                    session.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                res = -1500000;
            }
        }

        return res;
    }

    /**
     * Removes, in place, entries whose 9F70 value is exactly two bytes with a second byte other
     * than 1: {0x07, 0x01} stays and {0x07, 0x00} is removed. Entries with a missing value or
     * another length are kept.
     */
    public static void filterOutDeactivatedAids(ArrayList<CRSGetStatusRsp> defaultAidList) {
        byte[] activationState;
        StringBuilder builder = new StringBuilder();
        Iterator<CRSGetStatusRsp> iterator = defaultAidList.iterator();
        while (iterator.hasNext()) {
            CRSGetStatusRsp card = iterator.next();
            activationState = card.getTag9F70();
            if (activationState != null && activationState.length == 2
                    && activationState[1] != 1) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(card.getInstanceId());
                iterator.remove();
            }
        }
        if (builder.length() > 0) {
            MPLog.logTaggedDebug(TAG, "filterOutDeactivatedAids() :" + builder);
        }

        if (defaultAidList.size() > 0) {
            MPLog.logInfoTagged(TAG, "filterOutDeactivatedAids() get activated aids: " + defaultAidList);
        }
    }

    /**
     * Removes, in place, entries whose instance id exactly matches (case-sensitive) an element of
     * SEConstants.IGNORED_AIDS.
     */
    private void filterOutAids(ArrayList<CRSGetStatusRsp> defaultAidList) {
        List<String> aidFilter = Arrays.asList(SEConstants.IGNORED_AIDS);

        StringBuilder builder = new StringBuilder();
        Iterator<CRSGetStatusRsp> iterator = defaultAidList.iterator();
        while (iterator.hasNext()) {
            CRSGetStatusRsp card = iterator.next();
            if (aidFilter.contains(card.getInstanceId())) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(card.getInstanceId());
                iterator.remove();
            }
        }
        if (builder.length() > 0) {
            MPLog.logTaggedDebug(TAG, "filterOutAids() ignorred aids: " + builder.toString());
        }

        MPLog.logTaggedDebug(TAG, "filterOutAids() get aids: " + defaultAidList);
    }

    /**
     * Reconciles the activated cards on the SE with the stored default and returns the AID that
     * should become the default, or null. It chooses among one, several and no activated cards,
     * and it may remove the kept card from defaultAidList.
     */
    private String syncSEAndDBDefaultCards(Channel channel,
                                           ArrayList<CRSGetStatusRsp> defaultAidList ) {

        String defaultCardAid = null;

        if (getContext() == null) {
            return defaultCardAid;
        }

        // Set<String> of opened default cards from AllCardAids decides which SE card may be
        // adopted when the stored default cannot be used.
        defaultCardAid = getStoredDefaultCardAid(getContext());
        Set<String> openedCardFromSD = AllCardAids.getOpenedDefaultCardAids();

        boolean needSync = true;
        int ret;
        int size = defaultAidList.size();
        // One activated card: with no stored default it is adopted if it is opened, else
        // deactivated; if it equals the stored default nothing changes; otherwise the stored
        // default replaces it.
        if (size == 1) {
            CRSGetStatusRsp card = defaultAidList.get(0);
            String instanceId = card.getInstanceId();
            if (defaultCardAid == null) {
                if (CollectionUtils.contains(openedCardFromSD, instanceId)) {
                    defaultCardAid = instanceId;

                    logd("syncSEAndDBDefaultCards, 1 keep SE DC and save to DB " + instanceId);
                } else {
                    logd("syncSEAndDBDefaultCards, 1 deactivate SE DC " + defaultCardAid);
                    ret = setCRSState(channel, instanceId, (byte) 0, false);
                }
            } else if (defaultCardAid.equals(instanceId)) {
                needSync = false;
                logd("syncSEAndDBDefaultCards, 1 nothing to do");
            } else {
                // The SE card is deactivated before the stored default is activated, and the
                // result of this deactivation is not checked.
                setCRSState(channel, instanceId, (byte) 0, false);
                ret = setCRSState(channel, defaultCardAid, (byte) 1, false);
                if (ret == 0) {
                    logd("syncSEAndDBDefaultCards, 1 Deactivate SE DC and activate DB DC, OK");
                } else if (CollectionUtils.contains(openedCardFromSD, instanceId)) {
                    logd("syncSEAndDBDefaultCards, 1 Deactivate SE DC and activate DB DC, failed, sync SE DC to DB");
                    setCRSState(channel, defaultCardAid, (byte) 0, false);
                    setCRSState(channel, instanceId, (byte) 1, false);
                    defaultCardAid = instanceId;
                } else {
                    logd("syncSEAndDBDefaultCards, 1 Deactivate SE DC and activate DB DC, failed, SE DC isnot opened, skip.");
                }
            }
        } else if (size > 1) {
            // Several activated cards: the stored default is removed from the list so it is not
            // deactivated, activated if it was not among them, and then the rest are switched off
            // in one command; that command's result does not decide needSync.
            if (defaultCardAid != null) {
                Iterator<CRSGetStatusRsp> iterator = defaultAidList.iterator();
                boolean defaultFound = false;
                while (iterator.hasNext()) {
                    CRSGetStatusRsp card = iterator.next();
                    if (defaultCardAid.equals(card.getInstanceId())) {
                        defaultFound = true;
                        logd("syncSEAndDBDefaultCards, 1+ Before deactivate aids, filter out activated aid: " + card.getInstanceId());
                        iterator.remove();
                        break;
                    }
                }

                ret = 0;
                if (!defaultFound) {
                    logd("syncSEAndDBDefaultCards, 1+ No SE activated, activate DB DC " + defaultCardAid);
                    ret = setCRSState(channel, defaultCardAid, (byte) 1, false);
                }

                if (ret == 0) {
                    logd("syncSEAndDBDefaultCards, 1+ deactivate all SE DC");
                    ret = setCRSState(channel, defaultAidList, (byte) 0);
                    needSync = false;
                } else {
                    logd("syncSEAndDBDefaultCards, 1+ Failed to activate defaultCard, getDefaultCardFromSE");
                    needSync = true;
                }

            } else {
                logd("syncSEAndDBDefaultCards, 1+ defaultCard is null, getDefaultCardFromSE");
                needSync = true;
            }
            // Example: list [A, B, C] with only B opened makes B the default and deactivates A and
            // C. When no entry is opened, every entry is deactivated and defaultCardAid keeps its
            // earlier value, the stored default or null.
            if (needSync) {
                // Keep the first opened card as default and deactivate the rest
                Iterator<CRSGetStatusRsp> iterator = defaultAidList.iterator();
                while (iterator.hasNext()) {
                    CRSGetStatusRsp card = iterator.next();
                    String instanceId = card.getInstanceId();
                    if (CollectionUtils.contains(openedCardFromSD, instanceId)) {
                        defaultCardAid = instanceId;
                        logd("syncSEAndDBDefaultCards, 1+ getDefaultCardFromSE: " + card.getInstanceId());
                        iterator.remove();
                        break;
                    }
                }
                setCRSState(channel, defaultAidList, (byte) 0);
            }
        } else {
            // No activated card: the stored default is activated, and if that fails null is
            // returned so that the caller clears the stored default.
            if (defaultCardAid != null) {
                ret = setCRSState(channel, defaultCardAid, (byte) 1, false);
                if (ret != 0) {
                    MPLog.logWarnTagged(TAG, String.format("setCRSState failed [aid %s, res %d]", defaultCardAid, ret));
                    defaultCardAid = null;
                } else {
                    logd("update default card aid to SE");
                }
            } else {
                MPLog.logInfoTagged(TAG, "All application are deactivated");
            }
        }

        return defaultCardAid;
    }

    /**
     * Reads the SE status, keeps only activated non-ignored cards and deactivates them with one
     * command. On failure it retries card by card and records each AID that still fails in
     * failedAids. The multi-card flag is cleared and persisted only on success.
     */
    private int deactivateOldDefaultCards(final Channel channel, final HashSet<String> failedAids) {
        MPLog.logTaggedDebug(TAG, "deactivateOldDefaultCards()...");
        int ret;
        ArrayList<CRSGetStatusRsp> defaultAidList = new ArrayList<CRSGetStatusRsp>(15);
        String[] errorMsg = new String[1];
        ret = getCRSStatus(channel, defaultAidList, errorMsg);
        if (ret == 0) {
            filterOutAids(defaultAidList);
            filterOutDeactivatedAids(defaultAidList);

            ret = setCRSState(channel, defaultAidList, (byte) 0);
            if (ret != 0) {
                logd("deactivateOldDefaultCards() deactivate defaultAidList failed");

                // Retry one by one and collect the aids that still fail
                int singleRet = ret;
                Iterator<CRSGetStatusRsp> iterator = defaultAidList.iterator();
                while (iterator.hasNext()) {
                    CRSGetStatusRsp card = iterator.next();
                    singleRet = setCRSState(channel, card.getInstanceId(), (byte) 0, false);
                    if (singleRet != 0) {
                        failedAids.add(card.getInstanceId());
                        logd(String.format("deactive failed: %s", card.getInstanceId()));
                    }
                }
                // If every single retry succeeded, ret takes the last single result, 0, and the
                // whole call counts as success; any remaining failure keeps the batch error code.
                if (failedAids.isEmpty()) {
                    ret = singleRet;
                }
            }

            if (ret == 0) {
                MPLog.logTaggedDebug(TAG, "deactivateOldDefaultCards() OK");
            } else {
                MPLog.logTaggedDebug(TAG, "deactivateOldDefaultCards() failed 1");
            }
        } else {
            MPLog.logWarnTagged(TAG, "deactivateOldDefaultCards() failed 2");
        }

        if (ret == 0) {
            mIsMultiDefaultCardsInSE = false;
            SharedPreferenceUtil.getInstance(getContext()).setSeMultiDefaultCards(mIsMultiDefaultCardsInSE);
        }

        MPLog.logTaggedDebug(TAG, "deactivateOldDefaultCards()! res: " + ret + " mIsMultiDefaultCardsInSE=" + mIsMultiDefaultCardsInSE);
        return ret;
    }

    /**
     * Builds the command hex: a four-byte prefix chosen by state, then a length byte and the AID
     * data. With shortLength false a single AID is wrapped as 4F|len|AID, e.g. 5-byte 0102030405
     * with state 1 gives 80F00101074F050102030405. With shortLength true instance_id is already a
     * 4F list and only its byte length is prepended, which gives the same bytes for one AID.
     * Lengths are single bytes.
     */
    private int setCRSState(Channel channel, String instance_id, byte state, boolean shortLength) {
        int ret = 0;
        StringBuffer buffer = null;
        Session session = null;
        Channel channel2 = null;
        try {
            MPFileLog.logFormatted(TAG, String.format("setCRSState: [aid %s, state %d] \nmDefaultCardAid %s",
                    instance_id, state, mDefaultCardAid));
            buffer = new StringBuffer();
            if (state == 1) {
                buffer.append("80F00101");
            } else if (state == 0) {
                buffer.append("80F00100");
            } else {
                MPLog.logWarnTagged(TAG, "setCRSState() Currently, unsupport or unknown state: state = " + ByteToString(state) + ", aid = "
                        + instance_id);
                return -1700011;
            }

            // The state is checked before the AID, so an unsupported state returns -1700011 even
            // with an empty AID; an empty or null AID returns 0 without contacting the SE.
            if (TextUtils.isEmpty(instance_id)) {
                logd("setCRSState: aid is null, skip");
                return 0;
            }
            int aidlen = instance_id.length() / 2;

            if (aidlen == 0) {
                logd("setCRSState: aid is empty, skip");
                return 0;
            }

            if (shortLength) {
                buffer.append(ByteToString((byte) (aidlen)));
                buffer.append(instance_id);
            } else {
                byte[] temp = new byte[]{(byte) (aidlen + 2), (byte) (0x4F), (byte) (aidlen)};
                buffer.append(ByteArrayToString(temp, 0));
                buffer.append(instance_id);
            }

            // Without a reader this fails with -1700002 even when the caller passed an open
            // channel.
            if (mSEReader == null) {
                MPLog.logWarnTagged(TAG, "setCRSState() Cannot get eSE reader");
                return -1700002;
            }

            // Reuse the caller's channel when it is still open
            if (channel == null || channel.isClosed()) {
                session = mSEReader.openSession();
                if ("PRO 6 Plus".equals(NativeMzServerUtils.getDeviceModel())) {
                    channel2 = session.openLogicalChannel(StringToByteArray("A00000015143525300"));
                } else {
                    channel2 = session.openBasicChannel(StringToByteArray("A00000015143525300"));
                }
            } else {
                channel2 = channel;
            }
            if (channel2 == null) {
                MPLog.logDebugRaw(TAG, "setCRSState() channel2 == null");
                return -1700004;
            }

            logd(String.format("setCRSState() cmd: %s", buffer.toString()));
            byte[] resByte = channel2.transmit(StringToByteArray(buffer.toString()));
            // Success only when the last two bytes are 0x90 0x00 (144 is 0x90); any other status
            // gives -1700012 and a reply shorter than two bytes gives -1700010.
            if (resByte.length >= 2) {
                int sw1 = resByte[resByte.length - 2] & 0xFF;
                int sw2 = resByte[resByte.length - 1] & 0xFF;
                if (sw1 == 144 && sw2 == 0) {
                    MPLog.logInfoTagged(TAG, "set CRS state successed");
                    ret = 0;
                } else {
                    logd(String.format("setCRSState() resp: %s", ByteArrayToString(resByte, 0)));
                    ret = -1700012;
                    MPLog.logWarnTagged(TAG, "set CRS state failed");
                }
            } else {
                ret = -1700010;
                MPLog.logDebugRaw(TAG, "setCRSState: set CRS status failed, response.len < 2");
            }

        } catch (SecurityException e) {
            MPLog.logTaggedDebug(TAG, "setCRSState SecurityException: " + e);
            ret = -1500005;
        } catch (IOException e) {
            MPLog.logWarnTagged(TAG, "setCRSState IOException: " + e);
            ret = -1000006;
        } catch (Exception e) {
            MPLog.logWarnTagged(TAG, "setCRSState Exception: " + e);
            ret = -1500000;
        } finally {
            // Closes only the session and channel it opened itself; a caller's open channel is
            // left open for further commands.
            try {
                if (channel == null || channel.isClosed()) {
                    if (channel2 != null && !channel2.isClosed()) {
                        channel2.close();
                    }
                    if (session != null && !session.isClosed()) {
                        session.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = -1500000;
            }
        }

        return ret;
    }

    /**
     * Encodes each entry as 4F|len|AID and sends all of them in one command through the
     * short-length form. An empty list returns 0 without touching the SE.
     */
    private int setCRSState(Channel channel, ArrayList<CRSGetStatusRsp> defaultAidList, byte state) {
        if (defaultAidList.isEmpty()) {
            return 0;
        }

        StringBuffer buffer = null;
        buffer = new StringBuffer();
        byte[] temp = new byte[]{0, 0};
        for (CRSGetStatusRsp card : defaultAidList) {
            temp[0] = (byte) 0x4F;
            temp[1] = (byte) (card.getInstanceId().length() / 2);
            buffer.append(ByteArrayToString(temp, 0));
            buffer.append(card.getInstanceId());

        }

        return setCRSState(channel, buffer.toString(), state, true);
    }

    /**
     * Same encoding for plain AID strings. There is no empty check here, but an empty list builds
     * "", which setCRSState treats as a no-op returning 0.
     */
    private int setCRSState(Channel channel, List<String> aidlist, byte state) {
        StringBuffer buffer = null;
        buffer = new StringBuffer();
        byte[] temp = new byte[]{0, 0};
        for (String aid : aidlist) {
            temp[0] = (byte) 0x4F;
            temp[1] = (byte) (aid.length() / 2);
            buffer.append(ByteArrayToString(temp, 0));
            buffer.append(aid);
        }

        return setCRSState(channel, buffer.toString(), state, true);
    }

    /**
     * Uses a logical channel to a different applet on every device model. Exceptions from the
     * exchange are swallowed and leave -1500000; otherwise it returns the parsed tag 0 value.
     */
    public synchronized int getAvailableMemory() {

        int ret = -1500000;
        MPLog.logTaggedDebug(TAG, "getAvailableMemory()...");
        if (!checkSEServiceConnected()) {
            MPLog.logWarnTagged(TAG, "getAvailableMemory: SEService is not bond");
            return -1500002;
        }
        if (mSEService == null) {
            attemptDeadSEServiceRecovery();
            return -1500001;
        }
        if (mSEReader == null) {
            initSEReader();
            if (mSEReader == null) {
                attemptDeadSEServiceRecovery();
                return -1500001;
            }
        }
        Session session = null;
        Channel channel = null;
        try {
            session = mSEReader.openSession();
            channel = session.openLogicalChannel(StringToByteArray("A00000015153504341534400"));
            if (channel == null) {
                MPLog.logDebugRaw(TAG, "getSEStatus: channel == null");
                return -1700004;
            }
            ret = getAvailableMemory(channel);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (channel != null) {
                channel.close();
            }
            if (session != null) {
                session.close();
            }
        }
        MPLog.logTaggedDebug(TAG, "getAvailableMemory()");
        return ret;
    }

    /**
     * Only a reply ending in 0x90 0x00 is parsed; anything else, or an exception, returns
     * -1500000.
     */
    private int getAvailableMemory(final Channel channel) {
        int ret = -1500000;
        try {
            String apdu = "80CA00FE02DF25";
            byte[] response = channel.transmit(StringToByteArray(apdu));

            String responseStr = ByteArrayToString(response, 0);
            MPLog.logInfoTagged(TAG, String.format("apdu: %s \nresponseStr: %s", apdu, responseStr));

            if (ApduUtil.checkSw(response, 0x90, 0x00)) {
                ret = parseAvailableMemory(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Drops the two status bytes, checks the FE/DF25 header and reads tag, length, value triples,
     * keeping the value of tag 0; tags 1 to 3 are only logged. A header mismatch returns 0.
     */
    private int parseAvailableMemory(byte[] response) {
        byte[] bytes = new byte[response.length - 2];
        System.arraycopy(response, 0, bytes, 0, bytes.length);

        int size_00 = 0;
        int size_01 = 0;
        int size_02 = 0;
        int size_03 = 0;
        int tag;
        int index = 0;
        // FE xx DF25 xx followed by tag/length/value entries
        if ((bytes[index] & 0xff) == 0xfe
                && (bytes[index + 2] & 0xff) == 0xdf && (bytes[index + 3] & 0xff) == 0x25) {
            // Offset 5 skips the FE byte, the byte after it, DF25 and the byte after that; bytes 1
            // and 4 are not checked.
            index = 5;
            int len = 0;
            while (index < bytes.length) {
                // Example: bytes 00 02 xx yy at index 5 give tag 0 with length 2, the value is
                // bytes 7 and 8, and the next tag is read at index 9.
                tag = bytes[index++] & 0xff;
                len = bytes[index++] & 0xff;
                byte[] temp = new byte[len];
                System.arraycopy(bytes, index, temp, 0, temp.length);
                index += temp.length;
                int temp_value = ByteHelperUtil.bytesToInt(temp, 0);
                switch (tag) {
                    case 3:
                        size_03 = temp_value;
                        break;
                    case 2:
                        size_02 = temp_value;
                        break;
                    case 1:
                        size_01 = temp_value;
                        break;
                    case 0:
                        size_00 = temp_value;
                        break;
                    default:
                        break;
                }
            }
        }

        MPLog.logInfoTagged(TAG, String.format("size_02: %s, size_01: %s, size_00: %s, size_03: %s", size_02, size_01, size_00, size_03));
        return size_00;
    }

    /**
     * Sends the status command, keeps requesting further blocks while the SE answers 0x63 0x10,
     * and parses the joined payload into defaultAidList. When the caller's channel is closed or
     * null it opens and later closes its own. errorMsg[0] is set only on failure.
     */
    private int getCRSStatus(Channel channel, ArrayList<CRSGetStatusRsp> defaultAidList, String[] errorMsg) {
        int ret = -1500000;
        Session session = null;
        Channel channel2 = null;
        try {
            if (mSEReader == null) {
                MPLog.logWarnTagged(TAG, "getCRSStatus() Cannot get eSE reader");
                errorMsg[0] = "Cannot get eSE reader";
                return -1700002;
            }
            // Reuse the caller's channel when it is still open
            if (channel == null || channel.isClosed()) {
                session = mSEReader.openSession();
                if ("PRO 6 Plus".equals(NativeMzServerUtils.getDeviceModel())) {
                    channel2 = session.openLogicalChannel(StringToByteArray("A00000015143525300"));
                } else {
                    channel2 = session.openBasicChannel(StringToByteArray("A00000015143525300"));
                }
            } else {
                channel2 = channel;
            }

            if (channel2 == null) {
                MPLog.logDebugRaw(TAG, "getCRSStatus() channel2 == null");
                return -1700004;
            }
            // From here the result stays 0 once a reply of at least two bytes arrives, whatever
            // its status word; the parser decides from sw1 and sw2 whether to use the data.
            ret = 0;
            byte[] response = null;
            int sw1 = -1;
            int sw2 = -1;
            String cmd = "80F24000024F00";
            String response_total = "";
            String responseNoSw1sw2_total = "";
            while (true) {
                response = channel2.transmit(StringToByteArray(cmd));
                if (response != null) {
                    String responseStr = ByteArrayToString(response, 0);
                    response_total += responseStr;
                    // Each block loses its last four hex characters, the two-byte status word, so
                    // consecutive blocks join into one TLV stream.
                    responseNoSw1sw2_total += responseStr.substring(0, responseStr.length() - 4);
                }
                if (response == null || response.length < 2) {
                    ret = -1700010;
                    errorMsg[0] = "getCRSStatus() failed, response.len < 2";
                    MPLog.logDebugRaw(TAG, "getCRSStatus() failed, response.len < 2 or null");
                    break;
                }

                sw1 = response[response.length - 2] & 0xFF;
                sw2 = response[response.length - 1] & 0xFF;

                // 0x6310: more data available, fetch the next block
                if (sw1 == 0x63 && sw2 == 0x10) {
                    // Follow-up requests differ from the first only in the fourth byte, 01 instead
                    // of 00.
                    cmd = "80F24001024F00";
                    continue;
                } else {
                    ret = 0;
                    MPLog.logInfoTagged(TAG, "getCRSStatus() finished");
                    break;
                }
            }

            logd(String.format("getCRSStatus() CRS response: %s", response_total));
            logd(String.format("getCRSStatus() CRS responseNoSw1sw2: %s", responseNoSw1sw2_total));
            if (response != null && responseNoSw1sw2_total != null) {
                parseGetStatusForCRSResponse(StringToByteArray(responseNoSw1sw2_total), sw1,
                        sw2, defaultAidList);
                MPLog.logTaggedDebug(TAG, "getCRSStatus() defaultAidList: " + defaultAidList);
            } else {
                MPLog.logWarnTagged(TAG, "getCRSStatus() resByte = " + response + "\nresponseNoSw1sw2 = "
                        + responseNoSw1sw2_total);
            }

        } catch (SecurityException e) {
            errorMsg[0] = "getCRSStatus() SecurityException: " + e;
            ret = -1500005;
            MPLog.logWarnTagged(TAG, errorMsg[0]);
            e.printStackTrace();
        } catch (IOException e) {
            errorMsg[0] = "getCRSStatus() IOException: " + e;
            ret = -1000006;
            MPLog.logWarnTagged(TAG, errorMsg[0]);
            e.printStackTrace();
        } catch (Exception e) {
            errorMsg[0] = "ugetCRSStatus() Exception: " + e;
            ret = -1500000;
            MPLog.logWarnTagged(TAG, errorMsg[0]);
            e.printStackTrace();
        } finally {
            try {
                if (channel == null || channel.isClosed()) {
                    if (channel2 != null && !channel2.isClosed()) {
                        channel2.close();
                    }
                    if (session != null && !session.isClosed()) {
                        session.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = -1500000;
            }
        }

        return ret;
    }

    /**
     * Walks the top-level 0x61 templates and records tags 4F, 80, 9F70 and 81 of each into a
     * CRSGetStatusRsp. Other known tags are skipped by their one-byte length, and an unknown tag
     * jumps to the template end. Top-level bytes other than 0x61 are skipped one at a time.
     * Parsing runs only when the payload exceeds two bytes and the final status is 90 00 or 63 10.
     */
    private void parseGetStatusForCRSResponse(byte[] response, int sw1, int sw2,
                                              ArrayList<CRSGetStatusRsp> defaultAidList) {

        if (response.length > 2
                && ((sw1 == 0x90 && sw2 == 0x00) || (sw1 == 0x63 && sw2 == 0x10))) {
            int index = 0;

            MPLog.logTaggedDebug(TAG, "parseGetStatusForCRSResponse: rsp.len: " + response.length);

            while (index < response.length) {
                int b = response[index] & 0xFF;
                if (b == 0x61) {
                    CRSGetStatusRsp defaultAid = new CRSGetStatusRsp();
                    int start = index;
                    // 0x81 introduces a length encoded in the following byte
                    if ((response[index + 1] & 0xFF) == 0x81 && (response[index + 3] & 0xFF) == 0x4F) {
                        // Example: 61 81 85 4F ... moves index two past the 0x61, so allLen reads
                        // 0x85, which is 133.
                        index += 1;
                    }
                    index += 1;
                    int allLen = response[index] & 0xFF;
                    MPLog.logTaggedDebug(TAG, "parseGetStatusForCRSResponse: curr index: " + start + ", tmpLen: " + allLen);

                    index += 1;
                    int tag = response[index] & 0xFF;
                    // goalIndex is the first byte after this template; each case moves index past
                    // its value and the loop reads the next tag there.
                    int goalIndex = index + allLen;
                    while (index < goalIndex) {
                        switch (tag) {
                            case 0x4F: {
                                index++;
                                int len_4f = response[index] & 0xFF;
                                byte[] temp = new byte[len_4f];
                                System.arraycopy(response, ++index, temp, 0, len_4f);
                                defaultAid.setTag4F(temp);
                                index += len_4f;
                            }
                            break;
                            // Only 7F20 is skipped by its length; any other 7F pair abandons the
                            // rest of the template.
                            case 0x7F: {
                                index++;
                                int tag_7f = response[index] & 0xFF;
                                if (tag_7f == 0x20) {
                                    index++;
                                    int len = response[index] & 0xFF;
                                    index += len;
                                    index++;

                                    if (Constants.D) {
                                        MPLog.logTaggedDebug(TAG, String.format("Currently, ignore this tag: 0x7F20, index =  %d", index));
                                    }

                                } else {
                                    MPLog.logWarnTagged(TAG, String.format("Ignore parse unknown tag: %x, index = %d", tag_7f, index));
                                    index = goalIndex;
                                }
                            }
                            break;
                            // The value of tag 80 is always taken as two bytes; its length byte is
                            // stepped over without being read.
                            case 0x80: {
                                byte[] temp = new byte[2];
                                index++;
                                System.arraycopy(response, ++index, temp, 0, 2);
                                defaultAid.setTag80(temp);
                                index += 2;
                            }
                            break;
                            // 9F70 is likewise copied as a fixed two-byte value, so entries built
                            // here always have a two-byte status for filterOutDeactivatedAids.
                            case 0x9F: {
                                index++;
                                int tag_9f = response[index] & 0xFF;
                                if (tag_9f == 0x70) {
                                    byte[] temp = new byte[2];
                                    index++;
                                    System.arraycopy(response, ++index, temp, 0, 2);
                                    defaultAid.setTag9F70(temp);
                                    index += 2;
                                } else {
                                    MPLog.logWarnTagged(TAG, String.format("Ignore parse unknown tag: %x, index = %d", tag_9f, index));
                                    index = goalIndex;
                                }
                            }
                            break;
                            // Tag 81 holds a single-byte value.
                            case 0x81: {
                                index++;
                                defaultAid.setTag81(response[++index]);
                                index++;
                            }
                            break;
                            case 0xA2:
                            case 0xA3:
                            case 0xA4:
                            case 0xA5:
                            case 0xA6:
                            case 0xA7: {
                                index++;
                                index += response[index] & 0xFF;
                                index++;
                                logd(String.format("Currently, ignore this tag: %x, index = %d", tag, index));
                            }
                            break;
                            case 0x8A:
                            case 0x8B:
                            case 0x8C: {
                                index++;
                                index += response[index] & 0xFF;
                                index++;
                                logd(String.format("Currently, ignore this tag: %x, index = %d", tag, index));
                            }
                            break;
                            case 0x6D:
                            case 0x87:
                            case 0x88: {
                                index++;
                                index += response[index] & 0xFF;
                                index++;
                                logd(String.format("Currently, ignore this tag: %x, index = %d", tag, index));
                            }
                            break;
                            default:
                                MPLog.logWarnTagged(TAG, String.format("Currently, ignore parse unknown tag: %x, index = %d", tag, index));
                                index = goalIndex;
                                break;
                        }
                        // Stops when the value ran past the buffer end so that the next tag read
                        // stays in range.
                        if (index >= response.length) {
                            MPLog.logWarnTagged(TAG, String.format("IndexOutOfBounds: length = %d, index = %d", response.length, index));
                            break;
                        }
                        tag = response[index] & 0xFF;
                    }

                    logd(String.format("parseGetStatusForCRSResponse: [instance_id %s, activation_status: %s]", defaultAid.getInstanceId(), ByteArrayToString(defaultAid.getTag9F70(), 0)));
                    // Entries without an AID or without 9F70 are dropped.
                    if (defaultAid.getTag4F() != null && defaultAid.getTag9F70() != null) {
                        defaultAidList.add(defaultAid);
                    }
                } else {
                    MPLog.logWarnTagged(TAG, String.format("b != 0x61, Ignore parse unknown tag: %x, index = %d", b, index));
                    index++;
                }

            }
        } else {
            MPLog.logWarnTagged(TAG, String.format("parse CRS response failed [sw1 =  %x, , sw2 =  %x]", sw1, sw2));
        }
        return;
    }

    /**
     * Selects a fixed applet on a logical channel and sends a fixed command. On 90 00 the bytes
     * from index 3 up to the status word become hex, and any other status throws and is caught.
     * Returns 0 even when the reply was null or had the wrong length, leaving errorMsg[0] null.
     */
    private int getCplc(String[] errorMsg) {
        int ret = -1500000;
        Session session = null;
        Channel channel = null;

        if (!checkSEServiceConnected()) {
            MPLog.logWarnTagged(TAG, "SEService is not bond");
            return -1500002;
        }

        try {

            session = mSEReader.openSession();
            channel = session.openLogicalChannel(StringToByteArray("A0000001510000"));
            if (channel == null) {
                MPLog.logDebugRaw(TAG, "channel == null");
                return -1700004;
            }
            byte[] response = channel.transmit(StringToByteArray("80CA9F7F00"));
            if (response != null && response.length >= 2) {
                int sw1 = response[response.length - 2] & 0xFF;
                int sw2 = response[response.length - 1] & 0xFF;
                if (sw1 == 0x90 && sw2 == 0x00) {
                    errorMsg[0] = ByteArrayToString(response, 3, response.length - 2);
                    // 84 hex characters is 42 bytes; any other length is discarded.
                    if (errorMsg[0].length() != 84) {
                        MPLog.logWarnTagged(TAG, "Illegal cplc: " + errorMsg);
                        errorMsg[0] = null;
                    }
                } else {
                    throw new IllegalStateException(String.format("get cplc sw1sw2 = %x%x", sw1, sw2));
                }
            }

            if (Constants.D) {
                MPLog.logTaggedDebug(TAG, "eSE cplc = " + errorMsg[0]);
            }
            ret = 0;
        } catch (Exception e) {
            errorMsg[0] = null;
            MPLog.logWarnTagged(TAG, "errorMsg = " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (channel != null && !channel.isClosed()) {
                    channel.close();
                }
                if (session != null && !session.isClosed()) {
                    session.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = -1500000;
            }
        }
        if (ret != 0) {
            errorMsg[0] = null;
        }

        return ret;
    }

    /**
     * Drops the reader, marks the SE disconnected, shuts the service down, clears callbacks and
     * all values held by SharedPreferenceUtil, detaches the singleton and stops the handler thread
     * after removing every pending message. The default AID in Settings.Global is left as it is.
     */
    public void cleanData() {
        if (Constants.D) {
            MPLog.logTaggedDebug(TAG, "clearData");
        }

        synchronized (SEManager.class) {
            if (mSEService != null) {
                mSEReader = null;
                mConnected = false;
                try {
                    mSEService.shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mCallBackImpls.clear();
            SharedPreferenceUtil.getInstance(getContext()).clear();
            mInstance = null;
            mBusinessHandler.removeMessages(MSG_GET_IGNORED_AIDS);
            mBusinessHandler.removeMessages(MSG_GET_UPLOAD_DEFAULT_AIDS);
            mBusinessHandler.removeMessages(MSG_UPDATE_DEFAULT_CARD_FOR_DB);
            mBusinessHandler.removeMessages(MSG_ADD_SERVICE_CONNECT_CALLBACK);
            mBusinessHandlerThread.quitSafely();
        }
    }


    /**
     * A non-empty debug override string is returned before any SE or Settings lookup.
     */
    public synchronized String getCplc() {
        if (!TextUtils.isEmpty(DbgUtils.debugTextOverride)) {
            return DbgUtils.debugTextOverride;
        }

        return getDeviceCplc();
    }

    /**
     * Looks first at the cached value, then at the Settings.Global "cplc" key, and only then reads
     * the SE. A failed read returns the error code as text, such as "-1500002"; a read that
     * returns 0 with no value returns null.
     */
    public synchronized String getDeviceCplc() {
        if (mCplc == null) {
            String beforeCplc;
            beforeCplc = Settings.Global.getString(getContext().getContentResolver(), "cplc");
            if (beforeCplc != null) {
                MPLog.logInfoTagged(TAG, "getCplc() beforeCplc: " + beforeCplc);
                mCplc = beforeCplc;
            }
        }
        if (mCplc == null) {
            int res = updateCplc();
            if (res != 0) {
                return "" + res;
            }
        }
        return mCplc;
    }

    /**
     * Settings.Global is written only when a value was read, so a failed read does not erase the
     * stored CPLC.
     */
    private int updateCplc() {
        String[] errorMsg = new String[1];
        int res = getCplc(errorMsg);
        mCplc = errorMsg[0];
        if (mCplc != null) {
            Settings.Global.putString(getContext().getContentResolver(), "cplc", mCplc);
        }

        return res;
    }


    /**
     * Tests presence by opening a logical channel to aid and closing it straight away. Any
     * exception, including one whose message contains 6a82, gives SD_NOT_EXIST; the connection
     * check is not run first.
     */
    public synchronized int hasSD(String aid) {

        if (mSEReader == null) {
            initSEReader();
            if (mSEReader == null) {
                MPLog.logWarnTagged(TAG, "Cannot get eSE reader");
                return -1700002;
            }
        }
        Session session = null;
        Channel mLogicalChannel = null;
        boolean opened = false;
        try {
            session = mSEReader.openSession();
            mLogicalChannel = session.openLogicalChannel(StringToByteArray(aid));
            opened = true;
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            String errMsg = e.getMessage();
            if (errMsg.toLowerCase().contains("6a82")) {
                return SD_NOT_EXIST;
            }
        } finally {
            // The session is closed here only after a failed open; after a successful open both
            // are closed below.
            if (!opened) {
                try {
                    if (session != null) {
                        session.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!opened) {
            return SD_NOT_EXIST;
        }
        try {
            if (mLogicalChannel != null) {
                mLogicalChannel.close();
            }
            session.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SD_EXIST;
    }

    /**
     * Opens a logical channel to aid and sends command. It returns 0 whenever any reply arrives,
     * whatever its status word, with the full reply hex, status bytes included, in result's data.
     * The result message is logged in finally even on success.
     */
    public synchronized int invokeAPDU(String aid, String command, Result result) {
        int ret = -1500000;
        if (mSEReader == null) {
            initSEReader();
            if (mSEReader == null) {
                result.setMessage("NONE_ESE_READER");
                return -1700002;
            }
        }
        Session session = null;
        Channel channel = null;

        try {
            session = mSEReader.openSession();
            channel = session.openLogicalChannel(StringToByteArray(aid));
            if (channel == null) {
                result.setMessage("SE_OPEN_CHANNEL_FAILED");
                return -1700004;
            }
            byte[] response = channel.transmit(StringToByteArray(command));
            if (response != null) {
                ret = 0;
                result.setData(ByteArrayToString(response, 0));
            } else {
                ret = -1700010;
                result.setMessage("SE_APDU_RSP_EXCEPTION");
            }
        } catch (SecurityException e) {
            result.setMessage("invokeAPDU SecurityException: " + e);
            ret = -1500005;
            e.printStackTrace();
        } catch (IOException e) {
            result.setMessage("invokeAPDU IOException: " + e);
            ret = -1000006;
            e.printStackTrace();
        } catch (Exception e) {
            result.setMessage("invokeAPDU Exception: " + e);
            ret = -1500000;
            e.printStackTrace();
        } finally {
            MPLog.logWarnTagged(TAG, String.valueOf(result.getMessage()));
            try {
                if ((channel != null) && !channel.isClosed()) {
                    channel.close();
                }
                if ((session != null) && !session.isClosed()) {
                    session.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = -1500000;
            }
        }
        return ret;
    }

    /**
     * If the SEConstants TSM check is false it returns a JSON reply with result_code "0" without
     * contacting anything. Otherwise it sends {instance_id, operation} through appletManage to
     * provider 1.
     */
    public final String createAmsd(String operation, String instance_id) {
        String result_str = null;

        if (!SEConstants.isMeizuTsm()) {
            Map<String, String> map = new HashMap<String, String>(2);
            map.put("result_code", "0");
            map.put("result_msg", "ignore, not acme tsm");
            result_str = SnbUtils.mapToJson(map);
            return result_str;
        } else {
            MPLog.logInfoTagged(TAG, "use acme tsm");
        }

        Map<String, String> map = new HashMap<String, String>(2);
        map.put("instance_id", instance_id);
        map.put("operation", operation);
        result_str = appletManage(true, SnbUtils.mapToJson(map));
        return result_str;

    }

    /**
     * Only forwards command to provider 1 when isToMeizuTsm is true; otherwise, or on an
     * exception, it returns null.
     */
    public final String resetTsmData(boolean isToMeizuTsm, String command) {
        String result_str = null;

        logd(String.format("resetTsmData: command = %s", command));

        try {
            if (isToMeizuTsm) {
                MeizuProvider provider = (MeizuProvider) TsmService.getInstance(getContext()).selectProvider(1);
                result_str = provider.resetTsmData(command);
            } else {
                logd(String.format("is not acme tsm, do nothing"));
            }

            logd(String.format("resetTsmData: response = %s", result_str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result_str;

    }

    /**
     * Returns true only when the reply parses as JSON whose result_code is the string "0".
     * out_response[0] keeps the raw reply even when false is returned, and any parse or provider
     * error gives false.
     */
    public final boolean appletManage(boolean isToMeizuTsm, Map<String, String> contentMap, String[] out_response) {
        String command = SnbUtils.mapToJson(contentMap);
        Logger.logMap(TAG, contentMap);
        logd(String.format("appletManage: command = %s", command));
        boolean ret = false;
        try {
            out_response[0] = appletManage(isToMeizuTsm, command);

            logd(String.format("appletManage: response = %s", out_response[0]));
            JSONObject resultMsg = new JSONObject(out_response[0]);
            String result_code = resultMsg.optString("result_code");
            if ("0".equals(result_code)) {
                ret = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }


    @Deprecated
    public final String createSnbAmsd() {

        String result_str = null;

        Map<String, String> map = null;

        if (!SEConstants.isMeizuTsm()) {
            map = new HashMap<String, String>(2);
            map.put("result_code", "0");
            map.put("result_msg", "ignore, not acme tsm");
            result_str = SnbUtils.mapToJson(map);
            return result_str;
        } else {
            MPLog.logInfoTagged(TAG, "use acme tsm");
        }

        map = new HashMap<String, String>(2);
        map.put("instance_id", "A0000003B0414D53442053425400");
        map.put("operation", "createamsd");
        result_str = appletManage(true, SnbUtils.mapToJson(map));
        return result_str;
    }

    /**
     * Sends the default AID with the list version; a non-null reply goes through saveAids, so the
     * server can refresh the AID lists here too. Returns true even when the reply is null or
     * saveAids saves nothing; false only on an exception or without a context.
     */
    public final boolean uploadDefaultCard(String defaultCard, String aid_version) {
        String result_str = null;
        Map<String, String> map = new HashMap<String, String>(2);
        map.put("operation", "uploaddefaultcard");
        map.put("aid_version", aid_version);
        map.put("default_aid", defaultCard);
        String command = SnbUtils.mapToJson(map);

        logd(String.format("uploadDefaultCard: command = %s", "uploaddefaultcard"));

        try {

            MeizuProvider provider = (MeizuProvider) TsmService.getInstance(getContext()).selectProvider(1);
            result_str = provider.execTsmCommonOta(command);
            logd(String.format("uploadDefaultCard: response = %s", result_str));
            if (getContext() == null) {
                return false;
            }
            if (result_str != null) {
                saveAids(result_str);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Once per process: a reply that saveAids stores turns the static flag off. A null reply
     * returns true and leaves it on, and a reply that saves nothing returns false and leaves it
     * on, so the next scheduled fetch tries again.
     */
    private final boolean getIgnoredAidList() {

        if (!okToUpdateIgnoreAids) {
            return false;
        }

        String result_str = null;
        Map<String, String> map = new HashMap<String, String>(2);
        map.put("operation", "getignoredaid");
        String command = SnbUtils.mapToJson(map);
        logd("getIgnoredAidList()");
        try {

            MeizuProvider provider = (MeizuProvider) TsmService.getInstance(getContext()).selectProvider(1);
            result_str = provider.execTsmCommonOta(command);

            if (result_str != null) {
                if (saveAids(result_str)) {
                    okToUpdateIgnoreAids = false;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean okToUpdateIgnoreAids() {
        return okToUpdateIgnoreAids;
    }

    /**
     * Splits aid_info_list by category ordinal into ignored and bus sets. When at least one is
     * non-empty, both sets and the version are persisted and only the non-empty ones replace their
     * SEConstants arrays. Example: two ignored AIDs and no bus AIDs persist an empty bus set but
     * keep the previous BUS_AIDS array in memory. Returns true only when something was saved.
     */
    private boolean saveAids(String ignoredAidsStr) {

        if (getContext() == null)
            return false;

        boolean ret = false;
        ResponseDefaultOrIgnoreAidInfo mResponseDefaultOrIgnoreAidInfo = JsonUtil.fromJson(ignoredAidsStr,
                ResponseDefaultOrIgnoreAidInfo.class);

        List<AidInfo> aidInfoList = mResponseDefaultOrIgnoreAidInfo.getAid_info_list();

        if (aidInfoList != null && aidInfoList.size() > 0) {

            String aidVersion = mResponseDefaultOrIgnoreAidInfo.getAid_version();

            Set<String> ignoredAids = new HashSet<String>();
            Set<String> buscardAids = new HashSet<String>();

            for (AidInfo aidinfo : aidInfoList) {
                if (aidinfo.getAidCategory() == AidInfo.AID_CATEGORY.IGNORED_AIDS.ordinal()) {
                    ignoredAids.add(aidinfo.getAid());
                } else if (aidinfo.getAidCategory() == AidInfo.AID_CATEGORY.BUS_CARD_AIDS.ordinal()) {
                    buscardAids.add(aidinfo.getAid());
                }
            }

            if (!ignoredAids.isEmpty() || !buscardAids.isEmpty()) {
                SharedPreferenceUtil.getInstance(getContext()).saveAids(ignoredAids, buscardAids, aidVersion);

                if (!ignoredAids.isEmpty()) {
                    SEConstants.IGNORED_AIDS = ignoredAids.toArray(new String[ignoredAids.size()]);
                }
                if (!buscardAids.isEmpty()) {
                    SEConstants.BUS_AIDS = buscardAids.toArray(new String[buscardAids.size()]);
                }
                ret = true;
            }

        }
        return ret;
    }


    /**
     * Fills the caller's list with every card the SE reports, minus ignored AIDs. Unlike
     * getDefaultCardFromSE it keeps deactivated cards and changes nothing on the SE.
     */
    public synchronized int getOpenedCardsFromSE(
            ArrayList<CRSGetStatusRsp> defaultAidList) {
        if (!checkSEServiceConnected()) {
            MPLog.logWarnTagged(TAG, "getOpenedCardsFromSE(): SEService is not bond");
            return -1500002;
        }
        if (mSEService == null) {
            attemptDeadSEServiceRecovery();
            return -1500001;
        }

        if (mSEReader == null) {
            initSEReader();
            if (mSEReader == null) {
                attemptDeadSEServiceRecovery();
                return -1500001;
            }
        }
        int res = -1500000;
        Session session = null;
        Channel channel = null;
        try {
            session = mSEReader.openSession();
            if ("PRO 6 Plus".equals(NativeMzServerUtils.getDeviceModel())) {
                channel = session.openLogicalChannel(StringToByteArray("A00000015143525300"));
            } else {
                channel = session.openBasicChannel(StringToByteArray("A00000015143525300"));
            }

            if (channel == null) {
                MPLog.logDebugRaw(TAG, "getOpenedCardsFromSE() channel == null");
                return -1700004;
            }

            String[] errorMsg = new String[1];
            res = getCRSStatus(channel, defaultAidList, errorMsg);
            if (res == 0) {
                filterOutAids(defaultAidList);
            } else {
                MPLog.logWarnTagged(TAG, String.format("getOpenedCardsFromSE() failed: res = %d, , errorMsg = %s",
                        res, errorMsg[0]));
            }
        } catch (SecurityException e) {
            MPLog.logTaggedDebug(TAG, "getOpenedCardsFromSE() SecurityException: " + e);
            res = -1500005;
        } catch (IOException e) {
            MPLog.logWarnTagged(TAG, "getOpenedCardsFromSE() IOException: " + e);
            res = -1000006;
        } catch (Exception e) {
            MPLog.logWarnTagged(TAG, "getOpenedCardsFromSE() Exception: " + e);
            res = -1500000;
        } finally {
            try {
                if (channel != null && !channel.isClosed()) {
                    channel.close();
                }
                if (session != null && !session.isClosed()) {
                    session.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                res = -1500000;
            }
        }

        return res;
    }

    /**
     * Sends to provider 1 when the flag is true, otherwise to the SnowballService wallet provider;
     * an exception gives null.
     */
    public final String appletManage(boolean isToMeizuTsm, String snbCmdMsg) {
        logd(String.format("appletManage: command = %s", snbCmdMsg));
        String result_str = null;
        try {
            if (isToMeizuTsm) {
                MeizuProvider provider = (MeizuProvider) TsmService.getInstance(getContext()).selectProvider(1);
                result_str = provider.appletManage(snbCmdMsg, true);
            } else {
                result_str = SnowballService.getInstance(getContext()).getWalletServiceProvider().appletManage(snbCmdMsg);
            }

            logd(String.format("appletManage: response = %s", result_str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result_str;
    }

    /**
     * Forwards only when the flag is true; otherwise, or on an exception, null is returned.
     */
    public final String getCmdList(boolean isToMeizuTsm, String snbCmdMsg) {
        logd(String.format("getCmdList: command = %s", snbCmdMsg));
        String result_str = null;
        try {
            if (isToMeizuTsm) {
                MeizuProvider provider = (MeizuProvider) TsmService.getInstance(getContext()).selectProvider(1);
                result_str = provider.getCmdList(snbCmdMsg);
            } else {
                logd(String.format("is not acme tsm, do nothing"));
            }

            logd(String.format("getCmdList: response = %s", result_str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result_str;
    }

    /**
     * Collects the values of top-level 4F tags as uppercase hex and skips every other byte singly.
     * Example: "4F02A0B19000" reads 4F, length 2 and value A0B1, then skips 90 and 00, giving
     * ["A0B1"].
     */
    public static List<String> parseAidsContained4F(final String response) {
        List<String> aids = new ArrayList<String>();
        byte[] bytes = StringToByteArray(response);
        int index = 0;
        while (index < bytes.length) {
            int tag = bytes[index] & 0xFF;
            if (tag == 0x4F) {
                index++;
                int len = bytes[index] & 0xFF;
                byte[] temp = new byte[len];
                System.arraycopy(bytes, ++index, temp, 0, len);
                aids.add(ByteArrayToString(temp, 0));
                index += temp.length;
            } else {
                String error = String.format("parseAidsContained4F: tag = %x, i = %d, aids = %s", tag, index, response);
                logd(error);
                index++;
            }
        }
        return aids;
    }

    private static void logd(String format) {
        Logger.log(TAG, format);
    }

    /**
     * When an instance exists its field is returned even if null, without consulting
     * Settings.Global; otherwise the Settings key is read when a context is given.
     */
    public static String getStoredDefaultCardAid(Context context) {
        synchronized (DB_LOCK) {
            if (mInstance != null) {
                return mInstance.mDefaultCardAid;
            }
            if (context != null) {
                return Settings.Global.getString(context.getContentResolver(), "com.meizu.nfc.DEFAULT_CARD_AID");
            }
        }
        return null;
    }

    /**
     * Writes both the live field and Settings.Global; null is written through as well and clears
     * the stored default.
     */
    public static void storeDefaultCardAid(Context context, String defaultCardAid) {
        MPLog.logTaggedDebug(TAG, "storeDefaultCardAid " + defaultCardAid);
        synchronized (DB_LOCK) {
            if (mInstance != null) {
                mInstance.mDefaultCardAid = defaultCardAid;
            }
            if (context != null) {
                Settings.Global.putString(context.getContentResolver(), "com.meizu.nfc.DEFAULT_CARD_AID", defaultCardAid);
            }
        }
    }

    /**
     * The global context from CommGlobals; getInstance treats a null result as "not ready" and
     * creates nothing.
     */
    public static final Context getContext() {
        return CommGlobals.getContext();
    }

    /**
     * Forces an SE read only until getDefaultCardFromSE has succeeded once.
     */
    public int getDefaultCard(String[] cardAidInfo) {
        return getDefaultCard(cardAidInfo, !mAlreadyGetSEDefaultCards);
    }

    /**
     * Tries the cached field, then the stored value, then, when force is true, the SE. Without
     * force it returns 0 with errorMsg[0] left null or empty.
     */
    public synchronized int getDefaultCard(String[] errorMsg, boolean force) {
        errorMsg[0] = this.mDefaultCardAid;
        if (!TextUtils.isEmpty(errorMsg[0])) {
            return 0;
        }

        errorMsg[0] = getStoredDefaultCardAid(getContext());
        if (!TextUtils.isEmpty(errorMsg[0])) {
            return 0;
        }

        if (force) {
            return getDefaultCardFromSE(errorMsg);
        }

        return 0;
    }
}
