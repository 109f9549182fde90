/*
 * Lists trade status codes as strings and decides whether a given status string is one of them.
 */
package com.meizu.mznfcpay.db.constant;

public class TradeStatus {
    public static final String TRADE_STATUS_1001 = "1001";
    public static final String TRADE_STATUS_1002 = "1002";
    public static final String TRADE_STATUS_1004 = "1004";
    public static final String TRADE_STATUS_1005 = "1005";
    public static final String TRADE_STATUS_1006 = "1006";
    public static final String TRADE_STATUS_1007 = "1007";
    public static final String TRADE_STATUS_10000001 = "10000001";
    public static final String TRADE_STATUS_10000002 = "10000002";

    /**
     * Null returns false before the switch, since switching on a null String throws
     * NullPointerException. Matching is exact: "1001" is true, while "1003" or " 1001" are false.
     */
    public static boolean isSuccessStatus(String tradeStatus) {
        if (tradeStatus == null) {
            return false;
        }
        switch (tradeStatus){
            case TRADE_STATUS_1001:
            case TRADE_STATUS_1002:
            case TRADE_STATUS_1004:
            case TRADE_STATUS_1005:
            case TRADE_STATUS_1006:
            case TRADE_STATUS_1007:
            case TRADE_STATUS_10000001:
            case TRADE_STATUS_10000002:
                return true;
        }
        return false;
    }

}
