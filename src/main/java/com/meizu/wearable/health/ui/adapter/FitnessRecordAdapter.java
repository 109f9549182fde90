/*
 * Binds a plain list of ExerciseRecord items, one layout per row, showing the exercise name, a
 * distance or calorie summary, the start date and a type icon. It is the same record-row binding
 * as in FitnessExerciseRecordAdapter, without header rows.
 */
package com.meizu.wearable.health.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.ui.adapter.base.BaseRecyclerAdapter;
import com.meizu.wearable.health.ui.adapter.base.BaseViewHolder;
import com.meizu.wearable.health.ui.utils.MzUtils;

import java.util.List;

public class FitnessRecordAdapter extends BaseRecyclerAdapter<ExerciseRecord> {

	/**
	 * 适用单布局，传入数据源，以及单布局id
	 *
	 * @param context  上下文
	 * @param list     数据源
	 * @param layoutId 单布局id
	 */
	public FitnessRecordAdapter(Context context, List<ExerciseRecord> list, int layoutId) {
		super(context, list, layoutId);
	}



	/**
	 * 子项赋值
	 */
	@Override
	public void bindItem(BaseViewHolder holder, ExerciseRecord item) {
		if (holder == null || item == null) {
			return;
		}
		if (!TextUtils.isEmpty(item.getExerciseRecordColTypeName())) {
			holder.setText3(R.id.title, item.getExerciseRecordColTypeName());
		}
		// Type ids 0, 1, 2, 4 and 5 are summarised as distance divided by 1000 with two decimals.
		// All other ids use total calories with one decimal, so 312.46 becomes "312.5".
		if (item.getExerciseRecordColTypeId() == 0 || item.getExerciseRecordColTypeId() == 1
				|| item.getExerciseRecordColTypeId() == 2 || item.getExerciseRecordColTypeId() == 4
				|| item.getExerciseRecordColTypeId() == 5) {
			holder.setText3(R.id.summary, mContext.getString(R.string.fitness_kilometer_item_value,
					String.format("%.2f", item.getExerciseRecordDistance() / 1000.0F)));
		} else {
			holder.setText3(R.id.summary, mContext.getString(R.string.fitness_calorie_item_value,
					String.format("%.1f", item.getTotalCalorie())));
		}
		// The start time is formatted by MzUtils from the two given date patterns.
		holder.setText3(R.id.time,
				MzUtils.formatBestPattern(item.getExerciseRecordStartTime(), "MM/dd", "dMMM"));

		// The type id indexes exercise_icons directly, so each id in use needs a matching entry in
		// that array. The array is recycled after the drawable is read.
		TypedArray drawables = mContext.getResources().obtainTypedArray(R.array.exercise_icons);
		Drawable drawable = drawables.getDrawable(item.getExerciseRecordColTypeId());
		drawables.recycle();
		holder.getView(R.id.fitness_icon).setBackground(drawable);

	}

}
