/*
 * Creates the app's notification channels and posts notifications. createChannel registers the
 * "meizupay_app" channel that Builder.build2 uses on Android O and later, so it must run first
 * there, because the system drops notifications aimed at a channel that does not exist.
 * startForegroundNotification separately creates a silent "meizupay_fore" channel on demand and
 * puts a service in the foreground with an empty notification. Builder collects title, text, icons
 * and intents; build2 turns them into a Notification and caches it, and show posts that cached
 * notification under notificationId.
 */
package com.meizu.mznfcpay.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

public final class NotificationMgr {
    /**
     * Lazily created singleton; volatile is what the double-checked locking in getInstance relies
     * on for other threads to see the constructed object.
     */
    public volatile static NotificationMgr instance;

    private NotificationMgr() {
    }

    public static NotificationMgr getInstance() {
        if (instance == null) {
            synchronized (NotificationMgr.class) {
                if (instance == null) {
                    instance = new NotificationMgr();
                }
            }
        }
        return instance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void createChannel(Context context) {
        // Channels exist only from Android O, so on older systems this does nothing. Calling it
        // again with the same id keeps the existing channel's importance and light settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "meizupay_app";
            NotificationChannel notificationChannel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public void startForegroundNotification(Service service) {
        // Below Android O this method does nothing, so the service is not put in the foreground by
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = MeizuPayApp.get();
            Notification notification = null;
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            String channelId = "meizupay_fore";
            NotificationChannel channel = nm.getNotificationChannel(channelId);
            // Looked up first so the channel is created only once; it has default importance with
            // no sound or vibration.
            if (channel == null) {
                channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                channel.enableVibration(false);
                nm.createNotificationChannel(channel);
            }
            Intent resultIntent = new Intent("HomeActivity.ACTION_CARD_LIST_ACTION");
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(0,
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? (PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.FLAG_UPDATE_CURRENT
                    );
            notification = new Notification.Builder(context, channelId).build();
            // Any exception from startForeground, for example when the platform refuses a
            // foreground start, is logged and swallowed, so callers get no sign of failure.
            try {
                service.startForeground(10001, notification);
                MPLog.logDebug("startForeground " + service.getClass().getSimpleName());
            } catch (Exception e) {
                MPLog.logInfo("startForeground "+ service.getClass().getSimpleName() + " err: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Fluent builder with public fields. Only content intent, text, title and action text have
     * setters; the rest are set directly. Defaults are auto-cancel on, big-text style on and
     * notificationId 0.
     */
    public static class Builder {
        public Notification.Style style;
        public PendingIntent contentIntent;
        public Bitmap largeIcon;
        public int smallIcon;
        public String ticker;
        public String title;
        public String content;
        public int notificationId;
        public Notification notification;
        public boolean autoCancel = true;
        public boolean bigText = true;
        public String actionText;

        /**
         * Fills the platform builder from the fields, and a zero smallIcon or null largeIcon falls
         * back to the app's default resources. The result is stored in notification as well as
         * returned.
         */
        public Notification build2() {
            Context context = MeizuPayApp.get();
            Notification.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, "meizupay_app");
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setTicker(ticker);
            builder.setSmallIcon(smallIcon == 0 ? R.mipmap.mz_stat_notify_meizupay : smallIcon);
            builder.setLargeIcon(largeIcon == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_meizu_pay) : largeIcon);
            builder.setAutoCancel(autoCancel);
            // An explicit style wins; otherwise, with bigText on, the content is shown as
            // expandable big text.
            if (style != null) {
                builder.setStyle(style);
            } else if (bigText) {
                builder.setStyle(new Notification.BigTextStyle().bigText(content));
            }
            if (contentIntent != null) {
                builder.setContentIntent(contentIntent);
            } else {
                // With no content intent, tapping opens the card-list action through a task stack,
                // with FLAG_IMMUTABLE stated as Android S requires.
                Intent resultIntent = new Intent("HomeActivity.ACTION_CARD_LIST_ACTION");
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntent(resultIntent);
                PendingIntent resultPendingIntent =
                        stackBuilder.getPendingIntent(0,
                                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.FLAG_UPDATE_CURRENT
                        );
                builder.setContentIntent(resultPendingIntent);
            }
            // The action button reuses contentIntent, so it appears only when both actionText and
            // a caller-supplied contentIntent are set; the default intent never gets a button.
            if (actionText != null && contentIntent != null) {
                builder.addAction(new Notification.Action.Builder(null, actionText, contentIntent).build());
            }
            notification = builder.build();
            return notification;
        }

        public void show() {
            // Once built, the cached notification is reused, so setter changes made after the
            // first show or build2 are not applied.
            if (notification == null) {
                notification = build2();
            }
            NotificationManager notificationManager = (NotificationManager) MeizuPayApp.get().getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting again with the same id replaces the earlier notification rather than adding
            // another.
            notificationManager.notify(notificationId, notification);
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public Builder setContentText(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        /** A button on the notification that opens the content intent. */
        public Builder setActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

    }
}
