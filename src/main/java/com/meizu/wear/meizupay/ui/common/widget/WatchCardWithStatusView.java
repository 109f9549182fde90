/*
 * Shows a card image together with a status area made of a title, a description and a loading
 * indicator. onFinishInflate inflates the child layout into this view and caches the status views,
 * so bindCard and updateStatus need inflation first. bindCard loads the image, calls updateStatus,
 * and then dims the image according to whether that call left the loading indicator visible.
 * updateStatus maps the card's status, activation status and type to texts and a loading state.
 * The dismissStatus flag, set beforehand, can hide the whole status area at the end.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.meizu.common.widget.LoadingView;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.ui.view.CardView;
import com.meizu.wear.meizupay.R;

public class WatchCardWithStatusView extends LinearLayout {
    public View statusDetailContainer;
    public TextView statusTitleView;
    public TextView statusDescView;
    public LoadingView loadingView;
    /**
     * Read only at the end of updateStatus, so changing it takes effect on the next update.
     */
    public boolean dismissStatus = false;

    public WatchCardWithStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WatchCardWithStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating here, inside onFinishInflate, appends the status layout after any children
        // declared in XML; the lookups below depend on it.
        LayoutInflater.from(getContext()).inflate(R.layout.watch_card_with_status_view, this);

        statusDetailContainer = findViewById(R.id.status_detail_container);
        statusTitleView = findViewById(R.id.status_title_tv);
        statusDescView = findViewById(R.id.status_desc_tv);
        loadingView = findViewById(R.id.card_with_status_loading_view);
    }

    public void bindCard(BaseCardItem card) {
        ImageView cardViews = findViewById(R.id.card_with_status_view_img);

        // The URL chosen from the two icon URLs also keys the cache signature, so a changed URL
        // loads a new image instead of reusing the cached one.
        String url = AppUtils.getIconUrl(card.getCardIconUrl(), card.getMzCardIconUrl());
        RequestBuilder<Bitmap> builder = Glide.with(cardViews.getContext())
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .signature(new CardView.StringSignature(url))
                .load(url)
                .transition(BitmapTransitionOptions.withCrossFade(
                        getResources().getInteger(android.R.integer.config_shortAnimTime)));

        builder
                .placeholder(R.drawable.place_holder_default_card)
                .error(R.drawable.place_holder_default_card)
                .into(cardViews);

        // Passing false makes the security-lock flag false inside updateStatus, so only the
        // status, the activation status and the plain lock decide the display.
        updateStatus(card, false);

        // Dim the card image while an operation is in progress
        if (loadingView.getVisibility() == View.VISIBLE) {
            // Must run after updateStatus, which decides whether the loading view is visible; for
            // example, status 14 on a type 1 card shows it and gives alpha 0.4.
            cardViews.setAlpha(0.4f);
        } else {
            cardViews.setAlpha(1f);
        }
    }

    public final void hideLoading() {
        loadingView.startAnimator();
        loadingView.setVisibility(GONE);
    }

    public final void showDetailContainer() {
        statusDetailContainer.setVisibility(VISIBLE);
    }

    /**
     * Clears the description, hides the loading view and collapses the status area; the title text
     * is left unchanged.
     */
    public void resetStatus() {
        statusDescView.setText("");
        hideLoading();
        statusDetailContainer.setVisibility(GONE);
    }

    public final void showLoading() {
        loadingView.stopAnimator();
        loadingView.setVisibility(VISIBLE);
    }

    public void updateStatus(BaseCardItem card, boolean ignoreSecurityLock) {
        int status = card.getCardStatus();
        int activeStatus = card.getActivateStatus();
        int type = card.getCardType();
        // Bitwise AND on booleans evaluates both sides; the result is true only when the caller
        // passes true and the card reports a security lock.
        final boolean isSecurityLock = ignoreSecurityLock & card.isSecurityLock();

        // Fast path: status 1 with activation status 2, no lock and no security lock hides the
        // whole status area and returns before the dismissStatus check.
        if (status == 1 && activeStatus == 2 && !card.isLock() && !isSecurityLock) {
            resetStatus();
            return;
        }

        showDetailContainer();
        statusDescView.setVisibility(VISIBLE);

        // Only types 1 and 4 get specific text; for any other type the area is shown with whatever
        // title and description an earlier call left.
        if (type == 1 || type == 4) {

            if (status == 100) {
                statusTitleView.setText(R.string.card_status_activate_fail);
                statusDescView.setText(R.string.activite_retry);
                hideLoading();
            } else if (status == 10) {
                statusTitleView.setText(R.string.refund_in_progress);
                statusDescView.setText(R.string.refund_alert);
                hideLoading();
            } else if (status == 14 ||
                        status == 11) {
                statusTitleView.setText(status == 14 ?
                        R.string.card_status_downloading_title : R.string.shift_out_ongoing);
                statusDescView.setText(status == 14 ?
                        R.string.card_status_downloading_desc : R.string.shift_out_desc);
                showLoading();
            } else if (status == 12) {
                statusTitleView.setText(R.string.shift_out_success);
                statusDescView.setText(R.string.shift_out_desc);
                hideLoading();
            } else if (status == 16 ||
                    status == 13) {
                statusTitleView.setText(
                        status == 16 ?
                                R.string.shift_in_failed : R.string.shift_out_failed);
                String text = getContext().getString(R.string.keep_network, getContext().getString(
                        status == 16 ?
                                R.string.shift_in_action_short : R.string.shift_out_action_short));
                statusDescView.setText(text);
                hideLoading();
            } else if (status == 4 ||
                    status == 1 ||
                    status == 3) {
                // Within statuses 4, 1 and 3, the activation status picks the message; for
                // example, status 1 with activation status 9 shows the refund success title and
                // hides loading.
                if (activeStatus == 1) {
                    statusTitleView.setText(R.string.card_status_downloading_title);
                    statusDescView.setText(R.string.card_status_downloading_desc);
                    showLoading();
                } else if (activeStatus == 3 ||
                        activeStatus == 11 ||
                        activeStatus == 6) {
                    // This branch changes only the texts, so the loading view keeps the state it
                    // had before this call.
                    statusTitleView.setText(R.string.card_status_activating_bus_title);
                    String text = getContext().getString(R.string.keep_network, getContext()
                            .getString(R.string.action_activate_card));
                    statusDescView.setText(text);
                } else if (activeStatus == 5) {
                    statusTitleView.setText(R.string.card_status_activate_fail);
                    String text = getContext().getString(R.string.keep_network, getContext()
                            .getString(R.string.action_activate_card));
                    statusDescView.setText(text);
                    hideLoading();
                } else if (activeStatus == 8) {
                    statusTitleView.setText(R.string.card_status_activate_fail);
                    statusDescView.setText(R.string.refund_in_progress);
                    hideLoading();
                } else if (activeStatus == 9) {
                    statusTitleView.setText(R.string.refund_success);
                    statusDescView.setText(R.string.refund_succeeded_alert);
                    hideLoading();
                } else if (activeStatus == 10) {
                    statusTitleView.setText(R.string.shift_in_recharge_failed);
                    String text = getContext().getString(R.string.keep_network,
                            getContext().getString(R.string.recharge_label));
                    statusDescView.setText(text);
                    hideLoading();
                } else if (activeStatus == 21) {
                    statusTitleView.setText(R.string.deleting);
                    String text = getContext().getString(R.string.keep_network, getContext()
                            .getString(R.string.delete));
                    statusDescView.setText(text);
                    showLoading();
                } else if (activeStatus == 24) {
                    statusTitleView.setText("");
                    statusDescView.setVisibility(GONE);
                    hideLoading();
                } else if (activeStatus == 22
                        || activeStatus == 23) {
                    statusTitleView.setText(R.string.delete_failed);
                    String text = getContext().getString(R.string.keep_network, getContext()
                            .getString(R.string.delete));
                    statusDescView.setText(text);
                    hideLoading();
                } else if (!isSecurityLock) {
                    resetStatus();
                    return;
                }
            } else if (status == 5 || activeStatus == 21) {
                statusTitleView.setText(R.string.deleting);
                String text = getContext().getString(R.string.keep_network, getContext()
                        .getString(R.string.delete));
                statusDescView.setText(text);
                showLoading();
            } else if (activeStatus == 24) {
                statusTitleView.setText("");
                statusDescView.setVisibility(GONE);
                hideLoading();
            } else if (status == 6
                    || activeStatus == 22
                    || activeStatus == 23) {
                statusTitleView.setText(R.string.delete_failed);
                String text = getContext().getString(R.string.keep_network, getContext()
                        .getString(R.string.delete));
                statusDescView.setText(text);
                hideLoading();
            }
        }

        // Applied on every path that does not return early, overriding the visibility set above
        // when dismissStatus is true.
        statusDetailContainer.setVisibility(dismissStatus ? View.GONE : View.VISIBLE);
    }

    public void setDismissStatusTitleAndDesc(boolean dismiss) {
        this.dismissStatus = dismiss;
    }
}
