/*
 * A compound view showing a value TextView and a unit TextView inflated from item_score_card.
 * initView styles both from the ScoreView attributes and seeds the cached text from the value in
 * the layout. setText updates both the cache and the value view, and getText returns the cache
 * rather than reading the view.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.wearable.health.R;

public class ScoreView extends LinearLayout {

    public TextView valueView;
    public TextView unitView;

    /**
     * Placeholder kept until a non-empty value is set.
     */
    public CharSequence text = "--";

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        View view = LinearLayout.inflate(context, R.layout.item_score_card, this);
        valueView = view.findViewById(R.id.score_value);
        unitView = view.findViewById(R.id.score_unit);


        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.ScoreView);
        // Sizes are read in pixels, defaulting to 10 px for the value and 5 px for the unit;
        // colors default to black and alpha to fully opaque.
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                attributes.getDimension(R.styleable.ScoreView_scoreTextSize, 10.0f));
        valueView.setTextColor(attributes
                .getColor(R.styleable.ScoreView_scoreTextColor, Color.BLACK));
        valueView.setAlpha(attributes.getFloat(R.styleable.ScoreView_scoreTextAlpha, 1.0f));

        unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes
                .getDimension(R.styleable.ScoreView_scoreUnitTextSize, 5.0f));
        // The unit reads the same color and alpha attributes as the value, so the two always start
        // styled alike.
        unitView.setTextColor(attributes
                .getColor(R.styleable.ScoreView_scoreTextColor, Color.BLACK));
        unitView.setAlpha(attributes.getFloat(R.styleable.ScoreView_scoreTextAlpha, 1.0f));
        // Recycled only after the last attribute is read.
        attributes.recycle();
        // The cache takes the layout's value text only when both views have non-null text;
        // otherwise it stays "--".
        if (valueView.getText() != null && unitView.getText() != null) {
            text = valueView.getText().toString();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setText(String text) {
        // Null or empty input is ignored, keeping the previous value on screen and in the cache.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            valueView.setText(text);
        }
    }

    public void setTextColor(int color) {
        valueView.setTextColor(color);
        unitView.setTextColor(color);
        invalidate();
    }

    /**
     * Returns the cached string, which may differ from the view's text if the view was changed
     * directly.
     */
    public CharSequence getText() {
        return text;
    }
}
