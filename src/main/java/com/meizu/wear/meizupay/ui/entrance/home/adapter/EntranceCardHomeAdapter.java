/*
 * Supplies a list of IItem entries to the list view. Each item's type ordinal serves as the view
 * type, so ViewHolderMgr can build the matching holder and that holder binds the item.
 */
package com.meizu.wear.meizupay.ui.entrance.home.adapter;

import android.view.ViewGroup;

import flyme.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class EntranceCardHomeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<IItem> items = Collections.emptyList();

    public void setItems(List<IItem> items) {
        // A null list becomes an empty one; a non-null list is stored by reference, not copied.
        this.items = items == null ? Collections.<IItem>emptyList() : items;
        notifyDataSetChanged();
    }

    public IItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        viewHolder.bind(items.get(i));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType: the int here is an ItemType ordinal.
        return ViewHolderMgr.createViewHolder(parent, ViewHolderMgr.ItemType.values()[viewType]);
    }

    @Override
    public int getItemViewType(int i) {
        return items.get(i).getItemType().ordinal();
    }
}
