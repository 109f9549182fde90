/*
 * Defines a contextual mode whose subclasses supply the menu, the inflater, the title, the
 * subtitle and the custom view, and end the mode with finish. The base class keeps only two plain
 * settings: a title-optional flag and a back-press listener. The int title and subtitle setters
 * route to setTitleRes and setSubtitleRes, which have empty bodies here, so a resource id takes
 * effect only where a subclass overrides those. A Callback receives the create, prepare,
 * item-click and destroy events for a mode.
 */
package flyme.support.v7.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * A contextual mode of the action bar: the bar's context view shows its title, custom view and
 * menu until {@link #finish()} is called.
 */
public abstract class ActionMode {
    private boolean titleOptionalHint;
    private BackPressedListener backPressedListener;

    public abstract MenuInflater getMenuInflater();

    public abstract Menu getMenu();

    public abstract void finish();

    public abstract void invalidate();

    public abstract CharSequence getTitle();

    public abstract void setTitle(CharSequence title);

    public abstract CharSequence getSubtitle();

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract View getCustomView();

    public abstract void setCustomView(View view);

    public void setTitle(int resId) {
        setTitleRes(resId);
    }

    public void setSubtitle(int resId) {
        setSubtitleRes(resId);
    }

    public void setTitleRes(int resId) {
    }

    public void setSubtitleRes(int resId) {
    }

    /**
     * Both this method and setTitleOptional write the same field, so isTitleOptional reports
     * whichever of the two was called last.
     */
    public void setTitleOptionalHint(boolean titleOptional) {
        titleOptionalHint = titleOptional;
    }

    public void setTitleOptional(boolean titleOptional) {
        titleOptionalHint = titleOptional;
    }

    public boolean isTitleOptional() {
        return titleOptionalHint;
    }

    /**
     * The listener is only stored here, and getBackPressedListener returns null until one is set.
     */
    public void setBackPressedListener(BackPressedListener listener) {
        backPressedListener = listener;
    }

    public BackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    public interface BackPressedListener {
        boolean onBackPressed();
    }

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
