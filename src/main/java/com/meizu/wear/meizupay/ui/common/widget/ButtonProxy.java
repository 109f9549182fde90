/*
 * Wraps a button view so callers can enable, hide, relabel or show loading on it without knowing
 * its type. When the button sits directly inside a PressAnimLayout, enabled state and visibility
 * are applied to that parent instead. Text and loading calls do nothing unless the view is a
 * TextView or a LoadingTextView.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.view.View;
import android.widget.TextView;

import com.meizu.common.widget.LoadingTextView;
import com.meizu.common.widget.PressAnimLayout;

public class ButtonProxy {

    public PressAnimLayout animLayout;
    public View view;

    public ButtonProxy(View buttonView) {
        this.view = buttonView;
        // Only the direct parent is checked; a PressAnimLayout higher up is ignored.
        View parent = (View) buttonView.getParent();

        if (parent instanceof PressAnimLayout) {
            animLayout = (PressAnimLayout) parent;
        }
    }

    public boolean isEnabled() {
        //对于没有设置animLayout，只要判断第一层view的enable状态即可
        return animLayout != null ? animLayout.isEnabled() : view.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        if (animLayout != null) {
            animLayout.setEnabled(enabled);
        } else {
            view.setEnabled(enabled);
        }
    }

    public void setLoadText2(String text) {
        if (view instanceof LoadingTextView) {
            ((LoadingTextView)view).setLoadText(text);
        }
    }

    public void setTextRes(int textRes) {
        if (view instanceof TextView) {
            ((TextView)view).setText(textRes);
        }
    }

    public void setText2(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView)view).setText(text);
        }
    }

    public void setVisibility(int vis) {
        if (animLayout != null) {
            animLayout.setVisibility(vis);
        } else {
            view.setVisibility(vis);
        }
    }

    public void startLoading() {
        if (view instanceof LoadingTextView) {
            ((LoadingTextView)view).startLoading();
        }
    }

    public void stopLoading() {
        if (view instanceof LoadingTextView) {
            ((LoadingTextView)view).stopLoading();
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        // The listener always goes on the inner view, even when a PressAnimLayout holds the
        // enabled state.
        view.setOnClickListener(listener);
    }
}
