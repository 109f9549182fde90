/*
 * Watches calendar content and, once changes settle, tells the first connected watch node that
 * events changed. onChange restarts a five-second delayed message on every change not made by the
 * observer itself, so a burst of changes sends one notification. The handler then fetches the
 * connected nodes, takes the first, and sends a message on the event-changed path, logging any
 * failure in that chain.
 */
package com.meizu.wearable.calendar;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public class EventObserver extends ContentObserver {
    private static final int EVENT_MSG = 101;

    public Handler handler;

    public EventObserver(Context context) {
        // new Handler() binds to the Looper of the constructing thread, as does the
        // EventObserverHandler, so the observer must be built on a thread that has a Looper.
        super(new Handler());
        handler = new EventObserverHandler(context);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Timber.d("onChange()");
        // Bursts of changes are collapsed into one notification after 5 seconds
        if(handler != null && !selfChange) {
            // Removing the pending message before posting again restarts the timer: changes at 0 s
            // and 3 s produce a single send at 8 s.
            handler.removeMessages(EVENT_MSG);
            handler.sendEmptyMessageDelayed(EVENT_MSG, 5000);
        }
    }

    public static class EventObserverHandler extends Handler {
        public WeakReference<Context> contextRef;

        public EventObserverHandler(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case EVENT_MSG: {
                    // The message client is created on each send, not kept between notifications.
                    MessageClient messageClient = MWear.createMessageClient(contextRef.get());
                    MWear.createNodeClient(contextRef.get())
                            .getConnectedNodes()
                            .thenApply(EventObserverHandler::extractNode)
                            .thenCompose(node -> sendEventChanged(messageClient, node))
                            .exceptionally(EventObserverHandler::logError);
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Takes only the first node; an empty list throws IndexOutOfBoundsException, which
         * logError catches, so nothing is sent when no watch is connected.
         */
        public static Node extractNode(List nodes) {
            return (Node) nodes.get(0);
        }

        public static CompletionStage<Void> sendEventChanged(MessageClient messageClient, Node node) {
            return messageClient.sendMessage(node.getId(), CalendarApp.EVENT_CHANGED_PATH);
        }

        /**
         * Returns null so the chain completes normally after the stack trace is printed.
         */
        public static Void logError(Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }
}
