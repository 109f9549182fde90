/*
 * Row holder for an empty spacer row that inflates the blank layout and shows no item data.
 */
package com.meizu.wear.meizupay.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meizu.wear.meizupay.R;

public class BlankVH extends BaseViewHolder<BlankVH.BlankItem> {

    public BlankVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.meizu_home_list_item_blank,parent,false));
    }

    /**
     * Nothing to bind, since the blank layout carries no per-item content.
     */
    @Override
    public void bindItem(BlankItem item) {

    }

    public static class BlankItem implements IItem {
        @Override
        public ViewHolderMgr.ItemType getItemType() {
            return ViewHolderMgr.ItemType.BLANK;
        }
    }
}
