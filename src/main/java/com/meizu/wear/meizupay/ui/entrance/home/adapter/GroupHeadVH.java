/*
 * Row holder for a section heading: it inflates the group-head layout, keeps its header text view
 * and sets that view to the item's text on bind.
 */
package com.meizu.wear.meizupay.ui.entrance.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.wear.meizupay.R;

public class GroupHeadVH extends BaseViewHolder<GroupHeadVH.GroupHeadItem> {
    private TextView titleText;

    public GroupHeadVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meizu_home_list_item_group_head, parent, false));

        titleText = (TextView) itemView.findViewById(R.id.header);
    }

    @Override
    public void bind(GroupHeadItem item) {
        titleText.setText(item.text);
    }

    /**
     * Heading item; ViewHolderMgr maps its GROUP_HEAD type to the holder above.
     */
    public static class GroupHeadItem implements IItem {
        public String text;

        @Override
        public ViewHolderMgr.ItemType getItemType() {
            return ViewHolderMgr.ItemType.GROUP_HEAD;
        }
    }
}
