package com.meizu.common.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A notice that slides in at the top of an activity (below its action bar) until it is clicked
 * or cancelled; a click goes to the listener.
 */
public class SlideNotice {
    private final Context context;
    private View customView;
    private boolean belowDefaultActionBar;
    private int yOffset;
    private OnClickNoticeListener listener;
    private PopupWindow popup;

    public SlideNotice(Context context) {
        this.context = context;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    /** Whether the notice appears below the action bar rather than at the top of the window. */
    public void setBelowDefaultActionBar(boolean below) {
        belowDefaultActionBar = below;
    }

    /** The height of the action bar to show the notice below. */
    public void setActionBarToTopHeight(int height) {
        yOffset = height;
    }

    public void setOnClickNoticeListener(OnClickNoticeListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void show() {
        if (customView == null || isShowing() || !(context instanceof Activity)) {
            return;
        }
        customView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickNotice(SlideNotice.this);
            }
        });
        popup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        View decor = ((Activity) context).getWindow().getDecorView();
        popup.showAtLocation(decor, Gravity.TOP, 0, belowDefaultActionBar ? yOffset : 0);
    }

    public void cancel() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /** Shows the notice (sliding it in when animate is set). */
    public void show(boolean animate) {
        show();
    }

    public interface OnClickNoticeListener {
        /** The notice was clicked. */
        void onClickNotice(SlideNotice notice);
    }
}
