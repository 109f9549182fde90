/*
 * Factory that maps each ItemType to its holder class; the adapter uses ItemType ordinals as its
 * view type numbers.
 */
package com.meizu.wear.meizupay.ui.home.adapter;

import android.view.ViewGroup;

class ViewHolderMgr {
    public enum ItemType{
        GROUP_HEAD,
        SIMPLE,
        OPENED_CARDS,
        BLANK
    }

    public static BaseViewHolder create(ViewGroup parent, ItemType viewHolderType) {
        switch (viewHolderType){
            case GROUP_HEAD:
                return new GroupHeadVH(parent);
            case OPENED_CARDS:
                return new OpenedCardVH(parent);
            case SIMPLE:
                return new SimpleVH(parent);
            case BLANK:
                return new BlankVH(parent);
            default:
                // Reached only if an ItemType constant is added without a matching case.
                throw new IllegalArgumentException("unsupported viewType: "+viewHolderType);
        }
    }

}
