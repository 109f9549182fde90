/*
 * Row holder for a plain entry with a title, an optional subtitle and optional left and right
 * icons. bind shows or hides each part from the item's values, so a reused row never keeps the
 * icons or subtitle of a previous item.
 */
package com.meizu.wear.meizupay.ui.entrance.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.wear.meizupay.R;

public class SimpleVH2 extends BaseViewHolder<SimpleVH2.SimpleItem> {
    private TextView titleText;
    private TextView subtitleText;
    private ImageView leftIcon;
    private ImageView rightIcon;

    public SimpleVH2(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meizu_home_list_item_simple2, parent, false));

        titleText = (TextView) itemView.findViewById(R.id.item_title);
        subtitleText = (TextView) itemView.findViewById(R.id.item_subscription);
        leftIcon = (ImageView) itemView.findViewById(R.id.icon_left);
        rightIcon = (ImageView) itemView.findViewById(R.id.icon_right);
    }

    @Override
    public void bind(SimpleItem item) {
        // An icon resource of -1 means no icon, and the view is hidden; any other value makes the
        // icon visible.
        leftIcon.setVisibility(item.iconLeftRes != -1 ? View.VISIBLE : View.GONE);
        leftIcon.setImageResource(item.iconLeftRes);

        rightIcon.setVisibility(item.iconRightRes != -1 ? View.VISIBLE : View.GONE);
        rightIcon.setImageResource(item.iconRightRes);

        titleText.setText(item.title);

        // A null or empty subtitle hides that line, so the title stands alone.
        if (TextUtils.isEmpty(item.subtitle)) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(item.subtitle);
        }
    }

    public static class SimpleItem implements IItem {
        public String title;
        public String subtitle;
        /**
         * Both icons default to -1, so an item shows no icons unless a resource is set.
         */
        public int iconLeftRes = -1;
        public int iconRightRes = -1;

        @Override
        public ViewHolderMgr.ItemType getItemType() {
            return ViewHolderMgr.ItemType.SIMPLE;
        }
    }
}
