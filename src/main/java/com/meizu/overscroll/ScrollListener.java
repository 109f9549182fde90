/*
 * Callback that both decorator adapters forward RecyclerView scroll events to.
 */
package com.meizu.overscroll;

import android.view.View;

public interface ScrollListener {

    void onScrollStateChanged(View recyclerView, int i);
    void onScrolled(View recyclerView, int i, int i2);
}
