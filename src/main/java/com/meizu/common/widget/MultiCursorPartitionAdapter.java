package com.meizu.common.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter made of partitions, each the rows of one cursor, optionally after a header row
 * and followed by footer rows. Positions are list positions; a position in a partition counts
 * from the partition's first row (its header, if it has one).
 */
public abstract class MultiCursorPartitionAdapter extends BaseAdapter {
    /** One partition's rows: start header rows, count cursor rows, footerCount footer rows. */
    public static class Partition {
        public boolean hasHeader;
        public Cursor cursor;
        /** Rows before the cursor's rows (1 with a header, else 0). */
        public int start;
        /** The cursor's rows. */
        public int count;
        public int footerCount;
        /** The position in the partition after its last row. */
        public int end;
        /** All the partition's rows. */
        public int size;

        public Partition(boolean hasHeader, int footerCount) {
            this.hasHeader = hasHeader;
            this.footerCount = footerCount;
        }
    }

    protected final Context context;
    public Partition[] partitions = new Partition[0];
    public int totalCount;
    /** Set while the sizes are being recomputed. */
    public boolean dataChanging;
    private boolean cacheValid;

    public MultiCursorPartitionAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addPartition(boolean hasHeader, int footerCount) {
        Partition[] grown = new Partition[partitions.length + 1];
        System.arraycopy(partitions, 0, grown, 0, partitions.length);
        grown[partitions.length] = new Partition(hasHeader, footerCount);
        partitions = grown;
        invalidate();
    }

    /** Uses the cursor for the partition, closing the one it had. */
    public void changeCursor(int partition, Cursor cursor) {
        Cursor old = partitions[partition].cursor;
        if (old != cursor) {
            if (old != null && !old.isClosed()) {
                old.close();
            }
            partitions[partition].cursor = cursor;
            invalidate();
        }
    }

    public Cursor getCursor(int partition) {
        return partitions[partition].cursor;
    }

    private void invalidate() {
        cacheValid = false;
        notifyDataSetChanged();
    }

    /** Marks the sizes stale after the header rows changed. */
    public void notifyHeaderChanged() {
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        cacheValid = false;
        super.notifyDataSetChanged();
    }

    /** Recomputes each partition's rows and the total. */
    public void onDataChanged() {
        dataChanging = true;
        totalCount = 0;
        for (Partition p : partitions) {
            p.start = p.hasHeader ? 1 : 0;
            p.count = p.cursor != null && !p.cursor.isClosed() ? p.cursor.getCount() : 0;
            p.end = p.start + p.count + p.footerCount;
            p.size = p.end;
            totalCount += p.size;
        }
        dataChanging = false;
        cacheValid = true;
    }

    private void ensureCacheValid() {
        if (!cacheValid) {
            onDataChanged();
        }
    }

    public int getPartitionCount() {
        return partitions.length;
    }

    public boolean hasHeader(int partition) {
        return partitions[partition].hasHeader;
    }

    public boolean isEmptyPartition(int partition) {
        ensureCacheValid();
        return partitions[partition].count == 0;
    }

    /** The list position of the partition's first row. */
    public int getPartitionStart(int partition) {
        ensureCacheValid();
        int position = 0;
        for (int i = 0; i < partition && i < partitions.length; i++) {
            position += partitions[i].size;
        }
        return position;
    }

    /** The list position after the partition's last row. */
    public int getPartitionEnd(int partition) {
        return getPartitionStart(partition) + partitions[partition].size;
    }

    /** The partition holding the list position, or -1. */
    public int getPartitionForPosition(int position) {
        ensureCacheValid();
        int start = 0;
        for (int i = 0; i < partitions.length; i++) {
            int end = start + partitions[i].size;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        return -1;
    }

    public int getPositionInPartition(int position) {
        int partition = getPartitionForPosition(position);
        return partition < 0 ? -1 : position - getPartitionStart(partition);
    }

    public boolean isHeaderPosition(int partition, int positionInPartition) {
        return positionInPartition >= 0 && positionInPartition < partitions[partition].start;
    }

    public boolean isFooterPosition(int partition, int positionInPartition) {
        Partition p = partitions[partition];
        return positionInPartition >= p.end - p.footerCount && positionInPartition < p.end;
    }

    /** The cursor row of a position in the partition, or -1 for a header or footer row. */
    public int getSubPositionInPartition(int partition, int positionInPartition) {
        if (isHeaderPosition(partition, positionInPartition) || isFooterPosition(partition, positionInPartition)) {
            return -1;
        }
        return positionInPartition - partitions[partition].start;
    }

    @Override
    public int getCount() {
        ensureCacheValid();
        return totalCount;
    }

    /** The partition's cursor moved to the position's row, or null for a header or footer. */
    @Override
    public Object getItem(int position) {
        int partition = getPartitionForPosition(position);
        if (partition < 0) {
            return null;
        }
        int row = getSubPositionInPartition(partition, position - getPartitionStart(partition));
        Cursor cursor = partitions[partition].cursor;
        return row >= 0 && cursor != null && cursor.moveToPosition(row) ? cursor : null;
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        if (item instanceof Cursor) {
            int idColumn = ((Cursor) item).getColumnIndex("_id");
            if (idColumn >= 0) {
                return ((Cursor) item).getLong(idColumn);
            }
        }
        return position;
    }

    /** Type 0 is a header row, 1 any other row. */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getPartitionForPosition(position), position);
    }

    public int getItemViewType(int partition, int position) {
        return isHeaderPosition(partition, position - getPartitionStart(partition)) ? 0 : 1;
    }

    /**
     * Where the row stands among the partition's data rows: 4 alone, 1 first, 3 last, 2 between;
     * -1 for a header or footer row.
     */
    public int getItemPositionType(int partition, int positionInPartition) {
        int row = getSubPositionInPartition(partition, positionInPartition);
        if (row < 0) {
            return -1;
        }
        int count = partitions[partition].count;
        return count == 1 ? 4 : row == 0 ? 1 : row == count - 1 ? 3 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int partition = getPartitionForPosition(position);
        int positionInPartition = position - getPartitionStart(partition);
        return getItemView(position, partition, positionInPartition,
                getSubPositionInPartition(partition, positionInPartition), convertView, parent);
    }

    /** The row's view, made by newView unless convertView can be reused, then bound by bindView. */
    public View getItemView(int position, int partition, int positionInPartition, int cursorPosition, View convertView,
            ViewGroup parent) {
        Cursor cursor = partitions[partition].cursor;
        if (cursorPosition >= 0 && cursor != null) {
            cursor.moveToPosition(cursorPosition);
        }
        View view = convertView != null ? convertView : newView(context, position, partition, parent);
        bindView(view, context, position, partition);
        return view;
    }

    /** Makes the view for the row at the list position (the partition's cursor is moved to it). */
    public abstract View newView(Context context, int position, int partition, ViewGroup parent);

    /** Shows the row at the list position in the view. */
    public abstract void bindView(View view, Context context, int position, int partition);

    @Override
    public boolean isEnabled(int position) {
        int partition = getPartitionForPosition(position);
        return partition >= 0 && isItemEnabled(partition, position - getPartitionStart(partition));
    }

    /** Header rows can't be clicked. */
    public boolean isItemEnabled(int partition, int positionInPartition) {
        return !isHeaderPosition(partition, positionInPartition);
    }

    public boolean isItemSelectable(int partition, int positionInPartition) {
        return isItemEnabled(partition, positionInPartition);
    }

    @Override
    public boolean areAllItemsEnabled() {
        for (Partition p : partitions) {
            if (p.hasHeader) {
                return false;
            }
        }
        return true;
    }
}
