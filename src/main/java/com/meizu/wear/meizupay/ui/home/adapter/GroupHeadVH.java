/*
 * Row holder for a group header row: it inflates the header layout once and, on each bind, writes
 * the item's text into its single TextView.
 */
package com.meizu.wear.meizupay.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.wear.meizupay.R;

public class GroupHeadVH extends BaseViewHolder<GroupHeadVH.GroupHeadItem> {
    public TextView headerView;

    public GroupHeadVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.meizu_home_list_item_group_head,parent,false));
        // Looked up once here so that bindItem can reuse it every time the holder is recycled.
        headerView = itemView.findViewById(R.id.header);
    }

    @Override
    public void bindItem(GroupHeadItem item){
        headerView.setText(item.text);
    }

    public static class GroupHeadItem implements IItem {
        public String text;
        @Override
        public ViewHolderMgr.ItemType getItemType() {
            return ViewHolderMgr.ItemType.GROUP_HEAD;
        }
    }
}
