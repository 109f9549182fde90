/*
 * Gives the shared bounce decorator its vertical behaviour: gestures are measured along Y, the
 * view moves by translationY, and getOrientation reports 0. It mirrors the horizontal decorator,
 * except that acceptEvent seeds its reference point from the first event it sees.
 */
package com.meizu.overscroll;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.meizu.overscroll.adapters.IOverScrollDecoratorAdapter;

public class VerticalOverScrollBounceEffectDecorator extends OverScrollBounceEffectDecoratorBase {

    public VerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        // Defaults are damping 1, fling velocity 1 and max drag scale -2. The constructor below
        // reorders them for the base.
        this(adapter, 1, 1f, -2f);
    }

    public VerticalOverScrollBounceEffectDecorator(final IOverScrollDecoratorAdapter adapter,
                                                   float dampingConstant, float flingVelocityDp, float maxDragScale) {
        super(adapter, maxDragScale, dampingConstant, flingVelocityDp);
    }

    @Override
    public MotionAttributes createMotionAttributes() {
        return new MotionAttributesVertical();
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    public static class MotionAttributesVertical extends MotionAttributes {
        @Override
        public boolean acceptEvent(View view, MotionEvent ev) {
            if (Math.abs(origin - 0) < 0.001 && Math.abs(velocity - 0) < 0.001) {
                //origin和velocity 为0时说明第一次，此时应该以两轴（x y）第一次触摸位置作为原点
                velocity = ev.getRawX();
                origin = ev.getRawY();
            }
            // Right after seeding, both dx and dy are 0, which the near-zero test below rejects,
            // so that first event only sets the reference.
            float dy = ev.getRawY() - origin;
            float dx = ev.getRawX() - velocity;
            if (debugEnabled) {
                Log.i("OverScrollDecor", "init dy:" + dy + ",dx:" + dx);
            }
            // A move whose |dx| equals a nonzero |dy| passes. For example, dy 12 with dx 5 gives
            // delta 12 and positive true, and stores rawX in velocity and rawY in origin.
            if (Math.abs(dx) > Math.abs(dy)
                    || (Math.abs(dy-dx) < 0.001 && Math.abs(dy-0) < 0.001)) {
                // discard events primarily intended to scroll the child view horizontally
                return false;
            }

            offset = view.getTranslationY();
            delta = dy;
            positive = dy > 0;
            velocity = ev.getRawX();
            origin = ev.getRawY();

            if (debugEnabled) {
                Log.i("OverScrollDecor", "init mLastEventX:" + velocity + ",mLastEventY:" + origin + ",mAbsOffset:" + offset + ",mDeltaOffset:" + delta);
            }
            return true;
        }

    }

    @Override
    public float getViewOffset(View v) {
        return v.getTranslationY();
    }

    @Override
    public void setViewOffset(View v, float offset) {
        if (debugEnabled) {
            Log.i("OverScrollDecor", "translateView offset:" + offset);
        }
        v.setTranslationY(offset);
    }

    @Override
    public void setViewOffsetForEvent(View v, float offset, MotionEvent ev) {
        if (debugEnabled) {
            Log.i("OverScrollDecor", "translateViewAndEvent offset:" + offset);
        }
        v.setTranslationY(offset);
        // Moves the event so that its first pointer's y becomes offset: offset -20 with y 50 gives
        // dy -70.
        float dy = offset - ev.getY(0);
        ev.offsetLocation(0, dy);
    }
}
