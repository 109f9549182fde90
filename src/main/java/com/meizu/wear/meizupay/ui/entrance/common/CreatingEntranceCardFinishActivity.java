/*
 * Shows the result screen after an entrance card is created and lets the user rename it before
 * leaving. Label edits arrive through onLabelChanged. The bottom button and the back action both
 * run renameCard, which either opens the card detail, asks about a duplicate name, or first pushes
 * the name to the watch. Every update goes through updateCardSingleOnIo, which sends on an io
 * thread and writes the local card row only on an OK answer. Its result is handled on the main
 * thread, where progress is hidden and failures are shown in a dialog.
 */
package com.meizu.wear.meizupay.ui.entrance.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.common.widget.CompleteToast;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.model.TsmCardInfo;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;
import com.meizu.wear.meizupay.ui.cards.CardRouter;
import com.meizu.wear.meizupay.ui.common.widget.BottomButtonBar;
import com.meizu.wear.meizupay.ui.common.widget.CardLabelEditLayout;
import com.meizu.wear.meizupay.ui.entrance.detail.NameEditorHelper;
import com.mzpay.log.MPLog;

import flyme.support.v7.app.AlertDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreatingEntranceCardFinishActivity extends TmpBaseActivity
        implements CardLabelEditLayout.EntranceCardLabelChangeListener {
    public TextView nameView;
    public View headerView;
    public CardLabelEditLayout cardLabelEditLayout;
    public NameEditorHelper nameEditorHelper;

    public EntranceCardItem cardItem;

    /**
     * Header images are indexed by card type through Math.abs(0 - type), so type 1 selects the
     * company image and type 3 the undefined one. A type of 4 or more, or below -3, falls outside
     * the array.
     */
    public int[] cardIcons = new int[]{
            R.mipmap.entrance_card_home,
            R.mipmap.entrance_card_company,
            R.mipmap.entrance_card_neighborhood,
            R.mipmap.entrance_card_undefined};

    /**
     * Runs on the main thread after the update started by onLabelChanged. When the result is
     * flagged immediate, only the progress indicator is cleared. Otherwise an OK code updates the
     * shown label and header image, and any other code shows the watch's message.
     */
    private void handleUpdateResult(String label, int futureType, SendResult sendResult) throws Exception {
        hideProgress();
        if (sendResult.immediate) {
            return;
        }

        if (WatchEventHelper.getResultCode(sendResult) == WatchEventHelper.ResultStatus.OK.getCode()) {
            nameView.setText(label);
            headerView.setBackgroundResource(cardIcons[Math.abs(0 - futureType)]);
        } else {
            DialogUtils.showMessageDialog(this, WatchEventHelper.getMsgFromSendResult(sendResult));
        }
    }

    /**
     * Any exception from the send or the database write lands here; the user sees a generic
     * message while the throwable is only logged.
     */
    private void handleUpdateError(Throwable throwable) throws Exception {
        // 异常时
        hideProgress();
        DialogUtils.showMessageDialog(this, getString(R.string.error_msg_unknow));
        MPLog.w("CreatingEntranceCardFinishActivity", "error when updateEntranceCard", throwable);
    }

    @Override
    public void onLabelChanged(String label, int futureType) {
        // Nothing is sent when both the label and the type match the stored card, so reselecting
        // the same option costs no round trip.
        if (TextUtils.equals(cardItem.getCardName(), label) && cardItem.getType() == futureType) {
            return;
        }

        showProgress(getString(R.string.processing));
        // The request carries the name made unique by the helper, while handleUpdateResult
        // displays the label the user chose.
        String uniqueName = nameEditorHelper.getUniqueName(label);

        addDisposable(updateCardSingleOnIo(cardItem, uniqueName, futureType).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            handleUpdateResult(label, futureType, it);
        }, e -> handleUpdateError(e)));
    }

    public static Intent newIntent(Context context, EntranceCardItem cardItem) {
        Intent intent = new Intent(context, CreatingEntranceCardFinishActivity.class);
        intent.putExtra("INTENT_KEY_CARD_ITEM", cardItem);
        return intent;
    }

    /**
     * Defers the blocking send until subscription and runs it on the io scheduler. An exception
     * thrown inside updateEntranceCard reaches subscribers as an error rather than as a result.
     */
    public static Single<SendResult<Void>> updateCardSingleOnIo(EntranceCardItem cardItem, String name, int type) {
        return Single.<SendResult<Void>>create(emitter -> {
            updateEntranceCard(cardItem, name, type, emitter);
        }).subscribeOn(Schedulers.io());
    }

    public static void updateEntranceCard(EntranceCardItem cardItem, String name, int type, SingleEmitter emitter)
            throws Exception {

        // Blocks the calling thread until the watch replies or the five-minute timeout passes.
        SendResult rst = RemoteManager.getInstance()
                .send(RemoteManager.getInstance().getSenderCreator().createUpdateEntranceCardSender(cardItem.getCardAid(), name, type))
                .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);

        // The card object and the database row change only for a non-immediate OK result. In every
        // case the raw result is emitted, so callers decide what to show.
        if (!rst.immediate) {
            int resultCode = WatchEventHelper.getResultCode(rst);
            if (resultCode == WatchEventHelper.ResultStatus.OK.getCode()) {
                // 更新卡片信息并写入数据库
                cardItem.setCardName(name);
                cardItem.setType(type);

                // Only card_name and ext_data are written, keyed by the card AID. ext_data is
                // built after the item's name and type were set.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put("card_name", name);
                contentValues.put("ext_data", cardItem.buildExtraData());
                new CardDaoImpl(MeizuPayApp.get()).updateCardByAid(cardItem.getCardAid(), contentValues);
            }
        }

        emitter.onSuccess(rst);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance_card_creating_finish);

        // Without the card extra the screen cannot work, so it closes at once, before any view
        // lookup.
        cardItem = getIntent().getParcelableExtra("INTENT_KEY_CARD_ITEM");
        if (cardItem == null) {
            finish();
            return;
        }

        // 生成门禁卡成功

        nameView = findViewById(R.id.name);
        headerView = findViewById(R.id.header);

        // The shown title is the label for the card's type, not the stored card name; the stored
        // name is handed to NameEditorHelper.
        String cardName = NameEditorHelper.getLabelName(this, cardItem.getType());
        nameEditorHelper = new NameEditorHelper(this, cardItem.getCardName());
        cardLabelEditLayout = findViewById(R.id.name_editor);
        cardLabelEditLayout.setCardLabelEditListener(this);
        cardLabelEditLayout.setNameEditorHelper(nameEditorHelper);

        nameView.setText(cardName);
        headerView.setBackgroundResource(cardIcons[Math.abs(0 - cardItem.getType())]);


        BottomButtonBar bottomButtonBar = findViewById(R.id.bottomButton);
        bottomButtonBar.setButtonClickListener(new BottomButtonBar.OnButtonClickListener() {
            @Override
            public void onMainClick() {
                renameCard();
            }
        });
        CompleteToast.makeText(this, "门卡已生成", Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the card detail for the current item, then finishes this screen so back does not
     * return to it.
     */
    public final void openCardAndFinish() {
        CardRouter.startCardDetail(CreatingEntranceCardFinishActivity.this, cardItem);
        finish();
    }

    /**
     * Compares the displayed name with the stored one. If they are equal there is nothing to
     * upload. A name the helper already holds triggers the duplicate dialog. Anything else is sent
     * with the card's current type before the detail screen opens.
     */
    public final void renameCard() {
        String curName = nameView.getText().toString();

        // 默认不修改用户选择的名字，所以，不用更新缓存，和上传，直接返回
        if (TextUtils.equals(cardItem.getCardName(), curName)) {
            openCardAndFinish();
            return;
        }

        if (nameEditorHelper.containsName(curName)) { // 无法使用该名字
            // 询问用户是修改名称还是使用当前名称
            new AlertDialog.Builder(this, DialogUtils.dialogTheme).setMessage("已有相同名称的门禁卡，请修改名称后完成开通")
                    .setPositiveButton("修改名称", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 名字已存在，需要到对话框重新修改
                            // 弹出对话框，供用户选择
                            nameEditorHelper.showNameEditDialog("修改门卡名称", null,
                                    cardItem.getCardName(),
                                    cardItem.getType(),
                                    new ICallback() {
                                        @Override
                                        public void onResult(Result result) {
                                            super.onResult(result);

                                            TsmCardInfo.ExtraInfo extraInfo = (TsmCardInfo.ExtraInfo) result.getData();
                                            String newLabel = extraInfo.cardLabel;
                                            int newType = extraInfo.cardType;

                                            if (TextUtils.equals(newLabel, cardItem.getCardName())
                                                    && newType == cardItem.getType()) {
                                                // 距离上次名称没变，不更新
                                                openCardAndFinish();
                                                return;
                                            }

                                            showProgress(getString(R.string.processing));
                                            addDisposable(updateCardSingleOnIo(cardItem, newLabel, newType)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(rst -> {
                                                        handleRenameResult(rst);
                                                    }, err -> {
                                                        handleRenameError(err);
                                                    }));
                                        }

                                        // Same handling as handleUpdateResult, except that success
                                        // leaves this screen instead of refreshing the header.
                                        private void handleRenameResult(SendResult result) throws Exception {
                                            hideProgress();

                                            if (result.immediate) {
                                                return;
                                            }

                                            int ret = WatchEventHelper.getResultCode(result);
                                            if (ret == WatchEventHelper.ResultStatus.OK.getCode()) {
                                                openCardAndFinish();
                                            } else {
                                                DialogUtils.showMessageDialog(CreatingEntranceCardFinishActivity.this, WatchEventHelper.getMsgFromSendResult(result));
                                            }
                                        }

                                        private void handleRenameError(Throwable throwable) throws Exception {

                                            hideProgress();

                                            // 异常时
                                            DialogUtils.showMessageDialog(CreatingEntranceCardFinishActivity.this, getString(R.string.error_msg_unknow));
                                            MPLog.w("CreatingEntranceCardFinishActivity", "error when updateEntranceCard", throwable);
                                        }

                                    });
                        }
                    }).setNegativeButton("使用当前名称", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Keeps the current name and leaves without sending anything to the watch.
                    openCardAndFinish();
                }
            }).show();
        } else {
            showProgress(getString(R.string.processing));
            // Only the name changes here; the type stays what the card already has.
            addDisposable(updateCardSingleOnIo(cardItem, curName, cardItem.getType())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rst -> {
                        // As in the other paths, an immediate result only clears the progress.
                        // Success opens the card detail, and a failure code keeps the user here
                        // with the watch's message.
                        hideProgress();
                        if (rst.immediate) {
                            return;
                        }
                        if (WatchEventHelper.getResultCode(rst) == WatchEventHelper.ResultStatus.OK.getCode()) {
                            openCardAndFinish();
                        } else {
                            DialogUtils.showMessageDialog(CreatingEntranceCardFinishActivity.this, WatchEventHelper.getMsgFromSendResult(rst));
                        }
                    }, err -> handleUpdateError(err)));
        }
    }

    /**
     * Back goes through the same rename flow as the main button, so leaving the screen still
     * confirms or uploads the displayed name.
     */
    @Override
    public void onBackAction() {
        renameCard();
    }
}
