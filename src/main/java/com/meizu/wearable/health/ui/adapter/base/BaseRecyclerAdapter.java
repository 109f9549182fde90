/*
 * Binds a list of items to RecyclerView rows. onCreateViewHolder inflates a layout into a
 * BaseViewHolder. onBindViewHolder attaches the optional click and long-click callbacks, then
 * passes the row and its item to the subclass's bindItem. When a MultiTypeSupport is given,
 * getItemViewType returns its value for each item and onCreateViewHolder inflates that value as
 * the layout, so view type and layout id are one number. The adapter keeps the caller's list
 * itself, so counting and binding read whatever that list holds at the time.
 */
package com.meizu.wearable.health.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flyme.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Generic list adapter. Subclasses only fill each row in bindItem; this class inflates the rows and
 * wires up the click listeners.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public int mLayoutId;
    /**
     * The list given to the constructor, not a copy; getItemCount and binding follow changes made
     * to it.
     */
    public List<T> mData;
    public LayoutInflater mLayoutInflater;
    public Context mContext;
    public OnItemClickListener mItemClickListener;
    public OnLongClickListener mLongClickListener;
    /**
     * Null for the layout-id constructor; when set, it picks the layout of every row and mLayoutId
     * only holds the most recently inflated one.
     */
    public MultiTypeSupport mMultiTypeSupport;

    public BaseRecyclerAdapter(Context context, List<T> data, MultiTypeSupport<T> multiTypeSupport) {
        // The -1 layout id is never inflated, because onCreateViewHolder overwrites mLayoutId with
        // the view type whenever mMultiTypeSupport is set.
        this(context, data, -1);
        mMultiTypeSupport = multiTypeSupport;
    }

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mData = data;
        mLayoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With multi-type support the view type is the layout resource id
        if (mMultiTypeSupport != null) {
            mLayoutId = viewType;
        }
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout params of the row's root apply.
        View view = mLayoutInflater.inflate(mLayoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (mItemClickListener != null) {
            // The listener captures the position the row was bound at and reports that index, not
            // the item.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        if (mLongClickListener != null) {
            holder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mLongClickListener.onItemLongClick(position);
                }
            });
        }

        // Callbacks are attached before bindItem, so a subclass can replace them for its own rows.
        bindItem(holder, mData.get(position));

    }

    /**
     * 绘制Item
     */
    public abstract void bindItem(BaseViewHolder holder, T t);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (mMultiTypeSupport != null) {
            // The returned value becomes the view type and then the layout id. For example,
            // returning a header layout's resource id for the first item makes onCreateViewHolder
            // inflate the header layout for that row.
            return mMultiTypeSupport.getItemType(mData.get(position), position);
        }
        return super.getItemViewType(position);
    }
}
