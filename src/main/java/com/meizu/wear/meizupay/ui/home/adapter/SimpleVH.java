/*
 * Row holder for a plain text row with a title, an optional subtitle and an optional arrow; all
 * three views are found once and reset on every bind.
 */
package com.meizu.wear.meizupay.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.wear.meizupay.R;

public class SimpleVH extends BaseViewHolder<SimpleVH.SimpleItem> {
    public TextView titleView;
    public TextView subscriptionView;
    public ImageView arrowView;

    public SimpleVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.meizu_home_list_item_simple,parent,false));
        titleView = itemView.findViewById(R.id.item_title);
        subscriptionView = itemView.findViewById(R.id.item_subscription);
        arrowView = itemView.findViewById(R.id.icon_arrow_next);
    }


    @Override
    public void bindItem(SimpleItem item) {
        // Visibility is set on every bind, not only when the arrow is shown, because a recycled
        // holder may still carry the previous row's state.
        arrowView.setVisibility(item.showArrow?View.VISIBLE:View.GONE);
        titleView.setText(item.title);
        // An empty or null subtitle hides its view; for example, subtitle "" gives GONE and leaves
        // the old text unchanged.
        if(TextUtils.isEmpty(item.subtitle)){
            subscriptionView.setVisibility(View.GONE);
        }else{
            subscriptionView.setVisibility(View.VISIBLE);
            subscriptionView.setText(item.subtitle);
        }
    }

    public static class SimpleItem implements IItem {
        public String title;
        public String subtitle;
        public boolean showArrow;


        @Override
        public ViewHolderMgr.ItemType getItemType() {
            return ViewHolderMgr.ItemType.SIMPLE;
        }
    }
}
