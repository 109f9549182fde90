/*
 * Connects card wallet requests to the UnionPay TSM addon and to a bank backend reached over
 * HTTPS. Each public operation takes a caller callback and a Bundle, runs backend calls through
 * MzServerUtils or asynchronous addon calls, and reports through onResult or onError, folding
 * failures into int codes. One shared instance binds the addon when built; the connection flag and
 * the init flag gate TSM work through checkInit, and TsmCallback hands addon answers to blocked
 * callers through three SyncGetData slots. Delete, wipe, enroll and personalise register callbacks
 * keyed by card alias plus event name, which execTsmLibData looks up when ExecManager delivers the
 * pushed TSM command, while CupProgressCallback drives progress.
 */
package com.meizu.cardwallet.mzserver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.cardwallet.CardWalletService;
import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.cardwallet.IServiceConnCallback;
import com.meizu.cardwallet.SnowballManager;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.data.mzserverdata.CardProductInfoResp;
import com.meizu.cardwallet.data.mzserverdata.CheckBinResp;
import com.meizu.cardwallet.data.mzserverdata.EnrollResp;
import com.meizu.cardwallet.data.mzserverdata.HttpCodeResp;
import com.meizu.cardwallet.data.mzserverdata.OTPCheckResp;
import com.meizu.cardwallet.data.mzserverdata.OTPRequestResp;
import com.meizu.cardwallet.data.mzserverdata.OnlinePayVerifyResp;
import com.meizu.cardwallet.data.mzserverdata.OpenedAppListResp;
import com.meizu.cardwallet.data.mzserverdata.PaycodeResp;
import com.meizu.cardwallet.data.mzserverdata.ReEnrollResp;
import com.meizu.cardwallet.data.mzserverdata.TransactionRecordResp;
import com.meizu.cardwallet.data.mzserverdata.TsmLibDataDetailResp;
import com.meizu.cardwallet.error.ErrorCode;
import com.meizu.cardwallet.utils.MD5;
import com.meizu.cardwallet.utils.ProgressHandler;
import com.meizu.cardwallet.utils.SharedPreferenceUtil;
import com.meizu.cardwallet.utils.UpayLogPrinter;
import com.meizu.cardwallet.utils.UpayUtils;
import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.mznfcpay.common.constant.MzServerConstants;
import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;
import com.meizu.mznfcpay.common.util.MzNfcAdapter;
import com.meizu.mznfcpay.common.util.NfcUtils;
import com.mzpay.log.MPFileLog;
import com.mzpay.log.MPLog;
import com.unionpay.tsmservice.ITsmCallback;
import com.unionpay.tsmservice.ITsmProgressCallback;
import com.unionpay.tsmservice.UPTsmAddon;
import com.unionpay.tsmservice.data.MessageDetail;
import com.unionpay.tsmservice.data.TransactionDetail;
import com.unionpay.tsmservice.data.UpdateInfo;
import com.unionpay.tsmservice.request.EncryptDataRequestParams;
import com.unionpay.tsmservice.request.ExecuteCmdRequestParams;
import com.unionpay.tsmservice.request.GetMessageDetailsRequestParams;
import com.unionpay.tsmservice.request.GetTransactionDetailsRequestParams;
import com.unionpay.tsmservice.request.InitRequestParams;
import com.unionpay.tsmservice.result.EncryptDataResult;
import com.unionpay.tsmservice.result.InitResult;
import com.unionpay.tsmservice.result.MessageDetailsResult;
import com.unionpay.tsmservice.result.TransactionDetailsResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * All state lives on the one instance that getInstance hands out. The callback maps and the three
 * wait slots are shared by every request, and each slot holds a single answer, so requests of one
 * kind that wait on a slot have to run one after another.
 */
@Deprecated
public class UpayManager {
    /**
     * Created by getInstance and set back to null by clearData, after which the next getInstance
     * builds and binds a new manager.
     */
    public static UpayManager instance;

    /**
     * Set true only by the init callback (id 1000) and cleared on init error, on an init exception
     * or on disconnect. The same object is the monitor that checkInit waits on and that the init
     * callback notifies.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Stamped by initTsm just before the init request and reset to 0 on disconnect.
     */
    public long initStartTime = 0L;
    /**
     * Receives onServiceConnected when the addon connects; only the callback passed to the
     * constructor is kept here, later getInstance callbacks are never stored.
     */
    public IServiceConnCallback serviceConnCallback;
    /**
     * True from onTsmConnected until onTsmDisconnected. checkInit only tries to initialise while
     * this is true, so while disconnected it returns 0 at once without any init.
     */
    public boolean connected = false;
    /**
     * Addon built on the application context, bound in the constructor and unbound in clearData.
     */
    public UPTsmAddon tsmAddon;

    /**
     * Result callbacks for long-running card operations, keyed by card alias followed by the event
     * name, so alias "abc" and event "DELETE" give "abcDELETE". Entries leave when execTsmLibData
     * or onExecCmdError handles that event, when deleteCard fails early, or when clearData runs.
     */
    public HashMap<String, ICardWalletCallback> cardCallbacks = new HashMap<String, ICardWalletCallback>(3);
    /**
     * Caller progress sinks under the same alias-plus-event keys; execByEvent removes an entry and
     * wraps it in a CupProgressCallback when the matching command is sent.
     */
    public HashMap<String, IProgressCallback> progressCallbacks = new HashMap<String, IProgressCallback>(3);
    /**
     * Progress wrappers for commands already sent to the TSM, keyed like the other maps. The
     * PERSO_RESULT event completes and removes the DOWNLOAD wrapper, DELETE and WIPEOUT wrappers
     * remove themselves at 100, and errors or clearData stop them.
     */
    public HashMap<String, CupProgressCallback> cupProgressCallbacks = new HashMap<String, CupProgressCallback>(3);

    /**
     * Wait slot for the encrypt-data answer (callback id 1023); getEncryptPan resets it, sends the
     * request and blocks on it for up to 30 s.
     */
    public final SyncGetData encryptPanData = new SyncGetData("EncryptPanData");
    /**
     * Wait slot for the execute-command answer (callback id 1024); execByEvent blocks on it for up
     * to 600 s per DOWNLOAD, DELETE or WIPEOUT command.
     */
    public final SyncGetData execCmdData = new SyncGetData("ExecCmd");
    /**
     * Wait slot shared by the transaction (1025) and message (1026) query answers; execByEvent
     * blocks on it for up to 60 s for notify events.
     */
    public final SyncGetData notifyData = new SyncGetData("NotifyData");

    /**
     * Tracks the addon binding; it is added before bind() in the constructor and removed first in
     * clearData.
     */
    public final UPTsmAddon.UPTsmConnectionListener connectionListener = new UPTsmAddon.UPTsmConnectionListener() {

        @Override
        public void onTsmConnected() {
            // Locks the manager itself, the same monitor the synchronized isConnected uses, so
            // readers of that method see the flag set here.
            synchronized (UpayManager.this) {
                if (Constants.V) {
                    MPLog.d("UpayManager", "TsmService connected.");
                }
                connected = true;
                if (serviceConnCallback != null) {
                    serviceConnCallback.onServiceConnected(UpayManager.this);
                } else {
                    MPLog.e("UpayManager", "UPTsmConnectionListener: onTsmConnected: mCallBackImpl is null");
                }
            }
        }

        @Override
        public void onTsmDisconnected() {
            if (Constants.V) {
                MPLog.d("UpayManager", "TsmService disconnected.");
            }
            // Locks through the static instance; when clearData has already set it to null,
            // nothing is reset and only an error is logged.
            if (instance != null) {
                synchronized (instance) {
                    // Clearing all three means the next checkInit after a reconnect runs TSM init
                    // again instead of relying on the earlier result.
                    initialized.set(false);
                    initStartTime = 0L;
                    connected = false;
                }
            } else {
                MPLog.e("UpayManager", "onTsmDisconnected: mInstance is null");
            }
        }
    };

    /**
     * Returns false when the TSM service package cannot be looked up; getPackageInfo throws for an
     * absent package, and any exception here is taken as not installed.
     */
    public static final boolean isTsmServiceInstalled(Context context) {
        boolean isInstalled = true;

        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.unionpay.tsmservice", PackageManager.GET_SERVICES);
        } catch (Exception e) {
            MPLog.e("UpayManager", "com.unionpay.tsmservice is not installed...");
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Returns null when the TSM service package is missing, so callers must check. On first use
     * the manager is built under the class lock and the callback waits for the connect event; on
     * later calls the callback is told at once if already connected, and is otherwise neither
     * stored nor called.
     */
    public static UpayManager getInstance(Context context, IServiceConnCallback callback) {
        if (!isTsmServiceInstalled(context)) {
            return null;
        }
        if (instance == null) {
            synchronized (UpayManager.class) {
                if (instance == null) {
                    instance = new UpayManager(context, callback);
                } else {
                    // Reached when another thread created the instance between the two null
                    // checks.
                    if (instance.connected && callback != null) {
                        callback.onServiceConnected(instance);
                    }
                }
            }
        } else {
            if (instance.connected && callback != null) {
                callback.onServiceConnected(instance);
            }
        }
        return instance;
    }

    /**
     * Binding is asynchronous: the object exists at once, but connected stays false until the
     * listener reports the connection.
     */
    public UpayManager(Context context, IServiceConnCallback callback) {
        if (Constants.D) {
            MPLog.d("UpayManager", "UpayManager start");
        }
        this.serviceConnCallback = callback;
        // Uses the application context so the addon does not hold on to the caller's context.
        this.tsmAddon = UPTsmAddon.getInstance(context.getApplicationContext());
        // The listener goes in before bind() so a connection reported right away is not missed.
        this.tsmAddon.addConnectionListener(connectionListener);
        this.tsmAddon.bind();
    }

    /**
     * Tears down the singleton: stops every running progress wrapper, drops all pending result and
     * progress callbacks without calling them, unbinds, and clears instance so getInstance starts
     * over.
     */
    public void clearData() {
        if (Constants.D) {
            MPLog.d("UpayManager", "clearData");
        }
        // Removed before unbind so this manager receives no further connect or disconnect events.
        tsmAddon.removeConnectionListener(connectionListener);
        synchronized (cupProgressCallbacks) {
            if (!cupProgressCallbacks.isEmpty()) {
                // start() calls ProgressHandler.stopProgress, ending each wrapper's progress
                // before the map is emptied.
                for (CupProgressCallback cb : cupProgressCallbacks.values()) {
                    cb.start();
                }
                cupProgressCallbacks.clear();
            }
        }
        synchronized (cardCallbacks) {
            cardCallbacks.clear();
        }
        synchronized (progressCallbacks) {
            progressCallbacks.clear();
        }
        tsmAddon.unbind();
        instance = null;
    }

    /**
     * Checks the SMS code with the backend and reports the verify result under callback type 33.
     * Failures are tested in three layers: the transport result, the outer JSON code, then the
     * inner value's HTTP code, and each failure calls onError and returns its code. callback and
     * param must be non-null because neither is checked.
     */
    public int activateCard(ICardWalletCallback callback, Bundle param) {
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));

            String[] response = new String[1];
            int res = MzServerUtils.checkOTP(
                    "https://app-nfc.example/bank/checkOTP.do", param.getString("flymeID"),
                    param.getString("smsAuthCode"),
                    param.getString("virtualCardAliasPan"), response);
            if (res != 0) {
                MPLog.d("UpayManager", "activateCard error: " + res);
                // Transport errors are shifted left five bits and tagged with 0x21: a transport
                // result of 2 becomes 2 << 5 | 0x21 = 64 | 33 = 97.
                res = res << 5 | 0x21;
                callback.onError(res, "activateCard error: " + res);
                return res;
            }
            OTPCheckResp otpCheckResp = JsonUtil.fromJson(response[0], OTPCheckResp.class);
            // An unparsable body goes to onServiceError, which for type 33 gives -48000000 + 33 =
            // -47999967, the same code the catch below returns.
            if (otpCheckResp == null || 200 != otpCheckResp.getCode()) {
                if (otpCheckResp != null) {
                    if (Constants.D) {
                        MPLog.d("UpayManager", "activateCard error2: reponse = " + response[0]);
                    }
                    MPLog.e("UpayManager", "activateCard error2: code = " + otpCheckResp.getCode()
                        + ", message = " + otpCheckResp.getMessage());
                    res = otpCheckResp.getCode() << 5 | 0x21;
                    callback.onError(res, otpCheckResp.getMessage());
                    return res;
                } else {
                    res = onServiceError(callback, 33);
                    return res;
                }
            }
            OTPCheckResp.Value otpCheckValue = otpCheckResp.getValue();
            if (otpCheckValue == null || 200 != otpCheckValue.getHttpCode()) {
                if (otpCheckValue != null) {
                    if (Constants.D) {
                        MPLog.d("UpayManager", "activateCard error1: reponse = " + response[0]);
                    }
                    MPLog.e("UpayManager", "activateCard error1: cupHttpCode = " + otpCheckValue.getHttpCode()
                        + ", cupResultCode = " + otpCheckValue.getResultCode());
                    // The inner resultCode must be numeric: "10" gives 10 << 5 | 0x21 = 320 | 33 =
                    // 353, while a non-numeric code throws and ends in the catch with -47999967.
                    res = Integer.parseInt(otpCheckValue.getResultCode()) << 5 | 0x21;
                    callback.onError(res, otpCheckValue.getResultMsg());
                    return res;
                } else {
                    res = onServiceError(callback, 33);
                    return res;
                }
            }

            // Success callback.
            Bundle resultBundle = new Bundle();
            // Success bundle: status 0, owner 2 and callback type 33, with the backend's verify
            // result as the string result.
            resultBundle.putInt("callbackStatus", 0);
            resultBundle.putInt("appletSpTsmOwner", 2);
            resultBundle.putInt("callbackType", 33);
            resultBundle.putString("result", otpCheckValue.getVerifyResult());
            callback.onResult(resultBundle);
        } catch (Exception e) {
            e.printStackTrace();
            int res = -47999967;
            callback.onError(res, e.getMessage());
            return res;
        }
        return 0;
    }

    /**
     * Asks the backend to delete a card, then lets ExecManager fetch the pushed DELETE command,
     * whose execution later calls the registered callbacks. The immediate onResult only says the
     * request was accepted. The callbacks are registered outside the try, so a param without
     * virtualCardAliasPan throws IllegalArgumentException straight to the caller.
     */
    public int deleteCard(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle param) {
        // Registered before the request so the DELETE command, which can run as soon as
        // fetchTsmLibData is called, finds them under alias + "DELETE"; every failure path below
        // removes them again.
        putCardCallback(param, "DELETE", callback);
        putProgressCallback(param, "DELETE", progressCallback);
        String[] response = new String[1];
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));
            String virtualCardAliasPan = param.getString("virtualCardAliasPan");
            int res = MzServerUtils.cardDeleteRequest(
                    "https://app-nfc.example/bank/cardDeleteRequest.do", param.getString("flymeID"),
                    virtualCardAliasPan, response, param.getString("recover-pwd"));
            if (res == 0) {
                HttpCodeResp httpCodeResp = JsonUtil.fromJson(response[0], HttpCodeResp.class);
                // With outer code 200 and a null value, getValue() throws here and the catch
                // reports -47999972.
                if (httpCodeResp == null || httpCodeResp.getCode() != 200
                        || httpCodeResp.getValue().getHttpCode() != 200) {
                    if (httpCodeResp != null) {
                        // The outer code is used when it is not 200, otherwise the inner HTTP
                        // code: outer 500 gives 500 << 5 | 0x1c = 16000 | 28 = 16028, outer 200
                        // with inner 404 gives 12928 | 28 = 12956.
                        int code = httpCodeResp.getCode() == 200 ? httpCodeResp.getValue().getHttpCode() : httpCodeResp.getCode();
                        res = code << 5 | 0x1c;
                        if (callback != null) {
                            callback.onError(res, response[0]);
                        }
                        MPLog.d("UpayManager", "request delete card fail, code:"
                                + res + " /message:" + response[0]);
                        removeCardCallbacks(param, "DELETE");
                        return res;
                    } else {
                        res = onServiceError(callback, 28);
                        removeCardCallbacks(param, "DELETE");
                        return res;
                    }
                } else {
                    MPLog.d("UpayManager", "request delete card success, wait for tsm lib data.");
                    // The registered callbacks stay in the maps; execTsmLibData removes and calls
                    // the result callback when the DELETE command runs, and execByEvent takes the
                    // progress sink.
                    ExecManager.getInstance(CommGlobals.getContext()).fetchTsmLibData(virtualCardAliasPan, "DELETE");
                }

                // Success callback.
                Bundle resultBundle = new Bundle();
                resultBundle.putInt("appletSpTsmOwner", 2);
                resultBundle.putInt("callbackStatus", 0);
                resultBundle.putString("result", virtualCardAliasPan);
                resultBundle.putString("virtualCardAliasPan", virtualCardAliasPan);
                resultBundle.putInt("callbackType", 28);
                if (callback != null) {
                    callback.onResult(resultBundle);
                }
            } else {
                // A transport failure gives the fixed code -31999972 whatever MzServerUtils
                // returned, with response[0] as the message.
                res = -31999972;
                MPLog.d("UpayManager", "request delete card fail, code:" + res + " /message:" + response[0]);
                removeCardCallbacks(param, "DELETE");
                if (callback != null) {
                    callback.onError(res, response[0]);
                }
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            // -47999972 is -48000000 + 28, the same value onServiceError gives for this callback
            // type.
            int res = -47999972;
            MPLog.d("UpayManager", "request delete card fail, code:" + res + " /message:" + response[0]);
            removeCardCallbacks(param, "DELETE");
            if (callback != null) {
                callback.onError(res, response[0]);
            }
            return res;
        }
    }

    /**
     * Deletes a QR card on the backend only: there is no TSM step and no callback registration, so
     * the onResult here is final. A null callback is allowed on every path.
     */
    public int deleteQrcard(ICardWalletCallback callback, Bundle param) {
        CardWalletService.setFlymeId(param.getString("flymeID"));
        String[] response = new String[1];
        try {
            String virtualCardAliasPan = param.getString("virtualCardAliasPan");
            int res = MzServerUtils.delQrcardRequest(
                    "https://app-nfc.example/bank/delQrcard.do", param.getString("flymeID"),
                    virtualCardAliasPan, response);
            if (res == 0) {
                HttpCodeResp httpCodeResp = JsonUtil.fromJson(response[0], HttpCodeResp.class);
                if (httpCodeResp == null || httpCodeResp.getCode() != 200
                        || httpCodeResp.getValue().getHttpCode() != 200) {
                    if (httpCodeResp != null) {
                        int code = httpCodeResp.getCode() == 200 ? httpCodeResp.getValue().getHttpCode() : httpCodeResp.getCode();
                        // 0x28 equals the success callback type 40: outer code 500 gives 500 << 5
                        // | 40 = 16000 | 40 = 16040.
                        res = code << 5 | 0x28;
                        if (callback != null) {
                            callback.onError(res, response[0]);
                        }
                        MPLog.d("UpayManager", "request delete qrcard fail, code:"
                                + res + " /message:" + response[0]);
                        return res;
                    } else {
                        res = onServiceError(callback, 40);
                        return res;
                    }
                }
                // Success callback.
                Bundle resultBundle = new Bundle();
                resultBundle.putInt("appletSpTsmOwner", 2);
                resultBundle.putInt("callbackStatus", 0);
                resultBundle.putString("result", virtualCardAliasPan);
                resultBundle.putString("virtualCardAliasPan", virtualCardAliasPan);
                resultBundle.putInt("callbackType", 40);
                if (callback != null) {
                    callback.onResult(resultBundle);
                }
            } else {
                res = -31999960;
                MPLog.d("UpayManager", "request delete qrcard fail, code:"
                        + res + " /message:" + response[0]);
                if (callback != null) {
                    callback.onError(res, response[0]);
                }
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            int res = -47999960;
            MPLog.d("UpayManager", "request delete qrcard fail, code:"
                    + res + " /message:" + response[0]);
            if (callback != null) {
                callback.onError(res, response[0]);
            }
            return res;
        }
    }

    /**
     * Enrolls a bank card in steps that stop at the first failure: read the transaction elements,
     * wait for TSM init, run the old applet check on two device models, build and encrypt the
     * pre-encryption data, send the enroll request, register callbacks and start the DOWNLOAD
     * fetch, then load the card product info and report the applied card under type 9.
     * Request-phase errors carry tag 9; the personalisation outcome arrives later on the
     * PERSO_RESULT callback registered here.
     */
    public int enrollCard(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle param) {
        String[] response = new String[1];
        String resultMsg = null;
        int res = 0;
        try {
            String flymeId = param.getString("flymeID");
            CardWalletService.setFlymeId(flymeId);
            ErrorCode transErr = new ErrorCode(0, null);
            // Fills transErr instead of throwing; any non-zero code stops the enroll with code <<
            // 5 | 9.
            HashMap<String, String> transElements = MzServerUtils.convertTransElementsBundleToHashMap(param, transErr);
            if (transErr.getErrCode() != 0) {
                res = transErr.getErrCode() << 5 | 9;
                MPLog.e("UpayManager", "get transElements error: errCode = "
                        + transErr.getErrCode() + ", errMsg = " + transErr.getErrDesc());
                if (callback != null) {
                    callback.onError(res, transErr.getErrDesc());
                }
                return res;
            }

            // check init
            res = checkInit();
            // checkInit's -1000000 (no init within 10 s) becomes -31999991; any other non-zero
            // value is passed on unchanged.
            if (res != 0) {
                String err = "Unknown message...";
                if (res == -1000000) {
                    err = "ITsmService hasn't been init...";
                    res = -31999991;
                }
                MPLog.e("UpayManager", "Failed to checkInit " + err);
                if (callback != null) {
                    callback.onError(res, "客户端：银联服务未初始化，请稍后重试");
                }
                return res;
            }

            // Old devices without an opened card may still carry the old PBOC applet.
            if (("PRO 5".equals(NativeMzServerUtils.getModel())
                    || "MX4 Pro".equals(NativeMzServerUtils.getModel()))
                    && !MzServerUtils.hasOpenedCard("https://app-nfc.example/bank/hasOpenedCard.do",
                    flymeId, "2", CommGlobals.getContext())) {
                // Runs only on the two device models named above when the backend reports no
                // opened card; the result is only logged and the enroll goes on either way.
                if (chkAndDeletePbocAid() != 0) {
                    MPLog.e("UpayManager", "chkAndDeletePbocAid failed...");
                }
            } else {
                MPLog.i("UpayManager", "the old pboc cap has been deleted, continue ...");
            }

            String bankCardType = param.getString("bankCardType", null);
            String preEntryptData = MzServerUtils.buildPreEntryptData(bankCardType, false, false, transElements, transErr);
            // An unknown card type yields null data; setting the error code here routes it into
            // the shared error return below.
            if (preEntryptData == null) {
                transErr.setErrCode(-2200002);
                transErr.setErrDesc("Unknow: cardType=" + bankCardType);
            }

            String msisdn = transElements.get("msisdn");

            if (transErr.getErrCode() != 0) {
                res = transErr.getErrCode() << 5 | 9;
                MPLog.e("UpayManager", "buildPreEntryptData error: errCode = "
                        + transErr.getErrCode() + ", errMsg = " + transErr.getErrDesc());
                if (callback != null) {
                    callback.onError(res, transErr.getErrDesc());
                }
                return res;
            }

            String[] encryptPanOutput = new String[1];
            // Blocks for up to 30 s on the TSM answer; a TSM error or timeout surfaces as an
            // exception from getEncryptPan and is handled by the catch blocks.
            res = getEncryptPan(preEntryptData, encryptPanOutput);
            if (res != 0) {
                MPLog.d("UpayManager", "getEncryptPan error: " + res);
                // Non-zero is the addon's immediate result for the encrypt request, tagged with 9
                // like the other request-phase errors.
                res = res << 5 | 9;
                if (callback != null) {
                    callback.onError(res, "客户端：网络异常，请稍后重试");
                }
                return res;
            }

            // Only an MD5 of the PAN is sent alongside the encrypted data.
            String md5 = MD5.encode(transElements.get("pan"), null);
            // The transport result is kept in res but not checked on its own; the parsed response
            // below decides success, and on success this value is what the method returns.
            res = MzServerUtils.cardEnrollRequest(CommGlobals.getContext(), "https://app-nfc.example/bank/cardEnrollRequest.do",
                    param.getString("flymeID"), encryptPanOutput[0],
                    transElements.get("pin"), transElements.get("cvn2"),
                    md5, msisdn, response);

            EnrollResp.Value value = null;
            EnrollResp enrollResp = JsonUtil.fromJson(response[0], EnrollResp.class);
            // value is assigned inside the condition so the branches below can tell which layer
            // failed.
            if (enrollResp == null || 200 != enrollResp.getCode()
                    || (value = enrollResp.getValue()) == null || 200 != value.getHttpCode()) {
                if (enrollResp == null) {
                    res = -70401591;
                    MPLog.e("UpayManager", "1-enroll request failed: " + response[0]);
                } else if (200 != enrollResp.getCode()) {
                    res = enrollResp.getCode() << 5 | 9;
                    MPLog.e("UpayManager", "2-enroll request failed: " + response[0]);
                } else if (value == null) {
                    res = -70401623;
                    MPLog.e("UpayManager", "3-enroll request failed: " + response[0]);
                } else {
                    // With an empty resultCode the HTTP code is used: HTTP 500 gives 500 << 5 | 9
                    // = 16009, while resultCode "12" gives 384 | 9 = 393. A non-numeric resultCode
                    // throws into the general catch.
                    res = (TextUtils.isEmpty(value.getResultCode()) ? value.getHttpCode() :
                            Integer.valueOf(value.getResultCode())) << 5 | 9;
                    MPLog.e("UpayManager", "4-enroll request failed: " + response[0]);
                }
                if (callback != null) {
                    callback.onError(res, value != null ? value.getResultMsg() : "客户端：网络异常，请稍后重试");
                }
                return res;
            }

            String refId = value.getVirtualCardMetadata().getVirtualCardRefId();
            // The PERSO_RESULT callback and DOWNLOAD progress sink are keyed by the server's
            // virtual card ref id, the id the later DOWNLOAD and PERSO_RESULT events resolve to; a
            // null ref id throws IllegalArgumentException into the general catch.
            putCardCallbackByRefId(refId, "PERSO_RESULT", callback);
            putProgressCallbackByRefId(value.getVirtualCardMetadata().getVirtualCardRefId(),
                    "DOWNLOAD", progressCallback);
            // From here the download runs on its own: the registered callbacks stay in place even
            // if the product-info step below fails and reports onError.
            ExecManager.getInstance(CommGlobals.getContext()).fetchTsmLibData(refId, "DOWNLOAD");

            String cardProductId = value.getCardMetadata().getCardProductId();
            MzServerUtils.getCardProductInfo(CommGlobals.getContext(), "https://app-nfc.example/bank/getCardProductsInfo.do",
                    param.getString("flymeID"), cardProductId, response);
            if (Constants.D) {
                MPLog.d("UpayManager", "try getCardProductInfo and cached...");
            }

            CardProductInfoResp cardProductInfoResp = JsonUtil.fromJson(response[0], CardProductInfoResp.class);

            CardProductInfoResp.Value cardValue = null;
            if (cardProductInfoResp == null || 200 != cardProductInfoResp.getCode()
                    || (cardValue = cardProductInfoResp.getValue()) == null
                    || 200 != cardValue.getHttpCode()) {
                if (cardProductInfoResp == null) {
                    res = -70401655;
                    MPLog.e("UpayManager", "1-cardProductInfo request failed: " + response[0]);
                } else if (200 != cardProductInfoResp.getCode()) {
                    res = cardProductInfoResp.getCode() << 5 | 9;
                    MPLog.e("UpayManager", "2-cardProductInfo request failed: " + response[0]);
                } else if (cardValue == null) {
                    res = -70401687;
                    MPLog.e("UpayManager", "3-cardProductInfo request failed: " + response[0]);
                } else {
                    res = (TextUtils.isEmpty(cardValue.getResultCode()) ? cardValue.getHttpCode()
                            : Integer.valueOf(cardValue.getResultCode())) << 5 | 9;
                    MPLog.e("UpayManager", "4-cardProductInfo request failed: " + response[0]);
                }
                if (callback != null) {
                    callback.onError(res, cardValue != null ? cardValue.getResultMsg() : "客户端：网络异常，请稍后重试");
                }
                return res;
            }

            // The issuer id comes from the product info here, while addQrcard takes it from param.
            Bundle resultBundle = MzServerUtils.convertApplyCardInfoToBundle(CommGlobals.getContext(),
                    param.getString("flymeID"), cardValue.getIssuerId(),
                    cardProductInfoResp, enrollResp, bankCardType);
            Bundle sendBundle = new Bundle();
            sendBundle.putInt("appletSpTsmOwner", 2);
            sendBundle.putInt("callbackStatus", 0);
            sendBundle.putBundle("result", resultBundle);
            sendBundle.putString("virtualCardAliasPan", value.getVirtualCardMetadata().getVirtualCardRefId());
            sendBundle.putInt("callbackType", 9);

            if (callback != null) {
                callback.onResult(sendBundle);
            }
            return res;
        } catch (RemoteException e) {
            // A binder failure gives -48000023 and any other exception -47999991 (-48000000 + 9);
            // the message sent is then replaced by the server's resultMsg when the last response
            // still parses to one.
            e.printStackTrace();
            res = -48000023;
            MPLog.e("UpayManager", "res = " + res + " enroll request failed: UPService maybe dead");
            resultMsg = "客户端：银联服务异常，请稍后重试";
        } catch (Exception e) {
            e.printStackTrace();
            res = -47999991;
            MPLog.e("UpayManager", "res = " + res + " enroll request failed: " + response[0]);
            resultMsg = "客户端：网络异常，请稍后重试";
        }

        // Only the catch paths set resultMsg, so every earlier return has already called the
        // callback and never reaches this block.
        if (!TextUtils.isEmpty(resultMsg)) {
            try {
                HttpCodeResp httpCodeResp = JsonUtil.fromJson(response[0], HttpCodeResp.class);
                if (httpCodeResp != null) {
                    if (httpCodeResp.getValue() != null) {
                        if (!TextUtils.isEmpty(httpCodeResp.getValue().getResultMsg())) {
                            resultMsg = httpCodeResp.getValue().getResultMsg();
                        }
                    }
                }
                if (callback != null) {
                    callback.onError(res, resultMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(res, resultMsg);
                }
            }
        }
        return res;
    }

    /**
     * Adds a QR card: same front half as enrollCard, but with both QR flags for the pre-encryption
     * data, the phone number from phoneNo, the issuer id from param, no TSM download, and tag 0x27
     * (39) on request errors. On success it returns addQrcardRequest's transport result.
     */
    public int addQrcard(ICardWalletCallback callback, Bundle param) {
        String[] response = new String[1];
        int res = 0;
        try {
            String flymeId = param.getString("flymeID");
            CardWalletService.setFlymeId(flymeId);

            ErrorCode transErr = new ErrorCode(0, null);
            // Same element check as enrollCard, with tag 0x27.
            HashMap<String, String> transElements = MzServerUtils.convertTransElementsBundleToHashMap(param, transErr);
            if (transErr.getErrCode() != 0) {
                res = transErr.getErrCode() << 5 | 0x27;
                MPLog.e("UpayManager", "get transElements error: errCode = "
                        + transErr.getErrCode() + ", errMsg = " + transErr.getErrDesc());
                if (callback != null) {
                    callback.onError(res, transErr.getErrDesc());
                }
                return res;
            }
            // check init
            res = checkInit();
            // -1000000 becomes -31999961, which is -32000000 + 39.
            if (res != 0) {
                if (res == -1000000) {
                    res = -31999961;
                }
                if (callback != null) {
                    callback.onError(res, "客户端：银联服务未初始化，请稍后重试");
                }
                return res;
            }

            String bankCardType = param.getString("bankCardType", null);
            ErrorCode buildErr = new ErrorCode(0, null);
            String preEntryptData = MzServerUtils.buildPreEntryptData(bankCardType, true, true, transElements, buildErr);
            if (buildErr.getErrCode() != 0) {
                res = buildErr.getErrCode() << 5 | 0x27;
                MPLog.e("UpayManager", "buildPreEntryptData error: errCode = "
                        + buildErr.getErrCode() + ", errMsg = " + buildErr.getErrDesc());
                if (callback != null) {
                    callback.onError(res, buildErr.getErrDesc());
                }
                return res;
            }

            String[] encryptPanOutput = new String[1];
            res = getEncryptPan(preEntryptData, encryptPanOutput);
            if (res != 0) {
                MPLog.d("UpayManager", "getEncryptPan error: " + res);
                res = res << 5 | 0x27;
                if (callback != null) {
                    callback.onError(res, "getEncryptPan error: " + res);
                }
                return res;
            }

            // The phone number is read from phoneNo here, not msisdn as in enrollCard.
            String msisdn = transElements.get("phoneNo");
            String md5 = MD5.encode(transElements.get("pan"), null);
            // Kept in addRes so res can be reused for the parsing errors; a transport failure is
            // still judged only by the parsed body.
            int addRes = MzServerUtils.addQrcardRequest(CommGlobals.getContext(), "https://app-nfc.example/bank/addQrcard.do",
                    param.getString("flymeID"), encryptPanOutput[0],
                    transElements.get("cvn2"),
                    param.getString("issuerId"), bankCardType, md5, msisdn, response);

            EnrollResp.Value value = null;

            EnrollResp enrollResp = JsonUtil.fromJson(response[0], EnrollResp.class);
            res = 70402087;
            if (enrollResp == null || 200 != enrollResp.getCode()
                    || (value = enrollResp.getValue()) == null || 200 != value.getHttpCode()) {
                // A response that does not parse, or parses without a value, gives the fixed
                // positive code 70402087 rather than a shifted one.
                if (enrollResp == null) {
                    res = 70402087;
                } else if (200 != enrollResp.getCode()) {
                    res = enrollResp.getCode() << 5 | 0x27;
                } else if (value == null) {
                    res = 70402087;
                } else {
                    res = (TextUtils.isEmpty(value.getResultCode()) ? value.getHttpCode() :
                            Integer.valueOf(value.getResultCode())) << 5 | 0x27;
                }
                if (callback != null) {
                    callback.onError(res, "qrcard add failed: " + response[0]);
                }
                return res;
            }

            // Uses the QR product-info endpoint; parsing and error codes then match enrollCard,
            // including tag 9.
            String cardProductId = value.getCardMetadata().getCardProductId();
            MzServerUtils.getCardProductInfo(CommGlobals.getContext(), "https://app-nfc.example/bank/getQrcardProductsInfo.do",
                    flymeId, cardProductId, response);
            if (Constants.D) {
                MPLog.d("UpayManager", "try getCardProductInfo and cached...");
            }

            CardProductInfoResp cardProductInfoResp = JsonUtil.fromJson(response[0], CardProductInfoResp.class);

            CardProductInfoResp.Value cardValue = null;
            if (cardProductInfoResp == null || 200 != cardProductInfoResp.getCode()
                    || (cardValue = cardProductInfoResp.getValue()) == null
                    || 200 != cardValue.getHttpCode()) {
                if (cardProductInfoResp == null) {
                    res = -70401655;
                    MPLog.e("UpayManager", "1-cardProductInfo request failed: " + response[0]);
                } else if (200 != cardProductInfoResp.getCode()) {
                    res = cardProductInfoResp.getCode() << 5 | 9;
                    MPLog.e("UpayManager", "2-cardProductInfo request failed: " + response[0]);
                } else if (cardValue == null) {
                    res = -70401687;
                    MPLog.e("UpayManager", "3-cardProductInfo request failed: " + response[0]);
                } else {
                    res = (TextUtils.isEmpty(cardValue.getResultCode()) ? cardValue.getHttpCode()
                            : Integer.valueOf(cardValue.getResultCode())) << 5 | 9;
                    MPLog.e("UpayManager", "4-cardProductInfo request failed: " + response[0]);
                }
                callback.onError(res, "cardProductInfo request failed: " + response[0]);
                return res;
            }

            Bundle resultBundle = MzServerUtils.convertApplyCardInfoToBundle(
                    CommGlobals.getContext(), flymeId, param.getString("issuerId"),
                    cardProductInfoResp, enrollResp, bankCardType);

            Bundle sendBundle = new Bundle();
            sendBundle.putInt("appletSpTsmOwner", 2);
            sendBundle.putInt("callbackStatus", 0);
            sendBundle.putBundle("result", resultBundle);
            // The QR token id is returned as the card alias, where enrollCard returns the virtual
            // card ref id.
            sendBundle.putString("virtualCardAliasPan", value.getVirtualCardMetadata().getQrTokenId());
            sendBundle.putInt("callbackType", 39);

            if (callback != null) {
                callback.onResult(sendBundle);
            }
            // Returns the transport result of the add request, not a parsing result.
            return addRes;
        } catch (Exception e) {
            res = -47999961;
            e.printStackTrace();
            MPLog.e("UpayManager", "res = " + res);
            if (callback != null) {
                callback.onError(res, "addQrcardSms failed: " + response[0]);
            }
        }
        return res;
    }

    /**
     * Requests a QR token for an existing card. Errors carry tag 0x2c (44), and the success bundle
     * under type 44 holds alias, token and token id but no callbackStatus. callback must be
     * non-null because it is never checked.
     */
    public int applyCardQrtoken(ICardWalletCallback callback, Bundle param) {
        String[] response = new String[1];
        int res = 0;
        try {
            String flymeId = param.getString("flymeID");
            CardWalletService.setFlymeId(flymeId);

            res = MzServerUtils.recardEnrollRequest(CommGlobals.getContext(), "https://app-nfc.example/bank/recardEnrollRequest.do",
                    flymeId, param.getString("virtualCardAliasPan"),
                    param.getString("panAlias"), response);

            if (res != 0) {
                MPLog.d("UpayManager", "applyCardQrtoken error: " + res);
                // A transport result of 2 becomes 2 << 5 | 44 = 64 | 44 = 108.
                res = res << 5 | 0x2c;
                callback.onError(res, "网络异常，请重试");
                return res;
            }

            ReEnrollResp reEnrollResp = JsonUtil.fromJson(response[0], ReEnrollResp.class);
            ReEnrollResp.Value value = null;
            if (reEnrollResp == null || 200 != reEnrollResp.getCode()
                    || (value = reEnrollResp.getValue()) == null || 200 != value.getHttpCode()) {
                if (reEnrollResp == null) {
                    res = 70402220;
                    MPLog.e("UpayManager", "1-applyCardQrtoken failed: " + response[0]);
                } else if (200 != reEnrollResp.getCode()) {
                    res = reEnrollResp.getCode() << 5 | 0x2c;
                    MPLog.e("UpayManager", "2-applyCardQrtoken failed: " + response[0]);
                } else if (value == null) {
                    res = 70402220;
                    MPLog.e("UpayManager", "3-applyCardQrtoken failed: " + response[0]);
                } else {
                    res = (TextUtils.isEmpty(value.getResultCode()) ? value.getHttpCode()
                            : Integer.valueOf(value.getResultCode())) << 5 | 0x2c;
                    MPLog.e("UpayManager", "4-applyCardQrtoken failed: " + response[0]);
                }
                callback.onError(res, response[0]);
                return res;
            }

            // res is still the transport result, 0 on this path, and is what the method returns.
            Bundle qrTokenBundle = new Bundle();
            qrTokenBundle.putString("virtualCardAliasPan", value.getVirtualCardRefId());
            qrTokenBundle.putString("qrToken", value.getQrToken());
            qrTokenBundle.putString("qrTokenId", value.getQrTokenId());

            Bundle sendBundle = new Bundle();
            sendBundle.putInt("appletSpTsmOwner", 2);
            sendBundle.putBundle("result", qrTokenBundle);
            sendBundle.putInt("callbackType", 44);

            callback.onResult(sendBundle);
        } catch (Exception e) {
            e.printStackTrace();
            res = -47999956;
            MPLog.e("UpayManager", "res = " + res);
            callback.onError(res, "applyCardQrtoken failed: " + response[0]);
        }
        return res;
    }

    /**
     * Acknowledges without any network or TSM call: param is not read, and the type-46 success is
     * reported at once.
     */
    public int acknowledge(ICardWalletCallback callback, Bundle param) {
        // Success callback.
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("appletSpTsmOwner", 2);
        resultBundle.putInt("callbackType", 46);

        if (callback != null) {
            callback.onResult(resultBundle);
        }
        return 0;
    }

    /**
     * Runs the old applet check until it first succeeds: the stored flag is written true only when
     * setUid returns 0, so a failure is retried on the next enroll. When SnowballManager is
     * unavailable it returns -1000002 and leaves the flag unchanged.
     */
    public final int chkAndDeletePbocAid() {
        SharedPreferences pref = DefaultSharedPrefs.getPrefsPrivate("ChkOldPbocAidPref");
        if (pref.getBoolean("checkedOldPbocAid", false)) {
            return 0;
        }

        int res;
        SnowballManager sbMgr = SnowballManager.getInstance(null, null);
        if (sbMgr != null) {
            res = sbMgr.setUid();

            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("checkedOldPbocAid", (res == 0) ? true : false);
            editor.apply();
        } else {
            res = -1000002;
        }

        return res;
    }

    public int lockDevice(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle param) {
        String[] response = new String[1];
        int res;
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));
            // Only the transport result is judged; the response body is not parsed. Success
            // reports callback type 31, and a transport failure the fixed -31999970.
            res = MzServerUtils.deviceManageRequest(
                    "https://app-nfc.example/bank/deviceLockedOrWipeRequest.do", param.getString("flymeID"),
                    MzServerConstants.DeviceManageEvent.LOCK_DEVICE.name(), response);

            if (res == 0) {
                Bundle resultBundle = new Bundle();
                resultBundle.putInt("appletSpTsmOwner", 2);
                resultBundle.putInt("callbackStatus", 0);
                resultBundle.putInt("callbackType", 31);
                if (callback != null) {
                    callback.onResult(resultBundle);
                }
            } else {
                res = -31999970;
                if (callback != null) {
                    callback.onError(res, response[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = -47999970;
            MPLog.e("UpayManager", "res = " + res);
            if (callback != null) {
                callback.onError(res, response[0]);
            }
        }
        return res;
    }

    /**
     * Wipes all cards: writes the fixed alias "wipeout_" into the caller's param so the callbacks
     * land under "wipeout_WIPEOUT", the key execByEvent and getVirtualCardRefId use for WIPEOUT.
     * Success is not reported here; execTsmLibData reports it later, as onResult on this callback
     * or, when none is registered, as a wipe broadcast.
     */
    public int wipeDevice(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle param) {
        param.putString("virtualCardAliasPan", "wipeout_");
        putCardCallback(param, "WIPEOUT", callback);
        putProgressCallback(param, "WIPEOUT", progressCallback);
        String[] response = new String[1];
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));
            int res = MzServerUtils.deviceManageRequest(
                    "https://app-nfc.example/bank/deviceLockedOrWipeRequest.do", param.getString("flymeID"),
                    MzServerConstants.DeviceManageEvent.WIPE_DEVICE.name(), response);

            if (res == 0) {
                HttpCodeResp httpCodeResp = JsonUtil.fromJson(response[0], HttpCodeResp.class);
                if (httpCodeResp == null || httpCodeResp.getCode() != 200
                        || httpCodeResp.getValue().getHttpCode() != 200) {
                    if (httpCodeResp != null) {
                        int code = httpCodeResp.getCode() == 200 ? httpCodeResp.getValue().getHttpCode() : httpCodeResp.getCode();
                        // 0x1b is 27, the type passed to onServiceError below: outer 500 gives
                        // 16000 | 27 = 16027.
                        res = code << 5 | 0x1b;
                        if (callback != null) {
                            callback.onError(res, response[0]);
                        }
                        return res;
                    } else {
                        res = onServiceError(callback, 27);
                        return res;
                    }
                }

                // Starts fetching the pushed WIPEOUT command under the same fixed alias.
                ExecManager.getInstance(CommGlobals.getContext()).fetchTsmLibData("wipeout_", "WIPEOUT");
            } else {
                res = -31999973;
                if (callback != null) {
                    callback.onError(res, response[0]);
                }
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            int res = -47999973;
            MPLog.e("UpayManager", "res = " + res);
            if (callback != null) {
                callback.onError(res, response[0]);
            }
            return res;
        }
    }

    /**
     * Checks whether a card number is supported: waits for TSM init, encrypts cardReferenceID,
     * asks the BIN endpoint for NFC cards or the QR-card endpoint otherwise, asks MzServerUtils to
     * load the issuer info, and returns the transaction elements built for the reported card type.
     * Errors carry tag 8, the success callback type. callback must be non-null.
     */
    public int checkSupportStatus(ICardWalletCallback callback, Bundle param) {
        int res;
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));
            boolean isNfcCardCheck = param.getBoolean("nfcSupport");
            String url = isNfcCardCheck ? "https://app-nfc.example/bank/checkBin.do"
                    : "https://app-nfc.example/bank/checkQrcardInfo.do";

            // check init
            res = checkInit();
            if (res != 0) {
                String err = "Unknown message...";
                if (res == -1000000) {
                    err = "ITsmService hasn't been init...";
                    res = -31999992;
                }
                MPLog.e("UpayManager", "Failed to checkInit " + err);
                callback.onError(res, "客户端：银联服务未初始化，请稍后重试");
                return res;
            }

            String[] pan = new String[1];
            // A null cardReferenceID returns -2000000 without a TSM call, which becomes -2000000
            // << 5 | 8 = -64000000 | 8 = -63999992.
            res = getEncryptPan(param.getString("cardReferenceID"), pan);
            if (res != 0) {
                MPLog.e("UpayManager", "getEncryptPan error " + res);
                res = res << 5 | 8;
                callback.onError(res, "客户端：网络异常，请稍后重试");
                return res;
            }

            String[] response = new String[1];
            res = MzServerUtils.checkBin(url, param.getString("flymeID"), pan[0], response);
            if (res != 0) {
                MPLog.e("UpayManager", "checkBin error " + res);
                res = res << 5 | 8;
                callback.onError(res, "客户端：网络异常，请稍后重试");
                return res;
            }
            CheckBinResp checkBinResp = JsonUtil.fromJson(response[0], CheckBinResp.class);
            if (checkBinResp == null || 200 != checkBinResp.getCode()) {
                if (checkBinResp != null) {
                    if (Constants.D) {
                        MPLog.d("UpayManager", "checkBin error2: reponse = " + response[0]);
                    }
                    MPLog.e("UpayManager", "checkBin error2: code = " + checkBinResp.getCode()
                        + ", message = " + checkBinResp.getMessage());
                    res = checkBinResp.getCode() << 5 | 8;
                    callback.onError(res, "客户端：网络异常，请稍后重试");
                    return res;
                } else {
                    res = onServiceError(callback, 8);
                    return res;
                }
            }
            CheckBinResp.Value bv = checkBinResp.getValue();
            if (bv == null || 200 != bv.getHttpCode()) {
                if (bv != null) {
                    if (Constants.D) {
                        MPLog.d("UpayManager", "checkBin error1: reponse = " + response[0]);
                    }
                    MPLog.e("UpayManager", "checkBin error1: cupHttpCode = " + bv.getHttpCode()
                        + ", cupResultCode = " + bv.getResultCode() + ", " + bv.getResultMsg());
                    // A non-numeric resultCode throws here and ends in the general catch with
                    // -47999992.
                    res = Integer.parseInt(bv.getResultCode()) << 5 | 8;
                    callback.onError(res, bv.getResultMsg());
                    return res;
                } else {
                    res = onServiceError(callback, 8);
                    return res;
                }
            }

            // cache issuers info to memory, get by getIssuersInfo callback
            MzServerUtils.getIssuersInfo(CommGlobals.getContext(), "https://app-nfc.example/bank/getIssuersInfo.do",
                     param.getString("flymeID"), bv.getIssuerId(), null);

            if (Constants.D) {
                MPLog.d("UpayManager", "try getIssuersInfo and cached...");
            }

            ErrorCode errCode = new ErrorCode(0, null);
            // The second flag is true for QR cards (nfcSupport false) and the third is always
            // false here.
            Bundle[] response_b = MzServerUtils.convertTransElementsToBundleArray(bv.getCardType(), !isNfcCardCheck, false, errCode);
            if (errCode.getErrCode() != 0) {
                res = errCode.getErrCode() << 5 | 8;
                MPLog.e("UpayManager", "create transElements error: errCode = "
                        + errCode.getErrCode() + ", errMsg = " + errCode.getErrDesc());
                callback.onError(res, errCode.getErrDesc());
                return res;
            }

            Bundle sendData = new Bundle();
            sendData.putInt("callbackStatus", 0);
            sendData.putInt("appletSpTsmOwner", 2);
            sendData.putInt("callbackType", 8);

            // create list
            Bundle data = new Bundle();
            data.putInt("appletSpTsmOwner", 2);
            data.putParcelableArray("appTransElements", response_b);
            // enrollCard reads bankCardType, and addQrcard reads issuerId and bankCardType, from
            // their own param Bundles.
            data.putString("issuerId", bv.getIssuerId());
            data.putString("bankCardType", bv.getCardType());
            data.putString("flymeID", param.getString("flymeID"));
            sendData.putBundle("result", data);
            callback.onResult(sendData);
        } catch (RemoteException e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "applyCardPrepare RemoteException: res = -1500001 " + e.getMessage());
            res = -48000024;
            callback.onError(res, "客户端：银联服务异常，请稍后重试");
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "applyCardPrepare Exception: res = -1500000 " + e.getMessage());
            res = -47999992;
            callback.onError(res, "客户端：网络异常，请稍后重试");
        }
        return res;
    }

    /**
     * Asks the backend for a payment code for a QR token. Success needs HTTP 200 and resultCode
     * "00" in the value; the code number and its validity time come back under callback type 41.
     * callback must be non-null.
     */
    public int requestPaycode(ICardWalletCallback callback, Bundle param) {
        String[] response = new String[1];
        try {
            String flymeId = param.getString("flymeID");
            CardWalletService.setFlymeId(flymeId);
            int res = MzServerUtils.getUnionPaycode(CommGlobals.getContext(), "https://app-nfc.example/bank/pay/codeRequest.do",
                    flymeId,
                    param.getString("qrToken"),
                    param.getString("qrTokenId"), response);
            if (res != 0) {
                MPLog.d("UpayManager", "requestPaycode error: " + res);
                // 401 is passed through unshifted with a sign-in message; other transport errors
                // get 0x29, so 2 becomes 64 | 41 = 105.
                if (res == 401) {
                    callback.onError(res, "账号异常，请重新登录");
                } else {
                    res = res << 5 | 0x29;
                    callback.onError(res, "网络异常，请重试");
                }
                return res;
            }

            PaycodeResp paycodeResp = JsonUtil.fromJson(response[0], PaycodeResp.class);
            PaycodeResp.Value paycodeValue = null;
            // The outer code is not part of this test; it is only read below to choose the error
            // code once the value test failed.
            if (paycodeResp == null
                    || (paycodeValue = paycodeResp.getValue()) == null
                    || 200 != paycodeValue.getHttpCode()
                    || !"00".equals(paycodeValue.getResultCode())) {
                if (paycodeResp == null) {
                    res = -70401879;
                    MPLog.e("UpayManager", "1-paycode request failed: " + response[0]);
                    callback.onError(res, response[0]);
                } else if (200 != paycodeResp.getCode()) {
                    res = paycodeResp.getCode() << 5 | 0x29;
                    MPLog.e("UpayManager", "2-paycode request failed: " + response[0]);
                    callback.onError(res, response[0]);
                } else if (paycodeValue == null) {
                    res = -70401943;
                    MPLog.e("UpayManager", "3-paycode request failed: " + response[0]);
                    callback.onError(res, response[0]);
                } else {
                    // resultCode "04" with HTTP 200 gives 4 << 5 | 0x29 = 128 | 41 = 169.
                    res = (TextUtils.isEmpty(paycodeValue.getResultCode()) ? paycodeValue.getHttpCode() :
                            Integer.valueOf(paycodeValue.getResultCode())) << 5 | 0x29;
                    MPLog.e("UpayManager", "4-paycode request failed: " + response[0]);
                    callback.onError(res, response[0]);
                }
                return res;
            }

            Bundle qrNoBundle = new Bundle();
            qrNoBundle.putString("qrNo", paycodeValue.getQrNo());
            qrNoBundle.putString("qrValidTime", paycodeValue.getQrValidTime());

            Bundle sendData = new Bundle();
            sendData.putInt("appletSpTsmOwner", 2);
            sendData.putBundle("result", qrNoBundle);
            sendData.putInt("callbackType", 41);
            callback.onResult(sendData);
        } catch (Exception e) {
            e.printStackTrace();
            int res = -47999959;
            MPLog.e("UpayManager", "res = " + res);
            callback.onError(res, "paycode request failed: " + response[0]);
            return res;

        }
        return 0;
    }

    /**
     * Gets a signature for an online payment order from the backend and returns it with the order
     * data under callback type 37. The success path returns signRes, which is 0 there; failures
     * carry tag 0x25 (37). callback must be non-null.
     */
    public int onlinePaymentVerify(ICardWalletCallback callback, Bundle param) {
        String[] response = new String[1];
        int res;
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));
            int signRes = MzServerUtils.getOnlinePayVerifySign("https://app-nfc.example/bank/pay/verify.do",
                    param.getString("appletID"), param.getString("orderNum"),
                    String.valueOf(param.getInt("verifyMode")), response);
            if (signRes != 0) {
                MPLog.d("UpayManager", "onlinePaymentVerify error: " + signRes);
                res = signRes << 5 | 0x25;
                callback.onError(res, "onlinePaymentVerify error: " + res);
                return res;
            }

            OnlinePayVerifyResp verifyResp = JsonUtil.fromJson(response[0], OnlinePayVerifyResp.class);
            OnlinePayVerifyResp.Value verifyValue = null;
            if (verifyResp != null) {
                verifyValue = verifyResp.getValue();
                // All three layers must be 200 together; any other combination falls through to
                // the error ladder below.
                if (verifyValue != null && 200 == verifyResp.getCode() && 200 == verifyValue.getHttpCode()) {
                    Bundle verifyBundle = new Bundle();
                    verifyBundle.putString("appletID", param.getString("appletID"));
                    verifyBundle.putString("orderNum", param.getString("orderNum"));
                    verifyBundle.putInt("verifyMode", param.getInt("verifyMode"));
                    // The backend's public index is sent under secretKey and its signature under
                    // signedData.
                    verifyBundle.putString("secretKey", verifyValue.getPublicIndex());
                    verifyBundle.putString("signedData", verifyValue.getSign());

                    Bundle sendData = new Bundle();
                    sendData.putInt("appletSpTsmOwner", 2);
                    sendData.putString("appletID", param.getString("appletID"));
                    sendData.putBundle("result", verifyBundle);
                    sendData.putInt("callbackType", 37);
                    callback.onResult(sendData);
                    return signRes;
                }
            }

            if (verifyResp == null) {
                res = -70401819;
                MPLog.e("UpayManager", "1-onlinePaymentVerify request failed: " + response[0]);
                callback.onError(res, "onlinePaymentVerify request failed: " + response[0]);
            } else if (200 != verifyResp.getCode()) {
                res = verifyResp.getCode() << 5 | 0x25;
                MPLog.e("UpayManager", "2-onlinePaymentVerify request failed: " + response[0]);
                callback.onError(res, "onlinePaymentVerify request failed: " + response[0]);
            } else if (verifyValue == null) {
                res = -70401883;
                MPLog.e("UpayManager", "2-onlinePaymentVerify request failed: " + response[0]);
                callback.onError(res, "onlinePaymentVerify request failed: " + response[0]);
            } else {
                // HTTP 500 with an empty resultCode gives 16000 | 37 = 16037.
                res = (TextUtils.isEmpty(verifyValue.getResultCode()) ? verifyValue.getHttpCode()
                        : Integer.valueOf(verifyValue.getResultCode())) << 5 | 0x25;
                MPLog.e("UpayManager", "4-onlinePaymentVerify request failed: " + response[0]);
                callback.onError(res, "onlinePaymentVerify request failed: " + response[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = -47999963;
            MPLog.e("UpayManager", "res = " + res);
            callback.onError(res, "onlinePaymentVerify request failed: " + response[0]);
        }
        return res;
    }

    public int getIssuersInfo(ICardWalletCallback callback, Bundle param) {
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));

            // Issuer info for the given card type and issuer comes from MzServerUtils; a null
            // result is reported with the fixed -32000029. callback must be non-null.
            Bundle response = MzServerUtils.convertIssuersInfoToBundle(
                    CommGlobals.getContext(), param.getString("flymeID"),
                    param.getString("bankCardType"),
                    param.getString("issuerId"));

            if (response == null) {
                MPLog.d("UpayManager", "getIssuersInfo error: " + -1000002);
                callback.onError(-32000029, "getIssuersInfo error: " + -32000029);
                return -32000029;
            }
            Bundle sendData = new Bundle();
            sendData.putInt("callbackStatus", 0);
            sendData.putInt("appletSpTsmOwner", 2);
            sendData.putInt("callbackType", 35);
            sendData.putBundle("result", response);
            callback.onResult(sendData);
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "getIssuersInfo Exception: res = " + -1500000);
            int res = -47999965;
            callback.onError(res, "getIssuersInfo Exception: " + e.toString());
            return res;
        }
        return 0;
    }

    /**
     * Requests an SMS code for a QR card: checks the elements, waits for init, encrypts the
     * pre-encryption data, calls the SMS endpoint and returns the expiry date with freshly built
     * transaction elements under callback type 38.
     */
    public int getQrcardSms(ICardWalletCallback callback, Bundle param) {
        String[] response = new String[1];
        int res;
        try {
            ErrorCode transErr = new ErrorCode(0, null);
            HashMap<String, String> transElements = MzServerUtils.convertTransElementsBundleToHashMap(param, transErr);
            // A null map is turned into error -2000004 here so the shared error return below
            // handles it.
            if (transElements == null) {
                transErr.setErrCode(-2000004);
                transErr.setErrDesc("Get transaction elements is null from wallet.");
            }
            if (transErr.getErrCode() != 0) {
                res = transErr.getErrCode() << 5 | 9;
                MPLog.e("UpayManager", "get transElements error: errCode = "
                        + transErr.getErrCode() + ", errMsg = " + transErr.getErrDesc());
                if (callback != null) {
                    callback.onError(res, transErr.getErrDesc());
                }
                return res;
            }

            // check init
            res = checkInit();
            if (res != 0) {
                if (res == -1000000) {
                    res = -31999991;
                }
                if (callback != null) {
                    callback.onError(res, "客户端：银联服务未初始化，请稍后重试");
                }
                return res;
            }

            String bankCardType = param.getString("bankCardType", null);
            ErrorCode buildErr = new ErrorCode(0, null);
            // addQrcard sets the third flag; here it is false.
            String preEntryptData = MzServerUtils.buildPreEntryptData(bankCardType, true, false, transElements, buildErr);
            if (buildErr.getErrCode() != 0) {
                res = buildErr.getErrCode() << 5 | 0x26;
                MPLog.e("UpayManager", "buildPreEntryptData error: errCode = "
                        + buildErr.getErrCode() + ", errMsg = " + buildErr.getErrDesc());
                if (callback != null) {
                    callback.onError(res, buildErr.getErrDesc());
                }
                return res;
            }

            String[] encryptPanOutput = new String[1];
            res = getEncryptPan(preEntryptData, encryptPanOutput);
            if (res != 0) {
                MPLog.d("UpayManager", "getEncryptPan error: " + res);
                // This path tags with 9, while the other request errors in this method use 0x26
                // (38).
                res = res << 5 | 9;
                if (callback != null) {
                    callback.onError(res, "getEncryptPan error: " + res);
                }
                return res;
            }

            // The parsed body alone decides success; on success this transport result is what the
            // method returns, and an unparsable body gives 70402022.
            res = MzServerUtils.getQrcardSmsRequest("https://app-nfc.example/bank/getQrcardSms.do",
                    encryptPanOutput[0], transElements.get("cvn2"), response);

            OTPRequestResp otpResp = JsonUtil.fromJson(response[0], OTPRequestResp.class);
            OTPRequestResp.Value otpValue = null;
            if (otpResp == null || 200 != otpResp.getCode()
                    || (otpValue = otpResp.getValue()) == null || 200 != otpValue.getHttpCode()) {
                if (otpResp == null) {
                    res = 70402022;
                } else if (200 != otpResp.getCode()) {
                    res = otpResp.getCode() << 5 | 0x26;
                } else if (otpValue == null) {
                    res = 70402022;
                } else {
                    res = (TextUtils.isEmpty(otpValue.getResultCode()) ? otpValue.getHttpCode() :
                            Integer.valueOf(otpValue.getResultCode())) << 5 | 0x26;
                }
                if (callback != null) {
                    callback.onError(res, "qrcard sms failed: " + response[0]);
                }
                return res;
            }

            // create list
            Bundle data = new Bundle();

            ErrorCode errCode = new ErrorCode(0, null);
            // The elements are built again from bankCardType with both flags set, not copied from
            // param.
            Bundle[] transElementsBundle = MzServerUtils.convertTransElementsToBundleArray(bankCardType, true, true, errCode);
            if (errCode.getErrCode() != 0) {
                int errRes = errCode.getErrCode() << 5 | 0x26;
                MPLog.e("UpayManager", "create transElements error: errCode = "
                        + errCode.getErrCode() + ", errMsg = " + errCode.getErrDesc());
                callback.onError(errRes, errCode.getErrDesc());
                return errRes;
            }
            data.putInt("appletSpTsmOwner", 2);
            data.putString("expiryDate", otpValue.getExpirationDate());
            data.putParcelableArray("appTransElements", transElementsBundle);

            Bundle sendData = new Bundle();
            sendData.putInt("callbackStatus", 0);
            sendData.putInt("appletSpTsmOwner", 2);
            sendData.putInt("callbackType", 38);
            sendData.putBundle("result", data);
            callback.onResult(sendData);
        } catch (Exception e) {
            res = -47999962;
            e.printStackTrace();
            MPLog.e("UpayManager", "res = " + res);
            if (callback != null) {
                callback.onError(res, "getQrcardSms failed: " + response[0]);
            }
        }
        return res;
    }

    /**
     * Asks the backend to send an OTP by SMS for a card and returns its expiry date under type 15;
     * same three-layer checks as activateCard with tag 0xf (15).
     */
    @Deprecated
    public int getOTPRequest(ICardWalletCallback callback, Bundle param) {
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));
            String[] response = new String[1];
            int res = MzServerUtils.getOTPRequest(
                    "https://app-nfc.example/bank/getOTPRequest.do", param.getString("flymeID"),
                    MzServerConstants.IdvMethods.OTPSMS.name(),
                    param.getString("virtualCardAliasPan"), response);
            if (res != 0) {
                MPLog.d("UpayManager", "getOTPRequest error: " + res);
                res = res << 5 | 0xf;
                callback.onError(res, "getOTPRequest error: " + res);
                return res;
            }
            OTPRequestResp otpRequestResp = JsonUtil.fromJson(response[0], OTPRequestResp.class);
            if (otpRequestResp == null || 200 != otpRequestResp.getCode()) {
                if (otpRequestResp != null) {
                    if (Constants.D) {
                        MPLog.d("UpayManager", "getOTPRequest error2: reponse = " + response[0]);
                    }
                    MPLog.e("UpayManager", "getOTPRequest error2: code = " + otpRequestResp.getCode()
                        + ", message = " + otpRequestResp.getMessage());
                    res = otpRequestResp.getCode() << 5 | 0xf;
                    callback.onError(res, otpRequestResp.getMessage());
                    return res;
                } else {
                    res = onServiceError(callback, 15);
                    return res;
                }
            }

            OTPRequestResp.Value otpRequestValue = otpRequestResp.getValue();
            if (otpRequestValue == null || 200 != otpRequestValue.getHttpCode()) {
                if (otpRequestValue != null) {
                    if (Constants.D) {
                        MPLog.d("UpayManager", "getOTPRequest error1: reponse = " + response[0]);
                    }
                    MPLog.e("UpayManager", "getOTPRequest error1: cupHttpCode = " + otpRequestValue.getHttpCode()
                        + ", cupResultCode = " + otpRequestValue.getResultCode());
                    // resultCode "20" gives 640 | 15 = 655; a non-numeric code throws into the
                    // catch with -47999985 (-48000000 + 15).
                    res = Integer.parseInt(otpRequestValue.getResultCode()) << 5 | 0xf;
                    callback.onError(res, otpRequestValue.getResultMsg());
                    return res;
                } else {
                    res = onServiceError(callback, 15);
                    return res;
                }
            }

            Bundle sendData = new Bundle();
            sendData.putInt("callbackStatus", 0);
            sendData.putInt("appletSpTsmOwner", 2);
            sendData.putInt("callbackType", 15);
            sendData.putString("result", otpRequestValue.getExpirationDate());
            callback.onResult(sendData);
        } catch (Exception e) {
            e.printStackTrace();
            int res = -47999985;
            callback.onError(res, e.getMessage());
            return res;
        }
        return 0;
    }

    /**
     * Lists the cards opened on the backend under type 34; a null array from the converter is
     * reported with the outer code tagged 0x22 (34). A body that parses to null ends in the catch
     * with -47999966 either way.
     */
    public int getOpenedAppList(ICardWalletCallback callback, Bundle param) {
        int res = 0;
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));

            String[] response = new String[1];
            res = MzServerUtils.getOpenedAppList(
                    "https://app-nfc.example/bank/getOpenedAppList.do", param.getString("flymeID"),
                    "2", response);
            if (res != 0) {
                MPLog.d("UpayManager", "getOpenedAppList error: " + res);
                res = res << 5 | 0x22;
                callback.onError(res, "getOpenedAppList error: " + res);
                return res;
            }
            OpenedAppListResp openedAppListResp = JsonUtil.fromJson(response[0], OpenedAppListResp.class);
            Bundle[] openedAppListtBundle = MzServerUtils.convertOpenedAppListToBundleArray(openedAppListResp);

            if (openedAppListtBundle == null) {
                if (Constants.D) {
                    MPLog.d("UpayManager", "getOpenedAppList: reponse = " + response[0]);
                }
                MPLog.e("UpayManager", "getOpenedAppList: code = " + openedAppListResp.getCode()
                    + ", message = " + openedAppListResp.getMessage());
                res = openedAppListResp.getCode() << 5 | 0x22;
                callback.onError(res, openedAppListResp.getMessage());
                return res;
            }

            Bundle sendData = new Bundle();
            sendData.putInt("callbackStatus", 0);
            sendData.putInt("appletSpTsmOwner", 2);
            sendData.putInt("callbackType", 34);
            sendData.putParcelableArray("result", openedAppListtBundle);
            callback.onResult(sendData);
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "getOpenedAppList Exception: res = " + -1500000);
            res = -47999966;
            callback.onError(res, "getOpenedAppList Exception: " + e.toString());
        }
        return res;
    }

    /**
     * Reports whether the backend's app list holds the card with the fixed appletID: the result
     * array holds that one card Bundle, or is empty. Errors come only from the request or its
     * exception; callback must be non-null.
     */
    public int getWhiteListCard(ICardWalletCallback callback, Bundle param) {
        String[] response = new String[1];
        String errorMsg = null;
        int res = 0;
        try {
            // A null param gives a null id; a missing key gives the string "null".
            String flymeId = param == null ? null : param.getString("flymeID", "null");
            res = MzServerUtils.getAppList(null, flymeId, "2", response);
            MPLog.d("UpayManager", "cardsList = " + response[0]);
        } catch (Exception e) {
            // If the request throws, res is still 0 and becomes -1500000; below, -1500000 << 5 | 2
            // = -48000000 | 2 = -47999998.
            res = res == 0 ? -1500000 : res;
            // The exception text is sent only when no response body arrived.
            errorMsg = response[0] != null ? null : e.getMessage();
            MPLog.e("UpayManager", "errorMsg = " + errorMsg + ", errorCode = " + res);
            e.printStackTrace();
        }

        if (res == 0) {
            Bundle[] cardsList = MzServerUtils.convertAppListToBundleArray(response[0], 2);
            Bundle whitelistCard = null;
            if (cardsList != null) {
                for (Bundle card : cardsList) {
                    // Takes the first card whose appletID equals the fixed constant and stops.
                    if ("00000000000000000000000000000000".equals(card.getString("appletID"))) {
                        MPLog.i("UpayManager", "upay card in white list");
                        whitelistCard = card;
                        break;
                    }
                }
            }

            // Either a one-element array or an empty one; success is reported in both cases with
            // callback type 2.
            Bundle[] cardsResult = whitelistCard != null ? new Bundle[]{ whitelistCard } : new Bundle[0];
            if (whitelistCard == null) {
                MPLog.i("UpayManager", "upay card doesn't in white list");
            }
            Bundle sendData = new Bundle();
            sendData.putInt("appletSpTsmOwner", 2);
            sendData.putInt("callbackStatus", 0);
            sendData.putInt("callbackType", 2);
            sendData.putParcelableArray("result", cardsResult);
            callback.onResult(sendData);
        } else {
            // A non-zero transport result r is reported as r << 5 | 2, so 4 becomes 130.
            res = res << 5 | 2;
            callback.onError(res, errorMsg);
        }
        return res;
    }

    /**
     * Tells the TSM the card list changed, after checkInit. The TsmCallback uses id 32, which
     * TsmCallback.onResult does not handle, so the caller gets a Bundle holding only the owner
     * key. The catch paths return a code without calling the callback.
     */
    public int notifyCardListStatus(ICardWalletCallback callback) {
        MPLog.d("UpayManager", "notifyCardListStatus..");

        int res = 0;
        try {
            // check init
            res = checkInit();
            if (res != 0) {
                String err = "Unknown message...";
                // -1000000 becomes -31999968, reported with the English text rather than a
                // user-facing message.
                if (res == -1000000) {
                    err = "ITsmService hasn't been init...";
                    res = -31999968;
                }
                callback.onError(res, err);
                return res;
            }

            // res is the addon's immediate return; the callback fires later from the TSM.
            res = tsmAddon.cardListStatusChanged(null, new TsmCallback(callback, 32));
        } catch (RemoteException e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "notifyCardListChanged RemoteException: res = " + -1500001);
            res = -48000032;
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "notifyCardListChanged Exception: res = " + -1500000);
            res = -47999968;
        }
        return res;
    }

    /**
     * Starts personalising an enrolled card: registers the PERSO_RESULT result callback and
     * DOWNLOAD progress sink under the card alias, then hands the work to ExecManager. The 0
     * return only means the start succeeded; a missing alias throws IllegalArgumentException
     * before the try.
     */
    public int personalizeCard(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle param) {
        putCardCallback(param, "PERSO_RESULT", callback);
        putProgressCallback(param, "DOWNLOAD", progressCallback);
        try {
            CardWalletService.setFlymeId(param.getString("flymeID"));
            ExecManager.getInstance(CommGlobals.getContext()).personalize(callback, param.getString("virtualCardAliasPan"));
        } catch (Exception e) {
            e.printStackTrace();
            int res = -47999974;
            MPLog.e("UpayManager", "res = " + res);
            callback.onError(res, e.getMessage());
            return res;
        }
        return 0;
    }

    public int getTransactionRecord(ICardWalletCallback callback, Bundle param) {
        int res;
        try {
            String[] response = new String[1];
            // Fetches transaction records and returns them as JSON under type 45. Success needs
            // only a parsed body with a non-null value array and returns the transport result;
            // other outcomes give 70402285. callback must be non-null on the error paths.
            res = MzServerUtils.getTransactionDetails("https://app-nfc.example/bank/getTransactionDetails.do",
                    param.getString("virtualCardAliasPan"),
                    param.getString("startdate"), response);

            TransactionRecordResp transactionRecordResp = JsonUtil.fromJson(response[0], TransactionRecordResp.class);
            TransactionRecordResp.Value[] value = null;

            if (transactionRecordResp != null) {
                value = transactionRecordResp.getValue();
                if (value != null) {
                    Bundle sendData = new Bundle();
                    sendData.putInt("appletSpTsmOwner", 2);
                    sendData.putInt("callbackType", 45);
                    // The value array is serialised again, so the caller receives a JSON string,
                    // not Bundles.
                    sendData.putString("result", JsonUtil.toJson(value, false));
                    if (callback != null) {
                        callback.onResult(sendData);
                    }
                    return res;
                }
            }

            if (transactionRecordResp == null) {
                MPLog.e("UpayManager", "1-transaction record request failed: " + response[0]);
                callback.onError(70402285, "transaction record request failed");
            } else {
                if (value != null) {
                    res = res << 5 | 0x2d;
                    MPLog.e("UpayManager", "3-transaction record request failed: " + response[0]);
                    callback.onError(res, "transaction record request failed");
                    return res;
                }
                MPLog.e("UpayManager", "2-transaction record request failed: " + response[0]);
                callback.onError(70402285, "transaction record request failed");
            }
            // Every failure that falls through the branches above ends with 70402285.
            res = 70402285;
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "res = " + -47999955);
            callback.onError(-47999955, "transaction record request Exception: " + e.toString());
            res = -47999955;
        }
        return res;
    }

    /**
     * Queries TSM messages for a card from the last stored tag, stamps each record with the token
     * type, then on the calling thread's Looper uploads the records and advances the tag; the
     * caller's onResult runs after the upload attempt. The calling thread must have a Looper,
     * since the Handler is built on Looper.myLooper().
     */
    public int queryTsmMessage(final ICardWalletCallback callback, final Bundle param) {
        int res = 0;
        try {
            final Looper loop = Looper.myLooper();
            final Handler handler = new Handler(loop);
            String tag = SharedPreferenceUtil.getInstance(CommGlobals.getContext())
                    .getCupMessageTag(param.getString("virtualCardAliasPan"));
            // Token type for the records, "02" when the caller gives none.
            final String _tokenTp = param.getString("transaction_token_tp", "02");

            Bundle params = new Bundle();
            params.putString("tokenId", param.getString("virtualCardAliasPan"));
            // The tag is stored only after a full upload, so when uploads fail the same starting
            // tag is sent next time and the same records are fetched again.
            params.putString("tag", null != tag ? tag : "0000000000000000000000");
            GetMessageDetailsRequestParams messageParams = new GetMessageDetailsRequestParams();
            messageParams.setParams(params);

            // Id 1026 also fills notifyData before this inner callback runs, so a thread waiting
            // in execByEvent wakes as soon as the TSM answers, not after the upload.
            res = tsmAddon.getMessageDetails(messageParams, new TsmCallback(new ICardWalletCallback() {
                @Override
                public void onResult(final Bundle result) {
                    if (result.getParcelableArray("result") != null) { // result may be null
                        Parcelable[] tranParcels = result.getParcelableArray("result");
                        // Every record gets the token type here, so uploadMessageDetails' "00"
                        // fallback is never used for these records.
                        for (Parcelable p : tranParcels) { Bundle pbundle = (Bundle) p; pbundle.putString("transaction_token_tp", _tokenTp); }
                    }
                    handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The tag advances only when the upload total is 0 and the result
                                // carries a notifyTag.
                                if (uploadMessageDetails(result.getParcelableArray("result"), "00") == 0
                                        && result.containsKey("notifyTag")) {
                                    SharedPreferenceUtil.getInstance(CommGlobals.getContext())
                                            .updateCupMessageTag(param.getString("virtualCardAliasPan"),
                                            result.getString("notifyTag"));
                                }
                                callback.onResult(result);
                            }
                        });
                }

                // Errors are passed on directly, not through the Handler.
                @Override
                public void onError(int res, String response) {
                    callback.onError(res, response);
                }
            }, 1026));
        } catch (RemoteException e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "queryTsmMessage RemoteException: res = " + -1500001);
            res = -48000021;
            callback.onError(res, "queryTsmMessage RemoteException: " + e.toString());
        } catch (Exception e) {
            res = -47999957;
            e.printStackTrace();
            MPLog.e("UpayManager", "res = " + res);
            callback.onError(res, "queryTsmMessage RemoteException: " + e.toString());
        }
        return res;
    }

    /**
     * Uploads each message record that has an identifier and returns the sum of the upload
     * results. An exception on one record overwrites the running total with -47999957, and later
     * records keep adding to it. A null array returns 0, which counts as a full upload for the
     * caller's tag check.
     */
    public final int uploadMessageDetails(Parcelable[] msgParcels, String tokenTp) {
        if (msgParcels == null) {
            return 0;
        }
        int res = 0;
        for (Parcelable p : msgParcels) {
            try {
                Bundle msgBundle = (Bundle) p;
                if (msgBundle.getString("transaction_identifier") != null) {
                    res += MzServerUtils.uploadBankMessageDetail(
                            "https://app-nfc.example/bank/uploadMessageDetails.do",
                            msgBundle.getString("transaction_identifier"),
                            msgBundle.getString("transaction_token_tp", tokenTp),
                            msgBundle.getString("virtualCardAliasPan"),
                            msgBundle.getString("transaction_time"),
                            msgBundle.getString("transaction_expire_time"),
                            msgBundle.getString("transaction_content"),
                            new String[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                res = -47999957;
                MPLog.e("UpayManager", "res = " + res);
            }
        }
        return res;
    }

    /**
     * Transaction counterpart of queryTsmMessage: same tag handling, token-type stamping, Looper
     * requirement and Handler hand-off, but with callback id 1025, the transaction tag and
     * uploadTransactionDetails.
     */
    public int queryTsmTransaction(final ICardWalletCallback callback, final Bundle param) {
        int res = 0;
        try {
            final Looper loop = Looper.myLooper();
            final Handler handler = new Handler(loop);
            String tag = SharedPreferenceUtil.getInstance(CommGlobals.getContext())
                    .getCupTransactionTag(param.getString("virtualCardAliasPan"));
            final String _tokenTp = param.getString("transaction_token_tp", "02");

            Bundle params = new Bundle();
            params.putString("tokenId", param.getString("virtualCardAliasPan"));
            params.putString("tag", tag != null ? tag : "0000000000000000000000");
            GetTransactionDetailsRequestParams tranParams = new GetTransactionDetailsRequestParams();
            tranParams.setParams(params);

            res = tsmAddon.getTransactionDetails(tranParams, new TsmCallback(new ICardWalletCallback() {
                @Override
                public void onResult(final Bundle result) {
                    if (result.getParcelableArray("result") != null) { // result may be null
                        Parcelable[] tranParcels = result.getParcelableArray("result");
                        for (Parcelable p : tranParcels) { Bundle pbundle = (Bundle) p; pbundle.putString("transaction_token_tp", _tokenTp); }
                    }
                    handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The tag advances only when every nested message and transaction
                                // upload summed to 0 and a notifyTag came back.
                                if (uploadTransactionDetails(result.getParcelableArray("result")) == 0
                                        && result.containsKey("notifyTag")) {
                                    SharedPreferenceUtil.getInstance(CommGlobals.getContext())
                                            .updateCupTransactionTag(param.getString("virtualCardAliasPan"),
                                            result.getString("notifyTag"));
                                }
                                callback.onResult(result);
                            }
                        });
                }

                @Override
                public void onError(int res, String response) {
                    callback.onError(res, response);
                }
            }, 1025));
        } catch (RemoteException e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "queryTsmTransaction RemoteException: res = " + -1500001);
            res = -48000022;
            callback.onError(res, "queryTsmTransaction RemoteException: " + e.toString());
        } catch (Exception e) {
            res = -47999958;
            e.printStackTrace();
            MPLog.e("UpayManager", "res = " + res);
            callback.onError(res, "queryTsmTransaction RemoteException: " + e.toString());
        }
        return res;
    }

    /**
     * For each transaction: collects the identifiers of its nested messages, uploads those
     * messages with the transaction's token type, then uploads the transaction with the identifier
     * list. Totals and exceptions behave as in uploadMessageDetails, with -47999958 on an
     * exception.
     */
    public final int uploadTransactionDetails(Parcelable[] tranParcels) {
        if (tranParcels == null) {
            return 0;
        }
        int res = 0;
        for (Parcelable p : tranParcels) {
            try {
                Bundle tranBundle = (Bundle) p;
                // Stays empty when the transaction has no message array; a message without an
                // identifier leaves a null in the list.
                String[] msgIds = new String[0];
                if (tranBundle.getParcelableArray("transaction_message") != null) {
                    Parcelable[] msgParcels = tranBundle.getParcelableArray("transaction_message");
                    msgIds = new String[msgParcels.length];
                    for (int i = 0; i < msgParcels.length; i++) {
                        Bundle msgBundle = (Bundle) msgParcels[i];
                        msgIds[i] = msgBundle.getString("transaction_identifier");
                    }
                    res += uploadMessageDetails(msgParcels, tranBundle.getString("transaction_token_tp"));
                }
                if (tranBundle.getString("transaction_identifier") != null) {
                    res += MzServerUtils.uploadBankTransactionDetail(
                            "https://app-nfc.example/bank/uploadTransactionDetails.do",
                            tranBundle.getString("transaction_identifier"),
                            tranBundle.getString("orderNo"),
                            tranBundle.getString("transaction_token_tp"),
                            tranBundle.getString("transaction_type"),
                            tranBundle.getString("virtualCardAliasPan"),
                            tranBundle.getString("transaction_time"),
                            tranBundle.getString("transaction_currency_code"),
                            tranBundle.getString("transaction_merchant_name"),
                            tranBundle.getString("transaction_amount"),
                            msgIds, new String[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                res = -47999958;
                MPLog.e("UpayManager", "res = " + res);
            }
        }
        return res;
    }

    /**
     * Reports a failed pushed command to whoever waits for it. With isCode true a known event
     * replaces code with its fixed value, so only isCode false (an ErrorCode from the TSM) keeps
     * the original for known events; unknown events always keep it. It then fails the pending
     * result callback and stops the progress wrapper.
     */
    public final void onExecCmdError(TsmLibDataDetailResp tsmLibDataDetailResp,
            String event, int code, String r, boolean isCode) {
        int responseCode = code;
        // String.valueOf turns a null event into "null", which lands in default instead of
        // throwing in the switch.
        switch (String.valueOf(event)) {
        case "DOWNLOAD":
            if (isCode) {
                responseCode = -31999991;
            }
            break;
        case "LOCK_DEVICE":
            if (isCode) {
                responseCode = -31999969;
            }
            break;
        case "PERSO_RESULT":
            if (isCode) {
                responseCode = -31999974;
            }
            break;
        case "CARD_STATUS_CHANGED":
            if (isCode) {
                responseCode = -31999968;
            }
            break;
        case "DELETE":
            if (isCode) {
                responseCode = -31999987;
            }
            break;
        case "WIPEOUT":
            if (isCode) {
                responseCode = -31999971;
            }
            break;
        default:
            MPLog.e("UpayManager", "unknown event = " + event);
            break;
        }
        // A null value passes a null message: WIPEOUT still resolves to "wipeout_", but events
        // that read the message resolve to null, making the key "null" + event.
        String cardAliasPan = getVirtualCardRefId(event, tsmLibDataDetailResp.getValue() == null
                ? null : tsmLibDataDetailResp.getValue().getPushMessage());

        ICardWalletCallback prepCallback = null;

        synchronized (cardCallbacks) {
            prepCallback = cardCallbacks.remove(cardAliasPan + event);
        }

        MPLog.e("UpayManager", "execute cmd fail:" + event + "/prep callback:" + prepCallback);
        if (prepCallback != null) {
            prepCallback.onError(responseCode, r);
        } else if ("DOWNLOAD".equals(event)) {
            synchronized (cardCallbacks) {
                prepCallback = cardCallbacks.remove(cardAliasPan + "PERSO_RESULT");
            }

            MPLog.e("UpayManager", "execute download cmd fail, prep callback:" + prepCallback);
            if (prepCallback != null) {
                prepCallback.onError(responseCode, r);
            } else {
                MPLog.e("UpayManager", "execCmdErrorCallback: prepCallback is null-1, event = " + event);
            }
        } else {
            MPLog.e("UpayManager", "execCmdErrorCallback: prepCallback is null-2, event = " + event);
        }
        CupProgressCallback cupProgressCallback;
        // The wrapper is looked up but stays in the map; start() stops its ProgressHandler.
        synchronized (cupProgressCallbacks) {
            cupProgressCallback = cupProgressCallbacks.get(cardAliasPan + event);
        }
        if (cupProgressCallback != null) {
            cupProgressCallback.start();
        } else {
            MPLog.e("UpayManager", "execCmdErrorCallback: cupProgressCallback is null, event = " + event);
        }
    }

    /**
     * Runs one pushed TSM command from ExecManager and routes the outcome: waits for init except
     * for notify events, checks the outer and inner codes, broadcasts the card-operating state for
     * DOWNLOAD, DELETE and WIPEOUT, runs the command through execByEvent, then on success fetches
     * the next command, builds the result Bundle and delivers it by broadcast or the pending
     * callback. Failures call callback.onError and, on most paths, onExecCmdError.
     */
    public int execTsmLibData(ICardWalletCallback callback, TsmLibDataDetailResp tsmLibDataDetailResp) {
        String event = null;
        int res;
        try {
            event = tsmLibDataDetailResp.getValue().getEvent();
            int initRes;
            // Notify events only query and upload records, so they skip the init wait.
            if (("NOTIFY_TRANSACTION".equals(event))
                    || ("NOTIFY_MESSAGE".equals(event))) {
                initRes = 0;
            } else {
                initRes = checkInit();
            }
            // -1000000 from checkInit becomes -31999975; onExecCmdError then gets the same value
            // with isCode true.
            if (initRes != 0) {
                String err = "Unknown message...";
                if (initRes == -1000000) {
                    err = "ITsmService hasn't been init...";
                    initRes = -31999975;
                }
                callback.onError(initRes, err);

                onExecCmdError(tsmLibDataDetailResp, event, initRes, err, true);
                return initRes;
            }

            Object[] output = new Object[1];
            if (200 != tsmLibDataDetailResp.getCode()) {
                if (Constants.D) {
                    MPLog.d("UpayManager", "execTsmLibData error5: reponse = "
                            + JsonUtil.toJson(tsmLibDataDetailResp, true));
                }
                MPLog.e("UpayManager", "execTsmLibData error5: code = " + tsmLibDataDetailResp.getCode()
                    + ", message = " + tsmLibDataDetailResp.getMessage());
                int code = tsmLibDataDetailResp.getCode();
                // Outer code 500 gives 16000 | 25 = 16025; onExecCmdError gets the raw 500 with
                // isCode true, so a known event reports its fixed code instead.
                callback.onError(code << 5 | 0x19, tsmLibDataDetailResp.getMessage());
                onExecCmdError(tsmLibDataDetailResp, event, code, tsmLibDataDetailResp.getMessage(), true);
                return code << 5 | 0x19;
            }
            TsmLibDataDetailResp.Value cupValue = tsmLibDataDetailResp.getValue();
            if (cupValue == null || 200 != cupValue.getHttpCode()) {
                if (cupValue != null) {
                    if (Constants.D) {
                        MPLog.d("UpayManager", "execTsmLibData error4: reponse = "
                                + JsonUtil.toJson(tsmLibDataDetailResp, true));
                    }
                    MPLog.e("UpayManager", "execTsmLibData error4: cupHttpCode = " + cupValue.getHttpCode()
                        + ", cupResultCode = " + cupValue.getResultCode());
                    // A non-numeric resultCode throws into the general catch.
                    int code = Integer.parseInt(cupValue.getResultCode());
                    callback.onError(code << 5 | 0x19, cupValue.getResultMsg());
                    onExecCmdError(tsmLibDataDetailResp, event, code, cupValue.getResultMsg(), true);
                    return code << 5 | 0x19;
                } else {
                    // A missing value goes to onServiceError with type 25, giving -48000000 + 25 =
                    // -47999975; onExecCmdError is not called on this path.
                    return onServiceError(callback, 25);
                }
            }

            // Sign and ssid are copied only when tsmLibData is present; otherwise the command is
            // sent without them.
            TsmLibDataDetailResp.TsmLibData tsmLibData = cupValue.getPushMessage().getTsmLibData();
            ExecuteCmdRequestParams executeCmdRequestParams = new ExecuteCmdRequestParams();
            if (null != tsmLibData) {
                executeCmdRequestParams.setSign(tsmLibData.getSign());
                executeCmdRequestParams.setSsid(tsmLibData.getSsid());
            } else {
                MPLog.i("UpayManager", "tsmLibData is null, tsmLibDataDetailResp: " + JsonUtil.toJson(tsmLibDataDetailResp, true));
            }

            TsmLibDataDetailResp.PushMessage pushMessage = cupValue.getPushMessage();

            // The card-operating state goes out before the command runs, listing the card ids
            // carried by the push.
            if ("DOWNLOAD".equals(event)
                    || "DELETE".equals(event)
                    || "WIPEOUT".equals(event)) {
                Bundle cardOperatingStatus = new Bundle();
                cardOperatingStatus.putInt("appletSpTsmOwner", 2);
                cardOperatingStatus.putString("event", event);

                Object[] virtualCards = pushMessage.getVirtualCards();
                if (null != virtualCards) {
                    cardOperatingStatus.putStringArray("operatingVirtualCardsId", Arrays.asList(virtualCards).toArray(new String[0]));
                }
                Intent cardOperatingIntent = new Intent("com.meizu.mznfcpay.ACTION_CARD_OPERATING");
                cardOperatingIntent.putExtra("cardStatus", cardOperatingStatus);
                // Sent with a receiver permission, so only receivers holding it get the
                // card-operating state.
                CommGlobals.getContext().sendBroadcast(cardOperatingIntent, "org.simalliance.openmobileapi.SMARTCARD");
            }

            String messageKeyTokenTp = null;
            // An empty id keeps the map keys and the request from being built on null.
            String cardId = getVirtualCardRefId(event, pushMessage);
            if (cardId == null) { // card id may be null for some events
                cardId = "";
            }
            // Only notify events have a token type; their id becomes tokenTp + "-" + id, so "02"
            // and "abc" give "02-abc", which execByEvent splits back into "02" and "abc".
            messageKeyTokenTp = getTokenTpForEvent(event, pushMessage);
            if (null != messageKeyTokenTp) {
                res = execByEvent(executeCmdRequestParams, messageKeyTokenTp + "-" + cardId, event, output);
            } else {
                res = execByEvent(executeCmdRequestParams, cardId, event, output);
            }

            // An ErrorCode from the command or query takes precedence over res and is reported as
            // it is, with isCode false so onExecCmdError keeps that code.
            if (output[0] instanceof ErrorCode) {
                ErrorCode errorCode = (ErrorCode) output[0];
                MPLog.e("UpayManager", "execTsmLibData onError: errorCode = " + errorCode.getErrCode()
                      + ", errorDesc = " + errorCode.getErrDesc());
                callback.onError(errorCode.getErrCode(), errorCode.getErrDesc());

                onExecCmdError(tsmLibDataDetailResp, event, errorCode.getErrCode(), errorCode.getErrDesc(), false);
                return errorCode.getErrCode();
            }
            // A non-zero return without an ErrorCode, such as the 600 s timeout -1500000, gives
            // -1500000 << 5 | 25 = -48000000 | 25 = -47999975.
            if (res != 0) {
                MPLog.d("UpayManager", "execTsmLibData error: " + res);
                res = res << 5 | 0x19;
                callback.onError(res, "Unknown message...");
                onExecCmdError(tsmLibDataDetailResp, event, res, "Unknown message...", true);
                return res;
            }
            // A finished DOWNLOAD, DELETE or WIPEOUT step asks ExecManager for the next command of
            // the same card and event.
            if ("DOWNLOAD".equals(event)
                    || "DELETE".equals(event)
                    || "WIPEOUT".equals(event)) {
                ExecManager.getInstance(CommGlobals.getContext()).fetchTsmLibData(cardId, event);
            }

            // output[0] only feeds the result for notify events, whose query Bundle becomes
            // sendData.
            Bundle sendData = getExecCmdCallbackBundle(event, cupValue.getPushMessage(), output[0]);

            ICardWalletCallback prepCallback = null;
            // For DOWNLOAD any callback found here is removed but not called; enrollCard and
            // personalizeCard register under PERSO_RESULT, which the later PERSO_RESULT event
            // finds and answers.
            synchronized (cardCallbacks) {
                prepCallback = cardCallbacks.remove(getVirtualCardRefId(event, cupValue.getPushMessage()) + event);
            }

            // Delivery order: status changes always broadcast; otherwise a pending callback gets
            // the result; a WIPEOUT without a callback broadcasts the wipe; other non-notify
            // events are only logged; notify events broadcast their query result.
            if ("CARD_STATUS_CHANGED".equals(event)) {
                MPLog.i("UpayManager", "execTsmLibData CARD_STATUS_CHANGED send Broadcast to App");
                Intent cardChangedIntent = new Intent("com.meizu.mznfcpay.ACTION_CARD_STATUS_CHANGED");
                cardChangedIntent.setPackage("com.meizu.mznfcpay");
                cardChangedIntent.putExtra("cardStatus", sendData);
                CommGlobals.getContext().sendBroadcast(cardChangedIntent);
            } else if (!"DOWNLOAD".equals(event) && null != prepCallback) {
                prepCallback.onResult(sendData);
            } else if ("WIPEOUT".equals(event)) {
                MPLog.i("UpayManager", "execTsmLibData wipe_out success. Wipe out finish.");
                Intent wipeOutIntent = new Intent("com.meizu.intent.MP_WIPE_BANK_SUCCESS");
                wipeOutIntent.setPackage("com.meizu.mznfcpay");
                wipeOutIntent.putExtra("virtualCardRefId", cardId);
                CommGlobals.getContext().sendBroadcast(wipeOutIntent);
            } else if (!"NOTIFY_TRANSACTION".equals(event)
                    && !"NOTIFY_MESSAGE".equals(event)) {
                if (Constants.D) {
                    MPLog.d("UpayManager", "execTsmLibData: event = " + event + ", prepCallback = " + prepCallback);
                }
            } else {
                // sendData here is the query Bundle from execByEvent, marked as coming from a
                // push.
                MPLog.i("UpayManager", "execTsmLibData notify success.");
                sendData.putBoolean("pushNotification", true);

                Intent notifyIntent = new Intent("com.meizu.mznfcpay.ACTION_CARD_NOTIFY");
                notifyIntent.setPackage("com.meizu.mznfcpay");
                notifyIntent.putExtras(sendData);
                CommGlobals.getContext().sendBroadcast(notifyIntent);
            }
            // The type is set to 25 on the same Bundle after the broadcasts and the pending
            // callback were handed it.
            sendData.putInt("callbackType", 25);
            callback.onResult(sendData);
            // After each successful command the TSM is told the card list changed; the answer is
            // ignored.
            notifyCardListStatus(new ICardWalletCallback() {
                @Override
                public void onError(int errCode, String errDesc) {}

                @Override
                public void onResult(Bundle result) {}
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "execTsmLibData RemoteException: res = " + -1500001);
            res = -48000007;
            callback.onError(res, "execTsmLibData RemoteException: " + e.toString());
            // onExecCmdError gets -1500001 here and -1500000 in the catch below, with isCode true,
            // so known events still report their fixed code.
            onExecCmdError(tsmLibDataDetailResp, event, -1500001, "execTsmLibData RemoteException: " + e.toString(), true);
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "execTsmLibData Exception: res = " + -1500000);
            res = -47999975;
            callback.onError(res, "execTsmLibData Exception: " + e.toString());
            onExecCmdError(tsmLibDataDetailResp, event, -1500000, "execTsmLibData Exception: " + e.toString(), true);
        }
        return res;
    }

    /**
     * Only result callbacks count; leftover progress sinks or wrappers do not.
     */
    public boolean hasPendingCallbacks() {
        synchronized (cardCallbacks) {
            if (cardCallbacks != null && !cardCallbacks.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Encrypts one value through the TSM and waits up to 30 s for the id 1023 answer. The returned
     * code is the addon's immediate result and the encrypted string goes to pan[0]. A TSM error
     * leaves an ErrorCode in the slot and a timeout leaves null; both throw from the cast or the
     * dereference below, so callers see an exception rather than a code.
     */
    public final int getEncryptPan(String srcPan, String[] pan) throws RemoteException {
        int res = 0;
        if (srcPan != null) {
            ArrayList<String> datas = new ArrayList<String>();
            datas.add(srcPan);
            if (Constants.D) {
                int len = srcPan.length();
                // Logs only the first 6 and last 4 characters with **** between; a value of 6
                // characters or fewer logs just its length.
                MPLog.d("UpayManager", "pan = " + (len > 6 ? srcPan.substring(0, 6) + "****" + srcPan.substring(len - 4, len) : len));
            }
            // Cleared before the request so an earlier answer cannot be taken for this one.
            encryptPanData.reset();
            EncryptDataRequestParams reqParams = new EncryptDataRequestParams();
            reqParams.setData(datas);
            res = tsmAddon.encryptData(reqParams, new TsmCallback(null, 1023));
            // The 1023 callback fills the slot and notifies it; the immediate result in res is not
            // checked before waiting.
            EncryptDataResult result = (EncryptDataResult) encryptPanData.awaitDefault();
            pan[0] = (String) result.getEncryptData().get(0);
        } else {
            // Null input returns -2000000 without touching the TSM.
            res = -2000000;
            pan[0] = null;
        }
        MPLog.d("UpayManager", "getEncryptPan: res = " + res + ", output[0] = " + pan[0]);
        return res;
    }

    /**
     * Runs one pushed TSM event and leaves its result in output[0]. For DOWNLOAD, DELETE and
     * WIPEOUT that is null or an ErrorCode. For notify events it is the query Bundle or an
     * ErrorCode. For other events it is left untouched. The return value is the TSM call's
     * immediate result, -1500000 when an accepted command gets no answer in time, or 0.
     */
    public final int execByEvent(ExecuteCmdRequestParams executeCmdRequestParams,
            String cardId, String event, Object output[]) throws RemoteException {
        int res = 0;
        switch (event) {
        case "CARD_STATUS_CHANGED":
            MPLog.i("UpayManager", "On event card status changed.");
            // Status changes are only passed on to the TSM; its answer is logged and res is 0
            // whatever the call returns.
            tsmAddon.cardListStatusChanged(null, new ITsmCallback() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onError(String errCode, String errDesc) throws RemoteException {
                    MPLog.i("UpayManager", "On card status changed fail. Error Code:" + errCode + "/error msg:" + errDesc);
                }

                @Override
                public void onResult(Bundle arg0) throws RemoteException {
                    MPLog.i("UpayManager", "On card status changed success");
                }
            });
            res = 0;
            break;
        case "DOWNLOAD":
        case "DELETE":
        case "WIPEOUT": {
            // WIPEOUT always uses the fixed alias so it matches the keys wipeDevice registered.
            String cardAliasPan = "WIPEOUT".equals(event) ? "wipeout_" : cardId;
            CupProgressCallback cupProgressCallback;
            synchronized (progressCallbacks) {
                // Takes the caller's progress sink out of its map; the wrapper starts its
                // ProgressHandler as soon as it is built.
                cupProgressCallback = new CupProgressCallback(cardAliasPan, event,
                        progressCallbacks.remove(cardAliasPan + event));
            }
            // Registered so the PERSO_RESULT event, onExecCmdError and clearData can reach it.
            putCupProgressCallback(cardAliasPan, event, cupProgressCallback);
            res = tsmAddon.executeCmd(executeCmdRequestParams, new TsmCallback(null, 1024),
                    new TsmProgressCallback(cupProgressCallback));
            // Blocks up to 600 s. The 1024 callback stores null for success or an ErrorCode; a
            // timeout also leaves null, which is why isReady is checked next.
            output[0] = execCmdData.awaitData(600);
            // An accepted command that got no answer in time becomes -1500000.
            if (res == 0 && !execCmdData.isReady) {
                res = -1500000;
            }
            // Cleared after reading so the next command starts with an empty slot.
            execCmdData.reset();
            break;
        }
        case "PERSO_RESULT": {
            CupProgressCallback cupProgressCallback;
            synchronized (cupProgressCallbacks) {
                // Completes and removes the download wrapper of the same card, ending its
                // progress.
                cupProgressCallback = cupProgressCallbacks.remove(cardId + "DOWNLOAD");
            }
            if (null != cupProgressCallback) {
                cupProgressCallback.finish();
            }
            res = 0;
            break;
        }
        case "NOTIFY_MESSAGE":
        case "NOTIFY_TRANSACTION": {
            MPLog.i("UpayManager", "On event notify " + event);
            boolean isTransaction = "NOTIFY_TRANSACTION".equals(event);
            // cardId arrives as "<tokenTp>-<cardId>"
            final int indexOfUnderline = cardId.indexOf("-");
            // The id must contain "-"; without it substring(0, -1) throws and execTsmLibData's
            // catch reports the failure.
            String tokenTp = cardId.substring(0, indexOfUnderline);
            cardId = cardId.substring(indexOfUnderline + 1);
            Bundle params = new Bundle();
            params.putString("virtualCardAliasPan", cardId);
            params.putString("transaction_token_tp", tokenTp);
            ICardWalletCallback callback = new ICardWalletCallback() {
                @Override
                public void onError(int errCode, String errDesc) {}

                @Override
                public void onResult(Bundle result) {}
            };
            // Reset before the query so the wait only sees this answer; the 1025 or 1026 callback
            // fills it before the upload is posted.
            notifyData.reset();
            if (isTransaction) {
                res = queryTsmTransaction(callback, params);
            } else {
                res = queryTsmMessage(callback, params);
            }
            // Waits up to 60 s; output then holds the query Bundle, an ErrorCode, or null after a
            // timeout, while res stays the query method's own return.
            output[0] = notifyData.awaitData(60);
            notifyData.reset();
            MPLog.e("UpayManager", "CupProgressCallback: unknown event = " + event);
            break;
        }
        default:
            res = 0;
            MPLog.e("UpayManager", "CupProgressCallback: unknown event = " + event);
        }
        if (Constants.D) {
            MPLog.d("UpayManager", "execTsmLibData: res = " + res);
        }
        return res;
    }

    /**
     * Stores a result callback under alias + event taken from param. A missing alias throws
     * IllegalArgumentException; an existing entry under the same key is replaced.
     */
    public final void putCardCallback(Bundle param, String event, ICardWalletCallback callback) {
        String cardAliasPan = param.getString("virtualCardAliasPan");
        if (cardAliasPan == null) {
            throw new IllegalArgumentException(event + ": KEY_VIRTUAL_CARD_ALIAS_PAN is null");
        } else {
            String key = cardAliasPan + event;
            synchronized (cardCallbacks) {
                cardCallbacks.put(key, callback);
            }
        }
    }

    /**
     * Same as putCardCallback but with the alias given directly, as enrollCard does with the
     * server's ref id.
     */
    public final void putCardCallbackByRefId(String refId, String event, ICardWalletCallback callback) {
        String cardAliasPan = refId;
        if (cardAliasPan == null) {
            throw new IllegalArgumentException(event + ": KEY_VIRTUAL_CARD_ALIAS_PAN is null");
        } else {
            String key = cardAliasPan + event;
            synchronized (cardCallbacks) {
                cardCallbacks.put(key, callback);
            }
        }
    }

    /**
     * Progress counterpart of putCardCallback, with the same key rule and exception.
     */
    public final void putProgressCallback(Bundle param, String event, IProgressCallback progressCallback) {
        String cardAliasPan = param.getString("virtualCardAliasPan");
        if (cardAliasPan == null) {
            throw new IllegalArgumentException(event + ": KEY_VIRTUAL_CARD_ALIAS_PAN is null");
        } else {
            String key = cardAliasPan + event;
            synchronized (progressCallbacks) {
                progressCallbacks.put(key, progressCallback);
            }
        }
    }

    /**
     * Progress counterpart of putCardCallbackByRefId.
     */
    public final void putProgressCallbackByRefId(String refId, String event, IProgressCallback progressCallback) {
        String cardAliasPan = refId;
        if (cardAliasPan == null) {
            throw new IllegalArgumentException(event + ": KEY_VIRTUAL_CARD_ALIAS_PAN is null");
        } else {
            String key = cardAliasPan + event;
            synchronized (progressCallbacks) {
                progressCallbacks.put(key, progressCallback);
            }
        }
    }

    /**
     * Stores a running wrapper under alias + event; a null alias throws IllegalArgumentException.
     */
    public final void putCupProgressCallback(String refId, String event, CupProgressCallback progressCallback) {
        String cardAliasPan = refId;
        if (cardAliasPan == null) {
            throw new IllegalArgumentException(event + ": KEY_VIRTUAL_CARD_ALIAS_PAN is null");
        } else {
            String key = cardAliasPan + event;
            synchronized (cupProgressCallbacks) {
                cupProgressCallbacks.put(key, progressCallback);
            }
        }
    }

    /**
     * Removes the result and progress entries for alias + event; a missing alias gives the key
     * "null" + event. Running wrappers are not touched.
     */
    private void removeCardCallbacks(Bundle param, String event) {
        String key = param.getString("virtualCardAliasPan") + event;
        synchronized (cardCallbacks) {
            cardCallbacks.remove(key);
        }
        synchronized (progressCallbacks) {
            progressCallbacks.remove(key);
        }
    }

    /**
     * Shares the manager's monitor with onTsmConnected.
     */
    public final synchronized boolean isConnected() {
        return connected;
    }

    /**
     * Returns the push's token type for NOTIFY_TRANSACTION and NOTIFY_MESSAGE and null for every
     * other event; a failure reading the message also gives null.
     */
    public static String getTokenTpForEvent(String event, TsmLibDataDetailResp.PushMessage message) {
        String tokenTp = null;
        try {
            if ("NOTIFY_TRANSACTION".equals(event)
                    || "NOTIFY_MESSAGE".equals(event)) {
                tokenTp = message.getTokenTp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenTp;
    }

    /**
     * Finds the card id a pushed event refers to; that id plus the event name is the key into the
     * callback maps. Any exception, such as a null message or an empty card array, is swallowed
     * and gives null.
     */
    public static String getVirtualCardRefId(String event, TsmLibDataDetailResp.PushMessage message) {
        String virCardRefId = null;
        try {
            if ("CARD_STATUS_CHANGED".equals(event)) {
                // The card list is turned back into JSON and parsed; only the first card's id is
                // used.
                TsmLibDataDetailResp.StatusChangedVirCards statusChangedVirCards = JsonUtil.fromJson(
                        TsmLibDataDetailResp.constructVirCardsJson(message.getVirtualCards()),
                        TsmLibDataDetailResp.StatusChangedVirCards.class);
                if (statusChangedVirCards != null) {
                    virCardRefId = statusChangedVirCards.getVirtualCards()[0].getVirtualCardRefId();
                }
            } else if ("PERSO_RESULT".equals(event)) {
                virCardRefId = message.getVirtualCardRefId();
            } else if ("DELETE".equals(event) ||
                    "DOWNLOAD".equals(event)) {
                // DELETE and DOWNLOAD take the first id of the card list.
                virCardRefId = (String) message.getVirtualCards()[0];
            } else if ("WIPEOUT".equals(event)) {
                virCardRefId = "wipeout_";
            } else if ("NOTIFY_TRANSACTION".equals(event)
                    || "NOTIFY_MESSAGE".equals(event)) {
                virCardRefId = message.getTokenId();
            } else {
                MPLog.e("UpayManager", "unknown event = " + event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Constants.D) {
            MPLog.d("UpayManager", "getVirtualCardRefId: event = " + event + ", virCardRefId = " + virCardRefId);
        }
        return virCardRefId;
    }

    /**
     * Builds the success Bundle for an executed event. Callback types: 32 for status changes (only
     * when the card list parses), 26 for PERSO_RESULT, 9 for DOWNLOAD, 13 for DELETE, 29 for
     * WIPEOUT. Notify events return the query Bundle itself, dropping the two keys set above.
     */
    public final Bundle getExecCmdCallbackBundle(String event, TsmLibDataDetailResp.PushMessage message, Object notifyTmsData) {
        Bundle res = new Bundle();

        res.putInt("appletSpTsmOwner", 2);
        res.putInt("callbackStatus", 0);
        if (Constants.D) {
            MPLog.d("UpayManager", "getExecCmdCallbackRes: event = " + event + "\n" + JsonUtil.toJson(message, true));
        }
        if ("CARD_STATUS_CHANGED".equals(event)) {
            TsmLibDataDetailResp.StatusChangedVirCards statusChangedVirCards = JsonUtil.fromJson(
                    TsmLibDataDetailResp.constructVirCardsJson(message.getVirtualCards()),
                    TsmLibDataDetailResp.StatusChangedVirCards.class);
            if (null != statusChangedVirCards) {
                TsmLibDataDetailResp.VirCard[] virCards = statusChangedVirCards.getVirtualCards();
                Bundle[] bundleList = new Bundle[virCards.length];
                for (int i = 0; i < virCards.length; i++) {
                    bundleList[i] = new Bundle();
                    bundleList[i].putString("cardStatus", virCards[i].getStatus());
                    bundleList[i].putString("virtualCardAliasPan", virCards[i].getVirtualCardRefId());
                }
                res.putParcelableArray("result", bundleList);
                res.putInt("callbackType", 32);
            }
        } else if ("PERSO_RESULT".equals(event)) {
            Bundle resultBundle = new Bundle();
            resultBundle.putString("virtualCardAliasPan", message.getVirtualCardRefId());
            resultBundle.putString("appletID", message.getAid());
            resultBundle.putString("cardStatus", message.getStatus());
            res.putBundle("result", resultBundle);
            res.putString("virtualCardAliasPan", message.getVirtualCardRefId());
            res.putString("appletID", message.getAid());
            res.putInt("callbackType", 26);
        } else if ("NOTIFY_TRANSACTION".equals(event) ||
                "NOTIFY_MESSAGE".equals(event)) {
            res = (Bundle) notifyTmsData;
        } else {
            // DOWNLOAD, DELETE, WIPEOUT and any other event read the card list; the first id is
            // the alias and the whole list is sent as well.
            Bundle data = new Bundle();
            data.putString("virtualCardAliasPan", (String) message.getVirtualCards()[0]);
            data.putStringArray("virtualCardsAliasPan", Arrays.asList(message.getVirtualCards()).toArray(new String[0]));
            res.putBundle("result", data);
            res.putString("virtualCardAliasPan", (String) message.getVirtualCards()[0]);
            switch (event) {
                case "DOWNLOAD":
                    res.putInt("callbackType", 9);
                    break;
                case "DELETE":
                    res.putInt("callbackType", 13);
                    break;
                case "WIPEOUT":
                    res.putInt("callbackType", 29);
                    break;
                default: MPLog.e("UpayManager", "unknown event = " + event);
            }
        }
        return res;
    }

    /**
     * Passes each TSM progress value to the wrapped sink; execByEvent always gives it a
     * CupProgressCallback.
     */
    public class TsmProgressCallback extends ITsmProgressCallback.Stub {

        public final IProgressCallback callback;

        public TsmProgressCallback(IProgressCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onProgress(int progress) throws RemoteException {
            if (Constants.V) {
                MPLog.d("UpayManager", "progress = " + progress);
            }
            callback.onProgress(progress);
        }

    }

    // Callback ids: 1000 init, 1023 encrypt data, 1024 execute cmd,
    // 1025 query transactions, 1026 query messages.
    public class TsmCallback extends ITsmCallback.Stub {
        /**
         * Caller to notify after any slot handling; null for the init, encrypt and execute-command
         * requests.
         */
        public final ICardWalletCallback callback;
        /**
         * Selects how onResult and onError unpack the answer and which wait slot they fill.
         */
        public final int callbackId;
        public Object output = null;

        public TsmCallback(ICardWalletCallback callback, int callbackId) {
            this.callback = callback;
            this.callbackId = callbackId;
        }

        /**
         * For ids 1000, 1023 and 1024 the result only updates state or a wait slot and returns
         * without calling the callback. For 1025, 1026 and other ids the built sendData goes to
         * the callback after any slot is filled. A null result gives the callback onError and then
         * onResult with null.
         */
        @Override
        public void onResult(Bundle result) throws RemoteException {
            Bundle sendData = null;
            if (result != null) {
                sendData = new Bundle();
                sendData.putInt("appletSpTsmOwner", 2);
                switch (callbackId) {
                case 1000:
                    if (Constants.V) {
                        MPLog.d("UpayManager", "CALLBACK_INIT");
                    }
                    // The class loader must be set before a Parcelable of the addon's type can be
                    // read out of the Bundle.
                    result.setClassLoader(InitResult.class.getClassLoader());
                    InitResult initResult = (InitResult) result.get("result");
                    // Takes the monitor checkInit waits on; checkInit holds it while starting
                    // init, so this block only runs once checkInit is inside wait or has returned.
                    synchronized (initialized) {
                        MPLog.d("UpayManager", "CALLBACK_INIT");
                        initialized.set(true);
                        UpdateInfo updateInfo = initResult.getUpdateInfo();
                        initialized.notifyAll();
                        if (Constants.V) {
                            UpayLogPrinter.printUpdateInfo(updateInfo);
                        }
                    }
                    return;
                case 1023:
                    if (Constants.V) {
                        MPLog.d("UpayManager", "CALLBACK_ENCRYPTDATA");
                    }
                    result.setClassLoader(EncryptDataResult.class.getClassLoader());
                    EncryptDataResult encryptDataResult = (EncryptDataResult) result.get("result");
                    // Data is stored before ready, so a waiter that sees ready reads the result;
                    // notifying on the slot object matches the monitor awaitData waits on.
                    encryptPanData.setData(encryptDataResult);
                    encryptPanData.setReady(true);
                    synchronized (encryptPanData) {
                        encryptPanData.notifyAll();
                    }
                    return;
                case 1024:
                    if (Constants.D) {
                        MPLog.d("UpayManager", "CALLBACK_EXEC_CMD");
                    }
                    String errorCode = result.getString("errorCode");
                    // Any errorCode other than the string "10000" is stored as an ErrorCode;
                    // "10000" stores null, which execTsmLibData treats as success.
                    execCmdData.setData(!"10000".equals(errorCode)
                            ? new ErrorCode(UpayUtils.parseErrorCode(errorCode), "unknown error...") : null);
                    execCmdData.setReady(true);
                    synchronized (execCmdData) {
                        execCmdData.notifyAll();
                    }
                    return;
                case 1025:
                    if (Constants.D) {
                        MPLog.d("UpayManager", "CALLBACK_QUERY_TRANSACTION");
                    }
                    result.setClassLoader(TransactionDetailsResult.class.getClassLoader());
                    TransactionDetailsResult transactionDetailsResult = (TransactionDetailsResult) result.get("result");
                    sendData.putString("notifyTag", transactionDetailsResult.getLastUpdatedTag());
                    sendData.putInt("callbackType", 42);
                    if (transactionDetailsResult.getTransactionDetails() != null) {
                        Bundle[] transactionDetailsBundle = new Bundle[transactionDetailsResult.getTransactionDetails().length];
                        sendData.putParcelableArray("result", transactionDetailsBundle);
                        for (int i = 0; i < transactionDetailsResult.getTransactionDetails().length; i++) {
                            transactionDetailsBundle[i] = new Bundle();
                            TransactionDetail transactionDetail = transactionDetailsResult.getTransactionDetails()[i];
                            if (transactionDetail != null) {
                                Bundle detailBundle = transactionDetail.getDetail();
                                transactionDetailsBundle[i].putString("transaction_identifier", detailBundle.getString("transId"));
                                // The order number falls back to the transaction id when absent.
                                transactionDetailsBundle[i].putString("orderNo", detailBundle.containsKey("orderNo") ?
                                        detailBundle.getString("orderNo") : detailBundle.getString("transId"));
                                transactionDetailsBundle[i].putString("transaction_type", detailBundle.getString("transType"));
                                transactionDetailsBundle[i].putString("virtualCardAliasPan", detailBundle.getString("tokenId"));
                                transactionDetailsBundle[i].putString("transaction_time", detailBundle.getString("transDate"));
                                transactionDetailsBundle[i].putString("transaction_currency_code", detailBundle.getString("currencyCode"));
                                transactionDetailsBundle[i].putString("transaction_merchant_name", detailBundle.getString("merchantName"));
                                transactionDetailsBundle[i].putString("transaction_amount", detailBundle.getString("amount"));
                            }
                            // Nested message records use the same keys as the 1026 branch, so
                            // uploadMessageDetails handles both.
                            if (transactionDetail != null && transactionDetail.getMessageDetails() != null) {
                                Bundle[] messageDetailsBundle = new Bundle[transactionDetail.getMessageDetails().length];
                                transactionDetailsBundle[i].putParcelableArray("transaction_message", messageDetailsBundle);
                                for (int j = 0; j < transactionDetail.getMessageDetails().length; j++) {
                                    messageDetailsBundle[j] = new Bundle();
                                    MessageDetail messageDetail = transactionDetail.getMessageDetails()[j];
                                    if (messageDetail != null) {
                                        Bundle detailBundle = messageDetail.getDetail();
                                        messageDetailsBundle[j].putString("transaction_identifier", detailBundle.getString("messageId"));
                                        messageDetailsBundle[j].putString("virtualCardAliasPan", detailBundle.getString("tokenId"));
                                        messageDetailsBundle[j].putString("transaction_time", detailBundle.getString("messageDate"));
                                        messageDetailsBundle[j].putString("transaction_expire_time", detailBundle.getString("expirationDate"));
                                        messageDetailsBundle[j].putString("transaction_content", detailBundle.getString("content"));
                                    }
                                }
                            }
                        }
                    }
                    // Fills the shared notify slot before the callback below runs.
                    notifyData.setData(sendData);
                    notifyData.setReady(true);
                    synchronized (notifyData) {
                        notifyData.notifyAll();
                    }
                    break;
                case 1026:
                    if (Constants.D) {
                        MPLog.d("UpayManager", "CALLBACK_QUERY_MESSAGE");
                    }
                    result.setClassLoader(MessageDetailsResult.class.getClassLoader());
                    MessageDetailsResult messageDetailsResult = (MessageDetailsResult) result.get("result");
                    sendData.putString("notifyTag", messageDetailsResult.getLastUpdatedTag());
                    sendData.putInt("callbackType", 43);
                    if (messageDetailsResult.getMessageDetails() != null) {
                        Bundle[] messageDetailsBundle = new Bundle[messageDetailsResult.getMessageDetails().length];
                        sendData.putParcelableArray("result", messageDetailsBundle);
                        for (int i = 0; i < messageDetailsResult.getMessageDetails().length; i++) {
                            messageDetailsBundle[i] = new Bundle();
                            MessageDetail messageDetail = messageDetailsResult.getMessageDetails()[i];
                            if (messageDetail != null) {
                                Bundle detailBundle = messageDetail.getDetail();
                                messageDetailsBundle[i].putString("transaction_identifier", detailBundle.getString("messageId"));
                                messageDetailsBundle[i].putString("virtualCardAliasPan", detailBundle.getString("tokenId"));
                                messageDetailsBundle[i].putString("transaction_time", detailBundle.getString("messageDate"));
                                messageDetailsBundle[i].putString("transaction_expire_time", detailBundle.getString("expirationDate"));
                                messageDetailsBundle[i].putString("transaction_content", detailBundle.getString("content"));
                            }
                        }
                    }
                    notifyData.setData(sendData);
                    notifyData.setReady(true);
                    synchronized (notifyData) {
                        notifyData.notifyAll();
                    }
                    break;
                default:
                    MPLog.d("UpayManager", "CALLBACK_ID = " + callbackId);
                    break;
                }
            } else {
                MPLog.e("UpayManager", "onResult exception, result = " + result);
                if (callback != null) {
                    callback.onError(-1000002, "UpayManager: onResult, result is null");
                } else {
                    MPLog.e("UpayManager", "onResult exception, mCallback is null.");
                }
            }
            if (callback != null) {
                callback.onResult(sendData);
            } else {
                MPLog.e("UpayManager", "onResult, mCallback is null.");
            }
        }

        /**
         * Error side of the same dispatch: the error string is converted with
         * UpayUtils.parseErrorCode. Ids 1000, 1023 and 1024 return after updating state or their
         * slot; 1025 and 1026 fill the notify slot and, unless their empty-result code applies,
         * the callback then gets onError.
         */
        @Override
        public void onError(String res, String msg) throws RemoteException {
            MPLog.e("UpayManager", "TsmCallback.onError: errorCode = " + res + ", errorDesc = " + msg);
            int code = UpayUtils.parseErrorCode(res);
            switch (callbackId) {
            case 1000:
                // Clears the flag and wakes checkInit, which then returns -1000000.
                synchronized (initialized) {
                    MPLog.e("UpayManager", "onError: CALLBACK_INIT");
                    initialized.set(false);
                    initialized.notifyAll();
                }
                return;
            case 1023:
                MPLog.e("UpayManager", "onError: CALLBACK_ENCRYPTDATA");
                // getEncryptPan's cast of this ErrorCode to EncryptDataResult throws, so an
                // encrypt failure surfaces there as an exception.
                encryptPanData.setData(new ErrorCode(code, msg));
                encryptPanData.setReady(true);
                synchronized (encryptPanData) {
                    encryptPanData.notifyAll();
                }
                return;
            case 1024:
                MPLog.e("UpayManager", "onError: CALLBACK_EXEC_CMD");
                // This TSM error code is stored as null, which counts as success, like "10000" in
                // onResult.
                if ("1001311312".equals(res)) {
                    if (Constants.D) {
                        MPLog.d("UpayManager", "onError: CALLBACK_EXEC_CMD, errorCode = 1001311312");
                    }
                    execCmdData.setData(null);
                    execCmdData.setReady(true);
                    synchronized (execCmdData) {
                        execCmdData.notifyAll();
                    }
                    return;
                }
                execCmdData.setData(new ErrorCode(code, msg));
                execCmdData.setReady(true);
                synchronized (execCmdData) {
                    execCmdData.notifyAll();
                }
                return;
            case 1025:
                MPLog.e("UpayManager", "onError: CALLBACK_QUERY_TRANSACTION");
                // This error code, and the matching one in the 1026 branch, is treated as an empty
                // result: a Bundle with no records goes to the slot and to onResult, so nothing is
                // uploaded and the tag stays unchanged.
                if ("1004300036".equals(res)) {
                    Bundle sendData = new Bundle();
                    sendData.putInt("appletSpTsmOwner", 2);
                    sendData.putInt("callbackType", 42);
                    notifyData.setData(sendData);
                    notifyData.setReady(true);
                    synchronized (notifyData) {
                        notifyData.notifyAll();
                    }
                    callback.onResult(sendData);
                    return;
                }
                notifyData.setData(new ErrorCode(code, msg));
                notifyData.setReady(true);
                synchronized (notifyData) {
                    notifyData.notifyAll();
                }
                break;
            case 1026:
                MPLog.e("UpayManager", "onError: CALLBACK_QUERY_MESSAGE");
                if ("1004400036".equals(res)) {
                    Bundle sendData = new Bundle();
                    sendData.putInt("appletSpTsmOwner", 2);
                    sendData.putInt("callbackType", 43);
                    notifyData.setData(sendData);
                    notifyData.setReady(true);
                    synchronized (notifyData) {
                        notifyData.notifyAll();
                    }
                    callback.onResult(sendData);
                    return;
                }
                notifyData.setData(new ErrorCode(code, msg));
                notifyData.setReady(true);
                synchronized (notifyData) {
                    notifyData.notifyAll();
                }
                break;
            default:
                MPLog.d("UpayManager", "onError: CALLBACK_ID = " + callbackId);
                break;
            }
            // Reached for 1025, 1026 and unknown ids; callback may be null only for the latter.
            if (callback != null) {
                callback.onError(code, msg);
            } else {
                MPLog.e("UpayManager", "onError, mCallback is null.");
            }
        }
    }

    /**
     * Wraps a caller progress sink with a ProgressHandler on the main looper; execByEvent builds
     * one per DOWNLOAD, DELETE or WIPEOUT command. DOWNLOAD wrappers are completed by the
     * PERSO_RESULT event; the others complete themselves at 100.
     */
    public final class CupProgressCallback implements IProgressCallback {

        public final String cardRefId;
        public final String event;
        public final IProgressCallback callback;
        public final ProgressHandler handler;

        public CupProgressCallback(String refId, String event, IProgressCallback callback) {
            cardRefId = refId;
            this.event = event;
            this.callback = callback;
            this.handler = new ProgressHandler(Looper.getMainLooper(), callback);
            this.handler.startProgress();
        }

        @Override
        public void onProgress(int progress) {
            if (Constants.D) {
                MPLog.d("UpayManager", "execTsmLibData: event: " +  event + ", progress = " + progress);
            }
            // The divisor is the gap between the reported value and the handler's current
            // progress: with the handler at 40, a report of 70 sets 30.
            handler.setDivisor(progress - handler.getProgress());
            switch (event) {
                // Download completion is left to the PERSO_RESULT event in execByEvent.
                case "DOWNLOAD":
                    break;
                case "PERSO_RESULT":
                case "DELETE":
                case "WIPEOUT": {
                    // At 100 the handler is completed and the wrapper removed, so later error
                    // handling no longer finds it.
                    if (progress == 100) {
                        finish();
                        synchronized (cupProgressCallbacks) {
                            cupProgressCallbacks.remove(cardRefId + event);
                        }
                    }
                    break;
                }
                default:
                    MPLog.e("UpayManager", "CupProgressCallback: unknown event = " + event);
            }
        }

        /**
         * Completes the handler; called when the operation succeeded.
         */
        public void finish() {
            handler.complete();
        }

        /**
         * Stops the handler's progress; called on errors and from clearData.
         */
        public void start() {
            handler.stopProgress();
        }
    }

    // Hands a result from an asynchronous TSM callback over to the waiting caller.
    public final class SyncGetData {
        public final String name;
        /**
         * Set true by the TSM callback after the data; awaitData stops waiting as soon as it sees
         * it.
         */
        public boolean isReady = false;
        /**
         * Result object, an ErrorCode, or null when the operation succeeded without data or
         * nothing arrived.
         */
        public Object data = null;
        /**
         * Guards data and isReady; waiting and notifying use the SyncGetData object itself.
         */
        public final Object lock;

        public SyncGetData(String name) {
            this.name = name;
            lock = new Object();
        }

        public final void setReady(boolean ready) {
            synchronized (lock) {
                isReady = ready;
            }
        }

        public final void setData(Object data) {
            synchronized (lock) {
                this.data = data;
            }
        }

        /**
         * 30-step wait, as used by getEncryptPan.
         */
        public final Object awaitDefault() {
            return awaitData(30);
        }

        /**
         * Waits in steps of at most 1 s, up to seconds steps, until isReady; returns data either
         * way, so a timeout returns whatever data holds, null after reset. awaitData(600) waits up
         * to about 600 s. An interrupt is logged and counted as a step.
         */
        public final Object awaitData(int seconds) {
            int i = 0;
            while (!isReady && i < seconds) {
                if (Constants.V) {
                    MPLog.d("UpayManager", name + ": isReady = " + isReady + ", i = " + i);
                }
                try {
                    synchronized (this) {
                        wait(1000L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i++;
            }
            synchronized (lock) {
                return data;
            }
        }

        /**
         * Must run before each request so an earlier result is not taken for the new one.
         */
        public final void reset() {
            synchronized (lock) {
                isReady = false;
                data = null;
            }
        }
    }

    /**
     * Reports a service failure as callbackType | 0xfd239400. That constant is -48000000 and its
     * low 10 bits are zero, so for types below 1024 the result is -48000000 + type: type 25 gives
     * -47999975.
     */
    public final int onServiceError(ICardWalletCallback callback, int callbackType) {
        int errcode = callbackType | 0xfd239400;
        if (callback != null) {
            callback.onError(errcode, "服务异常，请重试");
        }
        return errcode;
    }

    /**
     * Waits for TSM init before a call that needs it. When disconnected or already initialised it
     * returns 0 at once. Otherwise it starts init, waits up to 10 s for the id 1000 callback, and
     * returns -1000000 if the flag is still false, or the value initWhenNfcReady returned if it is
     * true.
     */
    public final int checkInit() {
        synchronized (initialized) {
            int res = 0;
            if (connected && !initialized.get()) {
                MPLog.d("UpayManager", "Not initialized, wait...");
                // Records whether the NFC reader was disabled before init so that state can be
                // restored afterwards.
                boolean isReaderDisabled = false;
                if (NfcUtils.isNfcSupported(CommGlobals.getContext())
                        && MzNfcAdapter.getInstance().isEmulationSupported()) {
                    isReaderDisabled = MzNfcAdapter.getInstance().isReaderDisabled(CommGlobals.getContext());
                }
                // Runs while this method holds the initialized monitor, so the init callback
                // cannot record its result until the wait below releases it.
                res = initWhenNfcReady();

                try {
                    // An interrupt ends the wait early and is ignored; the flag check below
                    // decides.
                    initialized.wait(10000L);
                } catch (InterruptedException e1) { }
                if (!initialized.get()) {
                    MPFileLog.logFormatted("UpayManager", "Not initialized, has been waited 10s, cancel cmd");
                    res = -1000000;
                } else {
                    if (NfcUtils.isNfcSupported(CommGlobals.getContext())) {
                        MPLog.d("UpayManager", "Init successed, reset NFC reader");
                        // If the reader was disabled before init and is enabled now, it is
                        // disabled again.
                        if (isReaderDisabled && MzNfcAdapter.getInstance().isReaderEnabled(CommGlobals.getContext()))
                            MzNfcAdapter.getInstance().disableReader2(CommGlobals.getContext());
                    }
                }
            }
            return res;
        }
    }

    /**
     * Starts TSM init once NFC is on. With NFC present it registers a state callback, waits up to
     * 10 s, then unregisters; without NFC it calls initTsm directly. With NFC the result stays
     * -1500007 unless initTsm fails.
     */
    public final int initWhenNfcReady() {
        final AtomicInteger res = new AtomicInteger(-1500007);
        if (NfcUtils.isNfcSupported(CommGlobals.getContext())) {
            MzNfcAdapter.NfcStateCallback nfcCallback = new MzNfcAdapter.NfcStateCallback() {
                @Override
                public void onAdapterStateChanged(int state) {
                    if (Constants.D) {
                        MPLog.d("UpayManager", "onAdapterStateChanged");
                    }
                    // Init runs only on a change to STATE_ON; other states are ignored.
                    if (state == NfcAdapter.STATE_ON) {
                        int initRes = initTsm();
                        // Only a failed start wakes the waiter early; a 0 result leaves -1500007
                        // and the wait runs its full 10 s.
                        if (initRes != 0) {
                            res.set(initRes);
                            synchronized (res) {
                                res.notify();
                            }
                        }
                    }
                }

                @Override
                public void onAdapterReaderStateChanged(int state) { }
            };

            NfcUtils.registerStateCallback(CommGlobals.getContext(), nfcCallback);
            synchronized (res) {
                try {
                    // Skips the wait when a failure was already recorded before the lock was
                    // taken.
                    if (res.get() == -1500007) {
                        res.wait(10000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NfcUtils.unregisterStateCallback(CommGlobals.getContext(), nfcCallback);
        } else {
            res.set(initTsm());
        }
        return res.get();
    }

    /**
     * Sends the init request with callback id 1000 and returns the addon's immediate result;
     * success is only known when that callback sets initialized. A binder failure gives -48000014
     * and any other exception -47999982, both clearing the flag.
     */
    public final int initTsm() {
        int res = 0;
        try {
            initStartTime = System.currentTimeMillis();
            res = tsmAddon.init(new InitRequestParams(), new TsmCallback(null, 1000));
        } catch (RemoteException e1) {
            e1.printStackTrace();
            initialized.set(false);
            res = -48000014;
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.e("UpayManager", "bind success, but init failed...");
            initialized.set(false);
            res = -47999982;
            return res;
        }
        return res;
    }

}
