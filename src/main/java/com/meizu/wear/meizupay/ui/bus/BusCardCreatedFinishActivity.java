/*
 * Shows the result screen after a bus card is opened. It builds a placeholder BusCardItem from the
 * App extra, binds it to the status view, then replaces it with each item emitted by
 * BusCardInfoSyncMgr's live data for the same AID. The main button stays disabled and loading
 * until an emitted card is available or passes isCardReady. Finished open-action statuses trigger
 * a delayed card refresh and toast. The button and back press open card detail only once the
 * button is enabled, and show a busy dialog otherwise.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.job.action.OpenBusCardAction;
import com.meizu.mznfcpay.buscard.trade.BusOrderSyncService;
import com.meizu.mznfcpay.dialog.OpenCardBusyDialog;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.ui.view.CardWithStatusView;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.cards.CardRouter;
import com.meizu.wear.meizupay.ui.common.widget.ButtonProxy;
import com.meizu.wear.sync.BusCardInfoSyncMgr;

public class BusCardCreatedFinishActivity extends TmpBaseActivity
    implements View.OnClickListener {

  public ButtonProxy mainButton;
  public TextView cardNameTextView;
  public CardWithStatusView cardStatusView;

  public BusCardItem cardItem;
  public LiveData<BusCardItem> cardItemLiveData;

  /**
   * smartIssue is stored under "extra_source"; initCard reads only "extra_card".
   */
  public static Intent createIntent(Context context, GetAppListModel.App app, boolean smartIssue) {
    Intent intent = new Intent(context, BusCardCreatedFinishActivity.class);
    intent.putExtra("extra_card", app);
    intent.putExtra("extra_source", smartIssue);
    return intent;
  }

  /**
   * Same as createIntent with smartIssue set to false.
   */
  public static Intent createDefaultIntent(Context context, GetAppListModel.App app) {
    return createIntent(context, app, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bus_card_created_finish);
    cardNameTextView = findViewById(R.id.card_name_tv);
    cardStatusView = findViewById(R.id.card_with_status_view);
    // Must run after cardStatusView and cardNameTextView are assigned, because initCard binds data
    // and its observer writes to them.
    initCard();
  }

  private void onOpenStatus(OpenBusCardAction.ActionStatus actionStatus) {
    scheduleStatusDisplay(actionStatus);
  }

  public final void scheduleStatusDisplay(OpenBusCardAction.ActionStatus actionStatus) {
    // Loading updates are dropped, so only settled statuses reach showActionStatus.
    if (actionStatus.loading) {
      return;
    }
    // Give the card sync a moment before refreshing and showing the result message
    postDelayed(() -> showActionStatus(actionStatus), 2*1000);
  }

  private void showActionStatus(OpenBusCardAction.ActionStatus actionStatus) {
    // Requests a refresh of this card's data by AID before the message is toasted, then marks the
    // card as synced afterwards.
    BusCardInfoSyncMgr.postCardUpdateByAid(cardItem.getCardAid());
    String msg = null;
    if(actionStatus != null){
      msg = actionStatus.message;
    }

    // A null status or an empty message skips the toast, but the refresh and the synced mark still
    // happen.
    if(!TextUtils.isEmpty(msg)){
      ToastUtils.showShort(msg);
    }
    BusCardInfoSyncMgr.markCardSynced(cardItem.getCardAid());
  }

  public final void initCard() {
    GetAppListModel.App app = getIntent().getParcelableExtra("extra_card");
    mainButton = new ButtonProxy(findViewById(R.id.main_button));
    mainButton.setClickListener(this);

    mainButton.setLoadText2(getString(R.string.opening_card));
    mainButton.startLoading();
    mainButton.setEnabled(false);

    cardItem = new BusCardItem();
    cardItem.setCardName(app.cardName);
    cardItem.setCardAid(app.instanceId);
    cardItem.setMzCardIconUrl(app.cardLogo);
    cardItem.setVirtualCardRefId(app.cardLogo);
    // Fixed starting status values for the placeholder. With activate status 1, isCardReady
    // returns false, so the button stays in its loading state until live data arrives.
    cardItem.setCardStatus(4);
    cardItem.setActivateStatus(1);
    cardItem.setCardType(1);
    setTitle(app.cardName);
    cardItem.setOkToShiftOut(app.shiftOutEnabled);
    cardItem.setDeleteAble(app.deleteEnabled);
    cardStatusView.bindData(cardItem);

    cardItemLiveData = BusCardInfoSyncMgr.getCardLiveData(cardItem.getCardAid());
    cardItemLiveData.observe(this, cardItem -> {
      // The lambda parameter shadows the field, so the field is assigned first so that isCardReady
      // and the later sync read the emitted item.
      this.cardItem = cardItem;
      boolean cardReady = isCardReady();
      cardStatusView.bindData(cardItem);
      if (cardItem.isAvailable() || cardReady) {
        if (cardItem.isAvailable()) {
          cardNameTextView.setText(getString(R.string.card_create_finish_tip_text, cardItem.getCardName()));
        }
        mainButton.setTextRes(R.string.finished);
        mainButton.setLoadText2("");
        mainButton.stopLoading();
        mainButton.setEnabled(true);
      }
      // Runs on every emission, whether or not the card became ready.
      BusOrderSyncService.startCardSync(this, this.cardItem);
    });
    OpenBusCardAction.observeStatus(this, actionStatus -> {
      onOpenStatus(actionStatus);
    });

  }

  public final boolean isCardReady() {
    // With no card there is nothing to wait for, so it counts as ready.
    if (cardItem == null) {
      return true;
    }

    int cardStatus = cardItem.getCardStatus();
    int activateStatus = cardItem.getActivateStatus();
    // Card status must be 4, 1 or 3, and activate status must be 4 or 5. For example, 4 and 5
    // gives true, while 4 and 1 (the placeholder) gives false.
    return (cardStatus == 4
        || cardStatus == 1
        || cardStatus == 3)
        && (activateStatus == 4
        || activateStatus == 5);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.main_button) {
      // The finish button reuses the back-press handling.
      onBackPressed();
    }
  }

  @Override
  public void onBackPressed2() {
    // The enabled state doubles as the "card is ready" flag set by the live data observer.
    if (mainButton.isEnabled()) {
      CardRouter.startCardDetail(this, cardItem);
      finish();
    } else {
      OpenCardBusyDialog.Companion.showOpeningCard(getSupportFragmentManager());
    }
  }
}
