/*
 * Horizontal, centred row of a LoadingView spinner followed by a text label. The spinner's
 * visibility stands for the loading state: startLoading animates it and shows it, stopLoading
 * stops it and hides it, and isLoading only checks that visibility.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A loading indicator with a line of text beside it. */
public class LoadingTextView extends LinearLayout {
    private final LoadingView loadingView;
    private final TextView textView;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        loadingView = new LoadingView(context);
        textView = new TextView(context);
        addView(loadingView);
        addView(textView);
        // Starts in the stopped, hidden state, so isLoading is false until startLoading is called.
        stopLoading();
    }

    public void setLoadText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getLoadText() {
        return textView.getText();
    }

    public void startLoading() {
        loadingView.startAnimator();
        loadingView.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        loadingView.stopAnimator();
        loadingView.setVisibility(GONE);
    }

    public boolean isLoading() {
        // Hiding the spinner by any other means also makes this report that nothing is loading.
        return loadingView.getVisibility() == VISIBLE;
    }
}
