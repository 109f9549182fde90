/*
 * Header row for one month of the trade list, holding a time label and the spent and income
 * totals. The three text views are looked up after inflation, so the getters return null and the
 * setters fail until onFinishInflate has run. The list adapter sets the time and then writes the
 * totals through the getters.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.wear.meizupay.R;

public class TradeListItemSeparatorView extends RelativeLayout {
    public TextView incomeMoneyView;
    public TextView spentMoneyView;
    public TextView timeView;

    public TradeListItemSeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.timeView = (TextView) findViewById(R.id.trade_header_time);
        this.spentMoneyView = (TextView) findViewById(R.id.trade_header_spent);
        this.incomeMoneyView = (TextView) findViewById(R.id.trade_header_income);
    }

    public TextView getIncomeMoneyView() {
        return this.incomeMoneyView;
    }

    public TextView getSpentMoneyView() {
        return this.spentMoneyView;
    }

    public TextView getTimeView() {
        return this.timeView;
    }

    public void setIncomeMoney(CharSequence text) {
        this.incomeMoneyView.setText(text);
    }

    public void setSpentMoney(CharSequence text) {
        this.spentMoneyView.setText(text);
    }

    public void setTime(CharSequence text) {
        this.timeView.setText(text);
    }
}
