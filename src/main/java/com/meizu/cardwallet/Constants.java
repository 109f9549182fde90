/*
 * Collects the wallet's shared key names, action strings, callback type ids and status values in
 * one holder, plus four static helpers that decode integer result codes and owner ids. A result
 * code keeps a callback type in its low five bits and an error code above them. getRealErrCode
 * shifts the type bits away. getCallBackType reads the type back, and for codes above 1000000 it
 * asks getErrorCodeIndex, which maps a five-digit decimal prefix to a type id. getSpTsmName turns
 * an owner id into the matching VAL_APP_SPTSM_ string, and the flags V and D are mutable statics
 * shared by every user of the class.
 */
package com.meizu.cardwallet;

import com.meizu.mznfcpay.common.constant.MzServerConstants$CardStatus;

/**
 * Holds only static members, so everything is reached through the class name; no constructor is
 * declared, so the implicit public one still permits instances.
 */
public class Constants {
    /**
     * Activities are named by fully qualified class name strings rather than class references, so
     * this class needs no compile-time link to the ui package.
     */
    public static final String ACTIVITY_BUSCARDHOME = "com.meizu.payservice.ui.home.HomeActivity";//刷卡入口
    public static final String ACTIVITY_BANKCARDHOME = "com.meizu.payservice.ui.home.HomeActivity";//银行卡主页入口

    /**
     * The action name and the extras below travel together: EXTRA_AID carries the card's
     * application id and EXTRA_IS_DEFAULT_CARD the default flag, while the two DB_ names are
     * storage key names rather than intent fields.
     */
    public static final String ACTION_SET_DEFAULT_CARD = "com.meizu.nfc.action.SET_DEFAULT_CARD";
    public static final String DB_DEFAULT_CARD_AID = "com.meizu.nfc.DEFAULT_CARD_AID";
    public static final String DB_ONLY_ONE_DEFAULT_CARD = "com.meizu.nfc.ONLY_ONE_DEFAULT_CARD";
    public static final String EXTRA_AID = "com.meizu.nfc.EXTRA_AID";
    public static final String EXTRA_IS_DEFAULT_CARD = "com.meizu.nfc.EXTRA_IS_DEFAULT_CARD";

    public static final String ACTION_CARD_STATUS_CHANGED = "com.meizu.mznfcpay.ACTION_CARD_STATUS_CHANGED";
    public static final String ACTION_CARD_NOTIFY = "com.meizu.mznfcpay.ACTION_CARD_NOTIFY";
    public static final String ACTION_CARD_OPERATING = "com.meizu.mznfcpay.ACTION_CARD_OPERATING";

    /**
     * Each KEY_ constant is the literal text both sides must agree on; renaming the Java constant
     * is harmless, but editing its string breaks any producer or consumer still using the old
     * text.
     */
    public static final String KEY_CALLBACK_TYPE = "callbackType";
    public static final String KEY_ESE_CPLC = "eseCplc";
    public static final String KEY_RESULT_STATUS = "callbackStatus";
    public static final String KEY_RESULT = "result";
    public static final String KEY_IS_DEFAULT_CARD = "isDefaultCard";
    public static final String KEY_BANK_CARD_TYPE = "bankCardType";
    public static final String KEY_LOGIC_CARD_TYPE = "logiccardtype";
    public static final String KEY_USED_CITY = "usedCity";
    public static final String KEY_RECOMMENDED_CITY = "recommendedCity";
    public static final String KEY_ISSUER_NAME = "issuerName";
    public static final String KEY_ISSUER_ID = "issuerId";
    public static final String KEY_ISSUER_DESP = "issuerDescription";
    public static final String KEY_ISSUER_LOGO = "issuerLogo";
    public static final String KEY_CARD_NUMBER = "cardNumber";
    public static final String KEY_CARD_REFERENCE_ID = "cardReferenceID";
    public static final String KEY_CARD_APPLY_TIME = "appletApplyTime";
    public static final String KEY_CARD_PUBLISH_TIME = "appletPublishTime";
    /**
     * KEY_APP_STATUS further down holds this same text, so the two constants address one and the
     * same entry.
     */
    public static final String KEY_CARD_PUBLISH_STATUS = "appletPublishStatus";
    public static final String KEY_CARD_ICON = "appletIcon";
    public static final String KEY_CARD_TYPE = "appletType";
    public static final String KEY_CARD_STATUS = "cardStatus";
    public static final String KEY_PAN_ALIAS = "panAlias";
    public static final String KEY_CARD_ALIAS_PAN = "cardAliasPan";
    public static final String KEY_CARD_LAST_DIGITS = "cardLastDigits";
    public static final String KEY_CARD_LOGO = "appletLogo";
    public static final String KEY_CARD_NAME = "appletName";
    public static final String KEY_CARD_DESC = "appletDescription";
    public static final String KEY_CARD_SPTSM_OWNER = "appletSpTsmOwner";
    public static final String KEY_CARD_DOWNLOAD_COUNT = "appletDownloadCount";
    public static final String KEY_CARD_PROVIDER = "cardProvider";
    public static final String KEY_CARD_SERVICE_PHONE = "cardServicePhone";
    public static final String KEY_CARD_PROVIDER_AGREEMENT = "cardProviderAgreement";
    public static final String KEY_CARD_PROVIDER_LOGO = "cardProviderLogo";
    public static final String KEY_CARD_PROMOTION_FLAG = "cardPromotionFlag";
    public static final String KEY_CARD_RECHARGE_FEE = "rechargeFee ";
    public static final String KEY_CARD_ACTIVITY_RECHARGE_FEE = "activityRechargeFee";
    public static final String KEY_CARD_ACTIVITY_APPLY_FEE = "activityApplyCardFee";
    public static final String KEY_CARD_TRANS_ELEMENTS = "appTransElements";
    public static final String KEY_CARD_DETAIL = "appDetail";
    public static final String KEY_CARD_CVN2 = "cardCVN2";
    public static final String KEY_CARD_EXP_DATE = "cardExpDate";
    public static final String KEY_CARD_VALID_DATE = "cardValidDate";
    public static final String KEY_CARD_UP_AGREEMENT = "unionPayAgreement";
    public static final String KEY_CARD_MZ_ICON = "appletMzIcon";
    public static final String KEY_CARD_MZ_DEFAULT_ICON = "appletMzDefaultIcon";
    public static final String KEY_CARD_BALANCE = "cardBalance";
    public static final String KEY_CARD_VALIDITY = "validity";
    public static final String KEY_CARD_RECHARGE_LOWER_LIMIT = "cardRechargeLowerLimit";
    public static final String KEY_CARD_RECHARGE_MODE = "cardRechargeMode";
    public static final String KEY_RECHARGE_PROMOTION_FLAG = "rechargePromotionFlag";
    public static final String KEY_CARD_OVERDRAW = "cardBalanceOverdraw";
    public static final String KEY_CITY_CODE = "cityCode";
    public static final String KEY_CARD_APPLY_FEE = "applyCardFee";
    public static final String KEY_CARD_APPLY_FEE_ORIGIN = "applyCardFeeOrigin";
    public static final String KEY_CARD_APPLY_MODE = "applyMode";
    public static final String KEY_PROTOCAL_URL = "protocolUrl";
    public static final String KEY_PROTOCAL_TITLE = "protocalTitle";
    public static final String KEY_SHIFT_PROTOCAL_URL = "shiftProtocolUrl";
    public static final String KEY_SHIFT_PROTOCAL_TITLE = "shiftProtocolTitle";
    public static final String KEY_NFC_SUPPORT = "nfcSupport";
    public static final String KEY_CARD_PROCUCT_ID = "cardProductId";
    public static final String KEY_TOP_UP_AMOUNT = "topUpAmount";

    /**
     * Issuer terms option and the user rule text with its description sit under these three
     * separate keys.
     */
    public static final String KEY_ISSUER_TC_OP = "tcOption";
    public static final String KEY_USER_RULE = "userRule";
    public static final String KEY_USER_RULE_DESC = "userRuleDesc";

    /**
     * The applet id and its version are separate keys; KEY_APP_STATUS here equals
     * KEY_CARD_PUBLISH_STATUS, so writing through either replaces the other's value.
     */
    public static final String KEY_APP_ID = "appletID";
    public static final String KEY_APP_VERSION = "appletIdVersion";
    public static final String KEY_APP_STATUS = "appletPublishStatus";
    public static final String KEY_EVENT = "event";

    public static final String KEY_FLYME_ID = "flymeID";

    public static final String KEY_SMS_AUTH_CODE = "smsAuthCode";
    public static final String KEY_PHONE_NUMBER = "phoneNo";
    public static final String KEY_APP_CARD_ID = "cardID";
    public static final String KEY_INS_STATUS = "install_status";
    public static final String KEY_ACTIVATION_STATUS = "activation_status";

    /**
     * Upgrade data is spread over five keys plus the mustUpgradeEnv flag; a reader needs all of
     * them that it uses to be written under exactly these names.
     */
    public static final String KEY_UPGRADE_VERSION_CODE = "upgrade_version_code";
    public static final String KEY_UPGRADE_VERSION_NAME = "upgrade_version_name";
    public static final String KEY_UPGRADE_URL = "upgrade_url";
    public static final String KEY_UPGRADE_LOG = "upgrade_log";
    public static final String KEY_UPGRADE_SIZE = "upgrade_size";
    public static final String KEY_MUST_UPGRADE_ENV = "mustUpgradeEnv";
    public static final String KEY_TOPUP_AMOUNT_LIST = "topupAmountList";

    /**
     * Pay code number, its validity time and the token with its id are stored under four distinct
     * keys.
     */
    public static final String KEY_PAYCODE = "qrNo";
    public static final String KEY_PAYCODE_VALID_TIME = "qrValidTime";
    public static final String KEY_QRTOKEN = "qrToken";
    public static final String KEY_QRTOKEN_ID = "qrTokenId";
    public static final String KEY_EXPIRY_DATE = "expiryDate";

    /**
     * The value stored under transaction_action_type is one of the VAL_TRANS_ACTION_TYPE_SNB_
     * strings declared below, "1" to "3".
     */
    public static final String KEY_TRANS_ACTION_TYPE = "transaction_action_type";
    public static final String KEY_TRANS_APPLY_DEL = "transaction_appley_del";

    /**
     * Keys for the parts of one transaction element; KEY_TRANS_ELEMENT_ID holds one of the
     * VAL_TRANS_ELEMENT_ID_ numbers declared further down.
     */
    public static final String KEY_TRANS_ELEMENT_HINT = "transElementHint";
    public static final String KEY_TRANS_ELEMENT_ID = "transElementID";
    public static final String KEY_TRANS_ELEMENT_IS_MUST_SHOW = "transElementIsMustShow";
    public static final String KEY_TRANS_ELEMENT_LABLE = "transElementLable";
    public static final String KEY_TRANS_ELEMENT_NAME = "transElementName";
    public static final String KEY_TRANS_ELEMENT_TYPE = "transElementType";
    public static final String KEY_TRANS_ELEMENT_VALUE = "transElementValue";
    public static final String KEY_TRANS_ELEMENT_VERIRY_RULE = "transElementVerifyRule";

    /**
     * Per-record transaction fields; the type field takes a VAL_TRANS_RECORD_ value and the token
     * type field a VAL_CARD_TRANS_TOKEN_TYPE_ value.
     */
    public static final String KEY_CARD_TRANS_TIME = "transaction_time";
    public static final String KEY_CARD_TRANS_CONTENT = "transaction_content";
    public static final String KEY_CARD_TRANS_AMOUNT = "transaction_amount";
    public static final String KEY_CARD_TRANS_CURRENCY_CODE = "transaction_currency_code";
    public static final String KEY_CARD_TRANS_LOCATION = "transaction_location";
    public static final String KEY_CARD_TRANS_MESSAGE = "transaction_message";
    public static final String KEY_CARD_TRANS_MERCHANT_NAME = "transaction_merchant_name";
    public static final String KEY_CARD_TRANS_TOKEN_TYPE = "transaction_token_tp";
    public static final String KEY_CARD_TRANS_TYPE = "transaction_type";
    public static final String KEY_CARD_TRANS_STATUS = "transaction_status";
    public static final String KEY_CARD_TRANS_IDENTIFIER = "transaction_identifier";
    public static final String KEY_CARD_TRANS_EXPIRE_TIME = "transaction_expire_time";

    public static final String KEY_CARD_START_DATE = "startdate";
    public static final String KEY_CARD_QUERY_TAG = "tag";
    public static final String KEY_VIRTUAL_CARD_NO = "virtualCardNumber";
    public static final String KEY_VIRTUAL_CARD_ALIAS_PAN = "virtualCardAliasPan";
    public static final String KEY_QUERY_COUNT = "queryCount";
    public static final String KEY_SERVICE_PHONE_NO = "servicePhoneNo";
    public static final String KEY_SERVICE_TC_URL = "serviceTcUrl";
    public static final String KEY_SERVICE_EMAIL = "serviceEmail";
    public static final String KEY_SERVICE_WEB_SITE = "serviceWebSite";
    public static final String KEY_LNT_CITY_LONGITUDE = "longitude";
    public static final String KEY_LNT_CITY_LATITUDE = "latitude";
    public static final String KEY_NOTIFY_TAG = "notifyTag";
    public static final String KEY_PUSH_NOTIFICATION = "pushNotification";

    public static final String KEY_PAYMENT_CHANNEL_LIST = "paymentChannelList";
    public static final String KEY_ORDER_PAYMENT_CHANNEL = "paymentChannel";

    public static final String KEY_ENCRYPT_PIN = "encryptPin";

    /**
     * Order keys; the status field takes one of the VAL_ORDER_STATUS_ strings "0" to "3".
     */
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_ORDER_TYPE = "orderType";
    public static final String KEY_ORDER_STATUS = "orderStatus";
    public static final String KEY_ORDER_MONEY = "orderMoney";
    public static final String KEY_ORDER_TIME = "orderTime";
    public static final String KEY_ORDER_STATUS_DESC = "orderStatusDesc";
    public static final String KEY_PAY_TYPE = "payType";

    public static final String KEY_ONLINEPAY_SIGNED_DATA = "signedData";
    public static final String KEY_ONLINEPAY_VERIFY_MODE = "verifyMode";
    public static final String KEY_ONLINEPAY_ORDER_NUM = "orderNum";
    public static final String KEY_ONLINEPAY_SECRET_KEY = "secretKey";

    public static final String KEY_OPERATING_VIRTUAL_CARDS_ID = "operatingVirtualCardsId";
    public static final String KEY_VIRTUAL_CARDS_ALIAS_PAN = "virtualCardsAliasPan";

    /**
     * Callback type ids. getCallBackType reads a type from the low five bits of a code, so that
     * route can only yield 0 to 31; ids from 32 upward, and the 200s and 500 below, cannot come
     * back through it.
     */
    public static final int CALLBACK_TYPE_GET_SNB_APP_LIST = 1;
    public static final int CALLBACK_TYPE_GET_UPAY_APP_LIST = 2;
    public static final int CALLBACK_TYPE_GET_SNB_SE_APP_LIST = 3;
    public static final int CALLBACK_TYPE_GET_UPAY_SE_APP_LIST = 4;
    public static final int CALLBACK_TYPE_GET_DEFAULT_CARD = 5;
    public static final int CALLBACK_TYPE_SET_DEFAULT_CARD = 6;
    public static final int CALLBACK_TYPE_IS_DEFAULT_CARD = 7;
    public static final int CALLBACK_TYPE_APPLY_CARD_PREPARE = 8;
    public static final int CALLBACK_TYPE_APPLY_CARD = 9;
    public static final int CALLBACK_TYPE_GET_CARD_DETAIL = 10;
    public static final int CALLBACK_TYPE_GET_TRANS_RECORDS = 11;
    public static final int CALLBACK_TYPE_ECASH_TOP_UP = 12;
    public static final int CALLBACK_TYPE_DELETE_CARD = 13;
    public static final int CALLBACK_TYPE_GET_SE_ID = 14;
    public static final int CALLBACK_TYPE_GET_CARD_NO_BALANCE = 16;
    public static final int CALLBACK_TYPE_SNB_INIT = 17;
    public static final int CALLBACK_TYPE_UPAY_INIT = 18;
    public static final int CALLBACK_TYPE_PAYMENT_COMPLETED = 19;
    public static final int CALLBACK_TYPE_GET_APPLY_CARD_FEE = 20;
    public static final int CALLBACK_TYPE_APPLY_REFUND = 21;
    public static final int CALLBACK_TYPE_CHK_ENVIRONMENT = 22;
    public static final int CALLBACK_TYPE_ENVIRONMENT_UPGRADE = 23;
    public static final int CALLBACK_TYPE_BEFORE_PAY = 24;
    public static final int CALLBACK_TYPE_EXEC_TSM_LIB_DATA = 25;
    public static final int CALLBACK_TYPE_CARD_OPENED = 26;
    public static final int CALLBACK_TYPE_APPLY_WIPEOUT = 27;
    public static final int CALLBACK_TYPE_APPLY_DELETE_CARD = 28;
    public static final int CALLBACK_TYPE_WIPEOUT = 29;
    public static final int CALLBACK_TYPE_APPLY_LOCK_DEVICE = 30;
    public static final int CALLBACK_TYPE_LOCK_DEVICE = 31;
    public static final int CALLBACK_TYPE_CARD_STATUS_CHANGED = 32;
    public static final int CALLBACK_TYPE_ACTIVATE_CARD = 33;
    public static final int CALLBACK_TYPE_GET_OPENED_APP_LIST = 34;
    public static final int CALLBACK_TYPE_GET_ISSUERS_INFO = 35;
    public static final int CALLBACK_TYPE_CANCEL_SMS_AUTH_CODE = 36;
    /**
     * Value 15 fills the gap between 14 and 16 in the sequence above; getErrorCodeIndex also maps
     * the prefix "10019" to 15.
     */
    public static final int CALLBACK_TYPE_GET_SMS_AUTH_CODE = 15;
    public static final int CALLBACK_TYPE_ONLINE_PAY = 37;
    public static final int CALLBACK_TYPE_GET_QRCARD_SMS = 38;
    public static final int CALLBACK_TYPE_ADD_QRCARD = 39;
    public static final int CALLBACK_TYPE_DEL_QRCARD = 40;
    public static final int CALLBACK_TYPE_REQUEST_PAYCODE = 41;
    public static final int CALLBACK_TYPE_QUERY_TRANSACTION = 42;
    public static final int CALLBACK_TYPE_QUERY_MESSAGE = 43;
    public static final int CALLBACK_TYPE_APPLY_CARD_QRTOKEN = 44;
    public static final int CALLBACK_TYPE_GET_TRANSACTION_RECORD = 45;
    public static final int CALLBACK_TYPE_GET_MESSAGE_RECORD = 46;

    /**
     * These ids lie above 31, outside what the five-bit type field can carry.
     */
    public static final int CALLBACK_TYPE_TEST_INTERFACE = 500;
    public static final int CALLBACK_TYPE_GET_SNB_RECHARGE_RECORD = 200;
    public static final int CALLBACK_TYPE_GET_SNB_EXCEPTION_ORDERS = 201;
    public static final int CALLBACK_TYPE_GET_SNB_ORDER_STATUS = 202;

    /**
     * Same strings as VAL_TYPE_DEBITCARD and VAL_TYPE_CREDITCARD below, so a value checked against
     * one pair also matches the other.
     */
    public static final String TYPE_DEBITCARD = "0";
    public static final String TYPE_CREDITCARD = "1";

    /**
     * Owner ids passed to getSpTsmName: 1 and 2 have names, while 0 falls through to the unknown
     * text.
     */
    public static final int SPTSM_OWNER_ID = 0;
    public static final int SNB_SPTSM_OWNER_ID = 1;
    public static final int UPAY_SPTSM_OWNER_ID = 2;
    /**
     * These strings equal what getSpTsmName returns for ids 1 and 2, so a name from that method
     * can be compared directly with them.
     */
    public static final String VAL_APP_SPTSM_SNOWBALL = "elterix";
    public static final String VAL_APP_SPTSM_UPAY = "unionpay";

    public static final String RECEIVE_SMARTCARD_INFO = "org.simalliance.openmobileapi.SMARTCARD";

    /**
     * Flags stored as "1" or "0" strings, not booleans, so comparisons must use equals on the
     * text.
     */
    public static final String VAL_CARD_PROMOTION_EXIST = "1";
    public static final String VAL_CARD_PROMOTION_NOT_EXIST = "0";

    public static final String VAL_CARD_TYPE_BUS = "1";
    public static final String VAL_CARD_TYPE_BANK = "0";

    public static final String VAL_ACTIVE_CARD = "1";
    public static final String VAL_INACTIVE_CARD = "0";

    public static final String VAL_TYPE_DEBITCARD = "0";
    public static final String VAL_TYPE_CREDITCARD = "1";

    public static final String VAL_TYPE_BUS_CHONGQING = "0";
    public static final String VAL_TYPE_BUS_SUZHOU = "1";
    public static final String VAL_TYPE_BUS_SZT = "2";
    public static final String VAL_TYPE_BUS_WUHAN = "3";

    public static final String VAL_TRANS_ACTION_TYPE_SNB_APPLY = "1";
    public static final String VAL_TRANS_ACTION_TYPE_SNB_TOPUP = "2";
    public static final String VAL_TRANS_ACTION_TYPE_SNB_APPLY_AND_TOPUP = "3";

    /**
     * Status codes are two-digit strings compared as text, so "5" would not match
     * VAL_APP_STATUS_UPAY_OPEN; the leading zero is part of the value.
     */
    public static final String VAL_APP_STATUS_UPAY_NOTAPPROVED = "01";
    public static final String VAL_APP_STATUS_UPAY_OPEN = "05"; //开通
    public static final String VAL_APP_STATUS_UPAY_APPROVED = "00";
    public static final String VAL_APP_STATUS_UPAY_APPLY = "06";
    public static final String VAL_APP_STATUS_UPAY_APPROVING = "02"; // 正在审批中
    public static final String VAL_APP_STATUS_UPAY_VIEW = "07";

    // 卡状态
    public static final String VAL_CARD_STATUS_INITIAL = MzServerConstants$CardStatus.INITIAL.name(); // 未发行
    /**
     * These values are computed at class initialization by calling name() on the
     * MzServerConstants$CardStatus members, so they are not compile-time constants and cannot
     * serve as case labels in a switch on strings.
     */
    public static final String VAL_CARD_STATUS_PERSONALIZED = MzServerConstants$CardStatus.PERSONALIZED.name(); //发行未激活
    public static final String VAL_CARD_STATUS_ACTIVE = MzServerConstants$CardStatus.ACTIVE.name(); // 激活
    public static final String VAL_CARD_STATUS_DELETED = MzServerConstants$CardStatus.DELETED.name(); // 已删除
    public static final String VAL_CARD_STATUS_SUSPENDED = MzServerConstants$CardStatus.SUSPENDED.name(); //已挂失、冻结

    // transaction childs
    public static final int VAL_TRANS_ELEMENT_ID_CARD_HOLDER_NAME = 1;
    /**
     * Element ids run 1 to 13 and then 50 to 59; the numbers in between are unassigned here.
     */
    public static final int VAL_TRANS_ELEMENT_ID_ID_TYPE = 2;
    public static final int VAL_TRANS_ELEMENT_ID_ID_NO = 3;
    public static final int VAL_TRANS_ELEMENT_ID_PHONE_NO = 4;
    public static final int VAL_TRANS_ELEMENT_ID_SMS_AUTH_CODE = 5;
    public static final int VAL_TRANS_ELEMENT_ID_ACCOUNT_LIMIT = 6;
    public static final int VAL_TRANS_ELEMENT_ID_ACCOUNT_TYPE = 7;
    public static final int VAL_TRANS_ELEMENT_ID_PAN = 8;
    public static final int VAL_TRANS_ELEMENT_ID_PIN = 9;
    public static final int VAL_TRANS_ELEMENT_ID_CARD_TYPE = 10;
    public static final int VAL_TRANS_ELEMENT_ID_CVN2 = 11;
    public static final int VAL_TRANS_ELEMENT_ID_EXPIRY_DATE = 12;
    public static final int VAL_TRANS_ELEMENT_ID_EXPIRY_DATE_YEAR_MONTH = 13;
    public static final int VAL_TRANS_ELEMENT_ID_FLYME_ID = 50;
    public static final int VAL_TRANS_ELEMENT_ID_CURRENT_ACTIVITY = 51;
    public static final int VAL_TRANS_ELEMENT_ID_PAYMENT_CHANNEL = 52;
    public static final int VAL_TRANS_ELEMENT_ID_CARD_NO = 53;
    public static final int VAL_TRANS_ELEMENT_ID_PAYMENT_MONEY = 54;
    public static final int VAL_TRANS_ELEMENT_ID_ORDER_NO = 55;
    public static final int VAL_TRANS_ELEMENT_ID_PROMOTION_FLAG = 56;
    public static final int VAL_TRANS_ELEMENT_ID_PAY_TYPE = 57;
    public static final int VAL_TRANS_ELEMENT_ID_CITY_CODE = 58;
    public static final int VAL_TRANS_ELEMENT_ID_PHONE_NUM = 59;

    // transaction record types
    public static final String VAL_TRANS_RECORD_TOPUP = "1";
    /**
     * Record types are the strings "1" to "3"; VAL_TRANS_RECORD_TOPUP above is "1".
     */
    public static final String VAL_TRANS_RECORD_LOCAL_CONSUME = "2";
    public static final String VAL_TRANS_RECORD_REMOTE_CONSUME = "3";

    /**
     * Card type appears in two encodings: the words CREDIT and DEBIT, and the two-digit codes
     * "01", "02" and "06"; a value in one form never equals a constant of the other.
     */
    public static final String VAL_CARD_TYPE_CREDIT = "CREDIT";
    public static final String VAL_CARD_TYPE_DEBIT = "DEBIT";
    public static final String VAL_CARD_TYPE_DEBITCARD = "01";
    public static final String VAL_CARD_TYPE_CREDITCARD = "02";
    public static final String VAL_CARD_TYPE_ECASH = "06";

    // tokentype
    public static final String VAL_CARD_TRANS_TOKEN_TYPE_PBOC = "01";
    public static final String VAL_CARD_TRANS_TOKEN_TYPE_MST = "02";
    public static final String VAL_CARD_TRANS_TOKEN_TYPE_QRCODE = "03";

    // orderStatus
    public static final String VAL_ORDER_STATUS_PAYMENT_TERMINAL = "0";
    /**
     * Order statuses run "0" to "3" as strings, stored under KEY_ORDER_STATUS.
     */
    public static final String VAL_ORDER_STATUS_PAYMENT_FAILED = "1";
    public static final String VAL_ORDER_STATUS_PAYMENT_SUCCESS = "2";
    public static final String VAL_ORDER_STATUS_APPLY_REFUND_SUCCESS = "3";

    public static final int MSG_GET_CPLC = 1000;

    /**
     * Arithmetic right shift by five drops the callback type bits and leaves the error part; for
     * example 105 is 3 times 32 plus 9, so this returns 3 while getCallBackType(105) returns 9.
     * For negative input the shift rounds toward negative infinity.
     */
    public final static int getRealErrCode(int error) {
        return error >> 5;
    }

    // 按错误码前五位映射回调类型，未列出的取低5位
    public final static int getErrorCodeIndex(int code) {
        // The decimal text is needed because the switch keys on the first five digits, not on
        // bits.
        String s = Integer.toString(code);
        // Fallback computed before the switch: the low five bits, for example 1000312345 gives 25,
        // since 1000312345 is 31259760 times 32 plus 25.
        int index = code & 0x1f;
        // substring(0, 5) throws StringIndexOutOfBoundsException when the text is shorter than
        // five characters, as with 1234 or -12; getCallBackType only calls this for codes above
        // 1000000, which have at least seven digits. Example: 1000512345 has prefix "10005" and
        // returns 14, the value of CALLBACK_TYPE_GET_SE_ID.
        switch (s.substring(0, "10009".length())) {
            case "10005":
                return 14;
            case "10006":
                return 8;
            case "10008":
                return 2;
            case "10007":
                return 4;
            case "10019":
                return 15;
            case "10021":
                return 11;
            case "10020":
                return 12;
            case "10011":
                return 8;
            case "10014":
                return 13;
            case "10026":
                return 5;
            case "10013":
                return 9;
            case "10024":
                return 10;
            case "10012":
                return 9;
            case "10025":
                return 6;
            case "10010":
                return 10;
            case "10001":
                return 18;
        }

        // Any prefix without a case, such as "10003", returns the low-bit fallback; several
        // prefixes share an index, for example "10006" and "10011" both give 8.
        return index;
    }

    /*
    结构定义如下：
    |errCode code|type type|
    */
    public final static int getCallBackType(int code) {
        // The threshold picks the decoding: values up to 1000000, negatives included, use bit
        // packing, and larger ones use the prefix table.
        int type = (code > 1000000 ? 2 : 1);

        // The -1 start value is never returned, since type is always 1 or 2 and both cases assign
        // callType.
        int callType = -1;
        switch (type) {
            case 1:
                // Masking with 0x1f keeps bits 0 to 4, so the result is always 0 to 31, even for
                // negative codes; for example -1 gives 31.
                callType = code & 0x1f;
                break;
            case 2:
                // The prefix table answers first, and only unlisted prefixes fall back to the low
                // five bits inside getErrorCodeIndex.
                callType = getErrorCodeIndex(code);
                break;
            default:
                break;
        }
        return callType;
    }

    /**
     * Owner 1 returns the same text as VAL_APP_SPTSM_SNOWBALL and owner 2 the same as
     * VAL_APP_SPTSM_UPAY; every other id, including SPTSM_OWNER_ID 0, keeps the default text.
     */
    public final static String getSpTsmName(int id) {
        // Default returned for any id without a case; it is never null.
        String spTsm = "Unknow sp tsm";
        switch (id) {
            case SNB_SPTSM_OWNER_ID:
                spTsm = "elterix";
                break;
            case UPAY_SPTSM_OWNER_ID:
                spTsm = "unionpay";
                break;
        }

        return spTsm;
    }

    /**
     * Two distinct action strings: one names the ICardWalletService interface and the other the
     * CardWalletService class.
     */
    public final static String BIND_ICardWalletService_ACTION = "com.meizu.cardwallet.ICardWalletService";
    public final static String BIND_ACTION = "com.meizu.cardwallet.CardWalletService";
    /**
     * Public, static and not final, so any code can change these flags at run time, and the change
     * is seen through this class by all later readers rather than inlined at compile time.
     */
    public static boolean V = true;
    public static boolean D = true;

    // MIFARE的AID
    public static final String AID_MIFARE_INSTANCE = "A0000003964D344D114D45495A554D46";

}
