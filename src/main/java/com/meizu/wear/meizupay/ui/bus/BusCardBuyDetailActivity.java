/*
 * Drives the purchase of a new transit card. It checks for an unfinished issue order, picks a city
 * for LNT cards, loads the card fee and top-up options, then runs payment and issues the card.
 * Each step runs as a background job whose callback starts the next: the unfinished-order check,
 * then location and city list, then the fee load, the grid setup and finally payment. Shared
 * fields carry state between steps: selectedCity feeds the app code, cardFee plus the chosen
 * top-up forms payAmount, and payOrder holds the order for the pay and issue calls. Numbered
 * open-card events report outcomes to onOpenCardEvent.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.cardwallet.buscard.BusConstants;
import com.meizu.cardwallet.buscard.model.OpenBusCardFeeInfo;
import com.meizu.cardwallet.data.snbdata.LntSupportCity;
import com.meizu.cardwallet.data.snbdata.LntSupportCityResp;
import com.meizu.common.app.LoadingDialog;
import com.meizu.flyme.sdk.ContextBuilder;
import com.meizu.mznfcpay.buscard.BusCardEventListener;
import com.meizu.mznfcpay.buscard.BusCardEventManager;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.event.OpenBusCardEvent;
import com.meizu.mznfcpay.buscard.event.PaymentChannelEvent;
import com.meizu.mznfcpay.buscard.job.GetPayOrderJob;
import com.meizu.mznfcpay.buscard.job.action.OpenBusCardAction;
import com.meizu.mznfcpay.buscard.model.PayOrderInfo;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.cardlist.LntCityListCache;
import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.DeviceUtil;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.dialog.BusCardPriceErrorDialog;
import com.meizu.mznfcpay.dialog.NetworkSettingDialog;
import com.meizu.mznfcpay.dialog.OpenCardFailedDialog;
import com.meizu.mznfcpay.job.LiveDataResponse;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.job.se.OpenBusCardFeeJob;
import com.meizu.mznfcpay.job.se.QueryCityAndCardListJob;
import com.meizu.mznfcpay.job.se.UnfinishedIssueCardOrdersCheckJob;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.ui.view.CardWithStatusView;
import com.meizu.mznfcpay.ui.view.OnClickListenerExt;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.mznfcpay.utils.LocationHelper;
import com.meizu.mznfcpay.utils.SharedPrefsUtil;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.pay.PayProxy;
import com.meizu.wear.meizupay.ui.common.widget.BottomPayButtonView;
import com.meizu.wear.meizupay.ui.common.widget.PageViewSwitcher;
import com.meizu.wear.meizupay.ui.common.widget.RechargeItemView;
import com.meizu.wear.meizupay.ui.verify.VerifyPhoneNumberActivity;
import com.meizu.wear.meizupay.web.WebActivity;
import com.mzpay.log.MPLog;

import java.util.ArrayList;

/**
 * Implements the recharge item select listener so grid cells can report their prices to
 * onItemSelected.
 */
public class BusCardBuyDetailActivity extends TmpBaseActivity implements RechargeItemView.OnSelectListener {
    private static final String TAG = "BusCardBuyDetailAct";

    private static final String EXTRA_BUSCARD_ITEM = "buscard_item";
    private static final int REQUEST_CODE_VERIFY_PHONE = 1;

    private double latitude;
    private double longitude;

    /**
     * resumed is true between onResume and onPause. pendingPayOnResume holds a pay start that was
     * requested while the activity was not resumed.
     */
    private boolean resumed;
    private boolean pendingPayOnResume;

    private LoadingDialog loadingDialog;
    private CheckBox checkBox;
    private GridView rechargeGrid;
    private BottomPayButtonView bottomPayButton;
    private PageViewSwitcher viewSwitcher;

    private PayProxy payProxy;

    private GetAppListModel.App busCardApp;
    private LocationHelper locationHelper;
    private LntSupportCity selectedCity;
    private TextView recommendCityView;

    private OpenBusCardFeeInfo feeInfo;
    private PayOrderInfo payOrder;

    /**
     * cardFee is the card price in fen after any promotion, set in showCardFees. payAmount adds
     * the selected top-up to it and is what the pay order and trade record use.
     */
    private int cardFee;
    /**
     * Set by onCardFeeLoaded and read through isFeeValid when deciding whether the pay button may
     * be enabled.
     */
    private boolean feeInfoValid;
    private int payAmount;
    private String phoneNumber;


    /**
     * True from the moment signed pay data is handed to the proxy until a pay callback arrives.
     * onResume uses it to notice a return from the pay page that brought no result.
     */
    private boolean paying;
    /**
     * Number of top-up cells shown, capped at three in showCardFees.
     */
    private int topupOptionCount;

    // fake fee request result count
    private static int feeQueryCount = 0;

    // re-checks unfinished orders after returning from the pay page
    private Runnable checkOrdersRunnable = new Runnable() {
        @Override
        public void run() {
            // If a pay callback has cleared paying during the one-second delay, only the dialog
            // closes. Otherwise orders are rechecked with uiResponse true, which restores the pay
            // button instead of restarting the fee flow.
            if (paying) {
                checkUnfinishedOrders(true);
            } else {
                dismissLoading();
            }
        }
    };

    /**
     * loadBusCardItem reads this extra without a null check, so callers are expected to build the
     * intent here.
     */
    public static Intent createIntent(Context context, GetAppListModel.App busCardItem) {
        Intent intent = new Intent(context, BusCardBuyDetailActivity.class);
        intent.putExtra(EXTRA_BUSCARD_ITEM, busCardItem);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before loadBusCardItem binds card data and starts the first job.
        initViews();
        loadBusCardItem();

        // Channel choices from the pay proxy dialog and open-card events reach this activity
        // through these two registrations.
        PaymentChannelEvent.register(payChannelCallback);
        BusCardEventManager.getInstance().addListener(busCardEventListener);
    }

    @Override
    protected void onDestroy() {
        BusCardEventManager.getInstance().removeListener(busCardEventListener);

        if (null != locationHelper) {
            locationHelper.removeListener();
        }

        if (null != payProxy) {
            payProxy.release();
            payProxy = null;
        }

        dismissLoading();
        // With the dialog nulled, any later showLoading call does nothing.
        loadingDialog = null;

        // The city and fee jobs are cancelled by tag so they stop once the screen is gone.
        MeizuPayJobManager.getInstance()
                .cancelByTags("QueryCityAndCardListJob", "OpenBusCardFeeJob");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells onActivityResult whether pay can start at once or must wait for onResume.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // A phone verification that finished while the activity was paused starts pay here.
        // Otherwise, if a payment is still open, a delayed recheck covers a pay page that closed
        // without a callback.
        if (pendingPayOnResume) {
            pendingPayOnResume = false;
            startPay();
        } else if (paying) {
            MPLog.debugTagged(TAG, "delay to checkUnfinishedOrders");
            showLoading(getString(R.string.processing));
            runDelayed(checkOrdersRunnable, 1000L);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_VERIFY_PHONE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Without the extra, the previously stored number is kept and saved again.
                        phoneNumber = data.getStringExtra("extra_phone");
                    }
                    SharedPrefsUtil.setLastOpenCardPhoneNum(this, phoneNumber);
                    // Android delivers results before onResume, so resumed is normally false here
                    // and pay waits in pendingPayOnResume.
                    if (resumed) {
                        startPay();
                    } else {
                        pendingPayOnResume = true;
                    }
                }
                break;

            // A chosen city is passed with a null list. Because a city is already selected at this
            // point, updateCityDisplay takes its replace branch.
            case 0:
                if (resultCode == RESULT_OK) {
                    LntSupportCity city = data.getParcelableExtra("extra_lnt_city");
                    updateCityDisplay(city, null);
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading(String msg) {
        // Dismissing first means a dialog that is already showing is shown again with the new
        // message.
        dismissLoading();
        if (null != loadingDialog) {
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initViews() {
        View root = View.inflate(ContextBuilder
                .build(this, true, true), R.layout
                .activity_bus_card_buy_detail, null);
        setContentView(root);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // VIEW SWITCHER
        viewSwitcher = (PageViewSwitcher) findViewById(R.id.view_switcher);
        // Child 0 is the loading page. setupRechargeGrid switches to child 1 once fees are shown.
        viewSwitcher.setDisplayedChild(0);

        // RECHARGE OPTIONS
        rechargeGrid = (GridView) findViewById(R.id.recharge_items_grid);
        // Single choice mode with a transparent selector leaves the checked look to each cell.
        // setupRechargeGrid checks position 0 by default.
        rechargeGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        rechargeGrid.setSelector(new ColorDrawable
                (Color.TRANSPARENT));
        rechargeGrid.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View
                    view, int position, long id) {
                MPLog.logInfoTagged(TAG, "onItemClick " + position);
                RechargeItemView rechargeItemView = (RechargeItemView) view;
                rechargeItemView.notifySelected();
            }
        });

        locationHelper = new LocationHelper();

        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the user cannot close it while an order or pay step is running.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        bottomPayButton = (BottomPayButtonView)
                findViewById(R.id.bottomPayBtnView);
        bottomPayButton.setupClickListener(new OnClickListenerExt() {
            @Override
            public void onValidClick(View v) {
                // Checks run in order: over-limit message, network, the pay button id, then phone
                // verification. Any failing check returns without paying.
                if (!DbgUtils.ignoreMotLimit && busCardApp.isOverMotLimit()) {
                    DialogUtils.showMessageDialog(BusCardBuyDetailActivity.this, busCardApp
                            .disabledReason);
                    return;
                }

                if (!DeviceUtil.isNetworkAvailable(BusCardBuyDetailActivity.this)) {
                    NetworkSettingDialog.show(getSupportFragmentManager());
                    return;
                }

                if (v.getId() != R.id.pay_now) {
                    return;
                }
                // BJT cards need a phone number before paying. A number saved from an earlier
                // purchase skips the verification page.
                if (!DbgUtils.debugBusBuyUi && BusConstants.isBJTBusCard(busCardApp.instanceId)
                        && TextUtils.isEmpty(phoneNumber)) {
                    Intent intent = VerifyPhoneNumberActivity.createBuyIntent(BusCardBuyDetailActivity.this);
                    startActivityForResult(intent, REQUEST_CODE_VERIFY_PHONE);
                    return;
                }
                startPay();
            }
        });
        // Stays disabled until the fee has loaded and the agreement box is checked.
        bottomPayButton.setPayEnabled(false);

        checkBox = (CheckBox) findViewById(R.id.check_box);
        checkBox.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // LNT cards also need a selected city. For example, a valid fee and a checked box
                // with a failed city lookup still leave the button off.
                if (BusConstants.isLNTBusCard(busCardApp.instanceId)) {
                    bottomPayButton.setPayEnabledAnimated(
                            isFeeValid() && isChecked && selectedCity != null, true);
                } else {
                    bottomPayButton.setPayEnabledAnimated(
                            isFeeValid() && isChecked, true);
                }
            }
        });
    }

    private void loadBusCardItem() {
        // Every later step reads busCardApp, so it must be set before anything else runs.
        busCardApp = getIntent().getParcelableExtra(EXTRA_BUSCARD_ITEM);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(busCardApp.cardName);
        }

        // Restores the number used last time so a repeat buyer is not asked to verify again.
        phoneNumber = SharedPrefsUtil.getLastOpenCardPhoneNum(this);

        CardWithStatusView cardView = (CardWithStatusView) findViewById(R
                .id.bus_card_image);
        cardView.bindCardIconUrl(busCardApp.cardLogo);

        ((TextView) findViewById(R.id.desc_tv)).setText(busCardApp
                .userRuleDesc);
        setupUserAgreement("", getString(R.string.use_detail_end, busCardApp
                .protocol_title));

        // First step of the flow. With uiResponse false, a successful result continues into
        // location and fee loading.
        checkUnfinishedOrders(false);
    }

    private void setupUserAgreement(String prefix, String name) {
        AppUtils.setClickableText((TextView) findViewById(R.id
                        .user_agreement_tv), prefix, name,
                getResources().getColor
                        (R.color.mz_theme_color_blue),
                new AppUtils.ClickableSpanWithOutUnderline() {
                    @Override
                    public void onClick(View widget) {
                        if (widget instanceof TextView) {
                            Intent intent = WebActivity.createIntent
                                    (BusCardBuyDetailActivity.this, busCardApp
                                            .protocolUrl, busCardApp
                                            .protocol_title);
                            startActivityForResult(intent, 0);
                        }
                    }
                });
    }

    private String resolveAppCode() {
        // Only LNT cards with a chosen city carry an app code. All other cases send null to the
        // jobs and to the issue call.
        return BusConstants.isLNTBusCard(busCardApp.instanceId) && selectedCity != null ? selectedCity.getApp_code() : null;
    }

    private void checkUnfinishedOrders(boolean uiResponse) {
        MPLog.debugTagged(TAG, "checkUnfinishedOrders");

        // Both the first check and the post-pay recheck end up in onOpenCardResult.
        MeizuPayJobManager.getInstance().addJob(new UnfinishedIssueCardOrdersCheckJob(busCardApp,
                resolveAppCode(),
                new LiveDataResponse<>(BusCardBuyDetailActivity.this, result -> {
                    onOpenCardResult(result, uiResponse);
                })));
    }

    private void onOpenCardResult(Result result, boolean uiResponse) {
        dismissLoading();

        if (result != null && result.isSuccess()) {
            // A String payload is an order number that can be issued without a new payment. The
            // card is issued at once, and event type 2 sends the user to the finished screen.
            boolean skipApi = result.getData() instanceof String;
            if (skipApi) {
                // skip open card get order, do open card immediately
                OpenBusCardEvent.post(2);
                createBusCard((String) result.getData());
                return;
            }

            // On first load, success starts location and fee loading. On a recheck after paying,
            // only the pay button is restored from the checkbox.
            if (!uiResponse) {
                requestLocation();
            } else {
                bottomPayButton.setPayEnabledAnimated(checkBox.isChecked(), false);
            }
        } else {
            // Any failure hides the content and shows the price error dialog. A null result or
            // empty message falls back to the network error text.
            viewSwitcher.setVisibility(View.GONE);
            String errMsg = result == null ? null : result.getMessage();
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getString(R.string.network_error);
            }
            BusCardPriceErrorDialog.showDialog(getSupportFragmentManager(), errMsg);
        }
    }


    private void createBusCard(String orderNo) {
        String instanceId = busCardApp.instanceId;
        String appCode = resolveAppCode();
        String phoneNum = phoneNumber;
        // Used by both the skip-payment path and the pay-success path, with the card app's AMSD
        // command and aid.
        OpenBusCardAction.issueCard(instanceId, orderNo, appCode, phoneNum, busCardApp.createAmsdCmd, busCardApp.createAmsdAid, -1);
    }

    private void onCityListLoaded(LntSupportCityResp data) {
        // A null response ends the flow: the content is hidden and no fee request is made.
        if (data == null) {
            viewSwitcher.setVisibility(View.GONE);
            BusCardPriceErrorDialog.showDialog(getSupportFragmentManager(), getString(R.string.network_error));
            return;
        }
        showLoadingView();
        // The cache is filled only when both a recommended city and a non-empty list arrive, so a
        // partial response is never reused by queryCityAndCards.
        if (data.getRecommended_city() != null && !CollectionUtils.isEmpty(data.getAvailable_city())) {
            LntCityListCache.getInstance().setSelectedCity(data.getRecommended_city());
            LntCityListCache.getInstance().setItems(data.getAvailable_city());
        }
        updateCityDisplay(data.getRecommended_city(), data.getAvailable_city());
        // Fees are requested after the city is set so that resolveAppCode can include it.
        loadCardFee2();
    }

    public void queryCityAndCards() {
        showLoadingView();
        // A filled cache skips the network query, reuses the cached city and list, and goes
        // straight to fee loading.
        if (!LntCityListCache.getInstance().isEmpty()) {
            updateCityDisplay(LntCityListCache.getInstance().getSelectedCity(), (ArrayList) LntCityListCache
                    .getInstance().getItems());
            loadCardFee2();
            return;
        }
        // The coordinates were set by the location callback in requestLocation just before this
        // call.
        MeizuPayJobManager.getInstance().addJob(new QueryCityAndCardListJob(busCardApp.instanceId,
                longitude, latitude,
                new LiveDataResponse<>(BusCardBuyDetailActivity.this, data -> {
                    onCityListLoaded(data);
                })));

    }


    private void showLoadingView() {
        if (viewSwitcher.getVisibility() != View.VISIBLE) {
            viewSwitcher.setVisibility(View.VISIBLE);
        }
        // Returns the switcher to the loading child while a city or fee request is running.
        viewSwitcher.setDisplayedChild(0);
    }

    private void loadCardFee2() {
        MeizuPayJobManager.getInstance().addJob(new OpenBusCardFeeJob(busCardApp.instanceId,
                resolveAppCode(),
                new LiveDataResponse<>(BusCardBuyDetailActivity.this, data -> {
                    onCardFeeLoaded(data);
                })));

    }

    private void onCardFeeLoaded(OpenBusCardFeeInfo data) {
        // A response counts as valid only if it is non-null and does not report itself empty
        // through isNull.
        feeInfoValid = data != null && !data.isNull();
        // With the recharge debug flag, odd counts are forced invalid. For example, counts 0, 1
        // and 2 give valid, invalid and valid. The counter is static, so it carries over between
        // screens.
        if (DbgUtils.debugRechargeUi && feeQueryCount % 2 == 1) {
            feeInfoValid = false;
        }
        feeQueryCount++;

        // Stored even when invalid, so later readers always see the latest response.
        feeInfo = data;
        if (feeInfoValid) {
            showCardFees();
            return;
        }

        // Under the pay-fail or UI debug flags, an order with a timestamp number and fixed signed
        // data is built. Otherwise the button is disabled, the content hidden and the server
        // message shown.
        if (DbgUtils.debugBusBuyPayFail || DbgUtils.debugBusBuyUi) {
            payOrder = new PayOrderInfo();
            payOrder.setSnbOrderNo(String.valueOf(System.currentTimeMillis()));
            payOrder.setSignedData("abcde");
        } else {
            String err = data == null ? null : data.errMsg;
            MPLog.logInfoTagged(TAG, "loadCardFee() err: " + err);
            bottomPayButton.setPayEnabled(false);
            viewSwitcher.setVisibility(View.GONE);
            BusCardPriceErrorDialog.showDialog(getSupportFragmentManager(), err);
        }
    }

    private void showCardFees() {
        View feeLayout = findViewById(R.id.open_card_fees_layout);

        View cardFeeLayout = findViewById(R.id.card_fee_layout);

        TextView title = (TextView) cardFeeLayout.findViewById(R.id
                .card_fee_label);
        TextView ksOriginal = (TextView) cardFeeLayout.findViewById(R.id
                .card_fee_sale);
        TextView dangjiaPrice = (TextView) cardFeeLayout.findViewById(R.id
                .card_fee_original);

        // The view bound to card_fee_original is struck through so it reads as the pre-promotion
        // price.
        dangjiaPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only BJT and Chongqing cards get their own label. Other cards keep the layout's text.
        if (BusConstants.isBJTBusCard(busCardApp.instanceId)) {
            title.setText(R.string.open_card_card_fee_label_bjt);
        } else if (BusConstants.isChongqingBusCard(busCardApp.instanceId)) {
            title.setText(R.string.open_card_card_fee_label_chongqing);
        }

        // Example: a normal fee of 2000 and a promotion fee of 1000 make cardFee 1000, and both
        // prices are shown. Without a promotion, both are 2000 and the struck view is blank.
        int normalFee = feeInfo.getCardCouponInfo().getNormalCardFee();
        int priceInFens = normalFee;

        MPLog.logTaggedDebug(TAG, "cardFeeOriginal " + priceInFens);
        cardFee = priceInFens;
        // apply open card activity promotion
        if (feeInfo.getCardCouponInfo().hasPromotion()) {
            priceInFens = feeInfo.getCardCouponInfo().getPromotionCardFee();
            cardFee = priceInFens;
        }

        MPLog.logTaggedDebug(TAG, "cardFeePaying " + priceInFens);
        ksOriginal.setText(getString(R.string.rmb_number, AppUtils
                .formatAmount(priceInFens)));
        if (priceInFens == normalFee) {
            dangjiaPrice.setText("");
        } else {
            dangjiaPrice.setText(AppUtils.formatAmount(normalFee) + "元");
        }
        // With no top-up options, the grid, its default selection and the fade-in are all skipped.
        int count = feeInfo.getRechargeCouponInfo().getNormalTopupFees().length;
        if (count == 0) {
            return;
        }
        // At most three options are shown. For example, five top-up fees show only the first
        // three.
        topupOptionCount = count < 3 ? count : 3;
        // setup RECHARGE OPTIONS
        setupRechargeGrid();

        feeLayout.animate().alpha(1).setDuration(getResources().getInteger(android.R.integer
                .config_shortAnimTime)).start();
    }

    private void setupRechargeGrid() {
        // The adapter reads the fee arrays from feeInfo on each call. It expects the normal and
        // promotion arrays to hold at least topupOptionCount entries at matching positions.
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return topupOptionCount;
            }

            @Override
            public Object getItem(int position) {
                return feeInfo.getRechargeCouponInfo().getNormalTopupFees()[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup
                    parent) {
                // A new cell is inflated on each call, and each cell registers this activity as
                // its select listener.
                RechargeItemView itemView = (RechargeItemView) View.inflate
                        (rechargeGrid.getContext(), R.layout
                                .list_item_recharge_fee, null);
                itemView.setOnSelectListener(BusCardBuyDetailActivity.this);

                int orig = feeInfo.getRechargeCouponInfo().getNormalTopupFees()[position];
                int promotionFee = feeInfo.getRechargeCouponInfo().getPromotionTopupFees()[position];

                // The normal fee is passed as both the original and the current price. The
                // promotion fee is marked as discounted only when it differs from the normal fee.
                itemView.bind(orig, orig, promotionFee, promotionFee != orig, feeInfo
                        .getRechargeCouponInfo().hasPromotion());
                return itemView;
            }
        };

        rechargeGrid.setAdapter(adapter);
        // Checks position 0 and calls onItemSelected directly, so payAmount includes the first
        // top-up before the user touches the grid.
        rechargeGrid.setItemChecked(0, true);
        onItemSelected(feeInfo.getRechargeCouponInfo().getNormalTopupFees()[0], feeInfo.getRechargeCouponInfo().getPromotionTopupFees()[0]);

        // Child 1 holds the fee content and replaces the loading child.
        viewSwitcher.setVisibility(View.VISIBLE);
        viewSwitcher.setDisplayedChild(1);
    }

    private void startPay() {
        // With one channel, pay starts directly. With several, the dialog opens and the choice
        // returns through payChannelCallback. With none, event 1 re-enables the button and a
        // failure dialog is shown.
        int channelCount = CollectionUtils.size(busCardApp.paymentChannelList);
        MPLog.debugTagged(TAG, "startPay " + busCardApp.paymentChannelList);
        if (channelCount == 1) {
            payWithChannel(busCardApp.paymentChannelList.get(0).getChannel());
        } else if (channelCount > 1) {
            obtainPayProxy().showChannelDialog(busCardApp.cardName, AppUtils.formatAmount(payAmount));
        } else {
            MPLog.logUntagged("startPay no PaymentChannel found");
            OpenBusCardEvent.post(1);
            OpenCardFailedDialog.show("无可用支付方式", getSupportFragmentManager());
        }
    }

    private void payWithChannel(String channel) {
        // Once the proxy has handled the channel, the order is fetched whatever the result value.
        obtainPayProxy().selectChannel(channel, new ICallback() {
            @Override
            public void onResult(Result result) {
                fetchPayOrder(channel);
            }
        });
    }

    private void fetchPayOrder(String channel) {
        // The button stays disabled during the order job. Event types 1, 3 or 4 re-enable it in
        // onOpenCardEvent.
        bottomPayButton.setPayEnabled(false);
        showLoading(getString(R.string.paying));
        // The order combines payAmount, cardFee, the promotion flag and the selected city, so the
        // fee and grid steps must have run first.
        GetPayOrderJob job = GetPayOrderJob.OpenCardAndTopup(channel,
                payAmount, cardFee, feeInfo.hasActivity(),
                busCardApp.instanceId, selectedCity,
                new LiveDataResponse<>(BusCardBuyDetailActivity.this, data -> {
                    onPayOrderLoaded(data);
                }));

        MeizuPayJobManager.getInstance().addJob(job);
    }

    private void onPayOrderLoaded(PayOrderInfo payOrderInfo) {
        // A missing order number counts as failure. Event 1 restores the button, and the server
        // message or a default text is shown.
        if (payOrderInfo == null || TextUtils.isEmpty(payOrderInfo.getSnbOrderNo())) {
            OpenBusCardEvent.post(1);
            String errMsg = payOrderInfo == null ? null : payOrderInfo.getErrMsg();
            errMsg = TextUtils.isEmpty(errMsg) ? getString(R.string.open_card_get_order_failed) : errMsg;
            OpenCardFailedDialog.show(errMsg, getSupportFragmentManager());
            MPLog.logDebugRaw(TAG, "Get order failed.");
            return;
        }
        this.payOrder = payOrderInfo;
        OpenBusCardEvent.post(0);
        // Orders that need no payment go straight to the success path, which then skips the trade
        // record.
        if (payOrder.needPay()) {
            startSignedPay();
        } else {
            payResultCallback.onSuccess();
        }
    }

    private void startSignedPay() {
        if (!DbgUtils.debugBusBuyPayFail && !DbgUtils.debugBusBuyUi) {
            if (payOrder != null) {
                // paying is set before the signed data goes to the proxy, so onResume can recheck
                // orders if the pay page returns without a callback.
                paying = true;
                obtainPayProxy().pay(payOrder.getSignedData(), payResultCallback);
            }
        } else {
            // After half a second this posts event 4 under the pay-fail flag, and calls the
            // success callback otherwise.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DbgUtils.debugBusBuyPayFail) {
                        OpenBusCardEvent.post(4);
                    } else {
                        payResultCallback.onSuccess();
                    }
                }
            }, 500L);

        }
    }

    private PayProxy obtainPayProxy() {
        // Created on first use and released in onDestroy. The same instance provides the channel
        // later saved with the trade record.
        if (payProxy == null) {
            payProxy = new PayProxy(this);
        }
        return payProxy;
    }

    private PaymentChannelEvent.IPayChannelSelectCallback payChannelCallback = new
            PaymentChannelEvent.IPayChannelSelectCallback() {
                @Override
                public void onChannelSelected(String channel) {
                    // Moves to the main thread before starting pay, because paying updates views.
                    runOnUiThread(() -> payWithSelectedChannel(channel));
                }

                private void payWithSelectedChannel(String channel) {
                    payWithChannel(channel);
                }
            };

    private PayProxy.PayResultCallback payResultCallback = new PayProxy
            .PayResultCallback() {
        @Override
        public void onSuccess() {
            MPLog.logTaggedDebug(TAG, "On pay success.");
            // Posts event 2, whose handler opens the finished screen. It then saves the card
            // locally, records a trade only when the order needed payment, and issues the card
            // with the order number.
            paying = false;
            OpenBusCardEvent.post(2);

            CardDaoImpl dao = new CardDaoImpl(getApplicationContext());
            BusCardItem cardItem = new BusCardItem(busCardApp.instanceId,
                    4, 0,
                    "", 0, busCardApp);
            cardItem.setAppCode(resolveAppCode());
            dao.addCard(cardItem);

            if (payOrder.needPay()) {
                TradeDaoImpl tradeDao = new TradeDaoImpl(getApplicationContext());
                TradeItem item = new TradeItem(AppUtils.formatDateTime(System
                        .currentTimeMillis()), null, payAmount,
                        "3", payOrder.getSnbOrderNo
                        (), "10000001", busCardApp.instanceId);
                tradeDao.saveTrade(item, obtainPayProxy().getChannel());
            }
            createBusCard(payOrder.getSnbOrderNo());
        }

        @Override
        public void onCancel() {
            // Cancel and error both clear paying. Their events re-enable the button, and an error
            // also shows a dialog.
            paying = false;
            MPLog.logTaggedDebug(TAG, "On pay canceled.");
            OpenBusCardEvent.post(3);
        }

        @Override
        public void onError(String error) {
            paying = false;
            MPLog.logTaggedDebug(TAG, "On pay failed:" + error);
            OpenBusCardEvent.post(4, error);
        }
    };

    private final BusCardEventListener busCardEventListener = new BusCardEventListener() {
        @Override
        public void onOpenBusCard(OpenBusCardEvent event) {
            // Events are handled on the main thread because the handler updates views and may
            // finish the activity.
            runOnUiThread(() -> dispatchOpenCardEvent(event));
        }

        private void dispatchOpenCardEvent(OpenBusCardEvent event) {
            onOpenCardEvent(event);
        }
    };

    public void onOpenCardEvent(OpenBusCardEvent event) {
        // Every event closes the loading dialog. This includes type 0, which is posted after an
        // order is obtained and is otherwise ignored here.
        dismissLoading();
        if (event == null) {
            return;
        }
        switch (event.type) {
            case 1:
            case 3:
                bottomPayButton.setPayEnabledAnimated(isFeeValid() && checkBox.isChecked(), true);
                break;

            case 4:
                bottomPayButton.setPayEnabledAnimated(isFeeValid() && checkBox.isChecked(), true);
                String errMsg = TextUtils.isEmpty(event.err) ? getString(R.string.pay_failed) : event.err;
                OpenCardFailedDialog.show(errMsg, getSupportFragmentManager());
                break;

            // Type 2 opens the finished screen and closes this one.
            case 2: {
                startActivity(BusCardCreatedFinishActivity.createDefaultIntent(this, busCardApp));
                finish();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onItemSelected(int originalPrice, int discountedPriceInFens) {
        String msg = "onSelected() originalPriceInFens: " +
                originalPrice + "/" + discountedPriceInFens;
        MPLog.logInfoTagged(TAG, msg);

        // Example: a cardFee of 1000 and a discounted top-up of 5000 give a payAmount of 6000,
        // which is shown on the button.
        payAmount = cardFee + discountedPriceInFens;
        bottomPayButton.setPrice(payAmount);
        // Here enabling depends only on the agreement box and, for LNT cards, on a selected city.
        if (BusConstants.isLNTBusCard(busCardApp.instanceId)) {
            bottomPayButton.setPayEnabledAnimated
                    (checkBox.isChecked() && selectedCity != null, true);
        } else {
            bottomPayButton.setPayEnabledAnimated
                    (checkBox.isChecked(), true);
        }
    }

    private void requestLocation() {
        // Non-LNT cards need no city, so fee loading starts directly.
        if (!BusConstants.isLNTBusCard(busCardApp.instanceId)) {
            loadCardFee2();
            return;
        }

        ((RelativeLayout) findViewById(R.id.rtl_lnt)).setVisibility(View.VISIBLE);

        // Each location update stores the coordinates and queries the city list.
        locationHelper.requestLocation(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationChanged(double latitude, double longitude) {
                BusCardBuyDetailActivity.this.latitude = latitude;
                BusCardBuyDetailActivity.this.longitude = longitude;
                queryCityAndCards();
            }
        });
    }

    private void updateCityDisplay(LntSupportCity recommendedCity, final ArrayList<LntSupportCity>
            availableCity) {
        if (recommendCityView == null) {
            recommendCityView = (TextView) findViewById(R.id.tv_recommend_city);
        }
        // With no city yet, the recommended city is used, else the first in the list. The chooser
        // click is wired only when the list has an entry. With a city already set, the given city
        // replaces it, even if null.
        if (selectedCity == null) {
            if (recommendedCity != null) {
                selectedCity = recommendedCity;
            }
            if (availableCity != null && CollectionUtils.isValidIndex(availableCity, 0)) {
                if (selectedCity == null) {
                    selectedCity = availableCity.get(0);
                }
                findViewById(R.id.rtl_lnt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = LntCityChooseActivity.createIntent(BusCardBuyDetailActivity.this, availableCity,
                                selectedCity);
                        startActivityForResult(intent, 0);
                    }
                });
            }
        } else {
            selectedCity = recommendedCity;
        }

        // If neither source gave a city, the locate-failed text is shown.
        if (selectedCity != null) {
            recommendCityView.setText(selectedCity.getCity_name());
        } else {
            recommendCityView.setText(R.string.buy_card_detail_locate_failed);
        }
    }

    private boolean isFeeValid() {
        return feeInfoValid;
    }
}
