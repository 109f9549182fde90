/*
 * Abstract row holder that ties a list row to one IItem type and fills the row from that item in
 * bind.
 */
package com.meizu.wear.meizupay.ui.entrance.home.adapter;

import android.view.View;

import flyme.support.v7.widget.RecyclerView;

abstract class  BaseViewHolder<Item extends IItem> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);

    }

    public abstract void bind(Item item);
}
