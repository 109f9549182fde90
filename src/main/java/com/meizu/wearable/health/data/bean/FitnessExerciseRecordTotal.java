package com.meizu.wearable.health.data.bean;

/**
 * public class FitnessExerciseRecordTotal
 * 健身运动数据概要
 **/

public class FitnessExerciseRecordTotal {
    /**
     * There is no constructor, so a new instance starts with every count and total at zero.
     */
    public int mExerciseNumber; //运动次数
    public float mExerciseTotalCalorie; //总消耗热量
    public float mExerciseTotalDistance; //总距离
    public long mExerciseTotalTime; //总时长
}
