package com.meizu.wear.watch.watchface.ui.widget;

import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceInfo;

import flyme.support.v7.util.DiffUtil;

import java.util.List;

/**
 * Diffs the manager's rows: the same face is the same package and class; its row changes when
 * anything the watch reports for it does.
 */
public class WatchFaceDiffCallback extends DiffUtil.Callback {
    private final List<WatchFaceProto$WatchFaceInfo> oldItems;
    private final List<WatchFaceProto$WatchFaceInfo> newItems;

    public WatchFaceDiffCallback(List<WatchFaceProto$WatchFaceInfo> oldItems, List<WatchFaceProto$WatchFaceInfo> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition).getComponentName().equals(newItems.get(newPosition).getComponentName());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition).equals(newItems.get(newPosition));
    }
}
