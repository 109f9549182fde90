/*
 * Serializable request holding a start time, a GMT offset and a day count; each is a plain field
 * with a getter and setter, and nothing checks or links the three values.
 */
package com.meizu.wearable.calendar.message;

import java.io.Serializable;

public class CalendarSyncRequest implements Serializable {
    private long mStartTime;
    private long mGmtOff;
    private int mDays;

    public int getDays() {
        return mDays;
    }

    public long getGmtOff() {
        return mGmtOff;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setDays(int days) {
        mDays = days;
    }

    public void setGmtOff(long gmtOff) {
        mGmtOff = gmtOff;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }
}
