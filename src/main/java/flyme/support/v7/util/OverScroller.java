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

    /** Stops the animation where it is. */
    public void b() {
        abortAnimation();
    }

    /** Moves the animation on; false once it has finished. */
    public boolean c() {
        return computeScrollOffset();
    }

    /** Starts a fling that may go past the bounds by overX and overY. */
    public void d(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
            int overX, int overY) {
        fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    /** The current X offset. */
    public int e() {
        return getCurrX();
    }

    /** The current Y offset. */
    public int f() {
        return getCurrY();
    }

    /** Springs back into the bounds; true when there is anything to do. */
    public boolean h(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        return springBack(startX, startY, minX, maxX, minY, maxY);
    }
}
