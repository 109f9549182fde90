/*
 * Shows the user's available cards in a list and makes a tapped card the default one. onCreate
 * builds the list, then asks a shared CardListViewModel to load cards; each emitted list goes
 * through renderCards into InnerAdapter. A tap runs setDefaultCardSingle on an io thread, which
 * sends a request through RemoteManager and blocks until the reply or the two-minute timeout. The
 * result comes back on the main thread: on success the adapter moves the checkmark, and on failure
 * the user sees a message dialog. Each BaseCardItemViewHolder registers itself with the adapter
 * through a weak reference, so the adapter can move the checkmark between rows without rebinding
 * them.
 */
package com.meizu.wear.meizupay.ui.defaultcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.Sender;
import com.meizu.wear.meizupay.remote.SendResult;
import com.meizu.wear.meizupay.ui.common.item.OpenedCardItemDesc;
import com.meizu.wear.meizupay.viewmodel.CardListViewModel;
import com.mzpay.log.MPLog;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultCardActivity extends TmpBaseActivity {

    public MzRecyclerView recyclerView;
    public InnerAdapter adapter;
    public CardListViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = new MzRecyclerView(this);
        setContentView(recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new InnerAdapter();
        // getItemId returns the row's position, so these ids are positions in the current list.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        // Every row click comes here, including the header row, which onCardClicked ignores.
        recyclerView.setOnItemClickListener((parent, view, position, id)
                -> onCardClicked(parent, view, position, id));

        viewModel = CardListViewModel.obtain();
        // renderCards runs for each card list the view model emits, tied to this activity as the
        // lifecycle owner.
        viewModel.observeCards(this, this::renderCards);

        viewModel.loadCards();
    }

    /**
     * Sends a set-default request for the tapped row's card. A tap on the header row gets null
     * from getCardItem and does nothing.
     */
    private void onCardClicked(RecyclerView parent, View view, int position, long id) {
        BaseCardItem cardItem = adapter.getCardItem(position);
        if (cardItem == null) {
            return;
        }
        String cardAid = cardItem.getCardAid();
        int cardType = cardItem.getCardType();
        // The progress dialog opened here is hidden in both the result handler and the error
        // handler.
        showProgressDialog(getString(R.string.processing));

        // The request runs on an io thread and its result is observed on the main thread, so the
        // handlers can touch views.
        Disposable disposable = setDefaultCardSingle(cardAid, cardType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                        onSetDefaultResult(position, cardType, res);
                    }, e -> {
                        onSetDefaultError(e);
                    }
                );
        addDisposable(disposable);
    }

    /**
     * Runs when the request throws, for example when sending or awaiting fails. It hides the
     * dialog, shows a generic error message and logs the throwable.
     */
    private void onSetDefaultError(Throwable e) throws Exception {
        hideProgressDialog();
        DialogUtils.showMessageDialog(DefaultCardActivity.this,
                getString(R.string.error_msg_unknow));
        MPLog.w("DefaultCardActivity", "error when setting default card", e);
    }

    private void onSetDefaultResult(int position, int cardType, SendResult<Void> res)
            throws Exception {
        hideProgressDialog();
        // An immediate result only dismisses the dialog, with no toast, dialog or stats event, the
        // same condition under which the worker skips the database write.
        boolean isImmediate = res.immediate;
        if (isImmediate) {
            return;
        }

        // Only an OK code moves the checkmark. The new default was already saved to the database
        // on the worker thread before this runs.
        if (WatchEventHelper.getResultCode(res)
                == WatchEventHelper.ResultStatus.OK.getCode()) {
            adapter.notifyDefaultChanged(position);
            ToastUtils.showShort("设置默认卡成功");
            // Card type 4 also logs a stats event in both branches: success with no message,
            // failure with the shown message.
            if (4 == cardType) {
                StatsAssist.logEntranceAsDefaultCard(true, null);
            }
        } else {
            String message = WatchEventHelper.getMsgFromSendResult(res);
            DialogUtils.showMessageDialog(DefaultCardActivity.this, message);
            if (4 == cardType){
                StatsAssist.logEntranceAsDefaultCard(false, message);
            }
        }

    }

    /**
     * Builds the rows: a title header first when the list is non-empty, then one row per available
     * card. For example, 3 cards with 1 unavailable give 3 rows, the header at position 0 and two
     * cards at positions 1 and 2.
     */
    private void renderCards(List<BaseCardItem> cards) {
        List<InnerAdapter.InnerItem> dataList = new ArrayList<>(cards.size());
        if (!cards.isEmpty()) {
            InnerAdapter.InnerItem<GroupHeadVH.GroupHeadItem> groupHeadRow =
                    new InnerAdapter.InnerItem<>();
            GroupHeadVH.GroupHeadItem groupHeadItem = new GroupHeadVH.GroupHeadItem();
            groupHeadRow.data = groupHeadItem;
            groupHeadItem.title = getString(R.string.tip_select_default_card);
            dataList.add(groupHeadRow);
        }
        List<InnerAdapter.InnerItem> innerItems = buildCheckableItems(cards);
        dataList.addAll(innerItems);
        adapter.setItems(dataList);
    }

    /**
     * Wraps only cards whose isAvailable is true, in their original order. selected starts false
     * and is not read when binding; the checkmark comes from isDefaultCard.
     */
    public final List<InnerAdapter.InnerItem> buildCheckableItems(List<BaseCardItem> cards) {
        List<InnerAdapter.InnerItem> innerItems = new ArrayList<>(cards.size());

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).isAvailable()) {
                InnerAdapter.CheckableInnerItem<BaseCardItem> innerItem =
                        new InnerAdapter.CheckableInnerItem<>();
                innerItem.data = cards.get(i);
                innerItem.selected = false;
                innerItems.add(innerItem);
            }
        }

        return innerItems;
    }

    /**
     * In worker thread
     */
    public static void setDefaultCardOnWorker(String cardAId, int cardType, SingleEmitter<SendResult<Void>> emitter)
            throws Exception {
        Sender<Void> request = RemoteManager.getInstance().getSenderCreator()
                .createSetDefaultCardSender(cardAId, cardType);
        SendResult<Void> sendResult = RemoteManager.getInstance().send(request)
                .await(SendRequest.TimeoutMinute.TIMEOUT_2_MINUTE);
        // The new default is saved locally only when the reply is not immediate and carries the OK
        // code.
        if (!sendResult.immediate
                && WatchEventHelper.getResultCode(sendResult)
                == WatchEventHelper.ResultStatus.OK.getCode()) {
            new CardDaoImpl(MeizuPayApp.get())
                    .setDefaultCard(cardType, cardAId);
        }
        // Emits every reply that arrives, failures included, so subscribers must check the result
        // code themselves.
        emitter.onSuccess(sendResult);
    }

    /**
     * Any exception thrown inside create is passed to the subscriber's error callback. subscribeOn
     * keeps the blocking work on the io scheduler.
     */
    public static Single<SendResult<Void>> setDefaultCardSingle(String cardAId, int cardType) {
        return Single.<SendResult<Void>>create(emitter -> {
            setDefaultCardOnWorker(cardAId, cardType, emitter);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Holds a flat list of header and card rows. It also tracks every card view holder it creates,
     * so notifyDefaultChanged can update their checkmarks directly.
     */
    public static class InnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public enum ItemType {
            GROUP_HEAD,
            BASE_CARD_ITEM,
        }

        public static class InnerItem<T> {
            public T data;
        }

        public static class CheckableInnerItem<T> extends InnerItem<T> {
            public boolean selected;
        }

        /**
         * Starts as an immutable empty list until the first setItems.
         */
        public List<InnerItem> items = Collections.emptyList();
        /**
         * Weak references, so holders that the list has let go of can be garbage collected.
         * Cleared entries are pruned in notifyDefaultChanged.
         */
        public final List<WeakReference<ICheckableCallback>> callbacks = new ArrayList<>();

        private InnerAdapter() {}

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is chosen by the runtime type of the row's data, and the enum ordinal
            // is returned.
            Object data = items.get(position).data;
            if (data instanceof BaseCardItem) {
                return ItemType.BASE_CARD_ITEM.ordinal();
            }
            if (data instanceof GroupHeadVH.GroupHeadItem) {
                return ItemType.GROUP_HEAD.ordinal();
            }
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Turns the ordinal from getItemViewType back into the enum.
            ItemType itemType = ItemType.values()[viewType];
            switch (itemType) {
                case GROUP_HEAD:
                    return new GroupHeadVH(parent);
                case BASE_CARD_ITEM:
                    BaseCardItemViewHolder holder = new BaseCardItemViewHolder(parent);
                    // Each new card holder is registered, so the list grows with every holder
                    // created, not with every bind.
                    callbacks.add(new WeakReference<ICheckableCallback>(holder));
                    return holder;
                default:
                    break;
            }
            throw new IllegalArgumentException("item type not supported: " + itemType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BaseCardItemViewHolder) {
                InnerItem item = items.get(position);
                BaseCardItemViewHolder cardItemViewHolder = (BaseCardItemViewHolder) holder;
                cardItemViewHolder.bind((BaseCardItem) item.data);
                // Checkable rows show the checkmark only when their card is the default. Other
                // card rows always hide it.
                if (item instanceof CheckableInnerItem) {
                    cardItemViewHolder.setCheckVisible(((BaseCardItem) item.data).isDefaultCard());
                } else {
                    cardItemViewHolder.setCheckVisible(false);
                }
            } else if (holder instanceof GroupHeadVH) {
                InnerItem<GroupHeadVH.GroupHeadItem> item = items.get(position);
                ((GroupHeadVH) holder).bind(item.data);
            }
        }

        /**
         * Only card rows that are checkable trigger the update. Each live holder then shows the
         * checkmark if its adapter position equals the given position and hides it otherwise.
         */
        public void notifyDefaultChanged(int position) {
            if (items.get(position).data instanceof BaseCardItem
                    && items.get(position) instanceof CheckableInnerItem) {
                // The index advances only when the entry is kept, because removing an entry shifts
                // the next one into the same index.
                for (int i = 0; i < callbacks.size();) {
                    ICheckableCallback checkableCallback = callbacks.get(i).get();
                    if (checkableCallback == null) {
                        callbacks.remove(i);
                        continue;
                    }
                    checkableCallback.onCheckedPositionChanged(position);
                    i++;
                }
            }

        }

        public void setItems(List<InnerItem> items) {
            // A null list becomes empty, and the whole list is redrawn.
            this.items = items != null ? items : Collections.emptyList();
            notifyDataSetChanged();
        }

        public BaseCardItem getCardItem(int position) {
            Object data = items.get(position).data;
            // Returns null for header rows or any data that is not a card.
            return data instanceof BaseCardItem ? (BaseCardItem) data : null;
        }

        public interface ICheckableCallback {
            void onCheckedPositionChanged(int position);
        }
    }

    public static class GroupHeadVH extends RecyclerView.ViewHolder {

        public TextView titleView;

        public GroupHeadVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.meizu_home_list_item_group_head, parent, false));
            titleView = itemView.findViewById(R.id.header);
        }

        public void bind(GroupHeadItem groupHeadItem) {
            titleView.setText(groupHeadItem.title);
        }

        public static class GroupHeadItem {
            public String title;
        }
    }

    public static class BaseCardItemViewHolder extends RecyclerView.ViewHolder
            implements InnerAdapter.ICheckableCallback {

        public TextView nameView;
        public TextView descView;
        public ImageView iconView;
        public ImageView checkBox;

        public BaseCardItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.meizu_home_list_item_card, parent, false));

            nameView = itemView.findViewById(R.id.card_name_tv);
            descView = itemView.findViewById(R.id.card_desc_tv);
            iconView = itemView.findViewById(R.id.card_image);

            // The checkbox stub is inflated once here, so checkBox is set for the holder's whole
            // life.
            ViewStub checkBoxStub = itemView.findViewById(R.id.card_right_vs);
            checkBoxStub.setLayoutResource(R.layout.meizu_home_list_item_card_right_checkbox);
            checkBox = (ImageView) checkBoxStub.inflate();

            // A non-clickable view does not consume touches, so taps on the checkbox reach the
            // row's click listener.
            checkBox.setClickable(false);

        }

        public void bind(BaseCardItem cardItem) {
            bindCardItem(cardItem);
        }

        public final void bindCardItem(BaseCardItem cardItem) {
            nameView.setText(cardItem.getCardName());
            OpenedCardItemDesc.updateStatusText(descView, cardItem);

            // The icon URL comes from getCardIconUrl, then from getMzCardIconUrl when that is
            // empty. The icon view is hidden when both are empty.
            String iconUrl = cardItem.getCardIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                iconUrl = cardItem.getMzCardIconUrl();
            }
            if (TextUtils.isEmpty(iconUrl)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(iconUrl)
                        .placeholder(R.drawable.placeholder_default_image)
                        .error(R.drawable.placeholder_default_image)
                        .into(iconView);
            }
        }

        public void setCheckVisible(boolean checked) {
            checkBox.setVisibility(checked ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onCheckedPositionChanged(int checkedPosition) {
            // When this holder is not at the checked position it hides its checkmark, so at most
            // one bound row shows it.
            setCheckVisible(checkedPosition == getAdapterPosition());
        }
    }


}
