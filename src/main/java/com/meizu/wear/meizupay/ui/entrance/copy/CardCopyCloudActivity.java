/*
 * Copies an access card saved in the cloud onto the watch. onCreate reads the card record id, aid,
 * uid, label, type, user and Flyme id from the intent that createIntent builds. If any of them is
 * missing it closes with a toast; otherwise it shows a CardCopyCloudFragment whose main button
 * calls onPrimaryClick. startCopy runs on a plain background thread: it fetches the card's extra
 * info once, extracts the card data, makes the label unique, sends a copy request to the watch and
 * waits for the reply. The state field mirrors what the fragment renders and is posted on every
 * change; it decides whether the button starts, retries or finishes the copy, and whether back is
 * blocked.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.mznfcpay.entrance.utils.EntranceCardOpenHelper;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.model.TsmCardInfo;
import com.meizu.mznfcpay.model.UserExistEntranceCard;
import com.meizu.mznfcpay.model.UserExistEntranceCardExtraInfo;
import com.meizu.mznfcpay.network.MzServerManager;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;
import com.meizu.wear.meizupay.remote.model.CopyEntranceCard;
import com.meizu.wear.meizupay.ui.entrance.EntranceResponseHelper;
import com.meizu.wear.meizupay.ui.entrance.constants.EntranceCardResultCode;
import com.meizu.wear.meizupay.ui.entrance.detail.NameEditorHelper;
import com.meizu.wear.meizupay.ui.entrance.home.UserExistEntranceCardsViewModel;

import flyme.support.v7.app.AlertDialog;

import org.json.JSONObject;

public class CardCopyCloudActivity extends TmpBaseActivity {

    public UserExistEntranceCardsViewModel viewModel;
    private static final String INTENT_KEY__CARD_AID = "INTENT_KEY__CARD_AID";
    private static final String INTENT_KEY__CARD_ID = "INTENT_KEY__CARD_ID";
    private static final String INTENT_KEY__CARD_LABEL = "INTENT_KEY__CARD_LABEL";
    private static final String INTENT_KEY__CARD_TYPE = "INTENT_KEY__CARD_TYPE";
    private static final String INTENT_KEY__ID = "INTENT_KEY__ID";
    private static final String INTENT_KEY__FLYME_ID = "INTENT_KEY__FLYME_ID";
    private static final String INTENT_KEY__USER_ID = "INTENT_KEY__USER_ID";
    private static final String INTENT_KEY__USER_NAME = "INTENT_KEY__USER_NAME";

    public AlertDialog dialog = null;
    public CardCopyCloudFragment fragment;
    public String cardAid;
    public String cardUid;
    public String cardLabel;
    public int cardType;
    public String cardRecordId;
    public int flymeId;
    public String userId;
    public String userName;

    /**
     * Starts as IDLE, becomes a loading state in startCopy and a finished state in showErrorState,
     * and is read by onPrimaryClick and handleBackPressed. The worker thread changes it only
     * through runOnUi.
     */
    public CardCopyCloudFragment.State state = CardCopyCloudFragment.IDLE;
    public String extraInfoText;
    /**
     * Cached after the first successful fetch, so a retry reuses it instead of asking the server
     * again.
     */
    public UserExistEntranceCardExtraInfo extraInfo;

    /**
     * Called from the worker thread, so the state change is moved to the UI thread. It also
     * reports success: a null message produces a finished state with no error, which the fragment
     * shows as done.
     */
    public final void reportError(String errorMsg) {
        runOnUi(() -> showErrorState(errorMsg));
    }

    private void showErrorState(String errorMsg) {
        // finished is always true here; whether the outcome counts as success or failure depends
        // only on whether errorMsg is empty.
        state = new CardCopyCloudFragment.State(false, true, errorMsg);
        fragment.postState(state);
        if (viewModel == null) {
            viewModel = UserExistEntranceCardsViewModel.obtain();
        }
        viewModel.refresh(true);
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void onPrimaryClick() {
        // Not finished means idle, so the button starts the copy. Finished with no message means
        // success, so the button closes with RESULT_OK. Finished with a message reruns the whole
        // copy as a retry.
        if (!state.finished) {
            // 按钮显示"开始复制"
            startCopy();
        } else {
            if (TextUtils.isEmpty(state.errorMessage)) {
                // 按钮显示"完成"
                finishWithResult();
            } else {
                // 按钮显示"重试"
                startCopy();
            }
        }
    }

    /**
     * Packs the card's fields under the keys onCreate reads back; the aid key carries instanceID
     * and the card-id key carries cardUID.
     */
    public static Intent createIntent(Context context, UserExistEntranceCard card) {
        Intent intent = new Intent(context, CardCopyCloudActivity.class);
        intent.putExtra(INTENT_KEY__ID, card.id);
        intent.putExtra(INTENT_KEY__CARD_AID, card.instanceID);
        intent.putExtra(INTENT_KEY__CARD_ID, card.cardUID);
        intent.putExtra(INTENT_KEY__CARD_TYPE, card.cardType);
        intent.putExtra(INTENT_KEY__CARD_LABEL, card.cardLabel);
        intent.putExtra(INTENT_KEY__USER_ID, card.userID);
        intent.putExtra(INTENT_KEY__USER_NAME, card.userName);
        intent.putExtra(INTENT_KEY__FLYME_ID, card.flymeID);
        return intent;
    }


    @Override
    public void handleBackPressed() {
        // Only the loading state blocks back; the idle and finished states leave normally.
        if (state.loading) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = DialogUtils.showConfirmDialogWithMessage(this,
                    "卡片正在复制，请耐心等待",
                    getString(R.string.okay), new DialogUtils.OnConfirmListener());
        } else {
            super.handleBackPressed();
        }
    }

    public final void startCopy() {
        // The loading state is posted before the thread starts; it hides the fragment's button and
        // blocks back presses for the length of the copy.
        state = new CardCopyCloudFragment.State(true, false, null);
        fragment.postState(state);
        new Thread() {
            @Override
            public void run() {
                // The extra info is fetched only when it is not cached; a null response ends the
                // attempt as an error state, so the button then offers a retry.
                if (extraInfo == null) {
                    UserExistEntranceCardExtraInfo entranceCardExtraInfo = MzServerManager.getUserExistEntranceCardExtraInfo2(cardRecordId);
                    if (entranceCardExtraInfo == null) {
                        reportError("复制过程异常，请稍后重试");
                        return;
                    }
                    extraInfo = entranceCardExtraInfo;
                }
                String extraInfoStr = extraInfo.extraInfo;
                extraInfoText = extraInfoStr;
                String cardData = extraInfoStr;
                // If the extra info is a JSON object, only its data field is sent; otherwise
                // parsing throws and the whole string is sent. For example, {"data":"AB"} sends
                // AB, and a JSON object with no data key sends an empty string.
                try {
                    cardData = new JSONObject(extraInfoStr).optString("data");
                } catch (Exception unused) {
                    // 非 JSON 时直接使用原始内容
                }
                // Runs on every attempt and overwrites cardLabel, so a retry passes the
                // already-uniquified name back into getUniqueName.
                cardLabel = new NameEditorHelper(CardCopyCloudActivity.this, null).getUniqueName(cardLabel);
                // Blocks this worker thread until the watch replies or the await gives up.
                SendResult result = RemoteManager.getInstance().send(RemoteManager.getInstance().getSenderCreator().createCopyEntranceSender(cardAid, cardUid, cardData, userName, userId, cardLabel, cardType)).await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);
                // An immediate result returns the screen to idle with no error, so the button
                // shows start again rather than retry.
                if (result.immediate) {
                    runOnUi(() -> {
                        state = CardCopyCloudFragment.IDLE;
                        fragment.postState(state);
                    });
                    return;
                }
                int resultCode = WatchEventHelper.getResultCode(result);
                String msgFromSendResult = WatchEventHelper.getMsgFromSendResult(result);
                String errStr = null;
                // A card that already exists is treated the same as OK.
                boolean success = resultCode == WatchEventHelper.ResultStatus.OK.getCode()
                        || resultCode == WatchEventHelper.ResultStatus.ERROR_CARD_EXISTS_ALREADY.getCode();
                if (success) {
                    TsmCardInfo.ExtraInfo cardInfo = new TsmCardInfo.ExtraInfo();
                    cardInfo.cardLabel = cardLabel;
                    cardInfo.cardType = cardType;
                    // The response's cardAid goes into cardUID and its cardNumber into instanceID
                    // before the card is recorded as opened.
                    cardInfo.cardUID = ((CopyEntranceCard) result.response.data).cardAid;
                    cardInfo.instanceID = ((CopyEntranceCard) result.response.data).cardNumber;
                    cardInfo.flymeID = flymeId;
                    EntranceCardOpenHelper.getInstance().onOpenCardFinish2(true, "", cardInfo);
                    StatsAssist.logEntranceOpenOk(3);
                } else {
                    // Error text is resolved the same way as in CardCopyActivity: code 6 gets a
                    // fixed copy message; otherwise the table is tried by code, then by a code
                    // parsed from the message, and the raw message is the last fallback.
                    if (resultCode == 6) {
                        msgFromSendResult = "复制失败，请稍后重试";
                    } else {
                        errStr = EntranceCardResultCode.getResultMessage(resultCode);
                        if (TextUtils.isEmpty(errStr)) {
                            errStr = EntranceCardResultCode.getResultMessage(EntranceResponseHelper.parseRespCode(msgFromSendResult));
                            if (TextUtils.isEmpty(errStr)) {
                                errStr = msgFromSendResult;
                            }
                        }
                        msgFromSendResult = errStr;
                    }
                    EntranceCardOpenHelper.getInstance().onOpenCardFinish2(false, msgFromSendResult, null);
                    StatsAssist.logEntranceOpenFail(3, msgFromSendResult);
                    errStr = msgFromSendResult;
                }
                // On success errStr is still null, so this posts a finished state with no error,
                // which the fragment renders as completed.
                reportError(errStr);
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance_card_copy_real_card_layout);
        cardRecordId = getIntent().getStringExtra(INTENT_KEY__ID);
        cardAid = getIntent().getStringExtra(INTENT_KEY__CARD_AID);
        cardUid = getIntent().getStringExtra(INTENT_KEY__CARD_ID);
        cardType = getIntent().getIntExtra(INTENT_KEY__CARD_TYPE, 0);
        cardLabel = getIntent().getStringExtra(INTENT_KEY__CARD_LABEL);
        userId = getIntent().getStringExtra(INTENT_KEY__USER_ID);
        userName = getIntent().getStringExtra(INTENT_KEY__USER_NAME);
        // -1 is the default when the extra is missing, and the check below rejects it.
        flymeId = getIntent().getIntExtra(INTENT_KEY__FLYME_ID, -1);

        // The label is decoded through AuthInfo.decodeStored before validation, so an empty
        // decoded label also closes the activity.
        cardLabel = AuthInfo.decodeStored(cardLabel);

        if (TextUtils.isEmpty(cardAid)) {
            ToastUtils.showShort("门禁卡aid为空，无法复制");
            finish();
            return;
        }
        if (TextUtils.isEmpty(cardUid)) {
            ToastUtils.showShort("门禁卡id为空，无法复制");
            finish();
            return;
        }
        if (TextUtils.isEmpty(cardLabel)) {
            ToastUtils.showShort("门禁卡名字为空，无法复制");
            finish();
            return;
        }
        // All of these feed either the extra-info fetch or the copy request in startCopy.
        if (TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(userName)
                || flymeId == -1
                || TextUtils.isEmpty(cardRecordId)) {
            ToastUtils.showShort("参数不全，无法复制");
            finish();
            return;
        }

        fragment = new CardCopyCloudFragment();
        fragment.setCardLabel(cardLabel);
        // The IDLE state is posted before the fragment is attached; its LiveData holds the value
        // until the fragment's view starts observing.
        fragment.postState(state);
        fragment.setClickListener(this::onPrimaryClick);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

}
