/*
 * Long-press callback for a row; its result is returned from the row view's long-click handler.
 */
package com.meizu.wearable.health.ui.adapter.base;

public interface OnLongClickListener {
    boolean onItemLongClick(int position);
}
