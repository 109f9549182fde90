/*
 * Shows a fitness history list in which date header rows and exercise record rows share one list
 * of FitnessExerciseRecord entries. getItemViewType picks the row kind from whichever field of the
 * entry is set. onCreateViewHolder then inflates the header layout passed in or the fixed
 * fitness_item layout for that kind, and bindItem fills whichever fields the entry carries. The
 * constructor keeps its own references to the list and layout id for these two lookups.
 */
package com.meizu.wearable.health.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecord;
import com.meizu.wearable.health.ui.adapter.base.BaseRecyclerAdapter;
import com.meizu.wearable.health.ui.adapter.base.BaseViewHolder;
import com.meizu.wearable.health.ui.utils.MzUtils;

import java.util.List;

public class FitnessExerciseRecordAdapter extends BaseRecyclerAdapter<FitnessExerciseRecord> {

	/**
	 * Layout for header rows; every view type other than 2 inflates it.
	 */
	public int layoutId2;
	/**
	 * The same list handed to the base class, read by position to choose the view type, so it must
	 * stay in step with the adapter's data.
	 */
	public List<FitnessExerciseRecord> records;

	public FitnessExerciseRecordAdapter(Context context, List<FitnessExerciseRecord> list, int layoutId) {
		super(context, list, layoutId);
		layoutId2 = layoutId;
		records = list;
	}

	/**
	 * 创建ViewHoler，不同的viewType可以创建不同的布局
	 */
	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		BaseViewHolder holder = null;
		// Type 2 is an exercise record row (see getItemViewType). Any other type, including the
		// base class default, gets the header layout.
		if (2 == viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fitness_item, parent, false);
			holder = new BaseViewHolder(view);
		} else {
			//标题部分
			View view = LayoutInflater.from(parent.getContext()).inflate(layoutId2, null);
			holder = new BaseViewHolder(view);
		}

		return holder;
	}

	/**
	 * 给子项赋值
	 */
	@Override
	public void bindItem(BaseViewHolder holder, FitnessExerciseRecord item) {
		if (holder == null || item == null) {
			return;
		}
		if (!TextUtils.isEmpty(item.mTime)) {
			holder.setText3(R.id.filter_time, item.mTime);
		}
		if (item.mExerciseRecord != null) {
			if (!TextUtils.isEmpty(item.mExerciseRecord.getExerciseRecordColTypeName())) {
				holder.setText3(R.id.title, item.mExerciseRecord.getExerciseRecordColTypeName());
			}
			// Types 0, 1, 2, 4 and 5 show distance and all others show calories. For example, a
			// distance of 5234 divided by 1000 gives 5.234, formatted as "5.23" inside the
			// kilometer string.
			if (item.mExerciseRecord.getExerciseRecordColTypeId() == 0
					|| item.mExerciseRecord.getExerciseRecordColTypeId() == 1
					|| item.mExerciseRecord.getExerciseRecordColTypeId() == 2
					|| item.mExerciseRecord.getExerciseRecordColTypeId() == 4
					|| item.mExerciseRecord.getExerciseRecordColTypeId() == 5) {
				holder.setText3(R.id.summary, mContext.getString(
						R.string.fitness_kilometer_item_value,
						String.format("%.2f",
								item.mExerciseRecord.getExerciseRecordDistance() / 1000.0F)));
			} else {
				holder.setText3(R.id.summary, mContext.getString(R.string.fitness_calorie_item_value,
						String.format("%.1f", item.mExerciseRecord.getTotalCalorie())));
			}
			holder.setText3(R.id.time, MzUtils.formatBestPattern(item.mExerciseRecord.getExerciseRecordStartTime(),
                    "MM/dd", "dMMM"));

			// The record's type id is used directly as an index into exercise_icons, so every id
			// in use needs an entry there. The array is recycled once the drawable has been taken
			// from it.
			TypedArray drawables = mContext.getResources().obtainTypedArray(R.array.exercise_icons);
			Drawable drawable = drawables.getDrawable(item.mExerciseRecord.getExerciseRecordColTypeId());
			drawables.recycle();
			holder.getView(R.id.fitness_icon).setBackground(drawable);

		}

	}

	/**
	 * 将viewType和data绑定，都不匹配时返回super.getItemViewType(position)
	 */
	@Override
	public int getItemViewType(int position) {
		// The time check comes first, so an entry with both a time and a record is treated as a
		// header.
		if (records.get(position).mTime != null) {
			return 1;
		}
		if (records.get(position).mExerciseRecord != null) {
			return 2;
		}
		return super.getItemViewType(position);
	}

}
