/*
 * Static helpers that link phone-side events to the watch settings store and its sync.
 * checkNetworkTime runs verifyNetworkTime on an IO thread and emits true only when the phone clock
 * is within two minutes of network time, after sending the phone time and zone. sync and syncDnd
 * start that check, send data through DndDataSender and WifiInfoSender, and ask WorkerFactory to
 * schedule settings sync. Other helpers read stored values, send package-scoped broadcasts, open
 * an app or its store page, and save the signed-in user's name and avatar.
 */
package com.meizu.wear.watchsettings.data;

import android.accounts.NetworkErrorException;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.utils.BitmapUtil;
import com.meizu.wear.common.utils.SysUtil;
import com.meizu.wear.watchsettings.data.handler.TimeDataHandler;
import com.meizu.wear.watchsettings.data.sender.AlipayInfoSender;
import com.meizu.wear.watchsettings.data.sender.DndDataSender;
import com.meizu.wear.watchsettings.data.sender.WifiInfoSender;
import com.meizu.wear.watchsettings.deviceinfo.WatchDeviceInfoController;
import com.meizu.wear.watchsettings.utils.Logger;
import com.meizu.wear.watchsettings.utils.WatchSettingsUtils;
import com.meizu.wear.watchsettings.worker.WorkerFactory;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.TimeZone;

public class WatchSettingsDataHelper {

    /**
     * Falls back to the default in WatchDeviceInfoController.defaultValues when no name is stored.
     */
    public static String getWatchDeviceName(Context context) {
        return WatchSettingsDataManager.getInstance(context).getString("watch_settings_watch_device_name",
                WatchDeviceInfoController.defaultValues.get("watch_settings_watch_device_name"));
    }

    /**
     * Opens the app by its URL scheme when the package is installed, and otherwise opens the
     * market page for it. A missing handler is only logged, and AlipayInfoSender sends in every
     * case.
     */
    public static void openSettings(Context context) {
        if (WatchSettingsUtils.isPackageInstalled(context, "com.eg.android.AlipayGphone")) {
            Intent startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://"));
            try {
                context.startActivity(startIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            WatchSettingsUtils.openMarket(context, "com.eg.android.AlipayGphone");
        }
        new AlipayInfoSender(context).send();
    }

    /**
     * Enables time sync first, then broadcasts a request to sync settings.
     */
    public static void init(Context context) {
        TimeDataHandler.enableTimeSync(context);
        sendSyncSettingsBroadcast(context);
    }

    /**
     * Reads network time through WatchSettingsUtils on the calling thread, so it is reached
     * through checkNetworkTime on the IO scheduler. A network time of 0 is reported as
     * NetworkErrorException, and each path emits exactly once.
     */
    public static void verifyNetworkTime(Context context, SingleEmitter<Boolean> result) throws Exception {
        long networkTime = WatchSettingsUtils.getNetworkTime();
        if (networkTime != 0) {
            // Example: a phone 90 000 ms ahead gives 90 000 < 120 000, so the time is sent and
            // true is emitted. A phone 150 000 ms behind gives 150 000 after abs, so false is
            // emitted and nothing is sent.
            long interval = System.currentTimeMillis() - networkTime;
            interval = Math.abs(interval);
            Logger.logDebug("WatchSettingsDataHelper", "time interval:" + interval);
            // The phone clock is only sent when it is within two minutes of network time
            if (interval < 2 * 60 * 1000) {
                TimeZone timeZone = Calendar.getInstance().getTimeZone();
                final long currentTime = System.currentTimeMillis();
                // The payload is "<current millis>,<zone id>", for example "5000,UTC".
                final String data = currentTime + "," + timeZone.getID();
                WatchSettingsDataManager dataManager = WatchSettingsDataManager.getInstance(context);
                String oldValue = dataManager.getString("watch_settings_device_time", "");
                // Drops any stored device time before sending, so a stale value is not kept beside
                // the new phone time.
                if (!TextUtils.isEmpty(oldValue)) {
                    dataManager.removeKey("watch_settings_device_time");
                }
                dataManager.sendString("watch_settings_phone_time", data, null);
                result.onSuccess(true);
            } else {
                result.onSuccess(false);
            }
        } else {
            result.onError(new NetworkErrorException("Failed to get network time."));
        }
    }

    /**
     * setPackage limits delivery to receivers in the named package.
     */
    public static void sendSyncSettingsBroadcast(Context context) {
        Intent intent = new Intent("com.meizu.wear.watchsettings.ACTION_SYNC_SETTINGS");
        intent.setPackage("com.meizu.wear");
        context.sendBroadcast(intent);
    }

    public static void sendSyncWifiBroadcast(Context context) {
        Intent intent = new Intent("com.meizu.wear.watchsettings.ACTION_SYNC_WIFI_INFO");
        intent.setPackage("com.meizu.wear");
        context.sendBroadcast(intent);
    }

    /**
     * Nothing here waits on the time check: its results go to empty handlers, and the worker is
     * scheduled at once. When SysUtil.isFlyme() is true the check runs twice, because syncDnd
     * starts its own.
     */
    public static void sync(Context context) {
        checkNetworkTime(context)
                .subscribe(success -> onTimeCheckSuccess(success),
                        error -> onTimeCheckError(error)
                );
        syncDnd(context);
        syncWifiInfo(context);
        WorkerFactory.getInstance(context).scheduleSettingsSync();

    }

    public static void syncDnd(Context context) {
        if (SysUtil.isFlyme()) {
            checkNetworkTime(context)
                    .subscribe(success -> onDndSuccess(success),
                            error -> onDndError(error)
                    );
            new DndDataSender(context).send();
        }
    }

    public static void onDndError(Throwable error) throws Exception {
    }

    public static void onDndSuccess(Boolean success) throws Exception {
    }

    public static void onTimeCheckError(Throwable error) throws Exception {
    }

    public static void onTimeCheckSuccess(Boolean success) throws Exception {

    }


    /**
     * Emits whether the phone's clock is within two minutes of network time, so the time sent to
     * the watch is right.
     */
    public static Single<Boolean> observeSettingsState(Context context) {
        return checkNetworkTime(context);
    }

    /**
     * Holds only the application context, so a pending Single keeps no Activity alive. Nothing
     * runs until the Single is subscribed.
     */
    public static Single<Boolean> checkNetworkTime(Context context) {
        Context appContext = context.getApplicationContext();
        return Single.<Boolean>create(result ->
                verifyNetworkTime(appContext, result)
        ).subscribeOn(Schedulers.io());
    }


    public static void syncWifiInfo(Context context) {
        if (SysUtil.isFlyme()) {
            new WifiInfoSender(context).send();
        }
    }

    /**
     * Returns 0 when no version is stored.
     */
    public static int getSettingsVersion(Context context) {
        return WatchSettingsDataManager.getInstance(context).getInt("watch_settings_watch_settings_version", 0);
    }

    /**
     * Runs on AsyncTask's shared background executor. When signed in, the name falls back from
     * user name to display name to account name while each is empty, then is stored and synced.
     * The icon goes through BitmapUtil.compressToWebp and is sent only for a BitmapDrawable with a
     * non-null bitmap. When signed out, the name becomes "" and the icon is left as it is.
     */
    public static void saveUserAvatar(Context context, Drawable result) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                WatchSettingsDataManager dataManager = WatchSettingsDataManager.getInstance(context);
                String userName;
                if (ServiceFactory.getInstance().getAccountService().isLoggedIn()) {
                    userName = ServiceFactory.getInstance().getAccountService().getUserName();
                    if (TextUtils.isEmpty(userName)) {
                        userName = ServiceFactory.getInstance().getAccountService().getDisplayName();
                    }
                    if (TextUtils.isEmpty(userName)) {
                        userName = ServiceFactory.getInstance().getAccountService().getAccountName();
                    }
                    dataManager.setStringDefault("watch_settings_user_name", userName);
                    Drawable drawable = result;
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (bitmap != null) {
                            dataManager.setBytes("watch_settings_user_icon", BitmapUtil.compressToWebp(bitmap));
                        }
                    }
                } else {
                    dataManager.setStringDefault("watch_settings_user_name", "");
                }

            }
        });
    }
}
