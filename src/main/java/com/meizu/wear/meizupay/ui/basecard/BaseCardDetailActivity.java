/*
 * Abstract base screen for a card's detail page. It reads the card from the launching Intent and
 * builds the card, info, service-number, trade-list and bottom-button views, leaving the card-type
 * specifics to subclasses through abstract hooks. Trade rows come from a LoaderManager loader with
 * id 0, which the subclass creates, and are shown by a subclass-built adapter. When the subclass
 * opts in, a ContentObserver on the card provider triggers an AsyncQueryHandler re-read of the
 * card row by AID; the result replaces cardItem and refreshes the bottom button. The toolbar's
 * action icon opens a popup built from a CustomMenu that subclasses fill and prepare.
 */
package com.meizu.wear.meizupay.ui.basecard;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.ui.view.CardWithStatusView;
import com.meizu.mznfcpay.ui.view.OnAvoidFastClickListener;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.bus.BusCardDetailActivity;
import com.meizu.wear.meizupay.ui.common.widget.BottomButtonBar;
import com.meizu.wear.meizupay.ui.common.widget.ButtonProxy;
import com.meizu.wear.meizupay.ui.entrance.detail.EntranceCardDetailsActivity;
import com.meizu.wear.meizupay.ui.trade.adapter.BaseTradeListAdapter;
import com.mzpay.log.MPLog;

import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.ShowAtBottomAlertDialog;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

public abstract class BaseCardDetailActivity extends TmpBaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    public BottomButtonBar bottomButtonBar;
    /**
     * Set from the Intent in onCreate and replaced by each fresh provider row; most methods below
     * assume it is non-null.
     */
    public BaseCardItem cardItem;
    public AimCardContentObserver cardObserver;
    public CardWithStatusView cardView;
    /**
     * Query results can arrive after the activity is gone, so both callbacks check isDestroyed
     * before touching state or views.
     */
    public final QueryHandler.IQueryHandlerCallback queryCallback = new QueryHandler.IQueryHandlerCallback() {
        @Override
        public void onCardQueried(BaseCardItem item) {
            if (BaseCardDetailActivity.this.isDestroyed()) {
                return;
            }
            // The row read from the provider replaces the Intent copy, so later calls see the
            // current card state.
            BaseCardDetailActivity.this.cardItem = item;
            BaseCardDetailActivity.this.onCardLoaded(item);
        }

        @Override
        public void onCardQueryEmpty() {
            if (BaseCardDetailActivity.this.isDestroyed()) {
                return;
            }
            BaseCardDetailActivity.this.onCardNotFound();
        }
    };
    /**
     * Observer callback that re-queries the card row; the selfChange flag is passed along but not
     * used.
     */
    public final AimCardContentObserver.IAimCardContentChangedCallback contentChangedCallback = selfChange -> onCardContentChanged(selfChange);
    public View chargeLayout;
    public TextView balanceText;
    public View moreInfoButton;
    public View tradeDetailLayout;
    public final CustomMenu customMenu = new CustomMenu();
    public AlertDialog confirmDialog;
    public TextView emptyView;
    public QueryHandler queryHandler;
    public boolean needsRefresh;
    /**
     * Row count of the last trade cursor; 0 when the loader delivered null. onTradeItemClick
     * decides on this value.
     */
    public int cursorCount;
    public BaseTradeListAdapter tradeAdapter;
    public View tradeListDivider;
    public View tradeListTitle;
    public MzRecyclerView tradeList;
    /**
     * From the "action_retry" extra; resetRetry consumes it once.
     */
    public boolean retryOnStart;
    public AppCompatImageView actionMenuView;
    /**
     * Created lazily when the popup is opened and set back to null when it is dismissed, so a
     * non-null value means the popup is currently showing.
     */
    public CustomOptionPopupMenu optionMenu;
    /**
     * The action icon's original drawable, captured in initActionBar; redDotIcon wraps it lazily.
     */
    public Drawable normalIcon;
    public RedDotDrawable redDotIcon;
    public Toolbar toolbar;
    public ButtonProxy rechargeButton;

    public abstract BaseTradeListAdapter createTradeAdapter(Cursor cursor);

    public abstract void deleteCard();

    public abstract Loader<Cursor> createCardLoader();

    public abstract void initMenu(CustomMenu menu);

    public abstract void onMenuItemSelected(CustomMenuItem item);

    public abstract void onTradeDetailClick();

    public abstract boolean supportsContentObserver();

    /**
     * Runs the card-row query off the UI thread. It holds its callback weakly, so a pending query
     * does not keep the callback (and through it the activity) reachable.
     */
    public static class QueryHandler extends AsyncQueryHandler {
        public final WeakReference<IQueryHandlerCallback> callbackRef;

        public interface IQueryHandlerCallback {
            void onCardQueried(BaseCardItem baseCardItem);

            void onCardQueryEmpty();
        }

        public QueryHandler(ContentResolver resolver, IQueryHandlerCallback callback) {
            super(resolver);
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            if (cursor == null) {
                return;
            }
            try {
                IQueryHandlerCallback callback = this.callbackRef.get();
                if (callback == null) {
                    return;
                }
                if (cursor.moveToFirst()) {
                    if (token == 0) {
                        callback.onCardQueried(BaseCardInfoLoaderCallbacks.readCardItem(cursor));
                    }
                } else {
                    callback.onCardQueryEmpty();
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Forwards provider change notifications to a weakly held callback; nothing is forwarded once
     * the callback has been collected.
     */
    public static class AimCardContentObserver extends ContentObserver {
        public final WeakReference<IAimCardContentChangedCallback> callbackRef;

        public interface IAimCardContentChangedCallback {
            void onContentChanged(boolean emptyMessage);
        }

        public AimCardContentObserver(Handler handler, IAimCardContentChangedCallback callback) {
            super(handler);
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onChange(boolean selfChange) {
            MPLog.logTaggedDebug("BaseCardDetailActivity", "AimCardContentObserver.onChange()");
            IAimCardContentChangedCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.onContentChanged(selfChange);
            }
        }
    }

    /**
     * Maps a card type to its detail screen. For example, 1 gives BusCardDetailActivity, 4 gives
     * EntranceCardDetailsActivity, and any other value, such as 0, gives null, so callers must
     * handle null.
     */
    public static Class<? extends BaseCardDetailActivity> getDetailActivityClass(int cardType) {
        if (cardType != 1) {
            if (cardType != 4) {
                return null;
            }
            return EntranceCardDetailsActivity.class;
        }
        return BusCardDetailActivity.class;
    }

    private void onPopupItemClick(AdapterView parent, View view, int position, long id) {
        // Position indexes the popup's visible items, not every item in customMenu.
        onMenuItemSelected(this.optionMenu.visibleItems.get(position));
    }

    private void onPopupDismiss() {
        // Clearing the reference makes hasOptionMenu return false and stops invalidateOptionsMenu
        // from updating a popup that is no longer showing.
        onMenuDismissed();
        this.optionMenu = null;
    }

    private void showOptionMenu(View view) {
        // Subclasses get a chance to adjust items before the menu is attached on each opening; the
        // popup object itself is reused only if it was not dismissed in between.
        prepareMenu(this.customMenu);
        if (this.optionMenu == null) {
            this.optionMenu = new CustomOptionPopupMenu(this);
        }
        this.optionMenu.setMenu(this.customMenu);
        this.optionMenu.setOnItemClickListener((parent, view2, position, id) -> {
            BaseCardDetailActivity.this.onPopupItemClick(parent, view2, position, id);
        });
        // Gravity value 5 is Gravity.RIGHT, so the drop-down aligns to the right edge of the
        // action icon it is anchored to.
        this.optionMenu.setDropDownGravity(5);
        this.optionMenu.setModal(true);
        this.optionMenu.setAnchorView(this.actionMenuView);
        this.optionMenu.setOnDismissListener(() -> {
            BaseCardDetailActivity.this.onPopupDismiss();
        });
        this.optionMenu.show();
        onMenuShown();
    }

    public void onMenuShown() {
    }

    public void onMenuDismissed() {
    }

    public void prepareMenu(CustomMenu customMenu) {
    }

    /**
     * With exactly one trade row, the tap goes to onTradeItemSelected with its position, which
     * does nothing in this class. With any other count, such as 3, the tap opens the full trade
     * detail through onTradeDetailClick.
     */
    public final void onTradeItemClick(int position) {
        if (this.cursorCount == 1) {
            onTradeItemSelected(position);
        } else {
            onTradeDetailClick();
        }
    }

    public void onTradeItemSelected(int position) {
    }

    /**
     * Does nothing unless initQueryAndObserver created the handler, i.e. when
     * supportsContentObserver is true. The query runs on the base card URI filtered by card_aid
     * with token 0; the AID-suffixed URI is built only for the log line.
     */
    public void queryCardItem2() {
        if (this.queryHandler != null) {
            Uri baseUri = Provider.CARD_ITEM_URI;
            Uri uri = Uri.parse(baseUri + "/" + this.cardItem.getCardAid());
            MPLog.logTaggedDebug("BaseCardDetailActivity", "queryCardItem() " + uri.toString());
            this.queryHandler.startQuery(0, null, baseUri, BaseCardInfoLoaderCallbacks.projection, "card_aid=?", new String[]{this.cardItem.getCardAid()}, null);
        }
    }

    /**
     * The whole text is one clickable span; tapping it opens the dialer prefilled with the given
     * number, not with the displayed text.
     */
    public final void setClickableNumber(TextView textView, final String text, final String number) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AppUtils.ClickableSpanWithOutUnderline() {
            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
                    BaseCardDetailActivity.this.startActivity(intent);
                }
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setLinkTextColor(getColor(R.color.mz_theme_color_blue));
        // setMovementMethod turns focusable and clickable on for the view, so they are switched
        // off after it; link taps are still handled by LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    public void setRedDot(boolean showReddot) {
        // The red-dot wrapper is built once from normalIcon and reused. If normalIcon was null,
        // redDotIcon stays null and the icon is cleared.
        if (showReddot) {
            if (this.redDotIcon == null) {
                Drawable drawable = this.normalIcon;
                if (drawable != null) {
                    RedDotDrawable wrap = RedDotDrawable.wrap(this, drawable);
                    this.redDotIcon = wrap;
                    wrap.setShowDot(true);
                }
            }
            this.actionMenuView.setImageDrawable(this.redDotIcon);
            return;
        }
        this.actionMenuView.setImageDrawable(this.normalIcon);
    }

    public int getBottomButtonTextRes() {
        BaseCardItem baseCardItem = this.cardItem;
        // A null card falls through to the pay-code label.
        if (baseCardItem != null && baseCardItem.isNfcCard()) {
            return R.string.card_details_bottom_button_nfccard;
        }
        return R.string.card_details_bottom_button_paycode;
    }

    public void showDeleteDialog() {
        // Refuses to run under the monkey test tool so random input cannot delete a card.
        if (ActivityManager.isUserAMonkey()) {
            MPLog.logDebugRaw("BaseCardDetailActivity", "Delete card is not allowed while running monkey, bye.");
            return;
        }
        ColorStateList[] colors = {getResources().getColorStateList(R.color.failed_color), getResources().getColorStateList(R.color.mz_theme_color_blue)};
        CharSequence[] options = new CharSequence[1];
        // Type 51 uses getDeleteMenuTitle, which returns the eID delete title. Other unbind-type
        // cards use the unbind prompt, and everything else uses the bank-card removal prompt.
        options[0] = 51 == this.cardItem.getCardType() ? getDeleteMenuTitle() : isUnbindCard() ? getString(R.string.unbind_confirm) : getString(R.string.remove_bank_card_confirm_message);
        // Closes any confirm dialog already showing before the field is overwritten, so no dialog
        // is left orphaned.
        dismissDialog();
        this.confirmDialog = new ShowAtBottomAlertDialog.Builder(this, DialogUtils.dialogTheme).setIconAttribute(android.R.attr.alertDialogIcon).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The single option has index 0, so picking it is the confirmation that triggers
                // the subclass's deleteCard.
                if (which == 0) {
                    BaseCardDetailActivity.this.deleteCard();
                }
            }
        }, true, colors).setGravity(Gravity.BOTTOM).create();
        DialogUtils.applyWindowType(this, this.confirmDialog);
        this.confirmDialog.show();
    }

    /**
     * Builds the label as a verb plus a card-type word. For example, type 0 gives the unbind
     * string followed by the bank-card type string. A bus card that is opened and has a delete
     * app, and type 51, each return a fixed string instead. Unlisted types, including 41, end with
     * the literal "卡片".
     */
    public final String getDeleteMenuTitle() {
        BaseCardItem baseCardItem = this.cardItem;
        if (baseCardItem == null) {
            return getString(R.string.menu_item_set_delete_card);
        }
        String deleteMenuText = getString(isUnbindCard() ? R.string.unbind : R.string.delete);
        int cardType = this.cardItem.getCardType();
        String string;
        if (cardType == 0) {
            string = getString(R.string.cardtype_bank);
        } else if (cardType == 1) {
            BusCardItem busCardItem = (BusCardItem) this.cardItem;
            if (busCardItem.isCardOpened() && busCardItem.hasDeleteApp()) {
                return getString(R.string.menu_item_delete_buscard);
            }
            string = getString(R.string.cardtype_bus);
        } else if (cardType == 3) {
            string = getString(R.string.card_alipay);
        } else if (cardType == 4) {
            string = getString(R.string.cardtype_entrance);
        } else if (cardType == 5) {
            string = getString(R.string.cardtype_paycode);
        } else if (cardType == 6 || cardType == 31 || cardType == 32) {
            string = getString(R.string.cardtype_buscode);
        } else if (cardType == 51) {
            return getString(R.string.eid_delete_title);
        } else {
            string = "卡片";
        }
        return deleteMenuText + string;
    }

    /**
     * The types listed here (0, 3, 41, 5, 6, 31, 32) are unbound rather than deleted; this choice
     * changes both the menu verb and the confirm prompt.
     */
    public final boolean isUnbindCard() {
        int cardType = this.cardItem.getCardType();
        return cardType == 0 || cardType == 3 || cardType == 41 || cardType == 5 || cardType == 6 || cardType == 31 || cardType == 32;
    }

    public final void setTradeListVisible(boolean visible) {
        this.tradeListTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.tradeListDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((View) this.tradeList.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void refreshBottomButton() {
        this.bottomButtonBar.setText(getBottomButtonTextRes());
        // The button shows only when the card is not security-locked and is available.
        this.bottomButtonBar.setVisibility(isCardUsable() ? View.VISIBLE : View.GONE);
    }

    public boolean isCardUsable() {
        // Assumes cardItem is set, which onCreate ensures before any view work.
        return !this.cardItem.isSecurityLock() && this.cardItem.isAvailable();
    }

    public void bindCardInfoViews() {
        ((TextView) findViewById(R.id.tv_card_name)).setText(getCardName());
        ((TextView) findViewById(R.id.tv_ecard_number)).setText(getCardNumber());
        ((TextView) findViewById(R.id.tv_balance)).setText(getBalanceText());
    }

    public String getBalanceText() {
        // Placeholder shown until a subclass supplies a real balance.
        return "__";
    }

    public abstract String getCardName();

    public abstract String getCardNumber();

    public abstract String getServiceNumber2();

    /**
     * Acts at most once per launch. It clears the flag before clicking, so a second call does
     * nothing, and resets OnAvoidFastClickListener's click time before the programmatic retry
     * click.
     */
    public final void resetRetry() {
        if (this.retryOnStart) {
            this.retryOnStart = false;
            OnAvoidFastClickListener.resetClickTime();
            this.cardView.performRetryClick();
        }
    }

    /**
     * Returns false when there is no Intent or no "card_item" extra; onCreate then finishes the
     * activity.
     */
    public boolean readIntentParams() {
        Intent intent = getIntent();
        boolean result = false;
        if (intent != null) {
            this.cardItem = (BaseCardItem) intent.getParcelableExtra("card_item");
            this.retryOnStart = intent.getBooleanExtra("action_retry", false);
        }
        if (this.cardItem != null) {
            result = true;
        }
        return result;
    }

    public final void dismissDialog() {
        Dialog dialog = this.confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
    }

    /**
     * Must run after readIntentParams and initActionBar. It binds cardItem into the views and
     * stores the view references that setTradeListVisible, onLoadFinished and refreshBottomButton
     * rely on later.
     */
    public void initViews() {
        CardWithStatusView cardWithStatusView = (CardWithStatusView) findViewById(R.id.card_with_status_view);
        this.cardView = cardWithStatusView;
        cardWithStatusView.bindData(this.cardItem);
        bindCardInfoViews();
        TextView servicePhoneView = (TextView) findViewById(R.id.tv_service_number);
        // Without a service number, the phone line is hidden rather than left empty.
        if (hasServiceNumber()) {
            setClickableNumber(servicePhoneView, getResources().getString(R.string.call_service_number), getServiceNumber2());
        } else {
            servicePhoneView.setVisibility(View.GONE);
        }

        MzRecyclerView mzRecyclerView = (MzRecyclerView) findViewById(R.id.trade_list);
        this.tradeList = mzRecyclerView;
        mzRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.tradeList.setVisibility(showTradeList() ? View.VISIBLE : View.GONE);
        // Row taps go through onTradeItemClick, which uses cursorCount to choose between
        // single-item selection and the full trade detail.
        this.tradeList.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                BaseCardDetailActivity.this.onTradeItemClick(position);
            }
        });
        this.chargeLayout = findViewById(R.id.bus_card_charge_layout);
        this.balanceText = (TextView) findViewById(R.id.tv_balance);
        this.moreInfoButton = findViewById(R.id.btn_more_info);
        this.tradeDetailLayout = findViewById(R.id.ll_trade_detail);
        this.rechargeButton = new ButtonProxy((Button) findViewById(R.id.btn_recharge));
        View findViewById = findViewById(R.id.trade_list_title);
        this.tradeListTitle = findViewById;
        findViewById.setVisibility(showTradeList() ? View.VISIBLE : View.GONE);
        View findViewById2 = findViewById(R.id.trade_list_title_divider);
        this.tradeListDivider = findViewById2;
        findViewById2.setVisibility(showTradeList() ? View.VISIBLE : View.GONE);
        this.emptyView = (TextView) findViewById(R.id.empty_item);
        this.bottomButtonBar = (BottomButtonBar) findViewById(R.id.bottomButton);
        this.bottomButtonBar.setText(getBottomButtonTextRes());
        refreshBottomButton();
    }

    /**
     * Captures the action icon's initial drawable as normalIcon and lets the subclass populate
     * customMenu once. prepareMenu runs later, each time the popup opens.
     */
    public final void initActionBar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle(R.string.activity_title_card_detail);
        this.toolbar.setNavigationOnClickListener(view -> {
            BaseCardDetailActivity.this.onNavigationClick(view);
        });
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(R.id.actionMenuView);
        this.actionMenuView = appCompatImageView;
        appCompatImageView.setOnClickListener(view -> {
            BaseCardDetailActivity.this.showOptionMenu(view);
        });
        this.normalIcon = this.actionMenuView.getDrawable();
        initMenu(this.customMenu);
    }

    /**
     * The handler and observer exist only for subclasses that opt in. The observer is registered
     * on CARD_URI with descendants included, so a change under any child URI also triggers a
     * re-query.
     */
    public final void initQueryAndObserver() {
        if (supportsContentObserver()) {
            this.queryHandler = new QueryHandler(getContentResolver(), this.queryCallback);
            // A null Handler means onChange is delivered directly instead of being posted to a
            // Looper.
            this.cardObserver = new AimCardContentObserver(null, this.contentChangedCallback);
            getContentResolver().registerContentObserver(Provider.CARD_URI, true, this.cardObserver);
        }
    }

    private void onCardContentChanged(boolean param) {
        queryCardItem2();
    }

    @Override
    public void invalidateOptionsMenu() {
        if (this.optionMenu != null) {
            prepareMenu(this.customMenu);
            this.optionMenu.setMenu(this.customMenu);
        }
    }

    @Override
    public boolean useDefaultActionBar() {
        return false;
    }

    public boolean hasOptionMenu() {
        return this.optionMenu != null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View view) {
        // Only the trade-detail row is handled; onLoadFinished registers this activity as its
        // listener once trades exist.
        if (view.getId() == R.id.ll_trade_detail) {
            onTradeDetailClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each later step reads cardItem, so a launch without one stops here.
        if (!readIntentParams()) {
            MPLog.logTaggedDebug("BaseCardDetailActivity", "init param failed in BaseCardDetailActivity");
            finish();
            return;
        }
        setContentView(R.layout.activity_card_detail);
        initActionBar();
        initViews();
        // When the trade list is shown, the load goes through the loader; otherwise a pending
        // retry is fired right away.
        if (showTradeList()) {
            startCardLoader();
        } else {
            resetRetry();
        }
        initQueryAndObserver();
    }

    @Override
    public void onDestroy() {
        // Mirrors initQueryAndObserver: unregisters the observer and drops queued query messages
        // so no callbacks arrive after destruction.
        if (supportsContentObserver()) {
            if (this.cardObserver != null) {
                getContentResolver().unregisterContentObserver(this.cardObserver);
            }
            AsyncQueryHandler asyncQueryHandler = this.queryHandler;
            if (asyncQueryHandler != null) {
                asyncQueryHandler.removeCallbacksAndMessages(null);
            }
        }
        super.onDestroy();
    }

    public boolean hasServiceNumber() {
        // Assumes cardItem is non-null.
        return !TextUtils.isEmpty(this.cardItem.getServiceNumber());
    }

    public void startCardLoader() {
        // createCardLoader is called here only to test whether a loader exists; onCreateLoader
        // calls it again to build the one actually used. A null result hides the trade list and
        // skips loading.
        if (createCardLoader() == null) {
            setTradeListVisible(false);
            return;
        }
        setTradeListVisible(showTradeList());
        // Reuses loader id 0: the first call initialises it and later calls restart it, so a new
        // query runs each time.
        Loader loader = getSupportLoaderManager().getLoader(0);
        if (loader == null) {
            getSupportLoaderManager().initLoader(0, null, this);
        } else {
            getSupportLoaderManager().restartLoader(0, null, this);
        }
    }

    public boolean showTradeList() {
        return true;
    }

    public void onLoadRetry() {
        resetRetry();
    }

    /**
     * Default reaction to a re-queried card row; the new row is already in cardItem at this point.
     */
    public void onCardLoaded(BaseCardItem item) {
        refreshBottomButton();
    }

    public void onCardNotFound() {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createCardLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
        // A null cursor counts as 0 rows, which routes taps to onTradeDetailClick.
        this.cursorCount = cursor == null ? 0 : cursor.getCount();
        MPLog.debugTagged("BaseCardDetailActivity", "onLoadFinished() count: " + this.cursorCount);
        // runOnUiThread runs the block at once when already on the UI thread, otherwise posts it.
        // The adapter is created on the first result and given the new cursor on later ones.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseCardDetailActivity.this.tradeAdapter == null) {
                    BaseCardDetailActivity.this.tradeAdapter = BaseCardDetailActivity.this.createTradeAdapter(cursor);
                    BaseCardDetailActivity.getTradeList(BaseCardDetailActivity.this).setAdapter(BaseCardDetailActivity.this.tradeAdapter);
                } else {
                    BaseCardDetailActivity.this.tradeAdapter.changeCursor(cursor);
                }
                // createTradeAdapter may return null; in that case no visibility is changed.
                if (BaseCardDetailActivity.this.tradeAdapter == null) {
                    return;
                }
                // With rows, the list and the tappable trade-detail row are shown and the empty
                // view is hidden. With none, the list is hidden and the empty text appears only if
                // this screen shows trades at all.
                if (BaseCardDetailActivity.this.tradeAdapter.getCount() > 0) {
                    BaseCardDetailActivity.getTradeList(BaseCardDetailActivity.this).setVisibility(BaseCardDetailActivity.this.showTradeList() ? View.VISIBLE : View.GONE);
                    BaseCardDetailActivity.getEmptyView(BaseCardDetailActivity.this).setVisibility(View.GONE);
                    BaseCardDetailActivity.getTradeDetailLayout(BaseCardDetailActivity.this).setVisibility(View.VISIBLE);
                    BaseCardDetailActivity.getTradeDetailLayout(BaseCardDetailActivity.this).setOnClickListener(BaseCardDetailActivity.this);
                } else {
                    BaseCardDetailActivity.getTradeList(BaseCardDetailActivity.this).setVisibility(View.GONE);
                    BaseCardDetailActivity.getEmptyView(BaseCardDetailActivity.this).setVisibility(BaseCardDetailActivity.this.showTradeList() ? View.VISIBLE : View.GONE);
                }
                BaseCardDetailActivity.this.tradeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Static accessors for fields used from the anonymous Runnable in onLoadFinished.
     */
    public static TextView getEmptyView(BaseCardDetailActivity baseCardDetailActivity) {
        return baseCardDetailActivity.emptyView;
    }

    public static MzRecyclerView getTradeList(BaseCardDetailActivity baseCardDetailActivity) {
        return baseCardDetailActivity.tradeList;
    }

    public static View getTradeDetailLayout(BaseCardDetailActivity baseCardDetailActivity) {
        return baseCardDetailActivity.tradeDetailLayout;
    }

    /**
     * Static entry point to onTradeItemClick for callers holding only an activity reference.
     */
    public static void dispatchTradeItemClick(BaseCardDetailActivity baseCardDetailActivity, int position) {
        baseCardDetailActivity.onTradeItemClick(position);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void onNavigationClick(View view) {
        // The toolbar's navigation icon behaves exactly like the back key.
        onBackPressed();
    }
}
