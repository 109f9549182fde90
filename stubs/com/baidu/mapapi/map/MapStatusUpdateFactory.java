/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves:
 * makes region changes.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    /** Fits the bounds into a width by height pixel box at the map's centre. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return new MapStatusUpdate(bounds, width, height);
    }
}
