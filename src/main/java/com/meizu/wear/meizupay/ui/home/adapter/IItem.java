/*
 * Contract for a home list row, reporting which holder type renders it.
 */
package com.meizu.wear.meizupay.ui.home.adapter;

public interface IItem {
    ViewHolderMgr.ItemType getItemType();
}
