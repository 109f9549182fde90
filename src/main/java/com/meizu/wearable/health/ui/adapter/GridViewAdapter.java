/*
 * Binds BasicListBean items into grid cells that show a title over a value, aligning both texts
 * according to the item's type id.
 */
package com.meizu.wearable.health.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BasicListBean;
import com.meizu.wearable.health.ui.adapter.base.BaseRecyclerAdapter;
import com.meizu.wearable.health.ui.adapter.base.BaseViewHolder;

import java.util.List;

public class GridViewAdapter extends BaseRecyclerAdapter<BasicListBean> {

	/**
	 * 适用单布局，传入数据源，以及单布局id
	 *
	 * @param context  上下文
	 * @param list     数据源
	 * @param mLayoutId 单布局id
	 */
	public GridViewAdapter(Context context, List<BasicListBean> list, int mLayoutId) {
		super(context, list, mLayoutId);
	}

	/**
	 * 子项赋值
	 *
	 */
	@Override
	public void bindItem(BaseViewHolder holder, BasicListBean item) {
		if (holder == null || item == null) {
			return;
		}
		holder.setText3(R.id.title, item.getTitle());
		holder.setText3(R.id.value, item.getSubTitle());
		// Type id 1 aligns both texts left and 3 aligns them right. Any other id leaves gravity
		// untouched, so a reused cell keeps the alignment set for its previous item.
		if (item.getTypeId() == 1) {
			((TextView) holder.getView(R.id.title)).setGravity(Gravity.LEFT);
			((TextView) holder.getView(R.id.value)).setGravity(Gravity.LEFT);
		} else if (item.getTypeId() == 3){
			((TextView) holder.getView(R.id.title)).setGravity(Gravity.RIGHT);
			((TextView) holder.getView(R.id.value)).setGravity(Gravity.RIGHT);
		}
	}

}
