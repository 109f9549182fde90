/*
 * Makes a view switcher whose page changes cross-fade. The constructor loads the platform fade-in
 * and fade-out animations and installs them as the in and out animations, so every later switch
 * uses them without further setup.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.meizu.common.interpolator.PathInterpolatorCompat;

public class PageViewSwitcher extends ViewSwitcher {
    public PageViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        // One interpolator instance drives both animations, so the incoming and outgoing views
        // follow the same timing curve.
        PathInterpolatorCompat interpolator = new PathInterpolatorCompat(0.3f, 0, 0.7f, 1);
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        inAnim.setInterpolator(interpolator);

        Animation outAnim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        outAnim.setInterpolator(interpolator);

        setInAnimation(inAnim);
        setOutAnimation(outAnim);
    }
}
