/*
 * Contract for a routed target: given the context, the full path and any arguments, it carries out
 * the navigation.
 */
package com.meizu.wear.base.router;

import android.content.Context;

public interface TaskDistribution {
    void distribution(Context context, String path, Object... obj);
}
