package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The decor root of a nested-scroll action bar: the app bar above the scrolling content. */
public class ActionBarCoordinatorLayout extends CoordinatorLayout {
    private int uiOptions;
    private boolean showingForActionMode;

    public ActionBarCoordinatorLayout(Context context) {
        super(context);
    }

    public ActionBarCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUiOptions(int uiOptions) {
        this.uiOptions = uiOptions;
    }

    public void setShowingForActionMode(boolean showing) {
        showingForActionMode = showing;
    }
}
