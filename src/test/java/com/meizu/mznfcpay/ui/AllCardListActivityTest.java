package com.meizu.mznfcpay.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.meizu.account.AccountServerRule;
import com.meizu.mznfcpay.CardSyncService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import com.meizu.wear.meizupay.PayState;

/** The card list screen fetches the signed-in user's token by remember-me, then starts the card sync. */
@RunWith(RobolectricTestRunner.class)
public class AllCardListActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final AccountServerRule account = new AccountServerRule();

    @Test
    public void tokenStartsCardSync() throws Exception {
        account.server.addAccount("13800000000", "secret-1", false);
        account.signIn("13800000000", "secret-1");
        ShadowApplication app = shadowOf(account.app);
        while (app.getNextStartedService() != null) { } // the services the app started on its own
        CardSyncService.syncSuccess = false; // a sync run by an earlier test in this JVM would skip this one
        CardSyncService.syncing = false;

        Robolectric.buildActivity(AllCardListActivity.class).setup();
        account.waitFor(() -> app.peekNextStartedService() != null);
        assertEquals(CardSyncService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }
}
