/*
 * Tracks whether cards have been synced in static fields guarded by the class lock, and passes
 * state changes to listeners registered on the shared instance. isCardsSynced reads only the
 * in-memory flag that setCardsSynced sets. saveCardsSynced writes a separate field and the
 * "cards_synced" preference. Neither setter calls the listeners; callers call notifyStateChanged.
 */
package com.meizu.mznfcpay.utils;

import android.content.Context;

import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;

import java.util.concurrent.CopyOnWriteArraySet;

public class CardSyncManager {
    public static Boolean cardsSyncedPref;
    public static Boolean synced;
    public static final CardSyncManager instance = new CardSyncManager();
    /**
     * The copy-on-write set lets a listener add or remove listeners during notifyStateChanged
     * without a ConcurrentModificationException, and it ignores duplicate adds.
     */
    public CopyOnWriteArraySet<CardSyncStateListener> listeners = new CopyOnWriteArraySet<CardSyncStateListener>();

    public static CardSyncManager getInstance() {
        return instance;
    }

    public synchronized static boolean isCardsSynced() {
        // Null until first set or read; the first read fixes it to false.
        if (synced == null) {
            synced = Boolean.FALSE;
        }
        return synced;
    }

    public synchronized static void saveCardsSynced(Context context, boolean cardsSynced) {
        cardsSyncedPref = cardsSynced;
        DefaultSharedPrefs.putBoolean2("cards_synced", cardsSynced);
    }

    public synchronized static void setCardsSynced(boolean cardsSynced) {
        synced = cardsSynced;
    }

    public void notifyStateChanged(boolean synced) {
        for (CardSyncStateListener listener : listeners) {
            listener.onStateChanged(synced);
        }
    }

    public void addStateListener(CardSyncStateListener listener) {
        listeners.add(listener);
    }

    public void removeStateListener(CardSyncStateListener listener) {
        listeners.remove(listener);
    }

    public interface CardSyncStateListener {
        public void onStateChanged(boolean synced);
    }
}
