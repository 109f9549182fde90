/*
 * Adapter that flattens shiftable cards and supported bus cards into one list of Item objects,
 * each of which binds itself into a shared ViewHolder. swapData builds that list: an optional
 * shift section (header plus built-in or custom rows), then supported cards grouped by resolved
 * type name, with the first group lifted to the top when recommended cards exist. onBindViewHolder
 * only looks up the item and delegates to Item.bind. Every row uses one layout, so a holder
 * switches between header and card appearance by toggling visibility, and each bind must reset
 * what another kind of item may have changed. Items use the outer activity for Glide and string
 * lookups, and shift rows call back into activity.shiftIn.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.model.ShiftCardInfo;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.model.SupportBusCardInfo;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SupportedBusCardListAdapter extends RecyclerView.Adapter<SupportedBusCardListAdapter.ViewHolder> {
    public List<Item> items;
    public SupportedBusCardListActivity activity;

    public SupportedBusCardListAdapter(SupportedBusCardListActivity activity) {
        this.activity = activity;
    }

    /**
     * Resolves the section title for a card by trying newBusCardTypeName, then busCardTypeName,
     * then the generic bus card string. swapData uses the result as its grouping key in two
     * separate passes, so both passes must resolve the name the same way.
     */
    public final String getBusCardTypeName(GetAppListModel.App app) {
        String typeName = app.newBusCardTypeName;
        if (TextUtils.isEmpty(typeName)) {
            typeName = app.busCardTypeName;
        }
        if (TextUtils.isEmpty(typeName)) {
            typeName = MeizuPayApp.string(R.string.cardtype_bus);
        }
        return typeName;
    }

    /**
     * Returns null when the position is out of range or the row is a header or a supported-card
     * row.
     */
    public CustomShiftableCardInfo getCustomCardInfo(int position) {
        Item item = getItem(position);
        if (item == null || !(item instanceof CustomShiftableCardItem)) {
            return null;
        }
        return ((CustomShiftableCardItem) item).info;
    }

    /**
     * Bounds-checked lookup; before the first swapData items is null, so every position yields
     * null.
     */
    public Item getItem(int position) {
        Item item = null;
        if (position >= 0 && this.items != null && position < this.items.size()) {
            item = this.items.get(position);
        }
        return item;
    }

    /**
     * ShiftableBusCardInfoItem extends SupportBusCardInfoItem, so this also returns the info
     * behind shift rows, not only regular supported rows.
     */
    public SupportBusCardInfo getBusCardInfo(int position) {
        Item item = getItem(position);
        if (item == null || !(item instanceof SupportBusCardInfoItem)) {
            return null;
        }
        return ((SupportBusCardInfoItem) item).info;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // One layout for every row type; header and card rows therefore share recycled holders.
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.list_item_supported_buscard, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null item leaves the holder as it was, which only happens for an out-of-range
        // position.
        Item item = getItem(position);
        if (item != null) {
            item.bind(holder);
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Passing null for shiftCards builds the list with no shift section.
     */
    public void swapSupportedCards(List<SupportBusCardInfo> cards) {
        swapData(null, cards);
    }

    /**
     * supportedCards must be non-null: it is iterated unconditionally below.
     */
    public void swapData(List<ShiftableCardInfoWrapper> shiftCards, List<SupportBusCardInfo> supportedCards) {
        if (shiftCards != null) {
            MPLog.debugMessage("swapData shiftCards " + shiftCards.size() + " cards " + supportedCards.size());
        }
        // The list is rebuilt from scratch on each call; previously built items, including their
        // computed state, are discarded.
        this.items = new ArrayList();
        boolean hasShiftCard = shiftCards != null && !shiftCards.isEmpty();
        if (hasShiftCard) {
            this.items.add(new HeaderItem(this.activity.getString(R.string.supported_bus_cards_shift_title), false));
            int i;
            SupportBusCardInfo shiftBusCardInfo;
            CustomShiftableCardInfo customShiftableCardInfo;
            // A wrapper with busCardInfo set becomes a built-in shift row even if customCardInfo
            // is also set; a wrapper with neither is skipped.
            for (i = 0; i < shiftCards.size(); i++) {
                shiftBusCardInfo = shiftCards.get(i).busCardInfo;
                customShiftableCardInfo = shiftCards.get(i).customCardInfo;
                if (shiftBusCardInfo != null) {
                    MPLog.debugMessage("swapData " + shiftBusCardInfo.app.cardName + " is shiftCard: " + shiftBusCardInfo.shiftCardInfo);
                    this.items.add(new ShiftableBusCardInfoItem(shiftBusCardInfo));
                } else if (customShiftableCardInfo != null) {
                    this.items.add(new CustomShiftableCardItem(customShiftableCardInfo));
                }
            }
        }
        // hasRecommendCards is reassigned for every recommended app, so it ends up reflecting only
        // the last recommended app in list order.
        boolean hasRecommendCards = false;
        for (int i2 = 0; i2 < supportedCards.size(); i2++) {
            SupportBusCardInfo busCardInfo = supportedCards.get(i2);
            GetAppListModel.App app = busCardInfo.app;
            if (app.isRecommended()) {
                hasRecommendCards = app.recommended == 1;
                // Changes the shared app model, not a copy.
                app.busCardType = -1;
            }
        }
        // Sections are keyed by the type name's hash, while busTypes keeps the order in which each
        // name first appears. For types A, B, A the result is busTypes [A, B] with A holding cards
        // 1 and 3 and B holding card 2.
        SparseArray<List<Item>> sectionMap = new SparseArray();
        List<String> busTypes = new ArrayList();
        for (SupportBusCardInfo info : supportedCards) {
            String typename = getBusCardTypeName(info.app);
            if (!busTypes.contains(typename)) {
                busTypes.add(typename);
                sectionMap.append(typename.hashCode(), new ArrayList());
            }
        }
        for (SupportBusCardInfo info2 : supportedCards) {
            // Second pass fills each section, keeping the input order within a section.
            sectionMap.get(getBusCardTypeName(info2.app).hashCode()).add(new SupportBusCardInfoItem(info2));
        }
        int sectionSize = busTypes.size();
        for (int sectionIndex = 0; sectionIndex < sectionSize; sectionIndex++) {
            String typename2 = busTypes.get(sectionIndex);
            List<Item> sectionList = sectionMap.get(typename2.hashCode());
            // With recommended cards the first group goes above everything else
            if (hasRecommendCards && sectionIndex == 0) {
                // The shift header at index 0 is about to be pushed below the lifted group, so it
                // gains a top divider to separate it from the cards above.
                if (hasShiftCard && (this.items.get(0) instanceof HeaderItem)) {
                    ((HeaderItem) this.items.get(0)).topDivider = true;
                }
                // Header goes at index 0 and its cards at 1..n. With items [ShiftHeader, S1] and
                // first group R holding r1 and r2, the result is [RHeader, r1, r2,
                // ShiftHeader(divider), S1].
                this.items.add(0, new HeaderItem(typename2, false));
                this.items.addAll(1, sectionList);
            } else {
                // A divider is drawn only when something is already above this header.
                this.items.add(new HeaderItem(typename2, !this.items.isEmpty()));
                this.items.addAll(sectionList);
            }
        }
        // Full refresh, since the whole list was replaced.
        notifyDataSetChanged();
    }

    /**
     * Each row type owns its binding; the adapter keeps no per-row view logic of its own.
     */
    public interface Item {
        void bind(SupportedBusCardListAdapter.ViewHolder holder);
    }

    public class CustomShiftableCardItem
            implements SupportedBusCardListAdapter.Item {
        public final SupportedBusCardListAdapter.CustomShiftableCardInfo info;

        public CustomShiftableCardItem(SupportedBusCardListAdapter.CustomShiftableCardInfo info) {
            this.info = info;
        }

        @Override
        public void bind(SupportedBusCardListAdapter.ViewHolder holder) {
            // Custom rows load a drawable resource id through Glide and explicitly hide or reset
            // every view a supported or shift row may have changed on this recycled holder.
            Glide.with(activity).load(this.info.iconRes).placeholder(R.drawable.placeholder_default_image).error(R.drawable.placeholder_default_image).into(holder.busCardImage);
            holder.cardNameText.setText(this.info.name);
            holder.cardDescText.setText(this.info.desc);
            holder.cardNameText.setAlpha(1.0f);
            holder.cardNameExtText.setAlpha(1.0f);
            holder.cardDescText.setAlpha(1.0f);
            holder.promoTagImage.setVisibility(View.GONE);
            holder.cardNameExtText.setVisibility(View.GONE);
            holder.openedTag.setVisibility(View.GONE);
            holder.shiftInButton.setVisibility(View.GONE);
            holder.rootView.findViewById(R.id.icon_arrow_next).setAlpha(1.0f);
            holder.rootView.findViewById(R.id.icon_arrow_next).setVisibility(View.VISIBLE);
            holder.resizeNameView();
            // Passing false makes the root view non-clickable.
            holder.showNormalState(false);
        }
    }

    /**
     * Plain value holder for a shift entry that has no bus card model behind it.
     */
    public static class CustomShiftableCardInfo {
        public final String desc;
        public final int iconRes;
        public final String name;
        public final Runnable onClick;

        public CustomShiftableCardInfo(int iconRes, String name, String desc, Runnable onClick) {
            this.iconRes = iconRes;
            this.name = name;
            this.desc = desc;
            this.onClick = onClick;
        }
    }

    /**
     * shifted, disabled and alpha are computed in bind rather than in the constructor, so they
     * only hold meaningful values after the first bind. bindDetails, including the override in
     * ShiftableBusCardInfoItem, reads them.
     */
    public class SupportBusCardInfoItem
            implements SupportedBusCardListAdapter.Item {
        public float alpha;
        public boolean disabled;
        public final SupportBusCardInfo info;
        public boolean shifted;

        public SupportBusCardInfoItem(SupportBusCardInfo info) {
            this.info = info;
        }

        @Override
        public void bind(SupportedBusCardListAdapter.ViewHolder holder) {
            Glide.with(activity).load(this.info.app.cardIcon).placeholder(R.drawable.placeholder_default_image).error(R.drawable.placeholder_default_image).into(holder.busCardImage);
            // Any non-zero appFlag counts as shifted. Example: appFlag 0 with isEnabled() false
            // makes the row disabled, and its alpha becomes 0.25.
            this.shifted = this.info.appFlag != 0;
            this.disabled = !this.info.app.isEnabled() && !this.shifted;
            holder.cardNameText.setText(this.info.app.cardName);
            this.alpha = this.disabled ? 0.25f : 1.0f;
            holder.cardNameText.setAlpha(this.alpha);
            holder.cardNameExtText.setAlpha(this.alpha);
            holder.cardDescText.setAlpha(this.alpha);
            holder.openedTag.setVisibility(this.shifted ? View.VISIBLE : View.GONE);
            // Must run after alpha and disabled are set, because both this method and its override
            // read them.
            bindDetails(holder);
            // The root view's clickable state is set to the disabled flag.
            holder.showNormalState(this.disabled);
            holder.resizeNameView();
        }

        /**
         * Default details: the user rule as the description, no shift button, promo tag and name
         * extension (both hidden when shifted), and the arrow dimmed to the same alpha as the
         * text.
         */
        public void bindDetails(SupportedBusCardListAdapter.ViewHolder holder) {
            holder.cardDescText.setText(this.info.app.userRule);
            holder.shiftInButton.setVisibility(View.GONE);
            holder.bindPromoTag(this.info.app, this.shifted);
            holder.bindCardNameExt(this.info.app, this.shifted);
            ImageView arrow = (ImageView) holder.rootView.findViewById(R.id.icon_arrow_next);
            arrow.setAlpha(this.alpha);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * topDivider is mutable so that swapData can add a divider after the header has been created,
     * when another group is inserted above it.
     */
    public class HeaderItem implements Item {
        public final String title;
        public boolean topDivider;

        public HeaderItem(String title, boolean topDivider) {
            this.title = title;
            this.topDivider = topDivider;
        }

        @Override
        public void bind(ViewHolder holder) {
            holder.headerText.setText(this.title);
            holder.showHeaderState(this.topDivider);
        }
    }

    /**
     * Shift rows replace the detail area with a balance description and a shift-in button instead
     * of the arrow.
     */
    public class ShiftableBusCardInfoItem extends SupportBusCardInfoItem {
        public ShiftableBusCardInfoItem(SupportBusCardInfo info) {
            super(info);
        }

        @Override
        public void bindDetails(ViewHolder holder) {
            MPLog.debugMessage(this.info.app.cardName + " is shiftCard");
            ShiftCardInfo shiftCardInfo = this.info.shiftCardInfo;
            // shiftCardInfo is dereferenced without a check. An empty cardDesc falls back to the
            // formatted balance, wrapped first in the balance string and then in the shift
            // description string.
            if (TextUtils.isEmpty(shiftCardInfo.cardDesc)) {
                String balance = AppUtils.formatAmount(shiftCardInfo.cardBalance);
                balance = activity.getString(R.string.rmb_number_balance, balance);
                holder.cardDescText.setText(activity.getString(R.string.supported_bus_card_item_shift_desc, balance));
            } else {
                holder.cardDescText.setText(shiftCardInfo.cardDesc);
            }
            // Promo tag and name extension are hidden whatever the app data holds.
            holder.promoTagImage.setVisibility(View.GONE);
            holder.cardNameExtText.setVisibility(View.GONE);
            holder.shiftInButton.setVisibility(View.VISIBLE);
            holder.shiftInButton.setEnabled(!this.disabled);
            // The listener is replaced on every bind, so a recycled button always shifts in the
            // info of the row it currently shows.
            holder.shiftInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SupportedBusCardListAdapter.this.activity.shiftIn(ShiftableBusCardInfoItem.this.info);
                }
            });
            // This hides the arrow that the base bindDetails would have shown.
            holder.rootView.findViewById(R.id.icon_arrow_next).setVisibility(View.GONE);
        }
    }

    /**
     * Input unit for swapData; it is expected to carry one of its two fields.
     */
    public static class ShiftableCardInfoWrapper {
        public SupportBusCardInfo busCardInfo;
        public CustomShiftableCardInfo customCardInfo;
    }

    /**
     * Caches every view of the shared layout; a header row and a card row are both this holder
     * with different parts visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView busCardImage;
        public TextView cardDescText;
        public TextView cardNameExtText;
        public TextView cardNameText;
        public View itemContent;
        public TextView headerText;
        public View openedTag;
        public ImageView promoTagImage;
        public View rootView;
        public Button shiftInButton;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.itemContent = itemView.findViewById(R.id.item);
            this.headerText = (TextView) itemView.findViewById(R.id.header);
            this.busCardImage = (ImageView) itemView.findViewById(R.id.bus_card_image);
            this.cardNameText = (TextView) itemView.findViewById(R.id.card_name_tv);
            this.cardDescText = (TextView) itemView.findViewById(R.id.card_desc_tv);
            this.openedTag = itemView.findViewById(R.id.opened_tag);
            this.promoTagImage = (ImageView) itemView.findViewById(R.id.promo_tag);
            this.cardNameExtText = (TextView) itemView.findViewById(R.id.card_name_ext_tv);
            this.shiftInButton = (Button) itemView.findViewById(R.id.btn_shift_in);
        }

        /**
         * Defers onNameResized until the next pre-draw of the name's parent. The listener removes
         * itself so it fires once per call, and returning true lets that frame draw. Each bind
         * registers a new listener.
         */
        public final void resizeNameView() {
            MPLog.taggedMessage("SupportedBusCardListAdapter", "resizeNameView()..." + this.cardNameText.getText());
            final View parentContainer = (View) this.cardNameText.getParent();
            parentContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    parentContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewHolder.this.onNameResized();
                    return true;
                }
            });
        }

        public final void onNameResized() {
        }

        /**
         * The debug flag forces the disabled argument to false. The header is hidden and the card
         * content shown, undoing showHeaderState on a recycled holder.
         */
        public final void showNormalState(boolean disabled) {
            if (DbgUtils.debugBusBuy) {
                disabled = false;
            }
            this.rootView.setClickable(disabled);
            this.headerText.setVisibility(View.GONE);
            this.itemContent.setVisibility(View.VISIBLE);
        }

        /**
         * The header row hides the card content and the arrow. The spacer above the header is
         * shown only when withTopDivider is true.
         */
        public final void showHeaderState(boolean withTopDivider) {
            this.headerText.setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.header_topMargin).setVisibility(withTopDivider ? View.VISIBLE : View.GONE);
            this.rootView.setClickable(true);
            this.rootView.findViewById(R.id.icon_arrow_next).setVisibility(View.GONE);
            this.itemContent.setVisibility(View.GONE);
        }

        /**
         * Nothing is shown for shifted cards or for an empty extension text. Missing text and
         * background colours fall back to white on red. Color.parseColor throws
         * IllegalArgumentException for a malformed colour string.
         */
        public final void bindCardNameExt(GetAppListModel.App app, boolean isShifted) {
            if (isShifted) {
                this.cardNameExtText.setVisibility(View.GONE);
                return;
            }
            String txtCardNameExt = app.cardNameExt;
            if (TextUtils.isEmpty(txtCardNameExt)) {
                this.cardNameExtText.setVisibility(View.GONE);
                return;
            }
            String colorCardNameExt = app.cardNameExtColor;
            String bgCardNameExt = app.cardNameExtBg;
            if (TextUtils.isEmpty(colorCardNameExt)) {
                colorCardNameExt = "#FFFFFF";
            }
            if (TextUtils.isEmpty(bgCardNameExt)) {
                bgCardNameExt = "#dc2a2a";
            }
            this.cardNameExtText.setText(txtCardNameExt);
            this.cardNameExtText.setTextColor(Color.parseColor(colorCardNameExt));
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            // Eight values give an x and y radius for each of the four corners, here 6 each.
            shapeDrawable.setShape(new RoundRectShape(new float[]{6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f}, null, null));
            shapeDrawable.getPaint().setColor(Color.parseColor(bgCardNameExt));
            this.cardNameExtText.setBackground(shapeDrawable);
            this.cardNameExtText.setVisibility(View.VISIBLE);
        }

        /**
         * The promo tag is hidden for shifted cards or when no tag URL is set; otherwise it is
         * loaded by Glide with the shared placeholder.
         */
        public final void bindPromoTag(GetAppListModel.App app, boolean isShifted) {
            if (isShifted) {
                this.promoTagImage.setVisibility(View.GONE);
                return;
            }
            String tagIconUrl = app.tagIconUrl;
            if (TextUtils.isEmpty(tagIconUrl)) {
                this.promoTagImage.setVisibility(View.GONE);
                return;
            }
            this.promoTagImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(tagIconUrl).placeholder(R.drawable.placeholder_default_image).error(R.drawable.placeholder_default_image).into(this.promoTagImage);
        }
    }
}
