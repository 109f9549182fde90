/*
 * Fills one photo pager page with an image item and manages tiled decoding for it. createView
 * inflates the page, and bindView sets up the PhotoView and starts a Glide load that reports the
 * page position to the DataLoadedListener on success. Focus changes drive a region decoder:
 * gaining focus requests one from the app thread pool, while losing focus or recycling cancels the
 * pending request and recycles the tile adapter. Synchronized methods read and change the bound
 * and focused flags, which decide whether an arriving decoder is installed or recycled. The
 * expected order is createView, bindView, any number of onFocusChanged calls, then recycleView.
 */
package com.meizu.imagepicker.photopager;

import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.meizu.imagepicker.ImagePicker;
import com.meizu.imagepicker.R;
import com.meizu.imagepicker.data.LocalImage;
import com.meizu.imagepicker.data.MediaItem;
import com.meizu.imagepicker.scanner.LiveStruct;
import com.meizu.imagepicker.thread.Future;
import com.meizu.imagepicker.utils.BitmapUtils;
import com.meizu.imagepicker.utils.GalleryUtils;

public class PagerDelegateImage implements PagerDelegate {
	public static final String TAG = PagerDelegateImage.class.getSimpleName();
	public final PhotoPagerFragment.DataLoadedListener dataLoadedListener;
	public final SingleTabListener singleTabListener;

	/**
	 * Set by bindView and cleared by recycleView; the methods that use it require a bound page.
	 */
	public PhotoView photoView = null;
	public MediaItem mediaItem;
	public LiveStruct liveStruct;
	/**
	 * focused and bound are read and written under the instance lock by onFocusChanged,
	 * recycleView and onTileDecoderReady, and decide whether an arriving decoder is used.
	 */
	public boolean focused = false;
	public boolean bound = false;

	public TileImageViewAdapter tileAdapter = null;
	/**
	 * Holds at most one pending decoder request, because any earlier request is cancelled before a
	 * new one starts or the page is recycled.
	 */
	public Future<BitmapRegionDecoder> tileDecoderFuture = null;

	public PagerDelegateImage(PhotoPagerFragment.DataLoadedListener dataLoadedListener,
	                          SingleTabListener singleTabListener) {
		this.dataLoadedListener = dataLoadedListener;
		this.singleTabListener = singleTabListener;
	}

	@Override
	public View createView(ViewGroup pagerParent) {
		LayoutInflater inflater = LayoutInflater.from(pagerParent.getContext());
		View view = inflater.inflate(R.layout.item_photo_pager_image, pagerParent, false);
		return view;
	}

	@Override
	public void bindView(View view, int position, MediaItem item, int pagerPosition, int pagerCount,
	                     boolean fullscreen, boolean popLiteWindow, boolean checked) {
		bound = true;
		mediaItem = item;
		liveStruct = (item instanceof LocalImage) ? ((LocalImage) item).liveStruct : null;
		// Fit rectangle for the item at this pager position, handed to the view as its display
		// size.
		Rect rect = GalleryUtils.computeFitRect(item, pagerPosition, pagerCount, item.getRotation(), fullscreen);
		PhotoView photoView = view.findViewById(R.id.photo);
		this.photoView = photoView;
		photoView.setChecked(checked);
		photoView.setIsPopLiteWindow(popLiteWindow);
		photoView.setSingleTapListener(this.singleTabListener);
		photoView.setActivated(true);
		photoView.bindMediaItem(item, rect.width(), rect.height(), pagerPosition, pagerCount, fullscreen);
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		RequestBuilder<Drawable> builder =
				Glide.with(photoView).load(item.getUri()).listener(new RequestListener<Drawable>() {
					// Reports the page position once Glide delivers the drawable; returning false
					// lets Glide still set it on the target. A failed load reports nothing.
					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
					                 DataSource dataSource, boolean isFirstResource) {
						Log.i("glide", "pagerDone" + model + " source:" + dataSource);
						dataLoadedListener.onDataLoaded(position);
						return false;
					}

					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
					                 boolean isFirstResource) {
						return false;
					}
				});
		// For live images the live data's string form becomes part of the cache key, so the same
		// URI with different live data does not reuse a cached result.
		if (item instanceof LocalImage && ((LocalImage) item).liveStruct != null) {
			builder = builder.signature(new ObjectKey(((LocalImage) item).liveStruct.toString()));
		}
		builder.into(photoView);
		Log.i(TAG, "bindView. position:" + position + " item:" + item);
	}

	@Override
	public synchronized boolean onFocusChanged(boolean sameObject, boolean active) {
		if (focused == sameObject) {
			return true;
		}
		focused = sameObject;
		Log.i(TAG, "focusChanged:" + focused + " item:" + mediaItem + " active:" + bound);
		// An unbound page stays unfocused, so the first focus after binding still counts as a
		// change.
		if (!bound) {
			focused = false;
			return true;
		}

		// Items whose mime type BitmapUtils reports as unsupported get no tiles and keep only the
		// Glide image.
		if (!BitmapUtils.isSupportedImageType(mediaItem.getMimeType())) {
			return true;
		}
		if (tileDecoderFuture != null) {
			tileDecoderFuture.cancel();
			tileDecoderFuture = null;
		}
		if (!focused) {
			if (tileAdapter != null) {
				Log.i(TAG, "releaseTileDecoder:" + mediaItem);
				tileAdapter.recycle();
				tileAdapter = null;
			}
		} else {
			Log.i(TAG, "initTileDecoder:" + mediaItem);
			tileDecoderFuture = ImagePicker.getInstance()
					.getThreadPool()
					.requestRegionDecoder(mediaItem.getFilePath(), (future) -> PagerDelegateImage.this.onTileDecoderFuture(future));
		}
		return true;
	}

	@Override
	public synchronized void recycleView(View view) {
		bound = false;
		Log.i(TAG, "recycleView:" + mediaItem);
		if (tileDecoderFuture != null) {
			tileDecoderFuture.cancel();
			tileDecoderFuture = null;
		}
		if (tileAdapter != null) {
			tileAdapter.recycle();
			tileAdapter = null;
		}
		photoView.setSingleTapListener(null);
		photoView = null;
		mediaItem = null;
		liveStruct = null;
	}

	private void onTileDecoderFuture(Future future) {
		BitmapRegionDecoder regionDecoder;
		// Null or cancelled futures are dropped, and so is a null decoder result.
		if (future == null || future.isCancelled()) {
			return;
		}
		regionDecoder = (BitmapRegionDecoder) future.get();
		if (regionDecoder != null) {
			onTileDecoderReady(regionDecoder);
		}
	}

	/**
	 * Installs the decoder only while the page is still bound and focused, sizing tiles to the
	 * view's current size and the item's rotation; otherwise the decoder is recycled so it is not
	 * left open.
	 */
	public final synchronized void onTileDecoderReady(BitmapRegionDecoder regionDecoder) {
		if (bound && focused) {
			Log.i(TAG, "onTileDecoderReady:" + mediaItem);
			tileAdapter = new TileImageViewAdapter();
			tileAdapter.setRegionDecoder(regionDecoder, photoView.getWidth(), photoView.getHeight(),
					mediaItem.getRotation());
			// Old tiles are cleared before the new adapter is set, and refreshTiles then starts
			// drawing from the new adapter.
			photoView.clearTiles();
			photoView.setTileTransition(false);
			photoView.setTileAdapter(tileAdapter, mediaItem);
			photoView.refreshTiles();
		} else {
			regionDecoder.recycle();
		}
	}

	@Override
	public String describeLive() {
		return String.valueOf(liveStruct);
	}

	@Override
	public MediaItem getMediaItem() {
		return mediaItem;
	}

	@Override
	public String toString() {
		return mediaItem + " live:" + liveStruct;
	}
}
