/*
 * Opens the service charge page against the local server with canned fee-info and refund answers,
 * and checks the fee shown. It then taps the main button and checks that a refund request was sent
 * with the card number and that the fee info was fetched again.
 */
package com.meizu.wear.meizupay.ui.bus.servicecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.meizu.account.AccountServerRule;
import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.buscard.trade.BusOrderSyncServiceTest;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.widget.BottomButtonBar;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.meizu.wear.meizupay.PayState;

/** The card's service charge shows the refundable fee; a refund request goes to the issuer and the fee is read again. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChargeActivityTest {
    @Rule
    public final PayState payState = new PayState();

    /**
     * Both paths are package-visible, so the check service test can reuse INFO.
     */
    static final String INFO = "/bus/v1.0/order/get-service-charge-info.do";
    static final String REFUND = "/bus/v1.0/order/service-charge-refund.do";

    @Rule
    public final AccountServerRule account = new AccountServerRule();

    @Test
    public void showsFeeAndRequestsRefund() throws Exception {
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        LocalTsmServer server = LocalTsmServer.INSTANCE;
        server.reset();
        // service_fee "500" should appear as "5.00", that is 500 divided by 100 to two decimals;
        // the test expects these fields to leave the main button enabled.
        server.answer(INFO, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"service_fee\":\"500\","
                + "\"refund_process_flag\":\"0\",\"can_refund_fee_day\":\"0\",\"refund_fee_name\":\"Card fee\","
                + "\"refund_fee_desc\":\"Refundable now\"}}");
        server.answer(REFUND, 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{}}");
        // Reuses the order sync test's device-info setup.
        BusOrderSyncServiceTest.deviceInfo();
        Application app = RuntimeEnvironment.getApplication();

        // "31000001" is the card number that must later appear in the refund request body.
        ServiceChargeActivity activity = Robolectric.buildActivity(ServiceChargeActivity.class,
                ServiceChargeActivity.createIntent(app, "A00000063201010503", "31000001")).setup().get();
        // Polls because the fee is fetched asynchronously; the null check covers the view not yet
        // being bound.
        LinkedWatch.await(() -> activity.mTvRefundChargeFee != null
                && "5.00".equals(activity.mTvRefundChargeFee.getText().toString()));
        assertEquals("Card fee", activity.mTvRefundChargeName.getText().toString());
        assertEquals("Refundable now", activity.mTvRefundDesc.getText().toString());
        BottomButtonBar button = activity.findViewById(R.id.bottomButton);
        assertTrue(button.findViewById(R.id.main_button).isEnabled());

        button.findViewById(R.id.main_button).performClick();
        // A second fee-info request shows that the page reads the fee again after the refund.
        LinkedWatch.await(() -> server.seen(INFO).size() > 1);
        assertTrue(server.seen(REFUND).get(0).body.contains("31000001"));
    }
}
