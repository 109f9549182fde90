/*
 * Reads card rows from the card content provider, turns them into card objects and filters them
 * for display. Every list query goes through getCardsByType2. It builds a card_type filter, maps
 * each row with createCardFromCursor and can move the default card to the front. It records opened
 * card aids in AllCardAids when both bus and entrance types are queried, and ends with
 * filterVisibleCards, which can delete rows as a side effect. Single-card lookups reuse
 * queryCardByAid and the same row mapping, and updateBusCardInfos writes server changes back
 * through CardDaoImpl.
 */
package com.meizu.mznfcpay.db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.common.util.AllCardAids;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.entrance.debug.EntranceCardDebug;
import com.meizu.mznfcpay.entrance.utils.EntranceCardUtils;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CardStore {
    /**
     * Picks the object class from card_type (1 gives a bus card, 4 an entrance card, anything else
     * the base type), then copies the shared columns. The cursor must already sit on a row whose
     * projection includes every column named here, since each one is looked up by name.
     */
    public static BaseCardItem createCardFromCursor(Cursor cursor) {
        int type = cursor.getInt(cursor.getColumnIndex("card_type"));
        BaseCardItem card;
        if (type == 1) {
            card = new BusCardItem();
        } else if (type == 4) {
            card = new EntranceCardItem();
        } else {
            card = new BaseCardItem();
        }
        card.setCardAid(cursor.getString(cursor
                .getColumnIndex("card_aid")));
        card.setCardName(cursor.getString(cursor
                .getColumnIndex("card_name")));
        card.setCardDesc(cursor.getString(cursor
                .getColumnIndex("card_desc")));
        card.setCardType(cursor.getInt(cursor
                .getColumnIndex("card_type")));
        card.setCardNumber(cursor.getString(cursor
                .getColumnIndex("card_number")));
        card.setActivateStatus(cursor.getInt(cursor
                .getColumnIndex("card_activate_status")));
        card.setCardStatus(cursor.getInt(cursor
                .getColumnIndex("card_status")));
        card.setCardIconUrl(cursor.getString(cursor
                .getColumnIndex("card_icon_url")));
        card.setServiceNumber(cursor.getString(cursor
                .getColumnIndex("service_phone")));
        card.setInsertedTime(cursor.getLong(cursor
                .getColumnIndex("insert_time")));
        card.setEcardNumber(cursor.getString(cursor
                .getColumnIndex("e_card_number")));
        card.setVirtualCardRefId(cursor.getString(cursor
                .getColumnIndex("virtual_card_ref_id")));
        // Only a stored 1 counts as true, here and for lock and security_lock below; 0 or any
        // other number gives false.
        card.setDefaultCard(1 == cursor.getInt(cursor.getColumnIndex("defalut_card")));
        card.setMzCardIconUrl(cursor.getString(cursor
                .getColumnIndex("mz_card_icon_url")));
        card.setLock(cursor.getInt(cursor
                .getColumnIndex("lock")) == 1);
        card.setSecurityLock(cursor.getInt(cursor.getColumnIndex("security_lock")) == 1);

        if (card instanceof BusCardItem) {
            BusCardItem busCard = (BusCardItem) card;
            busCard.setCardBalance(cursor.getInt(cursor
                    .getColumnIndex("card_balance")));
            busCard.setCardId(cursor.getString(cursor
                    .getColumnIndex("card_id")));
            busCard.setSpId(cursor.getInt(cursor
                    .getColumnIndex("sp_id")));
            busCard.parseExtraData(cursor.getString(cursor
                    .getColumnIndex("ext_data")));
            busCard.setAppCode(cursor.getString(cursor
                    .getColumnIndex("card_city_code")));
        }
        if (card instanceof EntranceCardItem) {
            EntranceCardItem entranceCardItem = (EntranceCardItem) card;
            entranceCardItem.parseExtraData(cursor.getString(cursor
                    .getColumnIndex("ext_data")));
        }

        return card;
    }

    /**
     * Returns false at once in mock mode or for an empty uid; otherwise compares the uid with each
     * entrance card from getCards2(4). That path runs filterVisibleCards, so while the entrance
     * feature is off no entrance card comes back, the answer is false and the stored entrance rows
     * are deleted.
     */
    public static boolean hasEntranceCardUid(String cardUid){
        if (EntranceCardDebug.isMockEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(cardUid)){
            return false;
        }
        ArrayList<BaseCardItem> cardItems = getCards2(4);
        if (cardItems!=null && !cardItems.isEmpty()){
            for (BaseCardItem item : cardItems){
                if (item instanceof EntranceCardItem){
                    EntranceCardItem card = (EntranceCardItem)item;
                    if (TextUtils.equals(card.getCardUID(),cardUid)){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    // Entrance cards are dropped from the result and deleted from the provider while the entrance feature is off.
    public static ArrayList<BaseCardItem> filterVisibleCards(ArrayList<BaseCardItem> all) {
        // Cards kept for the caller, in input order.
        ArrayList<BaseCardItem> items = new ArrayList<>();
        ArrayList<BaseCardItem> dirty = new ArrayList<>();
        boolean foundDefalutEntranceCard = false;
        boolean foundNormalDefaultCard = false;
        BaseCardItem firstValidCard = null;
        for (BaseCardItem item : all) {
            if ((item instanceof EntranceCardItem) && !EntranceCardUtils.isFeatureEnabled()) {
                if (!foundDefalutEntranceCard && item.isDefaultCard()) {
                     foundDefalutEntranceCard = true;
                }
                dirty.add(item);
                continue;
            }
            if (item.okToSetDefaultCard()) {
                if (null == firstValidCard) {
                    firstValidCard = item;
                }
                if (!foundNormalDefaultCard && item.isDefaultCard()) {
                     foundNormalDefaultCard = true;
                }
            }

            items.add(item);
        }

        // Each dropped card becomes one delete keyed by its card_aid, and all of them run in a
        // single applyBatch on the card authority. A failure is only printed, so the returned list
        // leaves those cards out even when their rows stay in the provider.
        if (!dirty.isEmpty()) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            for (BaseCardItem item : dirty) {
                operations.add(ContentProviderOperation.newDelete(Provider.CARD_ITEM_URI)
                    .withSelection("card_aid = ?", new String[]{String.valueOf(item.getCardAid())}).build());
            }
            try {
                MeizuPayApp.get().getContentResolver().applyBatch("com.meizu.wear.mznfcpay.card", operations);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return items;
    }

    /**
     * Returns the first non-null card whose aid equals cardAid, or null when either argument is
     * null or nothing matches. The match is cast to BusCardItem, so a matching card of another
     * class throws ClassCastException.
     */
    public static BusCardItem findBusCardByAid(ArrayList<BaseCardItem> cards, String cardAid) {
        if (cards == null || cardAid == null) {
            return null;
        }
        for (BaseCardItem item : cards) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.getCardAid(), cardAid)) {
                return (BusCardItem) item;
            }
        }
        return null;
    }

    /**
     * Returns the first row with this aid as whatever type the caller assigns it to; the cast is
     * unchecked, so a mismatch fails at the caller's assignment. An empty aid, no row, a null
     * cursor or any exception all give null, and the cursor is closed in every case.
     */
    public static <T> T getCardByAid(String aid) {
        if (TextUtils.isEmpty(aid)) {
            return null;
        }
        Cursor cursor = null;

        try {
            cursor = queryCardByAid(MeizuPayApp.get(), aid);
            if (null != cursor && cursor.moveToFirst()) {
                return (T) createCardFromCursor(cursor);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * With no types the selection stays null, every card is read and both type flags stay true.
     * For example, types (1, 4) give "card_type in (1,4)" and set both flags, while (1) alone
     * leaves hasEntranceType false. Rows come back oldest insert_time first. When
     * filterDefaultCard is false, the first default card is held back and later put at index 0.
     */
    public static ArrayList<BaseCardItem> getCardsByType2(boolean filterDefaultCard, int... cardTypes) {
        ArrayList<BaseCardItem> items = new ArrayList<BaseCardItem>();
        BaseCardItem defaultCard = null;
        String selection = null;
        boolean hasBusType = true;
        boolean hasEntranceType = true;
        if (cardTypes != null && cardTypes.length > 0) {
            hasBusType = false;
            hasEntranceType = false;
            StringBuilder sb = new StringBuilder("card_type in (");
            for (int i = 0; i < cardTypes.length; i++) {
                int type = cardTypes[i];
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(String.valueOf(type));
                if (type == 1) {
                    hasBusType = true;
                } else if (type == 4) {
                    hasEntranceType = true;
                }
            }
            sb.append(")");
            selection = sb.toString();
        }

        // The opened card aids are refreshed only when both bus and entrance cards are queried.
        boolean needUpdateAccessCards = hasBusType && hasEntranceType;
        MPLog.d("CardStore", "getCardsByType() where: " + selection);
        // Aids of available cards, and of those okToSetDefaultCard accepts, are gathered only when
        // needUpdateAccessCards is set and are handed to AllCardAids after the cursor closes.
        HashSet<String> accessCards = new HashSet<String>();
        HashSet<String> allCards = new HashSet<String>();
        ContentResolver contentResolver = MeizuPayApp.get().getContentResolver();
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(Provider.CARD_ITEM_URI, Provider.Projections.CARD_PROJECTION,
                selection, null, "insert_time ASC", null);
            if (null != cursor && cursor.moveToFirst()) {
                if (MPLog.debugEnabled) {
                    MPLog.d("CardStore", "get cards count: " + cursor.getCount());
                }
                do {
                    BaseCardItem card = CardStore.createCardFromCursor(cursor);

                    if (needUpdateAccessCards && card.isAvailable()) {
                        allCards.add(card.getCardAid());
                        if (card.okToSetDefaultCard()) {
                            accessCards.add(card.getCardAid());
                        }
                    }

                    // Later default cards are handled like any other card; duplicates are found
                    // with the card's equals and only logged, so each equal card appears once.
                    if (defaultCard == null && card.isDefaultCard() && !filterDefaultCard) {
                        defaultCard = card;
                    } else {
                        if (!items.contains(card)) {
                            MPLog.info("CardStore", "getCards() add card " + card.getCardName());
                            items.add(card);
                        } else {
                            MPLog.warn("CardStore", "!! Duplicate item " + card);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            // Only SQLiteException is caught; cards read before it are still returned, while other
            // exceptions reach the caller after the cursor is closed.
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // Keeps the held-back default card out when an equal card was already added later in the
        // loop.
        if (defaultCard != null && !items.contains(defaultCard)) {
            MPLog.info("CardStore", "getCards() add defaultCard " + defaultCard.getCardName());
            items.add(0, defaultCard);
        }
        MPLog.info("CardStore", " get all cards: " + items.size());
        if (needUpdateAccessCards) {
            AllCardAids.addOpenedDefaultCardAid(accessCards);
            AllCardAids.addOpenedCardAid(allCards);
        }
        return filterVisibleCards(items);
    }

    /**
     * Matches each server app to a local bus card by comparing instanceId with card_aid. Only when
     * checkBusCardInfoChange reports a non-empty change is the object updated and its
     * ContentValues written to the row with that aid. Null or empty input and apps without a local
     * card change nothing.
     */
    public static void updateBusCardInfos(Context context, List<GetAppListModel.App> appList) {
        if (appList == null || context == null || appList.isEmpty()) {
            return;
        }
        ArrayList<BaseCardItem> cards = getCards2(1);
        if (cards == null) {
            return;
        }
        for (GetAppListModel.App app : appList) {
            if (app == null) {
                continue;
            }
            BusCardItem localCard = findBusCardByAid(cards, app.instanceId);
            if (localCard != null) {
                String whatChange = localCard.checkBusCardInfoChange(app);
                if (!TextUtils.isEmpty(whatChange)) {
                    MPLog.log("updateBusCardInfo() for " + app.instanceId + " because "
                            + whatChange + " change!");
                    localCard.updateBusInfo(app);
                    new CardDaoImpl(context).updateCardByAid(localCard.getCardAid(), localCard.toContentValues());
                }
            }
        }

    }

    /**
     * Passing true means no card is moved to the front, so results stay in insert_time order.
     */
    public static ArrayList<BaseCardItem> getCards2(int... cardTypes){
        return getCardsByType2(true, cardTypes);
    }

    /**
     * Accepts only 0 through 3; for example 4 or -1 returns false.
     */
    public static boolean isValidCardStatus(int cardStatus) {
        return cardStatus == 0
                || cardStatus == 1
                || cardStatus == 2
                || cardStatus == 3;
    }

    /**
     * The aid is bound as a selection argument. The caller owns the returned cursor, which may be
     * null, and must close it.
     */
    public static Cursor queryCardByAid(Context context, String aid) {
        return context.getContentResolver().query(Provider.CARD_ITEM_URI, Provider.Projections.CARD_PROJECTION,
                "card_aid=?",
                new String[]{aid}, null);
    }
}
