/*
 * Exercises the account service that ServiceFactory returns once the rule has started LoginApp,
 * after signing in against the rule's server. One test refreshes the token and expects the
 * server's new token both in the callback and from getAccessToken. The other changes the password
 * on the server side and expects initAccount to sign out and open AccountOrPwdErrorActivity with
 * its dialog.
 */
package com.meizu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meizu.account.ui.login.AccountOrPwdErrorActivity;
import com.meizu.accountserver.AccountServer;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.service.IAccountService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account service that LoginApp hands to ServiceFactory. WearApp is not in the build yet, so
 * a plain Application runs and the rule starts LoginApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountServiceTest {

    @Rule
    public AccountServerRule rule = new AccountServerRule();

    @Test
    public void updateTokenSignsInAgainWithTheStoredAccount() throws Exception {
        AccountServer.Account account = rule.server.addAccount("13800000007", "pass1234", false);
        rule.signIn("13800000007", "pass1234");
        // Captured before updateToken so the last assertions can show the server record's token
        // changed; account is the live server record, so account.accessToken read later gives the
        // new value.
        String first = account.accessToken;
        AtomicReference<String> updated = new AtomicReference<>();
        ServiceFactory.getInstance().getAccountService().updateToken(rule.app, true, new IAccountService.OnUpdateTokenListener() {
            @Override
            public void onAuthIntent(Intent authIntent) {
            }

            @Override
            public void onTokenUpdated(String accessToken, String refreshToken) {
                updated.set(accessToken);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });

        // waitFor runs the main looper while the server answers and throws an AssertionError if no
        // token arrives within its 500 rounds.
        rule.waitFor(() -> updated.get() != null);
        assertEquals(account.accessToken, updated.get());
        assertFalse(first.equals(updated.get()));
        assertEquals(account.accessToken, ServiceFactory.getInstance().getAccountService().getAccessToken());
    }

    @Test
    public void passwordChangedElsewhereOpensTheErrorScreen() throws Exception {
        AccountServer.Account account = rule.server.addAccount("13800000008", "pass1234", false);
        rule.signIn("13800000008", "pass1234");
        // Changing the password on the server record after sign-in makes the stored credentials
        // stale for the next initAccount.
        account.password = "changed9876";
        ServiceFactory.getInstance().getAccountService().initAccount(rule.app, true, null);

        rule.waitFor(() -> !ServiceFactory.getInstance().getAccountService().isLoggedIn());
        // The error screen is started on the application, so its intent is taken from the
        // application's shadow.
        Intent started = shadowOf(rule.app).getNextStartedActivity();
        assertEquals(AccountOrPwdErrorActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the activity through create and resume, so its dialog is shown and becomes
        // the latest dialog.
        Robolectric.buildActivity(AccountOrPwdErrorActivity.class, started).setup();
        assertEquals(rule.app.getString(R.string.invalid_password_or_account_relogin),
                shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
    }
}
