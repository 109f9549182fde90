/*
 * Contract for list entries: each entry reports the ItemType that picks its row holder.
 */
package com.meizu.wear.meizupay.ui.entrance.home.adapter;

public interface IItem {
    ViewHolderMgr.ItemType getItemType();
}
