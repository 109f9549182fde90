/*
 * Lays out the pager_content child shifted by the negative of this view's screen x, which lines it
 * up with the screen's left edge instead of this view's. Example: a root at screen x = 120 lays
 * the content out at l - 120 to r - 120. When the content is GONE, the shift is skipped.
 */
package com.meizu.imagepicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.meizu.imagepicker.R;

public class PhotoPagerRootView extends RelativeLayout {
    public int screenLocation[] = new int[2];

    public PhotoPagerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        getLocationOnScreen(screenLocation);
        int offsetInWindowX = - screenLocation[0];

        Log.i("PhotoPagerRootView", "onLayout: changed="+changed+" l="+l+", t="+t+", r="+r+", b="+b+"; offsetX="+offsetInWindowX);
        View v = findViewById(R.id.pager_content);
        if (v.getVisibility() == View.GONE) {
            return;
        }
        v.layout(l + offsetInWindowX, t, r + offsetInWindowX, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i("PhotoPagerRootView", "w=" + getMeasuredWidth()+", h="+getMeasuredHeight());
    }
}
