/*
 * Bottom bar that shows either one main button or a negative/positive pair, chosen by the
 * buttonCount attribute. The constructor reads the count, texts and divider flag from XML, and
 * onFinishInflate then inflates the matching child layout, wraps each button in a ButtonProxy and
 * applies the texts. Clicks pass through MultiClickProtection and are then routed by view id to
 * the ButtonClickListener.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.wear.meizupay.R;

public class BottomButtonBar extends LinearLayout
        implements View.OnClickListener {
    /**
     * Only 2 selects the pair layout; 1 and any other value give the single button.
     */
    public int buttonCount = 1;
    public ButtonProxy positiveButton;
    public ButtonProxy negativeButton;
    public ButtonProxy singleButton;
    public ButtonClickListener clickListener;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence oneText;
    public boolean withDivider;

    public BottomButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BottomButtonBar, 0, 0);
            try {
                buttonCount = ta.getInteger(R.styleable.BottomButtonBar_buttonCount, 1);
                oneText = ta.getString(R.styleable.BottomButtonBar_oneText);
                positiveText = ta.getString(R.styleable.BottomButtonBar_positiveText);
                negativeText = ta.getString(R.styleable.BottomButtonBar_negativeText);
                withDivider = ta.getBoolean(R.styleable.BottomButtonBar_withDivider, false);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                ta.recycle();
            }
        }
    }

    // which: 1 = single button, 2 = positive button, 3 = negative button
    public final void setButtonEnabled(int which, boolean enabled) {
        // Only the proxies of the inflated layout exist, so which must match buttonCount; the
        // others are null. Unknown values are ignored.
        switch (which) {
            case 2:
                positiveButton.setEnabled(enabled);
                break;
            case 3:
                negativeButton.setEnabled(enabled);
                break;
            case 1:
                singleButton.setEnabled(enabled);
                break;
        }
    }

    public void setButtonText(int which, CharSequence text) {
        switch (which) {
            case 2:
                positiveButton.setText2(text);
                break;
            case 3:
                negativeButton.setText2(text);
                break;
            case 1:
                singleButton.setText2(text);
                break;
        }
    }

    public final void updateButtons() {
        if (buttonCount == 2) {
            positiveButton.setText2(positiveText);
            negativeButton.setText2(negativeText);
        } else {
            singleButton.setText2(oneText);
        }

        // The inflated layout must contain bottom_bar_divider, because its visibility is set in
        // every case.
        findViewById(R.id.bottom_bar_divider).setVisibility(withDivider ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // A second click on the same view within its protection interval is dropped before
        // reaching the listener.
        if (MultiClickProtection.getInstance().isRepeatClick(v)) {
            return;
        }
        if (clickListener != null) {
            if (v.getId() == R.id.main_button) {
                clickListener.onMainClick();
            } else if (v.getId() == R.id.bottom_btn_negative) {
                clickListener.onNegativeClick();
            } else if (v.getId() == R.id.bottom_btn_positive) {
                clickListener.onPositiveClick();
            }
        }
    }

    public BottomButtonBar setButtonClickListener(BottomButtonBar.ButtonClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // buttonCount is read in the constructor, so XML decides the layout; changing the field
        // later does not inflate again.
        if (buttonCount == 2) {
            inflate(getContext(), R.layout.widget_bottom_button_couple, this);

            View btnView = findViewById(R.id.bottom_btn_negative);
            negativeButton = new ButtonProxy(btnView);
            negativeButton.setClickListener(this);

            btnView = findViewById(R.id.bottom_btn_positive);
            positiveButton = new ButtonProxy(btnView);
            positiveButton.setClickListener(this);
        } else {
            inflate(getContext(), R.layout.widget_bottom_button_single, this);
            View btnView = findViewById(R.id.main_button);
            singleButton = new ButtonProxy(btnView);
            singleButton.setClickListener(this);
        }
        updateButtons();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables the inner buttons through their proxies; the bar's own enabled state
        // is not changed here.
        if (buttonCount == 2) {
            setButtonEnabled(2, enabled);
            setButtonEnabled(3, enabled);
        } else {
            setButtonEnabled(1, enabled);
        }
    }

    public void setText(CharSequence text) {
        // Valid only on a single-button bar, because singleButton is null when two buttons were
        // inflated.
        setButtonText(1, text);
    }

    public void setText(int resId) {
        setButtonText(1, getContext().getString(resId));
    }

    public interface ButtonClickListener {
        void onMainClick();
        void onPositiveClick();
        void onNegativeClick();
    }

    /**
     * Empty implementation so callers override only the callbacks they need.
     */
    public static class OnButtonClickListener implements ButtonClickListener {

        @Override
        public void onMainClick() {
        }

        @Override
        public void onPositiveClick() {
        }

        @Override
        public void onNegativeClick() {

        }
    }
}
