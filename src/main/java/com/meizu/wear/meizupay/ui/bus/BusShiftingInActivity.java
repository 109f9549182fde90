/*
 * Shows progress while a transit card app is moved onto the device, then switches to a result view
 * once the stored card reaches a usable state. onCreate builds a placeholder card from the passed
 * app, registers a content observer on the card provider and starts the shift-in action. Each
 * provider change triggers an asynchronous query for the card by AID; the query callback rebinds
 * the card view and, when the card is ready, clears the loading flag and reveals the button. The
 * loading flag decides whether back is blocked with a busy dialog.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meizu.mznfcpay.buscard.job.action.ShiftInBusCardAction;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.dialog.OpenCardBusyDialog;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.basecard.BaseCardInfoLoaderCallbacks;
import com.meizu.wear.meizupay.ui.cards.CardRouter;
import com.meizu.wear.meizupay.ui.common.widget.ButtonProxy;
import com.meizu.wear.meizupay.ui.common.widget.WatchCardWithStatusView;
import com.mzpay.log.MPLog;

public class BusShiftingInActivity extends TmpBaseActivity {

    public GetAppListModel.App app;
    public BaseCardItem cardItem = new BaseCardItem();

    public AimCardContentObserver contentObserver;
    public QueryHandler queryHandler;
    /**
     * Stays true until a query finds the card available or ready; while true, back shows the busy
     * dialog instead of leaving.
     */
    public boolean loading = true;

    public ButtonProxy mainButton;
    public TextView titleView;
    public TextView descView;
    public WatchCardWithStatusView cardStatusView;
    public View bottomButtonRoot;

    /**
     * Returns null when either argument is null; the app is stored under "bus_card_item", the key
     * readAppFromIntent reads.
     */
    public static Intent createIntent(Context context, GetAppListModel.App app) {
        if (context == null || app == null) {
            MPLog.logWarnTagged("BusShiftingInActivity", "Missing necessary info." +
                    "context" + context + "/support card info:" + app);
            return null;
        } else {
            Intent intent = new Intent(context, BusShiftingInActivity.class);
            intent.putExtra("bus_card_item", app);
            return intent;
        }
    }

    @Override
    public void handleBackPressed() {
        if (loading) {
            OpenCardBusyDialog.Companion.showShiftingIn(getSupportFragmentManager());
        } else {
            super.handleBackPressed();
        }
    }

    public final void readAppFromIntent() {
        Intent intent = getIntent();
        app = intent.getParcelableExtra("bus_card_item");
        // The query handler is created here, before onCreate registers the observer, so the first
        // change notification already has a handler to query with.
        queryHandler = new QueryHandler(getContentResolver());
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_shift_in_finish_title);
        descView = findViewById(R.id.tv_shift_in_finish_desc);
        bottomButtonRoot = findViewById(R.id.widget_bottom_button_single_root_view);
        mainButton = new ButtonProxy(findViewById(R.id.main_button));
        mainButton.setTextRes(R.string.view);
        bottomButtonRoot.setVisibility(View.GONE);
        mainButton.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap closes the screen; card detail opens only when isCardReady holds.
                finish();
                if (isCardReady()) {
                    CardRouter.startCardDetail(BusShiftingInActivity.this, cardItem);
                }
            }
        });
        cardStatusView = findViewById(R.id.watch_card_with_status_view);

        // Placeholder card built from the app, so the view has something to show before the
        // provider has a stored row; the first queried row replaces these fixed status values.
        cardItem.setCardName(app.cardName);
        cardItem.setCardAid(app.instanceId);
        cardItem.setMzCardIconUrl(app.cardLogo);
        cardItem.setVirtualCardRefId(app.instanceId);
        cardItem.setCardStatus(4);
        cardItem.setActivateStatus(1);
        cardItem.setCardType(1);
        cardStatusView.bindCard(cardItem);
    }

    /**
     * Asynchronous query with token 0, matched by card_aid against the app's instance ID; results
     * arrive in QueryHandler.onQueryComplete.
     */
    public final void queryCardState() {
        queryHandler.startQuery(0, null, Provider.CARD_ITEM_URI,
                BaseCardInfoLoaderCallbacks.projection,
                "card_aid=?",
                new String[]{app.instanceId}, null);
    }

    public final void startShiftIn() {
        ShiftInBusCardAction.shiftInApp(app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_shift_in);

        readAppFromIntent();

        initViews();


        contentObserver = new AimCardContentObserver(new Handler(Looper.getMainLooper()));
        // Registered before startShiftIn, so provider changes made while shifting in are observed;
        // notifyForDescendants is true, so changes under child URIs also count.
        getContentResolver().registerContentObserver(Provider.CARD_URI, true, contentObserver);

        startShiftIn();
    }

    /**
     * Example: status 16 is ready; status 1 is ready only with activate status 10, so the
     * placeholder's status 4 and activate status 1 are not ready.
     */
    public final boolean isCardReady() {
        if (cardItem == null) {
            return true;
        }
        int cardState = cardItem.getCardStatus();
        int activateStatus = cardItem.getActivateStatus();
        return cardState == 16 || (cardState == 1 && activateStatus == 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (contentObserver != null) {
            getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
    }

    public class AimCardContentObserver extends ContentObserver {
        public AimCardContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryCardState();
        }
    }

    public class QueryHandler extends AsyncQueryHandler {

        public QueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            // Only the first row is read; an empty or null cursor leaves the screen unchanged and
            // loading stays true.
            if (cursor != null && cursor.moveToFirst()) {
                if (token == 0) {
                    cardItem = BaseCardInfoLoaderCallbacks.readCardItem(cursor);
                    cardStatusView.bindCard(cardItem);
                    if (cardItem.isAvailable()
                            || isCardReady()) {
                        loading = false;
                        // A card that is available but not ready gets the finished label instead
                        // of view, and tapping it only closes the screen.
                        mainButton.setTextRes(isCardReady() ? R.string.view
                                : R.string.finished);
                        bottomButtonRoot.setVisibility(View.VISIBLE);
                        if (cardItem.isAvailable()) {
                            titleView.setVisibility(View.VISIBLE);
                            // The description stays visible only for the one AID compared here;
                            // other available cards hide it.
                            if (!"535A542E57414C4C45542E454E56".equals(cardItem.getCardAid())) {
                                descView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // The cursor is closed on every path, including an unmatched token or an empty result.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
