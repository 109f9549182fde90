/*
 * Plays the zoom transition between a thumbnail's on-screen rectangle and the same image shown
 * centered at its fitted size. startAnim gets the thumbnail rectangle from the bound adapter and
 * the fitted image size from the media. getAnimParams then installs a clipping background and
 * returns the translation and scale that map the full image onto the thumbnail, and runTransition
 * animates this view's transform while fading the shared view. bind must be called before
 * startAnim, because adapter and sharedView are used without null checks. The clip animation and
 * the transform use the same curve and a 270 ms duration, so the crop and the zoom move together.
 */
package com.meizu.imagepicker.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import androidx.core.util.Consumer;

import com.meizu.common.interpolator.PathInterpolatorCompat;
import com.meizu.imagepicker.data.MediaItem;
import com.meizu.imagepicker.drawable.ClipDrawableEx;
import com.meizu.imagepicker.utils.GalleryUtils;

public class AnimatorView extends View {
    public static final String TAG = AnimatorView.class.getSimpleName();

    public SharedViewAnimationAdapter adapter;
    public View sharedView;
    // true when the animation is entering, false when exiting
    public boolean entering = false;
    /**
     * Set to true as soon as runTransition starts, including the 16 ms start delay, and back to
     * false only in the transition's end callback.
     */
    public boolean animating = false;
    /**
     * Kept so that a later createAnimDrawable call can cancel a clip animation that is still
     * running before it starts a new one.
     */
    private ValueAnimator clipAnimator;

    public AnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Update listener of clipAnimator; it only applies while the background is still a
     * ClipDrawableEx, so replacing the background quietly stops the clip updates.
     */
    private void updateClipProgress(ValueAnimator v) {
        if (getBackground() instanceof ClipDrawableEx) {
            ((ClipDrawableEx) getBackground()).setProgress((float) v.getAnimatedValue());
        }
    }

    /**
     * Returns {tx, ty, scale}: the offset of the thumbnail's center from the screen's center, and
     * the scale that matches the image's short side to the thumbnail. Example: screen 1080x2340,
     * landscape image 1080x720, 200x200 thumb centered at (300, 400) gives tx = -240, ty = -770,
     * scale = 200/720 ≈ 0.278; the long side overflows and is cropped by the clip drawable.
     */
    public final float[] getAnimParams(boolean entering, int screenW, int screenH, Drawable currentImage,
                                  Rect thumb, Size imageSize) {
        boolean isLandscape = imageSize.getWidth() > imageSize.getHeight();
        setBackground(createAnimDrawable(currentImage, imageSize, thumb, entering, isLandscape));

        Log.i(TAG, "getAnimParam: screenW:" + screenW
                + " screenH:" + screenH + " thumb:" + thumb + " imageSize:" + imageSize);
        // Only an entering transition resizes this view to the image size, centered; an exiting
        // one keeps the current layout.
        if (entering) {
            relayout(imageSize.getWidth(), imageSize.getHeight());
        }

        float scale = isLandscape ? (float) thumb.height() / (float) imageSize.getHeight()
                : (float) thumb.width() / (float) imageSize.getWidth();
        return new float[] {
                thumb.centerX() - (screenW / 2f), // tx
                thumb.centerY() - (screenH / 2f), // ty
                scale
        };
    }

    /**
     * Returns null when the fitted rectangle is empty, which makes startAnim give up.
     */
    public final Size getThumbSize(MediaItem media, int screenW, int screenH) {
        Rect displayRect = GalleryUtils.computeFitRect(media, screenW, screenH, media.getRotation());
        return displayRect.isEmpty() ? null : new Size(displayRect.width(), displayRect.height());
    }

    /**
     * An image that is already a ClipDrawableEx is reused with its current clip; otherwise equal
     * insets are cut from both ends of the long side so the image matches the thumbnail's aspect.
     * Example: landscape 1080x720 with a 200x200 thumb gives scale 3.6 and clipH = (1080 - 720) /
     * 2 / 1080 ≈ 0.167 on the left and on the right.
     */
    public Drawable createAnimDrawable(Drawable currentImage, Size aspect, Rect thumb, boolean entering, boolean isLandscape) {
        ClipDrawableEx drawable;
        if (currentImage instanceof ClipDrawableEx) {
            drawable = (ClipDrawableEx) currentImage;
        } else {
            if (isLandscape) {
                float scale = (float) aspect.getHeight() / (float) thumb.height();
                float clipH = (aspect.getWidth() - (thumb.width() * scale)) / 2 / (float) aspect.getWidth();
                drawable = new ClipDrawableEx(currentImage, clipH, 0, clipH, 0);
            } else {
                float scale = (float) aspect.getWidth() / (float) thumb.width();
                float clipV = (aspect.getHeight() - (thumb.height() * scale)) / 2 / (float) aspect.getHeight();
                drawable = new ClipDrawableEx(currentImage, 0, clipV, 0, clipV);
            }
            if (!entering) {
                // A new drawable for an exit starts at progress 0, which is the value the exit
                // animator starts from.
                drawable.setProgress(0);
            }
        }
        if (clipAnimator != null) {
            clipAnimator.cancel();
        }
        // Entering runs the progress from 1 to 0 and exiting from 0 to 1.
        ValueAnimator clipAnim = ValueAnimator.ofFloat((float) (entering ? 1 : 0), (float) (entering ? 0 : 1));
        clipAnimator = clipAnim;
        clipAnim.setInterpolator(new PathInterpolatorCompat(0.12f, 0.487f, 0, 1));
        clipAnim.setDuration(270);
        clipAnim.setStartDelay(16);
        clipAnim.addUpdateListener(this::updateClipProgress);
        clipAnim.start();
        return drawable;
    }


    /**
     * Returns false without animating, and without calling doneCallback, when the image or media
     * is null, the adapter gives no thumbnail rectangle, or the fitted size is empty.
     */
    public boolean startAnim(boolean entering, MediaItem currentMedia, int screenW, int screenH,
                      Drawable startAnim, Consumer<Boolean> doneCallback) {
        animate().cancel();
        if (startAnim == null || currentMedia == null) {
            return false;
        }
        this.entering = entering;
        Rect thumbRect = new Rect();
        if (!adapter.getThumbRect(thumbRect)) {
            return false;
        }
        Size imageSize = getThumbSize(currentMedia, screenW, screenH);
        Log.i(TAG, "startAnim.thumb:" + thumbRect + " view:" + imageSize);
        if (imageSize == null) {
            return false;
        }
        float[] params = getAnimParams(entering, screenW, screenH, startAnim, thumbRect, imageSize);
        float tX = params[0];
        float tY = params[1];
        float scale = params[2];

        runTransition(entering, tX, tY, scale, doneCallback);
        return true;
    }

    public void relayout(int w, int h) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        Log.i(TAG, "relayout:" + lp.width + " " + lp.height);
    }


    public void bind(SharedViewAnimationAdapter adapter, View sharedView) {
        this.adapter = adapter;
        this.sharedView = sharedView;
    }

    /**
     * Entering starts at the thumbnail's offset and scale and animates to the identity transform;
     * exiting goes the other way. The listener hides the adapter's thumbnail when the transition
     * starts, and it clears animating and reports true when it ends. onAnimationCancel is empty,
     * so a cancelled transition does not call doneCallback.
     */
    public final void runTransition(boolean entering, float tX, float tY, float scale, Consumer<Boolean> doneCallback) {
        ViewPropertyAnimator animator = animate();
        animator.setStartDelay(16);
        animator.cancel();

        float startTx = entering ? tX : 0;
        float finalTx = entering ? 0 : tX;
        float startTy = entering ? tY : 0;
        float finalTy = entering ? 0 : tY;
        // The start values are set directly so that the animator runs from them and not from
        // whatever transform was left over.
        setTranslationX(startTx);
        setTranslationY(startTy);
        animator.translationX(finalTx);
        animator.translationY(finalTy);
        setScaleX(entering ? scale : 1);
        setScaleY(entering ? scale : 1);
        animator.scaleX(entering ? 1 : scale);
        animator.scaleY(entering ? 1 : scale);
        animator.setInterpolator(new PathInterpolatorCompat(0.12f, 0.487f, 0, 1));
        animator.setDuration(270);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setAnimating(AnimatorView.this, true);
                adapter.setVisibilityFor(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setAnimating(AnimatorView.this, false);
                doneCallback.accept(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animating = true; // start animation
        // The shared view fades in when entering and out when exiting, over 180 ms on a different
        // curve, so the fade finishes before the 270 ms zoom.
        ViewPropertyAnimator viewAnimator = sharedView.animate();
        sharedView.setAlpha(entering ? 0 : 1);
        viewAnimator.alpha(entering ? 1 : 0);

        viewAnimator.setInterpolator(new PathInterpolatorCompat(0.33f, 0, 0.67f, 1));
        viewAnimator.setDuration(180);
        viewAnimator.setStartDelay(16);
        viewAnimator.start();

        animator.start();
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Static setter that returns the value it stores; the anonymous listener calls it with the
     * outer instance.
     */
    public static boolean setAnimating(AnimatorView view, boolean v) {
        return view.animating = v;
    }
}
