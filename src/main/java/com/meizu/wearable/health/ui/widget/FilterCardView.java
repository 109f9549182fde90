/*
 * A card showing a title and a content line that can be checked or unchecked. init inflates the
 * card layout into this view and reads the title and the checked background from XML attributes.
 * setChecked then swaps the text colors, the title alpha and the background, and reports the
 * change to an optional CompoundButton listener.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.wearable.health.R;

public class FilterCardView extends LinearLayout implements Checkable {

    public LinearLayout cardLayout;
    public TextView titleView;
    public TextView contentView;
    public boolean checked;
    public Drawable checkedBackground;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public FilterCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Must run before any setter, because the title and content views are found here in the
     * freshly inflated layout.
     */
    public final void init(Context context, AttributeSet attrs) {
        final View root = inflate(context, R.layout.item_filter_card, this);
        cardLayout = (LinearLayout)root.findViewById(R.id.filter_card_layout);
        titleView = (TextView)root.findViewById(R.id.filter_card_title);
        contentView =(TextView)root.findViewById(R.id.filter_card_content);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FilterCardView);
        checkedBackground = ta.getDrawable(R.styleable.FilterCardView_checkedBackgroundDrawable);

        String title = ta.getString(R.styleable.FilterCardView_titleText);
        ta.recycle();
        titleView.setText(title);
    }

    /**
     * Joins the parts with no separator, e.g. ("3", "-", "8") shows "3-8".
     */
    public void setContentText(String... text) {
        StringBuilder content = new StringBuilder();
        for (String s : text) {
            content.append(s);
        }
        contentView.setText(content.toString());
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Returns a String typed as CharSequence, so callers may cast the result to String.
     */
    public CharSequence getContentText() {
        return contentView.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        // Does nothing when the state is unchanged, so the listener never hears a repeated value.
        // A new card starts unchecked, so calling setChecked(false) before any change keeps the
        // layout's own look.
        if (this.checked != checked) {
            if (checked) {
                titleView.setTextColor(Color.WHITE);
                titleView.setAlpha(0.9F);
                contentView.setTextColor(Color.WHITE);
                contentView.setTextColor(Color.WHITE);
                cardLayout.setBackground(checkedBackground);
            }
            else {
                titleView.setTextColor(Color.BLACK);
                titleView.setAlpha(0.4F);
                contentView.setTextColor(Color.BLACK);
                contentView.setTextColor(Color.BLACK);
                cardLayout.setBackground(getResources().getDrawable(R.drawable.filter_card_normal_background));
            }
            this.checked = checked;
            if (checkedChangeListener != null) {
                // The listener takes a CompoundButton, so it receives a new CheckBox given this
                // card's id. Listeners can tell cards apart only by buttonView.getId().
                final CheckBox buttonView = new CheckBox(getContext());
                buttonView.setId(getId());
                checkedChangeListener.onCheckedChanged(buttonView, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {

    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }
}
