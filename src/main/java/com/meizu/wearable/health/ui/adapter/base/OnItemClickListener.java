/*
 * Callback for a tap on a row, given the position it was bound at.
 */
package com.meizu.wearable.health.ui.adapter.base;

public interface OnItemClickListener {
    void onItemClick(int position);
}
