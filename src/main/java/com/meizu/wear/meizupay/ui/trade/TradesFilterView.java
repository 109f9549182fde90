/*
 * Combines the card-type, trade-type and date filter views into one filter panel and collects
 * their reports into a single TradesFilter. Each child reports changes through the listener
 * methods here, which create the filter on first use and overwrite the matching fields. setFilter
 * pushes a saved filter into the children, which rebuild this view's filter through those same
 * callbacks. The OK button checks the date order and hands the collected filter to the outer
 * listener; the reset button returns each child to its default.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TradesFilterView extends LinearLayout implements View.OnClickListener,
        TradesDateFilterView.OnDateChangeListener,
        TradesTypeFilterView.OnTypeChangeListener,
        TradesCardTypeFilterView.OnCardTypeChangeListener {
    public TradesCardTypeFilterView cardTypeFilterView;
    public TradesTypeFilterView typeFilterView;
    public TradesDateFilterView dateFilterView;
    /**
     * Created lazily by ensureFilter and updated field by field; setFilter does not store the
     * filter it is given.
     */
    public TradesFilter filter;

    @Override
    public void onDateChanged(String dateLabel, Date startDate, Date endDate) {
        MPLog.debugMessage("onDateChange: " + startDate.toLocaleString() + " - " + endDate.toLocaleString());
        ensureFilter();
        this.filter.dateLabel = dateLabel;
        this.filter.beginEndDates = new Date[]{startDate, endDate};
    }

    @Override
    public void onCardTypesChanged(List<Integer> selectedCardType) {
        MPLog.debugMessage("onCardTypeChange: " + selectedCardType);
        ensureFilter();
        // The card choice goes to the trade-type view first; a null or empty list is then stored
        // as null, meaning no card-type restriction.
        typeFilterView.onCardTypeChange2(selectedCardType);

        if (CollectionUtils.isEmpty(selectedCardType)) {
            this.filter.cardTypes = null;
        } else {
            int[] cardTypes = new int[selectedCardType.size()];
            for (int i = 0; i < cardTypes.length; i++) {
                cardTypes[i] = selectedCardType.get(i);
            }
            this.filter.cardTypes = cardTypes;
        }
    }

    @Override
    public void onTypeChanged(String[] selectedTypes) {
        MPLog.debugMessage("onTypeChange: " + Arrays.toString(selectedTypes));
        ensureFilter();
        this.filter.tradeTypes = selectedTypes;
    }

    public final void ensureFilter() {
        if (this.filter == null) {
            this.filter = new TradesFilter();
        }
    }

    /**
     * Converts card codes for the trade-type view; null or empty input gives null, the same "no
     * restriction" meaning used in the filter.
     */
    private ArrayList<Integer> makeCardConstraint(int[] cardCodes) {
        if (cardCodes == null || cardCodes.length <= 0) {
            return null;
        }
        return CollectionUtils.copyRange(cardCodes);
    }

    public void setFilter(TradesFilter filter) {
        MPLog.debugObject(this, "init: " + filter);
        Date[] dates = null;
        // Card types go first: selecting them can fire onCardTypesChanged, which passes the card
        // choice to the trade-type view before filterByCodes applies the saved trade types. A null
        // filter selects "all" card types and the first date preset.
        cardTypeFilterView.selectCardTypeIds(filter != null ? filter.cardTypes : null);
        typeFilterView.filterByCodes(filter != null ? filter.tradeTypes : null, makeCardConstraint(filter != null ? filter.cardTypes : null));
        TradesDateFilterView tradesDateFilterView = this.dateFilterView;
        if (filter != null) {
            dates = filter.beginEndDates;
        }
        tradesDateFilterView.selectDateRange(dates);
    }

    public void resetFilter() {
        this.cardTypeFilterView.selectAll();
        this.typeFilterView.resetSelection();
        this.dateFilterView.resetToDefault();
    }

    public void setCardTypeFilterVisible(boolean visible) {
        cardTypeFilterView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTypeFilterVisible(boolean visible) {
        typeFilterView.setVisibility(visible ? VISIBLE : GONE);
    }

    public TradesFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // Only the reset and OK buttons are registered, so any other click is OK. Zero-padded
        // yyyy-MM-dd strings sort in the same order as the days they stand for; a start after the
        // end shows an error and nothing is sent. This reads filter.beginEndDates, so the date
        // view must already have reported a range.
        if (v.getId() == R.id.btn_reset) {
            resetFilter();
        } else {
            if (DateTimeUtils.formatDate(this.filter.beginEndDates[0], "yyyy-MM-dd")
                    .compareTo(DateTimeUtils.formatDate(this.filter.beginEndDates[1], "yyyy-MM-dd")) > 0) {
                DialogUtils.showMessageDialog(getContext(), MeizuPayApp.string(R.string.trades_filter_custome_date_error));
                return;
            }
            OnFilterChangeListener listener = this.listener;
            if (listener != null) {
                listener.onFilterChanged(this.filter);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        cardTypeFilterView = (TradesCardTypeFilterView) findViewById(R.id.card_type_filter_view);
        cardTypeFilterView.setOnCardTypeChangeListener(this);
        typeFilterView = (TradesTypeFilterView) findViewById(R.id.trades_type_filter_view);
        typeFilterView.setOnTypeChangeListener(this);
        typeFilterView.setVisibility(View.VISIBLE);
        dateFilterView = (TradesDateFilterView) findViewById(R.id.trades_date_filter_view);
        dateFilterView.setOnDateChangeListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    /**
     * Gets the collected filter only when OK passes the date check.
     */
    public OnFilterChangeListener listener;

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFilterChangeListener {
        void onFilterChanged(TradesFilter filter);
    }
}
