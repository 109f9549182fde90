/*
 * A draggable progress control that draws a thumb drawable over the track inherited from
 * ProgressBar, laid out horizontally or, once measured taller than wide, vertically. Touches flow
 * through onTouchEvent, which either maps the touch point straight to progress through
 * setProgressFromTouch or, in TOUCH_MODE_DOWN, turns drag distance into a change from the progress
 * held at touch-down, with taps stepping by keyProgressIncrement. Progress changes come back
 * through onProgressRefresh, which moves the thumb with positionThumb. onSizeChanged and thumb
 * replacement lay out both track and thumb through updateDrawableBounds. The vertical flag is read
 * by nearly every method, so touch and layout math depend on onMeasure having run first.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.meizu.common.R;

/**
 * Abstraction for a SeekBar. A seek bar is a draggable ProgressBar that users can set the value.
 * The draggable thumb should be provided via {@link #setThumb(Drawable)}.
 *
 * @attr ref R.styleable#SeekBar_mcThumb
 * @see com.meizu.common.widget.ProgressBar
 */
public abstract class AbsSeekBar extends ProgressBar {
    /**
     * Drawn over the track; positionThumb sets its bounds in content coordinates and onDraw shifts
     * them by the padding minus thumbOffset.
     */
    public Drawable thumb;
    /**
     * When false, onTouchEvent returns false at once, so the view never consumes touches.
     */
    public boolean touchEnabled = true;
    /**
     * Pixels the thumb may overhang each end of the track: onDraw subtracts it from the
     * translation and positionThumb adds it twice to the travel length. setThumb resets it to half
     * the thumb's intrinsic size along the track.
     */
    public int thumbOffset;
	/**
	 * Fraction of full alpha given to the progress drawable while disabled; 0.5 gives (int)(255 *
	 * 0.5) = 127.
	 */
	public float disabledAlpha;
	/**
	 * Set to true by onMeasure when the measured height exceeds the width; nothing in this class
	 * sets it back to false.
	 */
	public boolean vertical = false;
    /**
     * Step used by the D-pad keys and by tap-steps in TOUCH_MODE_DOWN; setMax may recompute it.
     */
    public int keyProgressIncrement = 1;

    /**
     * TOUCH_MODE_DOWN drags relative to the progress at touch-down; any other mode places progress
     * at the touch point.
     */
    static final int TOUCH_MODE_NOT_DOWN = 0;
    static final int TOUCH_MODE_DOWN = 1;
    private static final int NO_ALPHA = 255;
    /**
     * Down point recorded when the pressed state is delayed; ACTION_MOVE compares the distance
     * from it with touchSlop before starting a drag.
     */
    public float downX;
    public float downY;
    public int touchMode = TOUCH_MODE_NOT_DOWN;
    /**
     * Squared slop compared with squared drag distance; the constructor replaces this default with
     * the device value.
     */
    public int touchSlopSquare = 256;
    /**
     * Progress at touch-down in TOUCH_MODE_DOWN; drag deltas and tap-steps are applied to it
     * rather than to the live progress.
     */
    public int touchStartProgress = 0;
    public float touchDownX;
    public float touchDownY = 0;
    /**
     * Subtracted when mapping between progress and position, and added in setProgressFromTouch;
     * with the default 0 it has no effect.
     */
    public float touchProgressOffset;
    /**
     * Becomes true once a TOUCH_MODE_DOWN drag passes the slop; until then the gesture is treated
     * as a tap. Cleared on ACTION_UP.
     */
    public boolean moveStarted = false;
    public boolean dragging;
    public int touchSlop;
    /**
     * Half the thumb's intrinsic width; on ACTION_UP a tap within this distance of the thumb
     * position leaves progress unchanged.
     */
    public int thumbHalfWidth = 0;
    public int thumbHalfHeight = 0;

    public AbsSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setThumb runs before the offset is read, so the fallback for mcThumbOffset is the
        // half-size that setThumb just computed.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBar, defStyle, 0);
        Drawable thumb = a.getDrawable(R.styleable.SeekBar_mcThumb);
        setThumb(thumb);
        setThumbOffset(a.getDimensionPixelOffset(R.styleable.SeekBar_mcThumbOffset, getThumbOffset()));

        a.recycle();

        disabledAlpha = 0.5f;
        
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Squared so ACTION_MOVE can compare squared distance without a square root; a slop of 16
        // gives 256.
        touchSlopSquare = touchSlop * touchSlop;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable != null) {
            // Full alpha 255 when enabled, otherwise 255 scaled by disabledAlpha.
            progressDrawable.setAlpha(isEnabled() ? NO_ALPHA : (int) (NO_ALPHA * disabledAlpha));
        }

        if (thumb != null && thumb.isStateful()) {
            int[] state = getDrawableState();
            thumb.setState(state);
        }
    }

    @Override
    public void onProgressRefresh(float scale, boolean fromUser) {
        super.onProgressRefresh(scale, fromUser);
        Drawable thumb = this.thumb;
        if (thumb != null) {
            // Integer.MIN_VALUE keeps the thumb's cross-axis bounds, so only its position along
            // the track changes.
            positionThumb(getWidth(), getHeight(), thumb, scale, Integer.MIN_VALUE);

            // Since we draw translated, the drawable's bounds that it signals
            // for invalidation won't be the actual bounds we want invalidated,
            // so just invalidate this whole view.
            invalidate();
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.thumb != null)
            thumb.jumpToCurrentState();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable thumb = this.thumb;
        if (thumb != null) {
            canvas.save();
            // The translation moves drawing into content coordinates and pulls the thumb back by
            // thumbOffset along the track axis, so it can reach past the track's start.
            if (this.vertical) {
                canvas.translate(getPaddingLeft(), getPaddingTop() - thumbOffset);
                thumb.draw(canvas);
                canvas.restore();
            } else {
                canvas.translate(getPaddingLeft() - thumbOffset, getPaddingTop());
                thumb.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(AbsSeekBar.class.getName());
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the track drawable's intrinsic width clamped to minWidth and maxWidth;
        // height is the clamped track height but at least the thumb height. Example: track 4,
        // thumb 24, minHeight 0, maxHeight 48 gives 24 plus padding. With no current drawable only
        // the padding counts.
        Drawable d = getCurrentDrawable();

        Drawable thumb = this.thumb;
        int thumbHeight =
                thumb == null ? 0 : thumb.getIntrinsicHeight();
        // The max height does not incorporate padding, whereas the height
        // parameter does
        int dw = 0;
        int dh = 0;
        if (d != null) {
            dw = Math.max(minWidth, Math.min(maxWidth, d.getIntrinsicWidth()));
            dh = Math.max(thumbHeight, Math.max(minHeight, Math.min(maxHeight, d.getIntrinsicHeight())));
        }
        dw += getPaddingLeft() + getPaddingRight();
        dh += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(resolveSizeAndState(dw, widthMeasureSpec, 0),
                resolveSizeAndState(dh, heightMeasureSpec, 0));
        
        // Orientation is inferred from the measured shape, so a tall layout switches every later
        // calculation to the vertical branch.
        if(getMeasuredHeight() > getMeasuredWidth()) {
            this.vertical = true;
        }
        
    }

    /**
     * Hook called after each D-pad step; empty here.
     */
    public void onKeyProgressUpdated() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEnabled()) {
            int progress = getProgress();
            // Left (horizontal) or down (vertical) lowers progress by one increment, but only
            // while progress is above 0; right or up raises it only while below max. Other keys,
            // and every key when disabled, go to the superclass.
            if (((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !vertical) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && vertical))
                    && progress > 0) {
                progress -= keyProgressIncrement;
                setProgress(progress, true);
                onKeyProgressUpdated();
                return true;
            }
            if (((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !vertical) || (keyCode == KeyEvent.KEYCODE_DPAD_UP && vertical))
                    && progress < getMax()) {
                progress += keyProgressIncrement;
                setProgress(progress, true);
                onKeyProgressUpdated();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Accepting the thumb lets its invalidation callbacks, registered in setThumb, redraw this
        // view.
        return who == thumb || super.verifyDrawable(who);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !isEnabled()) {
            return false;
        }

        final float x = event.getX();
        final float y = event.getY();
        
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // When an ancestor delays child pressed state, the view is not pressed yet; it records
            // the down point, and only TOUCH_MODE_DOWN starts tracking at once.
            if (shouldDelayPressed()) {
                downX = x;
                downY = y;
                if (touchMode == TOUCH_MODE_DOWN) {
                    startTrackingTouch();
                    touchDownX = x;
                    touchDownY = y;
                    moveStarted = false;
                    touchStartProgress = getProgress();
                    disallowParentIntercept();
                }
            } else {
                // Otherwise the press is shown immediately; absolute mode jumps progress to the
                // touch point, while TOUCH_MODE_DOWN only records the origin and starting
                // progress.
                setPressed(true);
                if (thumb != null) {
                    invalidate(thumb.getBounds());
                }
                startTrackingTouch();
                touchStartProgress = 0;
                if (touchMode == TOUCH_MODE_DOWN) {
                    if (this.vertical) {
                        touchDownX = x;
                    touchDownY = event.getY();
                    } else {
                        touchDownX = event.getX();
                    touchDownY = y;
                    }
                    moveStarted = false;
                    touchStartProgress = getProgress();
                } else {
                    setProgressFromTouch(event);
                }
                disallowParentIntercept();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragging) {
                // In TOUCH_MODE_DOWN nothing moves until the squared distance from the down point
                // exceeds touchSlopSquare; at that point the x origin is reset to the current
                // point.
                if (touchMode == TOUCH_MODE_DOWN) {
                    float diffX = 0;
                    float diffY = 0;
                    if (this.vertical) {
                        diffX = Math.abs(event.getX() - touchDownX);
                        diffY = Math.abs(y - touchDownY);
                    } else {
                        diffX = Math.abs(x - touchDownX);
                        diffY = Math.abs(event.getY() - touchDownY);
                    }
                    if ((diffX * diffX + diffY * diffY) > touchSlopSquare && !moveStarted) {
                        touchDownX = x;
                        moveStarted = true;
                    }
                    if (moveStarted) {
                        int available, pos;
                        float delta;
                        if (this.vertical) {
                            available = getHeight() - getPaddingTop() - getPaddingBottom();
                            // Vertical delta is down point minus current y, so moving up raises
                            // progress.
                            delta = touchDownY - y;
                        } else {
                            available = getWidth() - getPaddingLeft() - getPaddingRight();
                            delta = x - touchDownX;
                        }

                        // Zero track length is skipped to avoid dividing by zero. Example:
                        // available 200, delta 50, max 100, start 40 gives scale 0.25 and progress
                        // 40 + 25 = 65.
                        if (available != 0) {
                            float scale = delta / (float) available;
                            int max = getMax();
                            pos = touchStartProgress + roundToInt(scale * max);
                            setProgress(pos, true);
                        }
                    }
                } else {
                    setProgressFromTouch(event);
                }
            } else {
                // Before a drag starts, only movement along the track axis beyond touchSlop begins
                // one; it then shows the press and places progress at the touch point.
                final float diff = this.vertical ? Math.abs(y - downY) :  Math.abs(x - downX);
                if (diff > touchSlop) {
                    setPressed(true);
                    Drawable thumb = this.thumb;
                    if (thumb != null) {
                        invalidate(thumb.getBounds()); // This may be within the padding region
                    }
                    startTrackingTouch();
                    setProgressFromTouch(event);
                    disallowParentIntercept();
                }
            }
            break;

        case MotionEvent.ACTION_UP: {
            if (dragging) {
                int available, pos;
                if (this.vertical) {
                    available = getHeight() - getPaddingTop() - getPaddingBottom();
                } else {
                    available = getWidth() - getPaddingLeft() - getPaddingRight();
                }

                // A TOUCH_MODE_DOWN release without movement is a tap. For vertical bars the
                // distance is measured upward from the bottom, the same frame progressToPosition
                // uses.
                if (touchMode == TOUCH_MODE_DOWN && !moveStarted) {
                    float touchPos;
                    if (this.vertical) {
                        touchPos = y;
                    } else {
                        touchPos = x;
                    }
                    float distance = this.vertical ? available - touchPos + getPaddingBottom() : touchPos;
                    
                    // A tap on the thumb itself does not change the progress
                    if (distance >= progressToPosition(touchStartProgress) - thumbHalfWidth
                            && distance <= progressToPosition(touchStartProgress)
                                    + thumbHalfWidth) {
                        stopTrackingTouch();
                        setPressed(false);
                        invalidate();
                        return true;
                    }
                    // The tap steps one increment toward its position: with start 40 and increment
                    // 5, a tap mapping to progress 60 gives 45, and one mapping to 30 gives 35.
                    pos = (int) touchPos;
                    if (positionToProgress(pos) >= touchStartProgress + keyProgressIncrement) {
                        setProgress(touchStartProgress + keyProgressIncrement, true);
                    } else if (positionToProgress(pos) < touchStartProgress + keyProgressIncrement) {
                        setProgress(touchStartProgress - keyProgressIncrement, true);
                    }
                } else if (touchMode == TOUCH_MODE_DOWN && moveStarted) {
                    // Returning here avoids dividing the drag delta by zero.
                    if (available == 0) {
                        return true;
                    }
                    float diffX = 0, diffY = 0;

                    // The final delta uses the same formula as ACTION_MOVE, so the release point
                    // fixes the last progress value.
                    diffX = x - touchDownX;
                    diffY = touchDownY - y;

                    float scale = 0;
                    if (this.vertical) {
                        scale = diffY / available;
                    } else {
                        scale = diffX / available;
                    }
                    int max = getMax();
                    pos = touchStartProgress + roundToInt(scale * max);
                    setProgress(pos, true);
                } else {
                    setProgressFromTouch(event);
                }
                stopTrackingTouch();
                setPressed(false);
            } else {
                // Touch up when we never crossed the touch slop threshold should
                // be interpreted as a tap-seek to that location.
                startTrackingTouch();
                setProgressFromTouch(event);
                stopTrackingTouch();
            }
            invalidate();

            moveStarted = false;
            break;
        }
        case MotionEvent.ACTION_CANCEL:

            // Cancel ends any drag and clears the press but leaves progress as it is.
            if (dragging) {
                stopTrackingTouch();
                setPressed(false);
            }
            invalidate();
            break;
        }
        return true;
    }

    /**
     * Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
     */
    public final int roundToInt(float f) {
        return Math.round(f);
    }

    /**
     * Stops a scrolling parent from taking over the gesture once this view has claimed it.
     */
    public final void disallowParentIntercept() {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Maps progress to a pixel coordinate along the track, measured from the left padding or, for
     * vertical bars, upward from the bottom padding. Values outside 0..max clamp to the track
     * ends. Example: width 240, padding 20 each side, max 100, progress 40 gives 20 + 0.4 * 200 =
     * 100.
     */
    public final int progressToPosition(int progress) {
        int available, pos;
        if (this.vertical) {
            available = getHeight() - getPaddingTop() - getPaddingBottom();
        } else {
            available = getWidth() - getPaddingLeft() - getPaddingRight();
        }
        float curProgress = progress - touchProgressOffset;
        if (curProgress < 0) {
            if (this.vertical) {
                pos = getPaddingBottom();
            } else {
                pos = getPaddingLeft();
            }
        } else if (curProgress > getMax()) {
            if (this.vertical) {
                pos = getHeight() - getPaddingBottom();
            } else {
                pos = getWidth() - getPaddingRight();
            }
        } else {
            if (getMax() <= 0) {
                if (this.vertical) {
                    pos = getPaddingBottom();
                } else {
                    pos = getPaddingLeft();
                }
            } else {
                float scale = (curProgress / (float) getMax());
                float offsetXs = (scale * available);
                float offsetYs = (scale * available);
                if (this.vertical) {
                    pos = getPaddingBottom() + (int) offsetYs;
                } else {
                    pos = getPaddingLeft() + (int) offsetXs;
                }
            }
        }
        return pos;
    }

    /**
     * Inverse of progressToPosition. Vertical positions are flipped against the track length, and
     * pos * max / available is computed in int arithmetic and truncated before conversion, so 101
     * * 100 / 200 gives 50.
     */
    public final int positionToProgress(int pos) {
        int available;
        if (this.vertical) {
            available = getHeight() - getPaddingTop() - getPaddingBottom();
            pos = available - pos;
        } else {
            available = getWidth() - getPaddingLeft() - getPaddingRight();
        }
        float scale = pos * getMax() / available;

        return (int) (scale - touchProgressOffset);
    }

    /**
     * Subclasses may override these two to add listeners; onTouchEvent reads dragging to tell an
     * active drag from a pending one.
     */
    public void stopTrackingTouch() {
        dragging = false;
    }

    public void startTrackingTouch() {
        dragging = true;
    }

    @Override
	public synchronized void setMax(int max) {
        super.setMax(max);

        // If the increment is not set, or would give more than 20 steps,
        // derive the increment from the maximum.
        if ((keyProgressIncrement == 0) || ((getMax() / keyProgressIncrement) > 20)) {
            setKeyProgressIncrement(Math.max(1, Math.round((float) getMax() / 20)));
        }
    }

    /**
     * Detaches the old thumb's callback and attaches the new one, resets thumbOffset to half the
     * thumb's size along the track, and stores half sizes for tap hit tests.
     */
    public void setThumb(Drawable thumb) {
        boolean needUpdate;
        // This way, calling setThumb again with the same bitmap will result in
        // it recalcuating the thumb offset (if for example it the bounds of the
        // drawable changed)
        if (this.thumb != null && thumb != this.thumb) {
            this.thumb.setCallback(null);
            needUpdate = true;
        } else {
            needUpdate = false;
        }

        if (thumb != null) {
            thumb.setCallback(this);
            if (vertical) {
                thumbOffset = thumb.getIntrinsicHeight() / 2;
            } else {
                thumbOffset = thumb.getIntrinsicWidth() / 2;
            }
            // this.thumb still holds the old drawable here, because the assignment comes later;
            // layout is requested only if the intrinsic size changed.
            if (needUpdate &&
                    (thumb.getIntrinsicWidth() != this.thumb.getIntrinsicWidth()
                            || thumb.getIntrinsicHeight() != this.thumb.getIntrinsicHeight())) {
                requestLayout();
            }
            thumbHalfWidth = thumb.getIntrinsicWidth() / 2;
            thumbHalfHeight = thumb.getIntrinsicHeight() / 2;
        }

        this.thumb = thumb;

        invalidate();

        // Bounds and drawable state are refreshed only when an existing thumb was replaced.
        if (needUpdate) {
            updateDrawableBounds(getWidth(), getHeight());
            if (thumb != null && thumb.isStateful()) {
                thumb.setState(getDrawableState());
            }
        }
    }

    public Drawable getThumb() {
        return thumb;
    }

    public void setThumbOffset(int thumbOffset) {
        this.thumbOffset = thumbOffset;
        invalidate();
    }

    public int getThumbOffset() {
        return thumbOffset;
    }

    /**
     * Values above TOUCH_MODE_DOWN fall back to TOUCH_MODE_NOT_DOWN; other values are stored as
     * given.
     */
    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
        if (this.touchMode > TOUCH_MODE_DOWN) {
            this.touchMode = TOUCH_MODE_NOT_DOWN;
        }
    }

    /**
     * Walks up through ViewGroup ancestors and returns true as soon as one delays its children's
     * pressed state.
     */
    public boolean shouldDelayPressed() {
        boolean shouldDelay = false;
        ViewParent parent = getParent();
        while (parent != null && parent instanceof ViewGroup) {
            if (((ViewGroup)parent).shouldDelayChildPressedState()) {
                shouldDelay = true;
                break;
            }
            parent = parent.getParent();
        }
        return shouldDelay;
    }

    /**
     * Places the thumb along the track for the given scale. An offset of
     * {@link Integer#MIN_VALUE} keeps the thumb's current cross-axis bounds.
     */
    public final void positionThumb(int viewWidth, int viewHeight,
            Drawable drawable, float scale, int offset) {
        // The travel length is content length minus thumb size plus twice thumbOffset. Example:
        // width 240, padding 20, thumb 24, offset 12 gives 200; scale 0.5 sets left to 100, and
        // onDraw shifts by 20 - 12, so the thumb spans 108 to 132, centered on the track at 120.
        int thumbWidth = drawable.getIntrinsicWidth();
        int thumbHeight = drawable.getIntrinsicHeight();

        int available;

        if (this.vertical) {
            available = viewHeight - getPaddingTop() - getPaddingBottom() - thumbHeight + 2 * thumbOffset;
        } else {
            available = viewWidth - getPaddingLeft() - getPaddingRight() - thumbWidth + 2 * thumbOffset;
        }

        if (this.vertical) {
            // Vertical position is inverted, so scale 0 puts the thumb at the bottom of the track.
            int top = (int) ((1.0F - scale) * available);
            int left = offset;
            int right = left + thumbWidth;
            if (offset == Integer.MIN_VALUE) {
                Rect bounds = drawable.getBounds();
                left = bounds.left;
                right = bounds.right;
            }
            int bottom = top + thumbHeight;

            drawable.setBounds(left, top, right, bottom);
        } else {
            int left = (int) (scale * available);
            int top = offset;
            int bottom = top + thumbHeight;

            if (offset == Integer.MIN_VALUE) {
                Rect bounds = drawable.getBounds();
                top = bounds.top;
                bottom = bounds.bottom;
            }
            int right = left + thumbWidth;
            drawable.setBounds(left, top, right, bottom);
        }
    }

    public int getKeyProgressIncrement() {
        return keyProgressIncrement;
    }

    public void setKeyProgressIncrement(int increment) {
        // Stored as an absolute value, so -5 becomes 5.
        keyProgressIncrement = increment < 0 ? -increment : increment;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateDrawableBounds(w, h);
    }

    /**
     * Maps the touch point directly to progress. Horizontally, left of the padding gives 0, past
     * the right end keeps scale 1 and gives max, and inside the track uses the fraction. Example:
     * width 240, padding 20, x 120, max 100 gives 100 / 200 * 100 = 50. The int cast truncates.
     */
    public final void setProgressFromTouch(MotionEvent event) {
        float scale = 1.0F;
        float progressOffset = 0.0F;
        int max;
        if (vertical) {
            int height = getHeight();
            int available = height - getPaddingTop() - getPaddingBottom();

            int touchY = (int) event.getY();
            // Vertically, above the top padding keeps scale 1 (max), below the bottom gives 0, and
            // inside the track scale is inverted so the top maps to max.
            if (touchY >= getPaddingTop()) {
                if (touchY > height - getPaddingBottom()) {
                    scale = 0.0F;
                } else {
                    scale = 1.0F - (float) (touchY - getPaddingTop()) / available;
                    progressOffset = touchProgressOffset;
                }
            }

            max = getMax();
        } else {
            int width = getWidth();
            int available = width - getPaddingLeft() - getPaddingRight();
            int touchX = (int) event.getX();
            if (touchX < getPaddingLeft()) {
                scale = 0.0F;
            } else if (touchX <= width - getPaddingRight()) {
                scale = (float) (touchX - getPaddingLeft()) / available;
                progressOffset = touchProgressOffset;
            }

            max = getMax();
        }

        setProgress((int) (progressOffset + scale * max), true);
    }

    /**
     * Lays out the track and thumb for a view size, in content coordinates. When the thumb is
     * thicker than the track, the track is inset by half the difference on both sides and the
     * thumb sits at cross offset 0; otherwise the track fills the content area and the thumb is
     * centered across the track. Scale is progress / max, or 0 when max is 0 or less.
     */
    public final void updateDrawableBounds(int viewWidth, int viewHeight) {
        Drawable trackDrawable = getCurrentDrawable();
        Drawable thumbDrawable = thumb;

        if (this.vertical) {
            int thumbWidth = thumbDrawable == null ? 0 : thumbDrawable.getIntrinsicWidth();
            // Track thickness is the content width, capped at maxWidth.
            int trackWidth = Math.min(maxWidth, viewWidth
                    - getPaddingLeft() - getPaddingRight());

            int max = getMax();
            float scale = max > 0 ? (float) getProgress() / (float) max
                    : 0;

            if (thumbWidth > trackWidth) {
                int Xoffset = 0;
                if (thumbDrawable != null) {
                    positionThumb(viewWidth, viewHeight, thumbDrawable, scale, Xoffset);
                }
                
                Xoffset = (thumbWidth - trackWidth) / 2;
                if (trackDrawable != null) {
                    trackDrawable.setBounds(Xoffset, 0,
                        viewWidth - getPaddingRight() - Xoffset - getPaddingLeft(), viewHeight
                                - getPaddingBottom() - getPaddingTop());
                }
            } else {
                if (trackDrawable != null) {
                    trackDrawable.setBounds(0, 0,
                        viewWidth - getPaddingRight() - getPaddingLeft(), viewHeight
                                - getPaddingBottom() - getPaddingTop());
                }
                int Xoffset = (trackWidth - thumbWidth) / 2;
                if (thumbDrawable != null) {
                    positionThumb(viewWidth, viewHeight, thumbDrawable, scale, Xoffset);
                }
            }
        } else {
            int thumbHeight =
                    thumbDrawable == null ? 0 : thumbDrawable.getIntrinsicHeight();
            int trackHeight = Math.min(maxHeight,
                    viewHeight - getPaddingTop() - getPaddingBottom());

            int max = getMax();
            float scale = max > 0 ? (float) getProgress() / (float) max
                    : 0;

            if (thumbHeight > trackHeight) {
                int Yoffset = 0;
                if (thumbDrawable != null) {
                    positionThumb(viewWidth, viewHeight, thumbDrawable, scale, Yoffset);
                }
                // Example: thumb height 24 and track height 4 give an inset of 10 at the top and
                // bottom of the track.
                Yoffset = (thumbHeight - trackHeight) / 2;
                if (trackDrawable != null) {
                    trackDrawable.setBounds(0, Yoffset,
                        viewWidth - getPaddingRight() - getPaddingLeft(), viewHeight - getPaddingBottom()
                                - Yoffset - getPaddingTop());
                }
            } else {
                if (trackDrawable != null) {
                    trackDrawable.setBounds(0, 0,
                        viewWidth - getPaddingRight() - getPaddingLeft(), viewHeight
                                - getPaddingBottom() - getPaddingTop());
                }
                int Yoffset = (trackHeight - thumbHeight) / 2;
                if (thumbDrawable != null) {
                    positionThumb(viewWidth, viewHeight, thumbDrawable, scale, Yoffset);
                }
            }
        }
    }
}
