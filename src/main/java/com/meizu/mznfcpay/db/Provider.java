/*
 * Declares the content URIs that clients use to reach the usage data, card, supported card, trade
 * and pay account providers. It also holds the column lists for reading card and trade rows, and
 * an enum that maps pay account types to integer codes. The trade URIs line up with the paths that
 * TradeContentProvider registers. USAGE_DATA_URI is the single path that UsageDataProvider
 * matches. Filtered trade access needs one more path segment after trade_aid or trade_order_no.
 */
package com.meizu.mznfcpay.db;

import android.net.Uri;

public interface Provider {

    /**
     * Matches the usage_data path in UsageDataProvider, so inserts, queries, updates and deletes
     * through it all act on the usage_data table.
     */
    Uri USAGE_DATA_URI = Uri.parse("content://com.meizu.wear.mznfcpay.usage_data/usage_data");

    Uri CARD_URI = Uri.parse("content://com.meizu.wear.mznfcpay.card");
    Uri CARD_ITEM_URI = Uri.parse("content://com.meizu.wear.mznfcpay.card/card");
    Uri VIRTUAL_CARD_URI = Uri.parse("content://com.meizu.wear.mznfcpay.card/virtual_card");
    Uri SUPPORTED_CARD_URI = Uri.parse("content://com.meizu.wear.mznfcpay.supported_card/card");
    Uri UNOPENED_SUPPORTED_CARD_URI = Uri.parse("content://com.meizu.wear.mznfcpay.supported_card/card/unopend");

    Uri TRADE_URI = Uri.parse("content://com.meizu.wear.mznfcpay.trade/trade");
    Uri TRADE_AID_URI = Uri.parse("content://com.meizu.wear.mznfcpay.trade/trade_aid");
    /**
     * Like TRADE_AID_URI, this needs the order number appended as a trailing segment before
     * TradeContentProvider will filter on order_no.
     */
    Uri TRADE_ORDER_NO_URI = Uri.parse("content://com.meizu.wear.mznfcpay.trade/trade_order_no");

    Uri PAY_ACCOUNT_URI = Uri.parse("content://com.meizu.wear.mznfcpay.pay_account/account");
    Uri PAY_ACCOUNT_ALT_URI = Uri.parse("content://com.meizu.wear.mznfcpay.pay_account/account");
    Uri ACCOUNT_TYPE_URI = Uri.parse("content://com.meizu.wear.mznfcpay.pay_account/account/type");
    Uri PAY_ACCOUNT_TRADE_URI = Uri.parse("content://com.meizu.wear.mznfcpay.pay_account/trade");


    public interface Projections {

        /**
         * Column names to pass as the projection when querying card rows. A cursor built from it
         * exposes the columns in this order.
         */
        String[] CARD_PROJECTION = {"_id",
                "card_aid",
                "card_id",
                "card_name",
                "card_desc",
                "card_type",
                "card_number",
                "card_number_md5",
                "card_balance",
                "card_fee",
                "card_activate_status",
                "card_status",
                "card_icon_url",
                "sp_id",
                "service_phone",
                "insert_time",
                "e_card_number",
                "virtual_card_ref_id",
                "defalut_card",
                "mz_card_icon_url",
                "lock",
                "security_lock",
                "ext_data",
                "card_city_code"
        };


        /**
         * Column names for trade rows. card_aid and order_no are the two columns that
         * TradeContentProvider's filtered URIs restrict on.
         */
        String[] TRADE_PROJECTION = {
                "_id",
                "trade_time",
                "trade_amount",
                "trade_type",
                "location",
                "trade_status",
                "order_no",
                "card_aid",
                "ext_data"
        };
    }

    /**
     * Each constant carries the integer code used to store or exchange the account type.
     */
    enum PayAccountType {
        ALIPAY(0),
        ALIBUS(1);

        private final int mValue;

        PayAccountType(int type) {
            this.mValue = type;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Scans values() linearly for a matching code, so 1 returns ALIBUS. Any code without a
         * constant, such as 2, throws IllegalArgumentException instead of returning null, so
         * callers reading stored codes must expect that.
         */
        public static PayAccountType fromValue(int code) {
            PayAccountType[] all = PayAccountType.values();
            for (PayAccountType acctType : all) {
                if (code == acctType.getValue()) {
                    return acctType;
                }
            }
            throw new IllegalArgumentException("cant find type for value:" + code);
        }
    }
}
