/*
 * Stores one integer, the provisioning page, in a Harmony shared-preferences file: getPage reads
 * it with a default of 0, savePage overwrites it, markProvisioned adds one to it, and clear or
 * reset removes it.
 */
package com.meizu.wear.devices.provision;

import android.content.Context;
import android.content.SharedPreferences;

import com.frybits.harmony.Harmony;

import timber.log.Timber;

public class PagePrefs {

    /**
     * Every method opens this same file, provision.page, so they all share the single key below.
     */
    private static SharedPreferences sharedPreferences(Context context) {
        return Harmony.getSharedPreferences(context,"provision.page");
    }

    private static final String PREFS_PROVISION_PAGE = "page.num";
    private static final String TAG = "PagePrefs";

    public static void reset(Context context) {
        clear(context);
    }

    public static void clear(Context context) {
        Timber.tag(TAG).d("clear page.");
        sharedPreferences(context).edit().remove(PREFS_PROVISION_PAGE).apply();
    }

    public static int getPage(Context context) {

        // Returns 0 when no page has been saved yet or after clear removed the key.
        return sharedPreferences(context).getInt(PREFS_PROVISION_PAGE, 0);
    }

    public static void savePage(Context context,int page){

        Timber.tag(TAG).d("save page %s" , page);
        sharedPreferences(context).edit().putInt(PREFS_PROVISION_PAGE,page).apply();
    }

    /**
     * Called once the watch is paired: the saved page moves on by one.
     */
    public static void markProvisioned(Context context) {
        Timber.tag(TAG).d("page++.");
        SharedPreferences prefs = sharedPreferences(context);
        // The read and the write happen in one statement with a default of 0, so a page that was
        // never saved becomes 1.
        prefs.edit().putInt(PREFS_PROVISION_PAGE, prefs.getInt(PREFS_PROVISION_PAGE, 0) + 1).apply();
    }

}
