/*
 * Shows one recharge option: an amount with a unit suffix, an optional price label and a recommend
 * tag. The child views are looked up in onFinishInflate, so bind must come after inflation. bind
 * also stores both prices, and notifySelected later hands them to the registered listener.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.wear.meizupay.R;

public class RechargeItemView extends RelativeLayout {

    public int originalPrice;
    public int salePrice;

    public TextView moneyView;
    public TextView originalPriceView;
    public TextView salePriceView;
    public TextView recommendTagView;
    public OnSelectListener selectListener;

    public RechargeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        moneyView = findViewById(R.id.money);
        originalPriceView = findViewById(R.id.price_original);
        salePriceView = findViewById(R.id.price_sale);
        recommendTagView = findViewById(R.id.tag_recommend);
    }

    /**
     * Chooses the price label. When the prices differ, only the sale label shows. When they are
     * equal, only the original label shows if forShiftIn is set; otherwise both labels are GONE.
     * For example, bind(50, 5000, 4800, false, false) shows the sale label and makes the original
     * label INVISIBLE, so it keeps its space.
     */
    public void bind(int money, int originalPrice, int salePrice, boolean isRecommend, boolean forShiftIn) {
        moneyView.setText(formatMoney(money));
        if (originalPrice != salePrice) {
            setSalePrice(salePrice);
            originalPriceView.setVisibility(INVISIBLE);
        } else {
            if (forShiftIn) {
                if (originalPrice != salePrice) {
                    setSalePrice(salePrice);
                    originalPriceView.setVisibility(INVISIBLE);
                } else {
                    setOriginalPrice(originalPrice);
                    salePriceView.setVisibility(INVISIBLE);
                }
            } else {
                originalPriceView.setVisibility(GONE);
                salePriceView.setVisibility(GONE);
            }
        }
        // INVISIBLE keeps the tag's layout space when it is not shown.
        recommendTagView.setVisibility(isRecommend ? VISIBLE : INVISIBLE);

        // These are stored last, after the views are updated; before any bind both fields are 0,
        // so notifySelected would report (0, 0).
        this.salePrice = salePrice;
        this.originalPrice = originalPrice;
    }

    public final String formatMoney(int money) {
        StringBuilder builder = new StringBuilder();
        builder.append(AppUtils.formatAmount(money))
               .append(" \u5143");
        return builder.toString();
    }

    private void setOriginalPrice(int price) {
        originalPriceView.setText(getContext().getString(R.string.price_label_sale, AppUtils.formatAmount(price)));
        originalPriceView.setVisibility(VISIBLE);
    }

    private void setSalePrice(int price) {
        salePriceView.setText(getContext().getString(R.string.price_label_discounts, AppUtils.formatAmount(price)));
        salePriceView.setVisibility(VISIBLE);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Reports the prices from the most recent bind; it does nothing when no listener is set.
     */
    public void notifySelected() {
        if (selectListener != null) {
            selectListener.onItemSelected(originalPrice, salePrice);
        }
    }

    public interface OnSelectListener {
        void onItemSelected(int originalPrice, int salePrice);
    }
}
