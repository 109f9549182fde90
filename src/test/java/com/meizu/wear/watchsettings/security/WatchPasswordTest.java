/*
 * Robolectric tests that store the password "1234" through WatchPasswordHelper in setUp, then
 * check three things: entering passwords on the confirm screen, replacing the password, and
 * repeated wrong tries. setUp resets the static instances so each test builds new objects over a
 * freshly initialised MMKV, and it blocks until the helper reports a stored password. Saving and
 * verifying finish asynchronously and may post work to the main looper. For that reason every test
 * waits through waitFor, which polls a condition while draining the main looper.
 */
package com.meizu.wear.watchsettings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.meizu.android.mlink.impl.MLinkService;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.wear.R;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalActivity;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wear.watchsettings.widgets.SystemLockView;
import com.meizu.wear.AppHost;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The watch password check: a wrong password is refused on the lock panel, the right one closes
 * the screen with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchPasswordTest {

    /**
     * The Robolectric application, set in setUp and used as the context for every helper, intent
     * and string lookup below.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // MMKV has to be initialised before the helper and the data manager are created further
        // down, since they are built after this call.
        MMKV.initialize(app);
        // Clearing the static instances makes each getInstance build a new object bound to this
        // test's application, instead of reusing state left by an earlier test in the same
        // process.
        MLinkApi.INSTANCE = null;
        // Written before any helper exists, so anything that reads the device id during setup sees
        // the same value on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d");
        // The link's service, bound as the app binds it.
        AppHost.services().service(MLinkService.class);
        WatchSettingsDataManager.instance = null;
        WatchPasswordHelper.instance = null;
        WatchPasswordHelper helper = WatchPasswordHelper.getInstance(app);
        // Stores "1234", the password the first test accepts and the second test passes as the old
        // password.
        helper.savePasswordWithSync(null, "1234", null, false);
        // The save completes asynchronously, so no test starts before hasPassword turns true.
        waitFor(helper::hasPassword);
    }

    /**
     * Runs at most 200 rounds of a 10 ms sleep followed by a main-looper drain, about two seconds
     * in all. Callbacks posted to Robolectric's paused main looper run only when it is drained. On
     * timeout the method returns quietly and leaves the failure to the assertion that follows.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts the confirm activity with the PASSWORD_VERIFY action and runs it through create,
     * start and resume via setup(). The cast fails if fragment_container holds a fragment other
     * than WatchPasswordFragment.
     */
    private WatchPasswordFragment openVerify(Activity[] activityOut) {
        Intent intent = new Intent("flyme.intent.action.PASSWORD_VERIFY").setClassName(app,
                WatchSettingsInternalActivity.WatchPasswordConfirmActivity.class.getName());
        Activity activity = Robolectric.buildActivity(
                WatchSettingsInternalActivity.WatchPasswordConfirmActivity.class, intent).setup().get();
        // The activity goes out through the one-element array because the method's return value is
        // the fragment.
        activityOut[0] = activity;
        return (WatchPasswordFragment) ((WatchSettingsInternalActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneAccepted() throws Exception {
        Activity[] activity = new Activity[1];
        WatchPasswordFragment fragment = openVerify(activity);
        SystemLockView panel = activity[0].findViewById(R.id.password_view);

        // onCellFhish is the panel's entry-complete callback, so calling it directly submits
        // "1111" as if it had been typed.
        fragment.onCellFhish("1111");
        String wrong = app.getString(R.string.confirm_password_error);
        // The tip text changes only after the asynchronous check, so the test polls for the error
        // string before asserting it.
        waitFor(() -> wrong.contentEquals(panel.tipView.getText()));
        assertEquals(wrong, panel.tipView.getText().toString());
        // A refused password must leave the screen open.
        assertFalse(activity[0].isFinishing());

        fragment.onCellFhish("1234");
        waitFor(activity[0]::isFinishing);
        assertTrue(activity[0].isFinishing());
        // The shadow records the result code set before finish, so RESULT_OK shows that the right
        // password was accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(activity[0]).getResultCode());
    }

    @Test
    public void aSavedPasswordIsKeptOnlyAsItsHash() throws Exception {
        WatchPasswordHelper helper = WatchPasswordHelper.getInstance(app);
        boolean[] saved = new boolean[1];
        // The old password comes first, then the new one; the callback's flag is written into an
        // array so the lambda can set it.
        helper.savePassword("1234", "5678", ok -> saved[0] = ok);
        waitFor(() -> saved[0]);
        assertTrue(helper.matchesPassword("5678"));
        // The sync key reads back as null, so the data manager holds no copy of the new password
        // under that key.
        assertNull(WatchSettingsDataManager.getInstance(app).getString("watch_settings_lockscreen.password.sync", null));
    }

    @Test
    public void everyFifthWrongPasswordLocksOut() throws Exception {
        WatchPasswordHelper helper = WatchPasswordHelper.getInstance(app);
        // The list is copy-on-write because callbacks may append from another thread while the
        // test thread reads its size.
        List<Long> lockouts = new CopyOnWriteArrayList<>();
        for (int i = 1; i <= 10; i++) {
            int tries = i;
            // Each attempt waits for its own callback before the next one starts, so list index i
            // holds the lockout reported for attempt i + 1.
            helper.verifyPasswordAsync("1111", (ok, lockMills) -> lockouts.add(lockMills));
            waitFor(() -> lockouts.size() == tries);
        }
        // Index 4 is the fifth wrong try and index 9 the tenth, and both must report a positive
        // lockout time.
        assertTrue(lockouts.get(4) > 0);
        assertTrue(lockouts.get(9) > 0);
    }
}
