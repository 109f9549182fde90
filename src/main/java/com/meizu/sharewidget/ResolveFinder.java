/*
 * A single-method contract that turns a context and an intent into a list of DisplayResolveInfo
 * targets, and it may throw any Exception.
 */
package com.meizu.sharewidget;

import android.content.Context;
import android.content.Intent;

import com.meizu.sharewidget.utils.DisplayResolveInfo;

import java.util.List;

public interface ResolveFinder {
    List<DisplayResolveInfo> queryTargets(Context context, Intent intent) throws Exception;
}
