/*
 * Stores the Application handed to this component in a static field so helpers can get a context.
 * get returns null until the constructor has run.
 */
package com.meizu.wear.find;

import android.app.Application;

import com.meizu.wear.base.AppComponent;

public class FindApp extends AppComponent {

    private static Application sInstance;

    public FindApp(Application app) {
        super(app);
        sInstance = app;
    }

    public static Application get() {
        return sInstance;
    }
}
