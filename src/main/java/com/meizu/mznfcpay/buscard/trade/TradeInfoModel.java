/*
 * Plain field holder for one trade in the newer format; TradeItem.fromTradeInfoModel turns it into
 * a TradeItem, taking the status 0000 rather than any field here.
 */
package com.meizu.mznfcpay.buscard.trade;

import androidx.annotation.Keep;

@Keep
public class TradeInfoModel {
    public String orderNo;
    public String transactionIdentifier; //交易流水号
    public String transactionDate;       // 交易时间
    public String amount;                // 交易金额
    public String billClassification;    // 交易类型
    public String cardNo;                // 卡号
    public String cardType;              // 卡类型
    public String merchantName;          // 商户名称
    public String currencyCode;          // 币种
    public String extMessage;            // 扩展字段
    public String aid;
}
