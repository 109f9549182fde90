package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.DataProto$BusCardShiftIn;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

/** Moving a card in: the watch takes it, the card row turns usable and the finish button shows. */
@RunWith(RobolectricTestRunner.class)
public class BusShiftingInActivityTest {
    @Rule
    public final AccountServerRule account = new AccountServerRule();

    @After
    public void tearDown() {
        PayWatch.forget();
    }

    @Test
    public void watchTakesTheCardIn() throws Exception {
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        LinkedWatch linked = PayWatch.link();
        GetAppListModel.App app = new GetAppListModel.App();
        app.instanceId = "A00000063201010503";
        app.cardName = "City card";
        app.cardLogo = "file:///android_asset/city_card.png";
        BusShiftingInActivity activity = Robolectric.buildActivity(BusShiftingInActivity.class,
                BusShiftingInActivity.createIntent(linked.app, app)).setup().get();

        PayWatch.answerDeviceInfo(linked);
        PduProtos$Pdu request = PayWatch.awaitSession(linked, "/wear/shiftInBusCard");
        assertEquals("A00000063201010503", DataProto$BusCardShiftIn.Response.parser().parseFrom(request.getData().getValue()).getAid());
        PayWatch.reply(linked, request, DataProto$BusCardShiftIn.Request.newBuilder()
                .setData(AnyUtils.packSerializable(new BaseResponse<Serializable>(0, "", null))).build());

        LinkedWatch.await(() -> activity.bottomButtonRoot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
        assertEquals(activity.getString(R.string.shift_in_success), activity.titleView.getText().toString());
        assertEquals(activity.getString(R.string.finished), ((android.widget.TextView) activity.mainButton.view).getText().toString());
        try (Cursor c = linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null, "card_aid=?",
                new String[]{app.instanceId}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("card_status")));
        }
    }
}
