/*
 * Shows the result of reading an entrance card. The activity keeps a listener registered with
 * EventManager for its whole lifetime. Each CardReadCompleteEvent dismisses the progress and alert
 * dialogs, then inspects the shared CardReader state. A read with a card records a detecting-ok
 * stat and looks up the card ID in CardStore; a read without one records a detecting-fail stat.
 */
package com.meizu.mznfcpay.entrance.ui.copycard;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.entrance.event.CardReadCompleteEvent;
import com.meizu.mznfcpay.event.EventListener;
import com.meizu.mznfcpay.event.EventManager;
import com.meizu.mznfcpay.ui.ProgressDialogHelper;
import com.meizu.mznfcpay.usage.StatsAssist;

public class CardCopyActivity extends Activity {

    public ProgressDialogHelper progressHelper;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressHelper = new ProgressDialogHelper(this);

        // The listener field is initialized at construction, so it already exists here; onDestroy
        // unregisters the same object.
        EventManager.getInstance().register(cardReadListener);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from touching the dialogs after teardown.
        EventManager.getInstance().unregister(cardReadListener);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public EventListener<CardReadCompleteEvent> cardReadListener = new EventListener<CardReadCompleteEvent>() {
        @Override
        public void onEvent(CardReadCompleteEvent event) {
            progressHelper.dismissProgressDialogDirectly();

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

            // hasCard guarantees that cardData is non-null before the getters below dereference
            // it.
            if (CardReader.getInstance().hasCard()) {
                if (CardReader.getInstance().isComplete()) {
                    StatsAssist.onEvent("entr_detecting_ok");
                } else {
                    StatsAssist.onEvent("entr_detecting_ok");
                }
                CardReader.CardData cardData = CardReader.getInstance().getCardData();
                if (!CardReader.getInstance().isValid()) {
                    boolean enabled = cardData.enabled;
                }

                CardStore.hasEntranceCardUid(cardData.cardId);
            } else {
                StatsAssist.onEvent("entr_detecting_fail");
            }
        }
    };

}
