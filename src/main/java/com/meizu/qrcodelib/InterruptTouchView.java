/*
 * Feeds every touch to a GestureDetector and passes single taps, double taps and two-finger
 * pinches on to the PreviewTouchListener, doing nothing for any of them while no listener is set.
 */
package com.meizu.qrcodelib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class InterruptTouchView extends View {
  public static final String TAG = InterruptTouchView.class.getSimpleName();
  public PreviewTouchListener touchListener;

  public final GestureDetector gestureDetector;

  public InterruptTouchView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public InterruptTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      // The pinch baseline distance; 0 means no baseline is set for the current gesture.
      public float lastPinchDistance = 0;
      @Override
      public boolean onDown(MotionEvent e) {
        // Resetting on each down gives every gesture a fresh baseline, and returning true is
        // needed for the detector to report the later taps and scrolls.
        lastPinchDistance = 0;
        return true;
      }

      @Override
      public boolean onDoubleTap(MotionEvent e) {
        if (touchListener != null) {
          touchListener.onDoubleTap(e.getX(), e.getY());
        }
        return true;
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        // Taps are handled in onSingleTapUp instead, which fires without waiting to rule out a
        // double tap.
        return false;
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        if(touchListener != null) {
          touchListener.onSingleTap(e.getX(), e.getY());
        }
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int pointerCount = e2.getPointerCount();
        // 双指缩放：根据两指距离变化判断放大或缩小
        if (pointerCount >= 2) {
          float diffX = e2.getX(0) - e2.getX(1);
          float diffY = e2.getY(0) - e2.getY(1);
          float distance = (float) Math.sqrt(diffX * diffX + diffY * diffY);
          // A change of more than 10 px from the baseline gives one zoom step, and the baseline
          // moves on every event, even below the threshold; for example, 200 then 215 zooms in,
          // and a following 220 does nothing.
          if (lastPinchDistance == 0) {
            lastPinchDistance = distance;
          } else {
            if (distance - lastPinchDistance > 10 && touchListener != null) {
              touchListener.onZoomIn();
            } else if (lastPinchDistance - distance > 10 && touchListener != null){
              touchListener.onZoomOut();
            }
            lastPinchDistance = distance;
          }
        }
        return true;
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }


  public void setPreviewTouchListener(PreviewTouchListener listener) {
    touchListener = listener;
  }
}
