package flyme.support.v7.widget.helper;

/** Drag and swipe of a RecyclerView's items. */
public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    public ItemTouchHelper(Callback callback) {
        super(callback);
    }

    // The members below are the names this library's callers use.

    /** Starts dragging the item. */
    public void O(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        startDrag(viewHolder);
    }
}
