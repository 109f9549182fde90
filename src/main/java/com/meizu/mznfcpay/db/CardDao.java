/*
 * Declares the card write operations callers use: add a card item, delete by an aid string, and
 * update columns for an aid.
 */
package com.meizu.mznfcpay.db;

import android.content.ContentValues;

import com.meizu.mznfcpay.data.BaseCardItem;

public interface CardDao {
    void addCard(BaseCardItem cardItem);

    void deleteCardByAid(String cardAid);

    void updateCardByAid(String cardAid,ContentValues contentValues);
}
