/*
 * Adapter for the home list that holds a list of IItem rows and maps each row to a holder through
 * its ItemType ordinal.
 */
package com.meizu.wear.meizupay.ui.home.adapter;

import android.view.ViewGroup;

import flyme.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class MeizuPayHomeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<IItem> items = Collections.emptyList();

    public void setItems(List<IItem> newItems) {
        // A null list becomes an empty one, so getItemCount never has to check for null.
        this.items = (newItems == null ? Collections.emptyList() : newItems);
        notifyDataSetChanged();
    }

    public IItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal from getItemViewType, so values()[viewType] gives back the same
        // ItemType; for example, 2 gives OPENED_CARDS.
        return ViewHolderMgr.create(parent, ViewHolderMgr.ItemType.values()[viewType]);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType().ordinal();
    }

}
