/*
 * Runs each touch event through a scale detector and a gesture detector. Drags post-translate and
 * pinches post-scale one gesture matrix, which getCurrentMatrix applies after the photo view's
 * display matrix. Confirmed taps, scrolls, matrix changes and gesture ends go to the outer
 * listener. Long presses go to the long-press listener when one is set, and to the outer one
 * otherwise. Drag and long-press ends are reported when the touch lifts or is cancelled.
 */
package com.meizu.imagepicker.photopager;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.ArrayDeque;

/**
 * The gestures on a photo page: taps, long presses, drags and pinches. Drags and pinches build the
 * gesture matrix, applied over the photo's fitted display matrix.
 */
public class GestureListener {
    private final OuterGestureListener outer;
    private final GestureDetector detector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Holds every drag and pinch applied so far. getGestureMatrix hands out this instance itself,
     * so changes made through it reach getCurrentMatrix.
     */
    private final Matrix gestureMatrix = new Matrix();
    private IPhotoView photoView;
    private LongPressListener longPressListener;
    private boolean allowScale = true;
    private boolean allowRotate;
    /**
     * Set only when a long press went to the long-press listener, so the lift pairs it with
     * exactly one onLongPressEnd.
     */
    private boolean longPressing;
    private boolean dragging;
    private int overScrollType;

    public interface OuterGestureListener {
        void onOuterSingleTap();

        void onOuterLongPress();

        void onMatrixChanged();

        void onGestureEnd();

        void onSingleTapConfirmed(MotionEvent e);

        void onScroll(float dx, float dy);

        void onDragEnd();

        /** A rotation gesture turned the photo by the degrees (only where rotation is allowed). */
        void rotateImage(int degrees);
    }

    /** Hears a long press start and end. */
    public abstract static class LongPressListener {
        public void onLongPressStart() {
        }

        public void onLongPressEnd() {
        }
    }

    public GestureListener(Context context, OuterGestureListener outer) {
        this.outer = outer;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouchEvent report the down as handled, so a view that
                // passes that result on keeps getting the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                outer.onSingleTapConfirmed(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) {
                    longPressing = true;
                    longPressListener.onLongPressStart();
                } else {
                    outer.onOuterLongPress();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy run from the new point back to the previous one, so they are negated:
                // a finger moving 10 px right gives dx of -10 and shifts the photo 10 px right.
                gestureMatrix.postTranslate(-dx, -dy);
                dragging = true;
                outer.onScroll(dx, dy);
                outer.onMatrixChanged();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (!allowScale) {
                    return false;
                }
                // Scaling about the focus keeps that point still: factor 1.1 at focus (100,100)
                // moves (200,100) to (210,100).
                gestureMatrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                outer.onMatrixChanged();
                return true;
            }
        });
    }

    public void setPhotoView(IPhotoView photoView) {
        this.photoView = photoView;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and the result is true if either one handled it.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Only the last finger's lift or a cancel ends the gesture. onGestureEnd comes on every
        // such event, after any drag or long-press end.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (longPressing) {
                longPressing = false;
                longPressListener.onLongPressEnd();
            }
            if (dragging) {
                dragging = false;
                outer.onDragEnd();
            }
            outer.onGestureEnd();
        }
        return handled;
    }

    /** The photo's display matrix with the gesture applied. */
    public void getCurrentMatrix(Matrix out) {
        // Resetting first leaves only the gesture when there is no photo view. Post-concatenating
        // applies the gesture in screen space after the display matrix: a 0.5 display scale then a
        // 10 px gesture shift sends (100,0) to (60,0).
        out.reset();
        if (photoView != null) {
            photoView.getDisplayMatrix(out);
        }
        out.postConcat(gestureMatrix);
    }

    /** Where the current gesture ends; gestures here do not animate, so the current matrix. */
    public void getFinalMatrix(Matrix out) {
        getCurrentMatrix(out);
    }

    public Matrix getGestureMatrix() {
        return gestureMatrix;
    }

    public void setAllowScale(boolean allowScale) {
        this.allowScale = allowScale;
    }

    public void setAllowRotate(boolean allowRotate) {
        this.allowRotate = allowRotate;
    }

    public void setLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public void setOverScrollType(int overScrollType) {
        this.overScrollType = overScrollType;
    }

    public boolean isAnimating() {
        return false;
    }

    public boolean isOverScrolled() {
        return false;
    }

    /** Pools of rects and matrices, so drawing allocates none. */
    public static final class MathUtils {
        /**
         * Each pool keeps at most 16 objects, and further releases are dropped. push and poll both
         * use the head, so the last object released is the next one handed out.
         */
        private static final ArrayDeque<RectF> RECTS = new ArrayDeque<>();
        private static final ArrayDeque<Matrix> MATRICES = new ArrayDeque<>();

        private MathUtils() {
        }

        public static synchronized RectF acquireRectF() {
            RectF rect = RECTS.poll();
            if (rect == null) {
                return new RectF();
            }
            // A reused rect is emptied so it starts like a new one.
            rect.setEmpty();
            return rect;
        }

        public static RectF createRectF(float left, float top, float right, float bottom) {
            RectF rect = acquireRectF();
            rect.set(left, top, right, bottom);
            return rect;
        }

        /**
         * Each object must be released only once and not used afterwards, since the pool may hand
         * it to another caller.
         */
        public static synchronized void releaseRectF(RectF rect) {
            if (rect != null && RECTS.size() < 16) {
                RECTS.push(rect);
            }
        }

        public static synchronized Matrix acquireMatrix() {
            Matrix matrix = MATRICES.poll();
            if (matrix == null) {
                return new Matrix();
            }
            matrix.reset();
            return matrix;
        }

        public static synchronized void releaseMatrix(Matrix matrix) {
            if (matrix != null && MATRICES.size() < 16) {
                MATRICES.push(matrix);
            }
        }
    }
}
