/*
 * Row holder for an opened card. It inflates the card layout, adds a right-side image through a
 * ViewStub, and on each bind fills in the card name, a status line computed by OpenedCardItemDesc
 * and an icon loaded with Glide. bindCard is public and final, so a BaseCardItem can be bound
 * without wrapping it in an OpenedCardItem.
 */
package com.meizu.wear.meizupay.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.item.OpenedCardItemDesc;

public class OpenedCardVH extends BaseViewHolder<OpenedCardVH.OpenedCardItem> {
    public TextView cardNameView;
    public TextView cardDescView;
    public ImageView cardImageView;

    public OpenedCardVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.meizu_home_list_item_card,parent,false));
        cardNameView = itemView.findViewById(R.id.card_name_tv);
        cardDescView = itemView.findViewById(R.id.card_desc_tv);
        cardImageView = itemView.findViewById(R.id.card_image);
        ((ViewStub)itemView.findViewById(R.id.card_right_vs)).setLayoutResource(R.layout.meizu_home_list_item_card_right_img);
        ((ViewStub)itemView.findViewById(R.id.card_right_vs)).inflate();
    }

    @Override
    public void bindItem(OpenedCardItem item){
        bindCard(item.cardItem);
    }

    public final void bindCard(BaseCardItem cardItem) {
        cardNameView.setText(cardItem.getCardName());
        OpenedCardItemDesc.updateStatusText(cardDescView,cardItem);
        String imgUrl = cardItem.getCardIconUrl();
        // Falls back to the second icon URL when the first is empty; if both are empty, the image
        // view is hidden.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = cardItem.getMzCardIconUrl();
        }
        if (TextUtils.isEmpty(imgUrl)) {
            cardImageView.setVisibility(View.GONE);
        } else {
            cardImageView.setVisibility(View.VISIBLE);
            // The same placeholder shows while the image loads and when the load fails.
            Glide.with(itemView.getContext()).load(imgUrl)
                    .placeholder(R.drawable.placeholder_default_image)
                    .error(R.drawable.placeholder_default_image)
                    .into(cardImageView);
        }
    }

    public static class OpenedCardItem implements IItem {
        public BaseCardItem cardItem;
        @Override
        public ViewHolderMgr.ItemType getItemType() {
            return ViewHolderMgr.ItemType.OPENED_CARDS;
        }
    }
}
