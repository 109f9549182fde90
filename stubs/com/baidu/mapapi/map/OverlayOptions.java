/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves:
 * what is drawn on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    int zIndex;
}
