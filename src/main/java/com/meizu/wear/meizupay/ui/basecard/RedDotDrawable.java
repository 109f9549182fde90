/*
 * A drawable that paints another drawable and, when showDot is on, a filled circle at the
 * top-right corner of its bounds, shifted by gravity. Bounds, alpha and color filter pass through
 * to the wrapped drawable. Intrinsic size and opacity come from it, or from a circle of diameter 2
 * × radius when there is none.
 */
package com.meizu.wear.meizupay.ui.basecard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.meizu.wear.meizupay.R;

public class RedDotDrawable extends Drawable {
    /**
     * May be null; then only the dot is drawn.
     */
    public Drawable wrappedDrawable;
    public Paint paint;
    public boolean showDot;
    /**
     * draw tests only the LEFT, RIGHT, TOP and BOTTOM bits; CENTER matches none of them, so by
     * default the dot is centred on the top-right corner.
     */
    public int gravity = Gravity.CENTER;
    public int radius;

    public RedDotDrawable(Context context, Drawable wrappedDrawable) {
        this.wrappedDrawable = wrappedDrawable;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.mz_alert_showat_bottom_red));
        radius = context.getResources().getDimensionPixelSize(R.dimen.red_dot_radius);
    }
    /**
     * Returns the same instance when it is already wrapped, so repeated calls never nest dots.
     */
    public static RedDotDrawable wrap(Context context, Drawable drawable) {
        if (drawable instanceof RedDotDrawable) {
            return (RedDotDrawable) drawable;
        }
        return new RedDotDrawable(context, drawable);
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        // Asks the callback to redraw so the change shows at once.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.wrappedDrawable != null) {
            this.wrappedDrawable.draw(canvas);
        }
        // Drawn after the wrapped drawable, so the dot sits on top.
        if (showDot) {
            if (this.wrappedDrawable != null) {
                // dot is placed at the top-right corner, shifted by the gravity flags
                int x = getBounds().right, y = getBounds().top;
                // With radius 6 and bounds right 100, top 0, LEFT|BOTTOM gives centre (94, 6),
                // inside the corner; TOP|RIGHT gives (106, -6), outside it.
                if((gravity & Gravity.LEFT) == Gravity.LEFT) {
                    x -= radius;
                } else if((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                    x += radius;
                }
                if((gravity & Gravity.TOP) == Gravity.TOP) {
                    y -= radius;
                } else if((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    y += radius;
                }
                canvas.drawCircle(x, y, radius, paint);
            } else {
                // With no wrapped drawable the circle is centred at (-radius, 0) in canvas
                // coordinates, whatever the bounds and gravity.
                canvas.drawCircle(-radius, 0, radius, paint);
            }
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // radius << 1 doubles it, e.g. radius 6 gives 12 px.
        return this.wrappedDrawable != null ? this.wrappedDrawable.getIntrinsicHeight(): radius << 1;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.wrappedDrawable != null ? this.wrappedDrawable.getIntrinsicWidth(): radius << 1;
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the dot alone leaves transparent pixels.
        return this.wrappedDrawable != null ? this.wrappedDrawable.getOpacity(): PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.wrappedDrawable != null) {
            this.wrappedDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        if (this.wrappedDrawable != null) {
            this.wrappedDrawable.setBounds(bounds);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.wrappedDrawable != null) {
            this.wrappedDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        if (this.wrappedDrawable != null) {
            this.wrappedDrawable.setBounds(left, top, right, bottom);
        }
    }
}
