/*
 * Listens for messages from the watch over an MWear message client on two paths. Notification
 * removals are parsed and passed to registered listeners, while replies are parsed and sent to
 * PhoneNotificationManager.handleReply. getInstance builds the single instance and registers its
 * receiver inside the same lock, so registration happens once. Listeners sit in a copy-on-write
 * list, so adding or removing them during a broadcast does not disturb the loop in progress.
 */
package com.meizu.wear.notification.common;

import android.app.Application;
import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.watch.notification.WatchNotificationProtos$NotificationRemoved;
import com.meizu.watch.notification.WatchNotificationProtos$NotificationReply;

import java.util.concurrent.CopyOnWriteArrayList;

public class WatchNotificationReceiver {
    public Context appContext;
    public MessageClient messageClient;
    public volatile static WatchNotificationReceiver instance;
    public CopyOnWriteArrayList<OnWatchNotificationChangedListener> listeners;

    public static WatchNotificationReceiver getInstance(Application context) {
        if (instance == null) {
            synchronized (WatchNotificationReceiver.class) {
                if (instance == null) {
                    instance = new WatchNotificationReceiver(context);
                    instance.register();
                }
            }

        }
        return instance;
    }

    /**
     * The Application itself goes to createMessageClient, while only its application context is
     * stored.
     */
    public WatchNotificationReceiver(Application context) {
        appContext = context.getApplicationContext();
        messageClient = MWear.createMessageClient(context);
    }

    /**
     * A field initializer, so the receiver already exists when register runs right after
     * construction. Paths other than the two handled here are ignored. Malformed payloads are
     * printed and dropped.
     */
    public PduReceiver pduReceiver = new PduReceiver() {
        @Override
        public void onPduReceived(Context context, PduProtos$Pdu pdu) {
            String path = pdu.getPath();
            if(path.equals("/watch_notification_removed")){
                try {
                    WatchNotificationProtos$NotificationRemoved removed =
                            WatchNotificationProtos$NotificationRemoved.parseFrom(pdu.getData().getValue());
                    if (removed != null) {
                        notifyListenersRemoved(removed);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }else if(path.equals("/watch_notification_reply")){
                try {
                    WatchNotificationProtos$NotificationReply reply = WatchNotificationProtos$NotificationReply.parseFrom(pdu.getData().getValue());
                    if (reply != null) {
                        //在此处理回复
                        PhoneNotificationManager.getInstance(context).handleReply(reply);
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The list is created lazily, and null or already-present listeners are ignored. Removals that
     * arrive before any listener is added are not broadcast.
     */
    public void addListener(OnWatchNotificationChangedListener listener) {
        if (listeners == null)
            listeners = new CopyOnWriteArrayList<>();
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Both paths are added to the receiver before it is attached to the message client, so no
     * message on them is missed once it is live.
     */
    public void register() {
        //监听手表端删除
        pduReceiver.addPath("/watch_notification_removed");
        //监听手表端回复
        pduReceiver.addPath("/watch_notification_reply");
        messageClient.addPduReceiver(pduReceiver);
    }

    public final void notifyListenersRemoved(WatchNotificationProtos$NotificationRemoved removed) {
        if (listeners != null) {
            new StringBuilder().append("removal notification from watch received , key:").append(removed.getKey())
                    .append(" id:").append(removed.getId()).append(" tag:").append(removed.getTag());
            for (OnWatchNotificationChangedListener l : listeners) {
                l.onNotificationRemoved2(removed);
            }
        }
    }

    public void removeListener(OnWatchNotificationChangedListener listener) {
        if (listeners != null && listener != null && listeners.contains(listener))
            listeners.remove(listener);
    }

    public interface OnWatchNotificationChangedListener {
        void onNotificationRemoved2(WatchNotificationProtos$NotificationRemoved removed);
    }

}
