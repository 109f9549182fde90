/*
 * Builds the full server URLs the client calls as string constants, each made by joining the
 * domain from EnvConfig, a service path and an endpoint name. Most endpoints sit under the
 * versioned bus base, for example ORDER_URL_BASE becomes domain + "bus/v1.0/order/". Entrance, eID
 * and card-clearing endpoints hang off other roots. All values are computed once, when the class
 * is initialized, so their text follows the order in which the fields are declared.
 */
package com.meizu.business.config;

public class URLConfig {

    //version
    private static final String TARGET_DOMAIN = EnvConfig.DOMAIN;
    /**
     * TARGET_VERSION and BASE_URL are not final, but every derived constant copies their value at
     * class initialization, so reassigning them later would not change any URL built from them.
     */
    private static String TARGET_VERSION = "v1.0/";
    private static String BASE_URL = TARGET_DOMAIN + "bus/" + TARGET_VERSION;

    //ORDER
    public static final String ORDER_URL_BASE = BASE_URL + "order/";
    /**
     * With domain D, this resolves to D + "bus/v1.0/order/get-transaction-amt.do".
     */
    public static final String GET_TRANSACTION_FEE = ORDER_URL_BASE + "get-transaction-amt.do";
    public static final String GET_ORDER_NO = ORDER_URL_BASE + "get-order-no.do";
    public static final String GET_ORDER_STATUS = ORDER_URL_BASE + "get-order-records.do";
    public static final String GET_ORDER_DETAIL = ORDER_URL_BASE + "get-order-detail.do";
    public static final String REFUND = ORDER_URL_BASE + "refund.do";
    public static final String GET_SERVICE_CHARGE_INFO = ORDER_URL_BASE + "get-service-charge-info.do";
    public static final String SERVICE_CHARGE_REFUND = ORDER_URL_BASE + "service-charge-refund.do";
    @Deprecated
    public static final String GET_INVOICE_CODE = ORDER_URL_BASE + "get-invoice-code.do";
    //CARD
    public static final String CARD_URL_BASE = BASE_URL + "card/";
    public static final String GET_CARD_LIST_LNT = CARD_URL_BASE + "get-card-list-lnt.do";
    public static final String GET_INSTALLED_CARDS = CARD_URL_BASE + "get-installed-cards.do";
    public static final String GET_CARD_NO = CARD_URL_BASE + "get-card-no.do";
    @Deprecated
    public static final String GET_SHIFT_CARD_LIST = CARD_URL_BASE + "get-shift-card-list.do";
    //SIGN
    public static final String VERIFY_SIGN = BASE_URL + "verifySign.do";


    //entrance
    private static String ENTRANCE_BASE_URL = TARGET_DOMAIN + "entrancecard/" + TARGET_VERSION;
    public static final String ENTRANCE_PREOPEN = ENTRANCE_BASE_URL + "prepare_open_mifare.do";
    public static final String ENTRANCE_UPLOAD_CARD_INFO = URLConfig.ENTRANCE_BASE_URL + "update_card_user_info.do";

    @Deprecated
    public static final String GET_BUS_CARD_OPEN_FEE = ORDER_URL_BASE + "get-open-card-fee.do";
    /**
     * Built directly on the domain with no "bus/" or version segment.
     */
    public static final String CLEAR_CARDS = TARGET_DOMAIN + "nfc-admin/api/format-cards.do";//清卡地址

    public static final String QUERY_SE_FORMAT_RESULT = TARGET_DOMAIN + "nfc-admin/api/query-format-status.do";//查询SE格式化结果地址

    //eid {{
    private static String EID_BASE_URL = TARGET_DOMAIN + "eid/";
    public static final String EID_CHECK = EID_BASE_URL + "checkEID.do";
    public static final String EID_FACE_COMPARE = EID_BASE_URL + "faceCompare.do";
    public static final String EID_CHECK_EXPIRE = EID_BASE_URL + "checkExpire.do";
    public static final String EID_OTA = EID_BASE_URL + "scripts-ota.do";
    public static final String EID_PHASE1 = EID_BASE_URL + "openStep1.do";
    public static final String EID_PHASE2 = EID_BASE_URL + "openStep2.do";
    public static final String EID_GET = EID_BASE_URL + "getInstalledEid.do";
    public static final String EID_REVOKE = EID_BASE_URL + "revoke.do";
    public static final String EID_GET_QR = EID_BASE_URL + "getQR.do";
    //}} eid


    public static final String SCRIPT_URL_BASE = BASE_URL + "scripts/";
    public static final String REQUEST_SCRIPT = SCRIPT_URL_BASE + "scripts-ota.do";
    /**
     * Entrance scripts are fetched from the entrance base plus "scripts/", unlike REQUEST_SCRIPT,
     * which uses the bus base.
     */
    public static final String ENTRANCE_REQUEST_SCRIPT = ENTRANCE_BASE_URL + "scripts/scripts-ota.do";

    //transactions
    public static final String URL_UPLOAD_TRADES = BASE_URL + "transaction/uploadTransactionList.do";
    public static final String URL_GET_TRADES = BASE_URL + "transaction/getTransactionList.do";
}
