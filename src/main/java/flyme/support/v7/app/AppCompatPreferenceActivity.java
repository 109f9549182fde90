/*
 * Adds this library's action bar to a preference activity by sending the setContentView variants
 * and title changes to an AppCompatDelegate created on first use.
 */
package flyme.support.v7.app;

import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;

/** A preference activity with this library's action bar (see {@link AppCompatDelegate}). */
public class AppCompatPreferenceActivity extends PreferenceActivity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // The default installer sets the decor on the window directly, without going through
            // PreferenceActivity's setContentView.
            delegate = AppCompatDelegate.create(this);
        }
        return delegate;
    }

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
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }
}
