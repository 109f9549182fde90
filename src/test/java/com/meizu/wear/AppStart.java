package com.meizu.wear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.MLinkDevice;
import com.meizu.wear.umap.UmapDeviceClient;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import umap.server.UmapServer;

/**
 * The start command (see README): creates WearApp from the manifest, does for it what Android does
 * for an installed app (AppHost), links the watch stand-in named by -Dstart.watch as the app's own
 * pairing leaves it, launches the launcher activity or -Dstart.activity with -Dstart.extras
 * (key=value,...), runs the main looper, follows the activities started, taps the views named in
 * -Dstart.clicks (view id names, in turn), and writes target/screen.png and target/screen.txt (with
 * the paths of the messages the watch received).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {
    private static AppHost host;
    private static LinkedWatch link;

    @Test
    public void start() throws Exception {
        // A phone's clock reads the date; Robolectric's starts at 1970, and android.icu reads it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The app is created once the host is in place, so that its first binds find its services.
        AppHost.services();
        String watch = System.getProperty("start.watch", "");
        if (!watch.isEmpty()) {
            // The phone's Bluetooth is on before the app starts, as the watch needs it.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        }
        host = AppHost.install();
        Application app = RuntimeEnvironment.getApplication();
        UmapServer umap = watch.isEmpty() ? null : linkWatch(app, watch);
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        StringBuilder log = new StringBuilder();
        Activity activity = follow(launch(intent), app, log);
        for (String click : System.getProperty("start.clicks", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            // A person takes a moment before each tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
            View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
            log.append("tap ").append(click).append(view == null ? " (not on screen)" : "").append('\n');
            if (view != null) {
                view.performClick();
                activity = follow(activity, app, log);
            }
        }
        write(activity, log);
        if (umap != null) {
            umap.stop();
        }
    }

    /**
     * The watch in range and linked as the app's own pairing leaves it: found by a scan, bound to
     * this phone in the umap server (a stand-in on this machine), kept as a companion and connected.
     */
    private static UmapServer linkWatch(Application app, String name) throws Exception {
        UmapServer umap = new UmapServer();
        System.setProperty("umap.base.url", umap.baseUrl());
        UmapDeviceClient.reset();
        link = new LinkedWatch(app, name);
        MLinkDevice found = link.scan();
        Companion phone = CompanionManager.getInstance(app).getLocalCompanion();
        UmapDeviceClient.getInstance().bind(phone.getCompanionId(), phone.getName(), found.getId(),
                link.watch.brAddress, found.getName()).blockingFirst();
        link.connect(found);
        return umap;
    }

    /** Runs the main looper and launches each activity started meanwhile; gives the last one. */
    private static Activity follow(Activity activity, Application app, StringBuilder log) throws Exception {
        log.append("started ").append(activity.getClass().getName()).append('\n');
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            host.runStartedServices();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
            log.append("started ").append(activity.getClass().getName()).append('\n');
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        // As on a device, an activity that finishes in onCreate is not started or resumed.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    private static void write(Activity activity, StringBuilder texts) throws Exception {
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        texts.append("screen ").append(activity.getClass().getName()).append('\n');
        collect(root, texts);
        if (dialog != null && dialog.isShowing()) {
            texts.append("dialog\n");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        if (link != null) {
            texts.append("watch received\n");
            for (PduProtos$Pdu pdu : link.watch.receivedPdus()) {
                texts.append(pdu.getPath()).append('\n');
            }
        }
        new File("target").mkdirs();
        Files.write(new File("target/screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.print(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
