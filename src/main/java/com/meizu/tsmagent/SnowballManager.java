/*
 * Wraps a singleton SnowballService so that card lists can be queried through its
 * IWalletServiceProvider and SE data read through SEManager. getInstance builds the single
 * instance. Its constructor fetches the provider, prepares a non-reference-counted screen wake
 * lock and caches the app's package name in a static field. queryCards calls the provider, parses
 * the reply with SnbUtils into response[0] and turns a nonzero parse code into ErrorCodeException.
 * getCardsList wraps it and maps each exception type to an int code, so callers never see an
 * exception.
 */
package com.meizu.tsmagent;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.RemoteException;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.error.ErrorCodeException;
import com.meizu.tsmagent.se.SEManager;
import com.meizu.tsmagent.utils.SnbUtils;
import com.mzpay.log.MPLog;
import com.elterix.business.common.IWalletServiceProvider;
import com.elterix.business.common.SnowballService;

public final class SnowballManager {

    private static final String TAG = "SnowballManager";
    /**
     * Static cache filled by the first getPackageName call and shared by every instance; later
     * calls return it without asking PackageManager again.
     */
    public static String packageName;

    /**
     * volatile so that the double-checked lock in getInstance never publishes a partly built
     * object to another thread.
     */
    public static volatile SnowballManager instance;
    public SnowballService snowballService = null;
    public IWalletServiceProvider walletServiceProvider = null;
    public PowerManager.WakeLock wakeLock = null;

    public SnowballManager(Context context) {
        snowballService = SnowballService.getInstance(context);
        // The provider is fetched once here; queryCards and getWalletServiceProvider3 always use
        // this same reference.
        walletServiceProvider = snowballService.getWalletServiceProvider();

        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null && wakeLock == null) {
                if (Constants.D) {
                    MPLog.logTaggedDebug(TAG, "Create wakeup screen lock");
                }
                // Flag combination: keep the screen bright, turn it on when the lock is acquired,
                // and leave it on briefly after release.
                wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE), "meizupay:SnowballManager");
                // Not reference counted, so a single release() ends the lock however many times
                // acquire() was called.
                wakeLock.setReferenceCounted(false);
            }
        } catch (Exception e) {
            // Any failure while creating the lock only leaves wakeLock null; construction still
            // continues to the package-name step.
            MPLog.logWarnTagged(TAG, "Create wakeup screen lock exception");
            e.printStackTrace();
        }

        // Called only to fill the static cache; the returned name is not used here.
        getPackageName(context);
    }

    /**
     * Returns null while no instance exists and context is null. Once the instance exists, later
     * calls ignore context entirely.
     */
    public static SnowballManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SnowballManager.class) {
                if (instance == null && context != null) {
                    instance = new SnowballManager(context);
                } else {
                    // Reached when context is null, and also when another thread built the
                    // instance between the outer and inner null checks.
                    MPLog.logInfoTagged(TAG, "1-mInstance = " + instance + ", context = " + context);
                }
            }
        }
        return instance;
    }

    public static String getPackageName(Context context) {
        if (packageName == null) {
            try {
                PackageManager pkm = context.getPackageManager();
                packageName = pkm.getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                MPLog.logWarnTagged(TAG, "getPackageName NameNotFoundException set PackageName to com.meizu.mznfcpay");
                // On NameNotFoundException a fixed name is cached, so later calls return it
                // instead of retrying the lookup.
                packageName = "com.meizu.mznfcpay";
            }
        }
        return packageName;
    }

    /**
     * @param queryType 1-cardListQuery; 5-cardQuery(aid)
     * @param response 可能的响应
     * @return 返回调用接口的结果
     * @throws RemoteException RemoteException
     * @throws ErrorCodeException ErrorCodeException
     */
    public final int queryCards(int queryType, String aid, String[] response) throws RemoteException, ErrorCodeException {
        // Only codes 1 and 5 call the provider; any other code leaves response untouched and
        // returns 0. Because every nonzero parse code throws, a normal return always yields 0.
        String snbCardsList = "";
        int retSnbList = 0;
        int retSnbWithAid = 0;
        switch (queryType) {
            case 1:
                snbCardsList = walletServiceProvider.cardListQuery();
                retSnbList = SnbUtils.parseBaseResponse(snbCardsList, response);
                if (retSnbList != 0) {
                    throw new ErrorCodeException("cardListQuery error", retSnbList);
                }
                break;
            case 5:
                snbCardsList = walletServiceProvider.cardQuery(aid);
                retSnbWithAid = SnbUtils.parseBaseResponse(snbCardsList, response);
                if (retSnbWithAid != 0) {
                    throw new ErrorCodeException("cardQuery error", retSnbWithAid);
                }
                break;
            default:
                break;
        }
        return queryType == 5 ? retSnbWithAid : retSnbList;
    }

    /**
     * aid is passed on but ignored, because query type 1 never reads it. The provider's list reply
     * lands in response[0].
     */
    public int getCardsList(String aid, String[] response) {
        int ret;
        try {
            ret = queryCards(1, aid, response);
            if (Constants.D) {
                MPLog.logTaggedDebug(TAG, "seCardsList = " + response[0]);
            }
        } catch (RemoteException e) {
            // RemoteException maps to -1500001, ErrorCodeException to its own code, and anything
            // else to -1500000. For example, a parse code of 7 makes this method return 7.
            ret = -1500001;
            e.getMessage();
            e.printStackTrace();
        } catch (ErrorCodeException e) {
            ret = e.getErrorCode();
            MPLog.logWarnTagged(TAG, "errorMsg = " + e.getMessage() + ", errorCode = " + ret);
            e.printStackTrace();
        } catch (Exception e) {
            ret = -1500000;
            MPLog.logWarnTagged(TAG, "errorMsg = " + e.getMessage());
            e.printStackTrace();
        }

        return ret;
    }

    public boolean isDefaultCard(String instanceId) {
        boolean isDefaultCard = false;
        String[] defaultCardId = new String[1];
        // Fills defaultCardId[0] with the SE's default card id.
        SEManager.getInstance(null, null).getDefaultCard(defaultCardId);
        // Comparison ignores case. A null default id gives false, while a null instanceId throws
        // NullPointerException.
        isDefaultCard = instanceId.equalsIgnoreCase(defaultCardId[0]);

        return isDefaultCard;
    }

    public int readCardInfo(String[] response, String instanceId) {
        SEManager seManager = SEManager.getInstance();
        // Reads through SE reader index 5 and passes response and instanceId on to SnbUtils,
        // returning its code unchanged.
        int ret = SnbUtils.getNoneSnbSeAppList(seManager.getSEReader(5), response, instanceId);
        return ret;
    }

    /**
     * Returns the same provider object the constructor fetched, which BusCardSnbForTK uses for its
     * issuing calls.
     */
    public final IWalletServiceProvider getWalletServiceProvider3() {
        return walletServiceProvider;
    }
}
