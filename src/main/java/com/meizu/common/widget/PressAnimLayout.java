/*
 * Scales the layout and its children to 95% on both axes while it is pressed and enabled, and back
 * to full size otherwise.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout that shrinks a little while pressed. */
public class PressAnimLayout extends FrameLayout {
    public PressAnimLayout(Context context) {
        this(context, null);
    }

    public PressAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A disabled layout stays at full size even while pressed is true.
        float scale = pressed && isEnabled() ? 0.95f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
