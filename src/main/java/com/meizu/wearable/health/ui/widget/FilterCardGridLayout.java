/*
 * Turns a grid of FilterCardView children into a single-choice group that may also be left with
 * nothing chosen. After inflation every child gets a click listener, but only FilterCardView
 * children react. Clicking an unchecked card clears all cards and then checks it, and clicking the
 * checked card unchecks it, so at most one card is checked. After each click checkedCardId holds
 * the checked card's id or -1, and the optional listener hears which card was checked or that none
 * is. The other methods find cards by view id to read or format their content text.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

public class FilterCardGridLayout extends GridLayout {

    /**
     * Optional; clicks still keep checkedCardId up to date when it is null.
     */
    public OnCardCheckedListener cardCheckedListener;
    /**
     * -1 means no card is checked; it is set only in the click handler, so uncheckAll does not
     * reset it.
     */
    public int checkedCardId = -1;

    public FilterCardGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterCardGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnCardCheckedListener {
        void onCardChecked(int id);
        void onNoneChecked();
    }

    public int getCheckedCardId() {
        return checkedCardId;
    }

    public void setOnCardCheckedListener(OnCardCheckedListener listener) {
        cardCheckedListener = listener;
    }

    /**
     * Unchecks each FilterCardView child without changing checkedCardId or calling the listener;
     * other child types are skipped.
     */
    public void uncheckAll() {
        int childCount = getChildCount();
        for (int i = 0 ; i < childCount; i++) {
            if (getChildAt(i) instanceof FilterCardView) {
                ((FilterCardView)getChildAt(i)).setChecked(false);
            }
        }
    }

    /**
     * Returns null when no view in this grid has the id; the cast to String holds because
     * FilterCardView builds its content text with toString.
     */
    public String getContentTextById(int id) {
        FilterCardView cardView = (FilterCardView)findViewById(id);
        if (cardView != null) {
            return (String) cardView.getContentText();
        }
        return null;
    }

    public boolean isNoneChecked() {
        int childCount = getChildCount();
        for (int i = 0 ; i < childCount; i++) {
            if (getChildAt(i) instanceof FilterCardView && ((FilterCardView)getChildAt(i)).isChecked()) {
                return false;
            }
        }

        return true;
    }

    public boolean isCardChecked(int cardViewId) {
        return ((FilterCardView)findViewById(cardViewId)).isChecked();
    }

    /**
     * Only children present when this runs get listeners, so cards added later do not react to
     * clicks.
     */
    public final void setupClickListeners() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof FilterCardView) {
                        FilterCardView cardView = (FilterCardView) v;
                        // Clearing every card before checking this one is what keeps the group to
                        // a single checked card.
                        if (!cardView.isChecked()) {
                            uncheckAll();
                        }
                        cardView.setChecked(!cardView.isChecked());
                        // checkedCardId is updated on every click; the listener is told when set.
                        if (cardView.isChecked()) {
                            checkedCardId = v.getId();
                        } else if (isNoneChecked()) {
                            checkedCardId = -1;
                        }
                        if (cardCheckedListener != null) {
                            if (cardView.isChecked()) {
                                cardCheckedListener.onCardChecked(v.getId());
                            }
                            if (isNoneChecked()) {
                                cardCheckedListener.onNoneChecked();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes a range into the card. Min 3, max 8 and unit "km" give "3-8km", and min and max both
     * 5 give "5km". A negative or reversed range gives "--km", and so does 0 to 0 when
     * isEnableZero is false.
     */
    public void setRangeText(int cardId, int min, int max, String unit, boolean isEnableZero) {
        FilterCardView cardView = (FilterCardView)findViewById(cardId);

        if (cardView != null) {
            if (min < 0 || max < 0 || min > max){
                cardView.setContentText("--" + unit);
            } else if (!isEnableZero && min == 0 && max == 0) {
                cardView.setContentText("--" + unit);
            }
            else {
                if (min == max) {
                    cardView.setContentText(min + unit);
                }
                else {
                    cardView.setContentText(min + "-" + max + unit);
                }
            }
        }
    }

    /**
     * Joins the parts with no separator, so ("7", "h") shows "7h"; an unknown id changes nothing.
     */
    public void setCardText(int cardId, String... text) {
        FilterCardView cardView = (FilterCardView)findViewById(cardId);
        if (cardView != null) {
            StringBuilder content = new StringBuilder();
            for (String s : text) {
                content.append(s);
            }
            cardView.setContentText(content.toString());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist, and that is what gives them their click listeners.
        setupClickListeners();
    }

}
