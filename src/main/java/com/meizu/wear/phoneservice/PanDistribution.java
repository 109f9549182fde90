/*
 * Router target that opens the Bluetooth sharing screen, ignoring the plugin name and any extras
 * passed in.
 */
package com.meizu.wear.phoneservice;

import android.content.Context;
import android.content.Intent;

import com.meizu.wear.base.router.TaskDistribution;

public class PanDistribution implements TaskDistribution {
    @Override
    public void distribution(Context context, String plugin, Object... extras) {
        Intent intent = new Intent(context, PanActivity.class);
        context.startActivity(intent);
    }
}
