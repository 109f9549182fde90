/*
 * Loads the entrance cards the user already has on the server on a dedicated background thread,
 * and publishes them through LiveData. Before posting, the fetched list drops cards whose UID is
 * already stored locally, keeps one card per UID and is sorted. refresh starts the worker thread
 * on first use and queues a single load, while onCleared stops it. obtain returns the instance
 * kept by a provider on the application object, so screens share one list.
 */
package com.meizu.wear.meizupay.ui.entrance.home;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.model.UserExistEntranceCard;
import com.meizu.mznfcpay.network.MzServerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserExistEntranceCardsViewModel extends ViewModel {

    /**
     * Holds the latest processed list; values are posted from the worker thread.
     */
    public final MutableLiveData<List<UserExistEntranceCard>> cardsLiveData = new MutableLiveData<>();

    public HandlerThread workerThread;
    public Handler workerHandler;
    /**
     * A single Runnable instance, so removeCallbacks in refresh can drop a pending load before the
     * next one is queued.
     */
    public final Runnable loadRunnable = () -> fetchCards();

    public void load() {
        refresh(false);
    }

    private void fetchCards() {
        List<UserExistEntranceCard> irregularizedCards = MzServerManager.getUserExistEntranceCards2();
        // A null result leaves the last posted value unchanged, while an empty list is still
        // posted.
        if (irregularizedCards == null) {
            return;
        }

        if (!irregularizedCards.isEmpty()) {
            removeStoredCards(irregularizedCards);

            removeDuplicateCards(irregularizedCards);

            // Sorting runs last, after the stored and duplicate cards are gone.
            irregularizedCards.sort((card1, card2) -> UserExistEntranceCard.compare(card1, card2));
        }

        cardsLiveData.postValue(irregularizedCards);
    }

    // Drops cards whose UID is already stored locally as an entrance card
    public final void removeStoredCards(List<UserExistEntranceCard> irregularizedCards) {
        // Each returned card is cast to EntranceCardItem to read its UID.
        ArrayList<BaseCardItem> cards = CardStore.getCards2(4);
        if (cards != null && !cards.isEmpty()) {
            for (BaseCardItem card : cards) {
                for (int i = 0; i < irregularizedCards.size(); i++) {
                    if (TextUtils.equals(((EntranceCardItem)card).getCardUID(), irregularizedCards.get(i).cardUID)) {
                        irregularizedCards.remove(i);
                        // Steps back after remove so the element that shifted into slot i is not
                        // skipped.
                        i--;
                    }
                }
            }
        }
    }

    // Keeps one card per UID, the one chosen by UserExistEntranceCard.resolve
    public final void removeDuplicateCards(List<UserExistEntranceCard> irregularizedCards) {
        for (int i = 0; i < irregularizedCards.size() - 1; i++) {
            UserExistEntranceCard irregularizedCard = irregularizedCards.get(i);
            for (int j = i + 1; j < irregularizedCards.size(); j++) {
                UserExistEntranceCard tmpCard = irregularizedCards.get(j);
                if (TextUtils.equals(irregularizedCard.cardUID, tmpCard.cardUID)) {
                    UserExistEntranceCard resolved = UserExistEntranceCard.resolve(irregularizedCard, tmpCard);
                    // When resolve picks the later card, it takes the earlier slot, so the kept
                    // card stays at the first position of its UID; for example, [A1, B, A2] with
                    // A2 preferred becomes [A2, B].
                    if (resolved == tmpCard) {
                        irregularizedCards.set(i, tmpCard);
                        irregularizedCard = tmpCard;
                    }

                    irregularizedCards.remove(j);
                    // Steps back because removal shifted the next candidate into slot j.
                    j--;
                }
            }
        }
    }

    public void observeCards(LifecycleOwner owner, Observer<List<UserExistEntranceCard>> observer) {
        cardsLiveData.observe(owner, observer);
    }

    public void refresh(boolean clearLatest) {
        if (clearLatest) {
            // clearLatest first posts an empty list, so observers drop the old rows while the new
            // fetch runs.
            cardsLiveData.postValue(Collections.<UserExistEntranceCard>emptyList());
        }

        // The class-level lock guards thread creation against teardown in onCleared.
        synchronized (UserExistEntranceCardsViewModel.class) {
            if (workerThread == null) {
                workerThread = new HandlerThread("load_user_exist_entrance_cards");
                workerThread.start();
                workerHandler = new Handler(workerThread.getLooper());
            }

            workerHandler.removeCallbacks(loadRunnable);
            workerHandler.post(loadRunnable);
        }
    }

    @Override
    public void onCleared() {
        synchronized (UserExistEntranceCardsViewModel.class) {
            if (workerThread != null) {
                // Drops pending loads before quitting, then nulls the fields so a later refresh
                // would start a new thread.
                workerHandler.removeCallbacksAndMessages(null);
                workerThread.quit();
                workerHandler = null;
                workerThread = null;
            }
        }
        super.onCleared();
    }

    public static UserExistEntranceCardsViewModel obtain() {
        MeizuPayApp app = MeizuPayApp.getInstance();
        ViewModelProvider provider = new ViewModelProvider(app);
        return provider.get(UserExistEntranceCardsViewModel.class);
    }
}
