/*
 * Robolectric tests drive CreateBlankEntranceCardActivity through its password step, and in the
 * success case through the round trip with the watch. The three rules provide pay state, a local
 * account server and a helper that plays the linked watch. Each test signs in first, then builds
 * the activity and takes the AuthenticatingFragment from R.id.fragment_container. The success test
 * answers the copy message that the activity sends to the watch, then checks the rename message,
 * the next screen and the stored row. The refusal test clears the token and submits a wrong
 * password without linking a watch.
 */
package com.meizu.wear.meizupay.ui.entrance.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.meizu.account.AccountServerRule;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.CopyEntranceCardResult;
import com.meizu.wear.meizupay.DataProto$CopyEntranceCard;
import com.meizu.wear.meizupay.DataProto$UpdateEntranceCard;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.EntranceRun;
import com.meizu.wear.meizupay.ui.entrance.auth.AuthenticatingFragment;
import com.meizu.wear.meizupay.ui.entrance.common.CreatingEntranceCardFinishActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.meizu.wear.meizupay.PayState;

/**
 * A blank card: the account password is checked at the account server, the name and ID number
 * are given, the watch creates the card, and the card is stored and named on the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateBlankEntranceCardActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();
    @Rule
    public final EntranceRun run = new EntranceRun();

    @Test
    public void watchCreatesTheBlankCard() throws Exception {
        // The account must exist on the local server before signIn uses the same number and
        // password.
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        // Linking must happen before the activity is built, because the intent uses run.linked.app
        // and the stored row is later read from that app's content resolver.
        run.link();

        CreateBlankEntranceCardActivity activity = Robolectric.buildActivity(CreateBlankEntranceCardActivity.class,
                new Intent(run.linked.app, CreateBlankEntranceCardActivity.class)).setup().get();
        AuthenticatingFragment auth = (AuthenticatingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The password matches the account's, so verification passes and the flow goes on to the
        // watch.
        EntranceRun.authenticate(auth, "secret-12");

        // The first message to the watch is on /wear/copyEntranceCard, and the test answers it as
        // the watch would.
        PduProtos$Pdu create = run.await("/wear/copyEntranceCard");
        CopyEntranceCardResult made = new CopyEntranceCardResult("C0FFEE01");
        // The same aid is expected in the rename message at 66 and in the stored row at 71.
        made.aid = "A000000151000001";
        // The result is wrapped in a BaseResponse with code 0 and an empty message, encoded by
        // withData, and parsed into the message type that reply takes.
        run.reply(create, DataProto$CopyEntranceCard.Request.parseFrom(EntranceRun.withData(new BaseResponse<>(0, "", made))));

        PduProtos$Pdu named = run.await("/wear/updateEntranceCard");
        // The second message's payload carries the aid and the name that the activity chose for
        // the new card.
        DataProto$UpdateEntranceCard.Response update = DataProto$UpdateEntranceCard.Response.parseFrom(named.getData().getValue());
        assertEquals("A000000151000001", update.getAid());
        // The next started activity is read only after finishing, so the launch of the finish
        // screen has already happened.
        EntranceRun.until(activity::isFinishing);
        Intent next = shadowOf(run.linked.app).getNextStartedActivity();
        assertEquals(CreatingEntranceCardFinishActivity.class.getName(), next.getComponent().getClassName());
        // moveToFirst must be true, meaning a row with that aid exists, and its card_name must
        // equal the name sent to the watch, so the watch and the store agree.
        try (Cursor c = run.linked.app.getContentResolver().query(Provider.CARD_ITEM_URI, null,
                "card_aid=?", new String[]{"A000000151000001"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(update.getName(), c.getString(c.getColumnIndexOrThrow("card_name")));
        }
    }

    /** A password the account server refuses keeps the user at the password step, with its error shown. */
    @Test
    public void refusedPasswordStaysAtThePasswordStep() throws Exception {
        account.server.addAccount("13800000000", "secret-12", false);
        account.signIn("13800000000", "secret-12");
        FlymeTokenProvider.clearToken();

        // No watch is linked here, so the activity runs on account.app and no watch message is
        // awaited.
        CreateBlankEntranceCardActivity activity = Robolectric.buildActivity(CreateBlankEntranceCardActivity.class,
                new Intent(account.app, CreateBlankEntranceCardActivity.class)).setup().get();
        AuthenticatingFragment auth = (AuthenticatingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        auth.accountVerifyLayout.getPasswordEditor().getEditText().setText("wrong-pass");
        // The text differs from the account's password, so the server check fails.
        auth.rootView.findViewById(R.id.main_button).performClick();

        // A false nameIdMode means the name and ID step was never reached. The visible error and
        // the enabled button leave the user free to retry.
        EntranceRun.until(() -> auth.verifyFailed);
        assertFalse(auth.nameIdMode);
        assertEquals(View.VISIBLE, auth.rootView.findViewById(R.id.verify_error).getVisibility());
        assertTrue(auth.rootView.findViewById(R.id.main_button).isEnabled());
    }
}
