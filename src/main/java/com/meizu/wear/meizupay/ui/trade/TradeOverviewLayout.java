/*
 * Summarises a list of trades into three groups and shows them as a proportion bar and as three
 * summary entries. Trades with sequence 1 count as bus consumption or bus recharge. Other trades
 * count only when they are consumption. Each group's amount divided by the sum of all three sets
 * the bar weights, and the card types decide which entries stay visible.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.buscard.trade.TradeUtils;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.List;

public class TradeOverviewLayout extends LinearLayout {
    public TradeOverviewItemView busConsumeItem;
    public TradeOverviewItemView busRechargeItem;
    public TradeOverviewLinearView linearView;
    public TradeOverviewItemView othersConsumeItem;

    public TradeOverviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.linearView = (TradeOverviewLinearView) findViewById(R.id.proportion_view);
        this.busConsumeItem = (TradeOverviewItemView) findViewById(R.id.bus_consume_item);
        this.busConsumeItem.setType(1);
        this.busRechargeItem = (TradeOverviewItemView) findViewById(R.id.bus_recharge_item);
        this.busRechargeItem.setType(2);
        this.othersConsumeItem = (TradeOverviewItemView) findViewById(R.id.others_consume_item);
        this.othersConsumeItem.setType(3);
    }

    public void updateOverview(List<TradeItem> tradeItems, int... cardTypes) {
        int recharge = 0;
        int busConsumeAmount = 0;
        int busConsumeCount = 0;
        int busRechargeAmount = 0;
        int busRechargeCount = 0;
        int othersConsumeAmount = 0;
        int othersConsumeCount = 0;
        if (tradeItems == null) {
            tradeItems = new ArrayList<>();
        }
        MPLog.e(this, new String[]{"update() tradeItems size: " + tradeItems.size()});
        for (TradeItem item : tradeItems) {
            if (item.getSequence() == 1) {
                if (TradeUtils.isConsumeType(item)) {
                    busConsumeCount++;
                    busConsumeAmount += item.getTradeMoney();
                } else if (item.isTypeTwoOrThree()) {
                    busRechargeCount++;
                    busRechargeAmount += item.getTradeMoney();
                }
            } else if (TradeUtils.isConsumeType(item)) {
                othersConsumeCount++;
                othersConsumeAmount += item.getTradeMoney();
            }
        }
        // Recharge is part of the sum, so each weight is a share of all three groups. Example: 300
        // bus consumption, 100 recharge and 600 other give weights 0.3, 0.1 and 0.6.
        float consumeTotal = busConsumeAmount + busRechargeAmount + othersConsumeAmount;
        // An empty sum becomes 1, so every share comes out 0 instead of NaN.
        if (consumeTotal == 0) {
            consumeTotal = 1;
        }
        this.linearView.updateWeights(busConsumeAmount / consumeTotal, busRechargeAmount / consumeTotal, othersConsumeAmount / consumeTotal);
        this.busConsumeItem.setSummary(busConsumeCount, busConsumeAmount);
        this.busRechargeItem.setSummary(busRechargeCount, busRechargeAmount);
        this.othersConsumeItem.setSummary(othersConsumeCount, othersConsumeAmount);
        // Type 1 shows both bus entries and any other type shows the other-consumption entry; an
        // empty array hides all three, and a null array leaves visibility unchanged.
        if (cardTypes != null) {
            int backpack = 0;
            for (int i : cardTypes) {
                if (1 == i) {
                    recharge = 1;
                } else {
                    backpack = 1;
                }
            }
            this.busConsumeItem.setVisibility(recharge != 0 ? View.VISIBLE : View.GONE);
            this.busRechargeItem.setVisibility(recharge != 0 ? View.VISIBLE : View.GONE);
            this.othersConsumeItem.setVisibility(backpack != 0 ? View.VISIBLE : View.GONE);
        }
    }
}
