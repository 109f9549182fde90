/*
 * Shows a list of WatchPhotoInfo in grid cells. Each cell's ImageView gets the photo's bitmap
 * loaded through Glide, wrapped in a RoundedDrawable once the load is ready. The holder remembers
 * its Glide target, so a recycled cell cancels its previous load before starting a new one. The
 * list is held by reference, so the owner changes it directly and then calls the notify methods.
 */
package com.meizu.wear.watch.watchface.ui.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.bean.WatchPhotoInfo;
import com.meizu.wear.watch.watchface.ui.widget.RoundedDrawable;

import java.util.List;

public class PhotoListAdapter
        extends flyme.support.v7.widget.RecyclerView.Adapter<PhotoListAdapter.ViewHolder> {

    public static class ViewHolder extends flyme.support.v7.widget.RecyclerView.ViewHolder {
        public ImageView imageView;
        /**
         * Last Glide target started for this holder. It is null until the first bind, then cleared
         * and replaced on each rebind.
         */
        private CustomTarget<Drawable> target;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView)view.findViewById(R.id.photo_preview);
        }
    }

    /**
     * Same list object the owning activity inserts into and removes from, so item count and
     * binding always read its current contents.
     */
    public List<WatchPhotoInfo> photos;
    public PhotoListAdapter(List<WatchPhotoInfo> photos) {
        this.photos = photos;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.imageView.getContext();
        // Cancels the earlier request of a recycled holder, so its late result cannot overwrite
        // the image of the new position.
        if (holder.target != null) {
            Glide.with(context).clear(holder.target);
        }
        // into() returns the target it was given, and that target is stored so the next bind can
        // clear it.
        holder.target = Glide.with(context).load(photos.get(position).getBitmap())
                .into(new CustomTarget<Drawable>() {
                    // Nothing is released here: the ImageView keeps whatever drawable it last
                    // received.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Wraps the loaded drawable in a RoundedDrawable instead of setting it on
                        // the view directly.
                        RoundedDrawable drawable = new RoundedDrawable(context);
                        drawable.setContentDrawable(resource);
                        holder.imageView.setImageDrawable(drawable);
                    }
                });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_list_item, null, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
