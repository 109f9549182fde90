/*
 * An abstract ImageView base for one photo pager page that holds a bound MediaItem with its
 * rotation and sizes. Touch events go to a GestureListener that owns the current, final and
 * gesture matrices, and that listener calls back through the OuterGestureListener methods to
 * rotate, redraw and forward taps. Display rectangles come from mapping the drawable's intrinsic
 * bounds through those matrices, while computeRegionMatrix works from the item's source size for
 * tiles. A checkbox is drawn and hit-tested near the top corner at bounds computed by
 * updateCheckBoxBounds, which reruns on configuration and layout-direction changes. Temporary
 * RectF and Matrix objects come from the GestureListener.MathUtils pool.
 */
package com.meizu.imagepicker.photopager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.meizu.imagepicker.R;
import com.meizu.imagepicker.data.LocalImage;
import com.meizu.imagepicker.data.MediaItem;
import com.meizu.imagepicker.utils.GalleryUtils;

import java.io.File;

public abstract class PhotoBaseView extends AppCompatImageView
		implements IPhotoView, GestureListener.OuterGestureListener, Checkable {
	public final GestureListener gestureListener;
	public Rect checkBoxBounds;
	public boolean checked;
	/**
	 * Top edge of the checkbox in pixels; updateCheckBoxBounds replaces it with the live-button
	 * margin only in the pop-lite window, otherwise this default is used.
	 */
	public int checkBoxMarginTop = -1;
	public Drawable checkedDrawable;
	public Drawable checkBoxBackground;
	public boolean drawMask;
	/**
	 * Float copy of rotation, updated together with it by rotateImage and resetRotationToItem.
	 */
	public float rotationAngle = 0.0F;
	public MediaItem mediaItem;
	public boolean scaleAllowed = true;
	/**
	 * Source pixel size of the bound item, used by computeRegionMatrix; -1 until bindMediaItem.
	 */
	public int imageSourceWidth = -1;
	public int imageSourceHeight = -1;
	public boolean viewWithOriginalSize;
	public int rotation;
	public int pagerPosition;
	public int pagerCount;
	public Drawable placeholderDrawable;
	public MatrixListener matrixListener = null;
	public OnRotationChangedListener rotationChangedListener;
	public boolean checkBoxVisible = true;
	public SingleTabListener singleTabListener;
	public boolean interceptTouchEvent = false;
	public boolean popLiteWindow = false;
	public int[] locationInWindow = new int[2];
	/**
	 * Display size from the caller's fit rectangle, not the source size.
	 */
	public int imageWidth;
	public int imageHeight;

	public PhotoBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.loadCheckBoxDrawables();
		// The listener takes this view both as its outer callback target and, through
		// setPhotoView, as the IPhotoView it measures.
		this.gestureListener = new GestureListener(this.getContext(), this);
		this.gestureListener.setPhotoView(this);
	}

	public PhotoBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.loadCheckBoxDrawables();
		this.gestureListener = new GestureListener(this.getContext(), this);
		this.gestureListener.setPhotoView(this);
	}

	private void loadCheckBoxDrawables() {
		this.checkedDrawable = ResourcesCompat.getDrawable(this.getResources(),
				R.drawable.checkbox_selected_gallery, null);
		this.checkBoxBackground = ResourcesCompat.getDrawable(this.getResources(),
				R.drawable.checkbox_background, null);
	}

	/**
	 * Stores the pager state and item before resetRotationToItem, which reads mediaItem. Scaling
	 * is enabled only when the item is available, and rotation gestures are always turned off
	 * here.
	 */
	public void bindMediaItem(MediaItem item, int imageWidth, int imageHeight, int pagerPosition,
	                   int pagerCount, boolean fullscreen) {
		this.pagerPosition = pagerPosition;
		this.pagerCount = pagerCount;
		this.mediaItem = item;
		this.resetRotationToItem();
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;

		this.imageSourceWidth = item.getWidth();
		this.imageSourceHeight = item.getHeight();

		boolean available = isItemAvailable(item);
		this.scaleAllowed = available;
		// The availability result is also stored on the item itself.
		item.available = available;

		setAllowScale(available);
		setAllowRotate(false);
	}

	/**
	 * Places a square of photo_child_view_checkbox_size at the top end of the screen width. In
	 * left-to-right layouts left = widthPixels - size - margin, e.g. 1080 - 60 - 40 = 980, giving
	 * 980..1040; in right-to-left layouts the left edge is the margin itself.
	 */
	public final void updateCheckBoxBounds() {
		Context context = this.getContext();
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		int orientation = configuration.orientation;
		int width;
		if(popLiteWindow) {
			checkBoxMarginTop = getResources().getDimensionPixelSize(R.dimen.live_btn_margin);
		}
		width = getResources().getDimensionPixelSize(R.dimen.photo_child_view_checkbox_size);
		int left;
		if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
			left = getResources().getDimensionPixelSize(R.dimen.photo_child_view_checkbox_right);
		} else {
			left = getResources().getDimensionPixelSize(R.dimen.photo_child_view_checkbox_right);
			left = getResources().getDisplayMetrics().widthPixels - width - left;
		}
		checkBoxBounds = new Rect(left, checkBoxMarginTop, left + width, checkBoxMarginTop + width);
		this.checkedDrawable.setBounds(this.checkBoxBounds);
		this.checkBoxBackground.setBounds(this.checkBoxBounds);
		// Grows only the hit rectangle by 5 px on each side, after the drawables have taken the
		// unexpanded bounds, so taps just outside the checkbox still count in the pop-lite window.
		if (popLiteWindow) {
			checkBoxBounds.inset(-5, -5);
		}
	}

	/**
	 * Taps and long presses that the gesture listener reports as outside the image are forwarded
	 * unchanged; nothing happens without a listener.
	 */
	@Override
	public void onOuterSingleTap() {
		if (this.singleTabListener != null) {
			this.singleTabListener.onSingleTapOutside();
		}

	}

	@Override
	public void onOuterLongPress() {
		if (this.singleTabListener != null) {
			this.singleTabListener.onLongPressOutside();
		}

	}

	/**
	 * Resets and reuses the caller's matrix, or creates one when given null; the matrix stays
	 * identity until isImageReady is true.
	 */
	@Override
	public Matrix getDisplayMatrix(Matrix inMatrix) {
		Matrix matrix = null;
		if (inMatrix == null) {
			matrix = new Matrix();
		} else {
			matrix = inMatrix;
			matrix.reset();
		}

		if (!isImageReady()) {
			return matrix;
		}

		if (viewWithOriginalSize) {
			if (GalleryUtils.isBitmapValid(null)) {
				getWidth();
				throw new NullPointerException();
			}
			// Original-size mode keeps the drawable unscaled and centers it by integer halves,
			// e.g. a 1080 view and an 800 bitmap give a 140 px shift, then rotates it about the
			// view center.
			int bitmapWidth = getDrawable().getIntrinsicWidth();
			int bitmapHeight = getDrawable().getIntrinsicHeight();
			matrix.postTranslate((getWidth() - bitmapWidth) / 2,
					(getHeight() - bitmapHeight) / 2);

			matrix.postRotate((float) rotation, getWidth() / 2,
					getHeight() / 2);
		} else if (GalleryUtils.isBitmapValid(null)) {
			throw new NullPointerException();
		} else {
			// Otherwise the drawable's intrinsic bounds are fitted, centered, into the view with
			// the aspect ratio kept, and the pooled rects are then returned.
			RectF renderSrc =
					GestureListener.MathUtils.createRectF(0.0F, 0.0F, (float) this.getDrawable().getIntrinsicWidth(),
							(float) this.getDrawable().getIntrinsicHeight());
			RectF renderDst = GestureListener.MathUtils.createRectF(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
			matrix.setRectToRect(renderSrc, renderDst, Matrix.ScaleToFit.CENTER);
			GestureListener.MathUtils.releaseRectF(renderDst);
			GestureListener.MathUtils.releaseRectF(renderSrc);
		}

		return matrix;
	}

	public Drawable getCheckBoxDrawable() {
		return this.isChecked() ? this.checkedDrawable : this.checkBoxBackground;
	}

	/**
	 * The returned matrix comes from the MathUtils pool and holds the listener's current matrix;
	 * it is not released here.
	 */
	public Matrix getDrawCanvasMatrix() {
		Matrix matrix = GestureListener.MathUtils.acquireMatrix();
		this.gestureListener.getCurrentMatrix(matrix);
		return matrix;
	}

	/**
	 * Maps the image bounds through the current gesture matrix, then shifts the result by the
	 * parent's top, so the parent must be a ViewGroup. The pooled result is not released here.
	 */
	@Override
	public RectF getImageDisplayRectF() {
		RectF rectF = GestureListener.MathUtils.acquireRectF();
		Matrix matrix = GestureListener.MathUtils.acquireMatrix();
		this.gestureListener.getCurrentMatrix(matrix);
		RectF imageRectF = this.getImageRectF();
		matrix.mapRect(rectF, imageRectF);
		rectF.offset(0.0F, (float) ((ViewGroup) this.getParent()).getTop());
		GestureListener.MathUtils.releaseMatrix(matrix);
		GestureListener.MathUtils.releaseRectF(imageRectF);
		return rectF;
	}

	/**
	 * Same as getImageDisplayRectF but uses the listener's final matrix and adds no parent offset.
	 */
	public RectF getImageFinalDisplayRectF() {
		RectF rectF = GestureListener.MathUtils.acquireRectF();
		Matrix matrix = GestureListener.MathUtils.acquireMatrix();
		this.gestureListener.getFinalMatrix(matrix);
		RectF imageRectF = this.getImageRectF();
		matrix.mapRect(rectF, imageRectF);
		GestureListener.MathUtils.releaseMatrix(matrix);
		GestureListener.MathUtils.releaseRectF(imageRectF);
		return rectF;
	}

	/**
	 * Returns the intrinsic drawable bounds at the origin; without a drawable it falls back to the
	 * view's size, so callers still get a rect.
	 */
	@Override
	public RectF getImageRectF() {
		RectF imageRectF = GestureListener.MathUtils.acquireRectF();
		if (this.getDrawable() != null) {
			imageRectF.set(0.0F, 0.0F, (float) this.getDrawable().getIntrinsicWidth(),
					(float) this.getDrawable().getIntrinsicHeight());
		} else {
			Log.w("PhotoBaseView", "getImageRectF: bitmap and drawable are not valid.");
			imageRectF.set(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
		}

		return imageRectF;
	}

	/**
	 * Combines the source-size region matrix with the gesture matrix, so tile drawing follows pans
	 * and zooms; the pooled matrix is not released here.
	 */
	public Matrix getRegionBitmapMatrix() {
		Matrix matrix = this.computeRegionMatrix(GestureListener.MathUtils.acquireMatrix());
		matrix.postConcat(this.gestureListener.getGestureMatrix());
		return matrix;
	}

	public GestureListener getGestureListener() {
		return this.gestureListener;
	}

	/**
	 * False before layout, or before a drawable with positive intrinsic size is set, which makes
	 * the matrix methods return identity.
	 */
	@Override
	public boolean isImageReady() {
		return this.getDrawable() != null && this.getDrawable().getIntrinsicWidth() > 0
				&& this.getDrawable().getIntrinsicHeight() > 0 && this.getWidth() > 0
				&& this.getHeight() > 0;
	}

	/**
	 * Adds degrees modulo 360, e.g. 270 + 90 gives 0, stores the result on the item and notifies
	 * the rotation listener. Java's remainder keeps the sign, so 0 + -90 gives -90.
	 */
	@Override
	public void rotateImage(int degrees) {
		rotation = (degrees + rotation) % 360;
		this.rotationAngle = (float) rotation;
		this.mediaItem.setRotation(rotation);
		if (this.rotationChangedListener != null) {
			this.rotationChangedListener.onRotationChanged();
		}
	}

	/**
	 * Invalidates after notifying, so the next draw uses the new matrix.
	 */
	@Override
	public void onMatrixChanged() {
		if (this.matrixListener != null) {
			this.matrixListener.onMatrixUpdated();
		}
		this.invalidate();
	}

	@Override
	public void onGestureEnd() {
	}

	/**
	 * Screen width and orientation can change here, so the checkbox position is recomputed.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.updateCheckBoxBounds();
	}

	/**
	 * Layout direction decides which edge the checkbox sits at.
	 */
	@Override
	public void onRtlPropertiesChanged(int layoutDirection) {
		super.onRtlPropertiesChanged(layoutDirection);
		this.updateCheckBoxBounds();
	}

	@Override
	public void onSingleTapConfirmed(MotionEvent e) {
		if (this.singleTabListener != null) {
			// The event coordinates are already view-relative for the hit test. checkBoxBounds must
			// already be set by updateCheckBoxBounds.
			int x = (int) e.getX();
			int y = (int) e.getY();
			// A tap inside the checkbox counts as a checkbox tap only while the view is enabled;
			// on a disabled view it becomes a plain single tap.
			if (this.checkBoxBounds.contains(x, y) && this.isEnabled()) {
				this.singleTabListener.onCheckBoxTap(this);
			} else {
				this.singleTabListener.onSingleTap();
			}
		}

	}

	/**
	 * While interceptTouchEvent is set, events are left unconsumed and the gesture listener never
	 * sees them.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.isInterceptTouchEvent() ? false : this.gestureListener.onTouchEvent(event);
	}

	/**
	 * Non-local items count as available; a LocalImage needs a non-empty path to a file that
	 * exists, checked on disk at each bind.
	 */
	public final boolean isItemAvailable(MediaItem mediaItem) {
		if (mediaItem instanceof LocalImage) {
			if (TextUtils.isEmpty(mediaItem.getFilePath())) {
				return false;
			} else {
				File file = new File(mediaItem.getFilePath());
				return file.exists();
			}
		}
		return true;
	}

	/**
	 * Draws the checked or unchecked drawable at the bounds set by updateCheckBoxBounds, only
	 * while the view is enabled and the checkbox is visible.
	 */
	public void drawCheckBox(Canvas canvas) {
		if (this.isEnabled() && this.checkBoxVisible) {
			canvas.save();
			Drawable d = this.getCheckBoxDrawable();
			d.draw(canvas);
			canvas.restore();
		}
	}

	public void setAllowRotate(boolean allowRotate) {
		if (this.gestureListener != null) {
			this.gestureListener.setAllowRotate(allowRotate);
		}

	}

	public void setAllowScale(boolean allowScale) {
		if (this.gestureListener != null) {
			this.gestureListener.setAllowScale(allowScale);
		}

	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		// postInvalidate lets the redraw be requested from any thread.
		this.postInvalidate();
	}

	public void setDrawMask(boolean drawMask) {
		if (drawMask != this.drawMask) {
			this.drawMask = drawMask;
			this.invalidate();
		}
	}

	public void setIsPopLiteWindow(boolean isPopLiteWindow) {
		popLiteWindow = isPopLiteWindow;
	}

	public void setLongPressListener(GestureListener.LongPressListener longPressListener) {
		this.gestureListener.setLongPressListener(longPressListener);
	}

	public void setMatrixChangeListener(MatrixListener matrixChangeListener) {
		this.matrixListener = matrixChangeListener;
	}

	public void setOverScrollType(int overScrollType) {
		if (this.gestureListener != null) {
			this.gestureListener.setOverScrollType(overScrollType);
		}

	}

	/**
	 * Sets only the integer rotation; rotationAngle is left unchanged.
	 */
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setRotationChangeListener(OnRotationChangedListener changeListener) {
		this.rotationChangedListener = changeListener;
	}

	public void setSingleTapListener(SingleTabListener singleTabListener) {
		this.singleTabListener = singleTabListener;
	}

	public void setViewWithOriginalSize(boolean viewWithOriginalSize) {
		this.viewWithOriginalSize = viewWithOriginalSize;
	}

	@Override
	public void toggle() {
		this.checked = !this.checked;
	}

	public MediaItem getMediaItem() {
		return this.mediaItem;
	}

	/**
	 * mediaItem must be set before this is called.
	 */
	public void resetRotationToItem() {
		this.rotation = this.mediaItem.getRotation();
		this.rotationAngle = (float) this.rotation;
	}

	/**
	 * Fits the source size centered into the view, rotates it about the view center, then fits the
	 * rotated box into the view again. Example: a 4000x3000 source in a 1000x2000 view scales by
	 * 0.25 to 1000x750; rotating 90 degrees gives a 750x1000 box, which the second fit scales by
	 * min(1000/750, 2000/1000) = 1.333 to 1000x1333.
	 */
	public Matrix computeRegionMatrix(Matrix matrix) {
		Matrix _matrix;
		if (matrix == null) {
			_matrix = new Matrix();
		} else {
			_matrix = matrix;
			matrix.reset();
		}

		if (!this.isImageReady()) {
			return _matrix;
		}

		RectF src = GestureListener.MathUtils.createRectF(0.0F, 0.0F, (float) this.imageSourceWidth,
				(float) this.imageSourceHeight);
		RectF dst = GestureListener.MathUtils.createRectF(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
		_matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		Matrix preTranslate = GestureListener.MathUtils.acquireMatrix();
		_matrix.postRotate((float) this.rotation, this.getWidth() / 2,
				this.getHeight() / 2);
		// mapRect rewrites src in place as the rotated bounding box, which the second rect-to-rect
		// fit then scales back into the view.
		_matrix.mapRect(src);
		preTranslate.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		_matrix.postConcat(preTranslate);
		GestureListener.MathUtils.releaseMatrix(preTranslate);
		GestureListener.MathUtils.releaseRectF(dst);
		GestureListener.MathUtils.releaseRectF(src);
		return _matrix;
	}

	@Override
	public int getViewHeight() {
		return this.getHeight();
	}

	@Override
	public int getViewWidth() {
		return this.getWidth();
	}

	public boolean isAnimating() {
		return this.gestureListener.isAnimating();
	}

	@Override
	public boolean isChecked() {
		return this.checked;
	}

	public boolean isDrawMask() {
		return this.drawMask;
	}

	public boolean isInterceptTouchEvent() {
		return this.interceptTouchEvent;
	}

	public void setInterceptTouchEvent(boolean interceptTouchEvent) {
		this.interceptTouchEvent = interceptTouchEvent;
	}

	public boolean isOverScrolled() {
		return this.gestureListener.isOverScrolled();
	}

	@Override
	public boolean isViewWithOriginalSize() {
		return this.viewWithOriginalSize;
	}

	@Override
	public void onAnimationEnd() {
	}

	@Override
	public void onDragEnd() {
	}

	@Override
	public void performHaptic(int feedbackType) {
		// Haptic feedback goes through GalleryUtils, which decides whether the device supports it.
		GalleryUtils.performHapticIfSupported(this, feedbackType);
	}

	@Override
	public void onScroll(float dx, float dy) {
	}

	public interface MatrixListener {
		void onMatrixUpdated();
	}

	public interface OnRotationChangedListener {
		void onRotationChanged();
	}
}
