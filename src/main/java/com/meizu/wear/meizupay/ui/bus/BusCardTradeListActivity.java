/*
 * Lists one bus card's trades, and the options menu can filter them to all, consume or top-up
 * types. parseParams accepts only bus cards and keeps the typed card for opening detail screens.
 * Each menu choice sets a type filter and an empty-list title, then restarts the loader;
 * createLoader reads that filter. For one specific card AID, onLoadFinished copies only valid
 * trade rows into a new cursor before handing it to the base class.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.loader.content.Loader;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.trade.BaseTradeListActivity;
import com.meizu.wear.meizupay.ui.trade.TradesListActivity;
import com.meizu.wear.meizupay.ui.trade.adapter.BaseTradeListAdapter;
import com.meizu.wear.meizupay.ui.trade.adapter.BusTradeListAdapter;
import com.meizu.wear.meizupay.ui.trade.db.BaseTradeLoaderCallbacks;

public class BusCardTradeListActivity extends BaseTradeListActivity<TradeItem> {
    /**
     * This is the base cardItem cast to BusCardItem in parseParams; it is passed to the detail
     * screen.
     */
    public BusCardItem cardItem3;

    public String title;
    /**
     * A null filter means all trade types; it is set only by the options menu.
     */
    public String[] tradeTypes;

    public static Intent createIntent(Context context, BaseCardItem cardItem) {
        // The intent comes from TradesListActivity.newIntent rather than naming this class
        // directly.
        return TradesListActivity.newIntent(context, cardItem);
    }

    @Override
    public CharSequence getEmptyText() {
        // Until a menu item is chosen, title is null and the base empty text is used.
        return title != null ? title : super.getEmptyText();
    }

    @Override
    public boolean parseParams() {
        boolean valid =super.parseParams();
        if ( valid) {
            // A non-bus card makes the parameters invalid even when the base class accepted them.
            if (cardItem instanceof BusCardItem) {
                cardItem3 =(BusCardItem)cardItem;
            } else {
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public BaseTradeListAdapter<TradeItem> createAdapter(Cursor cursor) {
        return new BusTradeListAdapter(this, cursor);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Cursor cursor = data;
        // For this card only the trades marked for display are kept
        if (data != null && data.getCount() > 0 && cardItem instanceof BusCardItem
            && "A0000006320101050113581058000000".equals(cardItem.getCardAid())) {
            // Each value is copied with getString by column index, so the loaded cursor's columns
            // must be in the same order as tradeColumns. If no row is valid, the result is an
            // empty cursor.
            cursor = new MatrixCursor(BaseTradeLoaderCallbacks.tradeColumns);
            data.moveToFirst();
            do {
                if (BaseTradeLoaderCallbacks.readTradeItem(data).isValid()) {
                    Object[] values = new Object[BaseTradeLoaderCallbacks.tradeColumns.length];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = data.getString(i);
                    }
                    ((MatrixCursor) cursor).addRow(values);
                }
            } while (data.moveToNext());
        }
        super.onLoadFinished(loader, cursor);
    }

    @Override
    public void onTradeClicked(TradeItem item) {
        startActivity(BusCardTradeDetailActivity.createIntent(this, item, cardItem3));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bus_tradelist, menu);
        menu.setGroupCheckable(0, true, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.setChecked(true);
        int id = menuItem.getItemId();
        if (id == R.id.menu_item_bus_trades_all) {
            // For example, choosing top-up sets the filter {"3","2","6"}, and restartLoader then
            // calls createLoader with that array.
            tradeTypes = null;
            title = getString(R.string.empty_text_prefix, getString(R.string.activity_title_trade_list));
        } else if (id == R.id.menu_item_bus_trades_consume) {
            tradeTypes = new String[] {"1000"};
            title = getString(R.string.empty_text_prefix, getString(R.string.menu_item_trades_consume));
        } else if (id == R.id.menu_item_bus_trades_topup) {
            tradeTypes = new String[] {"3",
                    "2", "6"};
            title = getString(R.string.empty_text_prefix, getString(R.string.menu_item_trades_topup));
        }
        getSupportLoaderManager().restartLoader(0, null, this);
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public Loader<Cursor> createLoader(Bundle args) {
        return BaseTradeLoaderCallbacks.createCardTradeLoader(cardItem.getCardAid(), tradeTypes);
    }

    @Override
    public void onResume(){
        super.onResume();
        refreshTrades();
    }

    public final void refreshTrades(){
    }
}
