/*
 * Shows a focus marker centred on a tapped point, plays a short shrink animation and hides the
 * marker three seconds later through a handler message; a new call restarts both the animation and
 * the timer.
 */
package com.meizu.qrcodelib;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

public class FocusView extends AppCompatImageView {
  public ObjectAnimator scaleAnimator;
  public Handler handler;

  public FocusView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    handler = new WeakHandler(this);
  }

  public void showFocusAt(Point point) {
    FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) getLayoutParams());
    // The margins centre the view on the point using its measured size; for example, a 100x100
    // view at (500, 800) gets left 450 and top 750.
    lp.topMargin = point.y - getMeasuredHeight() / 2;
    lp.leftMargin = point.x - getMeasuredWidth() / 2;
    setLayoutParams(lp);
    setVisibility(VISIBLE);
    playFocusAnimation();
  }

  public final void playFocusAnimation() {
    // The animator is built once and reused: the scale goes from 1.2 to 1.0 over 200 ms.
    if (scaleAnimator == null) {
      scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
          PropertyValuesHolder.ofFloat(ImageView.SCALE_X, 1.2f, 1.0f),
          PropertyValuesHolder.ofFloat(ImageView.SCALE_Y, 1.2f, 1.0f));
      scaleAnimator.setInterpolator(new AccelerateInterpolator());
      scaleAnimator.setDuration(200);
    }
    scaleAnimator.start();
    // 3 秒后隐藏
    handler.removeMessages(1);
    handler.sendEmptyMessageDelayed(1, 3000);
  }


  public static class WeakHandler extends Handler {
    /**
     * A weak reference lets a pending hide message outlive the view without holding it in memory;
     * if the view is gone, the message does nothing.
     */
    public WeakReference<View> viewRef;

    public WeakHandler(View view) {
      this.viewRef = new WeakReference<>(view);
    }

    @SuppressWarnings("all")
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        View view = viewRef.get();
        if (view != null) {
          view.setVisibility(GONE);
        }
      }
    }
  }
}
