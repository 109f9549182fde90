package com.meizu.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.meizu.wear.ui.devices.DeviceFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserAgreesToStatementAndIsSentToLogin() {
        // As on a device, an activity that finishes in onCreate is not started or resumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent statement = shadowOf(main).getNextStartedActivity();
        assertEquals(UserStatementActivity.class.getName(), statement.getComponent().getClassName());
        assertTrue(main.isFinishing());

        UserStatementActivity activity = Robolectric.buildActivity(UserStatementActivity.class, statement).setup().get();
        // The agree button drops taps within 300 ms of the clock's start; a person takes longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.agree).performClick();

        assertFalse(MMKV.defaultMMKV().decodeBool("show_user_statement", true));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meizu.account.ui.login.LoginActivity", login.getComponent().getClassName());
        assertEquals("app/MainActivity", login.getStringExtra("router_action"));
    }

    @Test
    public void skippedLoginOpensOnTheDeviceTab() {
        MMKV.defaultMMKV().encode("show_user_statement", false);
        MMKV.defaultMMKV().encode("skip_login", true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(main.isFinishing());
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.nav_device_fragment, host.getNavController().getCurrentDestination().getId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof DeviceFragment);
        // The action bar's custom view holds the avatar.
        assertNotNull(main.findViewById(R.id.avatarView));
    }
}
