/*
 * Shows the progress and result of shifting a bus card out, driven by ShiftOutEvent notifications.
 * onCreate reads the card from the intent, builds the views, registers busCardListener with the
 * BusCardEventManager singleton, then starts a local or remote shift-out depending on the retry
 * extra. The listener moves each event onto the UI thread, where its status picks the shifting,
 * success or failure screen. That same status field also decides what the back key does, and the
 * listener is removed again in onDestroy.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meizu.common.interpolator.PathInterpolatorCompat;
import com.meizu.common.widget.LoadingTextView;
import com.meizu.mznfcpay.buscard.BusCardEventListener;
import com.meizu.mznfcpay.buscard.BusCardEventManager;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.event.ShiftOutEvent;
import com.meizu.mznfcpay.buscard.job.action.ShiftOutBusCardAction;
import com.meizu.mznfcpay.dialog.OpenCardBusyDialog;
import com.meizu.wear.meizupay.MeizuPayHomeActivity;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.common.widget.ButtonProxy;
import com.mzpay.log.MPLog;

public class BusShiftingOutActivity extends TmpBaseActivity {
    private static final String EXTRA_CARD_ITEM = "extra_card_item";
    private static final String EXTRA_IS_RETRY = "extra_is_retry";
    private static final String TAG = "BusShiftingOutActivity";
    private BusCardItem cardItem;
    private ViewSwitcher contentSwitcher;
    private TextView descTextView;
    private ButtonProxy mainButton;
    private View bottomButtonLayout;
    private LoadingTextView loadingTextView;
    // 0: shifting out, 1: succeeded, 2: failed
    private int status = -1;
    private TextView statusTextView;
    private ImageView cardImage;
    private ImageView resultImage;
    private ViewGroup textLayout;

    /**
     * Each event is posted through runOnUiThread, so the view changes in the show methods run on
     * the UI thread whatever thread the manager calls back on.
     */
    private BusCardEventListener busCardListener = new BusCardEventListener() {
        @Override
        public void onShiftOut(ShiftOutEvent event) {
            runOnUiThread(() -> forwardEvent(event));
        }

        private void forwardEvent(ShiftOutEvent event) {
            onShiftOutEvent(event);
        }
    };

    /**
     * isRetry decides in onCreate whether the first attempt uses shiftOutRemote (true) or shiftOut
     * (false).
     */
    public static Intent createIntent(Context context, BusCardItem item, boolean isRetry) {
        Intent intent = new Intent(context, BusShiftingOutActivity.class);
        intent.putExtra(EXTRA_CARD_ITEM, item);
        intent.putExtra(EXTRA_IS_RETRY, isRetry);
        return intent;
    }

    /**
     * While shifting (status 0) the user cannot leave and a busy dialog is shown instead. After
     * success (1) it goes to the home activity with FLAG_ACTIVITY_CLEAR_TOP. Failure (2), and the
     * initial -1 before any event arrives, fall back to the default handling.
     */
    @Override
    public void handleBackPressed() {
        if (status == 0) {
            OpenCardBusyDialog.Companion.showShiftingOut(this.getSupportFragmentManager());
        } else if (status == 1) {
            Intent home = new Intent(getApplicationContext(), MeizuPayHomeActivity.class);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
        } else {
            super.handleBackPressed();
        }
    }

    /**
     * The card must be read first; when it is missing the activity finishes and no views, listener
     * or shift-out are set up. The listener is added before the action starts, so events published
     * by that action are not missed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_shifting_out);
        if (readCardItem()) {
            initView();
            BusCardEventManager.getInstance().addListener(busCardListener);
            if (getIntent().getBooleanExtra(EXTRA_IS_RETRY, false))
                ShiftOutBusCardAction.shiftOutRemote(this.cardItem);
            else
                ShiftOutBusCardAction.shiftOut(cardItem);
        }
    }

    /**
     * finish() does not end onCreate, so the returned flag is what stops the caller from going on
     * with a null cardItem.
     */
    private boolean readCardItem() {
        Intent intent = getIntent();
        cardItem = intent.getParcelableExtra(EXTRA_CARD_ITEM);
        if (cardItem == null) {
            MPLog.log(TAG, "card item is null, bye...");
            finish();
        }
        return cardItem != null;
    }

    /**
     * Until the first event, the bottom buttons stay hidden and the switcher shows child 0.
     * loadingTextView is inflated with no parent so showShifting can insert it into textLayout.
     */
    private void initView() {
        mainButton = new ButtonProxy(findViewById(R.id.main_button));
        statusTextView = findViewById(R.id.tv_shift_card_status);
        descTextView = findViewById(R.id.tv_shift_card_desc);
        bottomButtonLayout = findViewById(R.id.bottom_button_layout);
        bottomButtonLayout.setVisibility(View.GONE);
        contentSwitcher = findViewById(R.id.vs_shift_card);
        contentSwitcher.setDisplayedChild(0);
        cardImage = findViewById(R.id.img_shift_card);
        resultImage = findViewById(R.id.img_shift_card_result);
        textLayout = findViewById(R.id.text1_shifting_layout);
        loadingTextView = (LoadingTextView) View.inflate(BusShiftingOutActivity.this,R.layout.widget_buscard_operating_status_view,null);
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered before teardown so later events no longer reach this
        // activity's views.
        BusCardEventManager.getInstance().removeListener(busCardListener);
        super.onDestroy();
    }

    public void onShiftOutEvent(ShiftOutEvent event) {
        if (event == null) return;
        applyShiftOutEvent(event);
    }

    private void applyShiftOutEvent(ShiftOutEvent event) {
        // status is stored before the switch, so back handling follows the latest event. A value
        // other than 0, 1 or 2 changes status but no view, and back then uses the default path.
        status = event.status;
        switch (status) {
            case 0:
                showShifting();
                break;
            case 1:
                showSuccess();
                break;
            case 2:
                showFailure(event.error);
                break;
        }
    }

    /**
     * The card image in textLayout is swapped for the animated loading text. The button is
     * disabled and its listener cleared, so a retry cannot be started while a shift-out is
     * running.
     */
    private void showShifting() {
        statusTextView.setVisibility(View.GONE);
        textLayout.setVisibility(View.VISIBLE);
        textLayout.removeView(cardImage);
        textLayout.addView(loadingTextView);
        loadingTextView.setLoadText(getString(R.string.shift_out_ongoing));
        loadingTextView.startLoading();
        descTextView.setText(R.string.shifting_out_desc);
        mainButton.setEnabled(false);
        mainButton.setClickListener(null);
        bottomButtonLayout.setVisibility(View.GONE);
        contentSwitcher.setDisplayedChild(0);
    }

    /**
     * removeAllViews drops both the loading text and the card image from textLayout before the
     * layout is hidden.
     */
    private void showSuccess() {
        textLayout.removeAllViews();
        textLayout.setVisibility(View.GONE);
        loadingTextView.stopLoading();
        statusTextView.setVisibility(View.VISIBLE);
        statusTextView.setText(R.string.shift_out_success);
        descTextView.setText(R.string.shift_out_desc);
        showBottomButtonLayout();
        mainButton.setTextRes(R.string.finished);
        mainButton.setEnabled(true);
        // Finished is wired to the normal back press path rather than closing the activity
        // directly.
        mainButton.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Fade animations are installed right before switching to child 1, so the move to the
        // result page fades.
        setupAnimations();
        contentSwitcher.setDisplayedChild(1);
        resultImage.setImageResource(R.mipmap.ic_buscard_shiftout_ok);
    }

    private void showFailure(String error) {
        textLayout.removeAllViews();
        statusTextView.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);
        loadingTextView.stopLoading();
        statusTextView.setText(R.string.shift_out_failed);
        // A non-empty error text from the event is shown as is; null or empty falls back to the
        // generic server-busy string.
        if (!TextUtils.isEmpty(error))
            descTextView.setText(error);
        else
            descTextView.setText(R.string.server_is_bussy);
        showBottomButtonLayout();
        mainButton.setTextRes(R.string.retry);
        mainButton.setEnabled(true);
        mainButton.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry always uses shiftOutRemote, and its progress and result come back
                // through busCardListener like the first attempt.
                ShiftOutBusCardAction.shiftOutRemote(cardItem);
            }
        });
        setupAnimations();
        contentSwitcher.setDisplayedChild(1);
        resultImage.setImageResource(R.mipmap.ic_buscard_shiftout_fail);
    }

    private void setupAnimations() {
        // One interpolator instance is shared by the fade-in and fade-out so both follow the same
        // curve.
        Interpolator fastOut = new PathInterpolatorCompat(0.3f, 0.0f, 0.7f, 1.0f);
        Animation a1 = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        a1.setInterpolator(fastOut);
        Animation a2 = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        a2.setInterpolator(fastOut);
        contentSwitcher.setInAnimation(a1);
        contentSwitcher.setOutAnimation(a2);
    }

    private void showBottomButtonLayout() {
        bottomButtonLayout.setVisibility(View.VISIBLE);
    }
}
