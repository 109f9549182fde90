/*
 * Turns a MenuBuilder's visible items into one button per item inside a given parent, up to an
 * item limit. Each call to updateMenuView first empties the parent, so the row is rebuilt from
 * scratch rather than updated. A click on a button calls performItemAction on the menu the button
 * was built from, so selection goes through that menu rather than through the presenter.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

import flyme.support.v7.view.menu.MenuBuilder;
import flyme.support.v7.view.menu.MenuPresenter;

/**
 * Shows a menu's visible items as plain buttons (the icon, or else the title) in a row; a click
 * performs the item's action through its menu.
 */
public class ActionMenuPresenter implements MenuPresenter {
    private final Context context;
    private int id;
    /**
     * Defaults to no limit. A limit of 0 or less shows no buttons at all.
     */
    private int itemLimit = Integer.MAX_VALUE;
    private int widthLimit;
    private boolean splitMode;
    private boolean splitToolbar;
    private MenuPresenter.Callback callback;

    public ActionMenuPresenter(Context context) {
        this.context = context;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setItemLimit(int itemLimit) {
        this.itemLimit = itemLimit;
    }

    public void setWidthLimit(int width, boolean strict) {
        this.widthLimit = width;
    }

    public void setSplitMode(boolean split) {
        this.splitMode = split;
    }

    public void setSplitToolbar(boolean split) {
        this.splitToolbar = split;
    }

    public void setCallback(MenuPresenter.Callback cb) {
        this.callback = cb;
    }

    public void updateMenuView(final MenuBuilder menu, ViewGroup parent) {
        // The parent is cleared even when the menu is null, so passing null simply empties the
        // row.
        parent.removeAllViews();
        if (menu == null) {
            return;
        }
        int shown = 0;
        for (final MenuItemImpl item : menu.getVisibleItems()) {
            // shown is compared before it is incremented. With itemLimit 2, items 0 and 1 pass
            // (0>=2 and 1>=2 are false), and the third item stops the loop at 2>=2.
            if (shown++ >= itemLimit) {
                break;
            }
            View button;
            // An item with an icon becomes an ImageButton with no background, and its title serves
            // as the content description. An item without an icon becomes a padded TextView that
            // shows the title.
            if (item.getIcon() != null) {
                ImageButton image = new ImageButton(context);
                image.setImageDrawable(item.getIcon());
                image.setBackground(null);
                image.setContentDescription(item.getTitle());
                button = image;
            } else {
                TextView text = new TextView(context);
                text.setText(item.getTitle());
                text.setPadding(24, 0, 24, 0);
                button = text;
            }
            // Each button takes its item's id, so a button can be found by its menu item id.
            button.setId(item.getItemId());
            button.setEnabled(item.isEnabled());
            // A click performs the item's action with flags 0 on the menu captured when this row
            // was built, not on any menu shown later.
            button.setOnClickListener(v -> menu.performItemAction((MenuItem) item, 0));
            parent.addView(button);
        }
    }
}
