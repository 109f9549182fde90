/*
 * Decides which phone notifications are dropped before being forwarded, using fixed package lists,
 * notification extras and a few platform checks. shouldFilterPosted runs the shared rules in
 * shouldFilter, then checks an intercept flag read through reflection, progress bars and a missing
 * title or text. shouldFilterRemoved applies only the shared rules. isDuplicate separately catches
 * quick reposts from dialer packages and one specific missed call notification. The package lists
 * are static and filled once in the static initializer.
 */
package com.meizu.wear.notification.common;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.wear.notification.utils.NotificationParser;
import com.meizu.wear.notification.utils.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationFilter {

  /**
   * Used by isDuplicate, which treats repeats as duplicates only when they come from these
   * packages.
   */
  public static List<String> dialerPackages = new ArrayList<>();

  /**
   * Any notification from these packages is dropped by shouldFilter through isExcludedPackage.
   */
  public static List<String> systemPackages = new ArrayList<>();

  public static List<String> messagingPackages = new ArrayList<>();

  public static String wechatPackage = "com.tencent.mm";

  public static String reminderChannelId = "reminder_channel_id";

  static {
    dialerPackages.add("com.android.contacts");
    dialerPackages.add("com.android.server.telecom");
    dialerPackages.add("com.samsung.android.dialer");
    dialerPackages.add("com.android.phone");
    dialerPackages.add("com.android.dialer");
    dialerPackages.add("com.huawei.contacts");

    systemPackages.add("android");
    systemPackages.add("com.android.calendar");
    systemPackages.add("com.android.systemui");
    systemPackages.add("com.mediatek.mtklogger");
    systemPackages.add("com.android.incallui");

    messagingPackages.add("com.tencent.mm");
    messagingPackages.add("com.tencent.mobileqq");
    messagingPackages.add("com.tencent.qqlite");
    messagingPackages.add("com.alibaba.android.rimet");
  }

  public static boolean shouldFilterPosted(Context context, StatusBarNotification sbn) {
    Notification notification = sbn.getNotification();
    // Without extras there is no title or text to read, so the notification is dropped before any
    // other check.
    if (notification == null || notification.extras == null) {
      return true;
    }

    if (shouldFilter(context, sbn, "onNotificationPosted")) {
      return true;
    }

    if(isInterceptedByFilter(sbn)) {
      return true;
    }

    if (hasProgress(notification.extras)) {
      Log.e("WearN.Filter", "Note: extra progress refuse");
      return true;
    }

    // Both title and text must be non-empty; a notification that has only a title is dropped.
    if (TextUtils.isEmpty(NotificationParser.getTitle(notification.extras))
        || TextUtils.isEmpty(NotificationParser.getText(notification.extras))) {
      return true;
    }

    return false;
  }

  /**
   * Returns true when a dialer package reposts the same key, title and text less than 500 ms
   * later: old at 1000 ms and new at 1400 ms give 400 and count as a duplicate, while new at 1500
   * ms gives 500 and does not.
   */
  public static boolean isDuplicate(StatusBarNotification oldSbn, StatusBarNotification newSbn) {
    if (oldSbn == null || newSbn == null) {
      return false;
    }
    long oldTime = oldSbn.getPostTime();
    Notification oldNotification = oldSbn.getNotification();
    CharSequence oldTitle = oldNotification.extras.getCharSequence(Notification.EXTRA_TITLE);
    CharSequence oldText = oldNotification.extras.getCharSequence(Notification.EXTRA_TEXT);

    long postTime = newSbn.getPostTime();
    Notification newNotification = newSbn.getNotification();
    CharSequence newTitle = newNotification.extras.getCharSequence(Notification.EXTRA_TITLE);
    CharSequence newText = newNotification.extras.getCharSequence(Notification.EXTRA_TEXT);
    if (isDialerPackage(oldSbn.getPackageName()) && TextUtils.equals(oldSbn.getPackageName(),
        newSbn.getPackageName()) && TextUtils.equals(oldSbn.getKey(), newSbn.getKey())
        && TextUtils.equals(oldTitle, newTitle) && TextUtils.equals(oldText, newText)
        && postTime - oldTime < 500) {
      return true;
    }
    // This check ignores oldSbn, so any matching notification counts as a duplicate once both
    // arguments are non-null.
    if (isHuaweiMissedCall(newSbn)) {
      return true;
    }
    return false;
  }

  public static boolean isHuaweiMissedCall(StatusBarNotification newSbn) {
    // trim and equalsIgnoreCase let the manufacturer match regardless of letter case and
    // surrounding spaces.
    if (!Build.MANUFACTURER.trim().equalsIgnoreCase("HUAWEI")) {
      return false;
    }
    Notification newNotification = newSbn.getNotification();
    CharSequence newTitle = newNotification.extras.getCharSequence(Notification.EXTRA_TITLE);
    CharSequence newText = newNotification.extras.getCharSequence(Notification.EXTRA_TEXT);
    // Title and text must both equal the fixed string exactly.
    if (TextUtils.equals("未接来电", newTitle) && TextUtils.equals("未接来电", newText)) {
      return true;
    }
    return false;
  }

  public static boolean shouldFilterRemoved(Context context, StatusBarNotification statusBarNotification) {
    if (shouldFilter(context, statusBarNotification, "onNotificationRemoved"))
        return true;
    return false;
  }

  /**
   * Rules run in order and the first match filters: setup not finished, the ranker_group tag,
   * non-clearable notifications, the LEAKCANARY_LOW channel, then excluded system packages.
   */
  public static boolean shouldFilter(Context context, StatusBarNotification statusBarNotification, String method) {
    if (!isDeviceProvisioned(context)) {
      new StringBuilder().append(method).append(" : The boot wizard is not complete");
      return true;
    }

    if (isRankerGroup(statusBarNotification)) {
      new StringBuilder().append(method).append(" : is RankerGroup.");
      return true;
    }
    // Non-clearable notifications are dropped. From Android O on, exactly one case passes: the
    // isWeChat package posting id 40 on reminderChannelId, and all three of these must match.
    if(!statusBarNotification.isClearable()) {
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        new StringBuilder().append(method).append(" : Notice is a permanent notice");
        return true;
      }
      else if(!(isWeChat(statusBarNotification.getPackageName()))
              || !reminderChannelId.equals(statusBarNotification.getNotification().getChannelId())
              || 40 != statusBarNotification.getId()){
        new StringBuilder().append(method).append(" : Notice is a permanent notice");
        return true;
      }
    }

    if (isLeakCanary(statusBarNotification.getNotification())) {
      new StringBuilder().append(method).append(" : is leakcanary.");
      return true;
    }
    if (isExcludedPackage(statusBarNotification.getPackageName())) {
      new StringBuilder().append(method).append(" : is exclude app:").append(statusBarNotification.getPackageName());
      return true;
    }
    return false;
  }

  public static boolean hasProgress(Bundle extras) {
    // getInt returns 0 when the key is missing, so only a set maximum above zero counts as a
    // progress bar.
    return extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0;
  }

  public static boolean isWeChat(String packageName) {
    return TextUtils.equals(packageName, "com.tencent.mm");
  }

  public static boolean isQqPackage(String packageName) {
    return TextUtils.equals(packageName, "com.tencent.mobileqq") || TextUtils.equals(packageName, "com.tencent.qqlite");
  }

  public static boolean isDingTalk(String packageName) {
    return TextUtils.equals(packageName, "com.alibaba.android.rimet");
  }

  public static boolean isRankerGroup(StatusBarNotification statusBarNotification) {
    if ("ranker_group".equals(statusBarNotification.getTag())) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isLeakCanary(Notification notification) {
    // Notification channels exist only from Android O on, so older versions never match.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification != null) {
      String channelId = notification.getChannelId();
      if (!TextUtils.isEmpty(channelId) && channelId.equals("LEAKCANARY_LOW")) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public static boolean isDeviceProvisioned(Context context) {
    boolean provisioned = true;

    try {
      // The device counts as provisioned only when the setting equals 1; when the setting is
      // missing, the exception keeps the default true, so this rule does not filter.
      provisioned = Settings.Global.getInt(context.getContentResolver(),
          "device_provisioned") == 1;
    } catch (Settings.SettingNotFoundException e) {
    }

    return provisioned;
  }

  public static boolean isExcludedPackage(String pkg) {
    return systemPackages.contains(pkg);
  }

  public static boolean isMessagingApp(String pkg) {
    return messagingPackages.contains(pkg);
  }

  public static boolean isDialerPackage(String pkg) {
    return dialerPackages.contains(pkg);
  }

  // Reads the "filter.intercept" flag of the notification through reflection
  public static boolean isInterceptedByFilter(StatusBarNotification sbn) {
    try {
      // Reads a field named filter and then its field intercept; NoSuchFieldException or a null
      // value at either step gives false.
      Object filter = ReflectHelper.getField(sbn, "filter");
      if(filter != null) {
        Object intercept = ReflectHelper.getField(filter, "intercept");
        if(intercept != null) {
          return ((Boolean)intercept).booleanValue();
        }
      }
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }

    return false;
  }
}
