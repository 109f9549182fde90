/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves:
 * makes marker bitmaps from resources.
 */
package com.baidu.mapapi.map;

import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resId));
    }
}
