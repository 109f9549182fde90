/*
 * Drives the card-editing list, where section dividers and card rows share one list of CardBean
 * entries. getItemViewType marks ids -1 and -2 as dividers, and onCreateViewHolder inflates the
 * divider or card layout to match. onBindViewHolder fills the row: dividers show a section
 * heading, while cards show a name from card_item_name and an add or delete icon. Taps on a card's
 * status area go, with the row position, to the listener given to setClickListener, which onClick
 * calls without a null check, so it must be set before cards are tapped.
 */
package com.meizu.wearable.health.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.CardBean;

import flyme.support.v7.widget.RecyclerView;

import java.util.List;

public class MzRecyclerViewCardAdapter extends RecyclerView.Adapter<MzRecyclerViewCardAdapter.CardViewHold> {

    public List<CardBean> cards;
    public Context context;
    /**
     * Card names indexed by card id, so every non-divider id must be a valid index into this
     * array.
     */
    public String[] cardNames;
    public ItemImageViewClickListener clickListener;

    public MzRecyclerViewCardAdapter(List<CardBean> mData, Context context) {
        this.cards = mData;
        this.context = context;
        cardNames = context.getResources().getStringArray(R.array.card_item_name);
    }

    @Override
    public CardViewHold onCreateViewHolder(ViewGroup parent, int viewType) {


        // Type 1 is a divider; any other type gets the card layout.
        if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.divider_title, null);
            return new CardViewHold(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, null);
        return new CardViewHold(view);

    }

    @Override
    public void onBindViewHolder(final CardViewHold holder, final int position) {

        if (holder != null && cards != null) {
            // Id -1 heads the cards shown on the homepage and -2 those not shown. When
            // showDividerTitle is false, the title, line and layout are all hidden, so the row
            // shows none of its divider views.
            if (cards.get(position).mCardId == -1 || cards.get(position).mCardId == -2) {
                holder.getDividerTitle().setVisibility(cards.get(position).showDividerTitle ? View.VISIBLE : View.GONE);
                holder.getDividerLine().setVisibility(cards.get(position).showDividerTitle ? View.VISIBLE : View.GONE);
                holder.getDividerLayout().setVisibility(cards.get(position).showDividerTitle ?
                        View.VISIBLE : View.GONE);
                if (cards.get(position).showDividerTitle) {
                    if (cards.get(position).mCardId == -1) {
                        holder.getDividerTitle().setText(R.string.shown_on_the_homepage);
                    } else {
                        holder.getDividerTitle().setText(R.string.not_shown_on_the_homepage);
                    }
                }
            } else {
                holder.getTitle().setText(cardNames[cards.get(position).mCardId]);
                // A card with showCard set offers the delete icon, and otherwise the add icon. The
                // listener decides what a tap does.
                if (cards.get(position).showCard) {
                    holder.getStatusImage().setBackgroundResource(R.drawable.ic_card_delete);
                } else {
                    holder.getStatusImage().setBackgroundResource(R.drawable.ic_card_add);
                }
                // The reported position is the one this row was bound with, which the listener can
                // use to look the entry up in cards.
                holder.getStatusLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, position);
                    }
                });
            }
        }

    }

    public void setClickListener(ItemImageViewClickListener mItemImageViewClickListener) {
        this.clickListener = mItemImageViewClickListener;
    }

    public interface ItemImageViewClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the check in onBindViewHolder, because each branch there uses only the
        // views of the layout chosen here.
        if (cards.get(position).mCardId == -1 || cards.get(position).mCardId == -2) {
            return 1;
        }
        return 2;
    }

    /**
     * Looks up the views of both layouts in one holder; findViewById returns null for ids the
     * inflated layout lacks, so each bind branch touches only its own layout's views.
     */
    public class CardViewHold extends RecyclerView.ViewHolder {
        public TextView dividerTitle;
        public View dividerLine;
        public TextView title;
        public ImageView statusImage;
        public LinearLayout dividerLayout;
        public LinearLayout statusLayout;

        public CardViewHold(View itemView) {
            super(itemView);

            dividerTitle = (TextView) itemView.findViewById(R.id.divider_title);
            dividerLine = itemView.findViewById(R.id.divider_line);
            title = (TextView) itemView.findViewById(R.id.title);
            statusImage = (ImageView) itemView.findViewById(R.id.card_status_img);
            dividerLayout = (LinearLayout) itemView.findViewById(R.id.divider_layout);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.card_status_layout);

        }

        public ImageView getStatusImage() {
            return statusImage;
        }

        public LinearLayout getStatusLayout() {
            return statusLayout;
        }

        public LinearLayout getDividerLayout() {
            return dividerLayout;
        }

        public View getDividerLine() {
            return dividerLine;
        }

        public TextView getDividerTitle() {
            return dividerTitle;
        }

        public TextView getTitle() {
            return title;
        }

    }

}
