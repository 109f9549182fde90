/*
 * Draws three concentric progress rings, each a full background circle with a foreground arc on
 * top, plus an optional logo per ring and a blurred dot at the tip of the outer arc. init reads
 * the colours, logos, background colour and ring width from XML attributes, or from resource
 * defaults, and builds the paints. onLayout calls updateRingBounds, which creates the six ring
 * drawables and records centerX and centerY. onDraw then paints them using the public progress
 * fields, which are in degrees, so a layout pass must run before the first draw.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.common.drawble.CircularProgressDrawable;
import com.meizu.wearable.health.R;

public class CircularProgressBar extends View {

    public CircularProgressDrawable outerRingProgress;
    public CircularProgressDrawable middleRingProgress;
    public CircularProgressDrawable innerRingProgress;
    public CircularProgressDrawable outerRingBg;
    public CircularProgressDrawable middleRingBg;
    public CircularProgressDrawable innerRingBg;
    public int outerRingBgColor;
    public int outerRingFgColor;
    public int middleRingBgColor;
    public int middleRingFgColor;
    public int innerRingBgColor;
    public int innerRingFgColor;
    public Drawable outerRingLogo;
    public Drawable middleRingLogo;
    public Drawable innerRingLogo;
    /**
     * Sweep angles in degrees, read only by onDraw. Assigning one does not redraw, so callers must
     * invalidate the view. A value of zero or below hides that ring's arc and logo.
     */
    public float outerProgress;
    public float middleProgress;
    public float innerProgress;
    /**
     * Ring centre in view coordinates, written by updateRingBounds and read by onDraw for the
     * shadow dot and the closing outline circle.
     */
    public int centerX;
    public int centerY;
    /**
     * Thickness in pixels of every ring. It is also the step between ring radii, the logo size and
     * the width of the final outline stroke.
     */
    public int ringWidth;
    public Paint shadowPaint;
    public Paint strokePaint;
    public Paint backgroundPaint;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Without attributes the logos stay null and the background stays white. The XML default of 10
     * for ringWidth is raw pixels, not scaled by density.
     */
    public final void init(Context context, AttributeSet attrs) {
        int background = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
            outerRingBgColor = a.getColor(R.styleable.CircularProgressBar_outerRingBgColor,
                    getResources().getColor(R.color.progress_out_ring_bg, null));
            outerRingFgColor = a.getColor(R.styleable.CircularProgressBar_outerRingFgColor,
                    getResources().getColor(R.color.progress_out_ring_fg, null));
            middleRingBgColor = a.getColor(R.styleable.CircularProgressBar_middleRingBgColor,
                    getResources().getColor(R.color.progress_mid_ring_bg, null));
            middleRingFgColor = a.getColor(R.styleable.CircularProgressBar_middleRingFgColor,
                    getResources().getColor(R.color.progress_mid_ring_fg, null));
            innerRingBgColor = a.getColor(R.styleable.CircularProgressBar_innerRingBgColor,
                    getResources().getColor(R.color.progress_in_ring_bg, null));
            innerRingFgColor = a.getColor(R.styleable.CircularProgressBar_innerRingFgColor,
                    getResources().getColor(R.color.progress_in_ring_fg, null));

            outerRingLogo = a.getDrawable(R.styleable.CircularProgressBar_outerRingLogo);
            middleRingLogo = a.getDrawable(R.styleable.CircularProgressBar_middleRingLogo);
            innerRingLogo = a.getDrawable(R.styleable.CircularProgressBar_innerRingLogo);

            background = a.getColor(R.styleable.CircularProgressBar_backgroundColor, Color.WHITE);
            ringWidth = a.getDimensionPixelSize(R.styleable.CircularProgressBar_ringWidth, 10);
            a.recycle();
        } else {
            outerRingBgColor = getResources().getColor(R.color.progress_out_ring_bg, null);
            outerRingFgColor = getResources().getColor(R.color.progress_out_ring_fg, null);
            middleRingBgColor = getResources().getColor(R.color.progress_mid_ring_bg, null);
            middleRingFgColor = getResources().getColor(R.color.progress_mid_ring_fg, null);
            innerRingBgColor = getResources().getColor(R.color.progress_in_ring_bg, null);
            innerRingFgColor = getResources().getColor(R.color.progress_in_ring_fg, null);
            ringWidth = 10;
        }
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.DKGRAY);
        shadowPaint.setStyle(Paint.Style.FILL);
        // The blur radius uses integer division, so a ringWidth of 10 gives 2. OUTER blurs only
        // outside the dot, which gives it a halo.
        shadowPaint.setMaskFilter(new BlurMaskFilter(ringWidth / 5, BlurMaskFilter.Blur.OUTER));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // Uses the background colour so that the outline drawn last in onDraw blends into the
        // background.
        strokePaint.setColor(background);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ringWidth);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(background);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Runs on every layout and recreates all six drawables instead of resizing them, so colour
     * fields changed after init only take effect on the next layout.
     */
    public final void updateRingBounds() {
        int availableWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Radius is half the smaller padded side. A 200x240 view with no padding gives radius 100
        // and centre (100, 120).
        int radius = availableWidth > availableHeight ?
                availableHeight / 2 : availableWidth / 2;
        int outerRadius = radius;
        int centerX = getPaddingStart() + availableWidth / 2;
        int centerY = getPaddingTop() + availableHeight / 2;
        this.centerX = centerX;
        this.centerY = centerY;

        Rect outerRect = new Rect(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
        outerRingProgress = new CircularProgressDrawable(radius * 2, ringWidth, outerRingFgColor);
        outerRingProgress.setBounds(outerRect);
        outerRingBg = new CircularProgressDrawable(radius * 2, ringWidth, outerRingBgColor);
        outerRingBg.setBounds(outerRect);
        // Background drawables keep a fixed full 360-degree sweep, while the progress drawables
        // get their angles in onDraw.
        outerRingBg.setStartAngle(0);
        outerRingBg.setSweepAngle(360);
        // Each inner ring shrinks by exactly ringWidth, so the rings touch with no gap: radii 100,
        // 90 and 80 for a ringWidth of 10.
        radius -= ringWidth;
        Rect midRect = new Rect(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
        middleRingProgress = new CircularProgressDrawable(radius * 2, ringWidth, middleRingFgColor);
        middleRingProgress.setBounds(midRect);
        middleRingBg = new CircularProgressDrawable(radius * 2, ringWidth, middleRingBgColor);
        middleRingBg.setBounds(midRect);
        middleRingBg.setStartAngle(0);
        middleRingBg.setSweepAngle(360);

        radius -= ringWidth;
        Rect inRect = new Rect(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
        innerRingProgress = new CircularProgressDrawable(radius * 2, ringWidth, innerRingFgColor);
        innerRingProgress.setBounds(inRect);
        innerRingBg = new CircularProgressDrawable(radius * 2, ringWidth, innerRingBgColor);
        innerRingBg.setBounds(inRect);
        innerRingBg.setStartAngle(0);
        innerRingBg.setSweepAngle(360);

        // Logos sit at the top of each ring, stacked downwards from the outer edge
        if (outerRingLogo != null) {
            // With centerY 120, outerRadius 100 and ringWidth 10, the three logos cover y 20..30,
            // 30..40 and 40..50. Each is a ringWidth square centred on centerX, one per ring band.
            Rect outerLogoRect = new Rect(centerX - ringWidth / 2, centerY - outerRadius,
                    centerX + ringWidth / 2, centerY - outerRadius + ringWidth);
            outerRingLogo.setBounds(outerLogoRect);
        }

        if (middleRingLogo != null) {
            Rect middleLogoRect = new Rect(centerX - ringWidth / 2, centerY - outerRadius + ringWidth,
                    centerX + ringWidth / 2, centerY - outerRadius + ringWidth * 2);
            middleRingLogo.setBounds(middleLogoRect);
        }

        if (innerRingLogo != null) {
            Rect innerLogoRect = new Rect(centerX - ringWidth / 2, centerY - outerRadius + ringWidth * 2,
                    centerX + ringWidth / 2, centerY - outerRadius + ringWidth * 3);
            innerRingLogo.setBounds(innerLogoRect);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the padded area first so the rings paint over a solid background.
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth()
                - getPaddingRight(), getHeight() - getPaddingBottom(), backgroundPaint);
        outerRingBg.draw(canvas);
        if (outerProgress > 0) {
            // Converts degrees to radians for the dot at the arc's tip. Sine for x and negative
            // cosine for y put angle 0 at 12 o'clock and 90 degrees at 3 o'clock. With a size of
            // 200 and ringWidth 10, the dot sits 95 pixels from the centre.
            double angle = outerProgress * Math.PI / 180;
            canvas.drawCircle(
                    (float) (centerX + (outerRingProgress.getSize()
                            - ringWidth) / 2 * Math.sin(angle)),
                    (float) (centerY - (outerRingProgress.getSize()
                            - ringWidth) / 2 * Math.cos(angle)),
                    ringWidth / 2, shadowPaint);
            // In Android's clockwise-from-3-o'clock convention, -90 is 12 o'clock, the same origin
            // the shadow dot uses.
            outerRingProgress.setStartAngle(-90);
            outerRingProgress.setSweepAngle(outerProgress);
            outerRingProgress.draw(canvas);
            // A logo is drawn only while its ring has progress, and it goes on top of the arc.
            if (outerRingLogo != null) {
                outerRingLogo.draw(canvas);
            }
        }

        // Only the outer ring gets a shadow dot. The rings are painted outermost first.
        middleRingBg.draw(canvas);
        if (middleProgress > 0) {
            middleRingProgress.setStartAngle(-90);
            middleRingProgress.setSweepAngle(middleProgress);
            middleRingProgress.draw(canvas);
            if (middleRingLogo != null) {
                middleRingLogo.draw(canvas);
            }
        }

        innerRingBg.draw(canvas);
        if (innerProgress > 0) {
            innerRingProgress.setStartAngle(-90);
            innerRingProgress.setSweepAngle(innerProgress);
            innerRingProgress.draw(canvas);
            if (innerRingLogo != null) {
                innerRingLogo.draw(canvas);
            }
        }
        // Strokes a band of ringWidth in the background colour, centred ringWidth/2 beyond half
        // the outer drawable's size. It covers anything spilling just past the outer ring, such as
        // the dot's outer blur.
        canvas.drawCircle(centerX, centerY,
                outerRingBg.getSize() / 2 + ringWidth / 2,
                strokePaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout so getWidth and getHeight already hold the new size.
        updateRingBounds();
    }
}
