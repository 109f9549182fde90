/*
 * Gives each partition a pinned header when headers are enabled and that partition has a header
 * and is not empty. On each configurePinnedHeader pass, pinnable headers are first stacked at the
 * top for partitions that have been scrolled to or past. They are then stacked upward from the
 * bottom for partitions still below the visible rows, and the remaining headers in between get
 * their visibility set. getPinnedHeaderView supplies and rebinds the header views.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class PinnedHeaderListAdapter extends MultiCursorPartitionAdapter implements
        PinnedHeaderListView.PinnedHeaderAdapter {
    public boolean headerEnabled;
    public boolean[] headerPinnedFlags;

    public PinnedHeaderListAdapter(Context context) {
        super(context);
    }

    public boolean isPinnableHeader(int partition) {
        return headerEnabled
                && hasHeader(partition)
                && !isEmptyPartition(partition);
    }

    @Override
    public void configurePinnedHeader(PinnedHeaderListView listView) {
        if (!headerEnabled) {
            return;
        }

        int partitionCount = getPartitionCount();
        // The flags array is reallocated only when the partition count changes.
        if (headerPinnedFlags == null || headerPinnedFlags.length != partitionCount) {
            headerPinnedFlags = new boolean[partitionCount];
        }

        for (int i = 0; i < partitionCount; i++) {
            boolean pinnable = isPinnableHeader(i);
            headerPinnedFlags[i] = pinnable;

            if (!pinnable) {
                listView.setHeaderVisible(i, false);
            }
        }

        int headerViewsCount = listView.getHeaderViewsCount();
        int topHeaderHeight = 0;
        int topHeaderMaxPartition = -1;

        // Pin headers to the top while their partitions are scrolled past.
        for (int i = 0; i < partitionCount; i++) {
            if (!headerPinnedFlags[i]) {
                continue;
            }

            // Looks up the row under the current top stack; a partition that starts below that row
            // stops the stack. Example: with 40 px headers, reaching partitions 0 and 1 places
            // their headers at 0 and 40.
            int position = listView.getPositionForY(topHeaderHeight);
            position -= headerViewsCount;
            if (i > getPartitionForPosition(position)) {
                break;
            }

            listView.placeHeader(i, topHeaderHeight, false);

            topHeaderHeight += listView.getHeaderHeight(i);
            topHeaderMaxPartition = i;
        }

        int bottomHeaderHeight = 0;
        int bottomHeaderMinPartition = partitionCount;
        int height = listView.getHeight();

        // Pin headers to the bottom for partitions not yet scrolled into view.
        for (int i = partitionCount; --i > topHeaderMaxPartition; ) {
            if (!headerPinnedFlags[i]) {
                continue;
            }

            int position = listView.getPositionForY(height - bottomHeaderHeight);
            position -= headerViewsCount;
            if (position < 0) {
                break;
            }

            int invisiblePartition = getPartitionForPosition(position - 1);
            if (invisiblePartition == -1 || i <= invisiblePartition) {
                break;
            }

            bottomHeaderHeight += listView.getHeaderHeight(i);
            bottomHeaderMinPartition = i;
            listView.pinHeader(i, height - bottomHeaderHeight, position < getPartitionStart(i));
        }

        // Pinnable headers between the two stacks take their visibility from isEmptyPartition.
        for (int i = topHeaderMaxPartition + 1; i < bottomHeaderMinPartition; i++) {
            if (headerPinnedFlags[i]) {
                listView.setHeaderVisible(i, isEmptyPartition(i));
            }
        }
    }

    @Override
    public int getPinnedHeaderCount() {
        // One pinned header slot per partition, or none while headers are disabled.
        return headerEnabled ? getPartitionCount() : 0;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }

    @Override
    public View getPinnedHeaderView(int partition, View view, ViewGroup parent) {
        if (hasHeader(partition)) {
            // Only reuse views tagged as pinned headers.
            if (view != null) {
                // Only a view tagged with Integer 0 is reused, and a tag of any other type would
                // fail the cast.
                Integer viewType = (Integer) view.getTag();
                if (viewType == null || viewType != 0) {
                    view = null;
                }
            }

            int position = getPartitionStart(partition);
            if (view == null) {
                // New headers are built for the partition's start row, tagged 0 so they can be
                // reused, and made non-focusable and disabled; each call rebinds them.
                view = newView(context, position, partition, parent);
                view.setTag(0);
                view.setFocusable(false);
                view.setEnabled(false);
            }

            bindView(view, context, position, partition);

            return view;
        } else {
            return null;
        }
    }
}
