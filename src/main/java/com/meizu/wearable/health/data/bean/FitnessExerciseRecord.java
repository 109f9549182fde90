/*
 * Pairs a time string with an ExerciseRecord in a plain holder with public fields; each
 * constructor sets only the fields it takes and leaves the others null.
 */
package com.meizu.wearable.health.data.bean;

/**
 * public class FitnessExerciseRecord
 * 健身运动数据记录
 **/

public class FitnessExerciseRecord {
    public String mTime; //时间
    public ExerciseRecord mExerciseRecord; //运动记录

    public FitnessExerciseRecord() {
    }

    public FitnessExerciseRecord(String time) {
        mTime = time;
    }

    public FitnessExerciseRecord(ExerciseRecord exerciseRecord) {
        mExerciseRecord = exerciseRecord;
    }

    public FitnessExerciseRecord(String time, ExerciseRecord exerciseRecord) {
        mTime = time;
        mExerciseRecord = exerciseRecord;
    }
}
