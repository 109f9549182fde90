package com.meizu.wear.watch.watchface.ui.manager;

import flyme.support.v7.widget.RecyclerView;

/**
 * Implemented by ManagerAdapter. RecyclerViewDragCallBack forwards drag, swipe and release events
 * through it, so the adapter can edit its list and order.
 */
public interface ItemTouchHelperListener {

    /**
     * 提示 RecyclerView item 开始<b>选中</b>
     * @param viewHolder holder
     */
    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    /**
     * 提示 RecyclerView item被<b>清理</b>
     * @param viewHolder holder
     */
    void onItemClear(RecyclerView.ViewHolder viewHolder);

    /**
     * 提示 RecyclerView item 被<b>删除</b>
     * @param position position
     */
    void onItemDismiss(int position);

    /**
     * 提示 RecyclerView item 被<b>移动</b>
     * @param fromPosition newPosition of the item previously at {@code toPosition}
     * @param toPosition newPosition of the item previously at {@code fromPosition}
     */
    void onItemMove(int fromPosition, int toPosition);
}
