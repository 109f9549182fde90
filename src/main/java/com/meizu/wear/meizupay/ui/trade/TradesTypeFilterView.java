/*
 * Grid of trade-type toggles, consume and recharge, whose selection lives in the activated state
 * of pre-inflated TextViews rather than in the GridView's choice mode. Each selection change
 * gathers the type codes mapped to the activated indices and passes them to OnTypeChangeListener,
 * or null when there is no bus card or nothing maps. onCardTypeChange2 decides from the supported
 * card types which names the grid shows and the hasBus and onlyBus flags that govern taps, then
 * resets the selection. The listener must be set before that or any other selection call runs.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.meizu.wear.meizupay.R;

/**
 * 交易类型
 */
public class TradesTypeFilterView extends LinearLayout {
   /**
    * Resolved once when the class is loaded; index 0 is consume and index 1 recharge, matching the
    * keys of TYPE_CODE_MAP.
    */
   public static final String[] ALL_TYPE_NAMES = {
            MeizuPayApp.string(R.string.trade_desc_consume_type_consume),
            MeizuPayApp.string(R.string.recharge_label)
   };

   public static final String[] CONSUME_TYPE_NAMES = {MeizuPayApp.string(
            R.string.trade_desc_consume_type_consume)};
   public String[] typeNames;
   public boolean onlyBus;
   public boolean hasBus;
   public static final ArrayList<String> CONSUME_TYPE_CODES = new ArrayList<>();
   public static final ArrayList<String> RECHARGE_TYPE_CODES = new ArrayList<>();
   /**
    * Maps a view index to its trade type codes: 0 to "1000", 1 to "3", "1" and "2", and -1 to
    * null.
    */
   public static final HashMap<Integer, ArrayList<String>> TYPE_CODE_MAP = new HashMap<>();

   public GridView typeGrid;
   public TradeTypeAdapter adapter;
   public TextView[] typeViews;
   public OnTypeChangeListener typeChangeListener;

   static {
      CONSUME_TYPE_CODES.add("1000");
      RECHARGE_TYPE_CODES.add("3");
      RECHARGE_TYPE_CODES.add("1");
      RECHARGE_TYPE_CODES.add("2");

      TYPE_CODE_MAP.put(-1, null);
      TYPE_CODE_MAP.put(0, CONSUME_TYPE_CODES);
      TYPE_CODE_MAP.put(1, RECHARGE_TYPE_CODES);
   }

   public TradesTypeFilterView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   public void resetSelection() {
      setItemChecked2(-1, true);
   }

   /**
    * Null or empty codes rebuild the grid from the card types instead. Otherwise "1000" activates
    * consume and "3" activates recharge; other codes are skipped, nothing is deactivated, and each
    * match fires the listener.
    */
   public void filterByCodes(final String[] codes, final List<Integer> typeList) {
      if (codes == null || codes.length <= 0) {
         onCardTypeChange2(typeList);
         return;
      }

      for (String code : codes) {
         if (TextUtils.equals("1000", code)) {
            setItemChecked2(0, true);
         } else if (TextUtils.equals("3", code)) {
            setItemChecked2(1, true);
         }
      }
   }

   @Override
   public void onFinishInflate() {
      super.onFinishInflate();
      typeNames = ALL_TYPE_NAMES;

      typeGrid = (GridView) findViewById(R.id.trade_type_picker);
      typeGrid.setChoiceMode(ListView.CHOICE_MODE_NONE);
      typeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
      typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                  final long id) {
            onTypeItemClicked(position);
         }
      });
      // Two views are always made from ALL_TYPE_NAMES; the adapter reuses them by position, so
      // when only the consume name is shown just view 0 appears.
      typeViews = new TextView[typeNames.length];
      for (int i = 0; i < typeNames.length; ++i) {
         typeViews[i] = (TextView) View.inflate(getContext(), R.layout.horizontal_single_choice_textview, null);
      }
      adapter = new TradeTypeAdapter(typeNames);
      typeGrid.setAdapter(adapter);
   }

   /**
    * No tap can switch off the last active item: consume toggles only when onlyBus is set and
    * recharge is active, recharge toggles only while consume is active, and recharge taps do
    * nothing without a bus card.
    */
   public final void onTypeItemClicked(final int position) {
      // 首先必须包含 “消费” 交易类型
      switch (position) {
         // 消费
         case 0:
            if (onlyBus && typeViews[1].isActivated()) {
               // consume may only be toggled while recharge stays selected
               setItemChecked2(0, !typeViews[0].isActivated());
            } else {
               setItemChecked2(0, true);
            }
            break;
         // 充值
         case 1:
            if (hasBus) {
               if (typeViews[0].isActivated()) {
                  // recharge may only be toggled while consume stays selected
                  setItemChecked2(1, !typeViews[1].isActivated());
               } else {
                  setItemChecked2(1, true);
               }
            }
         default:
            break;
      }
   }

   public final void setItemChecked2(final int index, final boolean checked) {
      MPLog.debugObject(this, "setItemChecked(" + index + ", " + checked + ")");
      // Index -1 activates every view; any other index sets only that view.
      if (-1 == index) {
         // select all items
         for (int i = 0; i < typeViews.length; ++i) {
            typeViews[i].setActivated(true);
         }

      } else {
         // 点击某一项, 只改变本项
         typeViews[index].setActivated(checked);
      }

      // filter types for callback
      final ArrayList<String> typeCodeList = new ArrayList<String>();
      // Codes follow the view index through TYPE_CODE_MAP, so with both views active the result is
      // "1000", "3", "1", "2".
      for (int i = 0; i < typeViews.length; ++i) {
         if (typeViews[i].isActivated()) {
            final ArrayList<String> codeList = TYPE_CODE_MAP.get(i);
            if (!CollectionUtils.isEmpty(codeList)) {
               typeCodeList.addAll(codeList);
            }
         }
      }
      String[] typeCodes = null;
      // Without a bus card the listener always gets null, even with consume active.
      if (hasBus && !typeCodeList.isEmpty()) {
         // filter by select
         typeCodes = typeCodeList.toArray(new String[typeCodeList.size()]);
      }
      typeChangeListener.onTypeChanged(typeCodes);
   }

   public static TextView[] getTypeViews(final TradesTypeFilterView self) {
      return self.typeViews;
   }

   public interface OnTypeChangeListener {
      void onTypeChanged(String[] typeCodes);
   }

   public void setOnTypeChangeListener(OnTypeChangeListener typeChangeListener) {
      this.typeChangeListener = typeChangeListener;
   }

   public class TradeTypeAdapter extends BaseAdapter {

      public String[] types;

      public TradeTypeAdapter(String[] types) {
         this.types = types;
      }

      /**
       * Compares by reference, so only a different array refreshes the grid; returns whether it
       * did.
       */
      public boolean setTypes(String[] types) {
         if (this.types != types) {
            this.types = types;
            notifyDataSetChanged();
            return true;
         }

         return false;
      }

      @Override
      public int getCount() {
         return types.length;
      }

      @Override
      public Object getItem(final int position) {
         return this.types[position];
      }

      @Override
      public long getItemId(final int position) {
         return position;
      }

      /**
       * convertView is ignored; the same pre-inflated view for the position is returned each time
       * with its text refreshed.
       */
      @Override
      public View getView(final int position, final View convertView, final ViewGroup parent) {
         TextView tv = getTypeViews(TradesTypeFilterView.this)[position];
         tv.setText(this.types[position]);
         return tv;
      }
   }

   /**
    * A null list counts as every type, so hasBus is true and onlyBus false. A list of only 1 gives
    * hasBus true with neither consume (0 or 41) nor recharge (3), so onlyBus is true; a list of
    * only 0 gives hasBus false and the consume-only names.
    */
   public void onCardTypeChange2(final List<Integer> supportedCardTypes) {
      // 公交卡/卡包充值类型
      hasBus = (supportedCardTypes == null);
      hasBus |= (supportedCardTypes != null && supportedCardTypes.contains(1));
      final boolean hasBusConsume = (supportedCardTypes == null) || supportedCardTypes.contains(0)
               || supportedCardTypes.contains(41);

      // 共有的卡包充值
      final boolean hasRecharge = (supportedCardTypes == null) || supportedCardTypes.contains(3);

      onlyBus = hasBus
               && !hasRecharge
               && !hasBusConsume;
      // 公交卡包类型
      adapter.setTypes(hasBus ? ALL_TYPE_NAMES : CONSUME_TYPE_NAMES);
      // Then the selection is reset: with a bus card every view is activated, otherwise only
      // consume, and the listener is told either way.
      MPLog.debugObject(this, "onCardTypeChange() mHasBus: " + hasBus + ", mOnlyBus: " + onlyBus);
      // 重置选中项
      setItemChecked2(hasBus ? -1 : 0, true);
   }
}
