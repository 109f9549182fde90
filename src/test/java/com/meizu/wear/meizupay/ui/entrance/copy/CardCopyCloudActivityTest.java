/*
 * Robolectric tests of copying a card kept at the pay server. The local pay server answers
 * issue_script_log.do, and on the main-button click the activity fetches the card's stored data
 * from it. In the first test, the JSON string held in extra_info carries a data field, which goes
 * to the watch as mifare data in /wear/openCloudEntranceCard together with the card's name and
 * user. The watch's success reply then leads to the card being stored and the copied text being
 * shown. In the second test the server fails with 500, and the screen ends on a retry offer
 * without contacting the watch.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import static com.meizu.wear.meizupay.ui.entrance.EntranceRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.OpenEntranceCardResult;
import com.meizu.mznfcpay.model.UserExistEntranceCard;
import com.meizu.wear.meizupay.DataProto$OpenCloudEntranceCard;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.EntranceRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.meizu.wear.meizupay.PayState;

/** A card kept at the pay server is copied to the watch with its stored data and its user, stored, and shown as copied. */
@RunWith(RobolectricTestRunner.class)
public class CardCopyCloudActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();
    @Rule
    public final EntranceRun run = new EntranceRun();

    @Test
    public void cloudCardIsCopiedToTheWatch() throws Exception {
        LocalTsmServer server = LocalTsmServer.INSTANCE;
        // reset runs before answer, so no answer set up by an earlier test is left on the shared
        // INSTANCE.
        server.reset();
        // extra_info is itself a JSON string with escaped quotes inside the outer JSON; its data
        // value "MIFARE-DATA" is what the watch request must carry.
        server.answer("/entrancecard/v1.0/issue_script_log.do", 200,
                "{\"code\":200,\"value\":{\"extra_info\":\"{\\\"data\\\":\\\"MIFARE-DATA\\\"}\"}}");
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        run.link();
        UserExistEntranceCard card = new UserExistEntranceCard();
        card.id = "r1"; card.instanceID = "A000000151000003"; card.cardUID = "U1"; card.userID = "u1";
        // The label is stored encoded with AuthInfo.encodeStored; the request below must carry it
        // decoded as "Office door".
        card.userName = "n1"; card.flymeID = 7; card.cardLabel = AuthInfo.encodeStored("Office door");

        CardCopyCloudActivity activity = Robolectric.buildActivity(CardCopyCloudActivity.class,
                CardCopyCloudActivity.createIntent(run.linked.app, card)).setup().get();
        // Running pending main-looper tasks first lets the screen finish setting up before the
        // button is clicked.
        EntranceRun.idle();
        activity.findViewById(R.id.main_button).performClick();

        PduProtos$Pdu open = run.await("/wear/openCloudEntranceCard");
        // parser().parseFrom reads the bytes the same way as the static parseFrom used in the
        // other tests.
        DataProto$OpenCloudEntranceCard.Response sent = DataProto$OpenCloudEntranceCard.Response.parser().parseFrom(open.getData().getValue());
        assertEquals("MIFARE-DATA", sent.getMifareData());
        assertEquals("Office door", sent.getCardName());
        assertEquals("u1", sent.getUserId());
        assertEquals("n1", sent.getUserName());
        // The result carries the card's UID and instance id, the latter matching the card_aid
        // checked in storage below.
        run.reply(open, DataProto$OpenCloudEntranceCard.Request.parser().parseFrom(EntranceRun.withData(
                new BaseResponse<>(0, "", new OpenEntranceCardResult("U1", "A000000151000003")))));

        // The expected text is read from the string resource, so the check follows the shown
        // language.
        String copied = activity.getString(R.string.copyed_success_cloud_entrance_card_to_watch);
        EntranceRun.until(() -> texts(activity.getWindow().getDecorView()).contains(copied));
        // The row is looked up by the card's instanceID, which is stored as card_aid.
        try (Cursor c = run.linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null,
                "card_aid=?", new String[]{"A000000151000003"}, null)) {
            assertTrue(c.moveToFirst());
        }
    }

    /** When the card's stored data can't be had from the pay server, nothing goes to the watch and a retry is offered. */
    @Test
    public void failedFetchOffersRetry() throws Exception {
        LocalTsmServer.INSTANCE.reset();
        // Status 500 with an empty body makes the fetch of the stored data fail.
        LocalTsmServer.INSTANCE.answer("/entrancecard/v1.0/issue_script_log.do", 500, "");
        // Only the device-info headers are set; there is no sign-in and no linked watch, since
        // this path never reaches the watch.
        EntranceRun.deviceInfo();
        UserExistEntranceCard card = new UserExistEntranceCard();
        card.id = "r1"; card.instanceID = "A000000151000003"; card.cardUID = "U1"; card.userID = "u1";
        card.userName = "n1"; card.flymeID = 7; card.cardLabel = AuthInfo.encodeStored("Office door");

        CardCopyCloudActivity activity = Robolectric.buildActivity(CardCopyCloudActivity.class,
                CardCopyCloudActivity.createIntent(RuntimeEnvironment.getApplication(), card)).setup().get();
        EntranceRun.idle();
        activity.findViewById(R.id.main_button).performClick();

        EntranceRun.until(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.retry)));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.copyed_fail_cloud_entrance_card_to_watch)));
        // extraInfo staying null shows the fetch yielded no data, and state.finished shows the
        // flow has ended.
        assertTrue(activity.extraInfo == null && activity.state.finished);
    }
}
