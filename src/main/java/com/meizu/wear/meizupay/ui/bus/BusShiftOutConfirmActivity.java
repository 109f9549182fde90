/*
 * Confirms moving a transit card off the device. It authenticates the account, fetches the
 * supported-card list to find this card's transfer agreement, and asks the secure-element job
 * queue whether the transfer is allowed; only then is the main button enabled. Control runs from
 * onCreate through initAuthenticator, onTokenReceived, handleCardInfoResult, bindProtocolAgreement
 * and verifyShift to handleShiftOutResponse, each step started by the previous one's callback. The
 * verifying flag is shared between the response handler and the agreement checkbox listener, so
 * the checkbox can enable the button only after a successful check. Pressing the button opens an
 * account verification dialog, and its success leads to the shifting-out screen.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meizu.common.app.SlideNotice;
import com.meizu.common.widget.ContentToastLayout;
import com.meizu.mznfcpay.account.IAuthListener;
import com.meizu.mznfcpay.account.MzAuthenticator;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.job.se.SEJobManager;
import com.meizu.mznfcpay.buscard.job.se.VerifyShiftJob;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.DeviceUtil;
import com.meizu.mznfcpay.dialog.NetworkSettingDialog;
import com.meizu.mznfcpay.job.LiveDataResponse;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.job.se.GetAppListJob;
import com.meizu.mznfcpay.model.SupportBusCardInfo;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.ui.view.OnClickListenerExt;
import com.meizu.mznfcpay.utils.AccountVerifyDialog;
import com.meizu.mznfcpay.utils.AppWindowDimension;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.common.widget.ButtonProxy;
import com.meizu.wear.meizupay.web.WebActivity;
import com.mzpay.log.MPLog;

import java.util.List;

public class BusShiftOutConfirmActivity extends TmpBaseActivity implements IAuthListener {

    /**
     * Card read from the launching intent under the "aid" key; its name, AID and app code feed the
     * title, the card-list match and the transfer check.
     */
    public BusCardItem cardItem;

    public ButtonProxy mainButton;
    public View agreementLayout;
    public TextView agreementText;
    public CheckBox agreementCheckBox;
    /**
     * Taken from the verify response's data object when that is a Boolean and passed on to the
     * shifting-out screen; it stays false otherwise.
     */
    public boolean shiftOutAllowed;
    /**
     * True until a verify response says the transfer is available; while true, neither the
     * agreement checkbox nor a missing agreement can enable the button.
     */
    public boolean verifying = true;

    public MzAuthenticator authenticator;
    /**
     * Returns null when either argument is null, so callers must check before starting it. The
     * card is stored under the "aid" key that readCardItem reads back.
     */
    public static Intent createIntent(Context context, BusCardItem cardItem) {
        if (context != null && cardItem != null ) {
            Intent intent = new Intent(context, BusShiftOutConfirmActivity.class);
            intent.putExtra("aid", cardItem);
            return intent;
        } else {
            MPLog.logWarnTagged("ShiftOutConfirmActivity", "Missing necessary info");
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_shift_out_confirm);

        // The card must be read before initViews, which formats the title with its name.
        readCardItem();

        initViews();
    }

    public final void readCardItem() {
        Intent intent = getIntent();
        cardItem = intent.getParcelableExtra("aid");
    }

    public final void initViews() {
        TextView shiftCardTitle = findViewById(R.id.tv_shift_card_title);
        String shiftCardTitleTxt = this.getString(R.string.shift_bus_card_title,
                cardItem.getCardName());
        shiftCardTitle.setText(shiftCardTitleTxt);

        agreementLayout = findViewById(R.id.user_agreement_layout);
        agreementCheckBox = findViewById(R.id.check_box);
        mainButton = new ButtonProxy(findViewById(R.id.main_button));
        mainButton.setTextRes(R.string.shift_out_test);
        // Stays disabled until handleShiftOutResponse reports the transfer as available.
        mainButton.setEnabled(false);
        mainButton.setClickListener(new OnClickListenerExt() {
            @Override
            public void onValidClick(View v) {
                showAccountVerifyDialog();
            }
        });
        agreementText = findViewById(R.id.user_agreement_tv);
        // Without a network the authenticator is never created, so no token arrives and the rest
        // of the chain never starts; the button stays disabled.
        if (!DeviceUtil.isNetworkAvailable(this)) {
            NetworkSettingDialog.show(getSupportFragmentManager());
        } else {
            initAuthenticator();
        }
    }

    public final void showAccountVerifyDialog() {
        // Falls back to a second account value when the first is empty, then pads a non-empty name
        // with spaces for the message; an empty name is passed through unchanged.
        String name = FlymeEnviroment.getInstance().getSecondValue();
        if (TextUtils.isEmpty(name)) {
            name = FlymeEnviroment.getInstance().resolveValue();
        }
        if (!TextUtils.isEmpty(name)) {
            name = " " + name + " ";
        }

        new AccountVerifyDialog()
                .setTitleRes(R.string.entranceCard_auth_account_check)
                .setMessage1Res(R.string.shift_out_verify_account_msg1)
                .setMessage2(getString(R.string.shift_out_verify_account_msg2, name))
                .setVerifyCallback(new AccountVerifyDialog.VerifyResult() {
                          @Override public void onVerifyResult(boolean success) {
                              if (success) {
                                  // Reuses the request-code-1 branch of onActivityResult as if a
                                  // verification screen had returned RESULT_OK, which opens the
                                  // shifting-out screen; a failed verification does nothing.
                                  onActivityResult(1, Activity.RESULT_OK, null);
                              }
                          }
                  }).createDialog(this);
    }

    /**
     * Shows or hides the transfer agreement for the matched card and then starts the transfer
     * check, so verifyShift runs only after card info has been found.
     */
    public final void bindProtocolAgreement(SupportBusCardInfo supportBusCardInfo) {
        // 无协议不显示协议文件
        if (supportBusCardInfo == null || TextUtils.isEmpty(supportBusCardInfo.app.transferProtocolUrl)) {
            agreementLayout.setVisibility(View.GONE);
            // On the first binding verifying is still true, so this leaves the button disabled and
            // handleShiftOutResponse decides; it enables here only if a response has already
            // succeeded.
            if (!verifying) {
                mainButton.setEnabled(true);
            }
        } else {
            agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Once verification has succeeded, the checkbox state alone drives the button.
                    if (!verifying) {
                        mainButton.setEnabled(isChecked);
                    }
                }
            });
            // Turns the agreement title into a link that opens the agreement URL and title in a
            // web screen.
            AppUtils.setClickableText(agreementText, "", getString(
                    R.string.use_detail_end, supportBusCardInfo.app.protocol_title), getResources().getColor(R.color.mz_theme_color_blue),
                    new AppUtils.ClickableSpanWithOutUnderline() {
                        @Override
                        public void onClick(View widget) {
                            if (widget instanceof TextView) {
                                Intent intent = WebActivity.createIntent(BusShiftOutConfirmActivity.this,
                                        supportBusCardInfo.app.transferProtocolUrl, supportBusCardInfo.app.transferProtocolTitle
                                        );
                                startActivity(intent);
                            }
                        }
                    });
            agreementLayout.setVisibility(View.VISIBLE);
        }

        verifyShift();
    }

    /**
     * Shown when the transfer check fails; tapping it cancels the notice and, after a 320 ms
     * delay, opens the card's transaction list.
     */
    public final void showExceptionNotice() {
        SlideNotice sn = new SlideNotice(this);

        ContentToastLayout contentToast = new ContentToastLayout(this);
        contentToast.setToastType(1);
        contentToast.setText(getString(R.string.dialog_msg_exception_orders));
        contentToast.setWarningIcon(null);
        contentToast.setActionIcon(null);
        contentToast.setActionText(getString(R.string.view_order));


        sn.setCustomView(contentToast);
        sn.setBelowDefaultActionBar(true);
        sn.setActionBarToTopHeight(AppWindowDimension.topBarHeight);
        sn.setOnClickNoticeListener(new SlideNotice.OnClickNoticeListener() {
            @Override
            public void onClickNotice(final SlideNotice notice) {
                notice.cancel();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = BusCardTradeListActivity.createIntent(BusShiftOutConfirmActivity.this, cardItem);
                        startActivity(intent);
                    }
                }, 320L);

            }
        });

        sn.show(true);
    }

    /**
     * The authenticator is given this activity as its listener; the outcome of retryAuth comes
     * back through the IAuthListener callbacks below.
     */
    public final void initAuthenticator() {
        authenticator = new MzAuthenticator(this);
        authenticator.retryAuth();
    }

    /**
     * Queues the transfer check on the secure-element job manager with the card's AID and app
     * code; the response comes back through a LiveDataResponse bound to this activity and is
     * passed to handleShiftOutResponse.
     */
    public final void verifyShift() {
        VerifyShiftJob verifyShiftJob = new VerifyShiftJob(cardItem.getCardAid(),cardItem.getAppCode(),
                new LiveDataResponse<TsmRespModel>(this, new LiveDataResponse.ResponseUserListener<TsmRespModel>() {
                    @Override
                    public void onResponse(final TsmRespModel tsmRespModel) {
                        handleShiftOutResponse(tsmRespModel);
                    }
                }));
        SEJobManager.getInstance().addJob(verifyShiftJob);
    }

    /**
     * The result data is cast to a list of supported cards. A null result, null list or empty list
     * shows the result message, or a default failure text when the message is empty. Otherwise the
     * first entry whose instance ID equals this card's AID is bound. If none matches, nothing is
     * bound and the transfer check never starts.
     */
    private void handleCardInfoResult(Result result) {
        List<SupportBusCardInfo> cardInfos = null;
        String msg = null;
        if (result != null) {
            cardInfos = (List<SupportBusCardInfo>) result.getData();
            msg = result.getMessage();
        }

        if (cardInfos == null || cardInfos.isEmpty()) {
            DialogUtils.showMessageDialog(this,
                    TextUtils.isEmpty(msg) ? "获取卡片信息失败，请稍后重试" : msg);
        } else {
            for (SupportBusCardInfo cardInfo : cardInfos) {
                // 更新协议地址
                if (TextUtils.equals(cardInfo.app.instanceId, cardItem.getCardAid())) {
                    bindProtocolAgreement(cardInfo);
                    break;
                }
            }
        }
    }

    /**
     * Switches to the UI thread and ignores responses that arrive after the activity is finishing
     * or destroyed.
     */
    private void handleShiftOutResponse(final TsmRespModel response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    // Either debug flag forces the transfer to count as available regardless of
                    // the response.
                    boolean available = (response != null && response.isSuccess())
                            | DbgUtils.debugBusShiftUi | DbgUtils.debugBusShiftOut;

                    // After a successful check the checkbox may toggle the button directly.
                    verifying = !available;
                    // Example: if the transfer is available but the agreement is visible and
                    // unchecked, the button stays disabled; checking the box later enables it
                    // through the listener, since verifying is now false. With the agreement
                    // hidden, availability alone enables it.
                    mainButton.setEnabled(available && (agreementLayout.getVisibility() != View.VISIBLE
                            || agreementCheckBox.isChecked()));
                    if (available) {
                        if (response.getDataObj() instanceof Boolean) {
                            shiftOutAllowed = (Boolean) response.getDataObj();
                        }
                        mainButton.setTextRes(R.string.shift_out_action);
                    } else {
                        // On failure verifying becomes true, so checkbox changes can no longer
                        // enable the button.
                        showExceptionNotice();
                        mainButton.setTextRes(R.string.shift_out_not_allowed);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAuthFailed() {
        // An authentication failure closes the screen unless it is already going away.
        if (!isDestroyed() && !isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean onLoginRequired(Intent intent) {
        MPLog.logDebug("onLoginRequest " + intent);
        if (intent != null) {
            // Request code 21 sends the login result back to the authenticator in
            // onActivityResult.
            startActivityForResult(intent, 21);
            return true;
        }

        return false;
    }

    @Override
    public void onTokenReceived(String tokenType) {
        // A token starts the supported-card list fetch, and its result continues the chain in
        // handleCardInfoResult.
        LiveDataResponse<Result> listener = new LiveDataResponse<Result>(this,
                new LiveDataResponse.ResponseUserListener<Result>() {
                    @Override
                    public void onResponse(Result result) {
                        handleCardInfoResult(result);
                    }
                });

        GetAppListJob getAppListJob = new GetAppListJob(listener);
        MeizuPayJobManager.getInstance().addJob(getAppListJob);
    }

    @Override
    public void onAuthError(int errorCode) {
        // Errors are only logged, leaving the button disabled.
        MPLog.logDebug("onGetTokenFail " + errorCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 also arrives directly from the account verify dialog's callback, with null data.
        switch (requestCode) {
            case 21: {
                authenticator.onActivityResult(requestCode, resultCode, data);
                break;
            }
            case 1: {
                // 身份验证返回
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = BusShiftingOutActivity.createIntent(this, cardItem, shiftOutAllowed);
                    startActivity(intent);
                    // Finishing removes this confirm screen, so going back from the shifting-out
                    // screen does not return here.
                    finish();
                    // 关闭动画
                    overridePendingTransition(0, 0);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Not created when the network was unavailable on start
        if (authenticator != null) {
            authenticator.release();
        }
        super.onDestroy();

    }
}
