/*
 * A FrameLayout with no behaviour beyond its superclass: both constructors pass their arguments
 * through, the three-argument one with a default style resource of 0, and onFinishInflate only
 * calls super.
 */
package com.meizu.mznfcpay.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

@SuppressWarnings({"WeakerAccess","PointlessBooleanExpression","ConstantConditions","unused"})
public class EntranceCardPayView extends FrameLayout{


    public EntranceCardPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public EntranceCardPayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
