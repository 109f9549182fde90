package com.meizu.ptrpullrefreshlayout;

import android.view.View;

/** Decides whether the content may be pulled down, and hears when a refresh begins. */
public interface PtrHandler {
    /** Whether a pull may start now, typically when the content is scrolled to its top. */
    boolean canDoRefresh(PtrFrameLayout frame, View content, View header);

    /** A refresh has begun. */
    void onRefreshBegin(PtrFrameLayout frame);
}
