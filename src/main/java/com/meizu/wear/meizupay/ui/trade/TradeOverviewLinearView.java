/*
 * Draws the overview's proportion bar from three coloured segments sized by LinearLayout weights.
 * onFinishInflate colours each segment. It rounds the left corners of the bus-consumption segment
 * and the right corners of the bus-recharge segment with 5-pixel radii and leaves the
 * other-consumption segment square. updateWeights then hides segments with a zero share and sizes
 * the rest.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

public class TradeOverviewLinearView extends LinearLayout {
    public View busConsumeView;
    public View busRechargeView;
    public View othersConsumeView;

    public TradeOverviewLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.busConsumeView = findViewById(R.id.bus_consume);
        ShapeDrawable drawable = new ShapeDrawable();
        // Radii go in pairs from top-left clockwise, so this array rounds only the top-left and
        // bottom-left corners.
        drawable.setShape(new RoundRectShape(new float[]{5.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, 5.0f, 5.0f}, null, null));
        drawable.getPaint().setColor(getResources().getColor(R.color.trade_bus_consume));
        this.busConsumeView.setBackground(drawable);
        this.othersConsumeView = findViewById(R.id.others_consume);
        ShapeDrawable drawable2 = new ShapeDrawable();
        drawable2.setShape(new RoundRectShape(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}, null, null));
        drawable2.getPaint().setColor(getResources().getColor(R.color.trade_others_consume));
        this.othersConsumeView.setBackground(drawable2);
        this.busRechargeView = findViewById(R.id.bus_recharge);
        ShapeDrawable drawable3 = new ShapeDrawable();
        // This array rounds only the top-right and bottom-right corners.
        drawable3.setShape(new RoundRectShape(new float[]{0.0f, 0.0f, 5.0f, 5.0f, 5.0f, 5.0f, 0.0f, 0.0f}, null, null));
        drawable3.getPaint().setColor(getResources().getColor(R.color.trade_bus_recharge));
        this.busRechargeView.setBackground(drawable3);
    }

    /**
     * Visibility is decided from the weights as passed, before any adjustment. Example: 0.005, 0.4
     * and 0.595 become 0.01, 0.4 and 0.59, since the third weight is recomputed as the remainder.
     */
    public void updateWeights(float busConsumeWeight, float busRechargeWeight, float othersConsumeWeight) {
        MPLog.d("TradeOverviewLinearView", "update() busConsume: " + busConsumeWeight + ", busRecharge: " + busRechargeWeight + ", othersConsume: " + othersConsumeWeight);
        this.busConsumeView.setVisibility(busConsumeWeight == 0.0f ? View.GONE : View.VISIBLE);
        this.busRechargeView.setVisibility(busRechargeWeight == 0.0f ? View.GONE : View.VISIBLE);
        this.othersConsumeView.setVisibility(othersConsumeWeight != 0.0f ? View.VISIBLE : View.GONE);
        // keep very small non-zero parts visible
        if (busConsumeWeight > 0.0f && busConsumeWeight < 0.01f) {
            busConsumeWeight = 0.01f;
        }
        if (busRechargeWeight > 0.0f && busRechargeWeight < 0.01f) {
            busRechargeWeight = 0.01f;
        }
        LinearLayout.LayoutParams busConsumeParams = (LinearLayout.LayoutParams) this.busConsumeView.getLayoutParams();
        busConsumeParams.weight = busConsumeWeight;
        this.busConsumeView.setLayoutParams(busConsumeParams);
        LinearLayout.LayoutParams busRechargeParams = (LinearLayout.LayoutParams) this.busRechargeView.getLayoutParams();
        busRechargeParams.weight = busRechargeWeight;
        this.busRechargeView.setLayoutParams(busRechargeParams);
        LinearLayout.LayoutParams othersConsumeParams = (LinearLayout.LayoutParams) this.othersConsumeView.getLayoutParams();
        // Taking the remainder rather than the passed other-consumption weight absorbs the 0.01
        // adjustment, so the three weights always add up to 1; when both bus weights are 0 this
        // segment gets the full weight of 1.
        othersConsumeParams.weight = 1.0f - busConsumeWeight - busRechargeWeight;
        this.othersConsumeView.setLayoutParams(othersConsumeParams);
    }
}
