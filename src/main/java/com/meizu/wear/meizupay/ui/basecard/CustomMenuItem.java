/*
 * A menu entry with a fixed id and title, plus a visible flag, an enabled flag and drawables that
 * can change; setters return this so calls can be chained.
 */
package com.meizu.wear.meizupay.ui.basecard;

import android.graphics.drawable.Drawable;

public class CustomMenuItem {


    public final long id;
    /**
     * Items start hidden, and CustomOptionPopupMenu lists only items with visible true, so
     * setVisible(true) is needed for an item to show.
     */
    public boolean visible = false;
    public boolean enabled = true;
    public final String title;

    public Drawable leftDrawable ;
    public Drawable rightDrawable ;

    public CustomMenuItem(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public CustomMenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public CustomMenuItem setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        return this;
    }
    public CustomMenuItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
