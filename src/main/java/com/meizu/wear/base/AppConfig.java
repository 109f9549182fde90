/*
 * Holds a fixed list of fully qualified class names, one per feature module, for other code to
 * refer to by name.
 */
package com.meizu.wear.base;

public class AppConfig {
    /**
     * The array is public, static and not final, so any code can replace it or edit its entries.
     * The entries keep the order written here.
     */
    public static String[] appClassNames = {
            "com.meizu.account.LoginApp",
            "com.meizu.mznfcpay.MeizuPayApp",
            "com.meizu.wearable.health.HealthApp",
            "com.meizu.wearable.calendar.CalendarApp",
            "com.meizu.wearable.weather.WeatherApp",
            "com.meizu.wear.music.MusicApp",
            "com.meizu.wear.find.FindApp",
            "com.meizu.wear.contactsync.ContactSyncApp",
            "com.meizu.feedback.FeedBackApplication",
            "com.meizu.wear.watchsettings.WatchSettingsApplication",
            "com.meizu.wear.logreport.LogReportApp"
    };
}
