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

    // The members below are the names this library's callers use.

    /** Sets the orientation, HORIZONTAL or VERTICAL. */
    public void D2(int orientation) {
        setOrientation(orientation);
    }

    /** Sets the orientation, HORIZONTAL or VERTICAL. */
    public void y2(int orientation) {
        setOrientation(orientation);
    }

    public int p2() {
        return getOrientation();
    }

    public int Y1() {
        return findFirstVisibleItemPosition();
    }

    public int Z1() {
        return findFirstCompletelyVisibleItemPosition();
    }

    public int a2() {
        return findLastVisibleItemPosition();
    }

    public int c2() {
        return findLastCompletelyVisibleItemPosition();
    }
}
