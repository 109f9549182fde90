/*
 * Pairs a SleepStat with its detail markers and can drop the markers that fall outside the stat's
 * time span.
 */
package com.meizu.wearable.health.data.bean;

import java.util.List;
import java.util.stream.Collectors;

public class SleepStatWithDetail {
    public SleepStat mSleepStat;

    public List<SleepStatDetail> mSleepStatDetailList;

    /**
     * Keeps details with start ≤ time ≤ end in a new list: for start 1000 and end 2000, times 900,
     * 1000, 2000 and 2100 leave 1000 and 2000. It does nothing when either part is null or the
     * list is empty.
     */
    public void fixMySelf() {
        if (mSleepStat != null && mSleepStatDetailList != null && !mSleepStatDetailList.isEmpty()) {
            mSleepStatDetailList = mSleepStatDetailList.stream().filter(item -> {
                return item.getTime() >= mSleepStat.getStartTime() && item.getTime() <= mSleepStat.getEndTime();
            }).collect(Collectors.toList());
        }
    }
}
