package com.meizu.mlink;

/**
 * Marker type that the ad builders take to tell their public constructor apart.
 */
public final class AdProtos$AccessTag {
}
