/*
 * Shows the images for the watch face held in the inherited componentName: a horizontal strip of
 * style previews and one thumbnail. onCreate gets the repository singleton first. It then builds
 * the preview list inside the inherited stylesContainer and loads the thumbnail into the inherited
 * thumbnailView. Both of those steps read URLs from the repository, so it must be assigned before
 * them. Each image is fetched through Glide with disk caching turned off and is wrapped in a
 * RoundedDrawable before it is displayed.
 */
package com.meizu.wear.watch.watchface.ui.detail;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.model.WatchFaceRepository;
import com.meizu.wear.watch.watchface.ui.widget.RoundedDrawable;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

public class WatchFaceDetailActivity extends WFDetailBaseActivity {

    /**
     * Assigned in onCreate and read by setupAdapter and loadThumbnail, so neither of those may run
     * before onCreate sets it.
     */
    public WatchFaceRepository repository2;
    public MzRecyclerView previewList;


    /**
     * Inflates with attachToRoot set to true, so the returned view is previewContainer itself and
     * the list is looked up inside it. The list is then laid out horizontally, and the adapter is
     * installed last.
     */
    public final void initPreviewList(ViewGroup previewContainer) {
        previewList = (MzRecyclerView) LayoutInflater.from(this)
                .inflate(R.layout.watchface_detail_function_default,
                        previewContainer, true)
                .findViewById(R.id.style_preview_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewList.setLayoutManager(layoutManager);
        // Lets items scroll into the list's padding instead of being clipped at its edges.
        previewList.setClipToPadding(false);
        previewList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, RecyclerView.State state) {
                // Only items after the first get a left margin, so three items have two gaps and
                // no gap before item 0.
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    int margin = getResources().getDimensionPixelSize(R.dimen.wf_style_item_margin);
                    outRect.left = margin;
                }
            }
        });
        setupAdapter();
    }

    public void loadThumbnail(ImageView imageView){
     // The URL comes from the repository for componentName and skips Glide's disk cache. The
     // custom target wraps the loaded drawable in a RoundedDrawable before setting it on
     // imageView.
     Glide.with(this)
             .load(Uri.parse(repository2.getThumbnailUrl(componentName)))
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .into(new CustomTarget<Drawable>() {
                 @Override
                 public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                     RoundedDrawable roundedDrawable=new RoundedDrawable(WatchFaceDetailActivity.this);
                     roundedDrawable.setContentDrawable(resource);
                     imageView.setImageDrawable(roundedDrawable);
                 }

                 @Override
                 public void onLoadCleared(@Nullable Drawable placeholder) {

                 }
             });
 }

    public final void setupAdapter() {
        // The adapter takes the array of asset URLs for componentName; if that array is null,
        // getItemCount makes the list empty.
        StylePreviewListAdapter adapter = new StylePreviewListAdapter(repository2.getAssetFileUrls(componentName));
        previewList.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository2 = WatchFaceRepository.getInstance(this);
        initPreviewList(stylesContainer);
        loadThumbnail(thumbnailView);
    }

    /**
     * Holds the preview image view and the Glide target of the holder's latest request, so that a
     * later bind can cancel that request.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.preview_image);
        }

        public ImageView previewImage;

        public CustomTarget<Drawable> previewTarget;
    }

    public class StylePreviewListAdapter extends RecyclerView.Adapter<ViewHolder> {

        public String[] imagePaths;

        public StylePreviewListAdapter(String[] images) {
            this.imagePaths = images;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_image_preview, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Clears the request left by this holder's earlier bind, so a recycled row cannot
            // later receive the image meant for its previous position.
            Glide.with(WatchFaceDetailActivity.this).clear(holder.previewTarget);
            holder.previewTarget = Glide.with(WatchFaceDetailActivity.this)
                    .load(imagePaths[position])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            RoundedDrawable drawable=new RoundedDrawable(WatchFaceDetailActivity.this);
                            drawable.setContentDrawable(resource);
                            holder.previewImage.setImageDrawable(drawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }

        @Override
        public int getItemCount() {
            // Handles a null URL array as an empty list.
            return imagePaths == null ? 0 : imagePaths.length;
        }
    }

}
