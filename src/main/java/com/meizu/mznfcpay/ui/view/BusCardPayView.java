/*
 * A FrameLayout whose three-argument constructor passes a style resource of 0 on; inflation adds
 * nothing beyond the default behavior.
 */
package com.meizu.mznfcpay.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BusCardPayView extends FrameLayout {
    public BusCardPayView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public BusCardPayView(Context context, AttributeSet attrs, int defStyle, int styleRes) {
        super(context, attrs, defStyle, styleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
