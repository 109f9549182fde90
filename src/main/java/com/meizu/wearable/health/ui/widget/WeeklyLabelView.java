/*
 * Draws a single row of seven weekday labels, each centered in an equal-width column and
 * vertically centered in the view. The labels come from a string-array resource, rotated so the
 * chosen first day of the week comes first. The constructor sets up the paint and fills the labels
 * before any draw. Height is measured from the font, and width is taken from the parent's spec.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ViewUtils;
import com.meizu.wearable.health.R;

public class WeeklyLabelView extends View {
    /**
     * With this value, updateLabels puts array entry 1 first and wraps around to entry 0 last.
     */
    public static final int DEFAULT_FIRST_DAY_OF_WEEK = 2;

    public TextPaint labelPaint;
    public String[] labels = new String[7];

    public WeeklyLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    /**
     * The columns are the width minus horizontal padding, divided by 7. For example, a 700-pixel
     * width with no padding centers the labels at 50, 150, up to 650. Subtracting the mean of
     * ascent and descent from the mid height centers each label vertically.
     */
    public final void drawLabels(Canvas canvas) {
        final TextPaint textPaint = this.labelPaint;
        final int viewHeight = getHeight();
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int cWidth = viewWidth / 7;
        final float textHeight = (textPaint.ascent() + textPaint.descent()) / 2;
        int middle;
        int i;
        int textBaseline = viewHeight / 2;

        for (i = 0; i < 7; i++) {
            middle = getPaddingLeft() + cWidth * i + (cWidth / 2);
            ViewUtils.isLayoutRtl();
            canvas.drawText(labels[i], middle, textBaseline - textHeight, textPaint);
        }

    }

    public final void initPaint() {
        labelPaint = new TextPaint();
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.mc_picker_text_size));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setStyle(Paint.Style.FILL);

        setFirstDayOfWeek(DEFAULT_FIRST_DAY_OF_WEEK);
    }

    public final void updateLabels(int firstDayOfWeek) {
        final String[] frameLabels = getResources().getStringArray(R.array.weekly_lable);
        for (int i = 0 ; i < 7; i++) {
            // Rotates the array by firstDayOfWeek - 1. With 2, i = 0 reads entry 1 and i = 6 reads
            // (2 + 6 - 1) % 7 = 0. The array needs at least seven entries.
            labels[i] = frameLabels[(firstDayOfWeek+i-1)%7];
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabels(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        // Preferred height is one line of text, descent minus ascent, plus vertical padding.
        int textHeight = (int)(fontMetrics.descent - fontMetrics.ascent);
        final int preferredHeight = textHeight + getPaddingTop() + getPaddingBottom();
        final int resolvedHeight =
                resolveSize(preferredHeight, heightMeasureSpec);

        final int preferredWidth = getSuggestedMinimumWidth();
        final int resolvedWidth =
                getDefaultSize(preferredWidth, widthMeasureSpec);


        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    /**
     * Only refills the labels and does not call invalidate, so the change shows on the next
     * redraw.
     */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        updateLabels(firstDayOfWeek);
    }
}
