/*
 * Keeps the Application handed to this component in a static field so other code can reach it
 * later through get().
 */
package com.meizu.wear.logreport;

import android.app.Application;

import com.meizu.wear.base.AppComponent;

public class LogReportApp extends AppComponent {

    private static Application sInstance;

    public static Application get(){
        return sInstance;
    }

    public LogReportApp(Application application) {
        super(application);
        sInstance = application;
    }
}
