/*
 * Runs the step of reading a physical access card through the watch so it can be copied. onCreate
 * restores any saved card id and calls showCurrentStep. With no id, that shows the detecting
 * fragment and starts a read. With an id, it shows the finish fragment, whose button leads to
 * authentication and then to CardCopyActivity. startReadCard listens for "entrancecard_check"
 * notify events, arms a 20-second timer and sends the copy request on an io thread. The result
 * comes back on the main thread, where it either stores the card id, goes through
 * handleReadResult's code-specific dialogs, or shows a retry/cancel error dialog. When the
 * activity is destroyed it sends a cancel command to the watch, unless the copy page has been
 * opened.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.message.response.NotifyEvent;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.ResponseModel;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;
import com.meizu.wear.meizupay.remote.model.CopyEntranceCard;
import com.meizu.wear.meizupay.ui.entrance.auth.AuthenticatingFragment;
import com.meizu.wear.sync.NotifyEventMgr;
import com.mzpay.log.MPLog;

import flyme.support.v7.app.AlertDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CompletableFuture;

public class CardDetectingActivity extends TmpBaseActivity {

    private static final String TAG = "CardDetectingActivity";

    /**
     * UI wait in seconds; startTimeout turns it into 20 * 1000L = 20000 ms. This is separate from
     * the 5-minute await in sendReadCardRequest, so the screen can give up long before the request
     * itself returns.
     */
    private static final int REMOTE_TIMEOUT_SECONDS = 20;

    /**
     * Kept as one instance so that removeCallbacks in cancelTimeoutAndDialog removes exactly the
     * callback that startTimeout posted.
     */
    public final Runnable timeoutRunnable = () -> onReadTimeout();

    // 保存状态用的键
    private static final String SAVE_INSTANCE_STATE_KEY__CARD_ID = "SAVE_INSTANCE_STATE_KEY__CARD_ID";

    // 已读取到卡的ID
    public String cardId;
    /**
     * Only onReadTimeout stores the dialog here, so cancelTimeoutAndDialog can dismiss it when a
     * result arrives, a new read starts or the activity is destroyed.
     */
    public AlertDialog errorDialog = null;

    /**
     * Registered with NotifyEventMgr only while a read is running; the activity observes it from
     * onCreate on.
     */
    public MutableLiveData<NotifyEvent> eventLiveData = new MutableLiveData<>();
    public Observer<NotifyEvent> eventObserver = event -> onNotifyEvent(event);

    /**
     * Cleared by openCopyActivity so that onDestroy skips the remote cancel when handing over to
     * the copy page.
     */
    public boolean cleanupOnDestroy = true;

    /**
     * The value returned by send is not used, so the command is fire-and-forget; it also records
     * the cancel stats event. The activity reaches this only through cancelReadAsync, off the main
     * thread.
     */
    public static void cancelRemoteRead(String cardId) {
        // 发一个取消指令，不做返回的处理。
        RemoteManager.getInstance().send(RemoteManager.getInstance().getSenderCreator().createCancelEntranceCardSender(cardId));
        StatsAssist.onEvent("entr_open_cancel");
    }


    /**
     * The event's contents are ignored; any notification during a read just switches the progress
     * text to "detecting".
     */
    private void onNotifyEvent(NotifyEvent event) {
        // 收到读卡通知，提示正在检测
        showProgress(getString(R.string.entranceCard_copy_detecting));
    }

    /**
     * Runs on the main thread 20 s after startReadCard if no result has arrived. It stops
     * listening, which also hides progress, and offers retry/cancel. The request is not disposed,
     * so a late result still reaches onSendResult, which dismisses this dialog.
     */
    private void onReadTimeout() {
        unregisterEventObserver();
        errorDialog = showErrorDialog("未检测到有效门禁卡，请重试");

        StatsAssist.logEntranceDetectingFail("等待手表读卡超时");
    }

    /**
     * Cleanup runs first, so the timeout dialog cannot appear after a result. An immediate result
     * returns without touching the UI. Code OK stores the card id, and through showCurrentStep
     * moves to the finish step. Other codes go to handleReadResult, and a failed send shows the
     * message that WatchEventHelper derives from the result.
     */
    private void onSendResult(SendResult result) throws Exception {
        unregisterEventObserver();
        cancelTimeoutAndDialog();

        if (result.immediate) {
            return;
        }

        if (result.success) {
            // The cast relies on the response data of this request being a CopyEntranceCard.
            if (result.response.code == WatchEventHelper.ResultStatus.OK.getCode()) {
                setCardId(((CopyEntranceCard) result.response.data).cardAid);
            } else {
                handleReadResult(result.response);
            }
        } else {
            String msg = WatchEventHelper.getMsgFromSendResult(result);
            showErrorDialog(msg);
            StatsAssist.logEntranceDetectingFail(msg);
        }
    }

    /**
     * Gets any throwable from the Single, including one thrown inside sendReadCardRequest, and
     * shows the generic unknown-error text with retry.
     */
    private void onSendError(Throwable throwable) throws Exception {
        unregisterEventObserver();
        cancelTimeoutAndDialog();

        String msg = getString(R.string.error_msg_unknow);
        showErrorDialog(msg);
        StatsAssist.logEntranceDetectingFail(msg);

        MPLog.w(TAG, "error when sendReadCardInfo", throwable);
    }

    /**
     * Blocks the calling thread until the watch answers or the 5-minute await ends, so it must run
     * off the main thread; createReadCardSingle subscribes it on the io scheduler.
     */
    public static void sendReadCardRequest(SingleEmitter emitter) throws Exception {
        String userName = AuthInfo.getInstance().getUserName();
        String deviceId = AuthInfo.getInstance().getDeviceId();

        emitter.onSuccess(RemoteManager.getInstance().send(RemoteManager.getInstance().getSenderCreator().createCopyEntranceSenderByCard(null, userName, deviceId))
                .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE));
    }

    private void showAuthenticating() {
        AuthenticatingFragment authFragment = new AuthenticatingFragment();
        // The callback reads the cardId field at the moment authentication completes, not when the
        // fragment is created.
        authFragment.setCallback(() -> openCopyActivityWithCardId());
        showFragment(authFragment);
        setTitle(R.string.entranceCard_auth_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance_card_copy_real_card_layout);

        // A recreated activity that had already read a card goes straight to the finish step
        // instead of reading again.
        cardId = (savedInstanceState == null ? null : savedInstanceState.getString(SAVE_INSTANCE_STATE_KEY__CARD_ID));
        showCurrentStep();
        // Observing with the activity as lifecycle owner means events are delivered only while it
        // is started, and the observer goes away on destroy.
        eventLiveData.observe(this, eventObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the timer stops onReadTimeout from showing a dialog on a destroyed activity.
        // The cancel below is sent even when cardId is still null because no read has succeeded.
        cancelTimeoutAndDialog();
        NotifyEventMgr.unregister("entrancecard_check", eventLiveData);
        if (cleanupOnDestroy) {
            cancelReadAsync(cardId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(SAVE_INSTANCE_STATE_KEY__CARD_ID, cardId);
    }

    public static void cancelReadAsync(String cardId) {
        // runAsync uses the common pool, so the send never blocks the main thread and can finish
        // after the activity is gone.
        CompletableFuture.runAsync(() -> cancelRemoteRead(cardId));
    }

    public final void unregisterEventObserver() {
        // Every result and timeout path goes through here, which is what clears the "detecting"
        // progress.
        hideProgress();
        NotifyEventMgr.unregister("entrancecard_check", eventLiveData);
    }

    public final void registerEventObserver() {
        NotifyEventMgr.register("entrancecard_check", eventLiveData);
    }

    public final void cancelTimeoutAndDialog() {
        removeCallbacks(timeoutRunnable);

        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    private void openCopyActivityWithCardId() {
        openCopyActivity(cardId);
    }

    public final void openCopyActivity(String cardId) {
        // 如果将要启动下一页，就不要取消远程读卡
        cleanupOnDestroy = false;
        startActivity(CardCopyActivity.createIntent(CardDetectingActivity.this, cardId));
        finish();
    }

    public final void showFragment(Fragment fragment) {
        // replace keeps a single fragment in the container, so each step swaps out the previous
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public static Single<SendResult<CopyEntranceCard>> createReadCardSingle() {
        // The Single is cold, so each subscription, and therefore each startReadCard call, sends a
        // new request.
        return Single.<SendResult<CopyEntranceCard>>create(emitter -> {
            sendReadCardRequest(emitter);
        }).subscribeOn(Schedulers.io());
    }

    public final void setCardId(String cardId) {
        this.cardId = cardId;
        // A non-empty id moves to the finish step; an empty one would start another read.
        showCurrentStep();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. For example, on a first launch
     * savedInstanceState is null, cardId is null, and the read starts from onCreate.
     */
    public final void showCurrentStep() {
        if (TextUtils.isEmpty(cardId)) {
            showFragment(new CardDetectingFragment());
            setTitle(R.string.copy_real_entrance_card);
            startReadCard();
        } else {
            DetectingFinishFragment finishFragment = new DetectingFinishFragment();
            finishFragment.setListener(() -> showAuthenticating());
            showFragment(finishFragment);
            StatsAssist.onEvent("entr_detecting_ok");
        }
    }

    /**
     * Code 1 shows an "already added" dialog whose confirm closes the page. Code 4 is the watch's
     * own timeout and shows the retry dialog. Codes 2 and 3 warn and offer continue/cancel. Code 5
     * warns of an incomplete read and offers retry/continue. For example, code 5 with a cardAid
     * shows retry as the positive button and "continue" as the negative one.
     */
    public final void handleReadResult(ResponseModel<CopyEntranceCard> respModel) {
        // 读卡结果
        String errorMessage = null;
        boolean showRetryButton = false;  // 重试和继续两个按钮
        String cardId = null;

        // 服务端返回的场景区分
        switch (respModel.code) {
            case 1:
                DialogUtils.showConfirmDialogWithMessage(this
                        , "已添加此卡"
                        , getString(R.string.double_click_hint_btn_confirm)
                        , new DialogUtils.OnConfirmListener(true) {
                            @Override
                            public void onConfirmed() {
                                finish();
                            }
                        });
                return;
            case 4:
                // 超时
                errorMessage = "未检测到有效门禁卡，请重试";
                showErrorDialog(errorMessage);
                StatsAssist.logEntranceDetectingFail("手表读卡超时");
                return;
            case 2:
                errorMessage = "此卡为加密卡，复制到手机上可能无法实现该卡片全部功能";
                break;
            case 3:
                errorMessage = "卡类型不匹配，复制到手机上可能无法实现该卡片全部功能";
                break;
            case 5:
                errorMessage = "卡信息读取不完整，继续复制可能无法实现该卡片全部功能";
                showRetryButton = true;
                break;
        }

        // 未识别的结果码，但仍有错误信息的，直接展示该错误信息
        if (TextUtils.isEmpty(errorMessage) && !TextUtils.isEmpty(respModel.message)) {
            showErrorDialog(respModel.message);
            StatsAssist.logEntranceDetectingFail(respModel.message);
            return;
        }

        // This local shadows the field; the field changes only when a dialog button calls
        // setCardId.
        cardId = (respModel.data == null ? null : respModel.data.cardAid);
        // 没有卡ID时无法继续
        if (TextUtils.isEmpty(cardId)) {
            showErrorDialog("未检测到有效门禁卡，请重试");

            // For an unrecognised code without message the stats carry the code, for example
            // "resp_code:7"; otherwise they record the empty card id.
            if (TextUtils.isEmpty(errorMessage)) {
                StatsAssist.logEntranceDetectingFail("resp_code:" + respModel.code);
            } else if (TextUtils.isEmpty(cardId)) {
                StatsAssist.logEntranceDetectingFail("cardId为空");
            } else {
                StatsAssist.logEntranceDetectingFail("未知错误");
            }
            return;
        }

        String positiveBtnText;
        String negativeBtnText;
        DialogUtils.OnPositiveButtonClick positiveButtonClick;
        DialogUtils.OnNegativeButtonClick negativeButtonClick;
        // The code 5 variant puts retry first and "use this card" second. The warning variants put
        // continue first and cancel, which closes the page, second.
        if (showRetryButton) {
            positiveBtnText = getString(R.string.retry);
            negativeBtnText = getString(R.string.entranceCard_copy_detecting_confirm_continue);
            positiveButtonClick = () -> retryRead();
            // "使用该卡继续"
            String tmpCardId = cardId;
            negativeButtonClick = () -> continueWithCard(tmpCardId);
        } else {
            positiveBtnText = getString(R.string.entranceCard_copy_detecting_confirm_continue);
            negativeBtnText = getString(R.string.cancel);
            // 使用该卡继续
            String tmpCardId = cardId;
            positiveButtonClick = () -> confirmWithCard(tmpCardId);
            negativeButtonClick = () -> cancelAndFinish();
        }

        // 弹框
        DialogUtils.showTwoButtonDialog(this
                , errorMessage
                , positiveBtnText
                , positiveButtonClick
                , negativeBtnText
                , negativeButtonClick, new DialogUtils.OnCancelListener() {
                    @Override
                    public void onCancelled() {
                        finish();
                    }
                });
    }

    private void retryRead() {
        // Sends a fresh request, re-registering events and restarting the timer; any earlier
        // dialogs are already closed.
        startReadCard();
    }

    /**
     * Has the same effect as confirmWithCard; only the button that leads here differs: the code 5
     * negative button.
     */
    private void continueWithCard(String cardId) {
        setCardId(cardId);
    }

    private void confirmWithCard(String cardId) {
        // Reached from the positive button of the code 2/3 warning, or of the dialog for an
        // unrecognised code.
        setCardId(cardId);
    }

    private void cancelAndFinish() {
        finish();
    }


    public final void startReadCard() {
        // Events are registered and the timer armed before the request is sent, so a notification
        // or timeout during the send is not missed. Each call sends a new request and restarts the
        // 20-second timer.
        registerEventObserver();
        startTimeout();  // 开始计时
        Single<SendResult<CopyEntranceCard>> readSingle = createReadCardSingle();
        addDisposable(readSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSendResult(result), e -> onSendError(e)));
    }

    /**
     * Retry restarts the whole read, which also clears the timer and the stored dialog; cancel
     * closes the page.
     */
    public final AlertDialog showErrorDialog(String errorMessage) {
        DialogUtils.OnConfirmListener confirmClick = new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirmed() {
                startReadCard();
            }
        };
        DialogUtils.OnCancelListener cancelClick = new DialogUtils.OnCancelListener() {
            @Override
            public void onCancelled() {
                finish();
            }
        };
        return DialogUtils.showConfirmDialogFull(this
                , errorMessage
                , true
                , getString(R.string.retry)
                , confirmClick
                , getString(R.string.cancel)
                , cancelClick);
    }

    public final void startTimeout() {
        // 清除之前可能存在的timeout，和错误弹窗
        cancelTimeoutAndDialog();

        // 20秒
        postDelayed(timeoutRunnable, REMOTE_TIMEOUT_SECONDS * 1000L);
    }
}
