/*
 * Shows the transit cards this device supports, merging a supported-card list from
 * GetBusListViewModel with shift-in candidates from GetShiftCardListViewModel and the
 * ShiftBusCardList cache. loadSupportedBusCards asks for the list, and onCardsResult drops hidden
 * or mutually exclusive cards, hands the result to the adapter and calls refreshShiftableCards.
 * buildCardList then splits the cards into shift-in entries and ordinary entries, and it runs
 * again whenever shift cards or the shiftable state change. Card events and the shift-out
 * broadcast only set needReload, which onResume consumes by reloading. A tap goes to card detail,
 * shift-in or purchase, depending on appFlag and shiftCardInfo.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.meizu.business.user.HeaderComposerSnb;
import com.meizu.business.user.RequestHeaderParams;
import com.meizu.common.widget.EmptyView;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardEventListener;
import com.meizu.mznfcpay.buscard.BusCardEventManager;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.event.OpenBusCardEvent;
import com.meizu.mznfcpay.buscard.event.ShiftInEvent;
import com.meizu.mznfcpay.buscard.model.ShiftCardInfo;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.DeviceUtil;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.data.cache.ShiftBusCardList;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.dialog.NetworkSettingDialog;
import com.meizu.mznfcpay.export.MeizupayExportClient;
import com.meizu.mznfcpay.model.SupportBusCardInfo;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.cards.CardRouter;
import com.meizu.wear.meizupay.ui.common.widget.PageViewSwitcher;
import com.meizu.wear.meizupay.viewmodel.GetBusListViewModel;
import com.meizu.wear.meizupay.viewmodel.GetShiftCardListViewModel;
import com.mzpay.log.MPLog;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class SupportedBusCardListActivity extends TmpBaseActivity{
    private static final String TAG = "SupportedBusCard";
    public MzRecyclerView recyclerView;
    public EmptyView emptyView;
    public SupportedBusCardListAdapter adapter;
    public GetBusListViewModel busListViewModel;
    public GetShiftCardListViewModel shiftCardListViewModel;

    public PageViewSwitcher viewSwitcher;
    /**
     * Set from the DAO on each network load; it is only checked when loadSupportedBusCards is
     * called with fromCache true.
     */
    public boolean hasExistingAids;
    /**
     * Volatile because the broadcast receiver and listener callbacks write it while onResume reads
     * it; loadSupportedBusCards passes it to loadBusList and then clears it.
     */
    public volatile boolean needReload = false;
    /**
     * The last non-empty filtered list, null until the first successful result; buildCardList
     * needs it to produce anything.
     */
    public List<SupportBusCardInfo> supportCards;
    public CardDaoImpl cardDao;
    /**
     * Written by shiftInStateObserver; when true, buildCardList adds the custom entry and treats a
     * null shift list as empty.
     */
    public boolean shiftInEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supported_buscard_list);
        // Created before loadSupportedBusCards and onCardsResult, which both query it for stored
        // card AIDs.
        cardDao = new CardDaoImpl(getApplicationContext());
      if (getWindow() != null) {
            // Lets this screen show over the keyguard and turn the screen on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewSwitcher = (PageViewSwitcher) findViewById(R.id.view_switcher);
        // Child 0 stays up while loading; onCardsResult switches to child 1 once any result, even
        // an empty one, arrives.
        viewSwitcher.setDisplayedChild(0);
        //adapter
        adapter = new SupportedBusCardListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // Negative positions map to no item, so they are ignored.
                if (position < 0) {
                    return;
                }
                // A null here means the row is not a supported card, so the else branch treats it
                // as a custom entry.
                SupportBusCardInfo busCard = adapter.getBusCardInfo(position);
                if (busCard != null) {
                    // A non-zero appFlag is handled as a card already on the device, so its stored
                    // BusCardItem is found by instance id instead of starting a purchase.
                    if (busCard.appFlag != 0) {
                        // open it
                        BusCardItem cardItem = (BusCardItem) CardStore.getCardByAid(busCard.app.instanceId);
                        if (cardItem != null) {
                            CardRouter.startCardDetail(SupportedBusCardListActivity.this, cardItem);
                        }else {
                            MPLog.logInfoTagged(TAG, "no card found for "+busCard.app.cardName);
                        }
                    } else {
                        // The network is checked before both shift-in and purchase, because both
                        // paths need it.
                        if (!DeviceUtil.isNetworkAvailable(getApplicationContext())) {
                            NetworkSettingDialog.show(getSupportFragmentManager());
                        } else if (busCard.shiftCardInfo != null) {
                            // shift in it
                            shiftIn(busCard);
                        }  else {
                            // buy it
                            Intent intent = BusCardBuyDetailActivity.createIntent(getApplicationContext(), busCard.app);
                            startActivity(intent);
                        }
                    }
                } else {
                    // extra item
                    SupportedBusCardListAdapter.CustomShiftableCardInfo customCard = adapter.getCustomCardInfo(position);
                    if (customCard != null && customCard.onClick != null) {
                        customCard.onClick.run();
                    }
                }
            }
        });

        // Both view models are scoped to the application, so they outlive this activity, and a
        // later activity's observe can receive the last result before any new load finishes.
        ViewModelProvider busListViewModelProvider = new ViewModelProvider(MeizuPayApp.getInstance());
        busListViewModel = busListViewModelProvider.get(GetBusListViewModel.class);
        shiftCardListViewModel = new ViewModelProvider(MeizuPayApp.getInstance()).get(GetShiftCardListViewModel.class);

        busListViewModel.getResult().observe(this, this::onCardsResult);
        shiftCardListViewModel.getShiftCards().observe(this, this::onShiftCardsLoaded);
        loadSupportedBusCards(false);

        // The listener and the receiver registered here are removed in onDestroy; without that
        // they would keep a reference to the destroyed activity.
        BusCardEventManager.getInstance().addListener(busCardEventListener);
        IntentFilter intentFilter = new IntentFilter("com.meizu.mznfcpay.broadcast.BUS_CARDS_SHIFT_OUT_SUCCESS");
        registerReceiver(shiftOutReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(shiftOutReceiver);
        BusCardEventManager.getInstance().removeListener(busCardEventListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload only when an event or broadcast flagged it; otherwise just re-query the shiftable
        // state, whose value reaches shiftInStateObserver.
        if (needReload) {
            loadSupportedBusCards(false);
        } else {
            MeizupayExportClient.getInstance().getShiftableCards();
        }
    }

    public final void onCardsResult(Result res) {
        // The installed AIDs are read before the result is inspected, because filterSupportedCards
        // compares each card against them.
        Hashtable<String, String> existAids = cardDao.getCardAids(1);
        List<SupportBusCardInfo> cards = null;
        if (res != null) {
            MPLog.logDebugTagged(TAG, "getAppList retCode: " + res.getDetail());
            cards = (List<SupportBusCardInfo>) res.getData();
        }
        // On a null or empty result the list is hidden and the empty view is shown. For example, a
        // detail of "401" picks the no-login icon and shows a toast, while a null res gives a null
        // message, which showEmptyView replaces with the network error string since hasError is
        // true.
        if (cards == null || cards.isEmpty()) {
            viewSwitcher.setVisibility(View.GONE);
            boolean noLogin = false;
            if (res != null) {
                noLogin = "401".equals(res.getDetail());
                if (noLogin) {
                    ToastUtils.showShort("去登录");
                }
            }
            showEmptyView(true, true, res != null
                    ? res.getMessage() : null, noLogin ? R.drawable.mz_ic_empty_view_no_login : R.drawable.mz_ic_empty_view_network_faild);
        } else {
            // Filtering changes the list in place, so the adapter and supportCards both get the
            // reduced list.
            filterSupportedCards(existAids, cards);
            adapter.swapSupportedCards(cards);
            supportCards = cards;
            refreshShiftableCards(cards);
        }
        viewSwitcher.setDisplayedChild(1);
    }

    public final void refreshShiftableCards(List<SupportBusCardInfo> supportCards) {
        // If the cache is already loaded, the list is drawn at once with the cached shift cards;
        // the fresh load still runs and arrives through onShiftCardsLoaded.
        if (ShiftBusCardList.getInstance().isLoaded()) {
            buildCardList(ShiftBusCardList.getInstance().getItems(), supportCards);
        }
        shiftCardListViewModel.loadShiftCards();
    }

    /**
     * Two passes over the same list. The first removes cards whose app needs hiding, unless they
     * are already installed. The second removes any card whose mutexList names an installed
     * instance id; for example, card A with mutexList [X] is dropped when X is in existCardAids.
     */
    public final void filterSupportedCards(Hashtable<String, String> existCardAids, List<SupportBusCardInfo> cards) {
        Iterator<SupportBusCardInfo> iter = cards.iterator();
        while (iter.hasNext()) {
            SupportBusCardInfo card = iter.next();
            if (!card.app.needHide() || existCardAids.containsKey(card.app.instanceId)) {
                continue;
            }
            iter.remove();
            MPLog.logInfoTagged(TAG, "need hide " + card.app.cardName);
        }
        iter = cards.iterator();
        while (iter.hasNext()) {
            SupportBusCardInfo card = iter.next();
            List<String> mutexArr = card.app.mutexList;
            if (existCardAids == null || mutexArr == null) {
                continue;
            }
            MPLog.logInfoTagged(TAG, "mutex name and size :" + card.app.cardName + "," + mutexArr.size());
            // The break matters because iter.remove may only be called once per next().
            for (String instanceId : mutexArr) {
                if (existCardAids.containsKey(instanceId)) {
                    iter.remove();
                    MPLog.logInfoTagged(TAG, "mutex, need hide " + card.app.cardName);
                    break;
                }
            }
        }
    }

    private void onShiftCardsLoaded(List<ShiftCardInfo> visibleCards) {
        // Under the debug flag, a null list becomes empty so the list still rebuilds; otherwise a
        // null list leaves buildCardList to decide from shiftInEnabled.
        if (visibleCards == null && DbgUtils.debugBusShiftIn) {
            visibleCards = new ArrayList<>();
        }
        buildCardList(visibleCards, supportCards);
        // From here on, each change in shiftable state rebuilds the list through
        // shiftInStateObserver.
        MeizupayExportClient.getInstance().getShiftableCards().observe(this, shiftInStateObserver);
    }

    public final void buildCardList(List<ShiftCardInfo> shiftCards, List<SupportBusCardInfo> supportCards) {
        // With shift-in on and supported cards present, a missing shift list is treated as empty,
        // so the custom entry is still added.
        if (shiftInEnabled && shiftCards == null && supportCards != null && !supportCards.isEmpty()) {
            shiftCards = new ArrayList<>();
        }
        if (shiftCards == null)
            return;
        List<ShiftCardInfo> cards = new ArrayList<>();
        RequestHeaderParams reqHeader = HeaderComposerSnb.headerParams;
        String deviceImei = reqHeader.imei;
        String deviceSn = reqHeader.sn;
        for (ShiftCardInfo card : shiftCards) {
            // Locked cards are kept only when both the IMEI and the SN in the request header match
            // the card's destination; an empty header value rejects the card. Unlocked cards are
            // always kept.
            if (card.locked) {
                if (!TextUtils.isEmpty(deviceImei) && deviceImei.equals(card.destImei)
                        && !TextUtils.isEmpty(deviceSn) && deviceSn.equals(card.destSn)) {
                    // only cards that are shifting out to current device should be shown
                    cards.add(card);
                }
            } else {
                cards.add(card);
            }
        }
        // With no supported cards, the adapter is left as it was.
        if (CollectionUtils.isEmpty(supportCards)) {
            return;
        }
        // The copy lets matched cards be removed without changing supportCards. setShiftCardInfo
        // still changes the shared card objects, though.
        List<SupportBusCardInfo> supportNonShiftCards = new ArrayList<>();
        supportNonShiftCards.addAll(supportCards);

        List<SupportedBusCardListAdapter.ShiftableCardInfoWrapper> shiftableCards = new ArrayList<>();
        for (Iterator<SupportBusCardInfo> it = supportNonShiftCards.iterator(); it.hasNext();) {
            SupportBusCardInfo supportBusCard = it.next();
            boolean transferIn = false;
            // Cards match when instanceId equals the shift card's aid, and only the first match
            // counts. For example, with A (appFlag 0, id X) and B (appFlag 1, id Y), and shift
            // cards X and Y, A becomes a shift-in entry while B stays in the ordinary list with
            // its shift info cleared.
            for (ShiftCardInfo shiftBusCard : cards) {
                if (TextUtils.equals(supportBusCard.app.instanceId, shiftBusCard.aid)) {
                    if (supportBusCard.appFlag == 0) {
                        // isn't bought yet
                        SupportedBusCardListAdapter.ShiftableCardInfoWrapper shiftableCard = new SupportedBusCardListAdapter.ShiftableCardInfoWrapper();
                        // The click handler later reads this stored info as busCard.shiftCardInfo
                        // to send the tap to shiftIn instead of purchase.
                        shiftableCard.busCardInfo = supportBusCard.setShiftCardInfo(shiftBusCard);
                        shiftableCards.add(shiftableCard);
                        it.remove();
                        transferIn = true;
                    }
                    break;
                }
            }
            if (!transferIn) {
                // Clears shift info left over from an earlier rebuild, so a card that is no longer
                // shiftable goes back to purchase on tap.
                supportBusCard.setShiftCardInfo(null);
            }
        }
        // The custom entry always goes after the matched shift-in entries.
        if (shiftInEnabled) {
            // extra entry that opens the phone's shiftable bus card list
            SupportedBusCardListAdapter.ShiftableCardInfoWrapper customCard = new SupportedBusCardListAdapter.ShiftableCardInfoWrapper();
            customCard.customCardInfo = new SupportedBusCardListAdapter.CustomShiftableCardInfo(R.mipmap.common_bus_card_icon,
                    "本机交通卡", "将已有交通卡迁出后可迁入手表上使用", new Runnable() {
                @Override
                public void run() {
                    try {
                        // The AIDs of stored cards come from CardStore.getCards2(1) and are sent
                        // as the FILTER_CARD_AIDS extra; a null or empty result sends an empty
                        // list.
                        ArrayList<String> aids = new ArrayList<>();
                        List<? extends BaseCardItem> cardItems = CardStore.getCards2(1);
                        if (cardItems != null && !cardItems.isEmpty()) {
                            for (BaseCardItem item : cardItems) {
                                aids.add(item.getCardAid());
                            }
                        }
                        Intent intent = new Intent("com.meizu.mznfcpay.SHIFTABLE_BUS_CARDS");
                        // NEW_TASK together with CLEAR_TOP starts the target in its own task and
                        // clears any activities above an existing instance of it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putStringArrayListExtra("FILTER_CARD_AIDS", aids);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showShort("请自行打开应用MeizuPay以迁出已有交通卡");
                    }
                }
            });
            shiftableCards.add(customCard);
        }
        adapter.swapData(shiftableCards, supportNonShiftCards);
    }

    public final void showEmptyView(boolean visible, boolean hasError, String msg, int emptyViewIcon) {
        // Looked up lazily, once, on first use.
        if (emptyView == null) {
            emptyView = findViewById(R.id.emptyToast);
        }
        // Empty messages and a zero icon fall back to defaults: the error string and refresh icon
        // when hasError is true, otherwise the no-network string and icon.
        if (TextUtils.isEmpty(msg)) {
            msg = hasError ? getString(R.string.err_msg_network_error) : getString(R.string.hybrid_no_network_to_setting);
        }
        if (emptyViewIcon == 0) {
            emptyViewIcon = hasError ? R.drawable.mz_ic_empty_view_refresh : R.drawable.mz_ic_empty_view_no_network;
        }
        emptyView.setTitle(msg);
        emptyView.setImageResource(emptyViewIcon);
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A tap on the empty view retries the load.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSupportedBusCards(false);
            }
        });
    }

    public final void loadSupportedBusCards(boolean fromCache) {
        // When offline, the no-network view is shown and no request is made.
        if (!DeviceUtil.isNetworkAvailable(SupportedBusCardListActivity.this)) {
            viewSwitcher.setVisibility(View.GONE);
            showEmptyView(true, false, getString(R.string.hybrid_no_network_to_setting), R.drawable.mz_ic_empty_view_no_network);
            return;
        }
        // skip the reload when bus cards already exist on the device
        if (fromCache && hasExistingAids) {
            return;
        }
        Hashtable<String, String> existAids = cardDao.getCardAids(1);
        // Refreshed on every network load, so the fromCache check uses the latest stored-card
        // state.
        hasExistingAids = !existAids.isEmpty();
        MPLog.logInfoTagged(TAG, "loadSupportedBusCard existAids size "+existAids.size());

        viewSwitcher.setVisibility(View.VISIBLE);
        // Passing visible false hides any earlier error view while the defaults are still set.
        showEmptyView(false, true, null, 0);
        viewSwitcher.setDisplayedChild(0);
        // The flag is read once and then cleared, so one reload request triggers only one forced
        // load.
        busListViewModel.loadBusList(needReload);
        needReload = false;
    }

    public final void shiftIn(SupportBusCardInfo card) {
        if (!DeviceUtil.isNetworkAvailable(getApplicationContext())) {
            NetworkSettingDialog.show(getSupportFragmentManager());
            return;
        }
                            // Reads card.shiftCardInfo without a check, so callers must pass a
                            // card that has shift info, as the click handler does.
                            Intent intent = BusShiftInDetailActivity.createIntent(SupportedBusCardListActivity.this, card.app, card.shiftCardInfo.cardBalance);
                            if (intent != null)
                                startActivity(intent);
    }

    /**
     * Created in an instance initializer, so it exists before onCreate registers it. Each callback
     * moves its work to the UI thread.
     */
    public BusCardEventListener busCardEventListener;
    {
        busCardEventListener = new BusCardEventListener() {
            @Override
            public void onOpenBusCard(OpenBusCardEvent event) {
                runOnUiThread(() -> handleOpenBusCardEvent(event));
            }

            @Override
            public void onShiftIn(ShiftInEvent event) {
                runOnUiThread(() -> handleShiftInEvent(event));
            }

            @Override
            public void onReset() {
                runOnUiThread(this::requestReload);
            }

            private void handleOpenBusCardEvent(OpenBusCardEvent event) {
                // Event type 2 closes this screen; any other type only marks the list for reload.
                if (event.type == 2) {
                    finish();
                } else {
                    requestReload();
                }
            }

            private void handleShiftInEvent(ShiftInEvent event) {
                // Only statuses 1 and 2 request a reload; other statuses are ignored.
                if (event.status == 1 || event.status == 2) {
                    requestReload();
                }
            }

            private void requestReload() {
                // Only sets the flag; the actual reload waits for the next onResume.
                needReload = true;
            }
        };
    }

    /**
     * Rebuilds from the cached shift list and the current supportCards each time the shiftable
     * state is delivered.
     */
    public final Observer<Boolean> shiftInStateObserver = (shiftable) -> {
        shiftInEnabled = shiftable;
        buildCardList(ShiftBusCardList.getInstance().getItems(), supportCards);
    };

    public final BroadcastReceiver shiftOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while finishing or after destruction are ignored; otherwise
            // the flag is consumed on the next onResume.
            if (!isDestroyed() && !isFinishing()) {
                needReload = true;
            }
        }
    };

    /**
     * A public entry point to shiftIn, with the same network check.
     */
    public void startShiftIn(SupportBusCardInfo card) {
        shiftIn(card);
    }
}
