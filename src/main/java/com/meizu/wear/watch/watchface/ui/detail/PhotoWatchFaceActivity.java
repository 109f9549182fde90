/*
 * Shows a photo watch face's detail screen. On top of the base buttons it adds a horizontal strip
 * whose first tile opens a photo picker and whose other tiles preview the held photos. Photos come
 * from a shared PhotoSourceViewModel into setPhotos, which copies them, recomputes the three
 * enable flags and rebuilds the adapter. Picked photos come back through onActivityResult,
 * PhotoPicker and addPhotos. onStateUpdated, run by the base class after every refresh, recomputes
 * the same flags from watchFaceState, compareState and addedCount. The thumbnail shows a random
 * held photo through maskDrawable, or the repository thumbnail when there are none.
 */
package com.meizu.wear.watch.watchface.ui.detail;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meizu.imagepicker.ImagePicker;
import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.bean.WatchPhotoInfo;
import com.meizu.wear.watch.watchface.model.WatchFaceRepository;
import com.meizu.wear.watch.watchface.ui.widget.RoundedDrawable;
import com.meizu.wear.watch.watchface.viewmodel.PhotoSourceViewModel;
import com.meizu.wear.watch.watchface.viewmodel.SingletonViewModelStore;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoWatchFaceActivity extends WFDetailBaseActivity {
    /**
     * True when launched with the is_dynamic extra; it is passed to the view model, the picker and
     * the photo source screen.
     */
    public boolean isDynamic;

    /**
     * Enables the manager button; after setPhotos it is true only when at least one photo is held.
     */
    public boolean hasPhotosEnabled = false;
    /**
     * Enables both action buttons: it needs at least one photo and is false when this face is
     * added and is the only added face.
     */
    public boolean canSetEnabled = false;
    /**
     * Enables the add tile at adapter position 0; it is read at bind time, so a change shows only
     * when that tile is rebound.
     */
    public boolean isPreviewEnabled = false;
    /**
     * Reused frame for the random thumbnail photo; it gets an overlay only for
     * photoWatchFaceService2.
     */
    public RoundedDrawable maskDrawable;

    public MzRecyclerView previewList;
    public StylePreviewListAdapter previewAdapter;

    public TextView photoNumTips;
    public View managerButton;
    public TextView styleTipsText;

    public PhotoPicker photoPicker;

    public List<WatchPhotoInfo> photos;
    public PhotoSourceViewModel photoSourceViewModel;

    @Override
    public void onStateUpdated() {
        super.onStateUpdated();

        // State -1 (no list yet) and the no-WearOS state turn every flag off. Only a SAME version
        // compare derives flags from the photos; e.g. state ADDED with addedCount 1 and 4 photos
        // gives hasPhotos true, preview true, canSet false.
        if (watchFaceState != -1 && watchFaceState != WF_ADD_STATE_NO_WEAROS) {
            if (compareState == WatchFaceRepository.CompareState.SAME) {
                canSetEnabled = photos != null && photos.size() > 0
                        && !(watchFaceState == WF_ADD_STATE_ADDED && addedCount == 1);
                hasPhotosEnabled = photos != null && photos.size() > 0;
                isPreviewEnabled = true;

                // Only reached with a real state, so the first refresh inside super.onCreate,
                // which has state -1 while photoSourceViewModel is still null, never calls it.
                photoSourceViewModel.onCreate();
            } else {
                hasPhotosEnabled = false;
                isPreviewEnabled = false;
                canSetEnabled = false;
            }
        } else {
            hasPhotosEnabled = false;
            isPreviewEnabled = false;
            canSetEnabled = false;

        }

        // Runs after refreshState set the action buttons, so these flags override its enable
        // state.
        refreshButtonsEnabled();
    }

    private void refreshButtonsEnabled() {
        actionButton1.setEnabled(canSetEnabled);
        actionButton2.setEnabled(canSetEnabled);

        // Still null during the first refresh run by super.onCreate, before attachPreviewList
        // inflates the strip.
        if (managerButton != null) {
            managerButton.setEnabled(hasPhotosEnabled);

            previewList.requestLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialises the picker library before PhotoPicker is built below.
        ImagePicker.init(getApplication());

        Intent intent = getIntent();
        isDynamic = (intent != null) && (intent.getBooleanExtra("is_dynamic", false));

        // Must run before any setPhotos callback, which uses previewList and styleTipsText.
        attachPreviewList(stylesContainer);

        // Taken from the singleton store, so the instance outlives this activity and is shared
        // with anything else using that store.
        photoSourceViewModel = new ViewModelProvider(SingletonViewModelStore.getInstance(),
                PhotoSourceViewModel.PhotoFactory.getInstance(getApplication()))
                .get(PhotoSourceViewModel.class);

        photoSourceViewModel.getPhotosData(isDynamic).observe(this, new Observer<List<WatchPhotoInfo>>() {
            @Override
            public void onChanged(List<WatchPhotoInfo> watchPhotoInfos) {
                setPhotos(watchPhotoInfos);
            }
        });

        // Registered as a lifecycle observer here and removed again in onDestroy.
        getLifecycle().addObserver(photoSourceViewModel);

        maskDrawable = new RoundedDrawable(this);
        if (WatchFaceRepository.photoWatchFaceService2.equals(componentName)) {
            maskDrawable.setOverlayDrawable(ContextCompat.getDrawable(this, R.drawable.wf_photo_func_mask));
        }

        // Photos picked through this picker go to addPhotos; a null result is ignored.
        photoPicker = new PhotoPicker(this,
                isDynamic,
                photoSourceViewModel,
                new Observer<List<WatchPhotoInfo>>() {
                    @Override
                    public void onChanged(List<WatchPhotoInfo> watchPhotoInfos) {
                        if (watchPhotoInfos != null) {
                            addPhotos(watchPhotoInfos);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(photoSourceViewModel);

        // Cached photos are cleared only when the last known state was no WearOS connection.
        if (watchFaceState == WF_ADD_STATE_NO_WEAROS) {
            photoSourceViewModel.cleanCache();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the picker, whatever its requestCode.
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }

    public final void addPhotos(List<WatchPhotoInfo> watchPhotoInfos) {
        if (this.photos != null) {
            // New photos go in front of the list. Adapter positions are one higher because of the
            // add tile, so inserting 2 photos notifies positions 1 and 2.
            this.photos.addAll(0, watchPhotoInfos);
            previewAdapter.notifyItemRangeInserted(1, watchPhotoInfos.size());
        }

        // Runs even when photos is still null; the thumbnail then falls back to the repository
        // image.
        updatePreviewImage();
    }

    public void attachPreviewList(ViewGroup container) {
        View content = LayoutInflater.from(this)
                .inflate(R.layout.function_photo_source, container, true);

        previewList = content.findViewById(R.id.style_preview_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewList.setLayoutManager(layoutManager);
        previewList.setClipToPadding(false);
        previewList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, RecyclerView.State state) {
                // Every tile except the add tile at position 0 gets the item margin on its left,
                // so the strip starts flush.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.wf_style_item_margin);
                }
            }
        });

        photoNumTips = content.findViewById(R.id.photo_num_tips);
        managerButton = content.findViewById(R.id.manager_btn);

        styleTipsText = content.findViewById(R.id.style_tips_text);

        managerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the photo source screen for the same static or dynamic photo set.
                Intent photoSourceIntent = new Intent(PhotoWatchFaceActivity.this, PhotoSourceActivity.class);
                photoSourceIntent.putExtra("is_dynamic", isDynamic);
                startActivity(photoSourceIntent);
            }
        });

        // Uses the flag as it is at inflation; later changes arrive through refreshButtonsEnabled.
        managerButton.setEnabled(hasPhotosEnabled);
    }

    public final void updatePreviewImage() {
        // Nothing can be drawn before the base layout has bound the thumbnail view.
        if (thumbnailView == null) {
            return;
        }

        if (photos == null || photos.size() <= 0) {
            // With no photos, the repository thumbnail is loaded without disk caching and wrapped
            // in a new RoundedDrawable.
            Glide.with(this)
                    .load(Uri.parse(repository.getThumbnailUrl(componentName)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            RoundedDrawable myDrawable = new RoundedDrawable(PhotoWatchFaceActivity.this);
                            myDrawable.setContentDrawable(resource);
                            thumbnailView.setImageDrawable(myDrawable); // 把临时drawble资源设置给自定义drawable
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } else {
            // Picks one photo at random; e.g. with 5 photos nextInt(5) gives an index from 0 to 4.
            // Its bitmap is drawn inside the shared maskDrawable.
            Random rd = new Random();
            WatchPhotoInfo previewPhoto = photos.get(rd.nextInt(photos.size()));
            maskDrawable.setContentDrawable(new BitmapDrawable(getResources(), previewPhoto.getBitmap()));
            thumbnailView.setImageDrawable(maskDrawable);
        }
    }

    public final void setPhotos(List<WatchPhotoInfo> photos) {
        boolean isPhotosChanged = false;

        // A null list or no WearOS connection is treated as an empty list, which also turns the
        // add tile off.
        if (photos == null || watchFaceState == WF_ADD_STATE_NO_WEAROS) {
            photos = new ArrayList<WatchPhotoInfo>();

            hasPhotosEnabled = false;
            isPreviewEnabled = false;
        } else {
            hasPhotosEnabled = true;
            // The add tile is switched on only for a matching version; otherwise the flag keeps
            // its previous value.
            if (compareState == WatchFaceRepository.CompareState.SAME) {
                isPreviewEnabled = true;
            }
        }

        // Change is judged by size only: 3 photos replaced by 3 others leave the thumbnail as it
        // was, while 3 becoming 4 picks a new one.
        if (this.photos == null || this.photos.size() != photos.size()) {
            isPhotosChanged = true;
        }

        // Copied into a list this activity owns, which addPhotos may grow later.
        this.photos = new ArrayList<>(photos);

        // Same rule as in onStateUpdated, but without checking compareState.
        canSetEnabled = this.photos.size() > 0
                && !(watchFaceState == WF_ADD_STATE_ADDED && addedCount == 1);

        // Overrides the true set above, so an empty non-null list leaves the manager button off.
        hasPhotosEnabled = this.photos.size() > 0;

        refreshButtonsEnabled();

        if (this.photos.size() == 0) {
            styleTipsText.setText(R.string.wf_photo_style_no_photo_tips);
        } else {
            styleTipsText.setText(R.string.wf_detail_style_list_tips);
        }


        if (isPhotosChanged) {
            updatePreviewImage();
        }

        // A new adapter on every update, sharing this.photos, so later addPhotos inserts show
        // through notifyItemRangeInserted.
        previewAdapter = new StylePreviewListAdapter(this.photos);
        previewList.setAdapter(previewAdapter);
    }

    public final void openPhotoPicker() {
        photoPicker.launchPicker();
    }

    /**
     * Shows one add tile followed by one preview tile per photo. It holds the activity's list
     * itself, not a copy, so position p shows photos.get(p - 1).
     */
    public class StylePreviewListAdapter extends RecyclerView.Adapter<ViewHolder> {
        public List<WatchPhotoInfo> photos;

        public StylePreviewListAdapter(List<WatchPhotoInfo> photos) {
            this.photos = photos;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the add tile and type 1 a photo preview; onCreateViewHolder picks the
            // layout from this.
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            ViewHolder viewHolder;

            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_photo_add, parent, false);

                viewHolder = new AddViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_image_preview, parent, false);

                viewHolder = new ViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0) {
                holder.itemView.setOnClickListener(this::onAddClicked);
                // The tile's enable state is fixed when it is bound, from isPreviewEnabled.
                holder.itemView.setEnabled(isPreviewEnabled);
            } else {
                WatchPhotoInfo photoInfo = photos.get(position - 1);

                // Each bind wraps the photo bitmap in a new RoundedDrawable.
                RoundedDrawable roundedDrawable = new RoundedDrawable(PhotoWatchFaceActivity.this);
                roundedDrawable.setContentDrawable(new BitmapDrawable(getResources(),
                        photoInfo.getBitmap()));
                holder.previewImage.setImageDrawable(roundedDrawable);

                // Preview tiles have no click action.
                holder.itemView.setOnClickListener(null);
            }
        }

        private void onAddClicked(View view) {
            openPhotoPicker();
        }

        @Override
        public int getItemCount() {
            // One more than the photo count for the add tile, so an empty list still shows one
            // tile.
            return this.photos.size() + 1;
        }
    }

    /**
     * previewImage is looked up by id in either layout and is only read for preview tiles at
     * positions above 0.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;

        public ViewHolder(View itemView) {
            super(itemView);

            previewImage = (ImageView)itemView.findViewById(R.id.preview_image);
        }
    }

    /**
     * Marks the add tile; it adds nothing to ViewHolder.
     */
    public static class AddViewHolder extends ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);


        }
    }
}
