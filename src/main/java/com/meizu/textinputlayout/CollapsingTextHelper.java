/*
 * Animates one line of text between an expanded and a collapsed state inside a host View, drawing
 * it directly on a canvas. Setters store bounds, gravity, colors, sizes, typeface and text, and
 * most then call recalculate. recalculate finds each end state's baseline point in
 * calculateBaseOffsets, then calculateInterpolatedValues blends position, size and color for the
 * current expansionFraction and posts a redraw. The bounds setters only mark boundsChanged and
 * refresh canDraw, so recalculate must follow them. draw paints displayText at the blended point,
 * at the collapsed size or at the expanded size scaled by scale, and paints nothing until both
 * bounds are non-empty.
 */
package com.meizu.textinputlayout;

import android.content.res.TypedArray;
import com.meizu.common.R;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

final class CollapsingTextHelper {
    public static final boolean DEBUG = false;
    public static final Paint DEBUG_PAINT = null;

    /**
     * One paint shared by measuring, ellipsizing and drawing, each of which sets the text size it
     * needs first.
     */
    public final TextPaint textPaint;
    /**
     * Set by either bounds setter and cleared in updateTextSizeForFraction once a positive width
     * is available; while set it forces the text to be ellipsized again.
     */
    public boolean boundsChanged;
    public final Rect collapsedBounds;
    public int collapsedColor = Color.TRANSPARENT;
    public int collapsedGravity = Gravity.CENTER_VERTICAL;
    public float collapsedTextSize = 15f;
    public CharSequence text;
    /**
     * text ellipsized to the available width; null means it must be rebuilt on the next size
     * update.
     */
    public CharSequence displayText;
    public int expandedColor;
    public int expandedGravity = Gravity.CENTER_VERTICAL;
    public final Rect expandedBounds;
    public float expandedTextSize = 15f;
    public float collapsedTextY;
    public float collapsedTextX;
    public float expandedTextY;
    public float expandedTextX;
    /**
     * Base size the paint uses in draw; it is only ever set to collapsedTextSize or
     * expandedTextSize, and scale makes up the difference to the interpolated size.
     */
    public float currentTextSize;
    public float currentTextX;
    public float currentTextY;
    public final RectF currentBounds;
    public Bitmap textBitmap;
    public float ascent;
    public float descent;
    public boolean isRtl;
    /**
     * Canvas scale applied in draw: 1 at either base size, otherwise the interpolated size divided
     * by expandedTextSize.
     */
    public float scale;
    public boolean useBitmap;
    /**
     * Progress kept between 0 and 1 and used as the fraction for every interpolation; it starts at
     * 0.
     */
    public float expansionFraction;
    public Paint bitmapPaint;
    public final View view;
    /**
     * True only while both bounds have positive width and height.
     */
    public boolean canDraw;

    public Interpolator textSizeInterpolator;
    public Interpolator positionInterpolator;

    public CollapsingTextHelper(View view) {
        this.view = view;
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        collapsedBounds = new Rect();
        expandedBounds = new Rect();
        currentBounds = new RectF();
    }

    /**
     * Mixes each ARGB channel separately as color1 times (1 - ratio) plus color2 times ratio,
     * truncated to int. Example: 0xFF000000 and 0xFFFFFFFF at ratio 0.5 give 127.5 per color
     * channel, hence 0xFF7F7F7F. ratio is not clamped here.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        final float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
        final float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        final float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        final float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * A non-null interpolator reshapes the fraction before AnimationUtils.lerp combines start and
     * end; with null the fraction is used unchanged.
     */
    public static float interpolate(float start, float end, float fraction,
                                     Interpolator interpolator) {
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        return AnimationUtils.lerp(start, end, fraction);
    }

    /**
     * Out-of-range values are clamped, and an unchanged value skips all work, so setting the
     * initial 0 does nothing.
     */
    public void setExpansionFraction(float fraction) {
        fraction = MathUtils.clamp(fraction, 0f, 1f);

        if (fraction != expansionFraction) {
            expansionFraction = fraction;
            calculateInterpolatedValues();
        }
    }

    /**
     * The fraction parameter receives an interpolated text size from calculateInterpolatedValues,
     * not a progress value.
     */
    public final void updateTextSizeForFraction(float fraction) {
        if (text == null) return;

        final float availableWidth;
        final float newTextSize;

        if (floatsEqual(fraction, collapsedTextSize)) {
            // If we're close to the collapsed text size, use it and reset the scale
            availableWidth = collapsedBounds.width();
            newTextSize = collapsedTextSize;
            scale = 1f;
        } else {
            // Otherwise use the expanded text size
            availableWidth = expandedBounds.width();
            newTextSize = expandedTextSize;

            // Example: expanded 20 and collapsed 15 with an incoming size of 17.5 keep the paint
            // at 20 and set scale to 0.875, so draw shrinks the size-20 text to 17.5.
            if (floatsEqual(fraction, expandedTextSize)) {
                // If we're close to the expanded text size, snap to it and reset the scale
                scale = 1f;
            } else {
                // Else, we'll scale from the expanded textSize
                scale = fraction / expandedTextSize;
            }
        }

        boolean updateDrawText = false;
        // A zero or negative width leaves currentTextSize and boundsChanged untouched, so the old
        // base size stays until the bounds are laid out.
        if (availableWidth > 0) {
            updateDrawText = currentTextSize != newTextSize || boundsChanged;
            currentTextSize = newTextSize;
            boundsChanged = false;
        }

        // Re-ellipsizes when displayText was cleared, the base size changed or the bounds changed;
        // otherwise the previous result is reused.
        if (displayText == null || updateDrawText) {
            textPaint.setTextSize(currentTextSize);

            // Cuts the text with an end ellipsis to the width of the bounds that match the chosen
            // base size, measured at that size.
            CharSequence title = TextUtils.ellipsize(text, textPaint,
                    availableWidth, TextUtils.TruncateAt.END);
            if (displayText == null || !displayText.equals(title)) {
                displayText = title;
            }

            // Stored for calculateBaseOffsets, which resolves start and end gravity with it on the
            // next recalculate.
            isRtl = isLayoutRtl(displayText);
        }

        useBitmap = DEBUG && scale != 1f;

        if (useBitmap) {
            // Draw the scaled text from a cached bitmap
            createTextBitmap();
        }

        ViewCompat.postInvalidateOnAnimation(view);
    }

    /**
     * Both interpolator setters recalculate at once, so the current frame already uses the new
     * curve.
     */
    public void setPositionInterpolator(Interpolator interpolator) {
        positionInterpolator = interpolator;
        recalculate();
    }

    /**
     * A null text always passes the check. A new text clears displayText so the next size update
     * ellipsizes it afresh.
     */
    public void setText(CharSequence text) {
        if (text == null || !text.equals(this.text)) {
            this.text = text;
            displayText = null;
            clearTextBitmap();
            recalculate();
        }
    }

    public void setTextSizeInterpolator(Interpolator interpolator) {
        textSizeInterpolator = interpolator;
        recalculate();
    }

    /**
     * The paint's typeface is compared by reference, so only a different object triggers
     * recalculation.
     */
    public void setTypeface(Typeface typeface) {
        if (typeface == null) typeface = Typeface.DEFAULT;

        if (textPaint.getTypeface() != typeface) {
            textPaint.setTypeface(typeface);
            recalculate();
        }
    }

    /**
     * Computes the baseline start point of the collapsed and expanded text from each gravity,
     * resolved to absolute left or right with isRtl. Widths come from displayText as it stands
     * before this recalculation; right after setText it is null, so both widths count as 0. Leaves
     * the paint at expandedTextSize.
     */
    public final void calculateBaseOffsets() {
        textPaint.setTextSize(collapsedTextSize);
        float collapsedWidth = (displayText == null) ? 0f :
                textPaint.measureText(displayText, 0, displayText.length());

        final int collapsedAbsGravity = GravityCompat.getAbsoluteGravity(collapsedGravity,
                isRtl ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);
        // TOP puts the baseline one ascent below the top edge, ascent being negative; BOTTOM puts
        // it on the bottom edge. The default centers the ascent-to-descent box: with ascent -12
        // and descent 4 the baseline sits 4 below centerY, so the text spans centerY - 8 to
        // centerY + 8.
        switch (collapsedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                collapsedTextY = collapsedBounds.top - textPaint.ascent();
                break;
            case Gravity.BOTTOM:
                collapsedTextY = collapsedBounds.bottom;
                break;
            default:
                collapsedTextY = collapsedBounds.centerY() +
                        (((textPaint.descent() - textPaint.ascent()) / 2f) - textPaint.descent());
                break;
        }
        // X is the left end of the text: centered by subtracting half the measured width, flush
        // right by subtracting the whole width, or on the left edge.
        switch (collapsedAbsGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                collapsedTextX = collapsedBounds.centerX() - (collapsedWidth / 2f);
                break;
            case Gravity.RIGHT:
                collapsedTextX = collapsedBounds.right - collapsedWidth;
                break;
            default:
                // Fall through to start
                collapsedTextX = collapsedBounds.left;
                break;
        }

        // The same placement at the expanded size inside expandedBounds.
        textPaint.setTextSize(expandedTextSize);
        float expandedWidth = (displayText == null) ? 0f :
                textPaint.measureText(displayText, 0, displayText.length());

        final int expandedAbsGravity = GravityCompat.getAbsoluteGravity(expandedGravity,
                isRtl ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);
        switch (expandedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                expandedTextY = expandedBounds.top - textPaint.ascent();
                break;
            case Gravity.BOTTOM:
                expandedTextY = expandedBounds.bottom;
                break;
            default:
                expandedTextY = expandedBounds.centerY() +
                        (((textPaint.descent() - textPaint.ascent()) / 2f) - textPaint.descent());
                break;
        }
        switch (expandedAbsGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                expandedTextX = expandedBounds.centerX() - (expandedWidth / 2f);
                break;
            case Gravity.RIGHT:
                expandedTextX = expandedBounds.right - expandedWidth;
                break;
            default:
                // Fall through to start
                expandedTextX = expandedBounds.left;
                break;
        }

        // A cached bitmap was drawn for the old offsets and sizes, so it is dropped.
        clearTextBitmap();
    }

    /**
     * Blends from the expanded values as start to the collapsed values as end by
     * expansionFraction: positions through positionInterpolator, size through
     * textSizeInterpolator. It reads the offsets left by the last calculateBaseOffsets, so bounds
     * or gravity changes only appear after recalculate.
     */
    public final void calculateInterpolatedValues() {
        final float fraction = this.expansionFraction;

        calculateCurrentBounds(fraction);

        currentTextX = interpolate(expandedTextX, collapsedTextX,
                fraction, positionInterpolator);
        currentTextY = interpolate(expandedTextY, collapsedTextY,
                fraction, positionInterpolator);

        updateTextSizeForFraction(interpolate(expandedTextSize, collapsedTextSize,
                fraction, textSizeInterpolator));

        if (collapsedColor != expandedColor) {
            // If the collapsed and expanded text colors are different, blend them based on the
            // expansionFraction (progress)
            textPaint.setColor(blendColors(expandedColor, collapsedColor, fraction));
        } else {
            textPaint.setColor(collapsedColor);
        }

        ViewCompat.postInvalidateOnAnimation(view);
    }

    /**
     * createTextBitmap only builds a bitmap while this field is null, so recycling also clears it.
     */
    public final void clearTextBitmap() {
        if (textBitmap != null) {
            textBitmap.recycle();
            textBitmap = null;
        }
    }

    /**
     * Saving and restoring the canvas keeps the scale applied here from affecting the caller's
     * later drawing.
     */
    public void draw(Canvas canvas) {
        final int saveCount = canvas.save();

        if (displayText != null && canDraw) {
            float x = currentTextX;
            float y = currentTextY;

            final boolean drawTexture = useBitmap && textBitmap != null;

            final float ascent;

            // The size must be reset because calculateBaseOffsets leaves the paint at
            // expandedTextSize.
            textPaint.setTextSize(currentTextSize);

            if (drawTexture) {
                ascent = this.ascent * scale;
            } else {
                ascent = textPaint.ascent() * scale;
            }

            // A bitmap is placed by its top edge, so the scaled ascent moves it up from the
            // baseline.
            if (drawTexture) {
                y += ascent;
            }

            // Scaling about the baseline start (x, y) keeps that point where the interpolation
            // placed it while the text shrinks or grows.
            if (scale != 1f) {
                canvas.scale(scale, scale, x, y);
            }

            if (drawTexture) {
                canvas.drawBitmap(textBitmap, x, y, bitmapPaint);
            } else {
                canvas.drawText(displayText, 0, displayText.length(), x, y, textPaint);
            }
        }

        canvas.restoreToCount(saveCount);
    }

    /**
     * Renders displayText once at the expanded size and color into an ARGB_8888 bitmap as wide as
     * the measured text and as tall as descent minus ascent, with the baseline at h minus descent;
     * the ascent and descent fields are kept for draw. Returns early when a bitmap exists,
     * expandedBounds is empty or there is no text.
     */
    public final void createTextBitmap() {
        if (textBitmap != null || expandedBounds.isEmpty() ||
                TextUtils.isEmpty(displayText)) {
            return;
        }

        textPaint.setTextSize(expandedTextSize);
        textPaint.setColor(expandedColor);

        ascent = textPaint.ascent();
        descent = textPaint.descent();

        final int w = Math.round(textPaint.measureText(displayText, 0, displayText.length()));
        final int h = Math.round(descent - ascent);

        if (w <= 0 && h <= 0) {
            return; // Nothing to draw if both the width and height are empty
        }

        textBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(textBitmap);
        c.drawText(displayText, 0, displayText.length(), 0, h - textPaint.descent(), textPaint);

        if (bitmapPaint == null) {
            bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }
    }

    /**
     * Moves currentBounds from the expanded toward the collapsed state with the same position
     * interpolator as the text.
     */
    public final void calculateCurrentBounds(float fraction) {
        // Left
        currentBounds.left = interpolate(expandedBounds.left, collapsedBounds.left,
                fraction, positionInterpolator);
        // Top
        currentBounds.top = interpolate(expandedTextY, collapsedTextY,
                fraction, positionInterpolator);
        // Right
        currentBounds.right = interpolate(expandedBounds.right, collapsedBounds.right,
                fraction, positionInterpolator);
        // Bottom
        currentBounds.bottom = interpolate(expandedBounds.bottom, collapsedBounds.bottom,
                fraction, positionInterpolator);
    }

    public void recalculateCanDraw() {
        canDraw = collapsedBounds.width() > 0 && collapsedBounds.height() > 0
                && expandedBounds.width() > 0 && expandedBounds.height() > 0;
    }

    /**
     * Nothing happens until the host view has a positive size, so setters called earlier only take
     * effect on a later recalculate. Base offsets come first because the blend reads them.
     */
    public void recalculate() {
        if (view.getHeight() <= 0 || view.getWidth() <= 0) {
            // If we've got a zero width or height, we just return
            return;
        }

        calculateBaseOffsets();
        calculateInterpolatedValues();
    }

    /**
     * Like setExpandedBounds, this does not recalculate, so the caller must call recalculate
     * afterwards; an unchanged rectangle is ignored.
     */
    public void setCollapsedBounds(int left, int top, int right, int bottom) {
        if (!rectEquals(collapsedBounds, left, top, right, bottom)) {
            collapsedBounds.set(left, top, right, bottom);
            boundsChanged = true;
            recalculateCanDraw();
        }
    }

    /**
     * If the appearance defines a text color, collapsedColor comes from
     * ResourceUtils.getThemeColor rather than from that attribute, with Color.BLUE when that
     * returns 0. A text size is read as whole pixels, defaulting to the current size truncated.
     * The TypedArray is recycled before recalculate.
     */
    public void loadTextAppearance(int resId) {
        TypedArray a = view.getContext().obtainStyledAttributes(resId, R.styleable.TextAppearance);
        if (a.hasValue(R.styleable.TextAppearance_android_textColor)) {
            collapsedColor = ResourceUtils.getThemeColor(view.getContext());
            if (collapsedColor == 0) {
                collapsedColor = Color.BLUE;
            }
        }
        if (a.hasValue(R.styleable.TextAppearance_android_textSize)) {
            collapsedTextSize = a.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, (int) collapsedTextSize);
        }
        a.recycle();
        recalculate();
    }

    public void setCollapsedColor(int color) {
        if (collapsedColor != color) {
            collapsedColor = color;
            recalculate();
        }
    }

    public void setCollapsedGravity(int gravity) {
        if (collapsedGravity != gravity) {
            collapsedGravity = gravity;
            recalculate();
        }
    }

    public void setExpandedBounds(int left, int top, int right, int bottom) {
        if (!rectEquals(expandedBounds, left, top, right, bottom)) {
            expandedBounds.set(left, top, right, bottom);
            boundsChanged = true;
            recalculateCanDraw();
        }
    }

    public void setExpandedColor(int color) {
        if (expandedColor != color) {
            expandedColor = color;
            recalculate();
        }
    }

    public void setExpandedGravity(int gravity) {
        if (expandedGravity != gravity) {
            expandedGravity = gravity;
            recalculate();
        }
    }

    public void setExpandedTextSize(float textSize) {
        if (expandedTextSize != textSize) {
            expandedTextSize = textSize;
            recalculate();
        }
    }

    /**
     * Tolerance of 0.001, so 15.0005 counts as equal to 15.
     */
    public static boolean floatsEqual(float f1, float f2) {
        return Math.abs(f1 - f2) < 0.001f;
    }

    /**
     * True only when all four edges match exactly.
     */
    public static boolean rectEquals(Rect r, int left, int top, int right, int bottom) {
        return !(r.left != left || r.top != top || r.right != right || r.bottom != bottom);
    }

    /**
     * The text argument is ignored; only the view's layout direction decides.
     */
    public final boolean isLayoutRtl(CharSequence text) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public int getCollapsedColor() {
        return collapsedColor;
    }

    public float getCollapsedTextSize() {
        return collapsedTextSize;
    }

    public float getExpansionFraction() {
        return expansionFraction;
    }

    public CharSequence getText() {
        return text;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }
}
