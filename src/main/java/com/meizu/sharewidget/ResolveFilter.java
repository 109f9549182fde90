/*
 * A single-method test that decides whether to keep a ResolveInfo candidate; it returns true to
 * accept it.
 */
package com.meizu.sharewidget;

import android.content.pm.ResolveInfo;

public interface ResolveFilter {
    boolean accept(ResolveInfo resolveInfo);
}
