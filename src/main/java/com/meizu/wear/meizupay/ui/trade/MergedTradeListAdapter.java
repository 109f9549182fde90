/*
 * Feeds a RecyclerView with one flat list of rows read from a trade Cursor, optionally headed by
 * an overview row. setData fills the shared items and trades lists and then asks for a full
 * refresh. onBindViewHolder then picks a binder from each row's Item type: 1 shows the overview
 * computed from trades and cardTypes, 3 binds a single TradeItem, and any other type binds as a
 * month separator. A separator's label and totals come from the rows that follow it. Every row
 * inflates the same layout, and ViewHolder switches which of its three child views is visible.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.buscard.trade.TradeUtils;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.trade.db.BaseTradeLoaderCallbacks;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class MergedTradeListAdapter extends RecyclerView.Adapter<MergedTradeListAdapter.ViewHolder> {
    /**
     * Card whose trades are listed, or null for several cards; when set, setData narrows cardTypes
     * to its type and bindCardName hides the per-row card name.
     */
    public BaseCardItem card;
    /**
     * Card types handed to the overview row, where they decide which summary entries stay visible.
     */
    public int[] cardTypes;
    public Context ctx;
    /**
     * Rows in display order; an index into this list is the adapter position.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * Theme's primary text colour, resolved once in the constructor and passed as the normal
     * colour to the status binder in bindDiscount.
     */
    public final int primaryColor;
    /**
     * Trades only, in cursor order, without overview or separator rows; this is what the overview
     * summarises and what setData returns.
     */
    public ArrayList<TradeItem> trades = new ArrayList<>();

    /**
     * One list row: type 1 is the overview, type 3 a trade row, and type 2 is the row kind at
     * which bindStatistics stops summing.
     */
    public static class Item {
        // when not -1, items are compared by type and position instead of by trade
        public int position;
        public TradeItem trade;
        public int type;

        /**
         * Builds a trade row of type 3 holding the given trade.
         */
        public Item(TradeItem trade) {
            this.position = -1;
            this.type = 3;
            this.trade = trade;
        }

        /**
         * Builds a row with no trade, such as the overview row of type 1.
         */
        public Item(int type) {
            this.position = -1;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Item)) {
                return false;
            }
            Item item = (Item) o;
            if (this.position != -1) {
                if (this.type != item.type || this.position != item.position) {
                    return false;
                }
            } else if (this.type != item.type || !Objects.equals(this.trade, item.trade)) {
                return false;
            }
            return true;
        }

        public boolean isOverview() {
            return 1 == this.type;
        }

        public boolean isTrade() {
            return 3 == this.type;
        }

        /** A row with no trade that is no month separator either, such as the overview. */
        public boolean isEmpty() {
            return 2 != this.type && this.trade == null;
        }
    }

    /**
     * Resolves the theme attribute to a colour resource id and reads that colour once, so later
     * binds do not repeat the theme lookup.
     */
    public MergedTradeListAdapter(Context context) {
        this.ctx = context;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.attr_txt_color_primary, typedValue, true);
        this.primaryColor = ContextCompat.getColor(context, typedValue.resourceId);
    }

    /**
     * Labels the row with the year and month of the next row's trade and fills the spent and
     * income totals. The six-digit key is split as characters 0–3 for the year and 4–5 for the
     * month, both passed into the localized template.
     */
    public void bindSeparatorRow(ViewHolder holder, int position) {
        String time = String.valueOf(getMonthKey(position));
        String yearStr = time.substring(0, 4);
        String monthStr = time.substring(4, 6);
        holder.separatorView.setTime(this.ctx.getString(R.string.trade_date_during, yearStr, monthStr));
        bindStatistics(holder.separatorView.getSpentMoneyView(), holder.separatorView.getIncomeMoneyView(), position);
        ViewHolder.bindSeparator(holder);
    }

    /**
     * Fills each text field of the trade view from this row's TradeItem, then leaves only the
     * trade view visible.
     */
    public void bindTradeRow(ViewHolder holder, int position) {
        TradeItem item = this.items.get(position).trade;
        bindRealMoney(item, holder.tradeItemView.getRealMoneyView());
        bindTime(item, holder.tradeItemView.getTimeView());
        bindName(item, holder.tradeItemView.getNameView());
        bindCardName(item, holder.tradeItemView.getCardNameView());
        bindDiscount(item, holder.tradeItemView.getDiscountMoneyView());
        ViewHolder.bindItem(holder);
    }

    // yyyyMM key built from the trade time of the item following the separator
    public long getMonthKey(int position) {
        // Reads the row after position, so a separator relies on having a following row.
        TradeItem trade = getItem(position + 1).trade;
        // Characters 0–3 and 5–6 of the trade time are joined, skipping the character between year
        // and month, so a time shaped like yyyy-MM… gives the number yyyyMM; a following row
        // without a trade gives 0.
        return trade != null ? Long.valueOf(trade.getTradeTime().substring(0, 4) + trade.getTradeTime().substring(5, 7)).longValue() : 0L;
    }

    @Override // flyme.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = getItem(position);
        if (item.isOverview()) {
            holder.overviewLayout.updateOverview(this.trades, this.cardTypes);
            ViewHolder.bindOverview(holder);
        } else if (item.isTrade()) {
            bindTradeRow(holder, position);
            ViewHolder.bindItem(holder);
        } else {
            bindSeparatorRow(holder, position);
            ViewHolder.bindSeparator(holder);
        }
    }

    @Override // flyme.support.v7.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_merged_trade, viewGroup, false));
    }

    @Override // flyme.support.v7.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // flyme.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return CollectionUtils.size(this.items);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public Item getItem(int position) {
        return this.items.get(position);
    }

    public void bindRealMoney(TradeItem tradeItem, TextView realMoneyView) {
        TradeUtils.setTradeAmountText(realMoneyView, tradeItem);
    }

    public void bindTime(TradeItem tradeItem, TextView timeView) {
        timeView.setText(TradeUtils.formatTradeTime(tradeItem));
    }

    /**
     * A trade with sequence 1 shows a description built from its trade type and name; any other
     * trade shows the raw trade name.
     */
    public void bindName(TradeItem tradeItem, TextView nameView) {
        String name = tradeItem.getTradeName();
        if (tradeItem.getSequence() == 1) {
            name = TradeUtils.getTradeTypeDesc(nameView.getContext(), tradeItem.getTradeType(), tradeItem.getTradeName());
        }
        nameView.setText(name);
    }

    /**
     * With a single card selected the card name is hidden; otherwise the row shows the trade's
     * tag.
     */
    public void bindCardName(TradeItem tradeItem, TextView cardNameView) {
        if (this.card != null) {
            cardNameView.setVisibility(View.GONE);
        } else {
            cardNameView.setText(tradeItem.getTag());
        }
    }

    public void bindDiscount(TradeItem tradeItem, TextView discountMoneyView) {
        // The failed colour is passed together with the primary colour and the status, so
        // TradeUtils.bindTradeStatus can style the text by status.
        int failedColor = ContextCompat.getColor(discountMoneyView.getContext(), R.color.failed_color);
        TradeUtils.bindTradeStatus(discountMoneyView.getContext(), discountMoneyView, tradeItem.getTradeStatus(), this.primaryColor, failedColor);
    }

    // sums spent and income amounts of the trades up to the next item of type 2
    public final void bindStatistics(TextView spentView, TextView incomeView, int position) {
        int spent = 0;
        int income = 0;
        // Starts at the row after the separator and walks forward until a type-2 row, a null item
        // or the end of the list.
        int index = position + 1;
        while (true) {
            Item item = getItem(index);
            if (item != null && 2 != item.type) {
                TradeItem trade = item.trade;
                // Consumption adds to spent and recharge or refund adds to income; other trades
                // add to neither. Example: following rows of consume 300, recharge 1000 and
                // consume 200 give spent 500 and income 1000 before formatting.
                if (TradeUtils.isConsumeType(trade)) {
                    spent += trade.getTradeMoney();
                } else if (TradeUtils.isRechargeOrRefund(trade)) {
                    income += trade.getTradeMoney();
                }
                index++;
                // The bound is checked after each step, so the next getItem call stays inside the
                // list.
                if (index >= getItemCount()) {
                    break;
                }
            } else {
                break;
            }
        }
        // Totals pass through AppUtils.formatAmount before going into the localized spent and
        // income templates.
        spentView.setText(this.ctx.getString(R.string.trade_statis_spent, AppUtils.formatAmount(spent)));
        incomeView.setText(this.ctx.getString(R.string.trade_statis_income, AppUtils.formatAmount(income)));
    }

    /**
     * Replaces every row with the cursor's trades, placed after an overview row when showOverview
     * is set, then refreshes the whole list and returns the trades list. A null cursor leaves the
     * rows untouched but still updates card and cardTypes. A non-null card replaces the given
     * cardTypes with its own single type.
     */
    public ArrayList<TradeItem> setData(Cursor cursor, BaseCardItem card, boolean showOverview, int... cardTypes) {
        this.card = card;
        this.cardTypes = cardTypes;
        if (card != null) {
            this.cardTypes = new int[]{card.getCardType()};
        } else {
            this.cardTypes = cardTypes;
        }
        if (cursor != null) {
            this.items.clear();
            this.trades.clear();
            if (showOverview) {
                Item overview = new Item(1);
                this.items.add(overview);
            }
            // A read failure is logged and keeps the rows read so far; the cursor is closed in
            // every case and the refresh still runs.
            try {
                if (cursor.moveToFirst()) {
                    do {
                        TradeItem trade = BaseTradeLoaderCallbacks.readTradeItem(cursor);
                        this.items.add(new Item(trade));
                        this.trades.add(trade);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
            notifyDataSetChanged();
        }
        return this.trades;
    }

    /**
     * Holds the three alternative children of the shared row layout; after any show* call exactly
     * one of them is visible.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TradeOverviewLayout overviewLayout;
        public TradeListItemSeparatorView separatorView;
        public TradeListItemView tradeItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.overviewLayout = (TradeOverviewLayout) itemView.findViewById(R.id.overview);
            this.tradeItemView = (TradeListItemView) itemView.findViewById(R.id.item_view);
            this.separatorView = (TradeListItemSeparatorView) itemView.findViewById(R.id.separator);
        }

        /**
         * The overview is the only row kind made clickable; separators and trade rows are set not
         * clickable.
         */
        public final void showOverview() {
            this.overviewLayout.setVisibility(View.VISIBLE);
            this.tradeItemView.setVisibility(View.GONE);
            this.separatorView.setVisibility(View.GONE);
            itemView.setClickable(true);
        }

        public final void showSeparator() {
            this.overviewLayout.setVisibility(View.GONE);
            this.tradeItemView.setVisibility(View.GONE);
            this.separatorView.setVisibility(View.VISIBLE);
            itemView.setClickable(false);
        }

        public final void showItem() {
            this.overviewLayout.setVisibility(View.GONE);
            this.tradeItemView.setVisibility(View.VISIBLE);
            this.separatorView.setVisibility(View.GONE);
            itemView.setClickable(false);
        }

        public static void bindOverview(ViewHolder holder) {
            holder.showOverview();
        }

        public static void bindSeparator(ViewHolder holder) {
            holder.showSeparator();
        }

        public static void bindItem(ViewHolder holder) {
            holder.showItem();
        }
    }
}
