/*
 * Supplies BaseCommonAdapter with BaseListViewHolder rows, using either one fixed layout or a
 * per-item layout chosen through MultiItemTypeSupport. Subclasses only bind the data, while row
 * inflation and reuse are left to BaseListViewHolder.get.
 */
package com.meizu.feedback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc      :给listview使用的通用adapter
 * </pre>
 */

public abstract class QuickListAdapter<T> extends BaseCommonAdapter<T, BaseListViewHolder> {

    public QuickListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickListAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    public QuickListAdapter(Context context, ArrayList<T> datas,
                            MultiItemTypeSupport<T> multiItemSupport) {
        super(context, datas, multiItemSupport);
    }

    @Override
    public BaseListViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder viewHolder = null;
        // In multi-type mode, the item's view type is worked out first and then mapped to a layout
        // id. get reuses convertView only when that id matches the recycled row's layout, and
        // inflates a new row otherwise.
        if (mMultiItemSupport != null) {

            viewHolder = BaseListViewHolder.get(mContext, convertView, parent,
                    mMultiItemSupport.getLayoutId(
                            mMultiItemSupport.getItemViewType(position, mData.get(position)),
                            mData.get(position)), position);
        } else {
            // In single-layout mode, every row uses mLayoutResId, so any recycled row can be
            // reused.
            viewHolder = BaseListViewHolder.get(mContext, convertView, parent,
                    mLayoutResId, position);
        }
        return viewHolder;
    }


}
