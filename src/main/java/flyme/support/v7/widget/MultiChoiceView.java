/*
 * Builds a horizontal bar in code: a close text labeled with the platform's cancel string, a title
 * that takes the leftover width, and a two-state select-all text. The title and both click
 * listeners are set from outside. getSelectAllView returns the select-all view so that callers can
 * reach it directly.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar of a multi-choice action mode: a close button (item 0), the title, and a select-all
 * button (item 1).
 */
public class MultiChoiceView extends LinearLayout {
    private final TextView closeView;
    private final TextView titleView;
    private final TwoStateTextView selectAllView;

    public MultiChoiceView(Context context) {
        this(context, null);
    }

    public MultiChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        closeView = new TextView(context);
        closeView.setText(android.R.string.cancel);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        // The select-all view is a TwoStateTextView, and its label comes from this library's
        // string resource.
        selectAllView = new TwoStateTextView(context);
        selectAllView.setText(flyme.support.v7.appcompat.R.string.mz_action_bar_multi_choice_select_all);
        addView(closeView);
        // Zero width with weight 1 lets the title fill the space between the two texts, and center
        // gravity keeps its text centered within that space.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(selectAllView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public View getSelectAllView() {
        return selectAllView;
    }

    /** Sets the click listener of item 0 (close) or item 1 (select all). */
    public void setOnItemClickListener(int which, View.OnClickListener listener) {
        (which == 0 ? closeView : selectAllView).setOnClickListener(listener);
    }
}
