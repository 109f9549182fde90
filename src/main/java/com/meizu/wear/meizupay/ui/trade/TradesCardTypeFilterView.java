/*
 * Shows the card-type choices as a grid of toggle items and reports the current choice to one
 * listener. The first entry stands for every type: choosing it clears the others, and choosing any
 * other entry clears it. onFinishInflate makes this view's own copies of the entries, one
 * pre-inflated TextView per entry and an adapter over both, so it must run before any select or
 * toggle call. Selection lives in the CardType copies and is mirrored onto each item view's
 * activated flag.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.wear.meizupay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared allCardTypes table reads its labels from string resources once, when the class is
 * first initialized; value -1 marks "all" and the other values are the codes reported to the
 * listener.
 */
public class TradesCardTypeFilterView extends LinearLayout {
    // Index 0 is the "all" entry; the others are individual card types.
    public static final CardType[] allCardTypes = new CardType[] {
        new CardType(MeizuPayApp.string(R.string.all), -1),
        new CardType(MeizuPayApp.string(R.string.cardtype_bank), 0),
        new CardType(MeizuPayApp.string(R.string.cardtype_bus), 1),
        new CardType(MeizuPayApp.string(R.string.card_alipay), 3),
    };
    public GridView gridView;
    /**
     * Indexed like cardTypes; the adapter hands out these same instances, so activating one here
     * shows in the grid at once.
     */
    public TextView[] itemViews;
    public CardType[] cardTypes;

    public TradesCardTypeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Each instance gets its own copies of the entries, so selection state starts clear and
        // stays with this view.
        cardTypes = new CardType[allCardTypes.length];
        for (int i = 0; i < allCardTypes.length; i++) {
            cardTypes[i] = new CardType(allCardTypes[i].label, allCardTypes[i].value);
        }
        gridView = (GridView) findViewById(R.id.card_type_picker);
        // The grid keeps no checked state and draws no selector; the highlight comes only from
        // each item's activated flag.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setMultiChoiceModeListener(new MPMultiChoiceModeListener());
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleCardType(position);
            }
        });
        itemViews = new TextView[cardTypes.length];
        for (int i = 0; i < cardTypes.length; i++) {
            itemViews[i] = (TextView) inflate(getContext(), R.layout.horizontal_single_choice_textview, null);
        }
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return cardTypes.length;
            }

            @Override
            public Object getItem(int position) {
                return cardTypes[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored: each position always gets its own view, and its
                // activated flag is reapplied from the entry.
                TextView tv = itemViews[position];
                tv.setText(cardTypes[position].label);
                tv.setActivated(cardTypes[position].selected);
                return tv;
            }
        };
        gridView.setAdapter(adapter);
    }

    public void selectAll() {
        toggleCardType(0);
    }

    /**
     * Matches ids only against entries 1 and up and toggles each match rather than setting it, so
     * an entry that is already on may be turned off, and an id given twice is switched on and then
     * off when another type is on. A null, empty or wholly unmatched list falls back to "all".
     */
    public void selectCardTypeIds(int... cardList) {
        boolean matchFound = false;
        if (cardList != null && cardList.length > 0) {
            for (int getCardTypeItem : cardList) {
                for (int i = 1; i < cardTypes.length; i++) {
                    if (getCardTypeItem == cardTypes[i].value) {
                        toggleCardType(i);
                        matchFound = true;
                    }
                }
            }
        }
        // toggleCardType(0) does nothing when "all" is already on.
        if (!matchFound) {
            toggleCardType(0);
        }
    }

    /**
     * Keeps one of two states: "all" alone, or at least one specific type. Turning "all" off
     * directly, or turning off the last specific type, is ignored and not reported. Example: with
     * only bus on, tapping bank reports [0, 1]; tapping bus then reports [0]; tapping bank again
     * is ignored.
     */
    public final void toggleCardType(int index) {
        boolean checked = cardTypes[index].selected;
        if (checked && index == 0) {
            return;
        }
        // Keep at least one card type selected.
        if (index != 0 && checked) {
            boolean hasOtherSelected = false;
            for (int i = 1; i < cardTypes.length; i++) {
                if (i != index && cardTypes[i].selected) {
                    hasOtherSelected = true;
                    break;
                }
            }
            if (!hasOtherSelected) {
                return;
            }
        }
        // Flip the entry, then clear the side it conflicts with so "all" and specific types are
        // never on together.
        cardTypes[index].selected = !checked;
        setItemActivated(index, !checked);
        if (index == 0) {
            for (int i = 1; i < cardTypes.length; i++) {
                cardTypes[i].selected = false;
                setItemActivated(i, false);
            }
        } else if (!checked) {
            cardTypes[0].selected = false;
            setItemActivated(0, false);
        }
        if (this.listener != null) {
            // null means no card-type restriction; otherwise the values of the selected entries
            // are sent in index order.
            if (cardTypes[0].selected) {
                this.listener.onCardTypesChanged(null);
                return;
            }
            List<Integer> list = new ArrayList<>();
            for (int i = 1; i < cardTypes.length; i++) {
                if (cardTypes[i].selected) {
                    list.add(cardTypes[i].value);
                }
            }
            this.listener.onCardTypesChanged(list);
        }
    }

    public final void setItemActivated(int index, boolean activated) {
        itemViews[index].setActivated(activated);
    }

    /**
     * With no listener set, changes still apply but are not reported.
     */
    public OnCardTypeChangeListener listener;

    public void setOnCardTypeChangeListener(OnCardTypeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCardTypeChangeListener {
        void onCardTypesChanged(List<Integer> selectedCardType);
    }

    public static class CardType {
        public boolean selected;
        public String label;
        public int value;

        public CardType(String label, int value) {
            this.label = label;
            this.value = value;
        }
    }
}
