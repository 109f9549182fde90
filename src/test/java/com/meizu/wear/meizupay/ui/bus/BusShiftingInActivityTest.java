/*
 * Drives the shift-in page against a simulated linked watch and checks what the page shows and
 * what it writes to the card table. open() signs in, links the watch, builds the page and answers
 * its device-info check. Each test then waits for the page's shift-in request, replies through
 * answer() with a result code, and reads the stored row back with storedStatus(). The linked field
 * is replaced on every open() call, so answer() and storedStatus() only work after open() has run.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.DataProto$BusCardShiftIn;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import com.meizu.wear.meizupay.PayState;

/**
 * Moving a card in: the watch takes it, the card row turns usable and the finish button shows; when
 * the watch refuses, the card is kept for its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class BusShiftingInActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();

    private LinkedWatch linked;
    /**
     * The card the page is asked to move in; open() fills it, and its instanceId serves both as
     * the aid checked in the request and as the key for the stored row.
     */
    private final GetAppListModel.App app = new GetAppListModel.App();

    @Test
    public void watchTakesTheCardIn() throws Exception {
        BusShiftingInActivity activity = open();
        PduProtos$Pdu request = PayWatch.awaitSession(linked, "/wear/shiftInBusCard");
        // The phone's outgoing payload is read as a BusCardShiftIn.Response, and its aid must
        // equal the card's instanceId.
        assertEquals(app.instanceId, DataProto$BusCardShiftIn.Response.parser().parseFrom(request.getData().getValue()).getAid());
        // 0 is the result code this test sends as the watch's success answer.
        answer(request, 0);

        // The reply is handled asynchronously, so the test polls until the bottom buttons appear
        // before reading the title and button text.
        LinkedWatch.await(() -> activity.bottomButtonRoot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
        assertEquals(activity.getString(R.string.shift_in_success), activity.titleView.getText().toString());
        assertEquals(activity.getString(R.string.finished), ((TextView) activity.mainButton.view).getText().toString());
        // After the watch takes the card, the stored card_status must read 1.
        assertEquals(1, storedStatus());
    }

    @Test
    public void watchRefusalLeavesTheCardToLookAt() throws Exception {
        BusShiftingInActivity activity = open();
        answer(PayWatch.awaitSession(linked, "/wear/shiftInBusCard"), WatchEventHelper.ResultStatus.RESULT_CODE_ESE_BUSY.getCode());

        LinkedWatch.await(() -> activity.bottomButtonRoot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.titleView.getVisibility());
        // After the busy refusal the row is still there, with card_status 16 rather than the 1
        // seen after success.
        assertEquals(16, storedStatus());
        // With the refusal, the main button leads to the card's detail page instead of finishing.
        activity.mainButton.view.performClick();
        assertEquals(BusCardDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs in, links the watch and opens the page, which asks the watch to move the card in. */
    private BusShiftingInActivity open() throws Exception {
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        linked = PayWatch.link();
        // The aid set here is what the page sends to the watch and what storedStatus() looks up.
        app.instanceId = "A00000063201010503";
        app.cardName = "City card";
        app.cardLogo = "file:///android_asset/city_card.png";
        BusShiftingInActivity activity = Robolectric.buildActivity(BusShiftingInActivity.class,
                BusShiftingInActivity.createIntent(linked.app, app)).setup().get();
        // Answers the device-info check the page sends before its shift-in request; both tests
        // await the shift-in session only after this returns.
        PayWatch.answerDeviceInfo(linked);
        return activity;
    }

    private void answer(PduProtos$Pdu request, int code) {
        // Wraps a BaseResponse that carries only the result code, with an empty message and no
        // payload, in the shift-in Request that the page reads as the watch's answer.
        PayWatch.reply(linked, request, DataProto$BusCardShiftIn.Request.newBuilder()
                .setData(AnyUtils.packSerializable(new BaseResponse<Serializable>(code, "", null))).build());
    }

    private int storedStatus() {
        try (Cursor c = linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null, "card_aid=?",
                new String[]{app.instanceId}, null)) {
            // Fails the test when no row with this aid exists, instead of reading from an empty
            // cursor.
            assertTrue(c.moveToFirst());
            return c.getInt(c.getColumnIndexOrThrow("card_status"));
        }
    }
}
