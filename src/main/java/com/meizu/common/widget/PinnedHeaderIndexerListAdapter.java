/*
 * Extends the partitioned pinned-header adapter with a SectionIndexer that applies to one chosen
 * partition, mCurrentPartition. When header mode is on, onDataChanged calls updateHeaderPositions.
 * That method records one inline header row per section in mHeaderSectionMap and grows the
 * partition to make room for them. Position lookups, view types and the enabled and selectable
 * checks then recognise or skip those rows. When section headers are enabled, one extra pinned
 * header at the last pinned index shows the title of the section at the top of the list.
 * configurePinnedHeader keeps track of the last pinned section so it can tell updateHeaderView
 * which inline headers to show or hide while scrolling.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.meizu.common.R;

public abstract class PinnedHeaderIndexerListAdapter extends PinnedHeaderListAdapter implements
        SectionIndexer {

    public Context mContext;
    /**
     * Index of the only partition that the section indexer and inline headers apply to; every
     * other partition falls through to the base class behaviour.
     */
    public int mCurrentPartition = 0;
    /**
     * Single shared result object of getPlacement, cached by its position field; a position of -1
     * means nothing is cached.
     */
    public Placement mPlacetment = new PinnedHeaderIndexerListAdapter.Placement();
    public SectionIndexer mSectionIndexer;
    /**
     * Section last shown in the pinned section header, or -1 when none; configurePinnedHeader
     * compares it with the new section to decide which inline headers change visibility.
     */
    public int mLastPinnedSection = -1;
    /**
     * Over-scroll distance from the previous configurePinnedHeader pass, used to detect the pass
     * that returns to the top.
     */
    public int mLastOverScrollDistance = 0;

    public boolean mSectionHeaderEnabled;
    // Maps a section to the partition-relative position of its inline header.
    public SparseIntArray mHeaderSectionMap;
    public boolean mHeaderModeEnabled;
    /**
     * Pinned section header view, created lazily by getPinnedHeaderView and given new text on each
     * scroll pass.
     */
    public View mHeaderView;

    public PinnedHeaderIndexerListAdapter(Context context) {
        super(context);
        this.mContext = context;
        // With no indexer set yet, getSections() returns a one-entry array, so the map starts
        // small and grows as entries are added.
        this.mHeaderSectionMap = new SparseIntArray(this.getSections().length);
    }

    @Override
    public int getSubPositionInPartition(int partition, int position) {
        // Only the current partition in header mode has inline rows to account for.
        if(this.mCurrentPartition != partition || !this.mHeaderModeEnabled) {
            return super.getSubPositionInPartition(partition, position);
        }

        // Inline header rows have no underlying item, so they map to -1.
        int index = this.mHeaderSectionMap.indexOfValue(position);
        if(index >= 0) {
            return -1;
        }

        int offset = position - this.partitions[this.mCurrentPartition].start;

        // Counts the headers placed at or before position, stopping at the first one after it.
        // Example with start 1 and headers at 1 and 4: position 5 gives offset 4, minus 2 headers,
        // which is item 2.
        for(int i = 0; i < this.mHeaderSectionMap.size(); ++i) {
            int adjustPosition = this.mHeaderSectionMap.valueAt(i);
            if(adjustPosition > position) {
                break;
            }
            --offset;
        }

        return offset;
    }

    public void bindHeaderView(View view, Context context, int position, int section) {
        view.setVisibility(View.VISIBLE);
        TextView textView = (TextView)view.findViewById(R.id.mc_header_text1);
        textView.setText((String)this.getSections()[section]);
        // The title is cast to String, so the indexer's sections must be Strings; the first row
        // gets the top minimum height and every later header gets the interval height.
        if(position == 0) {
            view.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.mz_pinned_top_header_minHeight));
        } else {
            view.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.mz_pinned_interval_header_minHeight));
        }
    }

    public View createPinnedHeaderView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.mc_pinned_header_view, parent, false);
        // The pinned variant hides the layout's background image.
        if(view != null) {
            ((ImageView)view.findViewById(android.R.id.background)).setVisibility(View.GONE);
        }

        return view;
    }

    // Inserts an inline header before each section and grows the current partition accordingly.
    public final void updateHeaderPositions() {
        // The map is cleared on each call, but the header count is added to end, size and
        // totalCount without removing earlier additions, so this must run right after those values
        // are recomputed, as onDataChanged does.
        this.mHeaderSectionMap.clear();
        if(this.mHeaderModeEnabled && this.mSectionIndexer != null && this.partitions[this.mCurrentPartition].count > 0) {
            int lastSection = -1;
            int start = this.partitions[this.mCurrentPartition].start;

            // Walks the indexer's section starts, which are raw item positions. Each header goes
            // at the item position plus the partition start plus the headers already placed.
            // Example with start 1 and sections beginning at items 0 and 2: headers land at 1 and
            // 4.
            for(int position = 0; position < this.partitions[this.mCurrentPartition].count; ) {
                int section = this.mSectionIndexer.getSectionForPosition(position);
                // A repeated section, or a next section that starts at the same position, ends the
                // walk instead of revisiting the same rows.
                if(lastSection == section) {
                    break;
                }

                int headerPosition = position + start + this.mHeaderSectionMap.size();
                this.mHeaderSectionMap.put(section, headerPosition);
                int nextPosition = this.mSectionIndexer.getPositionForSection(section + 1);
                if(position == nextPosition) {
                    break;
                }

                position = nextPosition;
                lastSection = section;
            }

            int headerCount = this.mHeaderSectionMap.size();
            this.partitions[this.mCurrentPartition].end += headerCount;
            this.partitions[this.mCurrentPartition].size += headerCount;
            this.totalCount += headerCount;
        }

    }

    public Placement getPlacement(int position) {
        // Repeated calls for the same position return the cached placement unchanged;
        // setSectionIndexer resets this cache.
        if(Placement.getPosition(this.mPlacetment) == position) {
            return this.mPlacetment;
        }
        Placement.setPosition(this.mPlacetment, position);

        if(this.isSectionHeaderEnabled()) {
            int section = this.getSectionForPosition(position);
            // A row is pinned when it is the first position of its section, and it is
            // lastInSection when the next section starts directly after it.
            if(section != -1 && this.getPositionForSection(section) == position) {
                this.mPlacetment.pinned = true;
                this.mPlacetment.sectionTitle = (String)this.getSections()[section];
            } else {
                this.mPlacetment.pinned = false;
                this.mPlacetment.sectionTitle = null;
            }

            this.mPlacetment.lastInSection = this.getPositionForSection(section + 1) - 1 == position;
        } else {
            this.mPlacetment.pinned = false;
            this.mPlacetment.lastInSection = false;
            this.mPlacetment.sectionTitle = null;
        }

        return this.mPlacetment;
    }

    public View getSectionHeaderView(int position, int section, View convertView, ViewGroup parent) {
        View view = convertView == null?this.createSectionHeaderView(this.mContext, position, section, parent):convertView;
        this.bindHeaderView(view, this.mContext, position, section);
        return view;
    }

    public final int getSectionHeaderPosition(int section) {
        // Adds the partition's global start, one row for the partition header if there is one, and
        // getPositionForSection, which itself already includes the partition start offset and any
        // earlier inline headers.
        int start = this.getPartitionStart(this.mCurrentPartition);
        if(this.hasHeader(this.mCurrentPartition)) {
            ++start;
        }

        return start + this.getPositionForSection(section);
    }


    public View createSectionHeaderView(Context context, int position, int section, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.mc_pinned_group_header, parent, false);
    }

    /**
     * Empty hook that receives each affected inline header's list position, its section and
     * whether it should now be visible.
     */
    public void updateHeaderView(ListView listView, int position, int section, boolean visible) {
    }

    /**
     * Returning false for a section hides the pinned section header while that section is at the
     * top.
     */
    public boolean isSectionPinnable(int section) {
        return true;
    }

    public boolean isSectionHeaderEnabled() {
        return this.mSectionHeaderEnabled;
    }

    public void setSectionHeaderEnabled(boolean enabled) {
        this.mSectionHeaderEnabled = enabled;
    }

    public void setCurrentPartition(int partition) {
        this.mCurrentPartition = partition;
        // Listeners are notified only in header mode, where the partition layout depends on the
        // current partition.
        if(this.mHeaderModeEnabled) {
            this.notifyHeaderChanged();
        }
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.mSectionIndexer = sectionIndexer;
        // A new indexer invalidates the cached placement.
        this.mPlacetment.reset();
        if(this.mHeaderModeEnabled) {
            this.notifyHeaderChanged();
        }
    }

    public void setHeaderText(View view, int section) {
        if(view != null) {
            TextView textView = (TextView)view.findViewById(R.id.mc_header_text1);
            textView.setText((String)this.getSections()[section]);
        }
    }

    @Override
    public void configurePinnedHeader(PinnedHeaderListView listView) {
        // Base partition headers are placed first; the section header is handled afterwards at the
        // last pinned index.
        super.configurePinnedHeader(listView);
        if(!this.isHeaderEnabled()) {
            return;
        }
        if(isSectionHeaderEnabled()) {
            final int overScrollDistance = listView.getCurrentOverScrollDistance();
            // On the first pass back at the top, when the previous over-scroll was not negative,
            // the first section's inline header is made visible again.
            boolean atTop = overScrollDistance <= 0 && listView.getFirstVisiblePosition() == 0;
            if(atTop && this.mLastOverScrollDistance >= 0) {
                int headerPosition = this.getSectionHeaderPosition(0);
                this.updateHeaderView(listView, headerPosition + listView.getHeaderViewsCount(), 0, true);
            }
            this.mLastOverScrollDistance = overScrollDistance;
            // The section header is the last pinned header.
            int sectionHeaderIndex = this.getPinnedHeaderCount() - 1;
            int y;
            int listPosition;
            if(this.mSectionIndexer != null && this.getCount() != 0 && !atTop) {
                // Probes the row directly beneath the stacked top pinned headers.
                y = listView.getTotalTopPinnedHeaderHeight() + listView.getHeaderPaddingTop();
                listPosition = listView.getPositionForY(y);
                int position = listPosition - listView.getHeaderViewsCount();
                int section = -1;
                View firstChild;
                // A section is taken only when the first child has reached the header padding top,
                // the row is in the current partition and it lies past the partition start offset;
                // otherwise section stays -1 and the pinned header is hidden.
                if((firstChild = listView.getChildAt(0)) != null && firstChild.getTop() - listView.getDividerHeight() <= listView.getHeaderPaddingTop()) {
                    int partition = this.getPartitionForPosition(position);
                    if(partition == this.mCurrentPartition) {
                        int positionInPartition = this.getPositionInPartition(position);
                        if(positionInPartition >= this.partitions[partition].start) {
                            section = this.getSectionForPosition(positionInPartition);
                        }
                    }
                }

                // When the probed row is the current section's own inline header, that header is
                // kept visible.
                if(this.mLastPinnedSection == section && section != -1 && this.getSectionHeaderPosition(section) == position) {
                    this.updateHeaderView(listView, listPosition, section, true);
                }

                int lastSection = this.mLastPinnedSection;
                // Scrolling up re-shows the inline headers of the sections left behind, from last
                // down to section+1. Scrolling down hides those from last+1 to section. Example:
                // going from section 1 to section 3 hides headers 2 and 3.
                if(lastSection > section) {
                    for(int current = lastSection; current > section; --current) {
                        int headerPosition = this.getSectionHeaderPosition(current);
                        this.updateHeaderView(listView, headerPosition + listView.getHeaderViewsCount(), current, true);
                    }
                } else if(lastSection < section) {
                    for(int current = lastSection + 1; current <= section; ++current) {
                        int headerPosition = this.getSectionHeaderPosition(current);
                        this.updateHeaderView(listView, headerPosition + listView.getHeaderViewsCount(), current, false);
                    }
                }

                this.mLastPinnedSection = section;
                if(section != -1 && this.isSectionPinnable(section)) {
                    this.setHeaderText(this.mHeaderView, section);
                    // On the last row before the next section's header, when the first child's
                    // bottom is above the header's height, the header is pushed up by the
                    // difference. Example: bottom 40 with height 60 gives an offset of -20.
                    int lastInSection = position != this.getSectionHeaderPosition(section + 1) - 1?0:1;
                    int offset = lastInSection != 0 && listView.getChildAt(0).getBottom() < listView.getHeaderHeight(sectionHeaderIndex)?listView.getChildAt(0).getBottom() - listView.getHeaderHeight(sectionHeaderIndex):0;
                    listView.setHeaderOffset(sectionHeaderIndex, offset);
                } else {
                    listView.setHeaderVisible(sectionHeaderIndex, false);
                }
            } else {
                // With no indexer, no rows or the list at the top, the header is hidden and the
                // last section is forgotten, so the next pass starts fresh.
                listView.setHeaderVisible(sectionHeaderIndex, false);
                this.mLastPinnedSection = -1;
            }
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Refreshes the header map before answering, and any inline header makes the result false.
        this.onDataChanged();
        return !this.mHeaderModeEnabled || this.mHeaderSectionMap.size() <= 0?super.areAllItemsEnabled():false;
    }

    @Override
    public int getPinnedHeaderCount() {
        // The section header is appended after the partition headers.
        return this.isSectionHeaderEnabled()?super.getPinnedHeaderCount() + 1:super.getPinnedHeaderCount();
    }

    @Override
    public int getViewTypeCount() {
        // The extra, last view type is reserved for inline section headers, and getItemViewType
        // returns it for them.
        return super.getViewTypeCount() + 1;
    }

    public void setHeaderModeEnabled(boolean enabled) {
        this.mHeaderModeEnabled = enabled;
        this.notifyHeaderChanged();
    }

    @Override
    public View getPinnedHeaderView(int index, View convertView, ViewGroup parent) {
        // The last pinned index is the section header; its view is created once and then reused.
        if(this.isSectionHeaderEnabled() && index == this.getPinnedHeaderCount() - 1) {
            if(this.mHeaderView == null) {
                this.mHeaderView = this.createPinnedHeaderView(this.mContext, parent);
            }

            return this.mHeaderView;
        } else {
            return super.getPinnedHeaderView(index, convertView, parent);
        }
    }

    @Override
    public boolean isItemEnabled(int partition, int position) {
        // Inline header rows in the current partition are disabled.
        return this.mCurrentPartition == partition && this.mHeaderModeEnabled && this.mHeaderSectionMap.indexOfValue(position) >= 0?false:super.isItemEnabled(partition, position);
    }

    @Override
    public int getPositionForSection(int section) {
        // Without an indexer this returns -1, and a negative section returns 0. Otherwise it is
        // the indexer's item position plus the partition start, plus one for each earlier section
        // that has a header, which lands on the section's header row. Example: start 1, section 1
        // at item 2, with a header for section 0, gives 4.
        if(this.mSectionIndexer == null) {
            return -1;
        } else if(section < 0) {
            return 0;
        } else {
            int position = this.mSectionIndexer.getPositionForSection(section) + this.partitions[this.mCurrentPartition].start;
            if(this.mHeaderModeEnabled) {
                for(int i = 0; i < section; ++i) {
                    if(this.mHeaderSectionMap.indexOfKey(i) >= 0) {
                        ++position;
                    }
                }
            }

            return position;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        if(this.mSectionIndexer == null) {
            return -1;
        } else if(this.isFooterPosition(this.mCurrentPartition, position)) {
            return this.getSections().length - 1;
        } else if(position > this.partitions[this.mCurrentPartition].end - 1) {
            return this.getSections().length - 1;
        } else {
            int offset = position - this.partitions[this.mCurrentPartition].start;
            // Positions before the partition start offset belong to no section.
            if(offset < 0) {
                return -1;
            } else if(this.mHeaderModeEnabled) {
                // Removes the inline headers before position, so a header maps to its own section.
                // Example with headers at 1 and 4: position 4 gives offset 3 minus 1, which is
                // item 2 in section 1.
                for(int i = 0; i < this.mHeaderSectionMap.size() && this.mHeaderSectionMap.valueAt(i) < position; ++i) {
                    --offset;
                }
                return this.mSectionIndexer.getSectionForPosition(offset);
            } else {
                return this.mSectionIndexer.getSectionForPosition(offset);
            }
        }
    }

    @Override
    public Object[] getSections() {
        // Without an indexer there is a single blank section, so getSections().length is 1.
        return this.mSectionIndexer == null?new String[]{" "}:this.mSectionIndexer.getSections();
    }

    @Override
    public void onDataChanged() {
        // Skips re-entrant calls made while the data is still changing.
        if(this.dataChanging) {
            return;
        }
        super.onDataChanged();
        this.updateHeaderPositions();
    }

    @Override
    public int getItemPositionType(int partition, int position) {
        if(this.mCurrentPartition == partition && position >= 0 && this.mSectionIndexer != null) {
            if(this.isHeaderPosition(this.mCurrentPartition, position)) {
                // Here start is treated as the number of partition header rows. A single row
                // returns 4; otherwise the first row returns 1, the last returns 3 and middle rows
                // return 2. Footer rows follow the same scheme.
                int headerCount = this.partitions[this.mCurrentPartition].start;
                if(headerCount == 1) {
                    return 4;
                } else if(position == 0) {
                    return 1;
                } else {
                    return position == headerCount - 1?3:2;
                }
            } else if(this.isFooterPosition(this.mCurrentPartition, position)) {
                int footerCount = this.partitions[this.mCurrentPartition].footerCount;
                int footerStart = this.partitions[this.mCurrentPartition].end - footerCount;
                return footerCount == 1?4:(position == footerStart?1:(position - footerStart == footerCount - 1?3:2));
            } else {
                int section = this.getSectionForPosition(position);
                int sectionStart = this.getPositionForSection(section);
                // The last section ends at the partition end, and every other section ends where
                // the next one starts.
                int sectionEnd = section == this.getSections().length - 1?this.getPartitionEnd(partition):this.getPositionForSection(section + 1);
                if(this.mHeaderModeEnabled) {
                    // In header mode the inline header row returns 0 and the first item follows
                    // it. Example: with a header at 1 and the next at 4, rows 2 and 3 return 1 and
                    // 3.
                    if(position == sectionStart) {
                        return 0;
                    }

                    ++sectionStart;
                }

                return position == sectionStart && sectionEnd - sectionStart == 1?4:(position == sectionStart?1:(position == sectionEnd - 1?3:2));
            }
        } else {
            return super.getItemPositionType(partition, position);
        }
    }

    @Override
    public int getItemViewType(int partition, int position) {
        if(this.mCurrentPartition == partition && this.mHeaderModeEnabled && this.mHeaderSectionMap.size() > 0) {
            // Map values are partition-relative, so the adapter position is converted before the
            // lookup.
            int positionInPartition = this.getPositionInPartition(position);
            if(this.mHeaderSectionMap.indexOfValue(positionInPartition) >= 0) {
                return this.getViewTypeCount() - 1;
            }
        }

        return super.getItemViewType(partition, position);
    }

    @Override
    public View getItemView(int position, int partition, int positionInPartition, int cursorPosition, View convertView, ViewGroup parent) {
        if(this.mCurrentPartition == partition && this.mHeaderModeEnabled) {
            int index = this.mHeaderSectionMap.indexOfValue(positionInPartition);
            if(index >= 0) {
                // The map key of the matching header is its section.
                int section = this.mHeaderSectionMap.keyAt(index);
                return this.getSectionHeaderView(positionInPartition, section, convertView, parent);
            }
        }

        return super.getItemView(position, partition, positionInPartition, cursorPosition, convertView, parent);
    }

    @Override
    public boolean isItemSelectable(int partition, int position) {
        // Inline header rows in the current partition cannot be selected.
        return this.mCurrentPartition == partition && this.mHeaderModeEnabled && this.mHeaderSectionMap.indexOfValue(position) >= 0?false:super.isItemSelectable(partition, position);
    }

    /**
     * Pinning information for one position, reused by getPlacement and accessed through the static
     * getPosition and setPosition helpers.
     */
    public static final class Placement {
        public boolean lastInSection;
        public String sectionTitle;
        public boolean pinned;
        public int position = -1;

        public Placement() {
        }

        public static int getPosition(PinnedHeaderIndexerListAdapter.Placement placement) {
            return placement.position;
        }

        public static int setPosition(PinnedHeaderIndexerListAdapter.Placement placement, int position) {
            placement.position = position;
            return position;
        }

        public void reset() {
            // Clears the cached position so the next getPlacement call recomputes.
            this.position = -1;
        }
    }
}
