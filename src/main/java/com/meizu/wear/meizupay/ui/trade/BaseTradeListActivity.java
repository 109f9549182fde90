/*
 * Base screen that lists one card's trades from a Cursor. onCreate reads the card from the intent,
 * finds the views and starts loader 0, whose Loader the subclass builds. Each load result either
 * shows the empty view or feeds the list adapter. The subclass builds that adapter on the first
 * non-empty result, and each later cursor goes to it. A tap on an item resolves the TradeItem at
 * that position and passes it to onTradeClicked.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meizu.common.widget.EmptyView;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.trade.adapter.BaseTradeListAdapter;
import com.mzpay.log.MPLog;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

public abstract class BaseTradeListActivity<T> extends TmpBaseActivity
        implements MzRecyclerView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>{

    /**
     * Card read from the card_item extra; it is non-null once onCreate gets past parseParams.
     */
    public BaseCardItem cardItem;
    public EmptyView emptyView;
    public MzRecyclerView recyclerView;
    /**
     * Stays null until the first non-empty cursor arrives.
     */
    public BaseTradeListAdapter<TradeItem> adapter;
    public FrameLayout headerLayout;

    public void initViews() {
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        recyclerView = (MzRecyclerView) findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnItemClickListener(this);
        headerLayout = (FrameLayout) findViewById(R.id.header);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor is treated the same as an empty one.
        boolean isNowEmpty = cursor==null || cursor.getCount()==0;

        if (isNowEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setImageResource(R.mipmap.defaultcard_settings_empty);
            emptyView.setTitle(getEmptyText());
            ((View) recyclerView.getParent()).setVisibility(View.GONE);
            // The header layout is fully opaque alongside the empty view, and fully transparent
            // but still laid out when there is data.
            headerLayout.setAlpha(1f);
        } else {
            // have data
            emptyView.setVisibility(View.GONE);
            ((View) recyclerView.getParent()).setVisibility(View.VISIBLE);
            headerLayout.setAlpha(0f);

            // Decorations are added only together with the first adapter, so reloads do not stack
            // duplicates.
            if (adapter == null) {
                adapter = createAdapter(cursor);
                RecyclerView.ItemDecoration[] itemDecorations = getItemDecorations();
                for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
                    recyclerView.addItemDecoration(itemDecoration);
                }
                recyclerView.setAdapter(adapter);
            } else {
                adapter.changeCursor(cursor);
            }
        }
    }

    public CharSequence getEmptyText(){
        return getString(R.string.empty_text_prefix,getString(R.string.activity_title_trade_list));
    }

    /**
     * The default has no decorations; subclasses return the ones to add, which are added once.
     */
    public RecyclerView.ItemDecoration[] getItemDecorations(){
        return new RecyclerView.ItemDecoration[0];
    }

    public abstract Loader<Cursor> createLoader(Bundle args);

    public abstract BaseTradeListAdapter<TradeItem> createAdapter(Cursor cursor);

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Ignores a tap when no adapter exists yet or when the position is past the end of the
        // current data; a null trade at a valid position is ignored too.
        if ((adapter != null) && (adapter.getItemCount() > position)) {
            TradeItem tradeItem = adapter.getTradeItem(position);
            if (tradeItem != null) {
                onTradeClicked(tradeItem);
            }
        }
    }
    public abstract void onTradeClicked(TradeItem element);

    public boolean parseParams() {
        Intent intent = getIntent();
        // A missing extra yields null, which makes onCreate log an error and finish.
        this.cardItem = intent.<BaseCardItem>getParcelableExtra("card_item");
        return this.cardItem != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_trade_list);
        if (!parseParams()) {
            MPLog.logError("init params error!");
            finish();
        } else {
            // initViews must come before initLoader, because a load result uses emptyView,
            // recyclerView and headerLayout.
            initViews();
            initLoader();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initLoader() {
        LoaderManager loaderManager = getSupportLoaderManager();
        // Uses loader id 0 with null args, so createLoader receives null when the loader is first
        // created; initLoader reuses an existing loader with that id.
        loaderManager.initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
