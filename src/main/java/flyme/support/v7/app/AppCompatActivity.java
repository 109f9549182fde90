/*
 * Gives a fragment activity this library's action bar by sending every content-view call to an
 * AppCompatDelegate, which is created on first use and places the content under the action bar.
 * The delegate installs its decor through FragmentActivity's own setContentView, so the decor does
 * not pass back through these overrides. Title changes and menu invalidations are copied to the
 * delegate, and up-button presses that nothing else handles end in onSupportNavigateUp.
 */
package flyme.support.v7.app;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import flyme.support.v7.view.ActionMode;

/** An activity with this library's action bar (see {@link AppCompatDelegate}). */
public class AppCompatActivity extends FragmentActivity {
    /**
     * Null until the first getDelegate call, and the same instance after that, so every override
     * below shares one decor.
     */
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // The installer calls the superclass setContentView, not this class's override; the
            // override would hand the decor back to the delegate.
            delegate = AppCompatDelegate.create(this, view -> super.setContentView(view));
        }
        return delegate;
    }

    /** The action bar, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the toolbar title in step with the activity title. Before the decor exists the
        // delegate ignores it and picks the title up later from getTitle().
        getDelegate().setTitle(title);
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        // The delegate merges repeated calls into one menu rebuild on the next frame.
        getDelegate().invalidateOptionsMenu();
    }

    /** The window's ui options (e.g. a split action bar), set before the content. */
    public void setUiOptions(int uiOptions) {
        getWindow().setUiOptions(uiOptions);
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    /** The up button finishes the activity unless onOptionsItemSelected handles it. */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Handlers earlier in the chain go first; the up-button check below runs only when they
        // all return false.
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        ActionBar actionBar = getSupportActionBar();
        // The home item is handled only when there is an action bar with display-option bit 4 set.
        // In every other case the method returns false.
        if (item.getItemId() == android.R.id.home && actionBar != null && (actionBar.getDisplayOptions() & 4) != 0) {
            return onSupportNavigateUp();
        }
        return false;
    }

    /**
     * Finishes by default and reports the press as handled; override to go somewhere else.
     */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        ActionBar actionBar = getSupportActionBar();
        // Returns null when the theme has no action bar.
        return actionBar != null ? actionBar.startSupportActionMode(callback) : null;
    }
}
