/*
 * Fills the status line of a card list item from the card's status, activation state, type and
 * lock flag. updateStatusText either hides the view, or shows a text and then colors it: red for
 * the states left flagged as alerts, and the theme's secondary text color otherwise. That
 * secondary color is resolved from a theme attribute once and cached in a static field shared by
 * every caller.
 */
package com.meizu.wear.meizupay.ui.common.item;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.wear.meizupay.R;

public class OpenedCardItemDesc {
    /**
     * Minus one marks the color as not yet resolved; a resolved color equal to -1 (opaque white)
     * would simply be resolved again on each call.
     */
    public static int secondaryColor = -1;

    public static void loadSecondaryColor(Context context) {
        // Only the first successful call resolves the color, so the theme of the first context
        // passed in decides it for all later calls in the process.
        if (secondaryColor == -1) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.attr_txt_color_secondary, typedValue, true);
            secondaryColor = ContextCompat.getColor(context, typedValue.resourceId);
        }
    }

    public static void updateStatusText(TextView statusView, BaseCardItem item) {
        int cardStatus = item.getCardStatus();
        int activateStatus = item.getActivateStatus();
        int cardType = item.getCardType();
        boolean alert = true;
        int viewColor;
        // Example: cardType 1 with cardStatus 1, activateStatus 2 and no lock shows the formatted
        // balance in the secondary color, while the same states for any other type hide the line.
        if (cardStatus == 1 && activateStatus == 2 && item.isSecurityLock() == false) {
            if (cardType == 1) {
                loadSecondaryColor(statusView.getContext());
                // Type 1 is expected to be a BusCardItem here; the cast throws for any other
                // class.
                BusCardItem busCardItem = (BusCardItem) item;
                int balance = busCardItem.getCardBalance();

                String text = statusView.getResources().getString(R.string.rmb_number_balance, AppUtils.formatAmount(balance));
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(text);

                viewColor = secondaryColor;

                alert = false;
            } else {
                statusView.setVisibility(View.GONE);
                return;
            }
        } else {
            statusView.setVisibility(View.VISIBLE);

            loadSecondaryColor(statusView.getContext());
            viewColor = secondaryColor;
            // For types other than 1 and 4 the view is made visible but its text is left
            // unchanged, and alert stays true, so it turns red.
            if (cardType == 1 || cardType == 4) {
                if (cardStatus == 100) {
                    statusView.setText(R.string.card_status_activate_fail);
                } else if (cardStatus == 10) {
                    statusView.setText(R.string.refund_in_progress);
                } else if (cardStatus == 14) {
                    statusView.setText(R.string.shift_in_ongoing);
                    alert = false;
                } else if (cardStatus == 11) {
                    statusView.setText(R.string.shift_out_ongoing);
                    alert = false;
                } else if (cardStatus == 12) {
                    statusView.setText(R.string.shift_out_success);
                    alert = false;
                } else if (cardStatus == 16 || cardStatus == 13) {
                    statusView.setText(cardStatus == 16 ? R.string.shift_in_failed : R.string.shift_out_failed);
                } else if (cardStatus == 4 || cardStatus == 1) {
                    if (activateStatus == 1) {
                        statusView.setText(R.string.card_status_downloading_title);
                        alert = false;
                    } else if (activateStatus == 3
                            || activateStatus == 11
                            || activateStatus == 6) {
                        statusView.setText(R.string.card_status_activating_bus_title);
                        alert = false;

                    } else if (activateStatus == 5) {
                        statusView.setText(R.string.card_status_activate_fail);
                    } else if (activateStatus == 9) {
                        statusView.setText(R.string.refund_success);
                    } else if (activateStatus == 8) {
                        statusView.setText(R.string.refund_in_progress);
                    } else if (activateStatus == 10) {
                        statusView.setText(R.string.shift_in_recharge_failed);
                    } else if (activateStatus == 21) {
                        statusView.setText(R.string.deleting);
                    } else if (activateStatus == 24) {
                        statusView.setText(R.string.delete_card_result_success);
                    } else if (activateStatus == 22 || activateStatus == 23) {
                        statusView.setText(R.string.delete_failed);
                    } else if (item.isSecurityLock() == false) {
                        statusView.setVisibility(View.GONE);
                        return;
                    }
                } else if (cardStatus == 5 || activateStatus == 21) {
                    statusView.setText(R.string.deleting);
                } else if (activateStatus == 24) {
                    statusView.setText(R.string.delete_card_result_success);
                } else if (cardStatus == 6 || activateStatus == 22 || activateStatus == 23) {
                    statusView.setText(R.string.delete_failed);
                } else if (cardStatus == 3 || activateStatus == 5) {
                    statusView.setText(R.string.card_status_activate_fail);
                }
            }
        }
        // alert starts true, so only the branches that clear it get the secondary color.
        statusView.setTextColor(alert ? Color.RED : viewColor);
    }
}
