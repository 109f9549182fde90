package flyme.support.v7.view;

import android.content.Context;
import android.os.Build;

import flyme.support.v7.appcompat.R;

/** Answers how the action bar lays itself out for a context's configuration. */
public class ActionBarPolicy {
    private final Context context;

    private ActionBarPolicy(Context context) {
        this.context = context;
    }

    public static ActionBarPolicy get(Context context) {
        return new ActionBarPolicy(context);
    }

    public boolean enableHomeButtonByDefault() {
        return context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public boolean hasEmbeddedTabs() {
        return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
    }

    /** The margin kept on each side of a split action menu. */
    public int getSideMargin() {
        return context.getResources().getDimensionPixelSize(R.dimen.mz_toolbar_content_inset_start);
    }
}
