package com.meizu.mznfcpay.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The corner label on a card picture, such as the default-card mark. */
public class TriangleLabelView extends TextView {
    public TriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryText(int resId) {
        setText(resId);
    }
}
