/*
 * Shows a transferable bus card with its balance and offers a button to start moving the card onto
 * this device. createIntent packs the card and balance, and onCreate reads them back to fill the
 * card image, title and description. Tapping the button opens BusShiftingInActivity for the same
 * card and closes this screen.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.ui.view.CardWithStatusView;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.common.widget.ButtonProxy;
import com.mzpay.log.MPLog;

public class BusShiftInDetailActivity extends TmpBaseActivity {
    public static Intent createIntent(Context context, GetAppListModel.App card, int balance) {
        // A null context or card returns null rather than an intent, so callers must check the
        // result.
        if (context == null || card == null) {
            MPLog.logWarnTagged("BusShiftingInActivity", "Missing necessary info."
                    + "context" + context +"/"
                    + "support card info:" + card);
            return null;
        }

        Intent intent = new Intent(context, BusShiftInDetailActivity.class);
        intent.putExtra("bus_card_item", card);
        intent.putExtra("balance", balance);
        return intent;
    }

    public GetAppListModel.App cardApp;
    public int balance;
    public ButtonProxy mainButton;

    public final void readIntentExtras() {
        cardApp = getIntent().getParcelableExtra("bus_card_item");
        // A missing balance reads as 0.
        balance = getIntent().getIntExtra("balance", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_shift_in_detail);

        readIntentExtras();

        CardWithStatusView mCardImage = findViewById(R.id.bus_card_image);
        mCardImage.bindCardIconUrl(cardApp.cardLogo);

        String title = getString(R.string.shift_in_action_short) + cardApp.cardName;
        TextView mShiftTitle = findViewById(R.id.bus_card_shift_title);
        mShiftTitle.setText(title);

        String one = getString(R.string.shift_in_intro_detail);
        // The balance is formatted with AppUtils.formatAmount and placed into the currency string
        // resource.
        String two = getString(R.string.rmb_number, AppUtils.formatAmount(balance));

        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.mz_theme_color_blue));
        SpannableString spannableTwo = new SpannableString(one + " " +two);
        // The span starts at one.length(), so it colors the joining space and the amount. For
        // example, a 10-character intro colors characters from index 10 to the end.
        spannableTwo.setSpan(span, one.length(), spannableTwo.length(), 0);
        TextView mShiftDesc = findViewById(R.id.bus_card_shift_desc);
        mShiftDesc.setText(spannableTwo);

        mainButton = new ButtonProxy(findViewById(R.id.main_button));
        mainButton.setTextRes(R.string.shift_in_action);
        if (cardApp != null) {
            mainButton.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = BusShiftingInActivity.createIntent(BusShiftInDetailActivity.this, cardApp);
                    if (intent != null) {
                        startActivity(intent);
                        // This screen is finished after the launch, so Back does not return to it.
                        finish();
                    } else {
                        MPLog.logWarnTagged("BusShiftingInActivity", "Fail to create bus shift in intent.");
                    }
                }
            });
        } else {
            // Without a card the button stays visible but disabled.
            mainButton.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
