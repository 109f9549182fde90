/*
 * Binds trade rows from a database cursor into a RecyclerView list, leaving how a row is read and
 * shown to subclasses. Each bind turns the cursor's current row into an item through readItem,
 * then passes that one item to four hooks that fill the money, time, name and discount text views
 * of a holder inflated from list_item_trade. With showHeader set, the list shrinks to a single row
 * whenever the cursor has data.
 */
package com.meizu.wear.meizupay.ui.trade.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import flyme.support.v7.widget.MzCursorAdapter;
import flyme.support.v7.widget.RecyclerView;
import com.meizu.wear.meizupay.R;

public abstract class BaseTradeListAdapter<T> extends MzCursorAdapter<BaseTradeListAdapter.ViewHolder> {
    /**
     * When true, getCount caps the list at one row; it is read on every getCount call, so changing
     * it changes the row count on the next layout.
     */
    public boolean showHeader;

    public BaseTradeListAdapter(Context context, Cursor cursor, boolean showHeader) {
        super(context, cursor, 2);
        this.showHeader = showHeader;
    }

    public abstract void bindDiscount(T item, TextView discountView);

    public abstract void bindName(T item, TextView nameView);

    /**
     * Despite the parameter name, bindCursor passes the holder's time view here.
     */
    public abstract void bindTime(T item, TextView moneyTypeView);

    public abstract void bindMoney(T item, TextView moneyView);

    public abstract T readItem(Cursor cursor);

    /**
     * Holds the four text views looked up once per inflated row, so binding a recycled row needs
     * no further lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView moneyView, timeView, nameView, discountView;

        public ViewHolder(View itemView) {
            super(itemView);
            moneyView = (TextView) itemView.findViewById(R.id.trade_money_tv);
            timeView = (TextView) itemView.findViewById(R.id.trade_time_tv);
            nameView = (TextView) itemView.findViewById(R.id.trade_name_tv);
            discountView = (TextView) itemView.findViewById(R.id.trade_discount_tv);
        }
    }

    @Override
    public void bindCursor(ViewHolder viewHolder, Cursor cursor) {
        // The item is read once and shared by all four hooks, so readItem runs once per bound row.
        T item = readItem(cursor);
        bindMoney(item, viewHolder.moneyView);
        bindTime(item, viewHolder.timeView);
        bindName(item, viewHolder.nameView);
        bindDiscount(item, viewHolder.discountView);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_trade, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getCount() {
        // In header mode only a single entry is shown when there is any data
        if (showHeader && cursor != null && cursor.getCount() > 0) {
            return 1;
        } else {
            return super.getCount();
        }
    }

    /**
     * Casts getItem's result to a Cursor, so it relies on getItem returning the cursor moved to
     * that position before readItem reads the row.
     */
    public T getTradeItem(int position) {
        return readItem((Cursor) getItem(position));
    }
}
