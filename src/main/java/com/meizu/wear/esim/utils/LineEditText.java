/*
 * Edit text with its background removed that draws a 7-pixel line in R.color.colorBlue2194FF along
 * its bottom edge, from the start padding to the end padding.
 */
package com.meizu.wear.esim.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.meizu.wear.esim.R;

public class LineEditText extends AppCompatEditText {

    public Paint linePaint;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ContextCompat.getColor(context, R.color.colorBlue2194FF));
        setBackground(null);
        linePaint.setStrokeWidth(7);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so it lies over the text. The stroke is centred on y =
        // getHeight(), which is the view's bottom edge.
        canvas.drawLine(getPaddingStart(), getHeight()
                , getWidth() - getPaddingEnd(), getHeight(), linePaint);

    }
}
