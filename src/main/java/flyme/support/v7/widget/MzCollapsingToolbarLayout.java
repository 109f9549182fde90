package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/** Collapses the nested-scroll action bar's toolbar as the content scrolls. */
public class MzCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private DecorToolbar decorToolbar;
    private boolean inActionMode;

    public MzCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public MzCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the toolbar it collapses; the action bar drives the same one. */
    public DecorToolbar setupDecorToolbar(DecorToolbar toolbar) {
        decorToolbar = toolbar;
        return toolbar;
    }

    public void onActionModeStarted() {
        inActionMode = true;
    }

    public void onActionModeFinished() {
        inActionMode = false;
    }
}
