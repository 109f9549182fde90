package flyme.support.v7.view.menu;

import android.content.Context;

/** A menu item that stands alone, such as the home button or a control title bar button. */
public class ActionMenuItem extends androidx.appcompat.view.menu.ActionMenuItem {
    public ActionMenuItem(Context context, int group, int id, int categoryOrder, int ordering, CharSequence title) {
        super(context, group, id, categoryOrder, ordering, title);
    }
}
