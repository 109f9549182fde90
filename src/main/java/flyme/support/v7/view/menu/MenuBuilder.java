/*
 * Extends the androidx menu builder so that callers can register this library's Callback, which
 * then receives this subclass instead of the androidx type.
 */
package flyme.support.v7.view.menu;

import android.content.Context;
import android.view.MenuItem;

/** The menu of an action bar or action mode; item selection is reported to its {@link Callback}. */
public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep this subclass.
     */
    @Override
    public MenuBuilder setDefaultShowAsAction(int defaultShowAsAction) {
        super.setDefaultShowAsAction(defaultShowAsAction);
        return this;
    }

    /**
     * A null callback clears the base builder's callback. Otherwise an adapter forwards item
     * selection and mode changes, passing MenuBuilder.this instead of the menu argument it
     * receives. onCloseMenu is not forwarded by the adapter.
     */
    public void setCallback(final Callback callback) {
        super.setCallback(callback == null ? null : new androidx.appcompat.view.menu.MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
                return callback.onMenuItemSelected(MenuBuilder.this, item);
            }

            @Override
            public void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu) {
                callback.onMenuModeChange(MenuBuilder.this);
            }
        });
    }

    /**
     * Only onMenuItemSelected must be implemented; the other two methods default to doing nothing.
     */
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        default void onMenuModeChange(MenuBuilder menu) {
        }

        default void onCloseMenu(MenuBuilder menu) {
        }
    }
}
