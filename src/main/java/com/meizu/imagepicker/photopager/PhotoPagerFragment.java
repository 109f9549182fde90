/*
 * Shows a media set as a full-screen, swipeable photo pager with enter and exit animations and
 * tap-to-select. show() adds the fragment with an item path and index hint. onViewCreated takes
 * the media set and selection from the shared view model, observes currentIndex and starts the
 * loader. onLoadFinished fills the adapter and restores the position; each currentIndex change
 * runs showItemAt, which moves the pager and refreshes the live button and the host's animation
 * state. The pager stays hidden until the current page reports its data loaded and no animation is
 * running, whichever of the two comes last.
 */
package com.meizu.imagepicker.photopager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meizu.imagepicker.ImagePicker;
import com.meizu.imagepicker.ImagePickerActivity;
import com.meizu.imagepicker.PickerViewModel;
import com.meizu.imagepicker.R;
import com.meizu.imagepicker.SelectionLiveData;
import com.meizu.imagepicker.data.ContentListener;
import com.meizu.imagepicker.data.LocalImage;
import com.meizu.imagepicker.data.MediaItem;
import com.meizu.imagepicker.data.MediaSet;
import com.meizu.imagepicker.data.Path;
import com.meizu.imagepicker.ui.AnimatorView;
import com.meizu.imagepicker.ui.SharedViewAnimationAdapter;
import com.meizu.imagepicker.utils.GalleryUtils;
import com.meizu.imagepicker.utils.MutableIntLiveData;

import java.util.ArrayList;

/**
 * Acts as its own loader callback and page-change listener; both are registered in onViewCreated.
 */
public class PhotoPagerFragment extends Fragment implements
		LoaderManager.LoaderCallbacks<ArrayList<MediaItem>>,
		ViewPager.OnPageChangeListener {
	public static final String TAG = PhotoPagerFragment.class.getSimpleName();
	private PhotoViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	private MediaSet mediaSet;
	private SelectionLiveData selectionLiveData; // 当前选中的项
	/**
	 * -1 means no position yet; restoreCurrentItem replaces it with the index hint from the
	 * arguments.
	 */
	private final MutableIntLiveData currentIndex = new MutableIntLiveData(-1);
	private MediaItem currentItem = null;
	private View liveButton; // Live按钮
	private AnimatorView animatorView;
	private SharedViewAnimationAdapter animationAdapter; // 使用方提供的动画支援
	private Drawable placeholderDrawable;

	/**
	 * Tapping a checked page deselects it; otherwise the page is marked only when select returns
	 * true, so a refused selection leaves it unchecked.
	 */
	private final SingleTabListener tabListener = new SingleTabListener() { // 每个view的点击回调，负责多选逻辑
		@Override
		public void onSingleTab(PhotoBaseView view) {
			if (view.isChecked()) { // 反选操作
				view.setChecked(false);
				selectionLiveData.deselect(view.getMediaItem());
				return;
			}
			boolean selected = selectionLiveData.select(view.getMediaItem());
			// 仅当选中成功时，标记view为选中
			if (selected)
				view.setChecked(true);
		}
	};
	/**
	 * Neighbouring offscreen pages also report loads; only the page at the current index may
	 * reveal the pager.
	 */
	private final DataLoadedListener dataLoadedListener = index -> { // 每个view的相关数据的加载完成回调
		if (index != currentIndex.getValueOrDefault()) return;
		dataLoaded = true;
		Log.w(TAG, "onDataLoaded showPagerView--->");
		showPagerView();
	};

	public interface DataLoadedListener { // 每个view的相关数据的加载完成回调
		void onDataLoaded(int index);
	}

	private int containerWidth = 0;
	private int containerHeight = 0;
	private boolean fullscreen = false;
	//  ViewPager滑动的状态. 仅在scroll结束后,再显示本地live
	private boolean pageIdle = true;
	/**
	 * Set by dataLoadedListener and required by showPagerView before the pager is made visible.
	 */
	private boolean dataLoaded = false;

	/**
	 * Adds the fragment to the back stack, so a back press, including the one onLoadFinished sends
	 * on empty data, removes it again.
	 */
	public static void show(FragmentManager fragmentManager, int contentId, Path itemPath, int indexHint,
							@NonNull SharedViewAnimationAdapter animationAdapter,
							@NonNull Drawable placeholderDrawable) {
		PhotoPagerFragment fragment = new PhotoPagerFragment();
		// These two are kept as fields, not in the arguments bundle, so they do not survive
		// recreation from saved state. onCreateAnimation, showItemAt and finishTransition check
		// animationAdapter for null.
		fragment.animationAdapter = animationAdapter;
		fragment.placeholderDrawable = placeholderDrawable;

		Bundle args = new Bundle();
		// Stored as a string and resolved back to a media object through the data manager in
		// restoreCurrentItem.
		args.putString("item_path", itemPath.toString());
		args.putInt("item_index_hint", indexHint);
		fragment.setArguments(args);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(contentId, fragment, "fragment_photo_pager");
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@NonNull
	@Override
	public Loader<ArrayList<MediaItem>> onCreateLoader(int id, Bundle args) {
		// Uses mediaSet, so the loader must be started only after onViewCreated has assigned it,
		// as it is there.
		return new PhotoPagerLoader(ImagePicker.getContext(), mediaSet);
	}

	/**
	 * Reloads the media set off the main thread. The content listener is attached in prepareLoad
	 * and detached in releaseData; while attached, a content change calls Loader.onContentChanged,
	 * which loads again if the loader is started.
	 */
	public static class PhotoPagerLoader extends GalleryDataLoader<ArrayList<MediaItem>> {

		private final MediaSet mediaSet;

		public PhotoPagerLoader(Context context, MediaSet mediaSet) {
			super(context);
			this.mediaSet = mediaSet;
		}

		@Override
		public ArrayList<MediaItem> loadInBackground() {
			mediaSet.reload();
			ArrayList<MediaItem> loadedItems = mediaSet.getMediaItems();
			Log.i(TAG, "loadInBackground:" + loadedItems.size());
			return loadedItems;
		}

		@Override
		public void prepareLoad() {
			mediaSet.addContentListener(contentListener);
		}

		@Override
		public void releaseData() {
			mediaSet.removeContentListener(contentListener);
		}

		/**
		 * One listener instance is kept so that the same object is passed to both
		 * addContentListener and removeContentListener.
		 */
		private final ContentListener contentListener = this::handleContentChanged;

		private void handleContentChanged() {
			onContentChanged();
			Log.i(TAG, "onContentChanged");
		}
	}


	@Override
	public void onLoadFinished(@NonNull Loader<ArrayList<MediaItem>> loader, ArrayList<MediaItem> data) {
		// With nothing to show, the fragment closes itself by sending a back press to the
		// activity.
		if (data == null || data.isEmpty()) {
			Log.i(TAG, "onLoadFinished.empty, return");
			ComponentActivity activity = getActivity();
			if (activity != null)
				activity.onBackPressed();
			return;
		}
		Log.i(TAG, "onLoadFinished.size:" + data.size());
		// Items must be in the adapter before restoreCurrentItem, because the index it sets leads
		// to showItemAt reading pagerAdapter.items.
		pagerAdapter.setItems(data);
		restoreCurrentItem(data); // 恢复现场，设置viewPager的位置和currentItem
		Log.i(TAG, "onLoadFinished.index:" + currentIndex.getValue() + " item:" + currentItem);
	}

	/**
	 * Example: hint 5, ten items. If item 5 equals the previous item, the index stays 5. If not,
	 * the list is scanned: a match at 4 gives 4, and no match gives 0, the first item. An index of
	 * 10 or more skips straight to the scan.
	 */
	private void restoreCurrentItem(ArrayList<MediaItem> data) { // 恢复 viewPager的curent index和 currnetItem, 优先用当前内存中的currentitem，其次用argument里面的ItemPath初始化
		MediaItem theFirstItem = data.get(0);
		Bundle arguments = getArguments();
		// The in-memory item wins over the argument path, so a reload after a content change keeps
		// the page the user is on.
		MediaItem prevCurrentItem = this.currentItem != null ? this.currentItem : (MediaItem)ImagePicker.getInstance().getDataManager().getMediaObject(arguments.getString("item_path"));
		int currentIndex = this.currentIndex.getValueOrDefault();
		if(currentIndex == -1) {
			currentIndex = arguments.getInt("item_index_hint");
		}

		// 优先按index恢复位置,找到
		boolean foundPositionByIndex = false;
		int positionByIndex = 0;
		MediaItem currentItem = theFirstItem;
		// Guards data.get against an index at or past the end of a shorter reloaded list.
		if (data.size() > currentIndex) {
			MediaItem tentativeItem = data.get(currentIndex);
			if (tentativeItem.equals(prevCurrentItem)) {
				foundPositionByIndex = true;
				positionByIndex = currentIndex;
				currentItem = tentativeItem;
			}
		}

		if (!foundPositionByIndex) {
			for (int i = 0; i < data.size(); i++) { // foundPostionByIndex 为false，可能是当前currentItem已被删除，或者index越界了。 找到currentItem匹配的item位置并恢复
				MediaItem item = data.get(i);
				if (item.equals(prevCurrentItem)) {
					positionByIndex = i;
					currentItem = item;
					break;
				}
			}
		}

		currentIndex = positionByIndex;

		// The observer set up in onViewCreated turns this value into a showItemAt call.
		this.currentIndex.setValue(currentIndex);
		this.currentItem = currentItem;
	}

	/**
	 * Each page's object is a PagerDelegate, which is also set as the tag of its view. All lookups
	 * scan the pager's children for that tag.
	 */
	public class PhotoPagerAdapter extends PagerAdapter {

		private final ArrayList<MediaItem> items = new ArrayList<>();

		public void setItems(ArrayList<MediaItem> data) {
			items.clear();
			items.addAll(data);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object unusedObject) {
			// ViewPager passes back the object instantiateItem returned, here the page's delegate.
			PagerDelegate delegate = (PagerDelegate) unusedObject;
			View view = findViewForDelegate(container, delegate);
			if (view == null) {
				return;
			}
			try {
				delegate.recycleView(view);
				container.removeView(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object output) {
			PagerDelegate viewPosition = (PagerDelegate) view.getTag();
			PagerDelegate outputPosition = (PagerDelegate)output;
			// A view belongs to a page only if its tag is an equal delegate; untagged views never
			// match.
			return viewPosition != null && viewPosition.equals(outputPosition);
		}

		@Nullable
		public PagerDelegate findDelegate(@NonNull ViewGroup parent, MediaItem item) {
			View view = findViewForItem(parent, item);
			if (view != null) {
				return (PagerDelegate) view.getTag();
			}
			return null;
		}

		@Nullable
		public View findViewForDelegate(final ViewGroup parent, PagerDelegate needle) {
			if (needle == null) {
				return null;
			}
			for (int i = 0; i < parent.getChildCount(); i++) {
				View childView = parent.getChildAt(i);
				PagerDelegate itemPosition = (PagerDelegate) childView.getTag();
				if (itemPosition != null && itemPosition.equals(needle)) {
					return childView;
				}
			}
			return null;
		}

		@Nullable
		public View findViewForItem(final ViewGroup parent, MediaItem needle) {
			if (needle == null) {
				return null;
			}
			for (int i = 0; i < parent.getChildCount(); i++) {
				View childView = parent.getChildAt(i);
				PagerDelegate itemPosition = (PagerDelegate) childView.getTag();
				if (itemPosition != null && itemPosition.getMediaItem().equals(needle)) {
					return childView;
				}
			}
			return null;
		}

		@Nullable
		public PhotoView findPhotoView(ViewGroup parent, MediaItem mediaItem) {
			View view = findViewForItem(parent, mediaItem);
			return view != null ? (PhotoView) view.findViewById(R.id.photo) : null;
		}

		/**
		 * After notifyDataSetChanged, a page whose item is gone, or whose live info string differs
		 * from what its delegate describes, returns POSITION_NONE. ViewPager then destroys and
		 * rebuilds that page, so the delegate type matches the item again. Other pages keep their
		 * new position.
		 */
		@Override
		public int getItemPosition(Object object) {
			PagerDelegate pagerImageItem = (PagerDelegate) object;
			MediaItem item = pagerImageItem.getMediaItem();
			int position = items.indexOf(item);
			if (position == -1)
				return POSITION_NONE;
			if (item instanceof LocalImage) {
				// String.valueOf gives "null" for a missing liveInfo, so the comparison also
				// catches a change between live and plain.
				String describeLiveAny = String.valueOf(((LocalImage)item).liveInfo);
				String deletedLiveAny = pagerImageItem.describeLive();
				if (!TextUtils.equals(describeLiveAny, deletedLiveAny)) {
					Log.i(TAG, "item changed. recreate pager. item:" + item + " oldStruct:" + deletedLiveAny +  " new:" + describeLiveAny);
					return POSITION_NONE;
				}
			}
			return position;
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {

			MediaItem item = items.get(position);
			if (item == null) {
				return -1;
			}
			PagerDelegate delegate;
			// Type codes come from getItemType: 0 for a plain image, 2 for a live image.
			switch (getItemType(item)) {
				case 0: // 普通图片
					delegate = new PagerDelegateImage(dataLoadedListener, tabListener);
					break;
				case 2: // Live图片
					delegate = new PagerDelegateLive(dataLoadedListener, tabListener);
					break;
				default:
					return -1;
			}

			View view = delegate.createView(container);
			// Binds with the container size from ensureScreenSize and the current selection, so
			// the check mark matches the shared selection state.
			delegate.bindView(view, position, item, containerWidth, containerHeight, false, fullscreen, selectionLiveData.isSelected(item));
			// The tag must be set before the view is used, because isViewFromObject and every
			// finder rely on it.
			view.setTag(delegate);
			container.addView(view, 0);
			return delegate;
		}

		private int getItemType(MediaItem item) {
			if (item instanceof LocalImage && ((LocalImage) item).liveInfo != null) {
				return 2;
			}
			return 0;
		}
	}

	@Override
	public void onPageSelected(final int position) {
		// Captured before setValue, because the observer's showItemAt replaces currentItem; the
		// comparison below depends on that swap having happened.
		final MediaItem prevItem = currentItem;
		currentIndex.setValue(position);
		boolean prevIdle = false;
		if (prevItem != currentItem) {
			PagerDelegate primePhotoRenderer = pagerAdapter.findDelegate(viewPager, prevItem);
			// A live page losing focus reports whether it was idle; any other page counts as idle.
			// The result is passed on to the newly focused page.
			prevIdle = primePhotoRenderer instanceof PagerDelegateLive ? primePhotoRenderer.onFocusChanged(false, true) : true;
		}
		PagerDelegate primePhotoRenderer = pagerAdapter.findDelegate(viewPager, currentItem);
		primePhotoRenderer.onFocusChanged(true, prevIdle);
		Log.d(TAG, "onPageSelected: " + position + " prevItem:" + prevItem + " currentItem:" + currentItem);
	}

	@Override
	public void onPageScrolled(final int i, final float v, final int i1) {
	}

	// state值有0那么滑动完成
	@Override
	public void onPageScrollStateChanged(final int state) {
		Log.d(TAG, "onPageScrollStateChanged: " + state);
		// Live playback waits for the swipe to settle; the button is shown only in the idle state.
		pageIdle = (state == ViewPager.SCROLL_STATE_IDLE);

		updateLiveButton();
	}

	/**
	 * Fits the item into the container using its rotation and sizes the animator view to match, so
	 * an exit animation starts from the size on screen.
	 */
	public void resizeTempImage(MediaItem mediaItem) {
		if (mediaItem == null || animatorView == null) return;
		ensureScreenSize();
		Rect rect = GalleryUtils.computeFitRect(mediaItem, containerWidth, containerHeight, mediaItem.getRotation());
		animatorView.relayout(rect.width(), rect.height());
	}

	private void updateLiveButton() {
		boolean showLiveButton = false;
		// Shown only when the pager is idle and the current item carries live info.
		if (pageIdle && currentItem instanceof LocalImage && ((LocalImage)currentItem).liveInfo != null) {
			showLiveButton = true;
		}
		liveButton.setVisibility(showLiveButton ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoaderReset(@NonNull Loader loader) {

	}

	/**
	 * Entering animates from the host's item using the placeholder; exiting animates from the
	 * current item using its PhotoView drawable, which may be null. If startAnim reports it is
	 * running, the pager is hidden behind the animator view; otherwise the transition is finished
	 * at once.
	 */
	@Nullable
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		boolean animating = false;
		if (animatorView != null && animationAdapter != null) {
			ensureScreenSize();
			MediaItem item;
			Drawable startDrawable;
			if (enter) {
				item = animationAdapter.getItem();
				startDrawable = placeholderDrawable;
			} else {
				item = currentItem;
				@Nullable PhotoView photoView = pagerAdapter.findPhotoView(viewPager, item);
				startDrawable = photoView != null ? photoView.getDrawable() : null;
			}
			animating = animatorView.startAnim(enter, item, containerWidth, containerHeight, startDrawable, this::finishTransition);
		}
		if (animating) {
			prepareTransition(enter);
			if (!enter) {
				// A zero-distance translation moves nothing. Its 370 ms duration only keeps the
				// fragment's view in place while the animator view plays the exit.
				Animation animation = new TranslateAnimation(0, 0, 0, 0);
				animation.setDuration(370);
				return animation;
			}
		} else {
			finishTransition(enter);
		}
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	public void showPagerView() {
		// Called both when the current page's data loads and when the enter transition ends.
		// Whichever comes second finds the other condition met and reveals the pager.
		if (viewPager.getVisibility() == View.INVISIBLE && !animatorView.isAnimating() && dataLoaded) {
			viewPager.setVisibility(View.VISIBLE);
			Log.i(TAG, "showPager!");
			if (isAdded()) {
				animatorView.setAlpha(0);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.photo_pager_layout, container, false);
		viewPager = (PhotoViewPager) root.findViewById(R.id.photo_pager);
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.photopager_margin));
		// Keeps two pages on each side alive, so their views and delegates can still be found by
		// the finders.
		viewPager.setOffscreenPageLimit(2);
		viewPager.addOnPageChangeListener(this);


		pagerAdapter = new PhotoPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		animatorView = (AnimatorView)root.findViewById(R.id.temp_image);
		// animationAdapter is null after the fragment is recreated from saved state, because it is
		// not kept in the arguments.
		animatorView.bind(animationAdapter, root.findViewById(R.id.background_view));

		liveButton = root.findViewById(R.id.live_button);
		liveButton.setOnClickListener(this::onLiveButtonClick);
		return root;
	}

	private void onLiveButtonClick(View clickedView) {
		PagerDelegate delegate =  pagerAdapter.findDelegate(viewPager, currentItem);
		if (delegate instanceof PagerDelegateLive) {
			PagerDelegateLive delegateLive = (PagerDelegateLive)delegate;
			delegateLive.startLive();
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments == null) {
			return;
		}

		final PickerViewModel viewModel = PickerViewModel.getViewModel(getActivity());
		mediaSet = viewModel.getMediaSet();
		selectionLiveData = viewModel.getSelection();
		// Tied to the view lifecycle, so index changes drive showItemAt only while the view
		// exists.
		currentIndex.observe(getViewLifecycleOwner(), integer -> showItemAt(integer));

		// initLoader reuses an existing loader with id 1, so after recreation the cached result is
		// delivered again without a new load.
		LoaderManager.getInstance(this).initLoader(1, null, this);
		ensureScreenSize();
	}

	private void ensureScreenSize() {
		// The sizes stay 0 until the content view has been laid out, so later calls measure again
		// until both are non-zero.
		if (containerWidth != 0 && containerHeight != 0) return;
		Activity activity = getActivity();
		if (activity != null) {
			View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			containerWidth = content.getWidth();
			containerHeight = content.getHeight();
			if (activity instanceof ImagePickerActivity)
				fullscreen = ((ImagePickerActivity)activity).isPopupMode();
		}
	}

	/**
	 * Jumps without a smooth scroll and tells the host the new item and index, so an exit
	 * animation targets the item now on screen.
	 */
	private void showItemAt(int index) {
		Log.i(TAG, "currentIndex:" + index);
		currentItem = pagerAdapter.items.get(index);
		viewPager.setCurrentItem(index, false);
		viewPager.setCurrentView(pagerAdapter.findPhotoView(viewPager, currentItem));
		updateLiveButton();

		if (animationAdapter != null)
			animationAdapter.updateItem(currentItem, currentIndex.getValueOrDefault());
		resizeTempImage(currentItem);
	}

	/**
	 * Runs immediately when no animation starts, or as the animator's end callback; only the enter
	 * path may reveal the pager.
	 */
	public void finishTransition(boolean enter) {
		if (enter && isAdded()) {
			showPagerView();
		}
		if (animatorView != null) {
			animatorView.setAlpha(0);
			animatorView.setVisibility(View.INVISIBLE);
		}
		if (animationAdapter != null) {
			animationAdapter.setVisibilityFor(true);
		}
	}

	/**
	 * Hides the pager so that only the animator view's copy is seen. On exit the live button is
	 * hidden as well, since updateLiveButton may have shown it.
	 */
	private void prepareTransition(boolean enter) {
		viewPager.setVisibility(View.INVISIBLE);
		if (animatorView != null) {
			animatorView.setVisibility(View.VISIBLE);
			animatorView.setAlpha(1);
		}
		if (!enter) liveButton.setVisibility(View.GONE);
	}
}
