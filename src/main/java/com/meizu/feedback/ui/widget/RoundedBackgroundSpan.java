/*
 * Span that replaces its text with a label: a rounded rectangle in the help label colour with the
 * same text drawn in white on top. getSize reserves exactly the text width, and draw fills a
 * rectangle of that width whose vertical edges come from integer resources.
 */
package com.meizu.feedback.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.meizu.feedback.R;

/**
 * RoundedBackgroundSpan is a {@link ReplacementSpan} which draw background
 * as a rounded rectangle.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private static final String SUB_TAG = RoundedBackgroundSpan.class.getSimpleName();
    private int mBackgroundColor = 0;
    private int mTextColor = 0;
    private Context mContext;
    public RoundedBackgroundSpan(Context context) {
        mContext = context;
        mBackgroundColor = mContext.getResources().getColor(R.color.help_label_background);
        mTextColor = mContext.getResources().getColor(R.color.white);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        RectF rect ;
        int topY = 0;
        int bottomY = 0;
        // Fonts whose metrics bottom exceeds 7 get both edges offset from the line top by resource
        // values; smaller fonts start the rectangle at the line top and use a different bottom
        // offset.
        if (paint.getFontMetrics().bottom > 7) {
            topY = top + mContext.getResources().getInteger(R.integer.help_list_label_topy);
            bottomY = top + mContext.getResources().getInteger(R.integer.help_list_label_bottomy);
        } else {
            topY = top;
            bottomY = top + mContext.getResources().getInteger(R.integer.help_list_label_bottomy_2);
        }
        float dimens = mContext.getResources().getDimensionPixelSize(R.dimen.round);
        rect = new RectF(x, topY, x+measureText(paint, text, start, end), bottomY);
        // The shared paint is recoloured for the fill and is left set to the text colour after
        // drawing.
        paint.setColor(mBackgroundColor);
        // draw rounded rect
        canvas.drawRoundRect(rect, dimens, dimens, paint);
        paint.setColor(mTextColor);
        // The baseline is raised by the same top offset used for the larger-font rectangle.
        canvas.drawText(text, start, end, x, y - mContext.getResources().getInteger(R.integer.help_list_label_topy), paint);
    }


    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        // The width is the rounded text width with no padding, and fm is left unchanged, so line
        // height comes from the surrounding text.
        return Math.round(paint.measureText(text, start, end));
    }
}
