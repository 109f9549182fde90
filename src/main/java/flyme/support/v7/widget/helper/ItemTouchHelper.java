package flyme.support.v7.widget.helper;

/** Drag and swipe of a RecyclerView's items. */
public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    public ItemTouchHelper(Callback callback) {
        super(callback);
    }
}
