package com.meizu.wear.watch.watchface.ui.widget;

import com.meizu.wear.watch.watchface.bean.WatchFaceItem;

import flyme.support.v7.util.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Diffs the watch-face list's rows: the same face is the same component; its row changes when
 * its title or description does. Rows sit one below the list's header.
 */
public class WatchFaceListDiffCallback extends DiffUtil.Callback {
    private final List<WatchFaceItem> oldItems;
    private final List<WatchFaceItem> newItems;

    public WatchFaceListDiffCallback(List<WatchFaceItem> oldItems, List<WatchFaceItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size() + 1;
    }

    @Override
    public int getNewListSize() {
        return newItems.size() + 1;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        if (oldPosition == 0 || newPosition == 0) {
            return oldPosition == newPosition;
        }
        return oldItems.get(oldPosition - 1).equals(newItems.get(newPosition - 1));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        if (oldPosition == 0) {
            // the header shows the added faces and the link state, which every reload may change
            return false;
        }
        WatchFaceItem a = oldItems.get(oldPosition - 1);
        WatchFaceItem b = newItems.get(newPosition - 1);
        // a built-in photo face is one object in both lists, its title and description set anew
        // in place, so its row is always rebound
        return a != b && Objects.equals(a.getTitle(), b.getTitle()) && Objects.equals(a.getDescription(), b.getDescription());
    }
}
