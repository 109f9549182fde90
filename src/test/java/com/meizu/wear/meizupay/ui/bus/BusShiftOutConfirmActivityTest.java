/*
 * Tests the move-out confirm page against the local TSM server, a fake account and fixed device
 * headers. open signs in and answers three paths: the app list, the order records with one order
 * of a given status, and the OTA script call. With status 1000 the page enables the move and sends
 * a script request naming verifyShift before any tap. After the account password is typed, it
 * starts the moving-out page with the card. With 1001 the button says the move isn't allowed, it
 * stays disabled, and no script request is made.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meizu.account.AccountServerRule;
import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.ui.view.OnAvoidFastClickListener;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.ui.common.widget.PasswordEditor;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import flyme.support.v7.app.AlertDialog;
import com.meizu.wear.meizupay.PayState;

/**
 * Before a card moves out, the issuer's orders are checked: with none pending the move is offered,
 * and after the account password is verified the move starts; an unfinished order blocks it.
 */
@RunWith(RobolectricTestRunner.class)
public class BusShiftOutConfirmActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();

    /**
     * The shared server singleton; open resets it before each test sets its answers.
     */
    private final LocalTsmServer server = LocalTsmServer.INSTANCE;
    /**
     * A field initialiser, so each test gets a new card. Its instance id is the one in the app
     * list answer.
     */
    private final BusCardItem card = new BusCardItem("A00000063201010503", 1, 2, "", 1250, new GetAppListModel.App());

    @Test
    public void offersTheMoveWhenNoOrderIsPending() throws Exception {
        BusShiftOutConfirmActivity activity = open("1000");
        TextView button = (TextView) activity.mainButton.view;
        // The button text changes only once the order check ends, so the test waits for the
        // offered text.
        LinkedWatch.await(() -> button.getText().toString().equals(activity.getString(R.string.shift_out_action)));
        assertTrue(activity.mainButton.isEnabled());
        // The script request is made as part of the check, before any tap.
        assertTrue(server.seen("/bus/v1.0/scripts/scripts-ota.do").get(0).body.contains("verifyShift"));

        OnAvoidFastClickListener.resetClickTime(); // a tap of an earlier test in this run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a user's tap, not one at boot
        // The click opens the password dialog, which getLatestDialog then returns.
        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((PasswordEditor) dialog.findViewById(R.id.input_pwd)).getEditText().setText("secret-1");
        // The positive button sends the password for verification. The move starts after that
        // answer, so the test polls for a started activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LinkedWatch.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusShiftingOutActivity.class.getName(), next.getComponent().getClassName());
        // The card reaches the moving-out page as a parcelable under extra_card_item; only its aid
        // is compared.
        assertEquals(card.getCardAid(), next.<BusCardItem>getParcelableExtra("extra_card_item").getCardAid());
    }

    @Test
    public void unfinishedOrderBlocksTheMove() throws Exception {
        BusShiftOutConfirmActivity activity = open("1001");
        TextView button = (TextView) activity.mainButton.view;
        LinkedWatch.await(() -> button.getText().toString().equals(activity.getString(R.string.shift_out_not_allowed)));
        assertFalse(activity.mainButton.isEnabled());
        // An empty seen list shows the script call was skipped when the order blocked the move.
        assertTrue(server.seen("/bus/v1.0/scripts/scripts-ota.do").isEmpty());
    }

    /** Opens the page for the card, signed in, with the issuer holding one opening order in the status. */
    private BusShiftOutConfirmActivity open(String orderStatus) throws Exception {
        // This password is the one the first test types into the dialog.
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        FlymeTokenProvider.clearToken(); // the pay token of an earlier test in this run
        SyncDeviceInfo device = new SyncDeviceInfo();
        device.cplc = "cplc-1"; device.imei = "860000000000001"; device.sn = "sn-1"; device.appV = "1";
        RemoteManager.applyDeviceInfoHeaders(device);
        // Reset before the answers are set, so requests recorded by other tests don't show up in
        // seen.
        server.reset();
        server.answer("/bank/getAppList.do", 200, "{\"code\":200,\"value\":{\"card_list\":[{\"instance_id\":"
                + "\"A00000063201010503\",\"card_name\":\"City card\",\"card_type\":1}]}}");
        // Only order_status differs between the tests; it goes into the single order of type 1.
        server.answer("/bus/v1.0/order/get-order-records.do", 200, "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":"
                + "{\"orders\":[{\"order_type\":1,\"order_status\":\"" + orderStatus + "\",\"order_time\":\"2026-12-01 10:00:00\"}]}}");
        // The script call is answered with result code "0", session s1 and next_step eof.
        server.answer("/bus/v1.0/scripts/scripts-ota.do", 200,
                "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"session\":\"s1\",\"next_step\":\"eof\"}}");
        // Builds the page for the account rule's app and the card field; its order check starts
        // once setup has run.
        return Robolectric.buildActivity(BusShiftOutConfirmActivity.class,
                BusShiftOutConfirmActivity.createIntent(account.app, card)).setup().get();
    }
}
