/*
 * Turns the outcome of opening an entrance card into a stored card and a notification.
 * openCardWithIds builds an ExtraInfo from raw ids and the Flyme value, and passes it to
 * onOpenCardFinish2. That method builds the item with createAndActivateCard, gives it a unique
 * name, saves it through CardDaoImpl and posts OpenEntranceCardEvent. The singleton's cardItem
 * field holds the latest result and is read and written only inside synchronized methods.
 */
package com.meizu.mznfcpay.entrance.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.entrance.event.OpenEntranceCardEvent;
import com.meizu.mznfcpay.model.TsmCardInfo;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.detail.NameEditorHelper;
import com.mzpay.log.MPLog;

public final class EntranceCardOpenHelper {

    private static final String TAG = "EntranceCardOpenHelper";
    /**
     * The field is volatile so that a thread reading it outside the lock in getInstance sees a
     * fully constructed object.
     */
    public static volatile EntranceCardOpenHelper instance = null;

    /**
     * Holds the item from the last onOpenCardFinish2 call. It is null after a failure, or when the
     * feature was disabled at that time.
     */
    public EntranceCardItem cardItem = null;

    /**
     * The first null check skips the lock once the instance exists, and the second check inside
     * the lock stops two racing threads from both creating one.
     */
    public static EntranceCardOpenHelper getInstance() {
        if (instance == null) {
            synchronized (EntranceCardOpenHelper.class) {
                if (instance == null) {
                    instance = new EntranceCardOpenHelper();
                }
            }
        }
        return instance;
    }

    private EntranceCardOpenHelper() {
    }

    public synchronized EntranceCardItem getCardItem() {
        return cardItem;
    }

    /**
     * Returns null when the feature is off. Otherwise instanceID fills both the AID and the
     * virtual card ref id, and the status pair depends on matchFlymeUid.
     */
    public static EntranceCardItem createAndActivateCard(Context context, TsmCardInfo.ExtraInfo extraInfo) {
        if (!EntranceCardUtils.isFeatureEnabled()) {
            return null;
        }

        EntranceCardItem cardItem = new EntranceCardItem();
        String cardLabel = extraInfo.cardLabel;
        int cardType = extraInfo.cardType;

        // An empty label also forces the type to 0. For example, openCardWithIds sets type 1 but
        // never sets cardLabel, so its cards end up with type 0.
        if (TextUtils.isEmpty(cardLabel)) {
            String[] arrLabels = context.getResources().getStringArray(R.array.entranceCard_labels);

            // 暂定填写第一个
            cardLabel = arrLabels[0];
            cardType = 0;
        }
        MPLog.logDebug("createAndActivateCard " + extraInfo);
        cardItem.setCardName(cardLabel);
        cardItem.setType(cardType);

        cardItem.setCardAid(extraInfo.instanceID);
        cardItem.setCardUid(extraInfo.cardUID);
        cardItem.setFlymeId(extraInfo.flymeID);

        cardItem.setVirtualCardRefId(extraInfo.instanceID);

        // A match gives activate status 2 and card status 1; no match gives 5 and 5.
        if (cardItem.matchFlymeUid()) {
            cardItem.setActivateStatus(2);
            cardItem.setCardStatus(1);
        } else {
            cardItem.setActivateStatus(5);
            cardItem.setCardStatus(5);
        }
        cardItem.setSecurityMode(0);

        return cardItem;
    }

    /**
     * The event is posted on every call, carrying a null item after a failure or when the feature
     * is disabled.
     */
    public synchronized void onOpenCardFinish2(boolean success, String from, TsmCardInfo.ExtraInfo extraInfo) {
        if (success) {
            cardItem = createAndActivateCard(MeizuPayApp.get(), extraInfo);
            MPLog.logTaggedDebug(TAG, "onOpenCardFinish(success)");
        } else {
            MPLog.logTaggedDebug(TAG, "onOpenCardFinish(failed)");
            cardItem = null;
        }

        if (cardItem != null) {
            String cardName = cardItem.getCardName();
            String uniqueCardName = new NameEditorHelper(MeizuPayApp.get(), null)
                    .getUniqueName(cardName);

            MPLog.logDebug("createAndActivateCard " + extraInfo);

            cardItem.setCardName(uniqueCardName);
            // The card is stored only after the rename, so the database and the posted event carry
            // the same name.
            new CardDaoImpl(MeizuPayApp.get()).addCard(cardItem);
        }

        OpenEntranceCardEvent.post(cardItem, from);
    }

    /**
     * extraInfo stays null on failure. A null or empty third value becomes "0", so flymeID becomes
     * 0. Non-numeric text leaves flymeID at the ExtraInfo default.
     */
    public synchronized void openCardWithIds(boolean success, String from, String instanceId, String cardId) {
        TsmCardInfo.ExtraInfo extraInfo = null;
        if (success) {
            extraInfo = new TsmCardInfo.ExtraInfo();
            extraInfo.instanceID = instanceId;
            extraInfo.cardUID = cardId;
            try {
                String thirdValue = FlymeEnviroment.getInstance().getThirdValue();
                if (thirdValue == null || thirdValue.length() == 0) {
                    thirdValue = "0";
                }
                extraInfo.flymeID = Integer.parseInt(thirdValue);

            } catch (NumberFormatException ignored) {
            }
            extraInfo.cardType = 1;
        }
        onOpenCardFinish2(success, from, extraInfo);

    }
}
