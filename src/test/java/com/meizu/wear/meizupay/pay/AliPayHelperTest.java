/*
 * Runs the Alipay helper on a plain activity with an order string and records which of its three
 * listener callbacks fires. One test uses the default payment result and expects a cancel, the
 * other sets result status 4000 on PayTask and expects an error.
 */
package com.meizu.wear.meizupay.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A recharge's Alipay step: an order that is not paid ends as cancelled, a failed one as an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliPayHelperTest {
    /**
     * JUnit 4 makes a new test instance for each test, so this starts null every time; null after
     * the wait means no callback came.
     */
    private String outcome;

    @After
    public void resetPayment() {
        // The status is static on PayTask, so it is cleared after each test to keep the error case
        // from reaching the next test.
        PayTask.handResultStatus(null);
    }

    private String pay() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliPayHelper helper = new AliPayHelper(activity, new AliPayHelper.OnPayListener() {
            @Override
            public void onPayError(String message) {
                outcome = "error";
            }

            @Override
            public void onPaySuccess() {
                outcome = "paid";
            }

            @Override
            public void onPayCancel() {
                outcome = "cancelled";
            }
        });
        helper.pay("out_trade_no=R1&total_amount=10.00");
        // Waits at most 200 rounds of 10 ms, idling the main looper each round so callbacks posted
        // to it can run.
        for (int i = 0; i < 200 && outcome == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void unpaidOrderEndsCancelled() throws InterruptedException {
        assertEquals("cancelled", pay());
    }

    @Test
    public void failedPaymentEndsInError() throws InterruptedException {
        PayTask.handResultStatus("4000");
        assertEquals("error", pay());
    }
}
