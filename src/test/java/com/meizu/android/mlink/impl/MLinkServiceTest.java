/*
 * Builds the start intent with an action made of the package name and the service's simple name
 * plus an explicit class, and checks the package manager resolves it to MLinkService. It then
 * creates and starts the service and checks it posted a foreground notification, set its static
 * pipeManager and returns a binder from onBind.
 */
package com.meizu.android.mlink.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * WearApp is not in the build yet: the intent is built as WearApp.startMLinkService builds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MLinkServiceTest {

    @Test
    public void startIntentReachesTheServiceWhichRunsInTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID is stored before the service is created.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d5e6f7081");
        String action = app.getPackageName() + "." + MLinkService.class.getSimpleName();
        Intent intent = new Intent(action).setClassName(app.getPackageName(), MLinkService.class.getName());
        // resolveService returns null when no declared service matches the intent, which
        // assertNotNull catches.
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        assertNotNull(info);
        assertEquals(MLinkService.class.getName(), info.serviceInfo.name);

        // startCommand passes flags 0 and start id 1 after create has run.
        MLinkService service = Robolectric.buildService(MLinkService.class, intent).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(MLinkService.pipeManager);
        assertNotNull(service.onBind(intent));
    }
}
