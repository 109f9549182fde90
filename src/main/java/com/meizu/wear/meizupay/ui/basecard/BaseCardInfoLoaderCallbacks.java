/*
 * Loads one card's row from the virtual-card content provider and turns it into a card item for a
 * subclass to handle. The caller sets selection and selectionArgs, then starts the loader with a
 * bundle holding the card's reference id. onCreateLoader builds a CursorLoader for that id.
 * onLoadFinished converts the first row through readCardItem and passes the result, or null, to
 * onCardItemLoaded. readCardItem is static, so it also works on any cursor that has these columns.
 */
package com.meizu.wear.meizupay.ui.basecard;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.mzpay.log.MPLog;

/**
 * Read card info from database
 */
public abstract class BaseCardInfoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Read only in onCreateLoader, so set these before the loader is created; changing them
     * afterwards does not alter a loader that already exists.
     */
    public String selection;
    public String[] selectionArgs;

    /**
     * Gets the item built from the first row, or null when the cursor is null or has no rows.
     */
    public abstract void onCardItemLoaded(BaseCardItem cardItem);

    /**
     * Columns asked of the provider; readCardItem finds each column by name, so order is free, but
     * every name it reads must be listed here.
     */
    public static final String[] projection = {
            "_id",             // 0
            "card_aid",
            "card_id",
            "card_name",
            "card_desc",
            "card_type",
            "card_number",    // 6
            "card_number_md5",
            "card_balance",
            "card_fee",
            "card_activate_status",
            "card_status",
            "card_icon_url",
            "sp_id",
            "service_phone",
            "insert_time",    // 15
            "e_card_number",
            "virtual_card_ref_id",
            "defalut_card",
            "mz_card_icon_url",
            "lock",
            "security_lock",
            "ext_data",
            "card_city_code"
    };

    /**
     * Reads the row the cursor is already on; the caller must position it first. The card_type
     * column picks the subclass, shared fields are filled, then type-specific ones; int flags
     * become true only when exactly 1, so a stored 2 reads as false.
     */
    public static BaseCardItem readCardItem(Cursor cursor) {
        BaseCardItem cardItem;

        // card type 4 is an entrance card, everything else is read as a bus card
        if (cursor.getInt(cursor.getColumnIndex("card_type")) == 4) {
            cardItem = new EntranceCardItem();
        } else {
            cardItem = new BusCardItem();
        }

        cardItem.setCardAid(cursor.getString(cursor.getColumnIndex("card_aid")));
        cardItem.setCardName(cursor.getString(cursor.getColumnIndex("card_name")));
        cardItem.setCardDesc(cursor.getString(cursor.getColumnIndex("card_desc")));
        cardItem.setCardType(cursor.getInt(cursor.getColumnIndex("card_type")));
        cardItem.setCardNumber(cursor.getString(cursor.getColumnIndex("card_number")));
        cardItem.setActivateStatus(cursor.getInt(cursor.getColumnIndex("card_activate_status")));
        cardItem.setCardStatus(cursor.getInt(cursor.getColumnIndex("card_status")));
        cardItem.setCardIconUrl(cursor.getString(cursor.getColumnIndex("card_icon_url")));
        cardItem.setServiceNumber(cursor.getString(cursor.getColumnIndex("service_phone")));
        cardItem.setInsertedTime(cursor.getLong(cursor.getColumnIndex("insert_time")));
        cardItem.setEcardNumber(cursor.getString(cursor.getColumnIndex("e_card_number")));
        cardItem.setVirtualCardRefId(cursor.getString(cursor.getColumnIndex("virtual_card_ref_id")));
        // Only the value 1 marks the default card; 0 or any other number gives false.
        cardItem.setDefaultCard(1 == cursor.getInt(cursor.getColumnIndex("defalut_card")));
        cardItem.setMzCardIconUrl(cursor.getString(cursor.getColumnIndex("mz_card_icon_url")));
        cardItem.setLock(cursor.getInt(cursor.getColumnIndex("lock")) == 1);
        cardItem.setSecurityLock(cursor.getInt(cursor.getColumnIndex("security_lock")) == 1);

        // Balance, card id, sp_id, ext_data and city code are read only for bus cards; entrance
        // cards leave those columns unused apart from ext_data below.
        if (cardItem instanceof BusCardItem) {
            ((BusCardItem) cardItem).setCardBalance(cursor.getInt(cursor.getColumnIndex("card_balance")));
            ((BusCardItem) cardItem).setCardId(cursor.getString(cursor.getColumnIndex("card_id")));
            ((BusCardItem) cardItem).setSpId(cursor.getInt(cursor.getColumnIndex("sp_id")));
            ((BusCardItem) cardItem).parseExtraData(cursor.getString(cursor.getColumnIndex("ext_data")));
            ((BusCardItem) cardItem).setAppCode(cursor.getString(cursor.getColumnIndex("card_city_code")));
        }

        if (cardItem instanceof EntranceCardItem) {
            ((EntranceCardItem) cardItem).parseExtraData(cursor.getString(cursor.getColumnIndex("ext_data")));
        }

        return cardItem;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must be non-null; the id becomes the last path segment, e.g. id "abc" yields
        // VIRTUAL_CARD_URI + "/abc".
        String virtualCardRefId = args.getString("virtual_card_ref_id");
        CursorLoader cursorLoader = null;
        if (!TextUtils.isEmpty(virtualCardRefId)) {
            cursorLoader = new CursorLoader(
                    MeizuPayApp.get(),
                    Uri.parse(Provider.VIRTUAL_CARD_URI + "/" + virtualCardRefId),
                    projection,
                    this.selection,
                    this.selectionArgs, null);
        }
        // Stays null when the bundle has no id or an empty one.
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        MPLog.logInfo("BaseCardInfoLoaderCallbacks onLoadFinished");
        // Only the first row is used; any further rows are ignored.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            BaseCardItem cardItem = readCardItem(cursor);
            onCardItemLoaded(cardItem);
        } else {
            onCardItemLoaded(null);
            MPLog.logInfo("BaseCardInfoLoaderCallbacks onLoadFinished no result");
        }
    }

    /**
     * Nothing to release here: readCardItem copies values into the item and keeps no cursor
     * reference.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

}
