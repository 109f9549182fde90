/*
 * Shows one bus-card trade and lets the user refund it, retry a failed top-up, or fetch its
 * invoice code. initData reads the trade and card from the intent, and every later method
 * dereferences both. A refund goes through RefundAction, and a top-up retry through an SE job
 * picked by trade type. Both report back into callbacks that update the trade status and call
 * bindViews to redraw. The loading dialog is built in initView and shared by the refund and top-up
 * flows. The account authenticator hands login results back through onActivityResult and the
 * IAuthListener callbacks.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.meizu.common.app.LoadingDialog;
import com.meizu.mznfcpay.account.IAuthListener;
import com.meizu.mznfcpay.account.MzAuthenticator;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.event.RechargeEvent;
import com.meizu.mznfcpay.buscard.job.action.RefundAction;
import com.meizu.mznfcpay.buscard.job.se.CardTopupJob;
import com.meizu.mznfcpay.buscard.job.se.CompTopupJob;
import com.meizu.mznfcpay.buscard.job.se.GetInvoiceCodeJob;
import com.meizu.mznfcpay.buscard.job.se.SEJobManager;
import com.meizu.mznfcpay.buscard.model.InvoiceCodeModel;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.buscard.trade.TradeUtils;
import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.common.util.DeviceUtil;
import com.meizu.mznfcpay.job.LiveDataResponse;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.zxinglib.view.BarCodePresentView;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.trade.BaseTradeDetailActivity;
import com.mzpay.log.MPFileLog;
import com.mzpay.log.MPLog;

public class BusCardTradeDetailActivity extends BaseTradeDetailActivity implements IAuthListener {
    /**
     * Read from the "arg_card" extra; the refund, top-up and invoice requests all take this card's
     * AID and app code.
     */
    public BusCardItem mCardItem;
    public TradeItem mTradeItem;
    public LoadingDialog mLoadingDialog;

    // 退款状态: -1 未退款, 0 正在退款, 1退款成功
    public int mRefundState = -1;
    /**
     * Set only by setInvoiceCode, and only when the card supports invoice codes; fetchInvoiceCode
     * and showInvoiceCode use these views, so they must not run before that.
     */
    public TextView mInvoiceCode;
    public TextView mInvoiceCodeLoad;
    /**
     * True while an invoice-code request is in flight, so repeated taps send no second request;
     * showInvoiceCode clears it on either outcome.
     */
    public boolean mLoadingInvoiceCode;

    /**
     * -1 means "not yet resolved"; resolvePrimaryTextColor fills it once and reuses it after that.
     */
    public int mPrimaryTextColor = -1;

    public MzAuthenticator mAuthenticator;

    public static Intent createIntent(Context context, TradeItem item, BusCardItem cardItem) {
        Intent intent = new Intent(context, BusCardTradeDetailActivity.class);
        intent.putExtra("arg_trade", item);
        intent.putExtra("arg_card", cardItem);
        return intent;
    }

    @Override
    public boolean initData() {
        // Both extras are required; returning false when either is missing is the only null check,
        // and the other methods rely on it.
        mTradeItem = getIntent().getParcelableExtra("arg_trade");
        if (MPLog.debugEnabled) {
            MPLog.logTaggedDebug("TradeDetailActivity", "mTradeItem: " + mTradeItem);
        }
        mCardItem = getIntent().getParcelableExtra("arg_card");

        mAuthenticator = new MzAuthenticator(this);

        return mTradeItem != null && mCardItem != null;
    }

    @Override
    public boolean canRefund() {
        // Every condition must pass to allow a refund. For example, a valid type-one trade with
        // status "1005" on an unopened card whose card status is 0 and activate status is 0
        // returns true, while the same trade on an opened card needs canRetry().
        if (!mTradeItem.isValid()) {
            return false;
        }
        if (!mTradeItem.isTypeOneOrThree()) {
            return false;
        }
        if ("1008".equals(mTradeItem.getTradeStatus())) {
            return false;
        }
        return mCardItem.getCardStatus() != 2
                && mCardItem.getActivateStatus() != 1
                && mCardItem.getActivateStatus() != 3
                && mCardItem.getActivateStatus() != 6
                && (!mCardItem.isCardOpened() || mTradeItem.canRetry());
    }

    @Override
    public boolean isTopupAllowed() {
        String tradeType = mTradeItem.getTradeType();
        String tradeStatus = mTradeItem.getTradeStatus();
        // The allowed statuses differ by type: "1006" allows a retry for type "2" and type "6" but
        // not for type "3".
        if ("2".equals(tradeType)) {
            return "1006".equals(tradeStatus)
                    || "1002".equals(tradeStatus)
                    || "1007".equals(tradeStatus);
        } else if ("3".equals(tradeType)) {
            return "1002".equals(tradeStatus)
                    || "1007".equals(tradeStatus);
        } else if ("6".equals(tradeType)) {
            return "1006".equals(tradeStatus)
                    || "1015".equals(tradeStatus);
        }
        return false;
    }

    @Override
    public CharSequence getRefundTip() {
        // These are the same card and activation states that make canRefund return false; here
        // they mean no tip at all.
        if (mCardItem.getCardStatus() == 2
                || mCardItem.getActivateStatus() == 1
                || mCardItem.getActivateStatus() == 3
                || mCardItem.getActivateStatus() == 6) {
            return "";
        }

        if (mTradeItem.isTypeTwoOrThree()) {
            String status = mTradeItem.getTradeStatus();

            // On an unopened card, a trade that can't be refunded gets the OTA-failed tip. The
            // exceptions are status "1004", which is set after a successful refund, and status
            // "1008".
            if (!mCardItem.isCardOpened()) {
                if (!canRefund()
                        && !"1004".equals(status)
                        && !"1008".equals(status)) {
                    return getString(R.string.ota_failed_disallow_refund);
                }
                return super.getRefundTip();
            }
            // On an opened card, a status of "1002" or "1007" that still can't be refunded tells
            // the user to delete the card to get the refund.
            boolean openCardTransTimeout = "1002".equals(status)
                    || "1007".equals(status);

            if (openCardTransTimeout) {
                if (!canRefund()) {
                    return getString(R.string.open_failed_delete_to_refund);
                }
            }
        }
        return super.getRefundTip();
    }

    @Override
    public String getCardName() {
        return mCardItem.getCardName();
    }

    @Override
    public String getServiceNumber() {
        return mCardItem.getServiceNumber();
    }

    @Override
    public boolean canCancel() {
        // Only placeholder (faked) trades can be cancelled; deleteTrade then removes the row by
        // order number and always reports success.
        return mTradeItem.isFaked();
    }

    @Override
    public boolean deleteTrade() {
        new TradeDaoImpl(this).deleteTradeByOrderNo(mTradeItem.getOrderNo());
        return true;
    }

    @Override
    public void showTradeAddress(TextView outText) {
        outText.setText(TradeUtils.getTradeTypeDesc(this,mTradeItem.getTradeType(), mTradeItem.getTradeName()));
    }

    @Override
    public void initExtraViews(View container, TextView footer, TextView tips) {

    }

    @Override
    public void showTradeId(TextView outText) {
        outText.setText(mTradeItem.getOrderNo());
    }

    @Override
    public void showTradeDate(TextView outText) {
        outText.setText(mTradeItem.getTradeTime());
    }

    @Override
    public void showTradeInfo(TextView outText) {
        TradeUtils.setTradeAmountText(outText, mTradeItem);
    }

    @Override
    public void initBarcodeExtras(View container, TextView footer) {
        //do nothing
    }

    @Override
    public void initBarcodeView(View container, BarCodePresentView barCodeView, TextView tips) {
        //do nothing
    }

    @Override
    public void setInvoiceCode(View container) {
        // Trades of type "1000" never show an invoice-code row; this is the same type the list
        // screen uses for its consume filter.
        if ("1000".equals(mTradeItem.getTradeType())) {
            return;
        }
        if (mCardItem != null && mCardItem.supportInvoiceCode() == 1) {
            container.setVisibility(View.VISIBLE);
            mInvoiceCode = (TextView) container.findViewById(R.id.invoice_code);
            mInvoiceCodeLoad = (TextView) container.findViewById(R.id.invoice_code_load);
            mInvoiceCodeLoad.setText("点击获取");
            mInvoiceCodeLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchInvoiceCode(false);
                }
            });
            // A code already stored on the trade is shown at once; otherwise a fetch starts
            // automatically.
            if (TextUtils.isEmpty(mTradeItem.getInvoiceCode())) {
                fetchInvoiceCode(true);
            } else {
                mInvoiceCodeLoad.setVisibility(View.GONE);
                mInvoiceCode.setText(mTradeItem.getInvoiceCode());
            }
        }
    }

    public final void fetchInvoiceCode(boolean auto) {
        if (mLoadingInvoiceCode) {
            MPLog.debugMessage("onInvoiceCodeClick mLoadingInvoiceCode");
            return;
        }
        MPLog.debugMessage("start get InvoiceCode");
        // With no network the method does nothing: the label, the flag and any retry prompt stay
        // as they were.
        if (DeviceUtil.isNetworkAvailable(BusCardTradeDetailActivity.this)) {
            MeizuPayJobManager.getInstance().addJob(new GetInvoiceCodeJob(mCardItem.getCardAid(), mCardItem.getAppCode(), mTradeItem.getOrderNo(), new LiveDataResponse<>(this, res -> {
                showInvoiceCode(res);
            })));
            mInvoiceCodeLoad.setText("获取中...");
            mLoadingInvoiceCode = true;
        }
    }

    private void showInvoiceCode(InvoiceCodeModel model) {
        mLoadingInvoiceCode = false;
        // On success the code is also saved into the trade and written to the database, so the
        // next visit shows it without a request. A null model or an empty code leaves a retry
        // prompt on the label instead.
        if (model != null && !TextUtils.isEmpty(model.invoiceCode)) {
            mInvoiceCodeLoad.setVisibility(View.GONE);
            mInvoiceCode.setText(model.invoiceCode);
            mTradeItem.setInvoiceCode(model.invoiceCode);
            new TradeDaoImpl(BusCardTradeDetailActivity.this).updateTrade(mTradeItem, null);
        } else {
            mInvoiceCodeLoad.setText("获取失败，点击重试");
        }
    }

    @Override
    public void requestRefund() {
        // Moving the state from -1 to 0 before starting blocks double taps. The callback sets it
        // back to -1 only on failure; after success it stays 1, so this screen never sends a
        // second refund. Trades with status "0000" are never refunded.
        if (mRefundState == -1 && !"0000".equals(mTradeItem.getTradeStatus())) {
            mRefundState = 0;
            beginRefund2();
        }
    }

    public final void beginRefund2() {
        MPLog.logTaggedDebug("TradeDetailActivity", "beginRefund() called");
        // mLoadingDialog comes from initView, so this must run after it. A dialog that is already
        // showing is dismissed first, then shown again with the refund message.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.setMessage(R.string.request_refund);
        mLoadingDialog.show();
        ICallback callback = new ICallback() {
            @Override
            public void onMessage(String msg) {
                mLoadingDialog.dismiss();
                mRefundState = -1;
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.error_msg_unknow);
                }
                toast(msg);
            }

            @Override
            public void onComplete() {
                mLoadingDialog.dismiss();
                mRefundState = 1;
                // Marking the trade "1004" before bindViews makes showRefundAlert show the refund
                // notice on the redraw.
                mTradeItem.setTradeStatus("1004");
                bindViews();
            }
        };
        RefundAction.startRefund(mCardItem.getCardAid(), mCardItem.getAppCode(), mTradeItem.getOrderNo(), mTradeItem.getTradeType(), callback, this);
    }

    public final void toast (String msg) {
        Toast.makeText(BusCardTradeDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRefundAlert(TextView tv) {
        // The alert view is changed only for refunded ("1004") trades; otherwise it stays as the
        // layout left it.
        if (mTradeItem == null || !"1004".equals(mTradeItem.getTradeStatus())) {
            return;
        }

        tv.setText(R.string.refund_alert_in_trade_detail);
        if (mTradeItem == null
                || !"1004".equals(mTradeItem.getTradeStatus())) {
            return;
        }

        // Type "3" trades get extra text appended to the standard notice.
        if (TextUtils.equals("3", mTradeItem.getTradeType())) {
            tv.setText(getString(R.string.refund_alert_in_trade_detail) + getString(R.string.refund_alert_in_trade_detail_extra));
        } else {
            tv.setText(getString(R.string.refund_alert_in_trade_detail));
        }
        tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void retryTopup() {
        MPFileLog.logArgs("onRetryConfirm, mTradeItem = [" + mTradeItem + "]");
        startRecharge();
    }

    public final void startRecharge() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.setMessage(R.string.doing_recharge);
        mLoadingDialog.show();

        // Type "2" retries a plain top-up, type "3" retries open-card plus top-up, and type "6"
        // uses CompTopupJob. Each result goes to handleTopupResult through a LiveDataResponse
        // bound to this activity.
        String tradeType = mTradeItem.getTradeType();
        AbsAppletManageJob job = null;
        if (TextUtils.equals(tradeType, "2")) {
            job = CardTopupJob.newOnlyCardTopupJob(mCardItem.getCardAid(), mTradeItem.getOrderNo(),
                    mCardItem.getAppCode(), "", new LiveDataResponse<>(this, this::onCardTopupResult));
        } else if (TextUtils.equals(tradeType, "3")) {
            job = CardTopupJob.newOpenCardTopupJob(mCardItem.getCardAid(), mTradeItem.getOrderNo(),
                    mCardItem.getAppCode(), "", new LiveDataResponse<>(this, this::onOpenCardTopupResult));
        } else if (TextUtils.equals(tradeType, "6")) {
            job = new CompTopupJob(mCardItem.getCardAid(), mTradeItem.getOrderNo(), null,
                    new LiveDataResponse<>(this, this::onCompTopupResult));
        }

        if (job != null) {
            SEJobManager.getInstance().addJob(job);
        }
    }

    @Override
    public boolean onLoginRequired(Intent loginIntent) {
        if (loginIntent != null) {
            // Request code 21 launches the login screen; onActivityResult passes the result to
            // mAuthenticator, which then calls onTokenReceived or one of the failure callbacks.
            startActivityForResult(loginIntent, 21);
        }
        // The return value is always true, even when no login intent was supplied.
        return true;
    }

    @Override
    public void onAuthFailed() {
        // An auth failure is reported like a failed top-up, so the user sees the not-logged-in
        // message as a toast.
        handleTopupResult(TsmRespModel.newFailedInstance(getString(R.string.trade_retry_account_not_login)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAuthenticator.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAuthError(int errCode) {
        MPLog.logTaggedDebug("TradeDetailActivity", "onGetTokenFail: " + errCode);
        handleTopupResult(TsmRespModel.newFailedInstance(getString(R.string.trade_retry_account_not_login)));
    }

    @Override
    public void onTokenReceived(String token) {
        // Once a token arrives, the recharge is started again from the beginning.
        startRecharge();
    }

    public final void handleTopupResult(TsmRespModel res) {
        // The dialog is dismissed on the UI thread because this method may be called off it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
            }
        });

        if (res != null) {
            if (res.isSuccess()) {
                MPLog.logTaggedDebug("TradeDetailActivity", "Retry topup success: " + res.getData());
                StatsAssist.getInstance().logBusTopupRetry(true, null);
                // 0000 marks success. After this, showStatusText shows no status and
                // requestRefund refuses a refund.
                mTradeItem.setTradeStatus("0000");
                RechargeEvent.postRechargeSuccess();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The redraw goes through runOnUiThread because the status has just been
                        // changed to "0000".
                        bindViews();
                    }
                });
            } else {
                StatsAssist.getInstance().logBusTopupRetry(false, res.getResultMsg());
                // On failure the server's result message is shown as a toast; a null response is
                // only logged and shows nothing to the user.
                showTopupError(res);
            }
        } else {
            StatsAssist.getInstance().logBusTopupRetry(false, "response null");
            MPLog.logTaggedDebug("TradeDetailActivity", "Retry topup fail. response is null");
        }
    }

    @Override
    public void showStatusText(TextView mStatusTextView) {
        boolean success = TextUtils.equals(mTradeItem.getTradeStatus(), "0000");
        if (!success) {
            resolvePrimaryTextColor(this);
            // Statuses other than success are drawn by TradeUtils, which is given both the theme's
            // primary text color and the failure color.
            TradeUtils.bindTradeStatus(this, mStatusTextView, mTradeItem.getTradeStatus(),
                    mPrimaryTextColor, ContextCompat.getColor(this, R.color.failed_color));
        } else {
            mStatusTextView.setText("");
        }
    }

    public final void resolvePrimaryTextColor(Context context) {
        if (mPrimaryTextColor == -1) {
            TypedValue out = new TypedValue();
            // The theme attribute gives a resource id, not a color, so ContextCompat is used to
            // turn that id into the color value.
            context.getTheme().resolveAttribute(R.attr.attr_txt_color_primary,
                    out, true);
            mPrimaryTextColor = ContextCompat.getColor(context, out.resourceId);
        }
    }

    public final void showTopupError(TsmRespModel res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String errTip = res.getResultMsg();
                toast(errTip);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The authenticator is released, and a dialog that is still showing is dismissed so it
        // does not outlive the activity's window.
        mAuthenticator.release();

        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * All three top-up job types share one result path; these methods exist only to serve as
     * method references.
     */
    private void onCardTopupResult(TsmRespModel response) {
        handleTopupResult(response);
    }

    private void onOpenCardTopupResult(TsmRespModel response) {
        handleTopupResult(response);
    }

    private void onCompTopupResult(TsmRespModel response) {
        handleTopupResult(response);
    }
}
