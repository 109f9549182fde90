/*
 * Shows trade records in a list fed by one cursor loader with id 0, narrowed to a single card when
 * one is passed in the start intent. onCreateLoader turns the current TradesFilter, the opened
 * card and any month picked from a header row into aids, card types, a date range and trade type
 * codes. onLoadFinished hands the cursor to a MergedTradeListAdapter or shows the empty view
 * instead. The filter dialog reports back through onFilterChanged, which stores the new filter and
 * restarts the same loader, and onDismiss turns the filter label's arrow back down.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meizu.common.widget.DatePicker;
import com.meizu.common.widget.DatePickerDialog;
import com.meizu.common.widget.EmptyView;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.buscard.trade.TradeUtils;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.widget.DateTimePickerUtils;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.bus.BusCardTradeDetailActivity;
import com.meizu.wear.meizupay.ui.trade.db.BaseTradeLoaderCallbacks;
import com.mzpay.log.MPLog;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import com.meizu.wear.meizupay.R;

/**
 * 统一的交易记录
 */
public class TradesListActivity extends TmpBaseActivity implements
      MzRecyclerView.OnItemClickListener,
      LoaderManager.LoaderCallbacks<Cursor>, TradesFilterView.OnFilterChangeListener,
      PopupWindow.OnDismissListener {
   /**
    * Intent extra key under which newIntent stores the card and readCardFromIntent reads it back.
    */
   public static final String EXTRA_CARD_ITEM = "card_item";
   public EmptyView emptyView;
   public MzRecyclerView recyclerView;
   public MergedTradeListAdapter adapter;
   public BaseCardItem cardItem;

   public TextView filterView;
   public TextView dateView;
   public TextView amountView;
   /**
    * Only while this is false does updateSpentTotal write the spent amount; it starts true.
    */
   public boolean showAllCards = true;
   /**
    * Current filter from the dialog; null means no filter, so onCreateLoader falls back to the
    * last month and the date label shows the one-month text.
    */
   public TradesFilter filter;
   public TradeListFilterDialog filterDialog;

   public static Intent newIntent(final Context context, final BaseCardItem cardItem) {
      Intent intent = new Intent(context, TradesListActivity.class);
      intent.putExtra(EXTRA_CARD_ITEM, cardItem);
      return intent;
   }

   /**
    * Views are set up first because updateDateText writes to dateView, and the card must be read
    * before initLoader because onCreateLoader reads cardItem when the loader is first created.
    */
   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_merged_trade_list);

      initViews();
      readCardFromIntent();
      initLoader();
   }

   public final void readCardFromIntent() {
      cardItem = getIntent().getParcelableExtra(EXTRA_CARD_ITEM);
   }

   public final void initViews() {
      filterView = findViewById(R.id.filterView);
      dateView = findViewById(R.id.date_view);
      amountView = findViewById(R.id.amount_view);
      filterView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(final View v) {
            onFilterClicked(null);
         }
      });
      updateDateText();

      emptyView = (EmptyView) findViewById(R.id.empty_view);

      recyclerView = (MzRecyclerView) findViewById(android.R.id.list);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setOnItemClickListener(this);
   }

   /**
    * Id 0 is the only loader this screen uses; the restartLoader calls elsewhere reuse it so each
    * new query replaces the old cursor.
    */
   public final void initLoader() {
      getSupportLoaderManager().initLoader(0, null, this);
   }

   @Override
   public boolean isDefaultBehaviorEnabled() {
      return false;
   }

   /**
    * Positions at or past the adapter's count and empty items are ignored. A trade row opens its
    * detail; any other row opens a year-month picker, re-queries that month and writes it into the
    * tapped row's header, e.g. month 0 shows as "01" through month + 1 and %02d.
    */
   @Override
   public void onItemClick(final RecyclerView parent, final View view, final int position, final long id) {
      if (adapter == null || adapter.getItemCount() <= position) {
         return;
      }

      MergedTradeListAdapter.Item item = adapter.getItem(position);
      if (item == null || item.isEmpty()) {
         return;
      }

      if (item.isTrade()) {
         // open trade details
         openTradeDetail(item.trade);
      } else {
         // 搞一个年月选择并且重新查询
         DateTimePickerUtils.showDatePicker(this, 2, true,
                  new DatePickerDialog.OnDateSetListener() {
                     @Override
                     public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        Bundle args = new Bundle();
                        args.putInt("year", year);
                        args.putInt("month", month);
                        getSupportLoaderManager().restartLoader(0, args, TradesListActivity.this);
                        // 显示选中的日期
                        ((TextView) view.findViewById(R.id.trade_header_time)).setText(
                                 getString(R.string.trade_date_during, String.valueOf(year), String.format(
                                          "%02d",
                                          month + 1)));
                     }
                  });

      }
   }

   /**
    * Only trades whose sequence is 1 open a detail screen; the card is looked up by the trade's
    * aid and cast to BusCardItem, so that lookup must yield a bus card. Other trades do nothing.
    */
   public final void openTradeDetail(final TradeItem tradeItem) {
      if (tradeItem.getSequence() == 1) { // 这里靠之前处理设置的值
         // 直接跳公交卡详情
         BaseCardItem cardItem = CardStore.getCardByAid(tradeItem.getCardAid());
         startActivity(
                  BusCardTradeDetailActivity.createIntent(TradesListActivity.this, tradeItem, (BusCardItem) cardItem));
      }
   }

   public CharSequence getEmptyTitle() {
      return getString(R.string.empty_text_prefix, getString(R.string.activity_title_trade_list));
   }

   /**
    * Date range priority: a month picked in args beats the filter's begin and end dates, which
    * beat the default last month.
    */
   @Override
   public Loader<Cursor> onCreateLoader(final int cursorId, final Bundle args) {
      int[] types = filter == null ? null : filter.cardTypes;
      String[] aids = filter == null ? null : filter.cardAids;
      String[] typeCodes = filter == null ? null : filter.tradeTypes;
      String[] dateRange = null;

      if (filter != null && filter.beginEndDates != null) {
         dateRange = new String[] {
                  DateTimeUtils.formatDate(filter.beginEndDates[0], "yyyy-MM-dd"),
                  DateTimeUtils.formatDate(filter.beginEndDates[1], "yyyy-MM-dd")
         };
      } else {
         // 最近一个月
         Calendar calendar = Calendar.getInstance();
         Date endDate = calendar.getTime();
         // The default range runs from the day after the same day last month up to today: on the
         // 15th it spans from the 16th of the previous month to the 15th.
         calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
         calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);

         dateRange = new String[] {
                  DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"),
                  DateTimeUtils.formatDate(endDate, "yyyy-MM-dd")
         };
      }
      // A month picked from a header row limits the range to that whole month.
      if (args != null && args.containsKey("year")) {
         Calendar picked = Calendar.getInstance();
         picked.clear();
         // clear() zeroes the time fields so only the date counts; for month 1 in a leap year the
         // range becomes the 1st to the 29th.
         picked.set(args.getInt("year"), args.getInt("month"), 1);
         Date beginDate = picked.getTime();
         picked.set(Calendar.DAY_OF_MONTH, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
         dateRange = new String[] {
                  DateTimeUtils.formatDate(beginDate, "yyyy-MM-dd"),
                  DateTimeUtils.formatDate(picked.getTime(), "yyyy-MM-dd")
         };
      }
      // An opened card replaces the filter's aids and types with its own single aid and type. Type
      // codes and dates are left as set above.
      if (cardItem != null) {
         aids = new String[] { cardItem.getCardAid() };
         types = new int[] {cardItem.getCardType()};
      }

      // binarySearch assumes types is sorted ascending. When 0 is present, 41 is appended so those
      // trades are queried too, e.g. {0, 3} becomes {0, 3, 41}.
      if (types != null) {
         // 过滤器类型转换为对应的卡类型
         if (Arrays.binarySearch(types, 0) >= 0) {
            int[] filterExtraTypes = new int[types.length + 1];
            System.arraycopy(types, 0, filterExtraTypes, 0, types.length);

            filterExtraTypes[types.length] = 41;
            types = filterExtraTypes;
         }
      }

      return BaseTradeLoaderCallbacks.createFilteredLoader(aids, types, dateRange, typeCodes);
   }

   /**
    * A null or empty cursor shows the empty view and hides the list's parent; otherwise the
    * adapter is created once and reused, and gets the card, showAllCards and the filter's card
    * types along with the cursor.
    */
   @Override
   // MergedTrades loaded from database
   public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
      if (data == null || data.getCount() == 0) {
         emptyView.setVisibility(View.VISIBLE);
         emptyView.setImageResource(R.mipmap.defaultcard_settings_empty);
         emptyView.setTitle(getEmptyTitle());
         // empty content
         ((View) recyclerView.getParent()).setVisibility(View.GONE);
      } else {
         emptyView.setVisibility(View.GONE);
         ((View) recyclerView.getParent()).setVisibility(View.VISIBLE);

         if (adapter == null) {
            adapter = new MergedTradeListAdapter(this);
            recyclerView.setAdapter(adapter);
         }
         // setData returns the trades it read, which drive the spent total.
         ArrayList<TradeItem> tradeItems = adapter.setData(data, cardItem, showAllCards, filter != null ? filter.cardTypes : null);
         updateSpentTotal(tradeItems);
      }
   }

   @Override
   public void onLoaderReset(final Loader<Cursor> loader) {
   }

   /**
    * A dateLabel from the filter wins over the "start - end" text built with the date_format_cn
    * pattern.
    */
   public final void updateDateText() {
      if (filter != null && filter.beginEndDates != null) {
         String format = getString(R.string.date_format_cn);
         String startDateText =
                  DateTimeUtils.formatDate(filter.beginEndDates[0], format);
         String endDateText =
                  DateTimeUtils.formatDate(filter.beginEndDates[1], format);
         String dateString = filter.dateLabel;
         if (dateString == null) {
            dateString = startDateText + " - " + endDateText;
         }
         dateView.setText(dateString);
      } else {
         dateView.setText(R.string.trade_filter_time_months_1);
      }
   }

   /**
    * Sums only consume-type trades: spends of 150 and 200 plus a recharge of 500 give 350, which
    * formatAmount renders.
    */
   public final void updateSpentTotal(final ArrayList<TradeItem> tradeItems) {
      if (!showAllCards) {
         int total = 0;
         for (TradeItem trade : tradeItems) {
            if (TradeUtils.isConsumeType(trade)) {
               total += trade.getTradeMoney();
            }
         }

         final String amountText = AppUtils.formatAmount(total);
         amountView.setText(getString(R.string.trade_statis_spent, amountText));
      }
   }

   /**
    * Restarting with null args drops any month picked from a header row, so the new filter's range
    * applies; filterDialog must be non-null here because it is dismissed unconditionally.
    */
   @Override
   public void onFilterChanged(TradesFilter mstFilter) {
      MPLog.log("TradesListActivity", "onFilterChange: " + mstFilter);
      filter = mstFilter;
      getSupportLoaderManager().restartLoader(0, null, this);
      filterDialog.dismiss();
      updateDateText();
   }

   /**
    * While the filter dialog is open, back closes it and drops the reference, so the next filter
    * click builds a fresh dialog instead of the screen closing.
    */
   @Override
   public void onBackPressed() {
      if (filterDialog == null || !filterDialog.isShowing()) {
         super.onBackPressed();
      } else {
         filterDialog.dismiss();
         filterDialog = null;
      }
   }

   /**
    * Leaves the screen directly, skipping the open-dialog check that onBackPressed makes.
    */
   public void onBackClicked(final View view) {
      super.onBackPressed();
   }

   /**
    * Works as a toggle: a showing dialog is dismissed and discarded; otherwise the existing or a
    * new dialog is shown with the current filter and card, and the label's arrow points up until
    * onDismiss turns it back down.
    */
   public void onFilterClicked(final View backView) {
      if (filterDialog == null) {
         filterDialog = new TradeListFilterDialog();
      }else{
         if (filterDialog.isShowing()) {
            filterDialog.dismiss();
            filterDialog = null;
            return;
         }
      }

      filterDialog.show(this, filter, cardItem);
      filterView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_more_up, 0);
   }

   @Override
   public void onDismiss() {
      filterView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_more_down, 0);
   }
}
