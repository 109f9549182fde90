/*
 * Runs a worker HandlerThread and, from O onward, keeps itself in the foreground with a
 * minimum-importance notification. onCreate posts a start message, and its handling starts
 * ContactMlinkInterface in mode 1 on the worker thread. The static contactObserver forwards every
 * content change to the static handler, which passes it to
 * ContactAction.handleClientContactChange. The observer and the service share only the static
 * handler and appContext.
 */
package com.meizu.wear.contactsync.contact;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.meizu.wear.contactsync.R;

public class ContactMonitorService extends Service {
    public static String logTag = "ContactMonitorService";
    public Application application = null;
    public static Context appContext;

    /**
     * Static and replaced on each onCreate; it is null before the first onCreate, which the
     * observer checks for.
     */
    public static ContactMonitorHandler handler;
    private static final int HANDLER_MESSAGE_ID_CONTACT_IN_INTERNAL = 1;
    private static final int HANDLER_MESSAGE_ID_START_SERVICE = 2;

    /**
     * Unlike ContactMonitorClientServer's observer, this one forwards self-caused changes too.
     */
    public static ContentObserver contactObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            LogUtils.log("ContentObserver:onChange,uri=" + uri.toString());
            // A change that arrives before onCreate has created the handler is dropped.
            if (ContactMonitorService.getHandler() != null) {
                ContactMonitorService.getHandler().sendEmptyMessage(ContactMonitorService.HANDLER_MESSAGE_ID_CONTACT_IN_INTERNAL);
            }

            super.onChange(selfChange, uri);
        }
    };

    public static ContactMonitorHandler getHandler() {
        return handler;
    }

    public static Context getAppContext() {
        return ContactMonitorService.appContext;
    }

    public static Application getApplication2(ContactMonitorService instance) {
        return instance.application;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logWithTag(logTag, "onCreate.");

        appContext = getApplicationContext();
        application = getApplication();
        HandlerThread handlerThread = new HandlerThread(logTag);
        handlerThread.start();

        handler = new ContactMonitorHandler(handlerThread.getLooper());

        // The notification channel must exist before startForeground can post a notification on
        // it; the notification id 1 must be nonzero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext())
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("contact sync...")
                    .setWhen(System.currentTimeMillis());

            String channelId = "CONTACT_SYNC_CHANNEL_WATCH";
            String channelName = "contact sync";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            builder.setChannelId(channelId);
            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_SOUND;

            startForeground(1, notification);
        }

        // Initialization runs on the worker thread rather than the main thread.
        handler.sendEmptyMessage(HANDLER_MESSAGE_ID_START_SERVICE);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();

        getContentResolver().unregisterContentObserver(contactObserver);
        // quit() discards any messages still queued, including pending contact-change messages.
        handler.getLooper().quit();
    }

    public class ContactMonitorHandler extends Handler {
        public ContactMonitorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ContactMonitorService.HANDLER_MESSAGE_ID_CONTACT_IN_INTERNAL == msg.what) {
                ContactAction.getInstance(getAppContext()).handleClientContactChange();
            } else if (ContactMonitorService.HANDLER_MESSAGE_ID_START_SERVICE == msg.what) {
                ContactMlinkInterface.getInstance(getApplication2(ContactMonitorService.this)).init(1);
            }
        }
    }
}
