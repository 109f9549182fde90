/*
 * Runs a bus-card top-up screen. It loads the app list to match the card, fetches the recharge fee
 * table, lets the user pick an amount and a payment channel, then obtains a pay order, pays
 * through PayProxy and writes the amount to the card with a CardTopupJob. Each async step posts a
 * RechargeEvent instead of acting directly. The events come back through busCardListener on the UI
 * thread and are dispatched by type in onRechargeEvent2. The flags paying, topupReady,
 * topupInProgress and needRetry, together with orderInfo, decide whether the next button press
 * fetches a new order, pays an existing one, or only retries the card top-up.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.meizu.cardwallet.buscard.BusConstants;
import com.meizu.cardwallet.buscard.model.RechargeCouponInfo;
import com.meizu.common.widget.CompleteToast;
import com.meizu.common.widget.EmptyView;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardEventListener;
import com.meizu.mznfcpay.buscard.BusCardEventManager;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.event.PaymentChannelEvent;
import com.meizu.mznfcpay.buscard.event.RechargeEvent;
import com.meizu.mznfcpay.buscard.job.GetPayOrderJob;
import com.meizu.mznfcpay.buscard.job.RechargeBusCardFeeJob;
import com.meizu.mznfcpay.buscard.job.UnfinishedRechargeOrdersCheckJob;
import com.meizu.mznfcpay.buscard.job.se.CardTopupJob;
import com.meizu.mznfcpay.buscard.job.se.SEJobManager;
import com.meizu.mznfcpay.buscard.model.PayOrderInfo;
import com.meizu.mznfcpay.buscard.trade.BusOrderSyncService;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.DeviceUtil;
import com.meizu.mznfcpay.dialog.NetworkSettingDialog;
import com.meizu.mznfcpay.dialog.RechargeWarnDialog;
import com.meizu.mznfcpay.dialog.SimpleMessageDialog;
import com.meizu.mznfcpay.job.LiveDataResponse;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.job.se.GetAppListJob;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.model.SupportBusCardInfo;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.ui.view.OnClickListenerExt;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.pay.PayProxy;
import com.meizu.wear.meizupay.ui.common.widget.BottomPayButtonView;
import com.meizu.wear.meizupay.ui.common.widget.PageViewSwitcher;
import com.meizu.wear.meizupay.ui.common.widget.RechargeItemView;
import com.meizu.wear.sync.BusCardInfoSyncMgr;
import com.mzpay.log.MPLog;

import flyme.support.v7.app.AlertDialog;

import java.util.List;

/**
 * Screen state lives in public fields that the listeners, job callbacks and event handler all read
 * and write, always on the UI thread.
 */
public class RechargeBusCardActivity extends TmpBaseActivity {
  private static final String TAG = "RechargeBusCardActivity";

  /**
   * Read from the launch intent under the key used by createIntent; onCardInfoLoaded later fills
   * in its card id.
   */
  public BusCardItem cardItem;

  /**
   * The app-list entry whose instanceId equals the card AID. Its paymentChannelList decides
   * whether startPay shows a channel dialog.
   */
  public GetAppListModel.App cardApp;

  //充值是否需要重试，这时候不请求支付上单
  public boolean needRetry;

  /**
   * Copied from the fee result; when true, onFeeSelected charges the promotion fee instead of the
   * normal one.
   */
  public boolean promotionEnabled = false;
  /**
   * Amount credited to the card, copied from selectedAmount only when startRecharge2 runs, so
   * stats and the success toast reflect the submitted amount.
   */
  public int             rechargeAmount              = 0;
  /**
   * Pay amount of the current order. startRecharge2 compares it with selectedPayAmount to decide
   * whether orderInfo can be reused.
   */
  public int             lastPayAmount               = 0;
  /**
   * Fee chosen in the grid and the amount actually charged for it. The two differ only when a
   * promotion applies.
   */
  public int             selectedAmount              = 0;
  public int             selectedPayAmount           = 0;
  /**
   * Current pay order. Set by onPayOrderResult or pay2, and cleared when the amount or channel
   * changes or when getting the order fails.
   */
  public PayOrderInfo    orderInfo;
  /**
   * True from the pay call until a pay callback arrives. If the activity resumes while it is still
   * set, onResume checks for an unfinished order.
   */
  public boolean         paying;
  /**
   * True while a card top-up job runs, so checkPayRunnable keeps the loading indicator up during
   * that time.
   */
  public boolean         topupInProgress;
  public boolean         topupReady                  = false;            // 拉起支付界面之后，需要支付成功之后，才能进行充值
  /**
   * Parallel arrays indexed by grid position. promotionFees must be at least as long as
   * normalFees, because the adapter reads both arrays at each index.
   */
  public int[]           normalFees;
  public int[]           promotionFees;
  public EmptyView       emptyView;
  public PageViewSwitcher pageSwitcher;
  public BottomPayButtonView payButtonView;
  public PayProxy        payProxy;
  /**
   * Created when payment succeeds and updated by saveTradeResult. It stays null if payment never
   * succeeded, so no trade status is written then.
   */
  public TradeItem       tradeItem;

  public GridView              gridView;
  public final TradeDaoImpl tradeDao              = new TradeDaoImpl(MeizuPayApp.get());
  /**
   * Static, so it counts fee loads across all instances of the activity. It is used only by the
   * debug branch in onRechargeFeeResult.
   */
  public static int sessionCounter;


  /**
   * Events may arrive on any thread, so each one is handed to runOnUiThread before
   * onRechargeEvent2 touches views or state.
   */
  public BusCardEventListener busCardListener    = new BusCardEventListener() {
    @Override
    public void onRecharge(final RechargeEvent event) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          onRechargeEvent2(event);
        }
      });
    }

  };
  /**
   * changed is computed before selectPayChannel switches the proxy channel. Picking a different
   * channel therefore forces a new order, because the old order was signed for the old channel.
   */
  public PaymentChannelEvent.IPayChannelSelectCallback payChannelCallback = new PaymentChannelEvent.IPayChannelSelectCallback() {
    @Override
    public void onChannelSelected(final String channel) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          boolean changed = !TextUtils.equals(channel, getPayProxy().getChannel());
          selectPayChannel(channel, changed);
        }
      });
    }
  };
  /**
   * Runs one second after onResume. With a payment still pending it asks the server about
   * unfinished orders; otherwise it hides the loading indicator unless a top-up is running.
   */
  public Runnable checkPayRunnable = new Runnable() {
    @Override
    public void run() {
      if (paying && orderInfo != null) {
        checkUnfinishedOrders();
      } else if (!topupInProgress) {
        hideLoading();
      }
    }
  };

  /**
   * Decides the next step from the cached order. Example: last pay amount 1000 and new selection
   * 2000 discards the order and fetches a new one. The same amount after a successful pay goes
   * straight to startTopup. The same amount without a successful pay re-pays the kept order. The
   * button stays disabled until an event re-enables it.
   */
  public final void startRecharge2(String channel, boolean forceReget) {
    payButtonView.setPayEnabled(false);
    MPLog.d(TAG, "onClick() startRecharge() mSelectedRechargePayAmount= " + selectedPayAmount);
    MPLog.d(TAG, "onClick() startRecharge() mRechargeAmount= " + rechargeAmount);
    if ((selectedPayAmount != lastPayAmount)||forceReget) {
      MPLog.d(TAG, "onClick() startRecharge() set mOrderInfo = null " + orderInfo);
      orderInfo = null;
    }
    rechargeAmount = selectedAmount;
    lastPayAmount = selectedPayAmount;
    if (orderInfo == null) {
      MPLog.d(TAG, "onClick() startRecharge() " + lastPayAmount + " to getOrder");
      getPayOrder2(channel);
    } else if (topupReady) {
      MPLog.d(TAG, "onClick() startRecharge() " + lastPayAmount + " to topup");
      startTopup();
    } else {
      MPLog.d(TAG, "onClick() startRecharge() " + lastPayAmount + " to pay");
      pay2(orderInfo);
    }
  }

  /**
   * Stores the order and marks paying before launching the payment. Each callback posts an event
   * rather than updating the UI directly. On success, topupReady is set so that a later retry
   * skips payment.
   */
  public final void pay2(PayOrderInfo orderInfo) {
    if (orderInfo == null) {
      MPLog.logWarnTagged(TAG, "Pay order is null.");
      return;
    }
    MPLog.d(TAG, "pay() " + orderInfo);
    this.orderInfo = orderInfo;
    paying = true;
    getPayProxy().pay(orderInfo.getSignedData(), new PayProxy.PayResultCallback() {
      @Override public void onCancel() {
        MPLog.d(TAG, "On pay canceled.");
        paying = false;
        RechargeEvent.postPayCanceled();
      }

      @Override public void onError(String msg) {
        MPLog.d(TAG, "On pay failed:" + msg);
        paying = false;
        RechargeEvent.postPayFailed(msg);
      }

      @Override public void onSuccess() {
        topupReady = true;//充值流程可调用
        paying = false;
        onPaySuccess2();
      }
    });
  }

    /**
     * Requires cardItem and orderInfo to be non-null. The job's result returns on this activity's
     * lifecycle through LiveDataResponse.
     */
    public final void checkUnfinishedOrders() {
      MeizuPayJobManager.getInstance().addJob(
      new UnfinishedRechargeOrdersCheckJob(cardItem.getCardAid(), cardItem.getAppCode(),
      orderInfo.getSnbOrderNo(), new LiveDataResponse<Result>(this, result -> onUnfinishedCheck(result))));
    }

    private void onUnfinishedCheck(Result result) {
        onUnfinishedCheckResult(result);
    }

  /**
   * A successful result whose data string equals the current SNB order number counts as paid, and
   * the code continues as if the pay callback had reported success. Any other result, including
   * null, simply re-enables the button.
   */
  public final void onUnfinishedCheckResult(Result result) {
    hideLoading();
    // the unfinished order matches the current one: treat it as paid
    if (result != null && result.isSuccess() && orderInfo != null && result.getData() instanceof String
        && TextUtils.equals((String) result.getData(), orderInfo.getSnbOrderNo())) {
      onPaySuccess2();
      return;
    }
    payButtonView.setPayEnabled(true);
  }

  /**
   * Requires orderInfo, whose SNB order number identifies the paid order to write to the card. The
   * result is handled by onTopupResult, which only posts an event.
   */
  public final void startTopup() {
    topupInProgress = true;
    showLoading(getString(R.string.trade_desc_payed_recharging));
    CardTopupJob topupJob = CardTopupJob.newOnlyCardTopupJob(cardItem.getCardAid(), orderInfo.getSnbOrderNo(),
            cardItem.getAppCode(), "", new LiveDataResponse<TsmRespModel>(this, model -> onTopupResult(model)));

    SEJobManager.getInstance().addJob(topupJob);
  }

  /**
   * The extras key must match the one read in readIntentItem.
   */
  public static Intent createIntent(Context context, BusCardItem cardItem) {
    Intent intent = new Intent(context, RechargeBusCardActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("buscard_item", cardItem);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * Views must exist before loadAppList, because its callbacks drive the page switcher, grid and
   * pay button.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    setContentView(R.layout.activity_recharge_bus_card);

    readIntentItem();
    initView();
    loadAppList();

    PaymentChannelEvent.register(payChannelCallback);
    BusCardEventManager.getInstance().addListener(busCardListener);
  }

  /**
   * The payment proxy is released and nulled, so a later getPayProxy call would create a fresh
   * one.
   */
  @Override public void onDestroy() {
    BusCardEventManager.getInstance().removeListener(busCardListener);
    super.onDestroy();

    if (payProxy != null) {
      payProxy.release();
      payProxy = null;
    }
    hideLoading();
  }

  /**
   * A flag still set on return from the payment UI means no pay callback arrived yet. The
   * one-second delay gives the callback a chance before the server is queried.
   */
  @Override public void onResume() {
    super.onResume();
    if (paying && orderInfo != null) {
      showLoading(getString(R.string.processing));
      postDelayed(checkPayRunnable, 1000L);
    }
  }

  public final void getRechargeFee() {
    MeizuPayJobManager.getInstance().addJob(
        new RechargeBusCardFeeJob(cardItem.getCardAid(), cardItem.getAppCode(),
            new LiveDataResponse<RechargeCouponInfo>(this, result -> onRechargeFeeResult(result))));
  }

  /**
   * Uses lastPayAmount, which startRecharge2 sets just before calling this, plus the promotion
   * flag, so the order matches the shown price.
   */
  public final void getPayOrder2(String channel) {
    MPLog.d(TAG, "getPayOrder()...");
    showLoading(getString(R.string.trade_desc_payed_recharging));
    MeizuPayJobManager
        .getInstance().addJob(GetPayOrderJob
        .Topup(channel, lastPayAmount, cardItem.getCardAid(), promotionEnabled, cardItem.getCardNumber(), cardItem.getAppCode(),
            new LiveDataResponse<PayOrderInfo>(this, result -> onPayOrderResult(result))));
  }

  /**
   * Looks for the app entry whose instanceId equals the card AID. A match stores the card id and
   * app, then loads fees. A null result, an empty list or no match closes the screen with the
   * server message or a fixed fallback text.
   */
  private void onCardInfoLoaded(Result result) {
    List<SupportBusCardInfo> supportBusCardInfoList = null;
    String resultMsg = null;
    if (result != null) {
      supportBusCardInfoList = (List<SupportBusCardInfo>) result.getData();
      resultMsg = result.getMessage();
    }
    if (supportBusCardInfoList != null && !supportBusCardInfoList.isEmpty()) {
      for (SupportBusCardInfo cardInfo : supportBusCardInfoList) {
        if (TextUtils.equals(cardItem.getCardAid(), cardInfo.app.instanceId)) {
          cardItem.setCardId(cardInfo.app.cardId);
          cardApp = cardInfo.app;
          getRechargeFee();
          return;
        }
      }
    }
    showErrorAndExit(TextUtils.isEmpty(resultMsg) ? "获取卡片信息失败，请稍后重试" : resultMsg);
  }

  /**
   * A missing result or a missing order number counts as failure. An order that no longer needs
   * payment is reported as already paid, which leads straight to the card top-up.
   */
  private void onPayOrderResult(PayOrderInfo info) {
    if (info == null || TextUtils.isEmpty(info.getSnbOrderNo())) {
      MPLog.logDebugRaw(TAG, "Get order failed.");
      RechargeEvent.postGetOrderFailed(info == null ? getString(R.string.open_card_get_order_failed) : info.getErrMsg());
    } else {
      orderInfo = info;
      if (info.needPay()) {
        MPLog.d(TAG, "Get order success:" + info.getSnbOrderNo());
        RechargeEvent.postGetOrderSuccess();
      } else {
        MPLog.d(TAG, "Get unfinished order success:" + info.getSnbOrderNo());
        RechargeEvent.postPaySuccess();
      }
    }
  }

  /**
   * When the debug flag is on, every result at an odd sessionCounter value is replaced with null
   * to exercise the error path. For example, counter 1 shows the error and counter 2 shows the
   * fees. A non-empty errMsg also ends the screen.
   */
  private void onRechargeFeeResult(RechargeCouponInfo result) {
    if (DbgUtils.debugRechargeUi && sessionCounter % 2 == 1) {
      result = null;
    }
    sessionCounter++;
    if (result != null) {
      if (!TextUtils.isEmpty(result.errMsg)) {
        showErrorAndExit(result.errMsg);
        return;
      }

      pageSwitcher.setDisplayedChild(1);
      promotionEnabled = result.hasPromotion();
      normalFees = result.getNormalTopupFees();
      promotionFees = result.getPromotionTopupFees();
      showRechargeFees();
    } else {
      showErrorAndExit(getString(R.string.error_msg_unknow));
    }
  }

  /**
   * Writes the success trade status and starts a card sync before finishing, so the balance shown
   * elsewhere is refreshed.
   */
  private void onRechargeSuccess() {
    needRetry = false;
    topupInProgress = false;

    hideLoading();

    StatsAssist.getInstance().logBusTopup(true, AppUtils.formatAmount(rechargeAmount), null);

    CompleteToast.makeText(this, getString(R.string.recharge_success), Toast.LENGTH_SHORT).show();
    saveTradeResult("0000");

    finish();
  }

  /**
   * Saves a trade record for the paid amount under the current channel, then posts the pay-success
   * event that triggers the card top-up. Nothing happens without an order.
   */
  public final void onPaySuccess2() {
    if (orderInfo == null) {
      MPLog.logWarnTagged(TAG, "onPaySuccess() break!!! mOrderInfo is null");
      return;
    }
    tradeItem = new TradeItem(AppUtils.formatDateTime(System.currentTimeMillis()), null, lastPayAmount, "2", orderInfo.getSnbOrderNo(), "1006", cardItem.getCardAid());
    tradeDao.saveTrade(tradeItem, getPayProxy().getChannel());
    MPLog.d(TAG, "onPaySuccess() saveOrder2Db: " + tradeItem);
    RechargeEvent.postPaySuccess();
  }

  /**
   * Clears topupInProgress before posting, so checkPayRunnable can hide the loading indicator
   * again.
   */
  private void onTopupResult(TsmRespModel result) {
    topupInProgress = false;
    if (result == null || !result.isSuccess()) {
      MPLog.d(TAG, "Topup fail.");
      RechargeEvent.postRechargeFailed(result);
    } else {
      MPLog.d(TAG, "Topup success: " + result.getData());
      RechargeEvent.postRechargeSuccess();
    }
  }

  /**
   * Hides the content page so only the dialog remains; confirming it closes the activity.
   */
  public final void showErrorAndExit(String msg) {
    pageSwitcher.setVisibility(View.GONE);

    DialogUtils.showConfirmDialog(this, msg, new DialogUtils.OnConfirmListener(true) {
      @Override public void onConfirmed() {
        finish();
      }
    });
  }

  /**
   * Builds the grid from the fee arrays, checks the first cell and selects it, so a price is shown
   * and the pay button is usable without a tap.
   */
  public final void showRechargeFees() {
    BaseAdapter adapter = new BaseAdapter() {
      @Override public int getCount() {
        return normalFees.length;
      }

      @Override public Object getItem(int position) {
        return normalFees[position];
      }

      @Override public long getItemId(int position) {
        return position;
      }

      @Override public View getView(int position, View convertView, ViewGroup parent) {
        RechargeItemView rechargeItemView = (RechargeItemView) View
                .inflate(gridView.getContext(), R.layout.list_item_recharge_fee, null);

        int normalFee = normalFees[position];
        int promotionFee = promotionFees[position];
        rechargeItemView.bind(normalFee, normalFee, promotionFee, promotionFee != normalFee,
                promotionEnabled);

        return rechargeItemView;
      }
    };

    gridView.setAdapter(adapter);
    gridView.setItemChecked(0, true);
    onFeeSelected(0);
    payButtonView.setPayEnabled(true);
  }

  /**
   * Recomputes prices only when the normal fee changes, and then clears needRetry, so picking a
   * new amount after a failed top-up starts a fresh order. Example: normalFees {1000, 2000},
   * promotionFees {950, 1900} with a promotion gives selectedAmount 2000 and selectedPayAmount
   * 1900 for position 1.
   */
  public final void onFeeSelected(int position) {
    if (position < 0 || position >= normalFees.length) {
      MPLog.logDebugRaw(TAG, "Invalid position:" + position);
      return;
    }
    int selectAmount = normalFees[position];
    if (selectAmount != selectedAmount) {
      selectedAmount = selectAmount;
      if (promotionEnabled && promotionFees != null) {
        selectedPayAmount = promotionFees[position];
      } else {
        selectedPayAmount = selectAmount;
      }
      payButtonView.setBtnText(R.string.recharge_rightnow);
      needRetry = false;
      MPLog.d(TAG, "onRechargeItemSelected: " + selectedPayAmount);
    }
    payButtonView.setPrice(selectedPayAmount);
    payButtonView.setEnabled(true);
  }

  /**
   * A pending retry reuses the current channel and order. Otherwise more than one channel opens
   * the channel dialog, whose choice comes back through payChannelCallback, and a single channel
   * is selected directly.
   */
  public final void startPay() {
    if (needRetry) {
      startRecharge2(getPayProxy().getChannel(), false);
    } else if (cardApp == null || CollectionUtils.isEmpty(cardApp.paymentChannelList)) {
      RechargeEvent.postGetOrderFailed("无可用支付方式");
    } else {
      MPLog.debugTagged(TAG, "startPay " + cardApp.paymentChannelList);
      if (CollectionUtils.size(cardApp.paymentChannelList) > 1) {
        getPayProxy()
            .showChannelDialog(getString(R.string.recharge_label), AppUtils.formatAmount(selectedPayAmount));
      } else {
        selectPayChannel(cardApp.paymentChannelList.get(0).getChannel(), false);
      }
    }
  }

  /**
   * Rejects an amount whose sum with the balance reaches a positive quota. Example: balance 500,
   * amount 1000, quota 1500 gives 1500, which is refused. Cards matched by
   * BusConstants.isBJTBusCard also need a positive resulting balance and an amount of at least 10
   * that is a multiple of 10, so 25 is refused.
   */
  public final boolean checkRechargeAmount() {
    int selectedRechargeWithBalance = selectedAmount + cardItem.getCardBalance();

    if (cardItem.getTopupQuota() > 0 && selectedRechargeWithBalance >= cardItem.getTopupQuota()) {
      SimpleMessageDialog.show(getSupportFragmentManager(),
          getString(R.string.err_msg_topup_out_of_quota, AppUtils.formatAmount(cardItem.getTopupQuota())),
          getString(R.string.okay), null);
      return false;
    } else if (!BusConstants.isBJTBusCard(cardItem.getCardAid())) {
      //如果不是北京通，直接返回
      return true;
    } else if (selectedAmount + cardItem.getCardBalance() <= 0) {
      showErrorDialog(getString(R.string.err_msg_balance_negative_or_zero_after_recharge));
    } else if (selectedAmount < 10 || selectedAmount % 10 != 0) {
      showErrorDialog(getString(R.string.err_msg_not_multiple_integer));
    } else {
      return true;
    }
    return false;
  }

  /**
   * Created lazily because several paths, including saveTradeResult, need the channel before any
   * payment.
   */
  public final PayProxy getPayProxy() {
    if (payProxy == null) {
      payProxy = new PayProxy(this);
    }
    return payProxy;
  }

  /**
   * Without a network only the empty view is shown; tapping it retries once a network is
   * available.
   */
  public final void loadAppList() {
    if (DeviceUtil.isNetworkAvailable(this)) {
      showEmptyView(false);

      MeizuPayJobManager.getInstance()
          .addJob(new GetAppListJob(new LiveDataResponse<>(this, result -> onCardInfoLoaded(result))));
    } else {
      showEmptyView(true);
    }
  }

  /**
   * Starts the recharge only after the proxy confirms the channel, passing changed as forceReget.
   */
  public final void selectPayChannel(final String channel, final boolean changed) {
    getPayProxy().selectChannel(channel, new ICallback() {
      @Override public void onResult(Result object) {
        startRecharge2(channel, changed);
      }
    });
  }

  public final void readIntentItem() {
    cardItem = getIntent().getExtras().getParcelable("buscard_item");
  }

  public final void initView() {
    payButtonView = (BottomPayButtonView) findViewById(R.id.bottomPayBtnView);
    payButtonView.setBtnText(R.string.recharge_rightnow);
    payButtonView.setPayEnabled(false);
    payButtonView.setupClickListener(new OnClickListenerExt() {
      @Override public void onValidClick(View v) {
        if (!DeviceUtil.isNetworkAvailable(RechargeBusCardActivity.this)) {
          NetworkSettingDialog.show(RechargeBusCardActivity.this.getSupportFragmentManager());
        } else if (!checkRechargeAmount()) {
          return;
        } else {
          startPay();
        }
      }
    });

    gridView = (GridView) findViewById(R.id.gridview);
    gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
    gridView.setSelector(new ColorDrawable(0));
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MPLog.d(TAG, "onItemClick() " + position);
        onFeeSelected(position);
      }
    });

    pageSwitcher = (PageViewSwitcher) findViewById(R.id.view_switcher);
    pageSwitcher.setDisplayedChild(0);
  }

  /**
   * Looks the view up once and caches it. The click listener is set again on every call, whether
   * the view is shown or hidden.
   */
  public final void showEmptyView(boolean show) {
    if (emptyView == null) {
      emptyView = findViewById(R.id.emptyToast);
    }
    emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (DeviceUtil.isNetworkAvailable(RechargeBusCardActivity.this)) {
          loadAppList();
        }
      }
    });
  }

  /**
   * The result code is written only when a trade record exists. A card sync runs in both cases.
   */
  public final void saveTradeResult(String result) {
    //订单未支付成功，则不保存订单
    if (tradeItem != null) {
      tradeItem.setTradeStatus(result);
      tradeDao.updateTrade(tradeItem, getPayProxy().getChannel());
    }
    BusOrderSyncService.startCardSync(this, cardItem);

    BusCardInfoSyncMgr.markCardSynced(cardItem.getCardAid());
  }

  /**
   * Clearing topupReady and orderInfo makes the next press request a new order instead of paying
   * or topping up a dropped one.
   */
  public final void showGetOrderFailedDialog2(String errMsg) {
    hideLoading();

    topupReady = false;
    orderInfo = null;
    MPLog.d(TAG, "onClick() showGetOrderFailedDialog() set mOrderInfo = null");

    AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogUtils.dialogTheme);
    if (TextUtils.isEmpty(errMsg)) {
      builder.setMessage(R.string.recharge_failed_retry_later);
    } else {
      builder.setMessage(errMsg);
    }
    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {

      }
    });
    builder.show();
  }

  public final void showErrorDialog(String errMsg) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogUtils.dialogTheme);
    builder.setMessage(errMsg);
    builder.setPositiveButton(R.string.yes, null);
    builder.show();
  }

  /**
   * Hides the loading indicator and shows the message together with the card's service number.
   */
  public final void showRechargeWarnDialog(String errMsg) {
    hideLoading();
    RechargeWarnDialog.show(errMsg, cardItem.getServiceNumber(), getSupportFragmentManager());
  }

  /**
   * A null event is ignored; each event type updates the button state and may start the next step
   * of the flow.
   */
  public void onRechargeEvent2(RechargeEvent event) {
    MPLog.d(TAG, "onRechargeEvent() " + event);
    if (event == null) {
      return;
    }
    switch (event.type) {
      case 0: // order received
        hideLoading();
        pay2(orderInfo);
        break;
      case 1: // getting the order failed
        hideLoading();
        payButtonView.setPayEnabled(true);
        showGetOrderFailedDialog2(event.errMsg);
        break;
      case 2: // paid
        //需保证支付在充值之前
        hideLoading();
        // Runs only after payment succeeded or the order needed no payment, which keeps the card
        // write behind the payment.
        startTopup();
        break;
      case 3: // payment canceled
        payButtonView.setPayEnabled(true);
        break;
      case 4: // payment failed
        payButtonView.setPayEnabled(true);
        showErrorDialog(TextUtils.isEmpty(event.errMsg) ? getString(R.string.pay_failed) : event.errMsg);
        break;
      case 5: // recharge succeeded
        // The two-second delay lets the top-up finish before the success toast appears and the
        // activity closes.
        postDelayed(new Runnable() {
          @Override public void run() {
            onRechargeSuccess();
          }
        }, 2000L);
        break;
      case 6: // recharge failed
        //设置重试标志，下次进入充值，使用同一订单，不上单也不支付
        needRetry = true;
        topupInProgress = false;
        payButtonView.setBtnText(R.string.retry);
        payButtonView.setPayEnabled(true);

        // Uses the server result message when present, else a generic retry text, for both the
        // dialog and the stats.
        String errItemStr = event.snbResultModel == null
            ? getString(R.string.recharge_failed_retry_later) : event.snbResultModel.getResultMsg();
        showRechargeWarnDialog(errItemStr);
        StatsAssist.getInstance().logBusTopup(false, AppUtils.formatAmount(rechargeAmount), errItemStr);

        saveTradeResult("0001");
        break;
      default:
        break;
    }
  }

}
