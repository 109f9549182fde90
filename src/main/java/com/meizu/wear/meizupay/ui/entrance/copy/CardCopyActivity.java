/*
 * Copies a physical access card onto the watch. onCreate reads the card id from the launching
 * intent, shows a copying fragment and a progress indicator, then subscribes to a Single that
 * sends a copy request through RemoteManager on an io thread and awaits it with the
 * TIMEOUT_5_MINUTE setting. The result reaches onCopyResult or onCopyError on the main thread.
 * Both callbacks clear the copying flag, which handleBackPressed checks to keep the user from
 * leaving in the middle of a copy. A success or already-added response opens the card locally,
 * notifies the watch, refreshes the card list and finishes; any other code becomes an error dialog
 * whose confirmation finishes the activity.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.mznfcpay.entrance.utils.EntranceCardOpenHelper;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.ResponseModel;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;
import com.meizu.wear.meizupay.remote.model.CopyEntranceCard;
import com.meizu.wear.meizupay.ui.entrance.EntranceResponseHelper;
import com.meizu.wear.meizupay.ui.entrance.common.CreatingEntranceCardFinishActivity;
import com.meizu.wear.meizupay.ui.entrance.constants.EntranceCardResultCode;
import com.meizu.wear.meizupay.ui.entrance.home.UserExistEntranceCardsViewModel;
import com.mzpay.log.MPLog;

import flyme.support.v7.app.AlertDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CardCopyActivity extends TmpBaseActivity {

    private static final String INTENT_KEY_CARD_ID = "INTENT_KEY_CARD_ID";
    public UserExistEntranceCardsViewModel viewModel;
    /**
     * Set in onCreate before the request starts and cleared by both result callbacks; while it is
     * true, a back press shows a wait dialog instead of leaving.
     */
    public boolean copying = false;
    /**
     * The dialog currently on screen; each new dialog dismisses the previous one first, so dialogs
     * never stack.
     */
    public AlertDialog dialog = null;

    public static Intent createIntent(Context context, String cardId) {
        Intent intent = new Intent(context, CardCopyActivity.class);
        intent.putExtra(INTENT_KEY_CARD_ID, cardId);
        return intent;
    }

    private void onCopyResult(SendResult<CopyEntranceCard> result) throws Exception {
        this.copying = false;
        hideProgress();
        // An immediate result stops here with only the progress hidden, so neither the success
        // handling nor an error dialog runs.
        if (result.immediate) {
            return;
        }
        if (result.success) {
            handleCopyResponse(result.response);
        } else {
            showErrorDialog(WatchEventHelper.getMsgFromSendResult(result));
        }
    }

    /**
     * Any throwable from the request pipeline ends the copy with a generic error dialog and a
     * warning log; confirming the dialog finishes the activity.
     */
    private void onCopyError(Throwable e) throws Exception {
        this.copying = false;
        hideProgress();
        showErrorDialog(getString(R.string.error_msg_unknow));
        MPLog.w("CardCopyActivity", "error when sendCopyCardInfo", e);
    }

    /**
     * Blocks the calling thread until the remote send completes or the await gives up, then hands
     * the SendResult to the emitter; Single.create routes an exception thrown here to the
     * subscriber's error callback.
     */
    public static void sendCopyRequest(String cardAid, SingleEmitter<SendResult<CopyEntranceCard>> emitter) throws Exception {
        String userName = AuthInfo.getInstance().encodeUserName();
        String deviceId = AuthInfo.getInstance().encodeDeviceId();
        SendResult<CopyEntranceCard> sendCopyCardInfo = RemoteManager.getInstance().send(RemoteManager.getInstance().getSenderCreator().createCopyEntranceSenderByCard(cardAid, userName, deviceId)).await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);
        emitter.onSuccess(sendCopyCardInfo);
    }

    public static Single<SendResult<CopyEntranceCard>> copyCardSingle(String cardAid) {
        // subscribeOn(io) keeps the blocking await off the main thread, and the caller adds
        // observeOn for the UI callbacks.
        return Single.<SendResult<CopyEntranceCard>>create(emitter -> sendCopyRequest(cardAid, emitter)).subscribeOn(Schedulers.io());
    }


    @Override
    public void handleBackPressed() {
        if (copying) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = DialogUtils.showConfirmDialogWithMessage(this, "卡片正在复制，请耐心等待", getString(R.string.okay), new DialogUtils.OnConfirmListener());
        } else {
            super.handleBackPressed();
        }
    }

    /**
     * Replaces any open dialog with an error dialog that finishes the activity on confirm, and
     * records the failure with the same first argument, 1, that the success path passes to its
     * stats call.
     */
    public final void showErrorDialog(String errorMessage) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = DialogUtils.showConfirmDialog(this, errorMessage, new DialogUtils.OnConfirmListener(true) {
            @Override
            public void onConfirmed() {
                CardCopyActivity.this.finish();
            }
        });
        StatsAssist.logEntranceOpenFail(1, errorMessage);
    }

    public final void handleCopyResponse(ResponseModel<CopyEntranceCard> responseModel) {
        int code = responseModel.code;
        // Codes 0 and 1 both count as success; code 1 only changes the toast text, and both then
        // open the card using the returned card number and aid.
        if (code == 0 || code == 1) {
            if (responseModel.code == 1) {
                ToastUtils.showShort("已添加此卡");
            } else {
                ToastUtils.showShort("复制门禁卡成功");
            }
            String cardNumber = responseModel.data.cardNumber;
            String cardAid = responseModel.data.cardAid;
            EntranceCardOpenHelper.getInstance().openCardWithIds(true, "", cardNumber, cardAid);
            EntranceCardItem cardItem = EntranceCardOpenHelper.getInstance().getCardItem();
            // The watch is notified and the finish screen is started only when the open helper
            // produced a card item; the list refresh and finish happen either way.
            if (cardItem != null) {
                //通知手表
                RemoteManager.getInstance().send(RemoteManager.getInstance()
                        .getSenderCreator().createUpdateEntranceCardSender(cardItem.getCardAid(), cardItem.getCardName(), cardItem.getType()));
                startActivity(CreatingEntranceCardFinishActivity.newIntent(this, cardItem));
            }
            if (viewModel == null) {
                viewModel = UserExistEntranceCardsViewModel.obtain();
            }
            viewModel.refresh(true);
            finish();
            StatsAssist.logEntranceOpenOk(1);
            return;
        }
        String errorMessage;
        // Code 6 gets a copy-specific message instead of the shared table's text. Other codes try
        // the table by code, then by a code parsed from the response message, and finally fall
        // back to the raw message. For example, code 9 has no table entry, so a message that
        // parses to 3 shows the table text for 3.
        switch (code) {
            case 6:
                errorMessage = "复制失败，请稍后重试";
                break;
            default:
                errorMessage = EntranceCardResultCode.getResultMessage(code);
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = EntranceCardResultCode.getResultMessage(EntranceResponseHelper.parseRespCode(responseModel.message));
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = responseModel.message;
                    }
                }
                break;
        }
        showErrorDialog(errorMessage);
    }

    public final void showFragment(@NonNull Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance_card_copy_real_card_layout);
        // Without a card id there is nothing to copy, so the activity closes before any UI or
        // request is set up.
        String cardAid = getIntent().getStringExtra(INTENT_KEY_CARD_ID);
        if (TextUtils.isEmpty(cardAid)) {
            finish();
            return;
        }
        Fragment fragment = new CopyingFragment();
        showFragment(fragment);
        showProgress(getString(R.string.processing));
        // The flag is set before subscribing, so back presses are already blocked while the
        // request is in flight.
        copying = true;
        // Results are observed on the main thread because both callbacks show dialogs and toasts.
        addDisposable(copyCardSingle(cardAid).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCopyResult, this::onCopyError));
    }
}
