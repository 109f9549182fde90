/*
 * Walks the user through authentication and then asks the watch to create a blank entrance card.
 * onCreate shows an AuthenticatingFragment whose callback calls startCreating. startCreating swaps
 * in a CreatingFragment, sets creating and subscribes to buildCreateSingle, which runs on the IO
 * scheduler, with results delivered on the main thread to handleSendResult or handleSendError. The
 * creating flag is shared with showWaitingDialog, so while the request runs a waiting prompt
 * becomes a "card is being added" confirmation. A successful response opens the card locally,
 * pushes its name and type to the watch, starts the finish screen and refreshes the card list; a
 * failure ends in an error dialog whose confirm button closes the activity.
 */
package com.meizu.wear.meizupay.ui.entrance.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.meizu.wear.meizupay.ui.entrance.auth.AuthenticatingFragment;
import com.meizu.wear.meizupay.ui.entrance.common.CreatingEntranceCardFinishActivity;
import com.meizu.wear.meizupay.ui.entrance.common.CreatingFragment;
import com.meizu.wear.meizupay.ui.entrance.constants.EntranceCardResultCode;
import com.meizu.wear.meizupay.ui.entrance.home.UserExistEntranceCardsViewModel;
import com.mzpay.log.MPLog;

import flyme.support.v7.app.AlertDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加空白卡
 *
 */
public class CreateBlankEntranceCardActivity extends TmpBaseActivity {
    private static final String TAG = "CreateBlankEntranceCardActivity";

    public UserExistEntranceCardsViewModel cardsViewModel;
    /**
     * Nothing is sent until something subscribes; subscribeOn(Schedulers.io()) keeps the blocking
     * await in sendCreateRequest off the main thread.
     */
    public static Single<SendResult<CopyEntranceCard>> buildCreateSingle() {
        return Single.<SendResult<CopyEntranceCard>>create(e -> sendCreateRequest(e)).subscribeOn(Schedulers.io());
    }

    /**
     * Builds a copy-entrance sender with a null card plus the encoded user and device IDs, then
     * blocks for up to the five-minute timeout and emits whatever result comes back. An exception
     * thrown here reaches the subscriber's error handler instead.
     */
    public static void sendCreateRequest(SingleEmitter<SendResult<CopyEntranceCard>> e) throws Exception {
        String userIdSign = AuthInfo.getInstance().encodeUserName();
        String deviceIdSign = AuthInfo.getInstance().encodeDeviceId();
        SendResult<CopyEntranceCard> result = RemoteManager.getInstance().send(RemoteManager.getInstance().getSenderCreator().createCopyEntranceSenderByCard(null, userIdSign, deviceIdSign))
                .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);
        e.onSuccess(result);
    }

    /**
     * Runs on the main thread. It clears creating first, so later waiting prompts fall back to the
     * base dialog. An immediate result leaves the screen as it is. A successful send passes the
     * response body on, and any other result shows the send message in an error dialog.
     */
    private void handleSendResult(SendResult<CopyEntranceCard> result) throws Exception {
        creating = false;
        if (result.immediate) {
        } else if (result.success) {
            handleCreateResult(result.response);
        } else {
            String msg = WatchEventHelper.getMsgFromSendResult(result);
            showErrorDialog(msg);
        }
    }

    /**
     * Every thrown error gets the same generic unknown-error text, and confirming that dialog
     * closes the activity.
     */
    private void handleSendError(Throwable throwable) throws Exception {
        creating = false;
        String errorMsg = getString(R.string.error_msg_unknow);
        showErrorDialog(errorMsg);
        MPLog.w(TAG, "error when sendCreateBlankEntranceCard", throwable);
    }

    private void startCreating() {
        CreatingFragment fragment = new CreatingFragment();
        showFragment(fragment);
        setTitle(R.string.add_blank_entrance_card);
        creating = true;
        // Observing on the main thread is needed because both handlers touch fragments and
        // dialogs.
        addDisposable(this.buildCreateSingle().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> this.handleSendResult(result), e -> this.handleSendError(e)));
    }

    /**
     * replace() swaps out whatever sits in fragment_container, so the authenticating and creating
     * fragments never stack.
     */
    public final void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * True from startCreating until a result or error arrives; showWaitingDialog reads it.
     */
    public boolean creating = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance_card_copy_real_card_layout);
        AuthenticatingFragment fragment = new AuthenticatingFragment();
        // This callback is the only route into startCreating, so creation starts only after the
        // fragment reports back.
        fragment.setCallback(() -> this.startCreating());
        showFragment(fragment);
        setTitle(R.string.entranceCard_auth_title);
    }

    /**
     * The single dialog this activity keeps; each new dialog dismisses the previous one first so
     * they do not pile up.
     */
    public AlertDialog dialog;

    @Override
    public void showWaitingDialog() {
        // While a create request is running, a confirm dialog saying the card is still being added
        // replaces the base waiting dialog.
        if (creating) {
            if (dialog != null) {
                dialog.dismiss();
            }
            String msg = "卡片正在添加，请耐心等待";
            this.dialog = DialogUtils.showConfirmDialogWithMessage(this, msg, getString(R.string.okay), new DialogUtils.OnConfirmListener());
        } else {
            super.showWaitingDialog();
        }
    }

    public final void showErrorDialog(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Confirming the error closes the activity, and the failure is then logged to stats
        // together with the message.
        dialog = DialogUtils.showConfirmDialog(this, msg, new DialogUtils.OnConfirmListener(true) {
            @Override
            public void onConfirmed() {
                CreateBlankEntranceCardActivity.this.finish();
            }
        });
        StatsAssist.logEntranceOpenFail(2, msg);
    }

    /**
     * On the OK code, the card is opened locally with the cardNumber and cardAid from the
     * response. If the helper then yields an item, its name and type are sent to the watch and the
     * finish screen starts. The list refresh and finish() run whether or not an item was found.
     */
    public final void handleCreateResult(ResponseModel<CopyEntranceCard> response) {
        int code = response.code;
        if (code == WatchEventHelper.ResultStatus.OK.getCode()) {
            ToastUtils.showShort("添加空白门禁卡成功");
            String cardAid = response.data.cardAid;
            String cardNumber = response.data.cardNumber;
            EntranceCardOpenHelper.getInstance().openCardWithIds(true, "", cardNumber, cardAid);
            EntranceCardItem item = EntranceCardOpenHelper.getInstance().getCardItem();
            if (item != null) {
                // The returned request is not awaited; the flow continues straight to the finish
                // screen.
                RemoteManager.getInstance().send(RemoteManager.getInstance().getSenderCreator().createUpdateEntranceCardSender(item.getCardAid(),
                        item.getCardName(), item.getType()));
                Intent intent = CreatingEntranceCardFinishActivity.newIntent(this, item);
                startActivity(intent);
            }
            // The field starts null, so the view model is obtained on first use.
            if (cardsViewModel == null) {
                cardsViewModel = UserExistEntranceCardsViewModel.obtain();
            }
            cardsViewModel.refresh(true);
            finish();

            StatsAssist.logEntranceOpenOk(2);
        } else {
            String msg;
            // This code gets a fixed retry-later message instead of a lookup in the result-code
            // table.
            if (code == 6) {
                msg = "添加失败，请稍后重试";
            } else {
                msg = EntranceCardResultCode.getResultMessage(code);
                // Fallback chain: if the code has no table entry, a code parsed out of
                // response.message is tried; if that also gives an empty text, the raw message is
                // shown.
                if (TextUtils.isEmpty(msg)) {
                    msg = EntranceCardResultCode.getResultMessage(EntranceResponseHelper.parseRespCode(response.message));
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = response.message;
                }
            }
            showErrorDialog(msg);
        }
    }

}
