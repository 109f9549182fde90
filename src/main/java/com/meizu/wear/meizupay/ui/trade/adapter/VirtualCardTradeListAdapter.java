/*
 * Fills trade list rows from TradeItem objects read through the shared column reader. Money and
 * time come straight from the item, the name from its trade type and name via TradeUtils, and the
 * discount view shows the trade status coloured with a theme colour that is resolved lazily and
 * cached in primaryTextColor.
 */
package com.meizu.wear.meizupay.ui.trade.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.buscard.trade.TradeUtils;
import com.meizu.wear.meizupay.ui.trade.db.BaseTradeLoaderCallbacks;
import com.meizu.wear.meizupay.R;

public class VirtualCardTradeListAdapter extends BaseTradeListAdapter<TradeItem> {
    /**
     * White marks the colour as not yet resolved; resolvePrimaryColor replaces it with the themed
     * primary text colour.
     */
    public int primaryTextColor = Color.WHITE;

    public VirtualCardTradeListAdapter(Context context, Cursor cursor, boolean showHeader) {
        super(context, cursor, showHeader);
    }

    /**
     * Looks up attr_txt_color_primary in the context's theme and turns its resource id into a
     * colour; it only runs while the field still holds white.
     */
    public final void resolvePrimaryColor(Context context) {
        if (primaryTextColor == Color.WHITE) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.attr_txt_color_primary, typedValue, true);
            this.primaryTextColor = ContextCompat.getColor(context, typedValue.resourceId);
        }
    }

    @Override
    public void bindDiscount(TradeItem tradeItem, TextView discountView) {
        // The themed colour is resolved from the view's context on the first bind and reused for later rows.
        resolvePrimaryColor(discountView.getContext());
        // Hands TradeUtils the item's status plus two candidate colours, the themed primary one
        // and the failed_color resource.
        TradeUtils.bindTradeStatus(
                discountView.getContext(),
                discountView,
                tradeItem.getTradeStatus(),
                primaryTextColor,
                ContextCompat.getColor(discountView.getContext(), R.color.failed_color));
    }

    @Override
    public void bindName(TradeItem tradeItem, TextView nameView) {
        nameView.setText(TradeUtils.getTradeTypeDesc(nameView.getContext(), tradeItem.getTradeType(), tradeItem.getTradeName()));
    }

    @Override
    public TradeItem readItem(Cursor cursor) {
        // Delegates to the shared reader so this adapter and the loaders agree on column names.
        return BaseTradeLoaderCallbacks.readTradeItem(cursor);
    }

    @Override
    public void bindMoney(TradeItem item, TextView moneyView) {
        TradeUtils.setTradeAmountText(moneyView, item);
    }

    @Override
    public void bindTime(TradeItem item, TextView moneyTypeView) {
        moneyTypeView.setText(item.getTradeTime());
    }
}
