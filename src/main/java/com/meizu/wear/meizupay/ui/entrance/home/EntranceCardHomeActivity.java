/*
 * Shows a list screen for adding entrance cards to the watch: a group heading, one row per card
 * the user already has on the server, then fixed rows for copying a physical card and for adding a
 * blank one. Two shared view models feed it. The local card list only updates a count of entrance
 * cards, while the server card list rebuilds the adapter rows. A click first checks that count
 * against the card limit. Under the limit, action rows open the user agreement with a create type,
 * and card rows open the cloud copy screen.
 */
package com.meizu.wear.meizupay.ui.entrance.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.entrance.utils.EntranceCardUtils;
import com.meizu.mznfcpay.model.UserExistEntranceCard;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.entrance.copy.CardCopyCloudActivity;
import com.meizu.wear.meizupay.ui.entrance.home.adapter.CopyableCardVH;
import com.meizu.wear.meizupay.ui.entrance.home.adapter.EntranceCardHomeAdapter;
import com.meizu.wear.meizupay.ui.entrance.home.adapter.GroupHeadVH;
import com.meizu.wear.meizupay.ui.entrance.home.adapter.IItem;
import com.meizu.wear.meizupay.ui.entrance.home.adapter.SimpleVH2;
import com.meizu.wear.meizupay.viewmodel.CardListViewModel;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EntranceCardHomeActivity extends TmpBaseActivity {

    public MzRecyclerView recyclerView;
    public EntranceCardHomeAdapter adapter;

    /**
     * Number of EntranceCardItem entries in the latest local card list; it stays 0 until
     * cardListViewModel delivers its first list.
     */
    public int entranceCardCount = 0;

    /**
     * Fixed rows built once in init and placed around the card rows on every refresh: head first,
     * copy and add last.
     */
    public IItem headItem;
    public IItem copyItem;
    public IItem addItem;

    public CardListViewModel cardListViewModel;
    public UserExistEntranceCardsViewModel userExistCardsViewModel;

    /**
     * -1 marks the arrow icon as not yet resolved; resolveArrowIcon fills it from the theme once.
     */
    public int arrowResId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new MzRecyclerView(this);
        adapter = new EntranceCardHomeAdapter();
        cardListViewModel = CardListViewModel.obtain();
        userExistCardsViewModel = UserExistEntranceCardsViewModel.obtain();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));

        setContentView(recyclerView);

        // Kept hidden until showCards sets the first full item list.
        recyclerView.setVisibility(View.INVISIBLE);
        // init must run after both view models are obtained, since it registers observers on them
        // and starts the server load.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads local cards on each resume, which updates entranceCardCount through the observer
        // set in init; in this activity the server list is loaded only once, from init.
        cardListViewModel.loadCards();
    }

    /**
     * Counts only EntranceCardItem entries; for example, a list of two entrance cards and one
     * other card gives 2.
     */
    private void countEntranceCards(List<BaseCardItem> list) {
        int n = 0;
        for (BaseCardItem card: list) {
            if (card instanceof EntranceCardItem) {
                n++;
            }
        }

        entranceCardCount = n;
    }

    /**
     * Builds rows in the order head, cards, copy, add; with two server cards the adapter gets five
     * items.
     */
    private void showCards(List<UserExistEntranceCard> list) {
        List<IItem> items = wrapCards(list);
        items.add(0, headItem);
        items.add(copyItem);
        items.add(addItem);

        adapter.setItems(items);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void onItemClick(RecyclerView parent, View view, int position, long id) {
        // A null item at the clicked position is ignored.
        IItem item = adapter.getItem(position);
        if (item != null) {
            handleItemClick(item);
        }
    }

    public final GroupHeadVH.GroupHeadItem createGroupHead(String text) {
        GroupHeadVH.GroupHeadItem item = new GroupHeadVH.GroupHeadItem();
        item.text = text;
        return item;
    }

    /**
     * Builds an ActionItem but returns it as its SimpleItem base; handleItemClick reads the action
     * type back through an instanceof check.
     */
    public final SimpleVH2.SimpleItem createActionItem(String title, String subtitle, int iconLeftResId, int iconRightResId, ActionItem.ActionType actionType) {
        ActionItem item = new ActionItem();
        item.title = title;
        item.subtitle = subtitle;
        item.iconLeftRes = iconLeftResId;
        item.iconRightRes = iconRightResId;
        item.actionType = actionType;
        return item;
    }

    /**
     * The limit check covers every row, head and card rows included; for example, with a limit of
     * 5 and 5 counted cards, any click only shows the toast.
     */
    public final void handleItemClick(IItem item) {
        // No further entrance cards can be opened once the limit is reached
        if (entranceCardCount >= EntranceCardUtils.getCardLimit()) {
            ToastUtils.showShort(getString(R.string.entranceCard_opened_over_limit, EntranceCardUtils.getCardLimit()));
        } else {
            if (item instanceof ActionItem) {
                switch (((ActionItem) item).actionType) {
                    case COPY_REAL_ENTRANCE_CARD:
                        // 1 and 2 match the WHITE and BLANK create types read by
                        // UserAgreementActivity: copy leads to card detection, blank leads to card
                        // creation.
                        startActivity(UserAgreementActivity.createIntent(this, 1));
                        break;
                    case ADD_BLANK_ENTRANCE_CARD:
                        startActivity(UserAgreementActivity.createIntent(this, 2));
                        break;
                    default:
                        break;
                }
            } else if (item instanceof CopyableCardVH.CardItem) {
                // Card rows open the cloud copy flow for that server card directly, without the
                // agreement screen.
                startActivity(CardCopyCloudActivity.createIntent(this, ((CopyableCardVH.CardItem) item).card));
            }
        }
    }

    /**
     * Row type for the two fixed actions; its private constructor leaves creation to this
     * activity, through createActionItem.
     */
    public static class ActionItem extends SimpleVH2.SimpleItem {
        public enum ActionType {
            COPY_REAL_ENTRANCE_CARD, ADD_BLANK_ENTRANCE_CARD
        }

        public ActionType actionType;

        private ActionItem() {
        }
    }

    public final void resolveArrowIcon() {
        // Resolved only once; later calls reuse the cached id.
        if (arrowResId == -1) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            // Passing true follows references, so resourceId holds the final drawable id.
            theme.resolveAttribute(R.attr.attr_mz_arrow_next_right_normal, typedValue, true);
            arrowResId = typedValue.resourceId;
        }
    }

    public final List<IItem> wrapCards(List<UserExistEntranceCard> list) {
        // Each server card becomes one CardItem in the same order; an empty input gives an empty
        // list.
        List<IItem> items = new ArrayList<>(list.size());

        for (int i = 0; i < list.size(); i++) {
            CopyableCardVH.CardItem item = new CopyableCardVH.CardItem();
            item.card = list.get(i);
            items.add(item);
        }

        return items;
    }

    public final void init() {
        headItem = createGroupHead(getString(R.string.select_entrance_card_to_meizupay_watch));

        // The arrow must be resolved before the action items are built, since both take
        // arrowResId.
        resolveArrowIcon();

        copyItem = createActionItem(getString(R.string.copy_real_entrance_card), null, arrowResId, R.mipmap.entrance_card_home, ActionItem.ActionType.COPY_REAL_ENTRANCE_CARD);
        addItem = createActionItem(getString(R.string.add_blank_entrance_card), null, arrowResId, R.mipmap.entrance_card_add_icon, ActionItem.ActionType.ADD_BLANK_ENTRANCE_CARD);

        // Both observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        cardListViewModel.observeCards(this, list -> countEntranceCards(list));

        userExistCardsViewModel.observeCards(this, list -> showCards(list));

        // Starts the background server fetch; its result reaches showCards on the main thread
        // through LiveData.
        userExistCardsViewModel.load();
    }
}
