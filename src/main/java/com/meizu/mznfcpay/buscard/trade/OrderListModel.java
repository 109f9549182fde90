/*
 * Wraps the order list from a backend reply and filters it for BusOrderSyncService. getValidOrders
 * and getOrdersAfterLastOpen both call sort first, which reorders the held list in place newest
 * first, then walk it once, using OrderInfo.isOpenCard to mark card-opening orders.
 */
package com.meizu.mznfcpay.buscard.trade;

import androidx.annotation.Keep;

import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.mznfcpay.db.constant.TradeStatus;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@Keep
public class OrderListModel {
    private List<OrderInfo> orders;

    public void setOrders(List<OrderInfo> list) {
        this.orders = list;
    }

    public List<OrderInfo> getOrders() {
        return this.orders;
    }

    // Sorts orders by order time, newest first
    public void sort() {
        if (this.orders == null) {
            return;
        }
        Collections.sort(this.orders, new Comparator<OrderInfo>() {
            @Override
            public int compare(OrderInfo orderInfo, OrderInfo orderInfo2) {
                long time;
                // An order time that DateTimeUtils cannot parse counts as 0, so such orders sort
                // after all dated ones.
                Date date = DateTimeUtils.parseDate(orderInfo.orderTime);
                Date date2 = DateTimeUtils.parseDate(orderInfo2.orderTime);
                if (date == null) {
                    time = 0;
                } else {
                    time = date.getTime();
                }
                // The arguments are swapped in Long.compare so that later times come first.
                return Long.compare(date2 == null ? 0 : date2.getTime(), time);
            }
        });
    }

    public List<OrderInfo> getValidOrders(String aid) {
        sort();
        ArrayList arrayList = new ArrayList();
        boolean foundOpenCard = false;
        if (this.orders != null && this.orders.size() > 0) {
            for (OrderInfo orderInfo : this.orders) {
                boolean kept = true;
                if (orderInfo.isOpenCard()) {
                    // The newest open-card order is always kept; older ones survive only with a
                    // success status. Example, newest first: recharge, failed open, recharge,
                    // successful open keeps the first recharge and the failed open, drops the
                    // second recharge and keeps the successful open.
                    if (!foundOpenCard || TradeStatus.isSuccessStatus(orderInfo.orderStatus)) {
                        arrayList.add(orderInfo);
                        foundOpenCard = true;
                    } else {
                        MPLog.logDebug("skip issue card order: " + orderInfo);
                        kept = false;
                    }
                } else {
                    // Type 2 orders older than the newest open-card order are dropped; every other
                    // type is kept.
                    if (!foundOpenCard || !"2".equals(String.valueOf(orderInfo.orderType))) {
                        arrayList.add(orderInfo);
                    } else {
                        MPLog.logDebug("skip recharge order: " + orderInfo);
                        kept = false;
                    }
                }
                if (!kept) {
                    orderInfo.toTradeItem(aid, "");
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the orders from the newest down to and including the first open-card order, or all
     * of them if none opens a card; empty when there are no orders.
     */
    public List<OrderInfo> getOrdersAfterLastOpen() {
        sort();
        ArrayList arrayList = new ArrayList();
        List<OrderInfo> list = this.orders;
        if (list != null && list.size() > 0) {
            for (OrderInfo orderInfo : this.orders) {
                arrayList.add(orderInfo);
                if (orderInfo.isOpenCard()) {
                    break;
                }
            }
        }
        return arrayList;
    }
}
