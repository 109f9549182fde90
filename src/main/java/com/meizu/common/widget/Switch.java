/*
 * Passes its constructors through to the platform switch and adds no behaviour of its own.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/** An on/off switch. */
public class Switch extends android.widget.Switch {
    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
