/*
 * Checks the phone's notification listener. A notification is posted for each of two apps, but
 * only the one whose app is switched on must reach the watch, as a NotificationPosted with its
 * title, text and package. Its removal must reach the watch as a single NotificationRemoved. A
 * reply from the watch must fire the notification's reply action with the typed text as
 * RemoteInput results. setUp clears the feature's singletons before each test creates its link and
 * service, and post feeds notifications straight into the service.
 */
package com.meizu.wear.notification.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.watch.notification.WatchNotificationProtos$NotificationPosted;
import com.meizu.watch.notification.WatchNotificationProtos$NotificationRemoved;
import com.meizu.watch.notification.WatchNotificationProtos$NotificationReply;
import com.meizu.wear.watch.watchface.LinkedWatch;
import com.meizu.wear.notification.common.NotificationAppManager;
import com.meizu.wear.notification.common.NotificationCacheManager;
import com.meizu.wear.notification.common.NotificationEmitter;
import com.meizu.wear.notification.common.PhoneNotificationManager;
import com.meizu.wear.notification.common.WatchNotificationReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The phone's notifications of the apps switched on go to the watch, and the watch's reply goes
 * back through the notification's reply action. WearApp is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneNotificationServiceTest {
    /**
     * Fake watch link: sent(path) and awaitSent(path) read what the phone sent, and send acts as
     * the watch.
     */
    private LinkedWatch link;
    private PhoneNotificationService service;

    @Before
    public void setUp() throws Exception {
        // The feature's singletons hold the clients of the previous test's link.
        WatchNotificationReceiver.instance = null;
        PhoneNotificationManager.instance = null;
        NotificationEmitter.instance = null;
        NotificationCacheManager.instance = null;
        NotificationAppManager.instance = null;
        // Created after the singletons are cleared, so they are rebuilt against this link.
        link = new LinkedWatch();
        service = Robolectric.buildService(PhoneNotificationService.class).create().get();
        // Calls the connect callback directly, so the service starts as if the system had bound it
        // as a listener.
        service.onListenerConnected();
    }

    /**
     * Builds a notification on the "chat" channel, with an optional action, and wraps it with this
     * process's uid and user. The tag is null. The result goes straight to onNotificationPosted.
     * The returned StatusBarNotification gives the key that later removal and reply messages must
     * match.
     */
    private StatusBarNotification post(String pkg, int id, String title, Notification.Action action) {
        Notification.Builder builder = new Notification.Builder(link.app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText("Are you coming?");
        if (action != null) {
            builder.addAction(action);
        }
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0,
                builder.build(), Process.myUserHandle(), null, System.currentTimeMillis());
        service.onNotificationPosted(sbn);
        return sbn;
    }

    @Test
    public void onlyTheNotificationsOfEnabledAppsReachTheWatch() throws Exception {
        NotificationAppManager apps = NotificationAppManager.getInstance(link.app);
        // Mail is switched off and chat on, so only the second post below should pass.
        apps.setAppEnabled("com.example.mail", false);
        apps.setAppEnabled("com.example.chat", true);

        post("com.example.mail", 1, "Newsletter", null);
        StatusBarNotification chat = post("com.example.chat", 2, "Ann", null);

        // The PDU's Any value holds the serialized NotificationPosted, so it is parsed directly
        // rather than unpacked.
        WatchNotificationProtos$NotificationPosted posted = WatchNotificationProtos$NotificationPosted.parseFrom(
                link.awaitSent("/phone_notification_posted").getData().getValue());
        assertEquals("Ann", posted.getTitle());
        assertEquals("Are you coming?", posted.getContent());
        assertEquals("com.example.chat", posted.getPackageName());
        // Mail was posted first, so a count of exactly one shows that its notification was never
        // sent.
        assertEquals(1, link.sent("/phone_notification_posted").size());

        // Its removal on the phone removes it from the watch too.
        service.onNotificationRemoved(chat, null, NotificationListenerService.REASON_CANCEL);
        WatchNotificationProtos$NotificationRemoved removed = WatchNotificationProtos$NotificationRemoved.parseFrom(
                link.awaitSent("/phone_notification_removed").getData().getValue());
        assertEquals(chat.getKey(), removed.getKey());
        // A single cancel is not a remove-all.
        assertEquals(false, removed.getIsRemoveAll());
    }

    @Test
    public void aReplyFromTheWatchGoesThroughTheReplyAction() throws Exception {
        NotificationAppManager.getInstance(link.app).setAppEnabled("com.example.chat", true);
        // FLAG_MUTABLE lets the reply text be filled into the intent when it is sent; an immutable
        // PendingIntent would drop the RemoteInput results.
        PendingIntent replyIntent = PendingIntent.getBroadcast(link.app, 0, new Intent("com.example.chat.REPLY"),
                PendingIntent.FLAG_MUTABLE);
        // The RemoteInput result key "text" is the key read back when the reply is checked.
        Notification.Action action = new Notification.Action.Builder(null, "Reply", replyIntent)
                .addRemoteInput(new RemoteInput.Builder("text").setAllowFreeFormInput(true).build()).build();
        StatusBarNotification sbn = post("com.example.chat", 3, "Ann", action);
        // Waits until the notification has passed through the service, so it is known before the
        // reply names it.
        link.awaitSent("/phone_notification_posted");

        // The reply names the notification by its StatusBarNotification key.
        link.send("/watch_notification_reply", AnyUtils.pack(WatchNotificationProtos$NotificationReply.newBuilder()
                .setStrKey(sbn.getKey()).setReplyText("On my way").build()));
        // Robolectric records broadcasts sent through the PendingIntent in the application's
        // shadow.
        LinkedWatch.await(() -> shadowOf(link.app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.example.chat.REPLY".equals(i.getAction())));
        Intent sent = shadowOf(link.app).getBroadcastIntents().stream()
                .filter(i -> "com.example.chat.REPLY".equals(i.getAction())).findFirst().get();
        // getResultsFromIntent reads the bundle that RemoteInput put into the fired intent.
        assertEquals("On my way", RemoteInput.getResultsFromIntent(sent).getCharSequence("text").toString());
    }
}
