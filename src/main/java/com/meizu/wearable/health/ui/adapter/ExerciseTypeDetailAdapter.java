/*
 * Binds BasicListBean rows through BaseRecyclerAdapter. Each row gets a title, a summary and an
 * optional icon. The row layout comes from either a single layout id or a MultiTypeSupport, and
 * bindItem only writes into the views.
 */
package com.meizu.wearable.health.ui.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BasicListBean;
import com.meizu.wearable.health.ui.adapter.base.BaseRecyclerAdapter;
import com.meizu.wearable.health.ui.adapter.base.BaseViewHolder;
import com.meizu.wearable.health.ui.adapter.base.MultiTypeSupport;

import java.util.List;

public class ExerciseTypeDetailAdapter extends BaseRecyclerAdapter<BasicListBean> {

	public ExerciseTypeDetailAdapter(Context context, List<BasicListBean> list, int layoutId) {
		super(context, list, layoutId);

	}

	public ExerciseTypeDetailAdapter(Context context, List<BasicListBean> datas,
			MultiTypeSupport<BasicListBean> multiTypeSupport) {

		super(context, datas, multiTypeSupport);

	}

	@Override
	public void bindItem(BaseViewHolder holder, BasicListBean item) {
		if (holder == null || item == null) {
			return;
		}
		holder.setText3(R.id.title, item.getTitle());
		holder.setText3(R.id.summary, item.getSubTitle());

		// A null or -1 icon value means the row has no icon. A missing drawable raises
		// NotFoundException, which is swallowed so the row still shows its texts.
		if (item.getIcon() != null && (int) item.getIcon() != -1) {

			try {

				holder.setImageResource2(R.id.icon, (int) item.getIcon());
			}catch(Resources.NotFoundException e){}

		}
	}

}
