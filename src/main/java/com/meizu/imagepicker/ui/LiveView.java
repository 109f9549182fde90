/*
 * Plays a live photo's video clip on a TextureView that sits over a PhotoView neighbour. setData
 * derives a short muted partial task that ends at the key time, and a full task. play stores the
 * task and then either seeks the existing player, prepares a player if a surface exists, or only
 * shows the view until a surface arrives. A seek completion starts playback up to the task's end
 * time, and when playback completes the task is cleared and the view may be hidden. Visibility
 * changes are posted to the UI thread as fade animations that can add a 1.05 zoom, which is
 * mirrored onto the neighbour; player fields are guarded by this view's monitor.
 */
package com.meizu.imagepicker.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.meizu.common.interpolator.PathInterpolatorCompat;
import com.meizu.flyme.SMediaPlayer.SMediaPlayer;
import com.meizu.imagepicker.data.LocalImage;
import com.meizu.imagepicker.photopager.PhotoView;
import com.meizu.imagepicker.scanner.LiveStruct;

import java.util.concurrent.atomic.AtomicBoolean;

public class LiveView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final String TAG = LiveView.class.getSimpleName();
    public Surface surface;
    public LocalImage media;
    public PhotoView neighbour = null;

    public SMediaPlayer mediaPlayer = null;

    public PlayTask playingTask = null;
    public PlayTask partialTask = null;
    public PlayTask fullTask = null;

    /**
     * Seek position that preparePlayer applies when no task is pending; it is reset to -1 after
     * every prepare, so it is used at most once.
     */
    public int pendingPosition = -1;

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setNeighbour(PhotoView neighbour) {
        this.neighbour = neighbour;
    }


    /**
     * Clears the task, which hides the view only if the task has hideWhenDone set.
     */
    private void onPlayCompletion(SMediaPlayer player) {
        Log.i(TAG, "mediaPlayer onCompletion");
        clearPlayTask();
    }

    /**
     * Playback is started here and not in startPlayingTask: the view is shown, the player stops at
     * the task's end and plays silently for muted tasks. A seek with no task, such as a
     * pendingPosition seek, only moves the frame.
     */
    private void onSeekCompleted(SMediaPlayer player) {
        Log.i(TAG, "onSeekComplete: ");
        if (playingTask != null) {
            setShowing(true);
            player.setStopTime(playingTask.end);
            player.setVolume(playingTask.mute ? 0 : 1);
            player.start();
        }
    }

    /**
     * Registered as the error listener; it drops both the task and the player under the lock, so
     * the next play() prepares a new player.
     */
    private void releasePlayer() {
        synchronized (this) {
            playingTask = null;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Does nothing if a player already exists. media must have been set through setData first,
     * because its path is read without a null check.
     */
    public final synchronized void preparePlayer(Surface surface) {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new SMediaPlayer();
        mediaPlayer.setOnPlayCompletedListener(this::onPlayCompletion);
        mediaPlayer.setOnSeekCompleteListener(this::onSeekCompleted);
        mediaPlayer.setOnErrorListener(this::releasePlayer);
        mediaPlayer.setSurface(surface);
        mediaPlayer.setAudioEnabled(true);

        LocalImage img = media;
        Log.i(TAG, "setDataSource:" + img.filePath);
        mediaPlayer.setDataSource(img);

        mediaPlayer.prepareWithStream(null);
        // Checked again because the player can be cleared during preparation, for example by the
        // error listener.
        if (mediaPlayer != null) {
            if (playingTask != null) {
                startPlayingTask();
            } else if (pendingPosition != -1) {
                mediaPlayer.seekTo(pendingPosition);
            }
            pendingPosition = -1;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.e(TAG, "---- onSurfaceTextureAvailable. playing:" + playingTask);
        // The Surface is kept in a field so that a later play() can prepare a player when none
        // exists.
        preparePlayer(this.surface = new Surface(surface));
    }

    @Override
    public synchronized boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.i(TAG, "onSurfaceTextureDestroyed: ");
        Surface oldSurface = this.surface;
        this.surface = null;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.e(TAG, "---- onSurfaceTextureSizeChanged");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Called for each new video frame; the listener receives the current player, which may be
        // null.
        if (mSurfaceListener != null) {
            mSurfaceListener.onSurfaceUpdated(this, mediaPlayer);
        }
    }


    public final void clearPlayTask() {
        if (playingTask != null && playingTask.hideWhenDone) {
            setShowing(false);
        }
        playingTask = null;
    }

    /**
     * Pauses without releasing the player; clearing the task means a seek completion that is still
     * pending will not restart playback.
     */
    public void stop() {
        if (mediaPlayer != null) {
            Log.i(TAG, "stop: " + mediaPlayer.getCurrentPosition());
            mediaPlayer.pause();
        }
        clearPlayTask();
    }

    /**
     * playingTask is assigned before the lock is taken; on the no-surface path the task waits
     * until onSurfaceTextureAvailable prepares the player and preparePlayer picks it up.
     */
    public void play(PlayTask task) {
        Log.i(TAG, "play: " + task);
        playingTask = task;
        synchronized (this) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                startPlayingTask();
            } else if (surface != null) {
                preparePlayer(this.surface);
            } else {
                setShowing(true);
            }
        }
    }

    /**
     * Example: currentTime 1500 gives a partial task from 900 to 1500; 400 gives 0 to 400; 0 or
     * less gives no partial task. The full task uses the crop point's x and y as start and end, or
     * 0 to Integer.MAX_VALUE without one. When liveStruct is null, both tasks keep their previous
     * values.
     */
    public void setData(LocalImage image) {
        this.media = image;
        LiveStruct liveStruct = image.liveStruct;
        if (liveStruct != null) {
            int diff = liveStruct.currentTime;
            if (diff <= 0) {
                partialTask = null;
            } else {
                int duration = 600;
                int start = diff - duration;
                if (start < 0) {
                    start = 0;
                }
                partialTask = new PlayTask(start, diff, true, true);
            }

            Point keyframe = liveStruct.getCropSize();
            fullTask = keyframe != null ? new PlayTask(
                    keyframe.x, keyframe.y, liveStruct.mute, false
            ) : new PlayTask(0, Integer.MAX_VALUE, liveStruct.mute, false);
        }
        Log.i(TAG, "onBindView: " + image + " partialTask:" + partialTask);
    }

    public void playPartial() {
        if (partialTask == null) {
            Log.i(TAG, "play: keyFrame at 0, skip partial");
            return;
        } else {
            play(partialTask);
        }
    }

    /**
     * Only seeks to the task start; onSeekCompleted then sets the stop time and starts playback.
     */
    public final void startPlayingTask() {
        if (playingTask == null) {
            return;
        }
        Log.i(TAG, "realPlay:" + playingTask);
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(playingTask.start);
        }
    }

    /**
     * Target visibility; animateVisibility changes it with compareAndSet, so a repeated show or
     * hide is normally ignored.
     */
    public final AtomicBoolean showing = new AtomicBoolean(false);
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();

    public final void resetTransform() {
        setTransform(new Matrix());
        if (neighbour != null) {
            neighbour.setScaleMatrix(null);
        }
    }

    /**
     * Zooms by up to 5% around the view center: in from 1 to 1.05 when fading in, back from 1.05
     * to 1 when fading out. Example: progress 0.5 is eased by the accelerate curve to 0.25, so the
     * scale is 1.0125 when fading in and 1.0375 when fading out.
     */
    private void updateScaleFrame(boolean fadeIn, ValueAnimator v) {
        float progress = (float) v.getAnimatedValue();

        float p = interpolator.getInterpolation(progress);
        float scale = p * 0.05f;
        float finalScale = fadeIn ? 1 + scale : 1.05f - scale;
        Matrix transform = new Matrix();

        transform.setScale(finalScale, finalScale, getWidth() / 2f, getHeight() / 2f);
        setTransform(transform);
        if (neighbour != null) {
            neighbour.setScaleMatrix(finalScale);
        }
        postInvalidateOnAnimation();
    }

    /**
     * When true, the next show zooms in; hiding clears it.
     */
    public boolean scaled = false;

    public void setScale(boolean scaled) {
        this.scaled = scaled;
    }

    /**
     * A show adds the zoom only if scaled is set, and otherwise resets the transform; a hide zooms
     * back only if a non-identity transform is left. Durations are 300 ms for a show or a zooming
     * hide and 200 ms for a plain hide. The hide's end action sets GONE and resets the transform.
     */
    public final void animateVisibility(boolean visible) {
        if (!showing.compareAndSet(!visible, visible)) {
            // already in this state; only re-run when showing with scale
            if (!visible || !scaled) {
                return;
            }
        }
        Log.i(TAG, "onShowingChanged:" + showing);
        // ui thread
        setLiveVisibility(LiveView.VISIBLE);
        animate().cancel();
        boolean withScale;
        if (visible) {
            withScale = scaled;
            if (!withScale) {
                resetTransform();
            }
        } else {
            scaled = false;
            withScale = !getTransform(null).isIdentity();
        }

        ViewPropertyAnimator animator = animate()
                .setDuration(visible || withScale ? 300 : 200)
                .alpha(visible ? 1 : 0)
                .setInterpolator(new PathInterpolatorCompat(0.33f, 0, 0.67f, 1));
        if (!visible) {
            animator = animator.withEndAction(this::hideAfterAnimation);
        }
        if (withScale) {
            animator = animator.setUpdateListener(v -> updateScaleFrame(visible, v));
        } else {
            animator = animator.setUpdateListener(null);
        }
        animator.start();
    }

    private void hideAfterAnimation() {
        setLiveVisibility(LiveView.GONE);
        resetTransform();
    }

    /**
     * Uses the same range and mute flag as fullTask but hides the view when done; fullTask is null
     * unless setData received a LiveStruct.
     */
    public void playFullMuted() {
        play(new PlayTask(fullTask.start, fullTask.end, fullTask.mute, true));
    }

    public void playFull() {
        play(fullTask);
    }

    /**
     * For 90 or 270 degree media the rectangle's width and height are swapped about its center,
     * because the view is rotated afterwards. Example: (0,0,100,200) becomes (-50,50,150,150), and
     * after a 90 degree rotation it covers the original area. The layout is also grown by 1 px on
     * each side.
     */
    public void fitToRect(RectF rect) {
        if (rect == null) {
            return;
        }
        int degrees = media.getRotation();
        if (degrees % 180 != 0) {
            float cx = rect.centerX();
            float cy = rect.centerY();
            rect.set(cx - (rect.height() / 2), cy - (rect.width() / 2), cx + (rect.height() / 2), cy + (rect.width() / 2));
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.width = (int) rect.width() + 2;
        lp.height = (int) rect.height() + 2;
        lp.leftMargin = (int) rect.left - 1;
        lp.topMargin = (int) rect.top - 1;
        setLayoutParams(lp);
        setRotation(degrees);
    }

    // setVisibility is blocked; visibility changes go through here
    public void setLiveVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Any direct call fails, so visibility can only change through setLiveVisibility and the
     * showing animation.
     */
    @Override
    public void setVisibility(int visibility) {
        throw new UnsupportedOperationException();
    }

    private void updateShowing(boolean show) {
        animateVisibility(show);
    }

    /**
     * Posted so that animateVisibility runs on the view's thread, even when the call comes from a
     * player callback such as onSeekCompleted.
     */
    public void setShowing(boolean show) {
        post(() -> {
            updateShowing(show);
        });
    }

    /**
     * Playback range: start is the seek target and end is passed to the player as its stop time.
     * toString leaves out hideWhenDone.
     */
    public static class PlayTask {
        public int start;
        public int end;
        public boolean mute;
        public boolean hideWhenDone;

        public PlayTask(int start, int end, boolean mute, boolean hideWhenDone) {
            this.start = start;
            this.end = end;
            this.mute = mute;
            this.hideWhenDone = hideWhenDone;
        }

        @Override
        public String toString() {
            return "PlayTask {" + start + " - " + end
                    + " mute:" + mute
                    + "}";
        }
    }

    public interface SurfaceListener {
        void onSurfaceUpdated(TextureView surface, SMediaPlayer player);
    }

    public SurfaceListener mSurfaceListener = null;
}
