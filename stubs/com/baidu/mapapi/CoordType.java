/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves:
 * the coordinate systems.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
