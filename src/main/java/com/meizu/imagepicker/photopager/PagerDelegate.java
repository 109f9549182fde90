/*
 * Contract for one pager page: a page view is created, then bound to an item with its pager state,
 * told about focus changes and finally recycled.
 */
package com.meizu.imagepicker.photopager;

import android.view.View;
import android.view.ViewGroup;

import com.meizu.imagepicker.data.MediaItem;

public interface PagerDelegate {

	public View createView(ViewGroup pagerParent);

	public void bindView(View view, int position, MediaItem item, int pagerPosition, int pagerCount,
	                     boolean fullscreen, boolean popLiteWindow, boolean checked);

	public boolean onFocusChanged(boolean focused, boolean active);

	public void recycleView(View view);

	public MediaItem getMediaItem();

	public String describeLive();
}
