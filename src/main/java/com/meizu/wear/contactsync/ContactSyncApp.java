/*
 * Application component for contact sync. When created, it starts the ContactMonitorClientServer
 * service and records, in the private "contactsync_run" preferences, that sync is running. On
 * termination it clears that flag and unregisters the ContactMlinkInterface listeners.
 * initContentObserver can register a ContactSyncObserver on the contacts URI, guarded so that
 * repeat calls only log a warning.
 */
package com.meizu.wear.contactsync;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.provider.ContactsContract;

import com.meizu.wear.base.AppComponent;
import com.meizu.wear.contactsync.contact.ContactMlinkInterface;
import com.meizu.wear.contactsync.contact.ContactMonitorClientServer;

import timber.log.Timber;

public class ContactSyncApp extends AppComponent {
    private static final String TAG = "ContactSyncApp";

    /**
     * True only after registerContentObserver has succeeded. It is reset to false on failure, so a
     * later call can retry.
     */
    private boolean mIsRegisterObserver = false;
    private ContactSyncObserver mObserver;
    private Application mApplication;
    private String key_contactsync_is_run = "key_contactsync_is_run";

    public ContactSyncApp(final Application application) {
        super(application);
    }

    private void initContentObserver(Context context) {
        Timber.d("initContentObserver()");
        if (mIsRegisterObserver == false) {
            mObserver = new ContactSyncObserver(context);

            try {
                // notifyForDescendants is true, so a change to an individual contact's URI under
                // Contacts also triggers the observer.
                context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, mObserver);

                mIsRegisterObserver = true;
            } catch (Exception e) {
                Timber.e("init ContactSyncObserver failed..");
                e.printStackTrace();
                mIsRegisterObserver = false;
            }
        } else {
            Timber.w("ContactSyncObserver has been inited");
        }
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application info flags. Any exception yields false.
     */
    public static boolean isDebugApp(final Context context) {
        try {
            return ((context.getApplicationInfo().flags &
                    ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (final Exception e) {
        }

        return false;
    }

    @Override
    public void onCreate() {
        mApplication = getApplication();
        // Read before the flag is set to true below, so it reports the value left by the previous
        // run, which onTerminate resets to false.
        boolean isRun = getLocalContactNumberPrefer(mApplication.getApplicationContext()).getBoolean(key_contactsync_is_run, false);
        Timber.i("init ContactSyncApp..isrun=" + isRun);
        Timber.i("init start");
        Intent intent = new Intent(mApplication.getApplicationContext(), ContactMonitorClientServer.class);
        mApplication.getApplicationContext().startService(intent);
        getLocalContactNumberPrefer(mApplication.getApplicationContext()).edit().putBoolean(key_contactsync_is_run, true).apply();
    }

    @Override
    public void onTerminate() {
        Timber.i("onTerminate");
        // mApplication is set only in onCreate, so this relies on onCreate having run first.
        getLocalContactNumberPrefer(mApplication.getApplicationContext()).edit().putBoolean(key_contactsync_is_run, false).apply();
        ContactMlinkInterface.getInstance(mApplication).unregisterListeners();
        super.onTerminate();
    }

    public SharedPreferences getLocalContactNumberPrefer(Context context) {
        return context.getSharedPreferences("contactsync_run", Context.MODE_PRIVATE);
    }
}
