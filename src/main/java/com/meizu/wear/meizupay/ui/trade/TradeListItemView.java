/*
 * Row view for a single trade, exposing its name, card name, time, amount and status text views.
 * Each child is looked up once in onFinishInflate and kept in a field. The list adapter writes
 * through the getters, while the set* methods put text in directly. Before inflation finishes the
 * fields are null.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.wear.meizupay.R;

public class TradeListItemView extends RelativeLayout {
    public TextView cardNameView;
    public TextView discountMoneyView;
    public TextView nameView;
    public TextView realMoneyView;
    public TextView timeView;

    public TradeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.nameView = (TextView) findViewById(R.id.trade_name_tv);
        this.cardNameView = (TextView) findViewById(R.id.card_name_tv);
        this.timeView = (TextView) findViewById(R.id.trade_time_tv);
        this.realMoneyView = (TextView) findViewById(R.id.trade_money_tv);
        this.discountMoneyView = (TextView) findViewById(R.id.trade_discount_tv);
    }

    public TextView getCardNameView() {
        return this.cardNameView;
    }

    public TextView getDiscountMoneyView() {
        return this.discountMoneyView;
    }

    public TextView getNameView() {
        return this.nameView;
    }

    public TextView getRealMoneyView() {
        return this.realMoneyView;
    }

    public TextView getTimeView() {
        return this.timeView;
    }

    public void setDiscountMoney(CharSequence text) {
        this.discountMoneyView.setText(text);
    }

    public void setName(CharSequence text) {
        this.nameView.setText(text);
    }

    public void setRealMoney(CharSequence text) {
        this.realMoneyView.setText(text);
    }

    public void setTime(CharSequence text) {
        this.timeView.setText(text);
    }
}
