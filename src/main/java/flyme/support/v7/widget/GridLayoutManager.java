/*
 * Subclasses the androidx RecyclerView GridLayoutManager without changing its behavior. It exposes
 * three of its constructors in this package: span count alone, span count with orientation and
 * reversal, and the XML attribute form.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Lays a RecyclerView's items out in a grid. */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
