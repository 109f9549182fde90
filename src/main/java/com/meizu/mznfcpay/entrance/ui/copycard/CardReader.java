/*
 * Holds the latest card read in a singleton and reports it to one CardReadListener through a
 * Handler on the main looper, so handleMessage and the listener callback run on the main thread.
 * Start, NFC-intent and buffer messages deliver the current cardData. A timeout replaces it with
 * an empty CardData and adds an error text in the EID state. hasCard, isValid and isComplete read
 * that same cardData for callers such as CardCopyActivity.
 */
package com.meizu.mznfcpay.entrance.ui.copycard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

public class CardReader implements Handler.Callback {

    public CardData cardData;
    /**
     * Must be set before any message is handled, because handleMessage calls it without a null
     * check.
     */
    public CardReadListener listener;

    public static CardReader instance;

    public int state = STATE_MIFARE;

    public Handler handler = new Handler(Looper.getMainLooper(), this);

    private static final int STATE_MIFARE = 1;
    private static final int STATE_EID = 3;

    private static final int MSG_START_READ = 1;
    private static final int MSG_NFC_INTENT = 2;
    private static final int MSG_READ_TIMEOUT = 3;
    private static final int MSG_READ_BUFFER = 11;

    private CardReader() {
    }

    public static synchronized CardReader getInstance() {
        if (instance == null) {
            instance = new CardReader();
        }

        return instance;
    }

    public boolean hasCard() {
        // True only when card data exists and has either a card ID or a PBOC serial, so an empty
        // CardData left by a timeout counts as no card.
        return this.cardData != null && (!TextUtils.isEmpty(cardData.cardId) || !TextUtils.isEmpty(CardData.getPbocSerial(cardData)));
    }

    public CardData getCardData() {
        return this.cardData;
    }

    /**
     * Requires non-null cardData; callers check hasCard first.
     */
    public boolean isValid() {
        return CardData.isValid(this.cardData);
    }

    public boolean isComplete() {
        return CardData.isComplete(this.cardData);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_READ:
            case MSG_NFC_INTENT:
            case MSG_READ_BUFFER: {
                MPLog.logTaggedDebug("CardReader", "READ_CARD_FINISH: " + msg.what);
                // Dropping the queued buffer messages keeps those messages from calling the
                // listener again for the same read.
                handler.removeMessages(MSG_READ_BUFFER);
                listener.onReadFinished(cardData);
            }
            break;
            case MSG_READ_TIMEOUT: {
                MPLog.logTaggedDebug("CardReader", "MSG_READ_TIMEOUT: " + msg.what);
                handler.removeMessages(MSG_READ_BUFFER);
                cardData = new CardData();
                if (state == STATE_EID) {
                    cardData.errorMessage = MeizuPayApp.string(R.string.eid_card_reader_err_no_idcard);
                }
                listener.onReadFinished(cardData);
            }
            break;
        }
        // Returning true marks every message as handled by this callback.
        return true;
    }

    public interface CardReadListener {
        void onReadFinished(CardData cardData);
    }

    public static class CardData {
        public String cardId;
        public String mifareData;
        public String pbocSerial;

        public boolean enabled = true;

        public boolean valid;
        public boolean complete;

        public String errorMessage;

        @Override
        public String toString() {
            return "CardData{id='" + cardId + "', mifareData='" + mifareData + "', pbocSerial='" + MPLog.maskString(pbocSerial) + "\'}";
        }

        public static boolean isValid(CardData model) {
            return model.valid;
        }

        public static boolean isComplete(CardData model) {
            return model.complete;
        }

        public static String getPbocSerial(CardData model) {
            return model.pbocSerial;
        }
    }

}
