/*
 * Chooses, for each item and position, the view type that is also used as the layout id.
 */
package com.meizu.wearable.health.ui.adapter.base;

public interface MultiTypeSupport<T> {
    // 根据不同的item 返回不同的布局
    int getItemType(T t, int position);
}
