/*
 * Relays phone notifications to the paired watch and carries watch replies back to the app that
 * posted them. Posted and removed events pass several filters and a per-package enable check, then
 * the notification is cached under a key from NotificationParser and handed to
 * NotificationEmitter. A reply from the watch finds the cached notification by that key and
 * answers either through a car-extender unread conversation or through the first action that
 * accepts free-form text. Duplicate posts are detected by comparing against lastNotification,
 * which successive posted calls share. One process-wide instance is obtained through getInstance.
 */
package com.meizu.wear.notification.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.meizu.watch.notification.WatchNotificationProtos$NotificationReply;
import com.meizu.wear.notification.utils.NotificationParser;
import com.meizu.wear.notification.utils.SharePreferenceUtils;
import com.meizu.wear.notification.utils.Utils;

public final class PhoneNotificationManager {
    private static final String TAG = "WearN.PhoneNotificationManager";
    public Context context;
    public SharePreferenceUtils pushPkgPrefs;
    public volatile static PhoneNotificationManager instance;
    public NotificationEmitter emitter;
    public android.app.NotificationManager notificationManager;
    /**
     * The most recently forwarded notification. It is set only after a post is cached and emitted,
     * so dropped posts never replace it.
     */
    public StatusBarNotification lastNotification;

    public PhoneNotificationManager(Context context) {
        this.context = context;
        pushPkgPrefs = new SharePreferenceUtils(context, "notification_push_pkg_list");
        emitter = NotificationEmitter.getInstance(context);
        notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Double-checked locking on the volatile field builds one instance. The context of the first
     * caller is kept, and contexts passed on later calls are ignored.
     */
    public static PhoneNotificationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PhoneNotificationManager.class) {
                if (instance == null) {
                    instance = new PhoneNotificationManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The order of the checks matters: filter, repeat of the last delivery, device unlock,
     * duplicate, dialer package, and per-package enable. Only a notification that passes all of
     * them is cached and emitted.
     */
    public void onNotificationPosted(StatusBarNotification sbn){
        if(sbn == null){
            return;
        }
        if (NotificationFilter.shouldFilterPosted(context, sbn)) return;
        if(lastNotification != null){
            // A matching key and post time mean the same posting was delivered twice. A re-post
            // under the same key with a new post time goes on to the later checks.
            if(lastNotification.getKey().equals(sbn.getKey()) && lastNotification.getPostTime() == sbn.getPostTime()){
                new StringBuilder().append(" onNotificationPosted repeat Notification return, sbn:").append(sbn);
                return;
            }
        }

        // Posts that arrive while Utils.isUnlocked returns false are dropped, not queued, so they
        // never reach the watch.
        if(!Utils.isUnlocked(context)){
            new StringBuilder().append(" onNotificationPosted : unlock!  sbn:").append(sbn);
            return;
        }

        if (NotificationFilter.isDuplicate(lastNotification, sbn)) {
            new StringBuilder().append("onNotificationPosted : Repeat call error notification, sbn:").append(sbn);
            return;
        }

        String packageName = sbn.getPackageName();

        if(NotificationFilter.isDialerPackage(packageName)){
            Log.e(TAG, "onPostedNotification， refuse to sync missed call notification!");
            return;
        }

        if (!shouldSyncNotification(sbn)) {
            return;
        }

        // Both this method and onNotificationRemoved derive the cache key the same way, so a
        // removal clears the entry that was stored here.
        final String contentKey = NotificationParser.getNotificationKey(sbn);
        final int id = sbn.getId();
        final String tag = sbn.getTag();
        final String pkg = sbn.getPackageName();
        final long postTime = sbn.getPostTime();
        final String toString = sbn.getNotification().toString();
        new StringBuilder().append("onNotificationPosted push notification: ").append("id:" + id + " ," +
                "key:" + contentKey + " ," +
                "tag:" + tag + " ," +
                "pkg:" + pkg + " ," +
                "postTime:" + postTime + " ," +
                "notification:" + toString);

        // The entry is cached before it is emitted, so a reply to this notification can find it.
        // lastNotification is updated only at the end.
        NotificationCacheManager.getInstance().putNotification(contentKey, sbn);
        emitter.emitPosted(sbn);
        lastNotification = sbn;
    }


    /**
     * Unlike posting, removal skips the unlock and repeat checks. It still passes the removal
     * filter and the per-package enable check before the cache entry is dropped and the removal is
     * emitted.
     */
    public void onNotificationRemoved(StatusBarNotification sbn, int reason){
        if(sbn == null){
            return;
        }

        // reason 10: cancelled by a notification listener
        if(reason == 10){
            return;
        }

        if (NotificationFilter.shouldFilterRemoved(context, sbn)) return;

        if (!shouldSyncNotification(sbn)) {
            return;
        }

        final int id = sbn.getId();
        final String key = sbn.getKey();
        final String pkg = sbn.getPackageName();
        final long postTime = sbn.getPostTime();
        final String toString = sbn.getNotification().toString();
        new StringBuilder().append("onNotificationRemoved push :").append("id:" + id + " ," +
                "key:" + key + " ," +
                "pkg:" + pkg + " ," +
                "postTime:" + postTime + " ," +
                "notification:" + toString);

        NotificationCacheManager.getInstance().removeNotification(NotificationParser.getNotificationKey(sbn));

        emitter.emitRemoved(sbn);
    }

    public void handleReply(WatchNotificationProtos$NotificationReply reply){
        // The reply key must match the NotificationParser key used when caching. An unknown key,
        // or a notification already removed from the cache, makes the reply a silent no-op.
        final StatusBarNotification notification = NotificationCacheManager.getInstance().getNotification(reply.getStrKey());
        if(notification != null && notification.getNotification() != null){
            final String wachAppPkg = notification.getPackageName();
            // Packages accepted by isWeChat are answered only through replyToUnreadConversation.
            // The method returns whether or not that succeeds, so the action-based path is never
            // tried for them.
            if(NotificationFilter.isWeChat(wachAppPkg)){
                //微信回复很特殊
                try {
                    replyToUnreadConversation(notification, reply.getReplyText());
                } catch (Exception e) {
                    new StringBuilder().append("reply wechat error ").append(e);
                }
                return;
            }

            Notification.Action[] actions = notification.getNotification().actions;
            if(actions != null){
                sendReplyViaActions(actions, reply.getReplyText());
            }
        }
    }

    /**
     * Actions are scanned in order, and an action is used only if it has both a pending intent and
     * remote inputs. Within an action, the last free-form input wins. For example, with action A
     * having no inputs and action B having a choice-only input and a free-form input, B is used
     * with its free-form input and the scan stops. If no action qualifies, nothing is sent.
     */
    public void sendReplyViaActions(Notification.Action[] actions, String text) {
        for (Notification.Action action : actions) {
            RemoteInput[] inputs = action.getRemoteInputs();
            if (action.actionIntent != null && inputs != null) {
                RemoteInput freeFormRemoteInput = null;
                for (RemoteInput input : inputs) {
                    if (input.getAllowFreeFormInput()) freeFormRemoteInput = input;
                }
                if (freeFormRemoteInput != null) {
                    sendRemoteInputReply(inputs, freeFormRemoteInput, text, action);
                    return;
                }
            }
        }
    }

    /**
     * The text goes into a fill-in intent under the free-form input's result key. The action's
     * full input array is passed so that RemoteInput can attach its results bundle, and any
     * failure to send is swallowed.
     */
    public final void sendRemoteInputReply(RemoteInput[] inputs, RemoteInput freeFormRemoteInput, String text, Notification.Action action) {
        final Intent intent = new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(freeFormRemoteInput.getResultKey(), text);
        RemoteInput.addResultsToIntent(inputs, intent, bundle);
        try {
            action.actionIntent.send(context, 0, intent);
        } catch (Exception e) {
           new StringBuilder().append("send reply error ").append(e);
        }
    }

    /**
     * The reply is delivered through the notification's car-extender unread conversation. The
     * reply pending intent receives the text, and the read pending intent is then sent with a bare
     * intent, using request codes 0 and 1. If the notification has no conversation, the method
     * does nothing.
     */
    public void replyToUnreadConversation(StatusBarNotification sbn, CharSequence reply) {
        Notification.CarExtender carExtender = new Notification.CarExtender(sbn.getNotification());

        Notification.CarExtender.UnreadConversation conversation = carExtender.getUnreadConversation();
        if (conversation == null)
            return;

        PendingIntent replyPI = conversation.getReplyPendingIntent();
        PendingIntent readPI = conversation.getReadPendingIntent();
        final Intent intent = buildIntentForPackage(replyPI);
        final Intent intent2 = buildIntentForPackage(readPI);
        String resultKey = conversation.getRemoteInput().getResultKey();

        Bundle bundle = new Bundle();
        bundle.putString(resultKey, reply.toString());

        // A fresh RemoteInput is built with the conversation's result key. addResultsToIntent only
        // needs the key to place the text where the receiver looks for it.
        RemoteInput[] inputs = new RemoteInput[]{
                new RemoteInput.Builder(resultKey).build()
        };

        RemoteInput.addResultsToIntent(inputs, intent, bundle);

        try {
            replyPI.send(context, 0, intent, new PendingIntent.OnFinished() {
                @Override
                public void onSendFinished(PendingIntent pendingIntent, Intent i, int i1, String s, Bundle bundle) {

                }
            }, null);

            readPI.send(context, 1, intent2, new PendingIntent.OnFinished() {
                @Override
                public void onSendFinished(PendingIntent pendingIntent, Intent i, int i1, String s, Bundle bundle) {

                }
            }, null);
        } catch (Exception e) {
            new StringBuilder().append("send pendingIntent error ").append(e);
        }
    }

    /**
     * The intent is aimed at the package that created the pending intent.
     * FLAG_INCLUDE_STOPPED_PACKAGES lets it reach that app even when it is in the stopped state.
     */
    public final Intent buildIntentForPackage(PendingIntent pi) {
        return new Intent()
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setPackage(pi.getCreatorPackage());
    }

    /**
     * Sync is decided by the package alone, through NotificationAppManager.isAppEnabled, for both
     * posted and removed events.
     */
    public final boolean shouldSyncNotification(StatusBarNotification notification) {
        final String packageName = notification.getPackageName();

        return isPackageEnabled(packageName);
    }

    public boolean isPackageEnabled(String pkg) {
        return NotificationAppManager.getInstance(context).isAppEnabled(pkg);
    }

}
