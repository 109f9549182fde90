/*
 * Shows one bus card's detail screen (balance, recharge button, overflow menu and trade list) and
 * keeps it in step with card data from several sources. readIntentParams takes the card from the
 * intent and starts the order sync and, for BJT cards, a background chip query whose result comes
 * back through a LiveData and enables the recharge button. onCreate subscribes to the synced card
 * LiveData, to service-charge info and to bus card events, and each update rebinds views and
 * recomputes the buttons. onLoadFinished rebuilds the trade fields that the menu, retry, refund
 * and delete logic read afterwards. Refund and delete run as jobs whose results return through
 * LiveDataResponse callbacks.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.loader.content.Loader;

import com.blankj.utilcode.util.ToastUtils;
import com.meizu.cardwallet.buscard.BusConstants;
import com.meizu.common.widget.CompleteToast;
import com.meizu.common.widget.GuidePopupWindow;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardEventListener;
import com.meizu.mznfcpay.buscard.BusCardEventManager;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.event.RechargeEvent;
import com.meizu.mznfcpay.buscard.event.ShiftInEvent;
import com.meizu.mznfcpay.buscard.job.RefundMultipleJob;
import com.meizu.mznfcpay.buscard.job.action.OpenBusCardAction;
import com.meizu.mznfcpay.buscard.job.action.ShiftInBusCardAction;
import com.meizu.mznfcpay.buscard.job.action.ShiftOutBusCardAction;
import com.meizu.mznfcpay.buscard.job.se.DeleteAppJob;
import com.meizu.mznfcpay.buscard.job.se.SEJobManager;
import com.meizu.mznfcpay.buscard.trade.BusOrderSyncService;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.common.component.WeakHandler;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.db.constant.TradeStatus;
import com.meizu.mznfcpay.dialog.RechargeWarnDialog;
import com.meizu.mznfcpay.dialog.SimpleMessageDialog;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.job.LiveDataResponse;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.model.ServiceChargeInfo;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.ui.view.OnClickListenerExt;
import com.meizu.mznfcpay.utils.BusCardUtils;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.mznfcpay.utils.SharedPrefsUtil;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;
import com.meizu.wear.meizupay.remote.model.QueryBusCardInfoFromSE;
import com.meizu.wear.meizupay.ui.basecard.BaseCardDetailActivity;
import com.meizu.wear.meizupay.ui.basecard.CustomMenu;
import com.meizu.wear.meizupay.ui.basecard.CustomMenuItem;
import com.meizu.wear.meizupay.ui.basecard.RedDotDrawable;
import com.meizu.wear.meizupay.ui.bus.servicecharge.ServiceChargeActivity;
import com.meizu.wear.meizupay.ui.bus.servicecharge.ServiceChargeInfoMgr;
import com.meizu.wear.meizupay.ui.bus.servicecharge.ServiceChargeRecordFlag;
import com.meizu.wear.meizupay.ui.trade.adapter.BaseTradeListAdapter;
import com.meizu.wear.meizupay.ui.trade.adapter.BusTradeListAdapter;
import com.meizu.wear.meizupay.ui.trade.db.BaseTradeLoaderCallbacks;
import com.meizu.wear.sync.BusCardInfoSyncMgr;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交卡等详情界面
 */

public class BusCardDetailActivity extends BaseCardDetailActivity {
    private static final String TAG = "BusCardDetailActivity";
    /**
     * Request code for the delete screen started by deleteCard(false); onActivityResult closes
     * this screen only when that screen returns RESULT_OK with this code.
     */
    private static final int REQ_DELETE_CARD = 29;
    /**
     * Bus-typed reference to the card, set by setCardItem (only for BusCardItem instances) and by
     * onCardInfoChanged; most methods dereference it without a null check, so it must be set
     * before initViews or prepareMenu run.
     */
    private BusCardItem cardItem2;

    /**
     * The ids are handed out in static initialiser order, so the shift-out item gets 0,
     * request-refund 1, delete setting 2, service charge 3 and delete 4, and nextMenuId ends at 5;
     * onMenuItemSelected tells items apart only by these values.
     */
    public static int nextMenuId = 0;
    public static int menuIdShiftOut = nextMenuId++;
    public static int menuIdRequestRefund = nextMenuId++;//申请退款
    public static int menuIdDeleteCardSetting = nextMenuId++;//删除卡设置项
    public static int menuIdServiceCharge = nextMenuId++;
    public static int menuIdDelete = nextMenuId++;

    private GuidePopupWindow moreInfoPopup;
    /**
     * Created lazily with its LiveData and observer in queryBmacStatus, and overwritten field by
     * field in onBmacStatus; the recharge click reads it for BJT cards.
     */
    private BusCardUtils.BMACStatusInfo bmacStatus;
    private LiveData<BusCardItem> cardLiveData;
    private MutableLiveData<BusCardUtils.BMACStatusInfo> bmacStatusLiveData;
    private CardDaoImpl cardDao;
    private RedDotDrawable redDotDrawable;
    private final WeakHandler handler = new WeakHandler();
    /**
     * Kept in a field so that every retry in the retry listener passes the same observer instance
     * to OpenBusCardAction.observeStatus.
     */
    private Observer<OpenBusCardAction.ActionStatus> actionStatusObserver = this::onOpenCardStatusChanged;
    /**
     * Stays false until the first chip query result arrives; it enables the recharge button for
     * BJT cards and limits the automatic re-query to one.
     */
    private boolean cardInfoQueried;
    /**
     * Set to true when any non-null ServiceChargeInfo arrives and never set back to false here;
     * both initMenu and prepareMenu use it to show the service-charge item.
     */
    private boolean hasServiceCharge = false;
    private boolean serviceChargeRedDot = false;
    private androidx.lifecycle.Observer<BusCardUtils.BMACStatusInfo> bmacStatusObserver;

    /**
     * cardDao is created even when reading fails, because onLoadFinished uses it. Cards still
     * being opened skip the order sync and the chip query.
     */
    @Override
    public boolean readIntentParams() {
        boolean result = super.readIntentParams();
        cardDao = new CardDaoImpl(this);
        if (result) {
            // cardItem2 has to be assigned before invalidateOptionsMenu, because prepareMenu reads
            // it directly.
            setCardItem(cardItem);
            invalidateOptionsMenu();

            if (!cardItem2.isOpening()) {
                syncBusOrders();
                queryBmacStatus();
                onReserved();
            }
        }
        return result;

    }

    private void syncBusOrders() {
        // For LNT cards the card's app code is passed as the order number to sync; for all other
        // cards the order number stays null.
        String orderNo = null;
        if (BusConstants.isLNTBusCard(cardItem2.getCardAid())) {
            orderNo = cardItem2.getAppCode();
        }
        BusOrderSyncService.startSync(this, cardItem2.getCardAid(), orderNo);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Branch order decides the action. Activation status 10 or card status 16 triggers
        // shift-in; otherwise card status 13 triggers shift-out; otherwise activation status 22 or
        // 23 opens the delete flow; anything else retries opening with the last failed trade's
        // order. For example, activation 10 with card status 13 shifts in, because the first
        // branch wins.
        cardView.setOnRetryClickListener(new OnClickListenerExt() {
            @Override
            public void onValidClick(View v) {
                int status = cardItem2.getCardStatus();
                int actStatus = cardItem2.getActivateStatus();
                if (actStatus == 10 ||
                        status == 16) {
                    ShiftInBusCardAction.shiftIn(cardItem2);
                } else if (status == 13) {
                    ShiftOutBusCardAction.shiftOut(cardItem2);
                } else if (actStatus == 22
                        || actStatus == 23) {
                    //显示删除卡提示框
                    showDeleteDialog();
                } else {
                    TradeItem tradeItem = lastFailedTradeItem;
                    // lastFailedTradeItem is null when no trades have loaded or the card already
                    // counts as opened, so the user gets a message instead of a retry.
                    if (tradeItem == null) {
                        DialogUtils.showMessageDialog(BusCardDetailActivity.this,
                                getString(R.string.open_card_get_order_failed));
                        return;
                    }
                    // The view is bound to the card before the retry starts, and the status
                    // observer is registered afterwards, so the loading dialog and the result
                    // toast come from onOpenCardStatus.
                    cardView.bindCopiedItem(cardItem2);
                    OpenBusCardAction.retry2(cardItem2, tradeItem.getOrderNo(),
                            SharedPrefsUtil.getLastOpenCardPhoneNum(BusCardDetailActivity.this));
                    OpenBusCardAction.observeStatus(BusCardDetailActivity.this,
                            actionStatusObserver);
                }
            }
        });

        chargeLayout.setVisibility(View.VISIBLE);

        balanceText.setVisibility(View.VISIBLE);
        balanceText.setText(getString(R.string.rmb_number_balance,
                AppUtils.formatAmount(cardItem2.getCardBalance())));
        moreInfoButton.setOnClickListener(this);
        // The button is hidden when the card has no description, because the popup it opens shows
        // exactly that text.
        moreInfoButton.setVisibility(TextUtils.isEmpty(cardItem2.getCardDesc()) ?
                View.GONE : View.VISIBLE);
        updateButtons();
        rechargeButton.setClickListener(new OnClickListenerExt() {
            @Override
            public void onValidClick(View v) {
                // The quota check comes first. When it fails, the dialog shows the formatted quota
                // and nothing else in this handler runs.
                if (cardItem2.isExceedTopupLimit()) {
                    SimpleMessageDialog.show(getSupportFragmentManager(),
                            getString(R.string.err_msg_topup_out_of_quota,
                                    AppUtils.formatAmount(cardItem2.getTopupQuota())),
                            getString(R.string.okay), null);
                    return;
                }
                // For BJT cards the chip status decides. QueryCardInfoFromSE passes !queried as
                // the first update argument, and true on failure, so opened is set after a failed
                // or empty query; that shows a query-failure message and starts a new query.
                // Otherwise BusCardUtils supplies any recharge error. A non-empty message stops
                // the handler and shows a warning with the service number.
                if (BusConstants.isBJTBusCard(cardItem2.getCardAid())) {
                    String errMsg = null;
                    if (bmacStatus.opened) {
                        errMsg = getString(R.string.err_msg_card_info_query_failre);
                        queryBmacStatus();
                    } else {
                        errMsg = BusCardUtils.getBmacRechargeError(cardItem2, bmacStatus);
                    }
                    if (!TextUtils.isEmpty(errMsg)) {
                        RechargeWarnDialog.show(errMsg, cardItem2.getServiceNumber(), getSupportFragmentManager());
                        return;
                    }
                }
                startActivity(RechargeBusCardActivity.createIntent(
                        BusCardDetailActivity.this, cardItem2));
            }
        });
    }

    private void updateButtons() {
        int status = cardItem2.getCardStatus();
        int actStatus = cardItem2.getActivateStatus();
        // BJT cards are visible when the activation status is not 5 and the card status is 1 or
        // 100, but stay disabled until the first chip result. For example, status 100 before any
        // query means visible but not clickable. The return skips the generic rule below.
        if (BusConstants.isBJTBusCard(cardItem2.getCardAid())) {
            boolean enableRecharge = (actStatus != 5) &&
                    (status == 1 || status == 100);
            rechargeButton.setVisibility(enableRecharge? View.VISIBLE: View.INVISIBLE);
            rechargeButton.setEnabled(cardInfoQueried);
            return;
        }

        boolean enableRecharge;
        // The generic rule needs card status 1, an activation status other than 5 or 22, and a
        // card that is not being deleted; the enabled state is left as it is.
        enableRecharge = status == 1
                && actStatus != 5
                && actStatus != 22 && !cardItem2.isDeleting();
        rechargeButton.setVisibility(enableRecharge? View.VISIBLE: View.INVISIBLE);
    }

    @Override
    public void onCardLoaded(BaseCardItem item) {
        // cardItem2 is updated before the base call so that overrides reached from it read the new
        // card; initViews then rebinds the listeners and texts, and the menu is recomputed.
        setCardItem(item);
        super.onCardLoaded(item);
        initViews();
        invalidateOptionsMenu();
    }

    @Override
    public void onCardNotFound() {
        super.onCardNotFound();
        // closeActivity also sends a reset notification to the bus card event manager before
        // finishing.
        closeActivity();
    }

    @SuppressLint("ResourceType")
    @Override
    public void initMenu(CustomMenu menu) {
        // 交卡
        menu.addItem(menuIdShiftOut, R.string.shift_out_title).setVisible(false);
        // 申请退款
        menu.addItem(menuIdRequestRefund, R.string.request_refund).setVisible(false);
        // 删除交通卡
        menu.addItem(menuIdDeleteCardSetting, R.string.menu_item_set_delete_card)
                .setVisible(false);
        //卡片服务费
        menu.putItem(menuIdServiceCharge, "卡片服务费")
                .setVisible(hasServiceCharge)
                .setRightDrawable(RedDotDrawable.wrap(this, null));

        menu.addItem(menuIdDelete, R.string.delete).setVisible(false);
    }

    @Override
    public void prepareMenu(CustomMenu menu) {
        // Shift-out is shown when the card allows shifting and is enabled only when the card is
        // available; both checks are false while cardItem2 is null.
        menu.findItem(menuIdShiftOut).setVisible(cardItem2 != null && cardItem2.isShiftEnable())
                .setEnabled(cardItem2 != null && cardItem2.isAvailable());
        menu.findItem(menuIdRequestRefund).setVisible(canRequestRefund());
        // The delete-setting item is visible per canDeleteCard but disabled while the activation
        // status is 21.
        menu.findItem(menuIdDeleteCardSetting).setVisible(canDeleteCard())
                .setEnabled(cardItem2.getActivateStatus() != 21);

        // The red-dot drawable is created only once a dot is needed and is then reused, so later
        // calls can hide it again through setShowDot without replacing the drawable.
        if (hasServiceCharge) {
            if (serviceChargeRedDot) {
                if (redDotDrawable == null) {
                    redDotDrawable = RedDotDrawable.wrap(this, null);
                }
                menu.findItem(menuIdServiceCharge)
                        .setRightDrawable(redDotDrawable);
            }
            if (redDotDrawable != null) redDotDrawable.setShowDot(serviceChargeRedDot);
        }

        menu.findItem(menuIdServiceCharge)
                .setVisible(hasServiceCharge);

        menu.findItem(menuIdDelete).setVisible(canDeleteWithTrades());
    }

    /**
     * Returns false for card status 2, for activation status 1, 3 or 6, or for an opened card.
     * Otherwise it returns false when any loaded trade is of type one or three, closed, and not in
     * status "1004"; an empty trade list gives true.
     */
    private boolean canDeleteWithTrades() {
        int status = cardItem.getCardStatus();
        if (status == 2) return false;
        if (cardItem.getActivateStatus() == 1 ||
                cardItem.getActivateStatus() == 3 ||
                cardItem.getActivateStatus() == 6 ||
                isCardOpened()) {
            return false;
        }
        boolean hasUnfinishedTrade = false;
        for (TradeItem item : tradeItems) {
            if (item != null && item.isTypeOneOrThree() &&
                    !TextUtils.equals(item.getTradeStatus(), "1004") &&
                    item.isClosedStatus()) {
                hasUnfinishedTrade = true;
                break;
            }
        }
        return !hasUnfinishedTrade;
    }

    @Override
    public boolean isCardUsable() {
        // Always false for bus cards, whatever the card state.
        return false;
    }

    private boolean canDeleteCard() {
        // The debug flag makes the item visible whatever the card state.
        if (DbgUtils.debugBusDelete) return true;
        // Otherwise the card must be marked deletable (value 1) and already opened.
        return cardItem2.getDeleteAble() == 1 ? isCardOpened() : false;
    }

    @Override
    public boolean supportsContentObserver() {
        return true;
    }

    @Override
    public String getCardNumber() {
        // An empty card number shows a fixed placeholder string instead of a formatted number.
        if (TextUtils.isEmpty(cardItem.getCardNumber())) {
            return getString(R.string.e_card_number_null);
        }
        return getString(R.string.e_card_number_title, cardItem.getCardNumber());
    }

    @Override
    public String getBalanceText() {
        return getString(R.string.rmb_number_balance, AppUtils.formatAmount(cardItem2.getCardBalance()));
    }

    /**
     * Runs on a plain thread started by queryBmacStatus. It blocks until the watch answers or the
     * five-minute timeout passes, then publishes one BMACStatusInfo through postValue, which
     * delivers it on the main thread to onBmacStatus.
     */
    public static class QueryCardInfoFromSE implements Runnable {
        private final String cardAid;
        private final MutableLiveData<BusCardUtils.BMACStatusInfo> resultLiveData;

        public QueryCardInfoFromSE(String cardAid, MutableLiveData<BusCardUtils.BMACStatusInfo> resultLiveData) {
            this.cardAid = cardAid;
            this.resultLiveData = resultLiveData;
        }

        @Override
        public void run() {
            SendResult result = RemoteManager.getInstance()
                    .send(RemoteManager.getInstance().getSenderCreator().createQueryBusCardInfoSender(cardAid))
                    .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);
            // An immediate result returns without posting anything, so onBmacStatus is not called
            // and cardInfoQueried keeps its old value.
            if (result.immediate) return;

            int code = WatchEventHelper.getResultCode(result);
            BusCardUtils.BMACStatusInfo statusInfo = new BusCardUtils.BMACStatusInfo();
            if (code == WatchEventHelper.ResultStatus.OK.getCode()) {
                QueryBusCardInfoFromSE seInfo = (QueryBusCardInfoFromSE) result.response.data;
                // The response fields are used under other roles: valid as the blacklist flag,
                // cardAid as a status string (equal to "2" gives the third update argument),
                // cardNumber as the start date and balance as the validity. The query counts as
                // answered when the blacklist flag is set or the status string is non-empty.
                boolean inBlackList = seInfo.valid;
                String cardStatus = seInfo.cardAid;
                boolean queried = inBlackList || !TextUtils.isEmpty(cardStatus);
                String startDate = seInfo.cardNumber;
                String validity = seInfo.balance;
                statusInfo.update(!queried, inBlackList, "2".equals(cardStatus), startDate, validity);

                // 更新到内存与数据库
                if (queried) {
                    // After an answered query, the in-memory card from CardStore gets the new
                    // dates, and its ext_data column is written to the database; the application
                    // context is used because this runs off the activity.
                    BaseCardItem tempItem = (BaseCardItem) CardStore.getCardByAid(cardAid);
                    if (tempItem != null && tempItem instanceof BusCardItem) {
                        BusCardItem busCardItem = (BusCardItem) tempItem;

                        busCardItem.setStartDate(startDate);
                        busCardItem.setValidity(validity);

                        ContentValues values = new ContentValues(1);
                        values.put("ext_data", busCardItem.getExtData());
                        CardDaoImpl cardDao = new CardDaoImpl(MeizuPayApp.get());
                        cardDao.updateCardByAid(cardAid, values);
                    }
                }
            } else {
                // On a non-OK result code the first argument is true and everything else is empty,
                // which onBmacStatus treats as a failed query.
                statusInfo.update(true, false, false, null, null);
            }
            resultLiveData.postValue(statusInfo);
        }
    }

    private void queryBmacStatus() {
        // Only BJT cards with card status 1 are queried. Each call starts a new thread, while the
        // LiveData and observer are created once and tied to this activity's lifecycle, so results
        // that arrive after destruction are not delivered.
        if (!BusConstants.isBJTBusCard(cardItem2.getCardAid())) {
            return;
        }
        int cardStatus = cardItem2.getCardStatus();
        if (cardStatus != 1) return;

        if (bmacStatus == null) {
            bmacStatus = new BusCardUtils.BMACStatusInfo();
            bmacStatusLiveData = new MutableLiveData<>();

            bmacStatusObserver = this::onBmacStatus;
            bmacStatusLiveData.observe(this, bmacStatusObserver);
        }

        new Thread(new QueryCardInfoFromSE(cardItem2.getCardAid(),
                bmacStatusLiveData)).start();
    }

    private void onBmacStatus(BusCardUtils.BMACStatusInfo statusInfo) {
        boolean applyNew = statusInfo.opened;
        boolean inBlackList = statusInfo.inBlackList;
        boolean rechargeEnable = statusInfo.enabled;
        // The shared bmacStatus object is updated in place, because the recharge click reads it
        // later.
        bmacStatus.update(applyNew, inBlackList, rechargeEnable,
                statusInfo.startDate, statusInfo.validity);

        // The card's start date and validity are copied only from a successful result, and only
        // when they differ.
        if (!applyNew) {
            if (!TextUtils.equals(cardItem2.getStartDate(), statusInfo.startDate)) {
                cardItem2.setStartDate(statusInfo.startDate);
            }
            if (!TextUtils.equals(cardItem2.getValidity(), statusInfo.validity)) {
                cardItem2.setValidity(statusInfo.validity);
            }
        }
        // 首次查询失败时重试一次
        if (applyNew && !cardInfoQueried) {
            queryBmacStatus();
        }
        cardInfoQueried = true;
        updateButtons();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_more_info) {
            // The popup is built on first click, with its close icon hidden and the card
            // description as its message; later clicks toggle between showing and dismissing it.
            if (moreInfoPopup == null) {
                moreInfoPopup = new GuidePopupWindow(this);
                moreInfoPopup.setLayoutMode(0);
                ImageView ivClose = (ImageView) moreInfoPopup.getContentView()
                        .findViewById(R.id.guide_close);
                if (ivClose != null) ivClose.setVisibility(View.GONE);
                moreInfoPopup.setMessage(cardItem2.getCardDesc());
                moreInfoPopup.setArrowPosition(5);
            }
            if (moreInfoPopup.isShowing()) {
                moreInfoPopup.dismiss();
            } else {
                moreInfoPopup.show(moreInfoButton,
                        0, 28);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This listener is removed in onDestroy; events reach the handlers below through
        // runOnUiThread.
        BusCardEventManager.getInstance().addListener(eventListener);
        String cardAid = cardItem.getCardAid();
        cardLiveData = BusCardInfoSyncMgr.getCardLiveData(cardAid);
        cardLiveData.observe(this, this::onCardInfoChanged);

        // Service-charge info is observed only when the card already has a number; without one,
        // hasServiceCharge stays false and the menu item stays hidden.
        if (!TextUtils.isEmpty(cardItem.getCardNumber())) {
            ServiceChargeInfoMgr srv = ServiceChargeInfoMgr.getInstance();
            srv.observeServiceChargeInfo(cardItem).observe(this, this::observeServiceCharge);
        }
    }

    private void onCardInfoChanged(BusCardItem item) {
        // Both card references are replaced together so that base-class code and bus-specific code
        // see the same item; each change also starts a card sync.
        cardItem = item;
        cardItem2 = item;
        cardView.bindData(item);
        bindCardInfoViews();
        updateButtons();
        BusOrderSyncService.startCardSync(this, (BusCardItem) cardItem);
    }

    private void observeServiceCharge(ServiceChargeInfo chargeInfo) {
        // A null info leaves hasServiceCharge unchanged; a non-null one starts observing the
        // record flag that drives the red dot.
        if (chargeInfo != null) {
            hasServiceCharge = true;
            ServiceChargeInfoMgr mgr = ServiceChargeInfoMgr.getInstance();
            mgr.observeRecordFlag(cardItem)
                    .observe(this, this::onServiceChargeFlag);
        }
    }

    private void onServiceChargeFlag(ServiceChargeRecordFlag flag) {
        // The activity-level dot is shown only for a new record when there is no option menu; the
        // menu item's own dot is set in prepareMenu after the invalidation.
        serviceChargeRedDot = flag.isNewRecord;
        setRedDot(serviceChargeRedDot && !hasOptionMenu());
        invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        // The listener and any pending handler callbacks are removed before the base class tears
        // down, so no queued event or delayed action touches a destroyed screen.
        BusCardEventManager.getInstance().removeListener(eventListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume marks this card as synced; needsRefresh triggers a full reload through
        // onCardLoaded and is then cleared.
        BusCardInfoSyncMgr.markCardSynced(cardItem.getCardAid());
        if (needsRefresh) {
            onCardLoaded(cardItem2);
            needsRefresh = false;
        }
    }

    @Override
    public String getCardName() {
        return cardItem2.getCardName();
    }

    @Override
    public Loader<Cursor> createCardLoader() {
        return BaseTradeLoaderCallbacks.createCardTradeLoader(cardItem2.getCardAid());
    }

    @Override
    public String getServiceNumber2() {
        return cardItem2.getServiceNumber();
    }

    @Override
    public BaseTradeListAdapter createTradeAdapter(Cursor data) {
        return new BusTradeListAdapter(this, data, true);
    }

    @Override
    public void onLoadRetry() {
        super.onLoadRetry();
        invalidateOptionsMenu();
    }

    @Override
    public void onTradeDetailClick() {
        startActivity(BusCardTradeListActivity.createIntent(this, cardItem2));
    }

    @Override
    public void onTradeItemSelected(int position) {
        startActivity(BusCardTradeDetailActivity.createIntent(this, lastTradeItem, cardItem2));
    }

    @Override
    public void onMenuItemSelected(CustomMenuItem item) {
        // Items are matched by the static id values in an if-chain. The service-charge item needs
        // a card number, otherwise a toast asks the user to retry.
        if (item.getId() == menuIdShiftOut) {
            startActivity(BusShiftOutConfirmActivity.createIntent(
                    BusCardDetailActivity.this, cardItem2));
        } else if (item.getId() == menuIdRequestRefund) {
            requestRefund();
        } else if (item.getId() == menuIdDeleteCardSetting) {
            showDeleteDialog();
        } else if (item.getId() == menuIdServiceCharge) {
            String cardAid = cardItem2.getCardAid();
            String number = cardItem2.getCardNumber();
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showShort("卡号为空，请稍后重试");
                return;
            }
            startActivity(ServiceChargeActivity.createIntent(this, cardAid, number));
        } else if (item.getId() == menuIdDelete) {
            // The plain delete item passes true, which goes to the base-class delete dialog; the
            // delete-setting item goes through showDeleteDialog with false and opens
            // BusCardDeleteActivity.
            deleteCard(true);
        }
    }

    @Override
    public void showDeleteDialog() {
        deleteCard(false);
    }

    private void deleteCard(boolean force) {
        // Deletion is blocked when the latest trade is closed and its status is neither "1004" nor
        // "1008". For example, a closed latest trade in another status shows the unfinished-trade
        // message and stops.
        if (lastTradeItem != null && lastTradeItem.isClosedStatus()) {
            String status = lastTradeItem.getTradeStatus();
            if (!TextUtils.equals(status, "1004") &&
                    !TextUtils.equals(status, "1008")) {
                DialogUtils.showMessageDialog(this,
                        getString(R.string.delete_bus_but_has_unfinished_trade));
                return;
            }
        }
        if (force) {
            super.showDeleteDialog();
        } else {
            startActivityForResult(BusCardDeleteActivity.createIntent(this, cardItem2),
                    REQ_DELETE_CARD);
        }
    }

    private void requestRefund() {
        // Single-element array so that the lambda passed to LiveDataResponse can read a flag set
        // in the loop. Closed, retryable trades are collected for refund; any closed,
        // non-retryable trade sets the flag.
        final boolean[] cannotFetchMessageRefund = new boolean[1];
        List<TradeItem> failedTrades = new ArrayList<>();
        for (TradeItem item: tradeItems) {
            if (!item.isClosedStatus()) continue;
            if (item.canRetry()) failedTrades.add(item);
            else cannotFetchMessageRefund[0] = true;
        }
        // With no retryable trades there is no job, and only the pending message shows when the
        // flag is set; with no closed trades at all nothing happens.
        if (!failedTrades.isEmpty()) {
            showLoading(getString(R.string.request_refund));
            RefundMultipleJob job = new RefundMultipleJob(cardItem2.getCardAid(), cardItem2.getAppCode(), failedTrades,
                    new LiveDataResponse<>(this, model -> onRefundResult(cannotFetchMessageRefund, model)));
            MeizuPayJobManager.getInstance().addJob(job);
        } else if (cannotFetchMessageRefund[0]) {
            showOrderPending();
        }
    }

    private void showOrderPending() {
        DialogUtils.showMessageDialog(this, "订单处理中，请稍后重试");
    }

    private void onRefundResult(boolean[] cannotFetchMessageRefund, TsmRespModel model) {
        hideLoading();
        // Success with a non-retryable trade shows the pending message, and plain success shows a
        // toast. Failure shows the pending message when the flag is set, otherwise the model's
        // message with the same fallback text.
        boolean immediate = model != null && model.isSuccess();
        if (immediate) {
            if (cannotFetchMessageRefund[0]) {
                showOrderPending();
            } else {
                Toast.makeText(this, R.string.refund_in_progress, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (cannotFetchMessageRefund[0]) showOrderPending();
            else DialogUtils.showMessageDialog(this,
                    model != null ? model.getMessage("订单处理中，请稍后重试") : "订单处理中，请稍后重试");
        }
    }

    @Override
    public void deleteCard() {
        // The loading dialog stays until onDeleteResult hides it; the job runs on SEJobManager and
        // is tagged "cardDetail".
        showLoading(getString(R.string.processing));
        DeleteAppJob job = new DeleteAppJob(cardItem2.getCardAid(), cardItem2.getAppCode(),
                new LiveDataResponse<>(this, model -> onDeleteResult(model)))
                .from("cardDetail");
        SEJobManager.getInstance().addJob(job);
    }

    private void onDeleteResult(TsmRespModel model) {
        MPLog.logTaggedDebug(TAG, "delete result:" + model);
        // The UI work is posted to the main thread, whatever thread delivered the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (model != null && model.isSuccess()) {
                    CompleteToast.makeText(getApplicationContext(), R.string.delete_card_result_success,
                            Toast.LENGTH_SHORT).show();
                    MPLog.logTaggedDebug(TAG, "delete bus card success.");
                    closeActivity();
                } else {
                    Toast.makeText(BusCardDetailActivity.this, "删除交通卡失败", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    private void setCardItem(BaseCardItem item) {
        // Null or non-bus items are ignored, so cardItem2 keeps its previous value.
        if (item != null && item instanceof BusCardItem) cardItem2 = (BusCardItem) item;
    }

    private void refreshCardItem() {
        // This is posted by shift-in events through runOnUiThread, so the activity may already be
        // destroyed when it runs.
        if (isDestroyed()) return;
        if (cardItem2 != null) {
            cardView.bindData(cardItem2);
        }
    }

    private void refreshCardItemOnUiThread() {
        runOnUiThread(this::refreshCardItem);
    }

    private void onReserved() {

    }

    @Override
    public void onMenuShown() {
        // The dot is hidden while the menu is open and restored from serviceChargeRedDot when the
        // menu closes.
        super.onMenuShown();
        setRedDot(false);
    }

    @Override
    public void onMenuDismissed() {
        super.onMenuDismissed();
        setRedDot(serviceChargeRedDot);
    }

    private void closeActivity() {
        // The reset is sent before finish, so listeners learn of it while this screen is closing.
        BusCardEventManager.getInstance().notifyReset();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_DELETE_CARD) {
            closeActivity();
        }
    }

    private void onOpenCardStatusChanged(OpenBusCardAction.ActionStatus actionStatus) {
        onOpenCardStatus(actionStatus);
    }

    private void onOpenCardStatus(OpenBusCardAction.ActionStatus actionStatus) {
        // While loading, a processing dialog shows; once loading ends, hiding it and the toast are
        // delayed by 2000 ms through runDelayed.
        if (actionStatus.loading) {
            showLoading(getString(R.string.processing));
        } else {
            runDelayed(() -> onOpenCardFinished(actionStatus), 2000L);
        }
    }

    private void onOpenCardFinished(OpenBusCardAction.ActionStatus actionStatus) {
        hideLoading();
        // A null status or an empty message skips the toast, but the card is still marked synced.
        String msg = actionStatus == null? null : actionStatus.message;
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);
        BusCardInfoSyncMgr.markCardSynced(cardItem.getCardAid());
    }

    private boolean isCardOpened() {
        return cardItem2 != null && cardItem2.isCardOpened();
    }

    private boolean canRequestRefund() {
        // Same card and activation preconditions as canDeleteWithTrades. Then every closed trade
        // of type one or three whose status is neither "1004" nor "1008" must be retryable: one
        // retryable trade gives true, but any non-retryable one returns false at once. For
        // example, trades [retryable, non-retryable] give false.
        int status = cardItem.getCardStatus();
        if (status == 2) return false;
        if (cardItem.getActivateStatus() == 1 ||
                cardItem.getActivateStatus() == 3 ||
                cardItem.getActivateStatus() == 6 ||
                isCardOpened()) {
            return false;
        }

        boolean canRequest = false;
        for (TradeItem item : tradeItems) {
            if (item != null && item.isTypeOneOrThree() && item.isClosedStatus() &&
                    !"1004".equals(item.getTradeStatus()) &&
                    !"1008".equals(item.getTradeStatus())) {
                if (item.canRetry()) {
                    canRequest = true;
                    continue;
                }
                return false;
            }
        }
        return canRequest;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The trade fields are rebuilt only for a non-empty cursor; an empty or null cursor leaves
        // the previous trade list and items in place.
        if (cursor != null && cursor.moveToFirst()) {
            needDeleteCard = false;
            lastFailedTradeItem = null;
            lastTradeItem = null;
            tradeItems.clear();
            do {
                TradeItem item = BaseTradeLoaderCallbacks.readTradeItem(cursor);
                tradeItems.add(item);
                // lastTradeItem is the first row of the cursor. lastFailedTradeItem is the first
                // row of type one or three that TradeStatus counts as a success status, and is
                // taken only while the card is not opened.
                if (lastTradeItem == null) lastTradeItem = item;
                if (!isCardOpened() && item.isTypeOneOrThree() && TradeStatus.isSuccessStatus(item.getTradeStatus())) {
                    if (lastFailedTradeItem == null) lastFailedTradeItem = item;
                }
            } while (cursor.moveToNext());

            // For a card that is not opened: needDeleteCard is set when no such row exists and the
            // first row is a type one or three trade with status "1008". The chosen row then
            // writes card status -1 with 8 for "1004" or with 9 for "1008".
            if (!isCardOpened()) {
                if (lastFailedTradeItem == null && lastTradeItem != null && lastTradeItem.isTypeOneOrThree() &&
                        "1008".equals(lastTradeItem.getTradeStatus())) {
                    needDeleteCard = true;
                }
                TradeItem fixItem = lastFailedTradeItem != null ? lastFailedTradeItem : lastTradeItem;
                if (fixItem != null && fixItem.isTypeOneOrThree()) {
                    switch (fixItem.getTradeStatus()) {
                        case "1004":
                            cardDao.updateCardStatus(cardItem2.getCardAid(), -1, 8);
                            break;
                        case "1008":
                            cardDao.updateCardStatus(cardItem2.getCardAid(), -1, 9);
                            break;
                        default:
                    }
                }
            }

            MPLog.logTaggedDebug(TAG, "onLoadFinished() " +
                    "mNeedDeleteCard: " + needDeleteCard +
                    ", mLastTradeItem: " + (lastTradeItem == null ? "null" : lastTradeItem.getOrderNo()) +
                    ", mLastFailedTradeItem: " + (lastFailedTradeItem == null ? "null" : lastFailedTradeItem.getOrderNo()) +
                    ", mTradeItems count: " + tradeItems.size());

            // This recomputes the menu, so refund and delete visibility reflect the trades just
            // loaded.
            onLoadRetry();
        }

        // For the card with this one AID, the trade cursor is replaced by a MatrixCursor holding
        // only the rows whose item reports isNotSztCard, with every column copied as a string; the
        // base class then receives the filtered cursor.
        if (cursor != null && cursor.getCount() > 0 && cardItem instanceof BusCardItem &&
                "A0000006320101050113581058000000".equals(cardItem.getCardAid())) {
            MatrixCursor matrixCursor = new MatrixCursor(BaseTradeLoaderCallbacks.tradeColumns);
            cursor.moveToFirst();
            do {
                TradeItem item = BaseTradeLoaderCallbacks.readTradeItem(cursor);
                if (item.isNotSztCard()) {
                    Object[] cols = new Object[BaseTradeLoaderCallbacks.tradeColumns.length];
                    for (int i = 0; i < cols.length; i++) {
                        cols[i] = cursor.getString(i);
                    }
                    matrixCursor.addRow(cols);
                }
            } while (cursor.moveToNext());
            cursor = matrixCursor;
        }

        super.onLoadFinished(loader, cursor);
    }

    /**
     * These are filled by onLoadFinished and read by the menu, retry and delete logic.
     */
    private boolean needDeleteCard;
    private TradeItem lastTradeItem;
    private TradeItem lastFailedTradeItem;
    private ArrayList<TradeItem> tradeItems = new ArrayList<>();

    /**
     * Each callback forwards its event onto the UI thread before the activity's handler runs.
     */
    private final BusCardEventListener eventListener = new BusCardEventListener() {
        @Override
        public void onRecharge(RechargeEvent event) {
            runOnUiThread(() -> handleRecharge(event));
        }

        @Override
        public void onShiftIn(ShiftInEvent event) {
            runOnUiThread(() -> handleShiftIn(event));
        }

        private void handleRecharge(RechargeEvent event) {
            onRechargeEvent(event);
        }

        private void handleShiftIn(ShiftInEvent event) {
            onShiftInEvent(event);
        }
    };

    private void onRechargeEvent(RechargeEvent event) {
        if (event == null) return;
        // Event type 5 re-queries the chip status and the card; type 6 toasts the result message,
        // preferring the result model over errMsg; other types are ignored.
        if (event.type == 5) {
            queryBmacStatus();
            queryCardItem2();
        } else if (event.type == 6) {
            MPLog.logDebug("BusCardDetailActivity.onRechargeEvent(FAILED)");
            if (event.snbResultModel != null) {
                ToastUtils.showShort(event.snbResultModel.getResultMsg());
            } else if (!TextUtils.isEmpty(event.errMsg)) {
                ToastUtils.showShort(event.errMsg);
            }
        }
    }

    private void onShiftInEvent(ShiftInEvent event) {
        if (event == null) return;
        // A non-empty error is shown as a toast, and the card view is then rebound from cardItem2
        // in every case.
        if (!TextUtils.isEmpty(event.err)) ToastUtils.showShort(event.err);
        refreshCardItemOnUiThread();
    }
}
