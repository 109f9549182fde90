/*
 * Holds the previous night's sleep score, time breakdown and list of chart bars. It counts as
 * non-empty only when all three were supplied non-null.
 */
package com.meizu.wearable.health.data.bean;

import java.util.List;

public class SleepLastNightDataBean {
    private String mSleepScore;//睡眠评分
    private SleepTimeInfo mSleepTimeInfo;
    private List<SleepDataBar> mLastNightDataBarChart; //一位数组

    private boolean mDataEmpty = true;

    public boolean isDataEmpty() {
        return mDataEmpty;
    }

    public SleepLastNightDataBean(){
        mDataEmpty = true;
    }
    public SleepLastNightDataBean(String sleepScore, SleepTimeInfo sleepTimeInfo, List<SleepDataBar> lastNightDataBarChartList) {
        this.mSleepScore = sleepScore;
        this.mSleepTimeInfo = sleepTimeInfo;
        this.mLastNightDataBarChart = lastNightDataBarChartList;
        // Any null argument marks the bean empty even though the non-null parts are still stored;
        // an empty bar list counts as present.
        if(sleepScore != null && sleepTimeInfo != null && lastNightDataBarChartList != null){
            mDataEmpty = false;
        }else {
            mDataEmpty = true;
        }
    }

    public List<SleepDataBar> getLastNightDataBarChart() {
        return mLastNightDataBarChart;
    }

    public String getSleepScore() {
        return mSleepScore;
    }

    public SleepTimeInfo getSleepTimeInfo() {
        return mSleepTimeInfo;
    }

    @Override
    public String toString() {
        return "SleepLastNightDataBean{" +
            "mSleepScore='" + mSleepScore +
            ", mSleepTimeInfo=" + mSleepTimeInfo +
            ", mLastNightDataBarChart=" + mLastNightDataBarChart +
            ", mDataEmpty=" + mDataEmpty +
            '}';
    }
}
