/*
 * Connects wallet callers to a card-service provider and to the secure element. Each public
 * operation reads its input from a Bundle or its arguments, then runs a per-city bus Card, a
 * numbered command through sendCommand, or SEManager, and answers through ICardWalletCallback with
 * either a result Bundle or an error code. getInstance creates one shared instance, which takes
 * the service provider, notifies the connection callback and prepares a screen wake lock;
 * clearData tears it down so the next getInstance builds a new one. applyCard and deleteCard
 * bracket their work with wakeupScreen and releaseScreenWakeLock, and setDefaultCard and the
 * top-up step of eCashTopUp serialize on cardLock. Many failures are reported as the underlying
 * code shifted left five bits with a per-operation tag in the low five bits.
 */
package com.meizu.cardwallet;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meizu.cardwallet.buscard.BusCardFactory;
import com.meizu.cardwallet.buscard.BusConstants;
import com.meizu.cardwallet.buscard.LntSupportCityAllList;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.data.Card;
import com.meizu.cardwallet.data.snbdata.ActivityCarrier;
import com.meizu.cardwallet.data.snbdata.BaseResponse;
import com.meizu.cardwallet.data.snbdata.GetExceptionOrdersResp;
import com.meizu.cardwallet.data.snbdata.GetOrderStatusResp;
import com.meizu.cardwallet.data.snbdata.GetOrdernoResponse;
import com.meizu.cardwallet.data.snbdata.LntSupportCityResp;
import com.meizu.cardwallet.error.ErrorCodeException;
import com.meizu.cardwallet.mzserver.MzServerUtils;
import com.meizu.cardwallet.utils.SharedPreferenceUtil;
import com.meizu.cardwallet.utils.SnbUtils;
import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.mznfcpay.common.util.TextUtilsExt;
import com.meizu.tsmagent.se.SEManager;
import com.mzpay.log.MPLog;
import com.elterix.business.common.IWalletServiceProvider;
import com.elterix.business.common.SnowballService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public final class SnowballManager {
    private static final String TAG = "SnowballManager";
    /**
     * Tag given to newWakeLock so this lock can be told apart in power-manager diagnostics.
     */
    private static final String WAKE_LOCK_TAG = "cardwallet:SnowballManager";

    /**
     * Shared cache filled by getPackageName. It is null until the first call and is never reset
     * afterwards, not even by clearData.
     */
    public static String packageName = null;

    /**
     * Obtained from SnowballService.getInstance in the constructor. clearData destroys the service
     * and sets this field to null.
     */
    public SnowballService snowballService = null;
    /**
     * Provider taken from the service at construction and used by sendCommand, setUid and
     * fetchCplc. clearData leaves it set on this object.
     */
    public IWalletServiceProvider walletServiceProvider = null;

    /**
     * Non-reference-counted full wake lock that turns the screen on when acquired. It stays null
     * if creation failed, and it is set to null again by clearData.
     */
    public PowerManager.WakeLock screenWakeLock = null;

    /**
     * Callback given to the constructor. Later getInstance calls notify this stored callback, not
     * the callback argument they pass in. It is also passed on to SEManager.getInstance.
     */
    public IServiceConnCallback connCallback = null;
    /**
     * Set true in the constructor and never set false in this class, so it reads true for every
     * constructed instance.
     */
    public boolean connected = false;

    /**
     * Singleton built lazily by getInstance and reset to null by clearData.
     */
    public static SnowballManager instance;

    /**
     * Monitor shared by setDefaultCard and the top-up step of eCashTopUp, so those two
     * secure-element changes never run at the same time.
     */
    public final Object cardLock = new Object();

    /**
     * In-memory CPLC cache for getCplc2. It stays null or empty until a non-empty value has been
     * found.
     */
    public String cplc = null;

    /**
     * Stores the callback, takes the provider, marks the manager connected and notifies the
     * callback at once. The notification happens before the wake lock and the package name are set
     * up, so code that runs inside onServiceConnected runs while screenWakeLock is still null.
     */
    public SnowballManager(Context context, IServiceConnCallback callback) {
    	connCallback = callback;
        snowballService = SnowballService.getInstance(context);
        walletServiceProvider = snowballService.getWalletServiceProvider();
        connected = true;

        // A null callback is tolerated: the manager is still built, and the constructor only logs.
        if (connCallback == null) {
            MPLog.j(TAG, "SnowballManager constructed, but mCallBackImpl is null");
        } else {
            connCallback.onServiceConnected(walletServiceProvider);
        }

        try {
            // If there is no PowerManager or creation throws, screenWakeLock stays null, and
            // wakeupScreen and releaseScreenWakeLock then only log.
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                if (screenWakeLock == null) {
                    if (Constants.D) MPLog.d(TAG, "Create wakeup screen lock");
                    screenWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE, WAKE_LOCK_TAG);
                    // Without reference counting, one release() drops the lock no matter how many
                    // acquire() calls came before it. This lets wakeupScreen and the possibly
                    // repeated releaseScreenWakeLock calls pair loosely.
                    screenWakeLock.setReferenceCounted(false);
                }
            }
        } catch (Exception e) {
            MPLog.x(TAG, "Create wakeup screen lock exception");
            e.printStackTrace();
        }

        // Fills the static packageName cache; the return value is not needed here.
        getPackageName(context);
    }

    /**
     * Creation uses double-checked locking. The unlocked check skips the lock once an instance
     * exists, and the check inside the class lock keeps two racing threads from both constructing.
     * A new instance needs a non-null context; with no instance and a null context the method only
     * logs and returns null. When an instance already exists, its stored connCallback is told
     * about the provider again, provided the manager is connected and both the callback and the
     * provider are non-null.
     */
    public static SnowballManager getInstance(Context context, IServiceConnCallback callback) {

        if (instance == null) {
            synchronized (SnowballManager.class) {
                if (instance == null && context != null) { //double lock
                    instance = new SnowballManager(context, callback);
                } else if (instance != null) {
                    // Reached when another thread built the instance after this thread's unlocked
                    // check; this caller then gets the same notification as the fast path below.
                    if (instance.isConnected() && instance.connCallback != null && instance.getWalletServiceProvider2() != null) {
                        instance.connCallback.onServiceConnected(instance.getWalletServiceProvider2());
                    } else {
                        MPLog.o(TAG, "1-mConnected = " + instance.isConnected() + ", mService = " + instance.getWalletServiceProvider2());
                    }
                } else {
                    MPLog.o(TAG, "1-mInstance = " + instance + ", context = " + context);
                }
            }
        } else if (instance != null) {
            if (instance.isConnected() && instance.connCallback != null && instance.getWalletServiceProvider2() != null) {
                instance.connCallback.onServiceConnected(instance.getWalletServiceProvider2());
            } else {
                MPLog.o(TAG, "2-mConnected = " + instance.isConnected() + ", mService = " + instance.getWalletServiceProvider2());
            }
        } else {
            MPLog.o(TAG, "2-mInstance = " + instance + ", context = " + context);
        }

        // Null when no instance existed and context was null.
        return instance;
    }

    /**
     * Looks up this app's package name through PackageManager once and caches it in the static
     * field. Later calls return the cached value even when a different context is passed. If the
     * lookup throws NameNotFoundException, a fixed default name is cached instead, so after one
     * call with a non-null context the method never returns null.
     */
    public static String getPackageName(Context context) {
        if (packageName == null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                packageName = packageInfo.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                MPLog.x(TAG, "getPackageName NameNotFoundException set PackageName to com.meizu.mznfcpay");
                packageName = "com.meizu.mznfcpay";
            }
        }
        return packageName;
    }

    /**
     * Sends the coordinates as a JSON object with string fields through command 104. A successful
     * reply becomes a Bundle holding the usable cities and one recommended city. Command 104
     * reports failure through its return value, not through ErrorCodeException, so err stays null
     * for those failures.
     */
    public int queryCitiesByLocation(double longitude, double latitude, ICardWalletCallback callback) {
        String[] mRes = new String[1];
        String err = null;
        int res = 0;
        String lon = String.valueOf(longitude);
        String lat = String.valueOf(latitude);
        // String.valueOf(0.0) gives "0.0", so a zero coordinate is sent as "0" instead. Negative
        // zero also compares equal to 0, so -0.0 is sent as "0" as well.
        if (longitude == 0)
            lon = String.valueOf(0);
        if (latitude == 0)
            lat = String.valueOf(0);

        JsonObject json = new JsonObject();
        json.addProperty("longitude", lon);
        json.addProperty("latitude", lat);

        String reqJson = json.toString();

        try {
            res = sendCommand(104, reqJson, mRes);
        } catch (RemoteException e) {
            // Every method in this class that catches RemoteException uses this same code.
            res = -1500001;
            e.printStackTrace();
        } catch (ErrorCodeException e) {
            res = e.getErrorCode();
            err = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + e.getMessage() + "errorCode = " + res);
            e.printStackTrace();
        }

        // If Gson parses the reply to null, as it does for a null or empty string, neither
        // callback method is called and 0 is still returned.
        if (res == 0) {
            LntSupportCityResp lntSupportCityResp = new Gson().fromJson(mRes[0], LntSupportCityResp.class);
            if (null != lntSupportCityResp) {
                Bundle bundle = new Bundle();
                // Only the cities kept by LntSupportCityAllList.filter go into usedCity.
                bundle.putParcelableArrayList("usedCity",LntSupportCityAllList.filter(lntSupportCityResp.getAvailable_city()));
                bundle.putParcelable("recommendedCity", lntSupportCityResp.getRecommended_city());
                callback.onResult(bundle);
            }
        } else {
            // Worked example: a code of 3 becomes 3 << 5 = 96, then 96 | 11 = 107. The low five
            // bits hold the operation tag 11, and 107 >> 5 gives back 3. Negative codes keep their
            // sign, because the shift leaves the low five bits zero before the OR.
            res = res << 5 | 11;
            callback.onError(res, err);
        }

        return res;
    }

    /**
     * Synchronized on this object, like wakeupScreen, so a release cannot interleave with
     * wakeupScreen's release-then-acquire. When the lock was never taken or is already released,
     * the call only logs; this is why an early-return path and applyCard's finally block can both
     * call it.
     */
    public final synchronized void releaseScreenWakeLock() {
        MPLog.o(TAG, "release wakeupscreen lock");

        try {
            if (screenWakeLock != null) {
                if (screenWakeLock.isHeld()) {
                    screenWakeLock.release();
                } else {
                    MPLog.o(TAG, "releaseWakeupScreenLock: mScreenOnWakeLock has been released, do nothing");
                }
            } else {
                MPLog.x(TAG, "releaseWakeupScreenLock: mScreenOnWakeLock is null");
            }
        } catch (Exception e) {
            MPLog.x(TAG, "releaseWakeupScreenLock exception");
            e.printStackTrace();
        }
    }

    /**
     * Reads the current default AID from SEManager and asks SEManager to change it only when the
     * requested AID differs, all under cardLock. Asking for the AID that is already the default
     * counts as success and does not touch the secure element. Any exception, including one from
     * the SEManager lookup, maps to -1500000 with the exception's message.
     */
    @Deprecated
    public int setDefaultCard(ICardWalletCallback callback, String aid) {
        int res;
        String err = null;
        try {
            synchronized (cardLock) {
                SEManager seManager = SEManager.getInstance(CommGlobals.a(), connCallback);
                String[] defaultCardAid = new String[1];
                seManager.getDefaultCard(defaultCardAid);
                String defaultAid = defaultCardAid[0];
                MPLog.o(TAG, "getDefaultCard is: " + defaultAid);
                if (!TextUtilsExt.equals(aid, defaultAid)) {
                    res = seManager.setDefaultCard(aid);
                    MPLog.o(TAG, "setDefaultCard start: now hand over to SEManager");
                } else {
                    MPLog.o(TAG, "setDefaultCard start: same aid");
                    res = 0;
                }
            }
        } catch (Exception e) {
            res = -1500000;
            err = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + err);
            e.printStackTrace();
        }

        if (Constants.D) MPLog.d(TAG, "setDefaultCard end: aid = " + aid + ", res = " + res);

        // On success it reports callbackType 6, with a nested result bundle that marks the AID as
        // the default card.
        if (res == 0) {
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("appletSpTsmOwner", 1);
            resultBundle.putString("appletID", aid);
            resultBundle.putInt("callbackStatus", 0);
            Bundle retBundle = new Bundle();
            retBundle.putInt("appletSpTsmOwner", 1);
            retBundle.putString("appletID", aid);
            retBundle.putBoolean("isDefaultCard", true);
            resultBundle.putBundle("result", retBundle);
            resultBundle.putInt("callbackType", 6);
            callback.onResult(resultBundle);
        } else {
            // Adds error tag 6 in the low five bits, using the same shift-and-OR encoding as
            // queryCitiesByLocation.
            res = res << 5 | 6;
            callback.onError(res, err);
        }

        return res;
    }

    /**
     * Calls the provider and reads result_code from its JSON reply as an integer. Any failure
     * yields -1500000: a null provider, unparsable JSON, or a result_code that is missing or not
     * numeric, which makes Integer.parseInt throw. No callback is involved; the caller gets only
     * the code.
     */
    public int setUid() {
        String err;
        int res;

        try {
            String resp = walletServiceProvider.setUid();
            JSONObject response = new JSONObject(resp);
            res = Integer.parseInt(response.optString("result_code"));

            if (Constants.V) MPLog.d(TAG, "setUid: res = " + res);
        } catch (Exception e) {
            res = -1500000;
            err = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + err);
            e.printStackTrace();
        }

        return res;
    }

    /**
     * A lock that is already held is released first, so every call ends in a fresh acquire(),
     * which turns the screen on because of ACQUIRE_CAUSES_WAKEUP. acquire() is called with no
     * timeout, so the lock stays held until releaseScreenWakeLock or clearData runs. applyCard and
     * deleteCard release it themselves.
     */
    public final synchronized void wakeupScreen() {
        MPLog.o(TAG, "wakeupScreen");
        try {
            if (screenWakeLock != null) {
                if (screenWakeLock.isHeld()) {
                    screenWakeLock.release();
                }
                screenWakeLock.acquire();
            } else {
                MPLog.x(TAG, "wakeupScreen: mScreenOnWakeLock is null");
            }
        } catch (Exception e) {
            MPLog.x(TAG, "wakeupScreen exception");
            e.printStackTrace();
        }
    }

    /**
     * Issues a bus card. It builds a Card for the reference ID, fills it with order and payment
     * fields from the transaction-element map, runs card.applyCard, then fetches the card's
     * details to put into the result. objs[0] is an output slot shared by both calls: on success
     * it ends up holding the detail Bundle, on failure an error message String. Only appletType
     * "1" is handled; "0" and every other type fail with -1500003 before any Card is created.
     */
    public int applyCard(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle bundle) {
        wakeupScreen();
        try {
        int errorCode, applyRes;
        String aid = null;
        String cardName = null;
        Card card = null;
        Object[] objs = new Object[1];
        String cardType = bundle.getString("appletType");
        String cityCode = bundle.getString("cityCode");
        String miscellaneous = bundle.getString("cardID");

        if ("1".equals(cardType)) {
            MPLog.o(TAG, "applyCard: CARD_TYPE_BUS");
            String cardRefId = bundle.getString("cardReferenceID");
            // cardReferenceID takes precedence and appletID is the fallback. With neither key
            // present, the call fails before any Card is built.
            if (cardRefId == null) {
                cardRefId = bundle.getString("appletID");
                if (cardRefId == null) {
                    MPLog.x(TAG, "applyCardPrepareRes neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    callback.onError(-32000215,
                            "applyCardPrepareRes neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    // The finally block releases the lock again; that second call only logs,
                    // because the lock is no longer held.
                    releaseScreenWakeLock();
                    return -32000215;
                }
            }

            HashMap<String, Object> transElementsMap = SnbUtils.getTransElementMap(bundle, null);
            // Uses the caller's activity when the map supplies one, otherwise the global
            // application context.
            ActivityCarrier activityCarrier = (ActivityCarrier) transElementsMap.get("currentActivity");
            Context context = (activityCarrier == null? CommGlobals.a(): activityCarrier.mActivity);
            // cityCode and cardID are passed to card creation for every bus card, even when they
            // are null.
            card = BusCardFactory.createCard(context, cardRefId, cityCode, miscellaneous);
            String orderNo = (String)transElementsMap.get("orderNo");
            // A caller-supplied order number is attached as the card's order response; it is also
            // read back below as orderNo in the result.
            if (orderNo != null) {
                GetOrdernoResponse ordernoRes = new GetOrdernoResponse();
                ordernoRes.setSnbOrderNo(orderNo);
                card.setOrdernoResponse(ordernoRes);
            }
            card.setPaymentMoney((String)transElementsMap.get("paymentMoney"));
            card.setPaymentChannel((String)transElementsMap.get("paymentChannel"));
            card.setFlymeID((String)transElementsMap.get("flymeID"));
            card.setPayType((String)transElementsMap.get("pay_type"));
            card.setMobNum((String)transElementsMap.get("phone_num"));

            cardName = card.getCardName();
            aid = card.getAid();
            MPLog.o(TAG, "applyCard: start apply the card " + card.getCardName());
            applyRes = card.applyCard(callback, progressCallback, objs);
            // 400405: the card has already been applied, so its details are fetched as well
            errorCode = (applyRes == 0 || applyRes == 400405)?
                    fetchCardDetail(aid, null, objs): applyRes;
        } else if ("0".equals(cardType)) {
            MPLog.x(TAG, "applyCard: CARD_TYPE_BANK");
            applyRes = 0;
            errorCode = -1500003;
            objs[0] = "Currently, unsupport bank card apply by elterix.";
        } else {
            applyRes = 0;
            errorCode = -1500003;
            objs[0] = "Currently, unknown card type, cardType = " + cardType;
        }

        // errorCode is 0 only in the bus branch after a successful detail fetch, so both card and
        // a Bundle in objs[0] are present here.
        if (errorCode == 0) {
            Bundle respBundle = (Bundle)objs[0];
            respBundle.putString("appletID", aid);
            respBundle.putString("appletType", cardType);
            respBundle.putString("appletName", cardName);
            Bundle retBundle = new Bundle();
            retBundle.putInt("appletSpTsmOwner", 1);
            retBundle.putInt("callbackStatus", 0);
            retBundle.putBoolean("cardPromotionFlag", "1".equals(card.getPromotionFlag()));
            retBundle.putString("payType", card.getPayType());
            retBundle.putBundle("result", respBundle);
            retBundle.putString("appletID", aid);
            retBundle.putInt("callbackType", 26);
            retBundle.putString("orderMoney", card.getPaymentMoney());
            retBundle.putString("paymentChannel", card.getPaymentChannel());
            if (Constants.D) MPLog.d(TAG, "applyCard: applyRes = "
                    + applyRes + ", paymentResult = " + card.getPaymentResult());
            // orderStatus is "0" for a new application and "2" when applyRes was 400405.
            if (applyRes == 0) {
                retBundle.putString("orderStatus", "0");
            } else if (applyRes == 400405) {
                retBundle.putString("orderStatus", "2");
            } else {
                retBundle.putString("orderStatus", card.getPaymentResult()? "2": "1");
            }
            GetOrdernoResponse ordernoRes = card.getOrdernoResponse();
            // With no order response, orderStatus is overwritten with "1" and no orderNo is sent.
            if (ordernoRes != null) {
                retBundle.putString("orderNo", ordernoRes.getSnbOrderNo());
            } else {
                retBundle.putString("orderStatus", "1");
            }
            callback.onResult(retBundle);
        } else {
            // Adds error tag 9; for example, a code of 2 becomes 2 << 5 = 64, and 64 | 9 = 73.
            errorCode = errorCode << 5 | 9;
            MPLog.x(TAG, "applyCard: errorCode = " + errorCode + ", errorMsg = " + objs[0]);
            callback.onError(errorCode, (String)objs[0]);
        }

        return errorCode;
        } finally {
            // Reached on every exit, including runtime exceptions, so the lock taken by
            // wakeupScreen is always released.
            releaseScreenWakeLock();
        }
    }

    /**
     * Creates the bus Card and asks it for transaction elements for the given
     * transaction_action_type. It returns them nested under "result" with callbackType 8, together
     * with the card type, reference ID and AID. Only the bus type succeeds; other types report
     * -48000088 directly, without the five-bit tag shift.
     */
    public int applyCardPrepare(ICardWalletCallback callback, Bundle bundle) {
        int errorCode;
        int res = -48000088;

        String cardType = bundle.getString("appletType");
        String cityCode = bundle.getString("cityCode");
        String miscellaneous = bundle.getString("cardID");

        if ("1".equals(cardType)) {
            MPLog.o(TAG, "applyCardPrepare: CARD_TYPE_BUS");
            String cardRefId = bundle.getString("cardReferenceID");
            if (cardRefId == null) {
                cardRefId = bundle.getString("appletID");
                if (cardRefId == null) {
                    MPLog.x(TAG, "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    callback.onError(-32000216,
                            "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    return -32000216;
                }
            }

            Card card = BusCardFactory.createCard(CommGlobals.a(), cardRefId, cityCode, miscellaneous);

            Bundle resultBundle = new Bundle();
            Bundle transElement;
            String transActionType = bundle.getString("transaction_action_type");
            Bundle[] transElementsBundle  = card.buildTransElements(transActionType);
            transElement = new Bundle();

            resultBundle.putInt("callbackStatus", 0);
            resultBundle.putInt("appletSpTsmOwner", 1);
            resultBundle.putInt("callbackType", 8);

            transElement.putInt("appletSpTsmOwner", 1);
            transElement.putParcelableArray("appTransElements",
                    transElementsBundle);
            transElement.putString("appletType", cardType);
            transElement.putString("cardReferenceID", cardRefId);
            transElement.putString("appletID", card.getAid());

            // Cards for which BusConstants.isLNTBusCard is true also carry cityCode and cardID, so
            // those two values travel with the elements.
            if (BusConstants.isLNTBusCard(cardRefId)) {
                transElement.putString("cityCode", cityCode);
                transElement.putString("cardID", miscellaneous);
            }
            resultBundle.putBundle("result", transElement);

            callback.onResult(resultBundle);
            res = 0;
        } else if ("0".equals(cardType)) {
            MPLog.o(TAG, "applyCardPrepare: CARD_TYPE_BANK");
            res = -48000088;
            errorCode = -48000088;
            callback.onError(errorCode, "Currently, unsupport bank card apply by elterix.");
        } else {
            MPLog.x(TAG, "applyCardPrepare: unknown card type, cardType = " + cardType);
            res = -48000088;
            errorCode = -48000088;
            callback.onError(errorCode, "Currently, unknown card type, cardType = " + cardType);
        }

        return res;
    }

    /**
     * Rebuilds the exception order from the bundle's orderNo and orderType, attaches it and the
     * payment channel to a new bus Card, and asks the card for a refund. result[0] receives the
     * raw JSON reply. On success it is parsed into a BaseResponse; on failure it is used as the
     * error message.
     */
    public int applyRefund(ICardWalletCallback callback, Bundle bundle) {
        int errorCode;
        int res;
        String cardType = bundle.getString("appletType");
        String cityCode = bundle.getString("cityCode");
        String miscellaneous = bundle.getString("cardID");

        if ("1".equals(cardType)) {
            MPLog.o(TAG, "applyRefund: CARD_TYPE_BUS");
            String cardRefId = bundle.getString("cardReferenceID");
            if (cardRefId == null) {
                cardRefId = bundle.getString("appletID");
                if (cardRefId == null) {
                    MPLog.x(TAG, "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    callback.onError(-32000203,
                            "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    return -32000203;
                }
            }

            Card card = BusCardFactory.createCard(CommGlobals.a(), cardRefId, cityCode, miscellaneous);

            GetExceptionOrdersResp.Order exceptionOrder = new GetExceptionOrdersResp.Order();
            exceptionOrder.setBiz_serial_no(bundle.getString("orderNo"));
            exceptionOrder.setOrder_type(bundle.getString("orderType"));
            card.setExceptionOrder(exceptionOrder);
            card.setPaymentChannel(bundle.getString("paymentChannel"));
            String[] result = new String[1];
            res = card.applyRefund(result);

            if (res == 0) {
                try {
                    BaseResponse mBaseResp = JsonUtil.fromJson(result[0], BaseResponse.class);
                    Bundle resultBundle = new Bundle();
                    resultBundle.putInt("appletSpTsmOwner", 1);
                    resultBundle.putString("appletID", card.getAid());
                    resultBundle.putInt("callbackType", 21);
                    resultBundle.putInt("callbackStatus", 0);
                    Bundle retBundle = new Bundle();
                    retBundle.putInt("appletSpTsmOwner", 1);
                    retBundle.putString("cardReferenceID", card.getType());
                    retBundle.putString("appletID", card.getAid());
                    retBundle.putString("orderNo", exceptionOrder.getBiz_serial_no());
                    retBundle.putString("orderMoney", card.getPaymentMoney());
                    retBundle.putString("paymentChannel", card.getPaymentChannel());
                    // orderStatus becomes "3" when the reply parses and isSuccess() is true;
                    // otherwise the caller's own orderStatus is sent back unchanged.
                    String orderStatus = ((mBaseResp != null && mBaseResp.isSuccess()? 1: 0) != 0)?
                            "3":
                                bundle.getString("orderStatus");
                    retBundle.putString("orderStatus", orderStatus);
                    resultBundle.putBundle("result", retBundle);
                    callback.onResult(resultBundle);
                } catch (NumberFormatException e) {
                    MPLog.x(TAG, "applyRefund NumberFormatException: response = " + result[0]);
                    res = -32000011;
                    e.printStackTrace();
                    callback.onError(res, result[0]);
                } catch (Exception e) {
                    MPLog.x(TAG, "applyRefund Exception: response = " + result[0]);
                    res = -47999979;
                    e.printStackTrace();
                    callback.onError(res, result[0]);
                }
            } else {
                MPLog.x(TAG, "applyRefund: exception response = " + result[0]);
                // Adds error tag 21 in the low five bits.
                res = res << 5 | 21;
                callback.onError(res, result[0]);
            }
        } else if ("0".equals(cardType)) {
            MPLog.o(TAG, "applyRefund: CARD_TYPE_BANK");
            res = -48000075;
            errorCode = -48000075;
            callback.onError(errorCode, "Currently, unsupport bank card apply by elterix.");
        } else {
            MPLog.x(TAG, "getApplyCardFee: unknown card type, cardType = " + cardType);
            res = -48000075;
            errorCode = -48000075;
            callback.onError(errorCode, "Currently, unknown card type, cardType = " + cardType);
        }

        return res;
    }

    /**
     * Tears down in this order: destroys the service, releases the wake lock and drops it, forgets
     * the callback, shuts down SharedPreferenceUtil, and clears the singleton so the next
     * getInstance constructs a new manager. walletServiceProvider, connected and cplc keep their
     * values on this object, and the static packageName cache is kept too.
     */
    public void clearData() {
        if (Constants.D) MPLog.d(TAG, "clearData");

        if (snowballService != null) {
            snowballService.destroy();
            snowballService = null;
        }

        // The lock is released before the field is nulled. After that, wakeupScreen and
        // releaseScreenWakeLock on this object only log.
        releaseScreenWakeLock();
        screenWakeLock = null;

        connCallback = null;

        SharedPreferenceUtil.getInstance(CommGlobals.a()).shutdown();
        instance = null;
    }

    /**
     * Deletes a bus card. It creates the Card, copies one account field from the
     * transaction-element map, and runs card.deleteCard with objs[0] as the output slot for an
     * error message. The wake lock taken at the start is released on the missing-ID return and
     * again after the callback has been answered.
     */
    public int deleteCard(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle bundle) {
        wakeupScreen();
        int res = -1500003;
        String aid = null;
        Object[] objs = new Object[1];
        Card card = null;
        String cardType = bundle.getString("appletType");
        String cityCode = bundle.getString("cityCode");
        String miscellaneous = bundle.getString("cardID");

        if ("1".equals(cardType)) {
            MPLog.o(TAG, "deleteCard: CARD_TYPE_BUS");
            String cardRefId = bundle.getString("cardReferenceID");
            if (cardRefId == null) {
                cardRefId = bundle.getString("appletID");
                if (cardRefId == null) {
                    MPLog.x(TAG, "deleteCardPrepareRes neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    callback.onError(-32000215,
                            "deleteCardPrepareRes neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    releaseScreenWakeLock();
                    return -32000215;
                }
            }

            HashMap<String, Object> transElementsMap = SnbUtils.getTransElementMap(bundle, null);
            ActivityCarrier activityCarrier = (ActivityCarrier) transElementsMap.get("currentActivity");
            Context context = (activityCarrier == null? CommGlobals.a(): activityCarrier.mActivity);
            card = BusCardFactory.createCard(context, cardRefId, cityCode, miscellaneous);
            card.setFlymeID((String)transElementsMap.get("flymeID"));
            card.getCardName();
            aid = card.getAid();
            MPLog.o(TAG, "deleteCard: start delete the card " + card.getCardName());
            res = card.deleteCard(callback, progressCallback, objs);
        } else if ("0".equals(cardType)) {
            MPLog.x(TAG, "deleteCard: CARD_TYPE_BANK");
            res = -1500003;
            objs[0] = "Currently, unsupport bank card apply by elterix.";
        } else {
            res = -1500003;
            objs[0] = "Currently, unknown card type, cardType = " + cardType;
        }

        if (res == 0) {
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("appletSpTsmOwner", 1);
            resultBundle.putInt("callbackStatus", 0);
            // card is non-null here, because res is 0 only after the bus branch has run
            // card.deleteCard.
            resultBundle.putBoolean("cardPromotionFlag", "1".equals(card.getPromotionFlag()));
            resultBundle.putString("appletID", aid);
            resultBundle.putInt("callbackType", 13);
            callback.onResult(resultBundle);
        } else {
            // Adds error tag 13 in the low five bits.
            res = res << 5 | 13;
            MPLog.x(TAG, "deleteCard: errorCode = " + res + ", errorMsg = " + objs[0]);
            callback.onError(res, (String)objs[0]);
        }

        releaseScreenWakeLock();

        return res;
    }

    /**
     * Tops up a bus card. Like applyCard, it builds a Card and copies the order, payment, card
     * number and promotion fields from the transaction-element map. It then runs card.eCashTopup
     * under cardLock and fetches fresh card details into objs[0]. Unlike applyCard, it does not
     * touch the wake lock. Non-bus types fail with -1500003, shifted and tagged 12.
     */
    public int eCashTopUp(ICardWalletCallback callback,
                           IProgressCallback progressCallback,
                           Bundle bundle) {
        int errorCode;
        int res = -1500003;
        String aid = null;
        String cardName = null;
        Card card = null;
        Object[] objs = new Object[1];
        String cardType = bundle.getString("appletType");
        String cityCode = bundle.getString("cityCode");
        String miscellaneous = bundle.getString("cardID");

        if ("1".equals(cardType)) {
            MPLog.o(TAG, "eCashTopUp: CARD_TYPE_BUS");
            String cardRefId = bundle.getString("cardReferenceID");
            if (cardRefId == null) {
                cardRefId = bundle.getString("appletID");
                if (cardRefId == null) {
                    MPLog.x(TAG, "topUpCardPrepare neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    callback.onError(-32000212,
                            "topUpCardPrepare neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    return -32000212;
                }
            }

            HashMap<String, Object> transElementsMap = SnbUtils.getTransElementMap(bundle, null);
            ActivityCarrier activityCarrier = (ActivityCarrier) transElementsMap.get("currentActivity");
            Context context = (activityCarrier == null? CommGlobals.a(): activityCarrier.mActivity);
            card = BusCardFactory.createCard(context, cardRefId, cityCode, miscellaneous);
            String orderNo = (String)transElementsMap.get("orderNo");
            if (orderNo != null) {
                GetOrdernoResponse ordernoRes = new GetOrdernoResponse();
                ordernoRes.setSnbOrderNo(orderNo);
                card.setOrdernoResponse(ordernoRes);
            }
            card.setPaymentMoney((String)transElementsMap.get("paymentMoney"));
            card.setPaymentChannel((String)transElementsMap.get("paymentChannel"));
            card.setFlymeID((String)transElementsMap.get("flymeID"));
            card.setPayType((String)transElementsMap.get("pay_type"));
            card.setCardNo((String)transElementsMap.get("cardNo"));
            card.setPromotionFlag((String)transElementsMap.get("promotionFlag"));

            cardName = card.getCardName();
            aid = card.getAid();
            MPLog.o(TAG, "eCashTopUp: start topup " + card.getCardName());
            // The lock is held only around the top-up itself, not around the detail fetch, so
            // setDefaultCard can run between the two.
            synchronized (cardLock) {
                res = card.eCashTopup(callback, progressCallback, objs);
            }

            // Details are fetched only when the top-up returned 0; any other top-up code goes
            // straight to the error path.
            errorCode = (res == 0)? fetchCardDetail(aid, null, objs): res;
        } else if ("0".equals(cardType)) {
            MPLog.x(TAG, "eCashTopUp: CARD_TYPE_BANK");
            res = -1500003;
            errorCode = -1500003;
            objs[0] = "Currently, unsupport bank card eCashTopUp by elterix.";
        } else {
            res = -1500003;
            errorCode = -1500003;
            objs[0] = "Currently, unknown card type, cardType = " + cardType;
        }

        if (errorCode == 0) {
            Bundle respBundle = (Bundle)objs[0];
            respBundle.putString("appletID", aid);
            respBundle.putString("appletType", cardType);
            respBundle.putString("appletName", cardName);
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("appletSpTsmOwner", 1);
            resultBundle.putInt("callbackStatus", 0);
            resultBundle.putBundle("result", respBundle);
            resultBundle.putString("appletID", aid);
            resultBundle.putInt("callbackType", 12);
            // Always true when errorCode is 0, since only the bus branch can produce 0.
            if (card != null) {
                GetOrdernoResponse ordernoRes = card.getOrdernoResponse();
                resultBundle.putString("orderNo", ordernoRes.getSnbOrderNo());
                resultBundle.putString("orderMoney", card.getPaymentMoney());
                resultBundle.putString("paymentChannel", card.getPaymentChannel());
                resultBundle.putString("orderStatus", "0");
            } else {
                MPLog.x(TAG, "card create is failed, KEY_ORDER_* " + " values are null.");
            }
            callback.onResult(resultBundle);
        } else {
            // Adds error tag 12; for example, a code of 1 becomes 32 | 12 = 44.
            errorCode = errorCode << 5 | 12;
            MPLog.x(TAG, "eCashTopUp: errorCode = " + errorCode + ", errorMsg = " + objs[0]);
            callback.onError(errorCode, (String)objs[0]);
        }

        return errorCode;
    }

    /**
     * Sends a numbered command to the provider and copies the data part of its reply into
     * cardListJson[0] through SnbUtils.parseSdkBaseResponseData. Commands 0, 1, 3, 5, 6 and 8
     * throw ErrorCodeException when the parse result is non-zero, while 104 returns that result
     * instead. Commands 2, 4, 100, 101, 102 and 103 are no longer served and return -1500003
     * without calling anything. Any other number returns 0 and writes nothing to the output.
     */
    public final int sendCommand(int packageCmd, String reqJson, String[] cardListJson)
            throws RemoteException, ErrorCodeException {
        int res = 0;

        switch (packageCmd) {
            case 0:
                // Command 0 is served by SnbUtils.queryCardList instead of the provider, and
                // reqJson is ignored.
                res = SnbUtils.queryCardList(cardListJson);
                if (res != 0) {
                    throw new ErrorCodeException("cardListQuery error", res);
                }
                break;

            case 1:
                // reqJson is not read here, so callers such as querySeCards can pass any value.
                String strJson = walletServiceProvider.cardListQuery();
                res = SnbUtils.parseSdkBaseResponseData(strJson, cardListJson);
                if (res != 0) {
                    throw new ErrorCodeException("cardListQuery error", res);
                }
                break;

            case 2:
                MPLog.x(TAG, "CMD_GET_DEFAULT_CARDS is no longer work");
                res = -1500003;
                break;

            case 3:
                strJson = walletServiceProvider.cardSwitch(reqJson);
                res = SnbUtils.parseSdkBaseResponseData(strJson, cardListJson);
                if (res != 0) {
                    throw new ErrorCodeException("cardSwitch error", res);
                }
                break;

            case 4:
                MPLog.x(TAG, "CMD_IS_DEFAULT_CARD is no longer work");
                res = -1500003;
                break;

            case 5:
                strJson = walletServiceProvider.cardQuery(reqJson);
                res = SnbUtils.parseSdkBaseResponseData(strJson, cardListJson);
                if (res != 0) {
                    throw new ErrorCodeException("cardQuery error", res);
                }
                break;

            case 6:
                strJson = walletServiceProvider.transQuerySe(reqJson);
                res = SnbUtils.parseSdkBaseResponseData(strJson, cardListJson);
                if (res != 0) {
                    throw new ErrorCodeException("cardTransRecordsQuery error", res);
                }
                break;

            case 8:
                // Routed through the provider's generic service entry point by method name; the
                // raw reply is logged before it is parsed.
                strJson = walletServiceProvider.service("getFullCardNo", reqJson);
                MPLog.g(TAG, "getFullCardNo: " + strJson);
                res = SnbUtils.parseSdkBaseResponseData(strJson, cardListJson);
                if (res != 0) {
                    throw new ErrorCodeException("cardQuery error", res);
                }
                break;

            case 104:
                // Does not throw: the parse result is returned so that queryCitiesByLocation can
                // handle a failure itself.
                strJson = walletServiceProvider.service("queryCityAndCardList",reqJson);
                res = SnbUtils.parseSdkBaseResponseData(strJson, cardListJson);
                break;

            case 100:
                MPLog.x(TAG, "CMD_CHK_SUPPORT_STATUS is no longer work");
                res = -1500003;
                break;

            case 101:
            case 102:
            case 103:
                MPLog.x(TAG, "CMD_INIT_APPLET is no longer work");
                res = -1500003;
                break;

            // Unknown commands fall through with res still 0 and the output untouched.
            default:
                break;
        }

        return res;
    }
    
    /**
     * Asks a bus Card for its issuing fee. The card fills result[0] with the fee, result[1] with
     * the promotion flag and result[2] with the original fee, and all three are returned as
     * strings with callbackType 20. On failure, result[0] is sent as the error message.
     */
    public int getApplyCardFee(ICardWalletCallback callback, Bundle bundle) {
        int errorCode;
        int res = -48000076;
        String cardType = bundle.getString("appletType");
        String cityCode = bundle.getString("cityCode");
        String miscellaneous = bundle.getString("cardID");

        if ("1".equals(cardType)) {
            MPLog.o(TAG, "getApplyCardFee: CARD_TYPE_BUS");
            String cardRefId = bundle.getString("cardReferenceID");
            if (cardRefId == null) {
                cardRefId = bundle.getString("appletID");
                if (cardRefId == null) {
                    MPLog.x(TAG, "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    callback.onError(-32000204,
                            "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    return -32000204;
                }
            }

            Card card = BusCardFactory.createCard(CommGlobals.a(), cardRefId, cityCode, miscellaneous);

            String[] result = new String[3];
            res = card.getApplyCardFee(result);

            if (res == 0) {
                Bundle resultBundle = new Bundle();
                resultBundle.putInt("callbackStatus", 0);
                resultBundle.putInt("appletSpTsmOwner", 1);
                resultBundle.putString("appletID", card.getAid());
                resultBundle.putInt("callbackType", 20);
                resultBundle.putString("result", result[0]);
                resultBundle.putString("cardPromotionFlag", result[1]);
                resultBundle.putString("applyCardFeeOrigin", result[2]);

                callback.onResult(resultBundle);
            } else {
                MPLog.x(TAG, "getApplyCardFee: exception fee = " + result[0] + "promotion = " + result[1]);
                // Adds error tag 20 in the low five bits.
                res = res << 5 | 20;
                callback.onError(res, result[0]);
            }
        } else if ("0".equals(cardType)) {
            MPLog.o(TAG, "getApplyCardFee: CARD_TYPE_BANK");
            res = -48000076;
            errorCode = -48000076;
            callback.onError(errorCode, "Currently, unsupport bank card apply by elterix.");
        } else {
            MPLog.x(TAG, "getApplyCardFee: unknown card type, cardType = " + cardType);
            res = -48000076;
            errorCode = -48000076;
            callback.onError(errorCode, "Currently, unknown card type, cardType = " + cardType);
        }

        return res;
    }

    /**
     * Queries card info for one AID through command 5 and parses it into the result bundle with
     * SnbUtils.parseCardInfoJson, reporting callbackType 10. For AID 9156000014010001, a second
     * call with command 8 fetches the full card number, and mergeCardNumber folds it into the JSON
     * before parsing.
     */
    public int getCardDetail(ICardWalletCallback callback, String aid, String cardType) {
        String errorMsg;
        int errorCode;
        String[] retData = new String[1];

        try {
            MPLog.o(TAG, "getCardDetail by snb sdk");
            // The request JSON is built from the AID and the card type; fetchCardDetail builds it
            // with a null type.
            String reqJson = SnbUtils.buildCardIdTagJson(aid, cardType);
            errorCode = sendCommand(5, reqJson, retData);
            // this card also needs its full card number merged into the card info
            if (TextUtils.equals(aid, "9156000014010001")) {
                String[] cardNumber = new String[1];
                // sendCommand throws whenever command 8 gives a non-zero result, so a failed
                // number lookup lands in the ErrorCodeException branch and fails the whole call.
                if (sendCommand(8, SnbUtils.buildCardIdTagJson(aid, cardType), cardNumber) == 0) {
                   retData[0] = SnbUtils.mergeCardNumber(retData, cardNumber[0]);
                }
            }
        } catch (RemoteException e) {
            errorCode = -1500001;
            e.printStackTrace();
        } catch (ErrorCodeException e) {
            errorCode = e.getErrorCode();
            errorMsg = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + errorMsg + ", errorCode = " + errorCode);
            e.printStackTrace();
        } catch (Exception e) {
            errorCode = -1500000;
            errorMsg = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + errorMsg);
            e.printStackTrace();
        }

        if (errorCode == 0) {
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("appletSpTsmOwner", 1);
            resultBundle.putString("appletID", aid);
            Bundle retBundle = SnbUtils.parseCardInfoJson(retData[0], aid);
            // A reply that parses to null is reported with a fixed code, not in the shifted form.
            if (retBundle == null) {
                callback.onError(-192000406, "NoSuchElementException");
                return  -192000406;
            }
            retBundle.putString("appletID", aid);
            resultBundle.putInt("callbackStatus", 0);
            resultBundle.putInt("callbackType", 10);
            resultBundle.putBundle("result", retBundle);
            callback.onResult(resultBundle);
        } else {
            // Adds error tag 10, and the AID itself is sent as the error message.
            errorCode = (errorCode) << 5 | 10;
            callback.onError(errorCode, aid);
        }

        return errorCode;
    }

    /**
     * Callback-free form of the command-5 lookup, used by applyCard and eCashTopUp after a
     * successful operation. It writes into objs[0] either the parsed detail Bundle, when the code
     * is 0, or an error message String, so callers can cast objs[0] according to the returned
     * code. A reply that parses to null turns success into -1500000 with a fixed message.
     */
    public final int fetchCardDetail(String aid, String cardType, Object[] objs) {
        String errorMsg = null;
        int errorCode;
        String[] retData = new String[1];

        try {
            MPLog.o(TAG, "getCardDetail by snb sdk");
            String reqJson = SnbUtils.buildCardIdTagJson(aid, cardType);
            errorCode = sendCommand(5, reqJson, retData);
        } catch (RemoteException e) {
            errorCode = -1500001;
            // Unlike getCardDetail, this path keeps a message for the remote failure, because
            // objs[0] is the caller's only error text.
            errorMsg = "RemoteException: " + e.toString();
            e.printStackTrace();
        } catch (ErrorCodeException e) {
            errorCode = e.getErrorCode();
            errorMsg = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + e.getMessage() + ", errorCode = " + errorCode);
            e.printStackTrace();
        } catch (Exception e) {
            errorCode = -1500000;
            errorMsg = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + errorMsg);
            e.printStackTrace();
        }

        if (errorCode == 0) {
            objs[0] = SnbUtils.parseCardInfoJson(retData[0], aid);
            if (objs[0] == null) {
                errorCode = -1500000;
                objs[0] = "NoSuchElementException";
            }
        } else {
            objs[0] = errorMsg;
        }

        return errorCode;
    }

    /**
     * Gets the CPLC from the provider. The data part of the reply is written to cplcValue[0] and
     * then replaced by its "cplc" field. Any exception, including invalid JSON, becomes -1500000.
     * Any non-zero result leaves cplcValue[0] null, so callers see either a value together with
     * code 0, or null.
     */
    public int fetchCplc(String[] cplcValue) {
        int res = 0;
        try {
            String reqJson = walletServiceProvider.getCplc();
            res = SnbUtils.parseSdkBaseResponseData(reqJson, cplcValue);
            JSONObject result = new JSONObject(cplcValue[0]);
            cplcValue[0] = result.optString("cplc");

            if (Constants.D) MPLog.d(TAG, "eSE cplc = " + cplcValue[0]);
        } catch (Exception e) {
            res = -1500000;
            MPLog.x(TAG, "errorMsg = " + e.getMessage());
            e.printStackTrace();
        }

        // Covers both an exception caught above and a non-zero parse code that did not throw.
        if (res != 0) cplcValue[0] = null;

        return res;
    }

    /**
     * Looks up the CPLC in three places: the in-memory field, then SharedPreferenceUtil, then the
     * provider through fetchCplc. Only a non-empty fetched value is written back to preferences,
     * so a failed fetch leaves both caches empty and the next call tries again. The result may be
     * null or empty.
     */
    public String getCplc2() {
        if (!TextUtils.isEmpty(cplc)) {
            return cplc;
        }

        cplc = SharedPreferenceUtil.getInstance(CommGlobals.a()).getCplc();
        if (TextUtils.isEmpty(cplc)) {
            String[] cplcValue = new String[1];
            fetchCplc(cplcValue);
            cplc = cplcValue[0];
            if (!TextUtils.isEmpty(cplc)) {
                SharedPreferenceUtil.getInstance(CommGlobals.a()).updateCplc(cplc);
            }
        }

        return cplc;
    }

    /**
     * Reads the default AID from SEManager and returns it as the plain result string with
     * callbackType 5. An exception maps to -47999995, and its message takes the AID slot so that
     * it becomes the error text.
     */
    public int getDefaultCard2(ICardWalletCallback callback) {
        int res;
        String[] cardAid = new String[1];

        try {
            SEManager seManager = SEManager.getInstance(CommGlobals.a(), connCallback);
            res = seManager.getDefaultCard(cardAid);
            MPLog.o(TAG, "defaultCard aid: " + cardAid[0]);
        } catch (Exception e) {
            res = -47999995;
            e.printStackTrace();
            cardAid[0] = e.getMessage();
        }

        if (res == 0) {
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("callbackStatus", 0);
            resultBundle.putInt("callbackType", 5);
            resultBundle.putString("result", cardAid[0]);
            callback.onResult(resultBundle);
        } else {
            // Adds error tag 5 in the low five bits.
            res = res << 5 | 5;
            callback.onError(res, cardAid[0]);
        }

        return res;
    }

    /**
     * Asks a bus Card for exception orders, passing queryCount through, and converts the reply
     * with MzServerUtils.convertExceptionOrderListToBundleArray. A successful call always delivers
     * a non-null result array with callbackType 201.
     */
    public int getExceptionOrders(ICardWalletCallback callback, Bundle bundle) {
        int errorCode;
        int res = -48000075;
        String cardType = bundle.getString("appletType");
        String cityCode = bundle.getString("cityCode");
        String miscellaneous = bundle.getString("cardID");

        if ("1".equals(cardType)) {
            MPLog.o(TAG, "getExceptionOrders: CARD_TYPE_BUS");
            String cardRefId = bundle.getString("cardReferenceID");
            if (cardRefId == null) {
                cardRefId = bundle.getString("appletID");
                if (cardRefId == null) {
                    MPLog.x(TAG, "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    callback.onError(-32000203,
                            "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    return -32000203;
                }
            }

            Card card = BusCardFactory.createCard(CommGlobals.a(), cardRefId, cityCode, miscellaneous);

            String queryCounts = bundle.getString("queryCount");
            String[] result = new String[1];
            res = card.getExceptionOrders(queryCounts, result);

            if (res == 0) {
                Bundle[] bundles = MzServerUtils.convertExceptionOrderListToBundleArray(result[0]);
                Bundle[] resBundles;
                ArrayList<Bundle> rechargeRecord;

                // A null conversion becomes an empty list, so the callback receives a zero-length
                // array instead of null.
                if (bundles == null) {
                    rechargeRecord = new ArrayList<Bundle>(0);
                } else {
                    rechargeRecord = new ArrayList<Bundle>(Arrays.asList(bundles));
                }
                // toArray with a zero-length array allocates an array of the right size; an empty
                // list yields a zero-length array.
                resBundles = rechargeRecord.toArray(new Bundle[0]);
                Bundle resultBundle = new Bundle();
                resultBundle.putInt("appletSpTsmOwner", 1);
                resultBundle.putString("appletID", card.getAid());
                resultBundle.putInt("callbackStatus", 0);
                resultBundle.putInt("callbackType", 201);
                resultBundle.putParcelableArray("result", resBundles);

                callback.onResult(resultBundle);
            } else {
                MPLog.x(TAG, "getExceptionOrders: exception response = " + result[0]);
                // Adds error tag 200 in the low five bits.
                res = res << 5 | 200;
                callback.onError(res, result[0]);
            }
        } else if ("0".equals(cardType)) {
            MPLog.o(TAG, "getExceptionOrders: CARD_TYPE_BANK");
            res = -48000075;
            errorCode = -48000075;
            callback.onError(errorCode, "Currently, unsupport bank card apply by elterix.");
        } else {
            MPLog.x(TAG, "getRechargeRecord: unknown card type, cardType = " + cardType);
            res = -48000075;
            errorCode = -48000075;
            callback.onError(errorCode, "Currently, unknown card type, cardType = " + cardType);
        }
        return res;
    }

    /**
     * Rebuilds the order on a new bus Card from the bundle's orderNo, paymentChannel and
     * orderMoney, asks the card for the order's status, and copies the parsed GetOrderStatusResp
     * fields into the result with callbackType 202. orderMoney in the result is the caller's own
     * value read back from the card, not a value from the reply.
     */
    public int getOrderStatus(ICardWalletCallback callback, Bundle bundle) {
        int errorCode;
        int res = -48000075;
        String cardType = bundle.getString("appletType");
        String cityCode = bundle.getString("cityCode");
        String miscellaneous = bundle.getString("cardID");

        if ("1".equals(cardType)) {
            MPLog.o(TAG, "getRechargeRecord: CARD_TYPE_BUS");
            String cardRefId = bundle.getString("cardReferenceID");
            if (cardRefId == null) {
                cardRefId = bundle.getString("appletID");
                if (cardRefId == null) {
                    MPLog.x(TAG, "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    callback.onError(-32000203,
                            "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    return -32000203;
                }
            }

            Card card = BusCardFactory.createCard(CommGlobals.a(), cardRefId, cityCode, miscellaneous);

            GetOrdernoResponse ordernoRes = new GetOrdernoResponse();
            ordernoRes.setSnbOrderNo(bundle.getString("orderNo"));
            card.setOrdernoResponse(ordernoRes);
            card.setPaymentChannel(bundle.getString("paymentChannel"));
            card.setPaymentMoney(bundle.getString("orderMoney"));
            String[] result = new String[1];
            res = card.getOrderStatus(result);

            if (res == 0) {
                try {
                    // If parsing yields null, the first getter throws, and the generic catch below
                    // reports -47999979.
                    GetOrderStatusResp mGetOrderStatusResp = JsonUtil.fromJson(result[0], GetOrderStatusResp.class);
                    Bundle resultBundle = new Bundle();
                    resultBundle.putInt("appletSpTsmOwner", 1);
                    resultBundle.putString("appletID", card.getAid());
                    resultBundle.putInt("callbackType", 202);
                    resultBundle.putInt("callbackStatus", 0);
                    Bundle retBundle = new Bundle();
                    retBundle.putString("appletID", card.getAid());
                    retBundle.putString("orderNo", mGetOrderStatusResp.getBiz_serial_no());
                    retBundle.putString("orderType", mGetOrderStatusResp.getOrder_type());
                    retBundle.putString("orderMoney", card.getPaymentMoney());
                    retBundle.putString("orderStatus", mGetOrderStatusResp.getOrder_status());
                    retBundle.putString("orderStatusDesc", mGetOrderStatusResp.getOrder_status_desc());
                    retBundle.putString("orderTime", mGetOrderStatusResp.getOrder_time());
                    resultBundle.putBundle("result", retBundle);
                    callback.onResult(resultBundle);
                } catch (NumberFormatException e) {
                    MPLog.x(TAG, "applyRefund NumberFormatException: response = " + result[0]);
                    res = -32000011;
                    e.printStackTrace();
                    callback.onError(-32000011, result[0]);
                } catch (Exception e) {
                    MPLog.x(TAG, "applyRefund Exception: response = " + result[0]);
                    res = -47999979;
                    e.printStackTrace();
                    callback.onError(-47999979, result[0]);
                }
            } else {
                MPLog.x(TAG, "applyRefund: exception response = " + result[0]);
                // Adds error tag 21 in the low five bits.
                res = res << 5 | 21;
                callback.onError(res, result[0]);
            }
        } else if ("0".equals(cardType)) {
            MPLog.o(TAG, "getOrderStatus: CARD_TYPE_BANK");
            res = -48000075;
            errorCode = -48000075;
            callback.onError(errorCode, "Currently, unsupport bank card apply by elterix.");
        } else {
            MPLog.x(TAG, "getOrderStatus: unknown card type, cardType = " + cardType);
            res = -48000075;
            errorCode = -48000075;
            callback.onError(errorCode, "Currently, unknown card type, cardType = " + cardType);
        }
        return res;
    }

    /**
     * Same shape as getExceptionOrders, but it uses card.getRechargeRecord and
     * convertOrderListToBundleArray and reports callbackType 200. cityCode and cardID are read
     * only inside the bus branch.
     */
    public int getRechargeRecord(ICardWalletCallback callback, Bundle bundle) {
        int errorCode;
        int res = -48000075;
        String cardType = bundle.getString("appletType");

        if ("1".equals(cardType)) {
            MPLog.o(TAG, "getRechargeRecord: CARD_TYPE_BUS");
            String cardRefId = bundle.getString("cardReferenceID");
            String cityCode = bundle.getString("cityCode");
            String miscellaneous = bundle.getString("cardID");

            if (cardRefId == null) {
                cardRefId = bundle.getString("appletID");
                if (cardRefId == null) {
                    MPLog.x(TAG, "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    callback.onError(-32000203,
                            "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID");
                    return -32000203;
                }
            }

            Card card = BusCardFactory.createCard(CommGlobals.a(), cardRefId, cityCode, miscellaneous);

            String queryCounts = bundle.getString("queryCount");
            String[] result = new String[1];
            res = card.getRechargeRecord(queryCounts, result);

            if (res == 0) {
                Bundle[] rechargeOrderList = MzServerUtils.convertOrderListToBundleArray(result[0]);
                Bundle[] resBundles;
                ArrayList<Bundle> rechargeRecord;
                // A null conversion becomes an empty array rather than a null result.
                if (rechargeOrderList == null) {
                    rechargeRecord = new ArrayList<Bundle>(0);
                } else {
                    rechargeRecord = new ArrayList<Bundle>(Arrays.asList(rechargeOrderList));
                }
                resBundles = rechargeRecord.toArray(new Bundle[0]);
                Bundle resultBundle = new Bundle();
                resultBundle.putInt("appletSpTsmOwner", 1);
                resultBundle.putString("appletID", card.getAid());
                resultBundle.putInt("callbackStatus", 0);
                resultBundle.putInt("callbackType", 200);
                resultBundle.putParcelableArray("result", resBundles);

                callback.onResult(resultBundle);
            } else {
                MPLog.x(TAG, "getRechargeRecord: exception response = " + result[0]);
                // Adds error tag 200 in the low five bits.
                res = res << 5 | 200;
                callback.onError(res, result[0]);
            }
        } else if ("0".equals(cardType)) {
            MPLog.o(TAG, "getRechargeRecord: CARD_TYPE_BANK");
            res = -48000075;
            errorCode = -48000075;
            callback.onError(errorCode, "Currently, unsupport bank card apply by elterix.");
        } else {
            MPLog.x(TAG, "getRechargeRecord: unknown card type, cardType = " + cardType);
            res = -48000075;
            errorCode = -48000075;
            callback.onError(errorCode, "Currently, unknown card type, cardType = " + cardType);
        }

        return res;
    }

    /**
     * Lists applets from two sources: the provider's card list through command 1, and the applets
     * that SnbUtils.listNonSnbSeApps reads through SEManager's reader. The call succeeds if either
     * source succeeds, and the two Bundle arrays are joined with the provider cards first. The
     * returned int is errorCode | res2, so a success with a failed second source still returns
     * non-zero; for example, errorCode 0 and res2 5 return 5 even though onResult was called.
     */
    public int getSEAppList(ICardWalletCallback callback) {
        String errorMsg = null;
        int errorCode = 0;
        Bundle[] bList = null;
        String[] mRes = new String[1];

        try {
            errorCode = sendCommand(1, null, mRes);
        } catch (RemoteException e) {
            errorCode = -1500001;
            errorMsg = e.getMessage();
            e.printStackTrace();
        } catch (ErrorCodeException e) {
            errorCode = e.getErrorCode();
            errorMsg = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + e.getMessage() + ", errorCode = " + errorCode);
            e.printStackTrace();
        } catch (Exception e) {
            errorCode = -1500000;
            errorMsg = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + e.getMessage());
            e.printStackTrace();
        }

        if (Constants.D) MPLog.d(TAG, "seCardsList = " + mRes[0]);

        String[] nonSnbRes = new String[1];
        // mRes[0] is passed even when command 1 failed, in which case it may be null.
        int res2 = SnbUtils.listNonSnbSeApps(SEManager.getInstance(connCallback).getSEReader(5),
                nonSnbRes, mRes[0]);
        if (errorCode == 0 || res2 == 0) {
            Bundle[] bListSnb = null;
            if (mRes[0] != null)
                bListSnb = SnbUtils.getAvailableCards(CommGlobals.a(), mRes[0]);
            Bundle[] bListNoneSnb = null;
            if (nonSnbRes[0] != null)
                bListNoneSnb = SnbUtils.getAvailableCards(CommGlobals.a(), nonSnbRes[0]);
            // Worked example: 2 provider cards and 1 other card give a bList of length 3, filled
            // at indices 0 and 1, then 2.
            int snbLen = ((bListSnb == null)? 0: bListSnb.length);
            int noneSnbLen = ((bListNoneSnb == null)? 0: bListNoneSnb.length);
            int bListLen = snbLen + noneSnbLen;
            bList = new Bundle[bListLen];

            int i = 0;
            if (bListSnb != null) {
                for (Bundle bundle: bListSnb) {
                    bList[i++] = bundle;
                    if (Constants.D) {
                        MPLog.d(TAG, "getSEAppList: bListSnb: aid = "
                                + bundle.getString("appletID"));
                        MPLog.d(TAG, "getSEAppList: bListSnb: activation_status = "
                                + bundle.getString("activation_status"));
                    }
                }
            } else {
                MPLog.d(TAG, "getSEAppList: bListSnb is null");
            }

            if (bListNoneSnb != null) {
                for (Bundle bundle: bListNoneSnb) {
                    bList[i++] = bundle;
                    if (Constants.D) {
                        MPLog.d(TAG, "getSEAppList: bListNoneSnb: aid = "
                                + bundle.getString("appletID"));
                        MPLog.d(TAG, "getSEAppList: bListNoneSnb: activation_status = "
                                + bundle.getString("activation_status"));
                    }
                }
            } else {
                MPLog.d(TAG, "getSEAppList: bListNoneSnb is null");
            }

            // Reset to 0 so that a failed command 1 does not leak into the returned value when the
            // second source succeeded.
            errorCode = 0;

            if (Constants.V) MPLog.d(TAG, "getSEAppList: bList.len = " + bListLen + ", i = " + i);
        }

        // bList is non-null only when the merge ran, even when the merged list is empty.
        if (bList != null) {
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("appletSpTsmOwner", 1);
            resultBundle.putInt("callbackStatus", 0);
            resultBundle.putInt("callbackType", 3);
            resultBundle.putParcelableArray("result", bList);
            callback.onResult(resultBundle);
        } else {
            MPLog.x(TAG, "getSEAppList: res = " + errorCode + "res2 = " + res2);
            // Adds error tag 3. res2 is not shifted; it is ORed in as is on return.
            errorCode = errorCode << 5 | 3;
            callback.onError(errorCode, errorMsg + ", res = " + errorCode + "res2 = " + res2);
        }

        return errorCode | res2;
    }

    /**
     * Callback-free command-1 query that leaves the raw card-list data in resp[0]. The
     * miscellaneous argument goes in as reqJson, which command 1 does not read.
     */
    public int querySeCards(String miscellaneous, String[] resp) {
        int errorCode;

        try {
            errorCode = sendCommand(1, miscellaneous, resp);
            if (Constants.D) MPLog.d(TAG, "seCardsList = " + resp[0]);
        } catch (RemoteException e) {
            errorCode = -1500001;
            e.printStackTrace();
        } catch (ErrorCodeException e) {
            errorCode = e.getErrorCode();
            MPLog.x(TAG, "errorMsg = " + e.getMessage() + ", errorCode = " + errorCode);
            e.printStackTrace();
        } catch (Exception e) {
            errorCode = -1500000;
            MPLog.x(TAG, "errorMsg = " + e.getMessage());
            e.printStackTrace();
        }

        return errorCode;
    }

    /**
     * Fetches transaction records with command 6, passing the AID itself as the request string,
     * and parses them with SnbUtils.parseTransactionRecords into a result with callbackType 11.
     * For RemoteException and ErrorCodeException failures, errorMsg stays null, so onError gets a
     * null message.
     */
    public int getTransRecords(ICardWalletCallback callback, String aid) {
        String errorMsg = null;
        int errorCode;
        String[] mRes = new String[1];

        try {
            MPLog.d(TAG, "getTransRecords by snb sdk");
            errorCode = sendCommand(6, aid, mRes);
        } catch (RemoteException e) {
            errorCode = -1500001;
            e.printStackTrace();
        } catch (ErrorCodeException e) {
            errorCode = e.getErrorCode();
            MPLog.x(TAG, "errorMsg = " + e.getMessage() + "errorCode = " + errorCode);
            e.printStackTrace();
        } catch (Exception e) {
            errorCode = -1500000;
            errorMsg = e.getMessage();
            MPLog.x(TAG, "errorMsg = " + errorMsg);
            e.printStackTrace();
        }

        if (errorCode == 0) {
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("appletSpTsmOwner", 1);
            resultBundle.putString("appletID", aid);
            resultBundle.putInt("callbackStatus", 0);
            resultBundle.putInt("callbackType", 11);
            resultBundle.putParcelableArray("result", SnbUtils.parseTransactionRecords(mRes[0]));
            callback.onResult(resultBundle);
        } else {
            // Adds error tag 11 in the low five bits.
            errorCode = errorCode << 5 | 11;
            callback.onError(errorCode, errorMsg);
        }

        return errorCode;
    }

    /**
     * Compares the AID with SEManager's default and always answers through onResult with
     * callbackType 7. The int return is 1 when the AID is the default and 0 otherwise. There is no
     * error path: the lookup's result code is ignored.
     */
    public int isDefaultCard(ICardWalletCallback callback, String aid) {
        String[] mRes = new String[1];
        SEManager.getInstance(null, null).getDefaultCard(mRes);
        String defaultAid = mRes[0];
        boolean isDefaultCard = TextUtilsExt.equals(aid, defaultAid);

        Bundle resultBundle = new Bundle();
        resultBundle.putInt("appletSpTsmOwner", 1);
        resultBundle.putString("appletID", aid);
        resultBundle.putInt("callbackStatus", 0);
        resultBundle.putInt("callbackType", 7);
        Bundle retBundle = new Bundle();
        retBundle.putInt("appletSpTsmOwner", 1);
        retBundle.putString("appletID", aid);
        retBundle.putBoolean("isDefaultCard", isDefaultCard);
        resultBundle.putBundle("result", retBundle);
        callback.onResult(resultBundle);

        return isDefaultCard? 1: 0;
    }

    /**
     * Returns 0 without calling the callback.
     */
    public int checkSupportStatus(ICardWalletCallback callback) {
        int ret = 0;

        return ret;
    }

    /**
     * Lists applets through SEManager's reader, using the same argument 5 as getSEAppList, with
     * SnbUtils.listNonSnbSeApps; miscellaneous is its third argument, and the reply lands in
     * resp[0].
     */
    public int querySeInfo(String[] resp, String miscellaneous) {
        int nQuery = 5;
        String reader = SEManager.getInstance(CommGlobals.a(), connCallback).getSEReader(nQuery);
        int res = SnbUtils.listNonSnbSeApps(reader, resp, miscellaneous);

        return res;
    }

    /**
     * Plain getters that getInstance uses when it notifies the stored callback again.
     */
    public final IWalletServiceProvider getWalletServiceProvider2() { return walletServiceProvider; }

    public final boolean isConnected() { return connected; }
}
