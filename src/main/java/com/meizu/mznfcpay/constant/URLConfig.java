/*
 * Builds server endpoint URLs by string concatenation from EnvConfig.DOMAIN, grouped into bus
 * orders and cards, entrance cards, card formatting, eID, script OTA and transaction records.
 * Static fields are set once, in declaration order, when the class initializes, so each base
 * string must be declared above the URLs built on it.
 */
package com.meizu.mznfcpay.constant;

import com.meizu.business.config.EnvConfig;

/**
 * 所有网络地址集中管理
 */
public class URLConfig {
    /**
     * Nothing is inserted between this value and the paths appended below, so any separator must
     * come from EnvConfig.DOMAIN.
     */
    public static final String baseDomain = EnvConfig.DOMAIN;

    // Part Two 交通 BUS
    public static String apiVersion = "v1.0/";
    /**
     * apiVersion and this field are not final, but the final URLs copy their values at class
     * initialization, so assigning them later changes no URL already built. For example,
     * transactionAmountUrl becomes DOMAIN + bus/v1.0/order/get-transaction-amt.do.
     */
    public static String busBaseUrl = baseDomain + "bus/" + apiVersion;

    /**
     * BUS Order URLs
     */
    public static final String busOrderUrl = busBaseUrl + "order/";
    public static final String transactionAmountUrl = busOrderUrl + "get-transaction-amt.do";
    public static final String orderNoUrl = busOrderUrl + "get-order-no.do";
    public static final String orderRecordsUrl = busOrderUrl + "get-order-records.do";
    public static final String orderDetailUrl = busOrderUrl + "get-order-detail.do";
    public static final String refundUrl = busOrderUrl + "refund.do";
    @Deprecated
    public static final String invoiceCodeUrl = busOrderUrl + "get-invoice-code.do";

    /**
     * BUS Card URLs
     */
    public static final String busCardUrl = busBaseUrl + "card/";
    public static final String cardListLntUrl = busCardUrl + "get-card-list-lnt.do";
    public static final String installedCardsUrl = busCardUrl + "get-installed-cards.do";
    public static final String cardNoUrl = busCardUrl + "get-card-no.do";
    @Deprecated
    public static final String shiftCardListUrl = busCardUrl + "get-shift-card-list.do";

    public static final String verifySignUrl = busBaseUrl + "verifySign.do";



    // Part three Entrance Card
    public static String entranceCardBaseUrl = baseDomain + "entrancecard/" + apiVersion;

    public static final String prepareOpenMifareUrl = entranceCardBaseUrl + "prepare_open_mifare.do"; // 准备开卡接口
    public static final String updateCardUserInfoUrl = entranceCardBaseUrl + "update_card_user_info.do"; // 更新卡片用户信息
    public static final String userExistCardUrl = entranceCardBaseUrl + "user_exist_card.do"; // 查询用户是否已有卡片
    public static final String issueScriptLogUrl = entranceCardBaseUrl + "issue_script_log.do"; // 上传发卡脚本日志

    /**
     * Built on the bus order path, not on the entrance card base.
     */
    @Deprecated
    public static final String openCardFeeUrl = busOrderUrl + "get-open-card-fee.do";

    //Part Four 格式化卡片
    public static final String formatCardsUrl = baseDomain + "nfc-admin/api/format-cards.do";
    /**
     * The formatting endpoints sit under nfc-admin/api/ with no apiVersion segment.
     */
    public static final String queryFormatStatusUrl = baseDomain + "nfc-admin/api/query-format-status.do";




    // Part Five EId
    public static String eidBaseUrl = baseDomain + "eid/";
    /**
     * eID URLs carry no apiVersion either, because eidBaseUrl is only baseDomain plus eid/.
     */
    public static final String checkEidUrl = eidBaseUrl + "checkEID.do";
    public static final String faceCompareUrl = eidBaseUrl + "faceCompare.do";
    public static final String checkExpireUrl = eidBaseUrl + "checkExpire.do";
    public static final String scriptsOtaUrl = eidBaseUrl + "scripts-ota.do";
    public static final String openStep1Url = eidBaseUrl + "openStep1.do";
    public static final String openStep2Url = eidBaseUrl + "openStep2.do";
    public static final String installedEidUrl = eidBaseUrl + "getInstalledEid.do";
    public static final String revokeUrl = eidBaseUrl + "revoke.do";
    public static final String qrUrl = eidBaseUrl + "getQR.do";



    // Part Six 通用
    public static final String busScriptsBaseUrl = busBaseUrl + "scripts/";
    public static final String busScriptsOtaUrl = busScriptsBaseUrl + "scripts-ota.do";

    /**
     * Same scripts-ota.do name as busScriptsOtaUrl, but under the entrance card base: DOMAIN +
     * entrancecard/v1.0/scripts/scripts-ota.do.
     */
    public static final String entranceScriptsOtaUrl = entranceCardBaseUrl + "scripts/scripts-ota.do";


    // Part Seven Transaction
    public static final String uploadTransactionListUrl = busBaseUrl + "transaction/uploadTransactionList.do";
    public static final String transactionListUrl = busBaseUrl + "transaction/getTransactionList.do";
}
