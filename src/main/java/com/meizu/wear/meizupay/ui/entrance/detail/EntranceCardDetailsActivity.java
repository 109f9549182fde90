/*
 * Shows the details of one entrance card and lets the user rename or delete it. initViews inflates
 * the label stub once and wires the name row to a NameEditorHelper dialog. A changed name or type
 * is sent to the watch on an IO thread. Only when the reply carries the OK code are the item and
 * the local card table changed, after which the name row is updated on the main thread. Deletion
 * queues a DeleteCardJob with the SE job manager; its response is moved to the UI thread, where
 * success closes the screen. Many base-class hooks are overridden to turn off trade lists, service
 * numbers and the card loader.
 */
package com.meizu.wear.meizupay.ui.entrance.detail;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.content.Loader;

import com.meizu.common.widget.CompleteToast;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.job.se.SEJobManager;
import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.entrance.job.DeleteCardJob;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.job.LiveDataResponse;
import com.meizu.mznfcpay.model.TsmCardInfo;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;
import com.meizu.wear.meizupay.ui.basecard.BaseCardDetailActivity;
import com.meizu.wear.meizupay.ui.basecard.CustomMenu;
import com.meizu.wear.meizupay.ui.basecard.CustomMenuItem;
import com.meizu.wear.meizupay.ui.trade.adapter.BaseTradeListAdapter;
import com.mzpay.log.MPLog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EntranceCardDetailsActivity extends BaseCardDetailActivity {
    private static final String TAG = "EntranceCardDetailsActivity";

    public View verifyContainer;
    public TextView titleView;
    public EditableCardNameContainer nameContainer;
    /**
     * A ViewStub can inflate only once and leaves the hierarchy afterwards, so this flag stops a
     * second initViews from calling inflate on a missing stub.
     */
    public boolean labelInflated = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (!labelInflated) {
            ViewStub viewStub = (ViewStub) this.findViewById(R.id.entrance_card_label);
            viewStub.inflate();
            labelInflated = true;
        }
        verifyContainer = findViewById(R.id.entrance_card_verify_container);
        titleView = this.findViewById(R.id.card_info_title);
        titleView.setText("卡片名称");
        nameContainer = this.findViewById(R.id.entrance_detail_name);
        nameContainer.setName(cardItem.getCardName());
        nameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntranceCardItem item = getEntranceCardItem();
                // The helper leaves the card's current name out of its duplicate list, so keeping
                // the same name is not flagged as taken.
                NameEditorHelper helper = new NameEditorHelper(EntranceCardDetailsActivity.this, item.getCardName());
                // The item argument is null, so the dialog does not touch the card; updateCardName
                // changes it only after the watch confirms.
                helper.showNameEditDialog("修改门卡名称", null, item.getCardName(),
                        item.getType(), new ICallback() {

                            @Override
                            public void onResult(Result result) {
                                super.onResult(result);
                                TsmCardInfo.ExtraInfo extraInfo = (TsmCardInfo.ExtraInfo) result.getData();
                                String cardName = extraInfo.cardLabel;
                                int type = extraInfo.cardType;
                                if (TextUtils.equals(cardName, item.getCardName())
                                        && type == item.getType()) {
                                    //如果类型和名字都没有改变，则不请求远端协议
                                    return;
                                }
                                showProcessing(EntranceCardDetailsActivity.this, getString(R.string.processing));
                                // The new name is captured here so the name row can show it once
                                // the update succeeds.
                                addDisposable(createUpdateRequest(item, cardName, type).observeOn(AndroidSchedulers.mainThread()).subscribe((r) -> this.handleUpdateResult(cardName, r), e -> this.handleUpdateError(e)));
                            }

                            // Hides the loading state first. An immediate result changes nothing,
                            // the OK code updates the name row, and any other code shows the send
                            // message in a dialog.
                            private void handleUpdateResult(String name, SendResult<Void> result) throws Exception {
                                dismissLoadingOnResult(EntranceCardDetailsActivity.this);
                                if (result.immediate) {

                                } else if (WatchEventHelper.getResultCode(result) == WatchEventHelper.ResultStatus.OK.getCode()) {
                                    nameContainer.setName(name);
                                } else {
                                    DialogUtils.showMessageDialog(EntranceCardDetailsActivity.this, WatchEventHelper.getMsgFromSendResult(result));
                                }
                            }

                            // The loading state is hidden before the generic error dialog appears,
                            // so the two never overlap.
                            private void handleUpdateError(Throwable throwable) throws Exception {
                                dismissLoadingOnError(EntranceCardDetailsActivity.this);
                                DialogUtils.showMessageDialog(EntranceCardDetailsActivity.this, getString(R.string.error_msg_unknow));
                                MPLog.w(TAG, "error when updateEntranceCard", throwable);
                            }


                        });
            }
        });
        // The base layout's name and number text views are hidden; the editable name row takes
        // their place.
        View textViewName = findViewById(R.id.tv_card_name);
        textViewName.setVisibility(View.GONE);
        View textViewNumber = findViewById(R.id.tv_ecard_number);
        textViewNumber.setVisibility(View.GONE);
    }


    public static void showProcessing(EntranceCardDetailsActivity detailsActivity, String processing) {
        detailsActivity.showLoading(processing);
    }

    public static void dismissLoadingOnError(EntranceCardDetailsActivity activity) {
        activity.hideLoading();
    }

    public static void dismissLoadingOnResult(EntranceCardDetailsActivity activity) {
        activity.hideLoading();
    }

    public static Single<SendResult<Void>> createUpdateRequest(EntranceCardItem item, String name, int type) {
        return buildUpdateRequest(item, name, type);
    }

    public static Single<SendResult<Void>> buildUpdateRequest(EntranceCardItem item, String name, int type) {
        // The update runs only when subscribed, and then on the IO scheduler, because
        // updateCardName blocks.
        return Single.<SendResult<Void>>create(e -> updateCardName(item, name, type, e)).subscribeOn(Schedulers.io());
    }

    /**
     * Blocks for up to five minutes for the watch's reply. Only a non-immediate result with the OK
     * code changes the in-memory item and the local card row matched by AID, writing both the name
     * and the rebuilt ext_data. The result is emitted either way unless something throws.
     */
    public static void updateCardName(EntranceCardItem item, String cardName, int cardType, SingleEmitter<SendResult<Void>> e) throws Exception {
        String aid = item.getCardAid();
        SendResult<Void> result = RemoteManager.getInstance()
                .send(RemoteManager.getInstance().getSenderCreator().createUpdateEntranceCardSender(aid, cardName, cardType))
                .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);
        if (!result.immediate && WatchEventHelper.getResultCode(result) == WatchEventHelper.ResultStatus.OK.getCode()) {
            item.updateNameAndType(cardName, cardType);
            //更新本地缓存
            ContentValues contentValues = new ContentValues(1);
            contentValues.put("card_name", cardName);
            contentValues.put("ext_data", item.buildExtraData());
            CardDaoImpl daoImpl = new CardDaoImpl(MeizuPayApp.get());
            daoImpl.updateCardByAid(item.getCardAid(), contentValues);
        }
        e.onSuccess(result);
    }

    @Override
    public void onCardLoaded(BaseCardItem item) {
        super.onCardLoaded(item);
        cardView.bindData(item);
    }

    @Override
    public boolean supportsContentObserver() {
        return true;
    }

    /**
     * From here on the overrides switch off base features for this card: no loader, no trade list
     * or adapter, empty card number and name, no service number, and the card reported as
     * unusable.
     */
    @Override
    public Loader<Cursor> createCardLoader() {
        return null;
    }

    @Override
    public String getCardNumber() {
        return "";
    }

    @Override
    public void onTradeDetailClick() {

    }

    @Override
    public BaseTradeListAdapter createTradeAdapter(Cursor cursor) {
        return null;
    }

    /**
     * The cast throws if cardItem is not an EntranceCardItem.
     */
    public final EntranceCardItem getEntranceCardItem() {
        return (EntranceCardItem) cardItem;
    }

    @Override
    public String getCardName() {
        return "";
    }

    @Override
    public boolean hasServiceNumber() {
        return false;
    }

    @Override
    public boolean showTradeList() {
        return false;
    }

    @Override
    public boolean isCardUsable() {
        return false;
    }

    @Override
    public void deleteCard() {
        showLoading(getString(R.string.processing));
        DeleteCardJob job = new DeleteCardJob(cardItem.getCardAid(), new LiveDataResponse<>(this, r -> onDeleteResult(r)));
        SEJobManager.getInstance().addJob(job);
    }

    private void onDeleteResult(TsmRespModel respModel) {
        MPLog.d(TAG, "delete result:" + respModel);
        // The result is handled through runOnUi because it shows toasts and may finish the
        // activity.
        runOnUi(() -> handleDeleteResult(respModel));
    }

    /** The card is gone from the watch, so its detail screen closes. */
    private void onDeleteSuccess() {
        finish();
    }

    private void handleDeleteResult(TsmRespModel respModel) {
        // The loading state is hidden in every case; a null response only does that, with no toast
        // or stats entry.
        hideLoading();
        if (respModel != null && respModel.isSuccess()) {
            CompleteToast.makeText(this, getString(R.string.delete_card_result_success), Toast.LENGTH_LONG)
                    .show();
            MPLog.d(TAG, "delete entrance card success.");
            onDeleteSuccess();
            //统计卡片删除成功
            StatsAssist.logEntranceDelete(true, null);
        } else if (respModel != null) {
            String msg = respModel.getResultMsg();
            Toast.makeText(this, msg, Toast.LENGTH_SHORT)
                    .show();
            //统计卡片删除失败
            StatsAssist.logEntranceDelete(false, msg);
        }
    }

    @Override
    public String getServiceNumber2() {
        return "12345";
    }

    /**
     * ID 1 is the delete entry added in initMenu; all other IDs are ignored.
     */
    @Override
    public void onMenuItemSelected(CustomMenuItem menuItem) {
        if (menuItem.getId() == 1L) {
            showDeleteDialog();
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void initMenu(CustomMenu menu) {
        menu.addItem(1L, R.string.menu_item_set_delete_card);
    }

    @Override
    public void prepareMenu(CustomMenu menu) {
        // The delete entry is made visible again every time the menu is prepared.
        menu.findItem(1L).setVisible(true);
    }
}
