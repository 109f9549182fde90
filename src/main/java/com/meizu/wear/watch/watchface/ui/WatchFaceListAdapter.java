/*
 * Builds a vertical watch-face list in which row 0 is a header for faces the watch reports as
 * added, and every later row shows one locally known face. reload merges the repository's local
 * faces with the last remote result. Remote faces not marked added replace matching local items,
 * while added ones move into addedItems and out of the local rows. The comparison with the remote
 * list sets listStatus, which decides what the header shows. setRemoteResult is the entry point
 * for new data, row clicks go out through OnClickedListener, and every thumbnail is loaded with
 * Glide without a disk cache.
 */
package com.meizu.wear.watch.watchface.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wear.watch.watchface.base.LocalWatchFaceList;
import com.meizu.wear.watch.watchface.bean.WatchFaceItem;
import com.meizu.wear.watch.watchface.model.WatchFaceRepository;
import com.meizu.wear.watch.watchface.ui.widget.RoundedDrawable;
import com.meizu.wear.watch.watchface.ui.widget.WatchFaceComparator;
import com.meizu.wear.watch.watchface.ui.widget.WatchFaceListDiffCallback;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceInfo;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceList;

import flyme.support.v7.util.DiffUtil;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class WatchFaceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnClickedListener clickListener;
    private Context context;
    private LayoutInflater inflater;
    private WatchFaceRepository repository;
  
    /**
     * Local rows. Adapter position p maps to localItems.get(p - 1) because position 0 is always
     * the header, and reload mutates this list in place rather than replacing it.
     */
    private List<WatchFaceItem> localItems = new ArrayList<>();
    /**
     * Faces the remote list marks as added. Each reload builds a new list, so the header's inner
     * adapter keeps the list it was last bound with until the header is bound again.
     */
    private List<WatchFaceItem> addedItems = new ArrayList<>();

    /**
     * Holds one of the NEED_SHOW_* constants. It starts as disconnected, so the header shows the
     * disconnected tip until a usable remote result arrives.
     */
    private int listStatus = NEED_SHOW_DISCONNECTED;

    private BaseResult<WatchFaceProto$WatchFaceList> remoteResult;

    /**
     * The remote face flagged both added and selected. Only reload assigns it, and reload never
     * clears it, so a later result with no selected face keeps the earlier value.
     */
    private WatchFaceProto$WatchFaceInfo selectedInfo;

    /**
     * The three built-in faces serve as lookup keys for contains and remove in reload. When
     * present, these same instances are re-added with titles and descriptions resolved on each
     * reload.
     */
    private WatchFaceItem builtinItem1 = new WatchFaceItem(WatchFaceRepository.photoWatchFaceService1);
    private WatchFaceItem builtinItem2 = new WatchFaceItem(WatchFaceRepository.photoWatchFaceService2);
    private WatchFaceItem builtinItem3 = new WatchFaceItem(WatchFaceRepository.dynamicPhotoWatchFaceService);

    public WatchFaceListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        repository = WatchFaceRepository.getInstance(context);
        // remoteResult is still null here, so the first reload lists local faces only and leaves
        // listStatus as disconnected.
        reload();
    }


    private void reload() {
        // backup old data.
        List<WatchFaceItem> old = new ArrayList<>(localItems);
        addedItems = new ArrayList<>();
        localItems.clear();
        
        // Load local data.
        for (LocalWatchFaceList.WatchFaceInfo info: repository.getAllWatchFaceInfos()) {
            WatchFaceItem item = new WatchFaceItem(info);
            localItems.add(item);
        }

        // The remote list counts only if the result exists, succeeded and carries a non-null face
        // list. Any failure takes the else branch and shows the disconnected state.
        boolean isRemoteListOK = (remoteResult != null)
            && remoteResult.isSuccess()
            && remoteResult.getData() != null
            && remoteResult.getData().getAllWatchFacesList() != null;


        if (isRemoteListOK) {
            for (WatchFaceProto$WatchFaceInfo info: remoteResult.getData().getAllWatchFacesList()) {
                WatchFaceItem item = new WatchFaceItem(info);
                // A remote face not on the watch replaces the equal local item at the same index,
                // so its position is kept. A remote face with no local match is dropped.
                if (!info.getAdded()) {
                    int index = localItems.indexOf(item);
                    if (index >= 0) {
                        localItems.set(index, item);
                    }
                } else {
                    // If several added faces are flagged selected, the last one in the remote list
                    // wins.
                    if (info.getSelected()) {
                        selectedInfo = info;
                    }
                    addedItems.add(item);
                    localItems.remove(item);
                }
            }
            // Any comparison result outside the three listed cases leaves listStatus unchanged
            // from the previous reload.
            switch(repository.compareWithRemote(remoteResult.getData().getAllWatchFacesList())) {
                case LOCAL_LESS_THAN_REMOTE:
                    listStatus = NEED_SHOW_WEAR_APP_UPDATE;
                    break;
                case LOCAL_MORE_THAN_REMOTE:
                    listStatus = NEED_SHOW_WATCHOS_UPDATE;
                    break;
                case SAME:
                    listStatus = NEED_SHOW_NORMAL;
                    break;
                default:
                    break;
            }
        } else {
            listStatus = NEED_SHOW_DISCONNECTED;
        }



        // Sort the local watch faces.
        Collections.sort(localItems, new WatchFaceComparator(context));

        // move the built-in watch faces to the tail.
        if (localItems.contains(builtinItem1)) {
            // Sorting happens first, so each built-in face found is pulled out and appended after
            // the sorted rest. For example, sorted [A, B1, C] becomes [A, C, B1], and because 1, 2
            // and 3 are handled in that order they end the list in that order.
            builtinItem1.setTitle(resolveLabel(builtinItem1.getComponentName()));
            builtinItem1.setDescription(resolveDescription(builtinItem1.getComponentName()));
            localItems.remove(builtinItem1);
            localItems.add(builtinItem1);
        }
        if (localItems.contains(builtinItem2)) {
            builtinItem2.setTitle(resolveLabel(builtinItem2.getComponentName()));
            builtinItem2.setDescription(resolveDescription(builtinItem2.getComponentName()));
            localItems.remove(builtinItem2);
            localItems.add(builtinItem2);
        }
        if (localItems.contains(builtinItem3)) {
            builtinItem3.setTitle(resolveLabel(builtinItem3.getComponentName()));
            builtinItem3.setDescription(resolveDescription(builtinItem3.getComponentName()));
            localItems.remove(builtinItem3);
            localItems.add(builtinItem3);
        }


        // Compares the backed-up list with the rebuilt localItems through
        // WatchFaceListDiffCallback, with move detection on, and dispatches the resulting change
        // notifications to this adapter.
        DiffUtil.calculateDiff(new WatchFaceListDiffCallback(old, localItems), true).dispatchUpdatesTo(this);
    }

    /**
     * Returns the description of the first remote entry whose package and class both match the
     * component. With no usable remote list or no match, it asks the repository for a
     * default-locale string.
     */
    private String resolveDescription(ComponentName component) {
        boolean isRemoteListOK = (remoteResult != null)
            && remoteResult.isSuccess()
            && remoteResult.getData() != null
            && remoteResult.getData().getAllWatchFacesList() != null;

        if (isRemoteListOK) {
            List<WatchFaceProto$WatchFaceInfo> remoteList = remoteResult.getData().getAllWatchFacesList();
            for (WatchFaceProto$WatchFaceInfo info: remoteList) {
                if (info.getComponentName().getPackage().equals(component.getPackageName())
                    && info.getComponentName().getClassName().equals(component.getClassName())) {
                    return info.getDescription();
                }
            }
        }

        return repository.getLocalizedName(component, Locale.getDefault());
    }


    /**
     * Matches remote entries on class name alone, so the first entry with that class name supplies
     * the label whatever its package. Otherwise it falls back to the repository lookup for the
     * default locale.
     */
    private String resolveLabel(ComponentName component) {
        boolean isRemoteListOK = (remoteResult != null)
        && remoteResult.isSuccess()
        && remoteResult.getData() != null
        && remoteResult.getData().getAllWatchFacesList() != null;

        if (isRemoteListOK) {
            List<WatchFaceProto$WatchFaceInfo> remoteList = remoteResult.getData().getAllWatchFacesList();
            for (WatchFaceProto$WatchFaceInfo info: remoteList) {
                if (info.getComponentName().getClassName().equals(component.getClassName())) {
                    return info.getLabel();
                }
            }
        }

        return repository.getLocalizedDescription(component, Locale.getDefault());
    }


    /**
     * Returns true only when a selected remote face exists and both its package and its class
     * equal the component's.
     */
    private boolean isSelectedItem(ComponentName component) {
        return (selectedInfo != null)
            && selectedInfo.getComponentName().getPackage().equals(component.getPackageName())
            && selectedInfo.getComponentName().getClassName().equals(component.getClassName());
    }

    /**
     * Starts an activity for this action string from the adapter's context, which the fragment
     * passes in as a theme wrapper around its activity.
     */
    private void openWearSettings() {
        final Intent intent = new Intent("flyme.settings.WEAR_SETTINGS");
        context.startActivity(intent);
    }

    /**
     * Stores the result and rebuilds every list. A null or failed result switches the header to
     * the disconnected state.
     */
    public void setRemoteResult(BaseResult<WatchFaceProto$WatchFaceList> result) {
        remoteResult = result;
        reload();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 gets the header layout.
        if (viewType == TYPE_ADDED) {
            final View view = inflater.inflate(R.layout.item_watch_face_list_added, parent, false);
            return new AddedViewHolder(view);
        } else if (viewType == TYPE_PHOTO) {
            final View view = inflater.inflate(R.layout.item_watch_face_list_photo, parent, false);
            return new PhotoViewHolder(view);
        } else {
            final View view = inflater.inflate(R.layout.item_watch_face_list_normal, parent, false);
            return new NormalViewHolder(view);
        }
    }

    /**
     * View types: one header, plus a photo or normal layout for each local face.
     */
    private static final int TYPE_ADDED = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_PHOTO = 2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than position. The header always receives the current
        // addedItems, and local rows subtract one for the header.
        if (holder instanceof AddedViewHolder) {
            ((AddedViewHolder)holder).bind(addedItems);
        } else if (holder instanceof PhotoViewHolder) {
            ((PhotoViewHolder)holder).bind(localItems.get(position - 1));
        } else {
            ((NormalViewHolder)holder).bind(localItems.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Other rows are photo rows when the repository reports
        // the face as a photo face, and normal rows otherwise.
        if (position == 0) {
            return TYPE_ADDED;
        } else {
            WatchFaceItem item = localItems.get(position - 1);
            if (WatchFaceRepository.isPhotoWatchFace(item.getComponentName())) {
                return TYPE_PHOTO;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so the count is at least 1 even when no local faces exist.
        return localItems.size() + 1;
    }

    /**
     * Receives the component of any tapped face, whether from the header strip or a local row, and
     * taps on the header's manage button.
     */
    public interface OnClickedListener {
        void onItemClick(ComponentName component);
        void onManageClick();
    }

    public void setClickListener(OnClickedListener listener) {
        this.clickListener = listener;
    }


    /**
     * Row for a photo face, showing its title, description and a single thumbnail; tapping the row
     * reports its component.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailView;
        TextView descriptionView;
        TextView titleView;
        /**
         * Keeps the pending Glide target so a rebind can cancel it. Without this, a slow load for
         * the previous item could land in this recycled row.
         */
        CustomTarget<Drawable> thumbnailTarget;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_watch_face_list_title);
            descriptionView = itemView.findViewById(R.id.item_watch_face_list_description);
            thumbnailView = itemView.findViewById(R.id.item_watch_face_list_thumbnail);
        }

        public void bind(WatchFaceItem item) {
            titleView.setText(item.getTitle());
            descriptionView.setText(item.getDescription());
            itemView.setOnClickListener((v) -> onItemClick(item, v));


            // Load image.
            String url = repository.getThumbnailUrl(item.getComponentName());
            // Clears the previous request before starting a new one; on the first bind the target
            // is still null.
            Glide.with(context).clear(thumbnailTarget);
            thumbnailTarget = Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new CustomTarget<Drawable>() {
                    // Left empty, so a cleared load leaves whatever image is already shown.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Every loaded image is wrapped in a RoundedDrawable before display.
                        RoundedDrawable drawable = new RoundedDrawable(context);
                        drawable.setContentDrawable(resource);
                        thumbnailView.setImageDrawable(drawable);
                    }
                });
        }

        private void onItemClick(WatchFaceItem item, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(item.getComponentName());
            }
        }
    }


    /**
     * Row for a non-photo face: a title over a horizontal strip with one image per asset URL from
     * the repository.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        MzRecyclerView listView;
        NormalAdapter adapter;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_watch_face_list_title);
            listView = itemView.findViewById(R.id.item_watch_face_list_list);
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new NormalAdapter();
            listView.setAdapter(adapter);
        }

        /**
         * Rebinding points the inner adapter at the new component, which reloads its paths and
         * refreshes the whole strip.
         */
        public void bind(WatchFaceItem item) {
            adapter.setComponent(item.getComponentName());
            titleView.setText(item.getTitle());
        }

        /**
         * Shows one cell per asset path. Every cell click reports the row's component, not a
         * per-image value.
         */
        class NormalAdapter extends RecyclerView.Adapter<NormalAdapter.ViewHolder> {

            private String[] paths;
            private ComponentName component;

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final View view = inflater.inflate(R.layout.item_watch_face_list_normal_thumbnail, parent, false);
                return new ViewHolder(view);
            }

            public void setComponent(ComponentName component) {
                this.component = component;
                // The repository may return null, and then the strip shows zero cells, as
                // getItemCount and onBindViewHolder both guard.
                this.paths = repository.getAssetFileUrls(component);
                notifyDataSetChanged();
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (paths != null) {
                    holder.bind(paths[position]);
                }
            }

            @Override
            public int getItemCount() {
                return paths == null ? 0 : paths.length;
            }

            class ViewHolder extends RecyclerView.ViewHolder {
                ImageView thumbnailView;
                CustomTarget<Drawable> thumbnailTarget;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    thumbnailView = itemView.findViewById(R.id.item_watch_face_list_thumbnail);
                }

                /**
                 * Uses the same clear-then-load pattern as the photo row, so a recycled cell
                 * cancels its old image request.
                 */
                public void bind(String path) {
                    itemView.setOnClickListener((v) -> onItemClick(v));

                    Glide.with(context).clear(thumbnailTarget);
                    thumbnailTarget = Glide.with(context)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
        
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                RoundedDrawable drawable = new RoundedDrawable(context);
                                drawable.setContentDrawable(resource);
                                thumbnailView.setImageDrawable(drawable);
                            }
                        });
                }

                private void onItemClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(component);
                    }
                }
            
            }
        }
    }

    /**
     * Header row. It shows the disconnected tip, the added-faces strip, an update tip panel and a
     * manage button, in combinations chosen by listStatus.
     */
    class AddedViewHolder extends RecyclerView.ViewHolder {
        MzRecyclerView listView;
        TextView managerView;
        AddedAdapter adapter;
        TextView updateTipsView;
        TextView disconnectedTipsView;
        View updateTipsPanel;

        public AddedViewHolder(@NonNull View itemView) {
            super(itemView);
            listView = itemView.findViewById(R.id.item_watch_face_list_list);
            updateTipsView = itemView.findViewById(R.id.item_watch_face_list_update_tips);
            updateTipsPanel = itemView.findViewById(R.id.item_watch_face_list_update_tips_panel);
            disconnectedTipsView = itemView.findViewById(R.id.item_watch_face_list_disconnected_tips);
            managerView = itemView.findViewById(R.id.item_watch_face_list_manager);
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new AddedAdapter();
            listView.setAdapter(adapter);
            // Forwards taps to the listener, but bind enables the button only in the normal state.
            managerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onManageClick();
                    }
                }
            });
        }

        public void bind(List<WatchFaceItem> list) {
            // Everything starts hidden and disabled so each status turns on only what it needs,
            // and a rebound header keeps nothing from its previous state.
            updateTipsPanel.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            disconnectedTipsView.setVisibility(View.GONE);
            managerView.setVisibility(View.GONE);
            managerView.setEnabled(false);

            // Disconnected shows only the tip. Normal shows the strip and an enabled manage
            // button. Both update states add the tip panel and show the manage button disabled.
            if (listStatus == NEED_SHOW_DISCONNECTED) {
                disconnectedTipsView.setVisibility(View.VISIBLE);
            } else if (listStatus == NEED_SHOW_NORMAL) {
                listView.setVisibility(View.VISIBLE);
                adapter.setItems(list);
                managerView.setVisibility(View.VISIBLE);
                managerView.setEnabled(true);
            } else if (listStatus == NEED_SHOW_WATCHOS_UPDATE) {
                updateTipsPanel.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                adapter.setItems(list);
                updateTipsView.setText(R.string.watch_face_upgrade_watchos_tips);
                managerView.setVisibility(View.VISIBLE);
                managerView.setEnabled(false);
                // The watch OS update tip is not clickable. Only the wear-app update tip below
                // opens the wear settings screen.
                updateTipsPanel.setOnClickListener(null);
            } else if (listStatus == NEED_SHOW_WEAR_APP_UPDATE) {
                updateTipsPanel.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                adapter.setItems(list);
                updateTipsView.setText(R.string.watch_face_upgrade_wearapp_tips);
                managerView.setVisibility(View.VISIBLE);
                managerView.setEnabled(false);
                updateTipsPanel.setOnClickListener((v) -> onPanelClick(v));
            }

            // When an added face is selected, the strip scrolls toward it. If no item matches,
            // position stays 0 and the strip scrolls to the start.
            if (list != null && list.size() > 0 && selectedInfo != null) {
                // find position of the selected watch face.
                int position = 0;
                for (int i = 0; i < list.size(); i++) {
                    WatchFaceItem item = list.get(i);
                    ComponentName component = item.getComponentName();
                    if (selectedInfo.getComponentName().getPackage().equals(component.getPackageName())
                        && selectedInfo.getComponentName().getClassName().equals(component.getClassName())
                    ) {
                        position = i;
                        break;
                    }
                }

                // scroll to the watch face.
                LinearLayoutManager layoutManager = (LinearLayoutManager)listView.getLayoutManager();
                // Scrolls to the item before the selection so one neighbour stays visible on the
                // left. For example, a selected face at index 3 gives offset 2, while index 0
                // stays 0.
                int offset = position > 0 ? position - 1 : position;
                layoutManager.scrollToPositionWithOffset(offset, 0);
            }
        }

        private void onPanelClick(View v) {
            openWearSettings();
        }

        class AddedAdapter extends RecyclerView.Adapter<AddedAdapter.ViewHolder> {
            private List<WatchFaceItem> items;


            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final View view = inflater.inflate(R.layout.item_watch_face_list_added_thumbnail, parent, false);
                return new ViewHolder(view);
            }

            /**
             * Keeps the caller's list reference rather than a copy, and notifyDataSetChanged
             * rebinds every cell.
             */
            public void setItems(List<WatchFaceItem> items) {
                this.items = items;
                notifyDataSetChanged();
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // items is non-null whenever this runs, because getItemCount returns 0 while it is
                // null.
                holder.bind(items.get(position), position);
            }

            @Override
            public int getItemCount() {
                return items == null ? 0 : items.size();
            }

            class ViewHolder extends RecyclerView.ViewHolder {

                ImageView thumbnailView;
                TextView labelView;
                ImageView selectedIndicator;
                CustomTarget<Drawable> thumbnailTarget;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    labelView = itemView.findViewById(R.id.item_watch_face_list_label);
                    thumbnailView = itemView.findViewById(R.id.item_watch_face_list_thumbnail);
                    selectedIndicator = itemView.findViewById(R.id.item_watch_face_list_selected_indicator);
                }

                public void bind(WatchFaceItem item, int position) {
                    labelView.setText(item.getTitle());
                    // The indicator is set explicitly both ways so a recycled cell never keeps the
                    // previous face's selected mark.
                    if (isSelectedItem(item.getComponentName())) {
                        selectedIndicator.setVisibility(View.VISIBLE);
                    } else {
                        selectedIndicator.setVisibility(View.GONE);
                    }
                    String url = repository.getThumbnailUrl(item.getComponentName());
                    Glide.with(context).clear(thumbnailTarget);
                    thumbnailTarget = Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
        
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                RoundedDrawable drawable = new RoundedDrawable(context);
                                drawable.setContentDrawable(resource);
                                thumbnailView.setImageDrawable(drawable);
                            }
                        });
                    itemView.setOnClickListener((v) -> onItemClick(item, v));
                }

                private void onItemClick(WatchFaceItem item, View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(item.getComponentName());
                    }
                }
            }
        }
    }
    /**
     * Header states written by reload. Disconnected, value 0, is both the initial value and the
     * state used for any unusable remote result.
     */
    private static final int NEED_SHOW_NORMAL = 1;
    private static final int NEED_SHOW_WATCHOS_UPDATE = 2;
    private static final int NEED_SHOW_WEAR_APP_UPDATE = 3;
    private static final int NEED_SHOW_DISCONNECTED = 0;
}
