/*
 * Shows password length as a centered row of dots: curNum solid drawables, followed, when
 * hollowVisible is on, by hollow drawables up to maxNum. The constructor reads the count, hollow
 * flag, both drawables and cell size from styled attributes, then updateDrawables fixes cellSize,
 * deriving it from the drawables' intrinsic sizes plus padding when no positive size is given.
 * Each dot is centered in a square slot of cellSize, and the setters relayout or redraw when a
 * value changes.
 */
package com.meizu.wear.watchsettings.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.wear.watchsettings.R;

public class LockPasswordView
extends View {
    /**
     * Width of each dot slot and the view's default height.
     */
    public int cellSize;
    public int curNum;
    public Drawable hollowDrawable;
    public boolean hollowVisible = false;
    public int maxNum;
    /**
     * Extra space added to a derived cell size; replaced by a dimension resource in the
     * constructor.
     */
    public int padding = 25;
    public Drawable solidDrawable;

    public LockPasswordView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.style.Widget_LockPasswordView);
    }

    public LockPasswordView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.padding = this.getResources().getDimensionPixelOffset(R.dimen.mz_password_padding);
        // cellSize is still 0 here, so a missing cell size attribute makes updateDrawables derive
        // the size.
        int size = this.cellSize;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LockPasswordView, defStyle, R.style.Widget_LockPasswordView);
        int count = typedArray.getIndexCount();
        Drawable solid = null;
        Drawable hollow = null;
        for (int i = 0; i < count; ++i) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.LockPasswordView_mzLockPasswordMaxNum) {
                this.maxNum = typedArray.getInt(index, this.maxNum);
            } else if (index == R.styleable.LockPasswordView_mzLockPasswordHollowVisible) {
                this.hollowVisible = typedArray.getBoolean(index, this.hollowVisible);
            } else if (index == R.styleable.LockPasswordView_mzLockPasswordSolidDrawable) {
                solid = typedArray.getDrawable(index);
            } else if (index == R.styleable.LockPasswordView_mzLockPasswordHollowDrawable) {
                hollow = typedArray.getDrawable(index);
            } else if (index == R.styleable.LockPasswordView_mzLockPasswordCellSize) {
                size = typedArray.getDimensionPixelSize(index, this.cellSize);
            }
        }
        typedArray.recycle();
        this.updateDrawables(solid, hollow, size);
    }

    public int getCurNum() {
        return this.curNum;
    }

    public int getMaxNum() {
        return this.maxNum;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With hollow dots the row reserves maxNum slots, otherwise only filled ones, so the row
        // stays centered either way.
        int count = this.hollowVisible ? this.maxNum : this.curNum;
        // E.g. a 300 px wide view with cellSize 40 and count 6 starts at (300 - 240) / 2 = 30.
        int startX = (this.getRight() - this.getLeft() - this.cellSize * count) / 2;
        int startY = (this.getBottom() - this.getTop() - this.cellSize) / 2;
        if (this.curNum > 0) {
            int width = this.solidDrawable.getIntrinsicWidth();
            int height = this.solidDrawable.getIntrinsicHeight();
            int size = this.cellSize;
            // Centers the drawable in its slot; a 24 px dot in a 40 px slot is offset by 8.
            int offsetX = size - width >> 1;
            int offsetY = size - height >> 1;
            for (int i = 0; i < this.curNum; ++i) {
                int left = this.cellSize * i + startX + offsetX;
                int top = startY + offsetY;
                this.solidDrawable.setBounds(left, top, left + width, top + height);
                this.solidDrawable.draw(canvas);
            }
        }
        if (this.hollowVisible && this.curNum < this.maxNum) {
            int width = this.hollowDrawable.getIntrinsicWidth();
            int height = this.hollowDrawable.getIntrinsicHeight();
            int size = this.cellSize;
            int offsetX = size - width >> 1;
            int offsetY = size - height >> 1;
            for (int i = this.curNum; i < this.maxNum; ++i) {
                int left = this.cellSize * i + startX + offsetX;
                int top = startY + offsetY;
                this.hollowDrawable.setBounds(left, top, left + width, top + height);
                this.hollowDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits maxNum slots regardless of hollowVisible and ignores the width spec; height
        // defaults to the cell size.
        this.setMeasuredDimension(Math.max(this.getSuggestedMinimumWidth(), this.cellSize * this.maxNum), View.getDefaultSize(Math.max(this.getSuggestedMinimumHeight(), this.cellSize), heightMeasureSpec));
    }

    /**
     * Rejects values outside 0 to maxNum, e.g. 7 with maxNum 6 returns false; an unchanged value
     * returns true without redrawing.
     */
    public boolean setCurNum(int num) {
        if (num >= 0 && num <= this.maxNum) {
            if (this.curNum != num) {
                this.curNum = num;
                this.invalidate();
            }
            return true;
        }
        return false;
    }

    /**
     * These setters neither relayout nor redraw; the new drawable shows at the next draw.
     */
    public void setCircleHollowDrawable(Drawable drawable) {
        this.hollowDrawable = drawable;
    }

    public void setCircleSolidDrawable(Drawable drawable) {
        this.solidDrawable = drawable;
    }

    public void setHollowVisible(boolean hollowVisible) {
        if (this.hollowVisible != hollowVisible) {
            this.hollowVisible = hollowVisible;
            this.requestLayout();
            this.invalidate();
        }
    }

    /**
     * Clamps curNum into the new range, e.g. lowering maxNum from 6 to 4 with 5 entered leaves 4.
     */
    public void setMaxNum(int maxNum) {
        if (this.maxNum != maxNum) {
            this.maxNum = maxNum;
            int current = this.curNum;
            if (current < 0) {
                this.curNum = 0;
            } else if (current > maxNum) {
                this.curNum = maxNum;
            }
            this.requestLayout();
            this.invalidate();
        }
    }

    /**
     * A non-positive size is derived from the larger intrinsic side of the solid drawable, and of
     * the hollow one when hollowVisible, plus padding; e.g. 20 and 24 px with padding 25 give 49.
     * Those drawables must be non-null in that case. Layout and redraw happen only when something
     * changed.
     */
    public void updateDrawables(Drawable solid, Drawable hollow, int size) {
        int newSize = size;
        if (size <= 0) {
            int solidSize = Math.max(solid.getIntrinsicWidth(), solid.getIntrinsicHeight());
            newSize = solidSize;
            if (this.hollowVisible) {
                newSize = Math.max(solidSize, Math.max(hollow.getIntrinsicWidth(), hollow.getIntrinsicHeight()));
            }
            newSize += this.padding;
        }
        if (this.solidDrawable != solid || this.hollowDrawable != hollow || newSize != this.cellSize) {
            this.solidDrawable = solid;
            this.hollowDrawable = hollow;
            this.cellSize = newSize;
            this.requestLayout();
            this.invalidate();
        }
    }
}
