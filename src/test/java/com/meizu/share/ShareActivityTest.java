/*
 * Checks the share panel that ShareActivityStarter opens. The starter's intent is taken from the
 * caller's shadow and used to build ShareActivity. The panel's GridView lists the apps the package
 * manager resolves for an image ACTION_SEND. Tapping an entry hands the content to that app. When
 * a callback IntentSender is set, the tap also reports the chosen intent and checkbox state
 * through it. A third test shows the list growing when a package-added broadcast arrives.
 */
package com.meizu.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.GridView;

import com.meizu.sharewidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** WearApp is not in the build yet, so a plain Application hosts the panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareActivityTest {

    /**
     * Builds a ResolveInfo whose activity is pkg + ".SendActivity", so app("com.example.chat",
     * ...) resolves to com.example.chat.SendActivity, the component the first test expects.
     * nonLocalizedLabel supplies a label without resources.
     */
    private static ResolveInfo app(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".SendActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        return info;
    }

    /**
     * The same action and type are used both to register resolve infos and to start the panel, so
     * the package manager's matching returns the registered apps.
     */
    private static Intent sendImage() {
        return new Intent(Intent.ACTION_SEND).setType("image/*");
    }

    /** Opens the panel as the app does and taps the target at the given place. */
    private ShareActivity openAndChoose(Activity caller, ShareActivityStarter starter, int position) {
        // Registers Mail then Chat. The tests rely on the grid keeping this order: position 0 is
        // Mail and position 1 is Chat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(sendImage(),
                java.util.Arrays.asList(app("com.example.mail", "Mail"), app("com.example.chat", "Chat")));
        starter.start(caller, sendImage());
        // Robolectric only records activities started from the caller, so the intent is pulled
        // from its shadow and the panel is built from it by hand.
        Intent started = shadowOf(caller).getNextStartedActivity();
        ShareActivity panel = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        GridView grid = panel.findViewById(R.id.share_view_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // performItemClick with a null view still reaches the grid's item click listener. Idling
        // afterwards lets any posted start or broadcast run before the panel is returned.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    @Test
    public void chosenAppGetsTheContent() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShareActivity panel = openAndChoose(caller, new ShareActivityStarter.Builder().setTitle("Wear").build(), 1);

        Intent handed = shadowOf(panel).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.chat", "com.example.chat.SendActivity"), handed.getComponent());
        assertEquals(Intent.ACTION_SEND, handed.getAction());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void callbackGetsChosenIntentAndCheckBox() {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // FLAG_MUTABLE lets the sender add extras such as EXTRA_INTENT and the checkbox flag when
        // the IntentSender is sent. The broadcast recorded below carries them.
        PendingIntent callback = PendingIntent.getBroadcast(app, 0, new Intent("share.done"),
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        ShareActivity panel = openAndChoose(caller, new ShareActivityStarter.Builder()
                .setCheckboxVisible(true).setCheckboxChecked(true)
                .setCallbackIntentSender(callback.getIntentSender()).build(), 0);

        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("share.done", sent.getAction());
        assertTrue(sent.getBooleanExtra("KEY_IS_CHECK_BOX_CHECKED", false));
        // EXTRA_INTENT holds the intent for the chosen target. Position 0 was tapped, so it must
        // point at the Mail package.
        Intent chosen = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail", chosen.getComponent().getPackageName());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void listFollowsInstalls() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(sendImage(),
                app("com.example.mail", "Mail"));
        new ShareActivityStarter.Builder().build().start(caller, sendImage());
        ShareActivity panel = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        GridView grid = panel.findViewById(R.id.share_view_grid);
        assertEquals(1, grid.getAdapter().getCount());

        // A second target is registered only after the panel is built. The count reaches 2 only if
        // the panel reacts to ACTION_PACKAGE_ADDED and reloads, which the looper idle below lets
        // run.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(sendImage(),
                app("com.example.chat", "Chat"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                android.net.Uri.parse("package:com.example.chat")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());
    }
}
