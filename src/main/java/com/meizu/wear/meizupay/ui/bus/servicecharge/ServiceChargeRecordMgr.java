/*
 * Stores one JSON record per card in shared preferences under a prefixed "aid_cardNo" key, plus a
 * JSON list of all keys that is mirrored in memory by recordKeys. The singleton loads that list
 * when it is created and drops records whose card is no longer in CardStore. Saving service-fee
 * info creates or replaces a record when its refund flag changes, stamps it with today's date and
 * then runs ServiceChargeCheckService.handleCheckRecords. That check reads records back through
 * getAllRecords and marks them through setMsgNotified.
 */
package com.meizu.wear.meizupay.ui.bus.servicecharge;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.model.ServiceChargeInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ServiceChargeRecordMgr {
    private static final String LIST_KEY = "SERVICE_CHARGE_RECORD_KEY_LIST";
    private static final String KEY_PREFIX = "SERVICE_CHARGE_RECORD_KEY__";

    public static final ServiceChargeRecordMgr INSTANCE = new ServiceChargeRecordMgr();

    /**
     * Null when no list was stored, until the first record is saved; the persisted list is
     * rewritten after each change.
     */
    public List<String> recordKeys;

    private ServiceChargeRecordMgr() {
        recordKeys = loadRecordKeys();

        syncWithCards();
    }

    /**
     * An eight-digit local day stamp compared as a string, so any change of calendar day makes a
     * record stale.
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
    }

    /**
     * A missing, empty or unparsable entry all give null, which callers treat as no record.
     */
    public static ServiceChargeRecord readRecord(String key) {
        String json = DefaultSharedPrefs.getString2(KEY_PREFIX + key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<ServiceChargeRecord>(){}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static List<String> loadRecordKeys() {
        String records = DefaultSharedPrefs.getStringOrNull(LIST_KEY);
        if (TextUtils.isEmpty(records)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(records, new TypeToken<List<String>>(){}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveRecord(ServiceChargeRecord record) {
        DefaultSharedPrefs.putString2(KEY_PREFIX + buildKeyForRecord(record), new Gson().toJson(record));
    }

    public static void saveRecordKeys(List<String> recordKeys) {
        // An empty list removes the preference, so loadRecordKeys later returns null rather than
        // an empty list.
        if (recordKeys == null || recordKeys.isEmpty()) {
            DefaultSharedPrefs.removeKey(LIST_KEY);
        } else {
            DefaultSharedPrefs.putString2(LIST_KEY, new Gson().toJson(recordKeys));
        }
    }

    public void saveServiceChargeInfo(String cardAid, String cardNo, ServiceChargeInfo info) {
        synchronized (this) {
            String key = buildKey(cardAid, cardNo);

            ServiceChargeRecord record = readRecord(key);

            boolean isNewKey = false;
            if (record == null) {
                isNewKey = true;
            }

            // A record is rebuilt on first save or when refundProcessFlag changes, with
            // isNewRecord set true and the notified flag carried over; otherwise its flags stay
            // and only the info and date change.
            if (record == null || !TextUtils.equals(record.serviceChargeInfo.refundProcessFlag, info.refundProcessFlag)) {
                //第一次获取到服务费信息 || 服务费信息状态变更
                boolean oldNotifyFlag = record != null ? record.isMsgNotifiedBefore : false;

                record = new ServiceChargeRecord();
                record.cardNo = cardNo;
                record.cardAid = cardAid;
                record.isNewRecord = true;
                record.isMsgNotifiedBefore = oldNotifyFlag;
            }

            record.serviceChargeInfo = info;
            record.recordTimeDate = getTodayDate();

            saveRecord(record);

            // Only a key without a stored record is appended, so saving the same card again does
            // not add it twice.
            if (isNewKey) {
                if (recordKeys == null) {
                    recordKeys = new ArrayList<>();
                }
                recordKeys.add(key);
                saveRecordKeys(recordKeys);
            }
        }

        ServiceChargeCheckService.handleCheckRecords();
    }

    public synchronized boolean isNewRecord(String cardAid, String cardNo) {
        ServiceChargeRecord record = readRecord(buildKey(cardAid, cardNo));
        if (record == null) {
            return false;
        }
        return record.isNewRecord;
    }

    public final void syncWithCards() {
        List<BaseCardItem> cards = CardStore.getCards2(1);
        synchronized (this) {
            if (cards == null || cards.isEmpty()) {
                //卡片列表为空，清除所有
                if (recordKeys != null) {
                    for (String key : recordKeys) {
                        removeRecord(key);
                    }
                    recordKeys.clear();

                    saveRecordKeys(recordKeys);
                }
            } else {
                if (recordKeys != null) {
                    List<String> cardKeys = new ArrayList<>(cards.size());
                    for (BaseCardItem cardItem : cards) {
                        cardKeys.add(buildKeyForCard(cardItem));
                    }
                    // Iterates over a copy because recordKeys changes inside the loop; keys [A_1,
                    // B_2] with only card A_1 leave [A_1] and delete B_2's record.
                    for (String key : new ArrayList<>(recordKeys)) {
                        if (!cardKeys.contains(key)) {
                            recordKeys.remove(key);
                            removeRecord(key);
                        }
                    }

                    saveRecordKeys(recordKeys);
                }
            }
        }
    }

    public static ServiceChargeRecordMgr getInstance() {
        return INSTANCE;
    }

    public synchronized ServiceChargeRecord getRecordByKey(String key) {
        return readRecord(key);
    }

    /**
     * Keys whose entry is missing or unparsable are skipped, so the list can be shorter than
     * recordKeys or empty; it is null only when recordKeys is null.
     */
    public synchronized List<ServiceChargeRecord> getAllRecords() {
        if (recordKeys == null) {
            return null;
        }

        List<ServiceChargeRecord> records = new ArrayList<>(recordKeys.size());
        for (String key: recordKeys) {
            ServiceChargeRecord record = readRecord(key);
            if (record != null) {
                records.add(record);
            }
        }

        return records;
    }

    public synchronized void setMsgNotified(String cardAid, String cardNo, boolean notified) {
        ServiceChargeRecord record = readRecord(buildKey(cardAid, cardNo));
        if (record != null) {
            record.isMsgNotifiedBefore = notified;
            saveRecord(record);
        }
    }

    public synchronized void setNewRecord(String cardAid, String cardNumber, boolean notified) {
        ServiceChargeRecord record = readRecord(buildKey(cardAid, cardNumber));
        if (record != null) {
            record.isNewRecord = notified;
            saveRecord(record);
        }
    }

    public static void removeRecord(String key) {
        DefaultSharedPrefs.removeKey(KEY_PREFIX + key);
    }

    /**
     * Must match ServiceChargeInfoMgr.buildKey, because info fetches pass that key to
     * getRecordByKey.
     */
    public static String buildKey(String aid, String serialNo) {
        return aid + "_" + serialNo;
    }

    public static String buildKeyForRecord(ServiceChargeRecord record) {
        return buildKey(record.cardAid, record.cardNo);
    }

    public static String buildKeyForCard(BaseCardItem cardItem) {
        return buildKey(cardItem.getCardAid(), cardItem.getCardNumber());
    }
}
