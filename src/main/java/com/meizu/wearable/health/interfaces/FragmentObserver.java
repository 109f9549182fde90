/*
 * Listener contract that receives a new start and end time, both in milliseconds.
 */
package com.meizu.wearable.health.interfaces;

public interface FragmentObserver {
    void onTimeRangeChanged(long startTimeMS, long endTimeMS);
}
