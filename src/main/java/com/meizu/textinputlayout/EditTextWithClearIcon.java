/*
 * Shows a clear icon at the end side of a text field while it holds text, and empties the field
 * when that icon is tapped. init loads the icon, records whether the configured layout direction
 * is right-to-left, and registers a TextWatcher that runs updateClearIcon after each edit, so the
 * icon appears and disappears with the content. onTouchEvent checks whether a finger lift lands on
 * the icon's area and clears the text, then always passes the event on to EditText.
 */
package com.meizu.textinputlayout;

import android.content.Context;
import com.meizu.common.R;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class EditTextWithClearIcon extends EditText {
    public Drawable clearIcon;
    /**
     * Taken once in init from the resources configuration, not from the view's own layout
     * direction; it picks the left icon slot when true and the right slot otherwise.
     */
    public boolean isRtl;

    public EditTextWithClearIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        clearIcon = context.getResources().getDrawable(R.drawable.mz_text_input_layout_ic_clear_normal);
        isRtl = context.getResources().getConfiguration().getLayoutDirection() ==
                View.LAYOUT_DIRECTION_RTL;

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshClearIcon(EditTextWithClearIcon.this);
            }
        });

        updateClearIcon();
    }

    /**
     * Replaces all four compound drawables, so any other compound drawable on this field is
     * cleared; with empty text none remains.
     */
    public final void updateClearIcon() {
        if (length() > 0) {
            if (isRtl) {
                setCompoundDrawablesWithIntrinsicBounds(clearIcon, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public EditTextWithClearIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable drawable = null;
        if (isRtl) {
            // Index 0 is the left compound drawable and 2 the right, the same slot updateClearIcon
            // uses; null means no icon is shown.
            drawable = getCompoundDrawables()[0];
        } else {
            drawable = getCompoundDrawables()[2];
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP && drawable != null) {
            Rect bounds = new Rect();
            getGlobalVisibleRect(bounds);
            // The rect is in window coordinates; the window's screen origin makes it match the
            // raw, screen-relative touch point.
            int[] window = new int[2];
            getRootView().getLocationOnScreen(window);
            bounds.offset(window[0], window[1]);
            // d is half the vertical space around the icon, used to trim the hit box to the icon's
            // height centered in the view. Example: a 120-high visible area and a 48-high icon
            // give d = 36, so the box spans 36 to 84 within it.
            int d = bounds.bottom - bounds.top - drawable.getIntrinsicHeight();
            d /= 2;
            if (isRtl) {
                // The hit box is narrowed to the icon's width at the left edge for RTL and at the
                // right edge otherwise.
                bounds.right = bounds.left + drawable.getIntrinsicWidth();
            } else {
                bounds.left = bounds.right - drawable.getIntrinsicWidth();
            }
            bounds.top += d;
            bounds.bottom -= d;
            // Raw coordinates are screen-relative like the offset box; only ACTION_UP inside it
            // clears the text, and the TextWatcher then removes the icon.
            if (bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Static bridge through which the anonymous TextWatcher reaches updateClearIcon.
     */
    public static void refreshClearIcon(EditTextWithClearIcon editTextWithClearIcon) {
        editTextWithClearIcon.updateClearIcon();
    }
}
