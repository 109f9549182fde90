/*
 * Calls AppCenterSdkH5.doAction as a page's script would and checks the outcome. With
 * open_deeplink, the app page opens in the store app when PackageManager resolves the link;
 * otherwise a browser detail URL is passed to the load callback, which each test collects into a
 * list. Calls with empty arguments answer "false".
 */
package com.meizu.flyme.appcenter.appcentersdk.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** WearApp is not in the build yet, so a plain Application hosts the page's activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppCenterSdkH5Test {
    /**
     * The browser URL expected below takes app_id 7 and packageName from this link, and business
     * 360 from source_info search_360.
     */
    private static final String DETAIL = "mstore://details?package_name=com.example.notes&app_id=7&source_info=search_360";

    @Test
    public void appPageOpensInStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.meizu.mstore";
        store.activityInfo.name = "com.meizu.mstore.DetailActivity";
        // The resolve info is registered only for the link with the caller's package added as
        // source_apkname. The store therefore resolves only if doAction appends that parameter.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(DETAIL + "&source_apkname=" + activity.getPackageName())), store);
        List<String> loaded = new ArrayList<>();
        AppCenterSdkH5 h5 = new AppCenterSdkH5(activity, loaded::add);

        assertEquals("true", h5.doAction("open_deeplink", DETAIL));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.example.notes", opened.getData().getQueryParameter("package_name"));
        assertEquals(activity.getPackageName(), opened.getData().getQueryParameter("source_apkname"));
        // After the looper runs, nothing was passed to the load callback, so the browser path was
        // not taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loaded.size());
    }

    @Test
    public void appPageOpensInBrowserWithoutStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> loaded = new ArrayList<>();
        AppCenterSdkH5 h5 = new AppCenterSdkH5(activity, loaded::add);

        assertEquals("true", h5.doAction("open_deeplink", DETAIL));
        shadowOf(Looper.getMainLooper()).idle();
        // No resolve info is registered here, so no activity starts and the browser URL is loaded
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("https://static.appstore.example/resources/appStore/browser/views/browser-detail.html"
                + "?_refct=0&business=360&app_id=7&packageName=com.example.notes", loaded.get(0));
    }

    @Test
    public void callWithoutArgsIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppCenterSdkH5 h5 = new AppCenterSdkH5(activity, url -> { });

        // Both actions refuse an empty argument string with "false".
        assertEquals("false", h5.doAction("perform_download_click", ""));
        assertEquals("false", h5.doAction("goto_detail_and_download", ""));
    }
}
