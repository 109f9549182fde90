/*
 * Text view that paints its own rounded-corner fill. draw lays a 4-pixel-radius rectangle over the
 * measured bounds with mBgPaint, then lets the text view draw on top of it. All three constructors
 * start the fill white, and setBackgroundColor only recolours that paint.
 */
package com.meizu.feedback.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CornerView extends AppCompatTextView {


    private Paint mBgPaint = new Paint();
    public PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);


    public CornerView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        mBgPaint.setColor(Color.WHITE);
        mBgPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // Adds anti-aliasing and bitmap filtering to everything drawn on this canvas, including
        // the text drawn by super.
        canvas.setDrawFilter(pfd);
        canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(),
                getMeasuredHeight()), 4.0f, 4.0f, this.mBgPaint);
        super.draw(canvas);
    }

    public CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(Color.WHITE);
        mBgPaint.setAntiAlias(true);
    }

    public CornerView(Context context) {
        super(context);
        mBgPaint.setColor(Color.WHITE);
        mBgPaint.setAntiAlias(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        mBgPaint.setColor(color);
    }
}
