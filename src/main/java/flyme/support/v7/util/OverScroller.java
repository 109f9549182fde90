package flyme.support.v7.util;

import android.content.Context;
import android.view.animation.Interpolator;

/** Scrolls with flings and springs back past the edges (Android's OverScroller). */
public class OverScroller extends android.widget.OverScroller {
    public OverScroller(Context context) {
        super(context);
    }

    public OverScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
