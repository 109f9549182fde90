/*
 * Keeps the supported card ids in memory, persists each change as a boolean preference, and tells
 * listeners when the set really changes. updateSupportedCard writes the preference, edits the set,
 * and on a change calls notifyListeners. notifyListeners snapshots the ids and hands them to
 * dispatchChange on the main thread.
 */
package com.meizu.mznfcpay.cardlist;

import android.os.Handler;
import android.os.Looper;

import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;
import com.meizu.mznfcpay.common.util.ThreadUtils;
import com.mzpay.log.MPLog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 记录支持的卡片，变化时通知监听者。
 */
public class SupportedCardList {
    public static final SupportedCardList instance = new SupportedCardList();
    /**
     * Copy-on-write sets let listeners be added or removed while dispatchChange is iterating over
     * them.
     */
    public Set<Integer> supportedCardIds = new CopyOnWriteArraySet<>();
    public Set<OnSupportedCardsChangeListener> listeners = new CopyOnWriteArraySet<>();

    private SupportedCardList() {}

    public interface OnSupportedCardsChangeListener {
        void onSupportedCardsChanged(Set<Integer> cardIds);
    }

    public static final SupportedCardList getInstance() {
        return instance;
    }

    public void updateSupportedCard(int cardId, boolean isSupported) {
        MPLog.d("SupportedCardList", "updateSupportedCard(" + cardId + ", " + isSupported + ")");
        // The preference is written even when the set already agrees, so storage follows every
        // call.
        DefaultSharedPrefs.putBoolean2(getPrefKey(cardId), isSupported);
        boolean isUpdated;
        if (isSupported) {
            isUpdated = supportedCardIds.add(cardId);
        } else {
            isUpdated = supportedCardIds.remove(cardId);
        }
        // add and remove return false for a duplicate add or a missing id, and that suppresses the
        // notification.
        if (isUpdated) {
            notifyListeners();
        }
    }

    // 在主线程上把当前集合的副本分发给监听者
    public final void notifyListeners() {
        if (listeners.isEmpty()) {
            return;
        }
        // Listeners receive a copy, so later updates never change the set they were handed.
        final Set<Integer> ids = new HashSet<>();
        ids.addAll(supportedCardIds);
        if (ThreadUtils.isMainThread()) {
            dispatchChange(ids);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dispatchChange(ids);
                }
            });
        }
    }

    public final void dispatchChange(Set<Integer> ids) {
        MPLog.d("SupportedCardList", "notifyChange() " + supportedCardIds);
        for (OnSupportedCardsChangeListener listener : listeners) {
            listener.onSupportedCardsChanged(ids);
        }
    }

    /**
     * For example, card 5 maps to the key "card_supported_5".
     */
    public final String getPrefKey(int cardTypeEnum) {
        return "card_supported_" + cardTypeEnum;
    }
}
