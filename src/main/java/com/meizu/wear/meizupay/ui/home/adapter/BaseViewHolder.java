/*
 * Common base for the home list's row holders, each binding one typed IItem into its own inflated
 * view.
 */
package com.meizu.wear.meizupay.ui.home.adapter;

import android.view.View;

import flyme.support.v7.widget.RecyclerView;

abstract class BaseViewHolder<Item extends IItem> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(Item item);
}
