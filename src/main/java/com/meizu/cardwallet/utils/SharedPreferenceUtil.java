/*
 * Key-value store for card wallet data in the private preferences file cardManagerPref, held
 * behind a lazily created singleton with double-checked locking. Each update writes one or two
 * keys through a shared editor and calls apply, so writes are asynchronous; each getter reads with
 * a fixed default. Keys are built by adding a card, issuer, product or aid identifier as a prefix
 * or suffix. shutdown drops the singleton and nulls prefs and editor, so calls on a reference kept
 * from before it throw NullPointerException, while getInstance builds a new instance.
 */
package com.meizu.cardwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meizu.cardwallet.data.snbdata.GetOrdernoResponse;
import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;

/**
 * update and get ,only to use sharedPreference
 */
public final class SharedPreferenceUtil {

    /**
     * volatile makes the instance written inside the lock visible to threads that skip the lock on
     * the fast path.
     */
    public static volatile SharedPreferenceUtil instance;

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;


    public SharedPreferenceUtil(Context context) {
        prefs = DefaultSharedPrefs.getPrefsPrivate("cardManagerPref");
        editor = prefs.edit();
    }

    public void shutdown() {
        prefs = null;
        editor = null;
        instance = null;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Empty or null ids are ignored. The key text must stay exactly as written, because
     * hasCardDownloaded builds the identical key and stored entries already use it.
     */
    public synchronized void addDownloadedCard(String cardId){
        if (!TextUtils.isEmpty(cardId)) {
            String key = "donwloaded_card_" + cardId;
            editor.putBoolean(key,true);
            editor.apply();
        }
    }

    /**
     * Returns false for an empty id or for a card never recorded.
     */
    public synchronized boolean hasCardDownloaded(String cardId){
        if (!TextUtils.isEmpty(cardId)) {
            String key = "donwloaded_card_" + cardId;
            return prefs.getBoolean(key, false);
        }
        return false;
    }

    public synchronized void updateIssuerInfo(String issuerId,String issuerInfoJson){
        editor.putString("issuer_info_" + issuerId,issuerInfoJson);
        editor.apply();
    }

    public synchronized void updateCardProductInfo(String productId,String productJsonInfo){
        editor.putString("card_product_info_" + productId,productJsonInfo);
        editor.apply();
    }

    public void updateCupTransactionTag(String aid, String tag) {
            editor.putString("transactionTag_" + aid, tag);
            editor.apply();
    }

    /**
     * Returns null when no tag is stored for the aid.
     */
    public String getCupTransactionTag(String aid) {
        return prefs.getString("transactionTag_" + aid, null);

    }

    public void updateCupMessageTag(String aid, String tag){
        editor.putString("messageTag_" + aid, tag);
        editor.apply();

    }

    public String getCupMessageTag(String aid) {
        return prefs.getString("messageTag_" + aid, null);
    }

    public synchronized void updateCupCachedCmds(String cachedCmds) {
        editor.putString("cupCachedCmds", cachedCmds);
        editor.apply();
    }

    /**
     * Returns {} when nothing is stored.
     */
    public synchronized String getCupCachedCmds() {
        return prefs.getString("cupCachedCmds", "{}");
    }

    public synchronized void updateCupCardOpenedStatus(boolean cardOpened) {
        editor.putBoolean("cupCardOpened", cardOpened);
        editor.apply();
    }

    public synchronized boolean getCupCardOpenedStatus() {
        return prefs.getBoolean("cupCardOpened", false);
    }

    /**
     * The card id is a prefix here: for example, id 12 writes 12_topupCardIsFree. The apply-card
     * pair uses the _applyCardIsFree suffix the same way, and both read false when never written.
     */
    public synchronized void updateTopupCardIsFree(String cardId,boolean status){
        editor.putBoolean(cardId + "_topupCardIsFree", status);
        editor.apply();
    }

    public synchronized boolean getTopupCardIsFree(String cardId){
        return prefs.getBoolean(cardId + "_topupCardIsFree", false);
    }
    public synchronized void updateApplyCardIsFree(String cardId,boolean status){
        editor.putBoolean(cardId + "_applyCardIsFree", status);
        editor.apply();
    }

    public synchronized boolean getAppleyCardIsFree(String cardId){
        return prefs.getBoolean(cardId + "_applyCardIsFree", false);
    }

    public synchronized void updateMoney(String cardId,String money){
        editor.putString(cardId + "_money", money);
        editor.apply();
    }

    public synchronized String getMoney(String cardId){
        return prefs.getString(cardId + "_money", null);
    }

    /**
     * Always returns a new response object; a missing serial or notify URL comes back as an empty
     * string, not null.
     */
    public synchronized GetOrdernoResponse getOrderNo(String cardId){
        GetOrdernoResponse response = new GetOrdernoResponse();
        response.setSnbOrderNo(prefs.getString(cardId + "_getBiz_serial_no", ""));
        response.setNotifyUrl(prefs.getString(cardId + "_getNotify_url", ""));
        return response;
    }

    /**
     * Both keys go into one apply, so they are committed together.
     */
    public synchronized void updateOrderNo(String cardId,String snbOrderno,String notifyUrl){
        editor.putString(cardId + "_getBiz_serial_no",snbOrderno);
        editor.putString(cardId + "_getNotify_url",notifyUrl);
        editor.apply();
    }

    /**
     * Overwrites any earlier value; getCplc returns null when none is stored.
     */
    public synchronized void updateCplc(String cplc){
        editor.putString("cplc",cplc);
        editor.apply();
    }

    public synchronized String getCplc(){
        return prefs.getString("cplc", null);
    }

    public synchronized String getIssuerInfo(String issuerId){
        return prefs.getString("issuer_info_" + issuerId, null);
    }
    public synchronized String getCardProductInfo(String productid){
        return prefs.getString("card_product_info_" + productid, null);
    }
    /**
     * Both coordinates are written in one apply; getLatitude and getLongitude return 0 when
     * nothing was stored.
     */
    public synchronized void updateLatitudeLongitude(float locationLatitude, float locationLongitude) {
        editor.putFloat("locationLatitude", locationLatitude);
        editor.putFloat("locationLongitude", locationLongitude);
        editor.apply();
    }

    public synchronized void updateLastWsVersionCode(int versionCode) {
        editor.putInt("lastWsVersionCode", versionCode);
        editor.apply();
    }

    /**
     * The key is the aid followed by _syncData; getFlymeDataTmpJson returns {} when it is absent.
     */
    public synchronized void updateFlymeDataTmp(String aid, String dataJson) {
        editor.putString(aid + "_syncData", dataJson);
        editor.apply();
    }

    /**
     * isShowMifareCare reads this show_mf flag, defaulting to false.
     */
    public void updateShowMifareCard(boolean show) {
        editor.putBoolean("show_mf", show);
        editor.apply();
    }

    public synchronized String getFlymeDataTmpJson(String aid) {
        return prefs.getString(aid + "_syncData", "{}");
    }

    public synchronized float getLatitude() {
        return prefs.getFloat("locationLatitude", 0);
    }

    public synchronized float getLongitude() {
        return prefs.getFloat("locationLongitude", 0);
    }

    /**
     * Returns 0 if no version code was ever saved.
     */
    public synchronized int getLastWsVersionCode() {
        return prefs.getInt("lastWsVersionCode", 0);
    }

    public synchronized void updateLastWsVersionJsonData(String jsonData) {
        editor.putString("lastWsVersionJsonData", jsonData);
        editor.apply();
    }

    public synchronized String getLastWsVersionCodeJsonData() {
        return prefs.getString("lastWsVersionJsonData", "{}");
    }

    public boolean isShowMifareCare() {
        return prefs.getBoolean("show_mf",false);
    }
}
