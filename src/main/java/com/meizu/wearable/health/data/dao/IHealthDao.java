/*
 * Exposes a single accessor for a daily fitness record bean.
 */
package com.meizu.wearable.health.data.dao;

import com.meizu.wearable.health.data.bean.DailyFitnessRecordBean;

public interface IHealthDao {

    DailyFitnessRecordBean getDailyFitnessRecordBean();
}
