/*
 * Pairs a nap's time breakdown with its list of chart bars. Both are stored as given, with no null
 * check or emptiness flag.
 */
package com.meizu.wearable.health.data.bean;

import java.util.List;

public class SleepNapBean {
    private SleepTimeInfo mSleepTimeInfo;
    private List<SleepDataBar> mDataBarChart; //一位数组

    public SleepNapBean(SleepTimeInfo sleepTimeInfo, List<SleepDataBar> dataBarChart) {
        this.mSleepTimeInfo = sleepTimeInfo;
        this.mDataBarChart = dataBarChart;
    }

    public List<SleepDataBar> getDataBarChart() {
        return mDataBarChart;
    }

    public SleepTimeInfo getSleepTimeInfo() {
        return mSleepTimeInfo;
    }

    @Override
    public String toString() {
        return "SleepNapBean{" +
            "mSleepTimeInfo=" + mSleepTimeInfo +
            ", mDataBarChart=" + mDataBarChart +
            '}';
    }
}
