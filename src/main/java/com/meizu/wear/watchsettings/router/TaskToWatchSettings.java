/*
 * Maps the first route argument to a fragment class and title on a
 * LauncherWatchSettingFragmentUtils. The launcher is started only when a case has configured it.
 * The password screen also gets a flag computed from WatchPasswordHelper at the moment of the
 * call.
 */
package com.meizu.wear.watchsettings.router;

import android.content.Context;
import android.os.Bundle;

import com.meizu.wear.R;
import com.meizu.wear.base.router.TaskDistribution;
import com.meizu.wear.common.settings.LauncherWatchSettingFragmentUtils;
import com.meizu.wear.watchsettings.deviceinfo.WatchDeviceInfoFragment;
import com.meizu.wear.watchsettings.security.WatchPasswordFragment;
import com.meizu.wear.watchsettings.security.WatchPasswordHelper;
import com.meizu.wear.watchsettings.sportshealth.WatchSportsHealthFragment;

/**
 * The "watchsettings" route: its first argument names the screen ("sports_health", "password",
 * "watch_device_info"), opened in WatchSettingsActivity. Other names are ignored.
 */
public class TaskToWatchSettings implements TaskDistribution {
    @Override
    public void distribution(Context context, String path, Object... obj) {
        // Null or empty arguments give "", which falls to the default case and launches nothing.
        // An argument that is not a String is turned into text with String.valueOf, so an Integer
        // 5 becomes "5" and matches no case.
        String screen = obj != null && obj.length > 0 ? String.valueOf(obj[0]) : "";
        LauncherWatchSettingFragmentUtils launcher = new LauncherWatchSettingFragmentUtils(context);
        switch (screen) {
            case "sports_health":
                launcher.setFragmentName(WatchSportsHealthFragment.class.getName()).setTitleRes(R.string.health);
                break;
            case "password":
                // Without a password one is set; with one, it is asked for first.
                Bundle args = new Bundle();
                // The flag is true exactly when hasPassword() is false at the time the route is
                // handled.
                args.putBoolean("extra_set_new_password", !WatchPasswordHelper.getInstance(context).hasPassword());
                launcher.setFragmentName(WatchPasswordFragment.class.getName()).setTitleRes(R.string.password_setting)
                        .setArguments(args);
                break;
            case "watch_device_info":
                launcher.setFragmentName(WatchDeviceInfoFragment.class.getName()).setTitleRes(R.string.info_device);
                break;
            default:
                // This uses return rather than break, so launch() below never runs for an unknown
                // screen.
                return;
        }
        // This is reached only from the three cases, after the fragment name and title have been
        // set.
        launcher.launch();
    }
}
