/*
 * Keeps the view's selected state equal to isAllSelected after either count changes, so a
 * selected-state drawable or text color shows whether every item is checked.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The select-all button of a multi-choice bar: selected while every item is checked. */
public class TwoStateTextView extends TextView {
    private int totalCount;
    private int selectedCount;

    public TwoStateTextView(Context context) {
        this(context, null);
    }

    public TwoStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        update();
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        update();
    }

    public boolean isAllSelected() {
        // With no items nothing counts as all selected: 0 of 0 gives false, 5 of 5 true, 4 of 5
        // false.
        return totalCount > 0 && selectedCount >= totalCount;
    }

    private void update() {
        setSelected(isAllSelected());
    }
}
