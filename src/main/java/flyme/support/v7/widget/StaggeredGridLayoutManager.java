/*
 * Passes its construction straight to AndroidX's StaggeredGridLayoutManager, giving this library a
 * type of the same name, built either from code or from layout attributes.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Lays a RecyclerView's items out in staggered columns or rows. */
public class StaggeredGridLayoutManager extends androidx.recyclerview.widget.StaggeredGridLayoutManager {
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
