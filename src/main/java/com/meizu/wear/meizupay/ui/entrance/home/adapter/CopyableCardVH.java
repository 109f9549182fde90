/*
 * Builds the list row for a card entry. The constructor inflates the card layout, looks up its
 * views once and replaces a ViewStub with a fixed copy button. bind then fills in the name, the
 * source line and an icon chosen by the card's type. ViewHolderMgr creates this holder for
 * COPYABLE_CARDS items.
 */
package com.meizu.wear.meizupay.ui.entrance.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.mznfcpay.model.UserExistEntranceCard;
import com.meizu.wear.meizupay.R;

public class CopyableCardVH extends BaseViewHolder<CopyableCardVH.CardItem> {
    private TextView nameText;
    private TextView descText;
    private ImageView imageView;
    private TextView copyButton;

    public CopyableCardVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.meizu_home_list_item_card, parent, false));

        nameText = (TextView) itemView.findViewById(R.id.card_name_tv);
        descText = (TextView) itemView.findViewById(R.id.card_desc_tv);
        imageView = (ImageView) itemView.findViewById(R.id.card_image);

        // inflate copy button
        ViewStub vs = (ViewStub) itemView.findViewById(R.id.card_right_vs);
        // The stub's layout must be set before inflate, which swaps the stub for the button; a
        // stub can be inflated only once, so this step runs in the constructor rather than in
        // bind.
        vs.setLayoutResource(R.layout.meizu_home_list_item_card_right_btn);
        copyButton = (Button) vs.inflate();
        copyButton.setText(R.string.copy);
        // Set as not clickable, so the button does not handle taps itself.
        copyButton.setClickable(false);
    }

    private void bindCard(UserExistEntranceCard card) {
        nameText.setText(AuthInfo.decodeStored(card.cardLabel));
        descText.setText("卡片来源: " + card.model);

        int iconRes;
        switch (card.cardType) {
            case 3001:
                iconRes = R.mipmap.entrance_card_company;
                break;
            case 3002:
                iconRes = R.mipmap.entrance_card_neighborhood;
                break;
            case 3003:
                iconRes = R.mipmap.entrance_card_undefined;
                break;
            // Any card type other than the three listed codes gets the home icon.
            default:
                iconRes = R.mipmap.entrance_card_home;
        }

        // Visibility is set on every bind because the row may be reused for another item; the same
        // placeholder drawable shows while the icon loads and if loading fails.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext())
                .load(iconRes)
                .placeholder(R.drawable.placeholder_default_image)
                .error(R.drawable.placeholder_default_image)
                .into(imageView);
    }

    @Override
    public void bind(CardItem item) {
        bindCard(item.card);
    }

    public static class CardItem implements IItem {
        public UserExistEntranceCard card;

        @Override
        public ViewHolderMgr.ItemType getItemType() {
            return ViewHolderMgr.ItemType.COPYABLE_CARDS;
        }
    }
}
