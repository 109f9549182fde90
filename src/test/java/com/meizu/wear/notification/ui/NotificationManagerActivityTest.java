/*
 * Checks the notification settings screen. Two launcher apps are installed into the shadow package
 * manager and the notification listener is enabled before the activity is built. The test waits
 * for the list, lays it out so its rows exist, and finds the row titled "Chat". Tapping that row's
 * switch must enable chat only. The notification container must be visible.
 */
package com.meizu.wear.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import com.meizu.common.widget.Switch;
import android.widget.TextView;

import com.meizu.wear.watch.watchface.LinkedWatch;
import com.meizu.wear.notification.common.NotificationAppManager;
import com.meizu.wear.notification.service.PhoneNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The notification screen lists the phone's apps, each with its switch. WearApp is not in the
 * build yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationManagerActivityTest {

    /**
     * Installs a package with a label, plus a MAIN/LAUNCHER activity named pkg + ".Main", so
     * queries for launcher activities find it and the list can show its label.
     */
    private static void installLauncherApp(Application app, String pkg, String label) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_INSTALLED marks the package as installed for package manager queries.
        info.applicationInfo.flags = android.content.pm.ApplicationInfo.FLAG_INSTALLED;
        shadowOf(app.getPackageManager()).installPackage(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void listsTheAppsWithASwitchEach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the app manager singleton, so this test's switches start from this application's
        // empty state.
        NotificationAppManager.instance = null;
        installLauncherApp(app, "com.example.chat", "Chat");
        installLauncherApp(app, "com.example.mail", "Mail");
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, PhoneNotificationService.class).flattenToString());

        ActivityController<NotificationManagerActivity> controller =
                Robolectric.buildActivity(NotificationManagerActivity.class).setup();
        NotificationManagerActivity activity = controller.get();
        // The list may fill after setup returns, so the test waits for the adapter and at least
        // one row.
        LinkedWatch.await(() -> activity.adapter != null && activity.listView.getChildCount() > 0);
        // A ListView only creates child rows once it has been measured and laid out; 1080 × 1920
        // is tall enough for both rows.
        activity.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.listView.layout(0, 0, 1080, 1920);

        View chatRow = null;
        // Rows are found by their text1 label, because row order is not fixed by the test.
        for (int i = 0; i < activity.listView.getChildCount(); i++) {
            View row = activity.listView.getChildAt(i);
            TextView title = row.findViewById(android.R.id.text1);
            if (title != null && "Chat".contentEquals(title.getText())) {
                chatRow = row;
            }
        }
        assertTrue(chatRow != null);
        Switch chatSwitch = chatRow.findViewById(com.meizu.wear.notification.R.id.switchWidget);
        // An app that has never been switched starts off.
        assertFalse(chatSwitch.isChecked());
        chatSwitch.performClick();
        // Runs work that the click posted to the main looper before the stored state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotificationAppManager.getInstance(app).isAppEnabled("com.example.chat"));
        // The other app's switch was not touched, so it stays off.
        assertFalse(NotificationAppManager.getInstance(app).isAppEnabled("com.example.mail"));
        assertEquals(View.VISIBLE, activity.notificationContainer.getVisibility());
    }
}
