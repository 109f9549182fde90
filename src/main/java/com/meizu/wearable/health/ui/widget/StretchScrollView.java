/*
 * A scroll view with its own rubber-band effect in place of platform overscroll. In onTouchEvent,
 * when the scroll sits at the top or bottom, finger movement shifts the first child by half the
 * drag. Its starting bounds are saved once per stretch. On release or cancel, restoreContent
 * animates the child back and lays it out at those bounds. Horizontal drags are not intercepted.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class StretchScrollView extends NestedScrollView {
    public float downX = 0;
    public float downY = 0;
    /**
     * Child bounds before a stretch; empty means no stretch is in progress.
     */
    public Rect originalBounds = new Rect();
    public View contentView;
    /**
     * Last finger y during a move; 0 means no earlier sample, so the first MOVE after a reset only
     * records.
     */
    public float lastTouchY;

    public StretchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void initContentView() {
        // Disables the platform overscroll glow, since the stretch below replaces it.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildAt(0) != null) {
            contentView = getChildAt(0);
        }
    }

    // 判断是否在边界
    public boolean isAtEdge() {
        // Maximum scroll offset: a 1500 px child in a 1000 px view gives 500; contentView must be
        // set, which onFinishInflate does.
        int bottom = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == bottom;
    }

    // 触摸结束时的回弹动画
    public void restoreContent() {
        // Animates over 200 ms between the stretched top and the saved top, then places the child
        // back at the saved bounds.
        TranslateAnimation ta = new TranslateAnimation(0, 0, contentView.getTop(), originalBounds.top);
        ta.setDuration(200);// 动画时间200ms
        contentView.startAnimation(ta);
        contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
    }

    @Override
    public void onFinishInflate() {
        // 初始化子布局
        initContentView();
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 判断水平滑动和垂直滑动
                if (Math.abs(x - downX) > Math.abs(y - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                final float currentTouchY = ev.getY();
                // Finger moving from 500 to 540 gives -40, so the child shifts down 20 px; the
                // halving makes the content trail the finger.
                int distance = (int) (lastTouchY - currentTouchY);
                if (isAtEdge() && lastTouchY != 0) {
                    // Bounds are saved only on the first stretched move, so later moves do not
                    // overwrite the resting position.
                    if (originalBounds.isEmpty()) {
                        originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    contentView.layout(contentView.getLeft(), contentView.getTop() - distance / 2, contentView.getRight(), contentView.getBottom() - distance / 2);
                }
                lastTouchY = currentTouchY;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The child is restored only after a stretch has happened. lastTouchY is reset
                // after every gesture.
                if (!originalBounds.isEmpty()) {// 手指抬起，绳子放手
                    restoreContent();
                    originalBounds.setEmpty();// 恢复成初始化状态
                }
                lastTouchY = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
