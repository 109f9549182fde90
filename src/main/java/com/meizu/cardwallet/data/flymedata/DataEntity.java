/*
 * Payload shared by AddEntity and UpdateEntity. It holds card identity and device fields (cardNo,
 * sn, imei, cplc, appletType), free-form strings for status, extra data and database data, the
 * latest ApplyRecordEntity, and a map of TopupRecordEntity keyed by string. Every value starts
 * null and is filled through setters, and toString hands the whole object to JsonUtil.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

import java.util.HashMap;

public class DataEntity {
    /**
     * Stored and returned by reference with no copy, so entries a caller adds through
     * get_topupRecordsMap change this object. It is null until set_topupRecordsMap runs.
     */
    private HashMap<String, TopupRecordEntity> topupRecordsMap;
    /**
     * Holds a single record, not a list, so setting it again replaces the previous one.
     */
    private ApplyRecordEntity applyRecord;
    private String status;
    private String extraData;
    private String cardNo;
    private String sn;
    private String dbData;
    private String imei;
    private String appletType;
    private String cplc;

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(boolean isPrettyShow) {
        return JsonUtil.toJson(this, isPrettyShow);
    }

    public final String get_appletType() {
        return appletType;
    }

    public final ApplyRecordEntity get_applyRecord() {
        return applyRecord;
    }

    public final String get_cardNo() {
        return cardNo;
    }

    public final String get_cplc() {
        return cplc;
    }

    public final String get_dbData() {
        return dbData;
    }

    public final String get_extraData() {
        return extraData;
    }

    public final String get_imei() {
        return imei;
    }

    public final String get_sn() {
        return sn;
    }

    public final String get_status() {
        return status;
    }

    public final HashMap<String, TopupRecordEntity> get_topupRecordsMap() {
        return topupRecordsMap;
    }

    public final void set_appletType(String appletType) {
        this.appletType = appletType;
    }

    public final void set_applyRecord(ApplyRecordEntity applyRecord) {
        this.applyRecord = applyRecord;
    }

    public final void set_cardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final void set_cplc(String cplc) {
        this.cplc = cplc;
    }

    public final void set_dbData(String dbData) {
        this.dbData = dbData;
    }

    public final void set_extraData(String extraData) {
        this.extraData = extraData;
    }

    public final void set_imei(String imei) {
        this.imei = imei;
    }

    public final void set_sn(String sn) {
        this.sn = sn;
    }

    public final void set_status(String status) {
        this.status = status;
    }

    /**
     * Accepts null, which leaves get_topupRecordsMap returning null, so callers must check before
     * iterating.
     */
    public final void set_topupRecordsMap(HashMap<String, TopupRecordEntity> topupRecordsMap) {
        this.topupRecordsMap = topupRecordsMap;
    }

}
