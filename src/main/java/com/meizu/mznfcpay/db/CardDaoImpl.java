/*
 * Reads and writes card rows through the content resolver. Adds, updates, single deletes and
 * default-card changes check isMainThread: on the main thread the work is queued on a lazily built
 * AsyncQueryHandler under a numeric token, and elsewhere the resolver is called directly. Setting
 * the default card loads all rows, checks the target in applyDefaultCard, then updateDefaultFlags
 * sends one batch that clears old default flags and sets the new one. Inserts look the aid up
 * first and become updates when the row already exists.
 */
package com.meizu.mznfcpay.db;

import android.content.AsyncQueryHandler;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.constant.CardType;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CardDaoImpl implements CardDao {
    private static final String TAG = "CardDaoImpl";

    public Context context;
    /**
     * Created on first async use by ensureQueryHandler and then reused; AsyncQueryHandler delivers
     * completions on the looper of the thread that built it, which for the shown callers is the
     * main thread.
     */
    public MyQueryHandler queryHandler;

    public CardDaoImpl(Context context){
        this.context = context;
    }

    @Override
    public void addCard(BaseCardItem cardItem) {
        insertCardImpl(cardItem, isMainThread());
    }

    @Override
    public void deleteCardByAid(String cardAid) {
        // The aid is matched against virtual_card_ref_id, not card_aid, so this removes the rows
        // whose ref id equals it.
        deleteVirtualCards(cardAid, isMainThread());
    }

    public Hashtable<String, String> getCardAids(int... cardTypes) {
        String where = null;
        // With no types the where stays null and every row's aid is returned; types 1 and 3 give
        // the clause card_type in (1,3).
        if(cardTypes != null && cardTypes.length > 0) {
            where = "card_type in (";
            for(int i = 0, n = cardTypes.length; i < n; ++i) {
                int type = cardTypes[i];
                if(i != 0) {
                    where += ",";
                }
                where += String.valueOf(type);
            }
            where += ")";
        }
        Hashtable<String, String> result = new Hashtable<String, String>();

        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        try{
            cursor = contentResolver.query(Provider.CARD_ITEM_URI, new String[] { "card_aid" }, where, null, null);
            if(cursor != null && cursor.getCount()>0){
                while (cursor.moveToNext()){
                    String aid = cursor.getString(cursor.getColumnIndex("card_aid"));
                    // Keys and values are the same aid, so duplicates collapse; a null card_aid
                    // makes Hashtable.put throw, which the catch below absorbs, returning the aids
                    // gathered up to that row.
                    result.put(aid, aid);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    public boolean hasCard(String cardAid) {
        if(TextUtils.isEmpty(cardAid)) return false;

        final ContentResolver cr = context.getContentResolver();

        int count = 0;
        Cursor cursor = null;
        try {
            cursor = cr.query(Provider.CARD_ITEM_URI,
                    new String[] { "card_aid" },
                    "card_aid=?",
                    new String[] { cardAid },
                    null);

            if(cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return count > 0;
    }

    public void deleteAllCards() {
        context.getContentResolver().delete(Provider.CARD_ITEM_URI, null, null);
    }

    @Override
    public void updateCardByAid(String cardAid, ContentValues values) {
        updateCardByAidImpl(cardAid, values, isMainThread());
    }

    public void updateCardStatus(String cardAid, int cardStatus, int activeStatus) {
        updateCardStatusImpl(cardAid, cardStatus, activeStatus, isMainThread());
    }

    public final void deleteVirtualCards(String refId, boolean async) {
        if(TextUtils.isEmpty(refId)) {
            return;
        }

        if(async) {
            ensureQueryHandler();
            // Token 7 with the ref id as cookie; the completion callback only calls the
            // superclass, so the deleted count is not used.
            queryHandler.startDelete(7, refId, Provider.CARD_ITEM_URI,
                    "virtual_card_ref_id = ?", new String[] { refId });
        } else {
            context.getContentResolver().delete(Provider.CARD_ITEM_URI,
                    "virtual_card_ref_id = ?", new String[] { refId });
        }
    }
    public final void updateCardByAidImpl(String aid, ContentValues values, boolean async) {
        // The aid becomes the last path segment, e.g. aid A01 gives <CARD_ITEM_URI>/A01; the URI
        // is built and logged before the empty-aid check, so an empty aid is logged and then
        // ignored.
        Uri uri = Uri.parse(Provider.CARD_ITEM_URI + "/" + aid);
        MPLog.logTaggedDebug("CardDaoImpl", "updateCardByAidImpl: " + uri);
        if(TextUtils.isEmpty(aid)) return;

        if(async) {
            ensureQueryHandler();
            queryHandler.startUpdate(4, null, uri, values, null, null);
        } else {
            context.getContentResolver().update(uri, values, null, null);
        }
    }

    public final void updateCardStatusImpl(String cardAid, int cardStatus, int activeStatus, boolean async) {
        ContentValues updateValues = new ContentValues();
        // -1 means leave that column unchanged, e.g. (A01, 2, -1) writes only card_status=2.
        if(cardStatus != -1) {
            updateValues.put("card_status", cardStatus);
        }

        if(activeStatus != -1) {
            updateValues.put("card_activate_status", activeStatus);
        }
        String where = "card_aid = ?";
        String[] whereArgs = new String[] { String.valueOf(cardAid) };

        if(async) {
            ensureQueryHandler();
            queryHandler.startUpdate(5, null, Provider.CARD_ITEM_URI, updateValues, where, whereArgs);
        } else {
            context.getContentResolver().update(Provider.CARD_ITEM_URI, updateValues, where, whereArgs);
        }
    }

    public void setDefaultCard(int cardType, String cardAid) {
        // On the main thread all card rows are loaded asynchronously under token 0, with the type
        // and aid carried as the cookie; MyQueryHandler then calls applyDefaultCard with the
        // cursor.
        if(isMainThread()) {
            Pair<Integer, String> data = Pair.create(cardType, cardAid);
            ensureQueryHandler();
            queryHandler.startQuery(0, data, Provider.CARD_ITEM_URI, Provider.Projections.CARD_PROJECTION,null, null, null);
        } else {
            setDefaultCardSync(cardType, cardAid);
        }
    }

    public final void setDefaultCardSync(int cardType, String cardAid) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Provider.CARD_ITEM_URI, Provider.Projections.CARD_PROJECTION, null, null, null);
            applyDefaultCard(cardType, cardAid, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Closes the cursor it is given, so both the blocking path and the token 0 callback rely on it
     * for cleanup. Flags change only when the aid is among the rows and the caller-supplied
     * cardType, not the row's own type, is not virtual or enterprise.
     */
    public final void applyDefaultCard(int cardType, String cardAid, Cursor cursor) {
        List<BaseCardItem> list = new ArrayList<>();
        boolean hasCard = false;

        if(cursor!=null && cursor.moveToNext()){
            do {
                BaseCardItem cardItem = CardStore.createCardFromCursor(cursor);

                if(TextUtils.equals(cardItem.getCardAid(), cardAid)) {
                    hasCard = true;
                }

                list.add(cardItem);
            } while (cursor.moveToNext());
        }
        if(cursor != null) {
            cursor.close();
        }

        if(!hasCard) {
            MPLog.logWarnTagged(TAG, "card not exists: cardType=" + cardType + ", aid=" + cardAid);
        } else {
            if(CardType.isVirtualOrEnterpriseType(cardType)) {
                MPLog.logWarnTagged(TAG, "updateDefaultCardImpl Invalid cardType=" + cardType + ", aid=" + cardAid);
            } else {
                updateDefaultFlags(list, cardAid);
            }
        }
    }

    public final boolean updateDefaultFlags(List<BaseCardItem> list, String cardAid) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        // An empty target aid never sets a flag, so the loop below just clears every current
        // default.
        boolean needSet = !TextUtils.isEmpty(cardAid);
        if(list != null && list.size() > 0) {
            for(BaseCardItem cardItem : list) {
                String itemAid = cardItem.getCardAid();
                // The target already being default cancels the set step, and every other default
                // row is cleared; e.g. rows A (default) and B with target B queue A to 0, then B
                // to 1.
                if(cardItem.isDefaultCard() && !TextUtils.isEmpty(itemAid) && itemAid.equals(cardAid)) {
                    needSet = false;
                } else {
                    if(cardItem.isDefaultCard()) {
                        ops.add(ContentProviderOperation.newUpdate(Uri.parse(Provider.CARD_ITEM_URI+"/"+itemAid))
                                .withValue("defalut_card", 0).build());
                    }
                }
            }
        }

        if(needSet) {
            ops.add(ContentProviderOperation.newUpdate(Uri.parse(Provider.CARD_ITEM_URI+"/"+cardAid))
                    .withValue("defalut_card", 1).build());
        }

        boolean result = true;
        // With no operations nothing is sent and true is returned; the result is false only when
        // applyBatch throws.
        if(!CollectionUtils.isEmpty(ops)) {
            try {
                context.getContentResolver().applyBatch("com.meizu.wear.mznfcpay.card", ops);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    public final void insertCardImpl(BaseCardItem cardItem, boolean async) {
        if(cardItem == null) return;
        ContentValues values = cardItem.toContentValues();

        // The existence check is a blocking query even when async is true; an existing aid is
        // routed to updateCardByAid, which picks its own sync or async mode from the current
        // thread.
        if(hasCard(cardItem.getCardAid())) {  //已存在就更新
            updateCardByAid(cardItem.getCardAid(), values);
        } else {
            if(async) {
                ensureQueryHandler();
                queryHandler.startInsert(2, cardItem, Provider.CARD_ITEM_URI, values);
            } else {
                Uri resultUri = context.getContentResolver().insert(Provider.CARD_ITEM_URI, values);

                if (resultUri != null) {
                    MPLog.logInfoTagged(TAG, "insert card complete. " + cardItem.toString());
                }
            }
        }
    }

    /**
     * Inner rather than static so its callbacks can call this DAO's applyDefaultCard and
     * setDefaultCard; cookies for tokens 0 and 1 must be Pair<Integer,String> of card type and
     * aid.
     */
    public class MyQueryHandler extends AsyncQueryHandler {

        public MyQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);

            if(token == 0) {  //setDefaultCard
                Pair<Integer, String> data = (Pair<Integer, String>)cookie;
                int cardType = data.first;
                String cardAid = data.second;

                applyDefaultCard(cardType, cardAid, cursor);
            } else if(token == 1) {
                boolean needSet = true;
                if(cursor!=null && cursor.getCount()>0){
                    cursor.moveToFirst();
                    BaseCardItem cardItem = CardStore.createCardFromCursor(cursor);
                    if(cardItem!=null && cardItem.isDefaultCard()) {
                        needSet = false;
                    }
                }
                if(cursor!=null) {
                    cursor.close();
                }

                if(needSet) {
                    Pair<Integer, String> data = (Pair<Integer, String>) cookie;
                    int cardType = data.first;
                    String cardAid = data.second;

                    setDefaultCard(cardType, cardAid);
                }
            }
        }

        @Override
        public void onInsertComplete(int token, Object cookie, Uri uri) {
            super.onInsertComplete(token, cookie, uri);
            // Only token 2 inserts with a cookie are logged, and the result URI is not checked.
            if(token == 2 && cookie != null) {
                MPLog.logInfoTagged(TAG, "async insert busCard complete. " + cookie.toString());
            }
        }

        @Override
        public void onUpdateComplete(int token, Object cookie, int result) {
            super.onUpdateComplete(token, cookie, result);
        }

        @Override
        public void onDeleteComplete(int token, Object cookie, int result) {
            super.onDeleteComplete(token, cookie, result);
        }
    }

    /**
     * A thread with no Looper gets null here, which differs from the main looper, so such threads
     * take the blocking path.
     */
    public static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        return myLooper == mainLooper;
    }

    /**
     * Lazy and unsynchronized; the handler binds to the calling thread's looper, so the first call
     * must come from a thread that has one.
     */
    public final void ensureQueryHandler() {
        if(queryHandler == null){
            queryHandler = new MyQueryHandler(context.getContentResolver());
        }
    }
}
