/*
 * Holds one sleep-stage marker, made of a stage type and the time it was recorded, linked to a
 * parent SleepStat through mSleepStatId. Stored rows are rebuilt through the nested Builder by
 * column name, and the three-argument constructor leaves mId at 0 until setId is called.
 */
package com.meizu.wearable.health.data.bean;

public class SleepStatDetail extends CommColumn {
    public static class Builder implements EntityBuilder<SleepStatDetail> {
        private int mSleepStatId;
        private int mType;
        private long mTime;
        private int mId;

        @Override
        public EntityBuilder withValue(String columnName, Object Value) {
            switch (columnName) {
                case "sleep_stat_detail_id":
                    mId = (int) Value;
                    break;

                case "sleep_stat_id":
                    mSleepStatId = (int) Value;
                    break;

                case "type":
                    mType = (int) Value;
                    break;

                case "time":
                    mTime = (long) Value;
                    break;

            }
            return this;
        }

        @Override
        public SleepStatDetail build() {
            return new SleepStatDetail(mId, mSleepStatId, mType, mTime);
        }
    }

    private int mId;
    private int mSleepStatId;
    private int mType;
    private long mTime;

    public SleepStatDetail(int sleepStatId, int type, long time) {
        mSleepStatId = sleepStatId;
        mType = type;
        mTime = time;
    }

    public SleepStatDetail(int id, int sleepStatId, int type, long time) {
        mId = id;
        mSleepStatId = sleepStatId;
        mType = type;
        mTime = time;
    }

    public int getId() {
        return mId;
    }

    public int getSleepStatId() {
        return mSleepStatId;
    }

    public long getTime() {
        return mTime;
    }

    public int getType() {
        return mType;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setSleepStatId(int sleepStatId) {
        mSleepStatId = sleepStatId;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setType(int type) {
        mType = type;
    }
}
