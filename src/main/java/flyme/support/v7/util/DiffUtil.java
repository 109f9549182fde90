/*
 * Wraps androidx's DiffUtil: calculateDiff computes the diff with the androidx code and wraps the
 * result. The result passes updates straight to a RecyclerView adapter. The Callback classes
 * extend the androidx ones and add nothing.
 */
package flyme.support.v7.util;

import androidx.recyclerview.widget.RecyclerView;

/** Works out the changes between two lists and tells an adapter about them. */
public class DiffUtil {
    private DiffUtil() {
    }

    public static DiffResult calculateDiff(Callback callback, boolean detectMoves) {
        // detectMoves is passed through unchanged.
        return new DiffResult(androidx.recyclerview.widget.DiffUtil.calculateDiff(callback, detectMoves));
    }

    public abstract static class Callback extends androidx.recyclerview.widget.DiffUtil.Callback {
    }

    public abstract static class ItemCallback<T> extends androidx.recyclerview.widget.DiffUtil.ItemCallback<T> {
    }

    public static class DiffResult {
        private final androidx.recyclerview.widget.DiffUtil.DiffResult result;

        DiffResult(androidx.recyclerview.widget.DiffUtil.DiffResult result) {
            this.result = result;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter<?> adapter) {
            // Sends the computed inserts, removals, moves and changes to the adapter.
            result.dispatchUpdatesTo(adapter);
        }
    }
}
