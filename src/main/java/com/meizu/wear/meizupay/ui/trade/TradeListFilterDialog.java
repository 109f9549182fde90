/*
 * Shows and hides the trade filter panel that is part of the activity's layout, in place of a
 * popup window. The first show looks up the panel, wires the activity as its filter and dismiss
 * listener, and decides which filters appear from the card; later calls only make the panel
 * visible. dismiss and isShowing use filterView, so show has to run first.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.view.View;
import android.widget.PopupWindow;

import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.wear.meizupay.R;

public class TradeListFilterDialog {
    public PopupWindow.OnDismissListener dismissListener;
    public TradesFilterView filterView;

    public void dismiss() {
        this.filterView.setVisibility(View.GONE);
        this.filterView.clearAnimation();
        this.dismissListener.onDismiss();
    }

    public void show(TradesListActivity activity, TradesFilter filter, BaseCardItem baseCard) {
        if (this.filterView == null) {
            this.filterView = (TradesFilterView) activity.findViewById(R.id.trades_filter_view);
            this.filterView.setOnFilterChangeListener(activity);
            this.filterView.setCardTypeFilterVisible(baseCard == null);
            this.filterView.setTypeFilterVisible(baseCard == null || baseCard.getCardType() == 1);
            // With a card but no filter, the panel starts from a filter limited to that card's
            // type.
            if (filter == null && baseCard != null) {
                filter = new TradesFilter();
                filter.cardTypes = new int[]{baseCard.getCardType()};
            }
            this.filterView.setFilter(filter);
            this.dismissListener = activity;
        }
        this.filterView.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return this.filterView.getVisibility() == View.VISIBLE;
    }
}
