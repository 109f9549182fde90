/*
 * Backs the reorderable list of added watch faces. It holds the current WatchFaceInfo list and
 * binds each entry's label, thumbnail and selected marker. It also applies the drag moves and
 * swipe removals reported through ItemTouchHelperListener. After each move or removal, updateOrder
 * rewrites the order fields so that they equal the list indexes, which is what getItems then hands
 * out. updateList merges outside data: same-size lists keep the local arrangement and refresh
 * selection markers through holderMap, while other sizes are diffed and replaced. Drag-handle
 * presses and delete clicks are forwarded to the RecyclerViewListener.
 */
package com.meizu.wear.watch.watchface.ui.manager;

import android.content.ComponentName;
import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.model.WatchFaceRepository;
import com.meizu.wear.watch.watchface.ui.widget.WatchFaceDiffCallback;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceInfo;

import flyme.support.v7.util.DiffUtil;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManagerAdapter extends RecyclerView.Adapter<ManagerAdapter.ViewHolder> 
        implements ItemTouchHelperListener {

    public WatchFaceRepository repository;
    public LayoutInflater inflater;
    public List<WatchFaceProto$WatchFaceInfo> watchFaces=new ArrayList<>();
    public RecyclerViewListener listener;
    public MzRecyclerView recyclerView;

    /**
     * Maps a face's component name to the holder currently bound to it, so that updateList can
     * reach visible rows without rebinding them.
     */
    public Map<ComponentName,ViewHolder> holderMap=new ArrayMap<>();
    public Context context;

    public ManagerAdapter(Context context, RecyclerViewListener listener, MzRecyclerView recyclerView){
        this.context=context;
        inflater=LayoutInflater.from(context);
        repository=WatchFaceRepository.getInstance(context);
        this.listener=listener;
        this.recyclerView=recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WatchFaceProto$WatchFaceInfo info = watchFaces.get(position);
        holder.bind(info);
        // Drops any earlier key pointing at this recycled holder before adding the new one, so a
        // holder is never found under the name of a face it no longer shows.
        holderMap.values().remove(holder);
        holderMap.put(
                ComponentName.createRelative(
                        info.getComponentName().getPackage(),
                        info.getComponentName().getClassName()
                ),holder
                );
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_watch_face_manager,parent,false);
        return new ViewHolder(view);
    }


    /**
     * 更新所有item的索引
     */
    public final void updateOrder() {
        if (watchFaces == null) {
            return;
        }
        for (int i = 0; i < watchFaces.size(); i++) {
            WatchFaceProto$WatchFaceInfo info = watchFaces.get(i);
            // Only entries whose stored order is wrong are rebuilt. The message is immutable, so a
            // builder copy with the new order replaces it in the list.
            if (info.getOrder() != i) {
                WatchFaceProto$WatchFaceInfo newInfo = WatchFaceProto$WatchFaceInfo.newBuilder(info)
                        .setOrder(i)
                        .build();
                watchFaces.set(i, newInfo);
            }
        }
    }

    public void updateList(List<WatchFaceProto$WatchFaceInfo> nwwFaces){
        if (nwwFaces == null) {
            return;
        }
        // Taken before the list changes, for the full-refresh check at the end.
        int oldCount = getItemCount();
        //如果新旧list大小相同,且大于1
        if (nwwFaces.size()>1 && watchFaces != null && nwwFaces.size() == watchFaces.size()) {
            // Same-size path. Each local entry takes the data of the incoming entry with the same
            // package and class but keeps its local order, and entries with no match stay as they
            // are. Example: local [A order 0, B order 1] with incoming [B order 0, A order 1 and
            // selected] gives [A order 0 and selected, B order 1].
            for (int i = 0; i < watchFaces.size(); i++) {
                WatchFaceProto$WatchFaceInfo oldItem = watchFaces.get(i);
                for (WatchFaceProto$WatchFaceInfo newItem : nwwFaces) {
                    if (oldItem.getComponentName().getPackage().equals(newItem.getComponentName().getPackage()) &&
                            oldItem.getComponentName().getClassName().equals(newItem.getComponentName().getClassName())) {
                        WatchFaceProto$WatchFaceInfo info = WatchFaceProto$WatchFaceInfo.newBuilder(newItem).setOrder(oldItem.getOrder()).build();
                        watchFaces.set(i, info);
                        break;
                    }
                }
                WatchFaceProto$WatchFaceInfo currentItem = watchFaces.get(i);
                ComponentName componentName = ComponentName.createRelative(
                        currentItem.getComponentName().getPackage(),
                        currentItem.getComponentName().getClassName()
                );
                // Only rows already in holderMap get their selection marker redrawn. No notify is
                // sent, so fields such as the label change on screen only at a later bind.
                ViewHolder holder = holderMap.get(componentName);
                if (holder != null) {
                    holder.updateSelection(currentItem);
                }
            }

        } else {
            // Other sizes: the diff is computed between the old and new lists and dispatched.
            // After that, the incoming list object itself becomes watchFaces, so later moves and
            // removals edit that object in place.
            DiffUtil.calculateDiff(new WatchFaceDiffCallback(this.watchFaces, nwwFaces), true).dispatchUpdatesTo(this);
            this.watchFaces = nwwFaces;
        }
        // When the old or new list has at most one entry, every row is rebound. This re-evaluates
        // the delete area's enabled state, which depends on the list size. Example: growing from 1
        // to 2 faces re-enables delete on the first row.
        if (watchFaces.size()<=1 || oldCount<=1){
            notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        // Scales the thumbnail back to normal over 200 ms when a drag ends, undoing the 1.1 scale
        // set in onItemSelected.
        if (viewHolder instanceof ViewHolder) {
            View v = ((ViewHolder) viewHolder).thumbnailContainer;
            v.animate().scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(200L)
                    .start();
        }
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ViewHolder) {
            View v = ((ViewHolder) viewHolder).thumbnailContainer;
            v.animate().scaleX(1.1f)
                    .scaleY(1.1f)
                    .setDuration(200L)
                    .start();
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the entry, renumbers, then notifies, so the remaining rows' order fields already
        // match their positions when the list redraws.
        watchFaces.remove(position);
        updateOrder();
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and re-inserting shifts the entries in between, which matches the reported move.
        watchFaces.add(toPosition, watchFaces.remove(fromPosition));
        // Renumbering gives every entry between the two positions its new index. Example: moving
        // index 0 to 2 in [A,B,C] yields [B,C,A] with orders 0, 1 and 2.
        updateOrder();
        notifyItemMoved(fromPosition, toPosition);
    }

    public List<WatchFaceProto$WatchFaceInfo> getItems() {
        // Returns the live list, not a copy, so callers read and can change the adapter's data.
        return watchFaces;
    }

    @Override
    public int getItemCount() {
        return watchFaces==null?0:watchFaces.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public View thumbnailContainer;
        public ImageView thumbnail;
        public TextView label;
        public ViewGroup dragLayout;
        public View deleteLayout;
        public ImageView selectedIndicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail=itemView.findViewById(R.id.item_watch_face_manager_thumbnail);
            thumbnailContainer=itemView.findViewById(R.id.item_manager_thumbnail_container);
            label=itemView.findViewById(R.id.item_watch_face_manager_label);
            dragLayout=itemView.findViewById(R.id.item_watch_face_manager_drag_layout);
            deleteLayout=itemView.findViewById(R.id.item_watch_face_manager_delete_layout);
            selectedIndicator=itemView.findViewById(R.id.item_watch_face_list_selected_indicator);
            // A press on the drag handle starts a drag through the listener unless the list is in
            // a layout pass. Returning false leaves the event to other handlers.
            dragLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction()==MotionEvent.ACTION_DOWN){
                        if (!recyclerView.isInLayout()){
                            listener.onStartDrag(ViewHolder.this);
                        }
                    }
                    return false;
                }
            });
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=getAdapterPosition();
                    // getAdapterPosition is negative while the holder has no settled position, for
                    // example during its removal, and clicks made then are ignored.
                    if (position>=0) {
                        listener.onRemoveClick(watchFaces.get(position));
                    }
                }
            });
        }

        public void bind(WatchFaceProto$WatchFaceInfo info) {
            // Deleting is disabled while the list holds only one face.
            deleteLayout.setEnabled(watchFaces.size() > 1);
            label.setText(info.getLabel());

            String thumbnailUrl = repository.getThumbnailUrl(ComponentName.createRelative(
                    info.getComponentName().getPackage(),
                    info.getComponentName().getClassName()
            ));
            // The thumbnail is center-cropped and skips the disk cache, like the detail screen's
            // images.
            Glide.with(context)
                    .load(thumbnailUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(thumbnail);
            updateSelection(info);
        }

        public void updateSelection(WatchFaceProto$WatchFaceInfo info){
            if (info.getSelected()) {
                selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                selectedIndicator.setVisibility(View.GONE);
            }
        }
    }

    public interface RecyclerViewListener {
        void onRemoveClick(WatchFaceProto$WatchFaceInfo item);
        void onStartDrag(RecyclerView.ViewHolder holder);
    }
}
