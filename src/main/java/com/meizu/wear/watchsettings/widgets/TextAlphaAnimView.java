/*
 * Plays a press animation when a finger touches the text and a release animation when it lifts,
 * then passes each event to the normal text view handling so clicks still work. Each animation
 * keeps its end state while it runs, and its listener removes it from the view when it ends.
 */
package com.meizu.wear.watchsettings.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.meizu.wear.watchsettings.R;

public class TextAlphaAnimView extends AppCompatTextView {
    public Context context;

    public TextAlphaAnimView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * Being clickable makes the base onTouchEvent accept the down event, which the view needs in
     * order to receive the up event that starts the release animation.
     */
    public final void init(Context context) {
        this.context = context;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Animation animation;
        int action = motionEvent.getAction();
        // Moves and cancels start nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                animation = null;
            } else {
                animation = AnimationUtils.loadAnimation(this.context, R.anim.text_alpha_anim_up);
            }
        } else {
            animation = AnimationUtils.loadAnimation(this.context, R.anim.text_alpha_anim_down);
        }
        if (animation != null) {
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation2) {
                    TextAlphaAnimView.this.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation2) {
                }

                @Override
                public void onAnimationStart(Animation animation2) {
                }
            });
            // Starting a new animation replaces any that is still running, so a quick tap cuts the
            // press animation short.
            startAnimation(animation);
        }
        // The base handler still runs for every event, so click listeners fire as usual.
        return super.onTouchEvent(motionEvent);
    }

    public TextAlphaAnimView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }
}
