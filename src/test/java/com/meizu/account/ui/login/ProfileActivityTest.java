/*
 * Signs in through the rule, opens ProfileActivity with the router_action extra, picks the male
 * card and moves to the age page, then confirms there. It waits until the server account's profile
 * map holds the saved values and checks that the activity is finishing. Height and weight are
 * never typed, so the asserted values are what the pages send with no input.
 */
package com.meizu.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.meizu.account.AccountServerRule;
import com.meizu.account.R;
import com.meizu.accountserver.AccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The first profile after sign-in. WearApp is not in the build yet, so a plain Application runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileActivityTest {

    @Rule
    public AccountServerRule rule = new AccountServerRule();

    @Test
    public void firstProfileIsSavedToTheAccount() throws Exception {
        AccountServer.Account account = rule.server.addAccount("13800000006", "pass1234", false);
        rule.signIn("13800000006", "pass1234");
        Intent intent = new Intent(rule.app, ProfileActivity.class).putExtra("router_action", "app/MainActivity");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Read once; its NavController is the one the wait below polls.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();

        activity.findViewById(R.id.sex_picker_male_card).performClick();
        activity.findViewById(R.id.next_btn).performClick();
        rule.waitFor(() -> host.getNavController().getCurrentDestination().getId() == R.id.navigation_age);
        // The age page ignores taps within 300 ms of the last one, counted from boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without the one-second clock advance the tap could fall inside the 300 ms window and be
        // dropped, so profile sex would stay unset and the wait would fail.
        activity.findViewById(R.id.next_age_btn).performClick();

        // Waits only for sex, then checks the other two fields saved with it; the male card is
        // sent as "2".
        rule.waitFor(() -> account.profile.get("sex") != null);
        assertEquals("2", account.profile.get("sex"));
        assertEquals("168", account.profile.get("height"));
        assertEquals("65", account.profile.get("weight"));
        assertTrue(activity.isFinishing());
    }
}
