/*
 * Keeps a LiveData list of card items that is loaded on a dedicated background thread. `loadCards`
 * creates the thread, its handler and a content observer on the card URI the first time it runs,
 * then reposts `loadRunnable` so only one load is pending. The runnable throttles itself using
 * `lastLoadTime`, requests a default-card sync, reads the cards and posts them. Reloads come from
 * the sync-state listener, registered in the constructor, once sync completes, and from card URI
 * changes while sync is not complete. `onCleared` tears everything down under the same class-level
 * lock that `loadCards` uses.
 */
package com.meizu.wear.meizupay.viewmodel;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.utils.CardSyncManager;
import com.meizu.wear.sync.DefaultCardSyncMgr;

import java.util.ArrayList;
import java.util.List;

public class CardListViewModel extends ViewModel {

    public final MutableLiveData<List<BaseCardItem>> cards = new MutableLiveData<>();
    public HandlerThread loadThread;
    /**
     * Starts at construction time, so a load requested within 500 ms of creating the view model is
     * deferred until that window ends.
     */
    public long lastLoadTime = System.currentTimeMillis();
    public Handler loadHandler;
    private ContentObserver cardObserver;
    public final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            // Throttle reloads to at most one every 500 ms
            long delay = lastLoadTime + 500L - System.currentTimeMillis();
            if (delay > 0L) {
                // This is the same lock `onCleared` holds while nulling `loadHandler`, so the null
                // check stops a re-post onto a torn-down handler.
                synchronized (CardListViewModel.class) {
                    if (loadHandler != null) {
                        loadHandler.postDelayed(this, delay);
                    }
                }
                return;
            }
            DefaultCardSyncMgr.requestDefaultCardSync();
            ArrayList<BaseCardItem> cardList = CardStore.getCards2();
            // The time is stamped after the read, so the 500 ms window counts from the end of the
            // previous load.
            lastLoadTime = System.currentTimeMillis();
            // postValue is needed because this runs on the load thread; observers receive the list
            // on the main thread.
            cards.postValue(cardList);
        }
    };

    public static CardListViewModel obtain() {
        // The application instance acts as the ViewModelStoreOwner, so every caller shares one
        // instance scoped to the application's store.
        return new ViewModelProvider(MeizuPayApp.getInstance()).get(CardListViewModel.class);
    }

    public final CardSyncManager.CardSyncStateListener syncStateListener = (isSynced) -> {
        onSyncStateChanged(isSynced);
    };

    private void onSyncStateChanged(boolean synced) {
        if (synced) {
            loadCards();
        }
    }

    public CardListViewModel() {
        // This listener stays registered until `onCleared` removes it.
        CardSyncManager.getInstance().addStateListener(syncStateListener);
    }

    public LiveData<List<BaseCardItem>> getCardsLiveData() {
        return cards;
    }

    public void observeCards(LifecycleOwner lifecycleOwner, Observer<List<BaseCardItem>> observer) {
        cards.observe(lifecycleOwner, observer);
    }

    public void loadCards() {
        synchronized (CardListViewModel.class) {
            // Lazy setup; because `onCleared` resets `loadThread` to null, a later call would
            // build a new thread and observer.
            if (loadThread == null) {
                loadThread = new HandlerThread("load_cards_for_view");
                loadThread.start();
                loadHandler = new Handler(loadThread.getLooper());
                // onChange runs on the load thread because the observer is bound to `loadHandler`.
                ContentObserver observer = new ContentObserver(loadHandler) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        // While sync is complete, reloads come through the sync-state listener
                        // instead.
                        if (!CardSyncManager.isCardsSynced()) {
                            // if not synced, reload it
                            loadCards();
                        }
                    }
                };
                // Passing true also reports changes to URIs below the card URI.
                MeizuPayApp.get().getContentResolver().registerContentObserver(
                        Provider.CARD_URI, true, observer);
                cardObserver = observer;
            }

            // Removing first collapses repeated requests into one pending run; this also replaces
            // a throttled delayed re-post with an immediate run, which re-checks the throttle.
            loadHandler.removeCallbacks(loadRunnable);
            loadHandler.post(loadRunnable);
        }
    }

    @Override
    public void onCleared() {
        synchronized (CardListViewModel.class) {
            CardSyncManager.getInstance().removeStateListener(syncStateListener);

            if (loadThread != null) {
                // Pending loads are dropped before the looper quits, and the observer is
                // unregistered so it cannot call `loadCards` afterwards.
                loadHandler.removeCallbacksAndMessages(null);
                if (cardObserver != null) {
                    MeizuPayApp.get().getContentResolver().unregisterContentObserver(cardObserver);
                    cardObserver = null;
                }
                loadThread.quit();
                loadThread = null;
                loadHandler = null;
            }
        }
        super.onCleared();
    }
}
