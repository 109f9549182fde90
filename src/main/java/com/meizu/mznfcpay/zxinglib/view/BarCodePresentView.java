package com.meizu.mznfcpay.zxinglib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The refund order's bar code area on the trade detail screen. */
public class BarCodePresentView extends View {
    public BarCodePresentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
