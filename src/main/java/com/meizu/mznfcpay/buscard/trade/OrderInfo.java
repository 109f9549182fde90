/*
 * Holds one backend order record, filled from JSON by Gson through the SerializedName keys, and
 * answers questions about it: whether it has expired, whether it opens a card, whether its status
 * counts as failed, and how to turn it into a TradeItem for storage. @Keep keeps the field names
 * the mapping relies on.
 */
package com.meizu.mznfcpay.buscard.trade;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class OrderInfo {
    @SerializedName("app_code")
    public String appCode;
    @SerializedName("sp_order_no")
    public String bizSerialNo;
    @SerializedName("owner")
    public String creator;
    @SerializedName("order_amount")
    public int orderAmount;
    @SerializedName("order_expire")
    public String orderExpire;
    @SerializedName("order_status")
    public String orderStatus;
    @SerializedName("order_status_desc")
    public String orderStatusDesc;
    @SerializedName("order_time")
    public String orderTime;
    @SerializedName("order_type")
    public int orderType;
    @SerializedName("ota_status")
    public int otaStatus;
    @SerializedName("payment_channel")
    public String paymentChannel;

    public boolean isExpired() {
        // Both timestamps are parsed with this pattern; a string that doesn't match it leads to a
        // not-expired answer.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        if (TextUtils.isEmpty(this.orderExpire)) {
            String valueOf = String.valueOf(this.orderType);
            // Without an expiry time, orders other than types 4 and 5 expire one hour after creation
            if (!"5".equals(valueOf) && !"4".equals(valueOf) && !TextUtils.isEmpty(this.orderTime)) {
                try {
                    // Example: orderTime 10:00:00 and now 11:00:01 gives 3,601,000 ms, over the
                    // 3,600,000 ms limit, so the order counts as expired; exactly one hour still
                    // counts as live.
                    if (System.currentTimeMillis() - simpleDateFormat.parse(this.orderTime).getTime() <= 3600000) {
                        return false;
                    }
                    return true;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Types 4 and 5, a missing orderTime or an unparsable orderTime all end here as not
            // expired.
            return false;
        }
        try {
            // With an expiry time set, the order is expired once that moment is in the past; the
            // order type is not consulted.
            if (simpleDateFormat.parse(this.orderExpire).getTime() - System.currentTimeMillis() < 0) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isOpenCard() {
        // Order types 1 and 3 are the ones OrderListModel treats as card-opening orders.
        return "1".equals(String.valueOf(this.orderType)) || "3".equals(String.valueOf(this.orderType));
    }

    public boolean isUnFinished() {
        return TradeUtils.isFailedStatus(this.orderStatus);
    }

    public TradeItem toTradeItem(String aid, String appCode) {
        // The appCode argument is used, not this record's appCode field; orderType is stored as
        // its decimal string.
        TradeItem tradeItem = new TradeItem(this.orderTime, appCode, this.orderAmount, String.valueOf(this.orderType), this.bizSerialNo, this.orderStatus, aid, this.otaStatus);
        tradeItem.setCreator(this.creator);
        return tradeItem;
    }

    @Override
    public String toString() {
        return "OrderInfo<no='" + this.bizSerialNo + "', status='" + this.orderStatus + "', statusDesc='" + this.orderStatusDesc + "', type='" + this.orderType + "', time='" + this.orderTime + "', amount='" + this.orderAmount + "', channel='" + this.paymentChannel + "', appCode='" + this.appCode + "', otaStatus='" + this.otaStatus + "', creator='" + this.creator + "'>";
    }
}
