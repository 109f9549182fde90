/*
 * Walks the move-in path with the local TSM server and a signed-in fake account. The server
 * answers the app list with one card and the transfer data with the same instance id and a 1250
 * balance. The test waits until the supported card list holds transfer info for row 1, then taps
 * it. The move-in detail that opens must end its text with the balance, and its main button starts
 * the moving-in page with the card's App.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meizu.account.AccountServerRule;
import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.meizu.wear.meizupay.PayState;

/**
 * A card moved out of another device is offered for moving in: the pay server's transfer data
 * puts it on the supported list, its page shows the balance, and its button starts the move.
 */
@RunWith(RobolectricTestRunner.class)
public class BusShiftInDetailActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();

    @Test
    public void offersTheMovedOutCardWithItsBalance() throws Exception {
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        FlymeTokenProvider.clearToken(); // the pay token of an earlier test in this run
        SyncDeviceInfo device = new SyncDeviceInfo();
        device.cplc = "cplc-1"; device.imei = "860000000000001"; device.sn = "sn-1"; device.appV = "1";
        // Sets the device fields sent with pay requests; the transfer request body is later
        // checked for the imei set here.
        RemoteManager.applyDeviceInfoHeaders(device);
        LocalTsmServer server = LocalTsmServer.INSTANCE;
        // INSTANCE is shared across tests, so its state from earlier tests is cleared before new
        // answers are set.
        server.reset();
        // Each answer binds a path to a status and a JSON body. Both bodies use the instance id
        // A00000063201010521, so the card and its transfer record match.
        server.answer("/bank/getAppList.do", 200, "{\"code\":200,\"value\":{\"card_list\":[{\"instance_id\":"
                + "\"A00000063201010521\",\"card_name\":\"City card\",\"card_type\":1,\"card_logo\":\"file:///city.png\"}]}}");
        server.answer("/oauth/bus/getTransferData.do", 200, "{\"code\":200,\"value\":[{\"instance_id\":"
                + "\"A00000063201010521\",\"card_balance\":1250,\"order_id\":\"T1\"}]}");

        SupportedBusCardListActivity list = Robolectric.buildActivity(SupportedBusCardListActivity.class).setup().get();
        // Waits until the adapter holds transfer info at position 1 and the recycler view has more
        // than one child laid out, so child 1 exists to click.
        LinkedWatch.await(() -> list.adapter.getBusCardInfo(1) != null && list.adapter.getBusCardInfo(1).shiftCardInfo != null
                && list.recyclerView.getChildCount() > 1);
        // The first transfer-data request must carry the imei from the device headers.
        assertTrue(server.seen("/oauth/bus/getTransferData.do").get(0).body.contains("860000000000001"));
        // Passes child 1 and position 1, the row checked above, to the list's item click handling.
        list.recyclerView.performItemClick(list.recyclerView.getChildAt(1), 1);

        Intent detail = shadowOf(list).getNextStartedActivity();
        BusShiftInDetailActivity activity = Robolectric.buildActivity(BusShiftInDetailActivity.class, detail).setup().get();
        String desc = ((TextView) activity.findViewById(R.id.bus_card_shift_desc)).getText().toString();
        // card_balance 1250 is shown as 12.5 through rmb_number. endsWith lets any description
        // come before it.
        assertTrue(desc, desc.endsWith(activity.getString(R.string.rmb_number, "12.5")));
        activity.mainButton.view.performClick();
        Intent shifting = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusShiftingInActivity.class.getName(), shifting.getComponent().getClassName());
        // The App extra under bus_card_item must carry the instance id from the server answers.
        assertEquals("A00000063201010521", shifting.<GetAppListModel.App>getParcelableExtra("bus_card_item").instanceId);
    }
}
