/*
 * Shows one album's media items as a four-column thumbnail grid fed by paged data, lets the user
 * tick items into a shared selection, and opens a photo pager when a thumbnail is tapped. The
 * album path travels as a string argument. onViewCreated binds the view model's selection and
 * paging LiveData to the view lifecycle, builds the grid, then hands each paging snapshot to
 * PagingAdapter. Selection changes come back through onSelectionChanged, which rebinds either only
 * the affected visible cells or the whole grid. ThumbnailAnimationAdapter finds the tapped cell
 * again so the pager can animate to and from it.
 */
package com.meizu.imagepicker.thumbnails;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.meizu.imagepicker.PickerViewModel;
import com.meizu.imagepicker.R;
import com.meizu.imagepicker.SelectionLiveData;
import com.meizu.imagepicker.data.LocalImage;
import com.meizu.imagepicker.data.MediaItem;
import com.meizu.imagepicker.data.Path;
import com.meizu.imagepicker.drawable.GlideAsyncDrawable;
import com.meizu.imagepicker.photopager.PhotoPagerFragment;
import com.meizu.imagepicker.ui.SharedViewAnimationAdapter;
import com.meizu.imagepicker.utils.GalleryUtils;

import java.util.HashSet;
import java.util.List;

public class ThumbnailsFragment extends Fragment {
    private static final String LOG_TAG = "ThumbnailsFragment";

    /**
     * Set in setupRecyclerView and onCreateView; the inner adapter, listeners and animation
     * adapter all dereference these, so none of them may run before the view is created.
     */
    public PagingAdapter adapter;
    public RecyclerView recyclerView;
    public SelectionLiveData selection;
    public SharedViewAnimationAdapter animationAdapter = new ThumbnailAnimationAdapter();

    /**
     * itemSpace is the gap in pixels between cells, and itemSize is the square cell edge;
     * updateItemSize sets both.
     */
    public int itemSpace;
    public int itemSize;
    /**
     * Snapshot of the previous selection, compared against the new one in onSelectionChanged;
     * updateCheckState also reads lastSelectedCount to tell whether the selection limit is
     * currently reached.
     */
    public int lastSelectedCount = 0;
    public final HashSet<MediaItem> lastSelected = new HashSet<>();

    /**
     * Adds a fresh instance into containerId with a back stack entry, so Back removes it; the path
     * is stored as a string and parsed again with Path.fromString in onViewCreated.
     */
    public static void showThumbnails(FragmentManager manager, int containerId, Path path) {
        Fragment thumbnails = new ThumbnailsFragment();
        Bundle args = new Bundle();
        args.putString("album_path", path.toString());
        thumbnails.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, thumbnails, "fragment_thumbnail");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.thumbnails_fragment, container, false);
        recyclerView = content.findViewById(R.id.recycler);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Both observers use the view lifecycle owner, so callbacks stop once the view is
        // destroyed, and a recreated view registers again.
        PickerViewModel pickerViewModel = PickerViewModel.getViewModel(activity);
        selection = pickerViewModel.getSelection();
        selection.observe(getViewLifecycleOwner(), count -> onSelectionChanged(count));

        // Must run before the paging observer is registered, because submitPagingData writes into
        // the adapter this creates.
        setupRecyclerView();

        // Relies on the arguments bundle written by showThumbnails; without it getArguments()
        // returns null here.
        pickerViewModel.getPagingData(Path.fromString(getArguments().getString("album_path")))
                .observe(getViewLifecycleOwner(), pagingData -> submitPagingData(activity, pagingData));
    }

    private void submitPagingData(FragmentActivity activity, PagingData<HolderData> pagingData) {
        Log.i(LOG_TAG, "onLiveDataChange");
        // The submission is scoped to the activity lifecycle rather than the view lifecycle.
        adapter.submitData(activity.getLifecycle(), pagingData);
    }

    public final void updateItemSize() {
        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        itemSpace = getResources().getDimensionPixelSize(R.dimen.thumbnail_item_space);
        // Uses the screen width, not the list's measured width; e.g. 1080 px wide, no padding and
        // an 8 px space give (1080 - 24) / 4 = 264, and integer division drops any remainder.
        itemSize = (maxWidth - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd() - itemSpace * 3) / 4;
    }

    public final void setupRecyclerView() {
        updateItemSize();
        // The span count of 4 must match the 4 columns assumed in updateItemSize and in the item
        // decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PagingAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ThumbnailViewHolder viewHolder, int position, MediaItem item) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                View rootView = getView();
                if (rootView == null) {
                    return;
                }
                Log.i(LOG_TAG, "onItemClick:" + position);
                // The item is fitted into the root view, honouring its rotation, so the pager's
                // placeholder is built at the size the full photo will occupy, seeded with the
                // cell's current bitmap drawable.
                Rect fitRect = GalleryUtils.computeFitRect(item, rootView.getWidth(), rootView.getHeight(),
                        item.getRotation());
                GlideAsyncDrawable photoPagerPlaceHolder = new GlideAsyncDrawable(activity, item,
                        fitRect.width(), fitRect.height(),
                        viewHolder.thumbnail.getDrawable());

                // Records the item and the tapped cell before the pager is shown, so the pager can
                // read the start rectangle for its transition.
                animationAdapter.init(item, viewHolder.itemView);
                PhotoPagerFragment.show(activity.getSupportFragmentManager(),
                        R.id.fragment_container,
                        item.getParentPath(),
                        position,
                        animationAdapter,
                        photoPagerPlaceHolder);
            }

            @Override
            public void onCheckClick(ThumbnailViewHolder viewHolder, int position, MediaItem item) {
                // The next state is the inverse of the check box's activated flag, which
                // updateCheckState keeps in step with the selection.
                boolean willCheck = !viewHolder.checkBox.isActivated();
                Log.i(LOG_TAG, "onCheckClick:" + position + " check:" + willCheck);
                if (willCheck) {
                    // When select returns false, the cell is left unchanged.
                    if (!selection.select(item)) {
                        return;
                    }
                } else {
                    selection.deselect(item);
                }
                // Updates this cell at once; the selection observer then runs onSelectionChanged,
                // which skips cells whose check box already matches.
                adapter.updateCheckState(viewHolder, willCheck);
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = recyclerView.getChildLayoutPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Cells in the first row (positions 0–3) get no top gap.
                if (position >= 4) {
                    outRect.top = itemSpace;
                }
                // spread the three column gaps evenly over the four cells
                switch (position % 4) {
                    case 0:
                        outRect.left = 0;
                        break;
                    case 1:
                        outRect.left = itemSpace / 4;
                        break;
                    case 2:
                        outRect.left = itemSpace / 2;
                        break;
                    default:
                        // Each cell is pushed right by a quarter of a gap per column, so every
                        // visible gap equals itemSpace; with itemSpace 10 the left offsets are 0,
                        // 2, 5 and 7 + 2 = 9... more precisely 10 / 4 * 3 + 10 % 4 = 6 + 2 = 8.
                        outRect.left = itemSpace / 4 * 3 + (itemSpace % 4);
                        break;
                }
            }
        });
    }

    /**
     * A full refresh is needed when the limit is reached or left, because updateCheckState then
     * changes the overlay of every unchecked cell, not only the toggled ones.
     */
    public final void onSelectionChanged(int newSelectCount) {
        // only rebind the visible items whose selection differs, unless the selection limit was reached or left
        if (lastSelectedCount != selection.getMaxSize() && newSelectCount != selection.getMaxSize()) {
            HashSet<MediaItem> changed = new HashSet<>(lastSelected);
            HashSet<MediaItem> newSelection = new HashSet<>(selection.getSelectedItems());
            changed.removeAll(newSelection);
            newSelection.removeAll(lastSelected);
            // Builds the symmetric difference; e.g. previous {A, B} and now {B, C} give changed
            // {A} and newSelection {C}, merged to {A, C}.
            newSelection.addAll(changed);

            LinearLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Only on-screen holders are checked; cells bound later read the selection in
                // onBindViewHolder anyway.
                int indexBegin = layoutManager.findFirstVisibleItemPosition();
                int indexEnd = layoutManager.findLastVisibleItemPosition();
                for (int i = indexBegin; i <= indexEnd; i++) {
                    ThumbnailViewHolder holder = (ThumbnailViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        // Removing the item means each changed item is notified at most once.
                        if (newSelection.remove(holder.item)) {
                            boolean checked = holder.checkBox.isActivated();
                            boolean selected = selection.isSelected(holder.item);
                            // Skips cells already showing the right state, such as the one
                            // onCheckClick just updated.
                            if (checked != selected) {
                                Log.i(LOG_TAG, "onSelectionChanged.notify:" + i);
                                // This payload makes the three-argument onBindViewHolder refresh
                                // only the check state, without reloading the image.
                                adapter.notifyItemChanged(i, "selection_change");
                            }
                        }
                    }
                }
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        // The snapshot is taken after either branch, so the next call compares against this
        // selection.
        lastSelected.clear();
        lastSelected.addAll(selection.getSelectedItems());
        lastSelectedCount = newSelectCount;
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public MediaItem item;
        public ImageView thumbnail;
        public View checkBox;

        /**
         * Forces both the container and the image view to an itemSize square, so the cell matches
         * the computed grid geometry.
         */
        public ThumbnailViewHolder(View view, int itemSize) {
            super(view);
            View thumbnailContainer = view.findViewById(R.id.thumbnail_container);
            ViewGroup.LayoutParams params = thumbnailContainer.getLayoutParams();
            params.height = itemSize;
            params.width = itemSize;

            thumbnail = view.findViewById(R.id.thumbnail);
            params = thumbnail.getLayoutParams();
            params.height = itemSize;
            params.width = itemSize;
            checkBox = view.findViewById(R.id.thumbnail_check_box);
        }
    }

    public static class DiffCallback extends DiffUtil.ItemCallback<HolderData> {
        private DiffCallback() {}

        @Override
        public boolean areItemsTheSame(HolderData oldItem, HolderData newItem) {
            // Compares references rather than equals, so only the same MediaItem instance counts
            // as the same item.
            return oldItem.mediaItem == newItem.mediaItem;
        }

        @Override
        public boolean areContentsTheSame(HolderData oldItem, HolderData newItem) {
            // Contents match when both liveStruct values are null, or when both are present and
            // equalsStruct agrees.
            if (oldItem.liveStruct == null) {
                return newItem.liveStruct == null;
            } else {
                if (newItem.liveStruct == null) {
                    return false;
                }
                return oldItem.liveStruct.equalsStruct(newItem.liveStruct);
            }
        }
    }

    /**
     * A non-static inner class; it reads the fragment's itemSize, selection, lastSelectedCount and
     * recyclerView at bind and click time.
     */
    public class PagingAdapter extends PagingDataAdapter<HolderData, ThumbnailViewHolder> {
        public OnItemClickListener itemClickListener = null;
        /**
         * One listener is shared by every cell; the position is resolved from the clicked view at
         * click time, so recycled holders report their current position.
         */
        public final View.OnClickListener thumbnailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    View clickView = recyclerView.findContainingItemView(v);
                    if (clickView == null) {
                        return;
                    }
                    int position = recyclerView.getChildAdapterPosition(clickView);
                    // NO_POSITION is reported while the cell is being removed or its adapter
                    // position is not yet known; such clicks are dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ThumbnailViewHolder holder = (ThumbnailViewHolder) recyclerView.getChildViewHolder(clickView);
                    itemClickListener.onItemClick(holder, position, getItemAt(position));
                }
            }
        };
        public final View.OnClickListener checkClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    View clickView = recyclerView.findContainingItemView(v);
                    if (clickView == null) {
                        return;
                    }
                    int position = recyclerView.getChildAdapterPosition(clickView);
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ThumbnailViewHolder holder = (ThumbnailViewHolder) recyclerView.getChildViewHolder(clickView);
                    itemClickListener.onCheckClick(holder, position, getItemAt(position));
                }
            }
        };
        /**
         * Translucent overlays: the first marks checked cells, the second covers unchecked cells
         * while the selection is at its limit.
         */
        public final Drawable checkedForeground = new ColorDrawable(0x80000000);
        public final Drawable currentForeground = new ColorDrawable(0x99FFFFFF);
        /**
         * Built when the adapter is constructed, which needs the fragment attached so getResources
         * can be called.
         */
        public final Drawable placeholderDrawable = new ColorDrawable(
                ResourcesCompat.getColor(getResources(), R.color.thumbnail_placeholder_color, null));

        /**
         * Returns null for out-of-range positions, for failed lookups and for positions whose data
         * is null.
         */
        public MediaItem getItemAt(int position) {
            if (position >= 0 && position < getItemCount()) {
                HolderData data = null;
                try {
                    // PagingDataAdapter.getItem also tells Paging which position was accessed,
                    // which can trigger loading of nearby pages.
                    data = getItem(position);
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("getItemAt:").append(position)
                            .append(" while count:").append(getItemCount());
                }
                return data == null ? null : data.mediaItem;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("attempt to getItemAt:").append(position)
                    .append(" while count:").append(getItemCount());
            new Throwable();
            return null;
        }

        public PagingAdapter() {
            super(new DiffCallback());
        }

        @Override
        public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.recycler_item_thumbnail, parent, false);
            ThumbnailViewHolder holder = new ThumbnailViewHolder(view, itemSize);
            holder.thumbnail.setOnClickListener(thumbnailClickListener);
            holder.checkBox.setOnClickListener(checkClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(ThumbnailViewHolder holder, int position, List<Object> payloads) {
            if (!payloads.isEmpty()) {
                if ("selection_change".equals(payloads.get(0))) {
                    // Reads membership directly from the selected set instead of the holder's
                    // current state.
                    boolean checked = selection.getSelectedItems().contains(getItemAt(position));
                    updateCheckState(holder, checked);
                    return;
                }
            }

            // The base implementation ends in the two-argument bind, which redraws the whole cell.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
            MediaItem item = getItemAt(position);
            holder.item = item;
            RequestBuilder<Bitmap> requestBuilder = Glide.with(ThumbnailsFragment.this)
                    .asBitmap()
                    .load(item.getContentUri())
                    .placeholder(placeholderDrawable);
            if (item instanceof LocalImage) {
                LocalImage image = (LocalImage) item;
                if (image.liveStruct != null) {
                    // The cache key includes the liveStruct text, so the same content URI is
                    // fetched again whenever that struct changes, and otherwise the cached bitmap
                    // is reused.
                    requestBuilder = requestBuilder.signature(new ObjectKey(image.liveStruct.toString()));
                }
            }
            requestBuilder.into(new BitmapImageViewTarget(holder.thumbnail));
            updateCheckState(holder, selection.isSelected(item));
        }

        public void setItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        public void updateCheckState(ThumbnailViewHolder holder, boolean checked) {
            // Three looks: checked shows the dark overlay; unchecked while at the limit shows the
            // light overlay; otherwise there is no foreground.
            holder.thumbnail.setForeground(
                    checked ? checkedForeground : (lastSelectedCount == selection.getMaxSize() ?
                            currentForeground : null));
            holder.checkBox.setActivated(checked);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ThumbnailViewHolder viewHolder, int position, MediaItem item);

        void onCheckClick(ThumbnailViewHolder viewHolder, int position, MediaItem item);
    }

    public class ThumbnailAnimationAdapter extends SharedViewAnimationAdapter {
        private ThumbnailAnimationAdapter() {}

        @Override
        public View createView() {
            View result = null;
            int position = findClickedIndex();
            if (position >= 0) {
                ThumbnailViewHolder holder = (ThumbnailViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    result = holder.itemView;
                }
                Log.i("SharedAnim", "findClickedView index:" + position + " view:" + result);
            }
            return result;
        }

        @Override
        public boolean needsNewView() {
            // A new view is needed when none is held or the held one has been detached, for
            // example after the list recycled it.
            return view == null || view.getParent() == null;
        }

        @Override
        public boolean getThumbRect(Rect rect) {
            Log.i("SharedAnim", "getClickViewRegion:" + getItem());
            if (needsNewView()) {
                view = createView();
            }
            if (view != null) {
                // Converts the cell's own rectangle to list coordinates; e.g. a cell at (300, 500)
                // in the window inside a list at (0, 200) gives an offset of (300, 300).
                view.getDrawingRect(rect);
                int[] loc = new int[2];
                view.getLocationInWindow(loc);
                rect.offset(loc[0], loc[1]);
                recyclerView.getLocationInWindow(loc);
                rect.offset(-loc[0], -loc[1]);
                return true;
            }
            return false;
        }

        @Override
        public void onPositionChanged(int indexHint) {
            MediaItem item = getItem();
            Log.i("SharedAnim", "scrollTo:" + item + " indexHint:" + indexHint);
            int index;
            // Tries the position hint first to avoid a linear scan.
            if (item.equals(adapter.getItemAt(indexHint))) {
                Log.i("SharedAnim", "findScrollPosition by hint");
                index = indexHint;
            } else {
                index = findClickedIndex();
            }
            if (index >= 0) {
                // The holder can still be null right after scrolling, until the next layout; view
                // is then null, and getThumbRect rebuilds it through createView when it is next
                // called.
                recyclerView.scrollToPosition(index);
                ThumbnailViewHolder holder = (ThumbnailViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    view = holder.itemView;
                    return;
                }
            }
            Log.i("SharedAnim", "not found:" + item);
            view = null;
        }

        /**
         * Scans every position in order and returns the first one holding the item given to init,
         * or -1; each lookup goes through getItemAt and so may prompt page loads.
         */
        public int findClickedIndex() {
            Log.i("SharedAnim", "findClickedIndex for item:" + getItem() + " count:" + adapter.getItemCount());
            for (int i = 0; i < adapter.getItemCount(); i++) {
                MediaItem item;
                try {
                    item = adapter.getItemAt(i);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    break;
                }
                if (getItem().equals(item)) {
                    Log.i("SharedAnim", "findClickedIndex found at:" + i);
                    return i;
                }
            }
            Log.i("SharedAnim", "findClickedIndex missing!!");
            return -1;
        }
    }
}
