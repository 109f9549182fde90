/*
 * Bus-card trade list adapter that reuses the virtual-card binding unchanged; the two-argument
 * constructor turns header mode off.
 */
package com.meizu.wear.meizupay.ui.trade.adapter;

import android.content.Context;
import android.database.Cursor;

public class BusTradeListAdapter extends VirtualCardTradeListAdapter {

    public BusTradeListAdapter(Context context, Cursor cursor) {
        super(context, cursor, false);
    }

    public BusTradeListAdapter(Context context, Cursor cursor, boolean showHeader) {
        super(context, cursor, showHeader);
    }
}
