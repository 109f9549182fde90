/*
 * Collects the shared codes of the bus-card module: string codes for payment type, payment
 * channel, order status and transaction-record kind, integer steps of the card move flow, the
 * per-kind type codes, city codes, AIDs and card ids, order-system endpoints, and a few static
 * helpers. Each card kind is keyed twice, by a short code and by a hex AID, and BusCardFactory
 * switches on both. The helpers compare an AID against one or two known values and return false
 * for null. Because these fields serve as switch case labels, they must remain compile-time
 * constants and stay distinct within one switch.
 */
package com.meizu.cardwallet.buscard;

import android.content.Context;

import com.meizu.mznfcpay.common.util.PhoneUtilsExt;
import com.meizu.mznfcpay.common.util.TextUtilsExt;

public class BusConstants {
    public static final String PKG_NAME = "com.meizu.mznfcpay";

    /**
     * Media type for JSON bodies encoded as UTF-8.
     */
    public static final String CONTENT_TYPE = "application/json; charset=utf-8";

    /**
     * Pay type codes; "3" combines the apply case of "1" with the top-up case of "2".
     */
    public static final String PAY_TYPE_APPLY = "1";
    public static final String PAY_TYPE_TOPUP = "2";
    public static final String PAY_TYPE_APPLY_AND_TOPUP = "3";

    public static final String PAYMENT_CHANNEL_ALIPAY = "07";
    public static final String PAYMENT_CHANNEL_CUP = "01";

    /**
     * Order status codes run from "0" to "3", ending at a successful refund request.
     */
    public static final String ORDER_STATUS_PAYMENT_TERMINAL = "0";
    public static final String ORDER_STATUS_PAYMENT_FAILED = "1";
    public static final String ORDER_STATUS_PAYMENT_SUCCESS = "2";
    public static final String ORDER_STATUS_APPLY_REFUND_SUCCESS = "3";

    public static final String OPERATION_CREATEDMSD = "createdmsd";
    public static final String OPERATION_LOADINSTALL = "loadinstall";

    /**
     * Transaction record kinds: top-up, local consume and remote consume.
     */
    public static final String TRANS_RECORD_TOPUP = "1";
    public static final String TRANS_RECORD_LOCAL_CONSUME = "2";
    public static final String TRANS_RECORD_REMOTE_CONSUME = "3";

    /**
     * Type codes equal the city codes below for every kind except the one marked deprecated, whose
     * city code is "00".
     */
    public static final String TYPE_BUS_CHONGQING = "0";
    public static final String TYPE_BUS_SUZHOU = "1";
    public static final String TYPE_BUS_SZT = "2";
    public static final String TYPE_BUS_WUHAN = "3";
    public static final String TYPE_BUS_BEIJING = "4";
    @Deprecated
    public static final String TYPE_BUS_LINGNAN = "5";
    public static final String TYPE_BUS_TAIZHOU = "6";

    public static final String CQT_CITY_CODE = "0";
    public static final String SUZT_CITY_CODE = "1";
    public static final String SZT_CITY_CODE = "2";
    public static final String WHT_CITY_CODE = "3";
    public static final String BJT_CITY_CODE = "4";
    /**
     * Matches CityCode.WholeProvince.value(); BusCardFactory does not accept this value as a card
     * key.
     */
    public static final String LNT_CITY_CODE = "00";
    public static final String TZT_CITY_CODE = "6";

    /**
     * Hex AIDs, each accepted by BusCardFactory in place of the kind's city code.
     */
    public static final String CQT_AID = "4351515041592E5359533331";
    public static final String SUZT_AID = "535558494E2E4D46";
    public static final String SZT_AID = "535A542E57414C4C45542E454E56";
    public static final String WHT_AID = "A0000053425748544B";
    public static final String BJT_AID = "A00000063201010510009156000014A1";
    public static final String LNT_AID = "5943542E55534552";
    public static final String TZT_AID = "315041592E5359532E4444463031";
    /**
     * These extra AIDs are not factory keys; BJT_OLD_AID and LNT_NEW_AID are recognised by
     * isBJTBusCard and isLNTBusCard, but passing them to BusCardFactory throws.
     */
    public static final String SZT_DMSD_AID = "F0000000000191452F02230000000081";
    public static final String BJT_OLD_AID = "9156000014010001";
    public static final String LNT_NEW_AID = "5943542E555345525800022058100000";
    public static final String CQT_CARDID = "90000022";
    public static final String SUZT_CARDID = "90000024";
    public static final String SZT_CARDID = "90000025";
    public static final String WHT_CARDID = "90000026";
    public static final String BJT_CARDID = "90000028";
    public static final String LNT_CARDID = "90000029";
    public static final String TZT_CARDID = "90000021";

    public static final String SNB_BUS_APPLY_FEE_ON = "1";
    public static final String SNB_BUS_APPLY_FEE_OFF = "0";

    /**
     * 基本流程信息
     */
    public static final int OPERATION_SHIFT_OUT_COMPLETE = 0;
    /**
     * Steps are numbered 0 to 4, with shift-out complete and shift-out clear at the two ends and
     * the three shift-in steps between them.
     */
    public static final int OPERATION_SHIFT_IN_LOCK = 1;
    public static final int OPERATION_SHIFT_IN_UNLOCK = 2;
    public static final int OPERATION_SHIFT_IN_COMPLETE = 3;
    public static final int OPERATION_SHIFT_OUT_CLEAR = 4;

    public static final String APPLY_CARD_CARD_NO = "0000000000000000";

    /**
     * Holds one constant whose code "00" equals LNT_CITY_CODE; value() returns that code.
     */
    public enum CityCode {
        WholeProvince("00", "岭南通");

        private final String mValue;
        private final String mName;

        CityCode(String code, String name) {
            mValue = code;
            mName = name;
        }

        public final String value() {
            return mValue;
        }
    }

    public static final String SNB_SP_ID = "YOUR_SNB_SP_ID";
    public static final String TARGET_SNB_WS_UPGRADE = "https://tsmtest.elterix.com" + "/plat_form/upgrade/upgradeService";
    public static final String TARGET_DOMAIN = "https://rtsm.elterix.com" + "/";


    // pretest
    public static final String HTTP_PRETEST_SNB_WS_UPGRADE = "http://pretest.elterix.com" + "/platform/upgrade/upgradeService";
    public static final String PRETEST_SNB_WS_UPGRADE = "https://pretest.elterix.com" + "/platform/upgrade/upgradeService";
    public static final String SNB_WS_UPGRADE = "https://ssgrtsm.elterix.com" + "/platform/upgrade/upgradeService";
    // test
    public static final String TEST_SNB_WS_UPGRADE = "https://tsmtest.elterix.com" + "/plat_form/upgrade/upgradeService";
    /**
     * Each order-system endpoint is TARGET_DOMAIN plus a fixed path, so changing that one constant
     * moves all seven.
     */
    public static final String SNB_APPLY_REFUND_URL = TARGET_DOMAIN + "ordersystem/refund/refund_apply_ws";
    public static final String SNB_GET_CARDFEE_AND_PROMOTION_URL = TARGET_DOMAIN + "ordersystem/card/cardFee";
    public static final String SNB_GET_EXCEPTION_ORDERS_URL = TARGET_DOMAIN + "ordersystem/payment/queryExceptionOrder";
    public static final String SNB_GET_ORDER_STATUS_URL = TARGET_DOMAIN + "ordersystem/payment/queryOrderStatus";
    public static final String SNB_GET_ORDER_URL = TARGET_DOMAIN + "ordersystem/payment/out_trade_no";
    public static final String SNB_GET_RECHARGEFEE_AND_PROMOTION_URL = TARGET_DOMAIN + "ordersystem/card/rechargeFee";
    public static final String SNB_GET_RECHARGE_RECORD_URL = TARGET_DOMAIN + "ordersystem/payment/queryRechargeRecord";

    /**
     * Returns false for null; otherwise returns true when aid equals either the current or the old
     * BJT AID, so cards with either applet count as one kind.
     */
    public static final boolean isBJTBusCard(String aid) {
        if (aid == null) return false;
        return TextUtilsExt.equals(aid, BJT_AID) || TextUtilsExt.equals(aid, BJT_OLD_AID);
    }

    /**
     * Follows the same pattern as isBJTBusCard over LNT_AID and LNT_NEW_AID; the factory itself
     * keys only on LNT_AID.
     */
    public static final boolean isLNTBusCard(String aid) {
        if (aid == null) return false;
        return TextUtilsExt.equals(aid, LNT_AID) || TextUtilsExt.equals(aid, LNT_NEW_AID);
    }

    /**
     * Checks only a single AID, so unlike the two helpers above there is no alternate value.
     */
    public static final boolean isChongqingBusCard(String aid) {
        if (aid == null) return false;
        return TextUtilsExt.equals(aid, CQT_AID);
    }

    /**
     * Delegates entirely to PhoneUtilsExt.getDeviceId; no caching or checks happen here.
     */
    public static final String getImei(Context context) {
        return PhoneUtilsExt.getDeviceId(context);
    }
}
