/*
 * Builds the watch pay home list. A fixed set of action rows is created once. Each time the card
 * list loads, the added cards and a heading are placed above those rows, and the default-card row
 * is updated. onCreateView must run first because it creates the view and adapter that setupItems
 * and the click listener use. onActivityCreated then fills in the static rows and starts observing
 * cards; onResume reloads the cards and starts the bus card sync, which onDestroy stops. Taps go
 * through one replaceable listener that sends action rows to screens and card rows to CardRouter.
 */
package com.meizu.wear.meizupay.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.bus.SupportedBusCardListActivity;
import com.meizu.wear.meizupay.ui.cards.CardRouter;
import com.meizu.wear.meizupay.ui.defaultcard.DefaultCardActivity;
import com.meizu.wear.meizupay.ui.entrance.home.EntranceCardHomeActivity;
import com.meizu.wear.meizupay.ui.home.adapter.BlankVH;
import com.meizu.wear.meizupay.ui.home.adapter.GroupHeadVH;
import com.meizu.wear.meizupay.ui.home.adapter.IItem;
import com.meizu.wear.meizupay.ui.home.adapter.MeizuPayHomeAdapter;
import com.meizu.wear.meizupay.ui.home.adapter.OpenedCardVH;
import com.meizu.wear.meizupay.ui.home.adapter.SimpleVH;
import com.meizu.wear.meizupay.viewmodel.CardListViewModel;
import com.meizu.wear.sync.BusCardInfoSyncMgr;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MeizuPayHomeFragment extends Fragment {
    private MzRecyclerView recyclerView;
    private MeizuPayHomeAdapter adapter;

    private CardListViewModel viewModel;

    /**
     * Static rows built by setupItems; every card load places them after the card rows.
     */
    private List<IItem> items = new ArrayList<>();

    /**
     * The default-card row is also held in items, so changes made by updateDefaultCard appear in
     * the list.
     */
    private ActionItem actionItem; // 默认卡片

    private void onCardsLoaded(List<BaseCardItem> addedCardItems) {
        List<OpenedCardVH.OpenedCardItem> openedCards = toOpenedCardItems(addedCardItems);
        // Example: two cards give one heading, two card rows and the seven static rows, ten in
        // all. With no cards, neither the heading nor any card rows are added, which leaves seven.
        List<IItem> allItems = new ArrayList<>(openedCards.size() + items.size());
        if (!openedCards.isEmpty()) {
            allItems.add(createGroupHead(getString(R.string.cards_already_added_to_watch)));
        }
        allItems.addAll(openedCards);
        allItems.addAll(items);

        // update default card
        updateDefaultCard(openedCards);

        // The default row is updated before this call, so the refresh draws its new subtitle and
        // arrow.
        adapter.setItems(allItems);
        // Installs a fresh click listener after the new list is set, which retires the previous
        // one.
        bindItemClickListener();
    }

    private GroupHeadVH.GroupHeadItem createGroupHead(String text) {
        GroupHeadVH.GroupHeadItem item = new GroupHeadVH.GroupHeadItem();
        item.text = text;
        return item;
    }

    /**
     * Returns an ActionItem typed as SimpleItem; callers that keep the row cast it back, as
     * setupItems does.
     */
    private SimpleVH.SimpleItem createActionItem(String text, String helpText, boolean arrow, ActionItem.ActionType type) {
        ActionItem item = new ActionItem();
        item.title = text;
        item.subtitle = helpText;
        item.showArrow = arrow;
        item.actionType = type;
        return item;
    }

    private void onItemClicked(IItem item) {
        if (item instanceof ActionItem) {
            ActionItem actionItem = (ActionItem) item;
            switch (actionItem.actionType) {
                case SET_DEFAULT_CARD:
                    // showArrow is true only when a default card was found, so only then does the
                    // row open the default card screen.
                    if (actionItem.showArrow) {
                        startActivity(new Intent(getActivity(), DefaultCardActivity.class));
                    }
                    break;

                case NORMAL_QUESTION:
                    ToastUtils.showShort("todo: normal question");
                    break;

                case ADD_BUS_CARD:
                    startActivity(new Intent(getActivity(), SupportedBusCardListActivity.class));
                    break;

                case ADD_ENTRANCE_CARD:
                    startActivity(new Intent(getActivity(), EntranceCardHomeActivity.class));
                    break;
            }
        } else if (item instanceof OpenedCardVH.OpenedCardItem) {
            // When createIntent returns null, a toast shows the card type instead of opening a
            // screen.
            Intent intent = CardRouter.createIntent(
                    getActivity(), ((OpenedCardVH.OpenedCardItem) item).cardItem);

            if (intent != null) {
                startActivity(intent);
            } else {
                ToastUtils.showShort("不支持的卡片类型：" + ((OpenedCardVH.OpenedCardItem) item).cardItem.getCardType());
            }
        }
    }

    /**
     * Rebuilds the static rows in this order: a blank spacer, a heading with the add-bus and
     * add-entrance rows, another spacer, then a heading with the default-card row, which starts
     * showing the nothing text and no arrow.
     */
    private void setupItems() {
        items = new ArrayList<>();
        items.add(new BlankVH.BlankItem());

        items.add(createGroupHead(getString(R.string.select_card_to_meizupay_watch)));
        items.add(createActionItem(getString(R.string.add_card_type_bus), null, true, ActionItem.ActionType.ADD_BUS_CARD));
        items.add(createActionItem(getString(R.string.add_card_type_entrance), null, true, ActionItem.ActionType.ADD_ENTRANCE_CARD));
        items.add(new BlankVH.BlankItem());

        items.add(createGroupHead(getString(R.string.other)));

        actionItem = (ActionItem) createActionItem(
                getString(R.string.default_card),
                getString(R.string.nothing),
                false, ActionItem.ActionType.SET_DEFAULT_CARD);
        items.add(actionItem);

        adapter.setItems(items);
    }

    /**
     * Runs after onCreateView, so the adapter exists when setupItems fills it; card observation
     * starts only once items holds the static rows that onCardsLoaded appends.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupItems();

        viewModel = CardListViewModel.obtain();
        viewModel.observeCards(this, this::onCardsLoaded);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new MzRecyclerView(getContext());
        adapter = new MeizuPayHomeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        bindItemClickListener();
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        BusCardInfoSyncMgr.stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cards reload on every resume, and each result goes through onCardsLoaded.
        viewModel.loadCards();
        // Sync starts on each resume but stops only in onDestroy.
        BusCardInfoSyncMgr.start4();
    }

    /**
     * Marks the previous listener as detached before replacing it, so a tap that reaches the old
     * listener does nothing and only the newest one acts.
     */
    private void bindItemClickListener() {
        if (itemClickListener != null) {
            itemClickListener.detached = true;
        }

        itemClickListener = new InnerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int i, long l) {
                if (detached) return;

                // Looks up the item at the tapped position in the adapter's current list.
                IItem item = adapter.getItem(i);
                if (item != null) {
                    onItemClicked(item);
                }
            }
        };

        recyclerView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Takes the name of the first card flagged as default. A null or empty name counts as no
     * default card, which gives the nothing text and no arrow.
     */
    private void updateDefaultCard(List<OpenedCardVH.OpenedCardItem> cards) {
        String defaultCardName = null;

        for (OpenedCardVH.OpenedCardItem cardItem : cards) {
            if (cardItem.cardItem.isDefaultCard()) {
                defaultCardName = cardItem.cardItem.getCardName();
                break;
            }
        }

        boolean hasDefaultCard = !TextUtils.isEmpty(defaultCardName);

        actionItem.subtitle = !hasDefaultCard ? getString(R.string.nothing) : defaultCardName;
        actionItem.showArrow = hasDefaultCard;
    }

    /**
     * Wraps each card in an OpenedCardItem and keeps the input order.
     */
    private List<OpenedCardVH.OpenedCardItem> toOpenedCardItems(List<BaseCardItem> cards) {
        List<OpenedCardVH.OpenedCardItem> cardItems = new ArrayList<>(cards.size());
        for (int i = 0; i < cards.size(); i++) {
            OpenedCardVH.OpenedCardItem item = new OpenedCardVH.OpenedCardItem();
            item.cardItem = cards.get(i);
            cardItems.add(item);
        }
        return cardItems;
    }

    private InnerItemClickListener itemClickListener = null;

    /**
     * Carries the detached flag that bindItemClickListener sets on a listener it has replaced.
     */
    private abstract class InnerItemClickListener implements MzRecyclerView.OnItemClickListener {
        boolean detached = false;
    }

    public static class ActionItem extends SimpleVH.SimpleItem {
        public ActionType actionType;

        /**
         * Private, so instances come only from createActionItem in this fragment.
         */
        private ActionItem() {}

        public enum ActionType {
            ADD_BUS_CARD,
            ADD_ENTRANCE_CARD,
            SET_DEFAULT_CARD,
            NORMAL_QUESTION,
        }
    }
}
