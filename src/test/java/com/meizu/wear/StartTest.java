/*
 * Tests of the app's first screens. A new user is sent from MainActivity to the user statement
 * and, once agreeing, to login. A returning user who skipped login lands on the device tab, and
 * back from the watch-face tab returns there. The statement's links reach the settings pages.
 * Activities are driven by hand through ActivityController: each test reads the intents an
 * activity started from its shadow instead of launching them, and builds the next activity from
 * that intent. The main looper is idled wherever posted work or navigation must run before a
 * check.
 */
package com.meizu.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.meizu.wear.ui.devices.DeviceFragment;
import com.meizu.wear.common.settings.WatchSettingsActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserAgreesToStatementAndIsSentToLogin() {
        // As on a device, an activity that finishes in onCreate is not started or resumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // getNextStartedActivity takes the intent off the shadow's queue, so the statement is what
        // MainActivity started first.
        Intent statement = shadowOf(main).getNextStartedActivity();
        assertEquals(UserStatementActivity.class.getName(), statement.getComponent().getClassName());
        // Main hands off to the statement and finishes, leaving no screen behind it.
        assertTrue(main.isFinishing());

        // setup runs create, start, postCreate, resume and visible, so the agree button is laid
        // out and can take a click.
        UserStatementActivity activity = Robolectric.buildActivity(UserStatementActivity.class, statement).setup().get();
        // The agree button drops taps within 300 ms of the clock's start; a person takes longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.agree).performClick();

        // The default true passed to decodeBool makes this fail if agreeing never wrote the key at
        // all.
        assertFalse(MMKV.defaultMMKV().decodeBool("show_user_statement", true));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meizu.account.ui.login.LoginActivity", login.getComponent().getClassName());
        assertEquals("app/MainActivity", login.getStringExtra("router_action"));
    }

    @Test
    public void skippedLoginOpensOnTheDeviceTab() {
        // With both flags written before main is built, onCreate takes the path of a returning
        // user instead of finishing toward the statement as in the first test.
        MMKV.defaultMMKV().encode("show_user_statement", false);
        MMKV.defaultMMKV().encode("skip_login", true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup posts the nav host's fragment work, which is only committed here, so the nav
        // controller is read after it.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(main.isFinishing());
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.nav_device_fragment, host.getNavController().getCurrentDestination().getId());
        // The destination id alone is not enough: this checks that the fragment actually shown is
        // a DeviceFragment.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof DeviceFragment);
        // The action bar's custom view holds the avatar.
        assertNotNull(main.findViewById(R.id.avatarView));
    }

    @Test
    public void backOnTheWatchFacesTabReturnsToTheDeviceTab() {
        MMKV.defaultMMKV().encode("show_user_statement", false);
        MMKV.defaultMMKV().encode("skip_login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

        // Selecting the item goes through the same listener as a tap on the bottom bar, and the
        // idle lets the navigation commit.
        main.bottomNav.setSelectedItemId(R.id.nav_watchface_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_watchface_fragment, host.getNavController().getCurrentDestination().getId());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Back from a tab other than the device tab navigates within the nav graph instead of
        // closing the activity.
        assertFalse(main.isFinishing());
        assertEquals(R.id.nav_device_fragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void statementLinksOpenTheAgreementAndThePolicy() {
        // Built without an intent, as the statement stands when it is opened straight from the
        // launcher.
        ActivityController<UserStatementActivity> controller = Robolectric.buildActivity(UserStatementActivity.class).setup();
        TextView content = controller.get().findViewById(R.id.statement_content);
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        // One row per link in the order the spans appear in the text: the title resource expected
        // as an extra, then the content resource expected on the page.
        int[][] pages = {
                {R.string.setting_user_agreement, R.string.wear_settings_user_agreement_content},
                {R.string.setting_privacy_policy, R.string.wear_settings_privacy_policy_content}};
        for (int i = 0; i < pages.length; i++) {
            links[i].onClick(content);
            // The link resolves to the statement itself, which, on top, takes it in onNewIntent.
            Intent link = shadowOf(controller.get()).getNextStartedActivity();
            // The manifest must map the link back to the statement, and it must do so with
            // singleTop.
            ActivityInfo target = controller.get().getPackageManager().resolveActivity(link, 0).activityInfo;
            assertEquals(UserStatementActivity.class.getName(), target.name);
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, target.launchMode);
            // newIntent hands the link to onNewIntent, as a device does for a singleTop activity
            // already on top.
            controller.newIntent(link);
            Intent page = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(WatchSettingsActivity.class.getName(), page.getComponent().getClassName());
            // The default 0 makes a missing title extra fail.
            assertEquals(pages[i][0], page.getIntExtra(":settings:show_fragment_title_resid", 0));
            WatchSettingsActivity shown = Robolectric.buildActivity(WatchSettingsActivity.class, page).setup().get();
            TextView text = shown.findViewById(R.id.text);
            // The page shows the HTML of the string as rendered text, so the expected value is
            // parsed the same compact way before it is compared.
            assertEquals(Html.fromHtml(shown.getString(pages[i][1]), Html.FROM_HTML_MODE_COMPACT).toString(),
                    text.getText().toString());
        }
    }
}
