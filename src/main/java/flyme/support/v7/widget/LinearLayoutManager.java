/*
 * Subclasses the androidx RecyclerView LinearLayoutManager without changing its behavior. It
 * exposes three of its constructors in this package: context alone, context with orientation and
 * reversal, and the XML attribute form.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Lays a RecyclerView's items out in a list. */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
