/*
 * Maps each list item type to the holder class that draws it.
 */
package com.meizu.wear.meizupay.ui.entrance.home.adapter;

import android.view.ViewGroup;

class ViewHolderMgr {

    /**
     * The adapter uses these ordinals as view types, so the order of the constants is the
     * encoding.
     */
    public enum ItemType {
        GROUP_HEAD,
        SIMPLE,
        COPYABLE_CARDS,
    }

    public static BaseViewHolder createViewHolder(ViewGroup parent, ItemType viewType) {
        switch (viewType) {
            case GROUP_HEAD:
                return new GroupHeadVH(parent);
            case SIMPLE:
                return new SimpleVH2(parent);
            case COPYABLE_CARDS:
                return new CopyableCardVH(parent);
        }

        // Reached only for a type that has no case above.
        throw new IllegalArgumentException("unsupported viewType: " + viewType);
    }

}
