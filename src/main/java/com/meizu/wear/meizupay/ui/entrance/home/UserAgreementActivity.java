/*
 * Shows the entrance card user agreement in a web fragment and, on acceptance, continues to the
 * flow chosen by the create type in the launch intent: 1 opens card detection for copying a real
 * card, and 2 opens blank card creation. Either button finishes this screen, so going back from
 * the next screen does not return here.
 */
package com.meizu.wear.meizupay.ui.entrance.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.mznfcpay.entrance.model.SupportedEntranceCardInfo;
import com.meizu.mznfcpay.hybrid.WebFragment;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.common.widget.BottomButtonBar;
import com.meizu.wear.meizupay.ui.entrance.copy.CardDetectingActivity;
import com.meizu.wear.meizupay.ui.entrance.create.CreateBlankEntranceCardActivity;

public class UserAgreementActivity extends TmpBaseActivity {

    /**
     * Create type values carried in the intent extra; a missing extra falls back to WHITE.
     */
    private static final int WHITE = 1;
    private static final int BLANK = 2;
    public int createType = WHITE;

    public static Intent createIntent(Context context, int entranceCardCreateType){
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("INTENT_KEY_ENTRANCE_CREATE_TYPE", entranceCardCreateType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createType = getIntent().getIntExtra("INTENT_KEY_ENTRANCE_CREATE_TYPE", WHITE);
        // Any value other than WHITE is logged as the blank event, but only exactly BLANK starts
        // the blank flow on acceptance.
        if(createType == WHITE){
            StatsAssist.onEvent("ep_copy_agreement");
        } else {
            StatsAssist.onEvent("ep_blank_agreement");
        }
        setContentView(R.layout.entrance_card_agreement);

        String title = getString(R.string.userAgreement);
        WebFragment fragment = WebFragment.newInstance(SupportedEntranceCardInfo.agreementUrl, title, title, false, false);
        // The fragment goes into the ec_webContent container of the layout set above, so
        // setContentView must come first.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ec_webContent, fragment)
                .commit();

        BottomButtonBar bottomButtonBar = findViewById(R.id.bottomButton);
        bottomButtonBar.setButtonClickListener(new BottomButtonBar.OnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                // With any type other than WHITE or BLANK, accepting just closes the screen.
                if (createType == WHITE) {
                    startActivity(new Intent(UserAgreementActivity.this, CardDetectingActivity.class));
                } else if (createType == BLANK) {
                    startActivity(new Intent(UserAgreementActivity.this, CreateBlankEntranceCardActivity.class));
                }
                finish();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
    }
}
