/*
 * Chooses each list item's view type and the layout resource for it.
 */
package com.meizu.feedback.adapter;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType, T item);

    int getViewTypeCount();

    int getItemViewType(int postion, T item);
}
