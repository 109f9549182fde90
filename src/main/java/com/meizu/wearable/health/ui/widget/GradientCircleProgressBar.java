/*
 * Draws a ring-shaped progress bar. A full track circle is drawn in trackColor, then an arc starts
 * at the top and covers curValue / maxValue of a turn, stroked with a sweep gradient built from
 * the barColors array. onSizeChanged must run before drawing, because it fits the ring inside the
 * view and derives the ring bounds, cap bounds, cap angle and both gradients from the measured
 * size and bar width. Filled half-discs in the first and last bar colors round off the start and
 * end, and past one turn the overflow is drawn in the last color with a shadowed head. The value,
 * maximum, bar-type and center-image setters request a redraw, while the others only store values
 * for the next draw.
 */
package com.meizu.wearable.health.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.wearable.health.R;

/**
 * 圆环进度条
 *
 */
public class GradientCircleProgressBar extends View {
    public static final int DEFAULT_TRACK_COLOR = Color.parseColor("#141414");
    /**
     * Stroke width in pixels; the constructor replaces it with the XML value, which defaults to
     * 12.
     */
    public int barWidth = 24;
    public int[] barColors;
    public int[] shadowColors;
    public SweepGradient progressGradient;
    public SweepGradient shadowGradient;
    public Paint shadowPaint;
    public Animator.AnimatorListener animatorListener;
    public float scale = 0.5f;
    public Drawable centerDrawable;
    public AttributeSet attributes;
    public Context context;
    public int trackColor;
    /**
     * Starts at -1, so only the track is drawn until a positive value is set.
     */
    public float curValue;
    public float maxValue;
    public Path trackPath = new Path();
    public Path progressPath = new Path();
    public Path endPath = new Path();
    public Path headPath = new Path();
    //画笔
    public Paint paint;
    public RectF arcBounds;
    public RectF capBounds;
    /**
     * Angle in degrees that the cap radius covers on the ring, set in onSizeChanged.
     */
    public float capAngle;
    public final boolean clockWise;

    public static enum BarType {
        calories,
        standing,
        training
    }

    public GradientCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        trackColor = DEFAULT_TRACK_COLOR;
        curValue = -1f;
        centerDrawable = null;

        this.context = context;
        attributes = attrs;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientCircleProgressBar, 0, 0);
        barWidth = ta.getDimensionPixelSize(R.styleable.GradientCircleProgressBar_mzBarWidth, 12);
        trackColor = ta.getColor(R.styleable.GradientCircleProgressBar_mzBarTrackColor, trackColor);
        clockWise = ta.getBoolean(R.styleable.GradientCircleProgressBar_clockWise, true);

        // With no XML value the maximum is 360, so curValue then reads directly as degrees of the
        // ring.
        maxValue = ta.getInteger(R.styleable.GradientCircleProgressBar_mzMaxValue, 360);
        //进度条颜色
        int id = ta.getResourceId(R.styleable.GradientCircleProgressBar_mzBarColors,
                R.array.gradient_progress_bar_standing_colors);
        ta.recycle();

        setBarColorsResInner(id);

        //主进度画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barWidth); //设置画笔宽度

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        shadowColors = new int[2];
        shadowColors[0] = context.getColor(R.color.gradient_progress_bar_shadow_begin);
        shadowColors[1] = context.getColor(R.color.gradient_progress_bar_shadow_end);
    }

    /**
     * Loads a color array resource into barColors; entries that are not colors read as 0.
     */
    private void setBarColorsResInner(int resId) {
        TypedArray ta = getResources().obtainTypedArray(resId);
        barColors = new int[ta.length()];
        for(int i = 0; i < ta.length(); i++) {
            barColors[i] = ta.getColor(i, 0);
        }
        ta.recycle();
    }

    /**
     * Spreads barColors evenly around the whole turn, e.g. three colors sit at 0, 0.5 and 1.
     */
    public final void buildProgressGradient() {
        final int centerX = getMeasuredWidth() / 2;
        final int centerY = getMeasuredHeight() /2;

        float[] position = new float[barColors.length];
        for (int i = 0; i < barColors.length; i++) {
            position[i] = (float)i/(float)(barColors.length - 1) * 1f;
        }

        progressGradient = new SweepGradient(centerX, centerY, barColors, position);
    }

    /**
     * Like buildProgressGradient, but the colors are squeezed into 1 - capAngle/360 of the turn
     * and the last color is repeated at 1, so the stretch under the end cap is one solid color.
     * E.g. three colors with a capAngle of 10° get positions 0, 0.486, 0.972 and 1.
     */
    public final void buildAngledGradient() {
        final int centerX = getMeasuredWidth() / 2;
        final int centerY = getMeasuredHeight() /2;

        int[] colors = new int[barColors.length + 1];
        for (int i = 0; i < barColors.length; i++) {
            colors[i] = barColors[i];
        }
        colors[colors.length - 1] = barColors[barColors.length - 1];

        float startAngle = capAngle / 360f;
        float[] position = new float[barColors.length + 1];
        for (int i = 0; i < colors.length - 1; i++) {
            position[i] = (float)i/(float)(colors.length - 2) * (1f - startAngle);
        }
        position[position.length - 1] = 1f;

        progressGradient = new SweepGradient(centerX, centerY, colors, position);
    }

    public final void buildShadowGradient() {
        final int centerX = getMeasuredWidth() / 2;
        final int centerY = getMeasuredHeight() /2;

        float[] position = new float[shadowColors.length];
        for (int i = 0; i < shadowColors.length; i++) {
            // 0.1388889 of a turn is 50°, the same length as the head arc drawn in onDraw, so the
            // two shadow colors run along that arc.
            position[i] = (float)i/(float)(shadowColors.length - 1) * 0.1388889f;
        }

        shadowGradient = new SweepGradient(centerX, centerY, shadowColors, position);
    }

    /**
     * Returns a scaled copy and recycles the input, so the caller must use only the returned
     * bitmap.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if(bitmap == null){
            return null;
        }

        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        // 定义矩阵对象
        Matrix matrix = new Matrix();

        matrix.postScale(scale, scale);

        // 使用矩阵创建新的图像
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return scaled;
    }

    /**
     * Renders the drawable at its intrinsic size. RGB_565 has no alpha and half the bytes per
     * pixel, so it is used only for opaque drawables and ARGB_8888 for the rest.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();

        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;    // 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应bitmap的画布
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);      // 把drawable内容画到画布中

        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int centerX = width / 2;
        final int centerY = height / 2;

        //中心图
        if (centerDrawable != null) {
            // The bitmap is rebuilt and scaled on every draw, then centered in the ring.
            Bitmap bitmap = drawableToBitmap(centerDrawable);
            bitmap = scaleBitmap(bitmap, scale);
            trackPath.addOval(arcBounds, Path.Direction.CCW);
            canvas.drawBitmap(bitmap,
                    arcBounds.left + (arcBounds.right - arcBounds.left)/2  - bitmap.getWidth() / 2,
                    arcBounds.top + (arcBounds.bottom - arcBounds.top)/ 2  - bitmap.getHeight() / 2,
                    shadowPaint);
        }

        //画进度条背景
        paint.setStyle(Paint.Style.STROKE);
        canvas.save();
        // Rotating by -90 moves angle 0 from three o'clock to the top, so the arc, the caps and
        // the gradients all start at twelve o'clock.
        canvas.rotate(-90, centerX, centerY);
        paint.setColor(trackColor);
        paint.setStrokeWidth(barWidth);
        paint.setShader(null);

        trackPath.addOval(arcBounds, Path.Direction.CCW);
        canvas.drawPath(trackPath, paint);
        // Reset so the oval is not added on top of the old one at the next draw.
        trackPath.reset();

        if (curValue <= 0) {
            return;
        }
        paint.setAlpha(255);

        // Only the lower bound is clamped; a ratio above 1 means more than one turn.
        float ratio = Math.max(0, curValue / maxValue);

        float sweepAngle = 360f * ratio;
        if (!clockWise) {
            sweepAngle = -sweepAngle;
        }
        progressPath.reset();
        progressPath.addArc(arcBounds, 0F, sweepAngle);
        // set the angled gradient
        paint.setShader(progressGradient);
        canvas.drawPath(progressPath, paint);

        // 画起始点半圆
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(barColors[0]);
        // Start cap: a filled half-disc in the first color, centered where the arc begins.
        canvas.drawArc(capBounds, -180F, 180F, true, paint);

        // 重绘右半部
        if(ratio > 0.5f) {
            // Past half a turn, the second half of the arc is stroked again. Near a full turn this
            // paints the arc's end over the start cap rather than under it; e.g. a ratio of 0.75
            // redraws 180° to 270°.
            paint.setStyle(Paint.Style.STROKE);
            paint.setShader(progressGradient);
            progressPath.reset();
            progressPath.addArc(arcBounds, 180f, (ratio - 0.5f)*360f);
            canvas.drawPath(progressPath, paint);
        }
        canvas.restore();

        // True once the end comes within capAngle of the start. In a 300 by 300 view with width
        // 24, the radius is 138 and capAngle is about 5°, so this starts past about 355°. A
        // counterclockwise sweep is negative and never reaches this branch.
        if (sweepAngle + capAngle > 360f) {
            // 超过一圈：绘制重叠段及头部阴影
            if (sweepAngle >= 360f) {
                // Overflow past one turn plus one degree; e.g. a ratio of 1.25 gives 91°, drawn
                // from the top in the last color over the first lap.
                float angle = (ratio - 1) * 360 + 1;
                canvas.save();
                canvas.rotate(-90, centerX, centerY);
                paint.setShader(null);
                paint.setColor(barColors[barColors.length - 1]);
                endPath.reset();
                endPath.addArc(arcBounds, 0, angle);
                canvas.drawPath(endPath, paint);
                canvas.restore();

                canvas.save();
                // Turns to the end of the overflow so that the 50° shadow arc starts at the head
                // of the bar.
                canvas.rotate((angle%360) -90, centerX, centerY);
                headPath.reset();
                headPath.addArc(arcBounds, 0, 50);
                paint.setShader(shadowGradient);
                canvas.drawPath(headPath, paint);
                canvas.restore();
            }

            // 画终止点半圆
            canvas.save();
            // End cap: a half-disc in the last color, turned to the arc's end angle.
            canvas.rotate(sweepAngle - 90, centerX, centerY);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(null);
            paint.setColor(barColors[barColors.length - 1]);
            canvas.drawArc(capBounds, 0, 180F, true, paint);
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int actualW = getMeasuredWidth();
        final int actualH = getMeasuredHeight();
        // Inset by half the bar width so the stroke stays inside the view. E.g. 300 by 200 with
        // width 24 gives radius 88 and bounds from 62,12 to 238,188.
        float radius = (Math.min(actualW, actualH)- barWidth)  / 2.f;
        float cx = actualW / 2.f;
        float cy = actualH / 2.f;
        arcBounds = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float capRadius = barWidth / 2.0f;
        // The cap sits on the ring's three o'clock point, which the -90° rotation in onDraw moves
        // to the top.
        capBounds = new RectF(arcBounds.right - capRadius, cy - capRadius, arcBounds.right + capRadius, cy + capRadius);

        // Angle at the center covered by the cap radius; in the 300 by 200 example asin(12/88) is
        // about 7.8°.
        capAngle =  (float)Math.toDegrees(Math.asin(capRadius / radius));
        buildAngledGradient();
        buildShadowGradient();
    }

    public void setCurValue(float curValue) {
        // Redraws only on change; values of 0 or below show just the track.
        if (this.curValue != curValue) {
            this.curValue = curValue;
            invalidate();
        }
    }

    public void setBarColor(BarType barType) {
        // An mzBarColors value set in XML wins over the bar type in every case; the type only
        // picks the fallback array.
        TypedArray ta = context.obtainStyledAttributes(attributes, R.styleable.GradientCircleProgressBar, 0, 0);
        int id = R.array.gradient_progress_bar_training_colors;
        switch (barType) {
            case calories:
                id = ta.getResourceId(R.styleable.GradientCircleProgressBar_mzBarColors,
                        R.array.gradient_progress_bar_calories_colors);
                break;
            case training:
                id = ta.getResourceId(R.styleable.GradientCircleProgressBar_mzBarColors,
                        R.array.gradient_progress_bar_training_colors);
                break;
            case standing:
                id = ta.getResourceId(R.styleable.GradientCircleProgressBar_mzBarColors,
                        R.array.gradient_progress_bar_standing_colors);
                break;
        }
        ta.recycle();
        setBarColorsResInner(id);
        // Before the first layout the gradient is centered at 0,0 with a capAngle of 0;
        // onSizeChanged rebuilds it with the real sizes.
        buildAngledGradient();
        invalidate();
    }

    public void setBarColorsRes(int resId) {
        setBarColorsResInner(resId);
        // No redraw is requested, so the new colors show at the next draw.
        buildAngledGradient();
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;

    }

    public void setCenterDrawable(int resId) {
        centerDrawable = this.context.getResources().getDrawable(resId);
        // Replaces the cap-adjusted gradient with the evenly spread one until the next size or
        // color change.
        buildProgressGradient();
        invalidate();
    }

    public void setDimColor(int resId) {
        trackColor = resId;
    }

    public void setMaxValue(float maxValue) {
        // Clamped to at least 1, so e.g. 0 becomes 1 and the ratio in onDraw never divides by
        // zero.
        if (maxValue < 1f) {
            maxValue = 1f;
        }
        if (this.maxValue != maxValue) {
            this.maxValue = maxValue;
            invalidate();
        }
    }

    public void setPathWidth(int pathWidth) {
        // The stroke picks this up at the next draw, but the ring bounds and cap keep the old
        // width until the next size change.
        this.barWidth = pathWidth;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
