/*
 * Gives the shared bounce decorator its horizontal behaviour: gestures are measured along X, the
 * view moves by translationX, and getOrientation reports 1. The short constructor supplies damping
 * 1, fling velocity 1 and max drag scale -2. The long constructor hands them to the base in a
 * different order from the one it takes them in.
 */
package com.meizu.overscroll;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.meizu.overscroll.adapters.IOverScrollDecoratorAdapter;

public class HorizontalOverScrollBounceEffectDecorator extends OverScrollBounceEffectDecoratorBase {

    public HorizontalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        this(adapter, 1, 1f, -2f);
    }

    public HorizontalOverScrollBounceEffectDecorator(final IOverScrollDecoratorAdapter adapter,
                                                     float dampingConstant, float flingVelocityDp, float maxDragScale) {
        super(adapter, maxDragScale, dampingConstant, flingVelocityDp);
    }

    @Override
    public MotionAttributes createMotionAttributes() {
        return new MotionAttributesHorizontal();
    }

    @Override
    public int getOrientation() {
        return 1;
    }

    public static class MotionAttributesHorizontal extends MotionAttributes {
        @Override
        public boolean acceptEvent(View view, MotionEvent ev) {
            // Deltas are taken from the last accepted raw position, held in velocity (X) and
            // origin (Y). For example, dx 10 with dy 4 is accepted with delta 10 and positive
            // true. dx 3 with dy 8 is rejected and leaves the stored position untouched.
            float dy = ev.getRawY() - origin;
            float dx = ev.getRawX() - velocity;
            if (Math.abs(dx) < Math.abs(dy)
                    || (Math.abs(dy-dx) < 0.001 && Math.abs(dy-0) < 0.001)) {
                // discard events primarily intended to scroll the child view vertically
                return false;
            }
            offset = view.getTranslationX();
            delta = dx;
            positive = dx > 0;
            velocity = ev.getRawX();
            origin = ev.getRawY();
            return true;
        }
    }

    @Override
    public float getViewOffset(View v) {
        return v.getTranslationX();
    }

    @Override
    public void setViewOffset(View v, float offset) {
        if (debugEnabled) {
            Log.i("OverScrollDecor", "translateView offset:" + offset);
        }
        v.setTranslationX(offset);
    }

    @Override
    public void setViewOffsetForEvent(View v, float offset, MotionEvent ev) {
        if (debugEnabled) {
            Log.i("OverScrollDecor", "translateViewAndEvent offset:" + offset);
        }
        v.setTranslationX(offset);
        // Shifts the event so that its first pointer's x equals offset: offset 30 with x 120 gives
        // dx -90.
        float dx = offset - ev.getX(0);
        ev.offsetLocation(dx, 0);
    }
}
