/*
 * Adapts ItemTouchHelper callbacks to an ItemTouchHelperListener. Movement directions come from
 * the list's layout manager. Finished moves and swipes are forwarded as adapter positions, and a
 * drag's start and end are reported so the listener can animate the row. While both flags stay
 * false, long-press drags and swipes are off, so drags begin only through an explicit startDrag.
 */
package com.meizu.wear.watch.watchface.ui.manager;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.helper.ItemTouchHelper;

/**
 *功能：ItemTouchHelper,处理item拖拽事件
 */
public class RecyclerViewDragCallBack extends ItemTouchHelper.Callback {
    public ItemTouchHelperListener listener;
    public boolean swipeEnabled=false;
    public boolean longPressDragEnabled=false;

    public RecyclerViewDragCallBack(ItemTouchHelperListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(androidx.recyclerview.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        // Grid layouts drag in all four directions without swiping. A vertical linear list drags
        // up and down and swipes sideways, and a horizontal one does the reverse. Any other layout
        // manager gets no movement at all.
        RecyclerView.LayoutManager lm=recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else if (lm instanceof LinearLayoutManager){
            LinearLayoutManager LinearLayoutManager = (LinearLayoutManager) lm;
            if(LinearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }else {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        }
        //标记拖拽和侧滑的方向
        int flags=makeMovementFlags(dragFlags,swipeFlags);
        return flags;
    }

    // 当 onMove 执行了，证明用户完成了拖拽动作
    @Override
    public boolean onMove(androidx.recyclerview.widget.RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // Rows of different view types never swap places.
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }

        // Reports the positions as they were before the move. Returning true tells ItemTouchHelper
        // that the move was applied.
        listener.onItemMove(srcHolder.getAdapterPosition(),targetHolder.getAdapterPosition());
        return true;
    }


    //侧滑需要从adapter中删除数据,直接通过接口回调到adapter中
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
       listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag reaches onItemSelected; swipe starts and the idle state are not
        // forwarded.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            listener.onItemSelected(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(androidx.recyclerview.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the whole row's scale before the listener resets its own views.
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        listener.onItemClear(viewHolder);
    }
}
