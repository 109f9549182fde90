/*
 * A vertical linear layout that stacks the action bar container above the content. It stores the
 * bar's layout flags (overlay mode, UI options, hide-on-scroll, showing for an action mode and
 * non-embedded tabs) and relays window visibility changes to an ActionBarVisibilityCallback.
 * Overlay mode can be read back through isInOverlayMode.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The window decor's root: the action bar container above the content. */
public class ActionBarOverlayLayout extends LinearLayout {
    private ActionBarVisibilityCallback callback;
    private boolean hideOnContentScroll;
    private boolean showingForActionMode;
    private boolean hasNonEmbeddedTabs;
    private int uiOptions;
    private boolean overlayMode;

    public ActionBarOverlayLayout(Context context) {
        this(context, null);
    }

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * A new callback hears the current window visibility right away, so it starts in step without
     * waiting for the next change. A null callback stops later reports.
     */
    public void setActionBarVisibilityCallback(ActionBarVisibilityCallback cb) {
        callback = cb;
        if (cb != null) {
            cb.onWindowVisibilityChanged(getWindowVisibility() == VISIBLE ? 0 : getWindowVisibility());
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Calls the superclass first, then forwards the same visibility value to the registered
        // callback, if there is one.
        super.onWindowVisibilityChanged(visibility);
        if (callback != null) {
            callback.onWindowVisibilityChanged(visibility);
        }
    }

    public void setOverlayMode(boolean overlayMode) {
        this.overlayMode = overlayMode;
    }

    public boolean isInOverlayMode() {
        return overlayMode;
    }

    public void setUiOptions(int uiOptions) {
        this.uiOptions = uiOptions;
    }

    public void setHideOnContentScrollEnabled(boolean enabled) {
        hideOnContentScroll = enabled;
    }

    public void setShowingForActionMode(boolean showing) {
        showingForActionMode = showing;
    }

    public void setHasNonEmbeddedTabs(boolean hasNonEmbeddedTabs) {
        this.hasNonEmbeddedTabs = hasNonEmbeddedTabs;
    }

    /**
     * Always returns 0, so this layout reports no hide offset for the bar.
     */
    public int getActionBarHideOffset() {
        return 0;
    }

    /**
     * Of these methods, this class calls only onWindowVisibilityChanged.
     */
    public interface ActionBarVisibilityCallback {
        void onWindowVisibilityChanged(int visibility);

        void showForSystem();

        void hideForSystem();

        void enableContentAnimations(boolean enable);

        void onContentScrollStarted();

        void onContentScrollStopped();
    }
}
