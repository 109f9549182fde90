/*
 * Tests VerifyPhoneNumberActivity against canned LocalTsmServer answers for sendSms.do and
 * checkSms.do. Before each test, watchInfo resets the server and applies device-info headers built
 * from a SyncDeviceInfo. The success test enters a number, sends a code, waits for the countdown
 * text, enters a code, and expects RESULT_OK with extra_phone. The failure test checks that a
 * short number is refused before any request, and that a refused code sets an error and keeps the
 * activity open. await polls the main looper until a condition holds.
 */
package com.meizu.wear.meizupay.ui.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** The buyer asks the pay server for an SMS code, enters it, and the checked number comes back. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneNumberActivityTest {
    @Rule
    public final PayState payState = new PayState();

    /**
     * A shared singleton, reset before each test so that answers and recorded requests from an
     * earlier test do not carry over.
     */
    private final LocalTsmServer server = LocalTsmServer.INSTANCE;

    @Before
    public void watchInfo() {
        server.reset();
        SyncDeviceInfo watch = new SyncDeviceInfo(); // as the watch sends it over the link
        watch.cplc = "cplc-1"; watch.imei = "860000000000001"; watch.model = "watch"; watch.sn = "sn-1";
        watch.appV = "1"; watch.flymeV = "1"; watch.vendor = "v"; watch.osVersion = "11"; watch.romVersion = "1";
        watch.apiLevel = "30";
        // The headers are applied before any activity is built, so every request sent to the
        // server carries them.
        RemoteManager.applyDeviceInfoHeaders(watch);
    }

    @Test
    public void sendsCodeThenReturnsCheckedNumber() throws InterruptedException {
        server.answer("/oauth/sms/sendSms.do", 200, "{\"code\":200,\"message\":\"sent\"}");
        server.answer("/oauth/sms/checkSms.do", 200, "{\"code\":200,\"message\":\"ok\"}");
        ActivityController<VerifyPhoneNumberActivity> controller = Robolectric.buildActivity(
                VerifyPhoneNumberActivity.class, VerifyPhoneNumberActivity.createBuyIntent(RuntimeEnvironment.getApplication())).setup();
        VerifyPhoneNumberActivity activity = controller.get();
        TextView send = activity.findViewById(R.id.btn_send_sms_code);

        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800000000");
        send.performClick();
        // The countdown starts at 60, and await compares the button text with that string.
        String left = activity.getString(R.string.sms_code_left, 60); // the clock stands still
        await(() -> left.equals(send.getText().toString()));
        // seen lists the recorded requests by path, and the first sendSms body must contain the
        // entered number.
        assertTrue(server.seen("/oauth/sms/sendSms.do").get(0).body.contains("13800000000"));

        ((EditText) activity.findViewById(R.id.et_sms_code)).setText("123456");
        TextView submit = activity.findViewById(R.id.main_button);
        // The buy intent labels the main button with pay_now.
        assertEquals(activity.getString(R.string.pay_now), submit.getText().toString());
        submit.performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent returns the checked number under extra_phone.
        assertEquals("13800000000", shadowOf(activity).getResultIntent().getStringExtra("extra_phone"));
        assertTrue(server.seen("/oauth/sms/checkSms.do").get(0).body.contains("123456"));
    }

    @Test
    public void wrongNumberOrRefusedCodeShowsError() throws InterruptedException {
        // The HTTP status is 200, but the body's code 400 marks the code as refused.
        server.answer("/oauth/sms/checkSms.do", 200, "{\"code\":400,\"message\":\"wrong code\"}");
        // "1380000" has 7 digits, too short to pass as a phone number.
        VerifyPhoneNumberActivity activity = Robolectric.buildActivity(VerifyPhoneNumberActivity.class,
                VerifyPhoneNumberActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "1380000", null, false)).setup().get();

        activity.findViewById(R.id.btn_send_sms_code).performClick();
        // The error shows and sendSms.do was never called, so the number is refused locally before
        // any request is made.
        assertEquals(activity.getString(R.string.error_phone_number), activity.phoneNumberLayout.getError().toString());
        assertTrue(server.seen("/oauth/sms/sendSms.do").isEmpty());

        ((EditText) activity.findViewById(R.id.et_sms_code)).setText("123456");
        activity.findViewById(R.id.main_button).performClick();
        // The error is set only after the checkSms answer arrives, so it is awaited.
        await(() -> activity.smsCodeLayout.getError() != null);
        assertEquals(activity.getString(R.string.error_sms_code), activity.smsCodeLayout.getError().toString());
        assertFalse(activity.isFinishing());
    }

    /**
     * Checks the condition first, then sleeps 25 ms and idles the main looper, up to 200 times,
     * about 5 s in all. The final assertTrue fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
