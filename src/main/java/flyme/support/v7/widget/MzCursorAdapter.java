package flyme.support.v7.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter over the rows of a Cursor: row i binds to item i. With
 * FLAG_REGISTER_CONTENT_OBSERVER the list is refreshed when the cursor's content changes.
 */
public abstract class MzCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int FLAG_REGISTER_CONTENT_OBSERVER = 2;

    protected final Context context;
    /** The cursor, or null. */
    protected Cursor cursor;
    private final int flags;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            if (cursor != null && !cursor.isClosed() && cursor.requery()) {
                notifyDataSetChanged();
            }
        }
    };

    public MzCursorAdapter(Context context, Cursor cursor, int flags) {
        this.context = context;
        this.flags = flags;
        swapCursor(cursor);
    }

    /** Binds the row the cursor is moved to. */
    public abstract void bindCursor(VH holder, Cursor cursor);

    /** Creates a view holder for the view type. */
    public abstract VH newViewHolder(ViewGroup parent, int viewType);

    public Cursor getCursor() {
        return cursor;
    }

    /** Uses the new cursor and returns the old one, which is not closed. */
    public Cursor swapCursor(Cursor cursor) {
        if (cursor == this.cursor) {
            return null;
        }
        Cursor old = this.cursor;
        if (old != null && (flags & FLAG_REGISTER_CONTENT_OBSERVER) != 0) {
            old.unregisterContentObserver(observer);
        }
        this.cursor = cursor;
        if (cursor != null && (flags & FLAG_REGISTER_CONTENT_OBSERVER) != 0) {
            cursor.registerContentObserver(observer);
        }
        notifyDataSetChanged();
        return old;
    }

    /** Uses the new cursor and closes the old one. */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /** The cursor moved to the position, or null. */
    public Object getItem(int position) {
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) {
            return cursor;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) {
            int idColumn = cursor.getColumnIndex("_id");
            return idColumn >= 0 ? cursor.getLong(idColumn) : position;
        }
        return RecyclerView.NO_ID;
    }

    /** The number of rows. */
    public int getCount() {
        return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (cursor == null || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        bindCursor(holder, cursor);
    }
}
