/*
 * Shared helpers for the find feature: an OS level check, building the user info from the account
 * service and device ids, a stored time of the last token refresh, forwarding start and stop
 * commands to PlaySoundService, and creating a low-importance notification channel.
 */
package com.meizu.wear.find;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.service.IAccountService;
import com.meizu.wear.common.utils.SysUtil;

import timber.log.Timber;

public class FindUtils {

    public static boolean isLegacyOs() {
        // Legacy means below API 26 (Android O), where notification channels do not exist.
        int version = Build.VERSION.SDK_INT;
        return version < Build.VERSION_CODES.O;
    }

    public static UserInfo buildUserInfo() {
        // Only phone number, user id, IMEI and serial are filled here; the token and account name
        // keep UserInfo's defaults.
        UserInfo userInfo = new UserInfo();
        IAccountService service = ServiceFactory.getInstance().getAccountService();
        userInfo.setPhoneNumber(service.getPhoneNumber());
        userInfo.setUserId(service.getUserId());
        userInfo.setImei(SysUtil.getImei(FindApp.get()));
        userInfo.setPhoneSn(SysUtil.getPhoneSn(FindApp.get()));
        Timber.d("build user info ");
        return userInfo;
    }

    @SuppressLint("CommitPrefEdits")
    public static long getRefreshTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("find_config", Context.MODE_PRIVATE);
        // Returns 0 when no time has been saved yet.
        return preferences.getLong("refresh_time", 0L);
    }

    @SuppressLint("CommitPrefEdits")
    public static void saveRefreshTime(Context context, long time) {
        SharedPreferences preferences =
                context.getSharedPreferences("find_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("refresh_time", time);
        // apply writes to disk asynchronously, but getRefreshTime in this process sees the new
        // value at once.
        editor.apply();
    }

    public static void startPlaySound(Context context) {
        Timber.d("start play sound");
        // The command travels as an Intent extra to the service, which startService launches if it
        // is not running.
        PlaySoundService.sendCommand(context, PlaySoundService.COMMAND_START_PLAY);
    }

    public static void stopPlaySound(Context context) {
        Timber.d("stop play sound");
        PlaySoundService.sendCommand(context, PlaySoundService.COMMAND_STOP_PLAY);
    }

    @SuppressLint("NewApi")
    public static void createNotificationChannel(Context context, String id, String name) {
        // Channels exist only from API 26, so older systems skip this.
        if (isLegacyOs()) {
            return;
        }
        // Minimum importance, no lights, no badge and a secret lock screen visibility make the
        // service's notification as unobtrusive as possible.
        final NotificationChannel playSound = new NotificationChannel(id, name,
                NotificationManager.IMPORTANCE_MIN);
        playSound.enableLights(false);
        playSound.setShowBadge(false);
        playSound.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        notificationManager.createNotificationChannel(playSound);
    }
}
