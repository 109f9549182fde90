/*
 * Row holder that finds child views by id once and keeps them in a SparseArray, so rebinding a
 * recycled row skips findViewById. The setters build on getView and return the holder for
 * chaining, and the listener setters act on the whole row view.
 */
package com.meizu.wearable.health.ui.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import flyme.support.v7.widget.RecyclerView;

/**
 * 只提供最常用方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view class fails with ClassCastException
     * where the result is assigned. A missing id stores null, which the next call treats as a miss
     * and searches again.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setImageResource2(int viewId, int imageResId){
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    // 设置TextView的值  
    public BaseViewHolder setText3(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        itemView.setOnClickListener(onClickListener);
    }

    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        itemView.setOnLongClickListener(longClickListener);
    }
}
