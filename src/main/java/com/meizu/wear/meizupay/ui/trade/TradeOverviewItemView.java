/*
 * One summary entry of the trade overview: a coloured icon, a title and a line with a count and a
 * total. setType picks the colour and title for type 1, type 2 or any other type. setSummary
 * writes the count and the formatted amount. Both use views found in onFinishInflate, so they work
 * only after inflation.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.wear.meizupay.R;

public class TradeOverviewItemView extends LinearLayout {
    public View icon;
    public TextView summaryView;
    public TextView titleView;
    public int type;

    public TradeOverviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A ShapeDrawable measures its corner radii in pixels, so the 5-pixel rounding on all four
     * corners does not scale with screen density.
     */
    public final Drawable createBackground(int color) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(new RoundRectShape(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.icon = findViewById(R.id.icon);
        this.titleView = (TextView) findViewById(R.id.text1);
        this.summaryView = (TextView) findViewById(R.id.text2);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    /**
     * The count is printed as a whole number and the total passes through AppUtils.formatAmount.
     */
    public void setSummary(int count, int total) {
        this.summaryView.setText(String.format("%d 次共 %s 元", Integer.valueOf(count), AppUtils.formatAmount(total)));
    }

    public int getType() {
        return this.type;
    }

    /**
     * Type 1 uses the bus-consume colour and title, type 2 the bus-recharge ones, and every other
     * value falls back to the other-consume ones.
     */
    public void setType(int type) {
        this.type = type;
        int i = this.type;
        if (i != 1) {
            if (i != 2) {
                this.icon.setBackground(createBackground(getContext().getResources().getColor(R.color.trade_others_consume)));
                this.titleView.setText(R.string.trade_type_name_consume);
                return;
            }
            this.icon.setBackground(createBackground(getContext().getResources().getColor(R.color.trade_bus_recharge)));
            this.titleView.setText(R.string.trade_type_name_bus_recharge);
            return;
        }
        this.icon.setBackground(createBackground(getContext().getResources().getColor(R.color.trade_bus_consume)));
        this.titleView.setText(R.string.trade_type_name_bus_consume);
    }
}
