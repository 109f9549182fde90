/*
 * Turns a RecyclerView into a list with item clicks, long clicks and a selection of checked items.
 * As each child attaches it gets click and long-click listeners that map it to its adapter
 * position and send the event to performItemClick or performItemLongClick, plus the selector
 * background and its activated state. Checked positions live in checkStates, with a running count
 * in checkedItemCount; outside of clearing, setItemChecked is what changes them, and
 * refreshActivated copies them onto the visible children. In the modal modes the action mode
 * started by a long press owns the selection, and ending it runs ModeCallback, which clears every
 * check.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * A RecyclerView that reports clicks on its items, like a ListView, and keeps a selection of
 * checked items. In the multi-choice modes a long press starts an action mode in which clicks
 * check and uncheck items.
 */
public class MzRecyclerView extends RecyclerView {
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;
    public static final int CHOICE_MODE_MULTIPLE_MODAL = 3;
    /** Multiple choice in an action mode that a long press, or a drag across items, starts. */
    public static final int CHOICE_MODE_MULTIPLE_MODAL_DRAG = 4;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private MultiChoiceModeListener multiChoiceModeListener;
    private int choiceMode = CHOICE_MODE_NONE;
    /**
     * Stores only checked positions, as true; unchecking deletes the key, so in the multiple modes
     * size() equals the number of checked items.
     */
    private final SparseBooleanArray checkStates = new SparseBooleanArray();
    private int checkedItemCount;
    /**
     * Non-null only while the multi-choice action mode runs; performItemClick uses it to decide
     * whether a click in a modal mode toggles a check.
     */
    private ActionMode choiceActionMode;
    private boolean enableDragSelection;
    private Drawable selector;

    public MzRecyclerView(Context context) {
        this(context, null);
    }

    public MzRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MzRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Children are set up when they attach rather than when the adapter binds them, so every
        // row gets the listeners, background and check state whatever adapter made it.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                bindItemView(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void bindItemView(final View view) {
        // A row whose adapter set its own click listener keeps it.
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getChildAdapterPosition(v);
                    if (position != NO_POSITION) {
                        performItemClick(v, position);
                    }
                }
            });
        }
        // The long-click listener is always replaced, so long presses on rows always reach
        // performItemLongClick.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getChildAdapterPosition(v);
                return position != NO_POSITION && performItemLongClick(v, position);
            }
        });
        // The selector is copied through its constant state so each row has its own drawable with
        // its own pressed state; a selector without one is shared as is. Rows that already have a
        // background keep it.
        if (selector != null && view.getBackground() == null) {
            Drawable.ConstantState state = selector.getConstantState();
            view.setBackground(state != null ? state.newDrawable() : selector);
        }
        // A recycled view may still show the activated state of the item it held before, so it is
        // reset from checkStates for its new position.
        int position = getChildAdapterPosition(view);
        if (position != NO_POSITION && choiceMode != CHOICE_MODE_NONE) {
            view.setActivated(checkStates.get(position));
        }
    }

    private boolean isModal() {
        return choiceMode == CHOICE_MODE_MULTIPLE_MODAL || choiceMode == CHOICE_MODE_MULTIPLE_MODAL_DRAG;
    }

    private long itemId(int position) {
        Adapter<?> adapter = getAdapter();
        return adapter != null ? adapter.getItemId(position) : NO_ID;
    }

    /** A click checks or unchecks the item while choosing; otherwise it goes to the item click listener. */
    public boolean performItemClick(View view, int position) {
        // In CHOICE_MODE_MULTIPLE, or in a modal mode while its action mode runs, a click toggles
        // the check and the item click listener is not called. In CHOICE_MODE_SINGLE the click
        // checks the item and then still goes on to the listener.
        if (choiceMode == CHOICE_MODE_MULTIPLE || (isModal() && choiceActionMode != null)) {
            setItemChecked(position, !checkStates.get(position));
            return true;
        }
        if (choiceMode == CHOICE_MODE_SINGLE) {
            setItemChecked(position, true);
        }
        if (onItemClickListener != null) {
            playSoundEffect(android.view.SoundEffectConstants.CLICK);
            onItemClickListener.onItemClick(this, view, position, itemId(position));
            return true;
        }
        return false;
    }

    /** In a modal choice mode a long press starts the action mode and checks the item. */
    public boolean performItemLongClick(View view, int position) {
        // In a modal mode a long press is always consumed, even when the action mode is already
        // running or fails to start, and onItemLongClickListener is not asked. The item is checked
        // only if startActionMode returns a mode.
        if (isModal()) {
            if (choiceActionMode == null) {
                choiceActionMode = startActionMode(new ModeCallback());
                if (choiceActionMode != null) {
                    setItemChecked(position, true);
                }
            }
            return true;
        }
        return onItemLongClickListener != null
                && onItemLongClickListener.onItemLongClick(this, view, position, itemId(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setMultiChoiceModeListener(MultiChoiceModeListener listener) {
        multiChoiceModeListener = listener;
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        // Finishing the action mode clears the selection through ModeCallback; clearChoices then
        // covers the case where no action mode was running, so every mode change starts with
        // nothing checked.
        finishMultiChoice();
        clearChoices();
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    /** Whether a drag across items may check them; this list checks items by clicks. */
    public void setEnableDragSelection(boolean enable) {
        enableDragSelection = enable;
    }

    /** The drawable behind each item, showing its pressed and checked states. */
    public void setSelector(Drawable selector) {
        this.selector = selector;
    }

    public void setItemChecked(int position, boolean checked) {
        if (choiceMode == CHOICE_MODE_NONE) {
            return;
        }
        // Checking replaces the whole selection: with 3 checked, setItemChecked(5, true) leaves
        // only 5 and a count of 1. Unchecking a position that isn't checked changes nothing, and
        // the multi-choice listener hears of no single-choice change.
        if (choiceMode == CHOICE_MODE_SINGLE) {
            if (checked) {
                checkStates.clear();
                checkStates.put(position, true);
                checkedItemCount = 1;
            } else if (checkStates.get(position)) {
                checkStates.delete(position);
                checkedItemCount = 0;
            }
            refreshActivated();
            return;
        }
        boolean old = checkStates.get(position);
        // Returning on an unchanged state keeps checkedItemCount exact; checking an already
        // checked item would otherwise count it twice.
        if (old == checked) {
            return;
        }
        if (checked) {
            checkStates.put(position, true);
            checkedItemCount++;
        } else {
            checkStates.delete(position);
            checkedItemCount--;
        }
        refreshActivated();
        // The listener is told of changes only while the action mode runs, so checks made in
        // CHOICE_MODE_MULTIPLE or before the long press are not reported.
        if (choiceActionMode != null && multiChoiceModeListener != null) {
            multiChoiceModeListener.onItemCheckedStateChanged(choiceActionMode, position, itemId(position), checked);
        }
    }

    public boolean isItemChecked(int position) {
        return checkStates.get(position);
    }

    public int getCheckedItemCount() {
        return checkedItemCount;
    }

    public SparseBooleanArray getCheckedItemPositions() {
        // Returns the live array, so later checks show up in it.
        return choiceMode != CHOICE_MODE_NONE ? checkStates : null;
    }

    /** Checks every item. */
    public void checkAll() {
        Adapter<?> adapter = getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        // Each position goes through setItemChecked, so in the multiple modes each newly checked
        // item is counted and reported; in CHOICE_MODE_SINGLE each call replaces the last, leaving
        // only the final item checked.
        for (int i = 0; i < count; i++) {
            setItemChecked(i, true);
        }
    }

    /** Unchecks every item. */
    public void unCheckAll() {
        // Walks backward because unchecking deletes the key at index i; going forward would skip
        // the key that shifts into its place.
        for (int i = checkStates.size() - 1; i >= 0; i--) {
            setItemChecked(checkStates.keyAt(i), false);
        }
    }

    public void clearChoices() {
        checkStates.clear();
        checkedItemCount = 0;
        refreshActivated();
    }

    /** Ends the multi-choice action mode, which clears the selection. */
    public void finishMultiChoice() {
        if (choiceActionMode != null) {
            choiceActionMode.finish();
        }
    }

    private void refreshActivated() {
        // Only visible children are updated; items off screen pick up their state in bindItemView
        // when they attach.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION) {
                child.setActivated(checkStates.get(position));
            }
        }
    }

    /** Passes the multi-choice action mode's events to the listener, and clears the selection when it ends. */
    private class ModeCallback implements MultiChoiceModeListener {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return multiChoiceModeListener != null && multiChoiceModeListener.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return multiChoiceModeListener != null && multiChoiceModeListener.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return multiChoiceModeListener != null && multiChoiceModeListener.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (multiChoiceModeListener != null) {
                multiChoiceModeListener.onDestroyActionMode(mode);
            }
            // Dropping the reference lets the next long press start a new action mode and sends
            // clicks to the item click listener again.
            choiceActionMode = null;
            clearChoices();
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position, long id);
    }

    public interface MultiChoiceModeListener extends ActionMode.Callback {
        void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    }
}
