/*
 * Drives deletion of one bus card, received as the "card_item" extra. The screen moves between
 * three states: delete info, deleting and failed-with-retry. Deleting with no delete app first
 * passes an account check; retry skips it. startDeleteJob either hands off to the card's own
 * delete app or queues a DeleteAppJob on SEJobManager. Its result comes back through
 * LiveDataResponse to onDeleteResult, which moves to the UI thread. onDeleteFinished then either
 * finishes with RESULT_OK or shows the failure view. The deleting flag makes back presses show a
 * wait dialog while a job is in flight.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.meizu.common.widget.CompleteToast;
import com.meizu.common.widget.LoadingTextView;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.job.se.DeleteAppJob;
import com.meizu.mznfcpay.buscard.job.se.SEJobManager;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.PackageManagerUtil;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.job.LiveDataResponse;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.ui.ProgressDialogHelper;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.AccountVerifyDialog;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.common.widget.BottomButtonBar;
import com.meizu.wear.meizupay.ui.common.widget.WatchCardWithStatusView;
import com.mzpay.log.MPLog;

import flyme.support.v7.app.AlertDialog;

public class BusCardDeleteActivity extends TmpBaseActivity {

  public TextView titleTextView;
  public TextView descTextView;
  public TextView summaryTextView;
  public View loadingLayout;
  public LoadingTextView loadingTextView;
  public ViewGroup deletingLayout;

  public BottomButtonBar deleteButtonBar;

  public AlertDialog deleteDialog;
  public ProgressDialogHelper progressDialogHelper;

  public BusCardItem cardItem;
  public BottomButtonBar retryButtonBar;
  public WatchCardWithStatusView cardStatusView;
  /**
   * Only feeds formatFee for the ${applyFee} placeholder and the default message. At 0, that text
   * is empty.
   */
  public int applyFee = 0;
  /**
   * True from queuing a DeleteAppJob until onDeleteFinished runs; the back handler reads it.
   */
  public boolean deleting;

  public static Intent createIntent(Context context, BaseCardItem mCardItem) {
    Intent intent = new Intent(context, BusCardDeleteActivity.class);
    intent.putExtra("card_item", mCardItem);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_delete_buscard);

    // Returning right after finish() keeps initViews and the rest from running with a null
    // cardItem.
    if (!loadCardFromIntent()) {
      MPLog.i("init param failed in BusCardDeleteActivity");
      finish();
      return;
    }

    initActionBar();
    initViews();
    // Activate status 21 opens straight into the deleting view instead of the delete info.
    if (cardItem.getActivateStatus() == 21) {
      showDeleting();
    } else {
      showDeleteInfo();
    }

    StatsAssist.logBusDeleteEnter(cardItem.getCardAid());
  }

  /**
   * Returns false when there is no intent or the extra is missing, which makes onCreate close the
   * screen.
   */
  public final boolean loadCardFromIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      cardItem = intent.getParcelableExtra("card_item");
    }
    return cardItem != null;
  }

  public final void initActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("删除交通卡");
    }
  }

  public final void initViews() {
    if (progressDialogHelper == null) {
      progressDialogHelper = new ProgressDialogHelper(this);
    }

    cardStatusView = findViewById(R.id.card_with_status_view);
    cardStatusView.setDismissStatusTitleAndDesc(true);
    cardStatusView.bindCard(cardItem);

    loadingLayout = findViewById(R.id.loading_layout);
    deletingLayout = findViewById(R.id.text1_deleting_layout);

    // Inflated without a parent. showDeleting attaches it to deletingLayout, and showDeleteFailed
    // detaches it with removeAllViews.
    loadingTextView = (LoadingTextView) View.inflate(this, R.layout.widget_buscard_operating_status_view, null);
    titleTextView = (TextView) findViewById(R.id.text1);
    descTextView = (TextView) findViewById(R.id.text2);
    summaryTextView = (TextView) findViewById(R.id.text3);

    deleteButtonBar = (BottomButtonBar) findViewById(R.id.btnDelete);
    retryButtonBar = findViewById(R.id.btnRetry);
    deleteButtonBar.setButtonClickListener(deleteClickListener);
    retryButtonBar.setButtonClickListener(retryClickListener);
  }

  /**
   * Field initializers run at construction, so both listeners exist before initViews registers
   * them in onCreate.
   */
  public BottomButtonBar.ButtonClickListener deleteClickListener = new BottomButtonBar.OnButtonClickListener() {
    @Override
    public void onMainClick() {
      verifyAccountAndDelete();
    }
  };
  /**
   * Retry goes straight to the job without repeating the account check.
   */
  public BottomButtonBar.ButtonClickListener retryClickListener = new BottomButtonBar.OnButtonClickListener() {
    @Override
    public void onMainClick() {
      startDeleteJob();
    }
  };

  public final void startDeleteJob() {
    StatsAssist.logBusDeleteStart(cardItem.getCardAid());
    // When the card is handled by an external app, no job is queued and the screen stays in its
    // current state.
    if (redirectToDeleteApp()) {
      return;
    }

    showDeleting();
    // Read once before queuing and passed through the response callback to onDeleteFinished.
    final boolean holding = cardItem.isDefaultCard();
    DeleteAppJob job = new DeleteAppJob(cardItem.getCardAid(), cardItem.getAppCode(),
        new LiveDataResponse<>(this, model -> onDeleteResult(holding, model))).from("DeleteActivity");
    SEJobManager.getInstance().addJob(job);
    deleting = true;
  }

  // Cards issued with their own delete app must be removed through that app
  public final boolean redirectToDeleteApp() {
    // The debug flag forces deletion through this screen even for cards with a delete app.
    if (DbgUtils.debugDeleteBusByMzPay) {
      return false;
    }

    if (cardItem.isLocalCard() || !cardItem.hasDeleteApp()) {
      return false;
    }

    // Returns true with an install hint so no job runs while the required app is absent.
    if (!PackageManagerUtil.isPackageInstalled(this, cardItem.getDeletePackageName())) {
      Toast.makeText(this, getString(R.string.buscard_delete_install_app, cardItem.getDeleteAppName()), Toast.LENGTH_SHORT).show();
      return true;
    }

    Intent intent = getPackageManager().getLaunchIntentForPackage(cardItem.getDeletePackageName());
    // Launches the app only if its launch intent resolves to an activity; otherwise it tells the
    // user to open the app. Both paths return true.
    if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } else {
      Toast.makeText(this, "请打开" + cardItem.getDeleteAppName() + "进行删卡", Toast.LENGTH_SHORT).show();
    }
    return true;
  }

  /**
   * AppUtils.formatAmount is used only for positive amounts. A fee of 0 or below gives an empty
   * string, so the placeholders and format arguments simply disappear.
   */
  public String formatFee(int fee) {
    if (fee > 0) {
      String summary = getString(R.string.buscard_delete_fee, AppUtils.formatAmount(fee));
      return summary;
    }
    return "";
  }

  public final void showDeleteInfo() {
    updateDeleteTexts();
  }

  /**
   * Clears the in-flight flag and any wait dialog from the back handler before showing the
   * outcome. A success toast uses the application context because the activity finishes right
   * away.
   */
  public final void onDeleteFinished(int resultCode, String resultMsg, boolean success, boolean holding) {

    deleting = false;
    if (deleteDialog != null) {
      deleteDialog.dismiss();
      deleteDialog = null;
    }
    loadingTextView.stopLoading();

    if (success) {
      CompleteToast.makeText(getApplicationContext(), R.string.delete_card_result_success, Toast.LENGTH_SHORT).show();
      MPLog.d("BusCardDeleteActivity", "delete bus card success.");
      setResult(RESULT_OK);
      finish();
    } else {
      showDeleteFailed(resultMsg);
    }

  }

  /**
   * Shows the info state. A card-supplied delete title or summary is a template in which
   * ${balance} and ${applyFee} are replaced by formatFee text. For example, balance 0 and applyFee
   * 0 replace both with empty strings. Without a template, resource strings are used.
   */
  public final void updateDeleteTexts() {
    progressDialogHelper.dismissProgressDialogDirectly();
    descTextView.setVisibility(View.VISIBLE);
    deleteButtonBar.setVisibility(View.VISIBLE);
    loadingLayout.setVisibility(View.GONE);
    titleTextView.setText(getResources().getString(R.string.buscard_delete_title, cardItem.getCardName()));

    if (!TextUtils.isEmpty(cardItem.getDeleteTitle())) {
      descTextView.setText(cardItem.getDeleteTitle()
          .replace("${balance}", formatFee(cardItem.getCardBalance()))
          .replace("${applyFee}", formatFee(applyFee)));
    } else {
      descTextView.setText(getResources().getString(R.string.buscard_delete_message,
          formatFee(cardItem.getCardBalance()), formatFee(applyFee)));
    }

    if (!TextUtils.isEmpty(cardItem.getDeleteSummary())) {
      summaryTextView.setText(cardItem.getDeleteSummary()
          .replace("${balance}", formatFee(cardItem.getCardBalance()))
          .replace("${applyFee}", formatFee(applyFee)));
    } else {
      summaryTextView.setText(R.string.buscard_delete_message_ext);
    }
  }

  /**
   * Hides every other state and shows the retry bar. An empty or null reason falls back to the
   * keep_network string filled with the delete label.
   */
  public final void showDeleteFailed(String reason) {
    titleTextView.setText("删除失败");
    titleTextView.setVisibility(View.VISIBLE);
    deletingLayout.removeAllViews();
    deletingLayout.setVisibility(View.GONE);
    descTextView.setVisibility(View.GONE);
    deleteButtonBar.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.GONE);
    summaryTextView.setVisibility(View.VISIBLE);
    retryButtonBar.setVisibility(View.VISIBLE);

    if(TextUtils.isEmpty(reason)){
      reason = getString(R.string.keep_network,getString(R.string.delete));
    }

    summaryTextView.setText(reason);

  }

  public final void showDeleting() {
    titleTextView.setVisibility(View.GONE);
    deletingLayout.setVisibility(View.VISIBLE);
    // Android rejects adding a view that already has a parent, so the loading view is added only
    // on the first entry into this state.
    if (loadingTextView.getParent() == null) {
      deletingLayout.addView(loadingTextView);
    }
    loadingTextView.setLoadText(getString(R.string.buscard_deleting));
    loadingTextView.startLoading();
    descTextView.setVisibility(View.GONE);
    summaryTextView.setVisibility(View.VISIBLE);
    summaryTextView.setText(R.string.buscard_deleting_msg);

    deleteButtonBar.setVisibility(View.GONE);
    retryButtonBar.setVisibility(View.GONE);

  }

  /**
   * Cards with a delete app skip the account check because startDeleteJob will redirect them
   * anyway.
   */
  public final void verifyAccountAndDelete() {
    if (cardItem.hasDeleteApp()) {
      startDeleteJob();
      return;
    }

    // The user id comes from getSecondValue, or from resolveValue when that is empty. A non-empty
    // id is padded with spaces before being inserted into the second message.
    String userId = FlymeEnviroment.getInstance().getSecondValue();
    if (TextUtils.isEmpty(userId)) {
      userId = FlymeEnviroment.getInstance().resolveValue();
    }
    if (!TextUtils.isEmpty(userId)) {
      userId = " " + userId + " ";
    }
    String message1 = TextUtils.isEmpty(cardItem.getDeleteConfirmMsg()) ?
        getString(R.string.delete_card_verify_pwd_msg) : cardItem.getDeleteConfirmMsg();
    new AccountVerifyDialog().setTitleRes(R.string.entranceCard_auth_account_check)
        .setMessage1(message1)
        .setMessage2(getString(R.string.shift_out_verify_account_msg2, userId))
        .setVerifyCallback(new AccountVerifyDialog.VerifyResult() {
          @Override
          public void onVerifyResult(boolean success) {
            // A failed verification does nothing, leaving the delete info on screen.
            if (success) {
              startDeleteJob();
            }
          }
        }).createDialog(this);
  }

  @Override
  public void onBackPressed2() {
    if (deleting) {
      // The dialog is kept so that onDeleteFinished or onDestroy can dismiss it.
      deleteDialog = DialogUtils.showMessageDialog(this, getString(R.string.deleting_card_please_wait));
    } else {
      super.onBackPressed2();
    }
  }

  @Override
  public void onDestroy() {
    // Closes any open dialogs before the activity is destroyed so they don't outlive it.
    if (progressDialogHelper != null) {
      progressDialogHelper.dismissProgressDialogDirectly();
    }
    if (deleteDialog != null) {
      deleteDialog.dismiss();
      deleteDialog = null;
    }
    super.onDestroy();
  }

  private void onDeleteResult(boolean holding, TsmRespModel resultModel) {

    MPLog.d("BusCardDeleteActivity", "delete result:" + resultModel);
    runOnUiThread(new Runnable() {
      public void run() {

        // A null response counts as failure with code -1 and no message, which showDeleteFailed
        // replaces with its fallback text.
        if (resultModel == null) {
          onDeleteFinished(-1, null, false, holding);
        } else {
          onDeleteFinished(resultModel.getResultCode(), resultModel.getResultMsg(),
              resultModel.isSuccess(), holding);
        }
      }
    });
  }
}
