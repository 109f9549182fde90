package com.meizu.feedback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items: a subclass gives the holder of a row and binds an item to it
 * in convert. With multi-item support, each row's layout and view type come from it.
 */
public abstract class BaseCommonAdapter<T, H extends BaseListViewHolder> extends BaseAdapter {
    public final Context mContext;
    public final int mLayoutResId;
    public final List<T> mData;
    public MultiItemTypeSupport<T> mMultiItemSupport;

    public BaseCommonAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseCommonAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data != null ? data : new ArrayList<T>();
    }

    public BaseCommonAdapter(Context context, ArrayList<T> data, MultiItemTypeSupport<T> multiItemSupport) {
        this(context, 0, data);
        mMultiItemSupport = multiItemSupport;
    }

    public abstract H getViewHolder(int position, View convertView, ViewGroup parent);

    public abstract void convert(H helper, T item);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mMultiItemSupport != null ? mMultiItemSupport.getViewTypeCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemSupport != null ? mMultiItemSupport.getItemViewType(position, mData.get(position)) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder = getViewHolder(position, convertView, parent);
        convert(holder, getItem(position));
        return holder.getView();
    }

    /** Shows the items of the list given in place of the adapter's own. */
    public void replaceAll(List<T> items) {
        if (items != mData) {
            mData.clear();
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }
}
