/*
 * Holds shared constants for the rest of the program: a hex string suffix, log tags, time
 * intervals, a server action flag, CPLC cache mode codes and APDU instruction type codes. Every
 * member is static, so callers read them by class name with no instance to create and no call
 * order to keep.
 */
package com.elterix.business.constant;

public class Constant {

    /**
     * Unlike the other fields this one is not final, so any code can reassign it and every later
     * reader sees the new value.
     */
    public static String ATS_SUBFIX = "107880A10286730167810001";

    //Log printing
    public static final String LOG_FLAG_APDU_EXCHANGE = " apduExchange ";
    /**
     * Most tags carry a leading and trailing space, so when concatenated into a log message they
     * stay separated from the surrounding words.
     */
    public static final String LOG_FLAG_CONSUME_PARSE = " consumeParse ";
    public static final String LOG_FLAG_CARD_LIST_QUERY = " cardListQuery ";
    public static final String LOG_FLAG_CARD_PERSO = " cardPerso ";
    public static final String LOG_FLAG_CARD_DELETE = " cardDelete ";
    public static final String LOG_FLAG_CARD_SWITCH = " cardSwitch ";
    public static final String LOG_FLAG_CARD_TOPUP = " cardTopup ";
    public static final String LOG_FLAG_CARD_QUERY = " cardQuery ";
    public static final String LOG_FLAG_GET_SESSION = " getSession ";
    public static final String LOG_FLAG_TRANSACTION_BROADCAST = " transactionBroadcast ";
    /**
     * This tag and the transfer refund tag have no padding spaces, so they join directly onto
     * neighbouring text when concatenated.
     */
    public static final String LOG_INIT = "init";
    public static final String LOG_FLAG_GET_CPLC = " getCplc ";
    public static final String LOG_FLAG_TRANSFERREFUND = "transeferRefund";
    public static final String LOG_FLAG_CHECK_SUPPORT_STATUS = " checkSupportStatus ";
    public static final String LOG_FLAG_APPLET_MANAGE = " appletManage ";
    public static final String LOG_FLAG_ISSUE_CARD = " issueCard ";

    public static final String LOG_FLAG_INIT_SE = " initSe ";
    public static final String LOG_FLAG_OLD_APDU_EXCHANGE = " oldApduExchange ";
    public static final String LOG_FLAG_OLD_SHUTDOWN = " oldShutdown ";
    public static final String LOG_FLAG_OLD_GET_SESERVICE_INTERFACE = " oldGetSEServiceInterface ";
    public static final String LOG_FLAG_OLD_GET_SELECT_PRESPONSE = " oldGetSelectResponse ";
    public static final String LOG_FLAG_SHUTDOWN = " shutdown ";
    public static final String LOG_FLAG_SELECT_AID = " selectAid ";
    public static final String LOG_FLAG_TRANS_QUERY_SE = " transQuerySe ";
    public static final String LOG_FLAG_SYNC_INSTALL_STATUS = " syncInstallStatus ";
    public static final String LOG_FLAG_UPDATA_CACHE = " upDataCache ";
    public static final String LOG_FLAG_SET_UID = " setUid ";
    public static final String LOG_FLAG_SET_DEVICE = " setDevice ";
    public static final String LOG_FLAG_GET_PAYORDER = " getPayOrder ";
    public static final String LOG_FLAG_IS_INSTANCE_EXISTED = " isInstanceExisted ";

    public static final  String LOG_FLAG_SWITCH_LOG = " switch_log ";

    //Time interval
    public static final int REQUEST_INTERVAL = 12 * 3600 * 1000;
    /**
     * The interval above works out to 12 × 3600 × 1000 = 43,200,000 (12 hours in milliseconds) and
     * this timeout to 600,000 (10 minutes); both stay well within int range.
     */
    public static final int WAIT_TIMEOUT = 10 * 60 * 1000;

    //Server response action
    public static final int FLAG_SERVER_END = 1;

    //CPLC value type
    //Get in the cache
    public static final int TYPE_GET_CPLC_IN_CACHE =0;
    //Save in the cache
    public static final int TYPE_SAVE_CPLC_IN_CACHE = 1;

    //Apdu parameters of instructions
    public static final int TYPE_APDU_ACTIVE = 1009;
    /**
     * These three codes are distinct, non-consecutive values, so a switch on the constants can
     * tell them apart.
     */
    public static final int TYPE_APDU_INACTIVE = 1011;
    public static final int TYPE_APDU_ACTIVE_STATUS = 1019;
}
