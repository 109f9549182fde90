/*
 * Base for a feature module that runs inside a host Application. It holds that Application and
 * logs its own lifecycle calls by class name, and subclasses override these calls to do their
 * setup, teardown or memory trimming.
 */
package com.meizu.wear.base;

import android.app.Application;

import timber.log.Timber;

public abstract class AppComponent {

    private Application rootApp;

    public AppComponent(Application rootApp){
        this.rootApp = rootApp;
    }

    public Application getApplication(){
        return rootApp;
    }

    public void onCreate() {
        Timber.d( "onCreate %s", this.getClass().getSimpleName());
    }

    public void onTerminate() {
        Timber.d( "onTerminate %s", this.getClass().getSimpleName());
    }

    public void onTrimMemory(int level) {
        Timber.d( "onTrimMemory " + level + " " + this.getClass().getSimpleName());
    }

}
