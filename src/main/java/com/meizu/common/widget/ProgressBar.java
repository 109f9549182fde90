package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A progress bar that tells subclasses, through {@link #onProgressRefresh(float, boolean)}, the
 * share of the maximum reached each time the progress changes.
 */
public class ProgressBar extends android.widget.ProgressBar {
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        minWidth = getMinWidth();
        maxWidth = getMaxWidth();
        minHeight = getMinHeight();
        maxHeight = getMaxHeight();
    }

    /** Called after each change of progress with progress / max (0 when max is 0). */
    public void onProgressRefresh(float scale, boolean fromUser) {
    }

    @Override
    public synchronized void setProgress(int progress) {
        setProgress(progress, false);
    }

    /** Sets the progress; fromUser tells whether the user moved it. */
    @Override
    public synchronized void setProgress(int progress, boolean fromUser) {
        super.setProgress(progress, false);
        int max = getMax();
        onProgressRefresh(max > 0 ? getProgress() / (float) max : 0f, fromUser);
    }
}
