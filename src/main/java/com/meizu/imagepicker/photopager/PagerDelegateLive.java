/*
 * Extends the image page with a live clip: the live layout adds a LiveView that is bound to the
 * LocalImage and laid over the PhotoView. Gaining focus plays a partial clip, losing focus stops
 * and hides it, and a long press plays the full clip until release. Every playback call first fits
 * the live view to the image's current display rectangle, so the clip lines up with any zoom or
 * pan.
 */
package com.meizu.imagepicker.photopager;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.imagepicker.R;
import com.meizu.imagepicker.data.LocalImage;
import com.meizu.imagepicker.data.MediaItem;
import com.meizu.imagepicker.ui.LiveView;

public class PagerDelegateLive extends PagerDelegateImage {

	public static final String TAG2 = PagerDelegateLive.class.getSimpleName();
	/**
	 * Set in bindView from the live layout and cleared on recycle; the long-press callbacks check
	 * it.
	 */
	public LiveView liveView = null;

	public PagerDelegateLive(PhotoPagerFragment.DataLoadedListener dataLoadedListener,
	                         SingleTabListener singleTabListener) {
		super(dataLoadedListener, singleTabListener);
	}

	@Override
	public View createView(ViewGroup pagerParent) {
		LayoutInflater inflater = LayoutInflater.from(pagerParent.getContext());
		View view = inflater.inflate(R.layout.item_photo_pager_live, pagerParent, false);
		return view;
	}

	@Override
	public void bindView(View view, int position, MediaItem item, int pagerPosition, int pagerCount,
	                     boolean fullscreen, boolean popLiteWindow, boolean checked) {
		super.bindView(view, position, item, pagerPosition, pagerCount, fullscreen, popLiteWindow,
				checked);
		photoView.setLongPressListener(this.longPressListener);
		liveView = view.findViewById(R.id.live_view);
		liveView.setData((LocalImage) item);
		liveView.setNeighbour(photoView);
	}

	@Override
	public boolean onFocusChanged(boolean sameObject, boolean active) {
		if (!super.onFocusChanged(sameObject, active)) {
			return false;
		}
		// Inactive focus changes affect only tiles.
		if (!active) {
			return true;
		}
		if (!bound) {
			focused = false;
			return true;
		}
		// Gaining focus aligns the live view with the image's on-screen rect before a partial
		// play; losing focus stops and hides it.
		if (sameObject) {
			Log.e(TAG2, "focus.play partial:");
			liveView.fitToRect(photoView.getImageDisplayRectF());
			liveView.playPartial();
		} else {
			Log.e(TAG2, "focus.standby:");
			liveView.stop();
			liveView.setShowing(false);
		}
		return true;
	}

	@Override
	public void recycleView(View view) {
		// The listener is removed before super.recycleView sets photoView to null.
		photoView.setLongPressListener(null);
		super.recycleView(view);
		liveView = null;
	}

	/**
	 * A long press plays the full clip over the displayed image with haptic feedback, and release
	 * stops and hides it; presses are ignored when no LiveView is attached.
	 */
	public final GestureListener.LongPressListener longPressListener =
			new GestureListener.LongPressListener() {
				@Override
				public void onLongPressStart() {
					super.onLongPressStart();
					if(liveView == null) {
						return;
					}
					liveView.fitToRect(PagerDelegateLive.this.photoView.getImageDisplayRectF());
					liveView.setScale(true);
					liveView.playFull();
					liveView.performHapticFeedback(0);
				}

				@Override
				public void onLongPressEnd() {
					super.onLongPressEnd();
					if(liveView == null) {
						return;
					}
					liveView.stop();
					liveView.setShowing(false);
				}
			};

	/**
	 * Plays the full clip without sound; requires a bound page, since both views must be set.
	 */
	public void startLive() {
		liveView.fitToRect(photoView.getImageDisplayRectF());
		liveView.playFullMuted();
	}
}
