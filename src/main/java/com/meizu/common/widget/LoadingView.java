package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinning indicator of work in progress; it spins between startAnimator and stopAnimator. */
public class LoadingView extends ProgressBar {
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void startAnimator() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }

    public void stopAnimator() {
        setIndeterminate(false);
    }
}
