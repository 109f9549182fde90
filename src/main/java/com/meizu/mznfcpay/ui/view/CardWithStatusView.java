/*
 * Renders a card inside a FrameLayout and, when the card item's status codes call for it, lays a
 * status panel over it with a title, a detail text, a notice, a loading spinner and a retry
 * button. The constructor inflates the fixed layout and reads displayMode, and onFinishInflate
 * finds the card view and the status ViewStub. bindData or bindCopiedItem then route an item
 * through updateCardViews. updateStatusView2 decides from the item's codes whether the panel
 * shows, inflating the stub on first need, and updateCardViews hands the panel's resulting
 * visibility to the card view. Retry clicks go through an OnClickListenerExt, so they share its
 * 500 ms fast-click filter.
 */
package com.meizu.mznfcpay.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meizu.common.widget.LoadingView;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.utils.AppWindowDimension;
import com.meizu.mznfcpay.utils.DimenUtils;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

public class CardWithStatusView extends FrameLayout {

    private static final String TAG = "CardWithStatusView";

    /**
     * Found in onFinishInflate; updateCardViews and setInfoVisibilityControlBtnClickListener use
     * it without a null check.
     */
    public CardView cardContainer;
    /**
     * Null until inflateStatusView first runs; hideStatusView, updateCardViews and
     * inflateStatusView all treat null as a panel that was never shown.
     */
    public FrameLayout statusContainer;
    /**
     * Inflated at most once, by inflateStatusView; the statusContainer null check keeps it from a
     * second inflate, which ViewStub does not allow.
     */
    public ViewStub statusStub;

    /**
     * This and the other status views below are assigned only in inflateStatusView, so they stay
     * null until the panel is first needed.
     */
    public TextView retryButton;
    public TextView statusTitleText;
    public TextView networkNotifyText;
    public LoadingView loadingView;
    public TextView failedStatusText;
    public View statusDetailContainer;
    public View statusListContainer;

    /**
     * Called by the retry button and by performRetryClick; as an OnClickListenerExt it drops a
     * click that comes within 500 ms of the last accepted click, and that time is a static value
     * shared by all such listeners.
     */
    public OnClickListenerExt retryClickListener;

    /**
     * Set by callers; bindData picks updateSmallCardSize when true and updateLargeCardSize
     * otherwise.
     */
    public boolean smallCardMode;
    /**
     * Read from the displayMode attribute with a default of 1, and left at 0 when no attributes
     * are given; 1 lets updateStatusView2 use the compact list panel, while 2 shows the retry
     * button and turns on the security-lock check.
     */
    public int displayMode;//列表or详情

    @SuppressWarnings("unused")
    public CardWithStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardWithStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, context);

    }

    /**
     * Binds a fresh BusCardItem with card status 1, activate status 2 and the given icon URL.
     * Those two codes pass updateStatusView2's hide test, so the panel stays hidden unless the new
     * item reports a lock or, in mode 2, a security lock.
     */
    @SuppressWarnings("unused")
    public void bindCardIconUrl(String icomUrl) {
        BaseCardItem baseCardItem = new BusCardItem();
        baseCardItem.setCardStatus(1);
        baseCardItem.setActivateStatus(2);
        baseCardItem.setCardIconUrl(icomUrl);
        bindData(baseCardItem);
    }

    /**
     * Requires a non-null item, since its name is logged before updateCardViews. After the views
     * are updated, this view's own layout params are resized.
     */
    public void bindData(BaseCardItem item){
        MPLog.debugTagged(TAG,"bindDataToView() called with: cardItem = [" + item.getCardName() + "]");
        updateCardViews(item);

        if(smallCardMode){
            updateSmallCardSize(this);
        }else {
            updateLargeCardSize(this);
        }

    }

    /**
     * Sends a retry to the listener as if the button were tapped, but only once the status panel
     * exists and a listener is set; the listener's fast-click filter still applies.
     */
    public void performRetryClick(){
        if(retryButton != null && retryClickListener != null){
            retryClickListener.onClick(retryButton);
        }
    }

    /**
     * Requires inflateStatusView to have run, since loadingView is only assigned there.
     */
    public final void hideLoading() {
        loadingView.startAnimator();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Does nothing before the panel is first inflated. Otherwise it clears the failed-status text,
     * hides the spinner and hides the panel, and the views stay inflated for reuse.
     */
    public void hideStatusView() {
        if(statusContainer != null){
            failedStatusText.setText("");
            hideLoading();
            statusContainer.setVisibility(View.GONE);
        }
    }

    public final void initView(AttributeSet attrs, Context context) {
        // Passing this as the root adds the layout's children directly to this view.
        inflate(context, R.layout.widget_layout_card_with_status_view, this);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable
                    .CardWithStatusView, 0, 0);
            try {
                displayMode = a.getInteger(R.styleable
                        .CardWithStatusView_displayMode, 1);
            } finally {
                // Recycled in finally, so the TypedArray is returned even if reading the attribute
                // throws.
                a.recycle();
            }
        }
        // Skipped while the view is drawn in a layout editor preview.
        if (!isInEditMode()) {
            initCardOutline();
        }
    }

    /**
     * Builds a new BusCardItem from selected fields of the given one, mapping an opened card to
     * activate status 3 and any other card to 1, and updates the views without resizing. For card
     * type 1 or 4 with card status 1, 3 or 4, status 3 shows the activating title with the
     * spinner, and status 1 shows the downloading title.
     */
    public void bindCopiedItem(BusCardItem copiedItem) {
        BusCardItem item = new BusCardItem();
        item.setCardStatus(copiedItem.getCardStatus());
        item.setActivateStatus(copiedItem.isCardOpened()? 3 : 1);
        item.setCardType(copiedItem.getCardType());
        item.setCardAid(copiedItem.getCardAid());
        item.parseExtraData(copiedItem.getExtData());
        item.setLock(copiedItem.isLock());
        updateCardViews(item);
    }

    public final void initCardOutline() {
        // The bounds object becomes the outline provider, and setClipToOutline makes the content
        // draw only inside that outline.
        final AnimateableViewBounds viewBounds = new AnimateableViewBounds(this, 24);
        setOutlineProvider(viewBounds);
        setClipToOutline(true);
        //noinspection ResourceType
        int elevation = DimenUtils.getDimenPixelSize(R.dimen
                .recents_task_view_z_min);
        // Elevation and translation Z are both set from the same dimen, so the view's total Z is
        // twice that value.
        setElevation(elevation);
        setTranslationZ(DimenUtils.getDimenPixelSize(R.dimen.recents_task_view_z_min));
    }

    /**
     * Same precondition as hideLoading: loadingView must already be inflated.
     */
    public final void showLoading() {
        loadingView.stopAnimator();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cardContainer = (CardView) findViewById(R.id.card_container);
        statusStub = (ViewStub) findViewById(R.id.vs_status_container);

    }

    public final void inflateStatusView() {
        // The stub is inflated only on the first call; later calls just make the existing panel
        // visible again.
        if (statusContainer == null) {
            statusContainer = (FrameLayout) statusStub.inflate();
            statusContainer.setVisibility(View.VISIBLE);
            statusDetailContainer = statusContainer.findViewById(R.id.status_detail_container);
            statusListContainer = statusContainer.findViewById(R.id.status_list_container);

            // Looked up from this view rather than from statusContainer, which works because the
            // inflated panel is now a descendant.
            retryButton = (TextView) findViewById(R.id.retry_btn);
            retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryClickListener != null) {
                        retryClickListener.onClick(v);
                    }
                }
            });
            statusTitleText = (TextView) findViewById(R.id.status_tv);
            networkNotifyText = (TextView) findViewById(R.id.network_notify_tv);
            loadingView = (LoadingView) findViewById(R.id.loading_view);
            failedStatusText = (TextView) findViewById(R.id.tv_status_failed);
        } else {
            statusContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the card to the screen width minus a horizontal margin on each side, keeping the
     * aspect ratio of the card dimens with integer arithmetic. With a 1080-pixel screen and a
     * 40-pixel margin the width is 1000; with ratio dimens of 300 by 189 the height is 189 * 1000
     * / 300 = 630.
     */
    public final void updateLargeCardSize(View v) {
        int widthRatio = DimenUtils.getDimenPixelSize(R.dimen
                .card_thumbnail_width);
        int heightRatio = DimenUtils.getDimenPixelSize(R.dimen
                .card_thumbnail_height);

        ViewGroup.LayoutParams params = v.getLayoutParams();
        // With no layout params, such as before the view has a parent, the size is left unchanged.
        if (params != null) {
            int maxWidth = AppWindowDimension.screenWidth - DimenUtils.getDimenPixelSize(R.dimen.activity_horizontal_margin) * 2;
            int maxHeight = heightRatio * maxWidth / widthRatio;
            params.width = maxWidth;
            params.height = maxHeight;
            MPLog.debugTagged(TAG,"updateLargeCardViewSize " + maxWidth + "/" + maxHeight);
            v.setLayoutParams(params);
        }
    }

    /**
     * Uses a fixed 724 by 420 ratio and a width of 724/1080 of the screen width, truncated. A
     * 720-pixel screen gives 720 * 724 / 1080 = 482.67, so 482, and a height of 420 * 482 / 724 =
     * 279.
     */
    public final void updateSmallCardSize(View v) {

        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params != null) {
            //不区分card 类型
            int widthRatio = 724;
            int heightRatio = 420;
            int maxWidth = (int)(AppWindowDimension.screenWidth * 724 / 1080f);
            int maxHeight = heightRatio * maxWidth / widthRatio;
            params.width = maxWidth;
            params.height = maxHeight;
            MPLog.debugTagged(TAG,"updateSmallCardViewSize " + maxWidth + "/" + maxHeight);
            v.setLayoutParams(params);
        }

    }

    @SuppressLint("StringFormatInvalid")
    public final void updateCardViews(BaseCardItem cardItem) {

        // Must run first: it may inflate or hide the status panel, and the visibility read next
        // depends on that.
        updateStatusView2(cardItem, displayMode == 2);

        // False both when the panel was never inflated and when it is inflated but hidden.
        boolean statusVisible = statusContainer != null && statusContainer.getVisibility() == VISIBLE;
        cardContainer.bind(displayMode,cardItem,statusVisible);


    }

    /**
     * Shows the panel unless the item has card status 1 with activate status 2, is not locked, and
     * is not security-locked with needCard set. Each branch sets the title, detail text, notice,
     * retry visibility and spinner for its codes, and the retry button becomes visible only in
     * mode 2.
     */
    public final void updateStatusView2(BaseCardItem cardItem, boolean needCard) {
        // A null item leaves the panel as it was.
        if (cardItem == null) return;
        MPLog.debugTagged(TAG, "updateStatusView()  " + cardItem.getCardAid());
        int cardStatus = cardItem.getCardStatus();
        int activateStatus = cardItem.getActivateStatus();
        int cardType = cardItem.getCardType();

        // Uses non-short-circuit &, so isSecurityLock is called even when needCard is false.
        boolean isNuad = needCard & cardItem.isSecurityLock();
        // update UI show status
        if (cardStatus != 1 || activateStatus != 2 || cardItem.isLock() || isNuad) {
            inflateStatusView();
            // Only card types 1 and 4 fill in texts; for any other type the panel is shown with
            // whatever texts it already held.
            switch (cardType) {
                case 1:
                case 4:
                    // Checks run on cardStatus first. Activate status 21, 22, 23 and 24 reach the
                    // branches after the 4/1/3 block only when cardStatus matches none of 100, 10,
                    // 14, 11, 12, 13, 16, 4, 1 or 3.
                    if (cardStatus == 100) {
                        statusTitleText.setText(R.string.card_status_activate_fail);
                        failedStatusText.setText(R.string.card_status_activate_fail);
                        retryButton.setVisibility(displayMode == 2 ? View.VISIBLE : View.GONE);
                        retryButton.setEnabled(true);
                        networkNotifyText.setText(R.string.activite_retry);
                        hideLoading();
                    } else if (cardStatus == 10) {
                        statusTitleText.setText(R.string.refund_in_progress);
                        failedStatusText.setText(R.string.refund_in_progress);
                        retryButton.setVisibility(GONE);
                        networkNotifyText.setText(R.string.refund_alert);
                        hideLoading();
                    } else if (cardStatus == 14
                            || cardStatus == 11) {
                        statusTitleText.setText(cardStatus == 14 ?
                                R.string.shift_in_ongoing
                                : R.string.shift_out_ongoing);
                        failedStatusText.setText("");
                        retryButton.setVisibility(View.GONE);
                        // keep_network is a format string, filled here with the short name of the
                        // shift action that matches the status.
                        networkNotifyText.setText(getContext().getString(R.string
                                        .keep_network, getContext().getString(cardStatus == 14 ? R.string.shift_in_action_short
                                        : R.string.shift_out_action_short)
                                ));
                        showLoading();
                    } else if (cardStatus == 12) {
                        statusTitleText.setText(R.string.shift_out_success);
                        failedStatusText.setText("");
                        retryButton.setVisibility(View.GONE);
                        networkNotifyText.setText(R.string.shift_out_desc);
                        hideLoading();
                    } else if (cardStatus == 13
                            || cardStatus == 16) {
                        statusTitleText.setText(cardStatus==16?R.string.shift_in_failed: R.string
                                .shift_out_failed);
                        failedStatusText.setText("");
                        networkNotifyText.setText(displayMode == 2 ? getContext().getString(R.string.keep_network, getContext().getString(cardStatus == 16 ? R.string.shift_in_action_short : R.string.shift_out_action_short)) : getContext()
                                .getString(R.string.activite_retry));
                        retryButton.setVisibility(displayMode == 2 ? View.VISIBLE : View.GONE);
                        retryButton.setEnabled(true);
                        hideLoading();
                    } else if (cardStatus == 4
                            || cardStatus == 1
                            || cardStatus == 3){
                        if (activateStatus == 1) {
                            statusTitleText.setText(R.string.card_status_downloading_title);
                            failedStatusText.setText("");
                            retryButton.setVisibility(View.GONE);
                            networkNotifyText.setText(R.string.card_status_downloading_desc);
                            showLoading();
                        } else if (activateStatus == 3 || activateStatus == 11 || activateStatus == 6) {
                            statusTitleText.setText(R.string.card_status_activating_bus_title);
                            failedStatusText.setText("");
                            retryButton.setVisibility(View.GONE);
                            networkNotifyText.setText(getContext().getString(R.string.keep_network, getContext().getString(R.string.action_activate_card)));
                            showLoading();
                        } else if (activateStatus == 8) {
                            statusTitleText.setText(R.string.card_status_activate_fail);
                            failedStatusText.setText(R.string.card_status_activate_fail);
                            retryButton.setVisibility(GONE);
                            networkNotifyText.setText(R.string.refund_in_progress);
                            hideLoading();
                        } else if (activateStatus == 9) {
                            statusTitleText.setText(R.string.refund_success);
                            failedStatusText.setText(R.string.refund_success);
                            retryButton.setVisibility(View.GONE);
                            networkNotifyText.setText(R.string.refund_succeeded_alert);
                            hideLoading();
                        } else if (activateStatus == 5 || activateStatus == 0) {
                            statusTitleText.setText(R.string.card_status_activate_fail);
                            failedStatusText.setText("");
                            networkNotifyText.setText(displayMode == 2 ? getContext().getString(R.string.keep_network, getContext().getString(R.string.action_activate_card)) : getContext().getString(R.string.activite_retry));
                            retryButton.setVisibility(displayMode == 2 ? View.VISIBLE : View.GONE);
                            retryButton.setEnabled(true);
                            hideLoading();
                        } else if (activateStatus == 10) {
                            statusTitleText.setText(R.string.shift_in_recharge_failed);
                            failedStatusText.setText("");
                            networkNotifyText.setText(displayMode == 2 ? getContext().getString(R.string.keep_network, getContext().getString(R.string.recharge_label)) : getContext().getString(R.string.activite_retry));
                            retryButton.setVisibility(displayMode == 2 ? View.VISIBLE : View.GONE);
                            retryButton.setEnabled(true);
                            hideLoading();
                        } else if (activateStatus == 21) {
                            statusTitleText.setText(R.string.deleting);
                            failedStatusText.setText(R.string.deleting);
                            networkNotifyText.setText(getContext().getString(R.string.keep_network, getContext().getString(R.string.delete)));
                            retryButton.setVisibility(View.GONE);
                            showLoading();
                        } else if (activateStatus == 24) {
                            statusTitleText.setText("");
                            failedStatusText.setText(R.string.delete_card_result_success);
                            networkNotifyText.setVisibility(GONE);
                            retryButton.setVisibility(View.GONE);
                            hideLoading();
                        } else if (activateStatus == 22
                                || activateStatus == 23) {
                            statusTitleText.setText(R.string.delete_failed);
                            failedStatusText.setText(R.string.delete_failed);
                            networkNotifyText.setText(getContext().getString(R.string.keep_network, getContext().getString(R.string.delete)));
                            retryButton.setVisibility(displayMode == 2 ? View.VISIBLE : View.GONE);
                            retryButton.setEnabled(true);
                            hideLoading();
                        } else{
                            if(!isNuad){
                                hideStatusView();
                                return;
                            }
                        }
                    } else if (cardStatus == 5 || activateStatus == 21) {
                        statusTitleText.setText(R.string.deleting);
                        failedStatusText.setText(R.string.deleting);
                        networkNotifyText.setText(getContext().getString(R.string.keep_network, getContext().getString(R.string.delete)));
                        retryButton.setVisibility(View.GONE);
                        showLoading();
                    } else if (activateStatus == 24) {
                        statusTitleText.setText("");
                        failedStatusText.setText(R.string.delete_card_result_success);
                        networkNotifyText.setVisibility(GONE);
                        retryButton.setVisibility(View.GONE);
                        hideLoading();
                    } else if (cardStatus == 6 || activateStatus == 22 || activateStatus == 23) {
                        statusTitleText.setText(R.string.delete_failed);
                        failedStatusText.setText(R.string.delete_failed);
                        networkNotifyText.setText(getContext().getString(R.string.keep_network, getContext().getString(R.string.delete)));
                        retryButton.setVisibility(displayMode == 2 ? View.VISIBLE : View.GONE);
                        retryButton.setEnabled(true);
                        hideLoading();
                    }
                    break;
            }
            // The compact list container is used only in mode 1 and only when the detail text is
            // non-empty. For example, status 14 clears that text, so the detail container is shown
            // even in mode 1.
            if (!TextUtils.isEmpty(failedStatusText.getText()) && displayMode == 1) {
                MPLog.logTaggedDebug(TAG, "updateStatusView() list mode");
                statusListContainer.setVisibility(View.VISIBLE);
                statusDetailContainer.setVisibility(View.GONE);
            } else {
                MPLog.logTaggedDebug(TAG, "updateStatusView() detail mode");
                statusListContainer.setVisibility(View.GONE);
                statusDetailContainer.setVisibility(View.VISIBLE);
            }

        } else {
            MPLog.debugTagged(TAG, "updateStatusView() hide");
            hideStatusView();
        }
    }

    public int getDisPlayMode() {
        return displayMode;
    }

    /**
     * Stores the mode and requests a redraw and a layout, but does not rebind the panel or the
     * card; the new mode shows on the next bindData or bindCopiedItem.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        invalidate();
        requestLayout();
    }

    /**
     * Forwards to the card view, so onFinishInflate must have run first.
     */
    public void setInfoVisibilityControlBtnClickListener(CardView.InfoVisibilityControlBtnClickListener infoVisibilityControlBtnClickListener) {
        cardContainer.setInfoVisibilityControlBtnClickListener(infoVisibilityControlBtnClickListener);
    }

    /**
     * Has no effect until the panel has been inflated, since retryButton is null before then.
     */
    public void setRetryBtnEnabled(boolean enabled) {
        if (retryButton != null) {
            retryButton.setEnabled(enabled);
        }
    }

    /**
     * May be set before the panel exists, because the button's click handler reads this field at
     * click time.
     */
    public void setOnRetryClickListener(OnClickListenerExt retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

}
