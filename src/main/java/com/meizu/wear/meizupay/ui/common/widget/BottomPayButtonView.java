/*
 * Pay bar with a price and a pay button. Enabling it also enables the price and its two labels,
 * and it restores the price block to full opacity when it turns from disabled to enabled. Views
 * are bound in onFinishInflate.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

public class BottomPayButtonView extends FrameLayout {

    public View priceLayout;
    public TextView payButton;



    public TextView priceView;
    /**
     * Starts false, so the first enabling call counts as a transition and restores full opacity.
     */
    public boolean enabled;

    public BottomPayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPayEnabled(boolean enable) {
        setPayEnabledAnimated(enable, false);
    }

    public void setPayEnabledAnimated(boolean enable, boolean animate) {
        MPLog.debugTagged("BottomPayButtonView","enable: " + enable);

        priceView.setEnabled(enable);
        findViewById(R.id.price_label1).setEnabled(enable);
        findViewById(R.id.price_label2).setEnabled(enable);
        // This method never lowers priceLayout's alpha; disabling keeps whatever opacity it
        // already has.
        if (this.enabled == false && enable == true) {
            //从disable开始转为enable
            if (animate) {
                // The fade lasts the platform's short animation time.
                priceLayout.animate().alpha(1).setDuration(getResources().getInteger(
                        android.R.integer.config_shortAnimTime)).start();
            } else {
                priceLayout.setAlpha(1);
            }
        }
        payButton.setEnabled(enable);
        payButton.setClickable(enable);
        this.enabled = enable;
    }

    public void setBtnText(int text) {
        payButton.setText(text);
    }

    public void setPrice(int price) {
        priceView.setText(AppUtils.formatAmount(price));
    }

    public void setupClickListener(OnClickListener listener) {
        payButton.setOnClickListener(listener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        payButton = (TextView)findViewById(R.id.price_view);

        priceLayout = this.findViewById(R.id.price_layout);
        payButton = (TextView)findViewById(R.id.pay_now);
        priceView = (TextView)findViewById(R.id.price_view);
    }
}
